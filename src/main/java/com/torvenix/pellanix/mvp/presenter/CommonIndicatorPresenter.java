/*
 * Fetches the tab indicator list for an indicator id, and the tag list for a column id, through
 * CommonIndicatorModel. Each request is wrapped in retryWhen with RetryWithDelay(2,3), and the
 * content is handed to the View. Both chains subscribe and observe on the main thread. For
 * indicators, a non-1 status or an error that passes the retry handler reaches the View as null.
 * The tag list forwards content without any status check.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;
import com.torvenix.pellanix.mvp.model.CommonIndicatorModel;
import com.pellanix.basecommonlib.utils.MD5Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CommonIndicatorPresenter extends BasePresenter implements CommonIndicatorContract.Presenter{

    private CommonIndicatorContract.View mView;
    private CommonIndicatorContract.Model mModel;

    public CommonIndicatorPresenter(CommonIndicatorContract.View view) {
        this.mView = view;
        this.mModel = new CommonIndicatorModel();
    }
    @Override
    public void getTabIndicatorList(final String indicatorId) {
        // retryWhen is applied before the scheduler operators, so each retry resubscribes directly
        // to the Observable returned by the model.
        mModel.getTabIndicatorList(indicatorId).retryWhen(new RetryWithDelay(2,3))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Observer<DataObject<BmIndicatorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<BmIndicatorEntity> indicatorDataObject) {
                        // A null response is dropped with no callback, while a non-1 status sends
                        // null, so one request can end with no View call at all.
                        if (mView != null && indicatorDataObject!=null){
                            if (indicatorDataObject.getStatus() == 1){
                                mView.getTabIndicatorList(indicatorDataObject.getContent());
                            }else{
                                mView.getTabIndicatorList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getTabIndicatorList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getTagsList(Context context, int columnId ){
        // The column id is sent under the key id alongside the public parameters, and the request
        // goes through the model's getTgsList.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("id", columnId);
        mModel.getTgsList(params).retryWhen(new RetryWithDelay(2,3))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new Observer<DataObject<List<TagListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<TagListEntity>> listDataObject) {
                        if (mView == null){
                            return;
                        }
                        // Content is passed on whatever the status, so an unsuccessful response
                        // can still hand null, or whatever content the server sent, to
                        // setTagsList.
                        mView.setTagsList(listDataObject.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the View gets null, the same value a response without content
                        // produces.
                        mView.setTagsList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
