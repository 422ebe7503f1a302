/*
 * Backs the search screen: trending keywords, video search results and like changes on the
 * results, all fetched through GVSearchModel off the main thread. Each result goes to the matching
 * view method on the main thread, and every failure path hands the view null.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;
import com.torvenix.gamevideo.mvp.model.GVSearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVSearchPresenter implements GVMySearchContract.Presenter {
    private GVMySearchContract.Model mModel;
    private GVMySearchContract.View mView;
    public GVSearchPresenter(GVMySearchContract.View view) {
        mView = view;
        mModel = new GVSearchModel();
    }

    @Override
    public void alterLike(Map<String, String> map) {
        mModel.alterLike(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.alterLike(null);
                    }
                    @Override
                    public void onNext(GVDataObject object) {
                        // A non-null reply is forwarded whatever its state, while a null reply and
                        // a transport error both become null, so the view receives exactly one
                        // callback per call.
                        if (object != null) {
                            mView.alterLike(object);
                        } else {
                            mView.alterLike(null);
                        }
                    }
                });
    }

    @Override
    public void searchHotWord() {
        mModel.searchHotWord()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchWordBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.searchHotWord(null);
                    }
                    @Override
                    public void onNext(GVDataObject<List<GVSearchWordBean>> response) {
                        // A null reply and any state other than "1" both give the view null, the
                        // same as an error, so the view cannot tell a server failure from a
                        // network one.
                        if (response == null || !response.getState().equals(String.valueOf(1))) {
                            mView.searchHotWord(null);
                            return;
                        }
                        mView.searchHotWord(response.getData());
                    }
                });
    }

    @Override
    public void searchVideo(Map<String,String> map) {
        mModel.searchVideo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchVideoBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.searchVideo(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVSearchVideoBean>> response) {
                        // This uses the same guard as the hot words: only a state "1" reply
                        // delivers its list, and all other outcomes, including errors, give null.
                        if (response == null || !response.getState().equals(String.valueOf(1))) {
                            mView.searchVideo(null);
                            return;
                        }

                        mView.searchVideo(response.getData());
                    }
                });
    }

}
