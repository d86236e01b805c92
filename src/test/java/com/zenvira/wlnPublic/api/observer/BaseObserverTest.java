/*
 * Feeds BaseObserver hand-built ApiResult replies through onNext, and one IOException through
 * onError, then checks which callbacks ran and in what order. Recorder appends one string per
 * callback to its own list, so each test compares the whole sequence in a single assertion. Every
 * case expects onFinish last, and the token case expects no other callback at all, only a dialog
 * left showing.
 */
package com.zenvira.wlnPublic.api.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvira.wlnPublic.api.result.ApiResult;
import com.zenvira.wlnPublic.util.AppManagerUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Every reply of the app's API is judged by BaseObserver's status branches. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * One entry per callback, in call order; onStart adds nothing, so it never appears in the
     * expected lists.
     */
    private static class Recorder extends BaseObserver<String> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String info) {
            calls.add("success " + info);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        @Override
        public void onFail(String error, String msg) {
            calls.add("fail " + error + " " + msg);
        }

        @Override
        public void onException(String msg) {
            calls.add("exception");
        }

        @Override
        public void onSuccessMsg(String msg) {
            calls.add("message " + msg);
        }

        @Override
        public void onFailData(String status, String data) {
            calls.add("failData " + status + " " + data);
        }
    }

    /**
     * Builds a reply with just status, msg and data set, the only fields these tests vary.
     */
    private static ApiResult<String> reply(String status, String msg, String data) {
        ApiResult<String> result = new ApiResult<>();
        result.setStatus(status);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }

    @Test
    public void okHandsTheDataThenTheMessage() {
        Recorder recorder = new Recorder();
        recorder.onNext(reply("ok", "done", "payload"));
        // Status "ok" gives the data to onSuccess first, then the message to onSuccessMsg, then
        // finish.
        assertEquals(List.of("success payload", "message done", "finish"), recorder.calls);
    }

    @Test
    public void otherStatusesFailWithTheServersMessage() {
        Recorder recorder = new Recorder();
        // A status with no case of its own, here "codeError", goes to onFail with the status and
        // the server's msg.
        recorder.onNext(reply("codeError", "验证码错误", null));
        assertEquals(List.of("fail codeError 验证码错误", "finish"), recorder.calls);
    }

    @Test
    public void productErrorHandsOverItsData() {
        Recorder recorder = new Recorder();
        // For "productError" the msg "x" is not passed on: onFailData receives the status and the
        // data instead.
        recorder.onNext(reply("productError", "x", "product"));
        assertEquals(List.of("failData productError product", "finish"), recorder.calls);
    }

    @Test
    public void networkErrorIsAnException() {
        Recorder recorder = new Recorder();
        recorder.onError(new java.io.IOException());
        assertEquals(List.of("exception", "finish"), recorder.calls);
    }

    @Test
    public void tokenErrorAsksTheUserToLogInAgain() {
        // A running activity is registered with AppManagerUtil before the reply; the dialog
        // checked below is expected over it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppManagerUtil.getAppManager().addActivity(activity);
        Recorder recorder = new Recorder();

        recorder.onNext(reply("tokenError", "", null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // tokenError calls neither onFail nor onException; only finish is recorded.
        assertEquals(List.of("finish"), recorder.calls);
    }
}
