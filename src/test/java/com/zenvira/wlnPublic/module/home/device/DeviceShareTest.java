/*
 * Shares 客厅开关 from its settings to another account by phone number, edits the share's remark and
 * ends the share. Each step is checked against the share list the cloud holds, as phone/remark
 * strings. To see the other side, a test signs the friend in by refreshing LoginInfo with the user
 * JSON that HomeData.user returned, then starts MainActivity and reads its device names.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;

/** Sharing a device to another account by phone number. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void sharedDeviceShowsOnTheOtherAccountsHome() {
        // The friend's account is made first, with no devices, and its user JSON is kept for the
        // sign-in later on.
        String friend = HomeData.user("13800000042", "[]");
        DeviceUi ui = DeviceUi.open(app, "13800000041", "客厅开关");
        ui.click(R.id.iv_setting2);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetActivity, 5000));
        ui.waitFor("设备分享");
        ui.click(R.id.layout_share);
        ui.waitFor("分享给账号");
        ui.click(R.id.layout_account);
        ui.waitFor("分享");
        // The friend's phone and remark are typed in; after sharing, the list shows the remark.
        ui.type(R.id.et_phone, "13800000042");
        ui.type(R.id.et_remark, "小王");
        ui.click(R.id.btn_share);
        ui.waitFor("小王");
        System.out.println(app.screen());
        // The share is held as phone/remark.
        assertTrue(ui.held(), ui.held().contains("\"shares\":[\"13800000042/小王\"]"));

        // Switches the signed-in user to the friend without going through a sign-in screen.
        LoginInfo.getInstance().refreshInfo(new Gson().fromJson(friend, UserInfo.class));
        MainActivity home = app.start(MainActivity.class);
        // The shared device must appear on the friend's Home.
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(home.getWindow().getDecorView()).contains("客厅开关"), 8000));
    }

    @Test
    public void changedRemarkShowsInDetailAndList() {
        HomeData.user("13800000044", "[]");
        DeviceUi ui = DeviceUi.open(app, "13800000043", "客厅开关");
        // shareTo ends on the share list; tapping the friend's row opens that share's details.
        ui.shareTo("13800000044", "小王");
        ui.tapRow("13800000044");
        ui.waitFor("备注");
        ui.waitFor("小王");
        // The remark is edited in a dialog, and 确定 saves it.
        ui.click(R.id.layout_remark);
        ui.typeInDialog(R.id.et_content, "老王");
        ui.tap("确定");
        ui.waitFor("老王");
        System.out.println(app.screen());
        ui.back();
        // Back on the share list, the new remark must show.
        ui.waitFor("已分享的用户");
        ui.waitFor("老王");
        // The held remark is replaced rather than a second share added.
        assertTrue(ui.held(), ui.held().contains("\"shares\":[\"13800000044/老王\"]"));
    }

    @Test
    public void endedShareLeavesTheOtherAccountsHome() {
        // The friend has a device of its own, 厨房开关, so their Home still shows a row after the
        // share ends.
        String friend = HomeData.user("13800000046", "[{\"name\":\"厨房开关\",\"type\":\"1\",\"room\":\"厨房\"}]");
        DeviceUi ui = DeviceUi.open(app, "13800000045", "客厅开关");
        // With an empty remark, the share list shows the phone.
        ui.shareTo("13800000046", "");
        ui.tapRow("13800000046");
        ui.waitFor("取消分享");
        ui.click(R.id.btn_cancel);
        ui.tap("确定");
        // The list is empty once the share is cancelled.
        ui.waitFor("暂无分享记录");
        System.out.println(app.screen());
        assertTrue(ui.held(), ui.held().contains("\"shares\":[]"));

        LoginInfo.getInstance().refreshInfo(new Gson().fromJson(friend, UserInfo.class));
        MainActivity home = app.start(MainActivity.class);
        // Waiting on the friend's own device proves Home has loaded, which makes the absence
        // checked next meaningful.
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(home.getWindow().getDecorView()).contains("厨房开关"), 8000));
        assertFalse(app.screen(), HomeScreen.names(home.getWindow().getDecorView()).contains("客厅开关"));
    }
}
