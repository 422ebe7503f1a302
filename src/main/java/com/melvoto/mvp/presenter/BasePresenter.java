/*
 * Supplies the shared presenter helpers: a lazily created CompositeDisposable for collecting
 * subscriptions, a token-expiry check that broadcasts a LoginInfo event on the default EventBus,
 * and a short blocking delay for requests made in quick succession.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : presenter 基类
 * </pre>
 */
public class BasePresenter {

    /**
     * Static, so the one-second window in delayReq is shared by every presenter in the process,
     * not kept per instance.
     */
    private static long ExitTime = 0;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscription(Disposable subscription) {
        // Created on first use, and null subscriptions are ignored, so subclasses may pass a null
        // without checks.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (subscription != null) {
            mCompositeDisposable.add(subscription);
        }
    }

    protected void onUnSubscribe() {
        // 取消注册，以避免内存泄露
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            // clear disposes the held subscriptions but leaves the container usable, so
            // addSubscription can still add to it later.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 检查用户的token是否已失效，已失效时发送登录事件
     */
    public boolean checkTokenFail(int status, String msg) {
        // Only the TOKENFAIL status triggers the event; a true result tells the caller to stop
        // handling the response.
        if (status == AtConstants.TOKENFAIL) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            EventBus.getDefault().post(loginInfo);
            return true;
        }
        return false;
    }

    /**
     * 延时请求
     */
    public void delayReq() {
        // For example, a call 1200 ms after the last recorded time just records the new time and
        // returns at once. A call 400 ms after it blocks the calling thread for 300 ms and leaves
        // ExitTime unchanged.
        if ((System.currentTimeMillis() - ExitTime) > 1000) {
            ExitTime = System.currentTimeMillis();
        } else {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
