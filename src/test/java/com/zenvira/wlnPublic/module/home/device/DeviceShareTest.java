package com.zenvira.wlnPublic.module.home.device;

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
        String friend = HomeData.user("13800000042", "[]");
        DeviceUi ui = DeviceUi.open(app, "13800000041", "客厅开关");
        ui.click(R.id.iv_setting2);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetActivity, 5000));
        ui.waitFor("设备分享");
        ui.click(R.id.layout_share);
        ui.waitFor("分享给账号");
        ui.click(R.id.layout_account);
        ui.waitFor("分享");
        ui.type(R.id.et_phone, "13800000042");
        ui.type(R.id.et_remark, "小王");
        ui.click(R.id.btn_share);
        ui.waitFor("小王");
        System.out.println(app.screen());
        assertTrue(ui.held(), ui.held().contains("\"shares\":[\"13800000042/小王\"]"));

        LoginInfo.getInstance().refreshInfo(new Gson().fromJson(friend, UserInfo.class));
        MainActivity home = app.start(MainActivity.class);
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(home.getWindow().getDecorView()).contains("客厅开关"), 8000));
    }
}
