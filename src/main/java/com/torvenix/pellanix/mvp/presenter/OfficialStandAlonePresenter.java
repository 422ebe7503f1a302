/*
 * Loads one page of official stand-alone templates and hands them to the view, with the request on
 * a background thread and delivery on the main thread. The subscription is passed through the
 * converter the view returns from bindAutoDispose, so the view governs when it is disposed. The
 * "pageNum" parameter chooses between first-page handling (fill, empty view, error view) and
 * later-page handling (append, end of paging, paging failure). The templates sit one level down,
 * inside the reply's content.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;
import com.torvenix.pellanix.mvp.model.OfficialStandAloneModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OfficialStandAlonePresenter implements OfficialStandAloneContract.Presenter {

    private OfficialStandAloneContract.View mView;
    private OfficialStandAloneContract.Model mModel;

    public OfficialStandAlonePresenter(OfficialStandAloneContract.View mView) {
        this.mView = mView;
        mModel = new OfficialStandAloneModel();
    }

    @Override
    public void getStandAloneData(Map<String, Object> params) {
        mModel.getStandAloneData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onError(Throwable ex) {
                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                mView.showErrorView(ex.getMessage());
                            } else {
                                mView.loadMoreTemplatesFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataNewObject data) {
                        if (data != null && data.getStatus() == 1) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                // Content and its template list are both checked, so a null
                                // content, a null list and an empty list all count as no data.
                                if (data.getContent() != null && data.getContent().getTemplates() != null && data.getContent().getTemplates().size() > 0) {
                                    if (mView != null) {
                                        mView.getStandAloneData(true,data.getContent().getTemplates());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                if (data.getContent() != null && data.getContent().getTemplates() != null && data.getContent().getTemplates().size() > 0) {
                                    if (mView != null) {
                                        mView.getStandAloneData(false,data.getContent().getTemplates());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreTemplatesEnd();
                                    }
                                }
                            }
                        } else {
                            // Replies whose status is not 1 reuse onError for the same page-based
                            // routing. A null reply gives an empty message.
                            String msg = ObjectUtils.isEmpty(data) ? "" : data.getMsg();
                            onError(new Throwable(msg));
                        }
                    }
                });
    }
}
