/*
 * Checks the detail screen opened from Home for a four-channel switch and a one-channel switch:
 * each channel toggles alone, a camera can be bound to a switch, and a switching shows in the
 * operation log. ui.image reads which mipmap a switch picture came from and gives on, off or the
 * raw resource id. held() gives the JSON the cloud keeps for the device.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceBindCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;

/** The device detail screen opened from Home: the panel for the type, switching a channel, binding a camera. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void eachChannelSwitchesOnItsOwn() {
        DeviceUi ui = DeviceUi.open(app, "13800000011", "书房四路开关");
        System.out.println(app.screen());
        // The four-channel switch in DEVICES has no status, and its channel 2 starts off.
        assertEquals("off", ui.image(R.id.iv_channel2));
        ui.click(R.id.iv_channel2);
        // Waits up to 6000 ms for channel 2's picture to turn on.
        assertTrue(app.screen(), app.runUntil(() -> "on".equals(ui.image(R.id.iv_channel2)), 6000));
        // The tap on channel 2 must leave channel 1 untouched.
        assertEquals("off", ui.image(R.id.iv_channel1));
        // Channel 1 goes as "0": it switches channel 1 only, not the whole device.
        ui.click(R.id.iv_channel1);
        assertTrue(app.screen(), app.runUntil(() -> "on".equals(ui.image(R.id.iv_channel1)), 6000));
        // A second tap on channel 2 turns it back off while channel 1 stays on.
        ui.click(R.id.iv_channel2);
        assertTrue(app.screen(), app.runUntil(() -> "off".equals(ui.image(R.id.iv_channel2)), 6000));
        String held = ui.held();
        // The cloud keeps one object per channel, with its name 通道N and its own status.
        assertTrue(held, held.contains("{\"name\":\"通道2\",\"status\":\"off\"}"));
        assertTrue(held, held.contains("{\"name\":\"通道1\",\"status\":\"on\"}"));
    }

    @Test
    public void cameraIsBoundToTheSwitch() {
        // A second device, of type 998 with a model, is listed so there is a camera to pick; it
        // sits second in the list.
        DeviceUi ui = DeviceUi.open(app, "13800000013", "客厅开关", "[{\"name\":\"客厅开关\",\"type\":\"1\",\"room\":\"客厅\"},"
                + "{\"name\":\"门口摄像头\",\"type\":\"998\",\"room\":\"门口\",\"model\":\"monitor-0\"}]");
        ui.click(R.id.iv_bind_camera);
        // Tapping bind must open DeviceBindCameraActivity.
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceBindCameraActivity, 5000));
        ui.tapRow("门口摄像头");
        ui.click(R.id.btn_sure);
        // The switch must hold the camera's device id under monitor; index 1 is the camera's place
        // in the phone's device ids.
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"monitor\":\"" + HomeData.deviceIds(ui.phone).get(1) + "\""), 6000));
        // Back on the detail, the switch shows with the camera's picture and an unbind button.
        assertTrue(app.screen(), ui.runUntil(() -> app.current() instanceof DeviceDetailCameraActivity
                && ui.root().findViewById(R.id.iv_unbind_camera).getVisibility() == View.VISIBLE, 6000));
        System.out.println(app.screen());
    }

    @Test
    public void operationLogShowsTheSwitching() {
        DeviceUi ui = DeviceUi.open(app, "13800000012", "客厅开关");
        // The one-channel switch starts off in DEVICES, so the tap turns it on.
        ui.click(R.id.iv_device_switch2);
        assertTrue(app.screen(), app.runUntil(() -> "on".equals(ui.image(R.id.iv_device_switch2)), 6000));
        // iv_setting2 opens settings, where the 操作日志 row shows.
        ui.click(R.id.iv_setting2);
        ui.waitFor("操作日志");
        ui.click(R.id.layout_record);
        // The log must show the 开启 entry made by the tap.
        ui.waitFor("开启");
        System.out.println(app.screen());
        // The log entry must also show the phone number of the account that switched the device.
        assertTrue(app.screen(), app.screen().contains("13800000012"));
    }
}
