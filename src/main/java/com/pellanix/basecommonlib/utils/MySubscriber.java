package com.pellanix.basecommonlib.utils;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Base subscriber of the app's Flowable requests: asks for every item and logs errors; callers
 * override onNext (and onError where they answer failures).
 */
public abstract class MySubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        BmLogUtils.e("MySubscriber", "onError: " + (t == null ? "null" : t.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
