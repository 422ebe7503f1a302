/*
 * Posts app and special comments, and uploads comment images to Alibaba Cloud OSS. The constructor
 * builds the OSS client and asks the server for upload info, whose reply can replace the default
 * bucket and path. Images go one at a time: uploadImgLuban compresses a file with Luban,
 * uploadImgOss stores it under imagePath with a random name, and its success handler advances the
 * index in FileUploadBean and recurses to the next path. When the last path is done, the view
 * receives every object key in order. Local paths already uploaded are reused from a cache, and
 * any failure discards the keys collected so far.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.FileUploadBean;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.presenter.BasePresenter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.model.PostCommentModel;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;

/**
 * 发布评论回复
 */

public class PostCommentPresenter extends BasePresenter implements PostCommentContract.Presenter {

    private PostCommentContract.Model mModel;
    private PostCommentContract.View mView;
    private Context mContext;
    private OSS oss;
    /**
     * Defaults used until UploadInfo's reply arrives with status 1; an upload started before then
     * goes to these values.
     */
    private String bucket = "bamen-public-prod";
    private String imagePath = "app/comment";
    /**
     * Object keys gathered over one recursive upload run, in path order. Two runs at once would
     * share this list.
     */
    private final List<String> imgUploads = new ArrayList<>();
    /**
     * Maps a local path to its object key for the presenter's lifetime; failures do not clear it,
     * so a retry skips the images that already succeeded.
     */
    private Map<String, String> saveUploadMap;//缓存已经上传文件

    public PostCommentPresenter(Context context, PostCommentContract.View view) {
        this.mView = view;
        this.mContext = context;
        mModel = new PostCommentModel();

        // The OSS client is built before anything can upload, while the upload info reply arrives
        // later on the main thread.
        initOSS();
        UploadInfo();
        saveUploadMap = new HashMap<>();
    }



    @Override
    public void UploadInfo() {
        mModel.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id), "COMMENT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<UploadInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AtDataObject<UploadInfo> info) {
                        if (null != info && checkTokenFail(info.getStatus(), info.getMsg())) {
                            return;
                        }
                        if (null != info && info.getStatus() == 1) {
                            bucket = info.getContent().getImagesBucket();
                            imagePath = info.getContent().getImagesUploadPath();
                        }
                    }
                });
    }

    @Override
    public void addAppComment(Map<String, Object> pmap) {
        // Both comment methods treat a null body as silent, an error as a fixed retry message, and
        // a non-success status as the server's own message.
        mModel.addAppComment(pmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        if (null != mView)
                            mView.addFail("评论失败，请稍后再试~");
                    }

                    @Override
                    public void onNext(DataObject android) {
                        if (null != android) {
                            if (android.getStatus() == 1) {
                                if (null != mView)
                                    mView.addSuccess();
                            } else {
                                if (null != mView)
                                    mView.addFail(android.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void addSpecialComment(Map<String, Object> pmap) {
        mModel.addSpecialComment(pmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        if (null != mView)
                            mView.addFail("评论失败，请稍后再试~");
                    }

                    @Override
                    public void onNext(DataObject android) {
                        if (null != android) {
                            if (android.getStatus() == 1) {
                                if (null != mView)
                                    mView.addSuccess();
                            } else {
                                if (null != mView)
                                    mView.addFail(android.getMsg());
                            }
                        }
                    }
                });
    }

    public void initOSS() {
        // Credentials are fetched from an endpoint on the configured API domain, keyed by the
        // current user id and the COMMENT module.
        STSGetter stsGetter = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=COMMENT");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The application context is used so the long-lived client does not keep a reference to an
        // activity.
        oss = new OSSClient(mContext.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf);
    }




    @Override
    public void uploadImg(List<String> filePath, String filesPath, int psotion, FileUploadBean fileUpload) {
        // Upload requests go through compression first.
        uploadImgLuban(filePath, filesPath, psotion, fileUpload);
    }

    /**
     * @param filePath :localPath
     */
    @SuppressLint("CheckResult")
    public void uploadImgLuban(List<String> filePath, String filesPath, final int psotion, FileUploadBean fileUpload) {

        // 判断是否上传过这一张
        if (saveUploadMap.containsKey(filesPath)){
            // A cached path reuses its earlier key without compressing or uploading. For paths [a,
            // b, c] with b cached: a uploads and the index becomes 1, b adds its key and the index
            // becomes 2, c uploads and the index becomes 3, which equals the size, so the view
            // gets three keys.
            imgUploads.add(saveUploadMap.get(filesPath));
            fileUpload.setIndex(fileUpload.getIndex() + 1);
            // The next path is taken from the list by the new index, so filesPath and psotion
            // always follow FileUploadBean's index.
            if (filePath.size() > fileUpload.getIndex()) {
                uploadImgLuban(filePath, filePath.get(fileUpload.getIndex()), fileUpload.getIndex(), fileUpload);
            } else {
                // The view receives the same list object that is cleared on the next line, so it
                // must copy the list if it keeps it.
                mView.uploadImg(imgUploads);
                imgUploads.clear();
            }
        }else {
            // The index is stored so the upload callback knows which path it just finished.
            fileUpload.setIndex(psotion);
            Flowable.just(new File(filesPath))
                    .observeOn(Schedulers.io())
                    .map(file -> Luban.with(mContext)
                            .load(file)
                            .get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(compressedFile -> {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String filepath = compressedFile.getPath();
                        // A random name keeps two uploads of the same picture from overwriting
                        // each other in the bucket.
                        String nameUUID = UUID.randomUUID().toString() + ".jpg";
                        uploadImgOss(nameUUID, filepath, fileUpload, filePath);
                    }, throwable -> {
                        // A compression failure drops every key collected in this run; the cache
                        // keeps the earlier successes.
                        imgUploads.clear();
                        if (mView != null)
                            mView.onUploadImgFailure();
                    });
        }
    }

    //上传到阿里云
    private void uploadImgOss(String uuid, String ImgFie, FileUploadBean fileUpload, List<String> pathList) {
        // bucket and imagePath are read at upload time, so they reflect the upload info reply if
        // it has arrived.
        PutObjectRequest put = new PutObjectRequest(bucket, imagePath + "/" + uuid, ImgFie);
        // Progress is logged as a whole percent computed in long arithmetic, for example 512 of
        // 2048 bytes logs 25.
        put.setProgressCallback((PutObjectRequest request, long currentSize, long totalSize) ->
                BmLogUtils.i("progress" + (int) (100 * currentSize / totalSize)));

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The OSS callback runs off the main thread, so the shared list, the cache and the
                // view are only touched after switching to the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    int psotion = fileUpload.getIndex();
                    // The index is read before it is incremented, so it still points to the path
                    // that was just uploaded and is cached under that path.
                    saveUploadMap.put(pathList.get(psotion), request.getObjectKey());
                    fileUpload.setIndex(fileUpload.getIndex() + 1);
                    imgUploads.add(request.getObjectKey());
                    if (pathList.size() > fileUpload.getIndex()) {
                        uploadImgLuban(pathList, pathList.get(fileUpload.getIndex()), fileUpload.getIndex(), fileUpload);
                    } else {
                        mView.uploadImg(imgUploads);
                        imgUploads.clear();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    // An upload failure ends the run: collected keys are dropped and the view is
                    // told, while the index stays where it stopped.
                    imgUploads.clear();
                    if (mView != null)
                        mView.onUploadImgFailure();
                });
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }


}
