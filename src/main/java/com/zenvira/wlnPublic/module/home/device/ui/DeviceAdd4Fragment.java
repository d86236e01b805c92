/*
 * Finishes adding a device while the phone is joined to the device's access point. It sends the
 * home Wi-Fi name and password to the device over UDP, then registers the device through the
 * presenter. initView reads the arguments, builds the JSON payload and starts sendUdpData. The UDP
 * reply moves the screen to the register step, and addDeviceDelay asks NetUtils to connect with
 * the home SSID and password before calling DeviceAdd4Presenter.addDeviceWln. The presenter's
 * addDeviceWlnSuc or addDeviceFail callback chooses the success or the error screen. The flags
 * isSuc, isError and isAdding are shared by these callbacks, the 60 s deadline and onResume.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WifiDataInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd4Contract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd4Presenter;
import com.zenvira.wlnPublic.util.AESCBCUtils;
import com.zenvira.wlnPublic.util.ApiSecurityExample;
import com.zenvira.wlnPublic.util.NetUtils;
import com.zenvira.wlnPublic.util.UdpThread;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * 添加设备（第四步，加载中）
 */
public class DeviceAdd4Fragment extends BaseFragment implements DeviceAdd4Contract.View {

    /**
     * DeviceAdd4Fragment_ViewBinding fills these fields, so they stay package-private. The three
     * icon and text pairs show the search, register and AP steps. initView, the UDP reply and
     * addDeviceWlnSuc each swap in one pair as that step is reached.
     */
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_anim)
    ImageView mIvAnim;
    @BindView(R.id.iv_search_device)
    ImageView mIvSearch;
    @BindView(R.id.tv_search_device)
    TextView mTvSearch;
    @BindView(R.id.iv_add_device)
    ImageView mIvAdd;
    @BindView(R.id.tv_add_device)
    TextView mTvAdd;
    @BindView(R.id.iv_ap_device)
    ImageView mIvAp;
    @BindView(R.id.tv_ap_device)
    TextView mTvAp;

    private DeviceAdd4Presenter mPresenter;
    private DeviceDetailInfo mDeviceInfo;
    /**
     * Created on the first back request and reused after that. The success and failure paths
     * dismiss it, if it exists, before leaving the screen.
     */
    private TipSureDialog mCloseDialog;

    private WifiManager mWifiManager;
    /**
     * Address the UDP payload is sent to while the phone is joined to the device's own access
     * point: the hotspot's 192.168.4.1 unless the system property wln.device.ip names another.
     */
    private final String udpIp = System.getProperty("wln.device.ip", "192.168.4.1");
    private String roomId;
    private String ssId;
    private String wifiPwd;
    private String deviceSsId;
    private String udpParam;
    /**
     * isSuc and isError are set as the success or failure screen is opened, and they make onResume
     * repeat that navigation. isAdding is set once the home network reconnect succeeds, and it
     * keeps the 60 s deadline from reporting failure.
     */
    private boolean isSuc;
    private boolean isError;
    private boolean isAdding;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add4;
    }

    /**
     * Packs the room id, the home SSID and password, and the device's access point SSID into the
     * arguments that initView reads. deviceSsId is passed to every NetUtils reconnect call.
     */
    static DeviceAdd4Fragment newInstance(String roomId, String ssId, String wifiPwd, String deviceSsId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("ssId", ssId);
        args.putString("wifiPwd", wifiPwd);
        args.putString("deviceSsId", deviceSsId);
        DeviceAdd4Fragment fragment = new DeviceAdd4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceAdd4Presenter(this, this);

        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The top-bar back button and the system back both go through the confirmation dialog in
        // close().
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> close());

        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            ssId = getArguments().getString("ssId");
            wifiPwd = getArguments().getString("wifiPwd");
            deviceSsId = getArguments().getString("deviceSsId");
        }
        // Built once per screen, so every send from this instance carries the same msgId. The SSID
        // and password are escaped for JSON.
        udpParam = "{\"sdk\":\"wln-v1.1\",\"ssid\":\"" + Utils.escapeJson(ssId) + "\",\"pwd\":\"" + Utils.escapeJson(wifiPwd) + "\",\"msgId\":\"" + ApiSecurityExample.getRandom() + "\"}";

        // The animation, the WifiManager and the search step's icon and text are set only while
        // attached to an activity. The IP check below dereferences mWifiManager, so it needs this
        // branch to have run.
        if (getActivity() != null) {
            mIvAnim.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim));
            mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mIvSearch.setImageResource(R.mipmap.icon_search_device);
            mTvSearch.setText(getActivity().getResources().getString(R.string.search_device));
        }

        // Here the permission result only decides whether a toast is shown. The UDP send below
        // starts whatever the outcome.
        mPresenter.requestBasicPermission();

        // getIpAddress() returns 0 until the phone has an IPv4 address on the current network.
        // With an address, the send runs after sendUdpData's own 2 s delay. Without one it runs
        // after 2 + 2 = 4 s, and the address is not checked again.
        if (mWifiManager.getConnectionInfo().getIpAddress() != 0) {
            sendUdpData();
        } else {
            new Handler().postDelayed(this::sendUdpData, 2000);
        }

        // Overall deadline. After 60 s the failure screen is shown unless the registration is
        // under way; its own result then ends the screen.
        new Handler().postDelayed(() -> {
            if (getActivity() != null && !isAdding)
                getActivity().runOnUiThread(this::addDeviceFailed);
        }, 60000);
    }

    @Override
    protected void onBackPressed() {
        close();
    }

    /**
     * Builds the dialog once. Confirming ignores rapid repeat taps, starts the reconnect with the
     * home credentials without waiting for its result, and leaves this screen at once.
     */
    private void close() {
        if (mCloseDialog == null) {
            mCloseDialog = new TipSureDialog(getActivity());
            mCloseDialog.setData(getString(R.string.tip), "您确定放弃连接设备吗？", view -> {
                if (ViewOnClickUtils.isFastClick(view)) return;
                NetUtils.connectWifiApByNameAndPwd(getActivity(), ssId, wifiPwd, deviceSsId, success -> {
                });
                popBackStack();
            });
        }
        mCloseDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the navigation for an outcome already reached, so a result recorded earlier is
        // acted on again when the fragment resumes. Success also needs mDeviceInfo to be set.
        if (mDeviceInfo != null && isSuc) {
            addDeviceSuc();
        }

        if (isError) {
            addDeviceFailed();
        }
    }

    /**
     * The whole body runs 2 s after the call. The BSSID, minus its first character, goes to
     * AESCBCUtils.encrypt together with udpParam. The same trimmed string and the ciphertext are
     * then handed to UdpThread, aimed at udpIp.
     */
    private void sendUdpData() {
        new Handler().postDelayed(() -> {
            String bSSID = mWifiManager.getConnectionInfo().getBSSID();
            String newStr = bSSID;
            // Example: the BSSID 12:34:56:78:9a:bc gives 2:34:56:78:9a:bc. A null or empty BSSID
            // is passed on unchanged.
            if (!TextUtils.isEmpty(bSSID) && bSSID.length() > 0) {
                newStr = bSSID.substring(1);
            }
            byte[] encrypt = AESCBCUtils.encrypt(newStr, udpParam);
            final String finalNewStr = newStr;
            // The reply delivers deviceId, productId, mac and secret. These are moved to the UI
            // thread before any view is touched, and dropped if the fragment is detached. The
            // untrimmed bSSID, not the trimmed string, is what gets registered.
            new UdpThread(finalNewStr, udpIp, encrypt, (deviceId, productId, mac, secret) -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        mIvAdd.setImageResource(R.mipmap.icon_add_device);
                        mTvAdd.setText(getString(R.string.register_device));

                        //发送添加设备的请求
                        addDeviceDelay(deviceId, bSSID, productId, mac, secret);
                    });
                }
            }).start();
        }, 2000);
    }

    @Override
    public void requestBasicPermissionSuc(boolean isAllGranted) {
        if (!isAllGranted) {
            showToast("未全部授权，部分功能可能无法正常运行～");
        }
    }

    @Override
    public void addDeviceWlnSuc(String deviceId, String deviceName) {
        // Only the id and the name come from the registration. The other display fields are set to
        // empty strings before the success screen opens.
        mIvAp.setImageResource(R.mipmap.icon_ap_device);
        mTvAp.setText(getString(R.string.ap_device));

        mDeviceInfo = new DeviceDetailInfo();
        mDeviceInfo.setDeviceId(deviceId);
        mDeviceInfo.setDeviceName(deviceName);
        mDeviceInfo.setBrandName("");
        mDeviceInfo.setModel("");
        mDeviceInfo.setProductModel("");
        mDeviceInfo.setStaMac("");
        addDeviceSuc();
    }

    @Override
    public void addDeviceFail() {
        addDeviceFailed();
    }

    /**
     * Also called from onResume, so it can run more than once for one result. The success screen
     * receives the room id, the device info and the home Wi-Fi credentials.
     */
    private void addDeviceSuc() {
        isSuc = true;
        if (mCloseDialog != null)
            mCloseDialog.dismiss();
        WifiDataInfo wifiDataInfo = new WifiDataInfo(ssId, wifiPwd);
        startFragmentAndDestroyCurrent(DeviceAddSucFragment.newInstance(roomId, mDeviceInfo, wifiDataInfo));
    }

    /**
     * Called from addDeviceFail, from the 60 s deadline and from onResume. It records the failure,
     * starts the home reconnect without waiting for its result, and opens the error screen.
     */
    private void addDeviceFailed() {
        isError = true;
        if (mCloseDialog != null)
            mCloseDialog.dismiss();
        NetUtils.connectWifiApByNameAndPwd(getActivity(), ssId, wifiPwd, deviceSsId, success -> {
        });
        startFragmentAndDestroyCurrent(DeviceAddErrorFragment.newInstance());
    }

    /**
     * staIp receives the deviceId from the UDP reply. Registration starts only if the reconnect
     * reports success; otherwise nothing more happens until the deadline. On success isAdding is
     * set at once, and 3 s later the presenter is called with a name made of the fixed prefix plus
     * Utils.generateString(6).
     */
    private void addDeviceDelay(String staIp, String bSSID, String productId, String mac, String secret) {
        NetUtils.connectWifiApByNameAndPwd(getActivity(), ssId, wifiPwd, deviceSsId, success -> {
            if (success) {
                isAdding = true;
                new Handler().postDelayed(() -> mPresenter.addDeviceWln(staIp, "我的设备" + Utils.generateString(6), bSSID, productId, mac, secret), 3000);
            }
        });
    }

    @Override
    protected boolean canDragBack(Context context, int dx, int dy) {
        return false;
    }

}
