/*
 * Starts the app from SplashActivity through AppDriver and prints the screen after each step. On
 * the first start it opens the agreement's first link and comes back, agrees, waits for
 * MainActivity and visits the Mine and Home tabs by their visible text. Two back presses on Home
 * leave the app, and a second start on the same driver shows the splash without the dialog.
 */
package com.zenvira.wlnPublic;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.main.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The program's start (README): App, then SplashActivity as Android starts them, against the
 * stand-in server; prints what is on screen as the app moves on. Run by scripts/start.sh, not by
 * the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * One server for the whole class, held as a class rule.
     */
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private final AppDriver app = new AppDriver();

    /**
     * Unlike AccountLauncher's show, this does not run the looper, so each caller runs the app
     * first.
     */
    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
    }

    @Test
    public void start() {
        app.start(SplashActivity.class);
        app.run(1500);
        show("first start: splash with the agreement dialog");

        Dialog agreement = app.dialog();
        if (agreement != null) {
            TextView tip = agreement.findViewById(R.id.tv_tip);
            // The link is a ClickableSpan inside the tip's text, so its onClick is called directly
            // rather than clicking the view.
            Spanned text = (Spanned) tip.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(tip);
                app.run(1500);
                show("the user agreement link");
                // Back closes the link's screen and returns to the splash, where the dialog is
                // still open to agree.
                app.current().onBackPressed();
                app.run(1500);
            }
            agreement.findViewById(R.id.tv_agree).performClick();
        }
        app.runUntil(() -> app.current() instanceof MainActivity, 5000);
        app.run(2000);
        show("agreed: main");

        // Each tab is found by its text and skipped when withText returns null.
        View mine = AppDriver.withText(app.current().getWindow().getDecorView(), "我的");
        if (mine != null) {
            mine.performClick();
            app.run(1500);
            show("the Mine tab");
        }
        View home = AppDriver.withText(app.current().getWindow().getDecorView(), "首页");
        if (home != null) {
            home.performClick();
            app.run(1500);
            show("the Home tab");
        }

        // The first back only shows a toast; 300 ms keeps the second press well within the 2 s
        // window.
        app.current().onBackPressed();
        app.run(300);
        show("back once on Home: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        app.current().onBackPressed();
        app.run(300);
        show("back again within 2 s: the app leaves");

        // The same driver is reused without a new reset, so the agreement accepted earlier still
        // holds.
        app.start(SplashActivity.class);
        app.run(500);
        show("second start: splash, no dialog");
        app.runUntil(() -> app.current() instanceof MainActivity, 5000);
        app.run(1500);
        show("second start: main");
    }
}
