/*
 * Loads the smart-scene list, runs a scene and switches a scene's status through the API service,
 * then reports each outcome to the view. Each request reads the token from the LoginInfo
 * singleton, runs on the io scheduler, delivers its callbacks on the main thread, and is disposed
 * when mFragment reaches ON_DESTROY. The view is called only when it is non-null, but every
 * failure path also shows the server or exception message as a toast, whether or not a view is
 * attached.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.scene.ui.SceneFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScenePresenter implements SceneContract.Presenter {

    /**
     * Receives the start, success and failure callbacks; each callback checks it for null before
     * using it.
     */
    private final SceneContract.View mView;

    /**
     * Used only as the lifecycle owner, so that responses arriving after ON_DESTROY are dropped
     * instead of reaching a dead view.
     */
    private final SceneFragment mFragment;

    public ScenePresenter(SceneContract.View view, SceneFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    @Override
    public void getSmartSceneList() {
        // Unlike the other two requests, this one passes the token as its own argument beside the
        // endpoint, and errors go through RetryWithDelay first, so the view's failure callback
        // follows only once that retry handler stops resubscribing.
        ApiClient.getApiService().getSmartSceneList(
                "https://backend.example/smartScene/getSmartSceneList",
                LoginInfo.getInstance().getToken())
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<SmartSceneInfo>() {
                    // Signals the view that loading has begun, for example so it can show a
                    // progress state before the result lands.
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getSceneListStart();
                        }
                    }

                    @Override
                    public void onSuccess(SmartSceneInfo data) {
                        if (mView != null) {
                            mView.getSceneListSuc(data);
                        }
                    }

                    // A server-side rejection and a thrown error (onException below) both end in
                    // getSceneListFail, so the view handles them the same way.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.getSceneListFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) {
                            mView.getSceneListFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the token and scene id in one parameter map. There is no retry here, and the view
     * hears only about success; failures surface solely as a toast.
     */
    @Override
    public void clickToExecuteScene(String id) {

        Map<String, Object> params = new HashMap<>();

        params.put("token", LoginInfo.getInstance().getToken());

        params.put("id", id);

        // throttleFirst lets the first emission through and drops any others inside the next 3
        // seconds of this subscription.
        ApiClient.getApiService().clickToExecuteScene(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (mView != null) {
                            mView.clickToExecuteSceneSuc();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }
    /**
     * The status and positon arguments are captured by the observer and echoed back on success and
     * failure, so the view knows which row and which requested value the result belongs to.
     */
    @Override
    public void updateSceneStatus(String id, boolean status, int positon) {
        Map<String, Object> params = new HashMap<>();

        params.put("token", LoginInfo.getInstance().getToken());

        params.put("id", id);

        params.put("status", status);

        ApiClient.getApiService().updateSceneStatus(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (mView != null) {
                            mView.updateSceneStatusSuc(status, positon);
                        }
                    }

                    // Both failure paths, here and in onException, report the same status and
                    // positon, so the view cannot tell a server rejection from a network error.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.updateSceneStatusFail(status, positon);
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) {
                            mView.updateSceneStatusFail(status, positon);
                        }
                        Utils.showToast(msg);
                    }
                });
    }

}
