/*
 * Countdown dialog that spins an image and counts from 6 to 1, one step per second, and then
 * dismisses itself. The constructor's setContentView triggers the BaseDialog hooks, where findView
 * binds the views, setListener starts the endless rotation and initData starts the countdown. The
 * timer therefore starts when the dialog is constructed, not when it is shown, and destory stops
 * both the animation and the countdown.
 */
package com.pellanix.basecommonlib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BmTimerDialog extends BaseDialog {
    public TextView num;
    ImageView loading;
    Disposable subscribe;
    ObjectAnimator rotateAnimator;

    /**
     * Cancels the rotation and disposes the countdown; calling it before the countdown ends also
     * stops the automatic dismiss.
     */
    public void destory(){
        rotateAnimator.cancel();
        rotateAnimator = null;
        subscribe.dispose();
    }

    public BmTimerDialog(Context context) {
        super(context);
        setContentView(R.layout.bm_timer_dialog);
    }

    @Override
    protected void findView() {
        loading = findViewById(R.id.timer_dialog_loading);
        num = findViewById(R.id.timer_dialog_num);
    }

    @Override
    protected void setListener() {
        rotateAnimator = ObjectAnimator.ofFloat(loading, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        // -1 equals ValueAnimator.INFINITE, so the image keeps turning one full turn per second
        // until it is cancelled.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.start();
    }

    @Override
    public void initData() {
        // intervalRange(0, 6, 0, 1 s) emits 0 to 5, the first at once and then one per second, so
        // 6 minus each value shows 6, 5, 4, 3, 2, 1; completion follows the last value at about 5
        // s and dismisses the dialog, with both steps on the main thread because of observeOn.
        subscribe = Flowable.intervalRange(0,6,0,1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                num.setText(String.valueOf(6-aLong));
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                dismiss();
            }
        }).subscribe();
    }
}
