/*
 * Walks one phone number through every account job against the server held by SERVER, printing
 * each screen through AppDriver while AccountUi types and taps. startAndOpenLogin brings the
 * logged-out app from SplashActivity to LoginActivity, smsCode fetches and enters a code, and
 * freshStart closes the app and signs out between jobs. The single test runs register, password
 * login, SMS login and reset in that order. Each later login relies on the account and password
 * that the earlier steps left on the server, so the steps cannot be reordered or run alone.
 */
package com.zenvira.wlnPublic;

import android.app.Dialog;
import android.view.View;

import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.login.AccountUi;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.main.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The account jobs as a new user tries them from the start: register, then on a fresh
 * start log in with that password, log in with an SMS code, reset the password and log in with
 * the new one. Prints each step's screen. Run with `bash scripts/start.sh AccountLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLauncher {
    /**
     * A class rule, so one server lives through the whole test and keeps the account registered in
     * the first job for the later logins.
     */
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();
    /**
     * Every job uses this number, and smsCode reads the server's code for it.
     */
    private static final String PHONE = "13912345678";

    private final AppDriver app = new AppDriver();
    private final AccountUi ui = new AccountUi(app);

    /**
     * Runs 1200 ms first so replies and toasts land before printing, then resets ShadowToast so
     * the next step prints only its own toast.
     */
    private void show(String step) {
        app.run(1200);
        System.out.println("== " + step);
        System.out.println(app.screen());
        System.out.println("  toast: " + AccountUi.toast());
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Start the program and, logged out, tap a login-requiring entry on Mine. */
    private void startAndOpenLogin(String why) {
        app.start(SplashActivity.class);
        app.run(1000);
        // The agreement dialog shows only while it has not been accepted; otherwise this is null
        // and the step is skipped.
        Dialog agreement = app.dialog();
        if (agreement != null) {
            agreement.findViewById(R.id.tv_agree).performClick();
        }
        // The splash moves on to MainActivity by itself, so this polls for up to 6000 ms instead
        // of tapping anything.
        app.runUntil(() -> app.current() instanceof MainActivity, 6000);
        app.run(1500);
        View mine = AppDriver.withText(app.current().getWindow().getDecorView(), "我的");
        mine.performClick();
        app.run(800);
        // Logged out, this entry leads to LoginActivity, which opens on the SMS code form: the SMS
        // job types a code at once, while the other jobs first tap iv_account for password login.
        ui.tap(R.id.layout_personal);
        app.runUntil(() -> app.current() instanceof LoginActivity, 3000);
        show(why + ": Mine > personal, logged out");
    }

    /** A fresh start: the program closed, the user signed out. */
    private void freshStart() {
        // AppDriver drops the finishing activity during the run, and clearing LoginInfo makes the
        // next start logged out, so Mine leads to login again.
        app.current().finish();
        app.run(500);
        LoginInfo.getInstance().clear();
    }

    private void smsCode(int button) {
        ui.type(R.id.et_phone, PHONE);
        ui.tap(button);
        // Polls the server until it has recorded a code for PHONE, then types that code back into
        // the form.
        app.runUntil(() -> SERVER.smsCode(PHONE) != null, 3000);
        show("code requested (the stand-in prints it as the SMS)");
        ui.type(R.id.et_code, SERVER.smsCode(PHONE));
    }

    @Test
    public void accounts() {
        startAndOpenLogin("first start");
        ui.tap(R.id.iv_account);
        show("password login");
        ui.tap(R.id.tv_register);
        show("register");
        smsCode(R.id.tv_get_code);
        ui.type(R.id.et_pwd, "abc12345");
        // cb is ticked before each register or login button.
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_register);
        app.runUntil(() -> app.current() instanceof MainActivity, 6000);
        show("registered: main, logged in as " + LoginInfo.getInstance().getUserInfo().getTelephone());

        freshStart();
        startAndOpenLogin("fresh start");
        ui.tap(R.id.iv_account);
        ui.type(R.id.et_phone, PHONE);
        ui.type(R.id.et_pwd, "abc12399");
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_login);
        show("a wrong password");
        // The same form stays open after the failed try, so only the password is retyped and cb is
        // not tapped again.
        app.run(2500);
        ui.type(R.id.et_pwd, "abc12345");
        ui.tap(R.id.btn_login);
        app.runUntil(() -> app.current() instanceof MainActivity, 6000);
        show("password login: main, logged in as " + LoginInfo.getInstance().getUserInfo().getTelephone());

        freshStart();
        startAndOpenLogin("fresh start");
        // No iv_account tap here, so this login uses the SMS code form.
        smsCode(R.id.tv_get_code);
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_login);
        app.runUntil(() -> app.current() instanceof MainActivity, 6000);
        show("SMS code login: main, logged in as " + LoginInfo.getInstance().getUserInfo().getTelephone());

        freshStart();
        startAndOpenLogin("fresh start");
        ui.tap(R.id.iv_account);
        ui.tap(R.id.tv_forget);
        show("forgot password");
        smsCode(R.id.tv_get_code);
        ui.tap(R.id.btn_next);
        show("set a new password");
        ui.type(R.id.et_pwd, "xyz98765");
        ui.type(R.id.et_pwd2, "xyz98765");
        ui.tap(R.id.btn_sure);
        // The reset returns to the password form, where the phone is typed again before logging
        // in.
        show("password reset: back on password login");
        ui.type(R.id.et_phone, PHONE);
        ui.type(R.id.et_pwd, "xyz98765");
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_login);
        app.runUntil(() -> app.current() instanceof MainActivity, 6000);
        show("new password login: main, logged in as " + LoginInfo.getInstance().getUserInfo().getTelephone());
    }
}
