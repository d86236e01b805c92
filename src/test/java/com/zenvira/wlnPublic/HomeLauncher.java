/*
 * Runs one Home walk-through in a Robolectric test: the account signs in with the device list read
 * from stubs/server/devices.json, one switch is toggled on and off, offline devices are hidden
 * from the menu, and the devices are reordered on the sort page. The screen and switches helpers
 * re-read the current decor view on each call, because the activity and rows change between steps.
 * The show helper also prints the open popup's items. Waits check switch states or the current
 * fragment, so each step starts only after the app reacted to the previous one.
 */
package com.zenvira.wlnPublic;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSortFragment;
import com.zenvira.wlnPublic.module.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The walk-through: a signed-in user with devices on Home (stubs/server/devices.json),
 * switches one, hides offline devices, reorders the devices, against the stand-in server and hub.
 * Run with `bash scripts/start.sh HomeLauncher`; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final AppDriver app = new AppDriver();

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
        // popupTexts is printed only when non-empty, that is, only while a popup menu is open.
        String popups = HomeScreen.popupTexts();
        if (!popups.isEmpty()) {
            System.out.println("  menu: " + popups);
        }
    }

    private View screen() {
        return app.current().getWindow().getDecorView();
    }

    /**
     * Builds one line of name=state pairs in Home's order, looking each row up again by name.
     */
    private String switches() {
        StringBuilder sb = new StringBuilder("  switches:");
        for (String name : HomeScreen.names(screen())) {
            sb.append(' ').append(name).append('=').append(HomeScreen.switchState(HomeScreen.row(screen(), name)));
        }
        return sb.toString();
    }

    @Test
    public void walkThrough() throws Exception {
        // The same JSON is handed to signIn, so Home shows exactly the devices in that file.
        String devices = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/devices.json")), "UTF-8");
        HomeScreen.signIn("13900000000", devices);
        app.start(MainActivity.class);
        // More than one name means the list has loaded the account's devices, not just an empty or
        // placeholder row.
        app.runUntil(() -> HomeScreen.names(screen()).size() > 1, 8000);
        app.run(1000);
        show("signed in: Home lists the account's devices");
        System.out.println(switches());

        HomeScreen.row(screen(), "客厅开关").findViewById(R.id.iv_switch).performClick();
        app.runUntil(() -> "on".equals(HomeScreen.switchState(HomeScreen.row(screen(), "客厅开关"))), 5000);
        app.run(500);
        show("tapped the switch of 客厅开关 (the hub pushed its new state)");
        System.out.println(switches());
        app.run(1100);
        HomeScreen.row(screen(), "客厅开关").findViewById(R.id.iv_switch).performClick();
        app.runUntil(() -> "off".equals(HomeScreen.switchState(HomeScreen.row(screen(), "客厅开关"))), 5000);
        show("tapped it again: off");
        System.out.println(switches());

        screen().findViewById(R.id.iv_more).performClick();
        app.run(300);
        show("the menu");
        HomeScreen.tapMenu("隐藏离线设备");
        app.run(1500);
        show("offline devices hidden (the server filtered them)");

        screen().findViewById(R.id.iv_more).performClick();
        app.run(300);
        HomeScreen.tapMenu("设备排序");
        app.runUntil(() -> app.fragment() instanceof DeviceSortFragment, 5000);
        app.run(1000);
        show("device sort");
        RecyclerView list = screen().findViewById(R.id.list);
        // The sort list's first item decoration is taken to be its ItemTouchHelper; its mCallback
        // field is read by reflection because ItemTouchHelper has no getter for it.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // Calls onMove directly from the last position upward: with 5 devices it moves 4 to 3, 3
        // to 2, 2 to 1 and 1 to 0, so the last device ends at the top.
        // findViewHolderForAdapterPosition returns null for rows not laid out, so this relies on
        // every row being on screen.
        int last = list.getAdapter().getItemCount() - 1;
        for (int i = last; i > 0; i--) {
            ((ItemTouchHelper.Callback) callback.get(helper)).onMove(list,
                    list.findViewHolderForAdapterPosition(i), list.findViewHolderForAdapterPosition(i - 1));
            app.run(100);
        }
        show("dragged the last device to the top");
        // The top bar's right text saves the order; refreshing Home afterwards shows the order as
        // loaded again, not as it was left on screen.
        screen().findViewById(R.id.topbar_right_text).performClick();
        app.runUntil(() -> !(app.fragment() instanceof DeviceSortFragment), 5000);
        app.run(500);
        HomeScreen.pullToRefresh(screen());
        app.run(1500);
        show("saved; Home pulled to refresh shows the new order");
    }
}
