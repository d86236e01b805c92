/*
 * Drives the Scenes tab through SceneScreens: a timed scene built in the editor, a saved manual
 * scene run and logged, an automatic one switched off, a failed run with an offline device
 * followed by clearing the log, and a saved scene's time slot loaded for editing. Scenes are
 * either built by tapping through the editor or put on the server first with savedScene or
 * Scenes.addScene, always before openScenes starts Main.
 */
package com.zenvira.wlnPublic.module.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Scenes;
import standin.StandInRule;

/** The Scenes tab: add a scene, run a manual one, switch an automatic one, edit a saved one. */
@RunWith(RobolectricTestRunner.class)
public class SceneFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final SceneScreens ui = new SceneScreens();

    /**
     * Device list for signIn: one device of type 1 that is switched on, so a scene task can target
     * it.
     */
    static final String LAMP = "[{\"name\":\"客厅灯\",\"type\":\"1\",\"status\":\"on\"}]";

    @Test
    public void addTimingSceneWithDeviceTaskIsListed() {
        ui.signIn(LAMP);
        ui.openScenes();
        ui.waitFor("暂无场景");
        ui.tap(R.id.btn_add);
        ((EditText) ui.find(R.id.et_name)).setText("晚上关灯");
        ui.tap(R.id.layout_addCondition);
        ui.tap("定时");
        ui.tap(R.id.layout_scheduled_repeat);
        ui.tap("周一");
        ui.tap(R.id.btn_save);
        // The condition row must read repeat timing on Monday before a task is added.
        ui.waitFor("重复定时 周一");
        ui.tap(R.id.layout_addTask);
        ui.tap(R.id.layout_device);
        ui.waitFor("客厅灯");
        // tv_close picks the off action, which reads 关闭 (off) once the task is saved.
        ui.tap(R.id.tv_close);
        ui.tap(R.id.btn_save);
        ui.waitFor("关闭");
        ui.tap(R.id.btn_save);
        // With a timer condition the saved scene is listed under automatic scenes.
        ui.waitFor("自动场景");
        assertTrue(ui.app.screen(), ui.app.screen().contains("晚上关灯"));
    }

    @Test
    public void runningManualSceneSwitchesDeviceOnHomeAndIsLogged() {
        ui.signIn(LAMP);
        ui.savedScene("全部关闭", true, "off");
        ui.openScenes();
        ui.waitFor("全部关闭");
        ui.tap(R.id.btn_hand);

        ui.tap("首页");
        // The lamp starts on and the scene's task is off, so Home must show the off icon; up to
        // 6000 ms are allowed for it to switch.
        assertTrue(ui.app.screen(), ui.app.runUntil(() -> ui.imageOf(R.id.iv_switch) == R.mipmap.icon_device_list_switch_off, 6000));

        ui.tap("场景");
        ui.tap(R.id.iv_log);
        ui.waitFor("执行成功");
        assertTrue(ui.app.screen(), ui.app.screen().contains("全部关闭"));
    }

    @Test
    public void switchingAutomaticSceneOffIsKept() {
        ui.signIn(LAMP);
        ui.savedScene("早上开灯", false, "on");
        ui.openScenes();
        ui.waitFor("早上开灯");
        // press clicks the switch itself rather than a parent row with a listener, so the scene's
        // own toggle flips.
        ui.press(R.id.switch_button);

        ui.tap("早上开灯");
        ui.waitFor("删除场景");
        // Reopening the scene reads its state back, so the switch being off shows the change was
        // kept.
        assertFalse(((UISwitchButton) ui.find(R.id.switch_button)).isOn());
    }

    @Test
    public void runWithOfflineDeviceIsLoggedAsFailedAndLogCanBeCleared() {
        // online:false marks the lamp offline, so running the scene is expected to be logged as
        // failed.
        ui.signIn("[{\"name\":\"客厅灯\",\"type\":\"1\",\"online\":false}]");
        ui.savedScene("离家", true, "off");
        ui.openScenes();
        ui.waitFor("离家");
        ui.tap(R.id.btn_hand);
        ui.tap(R.id.iv_log);
        ui.waitFor("执行失败");

        ui.tap(R.id.btn_clear);
        // Confirms the clear in the dialog that btn_clear opens.
        ui.app.dialog().findViewById(R.id.tv_sure).performClick();
        ui.waitFor("暂无场景日志");
        assertFalse(ui.app.screen(), ui.app.screen().contains("执行失败"));
    }

    @Test
    public void editingSceneShowsItsSavedTimeSlot() {
        ui.signIn(LAMP);
        String lamp = Scenes.firstDevice(SceneScreens.PHONE);
        Scenes.addScene(SceneScreens.PHONE, "{\"name\":\"夜间\",\"multiConditionRelationship\":\"anyOne\","
                + "\"timeType\":\"userDefined\",\"startTime\":\"22:30\",\"endTime\":\"06:15\",\"nextDayFlag\":true,"
                + "\"repeatDays\":\"2,3,4,5,6\",\"smartSceneConditionList\":[{\"conditionType\":\"device\",\"deviceId\":\"" + lamp
                + "\",\"action\":\"on\"}],\"smartSceneTaskList\":[{\"deviceId\":\"" + lamp + "\",\"action\":\"off\"}]}");
        ui.openScenes();
        ui.waitFor("夜间");
        ui.tap("夜间");
        ui.waitFor("删除场景");
        // Repeat days 2,3,4,5,6 show as 周一 to 周五 (Monday to Friday), and nextDayFlag adds 次日 (next
        // day) after the end time.
        assertEquals("周一,周二,周三,周四,周五\n22:30-06:15次日", ((TextView) ui.find(R.id.tv_time)).getText().toString());

        // The time-slot screen opens on the saved start time as well as the end time.
        ui.tap(R.id.layout_time);
        ui.waitFor("开始时间");
        assertEquals("22:30", ((TextView) ui.find(R.id.tv_startTime)).getText().toString());
    }
}
