/*
 * Declares the cloud-file list roles as three nested interfaces whose members share names: each of
 * the six Presenter actions has a same-named Model request returning a Flowable and a same-named
 * View callback. Every Model request takes a Map of request fields and wraps its reply in
 * DataObject. Three of them, delete, rename and save, give a raw DataObject, and their View
 * callbacks take a code or flag with a message instead of a payload. The first three Presenter
 * actions take typed arguments, while their Model counterparts take only a map.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.CloudFileBean;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of CloudFileList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface CloudFileListContract {

    interface Model {

        Flowable<DataObject> deleteCloudFile(Map<String, Object> params);

        Flowable<DataObject> editArchiveName(Map<String, Object> params);

        Flowable<DataObject<CloudFileBean>> getCloudFileList(Map<String, Object> params);

        Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> params);

        Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> params);

        Flowable<DataObject> saveCloudInfo(Map<String, Object> params);

    }

    interface View {

        void deleteCloudFile(int code, String msg);

        void editArchiveName(int code, String msg);

        void getCloudFileList(CloudFileBean cloudFileBean);

        void getCloudInfo(CloudEntity mCloudEntity);

        /**
         * Takes a list of MyCloudFileEntity, which is a different type from the
         * UserCloudArchiveBean that the Model's queryDowloadCloudInfo yields.
         */
        void queryDowloadCloudInfo(List<MyCloudFileEntity> data);

        void saveCloudInfo(boolean success, String message);

    }

    interface Presenter {

        void deleteCloudFile(Context context, String ids);

        void editArchiveName(Context context,long id, String name, long appId);

        /**
         * The page is chosen by pageNum and pageSize, the list by appId and fileType.
         */
        void getCloudFileList(Context context, int appId, long fileType, int pageNum, int pageSize);

        void getCloudInfo(Map<String, Object> params);

        void queryDowloadCloudInfo(Map<String, Object> params);

        void saveCloudInfo(Map<String, Object> params);

    }
}
