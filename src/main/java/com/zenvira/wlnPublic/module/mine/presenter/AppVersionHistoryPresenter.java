/*
 * Requests the Android version history for a given version code and reports the outcome to the
 * view. The request runs on an IO thread, resubscribes under RetryWithDelay and delivers on the
 * main thread. It is disposed when the fragment is destroyed. Each observer callback is passed to
 * the matching view method, and error messages are also shown as toasts.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.AppVersionHistoryInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.AppVersionHistoryFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppVersionHistoryPresenter implements AppVersionHistoryContract.Presenter {

    private final AppVersionHistoryContract.View mView;
    /**
     * Used only as the lifecycle owner that scopes disposal; view callbacks go through mView.
     */
    private final AppVersionHistoryFragment mFragment;

    public AppVersionHistoryPresenter(AppVersionHistoryContract.View view, AppVersionHistoryFragment
            fragment) {
        mView = view;
        mFragment = fragment;
    }

    public void getAppUpdateHistory(String versionCode) {
        // observeOn puts every callback below on the main thread, where views may be touched.
        // AutoDispose disposes the chain at ON_DESTROY, so no result reaches a destroyed fragment.
        ApiClient.getApiService().getAppUpdateHistory("https://api.example/v1/appUpdateConfig/getAppUpdateHistory",
                "android", versionCode)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<AppVersionHistoryInfo>() {
                    @Override
                    public void onStart() {
                        // mView is final but may have been passed in as null, so each callback
                        // checks it.
                        if (mView != null) {
                            mView.getAppVersionHistoryStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<AppVersionHistoryInfo> versionHistoryInfos) {
                        if (mView != null) {
                            mView.getAppVersionHistorySuc(versionHistoryInfos);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(String msg_id, String errorMsg) {
                        if (mView != null) {
                            mView.getAppVersionHistoryFail();
                        }
                        Utils.showToast(errorMsg);
                    }

                    @Override
                    public void onException(String exceptionMessage) {
                        if (mView != null) {
                            mView.getAppVersionHistoryFail();
                        }
                        Utils.showToast(exceptionMessage);
                    }
                });
    }

}
