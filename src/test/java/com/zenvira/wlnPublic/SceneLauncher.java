package com.zenvira.wlnPublic;

import android.widget.EditText;

import com.tencent.map.geolocation.StandInLocation;
import com.zenvira.wlnPublic.module.scene.SceneScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The walk-through as a new user would try it, against the stand-in server: open Scenes,
 * add a manual scene that turns a device off, run it, see the device off on Home and the run in
 * the log, add a sunset scene for a chosen city. Prints each step's screen. Run by
 * `bash scripts/start.sh SceneLauncher`, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final SceneScreens ui = new SceneScreens();

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(ui.app.screen());
    }

    @Test
    public void walkThrough() {
        System.setProperty(StandInLocation.SETTING, "24.4798,118.0894,厦门市,350203");
        ui.signIn("[{\"name\":\"客厅灯\",\"type\":\"1\",\"status\":\"on\"}]");
        ui.openScenes();
        ui.waitFor("暂无场景");
        show("Scenes tab, no scene yet");

        ui.tap(R.id.btn_add);
        ((EditText) ui.find(R.id.et_name)).setText("一键关灯");
        ui.tap(R.id.layout_addCondition);
        show("condition picker");
        ui.tap("点击执行");
        ui.tap(R.id.layout_addTask);
        ui.tap(R.id.layout_device);
        ui.waitFor("客厅灯");
        ui.tap(R.id.tv_close);
        ui.tap(R.id.btn_save);
        ui.waitFor("关闭");
        show("manual scene: run by tap, turns the lamp off");
        ui.tap(R.id.btn_save);
        ui.waitFor("手动场景");
        show("Scenes tab with the new scene");

        ui.tap(R.id.btn_hand);
        ui.tap("首页");
        ui.app.runUntil(() -> ui.imageOf(R.id.iv_switch) == R.mipmap.icon_device_list_switch_off, 6000);
        show("Home after running the scene (lamp switch icon: "
                + (ui.imageOf(R.id.iv_switch) == R.mipmap.icon_device_list_switch_off ? "off" : "on") + ")");

        ui.tap("场景");
        ui.tap(R.id.iv_log);
        ui.waitFor("执行成功");
        show("scene log");
        ui.app.current().onBackPressed();
        ui.app.run(500);

        ui.tap(R.id.iv_add);
        ((EditText) ui.find(R.id.et_name)).setText("日落开灯");
        ui.tap(R.id.layout_addCondition);
        ui.tap("日出日落");
        ui.waitFor("城市 | 厦门");
        show("sunrise/sunset: the device location fills the city");
        ui.tap(R.id.layout_city);
        ui.waitFor("成都");
        show("city picker");
        ui.tap("深圳");
        ui.tap(R.id.layout_sunset);
        ui.tap(R.id.btn_save);
        ui.tap(R.id.layout_addTask);
        ui.tap(R.id.layout_device);
        ui.waitFor("客厅灯");
        ui.tap(R.id.tv_open);
        ui.tap(R.id.btn_save);
        ui.waitFor("打开");
        show("sunset scene for 深圳");
        ui.tap(R.id.btn_save);
        ui.waitFor("自动场景");
        show("Scenes tab with both scenes");
        System.clearProperty(StandInLocation.SETTING);
    }
}
