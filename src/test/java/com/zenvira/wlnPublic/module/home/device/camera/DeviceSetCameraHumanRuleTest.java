/*
 * Turns human detection on from the alarm page, opens its rule page, switches the rule on, and
 * edits the alert area. The edit drags the shape's first vertex to half its x and y with synthetic
 * touch events. The edited area is returned to the rule page and saved. The device's first PedRule
 * must then be enabled, of RuleType 1, with a four-point region: the first point near 1024,1024
 * and the third point's X at 6144.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.xm.ui.widget.drawgeometry.model.GeometryPoints;
import com.xm.ui.widget.drawgeometry.view.DrawGeometry;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraAlarmHumanSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** 智能报警 → human detection → 智能规则设置: the rule switched on and
 * its alert area redrawn (a corner dragged in DrawGeometry), kept by the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetCameraHumanRuleTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Dispatches one single-pointer MotionEvent at view-local x,y, with down time and event time
     * both now, then recycles it. The DOWN, MOVE, UP sequence below forms one drag.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * First entry of the PedRule array in the device's stored Detect.HumanDetection config. It is
     * read fresh on each call so the poll below sees the saved rule.
     */
    private JsonObject rule(CameraUi ui) {
        return ui.device.readConfig("Detect.HumanDetection").getAsJsonArray("PedRule").get(0).getAsJsonObject();
    }

    @Test
    public void areaRuleIsSavedToTheDevice() {
        CameraUi ui = CameraUi.open(app, "13800001212");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        app.run(1000);
        ui.click(R.id.layout_set_alarm);
        ui.waitFor("报警开关");
        app.run(1000);
        ui.click(R.id.rb_detect_human);
        // Choosing the human option alone must enable HumanDetection on the device, before any
        // rule is edited.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.readConfig("Detect.HumanDetection").get("Enable").getAsBoolean(), 5000));
        ui.click(R.id.layout_set_human_rule);
        ui.waitFor("警戒区域");
        app.run(1000);
        System.out.println(app.screen());
        ui.click(R.id.switch_button);
        ui.click(R.id.iv_edit_area);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetCameraAlarmHumanSetActivity, 5000));
        app.run(1000);
        DrawGeometry draw = ui.root().findViewById(R.id.shape_view);
        // Vertex 0 is in the view's coordinates. Moving it to half its x and y halves its distance
        // from the view's top-left corner.
        GeometryPoints corner = draw.getVertex()[0];
        touch(draw, MotionEvent.ACTION_DOWN, corner.x, corner.y);
        touch(draw, MotionEvent.ACTION_MOVE, corner.x / 2, corner.y / 2);
        touch(draw, MotionEvent.ACTION_UP, corner.x / 2, corner.y / 2);
        // The area editor is closed through its layout_finish view, and the test then waits to be
        // back on the rule page.
        ui.finishWithResult(R.id.layout_finish);
        ui.waitFor("警戒区域");
        ui.click(R.id.btn_save);
        assertTrue(app.screen(), app.runUntil(() -> rule(ui).get("Enable").getAsBoolean(), 5000));
        assertEquals(1, rule(ui).get("RuleType").getAsInt());
        JsonObject region = rule(ui).getAsJsonObject("RuleRegion");
        assertEquals(4, region.get("PtsNum").getAsInt());
        // A drag lands only approximately, so the moved point is checked within 64 on each axis.
        // The third point was not dragged and is checked exactly.
        assertEquals(1024, region.getAsJsonArray("Pts").get(0).getAsJsonObject().get("X").getAsInt(), 64);
        assertEquals(1024, region.getAsJsonArray("Pts").get(0).getAsJsonObject().get("Y").getAsInt(), 64);
        assertEquals(6144, region.getAsJsonArray("Pts").get(2).getAsJsonObject().get("X").getAsInt());
    }
}
