package com.zenvira.wlnPublic.module.home.device.ui;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectLightSceneDialog;
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAutoDoorAdapter;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceLightAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.NetSpeed;
import com.zenvira.wlnPublic.util.NetSpeedTimer;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.ColorPickerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera device detail screen that also drives the light controls and the auto-door switches. It
 * receives FunSDK device, wake-up and battery callbacks and the video view's player events.
 */
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {

    private String channelNum;
    String deviceId;
    private DeviceDetailInfo mDeviceDetailInfo;
    private FunDevice mFunDevice;
    DeviceDetailCameraPresenter mPresenter;
    private String monitorDeviceId;
    /**
     * Current light mode type sent with every light update. The colour branch sets it to "white"
     * or "color", and the "103" paths force "white".
     */
    String curLType;
    private Handler mHandler;

    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;


    @BindView(R.id.color_pickerView)
    ColorPickerView mColorPickerView;
    @BindView(R.id.seek_bar_light_alpha)
    SeekBar mSeekBarLightAlpha;
    @BindView(R.id.tv_light_alpha_percent)
    TextView mTvLightAlphaPercent;
    @BindView(R.id.seek_bar_light_temp)
    SeekBar mSeekBarLightTemp;
    @BindView(R.id.list_light_white)
    RecyclerView mListLightWhite;
    @BindView(R.id.list_light_color)
    RecyclerView mListLightColor;

    //自动门
    @BindView(R.id.list_auto_door)
    RecyclerView mListAutoDoor;
    @BindView(R.id.color_pickerView2)
    ColorPickerView mColorPickerView2;
    @BindView(R.id.seek_bar_light_alpha2)
    SeekBar mSeekBarLightAlpha2;
    @BindView(R.id.tv_light_alpha_percent2)
    TextView mTvLightAlphaPercent2;
    @BindView(R.id.seek_bar_light_temp2)
    SeekBar mSeekBarLightTemp2;
    @BindView(R.id.list_light_white2)
    RecyclerView mListLightWhite2;
    @BindView(R.id.list_light_color2)
    RecyclerView mListLightColor2;
    DeviceDetailInfo.WhiteLightParam mWhiteLightParam;
    DeviceDetailInfo.ColorLightParam mColorLightParam;
    private DeviceLightAdapter mAdapterLightWhite;
    private List<DeviceLightFunctionInfo> mLightWhiteInfos;
    private List<DeviceLightSceneInfo> mLightWhiteSceneInfos;
    private DeviceLightAdapter mAdapterLightColor;
    private List<DeviceLightFunctionInfo> mLightColorInfos;
    private List<DeviceLightSceneInfo> mLightColorSceneInfos;


    /**
     * Fills the scene and function lists from the presenter and wires every light control. Each
     * control has a second copy (the "2" views), and both copies call the same handlers, so they
     * share one state.
     */
    private void initLightData() {

        //场景数据
        mLightWhiteSceneInfos = new ArrayList<>();
        mLightWhiteSceneInfos.addAll(mPresenter.getLightWhiteSceneInfos());
        mLightColorSceneInfos = new ArrayList<>();
        mLightColorSceneInfos.addAll(mPresenter.getLightColorSceneInfos());

        // Vertical scrolling is disabled so the grid lays out all items in place. With 5 columns,
        // 7 items take two rows.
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
        mAdapterLightWhite = new DeviceLightAdapter(mLightWhiteInfos);
        mListLightWhite.setAdapter(mAdapterLightWhite);
        // One adapter instance backs both white lists, so a single notifyDataSetChanged refreshes
        // both views.
        mListLightWhite2.setAdapter(mAdapterLightWhite);
        mLightColorInfos = new ArrayList<>();
        mLightColorInfos.addAll(mPresenter.getLightColorInfos());
        mAdapterLightColor = new DeviceLightAdapter(mLightColorInfos);
        mListLightColor.setAdapter(mAdapterLightColor);
        mListLightColor2.setAdapter(mAdapterLightColor);

        //白光点击
        mAdapterLightWhite.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            // The position is checked against the list size before get(), so a click on a position
            // the list no longer holds is ignored.
            if (mLightWhiteInfos.size() > position) {
                DeviceLightFunctionInfo bean = mLightWhiteInfos.get(position);
                if (bean != null && bean.isEnable()) {
                    switch (bean.getType()) {
                        case "switch":
                            if (mDeviceDetailInfo != null) {
                                // Toggles from the last known switch status. Anything other than
                                // "on" sends "on". Nothing is sent until mDeviceDetailInfo is
                                // loaded.
                                if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
                                    mPresenter.updateDeviceThingStatus(deviceId, "off", 0);
                                } else {
                                    mPresenter.updateDeviceThingStatus(deviceId, "on", 0);
                                }
                            }
                            break;

                        case "scene":
                            BottomSelectLightSceneDialog bottomSelectLightSceneDialog = new BottomSelectLightSceneDialog(getActivity());
                            bottomSelectLightSceneDialog.setData(mLightWhiteSceneInfos, bean1 -> {
                                // The scene RGB goes through onColorPickerChanged, which only
                                // sends when channelNum is "104".
                                onColorPickerChanged(bean1.getRgb());
                            });
                            bottomSelectLightSceneDialog.show();
                            break;
                        case "timing":
                            if (mDeviceDetailInfo != null) {
                                // Shared users ("notHeld") need timing permission. This return
                                // leaves only the click lambda.
                                if ("notHeld".equals(mDeviceDetailInfo.getShareType()) && !mDeviceDetailInfo.isTimingPermission()) {
                                    showToast("您没有该功能的权限");
                                    return;
                                }
                                if (getActivity() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", mDeviceDetailInfo.getId());
                                    bundle.putString("channelNum", mDeviceDetailInfo.getChannelNums());
                                    // Request code 666 identifies this launch when the result
                                    // comes back.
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
                            // Re-clicking the mode that is already selected sends nothing.
                            // curLType is set first, so later slider and picker changes target the
                            // new mode.
                            if (!bean.isSelect()) {
                                curLType = bean.getType();
                                mPresenter.lightControl(deviceId, curLType, mPresenter.getColorLightMode(mColorLightParam, curLType));
                            }

                            break;
                        case "scene":
                            BottomSelectLightSceneDialog bottomSelectLightSceneDialog = new BottomSelectLightSceneDialog(getActivity());
                            bottomSelectLightSceneDialog.setData(mLightColorSceneInfos, bean1 -> {
                                onColorPickerChanged(bean1.getRgb());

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

        mColorPickerView.setOnColorChangerListener(color -> onColorPickerChanged(color));
        mSeekBarLightAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only user-made changes are sent, with isChangeUi true. On
                // release the final progress is sent once more with isChangeUi false.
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


        // The second picker and seek bars call the same handlers as the first set.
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

    private List<DeviceDetailInfo.SwitchesListBean> mAutoDoorInfos;
    private DeviceAutoDoorAdapter mAdapterAutoDoor;

    /**
     * Builds a two-column auto-door grid. A child click is routed by the device mode: "lock" uses
     * updateAutoDoorLock, and any other mode uses updateAutoDoorClick.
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
                    if ("lock".equals(mDeviceDetailInfo.getMode())) {
                        updateAutoDoorLock(bean.getOutlet());
                    } else {
                        updateAutoDoorClick(bean.getOutlet());
                    }
                }
            }
        });
    }


    /**
     * Maps slider progress to a colour temperature by adding it to 2700. For example, progress 0
     * gives 2700 and progress 3800 gives 6500. The preview icon is tinted with the matching
     * colour.
     */
    private void onLightTempChanged(int progress, boolean isChangeUi) {
        int ct = 2700 + progress;

        int color = Utils.getCtColor(ct);
        mIvDeviceLight.setColorFilter(color);
        if ("103".equals(channelNum)) {
            // Brightness is read under the previous curLType before curLType is forced to "white".
            // This carries the old brightness over to the white mode.
            int brightness = mPresenter.getWhiteLightMode(mWhiteLightParam, curLType).getBr();
            //白光
            curLType = "white";
            // These repeated getter calls rely on getWhiteLightMode returning the same object for
            // the same arguments. Otherwise the values set here would not reach updateLight.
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
            // Colour devices change ct on the mode picked by the current curLType, and brightness
            // is left untouched.
            DeviceLightModeInfo color1 = mPresenter.getColorLightMode(mColorLightParam, curLType);
            color1.setCt(ct);
            WebSocketManager.getInstance().updateLight(deviceId, curLType, color1, isChangeUi);
        }

    }

    /**
     * Progress is treated as a brightness percent and shown on both labels. The preview alpha has
     * a floor of 0.2 so the icon stays visible. For example, progress 10 gives 0.2 and progress 65
     * gives 0.65.
     */
    private void onLightAlphaChanged(int progress, boolean isChangeUi) {
        mTvLightAlphaPercent.setText("亮度值" + progress + "%");
        mTvLightAlphaPercent2.setText("亮度值" + progress + "%");
        if (progress < 20) {
            mIvDeviceLight.setAlpha(0.2f);
        } else {
            mIvDeviceLight.setAlpha((progress * 1.0f) / 100f);
        }
        if ("103".equals(channelNum)) {
            // The colour temperature is read before curLType switches to "white", so it is
            // preserved when the white mode is updated.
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


    /**
     * Only acts for channelNum "104". The colour is rebuilt from its RGB parts, so the tint is
     * fully opaque whatever alpha the picker reports. Pickers and scenes always send with
     * isChangeUi true.
     */
    private void onColorPickerChanged(int color) {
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


    private NetSpeedTimer mNetSpeedTimer;

    private void initNewWork() {

        // First sample after 1000 ms, then every 2000 ms. Results are posted to mHandler, which
        // onDestroy clears.
        mNetSpeedTimer = new NetSpeedTimer(getActivity(), new NetSpeed(), mHandler).setDelayTime(1000L).setPeriodTime(2000L);
        mNetSpeedTimer.startSpeedTimer();
    }


    @Override
    public void onResume() {
        initBus();
        // System UI is hidden only for channel "998" or when a monitor device id is set. onPause
        // shows it again.
        showSystemUi(!"998".equals(channelNum) && Utils.isEmpty(monitorDeviceId));
        showVideoControlBar();
        // Playback is restarted on every resume because onPause stops it.
        playRealMedia();
        super.onResume();
    }


    @Override
    public void onPause() {
        // System UI is restored before talk and playback stop, so leaving the screen never keeps
        // it hidden.
        showSystemUi(true);
        destroyTalk();
        stopMedia();
        super.onPause();
    }

    /**
     * Releases everything the screen started: talk, playback, the battery-level request, the
     * FunSupport listener, the speed timer, pending handler messages, the RxBus registration and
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
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
        }
        if (mHandler != null) {
            // Pending messages are dropped and the handler is nulled, so nothing queued runs after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        RxBus.getDefault().unregister(this);
        mPresenter.removeAllCallback();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * In landscape, back first rotates to portrait. Only a back press in portrait pops the
     * fragment.
     */
    private void close() {
        if (getActivity() != null && getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            popBackStack();
        }

    }
}
