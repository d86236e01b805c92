/*
 * Drives the personal-info screen's two requests: fetching the QiNiu configuration, and saving a
 * new head value to the user's profile. The fetch keeps the caller's path in its callback and
 * returns it with the config, so the view receives both together. The update sends the stored
 * login token with the head value and is throttled. Every request runs on the IO scheduler and
 * reports on the main thread. It is disposed when the fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.QNYInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.PersonalFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PersonalPresenter implements PersonalContract.Presenter {

    private final PersonalContract.View mView;
    /**
     * Lifecycle owner for AutoDispose only; neither request outlives this fragment's ON_DESTROY.
     */
    private final PersonalFragment mFragment;
    public PersonalPresenter(PersonalContract.View view, PersonalFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The path is not sent to the server. The anonymous observer captures it, which works because
     * it is effectively final, and passes it back on success. The retryWhen stage may repeat the
     * request before the failure path runs.
     */
    public void getQiNiuConfig(String path) {
        ApiClient.getApiService().getQiNiuConfig("https://api.public.prod.example/v1/other/getQiNiuConfig")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<QNYInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getQiNiuConfigStart();
                        }
                    }

                    @Override
                    public void onSuccess(QNYInfo result) {
                        if (mView != null) {
                            mView.getQiNiuConfigSuc(result, path);
                        }
                    }

                    // Unlike updateUserHead, failures here show no toast; the view is only told
                    // the config fetch failed.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.getQiNiuConfigFail();
                        }
                    }

                    @Override
                    public void onException(String error) {
                        if (mView != null) {
                            mView.getQiNiuConfigFail();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Builds a body with two keys: the token read from LoginInfo now and the given path as "head".
     * A null path is still put in the map.
     */
    public void updateUserHead(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("head", path);
        // throttleFirst forwards the first emission and drops any further ones within 3 seconds of
        // it. There is no retry stage here, unlike the fetch above.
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
                    public void onSuccess(EmptyData result) {
                        if (mView != null) {
                            mView.updateSuc();
                        }
                    }

                    // Toasts the message the server sends with a success, in addition to the
                    // updateSuc call.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    // Failure and exception both end in updateFail and a toast of the error text.
                    @Override
                    public void onFail(String code, String error) {
                        if (mView != null) {
                            mView.updateFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onException(String error) {
                        if (mView != null) {
                            mView.updateFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
