/*
 * Runs one walk-through of a doorbell's settings and alarm path in a Robolectric test, printing
 * screens and the device config read with ui.device.readConfig. Each settings page is entered from
 * 更多设置 and left by the top bar's back item, and waitFor on the fragment class makes sure the page
 * changed before the next click. After the settings, FunSupport.raiseAlarm fires the doorbell and
 * the test waits for DevicePushActivity. Refusing the call then leaves a notification whose
 * content intent is sent to reach the alarm list.
 */
package com.zenvira.wlnPublic;

import android.widget.EditText;

import com.lib.funsdk.support.FunSupport;
import com.zenvira.wlnPublic.module.home.device.push.DoorUi;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorMoreFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorMsgFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorPirFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorRecordFragment;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListActivity;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The walk-through: a user with a doorbell changes its human-detection time, notifications,
 * event recording and more settings, the doorbell
 * is pressed (the SDK stand-in raises the alarm), the call screen rings, and the notification
 * opens the alarm list. Run with `bash scripts/start.sh DoorLauncher`; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final AppDriver app = new AppDriver();

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
    }

    @Test
    public void walkThrough() throws Exception {
        DoorUi ui = DoorUi.open(app, "13900001300");
        app.run(1500);
        // Prints whether the push service is running as Home left it, before any setting changes.
        show("doorbell live view (push service started from Home: " + ui.serviceRunning() + ")");
        ui.click(R.id.iv_setting);
        app.run(1500);
        ui.click(R.id.layout_set_more);
        ui.waitFor(DeviceSetDoorMoreFragment.class);
        show("more settings");
        ui.click(R.id.layout_set_pir);
        ui.waitFor(DeviceSetDoorPirFragment.class);
        show("human detection");
        ui.click(R.id.layout_set_time);
        ((EditText) app.dialog().findViewById(R.id.et_time)).setText("30");
        show("detection time dialog");
        ui.tap("确定");
        ui.click(R.id.topbar_right_text);
        app.runUntil(() -> app.fragment() instanceof DeviceSetDoorMoreFragment, 5000);
        // Prints the PIR config from the device itself, then reopens the page to show what the
        // screen reads back.
        System.out.println("  device Alarm.PIR: " + ui.device.readConfig("Alarm.PIR"));
        ui.click(R.id.layout_set_pir);
        ui.waitFor(DeviceSetDoorPirFragment.class);
        show("human detection read back");
        ui.click(R.id.qmui_topbar_item_left_back);
        ui.waitFor(DeviceSetDoorMoreFragment.class);

        ui.click(R.id.layout_set_msg);
        ui.waitFor(DeviceSetDoorMsgFragment.class);
        ui.click(R.id.layout_set_ringing);
        show("notifications: ring choice");
        // Ring follows the system and ring length becomes 30 s; the NetWork.PMS config printed
        // after is where the length lands on the device.
        ui.tapRow("跟随系统");
        ui.tap("确定");
        ui.click(R.id.layout_set_time);
        ui.tapRow("30秒");
        app.run(1000);
        show("notifications: ring length 30 s (device NetWork.PMS " + ui.device.readConfig("NetWork.PMS") + ")");
        ui.click(R.id.qmui_topbar_item_left_back);
        ui.waitFor(DeviceSetDoorMoreFragment.class);

        ui.click(R.id.layout_set_record);
        ui.waitFor(DeviceSetDoorRecordFragment.class);
        ui.click(R.id.layout_time);
        ui.tapRow("15秒");
        ui.tap("最好");
        app.run(1000);
        show("event recording: 15 s, best quality");
        ui.click(R.id.qmui_topbar_item_left_back);
        ui.waitFor(DeviceSetDoorMoreFragment.class);

        ui.click(R.id.switch_button_light);
        ui.click(R.id.layout_set_auto_time);
        ui.tapRow("30秒");
        app.run(1000);
        show("more settings: light off, sleep after 30 s");
        // One line with four configs changed on this page and the record page: the notify light,
        // the shut-down time, the PIR event handler and the main stream's video quality.
        System.out.println("  device light " + ui.device.readConfig("Consumer.NotifyLight")
                + ", sleep " + ui.device.readConfig("System.ManageShutDown")
                + ", record " + ui.device.readConfig("Alarm.PIR").get("EventHandler")
                + ", quality " + ui.device.readConfig("Simplify.Encode").getAsJsonObject("MainFormat").get("Video"));

        // Raises "LocalAlarm" for this doorbell's serial and waits up to 5 s for the call screen.
        FunSupport.getInstance().raiseAlarm(ui.sn, "LocalAlarm");
        app.runUntil(() -> app.current() instanceof DevicePushActivity, 5000);
        show("doorbell pressed: call screen");
        ui.click(R.id.iv_refuse);
        System.out.println("  notifications: " + DoorUi.notifications().size());
        // get(0) needs at least one notification after the refusal; send() fires its PendingIntent
        // and the wait below checks that the alarm list opened.
        DoorUi.notifications().get(0).contentIntent.send();
        app.runUntil(() -> app.current() instanceof DeviceAlarmListActivity, 5000);
        app.run(2000);
        show("alarm list from the notification");
        // The date button opens the range picker, and btn_save confirms the range so the list
        // reloads for it.
        ui.click(R.id.iv_date);
        app.run(1500);
        show("alarm list: pick the range");
        ui.click(R.id.btn_save);
        app.run(1500);
        show("alarm list for the picked range");
    }
}
