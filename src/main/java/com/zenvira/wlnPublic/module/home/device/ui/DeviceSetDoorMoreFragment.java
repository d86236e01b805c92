/*
 * Shows the doorbell's extra settings and keeps three device configs in sync with two switches and
 * a picker: notify light, ring control and automatic shutdown time. initView reads the arguments
 * and finds the device by devId. If the device is found, initData registers with FunSDK and
 * requests all three configs. OnFunSDKResult stores each parsed reply in its field and updates the
 * matching control. Later edits change that stored object and write it back, and a failed write
 * shows a toast and reads the config again. Volume is edited in a child fragment whose result
 * updates the label, and the other rows open their own screens.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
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
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.bean.SystemManageShutDown;
import com.lib.sdk.bean.idr.DevRingControlBean;
import com.lib.sdk.bean.idr.NotifyLightBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectAlarmDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：
 * 门铃设置-更多设置
 **/
public class DeviceSetDoorMoreFragment extends BaseFragment implements IFunSDKResult {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_speak_volume)
    TextView mTvSpeakVolume;
    @BindView(R.id.switch_button_light)
    UISwitchButton mSwitchButtonLight;
    @BindView(R.id.switch_button_ring)
    UISwitchButton mSwitchButtonRing;
    @BindView(R.id.tv_shutDownTime)
    TextView mTvShutDownTime;
    @BindView(R.id.layout_set_pir)
    ConstraintLayout mLayoutSetPir;
    /**
     * Numeric id used to look up the FunDevice and passed to the child screens; the string
     * deviceId goes only to the volume screen.
     */
    private int devId;
    private FunDevice mFunDevice;
    /**
     * Handle from FunSDK.GetId that routes SDK replies to OnFunSDKResult; 0 means not registered.
     */
    private int userId;
    /**
     * The three config fields stay null until their read reply parses; while a field is null,
     * edits to its control show on screen but are not sent.
     */
    private SystemManageShutDown sysManageShutDown;
    /**
     * Choices for the shutdown picker; each entry's id is the value written to ShutDownMode, so
     * picking the second entry writes 30.
     */
    private List<DeviceAlarmTypeInfo> mTimeInfos;
    private String deviceId;
    private int speakerVolume = 50;
    private NotifyLightBean notifyLightControl;
    private DevRingControlBean devRingControl;

    static DeviceSetDoorMoreFragment newInstance(int devId, String deviceId, int speakerVolume, boolean isHeld) {
        Bundle bundle = new Bundle();
        bundle.putInt("devId", devId);
        bundle.putString("deviceId", deviceId);
        bundle.putInt("speakerVolume", speakerVolume);
        bundle.putBoolean("isHeld", isHeld);
        DeviceSetDoorMoreFragment instance = new DeviceSetDoorMoreFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_door_more;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("更多设置").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        if (getArguments() != null) {
            devId = getArguments().getInt("devId");
            deviceId = getArguments().getString("deviceId");
            speakerVolume = getArguments().getInt("speakerVolume");
            boolean isHeld = getArguments().getBoolean("isHeld");
            mTvSpeakVolume.setText(speakerVolume + "");
            // The PIR row is shown only when isHeld is true; while hidden it cannot be clicked.
            mLayoutSetPir.setVisibility(isHeld ? View.VISIBLE : View.GONE);
        }
        mFunDevice = FunSupport.getInstance().findDeviceById(devId);
        // Without a device there is no serial number for the SDK calls, so the screen closes
        // before initData runs.
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        initData();
    }

    private void initData() {
        mTimeInfos = new ArrayList<>();
        // The first entry starts selected so the picker has a choice before the device's value
        // arrives; the read reply resets the flags.
        mTimeInfos.add(new DeviceAlarmTypeInfo(15, "15秒", true));
        mTimeInfos.add(new DeviceAlarmTypeInfo(30, "30秒", false));
        // Registration must come before the reads so their replies reach this fragment.
        userId = FunSDK.GetId(userId, this);
        FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "Consumer.NotifyLight", 1024, -1, 5000, 0);
        FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "Consumer.DevRingControl", 1024, -1, 5000, 0);
        FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "System.ManageShutDown", 1024, -1, 5000, 0);
        // A toggle made before the light config arrives changes only the switch; the device is
        // written only once notifyLightControl holds the read state.
        mSwitchButtonLight.setOnSwitchStateChangeListener(isOpen -> {
            if (notifyLightControl != null) {
                notifyLightControl.setEnable(isOpen);
                HandleConfigData<NotifyLightBean> data = new HandleConfigData<>();
                FunSDK.DevSetConfigByJson(userId, mFunDevice.getDevSn(), "Consumer.NotifyLight",
                        data.getSendData(HandleConfigData.getFullName("Consumer.NotifyLight", -1), notifyLightControl)
                        , -1, 5000, 0);
            }
        });
        mSwitchButtonRing.setOnSwitchStateChangeListener(isOpen1 -> {
            if (devRingControl != null) {
                devRingControl.setEnable(isOpen1);
                HandleConfigData<DevRingControlBean> data = new HandleConfigData<>();
                FunSDK.DevSetConfigByJson(userId, mFunDevice.getDevSn(), "Consumer.DevRingControl",
                        data.getSendData(HandleConfigData.getFullName("Consumer.DevRingControl", -1), devRingControl)
                        , -1, 5000, 0);
            }
        });
    }

    @OnClick({R.id.layout_set_speak_volume, R.id.layout_set_auto_time, R.id.layout_set_msg, R.id.layout_set_record, R.id.layout_set_pir})
    public void onViewClicked(View view) {
        // Drops repeated fast taps so one tap opens one screen or dialog.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_set_speak_volume://门铃音量
                // 888 is matched in onFragmentResult to take the saved volume back.
                startFragmentForResult(DeviceSetCameraVolumeFragment.newInstance(deviceId, speakerVolume), 888);
                break;
            case R.id.layout_set_auto_time://自动关机时间
                BottomSelectAlarmDialog mDialog = new BottomSelectAlarmDialog(getActivity());
                mDialog.setData(mTimeInfos, position -> {
                    for (DeviceAlarmTypeInfo info : mTimeInfos) {
                        info.setSelect(false);
                    }
                    // Flags are cleared first so only the chosen entry stays marked when the
                    // dialog reopens.
                    mTimeInfos.get(position).setSelect(true);
                    mTvShutDownTime.setText(mTimeInfos.get(position).getName());
                    // The label and selection change even if the shutdown config hasn't been read
                    // yet; nothing is written in that case.
                    if (sysManageShutDown == null)
                        return;
                    sysManageShutDown.ShutDownMode = mTimeInfos.get(position).getId();
                    // Reuses the stored config with only ShutDownMode changed, so its other fields
                    // go back as the device reported them.
                    String config = HandleConfigData.getSendData(HandleConfigData.getFullName("System.ManageShutDown", -1), "0x08", sysManageShutDown);
                    if (mFunDevice != null)
                        FunSDK.DevSetConfigByJson(userId, mFunDevice.getDevSn(), "System.ManageShutDown", config, -1, 5000, 0);
                });
                mDialog.show();
                break;
            case R.id.layout_set_msg:
                startFragment(DeviceSetDoorMsgFragment.newInstance(devId));
                break;
            case R.id.layout_set_record:
                startFragment(DeviceSetDoorRecordFragment.newInstance(devId));
                break;
            case R.id.layout_set_pir:
                startFragment(DeviceSetDoorPirFragment.newInstance(devId));
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled or failed volume change leaves both the label and speakerVolume as they
        // were.
        if (requestCode == 888 && resultCode == RESULT_OK) {//结果是成功
            if (data != null) {
                String name = data.getStringExtra("name");
                int progress = data.getIntExtra("progress",50);
                mTvSpeakVolume.setText(name);
                // Kept so that reopening the volume screen starts from the saved value.
                speakerVolume = progress;
            }
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            // A failed write is reported and the config is read again, so the screen shows the
            // device's state.
            case 5129: // reply to a config write
                if (StringUtils.contrast(msgContent.str, "Consumer.NotifyLight")) {
                    if (msg.arg1 < 0) onSetFailed("Consumer.NotifyLight");
                } else if (StringUtils.contrast(msgContent.str, "Consumer.DevRingControl")) {
                    if (msg.arg1 < 0) onSetFailed("Consumer.DevRingControl");
                } else if (StringUtils.contrast(msgContent.str, "System.ManageShutDown")) {
                    if (msg.arg1 < 0) onSetFailed("System.ManageShutDown");
                }
                break;
            case 5128: // reply to a config read
                if (StringUtils.contrast(msgContent.str, "Consumer.NotifyLight")) {
                    // A negative arg1 marks a failed read; the field and the switch keep their
                    // previous state.
                    if (msg.arg1 < 0) {
                        return 0;
                    }
                    HandleConfigData<NotifyLightBean> notifyLightBeanHandleConfigData = new HandleConfigData<>();
                    if (!notifyLightBeanHandleConfigData.getDataObj(G.ToString(msgContent.pData), NotifyLightBean.class))
                        return 0;
                    notifyLightControl = notifyLightBeanHandleConfigData.getObj();
                    if (notifyLightControl != null) {
                        mSwitchButtonLight.setOn(notifyLightControl.isEnable());
                    }
                } else if (StringUtils.contrast(msgContent.str, "Consumer.DevRingControl")) {
                    if (msg.arg1 < 0) {
                        return 0;
                    }
                    HandleConfigData<DevRingControlBean> devRingControlBeanHandleConfigData = new HandleConfigData<>();
                    if (!devRingControlBeanHandleConfigData.getDataObj(G.ToString(msgContent.pData), DevRingControlBean.class))
                        return 0;
                    devRingControl = devRingControlBeanHandleConfigData.getObj();
                    if (devRingControl != null) {
                        mSwitchButtonRing.setOn(devRingControl.isEnable());
                    }
                } else if (StringUtils.contrast(msgContent.str, "System.ManageShutDown")) {
                    if (msg.arg1 < 0) {
                        return 0;
                    }
                    HandleConfigData<SystemManageShutDown> sleepTime = new HandleConfigData<>();
                    if (!sleepTime.getDataObj(G.ToString(msgContent.pData), SystemManageShutDown.class))
                        return 0;
                    sysManageShutDown = sleepTime.getObj();
                    if (sysManageShutDown != null) {
                        int shutDownMode = sysManageShutDown.ShutDownMode;
                        // Matches the device's mode against the picker ids. A mode of 30 selects
                        // the second entry and shows its name. A mode matching neither clears both
                        // flags and leaves the label unchanged.
                        for (DeviceAlarmTypeInfo info : mTimeInfos) {
                            if (shutDownMode == info.getId()) {
                                info.setSelect(true);
                                mTvShutDownTime.setText(info.getName());
                            } else {
                                info.setSelect(false);
                            }
                        }
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * The read reply overwrites the stored object and resets its control, undoing the change the
     * device refused.
     */
    private void onSetFailed(String name) {
        showToast("设置失败");
        if (mFunDevice != null)
            FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), name, 1024, -1, 5000, 0);
    }

    @Override
    public void onDestroy() {
        // Unregisters so replies stop arriving after the fragment is gone; resetting to 0 keeps a
        // second call from unregistering again.
        if (userId != 0) {
            FunSDK.UnRegUser(userId);
            userId = 0;
        }
        super.onDestroy();
    }
}
