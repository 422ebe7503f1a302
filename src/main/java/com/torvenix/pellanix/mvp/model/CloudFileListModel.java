/*
 * Implements ShareCloudFileContract despite the class name: sharing and cloud archive download
 * lookup go to the task center module, while upload info comes from the account transaction
 * module.
 */
package com.torvenix.pellanix.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ShareCloudFileContract;

import io.reactivex.Flowable;

import java.util.Map;

public class CloudFileListModel implements ShareCloudFileContract.Model {
    @Override
    public Flowable<DataObject<String>> shareCloudFile(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().shareCloudFile(map);
    }
    /**
     * Unlike the map-based calls, takes the type and game id as separate strings and returns the
     * account module's AtDataObject wrapper.
     */
    @Override
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String type, String gameId) {
        return BmAccountTransactionModule.getInstance().getUploadInfo(type, gameId);
    }

    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(map);
    }
}
