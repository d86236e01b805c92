/*
 * Lets the user set how long event recording lasts (RecordLatch inside the device's Alarm.PIR
 * config) and the main-stream video quality (Simplify.Encode) for a device looked up by id.
 * initView registers for two result channels: raw FunSDK JSON replies in OnFunSDKResult (get under
 * 5128, set under 5129) and typed config callbacks from FunSupport. It requests Alarm.PIR, and
 * either asks for SupportExtRecord first, whose reply picks the record config list, or fetches
 * that list directly. A duration pick sends Alarm.PIR at once; a quality pick goes through
 * trySaveRecordConfig, which tracks pending names in mSettingConfigs until set callbacks empty it.
 * onDestroy unregisters both channels.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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
import com.lib.funsdk.support.config.SimplifyEncode;
import com.lib.funsdk.support.config.SystemInfo;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.AlarmInfoBean;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.VideoDefinitionInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectAlarmDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.VideoDefinitionAdapter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSetDoorRecordFragment extends BaseFragment implements OnFunDeviceOptListener, IFunSDKResult {
    private int deviceId;//设备id
    /**
     * Last Alarm.PIR config parsed in OnFunSDKResult; null until that reply arrives.
     */
    private AlarmInfoBean alarmInfoBean;
    /**
     * Result handle from FunSDK.GetId; it stays 0 when initView returns early, and onDestroy skips
     * UnRegUser in that case.
     */
    private int userId;
    private FunDevice mFunDevice;
    private VideoDefinitionAdapter mAdapter;
    private List<VideoDefinitionInfo> mDefinitionInfos;
    private List<DeviceAlarmTypeInfo> mTimeInfos;
    /**
     * Names of configs to fetch and wait for; replaced after a SupportExtRecord reply.
     */
    private String[] DEV_CONFIGS_FOR_CAMERA = {"Simplify.Encode"};
    private String[] DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;
    /**
     * Names sent in set requests that are not yet confirmed; every access holds its lock.
     */
    private final List<String> mSettingConfigs = new ArrayList<>();

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * The id travels in the arguments bundle and is read back in initView.
     */
    static DeviceSetDoorRecordFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceSetDoorRecordFragment fragment = new DeviceSetDoorRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_door_record;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("事件录像设置")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view ->
                popBackStack());

        //获取参数
        if (getArguments() != null) {
            // Without arguments deviceId stays 0 and the lookup below decides whether the page can
            // open.
            deviceId = getArguments().getInt("deviceId");
        }
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        // Leaving before any registration keeps userId at 0 and no listener is added.
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        //获取报警时间
        mTimeInfos = new ArrayList<>();
        // The id is the value written to RecordLatch; 5 starts selected until the device's own
        // value arrives.
        mTimeInfos.add(new DeviceAlarmTypeInfo(5, "5秒", true));
        mTimeInfos.add(new DeviceAlarmTypeInfo(10, "10秒", false));
        mTimeInfos.add(new DeviceAlarmTypeInfo(15, "15秒", false));
        // GetId takes the current handle (0 on the first call) and this as the receiver of
        // replies.
        userId = FunSDK.GetId(userId, this);
        FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "Alarm.PIR", 1024, 0, 5000, 0);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        SystemInfo info = (SystemInfo) mFunDevice.getConfig("SystemInfo");
        // If SystemInfo is cached and its channel count exceeds CurrChannel, SupportExtRecord is
        // asked first and its reply starts the record config fetch; otherwise, including no cached
        // SystemInfo, the fetch starts here.
        if (info != null && info.getVideoInChannel() > mFunDevice.CurrChannel) {
            FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "SupportExtRecord", 4096, -1, 5000, 0);
        } else {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;
            tryGetRecordConfig();
        }


        // Four columns with vertical scrolling turned off, so the grid lays out in place.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mList.setHasFixedSize(true);
        // Ids 2 to 6 are compared with mainFormat.video.Quality; none is checked until
        // Simplify.Encode arrives.
        mDefinitionInfos = new ArrayList<>();
        mDefinitionInfos.add(new VideoDefinitionInfo(2, "较差", false));
        mDefinitionInfos.add(new VideoDefinitionInfo(3, "一般", false));
        mDefinitionInfos.add(new VideoDefinitionInfo(4, "好", false));
        mDefinitionInfos.add(new VideoDefinitionInfo(5, "很好", false));
        mDefinitionInfos.add(new VideoDefinitionInfo(6, "最好", false));
        mAdapter = new VideoDefinitionAdapter(mDefinitionInfos);
        mList.setAdapter(mAdapter);
        // A tap unchecks every item, checks the tapped one and saves at once; the size check
        // ignores positions past the list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mDefinitionInfos.size() > position) {
                for (VideoDefinitionInfo info1 : mDefinitionInfos) {
                    info1.setChecked(false);
                }
                mDefinitionInfos.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
                trySaveRecordConfig();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both channels are removed so no reply reaches the fragment after it is destroyed.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        if (userId != 0) {
            FunSDK.UnRegUser(userId);
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_time})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_time:
                //选择录像时长
                BottomSelectAlarmDialog alarmDialog = new BottomSelectAlarmDialog(getActivity());
                // position indexes mTimeInfos; picking position 1 sets RecordLatch to 10 and sends
                // the whole bean, and the reply under 5129 closes the loading dialog.
                alarmDialog.setData(mTimeInfos, position -> {
                    for (DeviceAlarmTypeInfo info : mTimeInfos) {
                        info.setSelect(false);
                    }
                    mTimeInfos.get(position).setSelect(true);
                    mTvTime.setText(mTimeInfos.get(position).getName());
                    // Before Alarm.PIR has loaded, a pick only changes the label and sends
                    // nothing.
                    if (alarmInfoBean != null) {
                        alarmInfoBean.EventHandler.RecordLatch = mTimeInfos.get(position).getId();
                        HandleConfigData config0 = new HandleConfigData<>();
                        FunSDK.DevSetConfigByJson(userId, mFunDevice.getDevSn(), "Alarm.PIR",
                                config0.getSendData(HandleConfigData.getFullName(
                                        "Alarm.PIR", 0), alarmInfoBean),
                                -1, 5000, 0);
                        showLoadingDialog();
                    }
                });
                alarmDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Drops each cached config so isAllConfigGetted waits for a fresh copy, then requests it
     * device-wide or for CurrChannel depending on which DeviceConfigType list holds the name. A
     * name in neither list is dropped but not requested; replies come to onDeviceGetConfigSuccess.
     */
    private void tryGetRecordConfig() {
        if (mFunDevice == null) {
            return;
        }
        if (getActivity() != null)
            showLoadingDialog();
        for (String configName : DEV_CONFIGS) {
            mFunDevice.invalidConfig(configName);
            //非EE_DEV_SMALLEYE设备略过云存储配置
            if (mFunDevice.getDevType() != FunDevType.EE_DEV_SMALLEYE
                    && configName.equals("NetWork.CloudStorage")) {
                continue;
            } else if (Utils.contains(DeviceConfigType.DeviceConfigCommon, configName)) {
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, configName);
            } else if (Utils.contains(DeviceConfigType.DeviceConfigByChannel, configName)) {
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, configName, mFunDevice.CurrChannel);
            }
        }
    }

    /**
     * Mirrors the skip in tryGetRecordConfig: a missing NetWork.CloudStorage counts as fetched
     * unless the device is EE_DEV_SMALLEYE.
     */
    private boolean isAllConfigGetted() {
        for (String configName : DEV_CONFIGS) {
            if (mFunDevice.getConfig(configName) == null && (
                    mFunDevice.getDevType() == FunDevType.EE_DEV_SMALLEYE
                            || !configName.equals("NetWork.CloudStorage"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filters out config callbacks for names this page did not request.
     */
    private boolean isCurrentUsefulConfig(String configName) {
        for (String config : DEV_CONFIGS) {
            if (config.equals(configName))
                return true;
        }
        return false;
    }

    /**
     * 刷新信息（码流配置查询完毕）
     */
    private void refreshRecordConfig() {
        // Checks the item whose id equals the device's Quality; a value outside 2 to 6 leaves none
        // checked.
        SimplifyEncode config = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (config != null) {
            for (VideoDefinitionInfo info : mDefinitionInfos) {
                info.setChecked(info.getId() == config.mainFormat.video.Quality);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始保存录像信息
     */
    private void trySaveRecordConfig() {
        // With the device at Quality 4 and a tap on id 6, the cached Quality becomes 6, the name
        // goes into mSettingConfigs and the set request is sent. An unchanged value shows success
        // and leaves the page; with no cached config nothing happens.
        boolean isChanged = false;//界面是否有改动

        //保存录像画质
        SimplifyEncode config = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (config != null) {
            //处理界面上画质的改变
            int planId = -1;
            for (VideoDefinitionInfo info : mDefinitionInfos) {
                if (info.isChecked()) {
                    planId = info.getId();
                }
            }
            if (planId != -1 && config.mainFormat.video.Quality != planId) {
                // Edits the cached SimplifyEncode in place, and that same object is sent below.
                config.mainFormat.video.Quality = planId;
                isChanged = true;
            }
        }
        if (isChanged) {
            showLoadingDialog();

            if (isChanged) {
                synchronized (mSettingConfigs) {
                    // Added before the request so the success callback finds the name to remove.
                    mSettingConfigs.add(config.getConfigName());
                }
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, config);
            }
        } else if (config != null) {
            showToast("保存成功");
            popBackStack();
        }
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer integer) {
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int i) {
        // Ignores callbacks for other devices and for configs this page did not ask for.
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()
                || !isCurrentUsefulConfig(configName)) {
            return;
        }
        // The dialog closes only when every expected config is present, but the grid refreshes on
        // each matching reply.
        if (isAllConfigGetted()) {
            cancelLoadingDialog();
        }
        refreshRecordConfig();
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {
        // Closes the dialog whichever config failed.
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }
        //一波所有配置保存成功
        synchronized (mSettingConfigs) {
            // The toast appears only when the last pending name is confirmed.
            mSettingConfigs.remove(configName);
            if (mSettingConfigs.size() == 0) {
                cancelLoadingDialog();
                showToast("设置成功");
            }
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer integer) {
        // A failure drops the config name from mSettingConfigs and reads the configs again, so
        // the cached copy matches the device before the next save.
        synchronized (mSettingConfigs) {
            mSettingConfigs.remove(configName);
        }
        cancelLoadingDialog();
        tryGetRecordConfig();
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
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_datas) {
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // msg.arg1 carries the result; a negative value is an error code that FunError turns into
        // text.
        switch (msg.what) {
            case 5128:  //获取配置
                if (StringUtils.contrast(msgContent.str, "Alarm.PIR")) {
                    if (msg.arg1 >= 0) {
                        HandleConfigData config0 = new HandleConfigData<>();
                        if (config0.getDataObj(G.ToString(msgContent.pData), AlarmInfoBean.class)) {
                            alarmInfoBean = (AlarmInfoBean) config0.getObj();
                            if (alarmInfoBean != null) {
                                // Selects the duration matching the device's RecordLatch; a value
                                // other than 5, 10 or 15 selects none and leaves the label as it
                                // was.
                                int code = alarmInfoBean.EventHandler.RecordLatch;
                                for (DeviceAlarmTypeInfo info : mTimeInfos) {
                                    if (info.getId() == code) {
                                        info.setSelect(true);
                                        mTvTime.setText(info.getName());
                                    } else {
                                        info.setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
                        showToast(FunError.getErrorStr(msg.arg1));
                    }
                } else if ("SupportExtRecord".equals(msgContent.str)) {
                    if (msg.arg1 > 0) {
                        try {
                            JSONObject object = new JSONObject(G.ToString(msgContent.pData));
                            if (object.has("SupportExtRecord")) {
                                object = object.getJSONObject("SupportExtRecord");
                                if (object.has("AbilityPram")) {
                                    String code = object.getString("AbilityPram");
                                    // AbilityPram is matched as plain or hex-formatted text; each
                                    // recognised value selects Simplify.Encode, any other keeps
                                    // the current list, and the fetch starts either way.
                                    if ("0".equals(code) || "0x00000000".equals(code)) {
                                        DEV_CONFIGS_FOR_CAMERA = new String[]{"Simplify.Encode"};
                                    } else if ("1".equals(code) || "0x00000001".equals(code)) {
                                        DEV_CONFIGS_FOR_CAMERA = new String[]{"Simplify.Encode"};
                                    } else if ("2".equals(code) || "0x00000002".equals(code)) {
                                        DEV_CONFIGS_FOR_CAMERA = new String[]{"Simplify.Encode"};
                                    }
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
                break;
            case 5129:  //设置配置
                // Set replies for these three names close the dialog and report the outcome; other
                // names are ignored here.
                if (StringUtils.contrast(msgContent.str, "Alarm.PIR") ||
                        StringUtils.contrast(msgContent.str, "NetWork.SetEnableVideo") ||
                        StringUtils.contrast(msgContent.str, "Storage.Snapshot")) {
                    cancelLoadingDialog();
                    if (msg.arg1 >= 0) {
                        showToast("设置成功");
                    } else {
                        showToast("设置失败");
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }
}
