/*
 * Robolectric tests of the device list under a family's 设备管理. Each test seeds a lamp with
 * FamilyFixture before opening the screens. It then checks both the screen's 当前位置 line and the
 * place the fixture reports as family/room.
 */
package com.zenvira.wlnPublic.module.home.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FamilyFixture;
import standin.StandInRule;

/** A family's devices (家庭管理 → a family → 设备管理): moved to a room, to another family, out of a room. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDeviceFragmentTest {
    private static final String PHONE = "13800000102";

    @Rule
    public final StandInRule server = new StandInRule();

    private final FamilyUi ui = new FamilyUi();

    /**
     * Opens 家庭管理, then the named family and its device list. It waits for the given text, which
     * callers pass as either a device name or a location line.
     */
    private void openDevices(String family, String device) {
        ui.openFamilies();
        ui.tap(family);
        ui.waitFor("设备管理");
        ui.tap("设备管理");
        ui.waitFor(device);
    }

    @Test
    public void moveDeviceToARoom() {
        ui.signIn(server, PHONE);
        // An empty room name seeds the lamp with no room, which the screen shows as 未分配房间.
        String lamp = FamilyFixture.addDevice(PHONE, "我的家", "", "台灯");
        openDevices("我的家", "台灯");
        assertTrue(ui.app.screen().contains("当前位置:  未分配房间"));

        ui.tap("台灯");
        ui.tap(R.id.btn_move);
        ui.waitFor("主卧");
        ui.tap("主卧");
        ui.tap(R.id.btn_save);

        ui.waitFor("当前位置:  主卧");
        assertEquals("我的家/主卧", FamilyFixture.placeOf(lamp));
    }

    @Test
    public void moveDeviceToAnotherFamilyAndPickItOnHome() {
        ui.signIn(server, PHONE);
        FamilyFixture.addFamily(PHONE, "父母家", "书房");
        String lamp = FamilyFixture.addDevice(PHONE, "我的家", "客厅", "台灯");
        openDevices("我的家", "台灯");

        ui.tap("台灯");
        ui.tap(R.id.btn_move);
        ui.waitFor("主卧");
        // Changing the family and saving brings up that family's rooms, so the second save puts
        // the lamp in 书房 of 父母家.
        ui.tap(R.id.layout_selectFamily);
        ui.waitFor("父母家");
        ui.tap("父母家");
        ui.tap(R.id.btn_save);
        ui.waitFor("书房");
        ui.tap("书房");
        ui.tap(R.id.btn_save);

        // With the lamp moved away, 我的家's device list is empty.
        ui.waitFor("暂无设备");
        assertEquals("父母家/书房", FamilyFixture.placeOf(lamp));

        ui.backToHome();
        // Switching Home to 父母家 through the picker must show the lamp there.
        ui.openPicker();
        ui.tap("父母家");
        assertTrue(ui.app.runUntil(() -> "父母家".equals(ui.familyName())
                && AppDriver.withText(ui.root(), "台灯") != null, 5000));
    }

    @Test
    public void removeFromRoomKeepsDeviceInFamily() {
        ui.signIn(server, PHONE);
        String lamp = FamilyFixture.addDevice(PHONE, "我的家", "客厅", "台灯");
        openDevices("我的家", "当前位置:  客厅");

        ui.tap(R.id.btn_remove);
        // Removing with nothing selected only toasts. layout_chooseAll selects the lamp, and the
        // selection gets a second to apply.
        assertEquals("请选择设备", ui.toast());
        ui.tap(R.id.layout_chooseAll);
        ui.app.run(1000);
        ui.tap(R.id.btn_remove);
        ui.waitFor("确定将设备移出房间？");
        ui.tap(R.id.tv_sure);

        ui.waitFor("当前位置:  未分配房间");
        assertEquals("我的家/", FamilyFixture.placeOf(lamp));
    }
}
