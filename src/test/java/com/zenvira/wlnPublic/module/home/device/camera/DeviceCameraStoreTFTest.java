/*
 * Drives the playback screen reached from the live view's iv_review button. The first test seeds
 * records on a day other than today plus one recent record, then picks that day through the date
 * dialog's number pickers. It then deletes the 08:00 record in management mode and checks both the
 * device's file search and the list. The second test seeds one recent record and taps the first
 * row. It then checks that the VideoView was given a non-empty file under
 * FunPath.PATH_DOWNLOAD_CACHE and that tv_tip is gone.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.FunPath;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceCameraStoreTFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandInRule;

/** Live view → 回放: the device card's records of a chosen day, deleting one, playing one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraStoreTFTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Builds an epoch time in the current month and year at the given day, hour and minute, with
     * seconds zeroed. Milliseconds keep the current clock's value, so two calls with equal
     * arguments can differ below one second. Example: at(1, 8, 0) is 08:00:00 on the 1st of this
     * month.
     */
    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Depth-first walk that appends every NumberPicker under v in child order. A NumberPicker's
     * own children are not searched, so nested pickers are found once.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void recordsOfAChosenDayAreListedAndOneIsDeleted() {
        CameraUi ui = CameraUi.open(app, "13800001203");
        // Picks day 1, or day 2 when today is the 1st, so the seeded records never fall on today.
        // The listing shown before a date is chosen must therefore lack 08:00:00.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        ui.device.addRecording(at(day, 8, 0), 60);
        ui.device.addRecording(at(day, 9, 30), 30);
        // A record one minute old, normally on today, so the day-wide searches below count only
        // the two records seeded on day.
        ui.device.addRecording(System.currentTimeMillis() - 60_000, 20);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));

        ui.click(R.id.iv_review);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceCameraStoreTFActivity, 5000));
        ui.waitFor("管理");
        app.run(500);
        assertNull(app.screen(), AppDriver.withText(ui.root(), "08:00:00"));

        ui.click(R.id.layout_date);
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(app.dialog().getWindow().getDecorView(), wheels);
        // The third NumberPicker found is set to day, selecting the seeded date before 确定 confirms
        // the dialog.
        wheels.get(2).setValue(day);
        ui.tap("确定");
        ui.waitFor("08:00:00");
        ui.waitFor("09:30:00");
        System.out.println(app.screen());

        // In management mode each row click is used to select it. Only the row containing 08:00:00
        // is clicked, so only that record goes to the delete step.
        ui.tap("管理");
        app.run(600);
        RecyclerView list = ui.root().findViewById(R.id.list);
        // RecyclerView children are only the laid-out rows, so the 08:00:00 row must be on screen
        // after the 600 run.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.withText(list.getChildAt(i), "08:00:00") != null) {
                list.getChildAt(i).performClick();
            }
        }
        ui.click(R.id.layout_delete);
        ui.tap("确定");
        // Deleting the 08:00 record leaves one file on the whole day. The 09:00–10:00 and
        // 07:00–10:00 searches then show that the survivor is the 09:30 record.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.findFiles(false, at(day, 0, 0), at(day, 23, 59)).size() == 1, 5000));
        assertNotNull(ui.device.findFiles(false, at(day, 9, 0), at(day, 10, 0)).get(0));
        assertEquals(1, ui.device.findFiles(false, at(day, 7, 0), at(day, 10, 0)).size());
        // The row's removal from the screen is polled separately from the device-side file check
        // above.
        assertTrue(app.screen(), app.runUntil(() -> AppDriver.withText(ui.root(), "08:00:00") == null, 5000));
        assertNotNull(app.screen(), AppDriver.withText(ui.root(), "09:30:00"));
    }

    @Test
    public void aRecordIsDownloadedAndPlayed() {
        CameraUi ui = CameraUi.open(app, "13800001210");
        DeviceNetwork.CardFile file = ui.device.addRecording(System.currentTimeMillis() - 600_000, 30);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_review);
        ui.waitFor("管理");
        app.run(600);
        RecyclerView list = ui.root().findViewById(R.id.list);
        // Clicks the first laid-out row, expected to be the single record seeded above.
        list.getChildAt(0).performClick();
        // Robolectric's VideoView shadow reports the path set on the view. A non-null path means
        // the player was handed a file.
        assertTrue(app.screen(), app.runUntil(() -> {
            VideoView video = ui.root().findViewById(R.id.video_view);
            return video != null && Shadows.shadowOf(video).getVideoPath() != null;
        }, 5000));
        String path = Shadows.shadowOf((VideoView) ui.root().findViewById(R.id.video_view)).getVideoPath();
        // File.length() returns 0 for a missing file, so this checks that the file exists, is
        // non-empty and lies under the download cache.
        assertTrue(path, path.startsWith(FunPath.PATH_DOWNLOAD_CACHE) && new File(path).length() > 0);
        // Once playback has a path, the tip view must be hidden.
        assertEquals(View.GONE, ui.root().findViewById(R.id.tv_tip).getVisibility());
        System.out.println(file.name + " -> " + path);
    }
}
