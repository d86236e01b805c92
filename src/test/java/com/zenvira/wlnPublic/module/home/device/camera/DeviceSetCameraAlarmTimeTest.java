/*
 * Seeds the device's Detect.MotionDetect TimeSection with one period switched on for Monday and
 * Wednesday. It checks that the time page shows it as the row 周一 周三 08:30-17:45, then edits that
 * period's days to Monday and Friday and saves twice. The table holds seven day rows of six span
 * strings, and a leading 1 or 0 in a span marks that day on or off. The test expects column 1 of
 * each chosen day to start with 1 and of an unchosen day with 0, with the other cells unchanged.
 * tapRow finds a laid-out row by its text and clicks its rb child when it has one.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * 智能报警 → 报警时间段: the device's TimeSection table read as custom periods (days as a week
 * mask, the span of the days it is on) and an edited period written back per day.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetCameraAlarmTimeTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Builds the 7×6 table. Column 1 of every day is 0 08:30:00-17:45:00 except days 1 and 3,
     * which get the given string. Columns 0 and 2–5 are 0 00:00:00-24:00:00. Passing 1
     * 08:30:00-17:45:00 switches days 1 and 3 on, shown as 周一 and 周三.
     */
    private static JsonArray timeSection(String mondayAndWednesdaySlot1) {
        JsonArray week = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonArray spans = new JsonArray();
            spans.add("0 00:00:00-24:00:00");
            spans.add(day == 1 || day == 3 ? mondayAndWednesdaySlot1 : "0 08:30:00-17:45:00");
            for (int i = 0; i < 4; i++) {
                spans.add("0 00:00:00-24:00:00");
            }
            week.add(spans);
        }
        return week;
    }

    /**
     * Reads one span string from the device's stored table, by day row and then column. The config
     * is fetched fresh each call, so polling sees the written values.
     */
    private String cell(CameraUi ui, int day, int column) {
        return ui.device.readConfig("Detect.MotionDetect").getAsJsonObject("EventHandler")
                .getAsJsonArray("TimeSection").get(day).getAsJsonArray().get(column).getAsString();
    }

    private void tapRow(CameraUi ui, int id, String text) {
        // Runs the app first so the list is laid out. Only laid-out rows are RecyclerView
        // children.
        app.run(600);
        RecyclerView list = ui.root().findViewById(id);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.withText(row, text) != null) {
                View child = row.findViewById(R.id.rb);
                (child != null ? child : row).performClick();
                app.run(300);
                return;
            }
        }
        // Reached only when no laid-out row carries the text. The error carries the screen dump.
        throw new AssertionError("no row " + text + " on " + app.screen());
    }

    @Test
    public void customPeriodIsReadByDayAndSavedBack() {
        CameraUi ui = CameraUi.open(app, "13800001204");
        JsonObject handler = new JsonObject();
        handler.add("TimeSection", timeSection("1 08:30:00-17:45:00"));
        JsonObject config = new JsonObject();
        config.add("EventHandler", handler);
        // The table is written to the device before the app reaches the time page, so the page
        // reads the seeded period.
        ui.device.writeConfig("Detect.MotionDetect", config);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        app.run(1000);
        ui.click(R.id.layout_set_alarm);
        ui.waitFor("报警开关");
        ui.click(R.id.layout_set_alarm_time);
        ui.waitFor("周一 周三 08:30-17:45");
        System.out.println(app.screen());

        // Opening the period row leads to its day choices. Tapping 周三 and then 周五 toggles each,
        // leaving Monday and Friday.
        tapRow(ui, R.id.list, "周一 周三 08:30-17:45");
        ui.waitFor("周三");
        tapRow(ui, R.id.list, "周三");
        tapRow(ui, R.id.list, "周五");
        // The first save returns to the period list, which must show the edited row. The second
        // save writes the table to the device.
        ui.click(R.id.btn_save);
        ui.waitFor("周一 周五 08:30-17:45");
        ui.click(R.id.btn_save);
        // Day 5 turning on signals that the write arrived. Monday keeps its leading 1, Wednesday
        // drops to 0, and the untouched cell at day 0, column 0 stays as seeded.
        assertTrue(app.screen(), app.runUntil(() -> cell(ui, 5, 1).startsWith("1"), 5000));
        assertEquals("1 08:30:00-17:45:00", cell(ui, 1, 1));
        assertEquals("0 08:30:00-17:45:00", cell(ui, 3, 1));
        assertEquals("0 00:00:00-24:00:00", cell(ui, 0, 0));
    }
}
