/*
 * Fetches a device's jog settings and saves a list of pulse entries back for the same device, both
 * through the shared ApiClient service, and reports to DeviceJogSetContract.View. The two calls
 * share no state; the save takes its list straight from the caller rather than from an earlier
 * fetch. Both send the current login token, notify the view and then toast any failure or
 * exception text. Each chain runs on IO, reports on the main thread and is disposed at the
 * fragment's ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.JogSettingInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceJogSetFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceJogSetPresenter implements DeviceJogSetContract.Presenter {
    private final DeviceJogSetContract.View mView;
    private final DeviceJogSetFragment mFragment;
    public DeviceJogSetPresenter(DeviceJogSetContract.View view, DeviceJogSetFragment deviceAddSucFragment) {
        this.mView = view;
        this.mFragment = deviceAddSucFragment;
    }
    /**
     * Sends an absolute URL, the token and the device id. retryWhen with RetryWithDelay(100, 1500)
     * can resubscribe many times before an error reaches the observer.
     */
    public void getJogSetting(String deviceId) {
        ApiClient.getApiService()
                .getJogSetting("https://service-two.example/v1/device/getJogSetting", LoginInfo.getInstance().getToken(), deviceId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<JogSettingInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getJogSettingStart();
                        }
                    }
                    // The fetched JogSettingInfo is passed to the view as it arrives.
                    @Override
                    public void onSuccess(JogSettingInfo jogSettingInfo) {
                        if (mView != null) {
                            mView.getJogSettingSuc(jogSettingInfo);
                        }
                    }
                    // Failure and exception both call getJogSettingFail and then toast; the
                    // failure code is not passed on.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.getJogSettingFail();
                        }
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onException(String errorMsg) {
                        if (mView != null) {
                            mView.getJogSettingFail();
                        }
                        Utils.showToast(errorMsg);
                    }
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The list object goes into the map as it is, so how it is serialised is left to the API
     * layer, and a null or empty list is sent without any check here.
     */
    public void jogSetting(String deviceId, List<JogSettingInfo.PulsesListBean> jogSettingList) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("deviceId", deviceId);
        map.put("jogSettingList", jogSettingList);
        ApiClient.getApiService()
                .jogSetting(map)
                .throttleFirst(3, TimeUnit.SECONDS)//3s内只允许操作一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.jogSettingStart();
                        }
                    }
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null) {
                            mView.jogSettingSuc();
                        }
                    }
                    // A success message is toasted on top of the jogSettingSuc call.
                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.jogSettingFail();
                        }
                        Utils.showToast(msg);
                    }
                    @Override
                    public void onException(String errorMsg) {
                        if (mView != null) {
                            mView.jogSettingFail();
                        }
                        Utils.showToast(errorMsg);
                    }
                    @Override
                    public void onFinish() {
                    }
                });

    }
}
