/*
 * Declares the comment posting contract. addAppComment and addSpecialComment send map-keyed
 * Flowables of bare DataObject, and the View only hears addSuccess or addFail with a message.
 * Images take a separate path: getUploadInfo returns AtDataObject of UploadInfo for an upload type
 * and file suffix. The View's uploadImg then takes a path list, or onUploadImgFailure is called.
 */
package com.torvenix.pellanix.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.FileUploadBean;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of PostComment: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface PostCommentContract {

    interface Model {

        Flowable<DataObject> addAppComment(Map<String, Object> paramMap);

        Flowable<DataObject> addSpecialComment(Map<String, Object> paramMap);

        Flowable<AtDataObject<UploadInfo>> getUploadInfo(String uploadType, String suffix);

    }

    interface View {

        void addFail(String errorMessage);

        void addSuccess();

        void onUploadImgFailure();

        void uploadImg(List<String> pathList);

    }

    interface Presenter {

        void UploadInfo();

        void addAppComment(Map<String, Object> pmap);

        void addSpecialComment(Map<String, Object> pmap);

        /**
         * Takes a path list, a single path string, an int position and a FileUploadBean, far more
         * than the View's uploadImg, which takes only the path list.
         */
        void uploadImg(List<String> filePath, String filesPath, int psotion, FileUploadBean fileUpload);

    }
}
