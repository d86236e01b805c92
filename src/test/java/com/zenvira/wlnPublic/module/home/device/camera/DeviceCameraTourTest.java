/*
 * Walks a tracking camera's detection settings to the 定位巡航 page and exercises preset 1 end to end.
 * Tapping it must add one entry to the Tour array of the device's Uart.PTZTour config and select
 * the view. btn_start_tour then toggles the device's touring state on and off. A long-press
 * followed by 删除预置点 must empty the array and clear the selection.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lib.funsdk.support.models.FunDevType;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * 侦测设置 → 定位巡航 of a tracking camera: a preset added to the tour, the tour run and stopped,
 * the preset deleted again through the long-press sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCameraTourTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Length of the Tour array in the device's stored Uart.PTZTour config: 1 after the preset is
     * added, 0 after it is deleted.
     */
    private int tourSize(CameraUi ui) {
        return ui.device.readConfig("Uart.PTZTour").getAsJsonArray("Tour").size();
    }

    @Test
    public void presetIsAddedToTheTourRunAndDeleted() {
        CameraUi ui = CameraUi.open(app, "13800001213", FunDevType.EE_DEV_BOUTIQUEROTOT);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        app.run(1000);
        ui.click(R.id.layout_set_detection);
        ui.tap("定位巡航");
        // The preset view is fetched once and reused for the later selection checks, so the same
        // instance must stay in the layout throughout.
        View preset = ui.root().findViewById(R.id.tv_tour_preset1);
        assertTrue(app.screen(), preset.isShown());
        ui.click(R.id.tv_tour_preset1);
        assertTrue(app.screen(), app.runUntil(() -> tourSize(ui) == 1 && preset.isSelected(), 5000));
        System.out.println(app.screen());

        ui.click(R.id.btn_start_tour);
        assertTrue(app.screen(), app.runUntil(() -> ui.device.isTouring(), 5000));
        ui.click(R.id.btn_start_tour);
        assertTrue(app.screen(), app.runUntil(() -> !ui.device.isTouring(), 5000));

        app.run(600);
        // The long-press opens the sheet whose 删除预置点 entry removes the preset from the tour.
        preset.performLongClick();
        ui.tap("删除预置点");
        assertTrue(app.screen(), app.runUntil(() -> tourSize(ui) == 0 && !preset.isSelected(), 5000));
        // Repeated outside the poll so that a failure reports the expected and actual counts
        // instead of a screen dump.
        assertEquals(0, tourSize(ui));
        assertFalse(preset.isSelected());
    }
}
