/*
 * Shows and edits the settings of one device, whose id comes from the fragment arguments under
 * "deviceId". Setup asks the presenter for the mini-program config and for the device details. The
 * presenter's callbacks then fill mWxConfigInfo and mDeviceDetailInfo, which the click handlers
 * read before acting. The detail callback also shows or hides rows depending on whether the share
 * type is "held" and on the channel count. Child screens opened with request codes 888 and 999
 * return a new name or power-on value through onFragmentResult, and an RxBus event reloads the
 * details.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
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
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetPresenter;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.Objects;

/**
 * Serves as the view side of DeviceSetContract: the presenter calls each start method before a
 * request and the matching success or fail method after it, so the loading dialog opened in a
 * start method is closed in the other two.
 */
public class DeviceSetFragment extends BaseFragment implements DeviceSetContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
@BindView(R.id.layout_house)
    LinearLayout mLayoutHouse;
    @BindView(R.id.line_house)
    View mLineHouse;
    @BindView(R.id.tv_houseName)
    TextView mTvHouseName;
    @BindView(R.id.layout_share_source)
    ConstraintLayout mLayoutShareSource;
    @BindView(R.id.tv_share_source)
    TextView mTvShareSource;
    @BindView(R.id.tv_deviceName)
    TextView mTvDeviceName;
    @BindView(R.id.iv_arrow_device)
    ImageView mIvArrowDevice;
    @BindView(R.id.layout_version)
    QMUIAlphaLinearLayout mLayoutVersion;
    @BindView(R.id.tv_curVersion)
    TextView mTvCurVersion;
    @BindView(R.id.tv_newVersion)
    TextView mTvNewVersion;
    @BindView(R.id.line_version)
    View mLineVersion;
    @BindView(R.id.line_share)
    View mLineShare;
    @BindView(R.id.layout_share)
    QMUIAlphaLinearLayout mLayoutShare;
    @BindView(R.id.tv_set_title)
    TextView mTvSetTitle;
        @BindView(R.id.line_set)
    View mLineSet;
    @BindView(R.id.layout_powerSet)
    QMUIAlphaLinearLayout mLayoutPowerSet;
    @BindView(R.id.tv_powerSet)
    TextView mTvPowerSet;
    @BindView(R.id.layout_jogSet)
    QMUIAlphaLinearLayout mLayoutJogSet;
    @BindView(R.id.line_timing_power)
    View mLineTimingPower;
    @BindView(R.id.layout_timing_power)
    QMUIAlphaLinearLayout mLayoutTimingPower;
    @BindView(R.id.tv_productModel)
    TextView mTvProductModel;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.btn_delete)
    QMUIAlphaTextView mBtnDelete;
    @BindView(R.id.tv_brandName)
    TextView mTvBrandName;
    @BindView(R.id.tv_deviceId)
    TextView mTvDeviceId;
    @BindView(R.id.tv_staMac)
    TextView mTvStaMac;

    /**
     * Stays null when the fragment has no arguments; the detail loads and the upgrade-in-progress
     * lookup in SharedPreferences both use this value.
     */
    private String deviceId;
    private DeviceSetPresenter mPresenter;
    /**
     * Null until the first non-null detail result arrives, and edited in place by onFragmentResult
     * so that child screens opened later receive the changed name or power-on value.
     */
    private DeviceDetailInfo mDeviceDetailInfo;
    /**
     * Stays null if loading failed or returned nothing, in which case a tap on the control row
     * only shows an error toast.
     */
    private WxConfigInfo mWxConfigInfo;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set;
    }

    @Override
    public void initView() {
        // The presenter must exist before the two loads below, which call it.
        mPresenter = new DeviceSetPresenter(this, this);
        mTopBar.setTitle(R.string.device_setting).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        // Without arguments deviceId stays null and is still passed to the detail load below.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        //获取微信配置
        mPresenter.getWxConfig();
        //获取设备信息
        mPresenter.getDeviceDetail(deviceId);

        // Subscribed after the first load has been requested; onDestroyView unregisters it.
        initBus();
    }

    private void initBus() {
        // The event's string payload is ignored: the reload always uses this screen's deviceId
        // field, reached through DeviceSetFragment.this because the callback parameter has the
        // same name.
        RxBus.getDefault().subscribe(this, "UPDATE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                mPresenter.getDeviceDetail(DeviceSetFragment.this.deviceId);
            }
        });
    }

    /**
     * One handler serves every row. The fast-click check comes first, so a quick double tap opens
     * only one dialog or screen.
     */
    @OnClick({R.id.btn_delete, R.id.layout_deviceName, R.id.layout_version, R.id.layout_share, R.id.layout_powerSet,R.id.layout_jogSet,R.id.layout_timing_power,R.id.layout_control,R.id.layout_record})
    public void onViewClicked(View view) {
        //防连点
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_delete:
                if (mDeviceDetailInfo == null) {
                    return;
                }
                TipSureDialog dialog = new TipSureDialog(getActivity());
                // A "held" share type gets the remove-device dialog, whose text warns of a factory
                // reset. Any other value, null included, gets the remove-share dialog.
                if ("held".equals(mDeviceDetailInfo.getShareType())) {
                    dialog.setData("确定移除设备吗？", "移除设备后，设备将恢复出厂设置", v -> {
                        //防连点
                        if (ViewOnClickUtils.isFastClick(v)) {
                            return;
                        }
                        if (mDeviceDetailInfo != null) {
                            mPresenter.deleteDevice(mDeviceDetailInfo.getDeviceId());
                        }
                    });
                } else {
                    dialog.setData("确定移除分享吗？", "移除分享后，您将失去控制该设备的权限", v -> {
                        //防连点
                        if (ViewOnClickUtils.isFastClick(v)) {
                            return;
                        }
                        if (mDeviceDetailInfo != null) {
                            mPresenter.removeDeviceShare(mDeviceDetailInfo.getDeviceId());
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.layout_version:
                // The upgrade request needs the OTA info from the details, so without it the row
                // does nothing.
                if (mDeviceDetailInfo == null || mDeviceDetailInfo.getOtaInfoDto() == null) {
                    return;
                }
                // The label text doubles as the in-progress flag. Once it reads "正在升级中", whether
                // set here or from SharedPreferences, further taps do nothing until a detail
                // reload rewrites it.
                if ("正在升级中".equals(mTvNewVersion.getText().toString())) {
                    return;
                }
                TipSureDialog dialog1 = new TipSureDialog(getActivity());
                dialog1.setData("固件升级", "固件升级会重启设备，是否升级？", "立即升级", v -> {
                    // The upgrade is sent through the WebSocketManager singleton, and the label
                    // switches to the in-progress text straight away without waiting for any
                    // reply.
                    WebSocketManager.getInstance().updateDevice(mDeviceDetailInfo.getDeviceId(), mDeviceDetailInfo.getOtaInfoDto());
                    //界面显示正在升级中
                    mTvNewVersion.setText("正在升级中");
                    mTvNewVersion.setTextColor(getResources().getColor(R.color.app_color));
                });
                dialog1.show();
                break;
            case R.id.layout_deviceName:
                // Only the holder of a "held" device can rename it; for other devices
                // getDeviceDetailSuc also hides the arrow on this row.
                if (mDeviceDetailInfo == null || !"held".equals(mDeviceDetailInfo.getShareType())) {
                    return;
                }
                // Request code 888 is matched in onFragmentResult to read back the "deviceName"
                // extra.
                startFragmentForResult(DeviceSetNameFragment.newInstance(mDeviceDetailInfo), 888);
                break;
            case R.id.layout_powerSet:
                if (mDeviceDetailInfo == null) {
                    return;
                }
                // Request code 999 brings back the "powerOnSet" extra; the child screen receives
                // the current value.
                startFragmentForResult(DevicePowerSetFragment.newInstance(mDeviceDetailInfo.getDeviceId()
                        , mDeviceDetailInfo.getPowerOnSet()), 999);
                break;
            case R.id.layout_share:
                if (mDeviceDetailInfo == null) {
                    return;
                }
                startFragment(DeviceShareListFragment.newInstance(mDeviceDetailInfo.getDeviceId()));
                break;
            case R.id.layout_jogSet:
                if (mDeviceDetailInfo == null) {
                    return;
                }
                startFragment(DeviceJogSetFragment.newInstance(mDeviceDetailInfo.getDeviceId(),mDeviceDetailInfo.getChannelNums()));
                break;
            case R.id.layout_timing_power:
                   if (mDeviceDetailInfo == null) {
                    return;
                }
                startFragment(DevicePowerSetTimingFragment.newInstance(mDeviceDetailInfo.getDeviceId()));
                break;
            case R.id.layout_control://控制界面
                // Installation is checked before the config, so a missing app gets its own toast
                // even when the config also failed to load.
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

            case R.id.layout_record:
                if (mDeviceDetailInfo == null) {
                    return;
                }
                startFragment(OperateLogListFragment.newInstance(mDeviceDetailInfo.getDeviceId()));
                break;
        }
    }
    //跳转到微信小程序控制界面
    private void gotoWXLaunchMiniProgram(WxConfigInfo mWxConfigInfo) {
        if (getActivity() == null) {
            return;
        }
        // The API is created with the Android app id from the config, and the request targets the
        // release build of the mini program named by its original id, with an empty path.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), this.mWxConfigInfo.getAndroidAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mWxConfigInfo.getOriginalId();
        req.path = "";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, change nothing.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 888) {
                String deviceName = data.getStringExtra("deviceName");
                // The name goes both to the label and to the cached details, so the next rename
                // screen starts from it.
                mTvDeviceName.setText(deviceName);
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setDeviceName(deviceName);
                }
            } else if (requestCode == 999) {
                // A null or empty value is still stored in the cached details, but then leaves the
                // label unchanged.
                String powerOnSet = data.getStringExtra("powerOnSet");
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setPowerOnSet(powerOnSet);
                }
                // Same mapping as in getDeviceDetailSuc: "on", "off" and "stay" get their labels,
                // and any other non-empty value keeps the old text.
                if (!Utils.isEmpty(powerOnSet)) {
                    switch (powerOnSet) {
                        case "on":
                            mTvPowerSet.setText("开启");
                            break;
                        case "off":
                            mTvPowerSet.setText("关闭");
                            break;
                        case "stay":
                            mTvPowerSet.setText("恢复断电前状态");
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void getDeviceDetailStart() {
        showLoadingDialog();
    }

    @Override
    public void getDeviceDetailSuc(DeviceDetailInfo deviceDetailInfo) {
        // A null result only closes the dialog; the earlier details and views stay as they were.
        if (deviceDetailInfo == null) {
            cancelLoadingDialog();
            return;
        }
        // Cached before the views are filled, so click handlers see the same data the screen
        // shows.
        mDeviceDetailInfo = deviceDetailInfo;
        //房屋名称
        mTvHouseName.setText(deviceDetailInfo.getHouseName());
        //设备名称
        mTvDeviceName.setText(deviceDetailInfo.getDeviceName());
        //分享源
        mTvShareSource.setText(deviceDetailInfo.getShareSource());
        //当前版本号
        mTvCurVersion.setText("当前版本" + deviceDetailInfo.getCurrentVersion());
        //最新版本号
        mTvNewVersion.setText(deviceDetailInfo.getNewVersion());
        // Resets the color set by the in-progress state, so a reload clears the upgrade marker
        // unless the SharedPreferences check at the end sets it again.
        mTvNewVersion.setTextColor(getResources().getColor(R.color.text_color_gray));
        //品牌名称
        mTvBrandName.setText(deviceDetailInfo.getBrandName());
        //设备Id
        mTvDeviceId.setText(deviceDetailInfo.getDeviceId());
        //设备mac地址
        mTvStaMac.setText(deviceDetailInfo.getStaMac());
        //产品型号
        mTvProductModel.setText(deviceDetailInfo.getProductModel());
        //型号
        mTvModel.setText(deviceDetailInfo.getModel());
        if (!Utils.isEmpty(deviceDetailInfo.getPowerOnSet())) {
            switch (deviceDetailInfo.getPowerOnSet()) {
                case "on":
                    mTvPowerSet.setText("开启");
                    break;
                case "off":
                    mTvPowerSet.setText("关闭");
                    break;
                case "stay":
                    mTvPowerSet.setText("恢复断电前状态");
                    break;
            }
        }
        // Every share type other than "held" shows the share source and hides the share, version
        // and settings rows. The house row appears only when a house name exists, and the delete
        // button reads as removing the share.
        if (!"held".equals(deviceDetailInfo.getShareType())) {
            mLayoutShareSource.setVisibility(View.VISIBLE);

            mLayoutShare.setVisibility(View.GONE);
            mLineShare.setVisibility(View.GONE);
            mIvArrowDevice.setVisibility(View.GONE);
            mLineVersion.setVisibility(View.GONE);
            mLayoutVersion.setVisibility(View.GONE);
            //有房屋名称时才显示房屋
            if (Utils.isEmpty(deviceDetailInfo.getHouseName())) {
                mLineHouse.setVisibility(View.GONE);
                mLayoutHouse.setVisibility(View.GONE);
            } else {
                mLineHouse.setVisibility(View.VISIBLE);
                mLayoutHouse.setVisibility(View.VISIBLE);
            }
            mTvSetTitle.setVisibility(View.GONE);
            mLayoutPowerSet.setVisibility(View.GONE);
            mLayoutJogSet.setVisibility(View.GONE);
            mLineTimingPower.setVisibility(View.GONE);
            mLayoutTimingPower.setVisibility(View.GONE);
            mBtnDelete.setText("移除分享");
        } else {
            mLayoutShareSource.setVisibility(View.GONE);
            mIvArrowDevice.setVisibility(View.VISIBLE);
            mLineVersion.setVisibility(View.VISIBLE);
            mLayoutVersion.setVisibility(View.VISIBLE);

            // For a held device the house row is always hidden, whatever the house name.
            mLineHouse.setVisibility(View.GONE);
            mLayoutHouse.setVisibility(View.GONE);
            mLineShare.setVisibility(View.VISIBLE);
            mLayoutShare.setVisibility(View.VISIBLE);
            mTvSetTitle.setVisibility(View.VISIBLE);
            mLayoutTimingPower.setVisibility(View.VISIBLE);
            //1路开关
            if ("1".equals(deviceDetailInfo.getChannelNums())) {
                mLayoutPowerSet.setVisibility(View.VISIBLE);
                mLineSet.setVisibility(View.VISIBLE);
                mLayoutJogSet.setVisibility(View.VISIBLE);
                mLineTimingPower.setVisibility(View.VISIBLE);
                //4路开关
            } else if ("4".equals(deviceDetailInfo.getChannelNums())) {
                mLayoutPowerSet.setVisibility(View.GONE);
                mLineSet.setVisibility(View.GONE);
                mLayoutJogSet.setVisibility(View.VISIBLE);
                mLineTimingPower.setVisibility(View.VISIBLE);
            } else if("1004".equals(deviceDetailInfo.getChannelNums())){
                mLayoutPowerSet.setVisibility(View.GONE);
                mLineSet.setVisibility(View.GONE);
                mLayoutJogSet.setVisibility(View.GONE);
                mLineTimingPower.setVisibility(View.GONE);
                mTvSetTitle.setVisibility(View.GONE);
                mLayoutTimingPower.setVisibility(View.GONE);
                //其他
            } else {
                mLayoutPowerSet.setVisibility(View.GONE);
                mLineSet.setVisibility(View.GONE);
                mLayoutJogSet.setVisibility(View.GONE);
                mLineTimingPower.setVisibility(View.GONE);
            }
            //关于开机状态需要显示
            mLayoutPowerSet.setVisibility(View.VISIBLE);
            mLineSet.setVisibility(View.VISIBLE);
            //点动设置不显示
            mLayoutJogSet.setVisibility(View.GONE);
            mLineTimingPower.setVisibility(View.GONE);
        }
        // Closed before the SharedPreferences lookup, which does no network work.
        cancelLoadingDialog();
        //如果本地已经记录升级信息，则显示正在升级中
        if (SPUtils.getInstance().getAll().containsKey(deviceId)) {
            mTvNewVersion.setText("正在升级中");
            mTvNewVersion.setTextColor(getResources().getColor(R.color.app_color));
        }
    }

    @Override
    public void getDeviceDetailFail() {
        cancelLoadingDialog();
    }

    @Override
    public void deleteStart() {
        showLoadingDialog();
    }

    @Override
    public void deleteSuc() {
        cancelLoadingDialog();
        //移除成功，返回结果
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void deleteFail() {
        cancelLoadingDialog();
    }

    @Override
    public void getWxConfigStart() {
        showLoadingDialog();
    }

    @Override
    public void getWxConfigSuc(WxConfigInfo wxConfigInfo) {
        // The dialog is closed before the null check, so a null config still ends the loading
        // state and leaves mWxConfigInfo unchanged.
        cancelLoadingDialog();
        if (wxConfigInfo == null) {
            return;
        }
        mWxConfigInfo = wxConfigInfo;
    }

    @Override
    public void getWxConfigFail() {
        cancelLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消订阅
        RxBus.getDefault().unregister(this);
    }
}
