/*
 * Loads one page of the question list for the screen and reports start, success and failure to
 * QuestionListContract.View. The request is retried through RetryWithDelay and runs on the IO
 * scheduler. Its results come back on the main thread. The subscription is tied to the fragment's
 * lifecycle and ends at ON_DESTROY. Errors are also shown as toasts.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.QuestionListInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.mine.ui.QuestionListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionListPresenter implements QuestionListContract.Presenter {

    private final QuestionListContract.View mView;
    private final QuestionListFragment mFragment;
    public QuestionListPresenter(QuestionListContract.View view, QuestionListFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * The page number is sent as given, with no range check, so which page comes first is up to
     * the caller and the server.
     */
    public void getQuestionList(int page) {
        // The retryWhen stage resubscribes per RetryWithDelay's rules, so a failed page fetch may
        // be repeated before onFail or onException runs.
        ApiClient.getApiService().getQuestionList("https://api.public.prod.example/v1/question/list", page)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<QuestionListInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getQuestionListStart();
                        }
                    }

                    @Override
                    public void onSuccess(QuestionListInfo result) {
                        if (mView != null) {
                            mView.getQuestionListSuc(result);
                        }
                    }

                    // Both error paths call getQuestionListFail and toast the error text, so the
                    // view sees one kind of failure.
                    @Override
                    public void onFail(String code, String error) {
                        if (mView != null) {
                            mView.getQuestionListFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onException(String error) {
                        if (mView != null) {
                            mView.getQuestionListFail();
                        }
                        Utils.showToast(error);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

}
