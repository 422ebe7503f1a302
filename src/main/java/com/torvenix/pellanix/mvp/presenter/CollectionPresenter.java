/*
 * Loads a user's collected list and played list and cancels a collection through CollectionModel.
 * Each request runs on the io scheduler and is delivered on the main thread. Both list requests
 * report to the same View callback, myCollectList, so the callback alone does not tell them apart.
 * Cancelling hands the raw response object to collectStatus.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.CollectionContract;
import com.torvenix.pellanix.mvp.model.CollectionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CollectionPresenter implements CollectionContract.Presenter {
    private CollectionContract.Model mModel;

    private CollectionContract.View mView;

    public CollectionPresenter(CollectionContract.View view) {
        mView = view;
        mModel = new CollectionModel();
    }

    @Override
    public void collectList(Map<String, Object> params) {
        mModel.collectList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<AppInfoEntity>>>(){
                    @Override
                    public void onError(Throwable t) {
                        mView.myCollectList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        // Only status 1 with non-null content is forwarded, so an empty list with
                        // status 1 still counts as success. An error, a null response or missing
                        // content sends null.
                        if (listDataObject != null && listDataObject.getContent() != null
                         && listDataObject.getStatus() == 1){
                            mView.myCollectList(listDataObject.getContent());
                        } else {
                            mView.myCollectList(null);
                        }
                    }
                });
    }

    @Override
    public void cancelCollect(Map<String, Object> params) {
        // A failed request only reaches MySubscriber's own onError, so the View gets no callback.
        // A response is handed to collectStatus unchecked and may be null.
        mModel.cancelCollect(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        mView.collectStatus(dataObject);
                    }
                });
    }

    @Override
    public void myPlayList(Map<String, Object> params) {
        // Same result mapping as collectList, and it reports through myCollectList as well.
        mModel.myPlayList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<AppInfoEntity>>>(){
                    @Override
                    public void onError(Throwable t) {
                        mView.myCollectList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getContent() != null
                         && listDataObject.getStatus() == 1){
                            mView.myCollectList(listDataObject.getContent());
                        } else {
                            mView.myCollectList(null);
                        }
                    }
                });
    }
}
