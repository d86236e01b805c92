/*
 * Fetches the list of families for the current session and reports it to FamilyContract.View. The
 * request carries the LoginInfo token, runs on the IO scheduler, calls back on the main thread,
 * and is disposed when mFragment reaches ON_DESTROY. Errors pass through RetryWithDelay before the
 * observer sees them. Failures call getFamilyListFail and toast the message.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.family.ui.FamilyFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FamilyPresenter implements FamilyContract.Presenter {
    private final FamilyContract.View mView;
    private final FamilyFragment mFragment;

    public FamilyPresenter(FamilyContract.View view, FamilyFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Takes no arguments; the request is built entirely from the session token and fixed values.
     */
    public void getFamilyList() {
        // The third argument is fixed to an empty string, so every call sends the same request
        // apart from the token.
        ApiClient.getApiService()
                .getFamilyList("https://api.app.example/family/getFamilySelect",
                        LoginInfo.getInstance().getToken(),
                        "")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<FamilyInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getFamilyListStart();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<FamilyInfo> response) {
                        if (mView != null)
                            mView.getFamilyListSuc(response);
                    }

                    // Both failure hooks report the same getFamilyListFail, leaving the toast as
                    // the only place the message appears.
                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.getFamilyListFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getFamilyListFail();
                        Utils.showToast(message);
                    }
                });
    }

}
