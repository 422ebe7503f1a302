/*
 * Manages the user's avatar and profile: it fetches default avatars, uploads a chosen image to
 * OSS, saves an avatar URL and updates profile fields. Construction starts getUploadInfo at once.
 * That call fetches temporary credentials, the bucket and the upload path for the cached user,
 * then builds the OSS client. The fields oss, bucket and uploadPath are the state that later
 * uploads read. uploadUserHead names the file, and uploadImgOss puts it into the bucket and hands
 * the object key to the view. A rejected upload, or a missing client, triggers a new credential
 * fetch.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.presenter.BasePresenter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;
import com.torvenix.pellanix.mvp.model.UserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter implements UserInfoContract.Presenter {

    private Context mContext;
    private UserInfoContract.View mView;
    private UserInfoContract.Model mModel;
    /**
     * This is null until getUploadInfo succeeds, and it is replaced each time new credentials
     * arrive.
     */
    private OSS oss;
    private String bucket;
    private String uploadPath;

    public UserInfoPresenter(Context context, UserInfoContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new UserInfoModel();
        // The fetch runs asynchronously, so an upload requested right after construction may find
        // oss still null.
        getUploadInfo();
    }

    /**
     *  上传图片到OSS，OSS未初始化时先重新获取上传信息
     */
    private void uploadImgOss(String filename,String path){
        // With no client yet, the upload is dropped and the view is not told. Only a new
        // credential fetch starts, so the caller has to try again later.
        if(ObjectUtils.isEmpty(oss)){
            getUploadInfo();
            return;
        }
        // The object key is the server-given path plus the file name. For example, uploadPath
        // "img/user" and "ab.jpg" give "img/user/ab.jpg".
        PutObjectRequest put = new PutObjectRequest(bucket, uploadPath + "/" + filename, path);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The view gets the object key, not a full URL.
                mView.uploadImg(request.getObjectKey());
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure is reported to the view before deciding whether to refresh the
                // credentials.
                if(mView != null)
                mView.onUploadImgFailure();
                if (serviceException != null) {
                    // 服务端拒绝（如临时凭证过期），重新获取上传信息以便下次上传
                    getUploadInfo();
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getDefaultAvatars(Map<String,Object> mapParams) {
        mModel.getDefaultAvatars(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<DefaultHeadInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors and any reply without status 1 and content both reach the view as
                        // null, so the view handles a single failure case.
                        mView.getDefaultAvatars(null);
                    }

                    @Override
                    public void onNext(DataObject<List<DefaultHeadInfo>> defaultHeadInfos) {
                        if (defaultHeadInfos != null && defaultHeadInfos.getContent() != null && defaultHeadInfos.getStatus() == 1) {
                            mView.getDefaultAvatars(defaultHeadInfos.getContent());
                        } else {
                            mView.getDefaultAvatars(null);
                        }
                    }
                });
    }

    /**
     * 获取OSS上传信息
     */
    @Override
    public void getUploadInfo() {
        // Credentials are requested for the cached system user's id, as text, under the "USER"
        // type. The id is read from SystemUserCache each time this runs.
        mModel.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id),"USER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<UploadInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    @Override
                    public void onNext(AtDataObject<UploadInfo> uploadInfoAtDataObject) {
                        // A token failure flagged by the base class stops here and leaves the
                        // previous client in place.
                        if (uploadInfoAtDataObject != null && checkTokenFail(uploadInfoAtDataObject.getStatus(), uploadInfoAtDataObject.getMsg())) {
                            return;
                        }
                        // Only a full success updates the bucket, the path and the client. Any
                        // other reply keeps whatever was set before.
                        if(uploadInfoAtDataObject != null&& uploadInfoAtDataObject.getContent()!=null && uploadInfoAtDataObject.getStatus() == 1){
                            bucket = uploadInfoAtDataObject.getContent().getImagesBucket();
                            uploadPath = uploadInfoAtDataObject.getContent().getImagesUploadPath();
                            initOSS(uploadInfoAtDataObject.getContent().getAccessKeyId(),
                                    uploadInfoAtDataObject.getContent().getAccessKeySecret(),
                                    uploadInfoAtDataObject.getContent().getSecurityToken(),
                                    uploadInfoAtDataObject.getContent().getExpiration());
                        }
                    }
                });

    }

    /**
     *  初始化OSS
     */
    public void initOSS(String tempAK, String tempSK, String securityToken, String expirationInGMTFormat) {
        // The provider returns a token built from the same fixed values on every call. A fresh
        // token needs another initOSS call, which getUploadInfo makes.
        OSSFederationCredentialProvider credentialProvider  = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(tempAK, tempSK, securityToken,expirationInGMTFormat);
            }
        };
        // The timeouts are in milliseconds, so 15 * 1000 is 15 seconds.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间, 15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时时间, 15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数, 5个
        conf.setMaxErrorRetry(2);
        // The client is built with the application context, so it holds no reference to the
        // context passed to the constructor.
        oss = new OSSClient(mContext.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
    }

    @Override
    public void modifyAvatar(Context mContext, String avtarUrl, boolean isDefaultHead) {

        mModel.modifyAvatar(avtarUrl).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (!ObjectUtils.isEmpty(response)) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (mView != null) {
                                // The content is turned into text with String.valueOf, so null
                                // content reaches the view as the text "null".
                                mView.success(String.valueOf(response.body().getContent()), isDefaultHead);
                            }

                        } else {
                            // A status other than 1 shows the server message. A null body gives no
                            // feedback.
                            BMToast.show(mContext, response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                if (mView != null) {
                    // A network failure reuses the upload failure callback on the view.
                    mView.onUploadImgFailure();
                }
            }
        });
    }

    @Override
    public void updateUserInfo(int type, String username) {
        mModel.updateUserInfo(type, username).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                mView.updateUserInfo(new SimpleSysUserEvent(2, null,null));
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        // On success the event carries no user data, only code 1. The other codes
                        // follow the same scheme: 0 with the message, -1 for a null body, 2 for a
                        // transport failure.
                        mView.updateUserInfo(new SimpleSysUserEvent(1, null,null));
                    } else {//请求结果不对
                        mView.updateUserInfo(new SimpleSysUserEvent(0, null,response.body().getMsg()));
                    }
                } else {
                    mView.updateUserInfo(new SimpleSysUserEvent(-1, null,null));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadUserHead(String filePath) {
        // Every upload gets a random UUID name with a .jpg suffix, whatever the source file type.
        // Because each key is unique, an earlier upload is not overwritten.
        String photoSuffix = ".jpg";
        String photoName = UUID.randomUUID().toString();
        uploadImgOss(photoName + photoSuffix,filePath);
    }
}
