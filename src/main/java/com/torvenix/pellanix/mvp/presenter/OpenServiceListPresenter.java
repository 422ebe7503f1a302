/*
 * Drives an open-server listing with two requests, each run on a background thread and delivered
 * on the main thread. One fetches the date tabs; the other fetches a page of app entries. The
 * presenter holds no paging state of its own; that lives in the "pageNum" entry of the caller's
 * parameters. Date-tab failures give the view null, while list failures pick either a full error
 * view or a paging failure according to the page number.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.mvp.contract.OpenServiceListContract;
import com.torvenix.pellanix.mvp.model.OpenServiceListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class OpenServiceListPresenter implements OpenServiceListContract.Presenter {

    private Context mContext;
    private OpenServiceListContract.Model mModel;
    private OpenServiceListContract.View mView;

    public OpenServiceListPresenter(Context mContext, OpenServiceListContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new OpenServiceListModel();
    }

    /**
     * A status of 1 with a non-empty list fills the tabs, and an empty or null list shows the
     * empty view. Any other case, including a missing view, goes to onError.
     */
    @Override
    public void getOpenServiceDateTab(Map<String, Object> params) {
        mModel.getOpenServiceDateTab(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<OpenServiceTimeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<OpenServiceTimeEntity>> data) {
                        if (data != null && mView != null && data.getStatus() == 1) {
                            if (data.getContent() != null && data.getContent().size() > 0) {
                                mView.getOpenServiceDate(data.getContent());
                            } else {
                                mView.showNoDataView();
                            }
                        }else {
                            // The error carries no message because onError ignores it and signals
                            // failure only by passing null.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The view must treat null as a failed tab load.
                            mView.getOpenServiceDate(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * pageNum is compared as text, so 1 or "1" is the first page, and a missing key, read as
     * "null", counts as a later page.
     */
    @Override
    public void getOpenServiceList(Map<String, Object> params) {
        mModel.getOpenServiceList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> data) {
                        if (data != null && data.getStatus() == 1){
                            // On the first page, non-empty results are sent with the true flag,
                            // and empty or null results show the empty view.
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(params.get("pageNum")))){
                                if (data.getContent() != null && data.getContent().size() > 0){
                                    if (mView != null) {
                                        mView.getOpenServiceList(true,data.getContent());
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            }else {
                                // On later pages, results are sent with the false flag, and an
                                // empty page tells the view that paging has ended.
                                if (data.getContent() != null && data.getContent().size() > 0){
                                    if (mView != null) {
                                        mView.getOpenServiceList(false,data.getContent());
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }else {
                            // Replies whose status is not 1 go through onError with the server
                            // message, or an empty one for a null reply, so the page-based routing
                            // is shared.
                            String msg = ObjectUtils.isEmpty(data) ? "" : data.getMsg();
                            onError(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Only a first-page failure replaces the screen with an error view.
                            // Later pages just report a paging failure.
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(params.get("pageNum")))) {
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
