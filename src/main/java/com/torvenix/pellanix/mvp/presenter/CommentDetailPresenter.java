/*
 * Drives a comment detail screen through CommentDetailModel: paged reply lists for app and special
 * comments, likes, new replies and an app detail lookup. Each request runs on the io scheduler and
 * is handled on the main thread. Reply lists treat page 1 differently from later pages. A
 * first-page problem shows the error view, while later pages either end or fail the load-more.
 * Every View call is preceded by a null check on mView.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.CommentReplyInfo;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.mvp.model.CommentDetailModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CommentDetailPresenter implements CommentDetailContract.Presenter{

    private Context mContext;
    private CommentDetailContract.View mView;
    private CommentDetailContract.Model mModel;

    public CommentDetailPresenter(Context context, CommentDetailContract.View view) {
        this.mView = CheckUtils.checkNotNull(view);
        this.mContext = CheckUtils.checkNotNull(context);
        // setPresenter runs before mModel is assigned on the next line, so the view must not start
        // a request from inside setPresenter.
        this.mView.setPresenter(this);
        this.mModel = CheckUtils.checkNotNull(new CommentDetailModel());
    }

    @Override
    public void appReplyList(Map<String, Object> params) {
        // Each request call receives the same params map that onError and onNext later read
        // pageNum from.
        mModel.appReplyList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<CommentReplyInfo>>() {
            @Override
            public void onError(Throwable t) {
                // pageNum is compared as text, so an Integer 1 or a String "1" both count as the
                // first page. A missing key becomes "null" and is treated as a later page.
                if (TextUtils.equals("1", String.valueOf(params.get("pageNum"))) && mView != null){
                    mView.showErrorView(t.getMessage());
                }else if (!BmNetWorkUtils.isConnected() && mView != null){
                    mView.showNetWorkError();
                }else if (mView != null){
                    mView.loadMoreFail();
                }
            }

            @Override
            public void onNext(DataObject<CommentReplyInfo> replyDataObject) {
                // A null response, a status other than 1, or a null view all go to onError with a
                // new Throwable, reusing the page-aware handling above.
                if (replyDataObject != null && replyDataObject.getStatus() == 1 && mView != null){
                    if (TextUtils.equals("1", String.valueOf(params.get("pageNum")))){
                        if (replyDataObject.getContent() != null){
                            mView.replyList(true, replyDataObject.getContent());
                        } else {
                            mView.showErrorView("数据加载失败，请稍后再试~");
                        }
                    }else {
                        // On later pages, an empty or missing reply list means the end of the data
                        // rather than a failure, so loadMoreEnd is called.
                        if (replyDataObject.getContent() != null && replyDataObject.getContent().getReplyList() != null
                                && replyDataObject.getContent().getReplyList().size() > 0){
                            mView.replyList(false, replyDataObject.getContent());
                        }else {
                            mView.loadMoreEnd();
                        }
                    }
                }else {
                    // The message is fixed text when ObjectUtils.isEmpty holds for the response,
                    // otherwise the server message. It is shown only when the page is 1.
                    onError(new Throwable(ObjectUtils.isEmpty(replyDataObject)? "response state != 1":replyDataObject.getMsg()));
                }
            }
        });
    }

    @Override
    public void specialReplyList(Map<String, Object> params) {
        // Same page-aware handling as appReplyList, but the request goes through
        // mModel.specialReplyList.
        mModel.specialReplyList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<CommentReplyInfo>>() {
            @Override
            public void onError(Throwable t) {
                if (TextUtils.equals("1", String.valueOf(params.get("pageNum"))) && mView != null){
                    mView.showErrorView(t.getMessage());
                }else if (!BmNetWorkUtils.isConnected() && mView != null){
                    mView.showNetWorkError();
                }else if (mView != null){
                    mView.loadMoreFail();
                }
            }

            @Override
            public void onNext(DataObject<CommentReplyInfo> replyDataObject) {
                if (replyDataObject != null && replyDataObject.getStatus() == 1 && mView != null){
                    if (TextUtils.equals("1", String.valueOf(params.get("pageNum")))){
                        if (replyDataObject.getContent() != null){
                            mView.replyList(true, replyDataObject.getContent());
                        } else {
                            mView.showErrorView("数据加载失败，请稍后再试~");
                        }
                    }else {
                        if (replyDataObject.getContent() != null && replyDataObject.getContent().getReplyList() != null
                                && replyDataObject.getContent().getReplyList().size() > 0){
                            mView.replyList(false, replyDataObject.getContent());
                        }else {
                            mView.loadMoreEnd();
                        }
                    }
                }else {
                    onError(new Throwable(ObjectUtils.isEmpty(replyDataObject)? "response state != 1":replyDataObject.getMsg()));
                }
            }
        });
    }

    @Override
    public void appPraise(Map<String, Object> params, final boolean isReply) {
        // isReply is passed back unchanged to praiseSuccess. A non-1 status shows the server
        // message through replyFail, and an error or a null response produces no View callback.
        mModel.appPraise(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null){
                            if (dataObject.getStatus() == 1 && mView != null){
                                mView.praiseSuccess(isReply);
                            }else if (mView != null){
                                mView.replyFail(dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void specialPraise(Map<String, Object> params, final boolean isModify) {
        // Mirrors appPraise. isModify goes back through the same praiseSuccess callback.
        mModel.specialPraise(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null){
                            if (dataObject.getStatus() == 1 && mView != null){
                                mView.praiseSuccess(isModify);
                            }else if (mView != null){
                                mView.replyFail(dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void appDetailsNoPeriphery(Map<String, Object> params) {
        // retryWhen comes before observeOn, so RetryWithDelay(3, 2) resubscribes to the model's
        // request on the io scheduler. onError runs only if the retry handler passes the error on.
        mModel.appDetailsNoPeriphery(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DataObject<AppInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<AppInfoEntity> appInfoEntityDataObject) {
                        // The second argument is a code string. It is empty on success or on
                        // error, and otherwise the server status as text, for example "0" for
                        // status 0. A null response produces no callback.
                        if (appInfoEntityDataObject != null){
                            if (appInfoEntityDataObject.getContent() != null && appInfoEntityDataObject.getStatus() == 1 && mView != null){
                                mView.appDetailsNoPeriphery(appInfoEntityDataObject.getContent(), "");
                            }else if (mView != null){
                                mView.appDetailsNoPeriphery(null,String.valueOf(appInfoEntityDataObject.getStatus()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.appDetailsNoPeriphery(null,"");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addAppReply(Map<String, Object> params) {
        // Any error, whatever its cause, shows one fixed retry-later message. A non-1 status shows
        // the server message, and a null response produces no callback.
        mModel.addAppReply(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onError(Throwable t) {
                if (mView != null){
                    mView.replyFail("回复失败，请稍后再试~");
                }
            }

            @Override
            public void onNext(DataObject dataObject) {
                if (dataObject != null && mView != null){
                    if (dataObject.getStatus() == 1){
                        mView.replySuccess();
                    }else if (mView != null){
                        mView.replyFail(dataObject.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void addSpecialReply(Map<String, Object> params) {
        // Mirrors addAppReply for special comments, using the same replySuccess and replyFail
        // callbacks.
        mModel.addSpecialReply(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onError(Throwable t) {
                if (mView != null){
                    mView.replyFail("回复失败，请稍后再试~");
                }
            }

            @Override
            public void onNext(DataObject dataObject) {
                if (dataObject != null && mView != null){
                    if (dataObject.getStatus() == 1){
                        mView.replySuccess();
                    }else if (mView != null){
                        mView.replyFail(dataObject.getMsg());
                    }
                }
            }
        });
    }
}
