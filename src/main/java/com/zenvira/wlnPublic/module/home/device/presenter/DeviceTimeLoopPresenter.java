/*
 * Loads, updates and deletes one cycle-timing entry of a device and reports the outcome to a
 * DeviceTimeLoopContract.View. Each request adds the LoginInfo token, subscribes on the io
 * scheduler, observes on the main thread and is disposed when the fragment reaches ON_DESTROY.
 * Updating and deleting share the view's updateCycleTiming callbacks, so the view sees both as the
 * same kind of save. Every failure also shows its message as a toast, even when no view is
 * attached.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceCycleTimingInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceTimeLoopFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceTimeLoopPresenter implements DeviceTimeLoopContract.Presenter {

    /**
     * Null is tolerated; the guarded view calls are then skipped.
     */
    private final DeviceTimeLoopContract.View mView;
    /**
     * Lifecycle owner for AutoDispose; reaching ON_DESTROY ends any pending request along with its
     * callbacks.
     */
    private final DeviceTimeLoopFragment mFragment;

    public DeviceTimeLoopPresenter(DeviceTimeLoopContract.View mView, DeviceTimeLoopFragment mFragment) {
        this.mView = mView;
        this.mFragment = mFragment;
    }

    /**
     * Reads the entry with the given id. Errors go to RetryWithDelay, which decides whether the
     * request is resubscribed before getCycleTimingDetailFail can fire.
     */
    public void getCycleTimingDetail(int id) {
        ApiClient.getApiService().getCycleTimingInfo("https://api.example/v1/device/getCycleTimingInfo", LoginInfo.getInstance().getToken(), id).retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceCycleTimingInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getCycleTimingDetailStart();
                    }

                    @Override
                    public void onSuccess(DeviceCycleTimingInfo data) {
                        if (mView != null)
                            mView.getCycleTimingDetailSuc(data);
                    }


                    // code is not used; the view gets the same failure callback as it does for an
                    // exception.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getCycleTimingDetailFail();
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.getCycleTimingDetailFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Flattens the edited DeviceCycleTimingInfo into a request map. data must not be null, because
     * every getter is called on it before the request starts. The entry id comes from the argument
     * rather than from data.
     */
    public void updateCycleTiming(int id, DeviceCycleTimingInfo data) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", id);

        map.put("mid", data.getMid());
        map.put("type", data.getType());
        map.put("startDo", data.getStartDo());
        map.put("startFrequency", data.getStartFrequency());
        map.put("endDo", data.getEndDo());
        map.put("endFrequency", data.getEndFrequency());
        map.put("time", data.getTime());
        // The boolean flag is sent under status and read through isStatus.
        map.put("status", data.isStatus());
        ApiClient.getApiService().updateCycleTiming(map)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.updateCycleTimingStart();
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (mView != null)
                            mView.updateCycleTimingSuc();
                    }

                    // Shows the success message from the response as a toast.
                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.updateCycleTimingFail();
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.updateCycleTimingFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Deletes the entry identified by id and mid. The result arrives through the update callbacks,
     * so a view that must tell a delete from an edit has to track which call it made.
     */
    public void deleteCycleTiming(int id, String mid) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", id);
        map.put("mid", mid);
        ApiClient.getApiService().deleteTiming(map)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    // This is the same start callback that updateCycleTiming uses; there is no
                    // delete-specific notification.
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.updateCycleTimingStart();
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (mView != null)
                            mView.updateCycleTimingSuc();
                    }

                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);
                    }

                    // A failed delete also arrives as updateCycleTimingFail, with the message
                    // shown as a toast.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.updateCycleTimingFail();
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.updateCycleTimingFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

}
