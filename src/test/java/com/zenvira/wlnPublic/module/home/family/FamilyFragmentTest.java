/*
 * Robolectric tests of the 家庭管理 list and its add and edit form, entered from Home's family picker
 * through FamilyUi. A new user starts with one family, 我的家, with rooms 客厅, 主卧, 次卧 and 厨房. Tests
 * add a second family with FamilyFixture when they need one and read saved rooms and device places
 * back from it. A null room list there means the family does not exist.
 */
package com.zenvira.wlnPublic.module.home.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.family.ui.FamilyDetailFragment;
import com.zenvira.wlnPublic.module.home.family.ui.FamilyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FamilyFixture;
import standin.StandInRule;

/** Families, from Home's picker: adding one with its rooms, the form's rules, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class FamilyFragmentTest {
    private static final String PHONE = "13800000101";

    @Rule
    public final StandInRule server = new StandInRule();

    private final FamilyUi ui = new FamilyUi();

    @Test
    public void addFamilyWithTwoRoomsIsListed() {
        ui.signIn(server, PHONE);
        assertEquals("a new user has one default family", "我的家", ui.familyName());
        ui.openFamilies();
        ui.tap("添加家庭");
        ui.waitFor("卫生间");

        ((EditText) ui.root().findViewById(R.id.et_familyName)).setText("新家");
        // The new-family form starts with default rooms. After 卫生间, 厨房 and 卧室 are deleted, 客厅 is
        // at index 0, so the added blank room is at index 1; it becomes 书房, giving 客厅,书房.
        ui.row("卫生间").findViewById(R.id.ic_delete).performClick();
        ui.row("厨房").findViewById(R.id.ic_delete).performClick();
        ui.row("卧室").findViewById(R.id.ic_delete).performClick();
        ui.tap(R.id.layout_addRoom);
        ui.roomField(1).setText("书房");
        ui.tap(R.id.btn_save);

        // Saving goes back to the family list, where the new family must show.
        assertTrue(ui.app.runUntil(() -> ui.app.fragment() instanceof FamilyFragment, 5000));
        ui.waitFor("新家");
        assertEquals("客厅,书房", FamilyFixture.roomsOf(PHONE, "新家"));
    }

    @Test
    public void blankFamilyOrRoomNameIsNotSaved() {
        ui.signIn(server, PHONE);
        ui.openFamilies();
        ui.tap("添加家庭");
        ui.waitFor("卫生间");

        // Saving with no family name is refused with a toast.
        ui.tap(R.id.btn_save);
        assertEquals("家庭名称不能为空", ui.toast());

        ((EditText) ui.root().findViewById(R.id.et_familyName)).setText("新家");
        // The added room row is left blank. The second toast shows room names are checked too; the
        // form stays open and no 新家 is saved.
        ui.tap(R.id.layout_addRoom);
        ui.app.run(1000);
        ui.tap(R.id.btn_save);
        assertEquals("房间名称不能为空", ui.toast());
        assertTrue(ui.app.fragment() instanceof FamilyDetailFragment);
        assertNull(FamilyFixture.roomsOf(PHONE, "新家"));
    }

    @Test
    public void theLastFamilyIsKept() {
        ui.signIn(server, PHONE);
        ui.openFamilies();
        ui.tap("我的家");
        ui.waitFor("删除家庭");
        ui.tap(R.id.btn_delete);
        ui.waitFor("确定删除该家庭吗？");
        ui.tap(R.id.tv_sure);

        // Deleting the only family fails with a message, and its rooms stay as they were.
        ui.waitFor("至少需要保留一个家庭");
        assertTrue(ui.app.screen().contains("删除失败"));
        assertEquals("客厅,主卧,次卧,厨房", FamilyFixture.roomsOf(PHONE, "我的家"));
    }

    @Test
    public void deletingAFamilyCanMoveItsDevicesToAnother() {
        ui.signIn(server, PHONE);
        FamilyFixture.addFamily(PHONE, "父母家", "客厅");
        String lamp = FamilyFixture.addDevice(PHONE, "父母家", "客厅", "台灯");
        ui.openFamilies();
        ui.tap("父母家");
        ui.waitFor("删除家庭");
        ui.tap(R.id.btn_delete);
        // A family with devices offers 转移设备. Picking 我的家 and saving deletes 父母家 and moves the lamp
        // into 我的家 with no room.
        ui.waitFor("转移设备");
        ui.tap("转移设备");
        ui.waitFor("确定");
        assertFalse("the family being deleted is not offered", ui.app.screen().contains("父母家"));
        ui.tap("我的家");
        ui.tap(R.id.btn_save);

        assertTrue(ui.app.runUntil(() -> ui.app.fragment() instanceof FamilyFragment
                && !ui.app.screen().contains("父母家"), 5000));
        assertNull(FamilyFixture.roomsOf(PHONE, "父母家"));
        assertEquals("我的家/", FamilyFixture.placeOf(lamp));
    }

    @Test
    public void deletingTheShownFamilyTurnsHomeToTheCurrentOne() {
        ui.signIn(server, PHONE);
        FamilyFixture.addFamily(PHONE, "父母家", "客厅");
        // Home is first switched to 父母家, so deleting that family must turn Home back to 我的家.
        ui.openPicker();
        ui.tap("父母家");
        assertTrue(ui.app.runUntil(() -> "父母家".equals(ui.familyName()), 5000));
        ui.openFamilies();
        ui.tap("父母家");
        ui.waitFor("删除家庭");
        ui.tap(R.id.btn_delete);
        ui.waitFor("确定删除该家庭吗？");
        ui.tap(R.id.tv_sure);
        assertTrue(ui.app.runUntil(() -> ui.app.fragment() instanceof FamilyFragment
                && !ui.app.screen().contains("父母家"), 5000));

        ui.backToHome();
        assertTrue(ui.app.runUntil(() -> "我的家".equals(ui.familyName()), 5000));
    }
}
