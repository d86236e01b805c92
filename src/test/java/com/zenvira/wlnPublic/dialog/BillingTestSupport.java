package com.zenvira.wlnPublic.dialog;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;

import org.robolectric.shadows.ShadowToast;

import standin.BillingAccounts;

/**
 * For the billing tests and BillingLauncher: a user signed in as after the login screen (account
 * on the stand-in, UserInfo and WeChat config kept by the app), a finger's tap, the last toast.
 */
public final class BillingTestSupport {

    /** A device whose free trial has run out, next to one in service. */
    public static final String DEVICES = "[{\"name\": \"车库门控\", \"type\": \"0\", \"deviceStatus\": \"freeExpired\"},"
            + "{\"name\": \"客厅开关\", \"type\": \"1\", \"room\": \"客厅\"}]";

    private BillingTestSupport() {
    }

    /** What the login screen leaves behind: the stored user and the WeChat config. */
    public static void signIn(String phone, String devicesJson) {
        UserInfo user = new Gson().fromJson(BillingAccounts.signedIn(phone, devicesJson), UserInfo.class);
        LoginInfo.getInstance().refreshInfo(user);
        SPUtils.getInstance().put("WX_APP_ID_KEY", BillingAccounts.wxConfig());
    }

    /** A tap on the view showing this text, as a finger: the nearest clickable view takes it. */
    public static void tap(View root, String text) {
        View view = AppDriver.withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + ": " + AppDriver.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text of the last toast, or "" when none was shown. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        View view = toast.getView();
        return view == null ? "" : AppDriver.texts(view);
    }
}
