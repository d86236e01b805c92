package com.zenvira.wlnPublic.module.home.device.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.models.FunDevType;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushService;
import com.zenvira.wlnPublic.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import standin.HomeData;

/**
 * A doorbell as the user reaches it: an account holding one doorbell (monitor type 4, its cloud
 * id the doorbell's serial), the doorbell asleep on the SDK's network, the overlay permission
 * granted so that Home starts the alarm push service, Home, tap the row, the live view. For the
 * doorbell tests and DoorLauncher.
 */
public final class DoorUi {
    public static final String NAME = "门口门铃";

    public final AppDriver app;
    public final String sn;
    public final DeviceNetwork.Device device;
    private ServiceController<DevicePushService> service;

    private DoorUi(AppDriver app, String sn) {
        this.app = app;
        this.sn = sn;
        DeviceNetwork.get().removeDevice(sn);
        this.device = DeviceNetwork.get().addDevice(sn, FunDevType.EE_DEV_IDR);
    }

    /** Signs in with a doorbell, starts Home (and the push service) and taps the doorbell. */
    public static DoorUi open(AppDriver app, String phone) {
        SPUtils.getInstance().put("FIRST_KEY", false);
        ShadowSettings.setCanDrawOverlays(true);
        // the phone's default ringtone plays: every sound source opens
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        HomeScreen.signIn(phone, "[{\"name\":\"" + NAME + "\",\"type\":\"998\",\"model\":\"monitor-4\",\"room\":\"门口\"}]");
        DoorUi ui = new DoorUi(app, HomeData.deviceIds(phone).get(0));
        app.start(MainActivity.class);
        if (!app.runUntil(() -> HomeScreen.row(ui.root(), NAME) != null, 8000)) {
            throw new AssertionError("no doorbell row: " + app.screen());
        }
        ui.runService();
        HomeScreen.row(ui.root(), NAME).findViewById(R.id.layout_item).performClick();
        if (!app.runUntil(() -> app.current() instanceof DeviceDetailCameraActivity
                && AppDriver.withText(ui.root(), NAME) != null, 8000)) {
            throw new AssertionError("detail not shown: " + app.screen());
        }
        return ui;
    }

    /** Runs the push service the app started, as Android would. */
    private void runService() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(application).getNextStartedService();
        while (intent != null && service == null) {
            if (DevicePushService.class.getName().equals(intent.getComponent().getClassName())) {
                service = Robolectric.buildService(DevicePushService.class, intent).create().startCommand(0, 1);
            }
            intent = shadowOf(application).getNextStartedService();
        }
    }

    /** Whether Home started the push service. */
    public boolean serviceRunning() {
        return service != null;
    }

    /** Ends the push service when the app asked Android to stop it. */
    public void stopServiceIfAsked() {
        if (service != null && shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) {
            service.destroy();
            service = null;
        }
    }

    /** The status-bar notifications shown. */
    public static java.util.List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    public View root() {
        return app.current().getWindow().getDecorView();
    }

    /** Taps the view with this id; waits past the app's double-tap guard first. */
    public void click(int id) {
        app.run(600);
        View v = root().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on " + app.screen());
        }
        v.performClick();
        app.run(100);
    }

    /** Taps the visible view showing this text, in the dialog on top if one shows. */
    public void tap(String text) {
        app.run(600);
        View v = app.dialog() == null ? null : AppDriver.withText(app.dialog().getWindow().getDecorView(), text);
        if (v == null) {
            v = AppDriver.withText(root(), text);
        }
        if (v == null) {
            throw new AssertionError("no " + text + " on " + app.screen());
        }
        v.performClick();
        app.run(100);
    }

    /** Taps the list row (of the sheet on top, else of the screen) that shows this text. */
    public void tapRow(String text) {
        app.run(600);
        View v = app.dialog() == null ? null : AppDriver.withText(app.dialog().getWindow().getDecorView(), text);
        if (v == null) {
            v = AppDriver.withText(root(), text);
        }
        if (v == null) {
            throw new AssertionError("no row " + text + " on " + app.screen());
        }
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(100);
    }

    /** Runs until this fragment is shown; fails with the screen otherwise. */
    public void waitFor(Class<?> fragment) {
        if (!app.runUntil(() -> fragment.isInstance(app.fragment()), 8000)) {
            throw new AssertionError("no " + fragment.getSimpleName() + " on " + app.screen());
        }
        app.run(800);
    }

    /** Runs until the text shows on screen; fails with the screen otherwise. */
    public void waitFor(String text) {
        if (!app.runUntil(() -> AppDriver.withText(root(), text) != null, 8000)) {
            throw new AssertionError("no " + text + " on " + app.screen());
        }
    }
}
