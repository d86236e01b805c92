/*
 * Runs three device screens and a share round trip in one Robolectric test, printing screens and
 * the JSON that ui.held() reads from the cloud. One account owns the devices. A second account is
 * created first, and its user JSON is kept in friend so that, at the end, LoginInfo is refreshed
 * with it and MainActivity is started again to act as that account. Each DeviceUi wraps a device
 * opened from Home, so the back presses between sections must land on Home before fromHome opens
 * the next device. Waits look for screen text or for fields in the held JSON, so a step starts
 * only after the previous change reached the screen or the server.
 */
package com.zenvira.wlnPublic;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.module.home.device.DeviceUi;
import com.zenvira.wlnPublic.module.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The walk-through as a new user: open a four-channel switch and operate it, rename it,
 * add a timer, share it, read its log; open the colour light, change its mode and scene and its
 * power-on state; open the curtain, close it and stop it;
 * change the share's remark; the account it was shared with removes the share from the
 * device's settings and the switch leaves its Home. Prints each step's screen
 * and what the stand-in cloud holds. Run by `bash scripts/start.sh DeviceLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final AppDriver app = new AppDriver();
    private DeviceUi ui;

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
    }

    @Test
    public void start() {
        // Created before the share step types this number in; the returned JSON is reused at the
        // end to switch accounts.
        String friend = standin.HomeData.user("13900000002", "[]");
        ui = DeviceUi.open(app, "13900000001", "书房四路开关");
        show("Home → the four-channel switch");
        ui.click(R.id.iv_channel2);
        // Clicking alone proves nothing; the wait ends only when the channel's image reads "on",
        // that is, when the new state has come back to the screen.
        ui.runUntil(() -> "on".equals(ui.image(R.id.iv_channel2)), 5000);
        show("channel 2 switched: channel 2 is " + ui.image(R.id.iv_channel2));

        // Timer list, then add through the top bar's right text, repeat on Friday, save; waiting
        // for 动作 shows the list now holding the saved row.
        ui.click(R.id.layout_device_time_channel);
        ui.waitFor("添加");
        ui.click(R.id.topbar_right_text);
        ui.waitFor("保存");
        ui.click(R.id.layout_scheduled_repeat);
        ui.tap("周五");
        show("a new timer");
        ui.click(R.id.btn_save);
        ui.runUntil(() -> AppDriver.texts(ui.root()).contains("动作"), 5000);
        show("the timer list");
        ui.back();

        ui.click(R.id.iv_setting2);
        ui.waitFor("设备分享");
        show("settings");
        ui.click(R.id.layout_deviceName);
        ui.waitFor("保存");
        ui.type(R.id.et_name, "书房开关");
        ui.click(R.id.btn_save);
        ui.waitFor("书房开关");
        show("renamed");
        ui.click(R.id.layout_share);
        ui.waitFor("分享给账号");
        ui.click(R.id.layout_account);
        ui.waitFor("分享");
        ui.type(R.id.et_phone, "13900000002");
        ui.click(R.id.btn_share);
        ui.waitFor("13900000002");
        show("shared to 13900000002");
        // Opens the share's detail; the remark set in the dialog has to show on the detail and,
        // after the back press, on the share list too.
        ui.tapRow("13900000002");
        ui.waitFor("取消分享");
        show("the share's detail");
        ui.click(R.id.layout_remark);
        ui.typeInDialog(R.id.et_content, "小李");
        ui.tap("确定");
        ui.waitFor("小李");
        ui.back();
        ui.waitFor("小李");
        show("the share list with the new remark");
        ui.back();
        ui.click(R.id.layout_record);
        // The log entry for channel 2 being turned on is the one made at the start of this test.
        ui.waitFor("通道2 开启");
        show("the operation log");
        // Three back presses leave the log, the settings and the switch, landing on Home, where
        // homeNames should show the new name.
        ui.back();
        ui.back();
        ui.back();
        ui.runUntil(() -> ui.homeNames().contains("书房开关"), 5000);
        show("back on Home");
        System.out.println("== the cloud holds: " + ui.held());

        // Opened from the Home already on screen; the light's page is ready once the 亮度值100% text
        // shows.
        DeviceUi light = DeviceUi.fromHome(app, "13900000001", "卧室彩光灯");
        light.waitFor("亮度值100%");
        show("Home → the colour light");
        light.tapRow("白光");
        light.waitFor("色温");
        show("white light: the hub reports the new mode");
        light.tapRow("情景");
        show("the scene sheet");
        light.tapRow("阅读");
        // Waits on the ltype field of the light's cloud JSON, so the scene is known to have
        // reached the server and not just the screen.
        light.runUntil(() -> light.held().contains("\"ltype\":\"read\""), 5000);
        show("scene 阅读 chosen");
        light.click(R.id.iv_setting_unbind_light);
        light.waitFor("通电状态");
        light.click(R.id.layout_powerSet);
        light.waitFor("恢复断电前状态");
        // 恢复断电前状态 is stored as powerOnSet "stay"; after the back press, the settings page should
        // show the choice it read back.
        light.click(R.id.layout_power_stay);
        light.runUntil(() -> light.held().contains("\"powerOnSet\":\"stay\""), 5000);
        light.back();
        light.waitFor("恢复断电前状态");
        show("light settings: power-on state saved");
        System.out.println("== the cloud holds: " + light.held());
        light.back();
        light.back();

        light.runUntil(() -> light.homeNames().contains("阳台窗帘"), 5000);
        DeviceUi curtain = DeviceUi.fromHome(app, "13900000001", "阳台窗帘");
        curtain.waitFor("50%");
        show("Home → the curtain");
        curtain.click(R.id.iv_device_curtain_close2);
        // Close is checked as setclose 100 and pause as status pause in the curtain's held JSON.
        curtain.runUntil(() -> curtain.held().contains("\"setclose\":100"), 5000);
        show("curtain closing");
        curtain.click(R.id.iv_device_curtain_pause2);
        curtain.runUntil(() -> curtain.held().contains("\"status\":\"pause\""), 5000);
        show("curtain stopped");
        System.out.println("== the cloud holds: " + curtain.held());

        // Switches the signed-in user to the friend account by refreshing LoginInfo with its JSON,
        // then starts MainActivity again so Home loads that account's devices.
        LoginInfo.getInstance().refreshInfo(
                new Gson().fromJson(friend, UserInfo.class));
        app.start(MainActivity.class);
        DeviceUi shared = DeviceUi.fromHome(app, "13900000002", "书房开关");
        show("13900000002 signs in and opens the shared switch");
        shared.click(R.id.iv_setting2);
        shared.waitFor("移除分享");
        show("settings of a shared device");
        shared.click(R.id.btn_delete);
        shared.tap("确定");
        // Both conditions are needed: the name could also drop out of homeNames while a page other
        // than Home is showing.
        shared.runUntil(() -> app.current() instanceof MainActivity
                && !shared.homeNames().contains("书房开关"), 8000);
        show("share removed: Home of 13900000002");
        // Reads the switch's record again through the first DeviceUi, now after the share was
        // removed.
        System.out.println("== the cloud holds: " + ui.held());
    }
}
