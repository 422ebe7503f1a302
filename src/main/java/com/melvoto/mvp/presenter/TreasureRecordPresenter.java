/*
 * Loads one page of treasure records through a TreasureRecordModel and picks the view state from
 * the page number in the request map. The first page shows the records, an empty view or an error
 * view; later pages add records, end load-more, or report a load-more failure. pageNum is read
 * from the same map object when the response arrives, so changing it before then changes which
 * branch runs.
 */
package com.melvoto.mvp.presenter;

import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.melvoto.mvp.contract.TreasureRecordContract;
import com.melvoto.mvp.model.TreasureRecordModel;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TreasureRecordPresenter extends BasePresenter implements TreasureRecordContract.Presenter {

    private final TreasureRecordContract.Model mModel;
    private final TreasureRecordContract.View mView;
    public TreasureRecordPresenter(TreasureRecordContract.View  mView){
        this.mView = mView;
        this.mModel = new TreasureRecordModel();
    }

    @Override
    public void getTreasureRecord(Map<String, Object> paramMap) {
        mModel.getTreasureRecord(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TreasureRecordBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorView(e.getMessage());
                    }

                    @Override
                    public void onNext(AtDataObject<List<TreasureRecordBean>> treasureRecordResult) {
                        // Success needs status 1 and a non-null list; an empty list still counts
                        // as success and is split by page below.
                        if (treasureRecordResult != null && treasureRecordResult.getStatus() == 1 && treasureRecordResult.getContent() != null){
                            // Comparing string forms lets both Integer 1 and String "1" count as
                            // the first page, while a missing pageNum becomes "null" and is
                            // handled as a later page. For example, pageNum 2 with an empty list
                            // reaches loadMoreEnd.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(paramMap.get("pageNum")))){
                                if (treasureRecordResult.getContent() != null && treasureRecordResult.getContent().size() > 0){
                                    if (mView != null){
                                        mView.getTreasureRecordList(treasureRecordResult.getContent());
                                    }
                                }else {
                                    // On the first page an empty list means there are no records
                                    // at all, so the empty view replaces the list.
                                    if (mView != null){
                                        mView.showNoDataView();
                                    }
                                }
                            }else {
                                if (treasureRecordResult.getContent() != null && treasureRecordResult.getContent().size() > 0){
                                    if (mView != null){
                                        mView.getTreasureRecordList(treasureRecordResult.getContent());
                                    }
                                }else {
                                    // On a later page an empty list means the earlier pages held
                                    // every record, so load-more is ended.
                                    if (mView != null){
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }else {
                            // A first-page failure calls this subscriber's own onError, which
                            // shows the error view with the server message. The message stays an
                            // empty string when ObjectUtils.isEmpty treats the response as empty.
                            if(TextUtils.equals(String.valueOf(1), String.valueOf(paramMap.get("pageNum")))){
                                String msg = "";
                                if (!ObjectUtils.isEmpty(treasureRecordResult)){
                                    msg = treasureRecordResult.getMsg();
                                }
                                onError(new Throwable(msg));
                            }else {
                                // A later-page failure is reported as a load-more failure instead
                                // of switching to the error view.
                                mView.loadMoreFail();
                            }
                        }
                    }
                });
    }
}
