/*
 * Loads pages of special-topic comments through ThematicCommentModel and passes each page to the
 * view, and also sends a praise request. Requests run on the io scheduler and results are observed
 * on the Android main thread, so every view call happens on the UI thread. The request map's
 * "pageNum" entry decides how results are handled. Page 1 failures and empty results go to
 * full-screen error or no-data views, while later pages report a network error, a load-more
 * failure or the end of the list. Rejected responses in onNext are sent through onError so both
 * paths share that logic.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import com.torvenix.pellanix.mvp.model.ThematicCommentModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ThematicCommentPresenter implements ThematicCommentContract.Presenter{

    private ThematicCommentContract.View mView;
    private Context mContext;
    private ThematicCommentContract.Model mModel;

    /**
     * The view is stored before setPresenter(this) is called on it, and the model is created here,
     * so the presenter is ready as soon as construction returns.
     */
    public ThematicCommentPresenter(Context context, ThematicCommentContract.View view) {
        this.mView = CheckUtils.checkNotNull(view);
        this.mContext = CheckUtils.checkNotNull(context);
        mView.setPresenter(this);
        mModel = CheckUtils.checkNotNull(new ThematicCommentModel());
    }

    @Override
    public void specialComments(Map<String, Object> map) {
        // The converter from bindAutoDispose ties the subscription's disposal to the view that
        // supplies it.
        mModel.specialComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<List<CommentListInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf makes this check match both an Integer 1 and a String
                        // "1". A missing key yields "null" and is handled as a later page.
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<CommentListInfo>> listDataObject) {
                        // An empty response, a status other than 1, or a null view all take the
                        // error path. The message is the fixed text when the response is empty and
                        // the server's msg otherwise, so status 0 on page 1 shows that msg through
                        // showErrorView.
                        if ( ObjectUtils.isEmpty(listDataObject)|| listDataObject.getStatus() !=1 ||  mView == null){
                            onError(new Throwable(ObjectUtils.isEmpty(listDataObject)?"response state != 1":listDataObject.getMsg()));
                            return ;
                        }
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                mView.specialComments(true, listDataObject.getContent());
                            } else {
                                mView.showNoDataView();
                            }
                        } else {
                            if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                mView.specialComments(false, listDataObject.getContent());
                            } else {
                                mView.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void specialPraise(Map<String, Object> map) {
        // The subscriber's overrides only call MySubscriber's own handling, so the view is not
        // told the praise result.
        mModel.specialPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                    }
                });
    }
}
