/*
 * Checks the settings screen reached from a device's detail. A new name must show in settings and
 * on Home and be held in the cloud. A deleted device must leave Home. DeviceUi's back and runUntil
 * hand each finishing activity's result to the one below it on the way back to MainActivity.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** A device's settings: renaming it and its channels, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void renamedDeviceShowsItsNewNameOnHome() {
        DeviceUi ui = DeviceUi.open(app, "13800000021", "书房四路开关");
        ui.click(R.id.iv_setting2);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetActivity, 5000));
        // Settings first shows the device's current name.
        ui.waitFor("书房四路开关");
        ui.click(R.id.layout_deviceName);
        ui.waitFor("保存");
        // type sets the text on the field directly rather than sending keystrokes.
        ui.type(R.id.et_name, "书房灯");
        System.out.println(app.screen());
        ui.click(R.id.btn_save);
        ui.waitFor("书房灯");
        System.out.println(app.screen());
        // Two backs leave settings and then the detail screen, ending on Home.
        ui.back();
        ui.back();
        assertTrue(app.screen(), ui.runUntil(() -> app.current() instanceof MainActivity && ui.homeNames().contains("书房灯"), 8000));
        // The old name must be gone from Home, not only the new one added.
        assertFalse(ui.homeNames().contains("书房四路开关"));
        assertTrue(ui.held(), ui.held().contains("\"name\":\"书房灯\""));
    }

    @Test
    public void deletedDeviceLeavesHome() {
        DeviceUi ui = DeviceUi.open(app, "13800000022", "客厅开关");
        ui.click(R.id.iv_setting2);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetActivity, 5000));
        ui.waitFor("客厅开关");
        ui.click(R.id.btn_delete);
        System.out.println(app.screen());
        // 确定 confirms the delete dialog.
        ui.tap("确定");
        assertTrue(app.screen(), ui.runUntil(() -> app.current() instanceof MainActivity && !ui.homeNames().contains("客厅开关"), 8000));
        // Once the device is deleted, the cloud holds nothing for its id and held() returns null.
        assertNull(ui.held());
    }
}
