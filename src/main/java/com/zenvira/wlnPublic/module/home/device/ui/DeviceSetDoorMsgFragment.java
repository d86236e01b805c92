/*
 * Lets the user view and change door-bell alert options for one device. The alert, vibration and
 * ring switches and the chosen ring id are read from and passed straight to FunAlarmNotification,
 * keyed by the device serial, with no save step. The alert-duration choice lives in the device's
 * "NetWork.PMS" config instead. initData requests that config, and OnFunSDKResult keeps the parsed
 * bean and marks the matching duration. Picking a duration writes PushInterval into that bean and
 * sends the whole bean back. The SDK id from FunSDK.GetId ties those requests to OnFunSDKResult,
 * and onDestroy releases it.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunAlarmNotification;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.NetworkPmsBean;
import com.lib.sdk.bean.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectAlarmDialog;
import com.zenvira.wlnPublic.dialog.BottomSelectRingDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：门铃通知和消息
 */
public class DeviceSetDoorMsgFragment extends BaseFragment implements IFunSDKResult {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.switch_button_msg)
    UISwitchButton mSwitchButtonMsg;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.layout_content)
    ConstraintLayout mLayoutContent;
    @BindView(R.id.switch_button_vibrator)
    UISwitchButton mSwitchButtonVibrator;
    @BindView(R.id.switch_button_ring)
    UISwitchButton mSwitchButtonRing;
    @BindView(R.id.tv_ring)
    TextView mTvRing;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Read from the arguments and stays 0 if none were given; findDeviceById then decides whether
     * the page can show at all.
     */
    private int deviceId;
    private FunDevice mFunDevice;
    /**
     * SDK id returned by FunSDK.GetId; 0 means not registered, which onDestroy checks before
     * releasing it.
     */
    private int userId;
    /**
     * Last "NetWork.PMS" config received from the device. It is null until a get reply parses, and
     * while it is null a duration pick changes only the screen.
     */
    private NetworkPmsBean networkPmsBean;
    /**
     * Ring options copied from FunSupport. The selection is tracked by each entry's select flag
     * and stored as the entry's id, not its list index.
     */
    private List<DeviceAlarmTypeInfo> mRingInfos;
    /**
     * Duration options whose ids are the seconds written to PushInterval.
     */
    private List<DeviceAlarmTypeInfo> mTimeInfos;

    /**
     * Factory for this page; the id goes into the arguments bundle so initView can read it back.
     */
    static DeviceSetDoorMsgFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceSetDoorMsgFragment fragment = new DeviceSetDoorMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        mTopBar.setTitle("通知和消息").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
        }

        // Without a matching device there is no serial to key settings or requests on, so the page
        // closes before initData runs.
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }

        initData();
    }

    private void initData() {

        getRingtone();//获取铃声类型

        // 10 seconds is marked as the default until the device reply marks the reported interval
        // instead.
        mTimeInfos = new ArrayList<>();
        mTimeInfos.add(new DeviceAlarmTypeInfo(10, "10秒", true));
        mTimeInfos.add(new DeviceAlarmTypeInfo(30, "30秒", false));
        mTimeInfos.add(new DeviceAlarmTypeInfo(120, "120秒", false));

        // Registration comes before the request below so that its reply is routed to
        // OnFunSDKResult under this id.
        userId = FunSDK.GetId(userId, this);
        FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "NetWork.PMS", 1024, -1, 5000, 0);

        // Listeners are attached before the stored states are applied below. Each toggle is passed
        // to FunAlarmNotification at once, and the alert switch is the only place the content area
        // is shown or hidden.
        mSwitchButtonMsg.setOnSwitchStateChangeListener(isOn -> {
            showHideContentLayout(isOn);
            FunAlarmNotification.getInstance().setDeviceAlarmNotification(mFunDevice.getDevSn(), isOn);
        });

        mSwitchButtonVibrator.setOnSwitchStateChangeListener(isOn -> FunAlarmNotification.getInstance().setDeviceVibratorNotification(mFunDevice.getDevSn(), isOn));
        mSwitchButtonRing.setOnSwitchStateChangeListener(isOn -> FunAlarmNotification.getInstance().setDeviceRingNotification(mFunDevice.getDevSn(), isOn));

        mSwitchButtonMsg.setOn(FunAlarmNotification.getInstance().getDeviceAlarmNotification(mFunDevice.getDevSn()));
        mSwitchButtonVibrator.setOn(FunAlarmNotification.getInstance().getDeviceVibratorNotification(mFunDevice.getDevSn()));
        mSwitchButtonRing.setOn(FunAlarmNotification.getInstance().getDeviceRingNotification(mFunDevice.getDevSn()));
    }

    private void getRingtone() {
        mRingInfos = new ArrayList<>();
        mRingInfos.addAll(FunSupport.getInstance().getRingList());

        // The stored value is a ring id. If no ring has that id, no ring is selected and the label
        // keeps its layout text.
        int position = FunAlarmNotification.getInstance().getDeviceRingPosition(mFunDevice.getDevSn());
        for (DeviceAlarmTypeInfo info : mRingInfos) {
            if (info.getId() == position) {
                info.setSelect(true);
                mTvRing.setText(info.getName());
                break;
            }
        }
    }

    private void showHideContentLayout(boolean isOn) {
        mLine1.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
        mLayoutContent.setVisibility(isOn ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.layout_set_ringing, R.id.layout_set_time})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_set_ringing://设置铃声
                BottomSelectRingDialog ringDialog = new BottomSelectRingDialog(getActivity());
                // select is an index into mRingInfos, but the stored value is that entry's id. For
                // example, picking index 2 whose id is 5 stores 5, which getRingtone later matches
                // by id.
                ringDialog.setData(mRingInfos, select -> {
                    // Clearing every flag first keeps exactly one ring marked.
                    for (DeviceAlarmTypeInfo info : mRingInfos) {
                        info.setSelect(false);
                    }
                    mRingInfos.get(select).setSelect(true);
                    mTvRing.setText(mRingInfos.get(select).getName());

                    FunAlarmNotification.getInstance().setDeviceRingPosition(mFunDevice.getDevSn(), mRingInfos.get(select).getId());

                });
                ringDialog.show();
                break;
            case R.id.layout_set_time://设置时长
                BottomSelectAlarmDialog timeDialog = new BottomSelectAlarmDialog(getActivity());
                // Picking index 1, for example, marks 30秒, shows it, sets PushInterval to 30 and
                // sends the full config; the set reply then shows a toast.
                timeDialog.setData(mTimeInfos, select -> {
                    for (DeviceAlarmTypeInfo info : mTimeInfos) {
                        info.setSelect(false);
                    }
                    mTimeInfos.get(select).setSelect(true);
                    mTvTime.setText(mTimeInfos.get(select).getName());

                    // If the config has not arrived yet, the pick only updates the label and the
                    // flags, and nothing is sent to the device.
                    if (networkPmsBean != null) {
                        networkPmsBean.PushInterval = mTimeInfos.get(select).getId();
                        HandleConfigData data = new HandleConfigData();
                        FunSDK.DevSetConfigByJson(userId, mFunDevice.getDevSn(), "NetWork.PMS", data.getSendData(HandleConfigData.getFullName("NetWork.PMS", -1), networkPmsBean), -1, 5000, 0);
                    }
                });
                timeDialog.show();
                break;
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {

        switch (msg.what) {
            case 5128://获取配置
                // Replies for other config names are ignored. A negative arg1 means the read
                // failed, and the 10-second default stays.
                if (StringUtils.contrast(msgContent.str, "NetWork.PMS")) {
                    if (msg.arg1 >= 0) {
                        HandleConfigData data = new HandleConfigData();
                        // A reply that does not parse into NetworkPmsBean leaves networkPmsBean as
                        // it was.
                        if (!data.getDataObj(G.ToString(msgContent.pData), NetworkPmsBean.class)) {
                            return 0;
                        }
                        networkPmsBean = ((NetworkPmsBean) data.getObj());
                        if (networkPmsBean != null) {

                            int pushInterval = networkPmsBean.getPushInterval();

                            // Marks only the option equal to the reported interval. If none
                            // matches, for example 60, all flags clear and the label keeps its
                            // previous text.
                            for (DeviceAlarmTypeInfo info : mTimeInfos) {
                                if (info.getId() == pushInterval) {
                                    info.setSelect(true);
                                    mTvTime.setText(info.getName());
                                } else {
                                    info.setSelect(false);
                                }
                            }
                        }

                    }
                }

                break;
            case 5129://设置配置
                if (StringUtils.contrast(msgContent.str, "NetWork.PMS")) {
                    // Only the outcome is shown; the local bean already holds the new interval
                    // whether or not the device accepted it.
                    showToast(msg.arg1 >= 0 ? "设置成功" : "设置失败");
                }

        }

        return 0;
    }

    @Override
    public void onDestroy() {
        // Resetting to 0 keeps a repeated call from releasing the id twice.
        if (userId != 0) {
            FunSDK.UnRegUser(userId);
            userId = 0;
        }
        super.onDestroy();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_door_msg;
    }
}
