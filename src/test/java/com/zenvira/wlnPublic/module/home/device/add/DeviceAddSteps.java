package com.zenvira.wlnPublic.module.home.device.add;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd1Fragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd4Fragment;
import com.zenvira.wlnPublic.module.main.MainActivity;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.DeviceHotspot;

/**
 * Adding a device as the user does it, for the add tests and DeviceAddLauncher: the phone's
 * Wi-Fi (Android's own state, set as the user's phone would be), Home's add button and the Wi-Fi
 * steps up to the device's hotspot.
 */
public final class DeviceAddSteps {
    public static final String HOME_WIFI = "MyHome";
    public static final String HOME_BSSID = "a4:50:46:12:34:56";
    public static final String HOTSPOT = "FULife_3A7C";
    public static final String DEVICE_BSSID = "5c:cf:7f:3a:7c:01";

    private final AppDriver app;

    public DeviceAddSteps(AppDriver app) {
        this.app = app;
    }

    /**
     * Points the app at the UDP stand-in device (instead of the hotspot's 192.168.4.1), grants
     * location and Wi-Fi permissions, switches location on and joins the home Wi-Fi.
     */
    public static void phone() {
        System.setProperty("wln.device.ip", "127.0.0.1");
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        LocationManager lm = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        joinWifi(HOME_WIFI, HOME_BSSID, "192.168.1.23");
    }

    /** The phone is on this Wi-Fi network; Android tells the app with its broadcast. */
    public static void joinWifi(String ssid, String bssid, String ip) {
        Application application = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        try {
            shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(wm).setConnectionInfo(info);
        application.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    public View view() {
        return app.fragment().getView();
    }

    public void tap(int id) {
        view().findViewById(id).performClick();
        app.run(300);
    }

    /** The text of the last toast (ToastUtils shows it in its own view), or "". */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : toast.getView() == null ? "" : AppDriver.texts(toast.getView());
    }

    /** Taps the visible view showing this text (a top bar button). */
    public void tapText(String text) {
        View view = AppDriver.withText(app.current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " on " + app.screen());
        }
        view.performClick();
        app.run(300);
    }

    public void type(int id, String text) {
        ((EditText) view().findViewById(id)).setText(text);
    }

    /** MainActivity as a signed-in user opens it, then Home's add button: step one. */
    public void openAdd() {
        app.start(MainActivity.class);
        app.run(1500);
        app.current().getWindow().getDecorView().findViewById(R.id.iv_add).performClick();
        if (!app.runUntil(() -> app.fragment() instanceof DeviceAdd1Fragment, 3000)) {
            throw new AssertionError(app.screen());
        }
        app.run(300);
    }

    /**
     * From step one with the home Wi-Fi and its password, through the guide, onto the device's
     * hotspot, to step four (the hand-over).
     */
    public void wifiStepsToHandOver(String password) {
        type(R.id.et_pwd, password);
        tap(R.id.btn_next);
        tap(R.id.btn_next);
        joinWifi(HOTSPOT, DEVICE_BSSID, "192.168.4.2");
        app.run(300);
        tap(R.id.btn_next);
        if (!app.runUntil(() -> app.fragment() instanceof DeviceAdd4Fragment, 3000)) {
            throw new AssertionError(app.screen());
        }
    }

    /**
     * Waits until the device got the Wi-Fi data; then the device leaves hotspot mode and the
     * phone falls back to the home Wi-Fi.
     */
    public boolean deviceGetsWifi() {
        boolean got = app.runUntil(() -> DeviceHotspot.received() != null, 8000);
        joinWifi(HOME_WIFI, HOME_BSSID, "192.168.1.23");
        return got;
    }
}
