/*
 * Opens settings, the alarm page and then its alarm-mode list, toggles 抓拍图片 and 设备警铃, and saves.
 * The device's Detect.MotionDetect EventHandler must then have VoiceEnable true, SnapEnable false
 * and RecordEnable still true. The summary on the alarm page must read 抓录视频/设备警铃.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** 智能报警 → 报警方式: snapshot off and the bell on, saved to the device's motion config. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetCameraAlarmModeTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Searches for the text only inside the list and clicks that view. A name that is not laid out
     * gives null from withText and fails the test with an exception here. Each tap is followed by
     * a short run of 200.
     */
    private void tapMode(CameraUi ui, String name) {
        RecyclerView list = ui.root().findViewById(R.id.list);
        AppDriver.withText(list, name).performClick();
        app.run(200);
    }

    @Test
    public void alarmModeIsSavedToTheDevice() {
        CameraUi ui = CameraUi.open(app, "13800001211");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        app.run(1000);
        ui.click(R.id.layout_set_alarm);
        ui.waitFor("报警开关");
        app.run(1000);
        // The starting summary 抓拍图片/抓录视频 shows snapshot and record on. The two taps below flip
        // snapshot off and the bell on, which is why the summary becomes 抓录视频/设备警铃.
        ui.waitFor("抓拍图片/抓录视频");
        ui.click(R.id.layout_set_alarm_mode);
        ui.waitFor("设备警铃");
        app.run(500);
        tapMode(ui, "抓拍图片");
        tapMode(ui, "设备警铃");
        ui.click(R.id.btn_save);
        // Polls on VoiceEnable. Once it is true the save has reached the device, and the other two
        // flags are then read from one fresh copy of the config.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Detect.MotionDetect")
                .getAsJsonObject("EventHandler").get("VoiceEnable").getAsBoolean(), 5000));
        JsonObject handler = ui.device.readConfig("Detect.MotionDetect").getAsJsonObject("EventHandler");
        assertFalse(handler.toString(), handler.get("SnapEnable").getAsBoolean());
        assertTrue(handler.get("RecordEnable").getAsBoolean());
        ui.waitFor("抓录视频/设备警铃");
        System.out.println(app.screen());
    }
}
