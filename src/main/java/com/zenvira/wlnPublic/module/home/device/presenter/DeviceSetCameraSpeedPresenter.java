/*
 * Sends one head-shaking speed setting for a device and reports the outcome to the view. The
 * request runs on the io scheduler, callbacks run on the main thread, and AutoDispose ends the
 * subscription at the fragment's ON_DESTROY. The presenter keeps no state between calls.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraSpeedFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * desc: 设置摄头设备摇头速度详情
 */
public class DeviceSetCameraSpeedPresenter implements DeviceSetCameraSpeedContract.Presenter {
    /**
     * Null-checked before each callback, so with a null view only the view updates are lost;
     * toasts still appear.
     */
    private final DeviceSetCameraSpeedContract.View mView;
    private final DeviceSetCameraSpeedFragment mFragment;

    public DeviceSetCameraSpeedPresenter(DeviceSetCameraSpeedContract.View view, DeviceSetCameraSpeedFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The speed goes to the server under "nums"; text is never sent and only comes back to the
     * view on success. For example, headShakingSetting("7", 2, "label") posts nums=2 and then
     * calls headShakingSettingSuc(2, "label"), so the view shows the values it asked for rather
     * than any read back from the server.
     */
    public void headShakingSetting(String id, int speed, String text) {

        Map<String, Object> information = new HashMap<>();
        information.put("token", LoginInfo.getInstance().getToken());
        information.put("deviceId", id);
        information.put("nums", speed);

        // throttleFirst passes the first emission and drops any that arrive within the next three
        // seconds; there is no retry, so one failure reaches the failure callbacks.
        ApiClient.getApiService().headShakingSetting(information)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                        if (mView != null) {
                            mView.headShakingSettingStart();
                        }

                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {

                        if (mView != null) {
                            mView.headShakingSettingSuc(speed, text);
                        }

                    }

                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);

                    }

                    // Server failures and exceptions both call headShakingSettingFail and toast
                    // the message; the failure status is not used.
                    @Override
                    public void onFail(String status, String msg) {

                        if (mView != null) {
                            mView.headShakingSettingFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {

                        if (mView != null) {
                            mView.headShakingSettingFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
