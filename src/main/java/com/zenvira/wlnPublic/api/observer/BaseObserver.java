/*
 * Turns single-object API responses into subclass callbacks, dispatching on the status string in
 * onNext. An "ok" status calls onSuccess with the data and then onSuccessMsg with the message.
 * "tokenError" triggers the logout dialog, "strongHintError" shows the message, and "productError"
 * passes the data to onFailData. Any other status reaches onFail. onFinish follows onNext, onError
 * and onComplete. The static logout method is shared with BaseListObserver.
 */
package com.zenvira.wlnPublic.api.observer;

import android.content.Intent;

import com.zenvira.wlnPublic.api.result.ApiResult;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.dialog.TipDialog;
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.main.SplashActivity;
import com.zenvira.wlnPublic.util.AppManagerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<ApiResult<T>> {

    public abstract void onStart();

    public abstract void onSuccess(T info);

    public abstract void onFinish();

    public abstract void onFail(String error, String msg);

    public abstract void onException(String msg);

    public BaseObserver() {
        onStart();
    }

    /**
     * Optional hook with an empty default; it is called right after onSuccess, with the server
     * message.
     */
    public void onSuccessMsg(String msg) {
    }

    /**
     * Optional hook with an empty default; it receives the payload instead of the message, and
     * only for "productError".
     */
    public void onFailData(String status, T data){

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 返回结果
     */
    @Override
    public void onNext(ApiResult<T> apiResult) {
        if ("ok".equals(apiResult.getStatus())) {
            onSuccess(apiResult.getData());
            onSuccessMsg(apiResult.getMsg());
        } else {
            if (apiResult.getStatus().equals("tokenError")) {
                //下线
                logout();
            } else if (apiResult.getStatus().equals("strongHintError")) {
                //强提示
                showHint(apiResult.getMsg());
            } else if (apiResult.getStatus().equals("productError")) {
                // In this branch onFail is not called, so subclasses that only override onFail see
                // nothing for "productError".
                onFailData(apiResult.getStatus(),apiResult.getData());
            } else {
                onFail(apiResult.getStatus(), apiResult.getMsg());
            }
        }
        onFinish();
    }

    /**
     * 失败
     */
    @Override
    public void onError(Throwable e) {
        // The Throwable is discarded; subclasses get only a fixed message.
        onException("网络异常,请稍后再试～");
        onFinish();
    }

    /**
     * 结束
     */
    @Override
    public void onComplete() {
        onFinish();
    }

    //弹框显示服务器返回信息
    public void showHint(String msg) {
        if (AppManagerUtil.getAppManager().currentActivity() != null &&
                !AppManagerUtil.getAppManager().currentActivity().isFinishing()) {
            TipDialog tipDialog = new TipDialog(AppManagerUtil.getAppManager().currentActivity());
            tipDialog.setData("提示", msg);
            tipDialog.show();
        }
    }

    //下线处理
    static void logout() {
        // The dialog appears only when a live, non-finishing activity exists; otherwise the
        // offline notice is skipped and login data stays in place.
        if (AppManagerUtil.getAppManager().currentActivity() != null &&
                !AppManagerUtil.getAppManager().currentActivity().isFinishing()) {
            TipDialog tipDialog = new TipDialog(AppManagerUtil.getAppManager().currentActivity());
            tipDialog.setData("下线通知", "你的账号已在其他地方登录，请确保账号信息安全并重新登录", view -> {
                // This handler runs on click and looks up currentActivity again at that moment, so
                // it may act on a different activity than the one that showed the dialog. It
                // clears login data, disconnects the socket, starts SplashActivity, and only then
                // calls finishAllActivityExcept with SplashActivity.
                LoginInfo.getInstance().clear();
                WebSocketManager.getInstance().disConnect();
                AppManagerUtil.getAppManager().currentActivity().startActivity(new Intent(AppManagerUtil.getAppManager().currentActivity(),
                        SplashActivity.class));
                AppManagerUtil.getAppManager().finishAllActivityExcept(SplashActivity.class);
            });
            tipDialog.show();
        }
    }
}
