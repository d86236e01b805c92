/*
 * Shows and saves a device's recording settings: audio on/off and video quality from the
 * Simplify.Encode config, and recording packet length in minutes from the Record config. initView
 * finds the device and builds the quality grid. It then either asks the SDK for the
 * SupportExtRecord ability, answered in OnFunSDKResult, or goes straight to tryGetRecordConfig;
 * both paths fetch the config names held in DEV_CONFIGS. Fetch replies arrive in
 * onDeviceGetConfigSuccess, which refreshes the widgets. Saving writes the widget values into the
 * cached config objects and sends only the changed ones, tracking outstanding names in
 * mSettingConfigs until every set succeeds.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.common.DeviceConfigType;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.RecordParam;
import com.lib.funsdk.support.config.SimplifyEncode;
import com.lib.funsdk.support.config.SystemInfo;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.VideoDefinitionInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.VideoDefinitionAdapter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import com.zenvira.wlnPublic.widget.wheelview.MinutePickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 录像设置界面
 */

public class DeviceSetCameraRecordFragment extends BaseFragment implements OnFunDeviceOptListener, IFunSDKResult {

    /**
     * Read from the arguments and left at 0 if none are set; an id with no matching device closes
     * the screen.
     */
    private int deviceId;
    private FunDevice mFunDevice;

