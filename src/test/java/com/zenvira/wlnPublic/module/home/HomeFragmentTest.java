package com.zenvira.wlnPublic.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.main.MainActivity;

import com.zenvira.wlnPublic.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;
import standin.StandInServer;

/** Home for a signed-in user: the device list, hiding offline devices, the switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    private View screen() {
        return app.current().getWindow().getDecorView();
    }

    @Test
    public void listShowsTheAccountsDevicesAndHidesOfflineOnes() {
        HomeScreen.signIn("13800000001", HomeScreen.DEVICES);
        app.start(MainActivity.class);

        // Waits until all three rows are attached; the offline 厨房插座 is still listed at this point,
        // with the offline switch picture.
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(screen()).size() == 3, 6000));
        assertEquals(Arrays.asList("客厅开关", "卧室彩光灯", "厨房插座"), HomeScreen.names(screen()));
        assertEquals("off", HomeScreen.switchState(HomeScreen.row(screen(), "客厅开关")));
        assertEquals("offline", HomeScreen.switchState(HomeScreen.row(screen(), "厨房插座")));

        screen().findViewById(R.id.iv_more).performClick();
        // Lets the popup menu open before tapMenu looks for its rows.
        app.run(200);
        HomeScreen.tapMenu("隐藏离线设备");
        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(screen()).size() == 2, 6000));
        assertEquals(Arrays.asList("客厅开关", "卧室彩光灯"), HomeScreen.names(screen()));
    }

    @Test
    public void switchTapTurnsTheDeviceOnAndTheHubUpdatesTheRow() {
        HomeScreen.signIn("13800000002", HomeScreen.DEVICES);
        app.start(MainActivity.class);
        assertTrue(app.runUntil(() -> HomeScreen.row(screen(), "客厅开关") != null && HomeData.sockets("13800000002") == 1, 6000));
        String id = HomeData.deviceIds("13800000002").get(0);
        List<String> opened = new ArrayList<>();
        // Subscribed with the test as its tag; unregister(this) at the end removes it.
        RxBus.getDefault().subscribe(this, "OPEN_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                opened.add(deviceId);
            }
        });

        HomeScreen.row(screen(), "客厅开关").findViewById(R.id.iv_switch).performClick();

        assertTrue(app.runUntil(() -> "on".equals(HomeScreen.switchState(HomeScreen.row(screen(), "客厅开关"))), 6000));
        assertTrue(HomeData.device(id).contains("\"status\":\"on\""));
        assertTrue("the hub told the app", app.runUntil(() -> opened.contains(id), 3000));

        // The device drops off the network by itself: only the hub tells the app.
        StandInServer.setDeviceOnline(id, false);
        assertTrue(app.runUntil(() -> "offline".equals(HomeScreen.switchState(HomeScreen.row(screen(), "客厅开关"))), 6000));
        RxBus.getDefault().unregister(this);
    }
}
