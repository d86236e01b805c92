package com.zenvira.wlnPublic.module.home.device.ui;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lib.MsgContent;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.config.CameraFishEye;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.config.CameraWhiteLight;
import com.lib.funsdk.support.config.FishEyePlatform;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.utils.MyUtils;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.api.result.entity.TourBean;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import java.util.List;

public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {

    /**
     * The three tour preset buttons map to these entries in order, index 0 to 2.
     */
    public static final int[] PRESETS = {252, 253, 254};
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;

    @BindView(R.id.iv_shot)
    ImageView mIvShot;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.tv_stream)
    TextView mTvStream;

    @BindView(R.id.iv_voice_full)
    ImageView mIvVoiceFull;
    @BindView(R.id.iv_record_full)
    ImageView mIvRecordFull;

    @BindView(R.id.iv_shot_full)
    ImageView mIvShotFull;
    @BindView(R.id.iv_light_full)
    ImageView mIvLightFull;
    @BindView(R.id.tv_stream_full)
    TextView mTvStreamFull;

    @BindView(R.id.iv_review)
    ImageView mIvReview;
    @BindView(R.id.iv_review2)
    ImageView mIvReview2;
    @BindView(R.id.iv_set_detection)
    ImageView mIvSetDetection;
    @BindView(R.id.iv_review3)
    ImageView mIvReview3;
    @BindView(R.id.iv_light3)
    ImageView mIvLight3;

    @BindView(R.id.layout_recording)
    LinearLayout mLayoutRecording;
    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.layout_human_detect)
    ConstraintLayout mLayoutHumanDetect;
    @BindView(R.id.switch_human_detect)
    UISwitchButton mSwitchButtonHuman;
    @BindView(R.id.switch_detect_track)
    UISwitchButton mSwitchButtonTrack;
    @BindView(R.id.tv_tour_preset1)
    TextView mTvTourPreset1;
    @BindView(R.id.tv_tour_preset2)
    TextView mTvTourPreset2;
    @BindView(R.id.tv_tour_preset3)
    TextView mTvTourPreset3;
    @BindView(R.id.iv_intelligent_level_height)
    ImageView mIvIntelligentHeight;
    @BindView(R.id.iv_intelligent_level_middle)
    ImageView mIvIntelligentMiddle;
    @BindView(R.id.iv_intelligent_level_low)
    ImageView mIvIntelligentLow;
    @BindView(R.id.rg_bulb_color)
    RadioGroup mRadioGroupBulbColor;
    @BindView(R.id.layout_tour)
    ConstraintLayout mLayoutTour;
    @BindView(R.id.layout_bulb_set)
    ConstraintLayout mLayoutBulbSet;
    @BindView(R.id.layout_detect_track)
    ConstraintLayout mLayoutDetectTrack;
    @BindView(R.id.layout_light_set)
    ConstraintLayout mLayoutLightSet;
    @BindView(R.id.tv_bulb_set)
    TextView mTvBulbSet;
    @BindView(R.id.tv_detect_track_time)
    TextView mTvDetectTime;

    DeviceDetailCameraPresenter mPresenter;

    private DeviceDetailInfo mDeviceDetailInfo;
    private FunDevice mFunDevice;
    private TalkManager mTalkManager;
    private boolean mIsDoubleTalkPress;
    private boolean isGetSuc;
    private boolean isTouring;
    private PTZTourBean tourData;
    private boolean isHumanDetectOn;
    private boolean isDetectTrackOn;
    private List<DeviceAlarmTypeInfo> mDetectTimeInfos;//设备移动侦测时间段
    private boolean isBulbSet;
    private CameraBulbType DeviceBulbType; //设备孔位灯类型

    /**
     * The bulb type stays null until a Camera.FishEye or Camera.WhiteLight reply arrives. Until
     * then, changeButtonState applies no bulb-specific icon.
     */
    enum CameraBulbType {
        NORMAL_FISH_EYE_BULB, //普通鱼眼孔位灯
        SMART_FISH_EYE_BULB //智能鱼眼孔位灯
    }
    //根据是否获取成功刷新按钮的可用状态和图标
    private void changeButtonState(boolean state) {
        mIvVoice.setEnabled(state);
        mIvRecord.setEnabled(state);

        mIvShot.setEnabled(state);
        mIvLight.setEnabled(state);
        mTvStream.setEnabled(state);

        mIvVoiceFull.setEnabled(state);
        mIvRecordFull.setEnabled(state);

        mIvShotFull.setEnabled(state);
        mIvLightFull.setEnabled(state);
        mTvStreamFull.setEnabled(state);

        mIvVoice.setImageResource(state ? R.mipmap.icon_voice_normal : R.mipmap.icon_voice_unable);
        mIvRecord.setImageResource(state ? R.mipmap.icon_record_normal : R.mipmap.icon_record_unable);
        mIvShot.setImageResource(state ? R.drawable.btn_shot_selector : R.drawable.icon_shot_unable);

        mTvStream.setBackgroundResource(state ? R.drawable.bg_303133_stroke_r5 : R.drawable.bg_b9bcc4_stroke_r5);
        mTvStream.setTextColor(getResources().getColor(state ? R.color.text_color_normal : R.color.text_color_b9bcc4));

        // Full-screen icons use the normal images whatever the state.
        mIvVoiceFull.setImageResource(R.mipmap.icon_voice_normal_full);
        mIvRecordFull.setImageResource(R.mipmap.icon_record_normal_full);
        mIvShotFull.setImageResource(R.drawable.icon_shot_normal_full);

        mLayoutRecording.setVisibility(View.GONE);

        mIvReview.setImageResource(state ? R.mipmap.icon_alarm_review : R.mipmap.icon_alarm_review_unable);
        mIvReview2.setImageResource(state ? R.mipmap.icon_alarm_review2 : R.mipmap.icon_alarm_review2_unable);
        mIvReview3.setImageResource(state ? R.mipmap.icon_alarm_review : R.mipmap.icon_alarm_review_unable);

        // The light icon is first set from the state and then may be replaced below by the
        // selector when the bulb config shows it always on. With no bulb type yet, neither branch
        // runs.
        mIvLight.setImageResource(state ? R.mipmap.icon_device_camera_light_normal : R.mipmap.icon_device_camera_light_unable);
        //根据孔位灯类型给灯设置相应的图片
        if (DeviceBulbType == CameraBulbType.NORMAL_FISH_EYE_BULB) {
            CameraFishEye cameraFishEye = (CameraFishEye) mFunDevice.getConfig("Camera.FishEye");
            // The plain fish-eye config uses an int work mode, while the white-light config below
            // uses a string; only 1 and "KeepOpen" change the icon.
            if (cameraFishEye != null && 1 == cameraFishEye.WorkMode) { //工作模式为一直亮
                mIvLight.setImageResource(R.mipmap.icon_device_camera_light_selector);
            }
        }
        if (DeviceBulbType == CameraBulbType.SMART_FISH_EYE_BULB) {
            CameraWhiteLight cameraFishEye = (CameraWhiteLight) mFunDevice.getConfig("Camera.WhiteLight");

            if (cameraFishEye != null){
                String WorkMode = cameraFishEye.WorkMode;
                if ("KeepOpen".equals(WorkMode))
                {
                    mIvLight.setImageResource(R.mipmap.icon_device_camera_light_selector);
                }
            }

        }
        if(isBulbSet){//显示孔位灯设置而不是侦测设置
            mIvSetDetection.setImageResource(state ? R.mipmap.icon_set_bulb : R.mipmap.icon_set_bulb_unable);
        }else{
            mIvSetDetection.setImageResource(state ? R.mipmap.icon_set_detection : R.mipmap.icon_set_detection_unable);
        }
        mIvLight3.setImageResource(state ? R.mipmap.icon_alarm_light : R.mipmap.icon_alarm_light_unable);

        // Runs after the state-based icons, so a "notHeld" share type always forces the detection
        // and alarm-light icons to unable, even when state is true.
        if (mDeviceDetailInfo != null) {
            // Without a monitor device id the device's own share type is checked; otherwise the
            // bound monitor's share type is checked.
            if (Utils.isEmpty(mDeviceDetailInfo.getMonitorDeviceId())) {
                if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                    mIvSetDetection.setImageResource(isBulbSet ? R.mipmap.icon_set_bulb_unable : R.mipmap.icon_set_detection_unable);
                    mIvLight3.setImageResource(R.mipmap.icon_alarm_light_unable);
                }
            } else {
                if ("notHeld".equals(mDeviceDetailInfo.getBindMonitorShareType())) {
                    mIvSetDetection.setImageResource(isBulbSet ? R.mipmap.icon_set_bulb_unable : R.mipmap.icon_set_detection_unable);
                    mIvLight3.setImageResource(R.mipmap.icon_alarm_light_unable);
                }
            }
        }

        // Recorded last, after all icons reflect the same state.
        isGetSuc = state;
    }

    private boolean supportBulb;//判断设备是否支持灯光设置
    private boolean supportIntelligentLight;//判断设备是否支持是否支持智能补光灯(双补光灯)
    private boolean supportDetectTrack;//判断设备是否支持移动侦测
    private boolean supportSetDetectTrackWatchPoint;//判断设备是否支持设置自动云台跟踪守望位置

    private void startTalkByDoubleDirection() {
        // Talk only starts when both the talk manager and the video view exist.
        if (mTalkManager != null && mFunVideoView != null) {
            mTalkManager.startTalkByDoubleDirection(false, 0);
        }
    }

    private void stopTalkByDoubleDirection() {
        if (mTalkManager != null && mFunVideoView != null) {
            mTalkManager.stopTalkByDoubleDirection();
        }
    }

    private void stopMedia() {
        if (null != mFunVideoView) {
            // Recording is stopped before playback ends. The recording indicator is hidden even
            // when the video view is null.
            mFunVideoView.stopRecordVideo();
            mFunVideoView.stopPlayback();
        }
        mLayoutRecording.setVisibility(View.GONE);
    }

    private void destroyTalk() {
        if (mTalkManager != null) {
            // The talk thread is stopped before the stop command is sent. The press flag is reset
            // even without a talk manager.
            mTalkManager.stopTalkThread();
            mTalkManager.sendStopTalkCommand();
        }
        mIsDoubleTalkPress = false;
    }

    //显示或隐藏系统界面（全屏切换）
    private void showSystemUi(boolean show) {
        if (getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // The FULLSCREEN bit is changed on the copied attributes and written back before the
            // layout-limits flag is changed to match.
            if (show) {
                lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }
    //设备电量在0到2之间时，弹框提示
    @Override
    public void onBatteryLevel(int devType, int code, int level) {
        // Only levels 0 to 2 inclusive raise the warning; negative values are ignored.
        if(level <=2 && level >= 0){
            showToast("设备电量不足");
        }
    }

    private void addTours(View v) {
        // Tour edits are refused while a tour is running. The same guard applies in resetTour and
        // deleteTour.
        if(isTouring) {
            showToast(getString(R.string.stop_tour_first));
            return;
        }
        switch(v.getId()) {
            case R.id.tv_tour_preset1:
                // An unselected preset is added to the tour. An already selected one is a request
                // to turn the camera to that preset.
                if(!mTvTourPreset1.isSelected()) {
                    mPresenter.addTour(PRESETS[0], tourData.Id, calculatePresetIndex(PRESETS[0]));
                } else {
                    mPresenter.turnPreset(PRESETS[0]);
                }
                break;
            case R.id.tv_tour_preset2:
                if(!mTvTourPreset2.isSelected()) {
                    mPresenter.addTour(PRESETS[1], tourData.Id, calculatePresetIndex(PRESETS[1]));
                } else {
                    mPresenter.turnPreset(PRESETS[1]);
                }
                break;
            case R.id.tv_tour_preset3:
                if(!mTvTourPreset3.isSelected()) {
                    mPresenter.addTour(PRESETS[2], tourData.Id, calculatePresetIndex(PRESETS[2]));
                } else {
                    mPresenter.turnPreset(PRESETS[2]);
                }
                break;
        }
    }

    private void resetTour(int presetIndex) {
        if(isTouring) {
            showToast(getString(R.string.stop_tour_first));
            return;
        }
        mPresenter.resetTour(presetIndex, tourData.Id);
    }

    private void deleteTour(int position) {
        if(isTouring) {
            showToast(getString(R.string.stop_tour_first));
            return;
        }
        mPresenter.deleteTour(position, tourData.Id);
    }

    //按预置点编号计算其在巡航列表中的插入位置
    private int calculatePresetIndex(int checkTourId) {
        int position = 0;
        // Returns the index just after the last entry whose Id is smaller than checkTourId, so
        // inserting there keeps an ascending Tour list ascending. Example: Ids [252, 254] and
        // checkTourId 253 give 1; an empty list gives 0. tourData must already be loaded.
        for(int i = 0; i < tourData.Tour.size(); i++) {
            if(checkTourId > tourData.Tour.get(i).Id) {
                position = i+1;
            }
        }
        return position;
    }

    @Override
    public void onLoadTours(PTZTourBean tourBeanList) {
        if(tourBeanList != null)
            this.tourData = tourBeanList;
        updateViewState();
    }

    @Override
    public void onSetWatchPosition() {
        showToast("已设置为守望位置");
    }

    @Override
    public void onTourAdded(int id) {
        TourBean item = new TourBean();
        item.Id = id;
        // The insert index comes from the same rule used when the add was requested, so Tour stays
        // ordered by Id.
        tourData.Tour.add(calculatePresetIndex(id), item);
        updateViewState();
        showToast(getString(R.string.tour_added));
    }

    @Override
    public void onTourDeleted(int position) {
        int index = -1;
        // The argument is matched against each entry's Id, not used as a list index. Only the
        // first match is removed; with no match, nothing is refreshed or shown.
        for(int i = 0; i < tourData.Tour.size(); i++) {
            if(tourData.Tour.get(i).Id == position) {
                index  = i;
                break;
            }
        }
        if(index != -1) {
            tourData.Tour.remove(index);
            updateViewState();
            showToast(getString(R.string.delete_s));
        }
    }

    @Override
    public void onTourReset(int id) {
        updateViewState();
        showToast(getString(R.string.reset_s));
    }

    @Override
    public void onTourStarted() {
        isTouring = true;
        updateViewState();
    }

    @Override
    public void onTourStop() {
        isTouring = false;
        updateViewState();
    }

    @Override
    public void onTourCleared() {
        tourData = new PTZTourBean();
        updateViewState();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        cancelLoadingDialog();
    }

    @Override
    public void onFailed(Message msg, MsgContent msgContent, String errorStr) {
        // A failure only closes the loading dialog and changes no other state.
        cancelLoadingDialog();
    }

    @Override
    public void getDetectTrackSuc(boolean isDetectTrackOn, int mTrackLevel, int detectTrackTimeId) {
        // The human-detect layout is shown for every type except the normal monitor. It is not
        // hidden here for that type.
        if(mFunDevice.getDevType() != FunDevType.EE_DEV_NORMAL_MONITOR) {
            mLayoutHumanDetect.setVisibility(View.VISIBLE);
        }
        mTabSegment.setVisibility(View.VISIBLE);
        mTvBulbSet.setVisibility(View.GONE);
        isBulbSet = false;
        initTabSegment();
        mSwitchButtonTrack.setOn(isDetectTrackOn);
        this.isDetectTrackOn = isDetectTrackOn;
        //智能灯
        mIvIntelligentHeight.setVisibility(mTrackLevel == 2?View.VISIBLE:View.GONE);
        mIvIntelligentMiddle.setVisibility(mTrackLevel == 1?View.VISIBLE:View.GONE);
        mIvIntelligentLow.setVisibility(mTrackLevel == 0?View.VISIBLE:View.GONE);
        //移动侦测时间段
        for (DeviceAlarmTypeInfo typeInfo : mDetectTimeInfos) {
            if(detectTrackTimeId ==  typeInfo.getId()){
                typeInfo.setSelect(true);
                mTvDetectTime.setText(typeInfo.getName());
            }else{
                typeInfo.setSelect(false);
            }
        }
    }

    @Override
    public void getDetectTrackFail() {
        mLayoutHumanDetect.setVisibility(View.GONE);
        // isBulbSet makes changeButtonState show the bulb-setting icon instead of the detection
        // icon.
        isBulbSet = true;
        mTabSegment.setVisibility(View.GONE);
        mTvBulbSet.setVisibility(View.VISIBLE);
        mLayoutDetectTrack.setVisibility(View.GONE);
        mLayoutTour.setVisibility(View.GONE);
        mLayoutLightSet.setVisibility(View.GONE);
        mLayoutBulbSet.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHumanDetectSuc(boolean isHumanDetectOn) {
        mSwitchButtonHuman.setOn(isHumanDetectOn);
        this.isHumanDetectOn = isHumanDetectOn;
    }

    @Override
    public void onSaveDetectTrack(int isDetectTrackOn) {
        this.isDetectTrackOn = isDetectTrackOn==1;
        // Tracking and human detection are shown as exclusive, so a successful tracking save turns
        // the human-detect switch off.
        if(this.isDetectTrackOn) {
            mSwitchButtonHuman.setOn(false);
        }
    }

    @Override
    public void onSaveDetectTrackFail(int isDetectTrackOn) {
        // Restores the switch to the state before the failed save: a request to turn tracking on
        // (1) sets it off, and any other value sets it on.
        mSwitchButtonTrack.setOn(isDetectTrackOn==0);
    }

    @Override
    public void onSaveHumanDetect(boolean isHumanDetectOn) {
        this.isHumanDetectOn = isHumanDetectOn;
        // The reverse rule: turning human detection on turns the tracking switch off.
        if(isHumanDetectOn) mSwitchButtonTrack.setOn(false);
    }

    @Override
    public void onSaveHumanDetectFail(boolean isHumanDetectOn) {
        // Puts the human-detect switch back to the opposite of the value that failed to save.
        mSwitchButtonHuman.setOn(!isHumanDetectOn);
    }

    @Override
    public void getConfigDataSuc(String commandName) {
        if(commandName == null) return;
        switch (commandName) {
            case "SystemFunction": {//查询配置
                SystemFunction systemFunction = (SystemFunction) mFunDevice.getConfig("SystemFunction");
                if (systemFunction != null ) {
                     // This can overwrite a supportBulb value that was set from FishEyePlatform.
                     supportBulb = getSupportFunction(systemFunction, "SupportCameraWhiteLight");
                    supportIntelligentLight = getSupportFunction(systemFunction, "SupportDoubleLightBulb");

                    supportSetDetectTrackWatchPoint = getSupportFunction(systemFunction, "SupportSetDetectTrackWatchPoint");//判断设备是否支持设置自动云台跟踪守望位置
                    supportDetectTrack = getSupportFunction(systemFunction, "SupportDetectTrack");//判断设备是否支持移动侦测
                    Log.e(TAG, "getConfigDataSuc: supportSetDetectTrackWatchPoint=" + supportSetDetectTrackWatchPoint + "   supportDetectTrack=" + supportDetectTrack);
                    Log.e(TAG, "getConfigDataSuc: supportBulb=" + supportBulb + "   supportIntelligentLight=" + supportIntelligentLight);
                }
                if (supportBulb) {
                    // The white-light reply sets the bulb type to SMART_FISH_EYE_BULB and
                    // refreshes the view.
                    mPresenter.getConfigData("Camera.WhiteLight");
                }
            }
            break;
            //获取是否支持孔位灯
            case "FishEyePlatform":{
                FishEyePlatform fishEyeCfg  = (FishEyePlatform) mFunDevice.getConfig("FishEyePlatform");
                if(fishEyeCfg!=null){
                    if (fishEyeCfg.LedAbility==1){ //是否可以开启/关闭 LED 灯
                        // supportBulb is only ever set to true here. If it is already true from
                        // SystemFunction, Camera.FishEye is requested even when LedAbility is not
                        // 1.
                        supportBulb = true;
                    }
                }
                if(supportBulb){
                    mPresenter.getConfigData("Camera.FishEye");
                }
            }
            break;
            //设置孔位灯设备类型
            case "Camera.FishEye":
                DeviceBulbType = CameraBulbType.NORMAL_FISH_EYE_BULB;
                refreshView();
                break;
            case "Camera.WhiteLight":
                DeviceBulbType = CameraBulbType.SMART_FISH_EYE_BULB;
                refreshView();
                break;
            case "Camera.Param":{
                CameraParam cameraParam  = (CameraParam) mFunDevice.getConfig("Camera.Param");
                if(null != cameraParam) {
                    // The value arrives as a hex string. 2 checks the third button, 1 the second,
                    // and anything else the first. A missing config leaves the group unchanged.
                    int DayNightColor = MyUtils.getIntFromHex(cameraParam.DayNightColor);
                    if (DayNightColor == 2) {
                        RadioButton rb_bulb_color = (RadioButton) mRadioGroupBulbColor.findViewById(R.id.rb_bulb_color3);
                        rb_bulb_color.setChecked(true);
                    } else if (DayNightColor == 1) {
                        RadioButton rb_bulb_color = (RadioButton) mRadioGroupBulbColor.findViewById(R.id.rb_bulb_color2);
                        rb_bulb_color.setChecked(true);
                    }else{
                        RadioButton rb_bulb_color = (RadioButton) mRadioGroupBulbColor.findViewById(R.id.rb_bulb_color1);
                        rb_bulb_color.setChecked(true);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
