/*
 * Runs the Mine tab's jobs in one Robolectric test through MineSteps, which holds the AppDriver as
 * s.app and the account's phone and password. Every step starts from the page the previous one
 * left, and the back helper plus the counted back presses return to the Mine tab between jobs. The
 * Mine class is read alongside the screens to show what the server holds after the name, portrait
 * and feedback steps. show prints the latest toast when MineSteps.toast returns one.
 */
package com.zenvira.wlnPublic;

import com.zenvira.wlnPublic.module.mine.MineSteps;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Mine;
import standin.StandInRule;

/**
 * The Mine tab's jobs as a new user tries them, against the stand-in server: name,
 * portrait (a picture from the gallery, cropped, uploaded), password, feedback, FAQ, version, cache, log out; prints each step's screen. Run by
 * scripts/start.sh MineLauncher, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLauncher {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final MineSteps s = new MineSteps();

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(s.app.screen());
        // toast() returns null when there is no toast, and the line is skipped then.
        String toast = MineSteps.toast();
        if (toast != null) {
            System.out.println("  toast: " + toast);
        }
    }

    /**
     * One back press followed by a 1 s run, so the previous page is drawn before the next step
     * reads it.
     */
    private void back() {
        s.app.current().onBackPressed();
        s.app.run(1000);
    }

    @Test
    public void start() {
        s.signIn();
        s.openMine();
        s.waitFor("用户1234");
        show("signed in: the Mine tab");

        s.tap("用户1234");
        s.waitFor("退出登录");
        show("personal");
        s.click(R.id.layout_name);
        s.type(R.id.et_name, "小王");
        show("change name");
        s.click(R.id.btn_save);
        s.app.run(1500);
        show("name saved");
        s.pickPortrait("从相册选择", MineSteps.writePicture(), true);
        // The server profile ends in "|null" until a portrait is stored; the wait ends when the
        // uploaded picture is recorded.
        s.app.runUntil(() -> !Mine.profile(MineSteps.PHONE).endsWith("|null"), 5000);
        show("portrait picked in the gallery, cropped and uploaded (server holds " + Mine.pictures() + ")");
        back();
        show("Mine again (server holds " + Mine.profile(MineSteps.PHONE) + ")");

        s.tap("设置");
        s.app.run(1000);
        show("settings");
        s.click(R.id.layout_pwd);
        s.type(R.id.et_pwd, MineSteps.PASSWORD);
        s.type(R.id.et_pwd2, "new12345");
        show("change password");
        s.click(R.id.btn_sure);
        s.app.run(1500);
        show("password changed");

        s.click(R.id.layout_version);
        s.app.run(1500);
        show("app version");
        s.click(R.id.layout_check);
        show("check for a newer version");
        s.click(R.id.layout_history);
        s.app.run(2000);
        show("version history");
        // Two back presses leave the history and the version pages, returning to settings for the
        // cache item.
        back();
        back();

        s.click(R.id.layout_cache);
        show("cache cleared");
        back();

        s.tap("意见反馈");
        s.type(R.id.et_content, "希望增加夜间模式");
        s.click(R.id.btn_submit);
        s.app.run(1500);
        show("feedback sent (server holds " + Mine.feedback() + ")");

        s.tap("常见问题");
        s.app.run(1500);
        show("FAQ");
        s.tap("设备问题");
        s.app.run(1500);
        show("FAQ: a category");
        s.tap("设备离线怎么办？");
        s.app.run(1000);
        show("FAQ: an answer");
        // Three back presses leave the answer, the category and the FAQ list, returning to the
        // Mine tab.
        back();
        back();
        back();

        // The name row now reads 小王, the name saved earlier, so tapping it opens the personal page
        // with the log-out button.
        s.tap("小王");
        s.app.run(1000);
        s.click(R.id.btn_exit);
        show("log out?");
        s.app.dialog().findViewById(R.id.tv_sure).performClick();
        s.app.run(2000);
        // A dialog with tv_agree may appear after logging out; it is tapped only when present, so
        // the run continues either way.
        if (s.app.dialog() != null && s.app.dialog().findViewById(R.id.tv_agree) != null) {
            s.app.dialog().findViewById(R.id.tv_agree).performClick();
        }
        s.app.run(3000);
        show("logged out");
        s.tap("我的");
        show("logged out: Mine");
    }
}
