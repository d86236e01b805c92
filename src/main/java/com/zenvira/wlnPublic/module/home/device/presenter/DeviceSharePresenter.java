/*
 * Backs the share screen: fetching the Wx config, loading the devices the user holds that match a
 * query, and creating a share for a device. The two reads retry through RetryWithDelay, while the
 * share request has no retry and is throttled instead. Each chain works on an IO thread, calls
 * back on the main thread and ends at the fragment's ON_DESTROY. Results reach the view through
 * DeviceShareContract, and failures of the list and share calls also raise a toast.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceHeldInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.ShareInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceShareFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceSharePresenter implements DeviceShareContract.Presenter {

    /**
     * Receives results. The guards check it for null, which only happens if the constructor got
     * null.
     */
    private final DeviceShareContract.View mView;
    /**
     * Lifecycle source whose ON_DESTROY disposes each subscription started here.
     */
    private final DeviceShareFragment mFragment;

    public DeviceSharePresenter(DeviceShareContract.View view, DeviceShareFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Fetches the Wx config for this screen. Only success reaches the view; every other hook is
     * empty, so a failed fetch shows no toast and the view gets no callback.
     */
    public void getWxConfig() {
        ApiClient.getApiService().getWxConfig("https://backend.example/v1/other/getWxConfig")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<WxConfigInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(WxConfigInfo wxConfigInfo) {
                        if (mView != null)
                            mView.getWxConfigSuc(wxConfigInfo);
                    }

                    // Left empty: once RetryWithDelay passes an error on, nothing is shown and the
                    // view is not told.
                    @Override
                    public void onFail(String code, String msg) {
                    }

                    @Override
                    public void onException(String message) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Loads the held devices that match query, which is sent as a separate argument with the URL
     * and current token. BaseListObserver delivers the result as a List of DeviceHeldInfo.
     */
    public void getDeviceList(String query) {
        ApiClient.getApiService().getHeldDeviceList("https://backend.example/v1/device/getHeldDeviceList", LoginInfo.getInstance().getToken(), query)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<DeviceHeldInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getDeviceListStart();
                    }

                    @Override
                    public void onSuccess(List<DeviceHeldInfo> deviceHeldInfoList) {
                        if (mView != null)
                            mView.getDeviceListSuc(deviceHeldInfoList);
                    }

                    // The failure code is unused; the view is told the load failed and the message
                    // is toasted.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getDeviceListFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getDeviceListFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Creates a share of deviceId for telephone with the given remark and type. All five values,
     * token included, go into one map, each put as given.
     */
    public void addDeviceShare(String deviceId, String telephone, String remark, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("deviceId", deviceId);
        params.put("telephone", telephone);
        params.put("remark", remark);
        params.put("type", type);
        // throttleFirst keeps only the first emission of this stream for 3 seconds. With no retry,
        // a failed share goes straight to shareFail.
        ApiClient.getApiService().addDeviceShare(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<ShareInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.shareStart();
                    }

                    // The response carries a ShareInfo, which is handed to the view. onSuccessMsg
                    // is not overridden here, unlike the delete and update calls in the other
                    // presenters.
                    @Override
                    public void onSuccess(ShareInfo shareInfo) {
                        if (mView != null)
                            mView.shareSuc(shareInfo);
                    }

                    // The code is ignored; the view is told the share failed and the message is
                    // toasted.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.shareFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.shareFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
