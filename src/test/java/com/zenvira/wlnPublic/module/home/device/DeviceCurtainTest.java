/*
 * Drives the curtain, door controller and automatic door panels of the detail screen through
 * DeviceUi. Each check reads either the screen text or the JSON the cloud holds for the device,
 * via held(). Each test signs in under its own phone number, taps views by id and waits with
 * runUntil, since the app's requests and the hub's reports land only while the app is run.
 * HomeData.report pushes a device report in from outside, and the panel must follow it.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;

/** The curtain, door controller and automatic door panels of the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCurtainTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void curtainIsDraggedOpenedAndStopped() {
        // The panel must show 50% before any drag is made.
        DeviceUi ui = DeviceUi.open(app, "13800000061", "阳台窗帘");
        ui.waitFor("50%");
        SeekBar bar = ui.root().findViewById(R.id.seekBar2);
        // setProgress does not end a touch, so the listener's onStopTrackingTouch is called
        // directly, as lifting the finger at the end of a drag would.
        bar.setProgress(80);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ui.waitFor("80%");
        // held() is polled every 100 ms for up to 6000 ms; on failure the message is the whole
        // screen.
        assertTrue(app.screen(), ui.runUntil(() -> ui.held().contains("\"setclose\":80"), 6000));
        System.out.println(app.screen());

        ui.click(R.id.iv_device_curtain_open2);
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"setclose\":0"), 6000));
        assertTrue(ui.held(), ui.held().contains("\"status\":\"on\""));
        ui.click(R.id.iv_device_curtain_pause2);
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"status\":\"pause\""), 6000));
        // The log lists one entry per action in the order taken: the drag to 80, the open, the
        // pause.
        assertTrue(ui.held(), ui.held().contains("\"log\":[\"窗帘关闭至 80%\",\"开启\",\"暂停\"]"));

        // The curtain reports where it stopped.
        HomeData.report(ui.deviceId, "{\"setclose\":30}");
        // The label follows the report, so 30 replaces the 80 set by the drag.
        ui.waitFor("30%");
    }

    @Test
    public void automaticDoorSwitchesAndShowsTheModeItsControllerReports() {
        DeviceUi ui = DeviceUi.open(app, "13800000063", "自动门",
                "[{\"name\":\"自动门\",\"type\":\"1004\",\"channels\":[\"AUTO\",\"LOCK\",\"EXIT\",\"OPEN\"]}]");
        // Before any tap the panel shows 点动模式, with no mode report sent yet.
        ui.waitFor("点动模式");
        // A channel row holds its label and its picture, so the picture is reached through the
        // label's parent rather than by the row's position.
        View auto = AppDriver.withText(ui.root(), "AUTO");
        ((View) auto.getParent()).findViewById(R.id.iv_img).performClick();
        // The cloud holds the AUTO channel as one object, with name before status.
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("{\"name\":\"AUTO\",\"status\":\"on\"}"), 6000));
        // The hub reports the channel back: AUTO shows open.
        ImageView img = ((View) AppDriver.withText(ui.root(), "AUTO").getParent()).findViewById(R.id.iv_img);
        // getCreatedFromResId tells which mipmap the picture was last set from.
        assertTrue(ui.runUntil(() -> shadowOf(img.getDrawable()).getCreatedFromResId() == R.mipmap.icon_device_auto_door_open0, 6000));

        // A mode report of lock must change the mode label to 自锁模式.
        HomeData.report(ui.deviceId, "{\"mode\":\"lock\"}");
        ui.waitFor("自锁模式");
        System.out.println(app.screen());
    }

    @Test
    public void doorOpensUnlessTheChildLockIsOn() {
        // The door controller is type 0 in DEVICES.
        DeviceUi ui = DeviceUi.open(app, "13800000062", "大门控制器");
        ui.click(R.id.iv_open2);
        // The first open adds the single entry 开门.
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"log\":[\"开门\"]"), 6000));
        ui.click(R.id.layout_lock2);
        // layout_lock2 turns the child lock on, and the cloud then holds child true.
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"child\":true"), 6000));
        ui.click(R.id.iv_close2);
        // The condition never holds, so this runs the app for a full second to give any request
        // from the close tap time to arrive before the log is read.
        ui.runUntil(() -> false, 1000);
        System.out.println(app.screen());
        // The log holds only the open and the lock, so the close made while locked added nothing.
        assertTrue(ui.held(), ui.held().contains("\"log\":[\"开门\",\"开启童锁\"]"));
    }
}
