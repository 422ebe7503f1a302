/*
 * Uploads archive screenshots to Alibaba Cloud OSS and shares cloud archives through
 * CloudFileListModel. The constructor starts getUploadInfo at once, which asynchronously fetches
 * the bucket, upload path and temporary credentials for the current user and builds the OSS
 * client. Until that finishes, oss stays null and each screenshot upload fails and requests the
 * info again. A successful upload reports the stored object key to the view; shareCloudFile
 * submits archive details with a screenshot path, and queryDowloadCloudInfo lists the user's
 * archives.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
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
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.mvp.contract.ShareCloudFileContract;
import com.torvenix.pellanix.mvp.model.CloudFileListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.UUID;

public class ShareCloudFilePresenter implements ShareCloudFileContract.Presenter {
    private Context mContext;
    private ShareCloudFileContract.View mView;
    private ShareCloudFileContract.Model mModel;
    /**
     * Null until getUploadInfo succeeds; bucket and uploadPath are set in the same step just
     * before the client is built, and all three are replaced together on each later success.
     */
    private OSS oss;

    private String bucket;
    private String uploadPath;

    public ShareCloudFilePresenter(Context context, ShareCloudFileContract.View view) {
        mContext = context;
        mView = view;
        mModel = new CloudFileListModel();
        getUploadInfo();
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadArchiveScreenshot(String filePath) {
        // A random UUID plus .jpg gives each screenshot its own name, so repeated uploads do not
        // reuse a key.
        String key = UUID.randomUUID().toString();
        uploadImgOss(key + ".jpg", filePath);
    }

    /**
     * 上传图片到oss
     */
    private void uploadImgOss(String objectKey, String localPath) {
        // With no client yet, this call requests the upload info again and reports this file as
        // not uploaded.
        if (ObjectUtils.isEmpty(oss)) {
            getUploadInfo();
            if (mView != null) {
                mView.onUploadImgFailure();
            }
        } else {
            // The object name is uploadPath, a slash, then the key, so with uploadPath p and key
            // k.jpg the file is stored at p/k.jpg in the bucket.
            PutObjectRequest putObjectRequest = new PutObjectRequest(
                    bucket, uploadPath + "/" + objectKey, localPath
            );
            oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // getObjectKey returns the full name including uploadPath, for example
                    // p/k.jpg, not just the generated file name.
                    mView.uploadImg(request.getObjectKey());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (mView != null) {
                        mView.onUploadImgFailure();
                    }
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void getUploadInfo() {
        // On an error, or on a body whose status isn't 1 or that has no content, nothing is stored
        // and oss keeps its previous value; while it is null, each upload attempt asks again.
        mModel.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id), "GAME_ARCHIVE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<UploadInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(AtDataObject<UploadInfo> dataObject) {
                        if (ObjectUtils.isNotEmpty(dataObject)) {
                            if (dataObject.getContent() != null && dataObject.getStatus() == 1) {
                                bucket = dataObject.getContent().getImagesBucket();
                                uploadPath = dataObject.getContent().getImagesUploadPath();
                                // Credentials, token and expiration come from the same response as
                                // the bucket and path, so one successful answer is enough to make
                                // uploads possible.
                                initOSS(dataObject.getContent().getAccessKeyId(), dataObject.getContent().getAccessKeySecret(),
                                        dataObject.getContent().getSecurityToken(), dataObject.getContent().getExpiration());
                            }
                        }
                    }
                });
    }

    /**
     * oss建立连接
     */
    public void initOSS(final String tempAK, final String tempSK, final String securityToken, final String expirationInGMTFormat) {
        // Each time the client asks, the provider returns the same four values captured when
        // initOSS was called, so fresh credentials need another initOSS call, which builds a new
        // client.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(tempAK, tempSK, securityToken, expirationInGMTFormat);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 milliseconds is 15 seconds, used for both the connect and the socket timeout.
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间
        conf.setSocketTimeout(15 * 1000); // socket超时时间
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";// 外网路径
        // Passing the application context keeps the client from being tied to the lifetime of the
        // context given to the constructor.
        oss = new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 我上传的云存档
     */
    @Override
    public void queryDowloadCloudInfo(Map<String, Object> params) {
        mModel.queryDowloadCloudInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both callbacks stop when the view is gone. Otherwise a failure, a status
                        // other than 1, missing content or a missing body all give the view null,
                        // and only success passes on the archive list.
                        if (mView == null) {
                            return;
                        }
                        mView.queryDowloadCloudInfo(null);
                    }

                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> userCloudArchiveBeanDataObject) {
                        super.onNext(userCloudArchiveBeanDataObject);
                        if (mView == null) {
                            return;
                        }
                        if (userCloudArchiveBeanDataObject != null) {
                            if (userCloudArchiveBeanDataObject.getStatus() == 1 && userCloudArchiveBeanDataObject.getContent() != null) {
                                mView.queryDowloadCloudInfo(userCloudArchiveBeanDataObject.getContent().getUserCloudArchiveVos());
                            } else {
                                mView.queryDowloadCloudInfo(null);
                            }
                        } else {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }
                });
    }

    /**
     * 上传分享的云存档
     */
    @Override
    public void shareCloudFile(Context context, int appId, long cloudArchiveId,
                               String title, String description, String identification, String screenshotPath) {
        // Starts from the shared public parameters built from the context and adds the archive
        // fields; screenshotPath is sent unchanged as archiveShareScreenshotsUrl.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", appId);
        params.put("cloudArchiveId", cloudArchiveId);
        params.put("title", title);
        params.put("description", description);
        params.put("identification", identification);
        params.put("archiveShareScreenshotsUrl", screenshotPath);
        mModel.shareCloudFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.shareCloudFile(-1, "提交失败");
                    }

                    @Override
                    public void onNext(DataObject<String> dataObject) {
                        // The server status goes to the view unchanged; -1 with a fixed message
                        // stands for a network error or a missing body.
                        if (dataObject != null) {
                            mView.shareCloudFile(dataObject.getStatus(), dataObject.getMsg());
                        } else {
                            mView.shareCloudFile(-1, "提交失败");
                        }
                    }
                });
    }

}
