/*
 * Saves a device's speaker volume and head-shaking speed through two API calls, chained in that
 * order. saveVolumeAndSpeed picks the path from the two enable flags, and speakerVolumeSetting
 * continues into headShakingSetting when speed is enabled. Only a successful headShakingSetting
 * records the speed in FunSupport. Both requests carry the login token, run on the io scheduler,
 * deliver results on the main thread and are disposed when the fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.lib.funsdk.support.FunSupport;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceSetCameraMoreFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceSetCameraMorePresenter implements DeviceSetCameraMoreContract.Presenter {

    private final DeviceSetCameraMoreContract.View mView;
    /**
     * Lifecycle owner for AutoDispose; both requests are disposed when it reaches ON_DESTROY, so
     * no callback runs after that.
     */
    private final DeviceSetCameraMoreFragment mFragment;

    public DeviceSetCameraMorePresenter(DeviceSetCameraMoreContract.View mView, DeviceSetCameraMoreFragment mFragment) {
        this.mView = mView;
        this.mFragment = mFragment;
    }

    public void saveVolumeAndSpeed(final String deviceId, final int volume, final int speed
            , boolean isVolumeEnable, boolean isSpeedEnable) {
        // 先设置音量，成功后再设置转速
        if (isVolumeEnable) {
            // Start is reported by this request's onStart, and the speed step follows only if this
            // request succeeds.
            speakerVolumeSetting(deviceId, volume, speed, isSpeedEnable);
        } else {
            if (isSpeedEnable) {
                if (mView != null) {
                    // Start is reported here because headShakingSetting's own onStart does
                    // nothing.
                    mView.saveVolumeAndSpeedStart();
                }
                headShakingSetting(deviceId, speed);
            } else {
                if (mView != null) {
                    // With nothing to save, success is reported without sending any request.
                    mView.saveVolumeAndSpeedSuc();
                }
            }
        }
    }

    public void speakerVolumeSetting(final String deviceId, final int volume, final int speed
            , final boolean isSpeedEnable) {
        Map<String, Object> map = new HashMap<>();
        // The request body has the same shape as in headShakingSetting: the token, the deviceId
        // and the value under nums.
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("deviceId", deviceId);
        map.put("nums", volume);
        // throttleFirst(3 s) passes the first emission in each 3-second window and drops any
        // others within that window.
        ApiClient.getApiService()
                .speakerVolumeSetting(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.saveVolumeAndSpeedStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        // The volume is saved. When speed is enabled the view keeps waiting, and
                        // its success comes from headShakingSetting.
                        if (isSpeedEnable) {
                            headShakingSetting(deviceId, speed);
                        } else {
                            if (mView != null) {
                                mView.saveVolumeAndSpeedSuc();
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // A failed volume save ends the chain: speed is not sent, and the server's
                        // message is shown as a toast.
                        if (mView != null) {
                            mView.saveVolumeAndSpeedFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        // An exception is handled the same way as a reported failure.
                        if (mView != null) {
                            mView.saveVolumeAndSpeedFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void headShakingSetting(final String deviceId, final int speed) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("deviceId", deviceId);
        map.put("nums", speed);
        ApiClient.getApiService()
                .headShakingSetting(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        // The speed is stored locally only after the server has accepted it.
                        FunSupport.getInstance().setControlSpeed(speed);
                        if (mView != null) {
                            mView.saveVolumeAndSpeedSuc();
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // A failure at the speed step is reported as a failed save even though the
                        // volume may already have been saved.
                        if (mView != null) {
                            mView.saveVolumeAndSpeedFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.saveVolumeAndSpeedFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
