/*
 * Sends room and device requests to the API client on an IO thread and passes each outcome to a
 * view on the main thread. getFamilySelectRoom fetches one FamilyRoomInfo for a family id.
 * moveFamilyDevice posts a token, family id, room id and a list of device ids. Both calls read the
 * token from the LoginInfo singleton at call time and tie the subscription to the fragment, so it
 * is disposed at ON_DESTROY. Success and failure go to the view's matching methods, and failures
 * also show a toast.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.FamilyRoomInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.family.ui.FamilySelectRoomFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FamilySelectRoomPresenter implements FamilySelectRoomContract.Presenter {
    private final FamilySelectRoomContract.View mView;
    /**
     * Lifecycle owner for AutoDispose: a request still running when this fragment reaches
     * ON_DESTROY is disposed, so its callbacks never touch a destroyed screen.
     */
    private final FamilySelectRoomFragment mFragment;

    public FamilySelectRoomPresenter(FamilySelectRoomContract.View view, FamilySelectRoomFragment mFragment) {
        mView = view;
        this.mFragment = mFragment;
    }

    /**
     * Loads room data for familyId and resubscribes on error as RetryWithDelay decides. onFail or
     * onException sees the failure only once retries stop. The result is a single FamilyRoomInfo
     * object rather than a list, because this call subscribes with BaseObserver<FamilyRoomInfo>.
     */
    public void getFamilySelectRoom(String familyId) {
        ApiClient.getApiService()
                .getFamilySelectRoom("https://api.public.prod.service.example/family/roomSelect",
                        LoginInfo.getInstance().getToken(), familyId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FamilyRoomInfo>() {

                    @Override
                    public void onStart() {
                        // With a null view the request still runs, the view updates are skipped,
                        // and failures still show a toast.
                        if (mView != null) {
                            mView.getFamilySelectRoomStart();
                        }
                    }

                    @Override
                    public void onSuccess(FamilyRoomInfo familyRoomInfo) {
                        if (mView != null) {
                            mView.getFamilySelectRoomSuc(familyRoomInfo);
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    // Both failure paths call the view's fail method first and then show the
                    // server message or exception text as a toast. onFinish adds nothing to either
                    // path.
                    @Override
                    public void onFail(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.getFamilySelectRoomFail();
                        }
                        Utils.showToast(errMsg);
                    }

                    @Override
                    public void onException(String e) {
                        if (mView != null) {
                            mView.getFamilySelectRoomFail();
                        }
                        Utils.showToast(e);
                    }
                });
    }

    /**
     * Moves the given devices into roomId of familyId. deviceIdList goes into the parameter map as
     * the same list object the caller passed. throttleFirst lets the first emission through and
     * drops any other arriving within 3 seconds of it. This call has no retry, so a failure goes
     * straight to the view.
     */
    public void moveFamilyDevice(String familyId,String roomId,List<String> deviceIdList){
        Map<String, Object> params = new HashMap<>();
        params.put("token",LoginInfo.getInstance().getToken());
        params.put("familyId",familyId);
        params.put("roomId",roomId);
        params.put("deviceIdList",deviceIdList);
        ApiClient.getApiService().moveFamilyDevice(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.moveFamilyDeviceStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData result) {
                        if (mView != null) {
                            mView.moveFamilyDeviceSuc();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.moveFamilyDeviceFail();
                        }
                        Utils.showToast(errMsg);
                    }

                    @Override
                    public void onException(String e) {
                        if (mView != null) {
                            mView.moveFamilyDeviceFail();
                        }
                        Utils.showToast(e);
                    }
                });
    }

}
