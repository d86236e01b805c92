/*
 * Sends family requests to the API client on an IO thread and passes each outcome to a view on the
 * main thread. getFamilyList fetches the families for a family id and hands the list to the view.
 * moveToFamily posts a token plus the old and new family ids. Both calls read the token from the
 * LoginInfo singleton at call time, and both bind their subscription to the fragment's lifecycle
 * so it is disposed at ON_DESTROY. The view's start, success and fail methods are the only output,
 * and failures also show a toast.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.family.ui.FamilySelectFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FamilySelectPresenter implements FamilySelectContract.Presenter {
    private final FamilySelectContract.View mView;
    /**
     * Lifecycle owner for AutoDispose: any request still running when this fragment reaches
     * ON_DESTROY is disposed, so no callback reaches a destroyed screen.
     */
    private final FamilySelectFragment mFragment;

    public FamilySelectPresenter(FamilySelectContract.View view,FamilySelectFragment mFragment) {
        mView = view;
        this.mFragment = mFragment;
    }

    /**
     * Loads the families for familyId. On error the request is resubscribed as RetryWithDelay
     * decides, and only then does the failure reach the observer. Results arrive on the main
     * thread, so the view can update its widgets directly.
     */
    public void getFamilyList(String familyId) {
        ApiClient.getApiService()
                .getFamilyList("https://api.public.prod.service.example/family/getFamilySelect",
                        LoginInfo.getInstance().getToken(), familyId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<FamilyInfo>() {

                    @Override
                    public void onStart() {
                        // The null checks let the presenter run with no view attached. The request
                        // still runs in that case, and failures still show a toast.
                        if (mView != null) {
                            mView.getFamilyListStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<FamilyInfo> familyInfoList) {
                        if (mView != null) {
                            mView.getFamilyListSuc(familyInfoList);
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    // Both failure callbacks end the same way: the view's fail method runs, then
                    // the server message or exception text is shown as a toast. onFinish does
                    // nothing here.
                    @Override
                    public void onFail(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.getFamilyListFail();
                        }
                        Utils.showToast(errMsg);
                    }

                    @Override
                    public void onException(String e) {
                        if (mView != null) {
                            mView.getFamilyListFail();
                        }
                        Utils.showToast(e);
                    }
                });
    }

    /**
     * Posts the move as a map of token, oldFamilyId and familyId. throttleFirst passes the first
     * emission and drops any other that arrives within the next 3 seconds. Unlike getFamilyList,
     * this call has no retry, so a failure goes straight to the view.
     */
    public void moveToFamily(String oldFamilyId, String familyId){
        Map<String, Object> params = new HashMap<>();
        params.put("token",LoginInfo.getInstance().getToken());
        params.put("oldFamilyId",oldFamilyId);
        params.put("familyId",familyId);
        ApiClient.getApiService().moveToFamily(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.moveToFamilyStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData result) {
                        if (mView != null) {
                            mView.moveToFamilySuc();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.moveToFamilyFail();
                        }
                        Utils.showToast(errMsg);
                    }

                    @Override
                    public void onException(String e) {
                        if (mView != null) {
                            mView.moveToFamilyFail();
                        }
                        Utils.showToast(e);
                    }
                });
    }

}
