package com.zenvira.wlnPublic.module.home.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.DeviceControl;
import standin.HomeData;

/**
 * A device's own screens as the user reaches them: Home, tap the device, the detail screen; the
 * state of its switch pictures and what the cloud holds for it. For the device tests and
 * DeviceLauncher.
 */
public final class DeviceUi {
    public static final String DEVICES = "[{\"name\":\"书房四路开关\",\"type\":\"4\",\"room\":\"书房\"},"
            + "{\"name\":\"客厅开关\",\"type\":\"1\",\"room\":\"客厅\",\"status\":\"off\"},"
            + "{\"name\":\"卧室彩光灯\",\"type\":\"104\",\"room\":\"主卧\",\"status\":\"on\"},"
            + "{\"name\":\"阳台窗帘\",\"type\":\"11\",\"room\":\"阳台\",\"status\":\"off\"},"
            + "{\"name\":\"大门控制器\",\"type\":\"0\",\"room\":\"门口\"}]";

    private final AppDriver app;
    /** The top activity when last looked, to hand its result on when it finishes. */
    private Activity top;
    public final String phone;
    public final String deviceId;

    private DeviceUi(AppDriver app, String phone, String deviceId) {
        this.app = app;
        this.phone = phone;
        this.deviceId = deviceId;
    }

    /** Signs in with DEVICES, starts Home and taps the device: the detail screen is shown. */
    public static DeviceUi open(AppDriver app, String phone, String name) {
        return open(app, phone, name, DEVICES);
    }

    /** As open, with these devices (HomeData's JSON) instead of DEVICES. */
    public static DeviceUi open(AppDriver app, String phone, String name, String devices) {
        SPUtils.getInstance().put("FIRST_KEY", false);
        HomeScreen.signIn(phone, devices);
        app.start(MainActivity.class);
        return fromHome(app, phone, name);
    }

    /** Taps the device on the Home screen that shows now: the detail screen is shown. */
    public static DeviceUi fromHome(AppDriver app, String phone, String name) {
        if (!app.runUntil(() -> HomeScreen.row(root(app), name) != null, 8000)) {
            throw new AssertionError("no row " + name + ": " + app.screen());
        }
        int index = HomeScreen.names(root(app)).indexOf(name);
        String id = HomeData.deviceIds(phone).get(index);
        HomeScreen.row(root(app), name).findViewById(R.id.layout_item).performClick();
        if (!app.runUntil(() -> app.current() instanceof DeviceDetailCameraActivity
                && AppDriver.withText(root(app), name) != null, 8000)) {
            throw new AssertionError("detail not shown: " + app.screen());
        }
        return new DeviceUi(app, phone, id);
    }

    static View root(AppDriver app) {
        return app.current().getWindow().getDecorView();
    }

    public View root() {
        return root(app);
    }

    /** Taps the view with this id; waits past the app's double-tap guard first. */
    public void click(int id) {
        pump(600);
        View v = root().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on " + app.screen());
        }
        v.performClick();
        pump(100);
    }

    /** Taps the visible view showing this text, in the dialog on top if one shows. */
    public void tap(String text) {
        pump(600);
        View v = app.dialog() == null ? null : AppDriver.withText(app.dialog().getWindow().getDecorView(), text);
        if (v == null) {
            v = AppDriver.withText(root(), text);
        }
        if (v == null) {
            throw new AssertionError("no " + text + " on " + app.screen());
        }
        v.performClick();
        pump(100);
    }

    /** Taps the list row (the nearest clickable parent) showing this text, in the dialog on top if one shows. */
    public void tapRow(String text) {
        pump(600);
        View v = app.dialog() == null ? null : AppDriver.withText(app.dialog().getWindow().getDecorView(), text);
        if (v == null) {
            v = AppDriver.withText(root(), text);
        }
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row " + text + " on " + app.screen());
        }
        v.performClick();
        pump(100);
    }

    /** Presses back on the top activity and runs on (see runUntil). */
    public void back() {
        top = app.current();
        top.onBackPressed();
        runUntil(() -> false, 600);
    }

    /**
     * Runs the app until the condition holds; when the top activity finishes, its result goes
     * to the activity below, as Android delivers it to startActivityForResult.
     */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            pump(100);
            if (condition.getAsBoolean()) {
                return true;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private void pump(long millis) {
        Activity before = top != null ? top : app.current();
        app.run(millis);
        Activity now = app.current();
        while (now != null && now != before && before != null && (before.isFinishing() || before.isDestroyed())) {
            shadowOf(now).receiveResult(before.getIntent(), shadowOf(before).getResultCode(), shadowOf(before).getResultIntent());
            app.run(50);
            before = now;
            now = app.current();
        }
        top = now;
    }

    /** Types into the edit text with this id. */
    public void type(int id, String text) {
        ((EditText) root().findViewById(id)).setText(text);
    }

    /** Types into the edit text with this id in the dialog on top. */
    public void typeInDialog(int id, String text) {
        ((EditText) app.dialog().getWindow().getDecorView().findViewById(id)).setText(text);
    }

    /**
     * From the detail screen: settings, 设备分享, 分享给账号, shares the device to this phone
     * with this remark; ends on the share list showing the phone.
     */
    public void shareTo(String phone, String remark) {
        click(R.id.iv_setting2);
        waitFor("设备分享");
        click(R.id.layout_share);
        waitFor("分享给账号");
        click(R.id.layout_account);
        waitFor("分享");
        type(R.id.et_phone, phone);
        type(R.id.et_remark, remark);
        click(R.id.btn_share);
        waitFor(phone);
    }

    /** Runs until the text shows on screen; fails with the screen otherwise. */
    public void waitFor(String text) {
        if (!runUntil(() -> AppDriver.withText(root(), text) != null, 8000)) {
            throw new AssertionError("no " + text + " on " + app.screen());
        }
    }

    /** A switch picture: "on", "off" or the resource id. */
    public String image(int id) {
        ImageView v = root().findViewById(id);
        int res = shadowOf(v.getDrawable()).getCreatedFromResId();
        return res == R.mipmap.icon_device_switch_on ? "on" : res == R.mipmap.icon_device_switch_off ? "off" : "" + res;
    }

    /** What the cloud holds for the device (DeviceControl.held). */
    public String held() {
        return DeviceControl.held(deviceId);
    }

    public List<String> homeNames() {
        return HomeScreen.names(root());
    }
}
