package com.zenvira.wlnPublic.module.home.device.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorMoreFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorPirFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Doorbell settings → 更多设置: each page reads the doorbell's config and saves it back. */
@RunWith(RobolectricTestRunner.class)
public class DoorSettingsTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /** From the live view: settings, 更多设置. */
    static void openMore(DoorUi ui) {
        ui.click(R.id.iv_setting);
        assertTrue(ui.app.screen(), ui.app.runUntil(() -> ui.app.current() instanceof DeviceSetCameraActivity, 5000));
        ui.app.run(1500);
        ui.click(R.id.layout_set_more);
        ui.waitFor(DeviceSetDoorMoreFragment.class);
    }

    private void openPir(DoorUi ui) {
        ui.click(R.id.layout_set_pir);
        ui.waitFor(DeviceSetDoorPirFragment.class);
    }

    @Test
    public void savedPirTimeIsReadBack() {
        DoorUi ui = DoorUi.open(app, "13800001301");
        openMore(ui);
        openPir(ui);
        ui.waitFor("10秒");
        ui.click(R.id.layout_set_time);
        ((EditText) app.dialog().findViewById(R.id.et_time)).setText("30");
        ui.tap("确定");
        ui.waitFor("30秒");
        ui.click(R.id.topbar_right_text);
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Alarm.PIR").get("PIRCheckTime").getAsInt() == 30, 5000));
        ui.waitFor(DeviceSetDoorMoreFragment.class);

        openPir(ui);
        System.out.println(app.screen());
        ui.waitFor("30秒");
        assertEquals(true, ui.device.readConfig("Alarm.PIR").get("Enable").getAsBoolean());
    }
}
