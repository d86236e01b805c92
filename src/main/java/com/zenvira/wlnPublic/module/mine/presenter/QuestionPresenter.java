/*
 * Fetches the question entries for the question screen and passes them to QuestionContract.View as
 * a list. It differs from the other presenters by subscribing with a BaseListObserver, whose
 * onSuccess receives a List of QuestionInfo. The request is retried through RetryWithDelay and
 * runs on the IO scheduler. Callbacks arrive on the main thread until the fragment reaches
 * ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.QuestionInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.QuestionFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionPresenter implements QuestionContract.Presenter {

    private final QuestionContract.View mView;
    /**
     * Lifecycle owner for AutoDispose only; the request is disposed at this fragment's ON_DESTROY.
     */
    private final QuestionFragment mFragment;
    public QuestionPresenter(QuestionContract.View view, QuestionFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    public void getQuestion() {
        ApiClient.getApiService().getQuestion("https://api.public.prod.example/v1/question/index")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<QuestionInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getQuestionStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<QuestionInfo> result) {
                        if (mView != null) {
                            mView.getQuestionSuc(result);
                        }
                    }

                    // The toasted text is the second argument, msg, the same position the other
                    // presenters toast on failure.
                    @Override
                    public void onFail(String error, String msg) {
                        if (mView != null) {
                            mView.getQuestionFail();
                        }
                        Utils.showToast(msg);
                    }

                    // An exception takes the same path as a server failure: the view is told to
                    // fail and the text is toasted.
                    @Override
                    public void onException(String error) {
                        if (mView != null) {
                            mView.getQuestionFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

}
