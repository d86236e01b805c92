package com.zenvira.wlnPublic.module.home.device.camera;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;

import standin.HomeData;

/**
 * A camera as the user reaches it: an account holding one camera (the cloud lists it with the
 * camera's serial as its id), the camera on the SDK's network, Home, tap the row, the live view.
 * For the camera tests and CameraLauncher.
 */
public final class CameraUi {
    public static final String NAME = "客厅摄像头";

    public final AppDriver app;
    public final String sn;
    public final DeviceNetwork.Device device;

    private CameraUi(AppDriver app, String sn, FunDevType type) {
        this.app = app;
        this.sn = sn;
        // Ids repeat from test to test while the SDK's network lives on: a fresh device each time.
        DeviceNetwork.get().removeDevice(sn);
        this.device = DeviceNetwork.get().addDevice(sn, type);
    }

    /** Signs in with a normal camera, starts Home and taps it: the camera's detail screen is shown. */
    public static CameraUi open(AppDriver app, String phone) {
        return open(app, phone, FunDevType.EE_DEV_NORMAL_MONITOR);
    }

    /** As open, with a camera of this kind (added as addMonitor adds it: model "monitor-N"). */
    public static CameraUi open(AppDriver app, String phone, FunDevType type) {
        SPUtils.getInstance().put("FIRST_KEY", false);
        HomeScreen.signIn(phone, "[{\"name\":\"" + NAME + "\",\"type\":\"998\",\"model\":\"monitor-"
                + type.getDevIndex() + "\",\"room\":\"客厅\"}]");
        CameraUi ui = new CameraUi(app, HomeData.deviceIds(phone).get(0), type);
        app.start(MainActivity.class);
        if (!app.runUntil(() -> HomeScreen.row(ui.root(), NAME) != null, 8000)) {
            throw new AssertionError("no camera row: " + app.screen());
        }
        HomeScreen.row(ui.root(), NAME).findViewById(R.id.layout_item).performClick();
        if (!app.runUntil(() -> app.current() instanceof DeviceDetailCameraActivity
                && AppDriver.withText(ui.root(), NAME) != null, 8000)) {
            throw new AssertionError("detail not shown: " + app.screen());
        }
        return ui;
    }

    public View root() {
        return app.current().getWindow().getDecorView();
    }

    /** What the live view shows. */
    public String video() {
        FunVideoView v = root().findViewById(R.id.funVideoView);
        return v == null ? "" : String.valueOf(v.getStateText());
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

    /**
     * Taps the view with this id on the activity on top, which finishes with a result, and hands
     * that result to the activity beneath as Android does (AppDriver only follows the finish).
     */
    public void finishWithResult(int id) {
        android.app.Activity top = app.current();
        android.content.Intent started = top.getIntent();
        click(id);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(top);
        app.run(300);
        org.robolectric.Shadows.shadowOf(app.current()).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        app.run(300);
    }

    /** Runs until the text shows on screen; fails with the screen otherwise. */
    public void waitFor(String text) {
        if (!app.runUntil(() -> AppDriver.withText(root(), text) != null, 8000)) {
            throw new AssertionError("no " + text + " on " + app.screen());
        }
    }
}
