/*
 * Loads the page content stored under the key wifiConfig and hands it to the view. getPageInfo
 * runs the request on an IO thread and delivers the result on the main thread. The subscription is
 * tied to the fragment so that it is disposed at ON_DESTROY, and only a successful result reaches
 * the view.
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
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd1Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceAdd1Presenter implements DeviceAdd1Contract.Presenter {

    private final DeviceAdd1Contract.View mView;
    /**
     * Used only as the lifecycle owner for AutoDispose, never for UI calls.
     */
    private final DeviceAdd1Fragment mFragment;

    public DeviceAdd1Presenter(DeviceAdd1Contract.View view, DeviceAdd1Fragment regActivity) {
        mView = view;
        mFragment = regActivity;
    }

    public void getPageInfo() {
        ApiService apiService = ApiClient.getApiService();
        // Failed attempts are resubscribed as RetryWithDelay decides before any error reaches the
        // observer.
        apiService.getPageInfo("https://api.vendor.example/v1/other/getPageInfo", "wifiConfig")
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
                        // mView is final and set in the constructor, so this check matters only if
                        // a null view was passed in.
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