    /**
     * Default set that keeps all three names; OnFunSDKResult may replace it with a two-name set,
     * depending on the reported ability value.
     */
    private String[] DEV_CONFIGS_FOR_CAMERA = { "Simplify.Encode", "Record", "ExtRecord" };
    private final String[] DEV_CONFIGS_FOR_CHANNELS = { "Record" };
    /**
     * The config names currently fetched, checked for completeness and used to accept callbacks;
     * it starts as the Record-only set and switches to the camera set only after the ability
     * reply.
     */
    private String[] DEV_CONFIGS = DEV_CONFIGS_FOR_CHANNELS;
    /**
     * Names of configs sent for saving whose success has not yet been reported; the save path and
     * the set callbacks both use it, and every access holds its lock.
     */
    private final List<String> mSettingConfigs = new ArrayList<>();
    /**
     * Handle from FunSDK.RegUser for the ability query; -1 means no handle is held.
     */
    private int mUserId = -1;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.picker_view)
    MinutePickerView mPickerView;
    @BindView(R.id.switch_button)
    UISwitchButton mSwitchButton;
    @BindView(R.id.list)
    RecyclerView mList;

    private List<VideoDefinitionInfo> mVideoDefinitionInfos;
    private VideoDefinitionAdapter mAdapter;

    /**
     * Packs the device id into the arguments that initView reads back.
     */
    static DeviceSetCameraRecordFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceSetCameraRecordFragment fragment = new DeviceSetCameraRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("录像设置").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        if (null != getArguments()) {
            deviceId = getArguments().getInt("deviceId");
        }

        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }

        // Four fixed columns with scrolling disabled lay the five quality options out in two rows
        // inside the page.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mList.setHasFixedSize(true);

        mVideoDefinitionInfos = new ArrayList<>();
        // Ids 2 to 6 are compared directly with mainFormat.video.Quality of Simplify.Encode, so a
        // device quality of 4 checks the "好" entry; a quality outside this range checks nothing.
        mVideoDefinitionInfos.add(new VideoDefinitionInfo(2, "较差", false));
        mVideoDefinitionInfos.add(new VideoDefinitionInfo(3, "一般", false));
        mVideoDefinitionInfos.add(new VideoDefinitionInfo(4, "好", false));
        mVideoDefinitionInfos.add(new VideoDefinitionInfo(5, "很好", false));
        mVideoDefinitionInfos.add(new VideoDefinitionInfo(6, "最好", false));
        mAdapter = new VideoDefinitionAdapter(mVideoDefinitionInfos);
        mList.setAdapter(mAdapter);

        // Keeps exactly one option checked by clearing all of them, then checking the tapped
        // position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mVideoDefinitionInfos.size() > position) {

                for (VideoDefinitionInfo videoDefinitionInfo : mVideoDefinitionInfos) {
                    videoDefinitionInfo.setChecked(false);
                }

                mVideoDefinitionInfos.get(position).setChecked(true);

                mAdapter.notifyDataSetChanged();
            }
        });

        // Audio shows as on until a Simplify.Encode config arrives and refreshRecordConfig
        // overwrites it.
        mSwitchButton.setOn(true);

        // Registered before any request is made, so no get or set reply for this device is missed.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        //查询设备录像能力，结果在OnFunSDKResult中处理
        SystemInfo sysInfo = (SystemInfo) mFunDevice.getConfig("SystemInfo");
        // The ability is queried only when the device reports more video input channels than the
        // current channel index. Otherwise just Record is fetched, and the switch and quality grid
        // keep their defaults.
        if (sysInfo != null && sysInfo.getVideoInChannel() > mFunDevice.CurrChannel) {
            mUserId = FunSDK.RegUser(this);
            FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(), "SupportExtRecord", 1024 * 4, -1, 5000, 0);
        } else {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CHANNELS;
            tryGetRecordConfig();
        }
    }

    @Override
    public void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        // Unregistering the SDK handle stops OnFunSDKResult from being called on a destroyed
        // fragment.
        if (mUserId != -1) {
            FunSDK.UnRegUser(mUserId);
            mUserId = -1;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        // A second debounce on top of the binding's listener; quick repeat taps return here
        // without saving.
        if (ViewOnClickUtils.isFastClick(view)) return;
        int id = view.getId();
        if (id == R.id.btn_save) {
            trySaveRecordConfig();
        }
    }

    /**
     * Issues one request per name in DEV_CONFIGS, and the replies arrive later in
     * onDeviceGetConfigSuccess or onDeviceGetConfigFailed. The loading dialog is shown only while
     * the fragment is attached to an activity.
     */
    private void tryGetRecordConfig() {
        if (null != mFunDevice) {
            if (null != getActivity()) {
                showLoadingDialog();
            }
            for (String configName : DEV_CONFIGS) {
                // Called for every name before its request, including names skipped just below.
                mFunDevice.invalidConfig(configName);

                if (mFunDevice.getDevType() != FunDevType.EE_DEV_SMALLEYE) {
                    if (configName.equals("NetWork.CloudStorage")) {
                        continue;
                    }
                }

                // Common configs are requested for the whole device and per-channel ones for
                // CurrChannel; a name in neither list is not requested.
                if (Utils.contains(DeviceConfigType.DeviceConfigCommon, configName)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, configName);
                } else if (Utils.contains(DeviceConfigType.DeviceConfigByChannel, configName)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, configName, mFunDevice.CurrChannel);
                }
            }
        }
    }

    /**
     * True when every name in DEV_CONFIGS has a cached config. A missing NetWork.CloudStorage is
     * tolerated on devices other than EE_DEV_SMALLEYE, matching the skip in tryGetRecordConfig.
     */
    private boolean isAllConfigGetted() {
        for (String configName : DEV_CONFIGS) {

            Object config = mFunDevice.getConfig(configName);
            if (config == null) {
                if (mFunDevice.getDevType() != FunDevType.EE_DEV_SMALLEYE) {
                    if (configName.equals("NetWork.CloudStorage")) {
                        continue;
                    }
                }

                return false;
            }

        }
        return true;
    }

    /**
     * Filters callbacks so that configs fetched for other screens do not refresh this one.
     */
    private boolean isCurrentUsefulConfig(String configName) {
        for (String name : DEV_CONFIGS) {
            if (name.equals(configName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies whichever configs are cached into the widgets; if one is absent, its widgets keep
     * their current state.
     */
    private void refreshRecordConfig() {
        SimplifyEncode simplifyEncode = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (simplifyEncode != null) {
            mSwitchButton.setOn(simplifyEncode.mainFormat.AudioEnable);
            for (VideoDefinitionInfo videoDefinitionInfo : mVideoDefinitionInfos) {
                videoDefinitionInfo.setChecked(videoDefinitionInfo.getId() == simplifyEncode.mainFormat.video.Quality);
            }

            mAdapter.notifyDataSetChanged();
        }

        RecordParam recordParam = (RecordParam) mFunDevice.getConfig("Record");
        if (recordParam != null) {
            mPickerView.setDate(recordParam.getPacketLength());
        }
    }

    /**
     * Compares each cached config with the widgets, writes any differences into the cached object
     * and sends it. If nothing changed and nothing is left over from a failed set, it reports
     * success without contacting the device.
     */
    private void trySaveRecordConfig() {
        boolean change1 = false;
        boolean change2 = false;
        // Names left over from a failed set are sent again, since their cached copies were
        // already edited.
        List<String> failedConfigs;
        synchronized (mSettingConfigs) {
            failedConfigs = new ArrayList<>(mSettingConfigs);
            mSettingConfigs.clear();
        }
        SimplifyEncode simplifyEncode = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (simplifyEncode != null) {
            change1 = failedConfigs.contains(simplifyEncode.getConfigName());
            // Stays -1 if no quality option is checked, and then the device quality is left
            // unchanged.
            int qualityId = -1;
            if (simplifyEncode.mainFormat.AudioEnable != mSwitchButton.isOn()) {
                simplifyEncode.mainFormat.AudioEnable = mSwitchButton.isOn();
                change1 = true;
            }
            for (VideoDefinitionInfo videoDefinitionInfo : mVideoDefinitionInfos) {
                if (videoDefinitionInfo.isChecked()) {
                    qualityId = videoDefinitionInfo.getId();
                }
            }
            // Example: a device Quality of 3 with the "很好" option checked gives qualityId 5, so
            // Quality becomes 5 and Simplify.Encode is sent again.
            if (qualityId != -1 && simplifyEncode.mainFormat.video.Quality != qualityId) {
                simplifyEncode.mainFormat.video.Quality = qualityId;
                change1 = true;
            }
        }

        RecordParam recordParam = (RecordParam) mFunDevice.getConfig("Record");
        if (recordParam != null) {
            change2 = failedConfigs.contains(recordParam.getConfigName());
            // Example: a packet length of 30 with the picker on 60 sets the length to 60 and marks
            // Record for sending.
            int pickerMinute = mPickerView.getMinute();
            if (pickerMinute != recordParam.getPacketLength()) {
                recordParam.setPacketLength(pickerMinute);
                change2 = true;
            }
        }

        if (!change1 && !change2) {
            showToast("保存成功");
            popBackStack();
            return;
        }

        showLoadingDialog();
        // Each name is added before its request is sent, so a fast success callback always finds
        // it in the list.
        if (change1) {
            synchronized (mSettingConfigs) {
                mSettingConfigs.add(simplifyEncode.getConfigName());
            }
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, simplifyEncode);
        }

        if (change2) {
            synchronized (mSettingConfigs) {
                mSettingConfigs.add(recordParam.getConfigName());
            }
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, recordParam);
        }

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // Replies for other devices are ignored.
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }

        if (!isCurrentUsefulConfig(configName)) {
            return;
        }

        // The dialog stays up until all names have arrived, but the widgets are refreshed on every
        // arrival so partial data shows at once.
        if (isAllConfigGetted()) {
            cancelLoadingDialog();
        }

        refreshRecordConfig();
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {
        // Only hides the dialog; the widgets keep their defaults for the configs that did not
        // arrive.
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }

        synchronized (mSettingConfigs) {
            // The screen closes only when the last pending name is removed; removing a name that
            // is not in the list changes nothing.
            mSettingConfigs.remove(configName);
            if (mSettingConfigs.size() == 0) {
                cancelLoadingDialog();
                showToast("保存成功");
                popBackStack();
            }
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer integer) {
        // The name stays in mSettingConfigs, so the next save sends it again even if the widgets
        // are not touched.
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_data) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgExt) {

        // Handles only the reply whose what is 5128 and whose str is SupportExtRecord. A
        // non-positive arg1 is shown as an SDK error string, and no configs are fetched.
        if (msg.what == 5128) {
            if ("SupportExtRecord".equals(msgExt.str)) {
                if (msg.arg1 > 0) {
                    try {
                        JSONObject json = new JSONObject(G.ToString(msgExt.pData));
                        if (json.has("SupportExtRecord")) {
                            JSONObject jsonObj = json.getJSONObject("SupportExtRecord");
                            if (jsonObj.has("AbilityPram")) {
                                String abilityPrams = jsonObj.getString("AbilityPram");
                                //根据AbilityPram选择需要获取的录像配置
                                if ("0".equals(abilityPrams) || "0x00000000".equals(abilityPrams)) {
                                    DEV_CONFIGS_FOR_CAMERA = new String[] { "Simplify.Encode", "Record" };
                                } else if ("1".equals(abilityPrams) || "0x00000001".equals(abilityPrams)) {
                                    DEV_CONFIGS_FOR_CAMERA = new String[] { "Simplify.Encode", "ExtRecord" };
                                } else if ("2".equals(abilityPrams) || "0x00000002".equals(abilityPrams)) {
                                    DEV_CONFIGS_FOR_CAMERA = new String[] { "Simplify.Encode", "Record", "ExtRecord" };
                                }
                                // Fetching starts only after a reply that carries AbilityPram; a
                                // reply without it, or JSON that fails to parse, leaves nothing
                                // requested.
                                DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;
                                tryGetRecordConfig();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(FunError.getErrorStr(msg.arg1));
                }
            }
        }

        return 0;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_record;
    }
}
