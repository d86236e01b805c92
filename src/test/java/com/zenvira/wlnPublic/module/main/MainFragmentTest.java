/*
 * Drives MainActivity through AppDriver, with StandInRule wrapped around each test, and checks its
 * tab bar by tapping tab labels and reading CustomTabSegment's selected index. The first test
 * walks the back presses from the Mine tab down to the activity finishing. The second taps the
 * Scene tab with no user signed in and expects LoginActivity on top while the selection stays on
 * Home. Each test stores FIRST_KEY as false in SPUtils before starting Main.
 */
package com.zenvira.wlnPublic.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;
import com.zenvira.wlnPublic.widget.CustomTabSegment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * Main's tab bar and its back rule: back on another tab returns Home, twice on Home leaves; the
 * Scene tab asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void backReturnsHomeThenLeavesOnTheSecondPress() {
        SPUtils.getInstance().put("FIRST_KEY", false);
        MainActivity main = app.start(MainActivity.class);
        app.run(500);
        CustomTabSegment tabs = main.findViewById(R.id.tabSegment);

        AppDriver.withText(main.getWindow().getDecorView(), "我的").performClick();
        app.run(300);
        // Index 0 is Home, so any larger index means Home was left.
        assertTrue(tabs.getSelectedIndex() > 0);
        main.onBackPressed();
        app.run(300);
        assertEquals(0, tabs.getSelectedIndex());
        assertFalse(main.isFinishing());

        // The first press on Home keeps the activity open; the second press, with no app.run
        // between them, finishes it.
        main.onBackPressed();
        app.run(300);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sceneTabLoggedOutOpensLoginAndMainStaysHome() {
        SPUtils.getInstance().put("FIRST_KEY", false);
        MainActivity main = app.start(MainActivity.class);
        app.run(500);
        CustomTabSegment tabs = main.findViewById(R.id.tabSegment);

        AppDriver.withText(main.getWindow().getDecorView(), "场景").performClick();
        app.run(1500);
        // app.screen() is the failure message, so a wrong screen reports what was showing.
        assertTrue(app.screen(), app.current() instanceof LoginActivity);
        assertTrue(app.dialog() == null || !AppDriver.texts(app.dialog().getWindow().getDecorView()).contains("下线通知"));
        assertEquals(0, tabs.getSelectedIndex());
    }
}
