/*
 * Shows and edits the settings of one camera device, found by the "deviceId" argument in the
 * FunSupport device list. Two sources fill the screen in parallel: a presenter loads server-side
 * detail and the WeChat launch config, and the FunSDK is asked for the device's "SystemInfo"
 * config and whether an upgrade is available. SDK results arrive on two paths,
 * OnFunDeviceOptListener callbacks for configs and OnFunSDKResult messages for upgrade check and
 * progress. isGetSuc, checkUpgrade and isUpdating carry state between those callbacks and the
 * click handler, which uses them to allow or block navigation and upgrade actions. initView must
 * run first, since it registers the SDK user handle and the listener that onDestroy releases.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.SystemInfo;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.glide.GlideCacheUtil;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.Objects;

public class DeviceSetCameraFragment extends BaseFragment implements DeviceSetCameraContract.View, OnFunDeviceOptListener, IFunSDKResult {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_deviceName)
    TextView mTvDeviceName;
    @BindView(R.id.iv_arrow_device)
    ImageView mIvArrowDevice;
    @BindView(R.id.tv_staMac_title)
    TextView mTvStaMacTitle;
    @BindView(R.id.tv_staMac)
    TextView mTvStaMac;
    @BindView(R.id.line_set_record)
    View mLineSetRecord;
    @BindView(R.id.layout_set_record)
    LinearLayout mLayoutSetRecord;
    @BindView(R.id.line_set_alarm)
    View mLineSetAlarm;
    @BindView(R.id.layout_set_alarm)
    LinearLayout mLayoutSetAlarm;
    @BindView(R.id.layout_version)
    LinearLayout mLayoutVersion;
    @BindView(R.id.tv_deviceSn)
    TextView mTvDeviceSn;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.layout_store_manage)
    QMUIAlphaLinearLayout mLayoutStore;
    @BindView(R.id.line_store_manage)
    View mLineStore;
    @BindView(R.id.tv_deviceModel)
    TextView mTvDeviceModel;
    @BindView(R.id.tv_curVersion)
    TextView mTvCurVersion;
    @BindView(R.id.tv_newVersion)
    TextView mTvNewVersion;
    @BindView(R.id.tv_devicePubDate)
    TextView mTvDevicePubDate;
    @BindView(R.id.line_version)
    View mLineVersion;
    @BindView(R.id.btn_delete)
    QMUIAlphaTextView mBtnDelete;
    @BindView(R.id.layout_share)
    QMUIAlphaLinearLayout mLayoutShare;
    @BindView(R.id.line_share)
    View mLineShare;

    /**
     * Created in initView; its callbacks land in the DeviceSetCameraContract.View methods below.
     */
    private DeviceSetCameraPresenter mPresenter;
    private WxConfigInfo mWxConfigInfo;
    /**
     * Null until getDeviceDetailSuc runs, so every click path that reads it checks for null first.
     */
    private DeviceDetailInfo mDeviceDetailInfo;
    private int deviceId;
    private FunDevice mFunDevice;
    /**
     * SDK user handle returned by FunSDK.RegUser and passed to every upgrade call; 0 means not
     * registered, which onDestroy uses to avoid unregistering twice.
     */
    private int mHandler;
    /**
     * Set only once every name in DEV_CONFIGS has a cached config; gates the record, alarm,
     * storage and more-settings rows.
     */
    private boolean isGetSuc;

    /**
     * -1 until the upgrade check reports, 0 when no upgrade is needed, and a positive value that
     * is passed back unchanged to DevStartUpgrade.
     */
    private int checkUpgrade = -1;
    /**
     * Toggled by SDK messages 5119 and 5121, and decides whether a tap on the version row starts
     * or stops an upgrade.
     */
    private boolean isUpdating = false;
    /**
     * Defaults used only until device detail arrives, then overwritten from it and passed to the
     * more-settings screens.
     */
    private int shakingSpeed = 4;
    private int speakerVolume = 50;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceSetCameraPresenter(this, this);
        mTopBar.setTitle(R.string.device_setting).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        // With no arguments deviceId stays 0, which the lookup below treats like any other id.
        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
        }
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        // A device missing from FunSupport cannot be configured, so the screen closes before
        // registering anything with the SDK.
        if (mFunDevice == null) {
            popBackStack();
            return;
        }

        mPresenter.getWxConfig();
        mPresenter.getDeviceDetail(mFunDevice.getDevSn());

        // Registration must come before tryGetCameraConfig, because DevCheckUpgrade needs a valid
        // mHandler to deliver its result to OnFunSDKResult.
        mHandler = FunSDK.RegUser(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        tryGetCameraConfig();  //拉取前端参数
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from initView; if initView returned early the listener removal
        // still runs while mHandler is 0 and is skipped.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        if (mHandler != 0) {
            FunSDK.UnRegUser(mHandler);
            mHandler = 0;
        }
        // Clears the SDK download cache folder whenever this screen is destroyed.
        GlideCacheUtil.deleteFolderFile(FunPath.PATH_DOWNLOAD_CACHE, true);
        super.onDestroy();
    }


    @OnClick({R.id.layout_deviceName, R.id.layout_store_manage, R.id.layout_control
            , R.id.layout_set_more, R.id.layout_share, R.id.layout_version, R.id.layout_set_alarm
            , R.id.layout_set_record, R.id.layout_store_list, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Drops repeated taps that arrive too quickly, so a double tap cannot push the same screen
        // twice.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_deviceName:
                // Renaming is offered only for share type "held"; for other types the tap does
                // nothing, matching the hidden arrow.
                if (mDeviceDetailInfo != null && "held".equals(mDeviceDetailInfo.getShareType())) {
                    startFragmentForResult(DeviceSetNameFragment.newInstance(mDeviceDetailInfo), 666);
                }
                break;
            case R.id.layout_set_record:
                // These device-config screens need the SystemInfo fetch to have succeeded; until
                // then a toast is shown instead.
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                startFragment(DeviceSetCameraRecordFragment.newInstance(deviceId));
                break;
            case R.id.layout_set_alarm:
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                startFragment(DeviceSetCameraAlarmFragment.newInstance(deviceId));
                break;
            case R.id.layout_store_manage:
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                startFragment(DeviceCameraStoreManageFragment.newInstance(deviceId));
                break;
            case R.id.layout_store_list:
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                if (mFunDevice != null) {
                    startFragment(DeviceCameraStoreSDFragment.newInstance(mFunDevice.devSn));
                }
                break;
            case R.id.layout_set_more:
                if (!isGetSuc) {
                    showToast(getString(R.string.offline_no_jump));
                    return;
                }
                if (mFunDevice != null) {
                    // The EE_DEV_IDR type (marked doorbell in the code's own comment) opens a
                    // different screen that takes volume and the "held" flag instead of shaking
                    // speed; both use request code 888 so details reload on return.
                    if (FunDevType.EE_DEV_IDR == mFunDevice.getDevType()){ //门铃设备
                        startFragmentForResult(DeviceSetDoorMoreFragment.newInstance(deviceId, mFunDevice.devSn, speakerVolume, mDeviceDetailInfo != null && "held".equals(mDeviceDetailInfo.getShareType())), 888);
                    }else {
                        startFragmentForResult(DeviceSetCameraMoreFragment.newInstance(deviceId, mFunDevice.devSn, shakingSpeed, speakerVolume), 888);
                    }
                }
                break;
            case R.id.layout_share:
                if (mDeviceDetailInfo != null) {
                    startFragment(DeviceShareListFragment.newInstance(mDeviceDetailInfo.getDeviceId()));
                }
                break;
            case R.id.layout_control:
                // Checks for the WeChat package before using the config, so a missing app gets its
                // own message rather than the config error.
                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                    showToast(getString(R.string.tip_no_installed_wx));
                    return;
                }
                if (mWxConfigInfo == null) {
                    showToast(getString(R.string.tip_get_wx_config_error));
                    return;
                }
                gotoWXLaunchMiniProgram(mWxConfigInfo);
                break;
            case R.id.btn_delete:
                // The dialog text and action depend on share type: "held" deletes the device
                // through the presenter, any other type removes only this user's share.
                if (mDeviceDetailInfo == null) return;
                TipSureDialog dialog = new TipSureDialog(getActivity());
                if ("held".equals(mDeviceDetailInfo.getShareType())) {
                    dialog.setData("确定移除设备吗？", "移除设备后，设备将恢复出厂设置", view12 -> {
                                // Fast-click check inside the confirm callback as well, so a
                                // double tap on the dialog's confirm button sends the request
                                // once.
                                if (ViewOnClickUtils.isFastClick(view12)) return;
                                if (mDeviceDetailInfo != null) {
                                    mPresenter.deleteDevice(mDeviceDetailInfo.getDeviceId());
                                }
                            }
                    );
                } else {
                    dialog.setData("确定移除分享吗？", "移除分享后，您将失去控制该设备的权限", view1 -> {
                                if (ViewOnClickUtils.isFastClick(view1)) return;
                                if (mDeviceDetailInfo != null) {
                                    mPresenter.removeDeviceShare(mDeviceDetailInfo.getDeviceId());
                                }
                            }
                    );
                }
                dialog.show();
                break;
            case R.id.layout_version:
                // With no upgrade running, a tap starts one only when the check reported a
                // positive value; e.g. a check result of 2 makes this call
                // DevStartUpgrade(mHandler, sn, 2, 0). While updating, the same tap asks the SDK
                // to stop.
                if (!isUpdating) {
                    if (checkUpgrade > 0) {
                        if (mFunDevice != null) {
                            FunSDK.DevStartUpgrade(mHandler, mFunDevice.devSn, checkUpgrade, 0);
                        }
                    }
                } else {
                    if (mFunDevice != null) {
                        FunSDK.DevStopUpgrade(mHandler, mFunDevice.devSn, 0);
                    }
                }
                break;
        }
    }

    /**
     * Builds a WeChat mini-program launch request from the server config: the app id creates the
     * API object and the original id selects the mini program. Returns silently when detached from
     * an activity.
     */
    private void gotoWXLaunchMiniProgram(WxConfigInfo wxConfigInfo) {
        if (getActivity() == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), mWxConfigInfo.getAndroidAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始id
        req.userName = wxConfigInfo.getOriginalId();
        //拉起小程序页面的自定义路径
        req.path = "";
        // Passed through to the WeChat SDK as-is; the screen never changes it.
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results 666 and 777 are acted on only when the child screen returned RESULT_OK with
        // data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 666 comes from the rename screen; the new name updates both the label and the cached
            // detail, so a later rename opens with the current value.
            if (requestCode == 666) {
                String deviceName = data.getStringExtra("deviceName");
                mTvDeviceName.setText(deviceName);
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setDeviceName(deviceName);
                }
            } else if (requestCode == 777) {
                String filePath = data.getStringExtra("path");
                if (mFunDevice != null) {
                    FunSDK.DevStartUpgradeByFile(mHandler, mFunDevice.devSn, filePath, 0);
                }
            }
        }
        // 888 is handled whatever the result code, so returning from either more-settings screen
        // always reloads device detail and picks up any changed volume or speed.
        if (requestCode == 888) {
            if (mFunDevice != null) {
                mPresenter.getDeviceDetail(mFunDevice.devSn);
            }
        }
    }

    @Override
    public void getDeviceDetailSuc(DeviceDetailInfo mDeviceDetailInfo) {
        if (mDeviceDetailInfo == null) {
            return;
        }
        this.mDeviceDetailInfo = mDeviceDetailInfo;

        mTvDeviceName.setText(mDeviceDetailInfo.getDeviceName());
        // An empty station MAC hides its divider, title and value together.
        mLine2.setVisibility(Utils.isEmpty(mDeviceDetailInfo.getStaMac()) ? View.GONE : View.VISIBLE);
        mTvStaMacTitle.setVisibility(Utils.isEmpty(mDeviceDetailInfo.getStaMac()) ? View.GONE : View.VISIBLE);
        mTvStaMac.setVisibility(Utils.isEmpty(mDeviceDetailInfo.getStaMac()) ? View.GONE : View.VISIBLE);

        mTvStaMac.setText(mDeviceDetailInfo.getStaMac());

        // These overwrite the defaults, so later more-settings screens open with the server
        // values.
        speakerVolume = mDeviceDetailInfo.getSpeakerVolume();
        shakingSpeed = mDeviceDetailInfo.getHeadShakingSpeed();

        // Share type "held" shows the owner-only rows; alarm and record rows are hidden again for
        // EE_DEV_IDR devices, whose settings go through the door screen.
        if ("held".equals(mDeviceDetailInfo.getShareType())) {
            mIvArrowDevice.setVisibility(View.VISIBLE);
            mLineVersion.setVisibility(View.VISIBLE);
            mLayoutVersion.setVisibility(View.VISIBLE);
            mLineShare.setVisibility(View.VISIBLE);
            mLayoutShare.setVisibility(View.VISIBLE);
            mLayoutStore.setVisibility(View.VISIBLE);
            mLineStore.setVisibility(View.VISIBLE);
            // mFunDevice is non-null here, because initView closes the screen before the presenter
            // is asked for detail when the device is missing.
            if (FunDevType.EE_DEV_IDR == mFunDevice.getDevType()){//门铃
                mLayoutSetAlarm.setVisibility(View.GONE);
                mLayoutSetRecord.setVisibility(View.GONE);
                mLineSetAlarm.setVisibility(View.GONE);
                mLineSetRecord.setVisibility(View.GONE);
            }else {
                mLayoutSetAlarm.setVisibility(View.VISIBLE);
                mLayoutSetRecord.setVisibility(View.VISIBLE);
                mLineSetAlarm.setVisibility(View.VISIBLE);
                mLineSetRecord.setVisibility(View.VISIBLE);
            }
        } else {
            mIvArrowDevice.setVisibility(View.GONE);
            mLineVersion.setVisibility(View.GONE);
            mLayoutVersion.setVisibility(View.GONE);
            mLayoutShare.setVisibility(View.GONE);
            mLineShare.setVisibility(View.GONE);
            mLayoutStore.setVisibility(View.GONE);
            mLineStore.setVisibility(View.GONE);
            mLayoutSetAlarm.setVisibility(View.GONE);
            mLayoutSetRecord.setVisibility(View.GONE);
            mLineSetAlarm.setVisibility(View.GONE);
            mLineSetRecord.setVisibility(View.GONE);
            mBtnDelete.setText("移除分享");
        }
    }

    @Override
    public void deleteStart() {
        showLoadingDialog();
    }

    @Override
    public void deleteSuc() {
        cancelLoadingDialog();
        // Throws if the fragment is already detached; otherwise the host activity gets RESULT_OK
        // before this screen is popped.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void deleteFail() {
        cancelLoadingDialog();
    }

    @Override
    public void getWxConfigStart() {
        // Shares the loading dialog with the camera config fetch, so whichever callback finishes
        // first dismisses it.
        showLoadingDialog();
    }

    @Override
    public void getWxConfigSuc(WxConfigInfo mWxConfigInfo) {
        cancelLoadingDialog();
        // A null config leaves mWxConfigInfo null, which the control row reports as a config
        // error.
        if (mWxConfigInfo == null) {
            return;
        }
        this.mWxConfigInfo = mWxConfigInfo;
    }

    @Override
    public void getWxConfigFail() {
        cancelLoadingDialog();
    }


    /**
     * Starts both SDK requests under one loading dialog: the config result arrives through
     * onDeviceGetConfigSuccess and the upgrade check as message 5125 in OnFunSDKResult.
     */
    private void tryGetCameraConfig() {
        showLoadingDialog();
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemInfo");
        FunSDK.DevCheckUpgrade(mHandler, mFunDevice.devSn, 0);
    }

    /**
     * Names of configs this screen waits for; adding one means also requesting it in
     * tryGetCameraConfig, or isAllConfigGetted will never return true.
     */
    private final String[] DEV_CONFIGS = {"SystemInfo"};

    /**
     * Filters config callbacks so that results for other config names are ignored.
     */
    private boolean isCurrentUsefulConfig(String config) {
        for (String string : DEV_CONFIGS) {
            if (string.equals(config)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the device's cached configs, so it becomes true once each listed config has been
     * stored on mFunDevice.
     */
    private boolean isAllConfigGetted() {
        for (String configName : DEV_CONFIGS) {
            if (mFunDevice.getConfig(configName) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the serial, model, version and build-time rows from the cached SystemInfo; does
     * nothing if it is not cached yet.
     */
    private void refreshSystemInfo() {
        if (mFunDevice != null) {
            SystemInfo info = (SystemInfo) mFunDevice.getConfig("SystemInfo");
            if (info != null) {
                mTvDeviceSn.setText(info.getSerialNo());
                mTvDeviceModel.setText(info.getHardware());
                mTvCurVersion.setText("当前版本" + info.getHardwareVersion());
                mTvDevicePubDate.setText(info.getBuildTime());
            }
        }
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer integer) {
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {
        // Callbacks are shared by all listeners, so only this device and a listed config name
        // count; the flag and UI update happen once every listed config is present.
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId() && isCurrentUsefulConfig(s)) {
            if (isAllConfigGetted()) {
                cancelLoadingDialog();
                isGetSuc = true;
                refreshSystemInfo();
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {
        // Any config failure closes the dialog and keeps the device-config rows blocked.
        cancelLoadingDialog();
        isGetSuc = false;
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer integer) {
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {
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
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        cancelLoadingDialog();
        switch (msg.what) {
            case 5119:
                // A negative arg1 shows the update error, but isUpdating is still set, so the next
                // tap on the version row sends a stop request.
                if (msg.arg1 < 0) {
                    mTvNewVersion.setText(R.string.device_setup_device_update_error);
                }
                isUpdating = true;
                break;
            case 5120://回调状态标示:
                // For 5120, arg1 picks the stage and arg2 is a percentage checked to lie in
                // 0..100; e.g. arg1 1 with arg2 45 shows "下载中....45%", while arg2 120 shows the
                // download error.
                switch (msg.arg1) {
                    case 1:
                        if (msg.arg2 >= 0 && msg.arg2 <= 100) {
                            mTvNewVersion.setText("下载中...." + msg.arg2 + "%");
                        } else {
                            mTvNewVersion.setText(R.string.device_setup_device_download_error);
                        }
                        break;
                    case 2:
                        if (msg.arg2 >= 0 && msg.arg2 <= 100) {
                            mTvNewVersion.setText("上传中...." + msg.arg2 + "%");
                        } else {
                            mTvNewVersion.setText(R.string.device_setup_device_update_error);
                        }
                        break;
                    case 3:
                        if (msg.arg2 >= 0 && msg.arg2 <= 100) {
                            mTvNewVersion.setText("升级中...." + msg.arg2 + "%");
                        } else {
                            mTvNewVersion.setText(R.string.device_setup_device_update_error);
                        }
                        break;
                    case 10:
                        // A non-negative arg2 in this stage shows the latest-version text and sets
                        // checkUpgrade to 0, so further taps cannot start another upgrade.
                        if (msg.arg2 < 0) { //升级失败
                            mTvNewVersion.setText(R.string.device_setup_device_update_error);
                        } else {
                            mTvNewVersion.setText(R.string.device_setup_dev_check_update_version_last);
                            checkUpgrade = 0;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 5121:
                // Clears the flag so the version row starts an upgrade on the next tap instead of
                // stopping one.
                isUpdating = false;
                break;
            case 5125:// 检测更新 回调
                // A negative arg1 disables the version row; otherwise arg1 is kept as
                // checkUpgrade, and 0 also disables the row while any positive value enables it
                // for a tap.
                if (msg.arg1 < 0) {
                    mTvNewVersion.setText(R.string.device_setup_system_info_dev_update);
                    mLayoutVersion.setEnabled(false);
                } else {
                    checkUpgrade = msg.arg1;
                    if (checkUpgrade == 0) { // 已经是最新版本无需升级
                        mLayoutVersion.setEnabled(false);
                        mTvNewVersion.setText(R.string.device_setup_dev_check_update_version_last);
                    } else {
                        mTvNewVersion.setText(R.string.device_setup_dev_check_update_click_update);
                        mLayoutVersion.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
        // Returns 0 for every message, handled or not.
        return 0;
    }
}
