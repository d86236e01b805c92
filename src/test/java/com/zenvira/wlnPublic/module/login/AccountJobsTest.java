/*
 * Robolectric tests of LoginActivity's account flows, driven through AccountUi: SMS-code login,
 * registering, password login, resetting a forgotten password, WeChat login with phone binding,
 * and the local input checks. Codes are read from the server rule once a send has been requested.
 * Signing out between rounds means finishing the current activity and clearing LoginInfo, which
 * @After also clears so each test ends signed out. Two flows wait out a 3 s window on userLogin
 * before logging in again.
 */
package com.zenvira.wlnPublic.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.login.ui.AccountLoginFragment;
import com.zenvira.wlnPublic.module.login.ui.BindPhoneFragment;
import com.zenvira.wlnPublic.module.login.ui.ForgetPwdFragment;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;
import com.zenvira.wlnPublic.module.login.ui.LoginFragment;
import com.zenvira.wlnPublic.module.login.ui.RegisterFragment;
import com.zenvira.wlnPublic.module.login.ui.ResetPwdFragment;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.main.MainFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The account jobs as a user does them on LoginActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13800001234";

    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();
    /**
     * AccountUi drives the same AppDriver, so the test and the helper see one current activity.
     */
    private final AccountUi ui = new AccountUi(app);

    @After
    public void logOut() {
        LoginInfo.getInstance().clear();
    }

    private void openLogin() {
        // Starts LoginActivity and runs 0.8 s so its first fragment shows.
        app.start(LoginActivity.class);
        app.run(800);
    }

    private void openPasswordLogin() {
        openLogin();
        // From the SMS login page, iv_account switches to password login; the fragment is checked
        // right after the tap.
        ui.tap(R.id.iv_account);
        assertTrue(app.fragment() instanceof AccountLoginFragment);
    }

    private void getCode(int button) {
        // Types the fixed phone and taps the given send button. It then waits up to 3 s for the
        // server to hold a code for that phone, and 0.3 s more for the page to update.
        ui.type(R.id.et_phone, PHONE);
        ui.tap(button);
        assertTrue(app.runUntil(() -> server.smsCode(PHONE) != null, 3000));
        app.run(300);
    }

    private void passwordLogin(String password) {
        // Fills phone and password, taps R.id.cb, then login; the caller checks the result.
        ui.type(R.id.et_phone, PHONE);
        ui.type(R.id.et_pwd, password);
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_login);
    }

    private void assertLoggedIn() {
        // Signed in means MainActivity is current, LoginInfo holds this phone, and the token is
        // not empty.
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof MainActivity, 5000));
        assertEquals(PHONE, LoginInfo.getInstance().getUserInfo().getTelephone());
        assertFalse(LoginInfo.getInstance().getToken().isEmpty());
    }

    @Test
    public void registerThenLogInWithThatPassword() {
        openPasswordLogin();
        ui.tap(R.id.tv_register);
        assertTrue(app.fragment() instanceof RegisterFragment);
        getCode(R.id.tv_get_code);
        // After a send, the get-code button counts down, so the screen shows text ending in
        // s)重新获取.
        assertTrue("countdown", app.screen().contains("s)重新获取"));
        ui.type(R.id.et_code, server.smsCode(PHONE));
        ui.type(R.id.et_pwd, "abc12345");
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_register);
        assertLoggedIn();

        // Finishing Main and clearing LoginInfo signs out, so the second login must work with the
        // password set at registration.
        app.current().finish();
        LoginInfo.getInstance().clear();
        openPasswordLogin();
        passwordLogin("abc12345");
        assertLoggedIn();
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeThenLogsIn() {
        openLogin();
        getCode(R.id.tv_get_code);
        String code = server.smsCode(PHONE);
        // The typed code always differs from the real one: 1111 if the real code is 0000, else
        // 0000.
        ui.type(R.id.et_code, code.equals("0000") ? "1111" : "0000");
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_login);
        assertTrue(app.runUntil(() -> "验证码错误".equals(AccountUi.toast()), 3000));
        // A refused code leaves the user on LoginFragment.
        assertTrue(app.fragment() instanceof LoginFragment);

        ui.type(R.id.et_code, code);
        app.run(3000); // userLogin keeps one request per 3 s
        ui.tap(R.id.btn_login);
        assertLoggedIn();
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        // an account with a password, made through the register screen
        openPasswordLogin();
        ui.tap(R.id.tv_register);
        getCode(R.id.tv_get_code);
        ui.type(R.id.et_code, server.smsCode(PHONE));
        ui.type(R.id.et_pwd, "abc12345");
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_register);
        assertLoggedIn();
        app.current().finish();
        LoginInfo.getInstance().clear();

        openPasswordLogin();
        // A password other than the registered abc12345 is refused.
        passwordLogin("xyz98765");
        assertTrue(app.runUntil(() -> "密码错误".equals(AccountUi.toast()), 3000));

        ui.tap(R.id.tv_forget);
        assertTrue(app.fragment() instanceof ForgetPwdFragment);
        getCode(R.id.tv_get_code);
        ui.type(R.id.et_code, server.smsCode(PHONE));
        // A right code moves on to ResetPwdFragment.
        ui.tap(R.id.btn_next);
        assertTrue(app.fragment() instanceof ResetPwdFragment);
        ui.type(R.id.et_pwd, "xyz98765");
        ui.type(R.id.et_pwd2, "xyz98765");
        ui.tap(R.id.btn_sure);
        assertTrue(app.runUntil(() -> app.fragment() instanceof AccountLoginFragment, 3000));
        assertEquals("密码设置成功", AccountUi.toast());

        app.run(2500); // the earlier userLogin stream's 3 s window
        // Login is tapped without retyping, so it relies on the fields still holding the phone and
        // xyz98765 typed before the reset.
        ui.tap(R.id.btn_login);
        assertLoggedIn();
    }

    @Test
    public void weChatLoginBindsAPhone() {
        openLogin();
        ui.tap(R.id.cb);
        ui.tap(R.id.iv_wx);
        // Without the WeChat client the tap only toasts; weChatAuthorises then supplies an
        // authorised answer with code wx-code-1.
        assertEquals("您还未安装微信客户端", AccountUi.toast());

        ui.weChatAuthorises("wx-code-1");
        // A WeChat account without a phone is sent to BindPhoneFragment.
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof BindPhoneFragment, 5000));
        getCode(R.id.tv_get_code);
        ui.type(R.id.et_code, server.smsCode(PHONE));
        ui.tap(R.id.btn_sure);
        assertLoggedIn();
        // Binding stores the WeChat open id on the signed-in user.
        assertNotNull(LoginInfo.getInstance().getUserInfo().getAppWxOpenId());

        // the same WeChat account later signs in straight away
        app.current().finish();
        LoginInfo.getInstance().clear();
        openLogin();
        ui.weChatAuthorises("wx-code-1");
        assertLoggedIn();

        // after a cancelled round, one authorised round signs in once: password and register screens
        app.current().finish();
        LoginInfo.getInstance().clear();
        openPasswordLogin();
        // The cancelled-then-authorised round runs from the password screen and then from the
        // register screen.
        weChatSignsInOnceAfterACancelledRound();
        openPasswordLogin();
        ui.tap(R.id.tv_register);
        weChatSignsInOnceAfterACancelledRound();
    }

    /** WeChat answers "cancelled", then authorises: Main is started once (none is left under it). */
    private void weChatSignsInOnceAfterACancelledRound() {
        // ERR_USER_CANCEL with no code must only toast, leaving the login open for the next,
        // authorised answer.
        ui.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        app.run(500);
        assertEquals("已取消", AccountUi.toast());
        ui.weChatAuthorises("wx-code-1");
        assertLoggedIn();
        app.current().finish();
        assertNull(app.screen(), app.current());
        LoginInfo.getInstance().clear();
    }

    private String text(int id) {
        // Resolves a string resource through the current activity, so toasts are compared with the
        // app's own texts.
        return app.current().getString(id);
    }

    @Test
    public void phoneCodeAgreementAndPasswordRulesAreCheckedBeforeAnyRequest() {
        openLogin();
        // A ten-digit phone fails the check on send and gets a toast.
        ui.type(R.id.et_phone, "1380000123");
        ui.tap(R.id.tv_get_code);
        assertEquals(text(R.string.tip_enter_true_phone_number), AccountUi.toast());
        ui.type(R.id.et_code, "1234");
        assertFalse("a 10-digit phone keeps login off", ui.view(R.id.btn_login).isEnabled());
        ui.type(R.id.et_phone, PHONE);
        assertTrue(ui.view(R.id.btn_login).isEnabled());
        // With phone and code valid but R.id.cb not tapped, login stops at the agreement toast.
        ui.tap(R.id.btn_login);
        assertEquals("the agreement first", text(R.string.tip_read_and_agree), AccountUi.toast());

        ui.tap(R.id.iv_account);
        ui.tap(R.id.tv_register);
        ui.type(R.id.et_phone, PHONE);
        ui.type(R.id.et_code, "1234");
        // An all-digit password breaks the password rule, and the refusal comes before any
        // request.
        ui.type(R.id.et_pwd, "12345678");
        ui.tap(R.id.cb);
        ui.tap(R.id.btn_register);
        assertEquals(text(R.string.tip_password_rule), AccountUi.toast());
        assertNull("no code was asked for", server.smsCode(PHONE));

        // Back from register returns to password login, where tv_forget opens the reset form.
        app.current().onBackPressed();
        app.run(500);
        ui.tap(R.id.tv_forget);
        ui.type(R.id.et_phone, PHONE);
        ui.type(R.id.et_code, "123");
        assertFalse("a 3-digit code keeps next off", ui.view(R.id.btn_next).isEnabled());
        ui.type(R.id.et_code, "1234");
        // With four digits, next goes on to ResetPwdFragment. The mismatched pair is then refused
        // with a toast, and the page stays.
        ui.tap(R.id.btn_next);
        ui.type(R.id.et_pwd, "abc12345");
        ui.type(R.id.et_pwd2, "abc12346");
        ui.tap(R.id.btn_sure);
        assertEquals(text(R.string.tip_password_different), AccountUi.toast());
        assertTrue(app.fragment() instanceof ResetPwdFragment);
    }

    @Test
    public void aLoggedOutTapOnMineOpensLogin() {
        // Main is started without signing in first.
        app.start(MainActivity.class);
        assertTrue(app.runUntil(() -> app.fragment() instanceof MainFragment, 5000));
        AppDriver.withText(app.current().getWindow().getDecorView(), "我的").performClick();
        app.run(500);
        // Tapping the personal row while signed out must open LoginFragment.
        ui.tap(R.id.layout_personal);
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof LoginFragment, 3000));
    }
}
