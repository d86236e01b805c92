/*
 * Shows and edits a camera's alarm settings: on/off, message push, sensitivity, alarm mode, push
 * interval, and motion versus human detection. Detect.MotionDetect and SystemFunction are fetched
 * through the FunSupport cache and reported to the device listener callbacks. Tracking, human
 * detection, push settings and human ability come back as JSON in OnFunSDKResult and are parsed
 * into fields. Each control saves by editing that cached object or parsed bean and sending it
 * whole, so a save does nothing until its config has arrived. initView registers both listeners
 * and starts the fetch, and onDestroy releases them.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.DevSDK;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.common.DeviceConfigType;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.DetectMotion;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.DetectTrackBean;
import com.lib.sdk.bean.DigitalHumanAbility;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.HumanDetectionBean;
import com.lib.sdk.bean.NetworkPmsBean;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomFunctionDesDialog;
import com.zenvira.wlnPublic.dialog.EditNumDialog2;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceSetCameraAlarmFragment extends BaseFragment implements OnFunDeviceOptListener, IFunSDKResult {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_content)
    ConstraintLayout mLayoutContent;
    @BindView(R.id.tv_alarm_mode)
    TextView mTvAlarmMode;
    @BindView(R.id.tv_alarm_interval_time)
    TextView mTvAlarmIntervalTime;
    @BindView(R.id.iv_alarm_level_height)
    ImageView mIvAlarmHeight;
    @BindView(R.id.iv_alarm_level_middle)
    ImageView mIvAlarmMiddle;
    @BindView(R.id.iv_alarm_level_low)
    ImageView mIvAlarmLow;
    @BindView(R.id.rg_detect_type)
    RadioGroup mRadioGroupDetectType;
    @BindView(R.id.layout_set_human_rule)
    QMUIAlphaLinearLayout mLayoutSetHumanRule;
    @BindView(R.id.switch_button)
    UISwitchButton mSwitchButton;

    @BindView(R.id.switch_button_msg)
    UISwitchButton mSwitchButtonMsg;
    @BindView(R.id.tv_detect_motion)
    TextView mTvDetectMotion;

    private int deviceId;
    private FunDevice mFunDevice;
    //报警间隔时间
    private int alarmTime = 10;
    private int mUserId;
    private NetworkPmsBean mNetworkPms;
    private HumanDetectionBean humanDetectionBean;
    private boolean isIPC = false;
    // 是否支持语音
    private boolean isSupportVoice = false;

    /**
     * Filled from the Detect.DetectTrack reply. While true, choosing human detection first asks
     * for confirmation.
     */
    private boolean isDetectTrackOn;

    /**
     * These three mirror the alarm event flags of Detect.MotionDetect. They are passed to the
     * alarm mode page and written back when it returns.
     */
    private boolean mSnapEnable;
    private boolean mRecordEnable;
    private boolean mVoiceEnable;

    /**
     * Help text shown by the question icon. Every config fetch resets it to the motion
     * description, and it becomes the detect-type description once the human detection choice is
     * shown.
     */
    private String tipDetectType;
    /**
     * These configs go through the FunSupport cache. Both isAllConfigGetted and
     * isCurrentUsefulConfig check against this array.
     */
    private final String[] DEV_CONFIGS = {"Detect.MotionDetect", "SystemFunction"};

    static DeviceSetCameraAlarmFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceSetCameraAlarmFragment fragment = new DeviceSetCameraAlarmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("智能报警").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        // Registers this fragment for FunSDK results and keeps the returned id. Every FunSDK
        // request here passes it, and onDestroy unregisters it.
        mUserId = FunSDK.GetId(mUserId, this);
        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
        }

        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        // Without a device nothing can be loaded or saved, so the page closes before any listener
        // is attached.
        if (mFunDevice == null) {
            popBackStack();
            return;
        }

        // This runs before the state listener is attached below, so it shows the switch on without
        // sending a save. The real value replaces it in refreshAlarmConfig.
        mSwitchButton.setOn(true);

        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        tryGetAlarmConfig();

        mSwitchButton.setOnSwitchStateChangeListener(isOn -> {
            mLayoutContent.setVisibility(isOn ? View.VISIBLE : View.GONE);
            trySaveAlarmSwitch(isOn);
        });

        mSwitchButtonMsg.setOnSwitchStateChangeListener(this::trySaveAlarmMsg);

        mRadioGroupDetectType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_detect_human:
                    // Picking human detection while tracking is on needs confirmation. Cancelling
                    // re-checks motion, which runs the motion branch and saves human detection as
                    // off.
                    if (isDetectTrackOn) {//如果开启了主动跟踪功能
                        TipSureDialog sureDialog = new TipSureDialog(getActivity());
                        sureDialog.setData(getString(R.string.tip_open_alarm_detect_human), v -> {
                            isDetectTrackOn = false;
                            mLayoutSetHumanRule.setVisibility(View.VISIBLE);
                            trySaveHumanDetect(true);
                        }, v -> {
                            RadioButton rbDetectMotion = mRadioGroupDetectType.findViewById(R.id.rb_detect_motion);
                            rbDetectMotion.setChecked(true);
                        });
                        sureDialog.show();
                    } else {
                        mLayoutSetHumanRule.setVisibility(View.VISIBLE);
                        trySaveHumanDetect(true);
                    }
                    break;
                case R.id.rb_detect_motion:
                    mLayoutSetHumanRule.setVisibility(View.GONE);
                    trySaveHumanDetect(false);
                    break;
            }
        });
        // If this changes the check, the listener runs trySaveHumanDetect(false). Nothing is sent
        // then, because humanDetectionBean stays null until the device replies.
        RadioButton rbDetectMotion = mRadioGroupDetectType.findViewById(R.id.rb_detect_motion);
        rbDetectMotion.setChecked(true);
    }

    @Override
    public void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSDK.UnRegUser(mUserId);
        super.onDestroy();
    }

    @OnClick({R.id.layout_set_alarm_interval_time, R.id.layout_alarm_level_height, R.id.layout_alarm_level_middle, R.id.layout_alarm_level_low, R.id.layout_set_human_rule, R.id.layout_set_alarm_mode, R.id.layout_set_alarm_time, R.id.iv_question})
    public void onViewClicked(View view) {
        // Taps that come too quickly on the same view are dropped.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_question:
                BottomFunctionDesDialog functionDesDialog = new BottomFunctionDesDialog(getActivity());
                functionDesDialog.setData(tipDetectType);
                functionDesDialog.show();
                break;
            case R.id.layout_alarm_level_low:
                mIvAlarmHeight.setVisibility(View.GONE);
                mIvAlarmMiddle.setVisibility(View.GONE);
                mIvAlarmLow.setVisibility(View.VISIBLE);
                // Sensitivity values are 1 for low, 3 for middle and 6 for high.
                // refreshAlarmConfig uses the same numbers to pick which marker to show.
                trySaveAlarmLevel(1);
                break;
            case R.id.layout_alarm_level_middle:
                mIvAlarmHeight.setVisibility(View.GONE);
                mIvAlarmMiddle.setVisibility(View.VISIBLE);
                mIvAlarmLow.setVisibility(View.GONE);
                trySaveAlarmLevel(3);
                break;
            case R.id.layout_alarm_level_height:
                mIvAlarmHeight.setVisibility(View.VISIBLE);
                mIvAlarmMiddle.setVisibility(View.GONE);
                mIvAlarmLow.setVisibility(View.GONE);
                trySaveAlarmLevel(6);
                break;
            case R.id.layout_set_alarm_mode:
                // Passes the current flags and capabilities. The chosen flags come back under
                // request code 888 in onFragmentResult.
                startFragmentForResult(DeviceSetCameraAlarmModeFragment.newInstance(deviceId, mSnapEnable, mRecordEnable
                        , mVoiceEnable, isIPC, isSupportVoice), 888);
                break;
            case R.id.layout_set_alarm_interval_time:
                EditNumDialog2 editNumDialog2 = new EditNumDialog2(getActivity());
                // The lambda parameter hides the field, so the field is set through the outer
                // instance. The label then shows the new value with a seconds suffix, for example
                // 30 gives "30秒".
                editNumDialog2.setData(alarmTime, (alarmTime) -> {
                    DeviceSetCameraAlarmFragment.this.alarmTime = alarmTime;
                    mTvAlarmIntervalTime.setText(DeviceSetCameraAlarmFragment.this.alarmTime + "秒");
                    trySaveAlarmTime(alarmTime);
                });
                editNumDialog2.show();
                break;
            case R.id.layout_set_alarm_time:
                // Returns under request code 999, which refetches all configs.
                startFragmentForResult(DeviceSetCameraAlarmTimeFragment.newInstance(deviceId), 999);
                break;
            case R.id.layout_set_human_rule:
                if (mFunDevice != null) {
                    startFragment(DeviceSetCameraAlarmHumanRuleFragment.newInstance(mFunDevice.getDevSn()));
                }
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The fields are updated before trySaveAlarmMode, because that method builds the mode
        // label from the fields and not from its arguments.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (data != null) {
                mSnapEnable = data.getBooleanExtra("snapEnable", false);
                mRecordEnable = data.getBooleanExtra("recordEnable", false);
                mVoiceEnable = data.getBooleanExtra("voiceEnable", false);
                trySaveAlarmMode(mSnapEnable, mRecordEnable, mVoiceEnable);
            }
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // 重新请求配置信息
            tryGetAlarmConfig();
        }
    }

    private void tryGetAlarmConfig() {
        // Reset on every fetch. It changes only if the human detection reply shows the
        // detection-type choice.
        tipDetectType = getString(R.string.tip_description_detect_motion);
        if (mFunDevice != null) {
            if (getActivity() != null) {
                // The dialog is cancelled by a config failure, by a set result, or once every
                // DEV_CONFIGS entry is cached.
                showLoadingDialog();
            }
            for (String DEV_CONFIG : DEV_CONFIGS) {
                // Drops the cached copy so isAllConfigGetted waits for fresh data. A name in
                // neither DeviceConfigType list is dropped but never requested.
                mFunDevice.invalidConfig(DEV_CONFIG);
                if (Utils.contains(DeviceConfigType.DeviceConfigCommon, DEV_CONFIG)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, DEV_CONFIG);
                } else if (Utils.contains(DeviceConfigType.DeviceConfigByChannel, DEV_CONFIG)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, DEV_CONFIG, mFunDevice.CurrChannel);
                }
            }
            // These three replies do not reach the FunSupport callbacks. They come to
            // OnFunSDKResult, matched by the config name in msgContent.str.
            FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(), "Detect.DetectTrack", 2048, -1, 5000, 0);
            FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(), "Detect.HumanDetection", 4096, 0, 5000, 0);
            FunSDK.DevCmdGeneral(mUserId, mFunDevice.getDevSn(), 1042, "NetWork.PMS", -1, 5000, null, -1, 0);
        }
    }

    /**
     * True only when every DEV_CONFIGS entry has a cached object; one missing entry returns false.
     */
    private boolean isAllConfigGetted() {
        for (String config : DEV_CONFIGS) {
            Object object = mFunDevice.getConfig(config);
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    private boolean isCurrentUsefulConfig(String config) {
        for (String s : DEV_CONFIGS) {
            if (s.equals(config)) {
                return true;
            }
        }
        return false;
    }

    private void refreshAlarmConfig() {

        // Called after each wanted config arrives, so whichever part is already cached gets shown.
        DetectMotion mDetectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (mDetectMotion != null) {
            mSwitchButton.setOn(mDetectMotion.Enable);
            mLayoutContent.setVisibility(mDetectMotion.Enable ? View.VISIBLE : View.GONE);
            mSwitchButtonMsg.setOn(mDetectMotion.event.MessageEnable);

            mSnapEnable = mDetectMotion.event.SnapEnable;
            mRecordEnable = mDetectMotion.event.RecordEnable;
            mVoiceEnable = mDetectMotion.event.VoiceEnable;
            updateAlarmMode();

            mIvAlarmHeight.setVisibility((mDetectMotion.Level == 6) ? View.VISIBLE : View.GONE);
            mIvAlarmMiddle.setVisibility((mDetectMotion.Level == 3) ? View.VISIBLE : View.GONE);
            // A level other than 1, 3 or 6 hides all three markers.
            mIvAlarmLow.setVisibility((mDetectMotion.Level == 1) ? View.VISIBLE : View.GONE);
        }

        SystemFunction info = (SystemFunction) mFunDevice.getConfig("SystemFunction");
        if (info != null) {
            // Voice tip support marks the device as IPC with voice. A later DigitalHumanAbility
            // reply can clear isIPC again.
            if (getSupportFunction(info, "OtherFunction", "SupportAlarmVoiceTipsType")) {
                isIPC = true;
                isSupportVoice = true;
            }

            if (getSupportFunction(info, "AlarmFunction", "HumanDectionNVRNew")) {//NVR支持智能分析的判断
                // Requests human ability for the current channel. The reply is handled in the
                // NetUse.DigitalHumanAbility branch of OnFunSDKResult.
                FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(), "NetUse.DigitalHumanAbility", 4096,
                        mFunDevice.CurrChannel, 5000, 1);
            }
        }
    }

    /**
     * Returns isSupport of the first item named key inside the first attribute group named attrKey
     * that contains it. Returns false when neither is found.
     */
    private boolean getSupportFunction(SystemFunction info, String attrKey, String key) {
        for (SystemFunction.FunctionAttr attr : info.getFunctionAttrs()) {
            if (attr.name.equals(attrKey)) {
                for (SystemFunction.FunctionItem functionItem : attr.funcs) {
                    if (functionItem.attrName.equals(key)) {
                        return functionItem.isSupport;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 控制设备报警开关
     *
     * @param enable true /false
     */
    private void trySaveAlarmSwitch(boolean enable) {
        // Changes the cached object in place and sends the whole config. Before it is fetched, the
        // toggle only changes visibility.
        DetectMotion mDetectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (mDetectMotion != null) {
            mDetectMotion.Enable = enable;
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mDetectMotion);
        }
    }

    /**
     * 控制设备人形检测开关
     *
     * @param enable true /false
     */
    private void trySaveHumanDetect(boolean enable) {
        // Sends only after the Detect.HumanDetection reply has filled the bean. The full name is
        // built for channel 0.
        if (humanDetectionBean != null) {
            humanDetectionBean.setEnable(enable);
            FunSDK.DevSetConfigByJson(mUserId, mFunDevice.getDevSn(),
                    "Detect.HumanDetection",
                    HandleConfigData.getSendData(HandleConfigData.getFullName
                                    ("Detect.HumanDetection", 0),
                            "0x08",
                            humanDetectionBean),
                    0, 5000, 0);
        }
    }

    /**
     * 设置报警模式
     */
    private void trySaveAlarmMode(boolean snap, boolean record, boolean voice) {
        // Shows the mode label before the object is checked, so the label updates even when
        // nothing can be sent.
        updateAlarmMode();
        DetectMotion mDetectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (mDetectMotion != null) {
            // Choosing a mode also turns motion alarm on in the saved config.
            mDetectMotion.Enable = true;
            mDetectMotion.event.SnapEnable = snap;
            mDetectMotion.event.RecordEnable = record;
            // DevSDK.SetSelectHex takes the stored mask, the current channel and the new flag, and
            // its result replaces the mask. The snapshot mask below is handled the same way.
            mDetectMotion.event.RecordMask = DevSDK.SetSelectHex(mDetectMotion.event.RecordMask,
                    mFunDevice.CurrChannel, mDetectMotion.event.RecordEnable);

            mDetectMotion.event.VoiceEnable = voice;

            mDetectMotion.event.SnapShotMask = DevSDK.SetSelectHex(mDetectMotion.event.SnapShotMask,
                    mFunDevice.CurrChannel, mDetectMotion.event.SnapEnable);
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mDetectMotion);
        }
    }

    /**
     * 设置是否接收消息
     */
    private void trySaveAlarmMsg(boolean enable) {
        DetectMotion mDetectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (mDetectMotion != null) {
            mDetectMotion.event.MessageEnable = enable;
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mDetectMotion);
        }
    }

    /**
     * 设置报警时间间隔
     */
    private void trySaveAlarmTime(int time) {
        // The value is sent only once the NetWork.PMS reply has filled mNetworkPms. Before that,
        // only the label and field change.
        if (mNetworkPms != null) {
            mNetworkPms.PushInterval = time;
            FunSDK.DevCmdGeneral(mUserId, mFunDevice.getDevSn(), 1040,
                    "NetWork.PMS", -1, 5000,
                    HandleConfigData.getSendData("NetWork.PMS", "0x08", mNetworkPms).getBytes(),
                    -1, 0);
        }
    }

    /**
     * 设置报警灵敏度
     */
    private void trySaveAlarmLevel(int level) {
        DetectMotion mDetectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (mDetectMotion != null) {
            mDetectMotion.Level = level;
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mDetectMotion);
        }
    }


    /**
     * 更新报警模式
     */
    private void updateAlarmMode() {
        StringBuilder res = new StringBuilder();
        res.append(mSnapEnable ? "抓拍图片/" : "");
        res.append(mRecordEnable ? "抓录视频/" : "");
        res.append(mVoiceEnable ? "设备警铃/" : "");
        // Removes the trailing slash. Snap and voice on give "抓拍图片/设备警铃/", which becomes
        // "抓拍图片/设备警铃"; with all three off the label is empty.
        res = new StringBuilder(res.toString().length() > 0 ? (res.substring(0, res.toString().length() - 1)) : "");
        mTvAlarmMode.setText(res.toString());
    }


    /**
     * FunDevice配置获取成功
     *
     * @param funDevice  FunDevice
     * @param configName 配置名
     * @param arg1       -
     */
    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int arg1) {
        // Skips replies for other devices or other configs. The dialog closes only when both
        // configs are cached, but the screen is refreshed after each one.
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId() && isCurrentUsefulConfig(configName)) {
            if (isAllConfigGetted()) {
                cancelLoadingDialog();
            }
            refreshAlarmConfig();
        }
    }

    /**
     * FunDevice配置获取失败
     *
     * @param funDevice FunDevice
     * @param errCode   错误码
     */
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // This does not check which device or config failed; any failure closes the dialog.
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String msgId) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String msgId, Integer errCode) {

    }

    /**
     * FunDevice配置设置成功
     *
     * @param funDevice  FunDevice
     * @param configName 配置名
     */
    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        // Set results are not filtered by device either, and they only close the dialog.
        cancelLoadingDialog();
    }

    /**
     * FunDevice配置设置失败
     *
     * @param funDevice  FunDevice
     * @param configName 配置名
     * @param arg2       错误码
     */
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer arg2) {
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Both cases match the config name in msgContent.str. Case 5131 handles the NetWork.PMS
        // reply to the DevCmdGeneral request, and case 5128 handles the DevGetConfigByJson
        // replies.
        switch (msg.what) {
            case 5131: {
                if ("NetWork.PMS".equals(msgContent.str)) {
                    // A negative arg1 leaves mNetworkPms null, so interval saves stay disabled.
                    if (msg.arg1 >= 0) {
                        HandleConfigData<NetworkPmsBean> msData = new HandleConfigData<>();
                        if (msData.getDataObj(G.ToString(msgContent.pData), NetworkPmsBean.class)) {
                            mNetworkPms = msData.getObj();
                            if (mNetworkPms != null) {
                                alarmTime = mNetworkPms.PushInterval;
                                mTvAlarmIntervalTime.setText(alarmTime + "秒");
                            }
                        }
                    }
                }
                break;
            }
            case 5128: {
                if ("Detect.DetectTrack".equals(msgContent.str)) {
                    HandleConfigData<DetectTrackBean> msData = new HandleConfigData<>();
                    if (msData.getDataObj(G.ToString(msgContent.pData), DetectTrackBean.class)) {
                        DetectTrackBean detectTrackBean = msData.getObj();
                        // The tracking reply is parsed without checking arg1.
                        isDetectTrackOn = detectTrackBean.getEnable() == 1;
                    }
                } else if ("Detect.HumanDetection".equals(msgContent.str)) {
                    if (msg.arg1 >= 0) {
                        HandleConfigData<HumanDetectionBean> msData = new HandleConfigData<>();
                        if (msData.getDataObj(G.ToString(msgContent.pData), HumanDetectionBean.class)) {
                            humanDetectionBean = msData.getObj();
                            if (humanDetectionBean != null) {
                                // Only devices whose type is not EE_DEV_NORMAL_MONITOR get the
                                // motion/human radio group in place of the plain motion label.
                                if (mFunDevice.getDevType() != FunDevType.EE_DEV_NORMAL_MONITOR) {
                                    RadioButton rbDetectType;
                                    if (humanDetectionBean.isEnable()) {
                                        rbDetectType = mRadioGroupDetectType.findViewById(R.id.rb_detect_human);
                                    } else {
                                        rbDetectType = mRadioGroupDetectType.findViewById(R.id.rb_detect_motion);
                                    }
                                    // A changed check fires the radio listener, which writes the
                                    // value just read back to the device. The tracking flag is held
                                    // off meanwhile so no confirm dialog appears.
                                    boolean trackOn = isDetectTrackOn;
                                    isDetectTrackOn = false;
                                    rbDetectType.setChecked(true);
                                    isDetectTrackOn = trackOn;
                                    mTvDetectMotion.setVisibility(View.GONE);
                                    mRadioGroupDetectType.setVisibility(View.VISIBLE);
                                    tipDetectType = getString(R.string.tip_description_detect_type);
                                }
                            }
                        }
                    }
                } else if ("NetUse.DigitalHumanAbility".equals(msgContent.str)) {
                    DigitalHumanAbility ability = new DigitalHumanAbility();
                    if (ability.onParse(G.ToString(msgContent.pData), "NetUse.DigitalHumanAbility", mFunDevice.CurrChannel)) {
                        // An NVR channel that reports human detection is no longer treated as IPC.
                        // Voice becomes available if it can link a light or play voice tips.
                        if (ability.isHumanDetect()) {
                            isIPC = false;
                            if (ability.isSupportAlarmLinkLight() || ability.isSupportAlarmVoiceTips()) {
                                isSupportVoice = true;
                            }
                        }
                    }
                }
                break;
            }
        }
        // Returns 0 for every message, handled or not.
        return 0;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_alarm;
    }
}
