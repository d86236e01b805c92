package com.zenvira.wlnPublic.module.home.device.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAutoDoorAdapter;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceLightAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.util.NetSpeedTimer;
import com.zenvira.wlnPublic.widget.ColorPickerView;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * Camera detail screen: view bindings and state that drive the device's camera,
 * light, curtain, door and bulb controls.
 */
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View,OnFunDeviceOptListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener , FunVideoView.OnControlListener, OnFunDeviceWakeUpListener
        , OnFunDevBatteryLevelListener {

    /**
     * ButterKnife assigns these fields when the fragment binds its layout, so they are null before
     * that. They cannot be private, because the generated binder writes them directly. A required
     * id missing from the layout makes binding throw.
     */
    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    @BindView(R.id.layoutPlayWnd)
    ConstraintLayout mLayoutVideoWnd;
    @BindView(R.id.layout_camera)
    ConstraintLayout mLayoutCamera;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_recording)
    LinearLayout mLayoutRecording;
    @BindView(R.id.tv_internetSpeed)
    TextView mTvInternetSpeed;
    @BindView(R.id.layout_error)
    RelativeLayout mLayoutError;
    @BindView(R.id.layout_device)
    ScrollView mLayoutDevice;
    @BindView(R.id.layout_tour)
    ConstraintLayout mLayoutTour;
    @BindView(R.id.layout_function)
    ConstraintLayout mLayoutFunction;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_camera_arrow_up)
    ImageView mIvCameraArrowUp;
    @BindView(R.id.iv_camera_arrow_down)
    ImageView mIvCameraArrowDown;
    @BindView(R.id.iv_camera_arrow_left)
    ImageView mIvCameraArrowLeft;
    @BindView(R.id.iv_camera_arrow_right)
    ImageView mIvCameraArrowRight;
    @BindView(R.id.rg_stream)
    RadioGroup mRadioGroupStream;
    @BindView(R.id.layout_capture)
    RelativeLayout mLayoutCapture;
    @BindView(R.id.layout_stream_select)
    LinearLayout mLayoutStreamSelect;
    @BindView(R.id.tv_recordTime)
    TextView mTvRecordTime;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_tour_preset1)
    TextView mTvTourPreset1;
    @BindView(R.id.tv_tour_preset2)
    TextView mTvTourPreset2;
    @BindView(R.id.tv_tour_preset3)
    TextView mTvTourPreset3;
    @BindView(R.id.layout_offline_device)
    RelativeLayout mLayoutOfflineDevice;
    @BindView(R.id.layout_offline_camera)
    RelativeLayout mLayoutOfflineCamera;
    @BindView(R.id.layout_sleep)
    ConstraintLayout mLayoutSleep;
    @BindView(R.id.iv_channel1)
    ImageView mIvChannel1;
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
    @BindView(R.id.tv_curtain_progress)
    TextView mTvCurtainProgress;
    @BindView(R.id.iv_curtain_top)
    ImageView mIvCurtainTop;
    @BindView(R.id.iv_bottom)
    ImageView mIvBottom;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_unread_event)
    TextView mTvUnreadEvent;
    @BindView(R.id.tv_unread_event2)
    TextView mTvUnreadEvent2;
    @BindView(R.id.tv_unread_event3)
    TextView mTvUnreadEvent3;
    @BindView(R.id.btn_start_tour)
    QMUIRoundButton mBtnStartTour;
    @BindView(R.id.iv_fullScreen)
    ImageView mIvFullScreen;
    @BindView(R.id.layout_human_detect)
    ConstraintLayout mLayoutHumanDetect;
    @BindView(R.id.switch_human_detect)
    UISwitchButton mSwitchButtonHuman;
    @BindView(R.id.tv_set_detection)
    TextView mTvSetDetection;
    @BindView(R.id.iv_set_detection)
    ImageView mIvSetDetection;
    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    @BindView(R.id.line_detection)
    View mLineDetection;
    @BindView(R.id.layout_set_detection)
    ConstraintLayout mLayoutSetDetection;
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
    @BindView(R.id.iv_light_level_low)
    ImageView mIvLightLow;
    @BindView(R.id.iv_light_level_middle)
    ImageView mIvLightMiddle;
    @BindView(R.id.iv_light_level_height)
    ImageView mIvLightHeight;
    @BindView(R.id.tv_auto_door_mode)
    TextView mTvAutoDoorMode;
    @BindView(R.id.tv_light_time)
    TextView mTvLightTime;
    @BindView(R.id.rg_light_mode)
    RadioGroup mRadioGroupLightMode;
    @BindView(R.id.rg_bulb_color)
    RadioGroup mRadioGroupBulbColor;
    @BindView(R.id.tv_bulb_set)
    TextView mTvBulbSet;
    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;
    @BindView(R.id.iv_device_light_close)
    ImageView mIvDeviceLightClose;
    @BindView(R.id.layout_light_control_color)
    ConstraintLayout mLayoutLightControlColor;
    @BindView(R.id.color_pickerView)
    ColorPickerView mColorPickerView;
    @BindView(R.id.iv_light3)
    ImageView mIvLight3;
    @BindView(R.id.tv_light3)
    TextView mTvLight3;
    @BindView(R.id.layout_light_control_alpha)
    ConstraintLayout mLayoutLightControlAlpha;
    @BindView(R.id.seek_bar_light_alpha)
    SeekBar mSeekBarLightAlpha;
    @BindView(R.id.tv_light_alpha_percent)
    TextView mTvLightAlphaPercent;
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
    @BindView(R.id.seek_bar_light_temp)
    SeekBar mSeekBarLightTemp;
    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    @BindView(R.id.iv_capture)
    ImageView mIvCapture;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.rockerView)
    RockerView mRockerView;
    @BindView(R.id.layout_detect_track)
    ConstraintLayout mLayoutDetectTrack;
    @BindView(R.id.switch_detect_track)
    UISwitchButton mSwitchButtonTrack;
    @BindView(R.id.tv_detect_track_time)
    TextView mTvDetectTime;
    @BindView(R.id.list_auto_door)
    RecyclerView mListAutoDoor;
    @BindView(R.id.layout_device_unbind_auto_door)
    ConstraintLayout mLayoutDeviceUnbindAutoDoor;
    @BindView(R.id.layout_offline_device_unbind_auto_door)
    LinearLayout mLayoutOfflineDeviceUnbindAutoDoor;
    @BindView(R.id.tv_title_unbind_auto_door)
    TextView mTvTitleUnbindAutoDoor;
    @BindView(R.id.layout_device_unbind_camera)
    ConstraintLayout mLayoutDeviceUnbindCamera;
    @BindView(R.id.layout_device_unbind_light)
    ConstraintLayout mLayoutDeviceUnbindLight;
    @BindView(R.id.layout_offline_device_unbind_light)
    LinearLayout mLayoutOfflineDeviceUnbindLight;
    @BindView(R.id.layout_offline_device_unbind)
    LinearLayout mLayoutOfflineDeviceUnbind;
    @BindView(R.id.tv_title_unbind_light)
    TextView mTvTitleUnbindLight;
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
    /**
     * From here on, a field ending in Unbind binds the id of its first-copy counterpart with a 2
     * appended. Here mSeekBar binds seekBar and this field binds seekBar2.
     */
    @BindView(R.id.seekBar2)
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

    /**
     * The 2 in layout_function2 belongs to the base name, not the copy suffix. This field and its
     * detail2 sibling keep it in the id and drop it from the field name.
     */
    @BindView(R.id.layout_function2_detail1)
    ConstraintLayout mLayoutFunctionDetail1;
    @BindView(R.id.tv_title2)
    TextView mTvTitleUnbind;
    /**
     * The 2 is appended to the whole first-copy id, so iv_channel12 is channel 1's second copy,
     * not a twelfth channel. The same holds for tv_channel12 through iv_channel42.
     */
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
     * The declared type must match the view class in the layout, or binding fails on the cast.
     * This one is an ImageButton, unlike the ImageView fields around it.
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

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.layout_function2_set)
    ConstraintLayout mLayoutFunction2Set;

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
    @BindView(R.id.layout_bulb_duty)
    ConstraintLayout mLayoutBulbDuty;
    @BindView(R.id.seekBar_bulb_duty)
    SeekBar mSeekBarBulbDuty;
    @BindView(R.id.tv_bulb_open_time)
    TextView mTvBulbOpenTime;
    @BindView(R.id.tv_bulb_close_time)
    TextView mTvBulbCloseTime;
    @BindView(R.id.rg_bulb_switch)
    RadioGroup mRadioGroupBulbSwitch;
    @BindView(R.id.iv_device_curtain_close)
    ImageView mIvDeviceCurtainClose;
    @BindView(R.id.iv_device_curtain_close2)
    ImageView mIvDeviceCurtainCloseUnbind;
    @BindView(R.id.iv_device_curtain_open)
    ImageView mIvDeviceCurtainOpen;
    @BindView(R.id.iv_device_curtain_open2)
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
    private CameraBulbType DeviceBulbType;
    enum CameraBulbType {
        NORMAL_FISH_EYE_BULB,
        SMART_FISH_EYE_BULB
    }

    /**
     * Null, not empty, until a list is assigned. The same holds for the list fields below.
     */
    private List<DeviceDetailInfo.SwitchesListBean> mAutoDoorInfos;

    private List<DeviceAlarmTypeInfo> mDetectTimeInfos;
    private List<DeviceAlarmTypeInfo> mLightTimeInfos;
    private List<DeviceLightFunctionInfo> mLightColorInfos;
    private List<DeviceLightFunctionInfo> mLightWhiteInfos;
    private List<DeviceLightSceneInfo> mLightWhiteSceneInfos;
    private List<DeviceLightSceneInfo> mLightColorSceneInfos;

    /**
     * Booleans start false. Until device data sets them, every support flag reads as unsupported
     * and every state flag reads as off.
     */
    private boolean isHideRocker;
    private NetSpeedTimer mNetSpeedTimer;
    /**
     * Holds the recording subscription so it can be disposed later. Null while nothing has been
     * stored.
     */
    private Disposable mDisposableRecord;
    private boolean mIsOpenMediaSound;
    private boolean mIsDoubleTalkPress;
    private boolean isTouring;

    private boolean isHumanDetectOn;
    private boolean isDetectTrackOn;
    private boolean isGetSuc;
    private boolean supportIntelligentLight;
    private boolean supportSetDetectTrackWatchPoint;

    private boolean supportDetectTrack;
    private boolean supportBulb;
    private boolean isBulb;

    private DeviceLightAdapter mAdapterLightColor;
    private DeviceLightAdapter mAdapterLightWhite;
    private DeviceAutoDoorAdapter mAdapterAutoDoor;
    /**
     * Null until a talk manager is created.
     */
    private TalkManager mTalkManager;

    private String videoPath;
    private PTZTourBean tourData;
    /**
     * final fixes only the array reference; any class can still overwrite the three elements, so
     * code reading them cannot count on these values staying as written.
     */
    public static final int[] PRESETS = {252, 253, 254};

    DeviceDetailInfo.WhiteLightParam mWhiteLightParam;
    DeviceDetailInfo.ColorLightParam mColorLightParam;
    private String monitorDeviceId;
    /**
     * Null until a device is assigned.
     */
    private FunDevice mFunDevice;

    String deviceId;
    private String channelNum;

    /**
     * Blank finals: Java rejects the class unless every constructor assigns each of these two
     * exactly once, and they cannot change after that.
     */
    private final int MESSAGE_AUTO_HIDE_CONTROL_BAR;
    private final int MESSAGE_TOAST_SCREENSHOT_PREVIEW;
    /**
     * Starts at 0 until a volume is stored.
     */
    private int speakerVolume;
    DeviceDetailCameraPresenter mPresenter;
    private boolean isBulbSet;
    private DeviceDetailInfo mDeviceDetailInfo;
    String curLType;

    /**
     * Both times are null until set. They stay null if no times have been loaded.
     */
    private String openTime;
    private String closeTime;
    /**
     * Messages queued here run later on the handler's looper thread, which can be after the bound
     * views have been released.
     */
    private Handler mHandler;
}
