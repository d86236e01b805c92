package com.zenvira.wlnPublic.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.UpdateDialog;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSortFragment;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.util.CheckAppCodeUtils;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HomeData;
import standin.StandInRule;

/** Home's menu: reordering devices; and the app update offered on Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeSortAndUpdateTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    private View screen() {
        return app.current().getWindow().getDecorView();
    }

    /** What a drag of a row onto another row does (ItemTouchHelper asks its callback to move). */
    private static void drag(RecyclerView list, int from, int to) throws ReflectiveOperationException {
        // Assumes the sort list's first item decoration is its ItemTouchHelper; the callback is a
        // private field, read by reflection, and onMove is called as a drag would.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onMove(list,
                list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }

    @Test
    public void savedSortOrderIsTheOrderHomeShows() throws Exception {
        HomeScreen.signIn("13800000004", HomeScreen.DEVICES);
        app.start(MainActivity.class);
        assertTrue(app.runUntil(() -> HomeScreen.names(screen()).size() == 3, 6000));

        screen().findViewById(R.id.iv_more).performClick();
        app.run(200);
        HomeScreen.tapMenu("设备排序");
        assertTrue(app.runUntil(() -> app.fragment() instanceof DeviceSortFragment
                && ((RecyclerView) screen().findViewById(R.id.list)).getChildCount() == 3, 6000));
        assertTrue(app.screen(), app.screen().contains("客厅(客厅开关)"));
        RecyclerView list = screen().findViewById(R.id.list);
        // Starting from Home's order 客厅开关, 卧室彩光灯, 厨房插座: moving 2 to 1 gives 客厅开关, 厨房插座, 卧室彩光灯,
        // then 1 to 0 gives 厨房插座, 客厅开关, 卧室彩光灯, the order asserted at the end.
        drag(list, 2, 1);
        drag(list, 1, 0);
        app.run(200);
        // The top bar's right text saves the order; the wait below ends once the sort fragment is
        // gone.
        screen().findViewById(R.id.topbar_right_text).performClick();
        assertTrue(app.screen(), app.runUntil(() -> !(app.fragment() instanceof DeviceSortFragment), 8000));

        HomeScreen.pullToRefresh(screen());
        assertTrue(app.screen(), app.runUntil(() ->
                HomeScreen.names(screen()).equals(Arrays.asList("厨房插座", "客厅开关", "卧室彩光灯")), 6000));
    }

    @Test
    public void newerReleaseIsOfferedAndDownloadedWithProgress() {
        HomeData.release("1.0.4");
        HomeScreen.signIn("13800000005", "[]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.start(MainActivity.class);
        assertTrue(app.runUntil(() -> app.dialog() != null, 6000));
        Dialog dialog = app.dialog();
        assertEquals("V1.0.4", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        dialog.findViewById(R.id.btn_update).performClick();
        app.run(200);
        // Robolectric only records started services; runStartedService creates and starts the
        // recorded one so the download actually runs.
        assertTrue("the download service was started", HomeScreen.runStartedService());

        View progress = dialog.findViewById(R.id.progress);
        assertTrue(app.runUntil(() -> progress.getVisibility() == View.VISIBLE, 3000));
        assertTrue(app.runUntil(() -> "安装".equals(((TextView) dialog.findViewById(R.id.btn_update)).getText().toString()), 8000));
    }

    @Test
    public void sameVersionAsInstalledOffersNothing() {
        HomeScreen.signIn("13800000006", "[]");
        app.start(MainActivity.class);
        // No release is set here, so no update is expected and no dialog opens.
        app.run(1500);
        assertNull(app.dialog());
    }

    @Test
    public void versionCompareIsByNumberPerPart() {
        // The installed version is BuildConfig's 1.0.3.
        assertEquals(-1, CheckAppCodeUtils.compareVersion("1.0.4"));
        // Parts compare as numbers: 10 > 3 makes 1.0.10 newer, though as text "10" sorts before
        // "3".
        assertEquals(-1, CheckAppCodeUtils.compareVersion("1.0.10"));
        // A leading V is accepted.
        assertEquals(-1, CheckAppCodeUtils.compareVersion("V1.1"));
        assertEquals(0, CheckAppCodeUtils.compareVersion("1.0.3"));
        // A trailing .0 part compares as equal, and so does an empty string.
        assertEquals(0, CheckAppCodeUtils.compareVersion("1.0.3.0"));
        assertEquals(0, CheckAppCodeUtils.compareVersion(""));
        assertEquals(1, CheckAppCodeUtils.compareVersion("1.0.2"));
        // The first part decides here: 0 < 1, whatever the later 99.
        assertEquals(1, CheckAppCodeUtils.compareVersion("0.9.99"));
        // A suffix such as -beta must not make the version count as newer.
        assertFalse(CheckAppCodeUtils.compareVersion("1.0.3-beta") == -1);
    }
}
