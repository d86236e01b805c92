/*
 * Submits a password change for the logged-in user and reports the outcome to the view. The body
 * holds the current token, the old and new passwords and a type value passed through unchanged.
 * The call is throttled, runs on an IO thread, delivers on the main thread and is disposed at the
 * fragment's ON_DESTROY. Success calls updateSuc with no data, and messages from the server or
 * from errors appear as toasts.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.mine.ui.ChangePwdFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangePwdPresenter implements ChangePwdContract.Presenter {

    private final ChangePwdContract.View mView;
    private final ChangePwdFragment mFragment;

    public ChangePwdPresenter(ChangePwdContract.View view, ChangePwdFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    public void setPassword(final String oldPassword, String password, String type) {
        Map<String, Object> map = new HashMap<>();
        // The token comes from the LoginInfo singleton at call time, so it is whatever the current
        // session holds.
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        // type is sent exactly as the caller gives it; this code neither checks nor maps it.
        map.put("type", type);

        // throttleFirst lets the first emission through and drops any others within 3 seconds of
        // it.
        ApiClient.getApiService().setPassword(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        // mView is checked in each callback because a null view may have been
                        // passed to the constructor.
                        if (mView != null) {
                            mView.updateStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData o) {
                        if (mView != null) {
                            mView.updateSuc();
                        }
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        // The server's success message is shown as a toast alongside the view's
                        // own success handling.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(String msg_id, String errorMsg) {
                        if (mView != null) {
                            mView.updateFail();
                        }
                        Utils.showToast(errorMsg);
                    }

                    @Override
                    public void onException(String exceptionMessage) {
                        if (mView != null) {
                            mView.updateFail();
                        }
                        Utils.showToast(exceptionMessage);
                    }
                });
    }

}
