/*
 * Third step of the flow: asks the user to join the device's own hotspot and, on next, checks the
 * phone's current Wi-Fi before moving on. initView reads the room id, network name and password
 * from the arguments and gets the WifiManager from the application context. onViewClicked uses
 * that manager to confirm a Wi-Fi connection and read its network name. Only when that name
 * contains a fixed marker does it replace itself with DeviceAdd4Fragment, handing over the three
 * values plus the hotspot's name.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.NetUtils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class DeviceAdd3Fragment extends BaseFragment {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    private WifiManager mWifiManager;
    private String roomId, ssId, wifiPwd;

    static DeviceAdd3Fragment newInstance(String roomId, String ssId, String wifiPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("ssId", ssId);
        bundle.putString("wifiPwd", wifiPwd);
        DeviceAdd3Fragment fragment = new DeviceAdd3Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            ssId = getArguments().getString("ssId");
            wifiPwd = getArguments().getString("wifiPwd");
        }
        if (getActivity() != null) {
            // Taking the service from the application context keeps the WifiManager from holding
            // on to the activity.
            mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.btn_next:
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                // Every failure shows the same toast asking the user to switch to the device
                // hotspot. That covers no Wi-Fi connection, no activity, and a network whose name
                // lacks the marker.
                if (NetUtils.isWifiConnected(mWifiManager) && getActivity() != null) {
                    String ssidAps = NetUtils.getSsidString(wifiInfo);
                    // The match is case-sensitive and may appear anywhere in the name, so the
                    // marker followed by digits still passes.
                    if (ssidAps.contains("FULife")) {
                        startFragmentAndDestroyCurrent(DeviceAdd4Fragment.newInstance(roomId, ssId, wifiPwd, ssidAps));
                    } else {
                        showToast("当前网络不支持热点配网，请将网络切换成智能设备热点");
                    }
                } else {
                    showToast("当前网络不支持热点配网，请将网络切换成智能设备热点");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add3;
    }
}
