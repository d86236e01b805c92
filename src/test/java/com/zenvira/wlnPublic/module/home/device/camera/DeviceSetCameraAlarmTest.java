/*
 * Checks that switching motion detection off on the alarm page is written to the Enable flag of
 * the device's Detect.MotionDetect config and hides layout_content. The switch must still show off
 * after leaving and reopening the page. openAlarm is the shared entry step: it clicks the alarm
 * row, waits for 报警开关, then runs the app so the loaded state is displayed.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraActivity;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Camera settings → 智能报警: motion detection and its sensitivity, saved to the device and read back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetCameraAlarmTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Looked up on each call rather than kept, since the switch is read on two separate openings
     * of the page.
     */
    private UISwitchButton motion(CameraUi ui) {
        return ui.root().findViewById(R.id.switch_button);
    }

    private void openAlarm(CameraUi ui) {
        ui.click(R.id.layout_set_alarm);
        ui.waitFor("报警开关");
        app.run(1500);
    }

    @Test
    public void turningMotionDetectionOffIsKept() {
        CameraUi ui = CameraUi.open(app, "13800001202");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetCameraActivity, 5000));
        openAlarm(ui);
        // Motion detection starts on for this account, so the single click below turns it off.
        assertTrue(app.screen(), motion(ui).isOn());
        ui.click(R.id.switch_button);
        // The device-side flag is polled first. The view change is then checked at once.
        assertTrue(app.screen(), app.runUntil(() -> !ui.device.readConfig("Detect.MotionDetect").get("Enable").getAsBoolean(), 5000));
        assertEquals(View.GONE, ui.root().findViewById(R.id.layout_content).getVisibility());

        // Back closes the alarm page. The final check therefore reads the switch as a fresh
        // opening of the page shows it.
        app.current().onBackPressed();
        app.run(500);
        openAlarm(ui);
        System.out.println(app.screen());
        assertFalse(app.screen(), motion(ui).isOn());
    }
}
