/*
 * Lets the user pick a head-shaking speed of slow, normal or fast for a camera and saves it
 * through DeviceSetCameraSpeedPresenter. The current speed arrives in the arguments and preselects
 * the matching row. On save the presenter calls headShakingSettingStart, then either the success
 * or the failure callback. On success the new speed is passed to FunSupport and returned to the
 * previous fragment as a result carrying its name and value, and then the screen closes.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.funsdk.support.FunSupport;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CameraBasicInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceCameraBasicAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraSpeedContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraSpeedPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 摇头速度
 */

public class DeviceSetCameraSpeedFragment extends BaseFragment implements DeviceSetCameraSpeedContract.View {

    private String deviceId;
    /**
     * Default used only when no arguments are set; newInstance always stores a value, which
     * replaces it.
     */
    private int shakingSpeed = 4;

    private DeviceSetCameraSpeedPresenter mPresenter;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private List<CameraBasicInfo> mInfos;
    private DeviceCameraBasicAdapter mAdapter;

    public static DeviceSetCameraSpeedFragment newInstance(String deviceId, int shakingSpeed) {
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putInt("shakingSpeed", shakingSpeed);
        DeviceSetCameraSpeedFragment fragment = new DeviceSetCameraSpeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Created first so it exists before any click can reach onViewClicked.
        mPresenter = new DeviceSetCameraSpeedPresenter(this, this);

        mTopBar.setTitle("摇头速度").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        if (null != getArguments()) {
            deviceId = getArguments().getString("deviceId");
            shakingSpeed = getArguments().getInt("shakingSpeed");
        }
        mInfos = new ArrayList<>();
        initData();
        mAdapter = new DeviceCameraBasicAdapter(mInfos);
        mList.setAdapter(mAdapter);

        // Single choice: clears every row, then checks the tapped one.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mInfos.size() > position) {
                for (CameraBasicInfo info : mInfos) {
                    info.setChecked(false);
                }
                mInfos.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Ids 2, 4 and 6 are the speed values both sent and matched. A passed speed of 4 checks
        // "正常", and a speed that is not among them leaves every row unchecked.
        mInfos.add(new CameraBasicInfo(2, false, "慢"));
        mInfos.add(new CameraBasicInfo(4, false, "正常"));
        mInfos.add(new CameraBasicInfo(6, false, "快"));

        for (CameraBasicInfo info : mInfos) {
            if (shakingSpeed == info.getId()) {
                info.setChecked(true);
            }
        }
    }

    @OnClick({ R.id.btn_save })
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) return;
        int id = view.getId();
        if (id == R.id.btn_save) {
            // Sends one request per checked row. The click handler keeps at most one row checked,
            // and with none checked nothing is sent.
            for (CameraBasicInfo info : mInfos) {
                if (info.isChecked()) {
                    mPresenter.headShakingSetting(deviceId, info.getId(), info.getName());
                }
            }
        }
    }

    @Override
    public void headShakingSettingStart() {
        showLoadingDialog();
    }

    @Override
    public void headShakingSettingSuc(int shakingSpeed, String result) {
        cancelLoadingDialog();
        // Passes the saved speed to FunSupport.setControlSpeed before reporting back.
        FunSupport.getInstance().setControlSpeed(shakingSpeed);
        Intent intent = new Intent();
        intent.putExtra("name", result);
        intent.putExtra("speed", shakingSpeed);
        // -1 is the value of Activity.RESULT_OK; the extras carry the row label under "name" and
        // the speed under "speed".
        setFragmentResult(-1, intent);
        popBackStack();
    }

    @Override
    public void headShakingSettingFail() {
        // The screen stays open with the chosen row still checked, so saving can be tried again.
        cancelLoadingDialog();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_speed;
    }
}
