/*
 * Walks family and room management in one Robolectric test through FamilyUi, whose ui.app is the
 * driver behind every wait. After sign-in, a lamp is put on the server into 我的家 so the move step
 * has a device to move. The new family 新家 has to be saved before the move, because the move picks
 * it as the target. FamilyFixture.placeOf asks the server where the lamp ended up once the screen
 * shows the old family empty.
 */
package com.zenvira.wlnPublic;

import android.widget.EditText;

import com.zenvira.wlnPublic.module.home.family.FamilyUi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FamilyFixture;
import standin.StandInRule;

/**
 * Families and rooms as a new user tries them from Home: create a family with rooms,
 * move a device into it, pick it on Home and see its devices; prints each step's screen. Run by
 * scripts/start.sh FamilyLauncher, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyLauncher {
    private static final String PHONE = "13800000109";

    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final FamilyUi ui = new FamilyUi();

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(ui.app.screen());
    }

    @Test
    public void walk() {
        ui.signIn(SERVER, PHONE);
        show("signed in: Home shows the family name " + ui.familyName());
        // The returned string is passed to placeOf later to read where the server keeps the lamp.
        String lamp = FamilyFixture.addDevice(PHONE, "我的家", "", "台灯");

        ui.openPicker();
        show("tap the family name: the family picker");
        ui.tap("家庭管理");
        ui.waitFor("添加家庭");
        show("家庭管理: the families");

        ui.tap("添加家庭");
        ui.waitFor("卫生间");
        ((EditText) ui.root().findViewById(R.id.et_familyName)).setText("新家");
        // Deleting 卫生间 and 厨房 leaves two rooms, so the added room's field sits at index 2 and
        // roomField(2) finds it.
        ui.row("卫生间").findViewById(R.id.ic_delete).performClick();
        ui.row("厨房").findViewById(R.id.ic_delete).performClick();
        ui.app.run(300);
        ui.tap(R.id.layout_addRoom);
        ui.roomField(2).setText("书房");
        ui.app.run(300);
        show("添加家庭: name and rooms (客厅, 卧室, new 书房)");
        ui.tap(R.id.btn_save);
        ui.waitFor("新家");
        show("saved: the families");

        ui.tap("我的家");
        ui.waitFor("设备管理");
        ui.tap("设备管理");
        ui.waitFor("台灯");
        ui.tap("台灯");
        show("设备管理 of 我的家: 台灯 selected");
        ui.tap(R.id.btn_move);
        ui.waitFor("主卧");
        ui.tap(R.id.layout_selectFamily);
        ui.waitFor("新家");
        ui.tap("新家");
        ui.tap(R.id.btn_save);
        // Once 新家 is the chosen family, its rooms are listed, including 书房, which was created
        // above.
        ui.waitFor("书房");
        ui.tap("书房");
        show("移动到: family 新家, room 书房");
        ui.tap(R.id.btn_save);
        ui.waitFor("暂无设备");
        show("moved: 我的家 has no devices; the server keeps 台灯 in " + FamilyFixture.placeOf(lamp));

        ui.backToHome();
        show("back on Home");
        ui.openPicker();
        ui.tap("新家");
        // Home's family name is only read back; the wait ends when it changes to the picked
        // family.
        ui.app.runUntil(() -> "新家".equals(ui.familyName()), 5000);
        ui.app.run(1000);
        show("picked 新家 on Home: its devices");
    }
}
