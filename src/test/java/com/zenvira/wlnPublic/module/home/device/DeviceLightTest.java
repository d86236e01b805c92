/*
 * Drives a colour light's panel: switching between white and colour mode, picking a colour on the
 * wheel by touch, choosing and editing a scene, and the offline case. Each step is checked in two
 * places. One is the held JSON, whose ltype field names the mode or scene in use. The other is the
 * text the panel shows.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetLightSceneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** A colour light's panel: white/colour mode, the colour wheel, scenes and a scene's editor; offline. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLightTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void modeColourAndSceneReachTheLight() {
        DeviceUi ui = DeviceUi.open(app, "13800000051", "卧室彩光灯");
        // Waiting for the brightness text makes sure the panel has loaded before any row is
        // tapped.
        ui.waitFor("亮度值100%");
        ui.tapRow("白光");
        // The hub reports the new mode back: the colour temperature bar shows.
        ui.waitFor("色温");
        // held() is read at once, since the colour temperature bar shows only after the hub has
        // reported the new mode.
        assertTrue(ui.held(), ui.held().contains("\"ltype\":\"white\""));

        ui.tapRow("彩光");
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"ltype\":\"color\""), 6000));
        View wheel = ui.root().findViewById(R.id.color_pickerView2);
        // Both touch events share one time stamp and one point, so together they make a tap with
        // no drag.
        long now = SystemClock.uptimeMillis();
        // The right edge of the wheel is pure red.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        // The colour sent is full red at brightness 100; the match stops at br, so any fields
        // after it are not checked.
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"color\":{\"r\":255,\"g\":0,\"b\":0,\"br\":100"), 6000));

        // 情景 opens the scene choice, and choosing 阅读 must send ltype read.
        ui.tapRow("情景");
        ui.tapRow("阅读");
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"ltype\":\"read\""), 6000));
        System.out.println(app.screen());
    }

    @Test
    public void offlineLightShowsSoAndOffersNoScene() {
        // The light is listed with online false, so the panel must show 设备已离线.
        DeviceUi ui = DeviceUi.open(app, "13800000053", "卧室彩光灯",
                "[{\"name\":\"卧室彩光灯\",\"type\":\"104\",\"online\":false}]");
        ui.waitFor("设备已离线");
        ui.tapRow("情景");
        // The condition never holds, so this runs for half a second to give a dialog time to open;
        // none may.
        ui.runUntil(() -> false, 500);
        assertNull(app.screen(), app.dialog());
        // The log stays empty, so the tap on 情景 sent nothing to the light.
        assertTrue(ui.held(), ui.held().contains("\"log\":[]"));
    }

    @Test
    public void editedSceneIsSentToTheLight() {
        DeviceUi ui = DeviceUi.open(app, "13800000052", "卧室彩光灯");
        ui.waitFor("亮度值100%");
        ui.tapRow("情景");
        // The scene list opens as a dialog; each row holds a scene name and an edit button,
        // reached through the name's parent.
        View party = AppDriver.withText(app.dialog().getWindow().getDecorView(), "聚会");
        ((View) party.getParent()).findViewById(R.id.iv_edit).performClick();
        assertTrue(app.screen(), ui.runUntil(() -> app.current() instanceof DeviceSetLightSceneActivity, 5000));
        ui.waitFor("亮度值100%");
        // iv_light_scene2 is tapped before saving, and the saved party scene is checked below.
        ui.click(R.id.iv_light_scene2);
        ui.click(R.id.btn_save);
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"ltype\":\"party\""), 6000));
        System.out.println(ui.held());
        // The party scene must be held with brightness 100, colour temperature 4000, r and b at
        // 255 and tf 2; the match stops at tf.
        assertTrue(ui.held(), ui.held().contains("\"party\":{\"br\":100,\"ct\":4000,\"r\":255,\"b\":255,\"tf\":2"));
    }
}
