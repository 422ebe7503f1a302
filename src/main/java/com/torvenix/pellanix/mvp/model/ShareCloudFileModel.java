/*
 * Implements the cloud-save list contract by forwarding every call, with its parameter map
 * unchanged, to the shared BmTaskCenterModule instance. The class has no fields, so each returned
 * Flowable is the module's own stream, and the caller chooses when and on which thread it is
 * subscribed.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.fennonor.home.mvp.model.entity.CloudEntity;

import io.reactivex.Flowable;

import java.util.Map;

public class ShareCloudFileModel implements CloudFileListContract.Model {
    /***
     * 获取用户云存档列表
     */
    @Override
    public Flowable<DataObject<CloudFileBean>> getCloudFileList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCloudFileList(params);
    }

    /***
     * 云存档删除
     */
    @Override
    public Flowable<DataObject> deleteCloudFile(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().deleteCloudFile(params);
    }

    /***
     * 云存档上传
     */
    @Override
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().saveCloudInfo(params);
    }

    @Override
    public Flowable<DataObject> editArchiveName(Map<String, Object> params) {
        // Renames a cloud save; the keys the map needs are set by the caller and read by the
        // module, not checked here.
        return BmTaskCenterModule.getInstance().editArchiveName(params);
    }

    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> params) {
        // The name is spelled exactly as in the contract and the module, so renaming it means
        // changing both.
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(params);
    }

    @Override
    public Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCloudInfo(params);
    }
}
