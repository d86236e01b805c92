package com.zenvira.wlnPublic.module.home.family;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.main.MainFragment;

import org.robolectric.shadows.ShadowToast;

import standin.StandInRule;

/**
 * Drives the family screens as a user does: signs in with an SMS code, then taps texts on the
 * screen or in the dialog on top.
 */
public final class FamilyUi {
    public final AppDriver app = new AppDriver();

    /** Signs in as a new user with this phone and waits for Home to show the family name. */
    public void signIn(StandInRule server, String phone) {
        Activity login = app.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        assertTrue(app.runUntil(() -> server.smsCode(phone) != null, 5000));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        login.findViewById(R.id.cb).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue("not signed in: " + app.screen(),
                app.runUntil(() -> app.current() instanceof MainActivity && familyName().length() > 0, 8000));
    }

    /** The family name shown on Home. */
    public String familyName() {
        TextView name = app.current().findViewById(R.id.tv_family_name);
        return name == null ? "" : name.getText().toString();
    }

    /** The dialog on top, else the fragment shown. */
    public View root() {
        Dialog dialog = app.dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return app.fragment() != null ? app.fragment().getView() : app.current().getWindow().getDecorView();
    }

    /** Taps the view showing this text (or the clickable row holding it). */
    public void tap(String text) {
        View view = AppDriver.withText(root(), text);
        assertNotNull("no \"" + text + "\" on " + app.screen(), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.run(300);
    }

    /** Taps the view with this id. */
    public void tap(int id) {
        View view = root().findViewById(id);
        assertNotNull("no view " + id + " on " + app.screen(), view);
        view.performClick();
        app.run(300);
    }

    /** The text of the latest toast. */
    public String toast() {
        app.run(200);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : AppDriver.texts(toast.getView());
    }

    /** Runs until the screen shows this text. */
    public void waitFor(String text) {
        assertTrue("no \"" + text + "\" on " + app.screen(), app.runUntil(() -> app.screen().contains(text), 5000));
    }

    /** Runs until the screen no longer shows this text. */
    public void waitGone(String text) {
        assertTrue("still \"" + text + "\" on " + app.screen(), app.runUntil(() -> !app.screen().contains(text), 5000));
    }

    private RecyclerView list() {
        return app.fragment().getView().findViewById(R.id.list);
    }

    /** The row of the shown list with this text (or room name). */
    public View row(String text) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            EditText name = child.findViewById(R.id.et_name);
            if (name != null ? text.equals(name.getText().toString()) : AppDriver.texts(child).contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no row \"" + text + "\" on " + app.screen());
    }

    /** The name field of the room row at index (FamilyDetailFragment). */
    public EditText roomField(int index) {
        return list().getChildAt(index).findViewById(R.id.et_name);
    }

    /** Goes back until Home shows. */
    public void backToHome() {
        for (int i = 0; i < 6 && !(app.fragment() instanceof MainFragment); i++) {
            app.current().onBackPressed();
            app.run(500);
        }
    }

    /** Home → family name → the picker sheet. */
    public void openPicker() {
        tap(familyName());
        assertTrue(app.runUntil(() -> app.dialog() != null, 5000));
    }

    /** Home → picker → 家庭管理 (FamilyFragment). */
    public void openFamilies() {
        openPicker();
        tap("家庭管理");
        waitFor("添加家庭");
    }
}
