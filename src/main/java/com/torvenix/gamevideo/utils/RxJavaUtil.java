/*
 * Runs a listener's doInBackground on an io thread and delivers its result or failure to onFinish
 * or onError on the main thread. Disposing the returned Disposable stops either callback from
 * being delivered.
 */
package com.torvenix.gamevideo.utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work off the main thread and hands its result back on the main thread.
 */
public class RxJavaUtil {

    public interface OnRxAndroidListener<T> {
        T doInBackground() throws Throwable;

        void onFinish(T result);

        void onError(Throwable e);
    }

    public static <T> Disposable run(final OnRxAndroidListener<T> listener) {
        return Flowable.<T>create(emitter -> {
            try {
                T result = listener.doInBackground();
                // A null result emits nothing, so onFinish is not called at all; RxJava does not
                // allow null items.
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Throwable e) {
                // Any throwable, checked ones included, reaches onError on the main thread.
                emitter.onError(e);
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFinish, listener::onError);
    }
}
