/*
 * Fetches the treasure list by passing the parameter map to a TreasureModel, running the request
 * on the IO scheduler and delivering to the view on the main thread; status 1 with a non-null list
 * goes to getTreasureList, and failures or other statuses go to onError.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.TreasureContract;
import com.melvoto.mvp.model.TreasureModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TreasurePresenter extends BasePresenter implements TreasureContract.Presenter {

    private TreasureContract.Model mModel;
    private TreasureContract.View mView;

    public  TreasurePresenter(TreasureContract.View view){
        this.mView = view;
        this.mModel = new TreasureModel();
    }
    @Override
    public void getTreasureList(Map<String, Object> paramMap) {
        mModel.getTreasureList(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TakeTreasureBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's handling runs first, then the view gets the
                        // exception's message, which is null for exceptions created without one.
                        super.onError(e);
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(AtDataObject<List<TakeTreasureBean>> treasureResult) {
                        // A null response is dropped, so the view gets neither callback.
                        if (treasureResult != null){
                            if (treasureResult.getStatus() == 1 && treasureResult.getContent() != null){
                                mView.getTreasureList(treasureResult.getContent());
                            }else {
                                mView.onError(treasureResult.getMsg());
                            }
                        }
                    }
                });
    }
}
