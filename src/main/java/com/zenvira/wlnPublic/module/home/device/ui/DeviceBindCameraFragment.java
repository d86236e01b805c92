/*
 * Loads the camera list through DeviceBindCameraPresenter and shows it in a RecyclerView with
 * single-choice checking. On confirm, it sends this page's deviceId and the checked camera's id to
 * the presenter. The presenter answers through the View callbacks: each Start callback shows the
 * loading dialog, and each Suc or Fail callback hides it. mInfos is the list handed to the
 * adapter, and both the click handlers and the load result work on it in place.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CameraBindInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceBindCameraAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceBindCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceBindCameraPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 绑定摄像头: lists the user's cameras, one of which is picked and bound to the device given by
 * "deviceId". The host activity returns RESULT_OK after a successful bind.
 */
public class DeviceBindCameraFragment extends BaseFragment implements DeviceBindCameraContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;

    private DeviceBindCameraPresenter mPresenter;
    private DeviceBindCameraAdapter mAdapter;
    /**
     * Created once in initView and given to the adapter; later code clears and refills it, then
     * notifies the adapter.
     */
    private List<CameraBindInfo> mInfos;
    /**
     * Null when there are no arguments or no "deviceId" entry; it is passed to bindMonitor
     * unchanged.
     */
    private String deviceId;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_bind_camera;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceBindCameraPresenter(this, this);
        mTopBar.setTitle(R.string.bind_camera).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mTvEmptyTip.setText(R.string.tip_empty_camera_list);

        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mInfos = new ArrayList<>();
        mAdapter = new DeviceBindCameraAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // Single choice: the tapped camera becomes the only checked one.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores a position past the end of the current list.
            if (mInfos.size() <= position) {
                return;
            }
            // For example, with three cameras a tap at position 1 leaves checked as false, true,
            // false, so any earlier choice is dropped.
            for (int i = 0; i < mInfos.size(); i++) {
                mInfos.get(i).setChecked(i == position);
            }
            mAdapter.notifyDataSetChanged();
        });

        // Called last, so the adapter and the empty view exist before getMonitorListSuc fills
        // them.
        mPresenter.getMonitorList();
    }

    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        // Stops a quick double tap from sending two bind requests.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.btn_sure) {
            // The first checked entry wins. Through the item click handler, at most one entry is
            // checked.
            CameraBindInfo checked = null;
            for (CameraBindInfo info : mInfos) {
                if (info.isChecked()) {
                    checked = info;
                    break;
                }
            }
            // Also reached when the list is empty.
            if (checked == null) {
                showToast(getString(R.string.tip_select_camera));
                return;
            }
            mPresenter.bindMonitor(deviceId, checked.getDeviceId());
        }
    }

    @Override
    public void getMonitorListStart() {
        showLoadingDialog();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getMonitorListSuc(List<CameraBindInfo> cameraBindInfoList) {
        cancelLoadingDialog();
        // A null result is treated as an empty list.
        mInfos.clear();
        if (cameraBindInfoList != null) {
            mInfos.addAll(cameraBindInfoList);
        }
        mAdapter.notifyDataSetChanged();
        // The empty layout and the list are always opposite; for example, zero cameras shows only
        // the empty tip.
        mLayoutEmpty.setVisibility(mInfos.isEmpty() ? View.VISIBLE : View.GONE);
        mList.setVisibility(mInfos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getMonitorListFail() {
        // Only hides the dialog; the list and the empty view stay as they were.
        cancelLoadingDialog();
    }

    @Override
    public void bindStart() {
        showLoadingDialog();
    }

    @Override
    public void bindSuc() {
        cancelLoadingDialog();
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void bindFail() {
        // The user's choice stays checked, so tapping confirm again retries the bind.
        cancelLoadingDialog();
    }
}
