/*
 * Shows one device's detail, choosing panels by the detail's channel string and by whether a
 * monitor camera is bound: "998" makes the device the camera, "103" and "104" select white and
 * colour light lists, "4", "0", "1004" and "11" select channel, door, auto-door and curtain
 * panels, and other values a single switch. initView wires listeners and requests detail;
 * getDeviceDetailSuc lays out panels and, for camera cases, builds, wakes or logs in a FunDevice.
 * Player and login callbacks swap overlays and set isGetSuc, which gates media actions. Pushed
 * RxBus events update mDeviceDetailInfo, so each toggle sends the opposite of the latest state.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.config.CameraFishEye;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.config.CameraWhiteLight;
import com.lib.funsdk.support.config.FishEyePlatform;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.utils.MyUtils;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.api.result.entity.TourBean;
import com.zenvira.wlnPublic.api.result.entity.WsUpdateInfo;
import com.zenvira.wlnPublic.api.result.entity.WsWlnInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomFunctionDesDialog;
import com.zenvira.wlnPublic.dialog.BottomSelectAlarmDialog;
import com.zenvira.wlnPublic.dialog.BottomSelectLightSceneDialog;
import com.zenvira.wlnPublic.dialog.BottomSelectStreamDialog;
import com.zenvira.wlnPublic.dialog.BottomTimePickerDialog;
import com.zenvira.wlnPublic.dialog.BottomTourPresetDialog;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAutoDoorAdapter;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceLightAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListActivity;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListFragment;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.FileUtils;
import com.zenvira.wlnPublic.util.NetSpeed;
import com.zenvira.wlnPublic.util.NetSpeedTimer;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.ColorPickerView;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
/**
 * Camera detail screen: view bindings and state that drive the device's camera,
 * light, curtain, door and bulb controls.
 * <p>
 * Detail screen for a camera device. It also carries the pan-tilt rocker, light, bulb, curtain and
 * tour-preset controls, and receives FunSDK device, wake-up and battery callbacks plus MediaPlayer
 * errors and info.
 * <p>
 * Camera device detail screen that also drives the light controls and the auto-door switches. It
 * receives FunSDK device, wake-up and battery callbacks and the video view's player events.
 * <p>
 * Detail screen that pairs a camera live view with device controls. It receives player,
 * device-operation, wake-up and battery callbacks through the interfaces it implements.
 * <p>
 * Screen for one device's detail: camera preview and controls, curtain position, and white or
 * colour light lists. Views are chosen by the channel string and by whether a monitor camera is
 * bound.
 * <p>
 * Screen for one device's detail. It implements the presenter's View contract and several
 * device-SDK and media-player callbacks. The layout state is rebuilt from mDeviceDetailInfo.
 */
