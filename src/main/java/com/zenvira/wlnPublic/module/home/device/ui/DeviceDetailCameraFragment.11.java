package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.config.CameraFishEye;
import com.lib.funsdk.support.config.CameraWhiteLight;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import java.util.List;

public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View,
        OnFunDeviceOptListener , MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, FunVideoView.OnControlListener,OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener{
        @BindView(R.id.top_bar)
        ConstraintLayout mTopBar;
        @BindView(R.id.funVideoView)
        FunVideoView mFunVideoView;
        @BindView(R.id.layout_stream_select)
        LinearLayout mLayoutStreamSelect;
        @BindView(R.id.tabSegment)
        QMUITabSegment mTabSegment;
        @BindView(R.id.layout_tour)
        ConstraintLayout mLayoutTour;
        @BindView(R.id.tv_tour_preset1)
        TextView mTvTourPreset1;
        @BindView(R.id.tv_tour_preset2)
        TextView mTvTourPreset2;
        @BindView(R.id.tv_tour_preset3)
        TextView mTvTourPreset3;
        @BindView(R.id.btn_start_tour)
        QMUIRoundButton mBtnStartTour;

        @BindView(R.id.layout_function2_detail1)
        ConstraintLayout mLayoutFunctionDetail1;
        @BindView(R.id.tv_set_detection)
        TextView mTvSetDetection;

        @BindView(R.id.layout_function2_detail2)
        ConstraintLayout mLayoutFunctionDetail2;
        @BindView(R.id.layout_bulb_time)
        ConstraintLayout mLayoutBulbTime;
        @BindView(R.id.layout_bulb_duty)
        ConstraintLayout mLayoutBulbDuty;
        @BindView(R.id.layout_bulb_set)
        ConstraintLayout mLayoutBulbSet;
        @BindView(R.id.layout_detect_track)
        ConstraintLayout mLayoutDetectTrack;
        @BindView(R.id.layout_human_detect)
        ConstraintLayout mLayoutHumanDetect;
        @BindView(R.id.layout_light_set)
        ConstraintLayout mLayoutLightSet;

        @BindView(R.id.rockerView)
        RockerView mRockerView;
        @BindView(R.id.iv_voice)
        ImageView mIvVoice;
        @BindView(R.id.iv_light)
        ImageView mIvLight;
        @BindView(R.id.iv_light_full)
        ImageView mIvLightFull;
        @BindView(R.id.iv_light_level_height)
        ImageView mIvLightHeight;
        @BindView(R.id.iv_light_level_low)
        ImageView mIvLightLow;
        @BindView(R.id.iv_light_level_middle)
        ImageView mIvLightMiddle;

        @BindView(R.id.rg_bulb_switch)
        RadioGroup mRadioGroupBulbSwitch;
        @BindView(R.id.rg_light_mode)
        RadioGroup mRadioGroupLightMode;
        @BindView(R.id.seekBar_bulb_duty)
        SeekBar mSeekBarBulbDuty;

        @BindView(R.id.tv_bulb_close_time)
        TextView mTvBulbCloseTime;
        @BindView(R.id.tv_bulb_open_time)
        TextView mTvBulbOpenTime;
        @BindView(R.id.tv_bulb_set)
        TextView mTvBulbSet;
        @BindView(R.id.tv_light3)
        TextView mTvLight3;
        @BindView(R.id.tv_light_time)
        TextView mTvLightTime;

        private DeviceDetailInfo mDeviceDetailInfo;
        private FunDevice mFunDevice;
        private boolean isTouring;
        private PTZTourBean tourData;
        private CameraBulbType DeviceBulbType;
        private String openTime;
        private String closeTime;
        private boolean isBulb;
        private boolean isBulbSet;
        private boolean isGetSuc;
        private boolean isHideRocker;
        private List<DeviceAlarmTypeInfo> mLightTimeInfos;
        private boolean supportBulb;
        private boolean supportDetectTrack;
        private boolean supportIntelligentLight;
        private boolean supportSetDetectTrackWatchPoint;
        /**
         * PRESETS[0..2] map to mTvTourPreset1..3 in updateViewState.
         */
        public static final int[] PRESETS = new int[]{0xFC, 0xFD, 0xFE};//预制 252 253 254

        @Override
        public boolean isActive() {
                return true;
        }

        @Override
        protected boolean canDragBack(Context mContext, int mDownX, int mDownY) {
                return false;
        }

        @Override
        public int getContextViewId() {
                return R.layout.fragment_device_detail_camera;
        }




        @Override
        public void onRegister(boolean online) {

        }

        @Override
        public void onSleepResult(boolean sleepSuccess, FunDevStatus status) {

        }

        @Override
        public void onDeviceGetConfigSuccess(FunDevice device, String configName, int seq) {

        }

        @Override
        public void onDeviceSetConfigSuccess(FunDevice device, String configName) {

        }

        @Override
        public void onDeviceSetConfigFailed(FunDevice device, String configName, Integer errorId) {

        }

        @Override
        public void onDeviceOptionSuccess(FunDevice device, String option) {

        }

        @Override
        public void onDeviceOptionFailed(FunDevice device, String option, Integer errorId) {

        }

        @Override
        public void onDeviceFileListGetFailed(FunDevice device) {

        }

        @Override
        public void onDeviceFileListChanged(FunDevice device, H264_DVR_FILE_DATA[] files) {

        }

        @Override
        public void onDeviceFileListChanged(FunDevice device) {

        }

        @Override
        public void onDeviceChangeInfoFailed(FunDevice device, Integer errorId) {

        }

        @Override
        public void onDeviceChangeInfoSuccess(FunDevice device) {

        }

        /**
         * The normal type reads "Camera.FishEye" with an integer WorkMode. The smart type reads
         * "Camera.WhiteLight" with a string WorkMode.
         */
        enum CameraBulbType {
                NORMAL_FISH_EYE_BULB, SMART_FISH_EYE_BULB
        }

        /**
         * Rebuilds the bulb or light UI from the config cached on mFunDevice. It does nothing
         * unless supportBulb is set. If the config for the current bulb type is null, every view
         * is left as it was. isBulb, isBulbSet and isHideRocker are only ever set to true here and
         * never cleared.
         */
        private void refreshView() {
                if (!supportBulb) return;
                if (DeviceBulbType == CameraBulbType.NORMAL_FISH_EYE_BULB) {
                        // getConfig returns null until this config has been loaded, and then the
                        // whole bulb block is skipped.
                        CameraFishEye cameraFishEye = ((CameraFishEye) mFunDevice.getConfig("Camera.FishEye"));
                        if (null != cameraFishEye) {
                                isBulb = true;
                                isBulbSet = true;
                                isHideRocker = true;
                                mIvVoice.setVisibility(View.GONE);
                                mIvLight.setVisibility(View.VISIBLE);//开关
                                mRockerView.setVisibility(View.GONE);
                                // The rocker is hidden, so the video view's control callbacks into
                                // this fragment are detached as well.
                                mFunVideoView.setOnControlListener(null);
                                mTvSetDetection.setText("灯泡设置");
                                mTvLight3.setText("灯泡设置");
                                if (null != mDeviceDetailInfo) {
                                        // The detail panels are swapped only when the channel
                                        // count string is exactly "998". Comparing from the
                                        // literal keeps a null channel count false.
                                        if ("998".equals(mDeviceDetailInfo.getChannelNums())) {
                                                mLayoutFunctionDetail1.setVisibility(View.GONE);
                                                mLayoutFunctionDetail2.setVisibility(View.VISIBLE);
                                        }
                                }
                                // WorkMode 1 checks switch1, shows the duty row and hides the time
                                // row. 0 checks switch3 and shows both rows. 2 checks switch2 and
                                // hides both rows. Any other value leaves the radio group, rows
                                // and icons unchanged.
                                if (1 == cameraFishEye.WorkMode) {
                                        RadioButton radioButton1 = mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch1);
                                        radioButton1.setChecked(true);
                                        mLayoutBulbTime.setVisibility(View.GONE);
                                        mLayoutBulbDuty.setVisibility(View.VISIBLE);
                                        mIvLight.setImageResource(R.mipmap.icon_device_camera_light_selector);
                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_selector_full);
                                } else if (0 == cameraFishEye.WorkMode) {
                                        RadioButton radioButton3 = mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch3);
                                        radioButton3.setChecked(true);
                                        mLayoutBulbTime.setVisibility(View.VISIBLE);
                                        mLayoutBulbDuty.setVisibility(View.VISIBLE);
                                        // When isGetSuc is false, the light icon shows the unable
                                        // image instead of the normal one.
                                        mIvLight.setImageResource(isGetSuc?R.mipmap.icon_device_camera_light_normal : R.mipmap.icon_device_camera_light_unable);
                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_normal_full);
                                } else if (2 == cameraFishEye.WorkMode) {
                                        RadioButton radioButton2 = mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch2);
                                        radioButton2.setChecked(true);
                                        mLayoutBulbTime.setVisibility(View.GONE);
                                        mLayoutBulbDuty.setVisibility(View.GONE);
                                        mIvLight.setImageResource(isGetSuc?R.mipmap.icon_device_camera_light_normal : R.mipmap.icon_device_camera_light_unable);
                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_normal_full);
                                }

                                // Zero-padded HH:mm. For example, SHour 7 and SMinute 5 give
                                // "07:05". The times are refreshed whatever WorkMode is.
                                openTime = String.format("%02d", cameraFishEye.mLightOnSec.SHour) + ":" + String.format("%02d", cameraFishEye.mLightOnSec.SMinute);
                                closeTime = String.format("%02d", cameraFishEye.mLightOnSec.EHour) + ":" + String.format("%02d", cameraFishEye.mLightOnSec.EMinute);
                                mTvBulbOpenTime.setText(openTime);
                                mTvBulbCloseTime.setText(closeTime);
                                // SeekBar clamps the progress to its own range, so a Duty outside
                                // it shows at the nearest end.
                                mSeekBarBulbDuty.setProgress(cameraFishEye.Duty);
                        }
                }
                // This is a separate if, but the bulb types are exclusive, so at most one of the
                // two blocks runs.
                if (DeviceBulbType == CameraBulbType.SMART_FISH_EYE_BULB) {
                        CameraWhiteLight cameraWhiteLight = ((CameraWhiteLight) mFunDevice.getConfig("Camera.WhiteLight"));
                        if (null != cameraWhiteLight) {
                                // The light-mode and level widgets are filled directly only when
                                // detect track and watch points are both supported. Otherwise the
                                // code falls back to the bulb UI or the light-set layout.
                                if (supportDetectTrack && supportSetDetectTrackWatchPoint) {
                                        //灯光模式
                                        if ("Close".equals(cameraWhiteLight.WorkMode)) {
                                                RadioButton radioButton1 = mRadioGroupLightMode.findViewById(R.id.rb_light_mode1);
                                                radioButton1.setChecked(true);
                                        } else if ("Auto".equals(cameraWhiteLight.WorkMode)) {
                                                RadioButton radioButton2 = mRadioGroupLightMode.findViewById(R.id.rb_light_mode2);
                                                radioButton2.setChecked(true);
                                        } else {
                                                RadioButton radioButton3 = mRadioGroupLightMode.findViewById(R.id.rb_light_mode3);
                                                radioButton3.setChecked(true);
                                        }
                                        // Only levels 5, 3 and 1 have an indicator, and exactly
                                        // one shows. Any other level hides all three.
                                        int level = cameraWhiteLight.moveTrigLight.Level;
                                        mIvLightHeight.setVisibility(level == 5 ? View.VISIBLE : View.GONE);
                                        mIvLightMiddle.setVisibility(level == 3 ? View.VISIBLE : View.GONE);
                                        mIvLightLow.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
                                        int duration = cameraWhiteLight.moveTrigLight.Duration;
                                        // mLightTimeInfos must be set before this runs. Every
                                        // entry whose id equals the duration is selected and names
                                        // mTvLightTime; if two share an id, the last one's name
                                        // wins. If none matches, all are deselected and
                                        // mTvLightTime keeps its old text.
                                        for (DeviceAlarmTypeInfo deviceAlarmTypeInfo : mLightTimeInfos) {
                                                if (duration == deviceAlarmTypeInfo.getId()) {
                                                        deviceAlarmTypeInfo.setSelect(true);
                                                        mTvLightTime.setText(deviceAlarmTypeInfo.getName());
                                                } else {
                                                        deviceAlarmTypeInfo.setSelect(false);
                                                }
                                        }
                                        mLayoutFunctionDetail1.setVisibility(View.VISIBLE);
                                        mLayoutFunctionDetail2.setVisibility(View.GONE);
                                } else {
                                        //没有设置观察位，且支持灯泡，默认灯泡
                                        if (supportBulb && supportIntelligentLight) {
                                                isBulb = true;
                                                isHideRocker = true;
                                                mIvVoice.setVisibility(View.GONE);
                                                mIvLight.setVisibility(View.VISIBLE);//开关
                                                mRockerView.setVisibility(View.GONE);
                                                mFunVideoView.setOnControlListener(null);
                                                mTvSetDetection.setText("灯泡设置");
                                                mTvLight3.setText("灯泡设置");
                                                if (null != mDeviceDetailInfo) {
                                                        if ("998".equals(mDeviceDetailInfo.getChannelNums())) {
                                                                mLayoutFunctionDetail1.setVisibility(View.GONE);
                                                                mLayoutFunctionDetail2.setVisibility(View.VISIBLE);
                                                        }
                                                }
                                                // Only "KeepOpen" shows the lit icon. Every other
                                                // mode shows normal or unable, depending on
                                                // isGetSuc.
                                                if ("KeepOpen".equals(cameraWhiteLight.WorkMode)) {
                                                        mIvLight.setImageResource(R.mipmap.icon_device_camera_light_selector);
                                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_selector_full);
                                                } else {
                                                        mIvLight.setImageResource(isGetSuc?R.mipmap.icon_device_camera_light_normal : R.mipmap.icon_device_camera_light_unable);
                                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_normal_full);
                                                }
                                        } else {
                                                // With no bulb mode, the tabs, tour, detect-track
                                                // and bulb-set layouts are hidden and the light-set
                                                // layout is shown.
                                                isHideRocker = true;
                                                mRockerView.setVisibility(View.GONE);
                                                mFunVideoView.setOnControlListener(null);
                                                mTabSegment.setVisibility(View.GONE);
                                                mTvBulbSet.setVisibility(View.VISIBLE);
                                                mLayoutDetectTrack.setVisibility(View.GONE);
                                                mLayoutTour.setVisibility(View.GONE);
                                                mLayoutLightSet.setVisibility(View.VISIBLE);
                                                mLayoutBulbSet.setVisibility(View.GONE);
                                                // The human-detect layout is shown only for device
                                                // types other than a normal monitor. It is never
                                                // hidden here.
                                                if (mFunDevice.getDevType() != FunDevType.EE_DEV_NORMAL_MONITOR) {
                                                        mLayoutHumanDetect.setVisibility(View.VISIBLE);
                                                }
                                                mTvSetDetection.setText("灯光设置");
                                                mTvLight3.setText("灯光设置");
                                                mTvBulbSet.setText("灯光设置");
                                                if (null != mDeviceDetailInfo) {
                                                        if ("998".equals(mDeviceDetailInfo.getChannelNums())) {
                                                                // Same "998" channel check as in the bulb paths.
                                                                mLayoutFunctionDetail1.setVisibility(View.GONE);
                                                                mLayoutFunctionDetail2.setVisibility(View.VISIBLE);
                                                        }
                                                }
                                                //灯光模式
                                                if ("Close".equals(cameraWhiteLight.WorkMode)) {
                                                        RadioButton radioButton1 = mRadioGroupLightMode.findViewById(R.id.rb_light_mode1);
                                                        radioButton1.setChecked(true);
                                                } else if ("Auto".equals(cameraWhiteLight.WorkMode)) {
                                                        RadioButton radioButton2 = mRadioGroupLightMode.findViewById(R.id.rb_light_mode2);
                                                        radioButton2.setChecked(true);
                                                } else {
                                                        RadioButton radioButton3 = mRadioGroupLightMode.findViewById(R.id.rb_light_mode3);
                                                        radioButton3.setChecked(true);
                                                }
                                                // Same level and duration rules as the watch-point
                                                // branch above.
                                                int level = cameraWhiteLight.moveTrigLight.Level;
                                                mIvLightHeight.setVisibility(level == 5 ? View.VISIBLE : View.GONE);
                                                mIvLightMiddle.setVisibility(level == 3 ? View.VISIBLE : View.GONE);
                                                mIvLightLow.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
                                                int duration = cameraWhiteLight.moveTrigLight.Duration;
                                                for (DeviceAlarmTypeInfo deviceAlarmTypeInfo : mLightTimeInfos) {
                                                        if (duration == deviceAlarmTypeInfo.getId()) {
                                                                deviceAlarmTypeInfo.setSelect(true);
                                                                mTvLightTime.setText(deviceAlarmTypeInfo.getName());
                                                        } else {
                                                                deviceAlarmTypeInfo.setSelect(false);
                                                        }
                                                }
                                        }
                                }

                        }
                }
        }

    /**
     * 判断OtherFunction中是否支持指定功能
     */
    private boolean getSupportFunction(SystemFunction systemFunction, String attrName) {
        List<SystemFunction.FunctionAttr> list = systemFunction.getFunctionAttrs();
        for (SystemFunction.FunctionAttr functionAttr : list) {
            if (functionAttr.name.equals("OtherFunction")) {
                for (SystemFunction.FunctionItem functionItem : functionAttr.funcs) {
                    if (functionItem.attrName.equals(attrName)) {
                        return functionItem.isSupport;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 更新巡航预置点状态
     */
    private void updateViewState() {

        mTvTourPreset1.setSelected(false);
        mTvTourPreset2.setSelected(false);
        mTvTourPreset3.setSelected(false);
        mTvTourPreset1.setBackgroundResource(R.drawable.bg_d5_solid_r4);
        mTvTourPreset2.setBackgroundResource(R.drawable.bg_d5_solid_r4);
        mTvTourPreset3.setBackgroundResource(R.drawable.bg_d5_solid_r4);
        if (null != tourData && null != tourData.Tour) {
            for (int i = 0; i < tourData.Tour.size(); i++) {
                int presetId = tourData.Tour.get(i).Id;
                if (presetId == PRESETS[0]) {
                    mTvTourPreset1.setSelected(true);
                    mTvTourPreset1.setBackgroundResource(R.drawable.bg_app_solid_r4);
                } else if (presetId == PRESETS[1]) {
                    mTvTourPreset2.setSelected(true);
                    mTvTourPreset2.setBackgroundResource(R.drawable.bg_app_solid_r4);
                } else if (presetId == PRESETS[2]) {
                    mTvTourPreset3.setSelected(true);
                    mTvTourPreset3.setBackgroundResource(R.drawable.bg_app_solid_r4);
                }
            }
        }
        // Touring can start only when all three presets are in the tour. For example, a tour with
        // ids 252 and 254 leaves the button disabled.
        mBtnStartTour.setEnabled(mTvTourPreset1.isSelected() && mTvTourPreset2.isSelected() && mTvTourPreset3.isSelected());
        // The label follows isTouring, whether or not the button is enabled.
        mBtnStartTour.setText(isTouring?"结束巡航":"开始巡航");
    }
    private class OnVideoViewTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                        // On finger up, each touch steps through the states. An open stream
                        // selector is closed first; otherwise a visible top bar hides the
                        // controls, and a hidden one shows them.
                        if (mLayoutStreamSelect.getVisibility() == View.VISIBLE){
                                hideLayoutStreamSelect();
                        }else if (mTopBar.getVisibility() == View.VISIBLE){
                                hideVideoControlBar();
                        }else {
                                showVideoControlBar();
                        }
                        break;
            }
            // Returning false leaves the event unconsumed, so the video view still gets it.
            return false;
        }
    }

        @Override
        public void getHumanDetectFail() {

        }

}
