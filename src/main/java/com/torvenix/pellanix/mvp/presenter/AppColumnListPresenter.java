/*
 * Loads one page of app entries for a column and maps the response onto the view's list, no-data,
 * load-more-end and error states. The request runs on the io scheduler and is observed on the main
 * thread. The pageNum entry in the request map separates first-page loads from load-more pages.
 * Responses whose status is not 1 are rerouted into onError, so bad statuses and network failures
 * share one path.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.model.AppColumnListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AppColumnListPresenter implements AppColumnListContract.Presenter {

    private Context mContext;
    private AppColumnListContract.Model mModel;
    private AppColumnListContract.View mView;


    public AppColumnListPresenter(Context context, AppColumnListContract.View appColumnListView) {
        this.mContext = context;
        this.mModel = new AppColumnListModel();
        this.mView = appColumnListView;
    }

    @Override
    public void getAppColumnList(Map<String, Object> testMap) {
        mModel.getAppColumnList(testMap)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {

                        if (listDataObject != null && listDataObject.getStatus() == 1) {
                            // For example, pageNum 1 with three entries calls
                            // getAppColumnList(true, list), while pageNum 2 with an empty list
                            // calls loadMoreEnd(); a missing pageNum becomes "null" and counts as
                            // a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(testMap.get("pageNum")))) {
                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    // Each view call is guarded, so with a null view the result is
                                    // dropped silently.
                                    if (mView != null) {
                                        mView.getAppColumnList(true, listDataObject.getContent());
                                    }

                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getAppColumnList(false, listDataObject.getContent());
                                    }

                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // A non-1 status carries the server message into onError; a null
                            // response carries an empty string.
                            String message = ObjectUtils.isEmpty(listDataObject) ? "" : listDataObject.getMsg();
                            onError(new Throwable(message));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageNum is read from the same map again, choosing showErrorView with the
                        // message on page 1 and loadMoreFail on any later page.
                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(testMap.get("pageNum")))) {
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
