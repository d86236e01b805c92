/*
 * Loads two things for the "mine" screen: a page-info record chosen by a key, and the current
 * user's profile. Each method calls the API with a fixed endpoint, resubscribes through
 * RetryWithDelay on error, and runs the request on the IO scheduler. It delivers results on the
 * main thread to MineContract.View. The fragment only bounds the subscription's lifetime. getUser
 * reports start, success and failure and toasts errors; getPageInfo reports success only.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.MineUserInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.MineFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter implements MineContract.Presenter {

    private final MineContract.View mView;
    /**
     * Used only by AutoDispose, which disposes each request when this fragment reaches ON_DESTROY.
     */
    private final MineFragment mFragment;
    public MinePresenter(MineContract.View view, MineFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The endpoint is passed in full with pageKey, and the key is sent unchecked. The retryWhen
     * stage resubscribes according to RetryWithDelay's own rules, so the call may be repeated
     * before any callback reports failure.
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

                    // Failures and exceptions are dropped with no toast and no view call, so a
                    // screen waiting on page info keeps its current state.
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

    /**
     * The token is read from the LoginInfo singleton when this method runs, so a token set later
     * will not reach this request.
     */
    public void getUser() {
        ApiClient.getApiService().getUser("https://api.public.prod.example/v1/user/getUser", LoginInfo.getInstance().getToken())
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<MineUserInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getUserStart();
                        }
                    }

                    @Override
                    public void onSuccess(MineUserInfo result) {
                        if (mView != null) {
                            mView.getUserSuc(result);
                        }
                    }

                    // Both the failure and the exception paths call getUserFail and toast the
                    // error text, giving the view one failure signal.
                    @Override
                    public void onFail(String code, String error) {
                        if (mView != null) {
                            mView.getUserFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onException(String error) {
                        if (mView != null) {
                            mView.getUserFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onFinish() {

                    }

                });

    }

}
