/*
 * Shows and saves a camera's extra settings: speaker volume on a seek bar, a three-step head
 * shaking speed, and picture mirror and flip switches. initView reads the arguments and finds the
 * device. For the fisheye lamp type it hides everything except volume. For other types it
 * registers for SDK device callbacks, builds the speed list and requests the Camera.Param config,
 * and the switches are filled once that config arrives. Saving goes through the presenter first.
 * Its success callback either closes the screen for the fisheye lamp, or writes mirror and flip to
 * the device and closes once that write succeeds.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.common.DeviceConfigType;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CameraBasicInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.ShakingSpeedAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraMoreContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraMorePresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多设置
 */
public class DeviceSetCameraMoreFragment extends BaseFragment implements DeviceSetCameraMoreContract.View, OnFunDeviceOptListener {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.switch_button_mirror)
    UISwitchButton mSwitchButtonMirror;
    @BindView(R.id.switch_button_flip)
    UISwitchButton mSwitchButtonFlip;
    @BindView(R.id.layout_other)
    ConstraintLayout mLayoutOther;
    /**
     * Created in initView. It reports back through the saveVolumeAndSpeed callbacks below.
     */
    private DeviceSetCameraMorePresenter mPresenter;
    private FunDevice mFunDevice;
    /**
     * The numeric id finds the SDK device object and filters SDK callbacks. The string deviceId is
     * what the presenter receives when saving.
     */
    private int devId;
    private String deviceId;

    /**
     * 摇头速度
     */
    private ShakingSpeedAdapter mAdapter;
    /**
     * Built only for devices that are not the fisheye lamp. Save reads the single checked entry
     * from it, which is why the save handler checks the device type before touching it.
     */
    private List<CameraBasicInfo> mInfos;
    /**
     * Default 4 matches the id of the middle entry. initView replaces it with the passed argument,
     * and save compares against it to detect a change.
     */
    private int shakingSpeed = 4;
    /**
     * 扬声器音量
     */
    private int speakerVolume = 50;

    /**
     * The bundle keys written here must match those read in initView. shakingSpeed and volume are
     * the device's current values, used later to decide whether anything changed.
     */
    static DeviceSetCameraMoreFragment newInstance(int id, String deviceId, int shakingSpeed, int volume) {
        Bundle bundle = new Bundle();
        bundle.putInt("devId", id);
        bundle.putString("deviceId", deviceId);
        bundle.putInt("shakingSpeed", shakingSpeed);
        bundle.putInt("speakerVolume", volume);
        DeviceSetCameraMoreFragment fragment = new DeviceSetCameraMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_more;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceSetCameraMorePresenter(this, this);
        mTopBar.setTitle("更多设置").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        if (getArguments() != null) {
            devId = getArguments().getInt("devId");
            deviceId = getArguments().getString("deviceId");
            shakingSpeed = getArguments().getInt("shakingSpeed");
            speakerVolume = getArguments().getInt("speakerVolume");
        }

        // If the device is not known to the SDK, the screen closes before any listener is
        // registered. onDestroy's null check then skips the unregister call.
        mFunDevice = FunSupport.getInstance().findDeviceById(devId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        mSeekBar.setProgress(speakerVolume);
        mTvVolume.setText("" + speakerVolume);
        // The fisheye lamp only supports volume, so the speed list and the mirror and flip section
        // stay hidden and no config is requested.
        if (mFunDevice.getDevType() == FunDevType.EE_DEV_LAMP_FISHEYE) {
            mLayoutOther.setVisibility(View.GONE);
        } else {
            mLayoutOther.setVisibility(View.VISIBLE);
            // This device type shows the speed list at once. Other types may still show it in
            // tryGetCameraConfig if both tracking features are supported.
            if (mFunDevice.getDevType() == FunDevType.EE_DEV_BOUTIQUEROTOT) {
                mTv3.setVisibility(View.VISIBLE);
                mList.setVisibility(View.VISIBLE);
            }
            // The SDK listener is process wide. Every callback below therefore checks the device
            // id before acting.
            FunSupport.getInstance().registerOnFunDeviceOptListener(this);
            mList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mList.setHasFixedSize(true);
            mInfos = new ArrayList<>();
            mInfos.add(new CameraBasicInfo(2, false, "慢"));
            mInfos.add(new CameraBasicInfo(4, false, "正常"));
            mInfos.add(new CameraBasicInfo(6, false, "快"));
            // Marks the entry matching the current speed. For example, a passed speed of 6 checks
            // the third entry. A value other than 2, 4 or 6 checks nothing, and save then falls
            // back to 4.
            for (CameraBasicInfo bean : mInfos) {
                if (shakingSpeed == bean.getId()) {
                    bean.setChecked(true);
                }
            }
            mAdapter = new ShakingSpeedAdapter(mInfos);
            mList.setAdapter(mAdapter);
            // Makes the list single choice: all entries are unchecked and then the tapped one is
            // checked. The size check ignores a position beyond the list.
            mAdapter.setOnItemChildClickListener((adapter, mView, position) -> {
                if (mInfos.size() > position) {
                    for (CameraBasicInfo bean : mInfos) {
                        bean.setChecked(false);
                    }
                    mInfos.get(position).setChecked(true);
                    mAdapter.notifyDataSetChanged();
                }
            });
            tryGetCameraConfig();
        }
        // Dragging only updates the label. The device gets the new volume when save is pressed.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mTvVolume.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Uses the same condition as registration in initView, so only a registered listener is
        // removed.
        if (mFunDevice != null && mFunDevice.getDevType() != FunDevType.EE_DEV_LAMP_FISHEYE) {
            FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        }
        super.onDestroy();
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.btn_save:
                // For the fisheye lamp, an unchanged volume closes the screen without contacting
                // the presenter.
                if (mFunDevice.getDevType() == FunDevType.EE_DEV_LAMP_FISHEYE) {
                    if (speakerVolume == mSeekBar.getProgress()) {
                        popBackStack();
                    } else {
                        mPresenter.speakerVolumeSetting(deviceId, mSeekBar.getProgress(), shakingSpeed, false);
                    }
                } else {
                    // Starts at 4 in case no entry is checked. Since the list is single choice, at
                    // most one entry sets it.
                    int tmpSpeed = 4;
                    for (CameraBasicInfo bean : mInfos) {
                        if (bean.isChecked()) {
                            tmpSpeed = bean.getId();
                        }
                    }
                    // The last two flags tell the presenter which values changed. With a stored
                    // volume of 50, the bar at 70 and the speed unchanged, they are true and
                    // false.
                    mPresenter.saveVolumeAndSpeed(deviceId, mSeekBar.getProgress(), tmpSpeed, speakerVolume != mSeekBar.getProgress(), tmpSpeed != shakingSpeed);
                }
                break;
        }
    }

    /**
     * 读取所有配置项
     */
    private final String[] DEV_CONFIGS = {
            "Camera.Param",
    };

    /**
     * Shows the loading dialog. It closes when every key in DEV_CONFIGS has arrived, or when the
     * SDK reports a get failure. Each key is requested either as a common config or for the
     * device's current channel, depending on which config type list contains it. A key found in
     * neither list is not requested.
     */
    private void tryGetCameraConfig() {
        showLoadingDialog();
        SystemFunction system = (SystemFunction) mFunDevice.getConfig("SystemFunction");
        if (system != null) {
            boolean track = getSupportFunction(system, "SupportSetDetectTrackWatchPoint");
            boolean precise = getSupportFunction(system, "SupportDetectTrack");
            if (precise && track) {
                mTv3.setVisibility(View.VISIBLE);
                mList.setVisibility(View.VISIBLE);
            }
        }
        for (String key : DEV_CONFIGS) {
            mFunDevice.invalidConfig(key);
            if (Utils.contains(DeviceConfigType.DeviceConfigCommon, key)) {
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, key);
            } else if (Utils.contains(DeviceConfigType.DeviceConfigByChannel, key)) {
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, key, mFunDevice.CurrChannel);
            }
        }
    }

    /**
     * Filters config callbacks down to keys this screen asked for.
     */
    private boolean isCurrentUsefulConfig(String jsonName) {
        for (String key : DEV_CONFIGS) {
            if (key.equals(jsonName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once getConfig returns a value for every key in DEV_CONFIGS. Until then the switches
     * are not filled.
     */
    private boolean isAllConfigGetted() {
        for (String key : DEV_CONFIGS) {
            if (mFunDevice.getConfig(key) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies mirror and flip from the cached Camera.Param into the switches.
     */
    private void refreshSystemInfo() {
        if (mFunDevice != null) {
            CameraParam configAbility = (CameraParam) mFunDevice.getConfig("Camera.Param");
            if (configAbility != null) {
                mSwitchButtonMirror.setOn(configAbility.getPictureMirror());
                mSwitchButtonFlip.setOn(configAbility.getPictureFlip());
            }
        }
    }


    /**
     * Sends a set request only if a switch differs from the cached config. In that case
     * onDeviceSetConfigSuccess closes the screen, and a failure reloads the config instead. With
     * no change or no cached config, it closes at once.
     */
    private void trySaveCameraConfig() {
        if (mFunDevice != null) {
            CameraParam configAbility = (CameraParam) mFunDevice.getConfig("Camera.Param");
            if (configAbility != null) {
                if (mSwitchButtonMirror.isOn() != configAbility.getPictureMirror()
                        || mSwitchButtonFlip.isOn() != configAbility.getPictureFlip()) {
                    configAbility.setPictureMirror(mSwitchButtonMirror.isOn());
                    configAbility.setPictureFlip(mSwitchButtonFlip.isOn());
                    FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, configAbility);
                } else {
                    cancelLoadingDialog();
                    popBackStack();
                }
            } else {
                cancelLoadingDialog();
                popBackStack();
            }
        }
    }

    /**
     * Looks only in the OtherFunction group and returns the support flag of the first item whose
     * attrName matches. It returns false when the group or the item is absent.
     */
    private boolean getSupportFunction(SystemFunction config, String fieldName) {
        for (SystemFunction.FunctionAttr prop : config.getFunctionAttrs()) {
            if (prop.name.equals("OtherFunction")) {
                for (SystemFunction.FunctionItem item : prop.funcs) {
                    if (item.attrName.equals(fieldName)) {
                        return item.isSupport;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void saveVolumeAndSpeedStart() {
        showLoadingDialog();
    }

    @Override
    public void saveVolumeAndSpeedSuc() {
        if (mFunDevice.getDevType() == FunDevType.EE_DEV_LAMP_FISHEYE) {
            cancelLoadingDialog();
            showToast("保存成功");
            popBackStack();
        } else {
            trySaveCameraConfig();
        }
    }

    @Override
    public void saveVolumeAndSpeedFail() {
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String jsonName, int nseq) {
        // Ignores callbacks for other devices. It refreshes the switches only after the last
        // awaited config arrives.
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            if (isCurrentUsefulConfig(jsonName)) {
                if (isAllConfigGetted()) {
                    cancelLoadingDialog();
                    refreshSystemInfo();
                }
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer nseq) {
        // Closes the dialog for any device's failure, with no id check.
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String jsonName) {
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            cancelLoadingDialog();
            showToast("保存成功");
            popBackStack();
        }
    }


    /**
     * No-op, as are the other empty callbacks below. This screen reacts only to config get and set
     * results.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer nseq) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String jsonName, Integer nseq) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String jsonName) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer nseq) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String jsonName, Integer nseq) {
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            cancelLoadingDialog();
            // Reloads the settings so the cached values match the device again.
            tryGetCameraConfig();
        }
    }


    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }


    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] fileList) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }
}
