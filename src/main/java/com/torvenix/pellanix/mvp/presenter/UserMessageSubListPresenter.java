/*
 * Loads pages of a message sub-list and routes each result to the view. It works like the main
 * message list presenter, except that the reply's content is the message list itself and no counts
 * are cached. Requests run on an IO thread and are observed on the main thread. Page 1 chooses
 * between the list, no-data and error views. Later pages append, end loading or report a load-more
 * failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import com.torvenix.pellanix.mvp.model.UserMessageSubListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UserMessageSubListPresenter implements UserMessageSubListContract.Presenter {
    private Context mContext;
    private UserMessageSubListContract.View mView;
    private UserMessageSubListContract.Model mModel;

    public UserMessageSubListPresenter(Context context, UserMessageSubListContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageSubListModel();
    }

    @Override
    public void getUserMessageSubList(Map<String, Object> map) {
        mModel.getUserMessageSubList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<UserMessageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<UserMessageEntity>> listEntity) {
                        if (listEntity != null && listEntity.getStatus() == 1) {
                            // pageNum is compared as text, so Integer 1 and "1" both count as the
                            // first page. A missing key counts as a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                if (listEntity.getContent() != null && listEntity.getContent().size() > 0) {
                                    // The value true flags a first-page result, and later pages
                                    // pass false.
                                    if (mView != null) mView.getMessageSubList(true, listEntity.getContent());
                                } else {
                                    if (mView != null) mView.showNoDataView();
                                }

                            } else {
                                if (listEntity.getContent() != null && listEntity.getContent().size() > 0) {
                                    if (mView != null) mView.getMessageSubList(false, listEntity.getContent());
                                } else {
                                    // An empty or null later page ends paging instead of failing.
                                    if (mView != null) mView.loadMoreEnd();
                                }
                            }
                        } else {
                            String errorMessage = "";
                            if (!ObjectUtils.isEmpty(listEntity)) {
                                errorMessage = listEntity.getMsg();
                            }
                            // Non-success replies go through onError below, carrying the server
                            // message, or an empty message when the reply is null.
                            onError(new Throwable(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view set, the error is dropped.
                        if (mView != null) {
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
