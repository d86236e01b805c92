/*
 * Loads the device's permission list into a RecyclerView when the view is set up and lets a tap on
 * a row flip that row's checked flag in place. On save, it sends the checked rows' permission ids
 * to the presenter. mInfos is the list the adapter was built with, and rows change by mutating
 * that list and notifying the adapter. The presenter reports back through the Start, Suc and Fail
 * callbacks, and a successful save closes the page.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DevicePermissionInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DevicePermissionListAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.PowerSetTimingContract;
import com.zenvira.wlnPublic.module.home.device.presenter.PowerSetTimingPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限设置: which timing functions the device offers. Rows toggle on tap; saving sends the ids of
 * the checked rows.
 */
public class DevicePowerSetTimingFragment extends BaseFragment implements PowerSetTimingContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private PowerSetTimingPresenter mPresenter;
    private DevicePermissionListAdapter mAdapter;
    /**
     * Only its contents are replaced after initView; the field is never reassigned, because the
     * adapter was given this list object.
     */
    private List<DevicePermissionInfo> mInfos;
    private String deviceId;

    static DevicePowerSetTimingFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        DevicePowerSetTimingFragment fragment = new DevicePowerSetTimingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_power_set_timing;
    }

    @Override
    public void initView() {
        mPresenter = new PowerSetTimingPresenter(this, this);
        mTopBar.setTitle(R.string.permission_setting).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mInfos = new ArrayList<>();
        mAdapter = new DevicePermissionListAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // The size check makes a position at or past the end of the list do nothing instead of
        // throwing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mInfos.size() > position) {
                mInfos.get(position).setChecked(!mInfos.get(position).isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });

        // Requested last, after the adapter exists, because the success callback clears and
        // refills mInfos and then notifies mAdapter.
        mPresenter.getDevicePermissionList(deviceId);
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.btn_save) {
            // Ids follow list order. For example, rows with ids 3, 5 and 7, where 3 and 7 are
            // checked, give [3, 7]. With nothing checked, an empty array is still sent.
            List<Integer> checked = new ArrayList<>();
            for (DevicePermissionInfo info : mInfos) {
                if (info.isChecked()) {
                    checked.add(info.getPermissionId());
                }
            }
            int[] ids = new int[checked.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = checked.get(i);
            }
            mPresenter.permissionSetting(deviceId, ids);
        }
    }

    @Override
    public void getDevicePermissionListStart() {
        showLoadingDialog();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getDevicePermissionListSuc(List<DevicePermissionInfo> data) {
        cancelLoadingDialog();
        // The old rows are cleared even when data is null, so a null answer leaves an empty list.
        mInfos.clear();
        if (data != null) {
            mInfos.addAll(data);
        }
        // The whole list may have changed, so every row is rebound.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDevicePermissionListFail() {
        cancelLoadingDialog();
    }

    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc() {
        cancelLoadingDialog();
        popBackStack();
    }

    @Override
    public void updateFail() {
        // The page stays open with the user's checks intact, so saving can be tried again.
        cancelLoadingDialog();
    }
}
