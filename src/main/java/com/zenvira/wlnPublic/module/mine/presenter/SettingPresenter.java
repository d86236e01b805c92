/*
 * Fetches a page-info record by key for the settings screen, retrying through RetryWithDelay and
 * running the call on the IO scheduler. Only success reaches SettingContract.View, on the main
 * thread. The subscription ends when the fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.SettingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter implements SettingContract.Presenter {

    private final SettingContract.View mView;
    private final SettingFragment mFragment;
    public SettingPresenter(SettingContract.View view, SettingFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The key is sent unchecked to the same page-info endpoint the mine screen uses.
     */
    public void getPageInfo(String pageKey) {
        ApiClient.getApiService().getPageInfo("https://api.public.prod.example/v1/other/getPageInfo", pageKey)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<AgreementInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AgreementInfo result) {
                        if (mView != null) {
                            mView.getPageInfoSuc(result);
                        }
                    }

                    // Failures and exceptions are ignored, with no toast and no view call, because
                    // the contract has no failure callback.
                    @Override
                    public void onFail(String code, String error) {

                    }

                    @Override
                    public void onException(String error) {

                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

}
