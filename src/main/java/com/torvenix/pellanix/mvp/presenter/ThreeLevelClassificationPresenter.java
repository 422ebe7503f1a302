/*
 * Loads the child classifications for a parent and the tags for a code through
 * ThreeLevelClassificationModel. Each request runs on the io scheduler and delivers its result on
 * the Android main thread. Both requests report the same way: status 1 with content passes the
 * list to the view, and any other status, missing content or a request error passes null. When
 * ObjectUtils reports the response as empty, or the view is null, onNext makes no view call at
 * all.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;
import com.torvenix.pellanix.mvp.model.ThreeLevelClassificationModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ThreeLevelClassificationPresenter implements ThreeLevelClassificationContract.Presenter{

    private ThreeLevelClassificationContract.View mView;
    private ThreeLevelClassificationContract.Model mModel;

    /**
     * The view is stored without a null check, and the callbacks below guard against it being
     * null.
     */
    public ThreeLevelClassificationPresenter(ThreeLevelClassificationContract.View mView) {
        this.mView = mView;
        mModel = new ThreeLevelClassificationModel();
    }

    @Override
    public void getClassifyByParentId(Map<String, Object> params) {
        mModel.getClassifyByParentId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<BmIndicatorChildEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<BmIndicatorChildEntity>> dataObject) {
                        // This outer check decides whether the view is told anything at all. Only
                        // inside it do the status and content choose between passing the list and
                        // passing null.
                        if (ObjectUtils.isNotEmpty(dataObject) && mView != null){
                            if (dataObject.getContent() != null && dataObject.getStatus() == 1) {
                                mView.getClassifyByParentId(dataObject.getContent());
                            } else {
                                mView.getClassifyByParentId(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error reaches the view as null, the same value a rejected
                        // response produces.
                        if (mView != null) {
                            mView.getClassifyByParentId(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getTabByCode(Map<String, Object> params) {
        mModel.getTabByCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<TagListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<TagListEntity>> dataObject) {
                        // The same two-level check as getClassifyByParentId, applied to the
                        // TagListEntity list.
                        if (ObjectUtils.isNotEmpty(dataObject) && mView != null){
                            if (dataObject.getContent() != null && dataObject.getStatus() == 1) {
                                mView.getTabByCode(dataObject.getContent());
                            } else {
                                mView.getTabByCode(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error reaches getTabByCode as null.
                        if (mView != null) {
                            mView.getTabByCode(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
