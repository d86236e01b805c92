/*
 * Loads, saves and deletes a device's timing entries over the network and reports each stage back
 * to the timing-set view. Every method reads the current login token, runs the request on the IO
 * scheduler, delivers callbacks on the main thread, and ties the subscription to the fragment so
 * AutoDispose disposes it at ON_DESTROY. getTimingDetail retries on error and reports through the
 * getTimingDetail callbacks. addTiming and deleteTiming share the updateTiming callbacks, so the
 * view gets the same start, success and fail signals whichever write was made. Each failure also
 * shows its message as a toast.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.ApiService;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceTimingSetFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceTimingSetPresenter implements DeviceTimingSetContract.Presenter {

    /**
     * Receives progress and results; every callback checks it for null, so a presenter built with
     * a null view still runs requests and shows toasts.
     */
    private final DeviceTimingSetContract.View mView;
    /**
     * Lifecycle owner for AutoDispose; requests started here are disposed when this fragment
     * reaches ON_DESTROY, which stops callbacks into a destroyed screen.
     */
    private final DeviceTimingSetFragment mFragment;

    public DeviceTimingSetPresenter(DeviceTimingSetContract.View view, DeviceTimingSetFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    /**
     * Fetches one timing entry identified by id and mid, reading the token from LoginInfo at call
     * time. retryWhen resubscribes according to RetryWithDelay(100, 1500) before an error reaches
     * the observer, so the view can sit in its start state through several attempts.
     */
    public void getTimingDetail(int id, String mid) {
        ApiClient.getApiService().getTimingDetail("https://api.vendor.example/v1/device/getTimingDetail", LoginInfo.getInstance().getToken(), id, mid)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceTimingInfo>() {
                    @Override
                    public void onStart() {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.getTimingDetailStart();
                        }
                    }

                    @Override
                    public void onSuccess(DeviceTimingInfo info) {

                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.getTimingDetailSuc(info);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.getTimingDetailFail();
                        }
                        // The toast is outside the null check, so it appears even when no view was
                        // supplied.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(String msg) {
                        // onException ends in the same getTimingDetailFail as onFail, so the view
                        // cannot tell a server-reported failure from a thrown one; only the toast
                        // text differs.
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.getTimingDetailFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }

    /**
     * Sends a timing entry built from info for the given id, with style choosing update or create.
     * For example, style "detail" calls updateTiming, while "add" or null calls addTiming; the
     * literal-first equals keeps a null style from throwing. info must be non-null because its
     * getters are called while building the map.
     */
    public void addTiming(int id, DeviceTimingInfo info, String style) {
        // The keys are the field names the request carries, so renaming one changes the payload.
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", id);
        map.put("mid", info.getMid());
        map.put("action", info.getAction());
        map.put("outlet", info.getOutlet());
        map.put("type", info.getType());
        map.put("time", info.getTime());
        map.put("repeatDays", info.getRepeatDays());

        // throttleFirst passes the first emission of the chosen call and drops any others within
        // the next 3 seconds; unlike getTimingDetail there is no retry, so a failed write is
        // reported at once.
        ApiService apiService = ApiClient.getApiService();
        // "detail" edits an existing timing, anything else creates a new one
        ("detail".equals(style) ? apiService.updateTiming(map) : apiService.addTiming(map))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingSuc();
                        }
                    }

                    // Only toasts the message; the view's success callback is driven by onSuccess
                    // alone.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onException(String msg) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }

    /**
     * Deletes the timing identified by tid and mid, sending tid under the same "id" key that
     * addTiming uses. It reports through the same updateTiming callbacks as addTiming, so a view
     * that starts both must track which one it started.
     */
    public void deleteTiming(int tid, String mid) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", tid);
        map.put("mid", mid);
        ApiClient.getApiService().deleteTiming(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingSuc();
                        }
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onException(String msg) {
                        if (DeviceTimingSetPresenter.this.mView != null) {
                            DeviceTimingSetPresenter.this.mView.updateTimingFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }
}
