/*
 * Sends a new name for the logged-in user and reports the result to the view. The request body is
 * a map holding the current login token and the name. The call is throttled, runs on an IO thread,
 * delivers on the main thread and is disposed when the fragment is destroyed. Success returns the
 * submitted name to the view, and server messages and errors are toasted.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.mine.ui.ChangeNameFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangeNamePresenter implements ChangeNameContract.Presenter {

    private final ChangeNameContract.View mView;
    private final ChangeNameFragment mFragment;

    public ChangeNamePresenter(ChangeNameContract.View view, ChangeNameFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    public void updateUserName(final String name) {
        Map<String, Object> map = new HashMap<>();
        // The token is read from the LoginInfo singleton when updateUserName runs, so it reflects
        // the session at that moment.
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("name", name);

        // throttleFirst passes the first emission and drops any further ones that arrive within 3
        // seconds of it.
        ApiClient.getApiService().updateUserInfo(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.updateStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData o) {
                        if (mView != null) {
                            // The view gets the name the caller passed in; the EmptyData response
                            // carries nothing to use.
                            mView.updateSuc(name);
                        }
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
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
