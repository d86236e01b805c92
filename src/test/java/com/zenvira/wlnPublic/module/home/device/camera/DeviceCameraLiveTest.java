/*
 * Checks that a camera opened through CameraUi reaches its live view. It polls until the video
 * label starts with "实时画面" followed by two spaces and the camera's serial number.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** A camera opened from Home: login to the device and its live view. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraLiveTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void openingACameraShowsItsLiveView() {
        CameraUi ui = CameraUi.open(app, "13800001201");
        // runUntil polls the condition up to a limit of 8000 and returns whether it held. On
        // failure the assertion message is the current screen dump.
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面  " + ui.sn), 8000));
        System.out.println(app.screen());
    }
}
