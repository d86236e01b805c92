package com.zenvira.wlnPublic.module.mine;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.module.main.MainActivity;

import standin.Mine;

/** Steps the Mine tests share: a signed-in user, Main on its Mine tab, taps and typing. */
public final class MineSteps {
    public static final String PHONE = "13800001234";
    public static final String PASSWORD = "abc12345";

    public final AppDriver app;

    public MineSteps(AppDriver app) {
        this.app = app;
    }

    public MineSteps() {
        this(new AppDriver());
    }

    /** A user of the stand-in (password null: an SMS-login user), kept as LoginFragment keeps it. */
    public void signIn(String password) {
        LoginInfo.getInstance().refreshInfo(new Gson().fromJson(Mine.signedInUser(PHONE, password), UserInfo.class));
    }

    public void signIn() {
        signIn(PASSWORD);
    }

    /** Main, then the Mine tab. */
    public void openMine() {
        enableClicks();
        app.start(MainActivity.class);
        app.run(300);
        tap("我的");
        app.run(1000);
    }

    /**
     * ButterKnife drops clicks until a runnable it posts after each click has run; a test that
     * ended before that leaves clicks off for the next one in this class loader.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public View root() {
        return app.current().getWindow().getDecorView();
    }

    public View find(String text) {
        View v = AppDriver.withText(root(), text);
        if (v == null && app.dialog() != null) {
            v = AppDriver.withText(app.dialog().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + app.screen());
        }
        return v;
    }

    /** Taps the view showing this text, or the row holding it. */
    public void tap(String text) {
        View v = find(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    public void type(int id, String text) {
        ((TextView) root().findViewById(id)).setText(text);
    }

    public void click(int id) {
        root().findViewById(id).performClick();
        app.run(300);
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || t.getView() == null ? text : AppDriver.texts(t.getView());
    }

    public boolean shows(String text) {
        return app.screen().contains(text);
    }

    public boolean waitFor(String text) {
        return app.runUntil(() -> shows(text), 5000);
    }
}
