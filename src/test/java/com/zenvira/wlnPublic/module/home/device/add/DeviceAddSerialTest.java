/*
 * Drives adding a device by serial number through the UI. openSerialForm signs in with an empty
 * device list, sets up the phone, opens add and moves from the camera entry to the serial input
 * form. add types a serial, accepts the confirmation dialog, names the device on the success step
 * and waits until Home lists that name. Each passing case first puts the serial on DeviceNetwork,
 * then reads HomeData.deviceIds to see what the account holds. The unknown-serial case checks that
 * the form stays open with a toast, and that a corrected serial then adds normally.
 */
package com.zenvira.wlnPublic.module.home.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.models.FunDevType;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddCameraFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddInputFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddSucFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetDoorMoreFragment;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;

/** Adding a camera or a doorbell by its serial number, offered by the first add step. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddSerialTest {
    /**
     * Differs from the numbers the other add tests use, so each class works on its own account.
     */
    private static final String PHONE = "13800000023";

    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();
    private final DeviceAddSteps steps = new DeviceAddSteps(app);

    /** Home's add, the camera entry of step one, its next step: the serial number form. */
    private void openSerialForm() {
        // "[]" starts the account with no devices, so any id found afterwards came from this flow.
        HomeScreen.signIn(PHONE, "[]");
        DeviceAddSteps.phone();
        steps.openAdd();
        steps.tapText("添加摄像头");
        // runUntil returns false on timeout, and app.screen() then becomes the failure message
        // showing where the flow stopped.
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddCameraFragment, 3000));
        steps.tap(R.id.btn_next);
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddInputFragment, 3000));
    }

    @Test
    public void addBySerialNumberListsTheCameraOnHome() {
        // The serial must be on the SDK's network before the form looks it up, or the lookup fails
        // as in the unknown-serial test.
        DeviceNetwork.get().addDevice("9a3c5e7f1b2d4c6e", FunDevType.EE_DEV_NORMAL_MONITOR);
        openSerialForm();
        add("9a3c5e7f1b2d4c6e", "门口摄像头");
        assertEquals(Collections.singletonList("9a3c5e7f1b2d4c6e"), HomeData.deviceIds(PHONE));
    }

    /** Types the serial number, confirms it, and names the camera on the success step. */
    private void add(String sn, String name) {
        steps.type(R.id.et_deviceNumber, sn);
        steps.tap(R.id.btn_save);
        // Saving opens a confirmation dialog; its sure button is clicked directly on the dialog's
        // view before the lookup proceeds.
        app.dialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddSucFragment, 5000));
        steps.type(R.id.et_name, name);
        steps.tap(R.id.btn_sure);
        // Names are read from the current window, so this passes only once Home is back on top and
        // shows the new row.
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(app.current().getWindow().getDecorView())
                .contains(name), 8000));
    }

    @Test
    public void unknownSerialNumberStaysOnTheFormThenTheCorrectedOneIsAdded() {
        openSerialForm();
        // This serial is never added to DeviceNetwork, so the lookup must fail.
        steps.type(R.id.et_deviceNumber, "0000000000000000");
        steps.tap(R.id.btn_save);
        app.dialog().findViewById(R.id.tv_sure).performClick();
        // A fixed run rather than runUntil, because the expected outcome is that nothing moves on.
        app.run(500);

        assertTrue(app.screen(), app.fragment() instanceof DeviceAddInputFragment);
        assertEquals("设备编号不存在,请重新输入", DeviceAddSteps.lastToast());
        // The failed lookup must leave nothing on the account.
        assertTrue(HomeData.deviceIds(PHONE).isEmpty());

        // Registered only now, so the same form that just failed has to succeed on its retry.
        DeviceNetwork.get().addDevice("7e1d3b5a9c2f4e60", FunDevType.EE_DEV_NORMAL_MONITOR);
        app.run(1000); // past the form's double-tap guard
        add("7e1d3b5a9c2f4e60", "客厅摄像头");
        assertEquals(Collections.singletonList("7e1d3b5a9c2f4e60"), HomeData.deviceIds(PHONE));
    }

    @Test
    public void sleepingDoorbellIsAddedAsADoorbell() {
        // Removes any device with this serial kept from an earlier test, so the add starts from a
        // fresh EE_DEV_IDR device.
        DeviceNetwork.get().removeDevice("4b8d2f6a0c1e3a57");
        DeviceNetwork.get().addDevice("4b8d2f6a0c1e3a57", FunDevType.EE_DEV_IDR);
        openSerialForm();
        add("4b8d2f6a0c1e3a57", "门铃");

        // Reaching DeviceSetDoorMoreFragment from settings' more entry is what this test takes to
        // show the device was stored as a doorbell.
        HomeScreen.row(app.current().getWindow().getDecorView(), "门铃").findViewById(R.id.layout_item).performClick();
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceDetailCameraActivity, 5000));
        // Fixed waits let each newly opened screen settle before its button is clicked.
        app.run(1500);
        app.current().findViewById(R.id.iv_setting).performClick();
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetCameraActivity, 5000));
        app.run(1500);
        app.current().findViewById(R.id.layout_set_more).performClick();
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceSetDoorMoreFragment, 5000));
    }
}
