/*
 * Drives the live view's controls and reads the results off the DeviceNetwork.Device and FunPath's
 * folders. touch builds one MotionEvent at the current uptime and dispatches it straight to a
 * view, so a drag is a down, a move and an up sent in turn. files counts the files in a folder
 * whose names start with the camera's serial. One test checks the rocker's effect on pan and tilt
 * and the stream switch; the other checks that one snapshot and one recording are saved.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lib.funsdk.support.FunPath;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.StandInRule;

/**
 * The live view's controls: the rocker turns the camera, the stream sheet switches to the
 * secondary stream, a snapshot and a recording land in FunPath's folders.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraControlsTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The trailing 0 is metaState; the event is recycled after dispatch to return it to
        // MotionEvent's pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static int files(String dir, String sn) {
        // listFiles returns null when the folder does not exist, which counts as 0 files.
        File[] files = new File(dir).listFiles((d, name) -> name.startsWith(sn));
        return files == null ? 0 : files.length;
    }

    @Test
    public void rockerTurnsTheCameraAndStreamSheetSwitchesStream() {
        CameraUi ui = CameraUi.open(app, "13800001208");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        View rocker = ui.root().findViewById(R.id.rockerView);
        // Down at the centre, then a move to the top centre: a straight upward drag, held for 1 s
        // before release.
        touch(rocker, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, rocker.getHeight() / 2f);
        touch(rocker, MotionEvent.ACTION_MOVE, rocker.getWidth() / 2f, 0);
        app.run(1000);
        touch(rocker, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, 0);
        // The test expects no command running after release (-1), a positive tilt from the upward
        // drag, and no pan because x never changed.
        assertTrue(app.screen(), app.runUntil(() -> ui.device.getPtzCommand() == -1 && ui.device.getTilt() > 0, 3000));
        assertEquals(0, ui.device.getPan());

        ui.click(R.id.tv_stream);
        // Choosing 标清 in the stream sheet must switch the live text to one that mentions 辅码流.
        ui.tap("标清");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().contains("辅码流"), 5000));
        System.out.println(app.screen());
    }

    @Test
    public void snapshotAndRecordingAreSavedInFunPathFolders() {
        CameraUi ui = CameraUi.open(app, "13800001209");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        app.run(1000);
        ui.click(R.id.iv_shot);
        // Exactly one file named with the serial shows the single tap made one snapshot.
        assertTrue(app.screen(), app.runUntil(() -> files(FunPath.PATH_PHOTO, ui.sn) == 1, 3000));
        ui.click(R.id.iv_record);
        // Records for 1.5 s between the two taps, so the second tap stops a running recording.
        app.run(1500);
        ui.click(R.id.iv_record);
        assertTrue(app.screen(), app.runUntil(() -> files(FunPath.PATH_VIDEO, ui.sn) == 1, 3000));
    }
}
