/*
 * Fetches the update config for the Android platform and passes the result to the view. The
 * request runs on an IO thread, resubscribes under RetryWithDelay and returns to the main thread.
 * It is disposed once the fragment reaches ON_DESTROY. Each observer callback calls the matching
 * view method, and failure messages are also toasted.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.AppVersionFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppVersionPresenter implements AppVersionContract.Presenter {

    private final AppVersionContract.View mView;
    /**
     * Serves only as the lifecycle scope for disposal; results go to mView.
     */
    private final AppVersionFragment mFragment;

    public AppVersionPresenter(AppVersionContract.View view, AppVersionFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    public void getAppUpdateConfig() {
        // Delivery on the main thread lets the view callbacks touch UI directly. The AutoDispose
        // scope stops callbacks after the fragment is destroyed.
        ApiClient.getApiService().getAppUpdateConfig("https://api.example/v1/appUpdateConfig/getAppUpdateConfig", "android")
                .retryWhen(new RetryWithDelay(50, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UpdateConfigInfo>() {
                    @Override
                    public void onStart() {
                        // The view may have been supplied as null, so every callback checks before
                        // calling it.
                        if (mView != null) {
                            mView.getAppUpdateConfigStart();
                        }
                    }

                    @Override
                    public void onSuccess(UpdateConfigInfo updateConfigInfo) {
                        if (mView != null) {
                            mView.getAppUpdateConfigSuc(updateConfigInfo);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(String msg_id, String errorMsg) {
                        if (mView != null) {
                            mView.getAppUpdateConfigFail();
                        }
                        Utils.showToast(errorMsg);
                    }

                    @Override
                    public void onException(String exceptionMessage) {
                        if (mView != null) {
                            mView.getAppUpdateConfigFail();
                        }
                        Utils.showToast(exceptionMessage);
                    }
                });
    }

}
