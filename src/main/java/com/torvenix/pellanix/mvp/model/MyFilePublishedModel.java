/*
 * Loads the list of files the user has shared, wrapped in a FilePublishedBean, from the shared
 * BmTaskCenterModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyFilePublishContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of MyFilePublish: each request goes unchanged to BmTaskCenterModule.
 */
public class MyFilePublishedModel implements MyFilePublishContract.Model {

    /**
     * The caller subscribes and picks the threads; this method only hands back the module's
     * stream.
     */
    @Override
    public Flowable<DataObject<FilePublishedBean>> getListMyShare(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getListMyShare(params);
    }
}
