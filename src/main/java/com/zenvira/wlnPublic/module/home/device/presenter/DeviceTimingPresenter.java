/*
 * Fetches the timing entries of a device and switches a single entry on or off, passing results to
 * a DeviceTimingContract.View. Both requests carry the LoginInfo token, run on the io scheduler,
 * report on the main thread and are cancelled when the fragment reaches ON_DESTROY. The list load
 * is retried through RetryWithDelay, while the status change is throttled instead. Failures also
 * show a toast with the message.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceTimingFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceTimingPresenter implements DeviceTimingContract.Presenter {

    private final DeviceTimingContract.View mView;
    /**
     * Serves only as the lifecycle owner that scopes subscriptions.
     */
    private final DeviceTimingFragment mFragment;

    public DeviceTimingPresenter(DeviceTimingContract.View mView, DeviceTimingFragment mFragment) {
        this.mView = mView;
        this.mFragment = mFragment;
    }

    /**
     * isBack is not sent to the server; it only reaches getTimingListStart.
     */
    public void getTimingList(int id, boolean isBack) {
        ApiClient.getApiService().getTimingList("https://api.example/v1/device/getTimingList", id, LoginInfo.getInstance().getToken()).retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<DeviceTimingInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getTimingListStart(isBack);
                    }

                    @Override
                    public void onSuccess(List<DeviceTimingInfo> list) {
                        if (mView != null)
                            mView.getTimingListSuc(list);
                    }

                    // The failure code is dropped, so coded failures and exceptions both call
                    // getTimingListFail.
                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.getTimingListFail();
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.getTimingListFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Sends the requested state isChecked for the entry keyed by id and mid. position is never
     * sent. The observer captures position and isChecked and passes them back on success or
     * failure, so the view knows which row and which requested state the answer belongs to. For
     * example, switching row 2 on yields updateStatusSuc(2, true) or updateStatusFail(2, true).
     */
    public void updateStatus(int id, String mid, boolean isChecked, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", id);
        map.put("mid", mid);
        map.put("status", isChecked);
        ApiClient.getApiService().updateStatus(map)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.updateStatusStart();
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (mView != null)
                            mView.updateStatusSuc(position, isChecked);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null)
                            mView.updateStatusFail(position, isChecked);
                        Utils.showToast(msg);

                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.updateStatusFail(position, isChecked);
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }
}
