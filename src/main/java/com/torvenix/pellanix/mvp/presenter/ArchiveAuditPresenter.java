/*
 * Loads a paged archive audit list and runs fuzzy searches. The list request goes through an
 * RxJava observable on the IO and main-thread schedulers, while the search goes through a Retrofit
 * Call queued with enqueue. Both give the view a list on success and null otherwise.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditContract;
import com.torvenix.pellanix.mvp.model.ArchiveAuditModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveAuditPresenter implements ArchiveAuditContract.Presenter{

    private ArchiveAuditContract.Model mModel;
    private ArchiveAuditContract.View mView;
    private Context mContext;

    public ArchiveAuditPresenter(Context mContext, ArchiveAuditContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new ArchiveAuditModel();
    }

    @Override
    public void getArchiveAuditList(Context context, long appId, int pageNum, int pageSize) {
        Map<String, Object> paramMap = MD5Util.getPublicParams(context);
        // A non-positive appId leaves the key out, so with appId 0 the request carries only the
        // public parameters plus paging.
        if (appId > 0) {
            paramMap.put("appId", appId);
        }
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", pageSize);
        mModel.getArchiveAuditList(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ArchiveAuditBean>>>() {
                    @Override
                    public void onError(Throwable error) {
                        mView.getArchiveAuditList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<ArchiveAuditBean>> returnData) {
                        // Success needs status 1 and non-null content; anything else, like an
                        // error, gives the view null.
                        if(returnData != null && returnData.getContent() != null && returnData.getStatus() == 1) {
                            mView.getArchiveAuditList(returnData.getContent());
                        }else{
                            mView.getArchiveAuditList(null);
                        }
                    }
                });
    }

    @Override
    public void getFuzzySearchList(Map<String, Object> paramMap) {
        mModel.getFuzzySearchList(paramMap).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                // Retrofit calls this for a network failure or an exception while making the
                // request, and the view gets null.
                mView.getFuzzySearchList(null);
            }

            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                // Unlike the list request, status is not checked here, so any body with non-null
                // content is passed on. Retrofit gives a non-2xx HTTP response a null body, so
                // that case also yields null.
                if (response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> content = response.body().getContent();
                    mView.getFuzzySearchList(content);
                } else {
                    mView.getFuzzySearchList(null);
                }

            }
        });
    }








}
