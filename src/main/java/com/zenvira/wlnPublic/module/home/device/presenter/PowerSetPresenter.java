/*
 * Sends a device's power-on setting to the server and reports the outcome to the power-set view.
 * powerOnSet builds a map from the current login token, the device id and the chosen value under
 * "startup". It runs the call on the IO scheduler, delivers callbacks on the main thread and
 * disposes the subscription when the fragment reaches ON_DESTROY. Both onFail and onException lead
 * to updateFail plus a toast of the message.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.DevicePowerSetFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PowerSetPresenter implements PowerSetContract.Presenter {

    private final PowerSetContract.View mView;
    private final DevicePowerSetFragment mFragment;

    public PowerSetPresenter(PowerSetContract.View view, DevicePowerSetFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    /**
     * pos is sent as-is under "startup" with no check here; HashMap accepts null, so an empty or
     * null value goes out unchanged.
     */
    public void powerOnSet(String deviceId, String pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("deviceId", deviceId);
        map.put("startup", pos);
        // throttleFirst passes the first emission and drops others within 3 seconds. There is no
        // retryWhen, so a failed write is reported at once rather than repeated.
        ApiClient.getApiService().powerOnSet(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (PowerSetPresenter.this.mView != null) {
                            PowerSetPresenter.this.mView.updateStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (PowerSetPresenter.this.mView != null) {
                            PowerSetPresenter.this.mView.updateSuc();
                        }
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        // Success messages are only toasted; updateSuc is driven by onSuccess
                        // alone.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (PowerSetPresenter.this.mView != null) {
                            PowerSetPresenter.this.mView.updateFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onException(String msg) {
                        if (PowerSetPresenter.this.mView != null) {
                            PowerSetPresenter.this.mView.updateFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }
}
