/*
 * Loads one page of apps for the caller's map and tells the view whether it is the first page or a
 * later one. The page comes from the map's pageNum entry. Page 1 with data replaces the list, and
 * an empty page 1 shows a no-data view. A later page either appends or ends load-more. Failed
 * statuses are turned into errors, which show a full error view on page 1 and a load-more failure
 * after that. Every view call is skipped while mView is null.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.model.AppListByDateModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AppListByDatePresenter implements AppListByDateContract.Presenter {

    private Context mContext;
    private AppListByDateContract.Model mModel;
    private AppListByDateContract.View mView;

    public AppListByDatePresenter(Context context, AppListByDateContract.View view) {
        this.mContext = context;
        this.mModel = new AppListByDateModel();
        this.mView = view;
    }

    /**
     * The caller owns paging, and the map must hold pageNum. An Integer 1 or a String "1" marks
     * the first page because both sides are compared as text.
     */
    @Override
    public void getAppListByDate(Map<String, Object> map) {

        mModel.getAppListByDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {

                        if (listDataObject != null && listDataObject.getStatus() == 1) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getAppListByDate(true, listDataObject.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getAppListByDate(false, listDataObject.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // A null or empty response gives an empty message, otherwise the
                            // server's msg. onError is called directly, so this case follows the
                            // error handling below.
                            String message = "";
                            if (ObjectUtils.isEmpty(listDataObject)) {
                                message = "";
                            } else {
                                message = listDataObject.getMsg();
                            }
                            onError(new Throwable(message));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A failed first page, including one that comes from a bad status,
                            // shows the error view with the message. Any other page value, a
                            // missing pageNum included, only fails load-more.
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
