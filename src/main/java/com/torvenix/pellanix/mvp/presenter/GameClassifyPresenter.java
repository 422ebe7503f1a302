/*
 * Backs a game category screen with three requests to a GameClassifyModel. categoryList loads
 * category indicator data and answers the view with the content or null. is_exam checks whether
 * the current user has passed an exam and records a pass in ACache under a key tied to that user's
 * id. pass_the_exam sends the encrypted data and takes no action on the reply. The Context is read
 * only for the ACache write.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.mvp.contract.GameClassifyContract;
import com.torvenix.pellanix.mvp.model.GameClassifyModel;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GameClassifyPresenter implements GameClassifyContract.Presenter {

    private GameClassifyContract.View mView;
    private GameClassifyContract.Model mModel;
    private Context mContext;
    public GameClassifyPresenter(Context context, GameClassifyContract.View view){
        mView = view;
        mContext = context;
        mModel = new GameClassifyModel();
    }

    @Override
    public void categoryList(String initTime) {
        // Errors pass through retryWhen with RetryWithDelay before reaching onError, so the view
        // hears of a failure only once that retry handler gives up. Unlike the other two requests,
        // this one is subscribed on the main thread rather than on an IO thread.
        mModel.categoryList(initTime)
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<DataObject<BmIndicatorEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.categoryList(null);
                    }

                    @Override
                    public void onNext(DataObject<BmIndicatorEntity> dataObject) {
                        // A null view or a null response is dropped silently, while any status
                        // other than 1 gives the view null, the same as a failed request.
                        if (mView != null && dataObject != null) {
                            if(dataObject.getStatus() == 1) {
                                mView.categoryList(dataObject.getContent());
                            } else {
                                mView.categoryList(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Never calls the view. Its only effect is the cache write on a pass, and a failure, a null
     * response or any other state leaves an existing cached value as it is.
     */
    @Override
    public void is_exam(Map<String, Object> params) {
        mModel.is_exam(params)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GVDataObject gVDataObject) {
                        if (gVDataObject == null) return;

                        if (gVDataObject.getState().equals(String.valueOf(1))) {
                            /**
                             * 状态为1 表示已经通过考试 在ACache中缓存结果
                             */
                            ACache.get(mContext).put("vow_is_exam" + SystemUserCache.getSystemUserCache().id, "1");
                        }
                    }
                });
    }

    /**
     * The reply is not inspected, and errors are left to MySubscriber.
     */
    @Override
    public void pass_the_exam(Map<String, Object> encryptData) {
        mModel.pass_the_exam(encryptData)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GVDataObject gVDataObject) {

                    }
                });

    }
}
