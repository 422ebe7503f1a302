/*
 * Implements two requests in different styles. getArchiveAuditList returns a Flowable of
 * DataObject, while getFuzzySearchList returns a Retrofit Call of DataSet rather than DataObject.
 * Both forward their map to BmTaskCenterModule unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of ArchiveAudit: each request goes unchanged to BmTaskCenterModule.
 */
public class ArchiveAuditModel implements ArchiveAuditContract.Model {

    @Override
    public Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getArchiveAuditList(params);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> params) {
        // The returned Retrofit Call runs only when it is executed or enqueued, and a given
        // instance can run only once.
        return BmTaskCenterModule.getInstance().getFuzzySearchList(params);
    }
}
