/*
 * Robolectric tests of the doorbell's 更多设置 pages, reached from the live view. Each test changes a
 * setting through the UI, then polls the doorbell's config on the SDK device with readConfig until
 * the new value lands. It then leaves and reopens the page to check that the shown values come
 * back from that config. openMore is static and package-private; the private helpers back, text
 * and on navigate or read the current window.
 */
package com.zenvira.wlnPublic.module.home.device.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorMoreFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorMsgFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorRecordFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorTimeFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorPirFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Doorbell settings → 更多设置 and its pages: each reads the doorbell's config, saves a change, reads it back. */
@RunWith(RobolectricTestRunner.class)
public class DoorSettingsTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /** From the live view: settings, 更多设置. */
    static void openMore(DoorUi ui) {
        ui.click(R.id.iv_setting);
        // The settings activity is awaited by type, then given 1.5 s more before its more-settings
        // row is clicked.
        assertTrue(ui.app.screen(), ui.app.runUntil(() -> ui.app.current() instanceof DeviceSetCameraActivity, 5000));
        ui.app.run(1500);
        ui.click(R.id.layout_set_more);
        ui.waitFor(DeviceSetDoorMoreFragment.class);
    }

    /**
     * Opens the PIR page; the caller must already be on the more-settings page.
     */
    private void openPir(DoorUi ui) {
        ui.click(R.id.layout_set_pir);
        ui.waitFor(DeviceSetDoorPirFragment.class);
    }

    @Test
    public void savedPirTimeIsReadBack() {
        DoorUi ui = DoorUi.open(app, "13800001301");
        openMore(ui);
        openPir(ui);
        // 10秒 is the value read from the device before the change, so seeing it shows the page has
        // loaded its config before the edit starts.
        ui.waitFor("10秒");
        ui.click(R.id.layout_set_time);
        ((EditText) app.dialog().findViewById(R.id.et_time)).setText("30");
        ui.tap("确定");
        ui.waitFor("30秒");
        // The new time has so far only reached the page. After the top bar's right text is tapped,
        // the device config is polled for 30 rather than checked once.
        ui.click(R.id.topbar_right_text);
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Alarm.PIR").get("PIRCheckTime").getAsInt() == 30, 5000));
        ui.waitFor(DeviceSetDoorMoreFragment.class);

        openPir(ui);
        System.out.println(app.screen());
        ui.waitFor("30秒");
        // Changing the time must leave the PIR Enable flag as read: true.
        assertEquals(true, ui.device.readConfig("Alarm.PIR").get("Enable").getAsBoolean());
    }

    /** Back to the page below (the top bar's back button). */
    private static void back(DoorUi ui, Class<?> below) {
        ui.click(R.id.qmui_topbar_item_left_back);
        // waitFor(Class) fails if the page below is not the current fragment within 8 s, then runs
        // 0.8 s more.
        ui.waitFor(below);
    }

    private static String text(DoorUi ui, int id) {
        // The cast is unchecked: the id must name a TextView on the current window, or this
        // throws.
        return ((TextView) ui.root().findViewById(id)).getText().toString();
    }

    private static boolean on(DoorUi ui, int id) {
        // Reads the custom switch's isOn state, not a CompoundButton's checked state.
        return ((UISwitchButton) ui.root().findViewById(id)).isOn();
    }

    @Test
    public void notificationSettingsAreSavedAndReadBack() {
        DoorUi ui = DoorUi.open(app, "13800001302");
        openMore(ui);
        ui.click(R.id.layout_set_msg);
        ui.waitFor(DeviceSetDoorMsgFragment.class);
        ui.waitFor("10秒");
        // The vibrator switch is flipped once, the ring set to 跟随系统 through its sheet, and the
        // push interval picked as 30秒. Only the interval is polled on the device; the other two
        // are checked after reopening.
        ui.click(R.id.switch_button_vibrator);
        ui.click(R.id.layout_set_ringing);
        ui.tapRow("跟随系统");
        ui.tap("确定");
        ui.click(R.id.layout_set_time);
        ui.tapRow("30秒");
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("NetWork.PMS").get("PushInterval").getAsInt() == 30, 5000));

        back(ui, DeviceSetDoorMoreFragment.class);
        ui.click(R.id.layout_set_msg);
        ui.waitFor(DeviceSetDoorMsgFragment.class);
        ui.waitFor("30秒");
        assertEquals("跟随系统", text(ui, R.id.tv_ring));
        // After its single tap the vibrator reads off, while the ring switch reads on.
        assertFalse(on(ui, R.id.switch_button_vibrator));
        assertTrue(on(ui, R.id.switch_button_ring));
    }

    @Test
    public void recordLengthAndQualityAreSavedAndReadBack() {
        DoorUi ui = DoorUi.open(app, "13800001303");
        openMore(ui);
        ui.click(R.id.layout_set_record);
        ui.waitFor(DeviceSetDoorRecordFragment.class);
        ui.waitFor("10秒");
        ui.click(R.id.layout_time);
        ui.tapRow("15秒");
        // Record length sits under Alarm.PIR's EventHandler as RecordLatch, while quality sits in
        // Simplify.Encode's main video format. Each is polled on its own after its tap.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Alarm.PIR")
                .getAsJsonObject("EventHandler").get("RecordLatch").getAsInt() == 15, 5000));
        ui.tap("最好");
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Simplify.Encode")
                .getAsJsonObject("MainFormat").getAsJsonObject("Video").get("Quality").getAsInt() == 6, 5000));

        back(ui, DeviceSetDoorMoreFragment.class);
        ui.click(R.id.layout_set_record);
        ui.waitFor(DeviceSetDoorRecordFragment.class);
        ui.waitFor("15秒");
        // The checked radio is polled because the page may set it only after reading the config
        // back; 好 must then be unchecked, so one quality shows as chosen.
        assertTrue(app.screen(), app.runUntil(() -> ((CompoundButton) AppDriver.withText(ui.root(), "最好")).isChecked(), 5000));
        assertFalse(((CompoundButton) AppDriver.withText(ui.root(), "好")).isChecked());
    }

    @Test
    public void loiteringPeriodIsSavedAndReadBack() {
        DoorUi ui = DoorUi.open(app, "13800001304");
        openMore(ui);
        openPir(ui);
        // The first period row starts at 每天 and 24小时. Tapping 周日 on the time page and saving
        // changes that summary.
        ui.waitFor("每天\n24小时");
        ui.click(R.id.layout_time_quantum1);
        ui.waitFor(DeviceSetDoorTimeFragment.class);
        ui.tap("周日");
        ui.click(R.id.btn_save);
        ui.waitFor(DeviceSetDoorPirFragment.class);
        String period = text(ui, R.id.tv_time_quantum1);
        // The saved summary must mention neither 周日 nor 每天. It is kept in period so that the
        // reopened page can be matched against the same text.
        assertFalse(period, period.contains("周日") || period.contains("每天"));
        ui.click(R.id.topbar_right_text);
        // 0b1111110 is 126: six set bits with bit 0 clear, so one of seven days is off.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Alarm.PIR").getAsJsonObject("PirTimeSection")
                .getAsJsonObject("PirTimeSectionOne").get("WeekMask").getAsInt() == 0b1111110, 5000));
        ui.waitFor(DeviceSetDoorMoreFragment.class);

        openPir(ui);
        ui.waitFor(period);
    }

    @Test
    public void lightAndSleepTimeAreSavedAndReadBack() {
        DoorUi ui = DoorUi.open(app, "13800001305");
        openMore(ui);
        // 15秒 and the light switch being on are the starting values that the more-settings page
        // reads from the device.
        ui.waitFor("15秒");
        assertTrue(on(ui, R.id.switch_button_light));
        ui.click(R.id.switch_button_light);
        ui.click(R.id.layout_set_auto_time);
        ui.tapRow("30秒");
        // Both writes are awaited in one condition: shutdown mode 30 and the notify light's Enable
        // false.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("System.ManageShutDown").get("ShutDownMode").getAsInt() == 30
                && !ui.device.readConfig("Consumer.NotifyLight").get("Enable").getAsBoolean(), 5000));

        // The more-settings page sits over DeviceSetCameraFragment, so back lands there, and the
        // row is opened again to reread the values.
        back(ui, DeviceSetCameraFragment.class);
        ui.click(R.id.layout_set_more);
        ui.waitFor(DeviceSetDoorMoreFragment.class);
        ui.waitFor("30秒");
        assertFalse(on(ui, R.id.switch_button_light));
        assertTrue(on(ui, R.id.switch_button_ring));
    }
}
