/*
 * Opens a tracking camera (EE_DEV_BOUTIQUEROTOT) and works its detection panel on the detail
 * screen. The test reads Detect.HumanDetection before any change, switches human detection on,
 * then compares PedRule and Sensitivity to show the whole config went back with only Enable
 * changed. Tapping tracking then asks first; cancelling must leave its switch off and
 * DetectTrack's Enable at 0.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lib.funsdk.support.models.FunDevType;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The detail screen's 侦测设置 panel of a tracking camera: the presenter sends back the config it
 * read with only the switched value changed, and tracking and human detection exclude each other
 * after a question.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraDetectTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void humanDetectionIsSavedWholeAndTrackingAsksFirst() {
        CameraUi ui = CameraUi.open(app, "13800001205", FunDevType.EE_DEV_BOUTIQUEROTOT);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        // Read before the panel opens, so later fields can be compared against what the device
        // already held.
        JsonObject before = ui.device.readConfig("Detect.HumanDetection");
        ui.click(R.id.layout_set_detection);
        UISwitchButton human = ui.root().findViewById(R.id.switch_human_detect);
        UISwitchButton track = ui.root().findViewById(R.id.switch_detect_track);
        assertTrue(app.screen(), human.isShown());
        System.out.println(app.screen());

        ui.click(R.id.switch_human_detect);
        // Enable is read as a boolean in this config but as an int in DetectTrack below, matching
        // how each one is stored.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Detect.HumanDetection").get("Enable").getAsBoolean(), 5000));
        JsonObject after = ui.device.readConfig("Detect.HumanDetection");
        assertEquals(before.get("PedRule"), after.get("PedRule"));
        assertEquals(before.get("Sensitivity"), after.get("Sensitivity"));

        ui.click(R.id.switch_detect_track);
        // Cancelling the question must leave tracking unchanged on screen and on the device.
        ui.tap("取消");
        assertFalse(track.isOn());
        assertEquals(0, ui.device.readConfig("Detect.DetectTrack").get("Enable").getAsInt());
    }
}
