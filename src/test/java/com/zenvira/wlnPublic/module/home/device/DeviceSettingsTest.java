/*
 * Exercises the settings rows of the one-channel 客厅开关: the power-on state, permissions for shared
 * accounts, paging of the operation log, and a firmware upgrade. The settings helper opens the
 * device under a given phone and returns only once the settings page shows, so every test starts
 * from DeviceSetActivity. DeviceControl seeds the log history and the latest firmware before the
 * screens load. held() shows what each save wrote.
 */
package com.zenvira.wlnPublic.module.home.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;
import com.zenvira.wlnPublic.module.home.device.adapter.LogListAdapter;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.DeviceControl;
import standin.StandInRule;

/** The settings rows of a one-channel switch: power-on state, permissions,
 * firmware upgrade, the paged log. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Opens the device's detail, then settings, and returns once the 通电状态 row shows; fails if
     * settings never opens.
     */
    private DeviceUi settings(String phone) {
        DeviceUi ui = DeviceUi.open(app, phone, "客厅开关");
        ui.click(R.id.iv_setting2);
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceSetActivity, 5000));
        ui.waitFor("通电状态");
        return ui;
    }

    @Test
    public void powerOnStateIsSavedAndShownInSettings() {
        DeviceUi ui = settings("13800000071");
        // Before any change, the power-on row reads 关闭.
        assertEquals("关闭", ((TextView) ui.root().findViewById(R.id.tv_powerSet)).getText().toString());
        ui.click(R.id.layout_powerSet);
        ui.waitFor("恢复断电前状态");
        // layout_power_stay picks 恢复断电前状态, which is saved as powerOnSet stay.
        ui.click(R.id.layout_power_stay);
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"powerOnSet\":\"stay\""), 6000));
        // After back, the settings row must read the newly chosen state.
        ui.back();
        assertTrue(app.screen(), ui.runUntil(() -> "恢复断电前状态".equals(
                ((TextView) ui.root().findViewById(R.id.tv_powerSet)).getText().toString()), 6000));
        System.out.println(app.screen());
    }

    @Test
    public void permissionsForSharedAccountsAreSaved() {
        DeviceUi ui = settings("13800000072");
        ui.click(R.id.layout_timing_power);
        ui.waitFor("循环定时");
        ui.tapRow("循环定时");
        ui.click(R.id.btn_save);
        // Ticking 循环定时 must store permissions as [2].
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"permissions\":[2]"), 6000));
        // Saving returns to the settings page.
        ui.waitFor("通电状态");
    }

    @Test
    public void operationLogLoadsTheNextPageAtTheEnd() {
        DeviceUi ui = settings("13800000073");
        // Seeds 25 log entries before the log opens; 操作25 shows first.
        DeviceControl.history(ui.deviceId, "25");
        ui.click(R.id.layout_record);
        ui.waitFor("操作25");
        RecyclerView list = ui.root().findViewById(R.id.list);
        // The first page holds 20 of the 25 entries.
        assertEquals(20, entries(list).size());
        // Scrolling to the last row must load the next page, adding the remaining 5.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(app.screen(), ui.runUntil(() -> entries(list).size() == 25, 6000));
        // Entries run from 操作25 downwards, so the 25th entry, at index 24, is 操作1.
        assertEquals("操作1", entries(list).get(24));
    }

    @Test
    public void firmwareIsUpgradedOverTheHub() {
        // The latest firmware is set before settings load, so the version row offers 1.1.0 as the
        // newest.
        DeviceControl.firmware("1.1.0");
        DeviceUi ui = settings("13800000074");
        ui.waitFor("最新版本1.1.0");
        ui.click(R.id.layout_version);
        ui.tap("立即升级");
        assertTrue(ui.held(), ui.runUntil(() -> ui.held().contains("\"fwVersion\":\"1.1.0\""), 6000));
        // The upgrade must also appear in the device log.
        assertTrue(ui.held(), ui.held().contains("固件升级至 1.1.0"));
        // The hub's report of the new version ends the upgrade mark the app kept; the page reloads.
        assertTrue(ui.runUntil(() -> !SPUtils.getInstance().getAll().containsKey(ui.deviceId), 6000));
        // After the reload the current version reads 1.1.0 and the row reports no newer version.
        ui.waitFor("当前版本1.1.0");
        ui.waitFor("已是最新版本");
    }

    /**
     * Flattens the adapter's day groups into operation names in display order; only entries
     * already loaded are counted.
     */
    private static List<String> entries(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (OperateLogInfo day : ((LogListAdapter) list.getAdapter()).getData()) {
            day.getOperateLogDtoList().forEach(e -> texts.add(e.getOperateType()));
        }
        return texts;
    }
}
