/*
 * Sends the user's feedback text to the server and reports the request's progress to the feedback
 * screen. submitSuggestion builds the request body and runs the call off the main thread. A
 * BaseObserver then passes each outcome to the matching FeedBackContract.View method and shows
 * server messages as toasts.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.module.mine.ui.FeedBackFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private final FeedBackContract.View mView;
    /**
     * Serves only as the lifecycle owner for AutoDispose: the subscription is disposed when this
     * fragment reaches ON_DESTROY, so no callback lands on a destroyed screen.
     */
    private final FeedBackFragment mFragment;
    public FeedBackPresenter(FeedBackContract.View view, FeedBackFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The text is put under the key "content" as given; nothing here checks for empty or null.
     */
    public void submitSuggestion(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // throttleFirst passes the first emission and drops any others in the next 3 seconds.
        // subscribeOn runs the call on the IO scheduler, and observeOn brings every callback back
        // to the main thread so the view can touch its widgets.
        ApiClient.getApiService().submitSuggestion(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        // mView is final, so this check matters only if the constructor got null;
                        // the same guard precedes each view call below.
                        if (mView != null) {
                            mView.submitStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData result) {
                        if (mView != null) {
                            mView.submitSuc();
                        }
                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String error) {
                        // A server failure and an exception end the same way: the view is told to
                        // fail and the error text is toasted.
                        if (mView != null) {
                            mView.submitFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onException(String error) {
                        if (mView != null) {
                            mView.submitFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
