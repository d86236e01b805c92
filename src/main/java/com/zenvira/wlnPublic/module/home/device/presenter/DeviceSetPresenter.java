/*
 * Runs the device settings screen's server calls (loading a device's detail, deleting the device,
 * removing its share and fetching the Wx config) and reports each outcome to the view. Every call
 * builds an Rx chain that makes the request on an IO thread, delivers the observer hooks on the
 * main thread and is disposed when the fragment reaches ON_DESTROY. Each BaseObserver hook
 * forwards to a matching view method behind a null check on the view, and failures also raise a
 * toast. The presenter holds no state beyond the view and fragment it was given, so its methods
 * can be called in any order and nothing stops two requests from running at once.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceSetPresenter implements DeviceSetContract.Presenter {

    /**
     * Receives every start, success and failure callback. It is final and set once, so the null
     * guards in the hooks only matter if the constructor was given null.
     */
    private final DeviceSetContract.View mView;
    /**
     * Used only as the lifecycle source for AutoDispose, so each subscription made here ends when
     * this fragment is destroyed.
     */
    private final DeviceSetFragment mFragment;

    public DeviceSetPresenter(DeviceSetContract.View view, DeviceSetFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Fetches one device's detail by id. The token is read from the LoginInfo singleton at call
     * time, so each request carries whatever token is current then. The endpoint URL, token and id
     * go to the API method as separate arguments.
     */
    public void getDeviceDetail(String deviceId) {
        // retryWhen hands each error to RetryWithDelay, which decides whether to resubscribe, and
        // a failure hook runs only once it passes the error on. subscribeOn(io) keeps the request
        // off the main thread, observeOn(mainThread) lets the hooks touch views, and AutoDispose
        // cuts the subscription at ON_DESTROY so no hook runs on a destroyed fragment.
        ApiClient.getApiService().getDeviceDetail("https://backend.example/v1/device/getDeviceDetail", LoginInfo.getInstance().getToken(), deviceId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceDetailInfo>() {
                    // Lets the view show a loading state until a success or failure hook follows.
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getDeviceDetailStart();
                    }

                    @Override
                    public void onSuccess(DeviceDetailInfo deviceDetailInfo) {
                        if (mView != null)
                            mView.getDeviceDetailSuc(deviceDetailInfo);
                    }

                    // onFail carries a code and a message from BaseObserver. The view is told the
                    // load failed and only the message is shown; the code is ignored.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getDeviceDetailFail();
                        // The toast does not depend on the view, so it appears even when the view
                        // is null.
                        Utils.showToast(msg);
                    }

                    // Takes the same path as onFail, so the view cannot tell the two kinds of
                    // failure apart.
                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getDeviceDetailFail();
                        Utils.showToast(message);
                    }

                    // Left empty; the start and result hooks already cover every view update for
                    // this call.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Deletes a device by id. Unlike getDeviceDetail, the token and id travel together in one
     * parameter map under the keys "token" and "deviceId", and the API method takes the whole map.
     */
    public void deleteDevice(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("deviceId", deviceId);
        // throttleFirst passes the first emission and drops any later emission of this same stream
        // for 3 seconds. There is no retryWhen here, so a failed delete reaches deleteFail at once
        // instead of being sent again.
        ApiClient.getApiService().deleteDevice(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.deleteStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.deleteSuc();
                    }

                    // Overridden so the message that comes with a successful delete is toasted;
                    // the two read calls in this class do not override it.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.deleteFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.deleteFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Removes the share on a device, sending the same "token" and "deviceId" map as deleteDevice.
     * It reports through the same deleteStart, deleteSuc and deleteFail view methods, so the view
     * handles both outcomes alike and cannot tell which call produced them.
     */
    public void removeDeviceShare(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("deviceId", deviceId);
        ApiClient.getApiService().removeDeviceShare(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.deleteStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.deleteSuc();
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.deleteFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.deleteFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Fetches the Wx config. It needs neither token nor id, only the endpoint URL, and it uses the
     * same retry, threading and disposal chain as getDeviceDetail.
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
                        if (mView != null)
                            mView.getWxConfigStart();
                    }

                    @Override
                    public void onSuccess(WxConfigInfo wxConfigInfo) {
                        if (mView != null)
                            mView.getWxConfigSuc(wxConfigInfo);
                    }

                    // Failures call getWxConfigFail and toast the message, whereas
                    // DeviceSharePresenter.getWxConfig reports nothing when it fails.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getWxConfigFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getWxConfigFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
