/*
 * Opens 更多设置 twice around a save and checks that the edits show again on reopening. For an
 * ordinary camera, volume goes from 50 to 70 and the mirror switch from off to on. For an
 * EE_DEV_BOUTIQUEROTOT camera, the speed goes from 正常 to 快, which must also set FunSupport's
 * control speed to 6. openMore clicks the row, waits for 画面设置 and runs the app.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevType;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraActivity;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Camera settings → 更多设置: the speaker volume kept by the cloud, the picture mirror by the device;
 * a tracking camera's turning speed kept by the cloud and used for pan/tilt. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetCameraMoreTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    private void openMore(CameraUi ui) {
        ui.click(R.id.layout_set_more);
        ui.waitFor("画面设置");
        app.run(1000);
    }

    @Test
    public void volumeAndMirrorAreKept() {
        CameraUi ui = CameraUi.open(app, "13800001207");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetCameraActivity, 5000));
        app.run(1000);
        openMore(ui);
        SeekBar volume = ui.root().findViewById(R.id.seekBar);
        // Starting values for this account: volume 50, mirror off.
        assertEquals(50, volume.getProgress());
        assertFalse(((UISwitchButton) ui.root().findViewById(R.id.switch_button_mirror)).isOn());

        // The bar is moved programmatically. The save button below then carries both the volume
        // and the mirror change.
        volume.setProgress(70);
        ui.click(R.id.switch_button_mirror);
        ui.click(R.id.btn_save);
        // The save is taken as finished once the 画面设置 label is gone from the screen.
        assertTrue(app.screen(), app.runUntil(() -> AppDriver.withText(ui.root(), "画面设置") == null, 5000));
        System.out.println(ui.device.readConfig("Camera.Param"));
        app.run(1000);

        openMore(ui);
        System.out.println(app.screen());
        assertEquals(70, ((SeekBar) ui.root().findViewById(R.id.seekBar)).getProgress());
        assertTrue(((UISwitchButton) ui.root().findViewById(R.id.switch_button_mirror)).isOn());
    }

    @Test
    public void trackingCameraTurningSpeedIsKept() {
        CameraUi ui = CameraUi.open(app, "13800001217", FunDevType.EE_DEV_BOUTIQUEROTOT);
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        app.run(1000);
        openMore(ui);
        assertTrue(app.screen(), speed(ui, "正常").isChecked());
        speed(ui, "快").performClick();
        ui.click(R.id.btn_save);
        assertTrue(app.screen(), app.runUntil(() -> AppDriver.withText(ui.root(), "画面设置") == null, 5000));
        // After the save, the shared FunSupport instance reports control speed 6 for 快.
        assertEquals(6, FunSupport.getInstance().getControlSpeed());
        app.run(1000);

        openMore(ui);
        // Checked on a fresh opening, so the choice is read back rather than kept from the old
        // view.
        assertTrue(app.screen(), speed(ui, "快").isChecked());
        assertFalse(speed(ui, "正常").isChecked());
    }

    /**
     * Scrolls to position 2 for 快 and to 0 otherwise, since a RecyclerView has views only for
     * laid-out positions. The found view is cast to CompoundButton, so the option's text must sit
     * on the checkable view itself.
     */
    private CompoundButton speed(CameraUi ui, String name) {
        RecyclerView list = ui.root().findViewById(R.id.list);
        list.scrollToPosition("快".equals(name) ? 2 : 0);
        app.run(200);
        return (CompoundButton) AppDriver.withText(list, name);
    }
}
