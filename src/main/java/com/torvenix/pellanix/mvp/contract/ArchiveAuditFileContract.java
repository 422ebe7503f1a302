/*
 * Drives review of an archive file list. The Model exposes review, switch, detail and reason-list
 * requests as RxJava Flowables over parameter maps. The Presenter takes typed arguments and a
 * Context. For review and switch it also takes the list position, which the View gets back
 * alongside the response code and message.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of ArchiveAuditFile: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ArchiveAuditFileContract {

    interface Model {

        Flowable<DataObject> archiveAudit(Map<String, Object> map);

        Flowable<DataObject> auditSwitch(Map<String, Object> map);

        Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(Map<String, Object> map);

        Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> map);

    }

    interface View {

        void archiveAudit(int code, String msg, int position);

        void auditSwitch(int code, String msg, int position);

        void getListAppDetail(ArchiveAuditFileBean bean);

        void reaSonList(List<ReportReasonEntity> bean);

    }

    interface Presenter {

        void archiveAudit(Context context,String appName,int id,int auditStatus,long shareId, long appId, String reason, String remark,final int position);

        void auditSwitch(Context context, int state, int auditStatus, long shareId,final int position);

        /**
         * Page number and limit arrive as typed ints and have to be placed into the Model's
         * request map by the Presenter.
         */
        void getListAppDetail(Context context, int id,int pageNum,int limit);

        void reaSonList(Context context, String module);

    }
}
