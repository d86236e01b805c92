package com.zenvira.wlnPublic.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.wxapi.WXEntryActivity;

import org.robolectric.shadows.ShadowToast;

/** What a user does on the account screens: type, tap, read the last toast; and WeChat's answer. */
public final class AccountUi {
    private final AppDriver app;

    public AccountUi(AppDriver app) {
        this.app = app;
    }

    public View view(int id) {
        return app.current().findViewById(id);
    }

    public void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Taps and lets the app run (network replies, fragment changes). */
    public void tap(int id) {
        view(id).performClick();
        app.run(700);
    }

    /** The text of the last toast (utilcode shows it in its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? "" : AppDriver.texts(t.getView());
    }

    /**
     * The WeChat app's answer to a login request: a SendAuth response with the authorisation
     * code, sent to the app's WXEntryActivity the way the WeChat app sends it.
     */
    public void weChatAuthorises(String code) {
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
    }

    /** As weChatAuthorises, with this error code (ERR_USER_CANCEL: the user cancelled). */
    public void weChatAnswers(int errCode, String code) {
        Activity from = app.current();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(from, args);
    }
}
