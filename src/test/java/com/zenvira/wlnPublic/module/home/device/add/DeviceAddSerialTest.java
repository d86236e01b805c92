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

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;

/** Adding a camera by its serial number, offered by the first add step. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddSerialTest {
    private static final String PHONE = "13800000023";

    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();
    private final DeviceAddSteps steps = new DeviceAddSteps(app);

    /** Home's add, the camera entry of step one, its next step: the serial number form. */
    private void openSerialForm() {
        HomeScreen.signIn(PHONE, "[]");
        DeviceAddSteps.phone();
        steps.openAdd();
        steps.tapText("添加摄像头");
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddCameraFragment, 3000));
        steps.tap(R.id.btn_next);
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddInputFragment, 3000));
    }

    @Test
    public void addBySerialNumberListsTheCameraOnHome() {
        DeviceNetwork.get().addDevice("9a3c5e7f1b2d4c6e", FunDevType.EE_DEV_NORMAL_MONITOR);
        openSerialForm();
        steps.type(R.id.et_deviceNumber, "9a3c5e7f1b2d4c6e");
        steps.tap(R.id.btn_save);
        app.dialog().findViewById(R.id.tv_sure).performClick();

        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddSucFragment, 5000));
        steps.type(R.id.et_name, "门口摄像头");
        steps.tap(R.id.btn_sure);
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(app.current().getWindow().getDecorView())
                .contains("门口摄像头"), 8000));
        assertEquals(Collections.singletonList("9a3c5e7f1b2d4c6e"), HomeData.deviceIds(PHONE));
    }

    @Test
    public void unknownSerialNumberStaysOnTheForm() {
        openSerialForm();
        steps.type(R.id.et_deviceNumber, "0000000000000000");
        steps.tap(R.id.btn_save);
        app.dialog().findViewById(R.id.tv_sure).performClick();
        app.run(500);

        assertTrue(app.screen(), app.fragment() instanceof DeviceAddInputFragment);
        assertEquals("设备编号不存在,请重新输入", DeviceAddSteps.lastToast());
        assertTrue(HomeData.deviceIds(PHONE).isEmpty());
    }
}
