/*
 * Cloud archive data access that forwards each map to BmTaskCenterModule.getInstance(). It mixes
 * stream types: the two cloud-info calls return Flowable while archiveDetails returns Observable,
 * so a presenter that combines them has to convert between the two RxJava types.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.model.archive.ArchiveDetailsEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ArchiveDetailsContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class ArchiveDetailsModel implements ArchiveDetailsContract.Model {

    /**
     * Delegates to the module's queryDowloadCloudInfo, whose spelling differs from this method's
     * name.
     */
    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDownloadCloudInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(map);
    }

    @Override
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().saveCloudInfo(map);
    }

    @Override
    public Observable<DataObject<ArchiveDetailsEntity>> archiveDetails(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().archiveDetails(map);
    }
}
