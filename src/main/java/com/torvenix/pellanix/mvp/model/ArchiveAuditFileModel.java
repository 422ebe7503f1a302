/*
 * Archive review data access: it fetches report reasons and an archive's details, submits an audit
 * and toggles an audit switch, each by forwarding the map to BmTaskCenterModule.getInstance(). The
 * two reads return typed payloads and the two writes return an untyped DataObject. No state is
 * held between calls, so the order of reading details and submitting is left to the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditFileContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ArchiveAuditFileModel implements ArchiveAuditFileContract.Model {

    /**
     * reaSonList maps one-to-one onto the module method of the same name.
     */
    @Override
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().reaSonList(map);
    }

    @Override
    public Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getListAppDetail(map);
    }

    @Override
    public Flowable<DataObject> archiveAudit(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().archiveAudit(map);
    }

    @Override
    public Flowable<DataObject> auditSwitch(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().auditSwitch(map);
    }
}
