/*
 * Robolectric tests of a family's room list on FamilyDetailFragment, driven through FamilyUi. The
 * default family holds 客厅, 主卧, 次卧 and 厨房, and FamilyFixture reports the saved rooms and each
 * device's place as family/room.
 */
package com.zenvira.wlnPublic.module.home.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FamilyFixture;
import standin.StandInRule;

/** Editing a family's rooms (家庭管理 → a family): deleting, renaming. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDetailFragmentTest {
    private static final String PHONE = "13800000103";

    @Rule
    public final StandInRule server = new StandInRule();

    private final FamilyUi ui = new FamilyUi();

    @Test
    public void deleteRoomWithItsDeviceAfterConfirming() {
        ui.signIn(server, PHONE);
        String lamp = FamilyFixture.addDevice(PHONE, "我的家", "客厅", "台灯");
        ui.openFamilies();
        ui.tap("我的家");
        ui.waitFor("设备管理");

        // A room that holds a device asks for confirmation before it is deleted.
        ui.row("客厅").findViewById(R.id.ic_delete).performClick();
        ui.waitFor("确定删除该房间吗？");
        ui.tap(R.id.tv_sure);

        ui.waitGone("客厅");
        assertEquals("主卧,次卧,厨房", FamilyFixture.roomsOf(PHONE, "我的家"));
        // The empty part after the slash means the lamp lost its room but kept its family.
        assertEquals("the device stays in the family", "我的家/", FamilyFixture.placeOf(lamp));
    }

    @Test
    public void emptyRoomIsDeletedWithoutAskingAndRenamesAreSaved() {
        ui.signIn(server, PHONE);
        ui.openFamilies();
        ui.tap("我的家");
        ui.waitFor("设备管理");

        // 次卧 holds no device, so it is deleted at once with no dialog.
        ui.row("次卧").findViewById(R.id.ic_delete).performClick();
        ui.waitGone("次卧");
        assertNull("no question for a room without devices", ui.app.dialog());
        assertEquals("客厅,主卧,厨房", FamilyFixture.roomsOf(PHONE, "我的家"));

        // row matches on the et_name field's text, so the new name is typed into the 厨房 row. The
        // save is polled until the fixture shows the change.
        ui.row("厨房").<android.widget.EditText>findViewById(R.id.et_name).setText("餐厅");
        ui.tap(R.id.btn_save);
        assertTrue(ui.app.runUntil(() -> "客厅,主卧,餐厅".equals(FamilyFixture.roomsOf(PHONE, "我的家")), 5000));
    }
}
