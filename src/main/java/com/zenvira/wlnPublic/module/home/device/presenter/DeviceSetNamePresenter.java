/*
 * Sends a device's new name and its channel name list in one request and reports the outcome to
 * the view. The request runs on the io scheduler, callbacks arrive on the main thread, and
 * AutoDispose disposes the subscription at the fragment's ON_DESTROY. Unlike the other presenters,
 * this one leaves failure messages to the view instead of toasting them.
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
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetNameFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * desc: 设置设备名称
 */
public class DeviceSetNamePresenter implements DeviceSetNameContract.Presenter {
    /**
     * Null-checked before each callback, so with a null view the request still runs but nothing is
     * updated.
     */
    private final DeviceSetNameContract.View mView;
    private final DeviceSetNameFragment mFragment;

    public DeviceSetNamePresenter(DeviceSetNameContract.View view, DeviceSetNameFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The device id goes under "id", not "deviceId" as in the other presenters, and the channel
     * list object is put into the map directly under "updateChannelNameList". On success the name
     * passed in, not a value read from the response, is given to updateSuc.
     */
    public void updateDeviceName(int id, String name, List<DeviceDetailInfo.SwitchesListBean> switchesLists) {

        Map<String, Object> information = new HashMap<>();
        information.put("token", LoginInfo.getInstance().getToken());
        information.put("id", id);
        information.put("deviceName", name);
        information.put("updateChannelNameList", switchesLists);

        // throttleFirst passes the first emission and drops others arriving within three seconds;
        // there is no retry.
        ApiClient.getApiService().updateDeviceName(information)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                        if (mView != null) {
                            mView.updateStart();
                        }

                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {

                        if (mView != null) {
                            mView.updateSuc(name);
                        }

                    }

                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);

                    }

                    // No toast here: the status and message go to the view, which is left to
                    // present them.
                    @Override
                    public void onFail(String status, String msg) {

                        if (mView != null) {
                            mView.updateFail(status, msg);
                        }

                    }

                    // The exception message is dropped; the view only learns through
                    // updateException that the request failed.
                    @Override
                    public void onException(String msg) {

                        if (mView != null) {
                            mView.updateException();
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
