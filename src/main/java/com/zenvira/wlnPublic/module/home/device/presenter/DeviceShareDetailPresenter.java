/*
 * Loads one device's share info, deletes a share for a given telephone and updates a share's
 * remark, passing each result to the detail view. The lookup retries through RetryWithDelay, while
 * the two writes are sent once behind throttleFirst and toast their server message through
 * onSuccessMsg. All three make the request on an IO thread, call back on the main thread and stop
 * when the fragment is destroyed. Every view call is guarded by a null check, and every failure
 * also raises a toast whether or not a view is present.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceShareDetailFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceShareDetailPresenter implements DeviceShareDetailContract.Presenter {

    /**
     * Receives every result. It is final, so the guards only matter if null was passed to the
     * constructor.
     */
    private final DeviceShareDetailContract.View mView;
    /**
     * Lifecycle source for AutoDispose: each subscription is disposed at this fragment's
     * ON_DESTROY.
     */
    private final DeviceShareDetailFragment mFragment;

    public DeviceShareDetailPresenter(DeviceShareDetailContract.View view, DeviceShareDetailFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Fetches the share info for a device id, passing the endpoint URL, the current LoginInfo
     * token and the id as separate arguments. Errors go through RetryWithDelay before any failure
     * hook sees them.
     */
    public void getDeviceShare(String deviceId) {
        ApiClient.getApiService().getDeviceShare("https://backend.example/v1/device/getDeviceShare", LoginInfo.getInstance().getToken(), deviceId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceShareInfo>() {
                    // Tells the view that loading began, so it can show progress until a success
                    // or failure hook follows.
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getDeviceShareInfoStart();
                    }

                    @Override
                    public void onSuccess(DeviceShareInfo deviceShareInfo) {
                        if (mView != null)
                            mView.getDeviceShareInfoSuc(deviceShareInfo);
                    }

                    // The code from BaseObserver is ignored; the view is told of the failure and
                    // then only the message is toasted.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getDeviceShareInfoFail();
                        Utils.showToast(msg);
                    }

                    // Handled exactly like onFail.
                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getDeviceShareInfoFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Deletes the share identified by telephone and device id. The map sends "token", "telephone"
     * and "deviceId".
     */
    public void deleteDeviceShare(String telephone, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("telephone", telephone);
        params.put("deviceId", deviceId);
        // No retry is applied to this write, so a failure reaches deleteFail directly.
        // throttleFirst drops any further emission of this stream within 3 seconds.
        ApiClient.getApiService().deleteDeviceShare(params)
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

                    // The message that comes with a successful delete is toasted.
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
     * Changes the remark on the share tied to telephone. Only "token", "telephone" and "remark"
     * are sent, with no device id. remark is final so the observer can hand the same value back
     * through updateSuc.
     */
    public void updateRemark(String telephone, final String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("telephone", telephone);
        params.put("remark", remark);
        ApiClient.getApiService().updateRemark(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.updateStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        // The view gets the remark that was sent, because the response is
                        // EmptyData and carries no value to read back.
                        if (mView != null)
                            mView.updateSuc(remark);
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    // updateFail carries no value; the view is told of the failure and the message
                    // is toasted.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.updateFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.updateFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
