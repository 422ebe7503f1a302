/*
 * Sends audit decisions and audit-switch changes for shared archive files, and loads an app's
 * archive list and the report reasons, each through ArchiveAuditFileModel. Every method starts
 * from the map that MD5Util.getPublicParams builds from the given context and adds its own keys.
 * It then subscribes on the IO scheduler, observes on the main thread and reports to the view
 * method of the same name. The two write calls pass back a status, a message and the caller's
 * position; getListAppDetail passes content or null.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditFileContract;
import com.torvenix.pellanix.mvp.model.ArchiveAuditFileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 审核资料
 */
public class ArchiveAuditFilePresenter implements ArchiveAuditFileContract.Presenter{

    private ArchiveAuditFileContract.Model mModel;
    private ArchiveAuditFileContract.View mView;
    private Context mContext;

    public ArchiveAuditFilePresenter(Context mContext, ArchiveAuditFileContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new ArchiveAuditFileModel();
    }
    @Override
    public void archiveAudit(Context context,String appName,int id,int auditStatus,long shareId, long appId, String reason, String remark,final int position) {
        Map<String, Object> paramMap = MD5Util.getPublicParams(context);
        paramMap.put("id",id);
        paramMap.put("auditStatus",auditStatus);
        paramMap.put("shareId",shareId);
        paramMap.put("reason",reason);
        paramMap.put("remark",remark);
        paramMap.put("appId",appId);
        paramMap.put("title",appName);
        mModel.archiveAudit(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable error) {
                        // A transport error reports status -1 with a fixed failure message, which
                        // is the same result a null response produces.
                        mView.archiveAudit(-1,"设置失败",position);
                    }
                    @Override
                    public void onNext(DataObject dataObject) {
                        if(dataObject != null){
                            // The server's status and message pass through unchanged, so a non-1
                            // status reaches the view as the server sent it rather than being
                            // mapped to -1.
                            mView.archiveAudit(dataObject.getStatus(),dataObject.getMsg(),position);
                        }else{
                            mView.archiveAudit(-1,"设置失败",position);
                        }
                    }
                });
    }

    @Override
    public void auditSwitch(Context context, int state, int auditStatus, long shareId,final int position) {
        Map<String, Object> paramMap = MD5Util.getPublicParams(context);
        paramMap.put("id",state);
        paramMap.put("auditStatus",auditStatus);
        paramMap.put("shareId",shareId);
        mModel.auditSwitch(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable error) {
                        mView.auditSwitch(-1,"设置失败",position);
                    }
                    @Override
                    public void onNext(DataObject dataObject) {
                        if(dataObject != null){
                            mView.auditSwitch(dataObject.getStatus(),dataObject.getMsg(),position);
                        }else{
                            mView.auditSwitch(-1,"设置失败",position);
                        }
                    }
                });
    }

    @Override
    public void getListAppDetail(Context context, int id,int pageNum,int limit) {
        Map<String, Object> paramMap = MD5Util.getPublicParams(context);
        paramMap.put("appId",id);
        paramMap.put("pageNum",pageNum);
        paramMap.put("pageSize",limit);
        mModel.getListAppDetail(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ArchiveAuditFileBean>>() {
                    @Override
                    public void onError(Throwable error) {
                        mView.getListAppDetail(null);
                    }

                    @Override
                    public void onNext(DataObject<ArchiveAuditFileBean> returnData) {
                        // Only status 1 with non-null content counts as success. A null response,
                        // null content or any other status gives the view null.
                        if(returnData != null && returnData.getContent() != null && returnData.getStatus() == 1) {
                            mView.getListAppDetail(returnData.getContent());
                        }else{
                            mView.getListAppDetail(null);
                        }
                    }
                });
    }
    @Override
    public void reaSonList(Context context, String module) {
        Map<String, Object> paramMap = MD5Util.getPublicParams(context);
        paramMap.put("module",module);
        mModel.reaSonList(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {
                    @Override
                    public void onError(Throwable error) {
                        // Errors go only to the MySubscriber base handling, so the view receives
                        // no callback.
                        super.onError(error);
                    }

                    @Override
                    public void onNext(DataObject<List<ReportReasonEntity>> returnData) {
                        // An empty or null list produces no callback, and status is not checked,
                        // so a non-1 status carrying a non-empty list still reaches the view.
                        if (returnData != null && returnData.getContent() != null && returnData.getContent().size() > 0){
                            if(mView != null){
                                mView.reaSonList(returnData.getContent());
                            }
                        }
                    }
                });
    }


}
