/*
 * Runs the first step of adding a device: the user confirms the phone's current WiFi network and
 * types its password before moving on. At start it asks for fine location permission, and each
 * permission grant or observed broadcast re-runs check(). check() tests permission, then location
 * services, then the WiFi connection, and writes the SSID into the form. A password cached as JSON
 * in SPUtils is pre-filled when its SSID matches the connected one. The next button is enabled
 * only while both fields are non-empty, and an OK result from a later step also closes this
 * screen.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.App;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.WifiDataInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd1Contract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd1Presenter;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.util.NetUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.net.InetAddress;
import java.util.Objects;

public class DeviceAdd1Fragment extends BaseFragment implements DeviceAdd1Contract.View {
    /**
     * Request code matched in onRequestPermissionsResult; other codes go to the superclass.
     */
    private static final int REQUEST_PERMISSION = 1;
    @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;
    @BindView(R.id.et_pwd) EditText mEtPwd;
    @BindView(R.id.btn_next) QMUIRoundButton mBtnNext;
    @BindView(R.id.iv_clear_pwd) ImageView mIvClearPwd;
    @BindView(R.id.iv_show_pwd) ImageView mIvShowPwd;
    @BindView(R.id.tv_wifi) TextView mTvWifi;

    private String roomId; // 房屋ID
    private TipDialog mGpsErrorDialog;  // GPS定位未打开
    private TipDialog mWifiErrorDialog; // WiFi未连接
    private WifiManager mWifiManager;   // WiFi管理类
    /**
     * Stays null until getPageInfoSuc arrives; until then the setting-method link only shows a
     * toast.
     */
    private AgreementInfo mAgreementInfo;   // 页面配置信息
    /**
     * Cached SSID and password; Gson returns null for the empty default, and then nothing is
     * pre-filled.
     */
    private WifiDataInfo mWifiDataInfo;

    public static DeviceAdd1Fragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        DeviceAdd1Fragment fragment = new DeviceAdd1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add1;
    }

    @Override
    public void initView() {
        // 请求接口
        new DeviceAdd1Presenter(this, this).getPageInfo();

        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // The lambda reads the roomId field at click time, so it sees the value assigned just
        // below.
        mTopBar.addRightTextButton(getString(R.string.dev_add_camera), R.id.topbar_right_text)
                .setOnClickListener(v -> startFragmentForResult(DeviceAddCameraFragment.newInstance(roomId), 888));

        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }

        mWifiManager = (WifiManager) Objects.requireNonNull(getActivity()).getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // On API levels below M no request is made, so only the broadcast observer triggers
        // onWifiChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
        }

        // 监听WiFi连接状态的改变
        App.getInstance().observeBroadcast(this, intent -> onWifiChanged());
        // 默认显示明文密码
        mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // 缓存的Wifi名和密码
        String wifiInfo = SPUtils.getInstance().getString("WIFI_INFO_KEY", "");
        mWifiDataInfo = new Gson().fromJson(wifiInfo, WifiDataInfo.class);
    }

    @OnClick({R.id.iv_show_pwd, R.id.iv_clear_pwd, R.id.layout_wifi, R.id.btn_next, R.id.tv_setting_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_pwd: // 清除密码
                mEtPwd.setText("");
                break;
            case R.id.iv_show_pwd:  // 密码明文/密文
                showHintPwd();
                break;
            case R.id.layout_wifi:  // 跳转到手机的WiFi设置
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btn_next: // 下一步
                if (ViewOnClickUtils.isFastClick(view)) return;
                // The WiFi name is trimmed but the password is not, so spaces in the password are
                // kept.
                String wifi = mTvWifi.getText().toString().trim();
                String pwd = mEtPwd.getText().toString();
                // Uses the same request code 888 as the camera button, so one handler in
                // onFragmentResult covers both flows.
                startFragmentForResult(DeviceAdd2Fragment.newInstance(roomId, wifi, pwd), 888);
                break;
            case R.id.tv_setting_method:    // 设置方法
                if (ViewOnClickUtils.isFastClick(view)) return;
                if (mAgreementInfo != null) {
                    startFragment(WebViewFragment.newInstance("常见路由器设置方法", mAgreementInfo.getContent()));
                } else showToast("获取内容失败，请稍后再试");
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // When either later step finishes with RESULT_OK, the OK result is passed upward and this
        // fragment is popped together with anything above it.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            setFragmentResult(Activity.RESULT_OK, null);
            getBaseFragmentActivity().popBackStackInclusive(DeviceAdd1Fragment.class);
        }
    }

    /** WiFi名改变 */
    @OnTextChanged(R.id.tv_wifi)
    void onWifiNameChanged() {
        changeBtnState();
    }

    /** 密码改变 */
    @OnTextChanged(R.id.et_pwd)
    void onPwdChanged(CharSequence s) {
        // The clear icon is shown only while the password field has text.
        if (Utils.isEmpty(s.toString())) {
            mIvClearPwd.setVisibility(View.GONE);
        } else mIvClearPwd.setVisibility(View.VISIBLE);

        changeBtnState();
    }

    /** 刷新按钮状态 */
    private void changeBtnState() {
        String wifi = mTvWifi.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // Called from both text watchers, so setting the SSID or password in onWifiChanged also
        // refreshes the button.
        mBtnNext.setEnabled(!Utils.isEmpty(wifi) && !Utils.isEmpty(pwd));
    }

    /** WiFi密码明文/密文 */
    private void showHintPwd() {
        // The caret position is saved because swapping the transformation method moves the cursor;
        // it is restored after the swap.
        int index = mEtPwd.getSelectionStart(); //获取光标所在位置
        //判断输入框隐藏的东西是不是密码图案
        if (mEtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_show);    // 显示
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_hide);    // 不显示
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPwd.setSelection(index);
    }

    /** ++++++++ 以下判断WiFi连接的逻辑 ++++++++ */
    private StateResult check() {
        StateResult result = checkPermission();
        if (!result.permissionGranted) return result; // 没有定位权限返回

        result = checkLocation();
        result.permissionGranted = true;
        if (result.locationRequirement) return result;    // 定位服务没开启的情况直接返回

        result = checkWifi();
        result.permissionGranted = true;
        result.locationRequirement = false; // 手机定位开关
        return result;
    }

    private void onWifiChanged() {
        // If permission is missing, check returns locationRequirement false and wifiConnected
        // false, so the WiFi dialog is shown instead of the location dialog.
        StateResult result = check();

        // WiFi SSID
        mTvWifi.setText(result.ssid);
        // WiFi 密码
        mEtPwd.setText("");
        // The password is cleared first, so a cached password is only restored for the matching
        // network and never carried over to another SSID.
        if (mWifiDataInfo != null && result.ssid != null && result.ssid.equals(mWifiDataInfo.getSsid())) {
            mEtPwd.setText(mWifiDataInfo.getPassword());
        }

        // 未开启定位服务
        if (result.locationRequirement) {
            showGpsErrorDialog();
        } else {
            // WiFi 未连接
            if(!result.wifiConnected){
                showWifiErrorDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Only the first result is checked because one permission is requested. An empty
            // array, as when the request is cancelled, is treated as a denial, and the dialog's
            // button leaves this screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onWifiChanged();
            } else {
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.setData(getString(R.string.tip), getString(R.string.wifi_location_permission_message),
                        v -> popBackStack());
                tipDialog.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Outcome of check(); each stage fills only its own fields and leaves the rest at these
     * defaults.
     */
    protected static class StateResult {
        CharSequence message = null;
        boolean permissionGranted = false;
        boolean locationRequirement = false;
        boolean wifiConnected = false;
        boolean is5G = false;   // 是否5G网络
        public InetAddress address = null;
        String ssid = null;
        byte[] ssidBytes = null;
        String bssid = null;    // 基本服务标识
    }

    /** 检测权限 */
    private StateResult checkPermission() {
        StateResult result = new StateResult();
        result.permissionGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Objects.requireNonNull(getActivity()).checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                String msg = getString(R.string.wifi_message_permission);
                String[] arr = msg.split("\n");
                if (arr.length != 2) {
                    throw new IllegalArgumentException("Invalid String @RES wifi_message_permission");
                }
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(arr[0]);
                stringBuilder.append('\n');

                SpannableString spannableString = new SpannableString(arr[1]);
                spannableString.setSpan(new ForegroundColorSpan(0xFF0022FF), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                stringBuilder.append(spannableString);
                result.message = stringBuilder;
                return result;
            }
        }
        result.permissionGranted = true;
        return result;
    }

    /** 检测定位服务 */
    private StateResult checkLocation() {
        StateResult result = new StateResult();
        result.locationRequirement = true;
        if (!isLocServiceEnable()) {
            result.message = getString(R.string.wifi_message_location);
            return result;
        }
        result.locationRequirement = false;
        return result;
    }

    /** 判断手机定位开关是否开启 */
    public boolean isLocServiceEnable() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        boolean isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.e(TAG, "isLocServiceEnable: " + isGpsEnable + "   " + isNetworkEnable);
        return isGpsEnable || isNetworkEnable;
    }

    /** 检测WiFi的连接状态 */
    private StateResult checkWifi() {
        StateResult result = new StateResult();
        result.wifiConnected = false;

        WifiInfo wifi = mWifiManager.getConnectionInfo();
        if (!NetUtils.isWifiConnected(mWifiManager)) {
            result.message = getString(R.string.wifi_message_wifi_connection);
        } else {
            String ssid = NetUtils.getSsidString(wifi);
            if (wifi.getIpAddress() != 0) {
                result.address = NetUtils.getAddress(wifi.getIpAddress());
            } else {
                result.address = NetUtils.getIPv4Address();
                if (result.address == null) {
                    result.address = NetUtils.getIPv6Address();
                }
            }
            result.wifiConnected = true;
            result.message = "";
            result.is5G = NetUtils.is5G(wifi.getFrequency());
            result.ssid = ssid;
            result.ssidBytes = NetUtils.getRawSsidBytesOrElse(wifi, ssid.getBytes());
            result.bssid = wifi.getBSSID();
        }
        return result;
    }

    /**
     * 打开定位开关
     */
    private void showGpsErrorDialog() {
        // Created once and reused on later calls; it is dismissed in onDestroy.
        if (mGpsErrorDialog == null) {
            mGpsErrorDialog = new TipDialog(getActivity());
            mGpsErrorDialog.setData(getString(R.string.tip), getString(R.string.wifi_message_location), "去开启",
                    v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }
        mGpsErrorDialog.show();
    }

    /**
     * 跳转去连接WiFi
     */
    private void showWifiErrorDialog() {
        // Same lazy reuse as the location dialog; its button opens the system WiFi settings.
        if (mWifiErrorDialog == null) {
            mWifiErrorDialog = new TipDialog(getActivity());
            mWifiErrorDialog.setData(getString(R.string.tip), getString(R.string.wifi_configure_wifi_change_message),
                    "去连接", v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        }
        mWifiErrorDialog.show();
    }

    @Override
    public void getPageInfoSuc(AgreementInfo info) {
        this.mAgreementInfo = info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGpsErrorDialog != null) {
            mGpsErrorDialog.dismiss();
        }
        if (mWifiErrorDialog != null) {
            mWifiErrorDialog.dismiss();
        }
    }
}
