package com.zenvira.wlnPublic.module.home.device.ui;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.WsUpdateInfo;
import com.zenvira.wlnPublic.api.result.entity.WsWlnInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceLightAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.util.Utils;

/**
 * Screen for one device's detail: camera preview and controls, curtain position, and white or
 * colour light lists. Views are chosen by the channel string and by whether a monitor camera is
 * bound.
 */
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {

    //灯光配置信息
    DeviceDetailInfo.WhiteLightParam mWhiteLightParam;
    DeviceDetailInfo.ColorLightParam mColorLightParam;

    private TalkManager mTalkManager;
    private FunDevice mFunDevice;
    private String monitorDeviceId;
    private boolean supportBulb = false;   //Camera.WhiteLight
    private boolean supportIntelligentLight = false;
    DeviceDetailCameraPresenter mPresenter;

    @BindView(R.id.layout_camera)
    ConstraintLayout mLayoutCamera;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.tv_light3)
    TextView mTvLight3;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.layout_function2)
    ConstraintLayout mLayoutFunction2;
    @BindView(R.id.layout_function2_detail1)
    ConstraintLayout mLayoutFunctionDetail1;
    @BindView(R.id.layout_function2_detail2)
    ConstraintLayout mLayoutFunctionDetail2;
    @BindView(R.id.layout_function2_door_ringing)
    ConstraintLayout mLayoutFunction2DoorRinging;
    @BindView(R.id.line_detection)
    View mLineDetection;
    @BindView(R.id.layout_set_detection)
    ConstraintLayout mLayoutSetDetection;
    @BindView(R.id.tv_set_detection)
    TextView mTvSetDetection;
    @BindView(R.id.layout_device)
    ScrollView mLayoutDevice;
    @BindView(R.id.layout_device_unbind_camera)
    ConstraintLayout mLayoutDeviceUnbindCamera;
    @BindView(R.id.iv_unbind_camera)
    ImageButton mIvUnbindCamera;
    @BindView(R.id.rockerView)
    RockerView mRockerView;

    @BindView(R.id.tv_auto_door_mode)
    TextView mTvAutoDoorMode;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title2)
    TextView mTvTitleUnbind;
    @BindView(R.id.tv_title_unbind_light)
    TextView mTvTitleUnbindLight;
    @BindView(R.id.tv_title_unbind_auto_door)
    TextView mTvTitleUnbindAutoDoor;


    String deviceId;
    private DeviceDetailInfo mDeviceDetailInfo;
    @BindView(R.id.iv_curtain_top)
    ImageView mIvCurtainTop;
    @BindView(R.id.tv_curtain_progress)
    TextView mTvCurtainProgress;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;

    @BindView(R.id.iv_curtain_top2)
    ImageView mIvCurtainTopUnbind;
    @BindView(R.id.tv_curtain_progress2)
    TextView mTvCurtainProgressUnbind;
    @BindView(R.id.seekBar2)
    SeekBar mSeekBarUnbind; //窗帘未绑定

    @BindView(R.id.iv_device_curtain_close)
    ImageView mIvDeviceCurtainClose;
    @BindView(R.id.iv_device_curtain_open)
    ImageView mIvDeviceCurtainOpen;
    @BindView(R.id.iv_device_curtain_close2)
    ImageView mIvDeviceCurtainCloseUnbind;
    @BindView(R.id.iv_device_curtain_open2)
    ImageView mIvDeviceCurtainOpenUnbind;   //窗帘未绑定

    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;
    @BindView(R.id.iv_device_light_close)
    ImageView mIvDeviceLightClose;

    @BindView(R.id.layout_device_unbind_light)
    ConstraintLayout mLayoutDeviceUnbindLight;  //灯未绑定
    private DeviceLightAdapter mAdapterLightColor, mAdapterLightWhite;


    /**
     * Applies a pushed curtain position. Views may only be touched on the UI thread, so the work
     * is posted there. Updates arriving while the fragment has no activity are dropped.
     */
    private void changeCurtainStatus(WsUpdateInfo wsUpdateInfo) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                if (wsUpdateInfo != null) {
                    String deviceId = wsUpdateInfo.getDeviceid();
                    // Only reports whose user agent is "device", that carry a close value other
                    // than -1, and that are for this screen's device are applied.
                    if (wsUpdateInfo.getParams() != null && "device".equals(wsUpdateInfo.getUserAgent()) && -1 != wsUpdateInfo.getParams().getSetClose() && deviceId.equals(this.deviceId)) {

                        // The bound and unbound panels each hold their own copy of the curtain
                        // widgets, so every change below is made to both.
                        mIvDeviceCurtainOpen.setImageResource(R.mipmap.icon_device_curtain_open);
                        mIvDeviceCurtainClose.setImageResource(R.mipmap.icon_device_curtain_close);
                        mIvDeviceCurtainOpenUnbind.setImageResource(R.mipmap.icon_device_curtain_open);
                        mIvDeviceCurtainCloseUnbind.setImageResource(R.mipmap.icon_device_curtain_close);

                        // The value is the percentage closed. 0 shows the fully open icon and
                        // toast, 100 the fully closed ones, and anything between, such as 30,
                        // shows "30%" with the half icon.
                        int mCurProgress = wsUpdateInfo.getParams().getSetClose();
                        if (mDeviceDetailInfo != null) {
                            // Keeps the cached detail in step with the pushed value, so later
                            // reads of it see the current position.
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

    /**
     * Light type currently in use. Detail loading and pushed light updates both set it.
     */
    String curLType;


    /**
     * Applies a pushed light state for this device, on the UI thread. Channel "103" updates the
     * white light and "104" the colour light; other channels change only curLType.
     */
    private void changeLightStatus(WsWlnInfo wsWlnInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (wsWlnInfo != null) {
                    String deviceId = wsWlnInfo.getDeviceId();
                    if (wsWlnInfo.getParams() != null && deviceId.equals(this.deviceId)) {
                        // curLType is stored before the mode is looked up, so both the lookup and
                        // later actions use the pushed type.
                        curLType = wsWlnInfo.getParams().getLType();
                        DeviceLightModeInfo lightModeInfo = wsWlnInfo.getParams().getLightModeInfo(curLType);
                        if ("103".equals(channelNum)) {
                            // R, G, B, Br, Sp, Tf and Ct are copied into the mode object the
                            // presenter returns, rather than replacing that object, and then the
                            // online layout is redrawn.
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

    //监控
    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    /**
     * Compared as a string with "103", "104" and "998" throughout. It is set only when device
     * detail loads.
     */
    private String channelNum;
    private boolean isBulb = false;

    /**
     * A null result leaves the screen as it is. channelNum, monitorDeviceId and the cached detail
     * are set before the init calls below, because those calls read them.
     */
    @Override
    public void getDeviceDetailSuc(DeviceDetailInfo deviceDetailInfo) {
        if (deviceDetailInfo == null) {
            return;
        }
        mDeviceDetailInfo = deviceDetailInfo;
        mTvTitle.setText(deviceDetailInfo.getDeviceName());
        mTvTitleUnbind.setText(deviceDetailInfo.getDeviceName());
        mTvTitleUnbindLight.setText(deviceDetailInfo.getDeviceName());
        mTvTitleUnbindAutoDoor.setText(deviceDetailInfo.getDeviceName());
        channelNum = deviceDetailInfo.getChannelNums();
        //监控的设备信息
        monitorDeviceId = deviceDetailInfo.getMonitorDeviceId();
        mTvAutoDoorMode.setText("lock".equals(deviceDetailInfo.getMode()) ? getString(R.string.tip_device_auto_door_lock) : getString(R.string.tip_device_auto_door_click));

        // Pan speed and speaker volume come from the server detail before the camera is set up.
        FunSupport.getInstance().setControlSpeed(deviceDetailInfo.getHeadShakingSpeed());
        speakerVolume = deviceDetailInfo.getSpeakerVolume();

        if ("103".equals(channelNum) || "104".equals(channelNum)) {
            initDeviceLightData();
        }

        if ("998".equals(channelNum) || !Utils.isEmpty(deviceDetailInfo.getMonitorDeviceId())) { //无绑定时，deviceDetailInfo.getMonitorDeviceId()为空，除非显示遥控器
            initDeviceCameraLayout();
        }

        // This runs after initDeviceCameraLayout has set this fragment as the control listener.
        // The setOnControlListener(null) calls below therefore win, and pan gestures stay off for
        // these camera types. Moving this block earlier would turn them back on.
        if ("998".equals(deviceDetailInfo.getChannelNums())) {
            mLayoutCamera.setVisibility(View.VISIBLE);
            mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
            mLayoutDevice.setVisibility(View.GONE);
            mIvUnbindCamera.setVisibility(View.GONE);
            showSystemUi(false);
            // Doorbell cameras get the door ringing panel instead of the rocker and the normal
            // function panel.
            if (FunDevType.getType(deviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR) {
                mRockerView.setVisibility(View.GONE);
                mFunVideoView.setOnControlListener(null);
                mLayoutFunction2DoorRinging.setVisibility(View.VISIBLE);
                mLayoutFunction2.setVisibility(View.GONE);
            } else {
                // Fisheye lamp cameras hide the rocker and the voice button and show the light
                // button. Both settings labels are renamed for the bulb.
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
            mLayoutCamera.setVisibility(View.GONE);
            mLayoutDeviceUnbindCamera.setVisibility(View.VISIBLE);
            mLayoutDeviceUnbindLight.setVisibility(View.GONE);
            showSystemUi(true);
        } else { //绑定了设备后，如果不显示遥控器，则使用该部分UI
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


        // Runs last because it sets visibility for the light and other device areas inside the
        // layout chosen above.
        if ("103".equals(channelNum) || "104".equals(channelNum)) {
            initDeviceLightLayout();
        } else {
            initDeviceOtherLayout();
        }
    }


    /**
     * Waits 2000 ms before leaving the screen. mHandler must already be set when this is called.
     */
    @Override
    public void getDeviceDetailFail() {
        mHandler.postDelayed(() -> popBackStackAfterResume(), 2000);
    }

    //灯光
    private void initDeviceLightData() {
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
        // The presenter gets the device before the config requests below, which go through it.
        mPresenter.setFunDevice(getActivity(), mFunDevice);
        mFunVideoView.setOnTouchListener(new OnVideoViewTouchListener());
        mFunVideoView.setOnErrorListener(this);
        mFunVideoView.setOnInfoListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceWakeUpListener(this);
        // The talk manager is created once for the first serial. Its callbacks ignore every
        // result, and it never reports the button as pressed.
        if (mTalkManager == null) {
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
            // Doorbells are woken and asked for battery and status, not logged in here.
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
        // If SystemFunction is not cached yet, it is only requested. supportBulb then stays false,
        // so Camera.WhiteLight is not requested during this call.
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
        mPresenter.getConfigDataByCmd("FishEyePlatform");
        updateUnreadEvent();
    }

    /**
     * The unbound layout uses the "2" lists and the bound layout uses the embedded lists. Only the
     * list for the current channel is shown.
     */
    private void initDeviceLightLayout() {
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
        // Both offline banners are toggled together, so the bound and unbound layouts agree.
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
            // While offline, the white list clears every selection and disables the scene entry.
            // The colour list clears only the switch and disables the colour, white and scene
            // entries. The matching adapter must already exist.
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

    @BindView(R.id.layout_device_door)
    ConstraintLayout mLayoutDeviceDoor;
    @BindView(R.id.layout_device_channel)
    ConstraintLayout mLayoutDeviceChannel;
    @BindView(R.id.layout_device_curtain)
    ConstraintLayout mLayoutDeviceCurtain;

    //camera界面控制
    private boolean isHideRocker = false;
    private int speakerVolume; //默认音量
    private Handler mHandler;

    /**
     * On finger up this closes the stream selector if it is open. Otherwise it toggles the video
     * control bar.
     */
    private class OnVideoViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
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
            // Returning false leaves the event to the video view's own touch handling.
            return false;
        }
    }
}
