/*
 * Fetches one page of a device's operation log and passes it to the log list view. The request
 * carries the current login token, the device id and the page index. It retries on error through
 * RetryWithDelay, runs on the IO scheduler, reports on the main thread, and is disposed when the
 * fragment reaches ON_DESTROY.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.OperateLogListFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OperateLogListPresenter implements OperateLogListContract.Presenter {

    /**
     * Null-checked in every callback; with a null view, only the toasts remain.
     */
    private final OperateLogListContract.View mView;
    private final OperateLogListFragment mFragment;

    public OperateLogListPresenter(OperateLogListContract.View view, OperateLogListFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    /**
     * pageIndex and show are captured by the observer and handed back unchanged. show goes to
     * getLogListStart and pageIndex to getLogListSuc, so the view can match a result to the page
     * it requested.
     */
    public void getOperateLogList(String deviceId, int pageIndex, boolean show) {
        ApiClient.getApiService().getOperateLogList("https://api.vendor.example/v1/device/getOperateLogList", LoginInfo.getInstance().getToken(), deviceId, pageIndex)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<OperateLogInfo>() {
                    @Override
                    public void onStart() {
                        if (OperateLogListPresenter.this.mView != null) {
                            OperateLogListPresenter.this.mView.getLogListStart(show);
                        }
                    }

                    @Override
                    public void onSuccess(List<OperateLogInfo> list) {
                        if (OperateLogListPresenter.this.mView != null) {
                            OperateLogListPresenter.this.mView.getLogListSuc(pageIndex, list);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (OperateLogListPresenter.this.mView != null) {
                            OperateLogListPresenter.this.mView.getLogListFail();
                        }
                        // Both failure paths call getLogListFail without a page index, so the view
                        // is not told which page failed. The message is toasted even when the view
                        // is null.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(String msg) {
                        if (OperateLogListPresenter.this.mView != null) {
                            OperateLogListPresenter.this.mView.getLogListFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }
}
