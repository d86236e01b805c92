/*
 * Submits one doorbell alarm event to the server and reports progress to a
 * DevicePushContract.View. The request body is a map holding the login token and the call's
 * arguments. The call runs on the IO scheduler and delivers results on the main thread. It is
 * disposed when the activity reaches ON_DESTROY. Server errors and exceptions both end in the
 * view's fail callback plus a toast of the message.
 */
package com.zenvira.wlnPublic.module.home.device.presenter.push;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushActivity;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DevicePushPresenter implements DevicePushContract.Presenter {
    /**
     * May be null; each callback checks it, so toasts still show without a view.
     */
    private final DevicePushContract.View mView;
    /**
     * Serves only as the lifecycle owner that disposes the request.
     */
    private final DevicePushActivity mActivity;

    public DevicePushPresenter(DevicePushContract.View view, DevicePushActivity activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    /**
     * The parameters are renamed in the request body: mac is sent as deviceId, productId as
     * alarmId, and time as alarmTime.
     */
    public void addDoorbellEvent(String mac, String productId, String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("deviceId", mac);
        map.put("alarmId", productId);
        map.put("alarmTime", time);
        // throttleFirst passes the first emission and drops any others within the next 3 seconds;
        // a single-response call is therefore unaffected.
        ApiClient.getApiService()
                .addDoorbellEvent(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) mView.addDoorbellEventStart();
                    }

                    @Override
                    public void onSuccess(EmptyData result) {
                        if (mView != null) mView.addDoorbellEventSuc();
                    }

                    // Both failure callbacks below behave the same; the error code is not passed
                    // on.
                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null) mView.addDoorbellEventFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) mView.addDoorbellEventFail();
                        Utils.showToast(msg);
                    }

                    // Intentionally empty; no cleanup happens after the request ends.
                    @Override
                    public void onFinish() {

                    }
                });
    }
}
