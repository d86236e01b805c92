/*
 * Loads the doorbell event list for one device and reports progress to a
 * DeviceAlarmListContract.View. The request runs on the IO scheduler, retries through
 * RetryWithDelay, and delivers results on the main thread. It is bound to the fragment's
 * lifecycle, so it is disposed at ON_DESTROY. Both failure paths, server error and exception,
 * notify the view the same way and also show the message as a toast.
 */
package com.zenvira.wlnPublic.module.home.device.presenter.push;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.DoorbellEventInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 设备 - 消息列表
 */
public class DeviceAlarmListPresenter implements DeviceAlarmListContract.Presenter {
    /**
     * May be null; every callback checks it before use, so a null view only loses the
     * notifications while toasts still appear.
     */
    private final DeviceAlarmListContract.View mView;
    /**
     * Used only as the lifecycle owner for AutoDispose.
     */
    private final DeviceAlarmListFragment mFragment;

    public DeviceAlarmListPresenter(DeviceAlarmListContract.View view, DeviceAlarmListFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    /**
     * 获取消息列表
     */
    public void getDoorbellEventList(String deviceId, String index) {
        // Passed as the first argument of the service call, together with the token, device id and
        // index.
        String url = "https://api.doorbell-service.example/device/getDoorbellEventList";
        // retryWhen resubscribes to the request per RetryWithDelay before any failure reaches the
        // observer; AutoDispose then cuts delivery once the fragment reaches ON_DESTROY.
        ApiClient.getApiService()
                .getDoorbellEventList(url, LoginInfo.getInstance().getToken(), deviceId, index)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<DoorbellEventInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) mView.getDoorbellEventListStart();
                    }

                    @Override
                    public void onSuccess(List<DoorbellEventInfo> result) {
                        if (mView != null) mView.getDoorbellEventListSuc(result);
                    }

                    // A server-side failure carries an error code, but the view gets no details;
                    // only the message is shown as a toast.
                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null) mView.getDoorbellEventListFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) mView.getDoorbellEventListFail();
                        Utils.showToast(msg);
                    }

                    // Left empty, so nothing runs after success or failure beyond the callbacks
                    // above.
                    @Override
                    public void onFinish() {

                    }
                });
    }
}
