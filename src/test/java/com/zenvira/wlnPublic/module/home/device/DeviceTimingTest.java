/*
 * Covers the timer list and the loop timer of 客厅开关, both reached from its detail screen. Timers
 * are added, edited and deleted through DeviceTimingActivity, and the loop timer is saved and
 * reopened through DeviceTimeLoopActivity. Each save is checked twice: in the held JSON and in the
 * text the list or page shows afterwards.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceTimeLoopActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceTimingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Timers and the loop timer of a switch, reached from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimingTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void timerIsAddedEditedAndDeleted() {
        DeviceUi ui = DeviceUi.open(app, "13800000031", "客厅开关");
        ui.click(R.id.layout_device_time_single);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceTimingActivity, 5000));
        // Runs the app for 500 ms on the timer page before the add button in the top bar is
        // tapped.
        app.run(500);
        ui.click(R.id.topbar_right_text);
        ui.waitFor("保存");
        // 周一 and 周三 are picked as repeat days and are held as repeatDays 1,3.
        ui.click(R.id.layout_scheduled_repeat);
        ui.tap("周一");
        ui.tap("周三");
        ui.click(R.id.btn_save);
        // A new timer is saved with action on for outlet 0.
        ui.waitFor("动作： 打开");
        System.out.println(app.screen());
        assertTrue(ui.held(), ui.held().contains("\"type\":\"repeat\",\"action\":\"on\",\"outlet\":0"));
        assertTrue(ui.held(), ui.held().contains("\"repeatDays\":\"1,3\""));

        RecyclerView list = ui.root().findViewById(R.id.list);
        // Tapping the first row opens the timer for editing; 删除 showing marks the edit page.
        list.getChildAt(0).performClick();
        ui.waitFor("删除");
        // layout_close switches the action to off.
        ui.click(R.id.layout_close);
        ui.click(R.id.btn_save);
        ui.waitFor("动作： 关闭");
        assertTrue(ui.held(), ui.held().contains("\"action\":\"off\""));

        // The row is clicked directly, not through DeviceUi.click, so this first waits 600 ms,
        // past the app's double-tap guard; the list is then looked up again.
        app.run(600);
        ((RecyclerView) ui.root().findViewById(R.id.list)).getChildAt(0).performClick();
        ui.waitFor("删除");
        ui.click(R.id.btn_delete);
        ui.tap("确定");
        // Deleting the only timer leaves the held list empty.
        assertTrue(app.screen(), app.runUntil(() -> ui.held().contains("\"timers\":[]"), 6000));
        // With no timers left, the list is hidden.
        assertTrue(app.screen(), app.runUntil(() -> ui.root().findViewById(R.id.list).getVisibility() != View.VISIBLE, 6000));
    }

    @Test
    public void loopTimerIsSavedAndShownAgain() {
        DeviceUi ui = DeviceUi.open(app, "13800000032", "客厅开关");
        ui.click(R.id.layout_device_time_loop_single);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceTimeLoopActivity, 5000));
        ui.waitFor("保存");
        // layout_loop_turn picks the alternating loop, which is saved as type alternateCycle.
        ui.click(R.id.layout_loop_turn);
        ui.click(R.id.btn_save);
        assertTrue(app.screen(), app.runUntil(() -> ui.held().contains("\"type\":\"alternateCycle\""), 6000));
        System.out.println(ui.held());
        // The default loop is on for 30, then off for 30.
        assertTrue(ui.held(), ui.held().contains("\"startDo\":\"on\",\"startFrequency\":30,\"endDo\":\"off\",\"endFrequency\":30"));

        // Opened again, the page reads the saved loop timer back: alternating, with delete.
        assertTrue(app.screen(), ui.runUntil(() -> !(app.current() instanceof DeviceTimeLoopActivity), 6000));
        // The loop page closes after saving; opening it again from the detail screen must read the
        // saved timer back.
        ui.click(R.id.layout_device_time_loop_single);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceTimeLoopActivity, 5000));
        ui.waitFor("删除");
        System.out.println(app.screen());
        // The reopened page must show 动作时长 and the alternating mark iv_loop_turn.
        assertTrue(app.screen(), app.screen().contains("动作时长"));
        assertEquals(View.VISIBLE, ui.root().findViewById(R.id.iv_loop_turn).getVisibility());
    }
}
