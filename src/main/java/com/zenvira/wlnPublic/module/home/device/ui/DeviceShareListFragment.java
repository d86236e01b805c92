/*
 * Shows the shares recorded for a device and offers the two ways to add one. initView loads the
 * list for deviceId through the presenter, whose start, success and fail callbacks drive the
 * loading dialog and switch between the list and the empty view. Tapping a row opens
 * DeviceShareDetailFragment for that phone number. The WeChat and account rows open
 * DeviceShareFragment in the matching mode. Whenever any of these screens returns a result, the
 * list is reloaded.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceShareListAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceShareListContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceShareListPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分享列表
 */
public class DeviceShareListFragment extends BaseFragment implements DeviceShareListContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    private DeviceShareListPresenter mPresenter;
    private String deviceId;
    private DeviceShareListAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is always refilled in place.
     */
    private List<DeviceShareInfo> mInfos;

    /**
     * The device id goes under the key that initView reads.
     */
    static DeviceShareListFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        DeviceShareListFragment fragment = new DeviceShareListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_share_list;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceShareListPresenter(this, this);

        mTopBar.setTitle(R.string.device_share).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());

        mTvEmptyTip.setText(R.string.tip_empty_share_list);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        // Without arguments, deviceId stays null and is passed on as null to the load and to the
        // child screens.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }

        mInfos = new ArrayList<>();
        mAdapter = new DeviceShareListAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // Quick repeat taps are dropped, and a position beyond the current list size is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mInfos.size() > position) {
                // Request code 777 marks the detail screen, and 999 and 888 below mark the two
                // share modes. onFragmentResult does not tell them apart.
                startFragmentForResult(DeviceShareDetailFragment.newInstance(mInfos.get(position).getTelephone(), deviceId), 777);
            }
        });

        mPresenter.getDeviceShareList(deviceId);
    }

    @OnClick({R.id.layout_wx, R.id.layout_account})
    public void onViewClicked(View view) {
        // One fast-click check covers both rows before the id decides the mode.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_wx:
                startFragmentForResult(DeviceShareFragment.newInstance(deviceId, DeviceShareFragment.SHARE_TO_WX), 999);
                break;
            case R.id.layout_account:
                startFragmentForResult(DeviceShareFragment.newInstance(deviceId, DeviceShareFragment.SHARE_TO_TELEPHONE), 888);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads on every returned result, whatever the request or result code, so changes made in a
     * child screen show up here.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        mPresenter.getDeviceShareList(deviceId);
    }

    private void showEmptyView() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showContentView() {
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDeviceShareListStart() {
        showLoadingDialog();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getDeviceShareListSuc(List<DeviceShareInfo> data) {
        mInfos.clear();
        if (data != null && data.size() > 0) {
            mInfos.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // An empty or null result shows the empty view with the tip set in initView.
        if (mInfos.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        cancelLoadingDialog();
    }

    /**
     * A failed load only closes the dialog. The list and its visibility stay as they were.
     */
    @Override
    public void getDeviceShareListFail() {
        cancelLoadingDialog();
    }
}
