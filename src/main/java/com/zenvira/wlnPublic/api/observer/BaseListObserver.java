/*
 * Turns list-shaped API responses into subclass callbacks, dispatching on the status string in
 * onNext. An "ok" status delivers the data list. "tokenError" uses BaseObserver's shared logout
 * dialog, and "strongHintError" shows the message in a dialog. Any other status reaches onFail.
 * onFinish runs after each of onNext, onError and onComplete.
 */
package com.zenvira.wlnPublic.api.observer;

import com.zenvira.wlnPublic.api.result.ApiListResult;
import com.zenvira.wlnPublic.dialog.TipDialog;
import com.zenvira.wlnPublic.util.AppManagerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseListObserver<T> implements Observer<ApiListResult<T>> {

    public abstract void onStart();

    public abstract void onSuccess(List<T> list);

    public abstract void onFinish();

    public abstract void onFail(String error, String msg);

    public abstract void onException(String msg);

    /**
     * onStart runs inside the superclass constructor, before any subclass field initializers, so
     * it must not depend on subclass fields.
     */
    public BaseListObserver() {
        onStart();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 返回结果
     */
    @Override
    public void onNext(ApiListResult<T> apiResult) {
        if ("ok".equals(apiResult.getStatus())) {
            onSuccess(apiResult.getData());
        } else {
            if (apiResult.getStatus().equals("tokenError")) {
                //下线
                BaseObserver.logout();


            } else if (apiResult.getStatus().equals("strongHintError")) {
                //强提示
                showHint(apiResult.getMsg());
            } else {
                onFail(apiResult.getStatus(), apiResult.getMsg());
            }
        }
        // A stream that emits one item and then completes calls onFinish twice: once here and once
        // in onComplete.
        onFinish();
    }

    /**
     * 失败
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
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
        // The dialog needs a live activity that is not finishing; otherwise the message is
        // silently dropped.
        if (AppManagerUtil.getAppManager().currentActivity() != null &&
                !AppManagerUtil.getAppManager().currentActivity().isFinishing()) {
            TipDialog tipDialog = new TipDialog(AppManagerUtil.getAppManager().currentActivity());
            tipDialog.setData("提示", msg);
            tipDialog.show();
        }
    }

}
