/*
 * Backs a camera device settings screen: it loads a device's details, deletes the device, removes
 * a share of it and fetches WxConfigInfo, each through one call on ApiClient's service. Every
 * chain does its network work on the io scheduler, hands results to the Android main thread, and
 * is bound to the fragment's lifecycle so that AutoDispose disposes it at ON_DESTROY. Results
 * reach the view through its callbacks, and failure messages are shown as toasts through Utils.
 * Apart from the view and fragment set in the constructor no state is kept, so the methods may be
 * called in any order and more than once.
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
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * desc: 设置摄像头设备详情
 */
public class DeviceSetCameraPresenter implements DeviceSetCameraContract.Presenter {
    /**
     * Receives the result callbacks; each use is null-checked, so a presenter built with a null
     * view still sends requests and shows toasts but updates nothing.
     */
    private final DeviceSetCameraContract.View mView;
    /**
     * Used only as the lifecycle owner for AutoDispose; its ON_DESTROY event ends every
     * subscription this presenter starts, so no callback runs against a destroyed screen.
     */
    private final DeviceSetCameraFragment mFragment;

    public DeviceSetCameraPresenter(DeviceSetCameraContract.View view, DeviceSetCameraFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Fetches the detail record for the given device id, passing the full endpoint URL, the
     * current token and the id to the service. Errors go first to RetryWithDelay through
     * retryWhen, which decides whether the request is sent again before the observer hears of the
     * failure.
     */
    public void getDeviceDetail(String id) {
        // The token is read from the LoginInfo singleton at call time, so each request carries
        // whatever token is current when it is made.
        ApiClient.getApiService().getDeviceDetail("https://api.example/v1/device/getDeviceDetail", LoginInfo.getInstance().getToken(), id)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceDetailInfo>() {
                    // No start or failure callback reaches the view for this request; a failure
                    // shows up only as a toast.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(DeviceDetailInfo deviceDetailInfo) {

                        // The detail object from the response is handed to the view as received.
                        if (mView != null) {
                            mView.getDeviceDetailSuc(deviceDetailInfo);
                        }

                    }

                    @Override
                    public void onFail(String status, String msg) {

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Asks the server to delete the device with this id, sending the token and id in a map under
     * "token" and "deviceId". This call has no retry, so a single failure goes straight to the
     * failure callbacks.
     */
    public void deleteDevice(String id) {

        Map<String, Object> information = new HashMap<>();
        information.put("token", LoginInfo.getInstance().getToken());
        information.put("deviceId", id);

        // throttleFirst passes the first emission and drops any others that arrive within the
        // following three seconds; subscribeOn puts the request on io while observeOn keeps every
        // callback, and so every view update, on the main thread.
        ApiClient.getApiService().deleteDevice(information)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    // deleteStart lets the view show progress before the response arrives.
                    @Override
                    public void onStart() {

                        if (mView != null) {
                            mView.deleteStart();
                        }

                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {

                        if (mView != null) {
                            mView.deleteSuc();
                        }

                    }

                    // The server's success message is only toasted; the view's state change comes
                    // from onSuccess.
                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);

                    }

                    // Server-reported failures (whose status is ignored) and exceptions both end
                    // in deleteFail plus a toast, so the view cannot tell the two apart.
                    @Override
                    public void onFail(String status, String msg) {

                        if (mView != null) {
                            mView.deleteFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {

                        if (mView != null) {
                            mView.deleteFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Builds the same body as deleteDevice but calls removeDeviceShare. It reports through
     * deleteStart, deleteSuc and deleteFail as well, so the view sees both actions alike and must
     * keep track of which one it started.
     */
    public void removeDeviceShare(String id) {

        Map<String, Object> information = new HashMap<>();
        information.put("token", LoginInfo.getInstance().getToken());
        information.put("deviceId", id);

        ApiClient.getApiService().removeDeviceShare(information)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                        if (mView != null) {
                            mView.deleteStart();
                        }

                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {

                        if (mView != null) {
                            mView.deleteSuc();
                        }

                    }

                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFail(String status, String msg) {

                        if (mView != null) {
                            mView.deleteFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {

                        if (mView != null) {
                            mView.deleteFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Fetches WxConfigInfo from a fixed URL with no token or device id; like getDeviceDetail it
     * goes through RetryWithDelay, and unlike the delete calls it is not throttled.
     */
    public void getWxConfig() {
        ApiClient.getApiService().getWxConfig("https://api.example/v1/other/getWxConfig")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<WxConfigInfo>() {
                    // The view is told when the request starts so it can show progress while the
                    // config loads.
                    @Override
                    public void onStart() {

                        if (mView != null) {
                            mView.getWxConfigStart();
                        }

                    }

                    @Override
                    public void onSuccess(WxConfigInfo wxConfigInfo) {

                        if (mView != null) {
                            mView.getWxConfigSuc(wxConfigInfo);
                        }

                    }

                    // Either failure path calls getWxConfigFail and toasts the message; the status
                    // is not used.
                    @Override
                    public void onFail(String status, String msg) {

                        if (mView != null) {
                            mView.getWxConfigFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {

                        if (mView != null) {
                            mView.getWxConfigFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
