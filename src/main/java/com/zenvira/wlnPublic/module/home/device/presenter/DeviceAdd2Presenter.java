/*
 * Fetches the page content for the key networkFail and forwards it to the view. The call runs on
 * an IO thread and reports on the main thread. AutoDispose ends the subscription at the fragment's
 * ON_DESTROY, so no result arrives after that, and failures are never reported.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.ApiService;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd2Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceAdd2Presenter implements DeviceAdd2Contract.Presenter {

    private final DeviceAdd2Contract.View mView;
    /**
     * Kept only so AutoDispose can bind the request to this fragment's lifecycle.
     */
    private final DeviceAdd2Fragment mFragment;

    public DeviceAdd2Presenter(DeviceAdd2Contract.View view, DeviceAdd2Fragment regActivity) {
        mView = view;
        mFragment = regActivity;
    }

    public void getPageInfo() {
        ApiService apiService = ApiClient.getApiService();
        // RetryWithDelay resubscribes after failures, so the observer sees an error only once it
        // stops retrying.
        apiService.getPageInfo("https://api.vendor.example/v1/other/getPageInfo", "networkFail")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<AgreementInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(AgreementInfo result) {
                        // Guards only against a null view having been passed to the constructor,
                        // since the field cannot change later.
                        if (mView != null) {
                            mView.getPageInfoSuc(result);
                        }
                    }

                    @Override
                    public void onException(String message) {

                    }

                    @Override
                    public void onFail(String code, String data) {

                    }
                });
    }

}
