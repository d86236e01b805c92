package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushService;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;
import com.zenvira.wlnPublic.module.main.MainFragment;
import com.zenvira.wlnPublic.module.mine.ui.PersonalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HomeData;
import standin.Mine;
import standin.StandInRule;

/** The Mine tab: the user's name, the profile screen that changes it, log out, logged-out rows. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    private void openPersonal() {
        s.signIn();
        s.openMine();
        assertTrue(s.app.screen(), s.waitFor("用户1234"));
        // tap climbs from the name's text to the first ancestor with a click listener, so the
        // whole row is what gets tapped.
        s.tap("用户1234");
        assertTrue(s.app.screen(), s.waitFor("退出登录"));
    }

    @Test
    public void nameChangedOnPersonalIsShownOnMine() {
        openPersonal();
        s.click(R.id.layout_name);
        s.type(R.id.et_name, "小王");
        s.click(R.id.btn_save);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof PersonalFragment, 5000));
        assertTrue(s.app.screen(), s.shows("小王"));

        s.app.current().onBackPressed();
        // Back leaves Personal; once its log-out button no longer shows, Mine is on screen again.
        assertTrue(s.app.runUntil(() -> s.shows("小王") && !s.shows("退出登录"), 5000));
        assertEquals("小王|null", Mine.profile(MineSteps.PHONE));
    }

    @Test
    public void logOutReturnsToLoggedOutHome() {
        openPersonal();
        assertTrue(s.app.runUntil(() -> HomeData.sockets(MineSteps.PHONE) == 1, 3000));
        s.click(R.id.btn_exit);
        assertTrue(s.app.screen(), s.shows("确定退出登录吗？"));
        s.app.dialog().findViewById(R.id.tv_sure).performClick();
        // Checked right after the confirm tap with no app.run, so the login must be cleared within
        // the click itself.
        assertFalse(LoginInfo.getInstance().isLogin());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(DevicePushService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(s.app.runUntil(() -> HomeData.sockets(MineSteps.PHONE) == 0, 3000));
        // Splash again; its agreement shows because this run started at Main.
        s.app.runUntil(() -> s.app.dialog() != null && s.app.dialog().findViewById(R.id.tv_agree) != null, 3000);
        // The wait above ignores its result; the agreement is accepted only if it appeared within
        // 3000 ms.
        if (s.app.dialog() != null && s.app.dialog().findViewById(R.id.tv_agree) != null) {
            s.app.dialog().findViewById(R.id.tv_agree).performClick();
        }

        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof MainFragment, 6000));
        s.app.run(500);
        assertFalse(LoginInfo.getInstance().isLogin());
        assertTrue(s.app.screen(), s.shows("首页"));
        s.tap("我的");
        assertTrue(s.app.screen(), s.shows("点击登录") && !s.shows("用户1234"));
    }

    @Test
    public void loggedOutMineAsksForLoginAndDialsService() {
        // There is no signIn here, so Mine opens logged out.
        s.openMine();
        assertTrue(s.app.screen(), s.shows("点击登录"));

        s.tap("点击登录");
        assertTrue(s.app.screen(), s.app.current() instanceof LoginActivity);
        s.app.current().finish();
        s.app.run(300);

        // The dialer is not an activity of the app: read the intent before the driver follows it.
        android.app.Activity main = s.app.current();
        main.findViewById(R.id.layout_service).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100000", dial.getDataString());
    }
}
