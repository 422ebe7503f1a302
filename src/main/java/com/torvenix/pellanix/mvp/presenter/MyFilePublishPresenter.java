/*
 * Builds the request parameters for one page of getListMyShare results and loads it from
 * MyFilePublishedModel. The common parameters from MD5Util.getPublicParams are extended with
 * paging and a status filter. The request runs on the io scheduler, and the result is observed on
 * the main thread. The view gets the FilePublishedBean only for a status 1 response with content,
 * and null otherwise.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.MyFilePublishContract;
import com.torvenix.pellanix.mvp.model.MyFilePublishedModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyFilePublishPresenter implements MyFilePublishContract.Presenter {
    private MyFilePublishContract.View view;
    private MyFilePublishContract.Model model;

    public MyFilePublishPresenter(MyFilePublishContract.View view) {
        this.view = view;
        this.model = new MyFilePublishedModel();
    }

    @Override
    public void getListMyShare(Context context, int pageNum, int pageSize, int status) {
        // The three keys below are put into the map returned by getPublicParams, next to its
        // common entries. Map.put replaces any existing entry that has the same key.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", status);
        model.getListMyShare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<FilePublishedBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.getListMyShare(null);
                    }

                    @Override
                    public void onNext(DataObject<FilePublishedBean> dataObject) {
                        if (dataObject!=null&&dataObject.getContent()!=null&&dataObject.getStatus()==1){
                            view.getListMyShare(dataObject.getContent());
                        }else {
                            view.getListMyShare(null);
                        }
                    }
                });
    }
}
