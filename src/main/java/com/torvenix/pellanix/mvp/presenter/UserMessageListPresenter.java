/*
 * Loads pages of the user's message list and routes each result to the view. Requests run on an IO
 * thread and are observed on the main thread. The first page also copies the reply, praise, notice
 * and system counts into the shared MessageCountEntity singleton, and hands that singleton to the
 * view. Later pages either append more messages or end loading. Failures show an error view on the
 * first page, or a load-more failure on later pages.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.messageCenter.MessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageListContract;
import com.torvenix.pellanix.mvp.model.UserMessageListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserMessageListPresenter implements UserMessageListContract.Presenter {
    private Context mContext;
    private UserMessageListContract.View mView;
    private UserMessageListContract.Model mModel;

    public UserMessageListPresenter(Context context, UserMessageListContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageListModel();
    }

    @Override
    public void getUserMessageList(Map<String, Object> map) {
        mModel.getUserMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<UserMessageListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<UserMessageListEntity> listEntity) {
                        if (listEntity != null && listEntity.getStatus() == 1) {
                            // The page is found by comparing text. A pageNum of Integer 1 or the
                            // String "1" both match, while a missing key becomes "null" and is
                            // treated as a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                if (listEntity.getContent() != null) {
                                    // 缓存消息个数
                                    MessageCountEntity messageCountEntity = MessageCountEntity.getInstance();
                                    messageCountEntity.setReplyPraiseTotalNum(listEntity.getContent().getReplyPraiseTotalNum());
                                    messageCountEntity.setReplyNum(listEntity.getContent().getReplyNum());
                                    messageCountEntity.setPraiseNum(listEntity.getContent().getPraiseNum());
                                    messageCountEntity.setNoticeNum(listEntity.getContent().getNoticeNum());
                                    messageCountEntity.setSystemNum(listEntity.getContent().getSystemNum());
                                    // The counts reach the view even when the first page has no
                                    // messages.
                                    if (mView != null) mView.getMessageCount(messageCountEntity);

                                    if (listEntity.getContent().getMessages() != null
                                            && listEntity.getContent().getMessages().size() > 0) {
                                        // The value true marks a first-page result, and later
                                        // pages pass false.
                                        if (mView != null)
                                            mView.getMessageList(true, listEntity.getContent().getMessages());
                                    } else {
                                        if (mView != null) mView.showNoDataView();
                                    }
                                } else {
                                    if (mView != null) mView.showNoDataView();
                                }

                            } else {
                                if (listEntity.getContent() != null
                                        && listEntity.getContent().getMessages() != null
                                        && listEntity.getContent().getMessages().size() > 0) {
                                    if (mView != null)
                                        mView.getMessageList(false, listEntity.getContent().getMessages());
                                } else {
                                    // An empty or missing later page means there is no more data;
                                    // it is not treated as an error.
                                    if (mView != null) mView.loadMoreEnd();
                                }
                            }
                        } else {
                            String errorMessage = "";
                            if (!ObjectUtils.isEmpty(listEntity)) {
                                errorMessage = listEntity.getMsg();
                            }
                            // A reply without status 1 is sent through this observer's own
                            // onError, so the page-aware error handling stays in one place. A null
                            // reply gives an empty message.
                            onError(new Throwable(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // This uses the same text-based page test as onNext, so the first page
                            // shows the error view and any other page reports a load-more failure.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
