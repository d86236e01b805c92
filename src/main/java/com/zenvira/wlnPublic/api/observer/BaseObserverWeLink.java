/*
 * Maps results keyed by a numeric error code onto subclass callbacks. Error 0 means success:
 * non-null data goes to onSuccess, and null data goes to onApSuccess. Any other code reaches
 * onFail with the code and message. onStart runs from the constructor, and onFinish follows each
 * item, error or completion.
 */
package com.zenvira.wlnPublic.api.observer;

import com.zenvira.wlnPublic.api.result.ApiResultWeLink;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserverWeLink<T> implements Observer<ApiResultWeLink<T>> {

    public abstract void onStart();

    public abstract void onSuccess(T info);

    public void onSuccessMsg(String msg) {
    }

    public void onSuccessTotal(T info, int total) {
    }

    public abstract void onFinish();

    public abstract void onFail(int error, String msg);

    public abstract void onException(String msg);

    public abstract void onApSuccess();

    protected BaseObserverWeLink() {
        onStart();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 返回结果
     */
    @Override
    public void onNext(ApiResultWeLink<T> apiResult) {
        // Success is decided by the error code alone; the message is read only on failure.
        if (apiResult.getError() == 0) {
            if (apiResult.getData()!=null)
            onSuccess(apiResult.getData());
            else
            onApSuccess();
        } else {
            onFail(apiResult.getError(), apiResult.getMsg());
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


}
