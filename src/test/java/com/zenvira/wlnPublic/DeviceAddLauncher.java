/*
 * Walks the add-device flow once in a Robolectric test and prints each screen. Before any screen
 * opens, the test signs in an account with no devices, sets the phone's Wi-Fi with
 * DeviceAddSteps.phone, registers the switch's hotspot with DeviceHotspot and the camera serial
 * with DeviceNetwork, so the later steps can find both. The DeviceAddSteps instance shares the
 * AppDriver, and each tap or type acts on the fragment the previous step opened. The switch must
 * be named and listed on Home before the camera flow starts from the same Home add button.
 */
package com.zenvira.wlnPublic;

import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.models.FunDevType;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.add.DeviceAddSteps;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddInputFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddSucFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceHotspot;
import standin.StandInRule;

/**
 * The walk-through: a new user with no devices adds a switch over the Wi-Fi steps (the
 * phone on Wi-Fi "MyHome", then on the switch's hotspot "FULife_3A7C"; the switch is the UDP
 * stand-in on 127.0.0.1, named by the system property wln.device.ip), then a camera by its serial
 * number, and sees both on Home. Run with `bash scripts/start.sh DeviceAddLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /**
     * Typed into the add-by-number field; it has to match the serial registered with DeviceNetwork
     * in start, or the camera would not be found.
     */
    private static final String CAMERA_SN = "9a3c5e7f1b2d4c6e";

    private final AppDriver app = new AppDriver();
    private final DeviceAddSteps steps = new DeviceAddSteps(app);

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
    }

    @Test
    public void start() {
        HomeScreen.signIn("13800000031", "[]");
        DeviceAddSteps.phone();
        // Registered before openAdd, with the same DEVICE_BSSID that joinWifi uses below, so the
        // hotspot joined in step three leads to this device.
        DeviceHotspot.device(DeviceAddSteps.DEVICE_BSSID, "1", true);
        DeviceNetwork.get().addDevice(CAMERA_SN, FunDevType.EE_DEV_NORMAL_MONITOR);

        steps.openAdd();
        show("Home's add: step one, the phone's Wi-Fi");
        // The home Wi-Fi password that step four hands over; DeviceHotspot.received prints what
        // the device actually got.
        steps.type(R.id.et_pwd, "secret-88");
        steps.tap(R.id.btn_next);
        app.run(1000);
        show("step two: the guide");
        steps.tap(R.id.tv_question);
        app.run(1000);
        show("step two's help: the page text from getPageInfo");
        // Back from the help page returns to step two, so the next btn_next moves on to step
        // three.
        app.current().onBackPressed();
        app.run(500);
        steps.tap(R.id.btn_next);
        show("step three: join the device's hotspot");
        DeviceAddSteps.joinWifi(DeviceAddSteps.HOTSPOT, DeviceAddSteps.DEVICE_BSSID, "192.168.4.2");
        app.run(300);
        steps.tap(R.id.btn_next);
        show("step four: handing the Wi-Fi over");
        steps.deviceGetsWifi();
        System.out.println("== the device got " + DeviceHotspot.received());
        // Allows up to 15 s, the longest wait in the run, for the handover to end on the success
        // fragment.
        app.runUntil(() -> app.fragment() instanceof DeviceAddSucFragment, 15000);
        show("added: name the device");
        steps.type(R.id.et_name, "书房开关");
        steps.tap(R.id.btn_sure);
        app.runUntil(() -> HomeScreen.names(app.current().getWindow().getDecorView()).contains("书房开关"), 8000);
        show("Home lists the switch");

        // Home's add button starts the second flow; tapping the 添加摄像头 text switches step one to
        // the camera entry.
        app.current().getWindow().getDecorView().findViewById(R.id.iv_add).performClick();
        app.run(1000);
        steps.tapText("添加摄像头");
        show("step one's camera entry");
        steps.tap(R.id.btn_next);
        app.runUntil(() -> app.fragment() instanceof DeviceAddInputFragment, 3000);
        steps.type(R.id.et_deviceNumber, CAMERA_SN);
        show("the serial number typed in");
        steps.tap(R.id.btn_save);
        show("confirm");
        // app.dialog() must be the confirm dialog opened by btn_save; tv_sure confirms it and the
        // search for the serial starts.
        app.dialog().findViewById(R.id.tv_sure).performClick();
        app.runUntil(() -> app.fragment() instanceof DeviceAddSucFragment, 5000);
        show("camera found: name it");
        steps.type(R.id.et_name, "门口摄像头");
        steps.tap(R.id.btn_sure);
        app.runUntil(() -> HomeScreen.names(app.current().getWindow().getDecorView()).contains("门口摄像头"), 8000);
        show("Home lists both");
    }
}
