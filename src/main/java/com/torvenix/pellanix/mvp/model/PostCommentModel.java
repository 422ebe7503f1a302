/*
 * Posts comments and fetches media upload details by delegating to two shared singletons. Both
 * comment kinds go to BmTaskCenterModule, while upload info comes from BmAccountTransactionModule
 * and is wrapped in AtDataObject instead of DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PostCommentModel implements PostCommentContract.Model {

    /**
     *  发布普通评论
     */
    @Override
    public Flowable<DataObject> addAppComment(Map<String, Object> paramMap) {
        return BmTaskCenterModule.getInstance().addAppComment(paramMap);
    }

    /**
     * 发布专属评论
     */
    @Override
    public Flowable<DataObject> addSpecialComment(Map<String, Object> paramMap) {

        return BmTaskCenterModule.getInstance().addSpecialComment(paramMap);
    }

    /**
     * 获取图片视频上传信息
     */
    @Override
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String uploadType, String suffix) {

        // uploadType and suffix are forwarded as given; nothing here checks them for null or empty
        // values.
        return BmAccountTransactionModule.getInstance().getUploadInfo(uploadType, suffix);
    }

}
