/*
 * Loads the monitors that can be bound and binds one to a device, both through the shared
 * ApiClient service, and reports through DeviceBindCameraContract.View. getMonitorList and
 * bindMonitor are independent, and each sends the current login token. Failures and exceptions
 * notify the view and also show their message as a toast, and a success message from the bind call
 * is toasted as well. Each chain runs on IO, reports on the main thread and is disposed at the
 * fragment's ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.CameraBindInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceBindCameraFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceBindCameraPresenter implements DeviceBindCameraContract.Presenter{
    private final DeviceBindCameraContract.View mView;
    private final DeviceBindCameraFragment mFragment;

    public DeviceBindCameraPresenter(DeviceBindCameraContract.View view, DeviceBindCameraFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    /**
     * Passes an absolute URL string and the token to the service. retryWhen resubscribes while
     * RetryWithDelay(100, 1500) allows it, so a flaky network can cause many repeated fetches
     * before the observer sees an error.
     */
    public void getMonitorList() {
        ApiClient.getApiService()
                .getMonitorList("https://service-two.example/v1/device/getMonitorList", LoginInfo.getInstance().getToken())
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<CameraBindInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getMonitorListStart();
                        }
                    }
                    // The list is forwarded as received, so an empty list reaches the view
                    // unchanged and is not treated as a failure.
                    @Override
                    public void onSuccess(List<CameraBindInfo> list) {
                        if (mView != null) {
                            mView.getMonitorListSuc(list);
                        }
                    }
                    // The view is told first and the toast follows; the toast still appears when
                    // no view is attached.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.getMonitorListFail();
                        }
                        Utils.showToast(msg);
                    }
                    // Exceptions are handled like failures, except that the raw error text is
                    // toasted.
                    @Override
                    public void onException(String errorMsg) {
                        if (mView != null) {
                            mView.getMonitorListFail();
                        }
                        Utils.showToast(errorMsg);
                    }
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Builds a three-entry map of the token, the device id and the monitor id. Unlike
     * getMonitorList this chain has no retryWhen, so one error ends the attempt.
     */
    public void bindMonitor(String deviceId, String monitorDeviceId) {
        Map<String, Object> wos = new HashMap<>();
        wos.put("token", LoginInfo.getInstance().getToken());
        wos.put("deviceId", deviceId);
        wos.put("monitorDeviceId", monitorDeviceId);
        ApiClient.getApiService()
                .bindMonitor(wos)
                .throttleFirst(3, TimeUnit.SECONDS)//3s内只允许操作一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.bindStart();
                        }
                    }
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null) {
                            mView.bindSuc();
                        }
                    }
                    // Any success message is toasted in addition to the bindSuc call.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.bindFail();
                        }
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onException(String errorMsg) {
                        if (mView != null) {
                            mView.bindFail();
                        }
                        Utils.showToast(errorMsg);
                    }
                    @Override
                    public void onFinish() {
                    }
                });

    }
}
