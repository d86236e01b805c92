package com.zenvira.wlnPublic.module.home.device.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomTourPresetDialog;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for a camera device. It also carries the pan-tilt rocker, light, bulb, curtain and
 * tour-preset controls, and receives FunSDK device, wake-up and battery callbacks plus MediaPlayer
 * errors and info.
 */
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View,
        OnFunDeviceOptListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {

    @BindView(R.id.rockerView)
    RockerView mRockerView;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.seekBar2)
    SeekBar mSeekBarUnbind;
    @BindView(R.id.tv_curtain_progress)
    TextView mTvCurtainProgress;
    @BindView(R.id.tv_curtain_progress2)
    TextView mTvCurtainProgressUnbind;
    @BindView(R.id.rg_bulb_switch)
    RadioGroup mRadioGroupBulbSwitch;
    @BindView(R.id.rg_bulb_color)
    RadioGroup mRadioGroupBulbColor;
    @BindView(R.id.rg_stream)
    RadioGroup mRadioGroupStream;
    @BindView(R.id.rg_light_mode)
    RadioGroup mRadioGroupLightMode;
    @BindView(R.id.switch_human_detect)
    UISwitchButton mSwitchButtonHuman;
    @BindView(R.id.switch_detect_track)
    UISwitchButton mSwitchButtonTrack;
    @BindView(R.id.layout_bulb_time)
    ConstraintLayout mLayoutBulbTime;
    @BindView(R.id.layout_bulb_duty)
    ConstraintLayout mLayoutBulbDuty;
    @BindView(R.id.seekBar_bulb_duty)
    SeekBar mSeekBarBulbDuty;
    @BindView(R.id.layout_light_detail)
    ConstraintLayout mLayoutLightDetail;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.iv_light_full)
    ImageView mIvLightFull;
    @BindView(R.id.tv_tour_preset1)
    TextView mTvTourPreset1;
    @BindView(R.id.tv_tour_preset2)
    TextView mTvTourPreset2;
    @BindView(R.id.tv_tour_preset3)
    TextView mTvTourPreset3;
    @BindView(R.id.iv_curtain_top)
    ImageView mIvCurtainTop;
    @BindView(R.id.iv_curtain_top2)
    ImageView mIvCurtainTopUnbind;


    /**
     * Device preset numbers for the three tour slots. Index 0, 1 and 2 belong to mTvTourPreset1, 2
     * and 3 in that order.
     */
    public static final int[] PRESETS = new int[]{252, 253, 254};
    private String monitorDeviceId;
    private boolean isHumanDetectOn, isDetectTrackOn;
    private List<DeviceAlarmTypeInfo> mDetectTimeInfos;
    String deviceId;
    private List<DeviceAlarmTypeInfo> mLightTimeInfos;
    private String channelNum;

    /**
     * The argument keys here must match the ones initView reads back. Any of the three values may
     * be null.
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

    DeviceDetailCameraPresenter mPresenter;

    private final int MESSAGE_AUTO_HIDE_CONTROL_BAR = 258;
    private final int MESSAGE_TOAST_SCREENSHOT_PREVIEW = 259;

    String curLType = "";
    private int speakerVolume = 50;
    private PTZTourBean tourData = new PTZTourBean();
    private boolean isTouring = false;

    /**
     * Every message whose obj is read must carry a String, or the cast throws. Unknown what codes
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Code 101010 carries the network speed text for mTvInternetSpeed.
            int what = message.what;
            if (what == MESSAGE_AUTO_HIDE_CONTROL_BAR) {
                hideVideoControlBar();
            } else if (what == MESSAGE_TOAST_SCREENSHOT_PREVIEW) {
                showScreenShotPreview((String) message.obj);
            } else if (what == 101010) {
                // network speed text
                mTvInternetSpeed.setText((String) message.obj);
            }
        }
    };

    @BindView(R.id.tv_internetSpeed)
    TextView mTvInternetSpeed;

    public DeviceDetailCameraFragment() {
    }

    @Override
    public void initView() {

        // The presenter is created first because initData reads its time lists straight away and
        // every listener below calls it.
        mPresenter = new DeviceDetailCameraPresenter(this, this);

        Bundle bundle = getArguments();
        // If there are no arguments, deviceId, channelNum and monitorDeviceId stay null.
        if (bundle != null) {
            deviceId = getArguments().getString("deviceId");
            channelNum = getArguments().getString("channelNum");
            monitorDeviceId = getArguments().getString("monitorDeviceId");
        }

        // State-change mode reports a direction only when it changes. Holding the stick sends one
        // move command, not a stream of them.
        mRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        mRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void direction(RockerView.Direction direction) {
                // Directions map to PTZ commands up 0, down 1, left 2, right 3. The false flag
                // starts the move, and any other direction is ignored.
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

            // Releasing the stick sends a stop (true) for all four directions. This halts
            // whichever move was running without tracking which one it was.
            @Override
            public void onFinish() {
                onControlPTZ1(1, true);
                onControlPTZ1(0, true);
                onControlPTZ1(2, true);
                onControlPTZ1(3, true);
            }

        });

        initNewWork();

        // The listener is attached before rb_stream_main is checked below. Checking it therefore
        // fires the listener, so the main stream is requested and the selector is hidden during
        // setup.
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

        // Only the Intelligent mode shows the light detail layout. The other two modes hide it.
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

        // Button order does not follow mode numbers. Switch1 sends 1 and shows duty only. Switch2
        // sends 2 and hides both layouts. Switch3 sends 0 and shows time and duty.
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

        // Colour buttons 1 to 3 send indices 0 to 2.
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

        // FunPath is initialised only while attached to an activity, because it needs the activity
        // and its package name.
        if (getActivity() != null) {
            FunPath.init(getActivity(), getActivity().getPackageName());
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, including programmatic ones.
                mTvCurtainProgress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The curtain position is sent once, when the drag ends, not on each step. Both
                // curtain bars send to the same deviceId.
                mPresenter.curtainSetClose(deviceId, seekBar.getProgress());
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(R.mipmap.icon_device_curtain_top_open_gif).into(mIvCurtainTop);
                }
            }
        });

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

        initData();
        initLightData();
        initAutoDoorData();
        // Device details are requested last, so every listener is already in place when the state
        // arrives.
        mPresenter.getDeviceDetail(deviceId, false);
    }

    private void initData() {
        // Copied into lists owned by this fragment, so later changes here do not touch the
        // presenter's lists.
        mDetectTimeInfos = new ArrayList<>();
        mDetectTimeInfos.addAll(mPresenter.getDetectTimeInfos());

        mLightTimeInfos = new ArrayList<>();
        mLightTimeInfos.addAll(mPresenter.getLightTimeInfos());

        // Turning tracking on while human detection is on asks for confirmation first. Cancelling
        // sets the switch back to off. Turning it off, or turning it on while human detection is
        // off, is sent at once as 1 or 0.
        mSwitchButtonTrack.setOnSwitchStateChangeListener(isOn -> {
            if (isHumanDetectOn && isOn) {
                TipSureDialog dialog = new TipSureDialog(getActivity());
                dialog.setData(getString(R.string.tip_open_alarm_detect_track), view -> mPresenter.setDetectTrackSwitch(1), view -> mSwitchButtonTrack.setOn(false));
                dialog.show();
            } else {
                mPresenter.setDetectTrackSwitch(isOn ? 1 : 0);
            }
        });

        // This mirrors the tracking switch. Turning human detection on while tracking is on needs
        // confirmation, but this call takes a boolean rather than 1 or 0.
        mSwitchButtonHuman.setOnSwitchStateChangeListener(isOn -> {
            if (isDetectTrackOn && isOn) {
                TipSureDialog dialog = new TipSureDialog(getActivity());
                dialog.setData(getString(R.string.tip_open_alarm_detect_human), view -> mPresenter.setHumanDetectSwitch(true), view -> mSwitchButtonHuman.setOn(false));
                dialog.show();
            } else {
                mPresenter.setHumanDetectSwitch(isOn);
            }
        });

        mTvTourPreset1.setOnLongClickListener(view -> {
            // The reset and delete sheet opens only for a slot that is selected.
            if (mTvTourPreset1.isSelected()) {
                BottomTourPresetDialog dialog = new BottomTourPresetDialog(getActivity());
                dialog.setData(v -> {
                    // Fast repeated taps are dropped, so a double tap cannot send two reset or
                    // delete commands.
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
            // Always consumes the long press, even when nothing opens, so a click does not follow
            // it.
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

        mSeekBarBulbDuty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the curtain bars, duty is sent on every user step while dragging.
                // Programmatic setProgress calls are skipped, so showing the device's value does
                // not send it back.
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

}
