/*
 * Runs one camera walk-through as a single Robolectric test and prints the screen after each step,
 * so a person reads the run rather than asserting on it. The SERVER class rule wraps the whole
 * class. The CameraUi opened first holds both the screen root and the device whose pan, tilt and
 * config are printed. Every step assumes the page the previous step left open, and the app.run or
 * runUntil calls between steps give the app time to react before the screen is read. Moving or
 * dropping a back press therefore sends every later click to the wrong page.
 */
package com.zenvira.wlnPublic;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.funsdk.support.FunPath;
import com.zenvira.wlnPublic.module.home.device.camera.CameraUi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.StandInRule;

/**
 * The walk-through as a new user would try it, against the stand-in server and the camera
 * SDK stand-in: open a camera from Home, see its live view, move it, take a snapshot, switch the stream,
 * change settings (更多设置, 智能报警) and see them kept, list the card's records and play one. Prints each step's
 * screen. Run by `bash scripts/start.sh CameraLauncher`, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final AppDriver app = new AppDriver();
    /**
     * Assigned at the start of walkThrough by CameraUi.open and null before it.
     */
    private CameraUi ui;

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
    }

    /**
     * Builds a single-pointer event at (x, y) with the same down and event time, hands it to the
     * view, then recycles it, because obtain takes events from a shared pool.
     */
    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * listFiles gives null when the photo folder does not exist yet, which counts as zero, so the
     * before and after counts around the snapshot still print.
     */
    private int photos() {
        File[] files = new File(FunPath.PATH_PHOTO).listFiles();
        return files == null ? 0 : files.length;
    }

    @Test
    public void walkThrough() {
        ui = CameraUi.open(app, "13800001299");
        // Adds a record starting one hour before now (3,600,000 ms) so the review list at the end
        // has something to play; it must be added before that list is read.
        ui.device.addRecording(System.currentTimeMillis() - 3_600_000L, 90);
        app.runUntil(() -> ui.video().startsWith("实时画面"), 8000);
        show("camera opened from Home: live view");

        View rocker = ui.root().findViewById(R.id.rockerView);
        // Presses the rocker at its centre, drags to its right edge and holds there for 1.5 s
        // before releasing; the pan and tilt printed afterwards show how far that held push moved
        // the device.
        touch(rocker, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, rocker.getHeight() / 2f);
        touch(rocker, MotionEvent.ACTION_MOVE, rocker.getWidth(), rocker.getHeight() / 2f);
        app.run(1500);
        touch(rocker, MotionEvent.ACTION_UP, rocker.getWidth(), rocker.getHeight() / 2f);
        app.run(300);
        System.out.println("== rocker pushed right for 1.5 s: camera pan " + ui.device.getPan() + ", tilt " + ui.device.getTilt());

        int before = photos();
        ui.click(R.id.iv_shot);
        app.run(1000);
        show("snapshot taken: photos in " + FunPath.PATH_PHOTO + " " + before + " -> " + photos());

        // Opens the stream sheet and picks 标清; the wait ends once the video label names 辅码流,
        // showing the stream really switched.
        ui.click(R.id.tv_stream);
        ui.tap("标清");
        app.runUntil(() -> ui.video().contains("辅码流"), 5000);
        show("stream sheet: 标清 chosen");

        ui.click(R.id.iv_setting);
        app.run(1000);
        ui.click(R.id.layout_set_more);
        ui.waitFor("画面设置");
        app.run(1000);
        ((android.widget.SeekBar) ui.root().findViewById(R.id.seekBar)).setProgress(70);
        ui.click(R.id.switch_button_mirror);
        ui.click(R.id.btn_save);
        app.run(1500);
        ui.click(R.id.layout_set_more);
        ui.waitFor("画面设置");
        app.run(1000);
        show("更多设置 saved (volume 70, mirror on) and opened again");
        app.current().onBackPressed();
        app.run(500);
        ui.click(R.id.layout_set_alarm);
        ui.waitFor("报警开关");
        app.run(1000);
        show("camera settings → 智能报警 (device defaults)");
        // Picks low sensitivity and toggles message push; the Detect.MotionDetect config printed
        // after shows what the device now holds.
        ui.click(R.id.layout_alarm_level_low);
        app.run(1000);
        ui.click(R.id.switch_button_msg);
        app.run(1000);
        System.out.println("== device config now: " + ui.device.readConfig("Detect.MotionDetect"));
        app.current().onBackPressed();
        app.run(500);
        ui.click(R.id.layout_set_alarm);
        ui.waitFor("报警开关");
        app.run(1000);
        // After reopening the page, the low-level mark's visibility and the switch's state show
        // whether both settings were read back from the device.
        View low = ui.root().findViewById(R.id.iv_alarm_level_low);
        View msg = ui.root().findViewById(R.id.switch_button_msg);
        show("智能报警 opened again: sensitivity low marked " + (low.getVisibility() == View.VISIBLE)
                + ", message push on " + ((com.zenvira.wlnPublic.widget.UISwitchButton) msg).isOn());
        // Two back presses leave 智能报警 and the settings page for the live view, where iv_review is.
        app.current().onBackPressed();
        app.run(500);
        app.current().onBackPressed();
        app.run(1000);

        ui.click(R.id.iv_review);
        ui.waitFor("管理");
        app.run(1000);
        show("回放: the card's records of today");
        RecyclerView list = ui.root().findViewById(R.id.list);
        app.run(600);
        // getChildAt(0) is the first laid-out row and is null until the list has drawn, which is
        // why the 600 ms run comes before it.
        list.getChildAt(0).performClick();
        app.run(3000);
        // Arrays.toString prints "null" if the cache folder was never created; together with
        // whether tv_tip is shown, this tells a download from the card apart from a failed
        // playback.
        File[] cache = new File(FunPath.PATH_DOWNLOAD_CACHE).listFiles();
        show("a record playing: downloaded from the card to " + java.util.Arrays.toString(cache)
                + ", failure tip shown " + ui.root().findViewById(R.id.tv_tip).isShown());
    }
}
