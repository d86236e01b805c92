package com.zenvira.wlnPublic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wi-Fi helpers for adding a device: the current network's name and address, and switching
 * between the home network and the device's hotspot.
 */
public class NetUtils {

    private static final String TAG = "NetUtils";
    private static final String UNKNOWN_SSID = "<unknown ssid>";
    /** How often the connection is checked while switching, in ms. */
    private static final long POLL_INTERVAL = 500;
    /** How long the system gets to rejoin a saved network, in ms. */
    private static final long REJOIN_TIMEOUT = 10_000;
    /** How long one switch may take in all, in ms. */
    private static final long CONNECT_TIMEOUT = 30_000;

    private static Handler sMain;
    /** The app's current request for a specific network (Android 10+), released on the next switch. */
    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    private NetUtils() {
    }

    private static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    /**
     * Result of connectWifiApByNameAndPwd, delivered on the main thread.
     */
    public interface WifiConnectCallback {
        void onResult(boolean success);
    }

    /**
     * 是否已连接WiFi
     */
    public static boolean isWifiConnected(WifiManager wifiManager) {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && (info.getSupplicantState() == SupplicantState.COMPLETED || info.getIpAddress() != 0);
    }

    /**
     * 获取WiFi名称 without the quotes Android adds; "" when there is none or it is hidden.
     */
    public static String getSsidString(WifiInfo info) {
        if (info == null) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The SSID's bytes as broadcast (they need not be UTF-8), or orElse when they cannot be read.
     */
    public static byte[] getRawSsidBytesOrElse(WifiInfo info, byte[] orElse) {
        if (info == null) {
            return orElse;
        }
        try {
            Method getWifiSsid = info.getClass().getMethod("getWifiSsid");
            Object wifiSsid = getWifiSsid.invoke(info);
            if (wifiSsid == null) {
                return orElse;
            }
            Method getBytes;
            try {
                getBytes = wifiSsid.getClass().getMethod("getBytes");
            } catch (NoSuchMethodException e) {
                getBytes = wifiSsid.getClass().getMethod("getOctets");
            }
            byte[] bytes = (byte[]) getBytes.invoke(wifiSsid);
            return bytes != null && bytes.length > 0 ? bytes : orElse;
        } catch (Exception e) {
            return orElse;
        }
    }

    /**
     * 5G频段 (5 GHz band: 4900 to 5900 MHz)
     */
    public static boolean is5G(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * The address from WifiInfo.getIpAddress, which holds the IPv4 bytes lowest first.
     */
    public static InetAddress getAddress(int ipAddress) {
        byte[] ip = {
                (byte) (ipAddress & 0xff),
                (byte) ((ipAddress >> 8) & 0xff),
                (byte) ((ipAddress >> 16) & 0xff),
                (byte) ((ipAddress >> 24) & 0xff)
        };
        try {
            return InetAddress.getByAddress(ip);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The first IPv4 address of an interface that is up, not loopback; null if none. */
    public static InetAddress getIPv4Address() {
        return firstAddress(Inet4Address.class);
    }

    /** The first IPv6 address of an interface that is up, not loopback; null if none. */
    public static InetAddress getIPv6Address() {
        return firstAddress(Inet6Address.class);
    }

    private static InetAddress firstAddress(Class<? extends InetAddress> type) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (type.isInstance(address) && !address.isLoopbackAddress()) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "firstAddress: " + e);
        }
        return null;
    }

    /**
     * 连接指定WiFi
     * Switches the phone to the network ssid (password pwd, empty for an open one), leaving
     * leaveSsid. On Android 10+ the app's earlier network request is released first, so the
     * system can rejoin its saved network; when that is not ssid the app asks for ssid itself.
     * Before Android 10 ssid is added to the saved networks and enabled. The result comes once,
     * on the main thread: true as soon as ssid is reached, false on failure or timeout.
     */
    public static void connectWifiApByNameAndPwd(Context context, String ssid, String pwd,
                                                 String leaveSsid, WifiConnectCallback callback) {
        final AtomicBoolean done = new AtomicBoolean(false);
        final WifiConnectCallback once = success -> {
            if (done.compareAndSet(false, true) && callback != null) {
                main().post(() -> callback.onResult(success));
            }
        };
        if (context == null || TextUtils.isEmpty(ssid)) {
            once.onResult(false);
            return;
        }
        final Context app = context.getApplicationContext();
        final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            once.onResult(false);
            return;
        }
        main().post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                releaseNetworkRequest(app);
                if (isConnectedTo(wifiManager, ssid)) {
                    once.onResult(true);
                    return;
                }
                // The system may be rejoining ssid now that the request is gone; otherwise ask.
                waitFor(wifiManager, ssid, REJOIN_TIMEOUT, done, joined -> {
                    if (joined) {
                        once.onResult(true);
                    } else {
                        requestNetwork(app, ssid, pwd, once, done);
                    }
                });
            } else {
                connectLegacy(wifiManager, ssid, pwd, leaveSsid, once, done);
            }
        });
        main().postDelayed(() -> once.onResult(false), CONNECT_TIMEOUT);
    }

    private static boolean isConnectedTo(WifiManager wifiManager, String ssid) {
        return isWifiConnected(wifiManager) && ssid.equals(getSsidString(wifiManager.getConnectionInfo()));
    }

    /**
     * Checks every POLL_INTERVAL until ssid is joined with an address (result true) or timeout
     * passes (result false). Stops quietly once the switch has reported.
     */
    private static void waitFor(WifiManager wifiManager, String ssid, long timeout, AtomicBoolean done,
                                WifiConnectCallback result) {
        final long deadline = System.currentTimeMillis() + timeout;
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (done.get()) {
                    return;
                }
                if (isConnectedTo(wifiManager, ssid) && wifiManager.getConnectionInfo().getIpAddress() != 0) {
                    result.onResult(true);
                } else if (System.currentTimeMillis() >= deadline) {
                    result.onResult(false);
                } else {
                    main().postDelayed(this, POLL_INTERVAL);
                }
            }
        }, POLL_INTERVAL);
    }

    private static void requestNetwork(Context app, String ssid, String pwd, WifiConnectCallback once,
                                       AtomicBoolean done) {
        if (done.get() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            once.onResult(false);
            return;
        }
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(pwd)) {
            specifier.setWpa2Passphrase(pwd);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The app's sockets (the UDP pairing talk) go through this network.
                cm.bindProcessToNetwork(network);
                once.onResult(true);
            }

            @Override
            public void onUnavailable() {
                once.onResult(false);
            }
        };
        try {
            cm.requestNetwork(request, networkCallback);
            sNetworkCallback = networkCallback;
        } catch (RuntimeException e) {
            Log.w(TAG, "requestNetwork: " + e);
            once.onResult(false);
        }
    }

    private static void releaseNetworkRequest(Context app) {
        if (sNetworkCallback == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                cm.bindProcessToNetwork(null);
                cm.unregisterNetworkCallback(sNetworkCallback);
            } catch (RuntimeException e) {
                Log.w(TAG, "release: " + e);
            }
        }
        sNetworkCallback = null;
    }

    @SuppressWarnings("deprecation")
    private static void connectLegacy(WifiManager wifiManager, String ssid, String pwd, String leaveSsid,
                                      WifiConnectCallback once, AtomicBoolean done) {
        if (isConnectedTo(wifiManager, ssid)) {
            once.onResult(true);
            return;
        }
        String quoted = "\"" + ssid + "\"";
        int netId = -1;
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (quoted.equals(config.SSID)) {
                    netId = config.networkId;
                } else if (!TextUtils.isEmpty(leaveSsid) && ("\"" + leaveSsid + "\"").equals(config.SSID)) {
                    wifiManager.disableNetwork(config.networkId);
                }
            }
        }
        if (netId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            if (TextUtils.isEmpty(pwd)) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + pwd + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            }
            netId = wifiManager.addNetwork(config);
        }
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            once.onResult(false);
            return;
        }
        wifiManager.reconnect();
        waitFor(wifiManager, ssid, CONNECT_TIMEOUT, done, once);
    }
}
