/*
 * Lets the user choose which alarm actions a camera performs (snapshot, video recording and, where
 * offered, a device bell) and, for bell-capable devices, which bell sound plays. The chosen flags
 * go back to the calling fragment as an Intent result. Initial flags arrive as arguments, and
 * initView builds both lists and starts an asynchronous chain: load the motion-detect config,
 * write the device language, then read the available bell sounds and preselect the configured one.
 * FunSDK replies arrive in OnFunSDKResult and are told apart by the config name in msgContent.str,
 * while IPC config writes report through the FunSupport listener callbacks. Saving either returns
 * at once or first writes the bell type to the device and returns once that write succeeds.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.DetectMotion;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.AbilityVoiceTip;
import com.lib.sdk.bean.MotionDetectIPC;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.VideoDefinitionInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.AlarmModeAdapter;
import com.zenvira.wlnPublic.module.home.device.adapter.AlarmVoiceAdapter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSetCameraAlarmModeFragment extends BaseFragment implements OnFunDeviceOptListener, IFunSDKResult {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_voice)
    LinearLayout mLayoutVoice;
    @BindView(R.id.list_voice)
    RecyclerView mListVoice;

    private AlarmModeAdapter mAdapter;
    /**
     * Alarm action items. The id (0 snapshot, 1 record, 2 bell) is what onViewClicked uses to map
     * each item back to its flag, whatever its list position.
     */
    private List<VideoDefinitionInfo> mAlarmModeInfos;
    private AlarmVoiceAdapter mVoiceAdapter;
    /**
     * Bell sounds reported by the device; the click handler and initVoiceList keep a single one
     * marked selected, tracked by mLastSelect.
     */
    private List<AbilityVoiceTip.VoiceTip> mVoiceInfos;
    private int deviceId;
    private FunDevice mFunDevice;
    private boolean mSnapEnable;
    private boolean mRecordEnable;
    private boolean mVoiceEnable;
    /**
     * Index in mVoiceInfos of the selected bell; starts at 0 and is set again by initVoiceList and
     * by each tap.
     */
    private int mLastSelect;

    /**
     * Config read through FunSDK on the non-IPC path; stays null until a valid read arrives, and
     * saveVoiceType sends nothing without it.
     */
    private MotionDetectIPC mMotionDetectIPC;

    /**
     * Config taken from the device's cached configs on the IPC path; saveVoiceType likewise needs
     * it to write the bell type.
     */
    private DetectMotion mDetectMotion;
    private boolean isIPC = false;
    private boolean isSupportVoice = false;

    /**
     * Handle from FunSDK.GetId that routes SDK replies to OnFunSDKResult; every FunSDK request in
     * this class passes it.
     */
    private int mUserId;

    /**
     * Packs the initial flags into arguments so they survive fragment re-creation; initView reads
     * them back under the same keys.
     */
    static DeviceSetCameraAlarmModeFragment newInstance(int deviceId, boolean snapEnable, boolean recordEnable,
                                                        boolean voiceEnable, boolean isIPC, boolean isSupportVoice) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        args.putBoolean("snapEnable", snapEnable);
        args.putBoolean("recordEnable", recordEnable);
        args.putBoolean("voiceEnable", voiceEnable);
        args.putBoolean("isIPC", isIPC);
        args.putBoolean("isSupportVoice", isSupportVoice);
        DeviceSetCameraAlarmModeFragment fragment = new DeviceSetCameraAlarmModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_alarm_mode;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("报警方式").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());

        // Both registrations happen before tryGetAlarmConfig so the replies to its requests reach
        // this fragment.
        mUserId = FunSDK.GetId(mUserId, this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getInt("deviceId");
            mSnapEnable = bundle.getBoolean("snapEnable");
            mRecordEnable = bundle.getBoolean("recordEnable");
            mVoiceEnable = bundle.getBoolean("voiceEnable");
            isIPC = bundle.getBoolean("isIPC");
            isSupportVoice = bundle.getBoolean("isSupportVoice");
        }

        // If the device is not found the screen closes, since every later step dereferences
        // mFunDevice.
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }

        // Three-column grid that never scrolls, so the at most three alarm items sit in one row.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mList.setHasFixedSize(true);
        mAlarmModeInfos = new ArrayList<>();
        mAlarmModeInfos.add(new VideoDefinitionInfo(0, "抓拍图片", mSnapEnable));
        mAlarmModeInfos.add(new VideoDefinitionInfo(1, "抓录视频", mRecordEnable));
        // Normal monitors always get the bell item but never the sound list. Other devices get the
        // bell item only when isSupportVoice, and the sound list shows if the bell starts enabled.
        if (mFunDevice.getDevType() == FunDevType.EE_DEV_NORMAL_MONITOR) {
            mAlarmModeInfos.add(new VideoDefinitionInfo(2, "设备警铃", mVoiceEnable));
            mLayoutVoice.setVisibility(View.GONE);
        } else if (isSupportVoice) {
            mAlarmModeInfos.add(new VideoDefinitionInfo(2, "设备警铃", mVoiceEnable));
            mLayoutVoice.setVisibility(mVoiceEnable ? View.VISIBLE : View.GONE);
        }
        mAdapter = new AlarmModeAdapter(mAlarmModeInfos);
        mList.setAdapter(mAdapter);
        // Toggles the tapped item. Position 2 is the bell item because it is always added third,
        // so on devices other than normal monitors its state shows or hides the sound list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAlarmModeInfos.size() > position) {
                mAlarmModeInfos.get(position).setChecked(!mAlarmModeInfos.get(position).isChecked());
                mAdapter.notifyDataSetChanged();
                if (position == 2) {
                    if (mFunDevice.getDevType() != FunDevType.EE_DEV_NORMAL_MONITOR) {
                        mLayoutVoice.setVisibility(mAlarmModeInfos.get(position).isChecked() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        mListVoice.setLayoutManager(new LinearLayoutManager(getContext()));
        mListVoice.setHasFixedSize(true);
        mVoiceInfos = new ArrayList<>();
        mVoiceAdapter = new AlarmVoiceAdapter(mVoiceInfos);
        mListVoice.setAdapter(mVoiceAdapter);
        // Single selection: the previous pick is cleared before the new one is marked. Example:
        // mLastSelect 0, tap position 3, so item 0 goes off, item 3 goes on and mLastSelect
        // becomes 3. The size check skips the clear when the list has shrunk below mLastSelect.
        mVoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mVoiceInfos.size() > position) {
                if (mVoiceInfos.size() > mLastSelect) {
                    mVoiceInfos.get(mLastSelect).selected = false;
                }
                mLastSelect = position;
                mVoiceInfos.get(position).selected = true;
                mVoiceAdapter.notifyDataSetChanged();
            }
        });

        tryGetAlarmConfig();
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initView.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSDK.UnRegUser(mUserId);
        super.onDestroy();
    }

    /**
     * Copies each item's checked state into the flag its id names. When the bell is on for a
     * device other than a normal monitor, the result waits for saveVoiceType's device write to
     * succeed; otherwise the result is set and the screen closes at once.
     */
    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        // Returns early when ViewOnClickUtils.isFastClick reports the tap as too soon after the
        // previous one.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_save:
                for (VideoDefinitionInfo item : mAlarmModeInfos) {
                    switch (item.getId()) {
                        case 0:
                            mSnapEnable = item.isChecked();
                            break;
                        case 1:
                            mRecordEnable = item.isChecked();
                            break;
                        case 2:
                            mVoiceEnable = item.isChecked();
                            break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("snapEnable", mSnapEnable);
                intent.putExtra("recordEnable", mRecordEnable);
                intent.putExtra("voiceEnable", mVoiceEnable);
                if (mVoiceEnable && mFunDevice.getDevType() != FunDevType.EE_DEV_NORMAL_MONITOR) {
                    saveVoiceType();
                } else {
                    setFragmentResult(Activity.RESULT_OK, intent);
                    popBackStack();
                }
                break;
        }
    }

    /**
     * Takes the VoiceEnum of the first selected sound. -1 means none is selected, and a toast asks
     * the user to choose a bell. IPC devices write Detect.MotionDetect through FunSupport,
     * answered in onDeviceSetConfigSuccess/Failed; other devices write Detect.MotionDetectIPC
     * through FunSDK, answered by the 5129 branch of OnFunSDKResult.
     */
    private void saveVoiceType() {
        int selected = -1;
        for (int i = 0; i < mVoiceInfos.size(); i++) {
            AbilityVoiceTip.VoiceTip voiceTip = mVoiceInfos.get(i);
            if (voiceTip.selected) {
                selected = voiceTip.VoiceEnum;
                break;
            }
        }
        if (selected == -1) {
            showToast("请选择设备警铃");
            return;
        }
        // If the needed config object is null, nothing is sent and the screen stays open.
        if (isIPC) {
            if (mDetectMotion != null) {
                showLoadingDialog();
                mDetectMotion.event.VoiceType = selected;
                mDetectMotion.event.VoiceEnable = mVoiceEnable;
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mDetectMotion);
            }
        } else if (mMotionDetectIPC != null) {
            showLoadingDialog();
            mMotionDetectIPC.setVoiceType(selected);
            mMotionDetectIPC.setTipEnable(mVoiceEnable);
            FunSDK.DevSetConfigByJson(mUserId, mFunDevice.getDevSn(),
                    "Detect.MotionDetectIPC", mMotionDetectIPC.getSendMsg(), mFunDevice.CurrChannel, 5000, 0);
        }
    }

    /**
     * Starts the load chain. IPC devices reuse the cached Detect.MotionDetect config and go
     * straight to setDevLanguage. Other devices request Detect.MotionDetectIPC, and setDevLanguage
     * runs only when the 5128 reply parses as valid. The loading dialog is shown only while the
     * fragment is attached to an activity.
     */
    private void tryGetAlarmConfig() {
        if (mFunDevice != null) {
            if (getActivity() != null) {
                showLoadingDialog();
            }
            if (isIPC) {
                mDetectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
                setDevLanguage();
            } else {
                FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(),
                        "Detect.MotionDetectIPC", 4096, mFunDevice.CurrChannel, 5000, 0);
            }
        }
    }

    /**
     * Writes BrowserLanguage with a code from getLanguageType. A default locale language
     * containing "zh" sends SimpChinese (1), and anything else sends English (0); for example "fr"
     * gives 0. A JSONException is only logged, and the partly built object is still sent. The 5129
     * reply to this write, whether it succeeded or failed, triggers the bell sound read.
     */
    private void setDevLanguage() {
        String language = Locale.getDefault().getLanguage();
        JSONObject json = new JSONObject();
        try {
            json.put("Name", "BrowserLanguage");
            JSONObject json2 = new JSONObject();
            json.put("BrowserLanguage", json2);
            json2.put("BrowserLanguageType", getLanguageType(language.contains("zh") ? "SimpChinese" : "English"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FunSDK.DevSetConfigByJson(mUserId, mFunDevice.getDevSn(), "BrowserLanguage", json.toString(), -1, 5000, 0);
    }

    /**
     * Dispatches SDK replies by msg.what and the config name in msgContent.str; always returns 0.
     */
    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            // result of a config read
            case 5128:
                cancelLoadingDialog();
                // A negative arg1 marks a failed read, which is ignored apart from closing the
                // dialog.
                if (msg.arg1 >= 0) {
                    if ("Detect.MotionDetectIPC".equals(msgContent.str)) {
                        mMotionDetectIPC = new MotionDetectIPC();
                        boolean vaild = mMotionDetectIPC.onParse(G.ToString(msgContent.pData),
                                "Detect.MotionDetectIPC", mFunDevice.CurrChannel);
                        if (vaild) {
                            setDevLanguage();
                        }
                    } else if ("Ability.VoiceTipType".equals(msgContent.str)) {
                        cancelLoadingDialog();
                        // Clearing before refilling keeps a repeated reply from duplicating
                        // sounds.
                        if (mVoiceInfos.size() > 0) {
                            mVoiceInfos.clear();
                        }
                        AbilityVoiceTip abilityVoiceTip = new AbilityVoiceTip();
                        boolean valid = abilityVoiceTip.onParse(G.ToString(msgContent.pData),
                                "Ability.VoiceTipType", mFunDevice.CurrChannel);
                        // Tries the channel-aware parse first and falls back to parsing the raw
                        // data as JSON. The current bell type then comes from whichever config
                        // this device path loaded, so the preselection matches the device's
                        // setting.
                        if (valid || abilityVoiceTip.onParse(G.ToStringJson(msgContent.pData))) {
                            mVoiceInfos.addAll(abilityVoiceTip.voiceTipList);
                            if (isIPC) {
                                if (mDetectMotion != null) {
                                    initVoiceList(mDetectMotion.event.VoiceType);
                                }
                            } else {
                                if (mMotionDetectIPC != null) {
                                    initVoiceList(mMotionDetectIPC.getVoiceType());
                                }
                            }
                        }
                    }
                }
                break;
            // result of a config write
            case 5129:
                if ("BrowserLanguage".equals(msgContent.str)) {
                    // The language write's reply is the cue to read the sound list. IPC devices
                    // pass channel -1, other devices the current channel.
                    FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(), "Ability.VoiceTipType", 4096, isIPC ? -1 : mFunDevice.CurrChannel, 5000, 0);
                } else if ("Detect.MotionDetectIPC".equals(msgContent.str)) {
                    cancelLoadingDialog();
                    // Only saveVoiceType's Detect.MotionDetectIPC write lands here. On success the
                    // flags are returned and the screen closes; on failure the SDK error text is
                    // shown and the screen stays open.
                    if (msg.arg1 < 0) {
                        showToast(FunError.getErrorStr(msg.arg1));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("snapEnable", mSnapEnable);
                        intent.putExtra("recordEnable", mRecordEnable);
                        intent.putExtra("voiceEnable", mVoiceEnable);
                        setFragmentResult(Activity.RESULT_OK, intent);
                        popBackStack();
                        showToast("保存成功");
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Marks the sound whose VoiceEnum equals voiceEnum and stores its index in mLastSelect; every
     * other sound is cleared. If none matches, nothing is selected and mLastSelect keeps its old
     * value.
     */
    private void initVoiceList(int voiceEnum) {
        for (int i = 0; i < mVoiceInfos.size(); i++) {
            AbilityVoiceTip.VoiceTip voiceTip = mVoiceInfos.get(i);
            if (voiceEnum == voiceTip.VoiceEnum) {
                voiceTip.selected = true;
                mLastSelect = i;
            } else {
                voiceTip.selected = false;
            }
        }
        if (mVoiceInfos.size() > 0) {
            mVoiceInfos.remove(mVoiceInfos.size() - 1);
        }
        mVoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a language name to the device's numeric code. Unknown names fall back to 0, the same as
     * English. setDevLanguage only ever passes "SimpChinese" or "English".
     */
    public static int getLanguageType(String language) {
        switch (language) {
            case "English":
                return 0;
            case "SimpChinese":
                return 1;
            case "TradChinese":
                return 2;
            case "Italian":
                return 3;
            case "Spanish":
                return 4;
            case "Japanese":
                return 5;
            case "Russian":
                return 6;
            case "French":
                return 7;
            case "German":
                return 8;
            case "Portugal":
                return 9;
            case "Turkey":
                return 10;
            case "Korean":
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Listener callbacks left empty; this screen acts only on set-config results.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String config, int requestId) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer error) {

    }

    /**
     * The dialog closes on any set-config reply, but only a Detect.MotionDetect write for this
     * device finishes the save, returning the flags and closing the screen.
     */
    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String config) {
        cancelLoadingDialog();
        if (funDevice == null || funDevice.getId() != mFunDevice.getId() || !"Detect.MotionDetect".equals(config)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("snapEnable", mSnapEnable);
        intent.putExtra("recordEnable", mRecordEnable);
        intent.putExtra("voiceEnable", mVoiceEnable);
        setFragmentResult(Activity.RESULT_OK, intent);
        popBackStack();
        showToast("保存成功");
    }

    /**
     * Uses the same filter as the success callback; a failure keeps the screen open so the user
     * can save again.
     */
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String config, Integer errCode) {
        cancelLoadingDialog();
        if (funDevice == null || funDevice.getId() != mFunDevice.getId() || !"Detect.MotionDetect".equals(config)) {
            return;
        }
        showToast("保存失败");
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice device) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice device, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }
}
