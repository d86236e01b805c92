/*
 * Checks that a snapshot taken in the live view reaches the local album and opens in the preview.
 * The test waits for live video, takes a shot, then goes through settings, the store list and the
 * 图片 tab. It climbs from a row's time label to the item view and clicks it, expecting
 * ImagePreviewActivity.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.main.ImagePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** A snapshot from the live view shows in settings → 相册 (the local album) and opens in the preview. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraAlbumTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void snapshotIsListedInTheAlbumAndPreviewed() {
        CameraUi ui = CameraUi.open(app, "13800001216");
        // The live text must start with 实时画面 before shooting, so the snapshot has a frame to
        // capture.
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        app.run(1000);
        ui.click(R.id.iv_shot);
        app.run(1000);
        ui.click(R.id.iv_setting);
        app.run(1000);
        ui.click(R.id.layout_store_list);
        ui.waitFor("图片");
        ui.tap("图片");
        // The time label appears only once the album lists at least one picture.
        assertTrue(app.screen(), app.runUntil(() -> ui.root().findViewById(R.id.tv_time) != null
                && ui.root().findViewById(R.id.tv_time).isShown(), 3000));
        System.out.println(app.screen());
        View row = ui.root().findViewById(R.id.tv_time);
        // Climbs from the time label to the RecyclerView's direct child, the whole row view that
        // gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Waits past the double-tap guard, as CameraUi.click does before each tap.
        app.run(600);
        row.performClick();
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof ImagePreviewActivity, 3000));
    }
}
