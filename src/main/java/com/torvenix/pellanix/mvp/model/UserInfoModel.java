/*
 * Supports profile editing: avatar and field updates and the default avatar list go through
 * BamenNewLoginModule, while upload info for a file comes from BmAccountTransactionModule and is
 * wrapped in AtDataObject rather than DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserInfoModel implements UserInfoContract.Model {

    @Override
    public Call<DataObject> modifyAvatar(String userHeadPic) {
        // Makes the same request as updateUserInfo below, with the type fixed to
        // BamenNewLoginModule.FLAG_AVATAR, so userHeadPic is sent as the value for that type.
        return BamenNewLoginModule.getInstance().updateUserInfo(BamenNewLoginModule.FLAG_AVATAR,userHeadPic);
    }

    @Override
    public Call<DataObject> updateUserInfo(int type, String value) {
        return BamenNewLoginModule.getInstance().updateUserInfo(type,value);
    }

    @Override
    public Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(Map<String, Object> params) {
        return BamenNewLoginModule.getInstance().getDefaultAvatars(params);
    }

    @Override
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String fileName, String fileType) {
        // This UploadInfo is the com.melvoto type, not the app-info UploadInfo that
        // SharingApplicationModel returns.
        return BmAccountTransactionModule.getInstance().getUploadInfo(fileName,fileType);
    }

}
