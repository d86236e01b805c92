/*
 * Runs a one-second countdown on a verification-code TextView. The view is disabled while
 * counting, and its label and enabled state are restored when the count reaches zero. The
 * subscription is tied to the given fragment's lifecycle.
 */
package com.zenvira.wlnPublic.util;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 时间
 *
 */
public class TimeUtils {

    /**
     * @param tvCode       倒计时布局
     * @param millis       秒
     * @param baseFragment 绑定生命周期的页面，销毁时停止倒计时
     */
    public static void countDownTimer(final TextView tvCode, long millis, BaseFragment baseFragment) {

        // interval emits 0, 1, 2… starting at once. Mapping each tick to millis - tick and taking
        // millis + 1 items counts down to 0 inclusive; for millis = 60 the view shows 60s through
        // 0s and completes after 60 seconds. Disposal at ON_DESTROY stops emissions without
        // calling onComplete.
        Observable.interval(0, 1L, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> millis - aLong)
                .take(millis + 1L)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(baseFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tvCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvCode.setText("(" + aLong + "s)重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tvCode.setText("获取验证码");
                        tvCode.setEnabled(true);
                    }
                });
    }
}
