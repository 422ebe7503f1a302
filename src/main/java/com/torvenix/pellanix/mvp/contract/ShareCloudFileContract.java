/*
 * Declares the roles for sharing a cloud save file. The Presenter takes share fields and a
 * screenshot path, and the Model sends map-based requests and fetches upload info. The View gets
 * the share result, the downloaded cloud file list and the upload status. getUploadInfo comes back
 * in an AtDataObject, unlike the DataObject used by the other requests.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ShareCloudFileContract {

    /*******云游戏备份start********/
    public interface Model {
        /*分享游戏云文件*/
        Flowable<DataObject<String>> shareCloudFile(Map<String, Object> reqBodyMap);

        /*获取游戏已下载的云备档列表*/
        Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> reqBodyMap);

        /*获取上传文件的Token*/
        Flowable<AtDataObject<UploadInfo>> getUploadInfo(String key, String isOther);
    }

    /**
     * queryDowloadCloudInfo takes a List of MyCloudFileEntity, while the Model returns it inside a
     * UserCloudArchiveBean.
     */
    public interface View {

        /*分享游戏云备档结果*/
        void shareCloudFile(int code, String msg);

        /*获取游戏已下载的云备档列表*/
        void queryDowloadCloudInfo(List<MyCloudFileEntity> dataBean);

        /*上传状态返回*/
        void uploadImg(String message);

        /*上传图片失败*/
        void onUploadImgFailure();

    }

    /**
     * shareCloudFile takes a Context and separate values rather than a map, so the Model's request
     * map has to be assembled from them. getUploadInfo takes no arguments even though the Model
     * needs a key and an isOther flag.
     */
    public interface Presenter {

        /*分享游戏云文件*/
        void shareCloudFile(Context context, int shareTypeNumber,long gameArchiveId, String title,
                            String icon, String content, String mEditImgPath);

        /*获取游戏已下载的云备档列表*/
        void queryDowloadCloudInfo(Map<String, Object> reqBodyMap);

        /*根据传来的图片路径进行上传截图*/
        void uploadArchiveScreenshot(String filePath);

        /*获取用户上传截图的token请求参数*/
        void getUploadInfo();
    }

    /*******云游戏备份end********/
}
