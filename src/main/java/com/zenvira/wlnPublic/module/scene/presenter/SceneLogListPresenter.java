/*
 * Loads and clears the smart scene log for the log list view. Loading is a read with an explicit
 * endpoint and token, and it retries through RetryWithDelay. Clearing posts only the token and
 * uses throttleFirst with no retry. Both methods read the token from the LoginInfo singleton at
 * call time and run the request on the IO scheduler. Both call the view on the main thread and are
 * disposed when the fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.SceneLogInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.scene.ui.SceneLogListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SceneLogListPresenter implements SceneLogListContract.Presenter {

    private final SceneLogListContract.View mView;
    /**
     * Lifecycle owner for AutoDispose only.
     */
    private final SceneLogListFragment mFragment;

    public SceneLogListPresenter(SceneLogListContract.View view, SceneLogListFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    //获取日志
    public void getSceneLogList() {
        // The endpoint is passed explicitly, and the token is read from the login singleton on
        // every call, so it reflects the current session.
        String url = "https://api.public.prod.example/smartScene/getSmartSceneLog";
        String token = LoginInfo.getInstance().getToken();
        // On a stream error RetryWithDelay decides whether to resubscribe, so the log list may be
        // requested more than once before a failure reaches the view.
        ApiClient.getApiService().getSceneLogList(url, token).retryWhen(new RetryWithDelay(100, 1500)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<SceneLogInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getLogListStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<SceneLogInfo> list) {
                        // The list is handed over as received, with no sorting or filtering here.
                        if (mView != null) {
                            mView.getLogListSuc(list);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Both failure paths call getLogListFail before the toast, so the view can
                        // leave its loading state.
                        if (mView != null) {
                            mView.getLogListFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.getLogListFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //清空日志
    public void clearSceneLog() {
        // The body holds only the token; no log ids are sent.
        Map<String, Object> data = new HashMap<>();
        data.put("token", LoginInfo.getInstance().getToken());
        // throttleFirst lets the first emission through and drops others within three seconds on
        // this chain. There is no retryWhen, so a failed clear is not repeated automatically.
        ApiClient.getApiService().clearSceneLog(data).throttleFirst(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.clearLogStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                            // The EmptyData result is discarded and clearLogSuc carries nothing,
                            // so this call gives the view no refreshed list.
                            if (mView != null) {
                                mView.clearLogSuc();
                            }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Failures call clearLogFail and then toast the message, matching the load
                        // path.
                        if (mView != null) {
                            mView.clearLogFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.clearLogFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
