/*
 * Finds and joins the device's access point itself, then sends the home Wi-Fi credentials over UDP
 * and registers the device. Once every permission is granted, scanWifiList looks every 2 s for an
 * SSID containing a fixed marker and joins it. onWifiChanged, run by a broadcast observer, catches
 * the same connection if it is made another way. Either path reaches connectWifiSuc, which waits
 * for an IP address and then starts the UDP send, the reconnect and the
 * DeviceAdd3Presenter.addDeviceWln sequence. A 180 s deadline on mHandler reports failure unless
 * registration is under way, and onDestroy clears mHandler.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.App;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WifiDataInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd3Contract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAdd3Presenter;
import com.zenvira.wlnPublic.util.AESCBCUtils;
import com.zenvira.wlnPublic.util.ApiSecurityExample;
import com.zenvira.wlnPublic.util.NetUtils;
import com.zenvira.wlnPublic.util.UdpThread;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.List;
import java.util.Objects;

/**
 * 添加设备（第四步，加载中）
 */
public class DeviceAdd4OldFragment extends BaseFragment implements DeviceAdd3Contract.View {

    /**
     * DeviceAdd4OldFragment_ViewBinding fills these fields, so they stay package-private. The
     * search pair changes in connectWifiSuc, the register pair on the UDP reply, and the AP pair
     * in addDeviceWlnSuc.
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

    private DeviceAdd3Presenter mPresenter;
    private DeviceDetailInfo mDeviceInfo;
    /**
     * Created on the first back request and reused after that. Both result paths dismiss it before
     * leaving the screen.
     */
    private TipSureDialog mCloseDialog;

