/*
 * Sends one of two add requests, one for a device and one for a monitor, through the shared
 * ApiClient service. Each method builds a parameter map that starts with the current login token,
 * so the token is read at call time. In both requests the observer's start, success, failure and
 * exception hooks forward to addStart, addSuc, addFail and addException, and any message attached
 * to a success is toasted separately. Both requests run on the IO scheduler, report on the main
 * thread and are disposed when the fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddSucFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is used only as the lifecycle scope that disposes a pending request on destroy;
 * every result goes to mView.
 */
public class DeviceAddSucPresenter implements DeviceAddSucContract.Presenter {
    private final DeviceAddSucContract.View mView;
    private final DeviceAddSucFragment mFragment;
    public DeviceAddSucPresenter(DeviceAddSucContract.View view, DeviceAddSucFragment deviceAddSucFragment) {
        this.mView = view;
        this.mFragment = deviceAddSucFragment;
    }
    /**
     * All eight arguments go into the map unchanged; HashMap accepts null values, so a null
     * argument is still stored under its key and left to the API layer.
     */
    public void addWlnDevice(String roomId, String deviceId, String deviceName, String brandName,
                             String model, String productModel, String staMac, String addType) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("roomId", roomId);
        map.put("deviceId", deviceId);
        map.put("deviceName", deviceName);
        map.put("brandName", brandName);
        map.put("model", model);
        map.put("productModel", productModel);
        map.put("staMac", staMac);
        map.put("addType", addType);

        // Network work runs on the IO scheduler and the observer runs on the main thread, so the
        // view methods below can touch the UI directly.
        ApiClient.getApiService()
                .addWlnDevice(map)
                .throttleFirst(3, TimeUnit.SECONDS)//3s内只允许操作一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.addStart();
                        }
                    }
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null) {
                            mView.addSuc();
                        }
                    }
                    // A success may carry a message; it is toasted apart from addSuc and even when
                    // no view is attached.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.addFail(code, msg);
                        }
                    }
                    // The exception text is dropped, so the view only learns that the request
                    // ended abnormally, unlike onFail, which passes the code and message on.
                    @Override
                    public void onException(String errorMsg) {
                        if (mView != null) {
                            mView.addException();
                        }
                    }
                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * Same flow as addWlnDevice but for a monitor. monitorType is stored as a boxed Integer next
     * to string values, and there are no brand or model fields. The view callbacks are identical,
     * so the view cannot tell which of the two requests finished.
     */
    public void addMonitor(String roomId, String deviceId, String deviceName, int monitorType, String staMac, String addType) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("roomId", roomId);
        map.put("deviceId", deviceId);
        map.put("deviceName", deviceName);
        map.put("monitorType", monitorType);
        map.put("staMac", staMac);
        map.put("addType", addType);

        ApiClient.getApiService()
                .addMonitor(map)
                .throttleFirst(3, TimeUnit.SECONDS)//3s内只允许操作一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.addStart();
                        }
                    }
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null) {
                            mView.addSuc();
                        }
                    }
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.addFail(code, msg);
                        }
                    }
                    @Override
                    public void onException(String errorMsg) {
                        if (mView != null) {
                            mView.addException();
                        }
                    }
                    @Override
                    public void onFinish() {
                    }
                });
    }
}
