/*
 * Shows one room's devices as a two-column grid and keeps each card's switch and online state in
 * step with bus events. newInstance packs the family and room ids into arguments, and initView
 * reads them back before building the adapter over the shared mInfos list. onResume registers five
 * bus subscriptions. The four device ones route through changeOpenStatus or changeOnlineStatus,
 * which edit mInfos in place on the main thread and redraw the whole grid, while the pay one
 * closes the service meal dialog. onDestroyView drops pending handler work and the subscriptions.
 */
package com.zenvira.wlnPublic.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.HomeInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomDeviceServiceMealDialog;
import com.zenvira.wlnPublic.dialog.SendCodeDialog;
import com.zenvira.wlnPublic.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 房间
 */
public class HomeChildFragment extends BaseFragment implements HomeChildContract.View {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_loading)
    View mLayoutLoading;

    private IWXAPI mWxApi;
    private HomeChildPresenter mPresenter;
    private String familyId;
    private String roomId;
    private HomeAdapter2 mAdapter;
    private List<HomeInfo.DeviceBean> mInfos;
    private Handler mHandler;
    private BottomDeviceServiceMealDialog mBottomDeviceServiceMealDialog;
    private SendCodeDialog mSendCodeDialog;

    /**
     * The keys "familyId" and "roomId" must match the ones initView reads back; a null or empty id
     * is stored as given.
     */
    static HomeChildFragment newInstance(String familyId, String roomId) {
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        args.putString("roomId", roomId);
        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void initView() {
        mPresenter = new HomeChildPresenter(this, this);
        // Without arguments, for example when the fragment is made with the plain constructor,
        // both ids stay null.
        if (getArguments() != null) {
            familyId = getArguments().getString("familyId");
            roomId = getArguments().getString("roomId");
        }
        mList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mList.setHasFixedSize(true);

        // The list starts with two blank DeviceBean entries, so the grid shows two cells before
        // any device data. mInfos is the same list the adapter renders, which is why the status
        // methods can edit it and then just call notifyDataSetChanged.
        mInfos = new ArrayList<>();
        mInfos.add(new HomeInfo.DeviceBean());
        mInfos.add(new HomeInfo.DeviceBean());
        mAdapter = new HomeAdapter2(mInfos);
        mList.setAdapter(mAdapter);

        showContentView();
    }

    public void refresh() {
        if (LoginInfo.getInstance().isLogin()) {
            SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Handler is made on each resume; onDestroyView removes all its callbacks and
        // nulls it.
        mHandler = new Handler();
        // Bus subscriptions are replaced on every resume, and are also removed in onDestroyView.
        RxBus.getDefault().unregister(this);
        initBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
        if (resultCode == Activity.RESULT_OK) {
            // For either of these two request codes, a successful result clears the room id to the
            // empty string; other codes or non-OK results leave it unchanged.
            if (requestCode == 888 || requestCode == 999) {
                roomId = "";
            }
        }
    }

    private void initBus() {
        RxBus.getDefault().subscribe(this, "OPEN_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOpenStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "CLOSE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOpenStatus(deviceId, false);
            }
        });

        RxBus.getDefault().subscribe(this, "ONLINE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOnlineStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "OFFLINE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOnlineStatus(deviceId, false);
            }
        });

        //微信支付成功
        RxBus.getDefault().subscribe(this, "WX_PAY_SUCCESS_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                if (mBottomDeviceServiceMealDialog != null) {
                    mBottomDeviceServiceMealDialog.dismiss();
                }
            }
        });
    }

    //更改开关的状态
    private void changeOpenStatus(String deviceId, boolean open) {
        if (getActivity() == null) {
            return;
        }
        // Bus callbacks are moved to the UI thread because mInfos and the adapter are only touched
        // there; if the fragment is detached, the event is dropped.
        getActivity().runOnUiThread(() -> {
            // Every entry with a matching id is updated, not just the first, and the boolean
            // becomes the string "on" or "off".
            for (HomeInfo.DeviceBean deviceBean : mInfos) {
                if (deviceId.equals(deviceBean.getDeviceId())) {
                    deviceBean.setSwitchStatus(open ? "on" : "off");
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    //更改在线状态
    private void changeOnlineStatus(String deviceId, boolean online) {
        if (getActivity() == null) {
            return;
        }
        // Same pattern as changeOpenStatus but sets the online flag; a deviceId with no match
        // still triggers a full redraw.
        getActivity().runOnUiThread(() -> {
            for (HomeInfo.DeviceBean deviceBean : mInfos) {
                if (deviceId.equals(deviceBean.getDeviceId())) {
                    deviceBean.setOnline(online);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Hides both the loading layout and the list, so neither is visible.
     */
    private void showEmptyView() {
        mLayoutLoading.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    private void showContentView() {
        mLayoutLoading.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }
}