    private WifiManager mWifiManager;
    /**
     * Target of the UDP send once the phone is on the device's access point. The system property
     * wln.device.ip replaces the default address.
     */
    private final String udpIp = System.getProperty("wln.device.ip", "192.168.4.1");
    private String roomId;
    private String ssId;
    private String wifiPwd;
    /**
     * Not an argument. It is set from the matching scan result or from the connected network's
     * name, and it stays null in any reconnect call made before that.
     */
    private String deviceSsId;
    private String udpParam;
    /**
     * Set once a scan result matches, which stops scanWifiList from scheduling further passes.
     */
    private boolean isScan;
    private boolean isSuc;
    private boolean isError;
    private boolean isAdding;
    private boolean isConnected;
    /**
     * Carries the deadline and connectWifiSuc's retries, which onDestroy removes. The delays in
     * scanWifiList, sendUdpData and addDeviceDelay use their own Handler instances, so they are
     * not cancelled there.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add4;
    }

    /**
     * Takes no device SSID, unlike the newer screen; this screen finds the device's access point
     * by scanning.
     */
    static DeviceAdd4OldFragment newInstance(String roomId, String ssId, String wifiPwd) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("ssId", ssId);
        args.putString("wifiPwd", wifiPwd);
        DeviceAdd4OldFragment fragment = new DeviceAdd4OldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceAdd3Presenter(this, this);

        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> close());

        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            ssId = getArguments().getString("ssId");
            wifiPwd = getArguments().getString("wifiPwd");
        }
        // Built once, so every UDP send from this screen carries the same msgId. The SSID and
        // password are escaped for JSON.
        udpParam = "{\"sdk\":\"wln-v1.1\",\"ssid\":\"" + Utils.escapeJson(ssId) + "\",\"pwd\":\"" + Utils.escapeJson(wifiPwd) + "\",\"msgId\":\"" + ApiSecurityExample.getRandom() + "\"}";

        if (getActivity() != null) {
            mIvAnim.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim));
            mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        // Scanning starts only from requestBasicPermissionSuc, and only when every permission is
        // granted. Otherwise only the broadcast observer below can move the flow on.
        mPresenter.requestBasicPermission();

        //启动wifi监听
        App.getInstance().observeBroadcast(this, intent -> onWifiChanged());

        // A three-minute deadline, posted on mHandler so that onDestroy cancels it. isAdding
        // suppresses it once the home reconnect has succeeded.
        mHandler.postDelayed(() -> {
            if (getActivity() != null && !isAdding)
                getActivity().runOnUiThread(this::addDeviceFailed);
        }, 180000);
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
        // Repeats the navigation for an outcome already reached, so an earlier success or failure
        // is acted on again when the fragment resumes.
        if (mDeviceInfo != null && isSuc) {
            addDeviceSuc();
        }

        if (isError) {
            addDeviceFailed();
        }
    }

    /**
     * Each pass runs 2 s after the call, on the UI thread. startScan only requests a new scan,
     * while getScanResults returns the results already held, so a new network may appear only on a
     * later pass. The first SSID containing the marker wins.
     */
    private void scanWifiList() {
        new Handler().postDelayed(() -> {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    if (mWifiManager != null) {
                        mWifiManager.startScan();
                        List<ScanResult> wifiList = mWifiManager.getScanResults();
                        if (wifiList != null && wifiList.size() > 0) {
                            for (int i = 0; i < wifiList.size(); i++) {
                                ScanResult scanResult = wifiList.get(i);
                                //遍历所有AP，找到sta的ap绑定设备
                                if (!scanResult.SSID.isEmpty() && scanResult.SSID.contains("FULife")) {
                                    deviceSsId = scanResult.SSID;
                                    connectWifi();
                                    isScan = true;
                                    break;
                                }
                            }
                        }

                        // Reschedules only while isScan is false. A failed join in connectWifi
                        // calls this again, but isScan is still true from the earlier match, so
                        // that pass does not reschedule itself if nothing matches.
                        if (!isScan)
                            scanWifiList();
                    }
                });
        }, 2000);
    }

    private void connectWifi() {
        // Joins the matched access point with a fixed password on a new thread, with the home SSID
        // as the third argument. The result is handled on the UI thread: success calls
        // connectWifiSuc unless isConnected is already set, and failure returns to scanning.
        new Thread(() -> NetUtils.connectWifiApByNameAndPwd(getActivity(), deviceSsId, "123456789", ssId, success -> {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    if (success) {
                        if (!isConnected) {
                            isConnected = true;
                            connectWifiSuc();
                        }
                    } else {
                        scanWifiList();
                    }
                });
        })).start();
    }

    /**
     * Fires on any broadcast while connected to an SSID containing the marker. It can run
     * alongside the scan path, so isConnected lets connectWifiSuc and the UDP send start only once.
     */
    private void onWifiChanged() {
        WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        if (NetUtils.isWifiConnected(mWifiManager) && getActivity() != null) {
            String connectedWifiName = NetUtils.getSsidString(connectionInfo);
            if (connectedWifiName.contains("FULife") && !isConnected) {
                isConnected = true;
                deviceSsId = connectedWifiName;
                connectWifiSuc();
            }
        }
    }

    /**
     * Needs an attached activity, because requireNonNull throws otherwise. It retries every 2 s on
     * mHandler until the phone has an IPv4 address. Then it starts sendUdpData, which waits
     * another 2 s before sending.
     */
    private void connectWifiSuc() {
        mIvSearch.setImageResource(R.mipmap.icon_search_device);
        mTvSearch.setText(Objects.requireNonNull(getActivity()).getApplicationContext().getResources().getString(R.string.search_device));
        if (mWifiManager.getConnectionInfo().getIpAddress() != 0) {
            sendUdpData();
        } else {
            mHandler.postDelayed(this::connectWifiSuc, 2000);
        }
    }

    /**
     * The BSSID, minus its first character, is passed to AESCBCUtils.encrypt with udpParam and
     * then to UdpThread. Example: 12:34:56:78:9a:bc becomes 2:34:56:78:9a:bc. A null or empty
     * BSSID is passed on unchanged.
     */
    private void sendUdpData() {
        new Handler().postDelayed(() -> {
            String bSSID = mWifiManager.getConnectionInfo().getBSSID();
            String newStr = bSSID;
            if (!TextUtils.isEmpty(bSSID) && bSSID.length() > 0) {
                newStr = bSSID.substring(1);
            }
            byte[] encrypt = AESCBCUtils.encrypt(newStr, udpParam);
            final String finalNewStr = newStr;
            // The reply's four values are moved to the UI thread, or dropped if the fragment is
            // detached. The untrimmed bSSID is the one registered.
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
        // Scanning starts only here, so a partial grant leaves the device to be found only by
        // onWifiChanged.
        if (!isAllGranted) {
            showToast("未全部授权，部分功能可能无法正常运行～");
        } else {
            scanWifiList();
        }
    }

    @Override
    public void addDeviceWlnSuc(String deviceId, String deviceName) {
        mIvAp.setImageResource(R.mipmap.icon_ap_device);
        mTvAp.setText(getString(R.string.ap_device));

        // Only the id and the name come from the registration. The other display fields are set to
        // empty strings.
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
     * Called from addDeviceFail, the deadline and onResume. It records the failure, starts the
     * home reconnect without waiting for its result, and opens the error screen.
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
     * succeeds. isAdding is set at once, and the presenter call follows 3 s later with a name made
     * of the fixed prefix plus Utils.generateString(6).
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
    public void onDestroy() {
        // Runs before super.onDestroy, so neither the deadline nor a pending IP retry fires on a
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean canDragBack(Context context, int dx, int dy) {
        return false;
    }

}
