/*
 * Loads city data for the city-picker screen and hands it to the view. Each method calls ApiClient
 * with a fixed endpoint, runs the request on the IO scheduler and delivers callbacks on the
 * Android main thread. AutoDispose binds each subscription to the fragment, so it is disposed at
 * ON_DESTROY. The view and fragment from the constructor are the only shared state. Nothing is
 * cached, so every call sends a fresh request.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.CityInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.scene.ui.ChooseCityListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseCityListPresenter implements ChooseCityListContract.Presenter {

    private final ChooseCityListContract.View mView;
    /**
     * Used only as the lifecycle owner for AutoDispose; results go to mView.
     */
    private final ChooseCityListFragment mFragment;

    public ChooseCityListPresenter(ChooseCityListContract.View view, ChooseCityListFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The keyword is sent to the server and also passed back with the results, so the view
     * receives the query together with the list it produced.
     */
    public void getCityList(String keyword) {
        String url = "https://api.public.prod.example/other/getCityList";
        // A stream error goes to RetryWithDelay first, and that class decides whether to
        // resubscribe before the observer sees a failure.
        ApiClient.getApiService().getCityList(url, keyword).retryWhen(new RetryWithDelay(100, 1500)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<CityInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<CityInfo> list) {
                        if (mView != null) {
                            mView.getCityListSuc(keyword, list);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Both failure paths here only raise a toast; the view gets no callback,
                        // so no loading state it shows is cleared from this method.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getHotCityList() {
        String url = "https://api.public.prod.example/other/getHotCityList";
        ApiClient.getApiService().getHotCityList(url).retryWhen(new RetryWithDelay(100, 1500)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<CityInfo.CityListBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<CityInfo.CityListBean> list) {
                        if (mView != null) {
                            mView.getHotCityListSuc(list);
                        }
                    }

                    // Both failure handlers are empty, so a failed hot-city load leaves the view
                    // unchanged and shows no message.
                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onException(String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
