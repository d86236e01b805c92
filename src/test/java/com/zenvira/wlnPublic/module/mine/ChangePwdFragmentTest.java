package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.mine.ui.ChangePwdFragment;
import com.zenvira.wlnPublic.module.mine.ui.SettingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Settings → password: set a first one or change the old one, as passwordFlag says. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    /**
     * rowLabel is what the Settings password row must show for this user, checked before the row
     * is opened: 修改 with a password, 未设置 for null.
     */
    private void openPassword(String password, String rowLabel) {
        s.signIn(password);
        s.openMine();
        assertTrue(s.waitFor("用户1234"));
        s.tap("设置");
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof SettingFragment, 3000));
        assertTrue(s.app.screen(), s.shows(rowLabel));
        s.click(R.id.layout_pwd);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof ChangePwdFragment, 3000));
    }

    @Test
    public void changedPasswordLogsIn() {
        openPassword(MineSteps.PASSWORD, "修改");
        s.type(R.id.et_pwd, MineSteps.PASSWORD);
        s.type(R.id.et_pwd2, "new12345");
        s.click(R.id.btn_sure);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof SettingFragment, 5000));

        // Kept so the login below is proven fresh; without the token check, reaching Main could
        // also come from the session already stored.
        String oldToken = LoginInfo.getInstance().getToken();
        s.app.start(LoginActivity.class);
        s.app.run(500);
        s.click(R.id.iv_account);
        s.type(R.id.et_phone, MineSteps.PHONE);
        s.type(R.id.et_pwd, "new12345");
        s.click(R.id.cb);
        s.click(R.id.btn_login);
        assertTrue(s.app.screen(), s.app.runUntil(() -> s.app.current() instanceof MainActivity
                && !oldToken.equals(LoginInfo.getInstance().getToken()), 6000));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndWeakOneNeverSent() {
        openPassword(MineSteps.PASSWORD, "修改");
        s.type(R.id.et_pwd, "wrong12345");
        s.type(R.id.et_pwd2, "new12345");
        s.click(R.id.btn_sure);
        assertTrue(s.app.runUntil(() -> "原密码错误".equals(MineSteps.toast()), 5000));
        assertTrue(s.app.fragment() instanceof ChangePwdFragment);

        // The app runs 1200 ms between one toast and the next attempt, as in each toast-checking
        // test here.
        s.app.run(1200);
        s.type(R.id.et_pwd, MineSteps.PASSWORD);
        s.type(R.id.et_pwd2, "abcdefgh");
        s.click(R.id.btn_sure);
        // abcdefgh has 8 letters but no digit, so the letters-and-digits rule refuses it; the
        // toast is read right after the click's own 300 ms run.
        assertEquals("密码为8-16位字母和数字组合", MineSteps.toast());
        assertTrue(s.app.fragment() instanceof ChangePwdFragment);
    }

    @Test
    public void firstPasswordIsSetWhenBothEntriesMatch() {
        openPassword(null, "未设置");
        s.type(R.id.et_pwd, "abc12345");
        // abc123456 is abc12345 with a trailing 6, so the two entries differ.
        s.type(R.id.et_pwd2, "abc123456");
        s.click(R.id.btn_sure);
        assertEquals("两次输入的密码不一致", MineSteps.toast());

        s.app.run(1200);
        s.type(R.id.et_pwd2, "abc12345");
        s.click(R.id.btn_sure);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof SettingFragment, 5000));
        assertTrue(s.app.screen(), s.shows("修改") && !s.shows("未设置"));
    }
}
