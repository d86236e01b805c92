/*
 * Home screen for the signed-in user's smart devices, acting as the View side of the home
 * presenter contract. initView builds a one-column list and a two-column grid over one shared list
 * mInfos, wires their clicks, sets up the WeChat payment API, and asks for the device list and the
 * update config when logged in. onResume subscribes to bus events and refreshes tokens; those
 * events edit entries of mInfos in place and refresh both adapters. Presenter callbacks refill
 * mInfos and switch between the empty view and whichever list the layout flag picks. Two chained
 * flows also run here: service meal → order → WeChat pay request, and update config → dialog →
 * download with broadcast progress.
 */
package com.zenvira.wlnPublic.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;
import com.zenvira.wlnPublic.api.result.entity.HomeInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.OrderInfo;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WsUpdateInfo;
import com.zenvira.wlnPublic.api.result.entity.WsWlnInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.api.result.entity.WxPayInfo;
import com.zenvira.wlnPublic.api.update.UpdateService;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomDeviceServiceMealDialog;
import com.zenvira.wlnPublic.dialog.HomeTopPop;
import com.zenvira.wlnPublic.dialog.UpdateDialog;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd1Fragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSortFragment;
import com.zenvira.wlnPublic.module.home.family.FamilyPicker;
import com.zenvira.wlnPublic.module.home.family.ui.FamilyFragment;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushService;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.CheckAppCodeUtils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Its root view is also searched for the family name title in initView.
     */
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * At most one of this, mList and mList2 is made visible by showEmptyView and showContentView.
     */
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    /**
     * One-column layout; shown when SHOW_DOUBLE_DEVICE_KEY is false.
     */
    @BindView(R.id.list)
    RecyclerView mList;
    /**
     * Two-column grid; shown when SHOW_DOUBLE_DEVICE_KEY is true.
     */
    @BindView(R.id.list2)
    RecyclerView mList2;

    private HomePresenter mPresenter;

    /**
     * Both start null and are passed to the presenter unchanged, so the first load sends null;
     * familyId is then taken from each list result, and roomId is set to "" whenever the family
     * changes.
     */
    private String familyId, roomId;
    /**
     * Shared by both adapters, so it is only ever cleared and refilled in place; reassigning it
     * would leave the adapters showing a stale list.
     */
    private List<HomeInfo.DeviceBean> mInfos;
    private HomeAdapter mAdapter;
    private HomeAdapter2 mAdapter2;
    /**
     * Recreated on every onResume; onDestroyView drops its pending messages and nulls it.
     */
    private Handler mHandler;
    /**
     * Non-null only while an update dialog exists; the dialog's onDismiss sets it back to null,
     * and initView skips the update check while it is set.
     */
    private UpdateDialog mUpdateDialog;
    /**
     * Registered when a download starts, so download progress reaches the update dialog.
     */
    private UpdateBroadcast mUpdateBroadcast;
    /**
     * Created on the first meal query and reused afterwards; a WX_PAY_SUCCESS_CODE bus event
     * dismisses it.
     */
    private BottomDeviceServiceMealDialog mBottomDeviceServiceMealDialog;
    private android.widget.TextView mTvFamilyName;

    /**
     * Stays null when no WeChat config is stored, and then the pay step returns without doing
     * anything.
     */
    private IWXAPI mWxApi;//wx支付

    @Override
    public int getContextViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Created before any listener is set, because every listener below calls into it.
        mPresenter = new HomePresenter(this, this);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        mList2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mList2.setHasFixedSize(true);

        // One list instance backs both adapters, so a change made once shows in both the list and
        // the grid.
        mInfos = new ArrayList<>();

        mAdapter = new HomeAdapter(mInfos);
        mList.setAdapter(mAdapter);

        mAdapter2 = new HomeAdapter2(mInfos);
        mList2.setAdapter(mAdapter2);


        // 家庭名称：打开家庭选择，选中的家庭重新加载设备；家庭管理打开 FamilyFragment
        mTvFamilyName = mSwipeLayout.getRootView().findViewById(R.id.tv_family_name);
        // Picking a family clears roomId so an old room filter is not sent with the new family;
        // the manage action returns through onFragmentResult with code 888, which also clears the
        // room and reloads.
        mTvFamilyName.setOnClickListener(v -> FamilyPicker.show(this, familyId, family -> {
            familyId = family.getFamilyId();
            roomId = "";
            mPresenter.getSmartDeviceList(familyId, roomId, SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false), true, false, true);
        }, manage -> startFragmentForResult(FamilyFragment.newInstance(familyId), 888)));

        //下拉刷新
        mSwipeLayout.setOnRefreshListener(() -> {
            // Read again on each pull, so a change made from the popup menu applies to the next
            // refresh.
            boolean hideOffline = SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
            if (LoginInfo.getInstance().isLogin()) {
                mPresenter.getSmartDeviceList(familyId, roomId, hideOffline, false, false, false);
            } else {
                // When logged out no request is made, so the spinner must be stopped here or it
                // would keep spinning.
                mSwipeLayout.setRefreshing(false);
            }
        });

        // The list and grid listeners run the same logic; any change must be made in both.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Debounce: repeated taps on the same view within the utility's window are ignored.
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            // Guards against a position from a layout that is out of date after mInfos was cleared
            // or shrunk.
            if (mInfos.size() > position) {
                HomeInfo.DeviceBean info = mInfos.get(position);
                if (info != null) {
                    switch (view.getId()) {
                        case R.id.btn_expire:
                            mPresenter.getDeviceServiceMeal();
                            break;
                        case R.id.iv_switch:
                            // Any status other than "on", null included, counts as off, so the
                            // request asks for "on"; the list changes only when updateSuc or a bus
                            // event arrives.
                            if ("on".equals(info.getSwitchStatus())) {
                                mPresenter.updateDeviceThingStatus(info.getDeviceId(), "off");
                            } else {
                                mPresenter.updateDeviceThingStatus(info.getDeviceId(), "on");
                            }
                            break;
                        case R.id.layout_item:
                            // The detail screen reads these three keys; its result (code 666)
                            // reaches the else branch of onActivityResult, which reloads the list.
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", info.getDeviceId());
                            bundle.putString("channelNum", info.getChannelNums());
                            bundle.putString("monitorDeviceId", info.getMonitorDeviceId());

                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                startActivityForResult(QMUIFragmentActivity.intentOf(activity, DeviceDetailCameraActivity.class,
                                        DeviceDetailCameraFragment.class, bundle), 666);
                            }
                            break;
                    }
                }
            }
        });

        // Mirror of the one-column handler above, for the grid.
        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mInfos.size() > position) {
                HomeInfo.DeviceBean info = mInfos.get(position);
                if (info != null) {
                    switch (view.getId()) {
                        case R.id.btn_expire:
                            mPresenter.getDeviceServiceMeal();
                            break;
                        case R.id.iv_switch:
                            if ("on".equals(info.getSwitchStatus())) {
                                mPresenter.updateDeviceThingStatus(info.getDeviceId(), "off");
                            } else {
                                mPresenter.updateDeviceThingStatus(info.getDeviceId(), "on");
                            }
                            break;
                        case R.id.layout_item:
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", info.getDeviceId());
                            bundle.putString("channelNum", info.getChannelNums());
                            bundle.putString("monitorDeviceId", info.getMonitorDeviceId());

                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                startActivityForResult(QMUIFragmentActivity.intentOf(activity, DeviceDetailCameraActivity.class,
                                        DeviceDetailCameraFragment.class, bundle), 666);
                            }
                            break;
                    }
                }
            }
        });

        // The WeChat config is kept as JSON in preferences; if parsing gives null, or the fragment
        // is detached, no API is created.
        WxConfigInfo wxInfo = new Gson().fromJson(SPUtils.getInstance().getString("WX_APP_ID_KEY", ""), WxConfigInfo.class);
        if (getActivity() != null && wxInfo != null) {
            //初始化微信api
            mWxApi = WXAPIFactory.createWXAPI(getActivity(), wxInfo.getAndroidAppId(), false);
            //将应用的appId注册到微信, 此操作将应用注册到微信中
            mWxApi.registerApp(wxInfo.getAndroidAppId());
        }

        // The update check is skipped while an update dialog is still open, so re-running initView
        // does not stack dialogs.
        if (LoginInfo.getInstance().isLogin()) {
            if (mUpdateDialog == null) {
                mPresenter.getAppUpdateConfig();
            }

            boolean hideOffline = SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
            // Initial load; familyId and roomId are still whatever this instance holds, null on
            // first creation.
            mPresenter.getSmartDeviceList(familyId, roomId, hideOffline, true, true, true);
        }

        // 报警推送服务需要悬浮窗权限：已授予时启动，否则请求授予（结果见 onActivityResult 555）
        if (getActivity() != null && Settings.canDrawOverlays(getActivity())) {
            // Overlay permission is already granted, so the push service starts at once; otherwise
            // the settings screen opens and code 555 is handled in onActivityResult.
            DevicePushService.startService(getActivity());
        } else if (getActivity() != null) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:" + getActivity().getPackageName())), 555);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new handler is made per resume, matching its teardown in onDestroyView.
        mHandler = new Handler();

        // Subscribes on every resume; the matching unregister runs in onDestroyView.
        initBus();

        if (LoginInfo.getInstance().isLogin()) {
            // Logged-in users get their tokens refreshed on each resume; logged-out users see only
            // the empty view.
            mPresenter.getAccessToken();
        } else {
            showEmptyView();
        }

        // Dark status bar while this screen is showing; onDestroyView switches it back to light.
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the token refresh is repeated here.
        if (!hidden) {
            if (LoginInfo.getInstance().isLogin()) {
                mPresenter.getAccessToken();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mHandler != null) {
            // Pending messages are removed before the reference is dropped, so none of them run
            // after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mUpdateBroadcast != null) {
            if (getActivity() != null) {
                // The receiver is unregistered only when an activity is still attached to resolve
                // the broadcast manager.
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateBroadcast);
            }
        }

        RxBus.getDefault().unregister(this);

        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    /**
     * The three buttons share one debounced handler; the two add buttons lead to the same screen.
     */
    @OnClick({R.id.iv_more, R.id.btn_add, R.id.iv_add})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
                // The popup opens only when an activity is attached and the login check passes.
                if (getActivity() != null && LoginInfo.getInstance().isLoginAndStart(getActivity())) {
                    //这个控制PoPWindow显示的位置 参数是相对于上面那个控件的
                    new HomeTopPop().init(getActivity(), id -> {
                        switch (id) {
                            case 0:
                                // Flips the layout: the stored value is read, the other list is
                                // shown, and the negation is saved. Example: false shows the grid
                                // and stores true, which showContentView then honours.
                                boolean isDouble = SPUtils.getInstance().getBoolean("SHOW_DOUBLE_DEVICE_KEY", false);
                                if (isDouble) {
                                    mList.setVisibility(View.VISIBLE);
                                    mList2.setVisibility(View.GONE);
                                } else {
                                    mList.setVisibility(View.GONE);
                                    mList2.setVisibility(View.VISIBLE);
                                }
                                SPUtils.getInstance().put("SHOW_DOUBLE_DEVICE_KEY", !isDouble);
                                break;
                            case 1:
                                // The result (code 111) falls to the else branch of
                                // onFragmentResult and reloads with the current filters.
                                startFragmentForResult(new DeviceSortFragment(), 111);
                                break;
                            case 2:
                                boolean hide = SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
                                // The request is sent with the flipped value before it is saved,
                                // so this load and all later reads agree. Example: stored false →
                                // request hides offline devices → true is saved.
                                mPresenter.getSmartDeviceList(familyId, roomId, !hide, false, true, true);
                                SPUtils.getInstance().put("HIDE_OFFLINE_DEVICE_KEY", !hide);
                                break;
                        }
                    }).showAsDropDown(view, 0, -12);
                }
                break;
            case R.id.btn_add:
            case R.id.iv_add:
                if (LoginInfo.getInstance().isLoginAndStart(getActivity())) {
                    // The new device screen gets the current roomId; its result (code 777) reloads
                    // the list through onFragmentResult.
                    startFragmentForResult(DeviceAdd1Fragment.newInstance(roomId), 777);
                }
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Every fragment result leads to a reload, so the flag is read up front.
        boolean hideOffline = SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
        // Family management (888) or code 999 with RESULT_OK clears the room before reloading;
        // every other code or result reloads with the current family and room.
        if ((requestCode == 888 || requestCode == 999) && resultCode == Activity.RESULT_OK) {
            roomId = "";
            mPresenter.getSmartDeviceList(familyId, roomId, hideOffline, true, false, true);
        } else {
            mPresenter.getSmartDeviceList(familyId, roomId, hideOffline, false, false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 555 comes back from the overlay settings screen; the service starts only if
        // permission is now granted, and nothing is shown on refusal.
        if (requestCode == 555) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getActivity() != null && Settings.canDrawOverlays(getActivity())) {
                    showToast("权限授予成功！");
                    DevicePushService.startService(getActivity());
                }
            }
        } else {
            // Any other activity result, such as device detail (666), reloads the list with the
            // current filters.
            boolean hideOffline = SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);
            mPresenter.getSmartDeviceList(familyId, roomId, hideOffline, false, false, false);
        }
    }

    private void initBus() {
        // Each event maps to one field update on mInfos; for the string events the payload is a
        // device ID.
        RxBus.getDefault().subscribe(this, "OPEN_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                changeOpenStatus(s, true);
            }
        });
        RxBus.getDefault().subscribe(this, "CLOSE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                changeOpenStatus(s, false);
            }
        });
        RxBus.getDefault().subscribe(this, "OPEN_CHILD_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                changeChildStatus(s, true);
            }
        });
        RxBus.getDefault().subscribe(this, "CLOSE_CHILD_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                changeChildStatus(s, false);
            }
        });
        RxBus.getDefault().subscribe(this, "ONLINE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                changeOnlineStatus(s, true);
            }
        });
        RxBus.getDefault().subscribe(this, "OFFLINE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                changeOnlineStatus(s, false);
            }
        });
        // Channel switch events carry a full message with per-channel states rather than a bare
        // ID.
        RxBus.getDefault().subscribe(this, "CHANNEL_DEVICE_SWITCH_CODE", new RxBus.Callback<WsWlnInfo>() {
            @Override
            public void onEvent(WsWlnInfo info) {
                changeChannelStatus(info);
            }
        });
        RxBus.getDefault().subscribe(this, "CURTAIN_DEVICE_SWITCH_CODE", new RxBus.Callback<WsUpdateInfo>() {
            @Override
            public void onEvent(WsUpdateInfo info) {
                changeCurtainStatus(info);
            }
        });
        // Closes the meal dialog once payment is reported as successful.
        RxBus.getDefault().subscribe(this, "WX_PAY_SUCCESS_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (mBottomDeviceServiceMealDialog != null) {
                    mBottomDeviceServiceMealDialog.dismiss();
                }
            }
        });
    }

    /**
     * Updates are posted to the UI thread because they change the adapters' data. Every entry with
     * a matching ID is changed; with no match the adapters are refreshed anyway. Nothing happens
     * while detached.
     */
    private void changeOpenStatus(String deviceId, boolean isOpen) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (HomeInfo.DeviceBean info : mInfos) {
                    if (deviceId.equals(info.getDeviceId())) {
                        info.setSwitchStatus(isOpen ? "on" : "off");
                    }
                }

                mAdapter.notifyDataSetChanged();
                mAdapter2.notifyDataSetChanged();
            });
        }
    }

    /**
     * Same pattern as changeOpenStatus, setting the child flag instead of the switch status.
     */
    private void changeChildStatus(String deviceId, boolean isOpen) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (HomeInfo.DeviceBean info : mInfos) {
                    if (deviceId.equals(info.getDeviceId())) {
                        info.setChild(isOpen);
                    }
                }

                mAdapter.notifyDataSetChanged();
                mAdapter2.notifyDataSetChanged();
            });
        }
    }

    /**
     * Same pattern, setting the online flag; isOpen here means online.
     */
    private void changeOnlineStatus(String deviceId, boolean isOpen) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (HomeInfo.DeviceBean info : mInfos) {
                    if (deviceId.equals(info.getDeviceId())) {
                        info.setOnline(isOpen);
                    }
                }

                mAdapter.notifyDataSetChanged();
                mAdapter2.notifyDataSetChanged();
            });
        }
    }

    /**
     * For each switch in the message, the outlet with the same channel number on the matching
     * device takes its status. Example: channel 2 with status "off" sets outlet 2 of that device
     * to "off". A message without params or switches changes nothing but still refreshes the
     * adapters.
     */
    private void changeChannelStatus(WsWlnInfo messageInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (messageInfo != null) {
                    String id = messageInfo.getDeviceId();
                    if (messageInfo.getParams() != null && messageInfo.getParams().getSwitches() != null) {
                        for (WsWlnInfo.ParamsBean.SwitchesBean beans : messageInfo.getParams().getSwitches()) {
                            for (HomeInfo.DeviceBean deviceInfo : mInfos) {
                                if (id.equals(deviceInfo.getDeviceId()) && deviceInfo.getSwitchesList() != null) {
                                    for (HomeInfo.DeviceBean.SwitchesListBean switchesListBean : deviceInfo.getSwitchesList()) {
                                        if (beans.getChannel() == switchesListBean.getOutlet()) {
                                            switchesListBean.setSwitchStatus(beans.getStatus());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A setClose of -1 is skipped; any other value clears both curtain flags on the matching
     * device and stores that value.
     */
    private void changeCurtainStatus(WsUpdateInfo messageInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (messageInfo != null) {
                    String id = messageInfo.getDeviceid();
                    if (messageInfo.getParams() != null && -1 != messageInfo.getParams().getSetClose()) {
                        for (HomeInfo.DeviceBean deviceInfo : mInfos) {
                            if (id.equals(deviceInfo.getDeviceId())) {
                                deviceInfo.setOpenCurtain(false);
                                deviceInfo.setCloseCurtain(false);
                                deviceInfo.setSetclose(messageInfo.getParams().getSetClose());
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Both lists are hidden so that only the empty layout remains.
     */
    private void showEmptyView() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        mList2.setVisibility(View.GONE);
    }

    /**
     * The layout flag picks the list: true shows the grid, false the one-column list.
     */
    private void showContentView() {
        mLayoutEmpty.setVisibility(View.GONE);

        boolean isDouble = SPUtils.getInstance().getBoolean("SHOW_DOUBLE_DEVICE_KEY", false);
        if (isDouble) {
            mList.setVisibility(View.GONE);
            mList2.setVisibility(View.VISIBLE);
        } else {
            mList.setVisibility(View.VISIBLE);
            mList2.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSmartDeviceListStart(boolean isLoading) {
        // The loading dialog appears only when the caller asked for it; the success and failure
        // callbacks cancel it either way.
        if (isLoading) {
            showLoadingDialog();
        }
    }

    @Override
    public void getSmartDeviceListSuc(HomeInfo info, boolean isFamilyChange) {
        // Compared before familyId is overwritten: a result for a different family, the first load
        // included, clears the room filter.
        if (!info.getFamilyId().equals(familyId)) {
            roomId = "";
        }
        familyId = info.getFamilyId();
        // The title follows whichever family the server returned, which may not be the one
        // requested.
        FamilyPicker.showName(this, familyId, mTvFamilyName);

        // Cleared and refilled in place; a null or empty device list leaves it empty and shows the
        // empty view.
        mInfos.clear();
        if (info.getDeviceList() != null) {
            if (info.getDeviceList().size() > 0) {
                mInfos.addAll(info.getDeviceList());
            }
        }

        if (mInfos.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }

        mAdapter.notifyDataSetChanged();
        mAdapter2.notifyDataSetChanged();

        // Both spinners are stopped whichever one was started, since this callback cannot tell
        // them apart.
        mSwipeLayout.setRefreshing(false);
        cancelLoadingDialog();
    }

    @Override
    public void getSmartDeviceListFail() {
        mSwipeLayout.setRefreshing(false);
        cancelLoadingDialog();

        // mInfos is left unchanged, but the empty view covers both lists.
        showEmptyView();
    }

    @Override
    public void getAccessTokeSuc(UserInfo info) {
        // A null result leaves the stored tokens unchanged.
        if (info == null) {
            return;
        }
        // The six token fields are copied onto the stored user, and refreshInfo saves the result;
        // other user fields are kept.
        UserInfo userInfo = LoginInfo.getInstance().getUserInfo();
        userInfo.setAt(info.getAt());
        userInfo.setRt(info.getRt());
        userInfo.setWlnAccessToken(info.getWlnAccessToken());
        userInfo.setWlnRefreshToken(info.getWlnRefreshToken());
        userInfo.setWlnApiKey(info.getWlnApiKey());
        userInfo.setWlnAppId(info.getWlnAppId());
        LoginInfo.getInstance().refreshInfo(userInfo);
    }

    @Override
    public void updateSuc(String deviceId, String actionStatus, String idx) {
        // Four-channel devices ("4") update only the outlet whose number, as text, equals idx.
        // Example: idx "3" matches outlet 3. Other devices update their single switch status.
        for (HomeInfo.DeviceBean info : mInfos) {
            if (deviceId.equals(info.getDeviceId())) {
                if ("4".equals(info.getChannelNums())) {
                    if (info.getSwitchesList() != null) {
                        for (HomeInfo.DeviceBean.SwitchesListBean switchesListBean : info.getSwitchesList()) {
                            if (idx.equals("" + switchesListBean.getOutlet())) {
                                switchesListBean.setSwitchStatus(actionStatus);
                            }
                        }
                    }
                } else {
                    info.setSwitchStatus(actionStatus);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        mAdapter2.notifyDataSetChanged();
    }

    @Override
    public void getAppUpdateConfigSuc(UpdateConfigInfo info) {
        if (info == null) return;

        // Only a result of -1 from the version comparison opens the update dialog; any other
        // result does nothing.
        int res = CheckAppCodeUtils.compareVersion(info.getVersion());
        if (res == -1) {
            showUpdateDialog(info);
        }
    }

    @Override
    public void getDeviceServiceMealSuc(DeviceServiceMealInfo info) {
        if (info != null) {
            // Created once and reused; setData binds new meal data and a new callback each time,
            // and picking a meal starts the order request.
            if (mBottomDeviceServiceMealDialog == null) {
                mBottomDeviceServiceMealDialog = new BottomDeviceServiceMealDialog(getActivity());
            }
            mBottomDeviceServiceMealDialog.setData(info, mealId -> {
                mPresenter.addDeviceMealOrder(mealId);
            });
            mBottomDeviceServiceMealDialog.show();
        }
    }

    @Override
    public void addDeviceMealOrderStart() {
        // This loading dialog stays open through the whole order and pay chain until a pay result
        // or a failure cancels it.
        showLoadingDialog();
    }

    @Override
    public void addDeviceMealOrderSuc(OrderInfo info) {
        // A null order ends the chain here, so the loading dialog must be closed now.
        if (info == null) {
            cancelLoadingDialog();
            return;
        }

        // The order number from the new order is passed straight to the pay request.
        mPresenter.deviceMealOrderWxPay(info.getOrderNumber());
    }

    @Override
    public void addDeviceMealOrderFail() {
        cancelLoadingDialog();
    }

    @Override
    public void deviceMealOrderWxPaySuc(WxPayInfo info) {
        // Cancelled first so the dialog closes on every outcome below, including the early
        // returns.
        cancelLoadingDialog();

        if (info == null) {
            return;
        }

        if (mWxApi == null) {
            return;
        }

        if (!mWxApi.isWXAppInstalled()) {
            // Without WeChat installed, a toast is shown instead of sending the request.
            showToast(getString(R.string.tip_no_installed_wx));
        } else {
            // Fields are copied one for one from the server's pay response; packageValue is the
            // fixed value the WeChat SDK expects for app payments.
            PayReq payRequest = new PayReq();
            payRequest.appId = info.getAppId();
            payRequest.partnerId = info.getMchId();
            payRequest.prepayId = info.getPrepayId();
            payRequest.packageValue = "Sign=WXPay";
            payRequest.nonceStr = info.getNonceStr();
            payRequest.timeStamp = info.getTimeStamp();
            payRequest.sign = info.getPaySign();
            mWxApi.sendReq(payRequest);
        }
    }

    @Override
    public void deviceMealOrderWxPayFail() {
        cancelLoadingDialog();
    }

    private void showUpdateDialog(UpdateConfigInfo info) {
        // A new dialog is built each time; its onDismiss clears mUpdateDialog again.
        mUpdateDialog = new UpdateDialog(getActivity());
        mUpdateDialog.setDate(info, new UpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdateDialog.UpdateTypeEnum type) {
                // UPDATE starts the download; any other type installs from the same URL.
                if (type == UpdateDialog.UpdateTypeEnum.UPDATE) {
                    startDown(info.getUrl());
                } else {
                    CheckAppCodeUtils.install(info.getUrl());
                }
            }

            @Override
            public void onDismiss() {
                mUpdateDialog = null;
            }
        });
        mUpdateDialog.show();
    }

    private void startDown(String url) {
        // Storage read and write permissions are asked for before the download; refusal shows a
        // toast and nothing starts.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted && getActivity() != null) {
                        // A receiver left from an earlier download is unregistered first, so
                        // progress is never delivered twice.
                        if (mUpdateBroadcast != null) {
                            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateBroadcast);
                        }
                        mUpdateBroadcast = new UpdateBroadcast();
                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateBroadcast,
                                new IntentFilter("com.chaodewang.UPDATE_APP")
                        );

                        // Broadcasts are turned on so the service reports progress to the receiver
                        // registered just above.
                        UpdateService.Builder.create(url)
                                .setIsSendBroadcast(true)
                                .build(getActivity());
                    } else {
                        showToast("需允许读写权限，才可以更新哦～");
                    }
                });
    }

    /**
     * Passes download progress to the update dialog while it is showing. Status 0 is progress, -1
     * is error, 1 is finish; other values are ignored. A missing extra reads as status 0 with
     * progress 0.
     */
    private class UpdateBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", 0);
            int progress = intent.getIntExtra("progress", 0);
            if (status == 0) {
                if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                    mUpdateDialog.updateProgress(progress);
                }
            } else if (status == -1) {
                if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                    mUpdateDialog.updateError();
                }
            } else if (status == 1) {
                if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                    mUpdateDialog.updateFinish();
                }
            }
        }
    }
}
