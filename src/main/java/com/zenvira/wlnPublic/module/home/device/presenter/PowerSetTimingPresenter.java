/*
 * Loads the permission entries for a device and saves a chosen set of permission ids, reporting to
 * the power-set-timing view. Both methods read the login token at call time, run the request on
 * the IO scheduler, deliver callbacks on the main thread and are disposed when the fragment
 * reaches ON_DESTROY. The read retries through RetryWithDelay and reports through the
 * getDevicePermissionList callbacks. The write is throttled, not retried, and uses the update
 * callbacks. Nothing here requires loading before saving; permissionSetting sends whatever ids the
 * caller supplies.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DevicePermissionInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DevicePowerSetTimingFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PowerSetTimingPresenter implements PowerSetTimingContract.Presenter {

    /**
     * Receives every callback from both requests and is checked for null each time, so a missing
     * view suppresses only UI updates, not the toasts.
     */
    private final PowerSetTimingContract.View mView;
    private final DevicePowerSetTimingFragment mFragment;

    public PowerSetTimingPresenter(PowerSetTimingContract.View view, DevicePowerSetTimingFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    /**
     * mFlagMid identifies the device and is sent with the token. Errors are retried through
     * RetryWithDelay(100, 1500) before onFail or onException sees them.
     */
    public void getDevicePermissionList(String mFlagMid) {
        ApiClient.getApiService().getDevicePermissionList("https://api.vendor.example/v1/device/getDevicePermissionList", mFlagMid, LoginInfo.getInstance().getToken())
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<DevicePermissionInfo>() {
                    @Override
                    public void onStart() {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.getDevicePermissionListStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<DevicePermissionInfo> list) {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            // The list goes to the view as BaseListObserver delivers it, with no
                            // filtering here.
                            PowerSetTimingPresenter.this.mView.getDevicePermissionListSuc(list);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.getDevicePermissionListFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(String msg) {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.getDevicePermissionListFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }

    /**
     * Saves permissionIds for mFlagMid, sent as "deviceId", the same value getDevicePermissionList
     * takes as its device argument. The int array goes into the map as a single value under
     * "idList", and an empty array is sent as given.
     */
    public void permissionSetting(String mFlagMid, int[] permissionIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("deviceId", mFlagMid);
        map.put("idList", permissionIds);
        ApiClient.getApiService().permissionSetting(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.updateStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.updateSuc();
                        }
                    }

                    // Only toasts the message; updateSuc comes from onSuccess.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.updateFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Exceptions and server failures both end in updateFail and a toast, mirroring
                    // the list request's failure handling but through the update callbacks.
                    @Override
                    public void onException(String msg) {
                        if (PowerSetTimingPresenter.this.mView != null) {
                            PowerSetTimingPresenter.this.mView.updateFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }
}
