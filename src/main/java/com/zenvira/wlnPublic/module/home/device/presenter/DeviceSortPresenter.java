/*
 * Loads a user's device order from the API, saves a reordered list, and reports each request's
 * start, success and failure to a DeviceSortContract.View. Both requests carry the token from
 * LoginInfo, run on the io scheduler, deliver on the Android main thread, and are disposed when
 * the given fragment reaches ON_DESTROY. Failures on either path show the server or exception
 * message as a toast as well as calling the view.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceSortInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSortFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceSortPresenter implements DeviceSortContract.Presenter {

    /**
     * Receives every result; a null view is tolerated, in which case only the toasts appear.
     */
    private final DeviceSortContract.View mView;
    /**
     * Used only as the lifecycle owner that scopes each subscription.
     */
    private final DeviceSortFragment mFragment;

    public DeviceSortPresenter(DeviceSortContract.View mView,DeviceSortFragment mFragment) {
        this.mView = mView;
        this.mFragment=mFragment;
    }

    /**
     * Fetches the ordering list. Errors are first handed to RetryWithDelay, which decides whether
     * to resubscribe before getDeviceListFail can fire.
     */
    public void getDeviceSortList() {
        ApiClient.getApiService().getDeviceSortList("https://api.example/v1/device/getDeviceSortList",LoginInfo.getInstance().getToken()).retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<DeviceSortInfo>(){
                    @Override
                    public void onStart() {
                        if(mView!=null)
                            mView.getDeviceListStart();
                    }

                    @Override
                    public void onSuccess(List<DeviceSortInfo> list) {
                        if(mView!=null)
                            mView.getDeviceListSuc(list);
                    }

                    // The error code is ignored, so a coded failure and an exception both end in
                    // getDeviceListFail plus a toast of the message.
                    @Override
                    public void onFail(String code, String msg) {
                        if(mView!=null)
                            mView.getDeviceListFail();
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if(mView!=null)
                            mView.getDeviceListFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Sends the list exactly as passed under deviceSortList, together with the token. Unlike the
     * load, no retry is applied.
     */
    public void updateDeviceSort(List<DeviceSortInfo> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("token",LoginInfo.getInstance().getToken());
        map.put("deviceSortList",list);
        ApiClient.getApiService().updDeviceSort(map)
                .throttleFirst(3L,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if(mView!=null)
                            mView.updateDeviceSortStart();
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if(mView!=null)
                            mView.updateDeviceSortSuc();
                    }

                    // A message that accompanies success is shown as a toast; the load observer
                    // has no such handler.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if(mView!=null)
                            mView.updateDeviceSortFail();
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if(mView!=null)
                            mView.updateDeviceSortFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

}
