/*
 * Loads an app's comment pages and score statistics and sends a praise request, passing comment
 * and score results to the view. The constructor registers the presenter with the view through
 * setPresenter. Comment paging is read from the caller's pageNum entry. Page 1 drives the
 * full-page no-data and error views, and later pages drive load-more end and failure. appPraise
 * only runs MySubscriber's own handling and tells the view nothing.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.model.AppDetailOfferModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AppDetailOfferPresenter implements AppDetailOfferContract.Presenter {

    private Context mContext;
    private AppDetailOfferContract.View mView;
    private AppDetailOfferContract.Model mModel;


    /**
     * The view, the context and the new model each pass through CheckUtils.checkNotNull.
     * setPresenter is called on the view after it has been stored.
     */
    public AppDetailOfferPresenter(Context context,AppDetailOfferContract.View view){
        this.mView = CheckUtils.checkNotNull(view);
        this.mContext  = CheckUtils.checkNotNull(context);
        this.mView.setPresenter(this);
        this.mModel = CheckUtils.checkNotNull(new AppDetailOfferModel());
    }

    @Override
    public void appComment(Map<String, Object> map) {
        mModel.appComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<CommentListInfo>>>() {
                    @Override
                    public void onError(Throwable t) {
                        // pageNum is compared as text, so an Integer 1 or the String "1" both
                        // count as the first page. A missing key gives "null" and counts as a
                        // later page.
                        if(TextUtils.equals("1",String.valueOf(map.get("pageNum")))){
                            mView.showErrorView(t.getMessage());
                        }else{
                            // Later-page failures depend on BmNetWorkUtils.isConnected: offline
                            // shows the network error, otherwise only load-more fails.
                            if(!BmNetWorkUtils.isConnected()){
                                mView.showNetWorkError();
                            }else{
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<CommentListInfo>> tDataObject) {
                        if(tDataObject != null && tDataObject.getStatus() == 1){
                            if(TextUtils.equals("1",String.valueOf(map.get("pageNum")))){
                                if(tDataObject.getContent() != null && tDataObject.getContent().size() > 0){
                                    mView.appComment(true, tDataObject.getContent());
                                }else{
                                    mView.showNoDataView();
                                }
                            }else{
                                if(tDataObject.getContent() != null && tDataObject.getContent().size() > 0){
                                    mView.appComment(false, tDataObject.getContent());
                                }else{
                                    mView.loadMoreEnd();
                                }
                            }
                        }else{
                            // A null response or a status other than 1 is turned into a Throwable
                            // and passed to onError, so it gets the same page-1 or load-more
                            // handling. The message is the server's msg, or a fixed text when the
                            // response is empty.
                            String message = "";
                            if (ObjectUtils.isEmpty(tDataObject)){
                                message = "response state != 1";
                            }else {
                                message = tDataObject.getMsg();
                            }
                            onError(new Throwable(message));
                        }
                    }
                });
    }

    @Override
    public void appPraise(Map<String, Object> map) {
        mModel.appPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    // The overrides only call super, so the praise result is left to MySubscriber
                    // and the view is not told the outcome.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(DataObject o) {
                        super.onNext(o);
                    }
                });
    }

    @Override
    public void appStatistics(Map<String, Object> map) {
        mModel.appStatistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentScore>>() {
                    @Override
                    public void onError(Throwable t) {
                        // The view receives null for any failure, so null means there is no score
                        // to show.
                        mView.appStatistics(null);
                    }

                    @Override
                    public void onNext(DataObject<CommentScore> tDataObject) {
                        // Content is passed only when the response and its content are present and
                        // status is 1; anything else gives null.
                        if(tDataObject != null && tDataObject.getContent() != null && tDataObject.getStatus() == 1){
                            mView.appStatistics(tDataObject.getContent());
                        }else{
                            mView.appStatistics(null);
                        }
                    }
                });
    }
}
