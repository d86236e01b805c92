/*
 * Sends one speaker volume setting for a device and reports the outcome to the view. The request
 * runs on the io scheduler, callbacks run on the main thread, and AutoDispose ends the
 * subscription when the fragment reaches ON_DESTROY. No state is kept between calls.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraVolumeFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * desc: 设置摄头设备声音音量详情
 */
public class DeviceSetCameraVolumePresenter implements DeviceSetCameraVolumeContract.Presenter {
    /**
     * Null-checked before each callback, so with a null view only the view updates are lost;
     * toasts still appear.
     */
    private final DeviceSetCameraVolumeContract.View mView;
    private final DeviceSetCameraVolumeFragment mFragment;

    public DeviceSetCameraVolumePresenter(DeviceSetCameraVolumeContract.View view, DeviceSetCameraVolumeFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The volume goes under "nums", the same key the speed presenter uses; only the service method
     * differs. No range check is made here. For example, speakerVolumeSetting("7", 60) posts
     * token, deviceId "7" and nums 60, and on success calls speakerVolumeSettingSuc(60), echoing
     * the requested value.
     */
    public void speakerVolumeSetting(String id, int volume) {

        Map<String, Object> information = new HashMap<>();
        information.put("token", LoginInfo.getInstance().getToken());
        information.put("deviceId", id);
        information.put("nums", volume);

        // throttleFirst lets the first emission through and drops others within three seconds of
        // it; no retry is applied.
        ApiClient.getApiService().speakerVolumeSetting(information)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                        if (mView != null) {
                            mView.speakerVolumeSettingStart();
                        }

                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {

                        if (mView != null) {
                            mView.speakerVolumeSettingSuc(volume);
                        }

                    }

                    @Override
                    public void onSuccessMsg(String msg) {

                        Utils.showToast(msg);

                    }

                    // Both failure paths call speakerVolumeSettingFail and toast the message; the
                    // status is dropped.
                    @Override
                    public void onFail(String status, String msg) {

                        if (mView != null) {
                            mView.speakerVolumeSettingFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {

                        if (mView != null) {
                            mView.speakerVolumeSettingFail();
                        }

                        Utils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
