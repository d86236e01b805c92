package com.zenvira.wlnPublic.module.home.device.ui;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.config.CameraFishEye;
import com.lib.funsdk.support.config.CameraWhiteLight;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectAlarmDialog;
import com.zenvira.wlnPublic.dialog.BottomTimePickerDialog;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListActivity;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListFragment;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import java.util.List;

/**
 * Detail screen that pairs a camera live view with device controls. It receives player,
 * device-operation, wake-up and battery callbacks through the interfaces it implements.
 */
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {

    String deviceId;

    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;

    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.layout_error)
    RelativeLayout mLayoutError;
    @BindView(R.id.layout_offline_camera)
    RelativeLayout mLayoutOfflineCamera;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.iv_voice_full)
    ImageView mIvVoiceFull;

    @BindView(R.id.layout_function2)
    ConstraintLayout mLayoutFunction2;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;

    @BindView(R.id.iv_close2)
    ImageView mIvCloseUnbind;
    @BindView(R.id.iv_open2)
    ImageView mIvOpenUnbind;
    @BindView(R.id.iv_pause2)
    ImageView mIvPauseUnbind;

    @BindView(R.id.iv_curtain_top)
    ImageView mIvCurtainTop;
    @BindView(R.id.iv_curtain_top2)
    ImageView mIvCurtainTopUnbind;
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

    @BindView(R.id.layout_function2_set)
    ConstraintLayout mLayoutFunction2Set;

    @BindView(R.id.iv_intelligent_level_height)
    ImageView mIvIntelligentHeight;
    @BindView(R.id.iv_intelligent_level_middle)
    ImageView mIvIntelligentMiddle;
    @BindView(R.id.iv_intelligent_level_low)
    ImageView mIvIntelligentLow;
    @BindView(R.id.tv_detect_track_time)
    TextView mTvDetectTime;

    @BindView(R.id.iv_light_level_height)
    ImageView mIvLightHeight;
    @BindView(R.id.iv_light_level_middle)
    ImageView mIvLightMiddle;
    @BindView(R.id.iv_light_level_low)
    ImageView mIvLightLow;
    @BindView(R.id.tv_light_time)
    TextView mTvLightTime;

    @BindView(R.id.rg_bulb_switch)
    RadioGroup mRadioGroupBulbSwitch;
    @BindView(R.id.tv_bulb_open_time)
    TextView mTvBulbOpenTime;
    @BindView(R.id.tv_bulb_close_time)
    TextView mTvBulbCloseTime;

    private DeviceDetailInfo mDeviceDetailInfo;
    private FunDevice mFunDevice;
    /**
     * isGetSuc gates the sound, talk, playback-review and detection-settings actions. While it is
     * false they show a toast instead of acting.
     */
    private boolean isGetSuc;
    /**
     * Whether playback sound is on. The sound and talk toggles keep it in step with the image in
     * mIvSound.
     */
    private boolean mIsOpenMediaSound;
    /**
     * True while two-way talk is active. It is flipped only after talk has been started or
     * stopped.
     */
    private boolean mIsDoubleTalkPress;

    DeviceDetailCameraPresenter mPresenter;
    /**
     * Volume applied when playback sound is turned on. 0 is used to mute.
     */
    private int speakerVolume;

    private List<DeviceAlarmTypeInfo> mLightTimeInfos;
    private List<DeviceAlarmTypeInfo> mDetectTimeInfos;

    private String openTime;
    private String closeTime;

    /**
     * A value of "998" routes the settings button to the camera settings screen, keyed by the
     * FunDevice id, instead of the general settings screen.
     */
    private String channelNum;

    /**
     * Must be set before the tour button starts a tour, since its Id is read there.
     */
    private PTZTourBean tourData;
    private boolean isTouring;
    /**
     * Posts the 500 ms reset of pressed button images.
     */
    private Handler mHandler;

    /**
     * Single click entry for every listed view; the switch dispatches on view id, and an id
     * without a case falls to default and does nothing. Most cases drop rapid repeat taps through
     * isFastClick. The sound, talk, light, sensitivity-level and panel-close cases do not.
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
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", deviceId);
                    // Request code 999 marks the return from the camera binding screen.
                    startActivityForResult(QMUIFragmentActivity.intentOf(getActivity(), DeviceBindCameraActivity.class
                            , DeviceBindCameraFragment.class, bundle), 999);
                }
                break;
            case R.id.iv_unbind_camera:
                //解绑摄像头
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                TipSureDialog dialog = new TipSureDialog(getActivity());
                // The confirm button has its own fast-click guard. With no detail info loaded,
                // confirming does nothing.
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
                    // Leave landscape first so the next screen opens in portrait.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 横屏-->竖屏
                    }
                    if (getActivity() != null) {
                        // "998" opens camera settings with the int FunDevice id. Any other value,
                        // including null, opens general settings with the string deviceId. Both
                        // return with request code 888. With "998" and no FunDevice, nothing
                        // opens.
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
                // Sound can only be toggled while the stream is playing, not paused, and isGetSuc
                // is set.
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
            case R.id.iv_voice:
            case R.id.iv_voice_full:
                // 对讲
                if (mFunVideoView.isPlaying() && !mFunVideoView.isPaused() && isGetSuc) {
                    // Talk and playback sound exclude each other: starting talk mutes playback.
                    // Stopping talk turns sound on at speakerVolume even if it was off before talk
                    // began.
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
                tryToCapture();
                break;
            case R.id.iv_record:
            case R.id.iv_record_full:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                tryToRecord();
                break;
            case R.id.btn_retry:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Back to the loading state, and the old stream is stopped before playRealMedia
                // starts again from a stopped player.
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
                switchOrientation();
                break;
            case R.id.tv_stream_full:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // The control bar is hidden before the stream picker is shown.
                hideVideoControlBar();
                showLayoutStreamSelect();
                break;
            case R.id.iv_light:
            case R.id.iv_light_full:
                // mFunDevice must be set here. Either config may be null, and its step is then
                // skipped.
                CameraFishEye config = (CameraFishEye) mFunDevice.getConfig("Camera.FishEye");
                CameraWhiteLight whiteLight = (CameraWhiteLight) mFunDevice.getConfig("Camera.WhiteLight");
                // Fish-eye WorkMode 1 checks the second bulb option; any other value checks the
                // first.
                if (config != null) {
                    if (config.WorkMode == 1) {
                        ((RadioButton) mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch2)).setChecked(true);
                    } else {
                        ((RadioButton) mRadioGroupBulbSwitch.findViewById(R.id.rb_bulb_switch1)).setChecked(true);
                    }
                }
                // The white-light step runs last, so it overrides the fish-eye selection. It flips
                // the mode: "KeepOpen" sends "Close" and checks option 2. Any other value,
                // including null, sends "KeepOpen" and checks option 1. This code does not change
                // whiteLight.WorkMode itself.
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
                // Without isGetSuc a toast is shown and playback does not open.
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                // Request code 111 is shared by playback and the event list.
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
                // The settings panel replaces the function panel; iv_close_set swaps them back.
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
            // Detection sensitivity is high 2, middle 1, low 0. Exactly one check mark stays
            // visible.
            case R.id.layout_intelligent_level_height:
                mIvIntelligentHeight.setVisibility(View.VISIBLE);
                mIvIntelligentMiddle.setVisibility(View.GONE);
                mIvIntelligentLow.setVisibility(View.GONE);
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
                // The callback indexes mDetectTimeInfos, so that list must hold the entries the
                // dialog shows. The pick becomes the only selected entry, its name is shown and
                // its id is sent.
                BottomSelectAlarmDialog bottomSelectAlarmDialog = new BottomSelectAlarmDialog(getActivity());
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
            // Light sensitivity is high 5, middle 3, low 1, unlike the 2/1/0 used for detection.
            case R.id.layout_light_level_height:
                mIvLightHeight.setVisibility(View.VISIBLE);
                mIvLightMiddle.setVisibility(View.GONE);
                mIvLightLow.setVisibility(View.GONE);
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
                // Same exclusive selection as the detection time, applied to mLightTimeInfos and
                // sent as the duration.
                BottomSelectAlarmDialog bottomSelectAlarmDialog1 = new BottomSelectAlarmDialog(getActivity());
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
                // Door commands are not sent while child lock is on or detail info is missing.
                if (mDeviceDetailInfo != null && !mDeviceDetailInfo.isChild()) {
                    mPresenter.volumeGateControl(mDeviceDetailInfo.getDeviceId(), "on");
                    // The pressed image shows on both the normal and the Unbind view for 500 ms,
                    // then both reset.
                    mIvOpen.setImageResource(R.mipmap.icon_device_open_press);
                    mIvOpenUnbind.setImageResource(R.mipmap.icon_device_open_press);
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
                // Channels use zero-based indices: channel 1 is 0, channel 4 is 3. Each channel
                // has two buttons sharing one index.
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
                // A getSetclose of 0 counts as fully open, so opening only shows a toast. Without
                // detail info the command is sent anyway. Opening resets the close image and plays
                // the open animations. Glide loads only while attached to an activity.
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
                // Same rule as the open case above, applied to the Unbind views.
                if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSetclose() == 0) {
                    showToast(getString(R.string.tip_curtain_open_all));
                } else {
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
                // A getSetclose of 100 counts as fully closed. Otherwise the close command is
                // sent, the open image is reset and the close animations play.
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
                // Same rule as the close case above, applied to the Unbind views.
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
                // Pause has no getSetclose check. Resetting both direction images stops their
                // animations, and the pressed pause image shows for 500 ms.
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
                    // Toggles from the cached status: only "on" sends "off", and any other value,
                    // including null, sends "on". The cached status is not changed here.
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
                    // Sends 1 to turn child lock on when it is off, and 0 to turn it off.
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
                    // Only "notHeld" users need the timing permission; others pass straight
                    // through. Returns with request code 666.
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
                    // Loop timing checks the duration permission instead and returns with request
                    // code 777. Unlike plain timing, it does not pass channelNum.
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
                // mFunDevice must be set. Wake-up is requested only when the device is neither
                // unable to wake nor offline.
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
                // One button stops a running tour or starts the one held in tourData.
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
                // addTours picks the preset from the clicked view.
                addTours(view);
                break;
            case R.id.layout_bulb_open_time:
                //灯泡开定时
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                BottomTimePickerDialog bottomTimePickerDialog = new BottomTimePickerDialog(getActivity());
                // The picker opens at the current openTime. A pick updates the field, the label
                // and the device, in that order.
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
                // Same flow as the open time, using closeTime.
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

}
