package com.zenvira.wlnPublic.module.home.device.ui;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceLightAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.util.FileUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.widget.ColorPickerView;

import java.io.File;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("ALL")
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {

    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    @BindView(R.id.layout_capture)
    RelativeLayout mLayoutCapture;
    @BindView(R.id.iv_capture)
    ImageView mIvCapture;
    @BindView(R.id.iv_channel1)
    ImageView mIvChannel1;
    @BindView(R.id.iv_channel12)
    ImageView mIvChannel1Unbind;
    @BindView(R.id.iv_channel2)
    ImageView mIvChannel2;
    @BindView(R.id.iv_channel22)
    ImageView mIvChannel2Unbind;
    @BindView(R.id.iv_channel3)
    ImageView mIvChannel3;
    @BindView(R.id.iv_channel32)
    ImageView mIvChannel3Unbind;
    @BindView(R.id.iv_channel4)
    ImageView mIvChannel4;
    @BindView(R.id.iv_channel42)
    ImageView mIvChannel4Unbind;
    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;
    @BindView(R.id.iv_device_light_close)
    ImageView mIvDeviceLightClose;
    @BindView(R.id.layout_light_control_alpha)
    ConstraintLayout mLayoutLightControlAlpha;
    @BindView(R.id.tv_light_alpha_percent)
    TextView mTvLightAlphaPercent;
    @BindView(R.id.seek_bar_light_alpha)
    SeekBar mSeekBarLightAlpha;
    @BindView(R.id.layout_light_control_temp)
    ConstraintLayout mLayoutLightControlTemp;
    @BindView(R.id.seek_bar_light_temp)
    SeekBar mSeekBarLightTemp;
    @BindView(R.id.layout_light_control_color)
    ConstraintLayout mLayoutLightControlColor;
    @BindView(R.id.color_pickerView)
    ColorPickerView mColorPickerView;
    @BindView(R.id.layout_light_control_alpha2)
    ConstraintLayout mLayoutLightControlAlpha2;
    @BindView(R.id.tv_light_alpha_percent2)
    TextView mTvLightAlphaPercent2;
    @BindView(R.id.seek_bar_light_alpha2)
    SeekBar mSeekBarLightAlpha2;
    @BindView(R.id.layout_light_control_temp2)
    ConstraintLayout mLayoutLightControlTemp2;
    @BindView(R.id.seek_bar_light_temp2)
    SeekBar mSeekBarLightTemp2;
    @BindView(R.id.layout_light_control_color2)
    ConstraintLayout mLayoutLightControlColor2;
    @BindView(R.id.color_pickerView2)
    ColorPickerView mColorPickerView2;
    @BindView(R.id.iv_device_switch)
    ImageView mIvSwitch;
    @BindView(R.id.iv_device_switch2)
    ImageView mIvSwitchUnbind;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.iv_lock2)
    ImageView mIvLockUnbind;

    private String channelNum, monitorDeviceId;
    String deviceId, curLType;
    private DeviceLightAdapter mAdapterLightWhite, mAdapterLightColor;
    private List<DeviceLightFunctionInfo> mLightWhiteInfos;
    private List<DeviceLightFunctionInfo> mLightColorInfos;
    private List<DeviceLightSceneInfo> mLightWhiteSceneInfos;
    private List<DeviceLightSceneInfo> mLightColorSceneInfos;
    DeviceDetailInfo.WhiteLightParam mWhiteLightParam;
    DeviceDetailInfo.ColorLightParam mColorLightParam;
    private DeviceDetailInfo mDeviceDetailInfo;
    private FunDevice mFunDevice;
    DeviceDetailCameraPresenter mPresenter;

    private Handler mHandler;

    /**
     * Gate for capturing a screenshot; tryToCapture refuses while this is false.
     */
    private boolean isGetSuc;


    /**
     * This does nothing until mDeviceDetailInfo is loaded. Only the exact status "on" counts as
     * on; any other value, null included, takes the off branch.
     */
    private void showLightWhiteOnlineLayout() {
        if (mDeviceDetailInfo == null) return;
        if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
            mLayoutLightControlAlpha.setVisibility(View.VISIBLE);
            mLayoutLightControlTemp.setVisibility(View.VISIBLE);
            mLayoutLightControlAlpha2.setVisibility(View.VISIBLE);
            mLayoutLightControlTemp2.setVisibility(View.VISIBLE);
            mIvDeviceLight.setVisibility(View.VISIBLE);
            mIvDeviceLightClose.setVisibility(View.GONE);
            // Every item is selected first. The curLType check below then decides the scene item,
            // so this loop must stay ahead of it.
            for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                info.setSelect(true);
                if ("scene".equals(info.getType()))
                    info.setEnable(true);
            }

            // Brightness and temperature come from the white light parameters for the current mode
            // type.
            DeviceLightModeInfo tempInfo = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType);
            mIvDeviceLight.setColorFilter(Utils.getCtColor(tempInfo.getCt()));
            mTvLightAlphaPercent.setText("亮度值" + tempInfo.getBr() + "%");
            mTvLightAlphaPercent2.setText("亮度值" + tempInfo.getBr() + "%");
            // Brightness below 20 is drawn at alpha 0.2 so the light icon stays visible. Higher
            // values map straight across: br 65 gives alpha 0.65.
            if (tempInfo.getBr() < 20) {
                mIvDeviceLight.setAlpha(0.2f);
            } else
                mIvDeviceLight.setAlpha(tempInfo.getBr() * 1.0f / 100);

            // Colour temperature is shown on the slider as an offset from 2700, so a ct of 2700
            // gives progress 0 and a ct of 4000 gives progress 1300. The temp seek bars must use a
            // matching range.
            int tempProgress = tempInfo.getCt() - 2700;
            mSeekBarLightAlpha.setProgress(tempInfo.getBr());
            mSeekBarLightTemp.setProgress(tempProgress);

            mSeekBarLightAlpha2.setProgress(tempInfo.getBr());
            mSeekBarLightTemp2.setProgress(tempProgress);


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

            // All scene entries are cleared before the one whose type equals curLType is selected.
            // If nothing matches, no scene stays selected. curLType must be set before this runs.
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
        // Items are changed in place, so the adapter has to be told before the list redraws.
        mAdapterLightWhite.notifyDataSetChanged();
    }

    /**
     * In the on state, only the switch item is selected here. Selection of the white, colour and
     * scene items is decided further down from curLType.
     */
    private void showLightColorOnlineLayout() {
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
            // A switch on a String needs curLType to be set. White mode shows the brightness and
            // temperature controls. Colour mode shows the picker and brightness. Any other type
            // hides every control but still tints the icon with the mode's RGB.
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


            // In white or colour mode, every item except the switch is cleared, then the item
            // whose type equals curLType is selected. The switch keeps the selection set above.
            if ("white".equals(curLType) || "color".equals(curLType)) {
                for (DeviceLightFunctionInfo info : mLightColorInfos) {
                    if (!"switch".equals(info.getType()))
                        info.setSelect(false);

                    if (curLType.equals(info.getType()))
                        info.setSelect(true);

                }
            } else {
                // Any other mode is a scene: the scene item is selected and both the white and
                // colour items are cleared.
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
            // Off state: all control panels are hidden and the mode items are disabled, so they
            // cannot be picked until the light is switched on again.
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


    /**
     * Results for any device other than the one shown are ignored. devId must not be null. The
     * branch is chosen by channel count: "4" is multi-channel, "103" is a white light, "104" is a
     * colour light, and anything else is a single switch.
     */
    @Override
    public void updateSuc(String devId, String status, int outlet) {
        if (mDeviceDetailInfo != null && devId.equals(mDeviceDetailInfo.getDeviceId())) {
            if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
                //多通道更新开关状态
                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean item : mDeviceDetailInfo.getSwitchesList()) {
                        // Only outlets 0 to 3 have icons; other outlet numbers update the list
                        // entry but change no image. The bound and unbound views are always set
                        // together.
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
                mIvDeviceLight.setVisibility(View.VISIBLE);
                mIvDeviceLightClose.setVisibility(View.GONE);
                for (DeviceLightFunctionInfo info : mLightWhiteInfos) {
                    // For lights, the switch item follows the status and the mode items are
                    // enabled only while it is on.
                    if ("switch".equals(info.getType()))
                        info.setSelect("on".equals(status));
                    if ("scene".equals(info.getType()))
                        info.setEnable("on".equals(status));
                }
                mAdapterLightWhite.notifyDataSetChanged();
            } else if ("104".equals(mDeviceDetailInfo.getChannelNums())) {
                //彩灯更新开关状态
                mIvDeviceLight.setVisibility(View.VISIBLE);
                mIvDeviceLightClose.setVisibility(View.GONE);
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
        // The child lock applies only when the channel count is "0". A status of 1 means locked;
        // any other value shows the unlocked icon.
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
        // The screen is put back to portrait before the fragment is replaced, so the new instance
        // does not start in full-screen landscape.
        if (getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        showToast("解绑成功");
        // The same fragment is opened again with the same ids so it reloads the unbound state.
        startFragmentAndDestroyCurrent(DeviceDetailCameraFragment.newInstance(deviceId, channelNum, monitorDeviceId));
    }


    /**
     * 云台操作
     */
    private void onControlPTZ1(int ptzCmd, boolean stop) {
        if (mFunDevice != null) {
            FunSupport.getInstance().requestDevicePTZControl(mFunDevice, ptzCmd, stop, mFunDevice.CurrChannel);
        }
    }

    /**
     * 检测是否可以截图
     */
    private void tryToCapture() {
        // A capture is tried only while video is playing and isGetSuc is set; otherwise the user
        // is told that playback is needed.
        if (mFunVideoView.isPlaying() && isGetSuc) {
            // Channel count "998" stores photos under deviceId; every other value stores them
            // under monitorDeviceId.
            String photoPath = "998".equals(channelNum) ? FunPath.getPhotoPath(deviceId) : FunPath.getPhotoPath(monitorDeviceId);
            String path = mFunVideoView.captureImage(photoPath);
            // An empty path means the capture failed. Nothing is posted and no message is shown.
            if (!Utils.isEmpty(path)) {
                Message msg = new Message();
                msg.what = 259;
                msg.obj = path;
                // The path is handed to mHandler as message 259, 500 ms later, rather than used
                // here.
                mHandler.sendMessageDelayed(msg, 500);
            }
        } else
            showToast(getString(R.string.media_capture_failure_need_playing));
    }

    /**
     * 截图预览
     */
    private void showScreenShotPreview(String filePath) {
        if (getActivity() != null) {
            Glide.with(getActivity()).load(filePath).apply(new RequestOptions().placeholder(R.mipmap.icon_photo_default).error(R.mipmap.icon_photo_default)).into(mIvCapture);
            mLayoutCapture.setVisibility(View.VISIBLE);
            // The preview hides itself after 2 seconds on the same handler, so messages pending
            // when the view goes away still run.
            mHandler.postDelayed(() -> mLayoutCapture.setVisibility(View.GONE), 2000);

            File file = new File(filePath);
            // The picture is added to the gallery, and the saved message is shown, only if the
            // file really exists.
            if (file.exists()) {
                FileUtils.galleryAddPic(Objects.requireNonNull(getActivity()), file);
                showToast(getString(R.string.media_shot_save_store));
            }
        }
    }

}
