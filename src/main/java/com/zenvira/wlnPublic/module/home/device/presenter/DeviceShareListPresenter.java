/*
 * Loads the list of shares on one device and passes it to the list view through loading, success
 * and failure callbacks. The request runs on an IO thread, is retried through RetryWithDelay on
 * error, delivers its hooks on the main thread and is disposed when the fragment is destroyed.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceShareListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceShareListPresenter implements DeviceShareListContract.Presenter {

    /**
     * Target of every callback; each call below is guarded against null.
     */
    private final DeviceShareListContract.View mView;
    /**
     * Fragment whose ON_DESTROY ends the subscription.
     */
    private final DeviceShareListFragment mFragment;

    public DeviceShareListPresenter(DeviceShareListContract.View view, DeviceShareListFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Sends the endpoint URL, the current login token and the device id. BaseListObserver is used
     * instead of BaseObserver, so onSuccess receives a List of DeviceShareInfo.
     */
    public void getDeviceShareList(String deviceId) {
        ApiClient.getApiService().getDeviceShareList("https://backend.example/v1/device/getDeviceShareList", LoginInfo.getInstance().getToken(), deviceId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<DeviceShareInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getDeviceShareListStart();
                    }

                    @Override
                    public void onSuccess(List<DeviceShareInfo> deviceShareInfoList) {
                        // The list is handed to the view as received.
                        if (mView != null)
                            mView.getDeviceShareListSuc(deviceShareInfoList);
                    }

                    // Only the message is shown, after the view is told the load failed; the code
                    // is ignored.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getDeviceShareListFail();
                        Utils.showToast(msg);
                    }

                    // Handled the same way as onFail.
                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getDeviceShareListFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
