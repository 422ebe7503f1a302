/*
 * Contract for changing an avatar. Default avatars arrive as a Flowable list, and upload details
 * come in an AtDataObject rather than a DataObject. modifyAvatar and updateUserInfo return
 * Retrofit Calls. The View hears of uploads through uploadImg with an object key, and of failure
 * through onUploadImgFailure.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import android.content.Context;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of UserInfo: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UserInfoContract {

    interface Model {

        Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(Map<String, Object> params);

        Flowable<AtDataObject<UploadInfo>> getUploadInfo(String fileName, String fileType);

        Call<DataObject> modifyAvatar(String userHeadPic);

        Call<DataObject> updateUserInfo(int type, String value);

    }

    interface View {

        void getDefaultAvatars(List<DefaultHeadInfo> list);

        void onUploadImgFailure();

        /**
         * success and the Presenter's modifyAvatar share the same pair of an avatar URL and an
         * isDefaultHead flag.
         */
        void success(String avatarUrl, boolean isDefaultHead);

        void updateUserInfo(SimpleSysUserEvent event);

        void uploadImg(String objectKey);

    }

    interface Presenter {

        void getDefaultAvatars(Map<String, Object> map);

        /**
         * Takes no arguments, while the Model version needs a file name and a file type, so the
         * implementation must supply both values.
         */
        void getUploadInfo();

        void modifyAvatar(Context mContext, String avtarUrl, boolean isDefaultHead);

        void updateUserInfo(int type, String value);

        void uploadUserHead(String filePath);

    }
}
