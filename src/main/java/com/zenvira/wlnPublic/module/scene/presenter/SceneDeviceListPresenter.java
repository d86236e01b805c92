/*
 * Fetches the devices the logged-in user holds for the given ids and passes the result to the
 * scene device list view. The request body holds the current token and the id list. The request
 * runs on the IO scheduler with retries from RetryWithDelay and reports back on the main thread.
 * The subscription ends when the fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.SceneDeviceInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.scene.ui.SceneDeviceListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneDeviceListPresenter implements SceneDeviceListContract.Presenter {

    private final SceneDeviceListContract.View mView;
    /**
     * Lifecycle owner passed to AutoDispose, so callbacks stop once the fragment is destroyed.
     */
    private final SceneDeviceListFragment mFragment;

    public SceneDeviceListPresenter(SceneDeviceListContract.View view, SceneDeviceListFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    //获取持有的设备列表
    public void getHeldDevice(List<String> deviceIdList) {
        // deviceIdList goes into the body as the List object itself; an empty or null list is sent
        // as given, with no local check.
        Map<String, Object> data = new HashMap<>();
        data.put("token", LoginInfo.getInstance().getToken());
        data.put("deviceIdList", deviceIdList);
        // A stream error goes to RetryWithDelay first, which decides whether to resubscribe before
        // the observer's failure methods run.
        ApiClient.getApiService().getHeldDevice(data).retryWhen(new RetryWithDelay(100, 1500)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<SceneDeviceInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getHeldDeviceStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<SceneDeviceInfo> list) {
                        if (mView != null) {
                            mView.getHeldDeviceSuc(list);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Both failure paths clear the view's loading state through
                        // getHeldDeviceFail and then show the message as a toast.
                        if (mView != null) {
                            mView.getHeldDeviceFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.getHeldDeviceFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
