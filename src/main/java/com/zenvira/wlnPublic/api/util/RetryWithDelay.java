package com.zenvira.wlnPublic.api.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes after each error, waiting retryDelayMillis first, up to
 * maxRetries times. The error that comes after the last retry is passed on to the observer.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // The counter lives in this subscription, so each resubscription of the whole chain
        // starts again from zero.
        final int[] retryCount = {0};
        return errors.flatMap(throwable -> {
            if (++retryCount[0] <= maxRetries) {
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
