/*
 * Loads the devices of a family and moves selected devices, reporting each step to
 * FamilyDeviceContract.View. Both requests take the session token from LoginInfo, run on the IO
 * scheduler, call back on the main thread, and are disposed when mFragment reaches ON_DESTROY. The
 * list load resubscribes on error through RetryWithDelay. The move is a form post behind a
 * three-second throttleFirst. On failure each callback tells the view and toasts the message.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.FamilyDeviceInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.family.ui.FamilyDeviceFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FamilyDevicePresenter implements FamilyDeviceContract.Presenter {
    /**
     * This view is checked for null before every call, so with a null view only the toasts appear.
     */
    private final FamilyDeviceContract.View mView;
    /**
     * This fragment only serves as the lifecycle owner that ends both subscriptions on ON_DESTROY.
     */
    private final FamilyDeviceFragment mFragment;

    public FamilyDevicePresenter(FamilyDeviceContract.View view, FamilyDeviceFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Fetches the device list for one family from the getDevicePosition endpoint. BaseListObserver
     * hands the result to the view as a List of FamilyDeviceInfo.
     */
    public void getFamilyDeviceList(String familyId) {
        ApiClient.getApiService()
                .getFamilyDeviceList("https://api.app.example/family/getDevicePosition",
                        LoginInfo.getInstance().getToken(),
                        familyId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<FamilyDeviceInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getFamilyDeviceListStart();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<FamilyDeviceInfo> response) {
                        if (mView != null)
                            mView.getFamilyDeviceListSuc(response);
                    }

                    // onFail and onException both lead to getFamilyDeviceListFail and a toast, so
                    // the view sees one failure path.
                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.getFamilyDeviceListFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getFamilyDeviceListFail();
                        Utils.showToast(message);
                    }
                });
    }

    /**
     * Moves the devices whose ids are in datas within familyId. The list is placed in the map as
     * is, under deviceIdList.
     */
    public void moveFamilyDevice(String familyId, List<String> datas) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("familyId", familyId);
        // roomId is always sent as an empty string here; only the family and the device ids vary
        // between calls.
        map.put("roomId", "");
        map.put("deviceIdList", datas);
        // throttleFirst passes the first emission and drops any further ones from this stream for
        // three seconds. There is no retry, so a failure reaches the observer directly.
        ApiClient.getApiService().moveFamilyDevice(map)
                .throttleFirst(3L, TimeUnit.SECONDS)//过滤多次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.moveFamilyDeviceStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.moveFamilyDeviceSuc();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.moveFamilyDeviceFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.moveFamilyDeviceFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
