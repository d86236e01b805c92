/*
 * Checks two live-view controls against the device model behind CameraUi. On an ordinary camera,
 * iv_voice toggles the device's talking state on and off. On an EE_DEV_LAMP_FISHEYE camera,
 * iv_light sets the WorkMode of the device's Camera.WhiteLight config to KeepOpen. Each test waits
 * for the live label, then runs the app a while longer before tapping.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertTrue;

import com.lib.funsdk.support.models.FunDevType;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The live view's 对讲 (two-way talk through TalkManager) and a lamp camera's white light. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraTalkLightTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void talkStartsAndStops() {
        CameraUi ui = CameraUi.open(app, "13800001214");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        app.run(1000);
        // The same button starts and stops talk, so the second click below must reverse the state
        // the first one set.
        ui.click(R.id.iv_voice);
        assertTrue(app.screen(), app.runUntil(() -> ui.device.isTalking(), 5000));
        ui.click(R.id.iv_voice);
        assertTrue(app.screen(), app.runUntil(() -> !ui.device.isTalking(), 5000));
    }

    @Test
    public void whiteLightIsSwitchedOn() {
        CameraUi ui = CameraUi.open(app, "13800001215", FunDevType.EE_DEV_LAMP_FISHEYE);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        app.run(1500);
        ui.click(R.id.iv_light);
        // Polls the device's stored config rather than the button's look, so the check passes only
        // once the app has written the setting.
        assertTrue(app.screen(), app.runUntil(() -> "KeepOpen".equals(
                ui.device.readConfig("Camera.WhiteLight").get("WorkMode").getAsString()), 5000));
        System.out.println(app.screen());
    }
}
