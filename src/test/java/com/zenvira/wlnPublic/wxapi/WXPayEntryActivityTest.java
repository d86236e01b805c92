/*
 * Delivers WeChat pay responses to WXPayEntryActivity through the WeChat SDK's MMessageActV2
 * channel, then checks the toast and the RxBus events. listen stores an app id in SPUtils and
 * subscribes to the error and success topics, recording each event in order; stop unregisters
 * after each test so no subscription carries over on the shared bus. deliver builds the PayResp
 * bundle, sends it from a context that reports WeChat's package, takes the intent that started and
 * builds the activity from it.
 */
package com.zenvira.wlnPublic.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvira.wlnPublic.dialog.BillingTestSupport;
import com.zenvira.wlnPublic.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's pay result as WeChat hands it to the app (its SDK's message channel, checksum and
 * token): failures and success reach the bus. The paid response is simulated here, by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Events in arrival order, so comparing the string form checks both count and order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        // The same app id appears in the message content that deliver sends.
        SPUtils.getInstance().put("WX_APP_ID_KEY", "{\"androidAppId\": \"wx5f3c2a9d1e7b4a60\"}");
        RxBus.getDefault().subscribe(this, "WX_PAY_ERROR_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                events.add("error");
            }
        });
        RxBus.getDefault().subscribe(this, "WX_PAY_SUCCESS_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                events.add("success");
            }
        });
    }

    @After
    public void stop() {
        // RxBus.getDefault() is shared, so without this an earlier test's callbacks would stay
        // subscribed.
        RxBus.getDefault().unregister(this);
    }

    @Test
    public void refusedCancelledAndFailedPaymentsAreNotPaid() {
        assertTrue(deliver(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("已拒绝授权", BillingTestSupport.lastToast());
        // The cancel case does not check isFinishing, but it still posts an error event.
        deliver(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("已取消支付", BillingTestSupport.lastToast());
        assertTrue(deliver(BaseResp.ErrCode.ERR_COMM).isFinishing());
        // Denied, cancelled and failed each post one error, and none posts success.
        assertEquals("[error, error, error]", events.toString());
    }

    @Test
    public void aPaidResponsePostsSuccess() {
        assertTrue(deliver(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("支付成功", BillingTestSupport.lastToast());
        assertEquals("[success]", events.toString());
    }

    /** Sends a pay response the way the WeChat app does and starts the activity it names. */
    private WXPayEntryActivity deliver(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx20261217000000abcdef0123456789ab";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx5f3c2a9d1e7b4a60";
        args.bundle = bundle;
        // Overriding the package name makes the message appear to come from WeChat's own package.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // send starts an activity through the wrapped application; Robolectric records that intent
        // instead of launching it, so it is taken here and used to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Idling the main looper runs work the activity posted, so the toast and bus events are in
        // place before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
