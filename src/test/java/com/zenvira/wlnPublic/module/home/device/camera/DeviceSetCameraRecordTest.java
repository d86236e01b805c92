/*
 * Opens 录像设置, checks the starting quality 好 and length 60分钟, then turns the sound switch off,
 * chooses 最好, moves the minute wheel and saves. The device must then hold, in Simplify.Encode's
 * MainFormat, AudioEnable false and Video Quality 6, plus PacketLength 30 in Record. Reopening
 * must show the same choices.
 */
package com.zenvira.wlnPublic.module.home.device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraActivity;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Camera settings → 录像设置: audio, quality and file length saved to the device and read back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetCameraRecordTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    private void openRecord(CameraUi ui) {
        ui.click(R.id.layout_set_record);
        ui.waitFor("录制声音");
        app.run(1000);
    }

    /**
     * Finds the option by its text within the list and casts it, so the text must be on the
     * checkable view. A missing option fails with an exception.
     */
    private CompoundButton quality(CameraUi ui, String name) {
        RecyclerView list = ui.root().findViewById(R.id.list);
        return (CompoundButton) AppDriver.withText(list, name);
    }

    @Test
    public void recordSettingsAreKept() {
        CameraUi ui = CameraUi.open(app, "13800001206");
        assertTrue(app.screen(), app.runUntil(() -> ui.video().startsWith("实时画面"), 8000));
        ui.click(R.id.iv_setting);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetCameraActivity, 5000));
        app.run(1000);
        openRecord(ui);
        assertTrue(app.screen(), quality(ui, "好").isChecked());
        assertTrue(app.screen(), app.screen().contains("60分钟"));

        // One click on switch_button must leave recording sound off, as both the saved AudioEnable
        // and the reopened switch confirm.
        ui.click(R.id.switch_button);
        quality(ui, "最好").performClick();
        ((WheelView<?>) ui.root().findViewById(R.id.wv_minute)).setSelection(25);
        // The wheel selection set above must be saved as a PacketLength of 30.
        ui.click(R.id.btn_save);
        // The save counts as done once the 录制声音 label has left the screen.
        assertTrue(app.screen(), app.runUntil(() -> AppDriver.withText(ui.root(), "录制声音") == null, 5000));
        JsonObject main = ui.device.readConfig("Simplify.Encode").getAsJsonObject("MainFormat");
        assertFalse(main.get("AudioEnable").getAsBoolean());
        // Choosing 最好 saves Quality 6.
        assertEquals(6, main.getAsJsonObject("Video").get("Quality").getAsInt());
        assertEquals(30, ui.device.readConfig("Record").get("PacketLength").getAsInt());

        openRecord(ui);
        System.out.println(app.screen());
        assertFalse(((UISwitchButton) ui.root().findViewById(R.id.switch_button)).isOn());
        assertTrue(app.screen(), quality(ui, "最好").isChecked());
        assertFalse(quality(ui, "好").isChecked());
        assertTrue(app.screen(), app.screen().contains("| 30分钟 |"));
    }
}