@SuppressWarnings("ALL")
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View,OnFunDeviceOptListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener , FunVideoView.OnControlListener, OnFunDeviceWakeUpListener
        , OnFunDevBatteryLevelListener {


    /**
     * ButterKnife assigns these fields when the fragment binds its layout, so they are null before
     * that. They cannot be private, because the generated binder writes them directly. A required
     * id missing from the layout makes binding throw.
     */
    //监控
    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    /**
     * Video window whose height changes with orientation: showAsLandscape sets it to MATCH_PARENT
     * and showAsPortrait to 270 dp. Only this view's layout params change, so the rest of the page
     * keeps its own constraints.
     */
    @BindView(R.id.layoutPlayWnd)
    ConstraintLayout mLayoutVideoWnd;
    @BindView(R.id.layout_camera)
    ConstraintLayout mLayoutCamera;
    /**
     * Loading, error, offline-camera and sleep overlays share the video area. onDeviceState and
     * the login callbacks set all four at once, while onInfo, onError and the retry button set
     * only some of them, so a new state change should set every overlay it depends on.
     */
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    /**
     * Shown while a recording runs, with the elapsed time in mTvRecordTime. tryToRecord shows and
     * hides it, and stopMedia and changeButtonState also hide it, so losing playback always clears
     * the recording marker.
     */
    @BindView(R.id.layout_recording)
    LinearLayout mLayoutRecording;
    /**
     * Filled from mHandler's message handling. NetSpeedTimer is handed that handler in
     * initNewWork, so its messages reach handleMessage.
     */
    @BindView(R.id.tv_internetSpeed)
    TextView mTvInternetSpeed;
    @BindView(R.id.layout_error)
    RelativeLayout mLayoutError;
    /**
     * Device control section under the video. It is visible for a bound monitor on a channel other
     * than "998", and hidden for "998" and in landscape.
     */
    @BindView(R.id.layout_device)
    ScrollView mLayoutDevice;
    /**
     * Tour panel, shown by the second tab of mTabSegment in tabSelected and hidden by
     * getDetectTrackFail and by refreshView's light-settings branch.
     */
    @BindView(R.id.layout_tour)
    ConstraintLayout mLayoutTour;
    /**
     * Function row under the video; showAsLandscape hides it and showAsPortrait shows it again.
     */
    @BindView(R.id.layout_function)
    ConstraintLayout mLayoutFunction;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The four arrows mark the active pan-tilt direction. onControl hides all four and then shows
     * at most the one for the reported direction.
     */
    @BindView(R.id.iv_camera_arrow_up)
    ImageView mIvCameraArrowUp;
    @BindView(R.id.iv_camera_arrow_down)
    ImageView mIvCameraArrowDown;
    @BindView(R.id.iv_camera_arrow_left)
    ImageView mIvCameraArrowLeft;
    @BindView(R.id.iv_camera_arrow_right)
    ImageView mIvCameraArrowRight;
    /**
     * Checking a stream button from code runs the listener set in initView as well.
     * switchMediaStreamToMain and switchMediaStreamToSecondary return early when the stream
     * already has the target type, which ends that second call.
     */
    @BindView(R.id.rg_stream)
    RadioGroup mRadioGroupStream;
    @BindView(R.id.layout_capture)
    RelativeLayout mLayoutCapture;
    /**
     * Slide-in stream chooser used in landscape. While it is visible, a tap on the video closes it
     * instead of toggling the control bar.
     */
    @BindView(R.id.layout_stream_select)
    LinearLayout mLayoutStreamSelect;
    @BindView(R.id.tv_recordTime)
    TextView mTvRecordTime;
    /**
     * Curtain position slider. A value of 0 draws the open top image and 100 the closed one, and
     * only releasing a drag sends the value to the device.
     */
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    /**
     * A preset view is selected exactly when updateViewState finds its preset number in
     * tourData.Tour. That flag decides whether a tap adds the preset or turns the camera to it,
     * and whether a long press opens the reset and delete sheet.
     */
    @BindView(R.id.tv_tour_preset1)
    TextView mTvTourPreset1;
    @BindView(R.id.tv_tour_preset2)
    TextView mTvTourPreset2;
    @BindView(R.id.tv_tour_preset3)
    TextView mTvTourPreset3;
    /**
     * Offline cover for the device controls, set by initDeviceOtherLayout, initDeviceLightLayout
     * and changeOnlineStatus from the online flag.
     */
    @BindView(R.id.layout_offline_device)
    RelativeLayout mLayoutOfflineDevice;
    /**
     * Offline cover for the video. onDeviceState shows it for an offline status and
     * onDeviceLoginFailed for error -11307; the retry button, buffering and onError hide it.
     */
    @BindView(R.id.layout_offline_camera)
    RelativeLayout mLayoutOfflineCamera;
    /**
     * Shown for a sleeping device. Tapping it asks the SDK to wake the device unless its status
     * says it cannot wake up or is offline.
     */
    @BindView(R.id.layout_sleep)
    ConstraintLayout mLayoutSleep;
    /**
     * Channel icons map to outlets 0 to 3 in order. updateSuc, initDeviceOtherLayout and the click
     * handler all rely on that mapping, so reordering these views means changing all three.
     */
    @BindView(R.id.iv_channel1)
    ImageView mIvChannel1;
    /**
     * Door open, pause and close buttons. Each shows its pressed image for 500 ms after a command
     * is sent, and none sends while the child lock is on.
     */
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_channel2)
    ImageView mIvChannel2;
    @BindView(R.id.iv_channel3)
    ImageView mIvChannel3;
    @BindView(R.id.iv_channel4)
    ImageView mIvChannel4;
    @BindView(R.id.tv_channel1)
    TextView mTvChannel1;
    @BindView(R.id.tv_channel2)
    TextView mTvChannel2;
    @BindView(R.id.tv_channel3)
    TextView mTvChannel3;
    @BindView(R.id.tv_channel4)
    TextView mTvChannel4;
    @BindView(R.id.layout_device_channel)
    ConstraintLayout mLayoutDeviceChannel;
    @BindView(R.id.layout_device_curtain)
    ConstraintLayout mLayoutDeviceCurtain;
    @BindView(R.id.layout_device_door)
    ConstraintLayout mLayoutDeviceDoor;
    /**
     * Curtain percentage text, kept equal to both seek bars by the seek bar listeners and by
     * changeCurtainStatus.
     */
    @BindView(R.id.tv_curtain_progress)
    TextView mTvCurtainProgress;
    @BindView(R.id.iv_curtain_top)
    ImageView mIvCurtainTop;
    @BindView(R.id.iv_bottom)
    ImageView mIvBottom;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    /**
     * Unread alarm badges. updateUnreadEvent writes all three from one stored count, so they
     * always show the same value.
     */
    @BindView(R.id.tv_unread_event)
    TextView mTvUnreadEvent;
    @BindView(R.id.tv_unread_event2)
    TextView mTvUnreadEvent2;
    @BindView(R.id.tv_unread_event3)
    TextView mTvUnreadEvent3;
    /**
     * Enabled only when all three presets are in the tour, as decided in updateViewState; its
     * label follows isTouring.
     */
    @BindView(R.id.btn_start_tour)
    QMUIRoundButton mBtnStartTour;
    @BindView(R.id.iv_fullScreen)
    ImageView mIvFullScreen;
    /**
     * Human-detect row. It is hidden for EE_DEV_NORMAL_MONITOR devices and when the detect-track
     * settings can't be read.
     */
    @BindView(R.id.layout_human_detect)
    ConstraintLayout mLayoutHumanDetect;
    /**
     * Turning this on while detect tracking is on asks for confirmation first. The human-detect
     * and detect-track switches are not left both on after a successful save.
     */
    @BindView(R.id.switch_human_detect)
    UISwitchButton mSwitchButtonHuman;
    @BindView(R.id.tv_set_detection)
    TextView mTvSetDetection;
    @BindView(R.id.iv_set_detection)
    ImageView mIvSetDetection;
    @BindView(R.id.line_detection)
    View mLineDetection;
    @BindView(R.id.layout_set_detection)
    ConstraintLayout mLayoutSetDetection;
    /**
     * Sensitivity check marks; only one is visible, and the chosen one matches the value 0, 1 or 2
     * sent to the presenter and read back as mTrackLevel.
     */
    @BindView(R.id.iv_intelligent_level_low)
    ImageView mIvIntelligentLow;
    @BindView(R.id.iv_intelligent_level_middle)
    ImageView mIvIntelligentMiddle;
    @BindView(R.id.iv_intelligent_level_height)
    ImageView mIvIntelligentHeight;
    @BindView(R.id.layout_function2)
    ConstraintLayout mLayoutFunction2;
    @BindView(R.id.layout_light_detail)
    ConstraintLayout mLayoutLightDetail;
    @BindView(R.id.layout_light_set)
    ConstraintLayout mLayoutLightSet;
    /**
     * Light trigger level check marks, using the values 1, 3 and 5 instead of 0 to 2.
     */
    @BindView(R.id.iv_light_level_low)
    ImageView mIvLightLow;
    @BindView(R.id.iv_light_level_middle)
    ImageView mIvLightMiddle;
    @BindView(R.id.iv_light_level_height)
    ImageView mIvLightHeight;
    /**
     * Auto-door mode text. "lock" shows the lock string and any other mode the click string, the
     * same rule the outlet tap uses to choose its command.
     */
    @BindView(R.id.tv_auto_door_mode)
    TextView mTvAutoDoorMode;
    @BindView(R.id.tv_light_time)
    TextView mTvLightTime;
    /**
     * Light mode choices Close, Auto and Intelligent. Only Intelligent shows mLayoutLightDetail.
     */
    @BindView(R.id.rg_light_mode)
    RadioGroup mRadioGroupLightMode;
    /**
     * Bulb colour choices, mapped to presenter values 0, 1 and 2; getConfigDataSuc checks one of
     * them from Camera.Param.
     */
    @BindView(R.id.rg_bulb_color)
    RadioGroup mRadioGroupBulbColor;
    @BindView(R.id.tv_bulb_set)
    TextView mTvBulbSet;
    /**
     * Light preview. It is tinted by colour temperature or RGB, faded by brightness, and swapped
     * with mIvDeviceLightClose when the light is off or offline.
     */
    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;
    @BindView(R.id.iv_device_light_close)
    ImageView mIvDeviceLightClose;
    @BindView(R.id.layout_light_control_color)
    ConstraintLayout mLayoutLightControlColor;
    /**
     * Colour wheel; its changes are sent only on channel "104".
     */
    @BindView(R.id.color_pickerView)
    ColorPickerView mColorPickerView;
    @BindView(R.id.iv_light3)
    ImageView mIvLight3;
    @BindView(R.id.tv_light3)
    TextView mTvLight3;
    @BindView(R.id.layout_light_control_alpha)
    ConstraintLayout mLayoutLightControlAlpha;
    /**
     * Brightness slider. Dragging sends each step, and releasing sends the final value again.
     */
    @BindView(R.id.seek_bar_light_alpha)
    SeekBar mSeekBarLightAlpha;
    @BindView(R.id.tv_light_alpha_percent)
    TextView mTvLightAlphaPercent;
    /**
     * Landscape copies of the player buttons. showVideoControlBar, showAsLandscape and
     * showAsPortrait decide their visibility by orientation.
     */
    @BindView(R.id.iv_light_full)
    ImageView mIvLightFull;
    @BindView(R.id.iv_voice_full)
    ImageView mIvVoiceFull;
    @BindView(R.id.iv_shot_full)
    ImageView mIvShotFull;
    @BindView(R.id.iv_record_full)
    ImageView mIvRecordFull;
    @BindView(R.id.tv_stream_full)
    TextView mTvStreamFull;
    @BindView(R.id.layout_light_control_temp)
    ConstraintLayout mLayoutLightControlTemp;
    /**
     * Colour temperature slider. Progress is the offset above 2700, so a progress of 1300 means
     * 4000.
     */
    @BindView(R.id.seek_bar_light_temp)
    SeekBar mSeekBarLightTemp;
    /**
     * Sound toggle. playRealMedia always resets it to the closed image and mutes the stream.
     */
    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    /**
     * Screenshot thumbnail inside mLayoutCapture, shown for two seconds after a capture.
     */
    @BindView(R.id.iv_capture)
    ImageView mIvCapture;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    /**
     * Pan-tilt joystick. It is hidden in landscape, for bulb devices through isHideRocker, for
     * EE_DEV_IDR monitors and in the bound layout of channels other than "998".
     */
    @BindView(R.id.rockerView)
    RockerView mRockerView;
    @BindView(R.id.layout_detect_track)
    ConstraintLayout mLayoutDetectTrack;
    /**
     * Detect-track switch. Turning it on while human detection is on asks for confirmation first.
     */
    @BindView(R.id.switch_detect_track)
    UISwitchButton mSwitchButtonTrack;
    @BindView(R.id.tv_detect_track_time)
    TextView mTvDetectTime;
    //自动门
    @BindView(R.id.list_auto_door)
    RecyclerView mListAutoDoor;
    /**
     * The fields named Unbind belong to the layout shown when no monitor camera is bound. Most
     * updates write the bound and the unbound copy together, so either one can be on screen.
     */
    @BindView(R.id.layout_device_unbind_auto_door)
    ConstraintLayout mLayoutDeviceUnbindAutoDoor;
    @BindView(R.id.layout_offline_device_unbind_auto_door)
    LinearLayout mLayoutOfflineDeviceUnbindAutoDoor;
    @BindView(R.id.tv_title_unbind_auto_door)
    TextView mTvTitleUnbindAutoDoor;
    @BindView(R.id.layout_device_unbind_camera)
    ConstraintLayout mLayoutDeviceUnbindCamera;
    @BindView(R.id.layout_device_unbind_light)
    //灯未绑定
    ConstraintLayout mLayoutDeviceUnbindLight;
    @BindView(R.id.layout_offline_device_unbind_light)
    LinearLayout mLayoutOfflineDeviceUnbindLight;
    @BindView(R.id.layout_offline_device_unbind)
    LinearLayout mLayoutOfflineDeviceUnbind;
    @BindView(R.id.tv_title_unbind_light)
    TextView mTvTitleUnbindLight;
    /**
     * The colour lists use a 5-column grid and the white lists a 3-column grid. Each pair shares
     * one adapter, so one notifyDataSetChanged redraws both copies.
     */
    @BindView(R.id.list_light_color)
    RecyclerView mListLightColor;
    @BindView(R.id.list_light_white)
    RecyclerView mListLightWhite;
    @BindView(R.id.list_light_color2)
    RecyclerView mListLightColor2;
    @BindView(R.id.list_light_white2)
    RecyclerView mListLightWhite2;
    @BindView(R.id.layout_device_light)
    ConstraintLayout mLayoutDeviceLight;
    @BindView(R.id.layout_light_control_temp2)
    ConstraintLayout mLayoutLightControlTemp2;
    @BindView(R.id.seekBar2)
    //窗帘未绑定
    SeekBar mSeekBarUnbind;
    @BindView(R.id.layout_light_control_color2)
    ConstraintLayout mLayoutLightControlColor2;
    @BindView(R.id.layout_light_control_alpha2)
    ConstraintLayout mLayoutLightControlAlpha2;
    @BindView(R.id.seek_bar_light_temp2)
    SeekBar mSeekBarLightTemp2;
    @BindView(R.id.seek_bar_light_alpha2)
    SeekBar mSeekBarLightAlpha2;
    @BindView(R.id.tv_light_alpha_percent2)
    TextView mTvLightAlphaPercent2;
    @BindView(R.id.color_pickerView2)
    ColorPickerView mColorPickerView2;
    @BindView(R.id.tv_curtain_progress2)
    TextView mTvCurtainProgressUnbind;
    @BindView(R.id.iv_curtain_top2)
    ImageView mIvCurtainTopUnbind;

    @BindView(R.id.layout_function2_detail1)
    ConstraintLayout mLayoutFunctionDetail1;
    @BindView(R.id.tv_title2)
    TextView mTvTitleUnbind;
    @BindView(R.id.iv_channel12)
    ImageView mIvChannel1Unbind;
    @BindView(R.id.tv_channel12)
    TextView mTvChannel1Unbind;
    @BindView(R.id.iv_channel22)
    ImageView mIvChannel2Unbind;
    @BindView(R.id.tv_channel22)
    TextView mTvChannel2Unbind;
    @BindView(R.id.iv_channel32)
    ImageView mIvChannel3Unbind;
    @BindView(R.id.tv_channel32)
    TextView mTvChannel3Unbind;
    @BindView(R.id.iv_channel42)
    ImageView mIvChannel4Unbind;
    @BindView(R.id.tv_channel42)
    TextView mTvChannel4Unbind;
    @BindView(R.id.layout_device_channel2)
    ConstraintLayout mLayoutDeviceChannelUnbind;
    @BindView(R.id.iv_open2)
    ImageView mIvOpenUnbind;
    @BindView(R.id.iv_close2)
    ImageView mIvCloseUnbind;
    @BindView(R.id.iv_pause2)
    ImageView mIvPauseUnbind;
    @BindView(R.id.layout_device_curtain2)
    ConstraintLayout mLayoutDeviceCurtainUnbind;
    @BindView(R.id.layout_lock2)
    ConstraintLayout mLayoutLockUnbind;
    @BindView(R.id.iv_lock2)
    ImageView mIvLockUnbind;
    /**
     * Visible only in the bound layout of channels other than "998"; a tap asks for confirmation
     * before the monitor is unbound.
     */
    @BindView(R.id.iv_unbind_camera)
    ImageButton mIvUnbindCamera;
    @BindView(R.id.layout_device_door2)
    ConstraintLayout mLayoutDeviceDoorUnbind;
    @BindView(R.id.layout_device_time2)
    ConstraintLayout mLayoutDeviceTimeUnbind;
    @BindView(R.id.layout_device_single)
    ConstraintLayout mLayoutDeviceSingle;
    @BindView(R.id.layout_device_time_loop2)
    ConstraintLayout mLayoutDeviceTimeLoopUnbind;
    @BindView(R.id.iv_device_switch2)
    ImageView mIvSwitchUnbind;
    @BindView(R.id.layout_function2_detail2)
    ConstraintLayout mLayoutFunctionDetail2;
    @BindView(R.id.iv_device_switch)
    ImageView mIvSwitch;

    /**
     * Tabs for detect tracking, tour and light settings, built by initTabSegment once
     * getDetectTrackSuc arrives.
     */
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.layout_function2_set)
    ConstraintLayout mLayoutFunction2Set;

    /**
     * Its visibility is the control-bar state: the video touch listener reads it to choose between
     * hiding and showing the bars.
     */
    @BindView(R.id.top_bar)
    ConstraintLayout mTopBar;
    @BindView(R.id.iv_device_time_single)
    ImageView mIvDeviceTimeSingle;
    @BindView(R.id.iv_device_time_loop_single)
    ImageView mIvDeviceTimeLoopSingle;
    @BindView(R.id.iv_device_time_loop2)
    ImageView mIvDeviceTimeLoopUnbind;
    @BindView(R.id.iv_device_time2)
    ImageView mIvDeviceTimeUnbind;
    @BindView(R.id.iv_device_time_door)
    ImageView mIvDeviceTimeDoor;
    @BindView(R.id.iv_device_time_channel)
    ImageView mIvDeviceTimeChannel;
    @BindView(R.id.iv_device_time_curtain)
    ImageView mIvDeviceTimeCurtain;
    @BindView(R.id.iv_review)
    ImageView mIvReview;
    @BindView(R.id.iv_review2)
    ImageView mIvReview2;
    @BindView(R.id.iv_review3)
    ImageView mIvReview3;
    /**
     * Bulb duty panel. Its seek bar sends every user step to the presenter.
     */
    @BindView(R.id.layout_bulb_duty)
    ConstraintLayout mLayoutBulbDuty;
    @BindView(R.id.seekBar_bulb_duty)
    SeekBar mSeekBarBulbDuty;
    @BindView(R.id.tv_bulb_open_time)
    TextView mTvBulbOpenTime;
    @BindView(R.id.tv_bulb_close_time)
    TextView mTvBulbCloseTime;
    /**
     * Bulb work mode choices. The first sends mode 1, the second 2 and the third 0, and only the
     * third shows the open and close time rows.
     */
    @BindView(R.id.rg_bulb_switch)
    RadioGroup mRadioGroupBulbSwitch;
    @BindView(R.id.iv_device_curtain_close)
    ImageView mIvDeviceCurtainClose;
    @BindView(R.id.iv_device_curtain_close2)
    ImageView mIvDeviceCurtainCloseUnbind;
    @BindView(R.id.iv_device_curtain_open)
    ImageView mIvDeviceCurtainOpen;
    @BindView(R.id.iv_device_curtain_open2)
    //窗帘未绑定
    ImageView mIvDeviceCurtainOpenUnbind;
    @BindView(R.id.iv_device_curtain_pause)
    ImageView mIvDeviceCurtainPause;
    @BindView(R.id.iv_device_curtain_pause2)
    ImageView mIvDeviceCurtainPauseUnbind;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.iv_shot)
    ImageView mIvShot;
    @BindView(R.id.layout_bulb_set)
    ConstraintLayout mLayoutBulbSet;
    @BindView(R.id.layout_bulb_time)
    ConstraintLayout mLayoutBulbTime;
    @BindView(R.id.layout_function2_door_ringing)
    ConstraintLayout mLayoutFunction2DoorRinging;
    @BindView(R.id.tv_stream)
    TextView mTvStream;
    /**
     * Timing badges, one per panel kind. initDeviceOtherLayout shows the ones for the current
     * channel and caps their text at "99+".
     */
    @BindView(R.id.tv_unread_time_channel)
    TextView mTvUnreadTimeChannel;
    @BindView(R.id.tv_unread_time_curtain)
    TextView mTvUnreadTimeCurtain;
    @BindView(R.id.tv_unread_time_door)
    TextView mTvUnreadTimeDoor;
    @BindView(R.id.tv_unread_time_loop_single)
    TextView mTvUnreadTimeLoopSingle;
    @BindView(R.id.tv_unread_time_loop2)
    TextView mTvUnreadTimeLoopUnbind;
    @BindView(R.id.tv_unread_time_single)
    TextView mTvUnreadTimeSingle;
    @BindView(R.id.tv_unread_time2)
    TextView mTvUnreadTimeUnbind;

    /**
     * Null until a bulb type is assigned, so every read needs a null case besides the two enum
     * values.
     */
    //设备孔位灯类型
    private CameraBulbType DeviceBulbType;
    /**
     * The bulb type stays null until a Camera.FishEye or Camera.WhiteLight reply arrives. Until
     * then, changeButtonState applies no bulb-specific icon.
     * <p>
     * The normal type reads "Camera.FishEye" with an integer WorkMode. The smart type reads
     * "Camera.WhiteLight" with a string WorkMode.
     */
    enum CameraBulbType {
        NORMAL_FISH_EYE_BULB, //普通鱼眼孔位灯
        SMART_FISH_EYE_BULB //智能鱼眼孔位灯
    }

    /**
     * Null, not empty, until a list is assigned. The same holds for the list fields below.
     * <p>
     * Entries are updated in place when an auto-door device refreshes. No entries are added or
     * removed there, so the list must already hold one entry per outlet that should appear.
     */
    private List<DeviceDetailInfo.SwitchesListBean> mAutoDoorInfos;

    //设备移动侦测时间段
    private List<DeviceAlarmTypeInfo> mDetectTimeInfos;
    /**
     * Light-on duration choices, copied from the presenter in initData. refreshView and the
     * light-time dialog mark one of them by id.
     */
    private List<DeviceAlarmTypeInfo> mLightTimeInfos;
    /**
     * Colour light function buttons. Each item's type string ("switch", "white", "color", "scene"
     * or "timing") decides what a tap does.
     */
    private List<DeviceLightFunctionInfo> mLightColorInfos;
    /**
     * White light function buttons. A tap handles "switch", "scene" and "timing"; other types do
     * nothing.
     */
    private List<DeviceLightFunctionInfo> mLightWhiteInfos;
    /**
     * Scene choices for the bottom dialogs. The show-layout methods mark the entry whose type
     * equals curLType.
     */
    private List<DeviceLightSceneInfo> mLightWhiteSceneInfos;
    private List<DeviceLightSceneInfo> mLightColorSceneInfos;

    /**
     * Booleans start false. Until device data sets them, every support flag reads as unsupported
     * and every state flag reads as off.
     */
    //camera界面控制
    private boolean isHideRocker;
    /**
     * Created and started from initView through initNewWork and stopped in onDestroy, so it runs
     * for the fragment's whole life.
     */
    private NetSpeedTimer mNetSpeedTimer;
    /**
     * Subscription of the recording clock. It is disposed when recording stops and before a new
     * clock starts, so only one clock updates mTvRecordTime.
     */
    private Disposable mDisposableRecord;
    /**
     * Whether playback sound is on. Every playRealMedia call resets it to false and mutes the
     * view.
     */
    private boolean mIsOpenMediaSound;
    /**
     * Whether two-way talk is running. destroyTalk resets it, so pausing or changing stream ends
     * talk.
     */
    private boolean mIsDoubleTalkPress;
    /**
     * Set by onTourStarted and cleared by onTourStop. While it is true, adding, resetting or
     * deleting presets only shows a toast.
     */
    private boolean isTouring;

    /**
     * Track the saved human-detect and detect-track states. Each switch listener reads the other
     * flag to decide whether to confirm before turning its feature on.
     */
    private boolean isHumanDetectOn;
    private boolean isDetectTrackOn;
    /**
     * isGetSuc gates the sound, talk, playback-review and detection-settings actions. While it is
     * false they show a toast instead of acting.
     * <p>
     * Gate for capturing a screenshot; tryToCapture refuses while this is false.
     */
    private boolean isGetSuc;
    //判断设备是否支持是否支持智能补光灯(双补光灯)
    private boolean supportIntelligentLight;
    //判断设备是否支持设置自动云台跟踪守望位置
    private boolean supportSetDetectTrackWatchPoint;

    //判断设备是否支持移动侦测
    private boolean supportDetectTrack;
    //判断设备是否支持灯光设置 (Camera.WhiteLight)
    private boolean supportBulb;
    /**
     * When true, the light button takes the voice button's place in both orientations.
     */
    private boolean isBulb;

    /**
     * Each adapter serves two RecyclerViews, the bound and the unbound copy.
     */
    private DeviceLightAdapter mAdapterLightColor;
    private DeviceLightAdapter mAdapterLightWhite;
    private DeviceAutoDoorAdapter mAdapterAutoDoor;
    /**
     * Created once in initDeviceCameraLayout with the camera serial; its result callbacks do
     * nothing.
     */
    private TalkManager mTalkManager;

    /**
     * Set when recording starts and read when it stops, to add the file to the gallery.
     */
    private String videoPath;
    /**
     * Tour read from the device. Its Tour list is kept ordered by preset id, because onTourAdded
     * inserts at the position calculatePresetIndex picks.
     */
    private PTZTourBean tourData = new PTZTourBean();
    /**
     * final fixes only the array reference; any class can still overwrite the three elements, so
     * code reading them cannot count on these values staying as written.
     * <p>
     * Device preset numbers for the three tour slots. Index 0, 1 and 2 belong to mTvTourPreset1, 2
     * and 3 in that order. The three tour preset buttons map to these entries in order, index 0 to 2.
     * PRESETS[0..2] map to mTvTourPreset1..3 in updateViewState.
     */
    //预制 252 253 254
    public static final int[] PRESETS = {252, 253, 254};

    //灯光配置信息
    DeviceDetailInfo.WhiteLightParam mWhiteLightParam;
    /**
     * Light parameters from device detail. They go to the presenter's getWhiteLightMode and
     * getColorLightMode together with curLType, and callers set fields on the returned mode object
     * before sending it.
     */
    DeviceDetailInfo.ColorLightParam mColorLightParam;
    /**
     * Set from the arguments and replaced on every detail load; an empty value means no monitor
     * camera is bound.
     */
    private String monitorDeviceId;
    /**
     * Null until initDeviceCameraLayout builds it. Later detail loads keep the same object, so its
     * login and listeners are set up once.
     */
    private FunDevice mFunDevice;

    //云ID 门铃使用  998通道
    String deviceId;
    /**
     * A value of "998" routes the settings button to the camera settings screen, keyed by the
     * FunDevice id, instead of the general settings screen.
     * <p>
     * Compared as a string with "103", "104" and "998" throughout. It is set only when device
     * detail loads.
     */
    private String channelNum;

    /**
     * Set to 258 and 259 in the constructor. showVideoControlBar and tryToCapture post those same
     * literal values, so both places must change together.
     */
    private final int MESSAGE_AUTO_HIDE_CONTROL_BAR;
    private final int MESSAGE_TOAST_SCREENSHOT_PREVIEW;
    /**
     * Starts at 50 until a volume is stored.
     * <p>
     * Volume applied when playback sound is turned on. 0 is used to mute.
     */
    //默认音量
    private int speakerVolume = 50;
    /**
     * Created first in initView because the init methods read lists from it; onDestroy drops its
     * callbacks.
     */
    DeviceDetailCameraPresenter mPresenter;
    /**
     * True when the setting entry leads to bulb settings rather than detection settings. It
     * chooses between the bulb and detection icons in changeButtonState.
     */
    private boolean isBulbSet;
    /**
     * Replaced on each detail load. Bus handlers and updateSuc write pushed changes into it, so
     * the next tap computes the opposite state from current data.
     */
    private DeviceDetailInfo mDeviceDetailInfo;
    /**
     * Current light mode type sent with every light update. The colour branch sets it to "white"
     * or "color", and the "103" paths force "white".
     * <p>
     * Light type currently in use. Detail loading and pushed light updates both set it.
     */
    String curLType = "";

    /**
     * "HH:mm" strings built in refreshView. They become the starting value of the bulb time
     * pickers and are replaced by each picked time.
     */
    private String openTime;
    private String closeTime;
    /**
     * Messages queued here run later on the handler's looper thread, which can be after the bound
     * views have been released.
     * <p>
     * Every message whose obj is read must carry a String, or the cast throws. Unknown what codes
     * are ignored.
     * <p>
     * Posts the 500 ms reset of pressed button images.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // What 258 arrives six seconds after showVideoControlBar, unless a later show or hide
            // removes it first.
            if (what == MESSAGE_AUTO_HIDE_CONTROL_BAR) {
                hideVideoControlBar();
            } else if (what == MESSAGE_TOAST_SCREENSHOT_PREVIEW) {
                // What 259 carries the saved screenshot path, sent 500 ms after a capture by
                // tryToCapture.
                showScreenShotPreview((String) message.obj);
            } else if (what == 101010) {
                // network speed text
                mTvInternetSpeed.setText((String) message.obj);
            }
        }
    };


    /**
     * Packs the three ids into the arguments; unbindSuc also uses this to rebuild the screen.
     */
    public static DeviceDetailCameraFragment newInstance(String deviceId, String channelNum, String monitorDeviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("channelNum", channelNum);
        bundle.putString("monitorDeviceId", monitorDeviceId);
        DeviceDetailCameraFragment fragment = new DeviceDetailCameraFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Only fixes the two handler codes; every other field gets its value in initView or later
     * callbacks.
     */
    public DeviceDetailCameraFragment() {
        MESSAGE_AUTO_HIDE_CONTROL_BAR = 258;
        MESSAGE_TOAST_SCREENSHOT_PREVIEW = 259;
    }


    @Override
    public void initView() {

        // The presenter comes first because the listeners below and initData, initLightData and
        // initAutoDoorData call it, and the detail request runs last so its callback finds every
        // list and adapter ready.
        mPresenter = new DeviceDetailCameraPresenter(this, this);

        // Without arguments the three ids stay null. Channel checks are written as
        // "998".equals(channelNum), so a null channel just matches no case.
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = getArguments().getString("deviceId");
            channelNum = getArguments().getString("channelNum");
            monitorDeviceId = getArguments().getString("monitorDeviceId");
        }

        // Rocker directions map to pan-tilt commands 0 up, 1 down, 2 left and 3 right, the same
        // numbering onControl uses for the arrows.
        mRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        mRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void direction(RockerView.Direction direction) {
                // Only the four main directions send a start command; any other direction reaches
                // default and sends nothing.
                switch (direction) {
                    case DIRECTION_UP:
                        onControlPTZ1(0, false);
                        break;
                    case DIRECTION_DOWN:
                        onControlPTZ1(1, false);
                        break;
                    case DIRECTION_LEFT:
                        onControlPTZ1(2, false);
                        break;
                    case DIRECTION_RIGHT:
                        onControlPTZ1(3, false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Every release sends a stop for all four commands, since the last active
                // direction isn't kept anywhere.
                onControlPTZ1(1, true);
                onControlPTZ1(0, true);
                onControlPTZ1(2, true);
                onControlPTZ1(3, true);
            }

        });

        // Starts the network speed timer; onDestroy stops it.
        initNewWork();

        // Either choice also closes the slide-in selector after switching.
        mRadioGroupStream.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_stream_main:
                    switchMediaStreamToMain();
                    hideLayoutStreamSelect();
                    break;
                case R.id.rb_stream_secondary:
                    switchMediaStreamToSecondary();
                    hideLayoutStreamSelect();
                    break;
                default:
                    break;
            }
        });
        ((RadioButton) mRadioGroupStream.findViewById(R.id.rb_stream_main)).setChecked(true);

        // Only Intelligent shows the detail panel. Checking a button from code, as refreshView
        // does, also runs this listener when the checked button changes, so the mode is sent
        // again.
        mRadioGroupLightMode.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_light_mode1:
                    mLayoutLightDetail.setVisibility(View.GONE);
                    mPresenter.setWorkMode("Close");
                    break;
                case R.id.rb_light_mode2:
                    mLayoutLightDetail.setVisibility(View.GONE);
                    mPresenter.setWorkMode("Auto");
                    break;
                case R.id.rb_light_mode3:
                    mLayoutLightDetail.setVisibility(View.VISIBLE);
                    mPresenter.setWorkMode("Intelligent");
                    break;
                default:
                    break;
            }
        });

        // Mode 1 draws the lit icons and shows only the duty row, mode 2 hides both rows, and mode
        // 0 shows the time rows and duty. Checking a button from code, as refreshView and the
        // light button do, also sends the mode.
        mRadioGroupBulbSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_bulb_switch1:
                    mPresenter.setWorkMode(1);
                    mLayoutBulbTime.setVisibility(View.GONE);
                    mLayoutBulbDuty.setVisibility(View.VISIBLE);
                    mIvLight.setImageResource(R.mipmap.icon_device_camera_light_selector);
                    mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_selector_full);
                    break;
                case R.id.rb_bulb_switch2:
                    mPresenter.setWorkMode(2);
                    mLayoutBulbTime.setVisibility(View.GONE);
                    mLayoutBulbDuty.setVisibility(View.GONE);
                    mIvLight.setImageResource(R.mipmap.icon_device_camera_light_normal);
                    mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_normal_full);
                    break;
                case R.id.rb_bulb_switch3:
                    mPresenter.setWorkMode(0);
                    mLayoutBulbTime.setVisibility(View.VISIBLE);
                    mLayoutBulbDuty.setVisibility(View.VISIBLE);
                    mIvLight.setImageResource(R.mipmap.icon_device_camera_light_normal);
                    mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_normal_full);
                    break;
                default:
                    break;
            }
        });

        // The same 0, 1, 2 order is read back from Camera.Param DayNightColor in getConfigDataSuc.
        mRadioGroupBulbColor.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.rb_bulb_color1:
                    mPresenter.setBulbColor(0);
                    break;
                case R.id.rb_bulb_color2:
                    mPresenter.setBulbColor(1);
                    break;
                case R.id.rb_bulb_color3:
                    mPresenter.setBulbColor(2);
                    break;
                default:
                    break;
            }
        });

        // FunPath is initialised here, before tryToCapture and tryToRecord ask it for paths.
        if (getActivity() != null) {
            FunPath.init(getActivity(), getActivity().getPackageName());
        }

        // Progress set from code by changeCurtainStatus or initDeviceOtherLayout also updates the
        // text here, but only releasing a drag sends the position, so setting progress from code
        // never sends a command.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvCurtainProgress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final position and starts the opening animation on the top image;
                // changeCurtainStatus replaces it with a still image when the device reports back.
                mPresenter.curtainSetClose(deviceId, seekBar.getProgress());
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_open_gif).into(mIvCurtainTop);
                }
            }
        });

        // Same behaviour for the unbound copy; both copies send to the same deviceId.
        mSeekBarUnbind.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvCurtainProgressUnbind.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPresenter.curtainSetClose(deviceId, seekBar.getProgress());
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_open_gif).into(mIvCurtainTopUnbind);
                }
            }
        });

        // The lists are filled before the detail request, so layout code and pushed events never
        // find them null.
        initData();
        initLightData();
        initAutoDoorData();
        mPresenter.getDeviceDetail(deviceId, false);
    }


    /**
     * Copies the presenter's time choices into this fragment's lists and wires the switches, tour
     * presets and duty slider. addAll copies references, so setSelect on an element changes the
     * same objects the presenter returned.
     */
    private void initData() {
        mDetectTimeInfos = new ArrayList<>();
        mDetectTimeInfos.addAll(mPresenter.getDetectTimeInfos());

        mLightTimeInfos = new ArrayList<>();
        mLightTimeInfos.addAll(mPresenter.getLightTimeInfos());

        // Example: human detection is on and the user turns tracking on, so a dialog asks first.
        // Confirming sends 1 and cancelling turns the switch back off; a saved 1 later turns the
        // human switch off in onSaveDetectTrack.
        mSwitchButtonTrack.setOnSwitchStateChangeListener(isOn -> {
            if (isHumanDetectOn && isOn) {
                TipSureDialog dialog = new TipSureDialog(getActivity());
                dialog.setData(getString(R.string.tip_open_alarm_detect_track), view -> mPresenter.setDetectTrackSwitch(1), view -> mSwitchButtonTrack.setOn(false));
                dialog.show();
            } else {
                mPresenter.setDetectTrackSwitch(isOn ? 1 : 0);
            }
        });

        // Mirror of the tracking switch: a saved true later turns the tracking switch off in
        // onSaveHumanDetect.
        mSwitchButtonHuman.setOnSwitchStateChangeListener(isOn -> {
            if (isDetectTrackOn && isOn) {
                TipSureDialog dialog = new TipSureDialog(getActivity());
                dialog.setData(getString(R.string.tip_open_alarm_detect_human), view -> mPresenter.setHumanDetectSwitch(true), view -> mSwitchButtonHuman.setOn(false));
                dialog.show();
            } else {
                mPresenter.setHumanDetectSwitch(isOn);
            }
        });

        // A long press acts only on a preset already in the tour, offering reset or delete for
        // PRESETS[0]. Returning true consumes the press either way, so no click follows it.
        mTvTourPreset1.setOnLongClickListener(view -> {
            if (mTvTourPreset1.isSelected()) {
                BottomTourPresetDialog dialog = new BottomTourPresetDialog(getActivity());
                dialog.setData(v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    resetTour(PRESETS[0]);
                }, v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    deleteTour(PRESETS[0]);
                });
                dialog.show();
            }
            return true;
        });

        mTvTourPreset2.setOnLongClickListener(view -> {
            if (mTvTourPreset2.isSelected()) {
                BottomTourPresetDialog dialog = new BottomTourPresetDialog(getActivity());
                dialog.setData(v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    resetTour(PRESETS[1]);
                }, v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    deleteTour(PRESETS[1]);
                });
                dialog.show();
            }
            return true;
        });

        mTvTourPreset3.setOnLongClickListener(view -> {
            if (mTvTourPreset3.isSelected()) {
                BottomTourPresetDialog dialog = new BottomTourPresetDialog(getActivity());
                dialog.setData(v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    resetTour(PRESETS[2]);
                }, v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    deleteTour(PRESETS[2]);
                });
                dialog.show();
            }
            return true;
        });

        // Sends on every user step while dragging, not only on release. Steps caused by
        // setProgress in refreshView are skipped by the fromUser check.
        mSeekBarBulbDuty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mPresenter.setBulbDuty(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Sets up both light lists with shared adapters, the scene lists for the dialogs, and the
     * colour, brightness and temperature controls, each of which exists in a bound and an unbound
     * copy.
     */
    private void initLightData() {

        //场景数据
        mLightWhiteSceneInfos = new ArrayList<>();
        mLightWhiteSceneInfos.addAll(mPresenter.getLightWhiteSceneInfos());
        mLightColorSceneInfos = new ArrayList<>();
        mLightColorSceneInfos.addAll(mPresenter.getLightColorSceneInfos());

        // Vertical scrolling is turned off in each grid's layout manager.
        mListLightColor.setLayoutManager(new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListLightColor.setHasFixedSize(true);
        mListLightColor2.setLayoutManager(new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListLightColor2.setHasFixedSize(true);
        mListLightWhite.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListLightWhite.setHasFixedSize(true);
        mListLightWhite2.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListLightWhite2.setHasFixedSize(true);

        mLightWhiteInfos = new ArrayList<>();
        mLightWhiteInfos.addAll(mPresenter.getLightWhiteInfos());
        // The same adapter goes to both white RecyclerViews, so changes to mLightWhiteInfos show
        // in whichever copy is visible.
        mAdapterLightWhite = new DeviceLightAdapter(mLightWhiteInfos);
        mListLightWhite.setAdapter(mAdapterLightWhite);
        mListLightWhite2.setAdapter(mAdapterLightWhite);
        mLightColorInfos = new ArrayList<>();
        mLightColorInfos.addAll(mPresenter.getLightColorInfos());
        mAdapterLightColor = new DeviceLightAdapter(mLightColorInfos);
        mListLightColor.setAdapter(mAdapterLightColor);
        mListLightColor2.setAdapter(mAdapterLightColor);

        //白光点击
        mAdapterLightWhite.setOnItemClickListener((adapter, view, position) -> {
            // Disabled items and positions past the list end are ignored. "switch" flips the
            // cached switch status, "scene" opens the white scene picker and "timing" opens the
            // timing page; other types do nothing.
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mLightWhiteInfos.size() > position) {
                DeviceLightFunctionInfo bean = mLightWhiteInfos.get(position);
                if (bean != null && bean.isEnable()) {
                    switch (bean.getType()) {
                        case "switch":
                            if (mDeviceDetailInfo != null) {
                                // The cached status decides the command: "on" sends "off" and
                                // anything else sends "on". The icons change only when updateSuc
                                // or a bus event reports the result.
                                if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
                                    mPresenter.updateDeviceThingStatus(deviceId, "off", 0);
                                } else {
                                    mPresenter.updateDeviceThingStatus(deviceId, "on", 0);
                                }
                            }
                            break;

                        case "scene":
                            BottomSelectLightSceneDialog bottomSelectLightSceneDialog = new BottomSelectLightSceneDialog(getActivity());
                            bottomSelectLightSceneDialog.setData(mLightWhiteSceneInfos, new BottomSelectLightSceneDialog.OnClickListener() {
                                @Override
                                public void onClick(String string) {
                                    // The picked scene name becomes curLType, and that scene's
                                    // white mode is sent as a whole.
                                    curLType = string;
                                    mPresenter.lightControl(
                                            deviceId,
                                            curLType,
                                            mPresenter.getWhiteLightMode(
                                                    mWhiteLightParam,
                                                    curLType));
                                }

                                @Override
                                public void onEdit(String string) {
                                }
                            });
                            bottomSelectLightSceneDialog.show();
                            break;
                        case "timing":
                            if (mDeviceDetailInfo != null) {
                                // A shared device ("notHeld") without timing permission is
                                // refused. Request code 666 makes onActivityResult reload the
                                // detail on return.
                                if ("notHeld".equals(mDeviceDetailInfo.getShareType()) && !mDeviceDetailInfo.isTimingPermission()) {
                                    showToast("您没有该功能的权限");
                                    return;
                                }
                                if (getActivity() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", mDeviceDetailInfo.getId());
                                    bundle.putString("channelNum", mDeviceDetailInfo.getChannelNums());
                                    startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceTimingActivity.class, DeviceTimingFragment.class, bundle), 666);
                                }
                            }

                            break;
                    }
                }

            }
        });
        //彩光点击

        mAdapterLightColor.setOnItemClickListener((adapter, view, position) -> {
            // Colour items add "white" and "color", which change the light type, and scene editing
            // through onEdit; "switch" and "timing" work as in the white list.
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mLightColorInfos.size() > position) {
                DeviceLightFunctionInfo bean = mLightColorInfos.get(position);
                if (bean != null && bean.isEnable()) {
                    switch (bean.getType()) {
                        case "switch":
                            if (mDeviceDetailInfo != null) {
                                if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
                                    mPresenter.updateDeviceThingStatus(deviceId, "off", 0);
                                } else {
                                    mPresenter.updateDeviceThingStatus(deviceId, "on", 0);
                                }
                            }
                            break;
                        case "white":
                        case "color":
                            // Example: colour is active and "white" is tapped, so curLType becomes
                            // "white" and the white mode from mColorLightParam is sent. Tapping
                            // "white" again while it is selected sends nothing.
                            if (!bean.isSelect()) {
                                curLType = bean.getType();
                                mPresenter.lightControl(deviceId, curLType, mPresenter.getColorLightMode(mColorLightParam, curLType));
                            }

                            break;
                        case "scene":
                            BottomSelectLightSceneDialog bottomSelectLightSceneDialog = new BottomSelectLightSceneDialog(getActivity());
                            bottomSelectLightSceneDialog.setData(mLightColorSceneInfos, new BottomSelectLightSceneDialog.OnClickListener() {
                                @Override
                                public void onClick(String string) {
                                    curLType = string;
                                    mPresenter.lightControl(
                                            deviceId,
                                            curLType,
                                            mPresenter.getColorLightMode(
                                                    mColorLightParam,
                                                    curLType));
                                }

                                @Override
                                public void onEdit(String string) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", string);
                                    // The editor starts from the edited scene's own mode, the one
                                    // onActivityResult writes back for request code 444.
                                    bundle.putParcelable("info", mPresenter.getColorLightMode(
                                                    mColorLightParam,
                                                    string));
                                    // Request code 444 makes onActivityResult copy the edited
                                    // values into that scene's mode and send it.
                                    startActivityForResult(QMUIFragmentActivity.intentOf(
                                            getActivity(), DeviceSetLightSceneActivity.class,
                                            DeviceSetLightSceneFragment.class,
                                                bundle), 444);
                                }
                            });
                            bottomSelectLightSceneDialog.show();
                            break;
                        case "timing":
                            if (mDeviceDetailInfo != null) {
                                if ("notHeld".equals(mDeviceDetailInfo.getShareType()) && !mDeviceDetailInfo.isTimingPermission()) {
                                    showToast("您没有该功能的权限");
                                    return;
                                }
                                if (getActivity() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", mDeviceDetailInfo.getId());
                                    bundle.putString("channelNum", mDeviceDetailInfo.getChannelNums());
                                    startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceTimingActivity.class, DeviceTimingFragment.class, bundle), 666);
                                }
                            }

                            break;
                    }
                }

            }
        });

        // Wheel changes go through onColorPickerChanged, which acts only on channel "104".
        mColorPickerView.setOnColorChangerListener(color -> onColorPickerChanged(color));
        // Each user step sends with isChangeUi true, and releasing the bar sends the final value
        // once more with false.
        mSeekBarLightAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {

                    onLightAlphaChanged(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onLightAlphaChanged(seekBar.getProgress(), false);

            }
        });
        // Same pair of calls for colour temperature, converted to a value in onLightTempChanged.
        mSeekBarLightTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {

                    onLightTempChanged(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onLightTempChanged(seekBar.getProgress(), false);

            }
        });


        // The unbound copies feed the same handlers, so either copy edits the same mode objects.
        mColorPickerView2.setOnColorChangerListener(color -> onColorPickerChanged(color));
        mSeekBarLightAlpha2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {

                    onLightAlphaChanged(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onLightAlphaChanged(seekBar.getProgress(), false);

            }
        });
        mSeekBarLightTemp2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {

                    onLightTempChanged(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onLightTempChanged(seekBar.getProgress(), false);

            }
        });

    }


    /**
     * Two-column grid of auto-door outlets seeded from the presenter. initDeviceOtherLayout and
     * changeChannelStatus later update these entries in place by outlet number.
     */
    private void initAutoDoorData() {


        mAutoDoorInfos = new ArrayList<>();
        mAutoDoorInfos.addAll(mPresenter.getAutoDoorInfos());
        mListAutoDoor.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListAutoDoor.setHasFixedSize(true);
        mAdapterAutoDoor = new DeviceAutoDoorAdapter(mAutoDoorInfos);
        mListAutoDoor.setAdapter(mAdapterAutoDoor);
        mAdapterAutoDoor.setOnItemChildClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mAutoDoorInfos.size() > position) {
                DeviceDetailInfo.SwitchesListBean bean = mAutoDoorInfos.get(position);
                if (bean != null && mDeviceDetailInfo != null) {
                    // The door mode cached in mDeviceDetailInfo chooses the command: "lock" goes
                    // through updateAutoDoorLock and any other mode through updateAutoDoorClick.
                    if ("lock".equals(mDeviceDetailInfo.getMode())) {
                        updateAutoDoorLock(bean.getOutlet());
                    } else {
                        updateAutoDoorClick(bean.getOutlet());
                    }
                }
            }
        });
    }


    private void onLightTempChanged(int progress, boolean isChangeUi) {
        // The temperature is 2700 plus progress, so progress 0 gives 2700 and progress 1300 gives
        // 4000; showLightWhiteOnlineLayout turns it back with ct minus 2700. The preview tint is
        // set before anything is sent.
        int ct = 2700 + progress;

        int color = Utils.getCtColor(ct);
        mIvDeviceLight.setColorFilter(color);
        if ("103".equals(channelNum)) {
            // On "103" the brightness is read from the current curLType's mode before curLType
            // becomes "white", so leaving a scene for plain white keeps that brightness.
            int brightness = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType).getBr();
            //白光
            curLType = "white";
            // The white mode then gets that brightness and the new temperature, is sent, and every
            // scene is deselected because a manual change leaves scene mode.
            mPresenter.getWhiteLightMode(mWhiteLightParam, curLType).setBr(brightness);
            mPresenter.getWhiteLightMode(mWhiteLightParam, curLType).setCt(ct);
            WebSocketManager.getInstance().updateLight(deviceId, curLType, mPresenter.getWhiteLightMode(mWhiteLightParam, curLType), isChangeUi);
            //恢复场景
            for (DeviceLightFunctionInfo bean : mLightWhiteInfos) {
                if ("scene".equals(bean.getType())) {
                    bean.setSelect(false);
                }
            }
            mAdapterLightWhite.notifyDataSetChanged();
            for (DeviceLightSceneInfo bean1 : mLightWhiteSceneInfos) {
                bean1.setSelect(false);
            }
        } else {
            // On other channels only the temperature of the current light type's mode changes;
            // curLType stays as it is.
            DeviceLightModeInfo color1 = mPresenter.getColorLightMode(mColorLightParam, curLType);
            color1.setCt(ct);
            WebSocketManager.getInstance().updateLight(deviceId, curLType, color1, isChangeUi);
        }

    }


    private void onLightAlphaChanged(int progress, boolean isChangeUi) {
        // Both brightness labels update before anything is sent.
        mTvLightAlphaPercent.setText("亮度值" + progress + "%");
        mTvLightAlphaPercent2.setText("亮度值" + progress + "%");
        // The preview alpha has a floor of 0.2: progress 10 gives 0.2 and progress 60 gives 0.6.
        if (progress < 20) {
            mIvDeviceLight.setAlpha(0.2f);
        } else {
            mIvDeviceLight.setAlpha((progress * 1.0f) / 100f);
        }
        // On "103" this mirrors onLightTempChanged, keeping the temperature from the current mode
        // and forcing the white type; other channels change only brightness on the current mode.
        if ("103".equals(channelNum)) {
            int ct = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType).getCt();
//            白光
            curLType = "white";
            DeviceLightModeInfo lightModeInfo = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType);
            lightModeInfo.setBr(progress);
            lightModeInfo.setCt(ct);
            WebSocketManager.getInstance().updateLight(deviceId, curLType, lightModeInfo, isChangeUi);
            //恢复场景
            for (DeviceLightFunctionInfo bean : mLightWhiteInfos) {
                if ("scene".equals(bean.getType())) {
                    bean.setSelect(false);
                }
            }
            mAdapterLightWhite.notifyDataSetChanged();
            for (DeviceLightSceneInfo bean1 : mLightWhiteSceneInfos) {
                bean1.setSelect(false);
            }
        } else {
            DeviceLightModeInfo lightModeInfo = mPresenter.getColorLightMode(mColorLightParam, curLType);
            lightModeInfo.setBr(progress);
            WebSocketManager.getInstance().updateLight(deviceId, curLType, lightModeInfo, isChangeUi);
        }
    }


    private void onColorPickerChanged(int color) {
        // Only "104" reacts. Color.rgb rebuilds the picked colour without alpha, so the tint is
        // opaque, and every change is sent at once with isChangeUi true.
        if ("104".equals(channelNum)) {

            mIvDeviceLight.setColorFilter(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
            //彩光
            DeviceLightModeInfo lightModeInfo = mPresenter.getColorLightMode(mColorLightParam, curLType);
            lightModeInfo.setR(Color.red(color));
            lightModeInfo.setG(Color.green(color));
            lightModeInfo.setB(Color.blue(color));
            WebSocketManager.getInstance().updateLight(deviceId, curLType, lightModeInfo, true);
        }

    }


    private void initNewWork() {

        // The timer gets mHandler, a first delay of 1000 ms and a period of 2000 ms.
        mNetSpeedTimer = new NetSpeedTimer(getActivity(), new NetSpeed(), mHandler).setDelayTime(1000L).setPeriodTime(2000L);
        mNetSpeedTimer.startSpeedTimer();
    }


    @Override
    public void onResume() {
        // Runs on every resume. System bars stay shown only when the channel isn't "998" and no
        // monitor id is known yet, judged from the values held at this moment.
        initBus();
        showSystemUi(!"998".equals(channelNum) && Utils.isEmpty(monitorDeviceId));
        showVideoControlBar();
        // Before the detail loads, mFunDevice is null, so playRealMedia sets no device and only
        // schedules its retry.
        playRealMedia();
        super.onResume();
    }


    @Override
    public void onPause() {
        // Restores system bars, stops talk and playback, and cancels the pending retry so playback
        // doesn't restart while paused.
        showSystemUi(true);
        destroyTalk();
        stopMedia();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRetryPlayRunnable);
        }
        super.onPause();
    }


    /**
     * Releases everything the screen started: talk, playback, the battery-level request, the
     * FunSupport listeners, the speed timer, pending handler messages, the RxBus registration and
     * the presenter callbacks.
     */
    @Override
    public void onDestroy() {
        destroyTalk();
        stopMedia();
        if (mFunDevice != null) {
            FunSupport.getInstance().requestCancelDevBatteryLevel(mFunDevice);
        }
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnFunDeviceWakeUpListener(this);
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
        }
        if (mHandler != null) {
            // Clearing all messages drops pending control-bar hides, screenshot previews and 500
            // ms icon resets before the handler reference is set to null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        RxBus.getDefault().unregister(this);
        mPresenter.removeAllCallback();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; a second back leaves the screen.
        close();
    }


    private void close() {
        // Checks the current configuration, not the requested orientation, so a phone already in
        // portrait pops at once.
        if (getActivity() != null && getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            popBackStack();
        }

    }


    /**
     * ButterKnife sends clicks from every id listed here to onViewClicked. A new button needs both
     * an entry in this list and a case in the switch below.
     */
    @OnClick({2131296650, 2131296651, 2131296653, 2131296652, 2131296400, 2131296804, 2131296805, 2131296814,
            2131296734, 2131296823, 2131296784, 2131296808, 2131296745, 2131297625, 2131296824, 2131296785, 2131296809,
            2131296747, 2131297028, 2131297626, 2131296662, 2131296822, 2131296711, 2131296712, 2131296766, 2131296767,
            2131296771, 2131296772, 2131296692, 2131296693, 2131296672, 2131296673, 2131296674, 2131296675, 2131296676,
            2131296677, 2131296678, 2131296679, 2131296704, 2131296706, 2131296702, 2131296705, 2131296707, 2131296703,
            2131296947, 2131296948, 2131296895, 2131296892, 2131296890, 2131296891, 2131296889, 2131296894, 2131296893,
            2131296957, 2131296958, 2131296960, 2131296725, 2131296727, 2131296787, 2131296789, 2131296746, 2131296978,
            2131296904, 2131297007, 2131296695, 2131297019, 2131296878, 2131296943, 2131296926, 2131296928, 2131296927,
            2131296939, 2131296941, 2131296940, 2131296402, 2131297643, 2131297644, 2131297645, 2131296404, 2131296781,
            2131296780, 2131296782, 2131296779, 2131296915, 2131296853, 2131296851, 2131296664, 2131296807, 2131296806})
    public void onViewClicked(View view) {
        // Most cases first drop repeated taps through ViewOnClickUtils.isFastClick.
        switch (view.getId()) {
            case R.id.iv_back_unbind_auto_door:
            case R.id.iv_back_unbind_light:
            case R.id.iv_back:
            case R.id.iv_back2:
                //退出
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                close();
                break;
            case R.id.iv_bind_camera_light:
            case R.id.iv_bind_camera:
                //绑定摄像头
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Request code 999 isn't matched in onActivityResult, so returning from binding
                // reloads the device detail.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", deviceId);
                    startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceBindCameraActivity.class
                            , DeviceBindCameraFragment.class, bundle), 999);
                }
                break;
            case R.id.iv_unbind_camera:
                //解绑摄像头
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // The confirm button sends the unbind with the detail's device id; unbindSuc
                // rebuilds the screen after the presenter confirms.
                TipSureDialog dialog = new TipSureDialog(getActivity());
                dialog.setData(getString(R.string.tip), "确定要解绑摄像头吗", view1 -> {
                    if (ViewOnClickUtils.isFastClick(view1)) {
                        return;
                    }
                    if (mDeviceDetailInfo != null) {
                        mPresenter.unbindMonitor(mDeviceDetailInfo.getDeviceId());
                    }
                });
                dialog.show();
                break;
            case R.id.iv_setting_unbind_light:
            case R.id.iv_setting_unbind_auto_door:
            case R.id.iv_setting:
            case R.id.iv_setting2:
                //设置
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (getActivity() != null) {
                    // Landscape is turned back to portrait before leaving the screen.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 横屏-->竖屏
                    }
                    if (getActivity() != null) {
                        // "998" opens camera settings keyed by the FunDevice id and does nothing
                        // without a FunDevice; other channels open general settings keyed by
                        // deviceId. RESULT_OK from either finishes the activity in
                        // onActivityResult.
                        if ("998".equals(channelNum)) {
                            if (mFunDevice != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("deviceId", mFunDevice.getId());
                                startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceSetCameraActivity.class
                                        , DeviceSetCameraFragment.class, bundle), 888);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", deviceId);
                            startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceSetActivity.class
                                    , DeviceSetFragment.class, bundle), 888);
                        }
                    }
                }
                break;
            case R.id.iv_sound:
                // Needs playback running, not paused, and isGetSuc. The sound toggles between
                // speakerVolume and 0.
                if (mFunVideoView.isPlaying() && !mFunVideoView.isPaused() && isGetSuc) {
                    if (!mIsOpenMediaSound) {
                        mIsOpenMediaSound = true;
                        mFunVideoView.setMediaSound(speakerVolume);
                        mIvSound.setImageResource(R.mipmap.icon_sound_open);
                    } else {
                        mIsOpenMediaSound = false;
                        mFunVideoView.setMediaSound(0);
                        mIvSound.setImageResource(R.mipmap.icon_sound_close);
                    }
                } else {
                    showToast(getString(R.string.media_handle_failure_need_playing));
                }
                break;
            // Talk and playback sound never run together: starting talk mutes the stream, and
            // stopping talk restores it at speakerVolume.
            case R.id.iv_voice:
            case R.id.iv_voice_full:
                // 对讲
                if (mFunVideoView.isPlaying() && !mFunVideoView.isPaused() && isGetSuc) {
                    if (!mIsDoubleTalkPress) {
                        startTalkByDoubleDirection();
                        mIvVoice.setImageResource(R.mipmap.icon_voice_selector);
                        mIvVoiceFull.setImageResource(R.mipmap.icon_voice_selector_full);
                        mIsDoubleTalkPress = true;
                        // 切换成对讲则关闭声音
                        mFunVideoView.setMediaSound(0);
                        mIsOpenMediaSound = false;
                        mIvSound.setImageResource(R.mipmap.icon_sound_close);
                    } else {
                        stopTalkByDoubleDirection();
                        mIvVoice.setImageResource(R.mipmap.icon_voice_normal);
                        mIvVoiceFull.setImageResource(R.mipmap.icon_voice_normal_full);
                        mIsDoubleTalkPress = false;
                        // 关闭对讲则开启声音
                        mFunVideoView.setMediaSound(speakerVolume);
                        mIsOpenMediaSound = true;
                        mIvSound.setImageResource(R.mipmap.icon_sound_open);
                    }
                } else {
                    showToast(getString(R.string.media_handle_failure_need_playing));
                }
                break;
            case R.id.iv_shot:
            case R.id.iv_shot_full:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // tryToCapture checks playback and isGetSuc itself.
                tryToCapture();
                break;
            case R.id.iv_record:
            case R.id.iv_record_full:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // tryToRecord checks playback, pause state and isGetSuc itself.
                tryToRecord();
                break;
            case R.id.btn_retry:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Shows loading, stops the old stream and calls playRealMedia, which also
                // schedules a fresh retry.
                mLayoutLoading.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
                mLayoutOfflineCamera.setVisibility(View.GONE);
                mFunVideoView.stopPlayback();
                playRealMedia();
                break;
            case R.id.tv_stream:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                showSelectStreamDialog();
                break;
            case R.id.iv_fullScreen:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // This only requests the orientation; onConfigurationChanged then rearranges the
                // layout.
                switchOrientation();
                break;
            case R.id.tv_stream_full:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                hideVideoControlBar();
                showLayoutStreamSelect();
                break;
            case R.id.iv_light:
            case R.id.iv_light_full:
                // Both bulb configs come from mFunDevice's cached configs. For Camera.FishEye,
                // WorkMode 1 checks the second bulb switch and anything else the first, and the
                // radio listener sends mode 2 or 1; for example WorkMode 1 leads to
                // setWorkMode(2).
                CameraFishEye config = (CameraFishEye) mFunDevice.getConfig("Camera.FishEye");
                CameraWhiteLight whiteLight = (CameraWhiteLight) mFunDevice.getConfig("Camera.WhiteLight");
                if (config != null) {
                    if (config.WorkMode == 1) {
                        ((RadioButton) mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch2)).setChecked(true);
                    } else {
                        ((RadioButton) mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch1)).setChecked(true);
                    }
                }
                // For Camera.WhiteLight, "KeepOpen" sends "Close" and anything else sends
                // "KeepOpen"; the radio check then also runs its listener, which sends the integer
                // mode.
                if (whiteLight != null) {
                    if ("KeepOpen".equals(whiteLight.WorkMode)) {
                        mPresenter.setWorkMode("Close");
                        ((RadioButton) mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch2)).setChecked(true);
                    } else {
                        mPresenter.setWorkMode("KeepOpen");
                        ((RadioButton) mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch1)).setChecked(true);
                    }
                }
                break;
            case R.id.iv_review:
            case R.id.iv_review3:
            case R.id.layout_review:
                //存储卡回放
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Storage playback needs isGetSuc and a FunDevice. Request code 111 makes
                // onActivityResult reload the detail on return.
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                if (getActivity() != null && mFunDevice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("deviceId", mFunDevice.getId());
                    startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceCameraStoreTFActivity.class
                            , DeviceCameraStoreTFFragment.class, bundle), 111);
                }
                break;
            case R.id.iv_event:
            case R.id.iv_event3:
            case R.id.layout_event:
                // 事件报警
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // The alarm list gets the FunDevice id and the monitor type from detail.
                if (getActivity() != null && mFunDevice != null && mDeviceDetailInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("deviceId", mFunDevice.getId());
                    bundle.putInt("deviceType", mDeviceDetailInfo.getMonitorType());
                    startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceAlarmListActivity.class
                            , DeviceAlarmListFragment.class, bundle), 111);
                }
                break;
            case R.id.iv_light3:
            case R.id.layout_set_detection:
                // 设置移动侦测
                if (mDeviceDetailInfo != null) {
                    // Permission depends on which device is the camera: with no monitor bound, the
                    // device's own share type counts; otherwise the bound monitor's share type
                    // counts. changeButtonState greys the same icons by the same rule.
                    if (Utils.isEmpty(mDeviceDetailInfo.getMonitorDeviceId())) {
                        if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                            showToast(getString(R.string.no_permission));
                            return;
                        }
                    } else {
                        if ("notHeld".equals(mDeviceDetailInfo.getBindMonitorShareType())) {
                            showToast(getString(R.string.no_permission));
                            return;
                        }
                    }
                }
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                // Swaps the function panel for the settings panel; the iv_close_set case swaps
                // them back.
                mLayoutFunction2Set.setVisibility(View.VISIBLE);
                mLayoutFunction2.setVisibility(View.GONE);
                break;
            case R.id.iv_close_set:
                mLayoutFunction2Set.setVisibility(View.GONE);
                mLayoutFunction2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_question_light:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                showFunctionDesDialog(getString(R.string.tip_description_light_mode));
                break;
            case R.id.iv_question_location:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                showFunctionDesDialog(getString(R.string.tip_description_intelligent_location));
                break;
            case R.id.iv_question_time:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                showFunctionDesDialog(getString(R.string.tip_description_intelligent_time));
                break;
            case R.id.iv_question_tour:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                showFunctionDesDialog(getString(R.string.tip_description_tour));
                break;
            case R.id.layout_intelligent_level_height:
                mIvIntelligentHeight.setVisibility(View.VISIBLE);
                mIvIntelligentMiddle.setVisibility(View.GONE);
                mIvIntelligentLow.setVisibility(View.GONE);
                // Height sends 2, middle 1 and low 0, the same scale getDetectTrackSuc reads as
                // mTrackLevel.
                mPresenter.setSensitivity(2);
                break;
            case R.id.layout_intelligent_level_middle:
                mIvIntelligentHeight.setVisibility(View.GONE);
                mIvIntelligentMiddle.setVisibility(View.VISIBLE);
                mIvIntelligentLow.setVisibility(View.GONE);
                mPresenter.setSensitivity(1);
                break;
            case R.id.layout_intelligent_level_low:
                mIvIntelligentHeight.setVisibility(View.GONE);
                mIvIntelligentMiddle.setVisibility(View.GONE);
                mIvIntelligentLow.setVisibility(View.VISIBLE);
                mPresenter.setSensitivity(0);
                break;
            case R.id.layout_detect_track_time:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                BottomSelectAlarmDialog bottomSelectAlarmDialog = new BottomSelectAlarmDialog(getActivity());
                // The dialog returns an index into mDetectTimeInfos; only that entry stays
                // selected, and its id, not the index, is sent.
                bottomSelectAlarmDialog.setData(mDetectTimeInfos, i -> {
                    for (DeviceAlarmTypeInfo info : mDetectTimeInfos) {
                        info.setSelect(false);
                    }
                    mDetectTimeInfos.get(i).setSelect(true);
                    mTvDetectTime.setText(mDetectTimeInfos.get(i).getName());
                    mPresenter.setDetectTrackTime(mDetectTimeInfos.get(i).getId());
                });
                bottomSelectAlarmDialog.show();
                break;
            case R.id.layout_light_level_height:
                mIvLightHeight.setVisibility(View.VISIBLE);
                mIvLightMiddle.setVisibility(View.GONE);
                mIvLightLow.setVisibility(View.GONE);
                // Light trigger levels 5, 3 and 1, matching moveTrigLight.Level in refreshView.
                mPresenter.setSensitivityLevel(5);
                break;
            case R.id.layout_light_level_middle:
                mIvLightHeight.setVisibility(View.GONE);
                mIvLightMiddle.setVisibility(View.VISIBLE);
                mIvLightLow.setVisibility(View.GONE);
                mPresenter.setSensitivityLevel(3);
                break;
            case R.id.layout_light_level_low:
                mIvLightHeight.setVisibility(View.GONE);
                mIvLightMiddle.setVisibility(View.GONE);
                mIvLightLow.setVisibility(View.VISIBLE);
                mPresenter.setSensitivityLevel(1);
                break;
            case R.id.layout_light_time:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                BottomSelectAlarmDialog bottomSelectAlarmDialog1 = new BottomSelectAlarmDialog(getActivity());
                // Same index-to-id pattern for the light duration.
                bottomSelectAlarmDialog1.setData(mLightTimeInfos, i -> {
                    for (DeviceAlarmTypeInfo info : mLightTimeInfos) {
                        info.setSelect(false);
                    }
                    mLightTimeInfos.get(i).setSelect(true);
                    mTvLightTime.setText(mLightTimeInfos.get(i).getName());
                    mPresenter.setDuration(mLightTimeInfos.get(i).getId());
                });
                bottomSelectAlarmDialog1.show();
                break;
            case R.id.iv_open2:
            case R.id.iv_open:
                //开门
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Door commands are skipped while the child lock is on or before detail loads, and
                // go to the device id from detail.
                if (mDeviceDetailInfo != null && !mDeviceDetailInfo.isChild()) {
                    mPresenter.volumeGateControl(mDeviceDetailInfo.getDeviceId(), "on");
                    mIvOpen.setImageResource(R.mipmap.icon_device_open_press);
                    mIvOpenUnbind.setImageResource(R.mipmap.icon_device_open_press);
                    // Both pressed icons return to normal 500 ms later through mHandler.
                    mHandler.postDelayed(() -> {
                        mIvOpen.setImageResource(R.mipmap.icon_device_open_normal);
                        mIvOpenUnbind.setImageResource(R.mipmap.icon_device_open_normal);
                    }, 500);
                }
                break;
            case R.id.iv_pause2:
            case R.id.iv_pause:
                //暂停
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null && !mDeviceDetailInfo.isChild()) {
                    mPresenter.volumeGateControl(mDeviceDetailInfo.getDeviceId(), "pause");
                    mIvPause.setImageResource(R.mipmap.icon_device_pause_press);
                    mIvPauseUnbind.setImageResource(R.mipmap.icon_device_pause_press);
                    mHandler.postDelayed(() -> {
                        mIvPause.setImageResource(R.mipmap.icon_device_pause_normal);
                        mIvPauseUnbind.setImageResource(R.mipmap.icon_device_pause_normal);
                    }, 500);
                }
                break;
            case R.id.iv_close2:
            case R.id.iv_close:
                //关闭门
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null && !mDeviceDetailInfo.isChild()) {
                    mPresenter.volumeGateControl(mDeviceDetailInfo.getDeviceId(), "off");
                    mIvClose.setImageResource(R.mipmap.icon_device_close_press);
                    mIvCloseUnbind.setImageResource(R.mipmap.icon_device_close_press);
                    mHandler.postDelayed(() -> {
                        mIvClose.setImageResource(R.mipmap.icon_device_close_normal);
                        mIvCloseUnbind.setImageResource(R.mipmap.icon_device_close_normal);
                    }, 500);
                }
                break;
            case R.id.iv_channel12:
            case R.id.iv_channel1:
                //切换通道1
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // A tap on either copy of a channel toggles the outlet one below its number, so
                // channel 1 is outlet 0.
                updateDeviceChannelStatus(0);
                break;
            case R.id.iv_channel22:
            case R.id.iv_channel2:
                //切换通道2
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                updateDeviceChannelStatus(1);
                break;
            case R.id.iv_channel32:
            case R.id.iv_channel3:
                //切换通道3
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                updateDeviceChannelStatus(2);
                break;
            case R.id.iv_channel42:
            case R.id.iv_channel4:
                //切换通道4
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                updateDeviceChannelStatus(3);
                break;
            case R.id.iv_device_curtain_open:
                //窗帘开
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // A setclose of 0 already means fully open, so only a toast shows; otherwise "on"
                // is sent, the close icon goes still and the open animations start. Before detail
                // loads the command is sent anyway.
                if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSetclose() == 0) {
                    showToast(getString(R.string.tip_curtain_open_all));
                } else {
                    mPresenter.updateDeviceThingStatus(deviceId, "on", 0);
                    mIvDeviceCurtainClose.setImageResource(R.mipmap.icon_device_curtain_close);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_open_gif).into(mIvCurtainTop);
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_open_gif).into(mIvDeviceCurtainOpen);
                    }
                }
                break;
            case R.id.iv_device_curtain_open2:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSetclose() == 0) {
                    showToast(getString(R.string.tip_curtain_open_all));
                } else {
                    // Same rule for the unbound copy, animating the unbound images.
                    mPresenter.updateDeviceThingStatus(deviceId, "on", 0);
                    mIvDeviceCurtainCloseUnbind.setImageResource(R.mipmap.icon_device_curtain_close);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_open_gif).into(mIvCurtainTopUnbind);
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_open_gif).into(mIvDeviceCurtainOpenUnbind);
                    }
                }
                break;
            case R.id.iv_device_curtain_close:
                //窗帘关
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // A setclose of 100 already means fully closed, so only a toast shows; otherwise
                // "off" is sent and the close animations start.
                if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSetclose() == 100) {
                    showToast(getString(R.string.tip_curtain_close_all));
                } else {
                    mPresenter.updateDeviceThingStatus(deviceId, "off", 0);
                    mIvDeviceCurtainOpen.setImageResource(R.mipmap.icon_device_curtain_open);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_close_gif).into(mIvCurtainTop);
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_close_gif).into(mIvDeviceCurtainClose);
                    }
                }
                break;
            case R.id.iv_device_curtain_close2:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSetclose() == 100) {
                    showToast(getString(R.string.tip_curtain_close_all));
                } else {
                    mPresenter.updateDeviceThingStatus(deviceId, "off", 0);
                    mIvDeviceCurtainOpenUnbind.setImageResource(R.mipmap.icon_device_curtain_open);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_close_gif).into(mIvCurtainTopUnbind);
                        Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_close_gif).into(mIvDeviceCurtainCloseUnbind);
                    }
                }
                break;
            case R.id.iv_device_curtain_pause:
                //窗帘暂停
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Pause has no position check. Both direction icons stop animating, and the pause
                // icon shows pressed for 500 ms.
                mPresenter.updateDeviceThingStatus(deviceId, "pause", 0);
                mIvDeviceCurtainOpen.setImageResource(R.mipmap.icon_device_curtain_open);
                mIvDeviceCurtainClose.setImageResource(R.mipmap.icon_device_curtain_close);
                showToast(getString(R.string.tip_curtain_pause));
                mIvDeviceCurtainPause.setImageResource(R.mipmap.icon_device_curtain_pause_press);
                mHandler.postDelayed(() -> mIvDeviceCurtainPause.setImageResource(R.mipmap.icon_device_curtain_pause), 500);
                break;
            case R.id.iv_device_curtain_pause2:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                mPresenter.updateDeviceThingStatus(deviceId, "pause", 0);
                mIvDeviceCurtainOpenUnbind.setImageResource(R.mipmap.icon_device_curtain_open);
                mIvDeviceCurtainCloseUnbind.setImageResource(R.mipmap.icon_device_curtain_close);
                showToast(getString(R.string.tip_curtain_pause));
                mIvDeviceCurtainPauseUnbind.setImageResource(R.mipmap.icon_device_curtain_pause_press);
                mHandler.postDelayed(() -> mIvDeviceCurtainPauseUnbind.setImageResource(R.mipmap.icon_device_curtain_pause), 500);
                break;
            case R.id.iv_device_switch2:
            case R.id.iv_device_switch:
                //开关
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null) {
                    // Sends the opposite of the cached switch status on outlet 0.
                    if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
                        mPresenter.updateDeviceThingStatus(deviceId, "off", 0);
                    } else {
                        mPresenter.updateDeviceThingStatus(deviceId, "on", 0);
                    }
                }
                break;
            case R.id.layout_lock2:
            case R.id.layout_lock:
                //童锁
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null) {
                    // Sends 1 to lock when unlocked and 0 to unlock; childControlSuc or a bus
                    // event then updates the icons and the cached flag.
                    mPresenter.childControl(mDeviceDetailInfo.getDeviceId(), !mDeviceDetailInfo.isChild() ? 1 : 0);
                }
                break;
            case R.id.layout_device_time_channel:
            case R.id.layout_device_time_curtain:
            case R.id.layout_device_time_door:
            case R.id.layout_device_time2:
            case R.id.layout_device_time_single:
                //定时
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null) {
                    // Shared devices need timing permission. The page gets the detail id and the
                    // channel string, and 666 reloads the detail on return.
                    if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                        if (!mDeviceDetailInfo.isTimingPermission()) {
                            showToast("您没有该功能的权限");
                            return;
                        }
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDeviceDetailInfo.getId());
                        bundle.putString("channelNum",mDeviceDetailInfo.getChannelNums());
                        startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceTimingActivity.class
                                , DeviceTimingFragment.class, bundle), 666);
                    }
                }
                break;
            case R.id.layout_device_time_loop2:
            case R.id.layout_device_time_loop_single:
                //循环定时
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mDeviceDetailInfo != null) {
                    // Cycle timing checks the duration permission instead and passes only the
                    // detail id; 777 also reloads on return.
                    if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                        if (!mDeviceDetailInfo.isDurationPermission()) {
                            showToast("您没有该功能的权限");
                            return;
                        }
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDeviceDetailInfo.getId());
                        startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceTimeLoopActivity.class
                                , DeviceTimeLoopFragment.class, bundle), 777);
                    }
                }
                break;
            case R.id.layout_sleep:
                // 唤醒休眠中的设备
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Wake-up is refused for devices marked unable to wake or offline. onWakeUpResult
                // closes the dialog and logs in when the result says so.
                if (mFunDevice.devStatus != FunDevStatus.STATUS_CAN_NOT_WAKE_UP
                        && mFunDevice.devStatus != FunDevStatus.STATUS_OFFLINE) {
                    showLoadingDialog();
                    FunSupport.getInstance().requestDevWakeUp(mFunDevice);
                } else {
                    showToast(getString(R.string.the_device_is_not_wakeup));
                }
                break;
            case R.id.btn_start_tour:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // The button label and isTouring change only when onTourStarted or onTourStop
                // arrives, not here.
                if (isTouring) {
                    mPresenter.stopTour();
                } else {
                    mPresenter.startTour(tourData.Id);
                }
                break;
            case R.id.btn_set_location:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                mPresenter.setWatchPosition();
                break;
            case R.id.tv_tour_preset1:
            case R.id.tv_tour_preset2:
            case R.id.tv_tour_preset3:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                addTours(view);
                break;
            case R.id.layout_bulb_open_time:
                //灯泡开定时
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                BottomTimePickerDialog bottomTimePickerDialog = new BottomTimePickerDialog(getActivity());
                // The picked "HH:mm" time is sent right away and becomes the next picker's
                // starting value.
                bottomTimePickerDialog.setData(openTime, "请选择灯泡定时打开时间", time -> {
                    openTime = time;
                    mTvBulbOpenTime.setText(time);
                    mPresenter.setBulbOpenTime(time);
                });
                bottomTimePickerDialog.show();
                break;
            case R.id.layout_bulb_close_time:
                //灯泡关定时
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                BottomTimePickerDialog bottomTimePickerDialog1 = new BottomTimePickerDialog(getActivity());
                // Same flow for the closing time.
                bottomTimePickerDialog1.setData(closeTime, "请选择灯泡定时关闭时间", time -> {
                    closeTime = time;
                    mTvBulbCloseTime.setText(time);
                    mPresenter.setBulbCloseTime(time);
                });
                bottomTimePickerDialog1.show();
                break;
            default:
                break;
        }
    }


    private void showFunctionDesDialog(String devType) {
        // Bottom sheet that shows the given description text; its parameter is the text, not a
        // device type.
        BottomFunctionDesDialog mDialog = new BottomFunctionDesDialog(getActivity());
        mDialog.setData(devType);
        mDialog.show();
    }


    private void updateDeviceChannelStatus(int channel) {
        // Toggles the outlet whose number equals channel, sending the opposite of its cached
        // status. Nothing is sent when detail, its switch list or a matching outlet is missing,
        // and two entries with the same outlet would each send.
        if (mDeviceDetailInfo == null) {
            return;
        }
        List<DeviceDetailInfo.SwitchesListBean> infos = mDeviceDetailInfo.getSwitchesList();
        if (infos != null) {
            for (DeviceDetailInfo.SwitchesListBean info : infos) {
                if (channel == info.getOutlet()) {
                    if ("on".equals(info.getSwitchStatus())) {
                        mPresenter.updateDeviceThingStatus(deviceId, "off", channel);
                    } else {
                        mPresenter.updateDeviceThingStatus(deviceId, "on", channel);
                    }
                }
            }
        }
    }


    private void updateAutoDoorClick(int channel) {
        // Same toggle for an auto-door outlet in click mode.
        if (mDeviceDetailInfo == null) {
            return;
        }
        List<DeviceDetailInfo.SwitchesListBean> infos = mDeviceDetailInfo.getSwitchesList();
        if (infos != null) {
            for (DeviceDetailInfo.SwitchesListBean info : infos) {
                if (channel == info.getOutlet()) {
                    mPresenter.updateDeviceThingStatus(deviceId, "on".equals(info.getSwitchStatus()) ? "off" : "on", channel);
                }
            }
        }
    }


    private void updateAutoDoorLock(int channel) {
        // In lock mode "off" always sends "on", but "on" sends "off" only for outlet 4. Example:
        // outlet 2 at "on" sends nothing, outlet 4 at "on" sends "off", and any other status sends
        // nothing.
        if (mDeviceDetailInfo == null) {
            return;
        }
        List<DeviceDetailInfo.SwitchesListBean> infos = mDeviceDetailInfo.getSwitchesList();
        if (infos != null) {
            for (DeviceDetailInfo.SwitchesListBean info : infos) {
                if (channel == info.getOutlet()) {
                    if("off".equals(info.getSwitchStatus())){
                        mPresenter.updateDeviceThingStatus(deviceId, "on", channel);
                    }
                    if("on".equals(info.getSwitchStatus())&&channel == 4){
                        mPresenter.updateDeviceThingStatus(deviceId, "off", channel);
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 888 with RESULT_OK closes the activity. Every result not handled by the first
        // two branches, including a cancelled 888 or 444, reloads the detail with true.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (requestCode == 444 && resultCode == Activity.RESULT_OK && data != null) {
            // This local hides the field; it holds the scene type returned by the editor, not the
            // channel.
            String channelNum = data.getStringExtra("type");
            DeviceLightModeInfo info = data.getParcelableExtra("info");
            if (info == null) return;
            // Colour, brightness, tf and sp are copied into the colour mode for that scene type
            // and sent; ct is not copied.
            DeviceLightModeInfo mode = mPresenter.getColorLightMode(mColorLightParam, channelNum);
            mode.setR(info.getR());
            mode.setG(info.getG());
            mode.setB(info.getB());
            mode.setBr(info.getBr());
            mode.setTf(info.getTf());
            mode.setSp(info.getSp());
            mPresenter.lightControl(deviceId, channelNum, mode);
            return;
        }
        mPresenter.getDeviceDetail(deviceId, true);
    }


    private void initTabSegment() {
        // Returns when the fragment isn't added, since getResources below needs a host.
        if (!isAdded()) {
            return;
        }
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_normal));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.app_color));
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.bg_order_tab_indicator));
        // Selected tabs are bold and normal tabs regular; a null typeface keeps the default font.
        mTabSegment.setTypefaceProvider(new QMUITabSegment.TypefaceProvider() {
            @Override
            public Typeface getTypeface() {
                return null;
            }
            @Override
            public boolean isNormalTabBold() {
                return false;
            }
            @Override
            public boolean isSelectedTabBold() {
                return true;
            }
        });
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                tabSelected(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        // reset runs before the three tabs are added, and tab 0 is selected afterwards.
        mTabSegment.reset();
        mTabSegment.addTab(new QMUITabSegment.Tab("移动追踪"));
        mTabSegment.addTab(new QMUITabSegment.Tab("定位巡航"));
        mTabSegment.addTab(new QMUITabSegment.Tab("灯光设置"));

        mTabSegment.selectTab(0);
        mTabSegment.notifyDataChanged();

    }


    private void tabSelected(int index) {
        // Index 0 shows detect tracking, 1 the tour and 2 light settings; any other index changes
        // nothing.
        switch (index) {
            case 0:
                mLayoutDetectTrack.setVisibility(View.VISIBLE);
                mLayoutTour.setVisibility(View.GONE);
                mLayoutLightSet.setVisibility(View.GONE);
                break;
            case 1:
                mLayoutDetectTrack.setVisibility(View.GONE);
                mLayoutTour.setVisibility(View.VISIBLE);
                mLayoutLightSet.setVisibility(View.GONE);
                break;
            case 2:
                mLayoutDetectTrack.setVisibility(View.GONE);
                mLayoutTour.setVisibility(View.GONE);
                mLayoutLightSet.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void initBus() {
        // Every subscription uses this fragment as its key, and onDestroy unregisters them.
        // Handlers that take an id compare it with deviceId and ignore other devices.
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

        RxBus.getDefault().subscribe(this, "OPEN_CHILD_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeChildStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "CLOSE_CHILD_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeChildStatus(deviceId, false);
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

        // The click event sets click mode and the lock event sets lock mode.
        RxBus.getDefault().subscribe(this, "DEVICE_DOOR_CLICK_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeDoorStatus(deviceId, false);
            }
        });

        RxBus.getDefault().subscribe(this, "DEVICE_DOOR_LOCK_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeDoorStatus(deviceId, true);
            }
        });

        // Channel, curtain and light events carry full payloads; their handlers check the device
        // id inside.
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

        RxBus.getDefault().subscribe(this, "LIGHT_DEVICE_SWITCH_CODE", new RxBus.Callback<WsWlnInfo>() {
            @Override
            public void onEvent(WsWlnInfo info) {
                changeLightStatus(info);
            }
        });


        // Any alarm count event refreshes the badges from storage; its data string isn't read.
        RxBus.getDefault().subscribe(this, "ADD_ALARM_COUNT_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String data) {
                updateUnreadEvent();
            }
        });

    }


    private void updateUnreadEvent() {
        // The count is stored in SPUtils under the camera serial. Example: 150 shows "99+", 7
        // shows "7", and 0 or a missing key hides all three badges.
        String deviceId = "";
        if (mFunDevice != null) {
            deviceId = mFunDevice.getDevSn();
        }
        int count = SPUtils.getInstance().getInt(deviceId, 0);
        if (count > 0) {
            mTvUnreadEvent.setVisibility(View.VISIBLE);
            mTvUnreadEvent2.setVisibility(View.VISIBLE);
            mTvUnreadEvent3.setVisibility(View.VISIBLE);
            if (count > 99) {
                mTvUnreadEvent.setText("99+");
                mTvUnreadEvent2.setText("99+");
                mTvUnreadEvent3.setText("99+");
            } else {
                mTvUnreadEvent.setText(count + "");
                mTvUnreadEvent2.setText(count + "");
                mTvUnreadEvent3.setText(count + "");
            }
        } else {
            mTvUnreadEvent.setVisibility(View.GONE);
            mTvUnreadEvent2.setVisibility(View.GONE);
            mTvUnreadEvent3.setVisibility(View.GONE);
        }
    }


    private void changeOpenStatus(String deviceId, boolean isOpen) {
        // Views are touched only inside runOnUiThread. The event id must be non-null because
        // equals is called on it.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    // The cached status makes the next tap send the opposite, and light channels
                    // redraw their panels from it.
                    mDeviceDetailInfo.setSwitchStatus(isOpen ? "on" : "off");
                }
                if (isOpen) {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_on);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_on);
                } else {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_off);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_off);
                }
                if ("103".equals(channelNum)) {
                    showLightWhiteOnlineLayout();
                } else if ("104".equals(channelNum)) {
                    showLightColorOnlineLayout();
                }
            }
        });
    }


    private void changeChildStatus(String deviceId, boolean isChild) {
        // Updates the cached child flag and both lock icons.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setChild(isChild);
                }
                mIvLock.setImageResource(isChild ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mIvLockUnbind.setImageResource(isChild ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            }
        });
    }


    private void changeOnlineStatus(String deviceId, boolean isOnline) {
        // Online clears the offline covers and restores switch icons from the cached status;
        // offline shows the covers and disables both switches. "1004" keeps the auto-door layout
        // visible and toggles only its offline cover.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setOnline(isOnline);
                }
                if(isOnline){
                    int switchRes = mDeviceDetailInfo != null && "on".equals(mDeviceDetailInfo.getSwitchStatus()) ? R.mipmap.icon_device_switch_on : R.mipmap.icon_device_switch_off;
                    mLayoutOfflineDevice.setVisibility(View.GONE);
                    mIvSwitch.setImageResource(switchRes);
                    mIvSwitch.setEnabled(true);
                    mLayoutOfflineDeviceUnbind.setVisibility(View.GONE);
                    mIvSwitchUnbind.setImageResource(switchRes);
                    mIvSwitchUnbind.setEnabled(true);
                    if ("103".equals(channelNum) || "104".equals(channelNum)) { //白光 彩光
                        mLayoutOfflineDeviceUnbindLight.setVisibility(View.GONE);
                        mIvDeviceLight.setVisibility(View.VISIBLE);
                        mIvDeviceLightClose.setVisibility(View.GONE);
                    }else if("1004".equals(channelNum)){ //自动门
                        mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                        mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.GONE);
                    }
                }else{
                    mLayoutOfflineDevice.setVisibility(View.VISIBLE);
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_offline);
                    mIvSwitch.setEnabled(false);
                    mLayoutOfflineDeviceUnbind.setVisibility(View.VISIBLE);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_offline);
                    mIvSwitchUnbind.setEnabled(false);
                    if ("103".equals(channelNum) || "104".equals(channelNum)) { //白光 彩光
                        mLayoutOfflineDeviceUnbindLight.setVisibility(View.VISIBLE);
                        mIvDeviceLight.setVisibility(View.GONE);
                        mIvDeviceLightClose.setVisibility(View.VISIBLE);
                    }else if("1004".equals(channelNum)){ //自动门
                        mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                        mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    private void changeDoorStatus(String deviceId, boolean isLock) {
        // The cached mode decides the next auto-door tap in initAutoDoorData.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setMode(isLock ? "lock" : "click");
                }
                mTvAutoDoorMode.setText(isLock ? getString(R.string.tip_device_auto_door_lock) : getString(R.string.tip_device_auto_door_click));
            }
        });
    }


    private void changeChannelStatus(WsWlnInfo info) {
        // Each reported switch updates the cached detail entries and mAutoDoorInfos where channel
        // equals outlet. Only those states and the auto-door list change; the four channel icons
        // aren't redrawn. Events for other devices or without switches are ignored.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (info == null || info.getParams() == null) {
                return;
            }
            String deviceId = info.getDeviceId();
            if (info.getParams().getSwitches() != null) {
                if (deviceId.equals(this.deviceId)) {
                    for (WsWlnInfo.ParamsBean.SwitchesBean bean : info.getParams().getSwitches()) {
                        if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSwitchesList() != null) {
                            for (DeviceDetailInfo.SwitchesListBean listBean : mDeviceDetailInfo.getSwitchesList()) {
                                if (bean.getChannel() == listBean.getOutlet()) {
                                    listBean.setSwitchStatus(bean.getStatus());
                                }
                            }
                        }
                        for (DeviceDetailInfo.SwitchesListBean listBean : mAutoDoorInfos) {
                            if (listBean.getOutlet() == bean.getChannel()) {
                                listBean.setSwitchStatus(bean.getStatus());
                            }
                        }
                        mAdapterAutoDoor.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    private void changeCurtainStatus(WsUpdateInfo wsUpdateInfo) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                if (wsUpdateInfo != null) {
                    String deviceId = wsUpdateInfo.getDeviceid();
                    if (wsUpdateInfo.getParams() != null && "device".equals(wsUpdateInfo.getUserAgent()) && -1 != wsUpdateInfo.getParams().getSetClose() && deviceId.equals(this.deviceId)) {

                        mIvDeviceCurtainOpen.setImageResource(R.mipmap.icon_device_curtain_open);
                        mIvDeviceCurtainClose.setImageResource(R.mipmap.icon_device_curtain_close);
                        mIvDeviceCurtainOpenUnbind.setImageResource(R.mipmap.icon_device_curtain_open);
                        mIvDeviceCurtainCloseUnbind.setImageResource(R.mipmap.icon_device_curtain_close);

                        // Storing the position in detail keeps the fully-open and fully-closed
                        // checks on the open and close buttons current.
                        int mCurProgress = wsUpdateInfo.getParams().getSetClose();
                        if (mDeviceDetailInfo != null) {
                            mDeviceDetailInfo.setSetclose(mCurProgress);
                        }
                        mTvCurtainProgress.setText(mCurProgress + "%");
                        mTvCurtainProgressUnbind.setText(mCurProgress + "%");

                        mSeekBar.setProgress(mCurProgress);
                        mSeekBarUnbind.setProgress(mCurProgress);
                        if (mCurProgress == 0) {
                            mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_open);
                            mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_open);
                            showToast(getString(R.string.tip_curtain_open_all));
                        } else if (mCurProgress == 100) {
                            mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_close);
                            mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_close);
                            showToast(getString(R.string.tip_curtain_close_all));
                        } else {
                            mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_half);
                            mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_half);
                        }
                    }
                }
            });
        }
    }


    private void changeLightStatus(WsWlnInfo wsWlnInfo) {
        // The pushed light type becomes curLType, and its R, G, B, brightness, sp, tf and ct are
        // copied into the matching white or colour mode before the panel redraws. On other
        // channels only curLType changes.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (wsWlnInfo != null) {
                    String deviceId = wsWlnInfo.getDeviceId();
                    if (wsWlnInfo.getParams() != null && deviceId.equals(this.deviceId)) {
                        curLType = wsWlnInfo.getParams().getLType();
                        DeviceLightModeInfo lightModeInfo = wsWlnInfo.getParams().getLightModeInfo(curLType);
                        if ("103".equals(channelNum)) {
                            DeviceLightModeInfo whiteLightMode = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType);
                            whiteLightMode.setR(lightModeInfo.getR());
                            whiteLightMode.setG(lightModeInfo.getG());
                            whiteLightMode.setB(lightModeInfo.getB());
                            whiteLightMode.setBr(lightModeInfo.getBr());
                            whiteLightMode.setSp(lightModeInfo.getSp());
                            whiteLightMode.setTf(lightModeInfo.getTf());
                            whiteLightMode.setCt(lightModeInfo.getCt());
                            showLightWhiteOnlineLayout();
                        } else if ("104".equals(channelNum)) {
                            DeviceLightModeInfo colorLightMode = mPresenter.getColorLightMode(mColorLightParam, curLType);
                            colorLightMode.setR(lightModeInfo.getR());
                            colorLightMode.setG(lightModeInfo.getG());
                            colorLightMode.setB(lightModeInfo.getB());
                            colorLightMode.setBr(lightModeInfo.getBr());
                            colorLightMode.setSp(lightModeInfo.getSp());
                            colorLightMode.setTf(lightModeInfo.getTf());
                            colorLightMode.setCt(lightModeInfo.getCt());
                            showLightColorOnlineLayout();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void getDeviceDetailSuc(DeviceDetailInfo deviceDetailInfo) {
        // Runs after the first request from initView and again after every reload from
        // onActivityResult.
        if (deviceDetailInfo == null) {
            return;
        }
        mDeviceDetailInfo = deviceDetailInfo;
        mTvTitle.setText(deviceDetailInfo.getDeviceName());
        mTvTitleUnbind.setText(deviceDetailInfo.getDeviceName());
        mTvTitleUnbindLight.setText(deviceDetailInfo.getDeviceName());
        mTvTitleUnbindAutoDoor.setText(deviceDetailInfo.getDeviceName());
        // From here on the channel and monitor id come from detail; the argument values only
        // matter before the first load.
        channelNum = deviceDetailInfo.getChannelNums();
        //监控的设备信息
        monitorDeviceId = deviceDetailInfo.getMonitorDeviceId();
        mTvAutoDoorMode.setText("lock".equals(deviceDetailInfo.getMode()) ? getString(R.string.tip_device_auto_door_lock) : getString(R.string.tip_device_auto_door_click));

        // The speed goes to the FunSupport singleton, so it applies to every pan-tilt command sent
        // afterwards.
        FunSupport.getInstance().setControlSpeed(deviceDetailInfo.getHeadShakingSpeed());
        speakerVolume = deviceDetailInfo.getSpeakerVolume();

        // Light params are read before any layout because initDeviceLightLayout draws from
        // curLType and the modes.
        if ("103".equals(channelNum) || "104".equals(channelNum)) {
            initDeviceLightData();
        }

        // Camera setup runs for "998" or a bound monitor; with neither, no FunDevice is created
        // and the media actions stay unavailable.
        if ("998".equals(channelNum) || !Utils.isEmpty(deviceDetailInfo.getMonitorDeviceId())) { //无绑定时，deviceDetailInfo.getMonitorDeviceId()为空，除非显示遥控器
            initDeviceCameraLayout();
        }

        // Three layouts: "998" shows only the camera with controls chosen by monitor type, no
        // monitor shows the unbound layout, and a bound monitor shows the video above the device
        // controls.
        if ("998".equals(deviceDetailInfo.getChannelNums())) {
            mLayoutCamera.setVisibility(View.VISIBLE);
            mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
            mLayoutDevice.setVisibility(View.GONE);
            mIvUnbindCamera.setVisibility(View.GONE);
            showSystemUi(false);
            // EE_DEV_IDR monitors get no rocker and use the door-ringing panel; lamp fish-eye
            // monitors switch to bulb mode with the rocker hidden; other types keep the rocker.
            if (FunDevType.getType(deviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR) {
                mRockerView.setVisibility(View.GONE);
                mFunVideoView.setOnControlListener(null);
                mLayoutFunction2DoorRinging.setVisibility(View.VISIBLE);
                mLayoutFunction2.setVisibility(View.GONE);
            } else {
                if (FunDevType.getType(deviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_LAMP_FISHEYE) {
                    isBulb = true;
                    isHideRocker = true;
                    mIvVoice.setVisibility(View.GONE);
                    mIvLight.setVisibility(View.VISIBLE);
                    mRockerView.setVisibility(View.GONE);
                    mFunVideoView.setOnControlListener(null);
                    mTvSetDetection.setText("灯泡设置");
                    mTvLight3.setText("灯泡设置");

                    mLayoutFunctionDetail1.setVisibility(View.GONE);
                    mLayoutFunctionDetail2.setVisibility(View.VISIBLE);
                } else {
                    mRockerView.setVisibility(View.VISIBLE);
                    mLayoutFunctionDetail1.setVisibility(View.VISIBLE);
                    mLayoutFunctionDetail2.setVisibility(View.GONE);
                }

                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLayoutFunction2.setVisibility(View.VISIBLE);
                mLineDetection.setVisibility(View.VISIBLE);
                mLayoutSetDetection.setVisibility(View.VISIBLE);
            }
        } else if (Utils.isEmpty(deviceDetailInfo.getMonitorDeviceId())) {
            // Unbound layout: no video and normal system bars.
            mLayoutCamera.setVisibility(View.GONE);
            mLayoutDeviceUnbindCamera.setVisibility(View.VISIBLE);
            mLayoutDeviceUnbindLight.setVisibility(View.GONE);
            showSystemUi(true);
        } else { //绑定了设备后，如果不显示遥控器，则使用该部分UI
            // Bound layout: video without rocker above the device controls, with the unbind button
            // visible.
            mLayoutCamera.setVisibility(View.VISIBLE);
            mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
            mLayoutDeviceUnbindLight.setVisibility(View.GONE);
            mRockerView.setVisibility(View.GONE);
            mLayoutDevice.setVisibility(View.VISIBLE);
            mIvUnbindCamera.setVisibility(View.VISIBLE);
            showSystemUi(false);
            mLayoutFunction2.setVisibility(View.VISIBLE);

            mLayoutFunctionDetail1.setVisibility(View.VISIBLE);
            mLayoutFunctionDetail2.setVisibility(View.GONE);
            // EE_DEV_IDR hides the detection entry, and lamp fish-eye switches the controls to
            // bulb mode.
            if (FunDevType.getType(deviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR) {
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLineDetection.setVisibility(View.GONE);
                mLayoutSetDetection.setVisibility(View.GONE);
                mFunVideoView.setOnControlListener(null);
            } else {
                if (FunDevType.getType(deviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_LAMP_FISHEYE) {
                    isBulb = true;
                    isHideRocker = true;
                    mIvVoice.setVisibility(View.GONE);
                    mIvLight.setVisibility(View.VISIBLE);
                    mTvSetDetection.setText("灯泡设置");
                    mTvLight3.setText("灯泡设置");
                    mFunVideoView.setOnControlListener(null);
                }
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLineDetection.setVisibility(View.VISIBLE);
                mLayoutSetDetection.setVisibility(View.VISIBLE);
            }
        }


        // Device panels are laid out in every case, including "998"; any channel other than "103"
        // and "104" goes through initDeviceOtherLayout.
        if ("103".equals(channelNum) || "104".equals(channelNum)) {
            initDeviceLightLayout();
        } else {
            initDeviceOtherLayout();
        }
    }


    @Override
    public void getDeviceDetailFail() {
        // After a failed load the screen closes two seconds later.
        mHandler.postDelayed(() -> popBackStackAfterResume(), 2000);
    }


    //灯光
    private void initDeviceLightData() {
        // When both params exist the colour param is read second, so its light type ends up in
        // curLType.
        if (mDeviceDetailInfo.getWhiteLightParam() != null) {
            this.mWhiteLightParam = mDeviceDetailInfo.getWhiteLightParam();
            curLType = mWhiteLightParam.getLtype();
        }
        if (mDeviceDetailInfo.getColorLightParam() != null) {
            this.mColorLightParam = mDeviceDetailInfo.getColorLightParam();
            curLType = mColorLightParam.getLtype();
        }
    }


    //监控设备初始化
    private void initDeviceCameraLayout() {
        // The FunDevice is built once. For "998" the detail device itself is the camera; otherwise
        // the bound monitor's id and name are used. Login uses the user "admin" with an empty
        // password.
        if (mFunDevice == null) {
            mFunDevice = new FunDevice();
            if ("998".equals(channelNum)) {
                mFunDevice.devSn = mDeviceDetailInfo.getDeviceId();
                mFunDevice.devName = mDeviceDetailInfo.getDeviceName();
            } else {
                mFunDevice.devSn = mDeviceDetailInfo.getMonitorDeviceId();
                mFunDevice.devName = mDeviceDetailInfo.getMonitorDeviceName();
            }
            mFunDevice.devType = FunDevType.getType(mDeviceDetailInfo.getMonitorType());
            mFunDevice.loginName = "admin";
            mFunDevice.loginPsw = "";
        }
        // The presenter gets the device before the queries below use it.
        mPresenter.setFunDevice(getActivity(), mFunDevice);
        mFunVideoView.setOnTouchListener(new OnVideoViewTouchListener());
        mFunVideoView.setOnErrorListener(this);
        mFunVideoView.setOnInfoListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceWakeUpListener(this);
        if (mTalkManager == null) {
            // Created once with the camera serial; its callbacks do nothing and isPressed always
            // returns false.
            mTalkManager = new TalkManager(mFunDevice.devSn, new TalkManager.OnTalkButtonListener() {
                @Override
                public void OnCloseTalkResult(int i) {
                }

                @Override
                public void OnCreateLinkResult(int i) {
                }

                @Override
                public void OnVoiceOperateResult(int i, int i1) {
                }

                @Override
                public boolean isPressed() {
                    return false;
                }

                @Override
                public void onUpdateUI() {
                }
            });
        }
        //门铃设备需先唤醒，其余设备直接登录
        if (FunDevType.getType(mDeviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR) {
            // EE_DEV_IDR devices are woken, registered for battery levels and asked for status,
            // and onDeviceState or onWakeUpResult logs in later; other types log in at once.
            FunSupport.getInstance().requestDevWakeUp(mFunDevice);
            FunSupport.getInstance().requestRegisterDevBatteryLevel(mFunDevice);
            FunSupport.getInstance().requestDeviceStatus(mFunDevice.getDevType(), mFunDevice.devSn);
        } else {
            loginDevice();
        }
        mFunVideoView.setFunDevice(mFunDevice);
        mFunVideoView.setOnControlListener(this);
        mPresenter.getDetectTrack();
        mPresenter.getTour();
        mPresenter.getHumanDetect();
        mPresenter.getConfigData("Camera.Param");
        // A cached SystemFunction sets the two bulb flags now; otherwise it is requested and
        // getConfigDataSuc sets them. So supportBulb is true here only on the cached path, and
        // only then is Camera.WhiteLight requested here.
        SystemFunction systemFunction = (SystemFunction) mFunDevice.getConfig("SystemFunction");
        if (systemFunction == null) {
            mPresenter.getConfigData("SystemFunction");
        } else {
            supportBulb = getSupportFunction(systemFunction, "SupportCameraWhiteLight");
            supportIntelligentLight = getSupportFunction(systemFunction, "SupportDoubleLightBulb");
        }
        if (supportBulb) {
            mPresenter.getConfigData("Camera.WhiteLight");
        }
        // The FishEyePlatform reply can also set supportBulb and then requests Camera.FishEye.
        mPresenter.getConfigDataByCmd("FishEyePlatform");
        updateUnreadEvent();
    }


    private void initDeviceLightLayout() {
        // Without a monitor the unbound light layout shows only the list for the current channel;
        // with one, the light panel replaces the other device panels.
        showSystemUi(false);
        if (Utils.isEmpty(mDeviceDetailInfo.getMonitorDeviceId())) {
            mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
            mLayoutDeviceUnbindLight.setVisibility(View.VISIBLE);
            mListLightWhite2.setVisibility("103".equals(channelNum) ? View.VISIBLE : View.GONE);
            mListLightColor2.setVisibility("104".equals(channelNum) ? View.VISIBLE : View.GONE);
        } else {
            mLayoutDeviceSingle.setVisibility(View.GONE);
            mLayoutDeviceDoor.setVisibility(View.GONE);
            mLayoutDeviceChannel.setVisibility(View.GONE);
            mLayoutDeviceCurtain.setVisibility(View.GONE);
            mLayoutDeviceLight.setVisibility(View.VISIBLE);
            mListLightWhite.setVisibility("103".equals(channelNum) ? View.VISIBLE : View.GONE);
            mListLightColor.setVisibility("104".equals(channelNum) ? View.VISIBLE : View.GONE);
        }
        // Online draws the panel from the switch status; offline hides the preview and disables
        // options.
        if (mDeviceDetailInfo.isOnline()) {
            mLayoutOfflineDevice.setVisibility(View.GONE);
            mLayoutOfflineDeviceUnbindLight.setVisibility(View.GONE);
            if ("103".equals(channelNum)) {
                showLightWhiteOnlineLayout();
            } else {
                showLightColorOnlineLayout();
            }
        } else {
            mLayoutOfflineDevice.setVisibility(View.VISIBLE);
            mLayoutOfflineDeviceUnbindLight.setVisibility(View.VISIBLE);
            mIvDeviceLight.setVisibility(View.GONE);
            mIvDeviceLightClose.setVisibility(View.VISIBLE);
            // Offline white: every item is deselected and scenes are disabled. Offline colour:
            // only the switch is deselected, and colour, white and scene are disabled.
            if ("103".equals(channelNum)) {
                for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                    info.setSelect(false);
                    if ("scene".equals(info.getType())) {
                        info.setEnable(false);
                    }
                }
                mAdapterLightWhite.notifyDataSetChanged();
            } else {
                for (DeviceLightFunctionInfo info : mLightColorInfos) {
                    if ("switch".equals(info.getType())) {
                        info.setSelect(false);
                    }
                    if ("color".equals(info.getType()) || "white".equals(info.getType()) || "scene".equals(info.getType())) {
                        info.setEnable(false);
                    }
                }
                mAdapterLightColor.notifyDataSetChanged();
            }
        }
    }


    /**
     * On finger up this closes the stream selector if it is open. Otherwise it toggles the video
     * control bar. So each touch steps through the states: an open stream selector is closed
     * first; otherwise a visible top bar hides the controls, and a hidden one shows them.
     */
    private class OnVideoViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only when the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 显示或隐藏控制操作
                if (mLayoutStreamSelect.getVisibility() == View.VISIBLE) {
                    hideLayoutStreamSelect();
                } else if (mTopBar.getVisibility() == View.VISIBLE) {
                    hideVideoControlBar();
                } else {
                    showVideoControlBar();
                }
            }
            // Returning false leaves the event unconsumed, so the video view's own touch handling
            // also runs.
            return false;
        }
    }


    // Lays out the device controls and timing badges for the device's online state and channel count
    private void initDeviceOtherLayout() {
        // Online enables every control in both copies before the channel string picks a panel.
        if (mDeviceDetailInfo.isOnline()) {
            mLayoutOfflineDevice.setVisibility(View.GONE);
            mIvSwitch.setEnabled(true);
            mIvOpen.setEnabled(true);
            mIvPause.setEnabled(true);
            mIvClose.setEnabled(true);
            mIvChannel1.setEnabled(true);
            mIvChannel2.setEnabled(true);
            mIvChannel3.setEnabled(true);
            mIvChannel4.setEnabled(true);

            mLayoutOfflineDeviceUnbind.setVisibility(View.GONE);
            mLayoutDeviceLight.setVisibility(View.GONE);
            mIvSwitchUnbind.setEnabled(true);
            mIvOpenUnbind.setEnabled(true);
            mIvPauseUnbind.setEnabled(true);
            mIvCloseUnbind.setEnabled(true);
            mIvChannel1Unbind.setEnabled(true);
            mIvChannel2Unbind.setEnabled(true);
            mIvChannel3Unbind.setEnabled(true);
            mIvChannel4Unbind.setEnabled(true);
            // Four channels: outlets 0 to 3 fill names and icons in both copies; other outlet
            // numbers are skipped.
            if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.VISIBLE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.VISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);

                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean switchesListBean : mDeviceDetailInfo.getSwitchesList()) {
                        switch (switchesListBean.getOutlet()) {
                            case 0:
                                mTvChannel1.setText(switchesListBean.getChannelName());
                                mTvChannel1Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel1.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel1Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel1.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel1Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;
                            case 1:
                                mTvChannel2.setText(switchesListBean.getChannelName());
                                mTvChannel2Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel2.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel2Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel2.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel2Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;
                            case 2:
                                mTvChannel3.setText(switchesListBean.getChannelName());
                                mTvChannel3Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel3.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel3Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel3.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel3Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;
                            case 3:
                                mTvChannel4.setText(switchesListBean.getChannelName());
                                mTvChannel4Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel4.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel4Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel4.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel4Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;

                        }
                    }
                }
            } else if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.VISIBLE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mIvLock.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mLayoutDeviceDoorUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mIvLockUnbind.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            } else if ("1004".equals(mDeviceDetailInfo.getChannelNums())) {//自动门
                showSystemUi(false);
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
                mLayoutDeviceUnbindLight.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.GONE);
                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean switchesListBean : mDeviceDetailInfo.getSwitchesList()) {
                        for (DeviceDetailInfo.SwitchesListBean switchesListBean1 : mAutoDoorInfos) {
                            if (switchesListBean1.getOutlet() == switchesListBean.getOutlet()) {
                                switchesListBean1.setChannelName(switchesListBean.getChannelName());
                                switchesListBean1.setSwitchStatus(switchesListBean.getSwitchStatus());
                            }
                        }
                    }
                    mAdapterAutoDoor.notifyDataSetChanged();
                }

            } else if ("11".equals(mDeviceDetailInfo.getChannelNums())) {//窗帘
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.VISIBLE);

                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mTvCurtainProgress.setText(mDeviceDetailInfo.getSetclose() + "%");
                mTvCurtainProgressUnbind.setText(mDeviceDetailInfo.getSetclose() + "%");
                mSeekBar.setProgress(mDeviceDetailInfo.getSetclose());
                mSeekBarUnbind.setProgress(mDeviceDetailInfo.getSetclose());
                if (mDeviceDetailInfo.getSetclose() == 0) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_open);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_open);
                } else if (mDeviceDetailInfo.getSetclose() == 100) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_close);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_close);
                } else {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_half);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_half);
                }
            } else {
                // Any other channel: single switch, with the icon from the switch status.
                mLayoutDeviceSingle.setVisibility(View.VISIBLE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);

                if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_on);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_on);
                } else {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_off);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_off);
                }
            }

        } else {
            // Offline disables every control in both copies and shows the offline switch icons.
            mLayoutOfflineDevice.setVisibility(View.VISIBLE);
            mIvSwitch.setEnabled(false);
            mIvOpen.setEnabled(false);
            mIvPause.setEnabled(false);
            mIvClose.setEnabled(false);
            mIvChannel1.setEnabled(false);
            mIvChannel2.setEnabled(false);
            mIvChannel3.setEnabled(false);
            mIvChannel4.setEnabled(false);

            mIvSwitch.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel1.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel2.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel3.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel4.setImageResource(R.mipmap.icon_device_switch_offline);

            mLayoutOfflineDeviceUnbind.setVisibility(View.VISIBLE);
            mIvSwitchUnbind.setEnabled(false);
            mIvOpenUnbind.setEnabled(false);
            mIvPauseUnbind.setEnabled(false);
            mIvCloseUnbind.setEnabled(false);
            mIvChannel1Unbind.setEnabled(false);
            mIvChannel2Unbind.setEnabled(false);
            mIvChannel3Unbind.setEnabled(false);
            mIvChannel4Unbind.setEnabled(false);

            mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel1Unbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel2Unbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel3Unbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel4Unbind.setImageResource(R.mipmap.icon_device_switch_offline);

            if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
                // Offline four channels keep only the names; the icons stay offline.
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.VISIBLE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.VISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);

                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean switchesListBean : mDeviceDetailInfo.getSwitchesList()) {
                        switch (switchesListBean.getOutlet()) {
                            case 0:
                                mTvChannel1.setText(switchesListBean.getChannelName());
                                mTvChannel1Unbind.setText(switchesListBean.getChannelName());
                                break;
                            case 1:
                                mTvChannel2.setText(switchesListBean.getChannelName());
                                mTvChannel2Unbind.setText(switchesListBean.getChannelName());
                                break;
                            case 2:
                                mTvChannel3.setText(switchesListBean.getChannelName());
                                mTvChannel3Unbind.setText(switchesListBean.getChannelName());
                                break;
                            case 3:
                                mTvChannel4.setText(switchesListBean.getChannelName());
                                mTvChannel4Unbind.setText(switchesListBean.getChannelName());
                                break;

                        }
                    }
                }
            } else if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.VISIBLE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);
                mIvLock.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mLayoutDeviceDoorUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mIvLockUnbind.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            } else if ("1004".equals(mDeviceDetailInfo.getChannelNums())) {
                // Offline "1004" shows the auto-door layout with its offline cover.
                showSystemUi(false);
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);

                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
                mLayoutDeviceUnbindLight.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
            } else if ("11".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.VISIBLE);
                mLayoutDeviceLight.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mTvCurtainProgress.setText(mDeviceDetailInfo.getSetclose() + "%");
                mTvCurtainProgressUnbind.setText(mDeviceDetailInfo.getSetclose() + "%");
                mSeekBar.setProgress(mDeviceDetailInfo.getSetclose());
                mSeekBarUnbind.setProgress(mDeviceDetailInfo.getSetclose());
                if (mDeviceDetailInfo.getSetclose() == 0) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_open);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_open);
                } else if (mDeviceDetailInfo.getSetclose() == 100) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_close);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_close);
                } else {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_half);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_half);
                }
            } else {
                mLayoutDeviceSingle.setVisibility(View.VISIBLE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
            }
        }

        //定时
        if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
            // Timing badges: "4", "0" and "11" have one-shot timing only, other channels also
            // cycle timing. Counts above 99 show "99+" and 0 hides the badge; a shared device
            // without the permission gets a grey icon and no badge.
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.GONE);
            mLayoutLockUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeChannel.setVisibility(View.VISIBLE);
                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeChannel.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeChannel.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeChannel.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeChannel.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeChannel.setVisibility(View.GONE);
                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
            }
        } else if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
            // "0" also shows the unbound lock button.
            mLayoutLockUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeDoor.setVisibility(View.VISIBLE);

                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeDoor.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeDoor.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeDoor.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeDoor.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeDoor.setVisibility(View.GONE);

                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
            }
        } else if ("11".equals(mDeviceDetailInfo.getChannelNums())) {
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.GONE);
            mLayoutLockUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeCurtain.setVisibility(View.VISIBLE);
                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeCurtain.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeCurtain.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeCurtain.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeCurtain.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeCurtain.setVisibility(View.GONE);
                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
            }
        } else {
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.VISIBLE);
            mLayoutLockUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeSingle.setVisibility(View.VISIBLE);
                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeSingle.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeSingle.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeSingle.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            // The cycle badge follows the same 99 cap and uses the duration permission.
            if (mDeviceDetailInfo.getCycleTimingNum() > 0) {
                mTvUnreadTimeLoopSingle.setVisibility(View.VISIBLE);
                mTvUnreadTimeLoopUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getCycleTimingNum() > 99) {
                    mTvUnreadTimeLoopSingle.setText("99+");
                    mTvUnreadTimeLoopUnbind.setText("99+");
                } else {
                    mTvUnreadTimeLoopSingle.setText(mDeviceDetailInfo.getCycleTimingNum() + "");
                    mTvUnreadTimeLoopUnbind.setText(mDeviceDetailInfo.getCycleTimingNum() + "");
                }
            } else {
                mTvUnreadTimeLoopSingle.setVisibility(View.GONE);
                mTvUnreadTimeLoopUnbind.setVisibility(View.GONE);
            }
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeSingle.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeSingle.setVisibility(View.GONE);

                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
                if (!mDeviceDetailInfo.isDurationPermission()) {
                    mIvDeviceTimeLoopSingle.setImageResource(R.mipmap.icon_device_time_loop_unable);
                    mTvUnreadTimeLoopSingle.setVisibility(View.GONE);
                    mIvDeviceTimeLoopUnbind.setImageResource(R.mipmap.icon_device_time_loop_unable);
                    mTvUnreadTimeLoopUnbind.setVisibility(View.GONE);
                }
            }
        }

    }


    private void showLightWhiteOnlineLayout() {
        // On: controls shown, every white item selected, scenes enabled, and the preview tinted
        // from ct and faded by brightness. Example: ct 4000 and brightness 60 give temperature
        // progress 1300 and alpha 0.6. Off: controls hidden, items deselected, scenes disabled.
        if (mDeviceDetailInfo == null) return;
        if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
            mLayoutLightControlAlpha.setVisibility(View.VISIBLE);
            mLayoutLightControlTemp.setVisibility(View.VISIBLE);
            mLayoutLightControlAlpha2.setVisibility(View.VISIBLE);
            mLayoutLightControlTemp2.setVisibility(View.VISIBLE);
            mIvDeviceLight.setVisibility(View.VISIBLE);
            mIvDeviceLightClose.setVisibility(View.GONE);
            for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                info.setSelect(true);
                if ("scene".equals(info.getType()))
                    info.setEnable(true);
            }

            DeviceLightModeInfo tempInfo = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType);
            mIvDeviceLight.setColorFilter(Utils.getCtColor(tempInfo.getCt()));
            mTvLightAlphaPercent.setText("亮度值" + tempInfo.getBr() + "%");
            mTvLightAlphaPercent2.setText("亮度值" + tempInfo.getBr() + "%");
            if (tempInfo.getBr() < 20) {
                mIvDeviceLight.setAlpha(0.2f);
            } else
                mIvDeviceLight.setAlpha(tempInfo.getBr() * 1.0f / 100);

            int tempProgress = tempInfo.getCt() - 2700;
            mSeekBarLightAlpha.setProgress(tempInfo.getBr());
            mSeekBarLightTemp.setProgress(tempProgress);

            mSeekBarLightAlpha2.setProgress(tempInfo.getBr());
            mSeekBarLightTemp2.setProgress(tempProgress);


            // The scene button stays selected unless curLType is "white".
            if ("white".equals(curLType)) {
                for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                    if ("scene".equals(info.getType()))
                        info.setSelect(false);
                }
            } else {
                for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                    if ("scene".equals(info.getType()))
                        info.setSelect(true);
                }
            }

            // Marks the scene entry whose type equals curLType; curLType must be non-null, since
            // equals is called on it.
            for (DeviceLightSceneInfo info : mLightWhiteSceneInfos) {
                info.setSelect(false);
                if (curLType.equals(info.getType())) {
                    info.setSelect(true);
                }
            }

        } else {
            mLayoutLightControlAlpha.setVisibility(View.GONE);
            mLayoutLightControlTemp.setVisibility(View.GONE);
            mLayoutLightControlAlpha2.setVisibility(View.GONE);
            mLayoutLightControlTemp2.setVisibility(View.GONE);
            mIvDeviceLight.setVisibility(View.GONE);
            mIvDeviceLightClose.setVisibility(View.VISIBLE);
            for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                info.setSelect(false);
                if ("scene".equals(info.getType()))
                    info.setEnable(false);
            }
        }
        mAdapterLightWhite.notifyDataSetChanged();
    }


    private void showLightColorOnlineLayout() {
        // On: the switch is selected and colour, white and scene are enabled, and the preview
        // alpha uses the same 0.2 floor as the white panel. Off: every control is hidden and the
        // options are disabled.
        if (mDeviceDetailInfo == null) return;
        if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {

            mIvDeviceLight.setVisibility(View.VISIBLE);
            mIvDeviceLightClose.setVisibility(View.GONE);
            for (DeviceLightFunctionInfo info : mLightColorInfos) {
                if ("switch".equals(info.getType()))
                    info.setSelect(true);
                if ("color".equals(info.getType()) || "white".equals(info.getType()) || "scene".equals(info.getType()))
                    info.setEnable(true);
            }

            DeviceLightModeInfo colorModeInfo = mPresenter.getColorLightMode(mColorLightParam, curLType);
            if (colorModeInfo.getBr() < 20) {
                mIvDeviceLight.setAlpha(0.2f);
            } else
                mIvDeviceLight.setAlpha(colorModeInfo.getBr() * 1.0f / 100);
            // A switch on a null String throws, so curLType must be set first. "white" shows
            // temperature and brightness, "color" the wheel and brightness, and any other type,
            // such as a scene, hides the controls.
            switch (curLType) {
                case "white":
                    mLayoutLightControlColor.setVisibility(View.GONE);
                    mLayoutLightControlAlpha.setVisibility(View.VISIBLE);
                    mLayoutLightControlTemp.setVisibility(View.VISIBLE);
                    mLayoutLightControlColor2.setVisibility(View.GONE);
                    mLayoutLightControlAlpha2.setVisibility(View.VISIBLE);
                    mLayoutLightControlTemp2.setVisibility(View.VISIBLE);
                    mIvDeviceLight.setColorFilter(Utils.getCtColor(colorModeInfo.getCt()));
                    mTvLightAlphaPercent.setText("亮度值" + colorModeInfo.getBr() + "%");
                    mTvLightAlphaPercent2.setText("亮度值" + colorModeInfo.getBr() + "%");
                    int tempProgress = colorModeInfo.getCt() - 2700;
                    mSeekBarLightAlpha.setProgress(colorModeInfo.getBr());
                    mSeekBarLightTemp.setProgress(tempProgress);
                    mSeekBarLightAlpha2.setProgress(colorModeInfo.getBr());
                    mSeekBarLightTemp2.setProgress(tempProgress);
                    break;
                case "color":
                    mLayoutLightControlColor.setVisibility(View.VISIBLE);
                    mLayoutLightControlAlpha.setVisibility(View.VISIBLE);
                    mLayoutLightControlTemp.setVisibility(View.GONE);
                    mLayoutLightControlColor2.setVisibility(View.VISIBLE);
                    mLayoutLightControlAlpha2.setVisibility(View.VISIBLE);
                    mLayoutLightControlTemp2.setVisibility(View.GONE);
                    mIvDeviceLight.setColorFilter(Color.rgb(colorModeInfo.getR(), colorModeInfo.getG(), colorModeInfo.getB()));
                    mColorPickerView.setCurrentColor(Color.rgb(colorModeInfo.getR(), colorModeInfo.getG(), colorModeInfo.getB()));
                    mColorPickerView2.setCurrentColor(Color.rgb(colorModeInfo.getR(), colorModeInfo.getG(), colorModeInfo.getB()));
                    mTvLightAlphaPercent.setText("亮度值" + colorModeInfo.getBr() + "%");
                    mTvLightAlphaPercent2.setText("亮度值" + colorModeInfo.getBr() + "%");
                    mSeekBarLightAlpha.setProgress(colorModeInfo.getBr());
                    mSeekBarLightAlpha2.setProgress(colorModeInfo.getBr());
                    break;
                default:
                    mLayoutLightControlColor.setVisibility(View.GONE);
                    mLayoutLightControlAlpha.setVisibility(View.GONE);
                    mLayoutLightControlTemp.setVisibility(View.GONE);
                    mLayoutLightControlColor2.setVisibility(View.GONE);
                    mLayoutLightControlAlpha2.setVisibility(View.GONE);
                    mLayoutLightControlTemp2.setVisibility(View.GONE);
                    mIvDeviceLight.setColorFilter(Color.rgb(colorModeInfo.getR(), colorModeInfo.getG(), colorModeInfo.getB()));
                    break;
            }


            // With "white" or "color", only the matching item and the switch stay selected;
            // otherwise the scene item is selected and white and color are not.
            if ("white".equals(curLType) || "color".equals(curLType)) {
                for (DeviceLightFunctionInfo info : mLightColorInfos) {
                    if (!"switch".equals(info.getType()))
                        info.setSelect(false);

                    if (curLType.equals(info.getType()))
                        info.setSelect(true);

                }
            } else {
                for (DeviceLightFunctionInfo info : mLightColorInfos) {
                    if ("scene".equals(info.getType()))
                        info.setSelect(true);
                    if ("white".equals(info.getType()) || "color".equals(info.getType()))
                        info.setSelect(false);
                }
            }

            for (DeviceLightSceneInfo info : mLightColorSceneInfos) {
                info.setSelect(false);
                if (curLType.equals(info.getType())) {
                    info.setSelect(true);
                }
            }

        } else {
            mLayoutLightControlColor.setVisibility(View.GONE);
            mLayoutLightControlAlpha.setVisibility(View.GONE);
            mLayoutLightControlTemp.setVisibility(View.GONE);
            mLayoutLightControlColor2.setVisibility(View.GONE);
            mLayoutLightControlAlpha2.setVisibility(View.GONE);
            mLayoutLightControlTemp2.setVisibility(View.GONE);
            mIvDeviceLight.setVisibility(View.GONE);
            mIvDeviceLightClose.setVisibility(View.VISIBLE);
            for (DeviceLightFunctionInfo info : mLightColorInfos) {
                info.setSelect(false);
                if ("color".equals(info.getType()) || "white".equals(info.getType()) || "scene".equals(info.getType()))
                    info.setEnable(false);
            }
        }
        mAdapterLightColor.notifyDataSetChanged();
    }


    @Override
    public void updateSuc(String devId, String status, int outlet) {
        // Presenter confirmation of a command, applied only to this device. "4" redraws the
        // matching outlet's icons, "103" and "104" toggle the preview and options, and other
        // channels redraw the single switch.
        if (mDeviceDetailInfo != null && devId.equals(mDeviceDetailInfo.getDeviceId())) {
            if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
                //多通道更新开关状态
                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean item : mDeviceDetailInfo.getSwitchesList()) {
                        if (outlet == item.getOutlet()) {
                            item.setSwitchStatus(status);
                            int resId = "on".equals(status) ? R.mipmap.icon_device_switch_on : R.mipmap.icon_device_switch_off;
                            switch (item.getOutlet()) {
                                case 0:
                                    mIvChannel1.setImageResource(resId);
                                    mIvChannel1Unbind.setImageResource(resId);
                                    break;
                                case 1:
                                    mIvChannel2.setImageResource(resId);
                                    mIvChannel2Unbind.setImageResource(resId);
                                    break;
                                case 2:
                                    mIvChannel3.setImageResource(resId);
                                    mIvChannel3Unbind.setImageResource(resId);
                                    break;
                                case 3:
                                    mIvChannel4.setImageResource(resId);
                                    mIvChannel4Unbind.setImageResource(resId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            } else if ("103".equals(mDeviceDetailInfo.getChannelNums())) {
                //白灯更新开关状态
                mDeviceDetailInfo.setSwitchStatus(status);
                mIvDeviceLight.setVisibility("on".equals(status) ? View.VISIBLE : View.GONE);
                mIvDeviceLightClose.setVisibility("on".equals(status) ? View.GONE : View.VISIBLE);
                for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                    if ("switch".equals(info.getType()))
                        info.setSelect("on".equals(status));
                    if ("scene".equals(info.getType()))
                        info.setEnable("on".equals(status));
                }
                mAdapterLightWhite.notifyDataSetChanged();
            } else if ("104".equals(mDeviceDetailInfo.getChannelNums())) {
                //彩灯更新开关状态
                mDeviceDetailInfo.setSwitchStatus(status);
                mIvDeviceLight.setVisibility("on".equals(status) ? View.VISIBLE : View.GONE);
                mIvDeviceLightClose.setVisibility("on".equals(status) ? View.GONE : View.VISIBLE);
                for (DeviceLightFunctionInfo info : mLightColorInfos) {
                    if ("switch".equals(info.getType()))
                        info.setSelect("on".equals(status));
                    if ("color".equals(info.getType()) || "white".equals(info.getType()) || "scene".equals(info.getType()))
                        info.setEnable("on".equals(status));
                }
                mAdapterLightColor.notifyDataSetChanged();
            } else {
                //单开关设备更新开关状态
                mDeviceDetailInfo.setSwitchStatus(status);
                int resId = "on".equals(status) ? R.mipmap.icon_device_switch_on : R.mipmap.icon_device_switch_off;
                mIvSwitch.setImageResource(resId);
                mIvSwitchUnbind.setImageResource(resId);
            }
        }
    }


    @Override
    public void childControlSuc(String devId, int status) {
        // Only "0" devices have the lock, so other channels ignore this.
        if (mDeviceDetailInfo != null && devId.equals(mDeviceDetailInfo.getDeviceId())) {
            if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
                mDeviceDetailInfo.setChild(1 == status);
                mIvLock.setImageResource(1 == status ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mIvLockUnbind.setImageResource(1 == status ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            }
        }
    }


    @Override
    public void unbindSuc() {
        // Returns to portrait, then rebuilds the screen with the current ids; the new instance
        // reloads the detail itself.
        if (getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        showToast("解绑成功");
        startFragmentAndDestroyCurrent(DeviceDetailCameraFragment.newInstance(deviceId, channelNum, monitorDeviceId));
    }


    /**
     * 云台操作
     */
    private void onControlPTZ1(int ptzCmd, boolean stop) {
        // Nothing is sent until a FunDevice exists; commands go to its CurrChannel.
        if (mFunDevice != null) {
            FunSupport.getInstance().requestDevicePTZControl(mFunDevice, ptzCmd, stop, mFunDevice.CurrChannel);
        }
    }


    /**
     * 检测是否可以截图
     */
    private void tryToCapture() {
        // Capture needs playback and isGetSuc. The photo folder is keyed by deviceId for "998" and
        // by monitorDeviceId otherwise, and an empty path means nothing was saved.
        if (mFunVideoView.isPlaying() && isGetSuc) {
            String photoPath = "998".equals(channelNum) ? FunPath.getPhotoPath(deviceId) : FunPath.getPhotoPath(monitorDeviceId);
            String path = mFunVideoView.captureImage(photoPath);
            if (!Utils.isEmpty(path)) {
                Message msg = new Message();
                msg.what = 259;
                msg.obj = path;
                // The preview follows 500 ms later through the handler.
                mHandler.sendMessageDelayed(msg, 500);
            }
        } else
            showToast(getString(R.string.media_capture_failure_need_playing));
    }


    /**
     * 截图预览
     */
    private void showScreenShotPreview(String filePath) {
        // Shows the thumbnail for two seconds and adds the file to the gallery only if it exists.
        if (getActivity() != null) {
            Glide.with(getActivity()).load(filePath).apply(new RequestOptions().placeholder(R.mipmap.icon_photo_default).error(R.mipmap.icon_photo_default)).into(mIvCapture);
            mLayoutCapture.setVisibility(View.VISIBLE);
            mHandler.postDelayed(() -> mLayoutCapture.setVisibility(View.GONE), 2000);

            File file = new File(filePath);
            if (file.exists()) {
                FileUtils.galleryAddPic(Objects.requireNonNull(getActivity()), file);
                showToast(getString(R.string.media_shot_save_store));
            }
        }
    }


    /**
     * 录像
     */
    private void tryToRecord() {
        // Needs playback running, not paused, and isGetSuc. The view's bRecord flag decides
        // between stopping and starting.
        if (mFunVideoView.isPlaying() && !mFunVideoView.isPaused() && isGetSuc) {
            if (mFunVideoView.bRecord) {
                mFunVideoView.stopRecordVideo();

                mLayoutRecording.setVisibility(View.GONE);

                if (mDisposableRecord != null && !mDisposableRecord.isDisposed()) {
                    mDisposableRecord.dispose();
                    mDisposableRecord = null;
                }

                mIvRecord.setImageResource(R.mipmap.icon_record_normal);
                mIvRecordFull.setImageResource(R.mipmap.icon_record_normal_full);

                showToast(getString(R.string.media_record_save_store));
                File file = new File(videoPath);
                if (file.exists()) {
                    if (getActivity() != null){
                        FileUtils.galleryAddPic(getActivity(),file);
                    }
                }
            } else {

                // The record path is keyed by deviceId for "998" and by monitorDeviceId otherwise.
                videoPath = FunPath.getRecordPath(("998".equals(channelNum)) ?
                        deviceId : monitorDeviceId);  //如果是门铃 用云ID
                mFunVideoView.startRecordVideo(videoPath);

                mLayoutRecording.setVisibility(View.VISIBLE);

                mIvRecord.setImageResource(R.mipmap.icon_record_selector);
                mIvRecordFull.setImageResource(R.mipmap.icon_record_selector_full);

                startRecordTimer();
            }
        } else {
            showToast(getString(R.string.media_record_failure_need_playing));
        }

    }


    /**
     * 开始录像计时器
     */
    @SuppressLint("CheckResult")
    private void startRecordTimer() {
        // A running clock is disposed first, so two clocks never count at once. The interval emits
        // 0 at once and then one value per second, and the map adds 0, so values are elapsed
        // seconds; AutoDispose ends it at ON_DESTROY.
        if (mDisposableRecord != null && !mDisposableRecord.isDisposed()) {
            mDisposableRecord.dispose();
            mDisposableRecord = null;
        }

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    int count = 0;
                    return count + aLong;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableRecord = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                        // "01:02:05"; the fixed locale keeps output independent of device
                        // settings.
                        int hours = (int) (aLong / 3600);
                        int min = (int) ((aLong % 3600) / 60);
                        int sec = (int) (aLong % 60);
                        mTvRecordTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hours, min, sec));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 弹出底部画质选择框
     */
    private void showSelectStreamDialog() {

        BottomSelectStreamDialog dialog = new BottomSelectStreamDialog(getActivity());
        // Both choices call the same switch methods as the stream radio group.
        dialog.setData(
                view -> {
                    if (ViewOnClickUtils.isFastClick(view)) {
                        return;
                    }
                    switchMediaStreamToMain();
                },
                view -> {
                    if (ViewOnClickUtils.isFastClick(view)) {
                        return;
                    }
                    switchMediaStreamToSecondary();
                });

        dialog.show();
    }


    /**
     * 改变当前实时监控流类型为主码流
     */
    private void switchMediaStreamToMain() {
        // Acts only when leaving the secondary stream; otherwise it returns, which also ends the
        // repeat call from checking the radio button below. Talk and playback restart on the new
        // stream.
        if (mFunVideoView == null ||
                FunStreamType.STREAM_SECONDARY !=
                        mFunVideoView.getStreamType()) {
            return;
        }
        mFunVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        RadioButton btn = mRadioGroupStream.findViewById(R.id.rb_stream_main);
        btn.setChecked(true);

        mTvStream.setText(R.string.media_stream_main);
        mTvStreamFull.setText(R.string.media_stream_main);

        destroyTalk();
        stopMedia();
        playRealMedia();
    }


    /**
     * 改变当前实时监控流类型为子码流
     */
    private void switchMediaStreamToSecondary() {
        // Mirror of switchMediaStreamToMain, acting only when leaving the main stream.
        if (mFunVideoView == null ||
                FunStreamType.STREAM_MAIN !=
                        mFunVideoView.getStreamType()) {
            return;
        }
        mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
        RadioButton btn = mRadioGroupStream.findViewById(R.id.rb_stream_secondary);
        btn.setChecked(true);

        mTvStream.setText(R.string.media_stream_secondary);
        mTvStreamFull.setText(R.string.media_stream_secondary);
        destroyTalk();
        stopMedia();
        playRealMedia();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        // Reads orientation from the resources rather than newConfig, and rearranges before super
        // runs.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showAsLandscape();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showAsPortrait();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 横屏
     */
    private void showAsLandscape() {
        if (getActivity() == null) {
            return;
        }
        // Full screen: panels and rocker hidden, video at MATCH_PARENT, and the landscape buttons
        // shown, with light instead of voice for bulbs.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mLayoutFunction.setVisibility(View.GONE);
        mRockerView.setVisibility(View.GONE);
        mLayoutDevice.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mLayoutVideoWnd.getLayoutParams();
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mLayoutVideoWnd.setLayoutParams(params);

        // INVISIBLE keeps the voice slot's space for bulb devices.
        mIvVoiceFull.setVisibility(isBulb ? View.INVISIBLE:View.VISIBLE);
        mIvLightFull.setVisibility(isBulb ? View.VISIBLE:View.GONE);
        mIvRecordFull.setVisibility(View.VISIBLE);
        mIvShotFull.setVisibility(View.VISIBLE);
        mTvStreamFull.setVisibility(View.VISIBLE);

        showSystemUi(false);
    }


    /**
     * 竖屏
     */
    private void showAsPortrait() {
        if (getActivity() == null) {
            return;
        }
        // Restores 270 dp and the panels. It reads the monitor type from mDeviceDetailInfo, so the
        // detail must already be loaded.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mIvVoiceFull.setVisibility(View.GONE);
        mIvRecordFull.setVisibility(View.GONE);
        mIvShotFull.setVisibility(View.GONE);
        mIvLightFull.setVisibility(View.GONE);
        mTvStreamFull.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mLayoutVideoWnd.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(getActivity(), 270);
        mLayoutVideoWnd.setLayoutParams(params);

        mLayoutFunction.setVisibility(View.VISIBLE);
        mIvVoice.setVisibility(isBulb ? View.GONE:View.VISIBLE);  //台灯或床头灯屏蔽声音
        mIvLight.setVisibility(isBulb ? View.VISIBLE:View.GONE);

        if ("998".equals(channelNum)) {  //门铃
            if (FunDevType.getType(mDeviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR){
                mRockerView.setVisibility(View.GONE);
                mLayoutFunction2DoorRinging.setVisibility(View.VISIBLE);
                mLayoutFunction2.setVisibility(View.GONE);
            }else {
                mRockerView.setVisibility(isHideRocker ? View.GONE:View.VISIBLE);
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLayoutFunction2.setVisibility(View.VISIBLE);

                mLineDetection.setVisibility(View.VISIBLE);
                mLayoutSetDetection.setVisibility(View.VISIBLE);
            }
            mLayoutDevice.setVisibility(View.GONE);
        } else {
            mRockerView.setVisibility(View.GONE);

            mLayoutDevice.setVisibility(View.VISIBLE);
            mLayoutFunction2.setVisibility(View.VISIBLE);

            if (FunDevType.getType(mDeviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR){
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLineDetection.setVisibility(View.GONE);
                mLayoutSetDetection.setVisibility(View.GONE);
            }else {
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLineDetection.setVisibility(View.VISIBLE);
                mLayoutSetDetection.setVisibility(View.VISIBLE);
            }
        }

        showSystemUi(false);
    }


    /**
     * 改变当前界面的方向
     * <p>
     * 如果当前是竖屏，那么切换为横屏；如果当前是横屏，那么切换为竖屏
     */
    private void switchOrientation() {
        if (getActivity() == null) {
            return;
        }
        // From a landscape request it asks for UNSPECIFIED, leaving the choice to the system; from
        // anything else it asks for landscape.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    @Override
    public void onDeviceState(FunDevStatus status) {
        // Online shows loading and logs in; sleep shows only the sleep overlay; unknown shows
        // loading; offline shows the offline overlay and still tries to log in; any other status
        // shows the error overlay.
        cancelLoadingDialog();
        if (status.getStatusId() == FunDevStatus.STATUS_ONLINE.getStatusId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
            loginDevice();
        } else if (status.getStatusId() == FunDevStatus.STATUS_SLEEP.getStatusId()) {
            mLayoutSleep.setVisibility(View.VISIBLE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        } else if (status.getStatusId() == FunDevStatus.STATUS_UNKNOWN.getStatusId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        } else if (status.getStatusId() == FunDevStatus.STATUS_OFFLINE.getStatusId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.VISIBLE);
            loginDevice();
        } else {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        }
    }


    @Override
    public void onWakeUpResult(
            boolean part,
            FunDevStatus status) {
        cancelLoadingDialog();
        // Only a true part leads to login; otherwise the dialog just closes.
        if (part) {
            loginDevice();
        }
    }


    /**
     * 设备登录
     */
    private void loginDevice() {
        // Results come back in onDeviceLoginSuccess or onDeviceLoginFailed.
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
    }


    /**
     * 播放实时视频
     */
    private void playRealMedia() {
        if (mFunDevice != null) {
            // Each call sets the device, mutes the stream, refreshes the stream label and
            // schedules the retry three seconds later.
            mFunVideoView.setRealDevice(mFunDevice.getDevSn(), mFunDevice.CurrChannel);
        }
        mFunVideoView.setMediaSound(0);
        mIsOpenMediaSound = false;
        mIvSound.setImageResource(R.mipmap.icon_sound_close);

        if (FunStreamType.STREAM_SECONDARY ==
                mFunVideoView.getStreamType()) {
            mTvStream.setText(R.string.media_stream_secondary);
        } else {
            mTvStream.setText(R.string.media_stream_main);
        }

        // Each retry calls this method again, so the check repeats every three seconds until the
        // view plays; onPause removes it.
        mHandler.postDelayed(mRetryPlayRunnable, 3000);
    }

    private final Runnable mRetryPlayRunnable = () -> {
        // Plays again only when the view isn't playing yet.
        if (!mFunVideoView.isPlaying()) {
            playRealMedia();
        }
    };


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutOfflineCamera.setVisibility(View.GONE);

        // For these two extra codes the view switches to the secondary stream and plays again
        // without an error overlay; other errors show the error overlay and disable the buttons.
        // Returning true reports the error as handled.
        if (-210009 == extra || -210008 == extra) {
            if (null != mFunVideoView) {
                mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                RadioButton btn = mRadioGroupStream.findViewById(R.id.rb_stream_secondary);
                btn.setChecked(true);
                playRealMedia();
            }
        } else {
            mLayoutError.setVisibility(View.VISIBLE);
            changeButtonState(false);
        }
        return true;
    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The end of buffering is what enables the media buttons and sets isGetSuc.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
            changeButtonState(true);
        }
        return true;
    }


    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        // Only a login of this FunDevice, matched by id, counts; it clears the overlays, starts
        // playback and adds the device.
        if (mFunDevice != null && funDevice != null &&
                mFunDevice.getId() == funDevice.getId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            playRealMedia();
            FunSupport.getInstance().requestDeviceAdd(mFunDevice);
        }
    }


    @Override
    public void onDeviceLoginFailed(
            FunDevice funDevice,
            Integer errId) {
        // Error -11307 shows the offline overlay and any other error the error overlay; the
        // buttons are disabled either way.
        if (errId == -11307) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.VISIBLE);
        } else {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        }
        changeButtonState(false);
    }


    @Override
    public void onDeviceGetConfigFailed(
            FunDevice funDevice,
            Integer errorId) {
        // Error -11406 marks the "Uart.PTZPreset" config invalid on that device.
        if (errorId == -11406) {
            funDevice.invalidConfig("Uart.PTZPreset");
        }
    }


    @Override
    public void onControl(
            int direction,
            boolean stop) {
        // Hides every arrow, then shows the active one unless the call is a stop.
        mIvCameraArrowUp.setVisibility(View.GONE);
        mIvCameraArrowDown.setVisibility(View.GONE);
        mIvCameraArrowLeft.setVisibility(View.GONE);
        mIvCameraArrowRight.setVisibility(View.GONE);

        // 0 up, 1 down, 2 left, 3 right
        switch (direction) {
            case 0:
                mIvCameraArrowUp.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            case 1:
                mIvCameraArrowDown.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            case 2:
                mIvCameraArrowLeft.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            case 3:
                mIvCameraArrowRight.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            default:
                break;
        }
    }


    private void showVideoControlBar() {
        // Shows the bars; the landscape buttons appear only in landscape. Any pending hide is
        // replaced by a new one six seconds out.
        mIvTop.setVisibility(View.VISIBLE);
        mIvBottom.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.VISIBLE);
        mIvSound.setVisibility(View.VISIBLE);
        mIvFullScreen.setVisibility(View.VISIBLE);

        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            mIvVoiceFull.setVisibility(isBulb ? View.INVISIBLE:View.VISIBLE);
            mIvLightFull.setVisibility(isBulb ? View.VISIBLE:View.GONE);
            mIvRecordFull.setVisibility(View.VISIBLE);
            mIvShotFull.setVisibility(View.VISIBLE);
            mTvStreamFull.setVisibility(View.VISIBLE);
        } else {
            mIvVoiceFull.setVisibility(View.GONE);
            mIvRecordFull.setVisibility(View.GONE);
            mIvShotFull.setVisibility(View.GONE);
            mIvLightFull.setVisibility(View.GONE);
            mTvStreamFull.setVisibility(View.GONE);
        }

        mHandler.removeMessages(258);
        mHandler.sendEmptyMessageDelayed(258, 6000L);
    }


    private void hideVideoControlBar() {
        // Hides every bar and button and cancels the pending hide.
        mIvTop.setVisibility(View.GONE);
        mIvBottom.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);
        mIvSound.setVisibility(View.GONE);
        mIvFullScreen.setVisibility(View.GONE);
        mIvVoiceFull.setVisibility(View.GONE);
        mIvRecordFull.setVisibility(View.GONE);
        mIvShotFull.setVisibility(View.GONE);
        mIvLightFull.setVisibility(View.GONE);
        mTvStreamFull.setVisibility(View.GONE);


        mHandler.removeMessages(258);
    }


    private void showLayoutStreamSelect() {
        if (getActivity() == null){
            return;
        }
        // Slides in from 120 dp right over 300 ms, and does nothing when the selector is already
        // visible.
        if (mLayoutStreamSelect.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(QMUIDisplayHelper.dp2px(getActivity(),120), 0, 0, 0);
            animation.setDuration(300);
            mLayoutStreamSelect.startAnimation(animation);
            mLayoutStreamSelect.setVisibility(View.VISIBLE);
        }
    }


    private void hideLayoutStreamSelect() {
        if (getActivity() == null){
            return;
        }
        // Slides out to the right, and does nothing when the selector is already gone.
        if (mLayoutStreamSelect.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0, QMUIDisplayHelper.dp2px(getActivity(),120), 0, 0);
            animation.setDuration(300);
            mLayoutStreamSelect.startAnimation(animation);
            mLayoutStreamSelect.setVisibility(View.GONE);
        }
    }


    //根据是否获取成功刷新按钮的可用状态和图标
    private void changeButtonState(boolean state) {
        // Sets enabled flags, icons and permission overrides, and sets isGetSuc last. The
        // landscape icons are reset to their normal images whichever state is passed.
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

        mIvVoiceFull.setImageResource(R.mipmap.icon_voice_normal_full);
        mIvRecordFull.setImageResource(R.mipmap.icon_record_normal_full);
        mIvShotFull.setImageResource(R.drawable.icon_shot_normal_full);

        mLayoutRecording.setVisibility(View.GONE);

        mIvReview.setImageResource(state ? R.mipmap.icon_alarm_review : R.mipmap.icon_alarm_review_unable);
        mIvReview2.setImageResource(state ? R.mipmap.icon_alarm_review2 : R.mipmap.icon_alarm_review2_unable);
        mIvReview3.setImageResource(state ? R.mipmap.icon_alarm_review : R.mipmap.icon_alarm_review_unable);

        mIvLight.setImageResource(state ? R.mipmap.icon_device_camera_light_normal : R.mipmap.icon_device_camera_light_unable);
        //根据孔位灯类型给灯设置相应的图片
        if (DeviceBulbType == CameraBulbType.NORMAL_FISH_EYE_BULB) {
            CameraFishEye cameraFishEye = (CameraFishEye) mFunDevice.getConfig("Camera.FishEye");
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
        // isBulbSet chooses between the bulb and detection icons for the setting entry.
        if(isBulbSet){//显示孔位灯设置而不是侦测设置
            mIvSetDetection.setImageResource(state ? R.mipmap.icon_set_bulb : R.mipmap.icon_set_bulb_unable);
        }else{
            mIvSetDetection.setImageResource(state ? R.mipmap.icon_set_detection : R.mipmap.icon_set_detection_unable);
        }
        mIvLight3.setImageResource(state ? R.mipmap.icon_alarm_light : R.mipmap.icon_alarm_light_unable);

        // Shared devices always get the unavailable icons, using the same owner rule as the
        // detection settings click.
        if (mDeviceDetailInfo != null) {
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

        isGetSuc = state;
    }


    private void startTalkByDoubleDirection() {
        // Does nothing without a TalkManager or a video view.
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
        // Recording stops before playback, and the recording overlay is hidden even when no video
        // view exists.
        if (null != mFunVideoView) {
            mFunVideoView.stopRecordVideo();
            mFunVideoView.stopPlayback();
        }
        mLayoutRecording.setVisibility(View.GONE);
    }


    private void destroyTalk() {
        // Stops the talk thread and sends the stop command; the talk flag resets even without a
        // TalkManager.
        if (mTalkManager != null) {
            mTalkManager.stopTalkThread();
            mTalkManager.sendStopTalkCommand();
        }
        mIsDoubleTalkPress = false;
    }


    //显示或隐藏系统界面（全屏切换）
    private void showSystemUi(boolean show) {
        if (getActivity() != null) {
            // Hiding sets FLAG_FULLSCREEN and adds FLAG_LAYOUT_NO_LIMITS; showing clears both, so
            // the page can draw under the status bar only while hidden.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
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
        // Levels 0, 1 and 2 show the low battery toast; 3 and negative values show nothing.
        if(level <=2 && level >= 0){
            showToast("设备电量不足");
        }
    }


    private void addTours(View v) {
        // Refused while touring. A preset not yet in the tour is added at its sorted position; a
        // selected one turns the camera to it.
        if(isTouring) {
            showToast(getString(R.string.stop_tour_first));
            return;
        }
        switch(v.getId()) {
            case R.id.tv_tour_preset1:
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
        // Refused while touring; the argument is a preset number, not a list position.
        if(isTouring) {
            showToast(getString(R.string.stop_tour_first));
            return;
        }
        mPresenter.resetTour(presetIndex, tourData.Id);
    }


    private void deleteTour(int position) {
        // The argument is a preset number; onTourDeleted removes the entry with that id.
        if(isTouring) {
            showToast(getString(R.string.stop_tour_first));
            return;
        }
        mPresenter.deleteTour(position, tourData.Id);
    }


    //按预置点编号计算其在巡航列表中的插入位置
    private int calculatePresetIndex(int checkTourId) {
        // Returns the index after the last entry with a smaller id. Example: ids [252, 254] and
        // 253 give 1, so inserting yields [252, 253, 254]; an empty tour gives 0, and an equal id
        // goes before its match.
        int position = 0;
        for(int i = 0; i < tourData.Tour.size(); i++) {
            if(checkTourId > tourData.Tour.get(i).Id) {
                position = i+1;
            }
        }
        return position;
    }


    @Override
    public void onLoadTours(PTZTourBean tourBeanList) {
        // A null result keeps the old data, but the views redraw anyway.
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
        // Inserting at the sorted position keeps Tour ordered by id.
        TourBean item = new TourBean();
        item.Id = id;
        tourData.Tour.add(calculatePresetIndex(id), item);
        updateViewState();
        showToast(getString(R.string.tour_added));
    }


    @Override
    public void onTourDeleted(int position) {
        // Finds the first entry with that preset id; with no match nothing changes and no toast
        // shows.
        int index = -1;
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
        // No stored data changes; only the views redraw.
        updateViewState();
        showToast(getString(R.string.reset_s));
    }


    @Override
    public void onTourStarted() {
        // Redraws so the start button's label follows the new state.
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
        // A fresh empty bean leaves every preset unselected and the start button disabled.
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
        // Failures only close the loading dialog.
        cancelLoadingDialog();
    }


    @Override
    public void getDetectTrackSuc(boolean isDetectTrackOn, int mTrackLevel, int detectTrackTimeId) {
        // Human detect is shown unless the monitor is EE_DEV_NORMAL_MONITOR. Tabs are rebuilt and
        // isBulbSet cleared, so the setting entry shows detection icons.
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
        // Level 2, 1 and 0 map to high, middle and low marks.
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
        // Without detect-track data, the bulb settings panel replaces the tabs.
        mLayoutHumanDetect.setVisibility(View.GONE);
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
        // Keeps the flag equal to the switch so the tracking switch can decide whether to confirm.
        mSwitchButtonHuman.setOn(isHumanDetectOn);
        this.isHumanDetectOn = isHumanDetectOn;
    }


    @Override
    public void onSaveDetectTrack(int isDetectTrackOn) {
        // A saved 1 means tracking is on, and the human switch turns off.
        this.isDetectTrackOn = isDetectTrackOn==1;
        if(this.isDetectTrackOn) {
            mSwitchButtonHuman.setOn(false);
        }
    }


    @Override
    public void onSaveDetectTrackFail(int isDetectTrackOn) {
        // The argument is the value that failed; the switch shows the opposite. Example: a failed
        // 1 leaves it off and a failed 0 leaves it on.
        mSwitchButtonTrack.setOn(isDetectTrackOn==0);
    }


    @Override
    public void onSaveHumanDetect(boolean isHumanDetectOn) {
        // A saved true turns the tracking switch off.
        this.isHumanDetectOn = isHumanDetectOn;
        if(isHumanDetectOn) mSwitchButtonTrack.setOn(false);
    }


    @Override
    public void onSaveHumanDetectFail(boolean isHumanDetectOn) {
        // Same revert rule: the switch returns to the opposite of the failed value.
        mSwitchButtonHuman.setOn(!isHumanDetectOn);
    }


    @Override
    public void getConfigDataSuc(String commandName) {
        // Null names are ignored.
        if(commandName == null) return;
        switch (commandName) {
            case "SystemFunction": {//查询配置
                // Sets all four support flags from the device's function list, then requests
                // Camera.WhiteLight if supportBulb.
                SystemFunction systemFunction = (SystemFunction) mFunDevice.getConfig("SystemFunction");
                if (systemFunction != null ) {
                     supportBulb = getSupportFunction(systemFunction, "SupportCameraWhiteLight");
                    supportIntelligentLight = getSupportFunction(systemFunction, "SupportDoubleLightBulb");

                    supportSetDetectTrackWatchPoint = getSupportFunction(systemFunction, "SupportSetDetectTrackWatchPoint");//判断设备是否支持设置自动云台跟踪守望位置
                    supportDetectTrack = getSupportFunction(systemFunction, "SupportDetectTrack");//判断设备是否支持移动侦测
                    Log.e(TAG, "getConfigDataSuc: supportSetDetectTrackWatchPoint=" + supportSetDetectTrackWatchPoint + "   supportDetectTrack=" + supportDetectTrack);
                    Log.e(TAG, "getConfigDataSuc: supportBulb=" + supportBulb + "   supportIntelligentLight=" + supportIntelligentLight);
                }
                if (supportBulb) {
                    mPresenter.getConfigData("Camera.WhiteLight");
                }
            }
            break;
            //获取是否支持孔位灯
            case "FishEyePlatform":{
                // LedAbility 1 sets supportBulb. The flag may already be true from SystemFunction,
                // and Camera.FishEye is requested in either case.
                FishEyePlatform fishEyeCfg  = (FishEyePlatform) mFunDevice.getConfig("FishEyePlatform");
                if(fishEyeCfg!=null){
                    if (fishEyeCfg.LedAbility==1){ //是否可以开启/关闭 LED 灯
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
                // Whichever bulb config arrives last sets the type used by refreshView and
                // changeButtonState.
                DeviceBulbType = CameraBulbType.NORMAL_FISH_EYE_BULB;
                refreshView();
                break;
            case "Camera.WhiteLight":
                DeviceBulbType = CameraBulbType.SMART_FISH_EYE_BULB;
                refreshView();
                break;
            case "Camera.Param":{
                // DayNightColor 2 checks the third colour, 1 the second and anything else the
                // first. Checking runs the radio listener, which sends that colour back through
                // setBulbColor.
                CameraParam cameraParam  = (CameraParam) mFunDevice.getConfig("Camera.Param");
                if(null != cameraParam) {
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


        @Override
        public boolean isActive() {
                // Always reports the screen as active.
                return true;
        }


        @Override
        protected boolean canDragBack(Context mContext, int mDownX, int mDownY) {
                // Always returns false, so drag-back never starts from this screen.
                return false;
        }


        @Override
        public int getContextViewId() {
                // Layout inflated for this fragment.
                return R.layout.fragment_device_detail_camera;
        }


        /**
         * These SDK callbacks need no action here; this screen reacts to config results in
         * getConfigDataSuc.
         */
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


        private void refreshView() {
                // Nothing happens without bulb support.
                if (!supportBulb) return;
                if (DeviceBulbType == CameraBulbType.NORMAL_FISH_EYE_BULB) {
                        CameraFishEye cameraFishEye = ((CameraFishEye) mFunDevice.getConfig("Camera.FishEye"));
                        if (null != cameraFishEye) {
                                isBulb = true;
                                isBulbSet = true;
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
                                // WorkMode 1 checks the first bulb switch, 0 the third and 2 the
                                // second. Each check also runs the radio listener, so the same
                                // mode is sent again; the icons depend on isGetSuc.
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

                                // Example: SHour 7 and SMinute 5 give "07:05", and EHour 19 and
                                // EMinute 30 give "19:30".
                                openTime = String.format("%02d", cameraFishEye.mLightOnSec.SHour) + ":" + String.format("%02d", cameraFishEye.mLightOnSec.SMinute);
                                closeTime = String.format("%02d", cameraFishEye.mLightOnSec.EHour) + ":" + String.format("%02d", cameraFishEye.mLightOnSec.EMinute);
                                mTvBulbOpenTime.setText(openTime);
                                mTvBulbCloseTime.setText(closeTime);
                                // setProgress from code isn't fromUser, so the duty isn't sent
                                // again.
                                mSeekBarBulbDuty.setProgress(cameraFishEye.Duty);
                        }
                }
                if (DeviceBulbType == CameraBulbType.SMART_FISH_EYE_BULB) {
                        CameraWhiteLight cameraWhiteLight = ((CameraWhiteLight) mFunDevice.getConfig("Camera.WhiteLight"));
                        if (null != cameraWhiteLight) {
                                // With both detect tracking and watch-point support, the light
                                // mode radios, trigger level and duration come from the config.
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
                                                if ("KeepOpen".equals(cameraWhiteLight.WorkMode)) {
                                                        mIvLight.setImageResource(R.mipmap.icon_device_camera_light_selector);
                                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_selector_full);
                                                } else {
                                                        mIvLight.setImageResource(isGetSuc?R.mipmap.icon_device_camera_light_normal : R.mipmap.icon_device_camera_light_unable);
                                                        mIvLightFull.setImageResource(R.mipmap.icon_device_camera_light_normal_full);
                                                }
                                        } else {
                                                // Otherwise the light settings panel replaces the
                                                // tabs, and the rocker is hidden.
                                                isHideRocker = true;
                                                mRockerView.setVisibility(View.GONE);
                                                mFunVideoView.setOnControlListener(null);
                                                mTabSegment.setVisibility(View.GONE);
                                                mTvBulbSet.setVisibility(View.VISIBLE);
                                                mLayoutDetectTrack.setVisibility(View.GONE);
                                                mLayoutTour.setVisibility(View.GONE);
                                                mLayoutLightSet.setVisibility(View.VISIBLE);
                                                mLayoutBulbSet.setVisibility(View.GONE);
                                                if (mFunDevice.getDevType() != FunDevType.EE_DEV_NORMAL_MONITOR) {
                                                        mLayoutHumanDetect.setVisibility(View.VISIBLE);
                                                }
                                                mTvSetDetection.setText("灯光设置");
                                                mTvLight3.setText("灯光设置");
                                                mTvBulbSet.setText("灯光设置");
                                                if (null != mDeviceDetailInfo) {
                                                        if ("998".equals(mDeviceDetailInfo.getChannelNums())) {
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
        // Looks only inside the attribute named "OtherFunction" and returns the first item whose
        // name matches; when none matches the result is false.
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

        // Clears all three presets, marks each one found in the tour, then enables start only when
        // all three are marked.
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
        mBtnStartTour.setEnabled(mTvTourPreset1.isSelected() && mTvTourPreset2.isSelected() && mTvTourPreset3.isSelected());
        mBtnStartTour.setText(isTouring?"结束巡航":"开始巡航");
    }


        /**
         * Nothing changes on failure; the human switch keeps its last value.
         */
        @Override
        public void getHumanDetectFail() {

        }
}
