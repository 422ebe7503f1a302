/*
 * Uploads game videos and their cover images to object storage, and keeps one local database
 * record per compressed file and user that mirrors each upload's state. initOSS must run before
 * aliUploadVideo or uploadImgOss, because both call the oss client directly; deletVideo creates
 * the client itself when needed. aliUploadVideo inserts or updates the record with status 2,
 * starts a resumable upload, stores its task in uploadCache by compress path, posts throttled
 * progress over EventBus and, on success, saves status 4 with the video URL. stopUploadVideo and
 * deleteUploadApk look up that cached task to cancel it, then save or delete the record and post
 * it. The throttle time, first-event flag, mode flags and progress cache are fields of the
 * instance from getIntance, so all uploads share them.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.bean.GVImageUploadBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.bean.VideoUploadBus;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class GVVideoUploadManage {

    /**
     * Filled on the first getGreenDao call and null before that, so other code should go through
     * that accessor.
     */
    private VideoUploadBeanDao mVideoUploadDao;
    private static String TAG = "GVVideoUploadManage";

    /**
     * Created on the first getIntance call.
     */
    private static GVVideoUploadManage manage;
    /**
     * Resumable upload tasks keyed by compress path, filled by aliUploadVideo. A new upload of the
     * same path replaces the entry; nothing in this class removes one.
     */
    private Map<String, OSSAsyncTask<ResumableUploadResult>> uploadCache = new HashMap<>();
    /**
     * Goes into the first posted progress event and is then set to false; this class never sets it
     * back to true, so it is shared by every upload.
     */
    boolean Once = true;//当前任务第一次获取到的进度
    /**
     * Epoch seconds of the last posted progress event. It is shared across uploads, so all of them
     * together post at most one event per second boundary.
     */
    private long oldTime;//上一次的秒数
    /**
     * Built once by initOSS; null until that runs.
     */
    private OSS oss;
    /**
     * Last throttled percent per compress path; stopUploadVideo writes it into the stopped record.
     */
    private Map<String, Integer> progressCache = new ConcurrentHashMap<>();

    private VideoUploadBeanDao getGreenDao() {
        if (mVideoUploadDao == null) {
            mVideoUploadDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return mVideoUploadDao;
    }

    /**
     * Double-checked lazy creation under the class lock; later calls return the same object.
     */
    public static GVVideoUploadManage getIntance() {
        if (manage == null) {
            synchronized (GVVideoUploadManage.class) {
                if (manage == null) {
                    manage = new GVVideoUploadManage();
                }
            }
        }
        return manage;
    }

    /**
     * 图片压缩，图片文件不存在时直接上传
     */
    private void imageLuban(Context context, VideoUploadBean videoUploadbean) {
        File file = new File(videoUploadbean.getImagePath());
        if (file.exists()) {
            Flowable.just(file)
                    .onBackpressureBuffer()
                    .observeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(@NonNull File compressFrom) throws Exception {
                            // Luban's get() runs synchronously, so the compression happens on the
                            // io thread chosen by the observeOn above.
                            return Luban.with(context).load(compressFrom).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File bitmap) {
                        }
                    });
        } else {
            uploadImgOss(videoUploadbean);
        }
    }

    /**
     * Read only in the video upload's failure callback: a value of 1 leaves the record as it is,
     * and any other value stops it with status 3.
     */
    private int isUploadStatus;

    public void setIsUploadStatus(int status) {
        isUploadStatus = status;
    }

    /**
     * Publish mode flag. aliUploadVideo captures it when an upload starts, while uploadImgOss and
     * stopUploadVideo read its value at the moment they run.
     */
    private boolean isServiceHttp;

    public void setServiceHttp(boolean isHttp) {
        isServiceHttp = isHttp;
    }

    /**
     * 开始上传视频
     */
    public void aliUploadVideo(String object,
                               VideoUploadBean newVideoUploadbean,
                               OnClickResultlistener<VideoUploadBean> onClickResultlistener) {

        // Checkpoint files for resumable uploads are kept here and passed as the record directory,
        // so an interrupted upload of the same file can continue from its finished parts.
        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";
        File recordDir = new File(fileDir);

        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // Finds the record by compress path and current user id; unique() gives null when there is
        // none.
        VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(newVideoUploadbean.getCompressPath())
                , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (videoUploadbean == null) {
            BmLogUtils.i(TAG, "aliUploadVideo&&&&&&&&");
            // New upload: the caller's bean is the object inserted, so in this branch both
            // variables refer to the same record.
            videoUploadbean = newVideoUploadbean;

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            videoUploadbean.setUploadStatus(2);
            // The object key is videoObjectKey + "/" + a random UUID + ".mp4", for example
            // "prefix/<uuid>.mp4".
            videoUploadbean.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            // MD5 of compress path + duration + size + user id, as one concatenated string. The
            // progress events compute the same value, so listeners can match them to this record.
            videoUploadbean.setIdentification(MD5Util.MD5(videoUploadbean.getCompressPath() + videoUploadbean.getDuration() + videoUploadbean.getSize()
                    + SystemUserCache.getSystemUserCache().id));
            videoUploadbean.setUploadTimeLong(System.currentTimeMillis() / 1000);
            videoUploadbean.setUploadTime(format.format(new Date()));
            videoUploadbean.setSaveDrafts(true);
            getGreenDao().insert(videoUploadbean);
        } else {
            BmLogUtils.i(TAG, "aliUploadVideo*********");

            // An existing record keeps its key name, so a resumed upload targets the same object.
            // A new name is made only when none is stored.
            if (TextUtils.isEmpty(videoUploadbean.getVideoPathObjectKeyName())) {
                videoUploadbean.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            }
            videoUploadbean.setUploadStatus(2);
            getGreenDao().update(videoUploadbean);
        }
        // The cover goes up only if there is a local image path and no remote image URL yet. It is
        // built from the caller's bean fields.
        if (TextUtils.isEmpty(videoUploadbean.getImageHttp())) {
            if (!TextUtils.isEmpty(videoUploadbean.getImagePath())) {
                uploadImgOss(newVideoUploadbean);
            }
        }
        // Drops the percent left from an earlier attempt, so stopUploadVideo does not save a stale
        // value before new progress arrives.
        progressCache.remove(newVideoUploadbean.getCompressPath());
        // Captured now, so the success callback uses the mode this upload began with even if
        // setServiceHttp changes it later.
        final boolean serviceHttp = isServiceHttp;
        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(videoUploadbean.getVideoBucket(), videoUploadbean.getVideoObjectKey() + "/" + videoUploadbean.getVideoPathObjectKeyName(), object, fileDir);
        resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                long nowTime = System.currentTimeMillis() / 1000;
                // Compares whole seconds, so it throttles on second boundaries. With oldTime 10,
                // an event at 10.9 s gives 0 and is dropped, and one at 11.0 s gives 1 and is
                // posted.
                if (nowTime - oldTime >= 1) {
                    oldTime = System.currentTimeMillis() / 1000;
                    // The multiplication is done in long before dividing: 25 MB of 100 MB gives
                    // 25. A totalSize of 0 would throw ArithmeticException.
                    int progress = (int) ((currentSize * 100) / totalSize);

                    VideoUploadBus videoUploadBus = new VideoUploadBus();
                    videoUploadBus.setLocalFile("");
                    // Saved so that stopUploadVideo can write the last shown percent into the
                    // record.
                    progressCache.put(newVideoUploadbean.getCompressPath(), progress);
                    videoUploadBus.setProgress(progress);
                    videoUploadBus.setOnce(Once);
                    Once = false;
                    videoUploadBus.setCurrentSize(currentSize);
                    // Same hash as the identification set when the record was created, so it links
                    // the event to that record.
                    videoUploadBus.setIdentification(MD5Util.MD5(newVideoUploadbean.getCompressPath() + newVideoUploadbean.getDuration() + newVideoUploadbean.getSize()
                            + SystemUserCache.getSystemUserCache().id));

                    EventBus.getDefault().post(videoUploadBus);
                }
            }
        });

        // Uploaded parts are kept on cancel, so a later aliUploadVideo for this path can resume
        // using the checkpoint in fileDir.
        resumableUploadRequest.setDeleteUploadOnCancelling(false);
        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // Re-reads the record instead of using the captured bean, so fields written
                // meanwhile, such as imageHttp from uploadImgOss, are not overwritten.
                VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(newVideoUploadbean.getCompressPath())
                        , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (videoUploadbean != null) {
                    videoUploadbean.setProgress(100);
                    videoUploadbean.setUploadStatus(4);
                    // The video URL is a constant prefix followed by the object key of the
                    // finished upload.
                    videoUploadbean.setVideoHttp(BmConstants.VIDEO_HTTP_ADDER + result.getObjectKey());
                    getGreenDao().update(videoUploadbean);
                    EventBus.getDefault().post(videoUploadbean);


                    // In the publish mode this upload began with, the listener is called only when
                    // the record has a non-zero game id and a description; otherwise it is not
                    // called at all. In the plain mode it always gets null.
                    if (serviceHttp) {
                        if ((videoUploadbean.getGameId() != 0L) && (!TextUtils.isEmpty(videoUploadbean.getDescription()))) {
                            if (onClickResultlistener != null) {
                                onClickResultlistener.onResult(videoUploadbean);
                            }
                        }
                    } else {
                        if (onClickResultlistener != null) {
                            onClickResultlistener.onResult(null);
                        }
                    }
                } else {
                    if (onClickResultlistener != null) {
                        onClickResultlistener.onResult(null);
                    }
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Otherwise stops the record with status 3, which also saves the last cached
                // percent and calls cancel on the cached task.
                if (isUploadStatus != 1) {
                    stopUploadVideo(newVideoUploadbean.getCompressPath(), 3);
                }
            }

        });

        // The record's compress path equals the caller's here, because the query above matched on
        // it, so stop and delete find this task.
        uploadCache.put(videoUploadbean.getCompressPath(), task);
    }

    /**
     * 获取设置OSS配置
     */
    public void initOSS(Context mContext) {
        // Built once only. The user id is put into the credential URL at the first call, and later
        // calls keep that client.
        if (oss == null) {
            // Temporary credentials are fetched from the app server's upload-info endpoint, built
            // from the API_DOMAIN property, the current user id and the module name.
            STSGetter credentialProvider = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=GAME_VIDEO");
            //将生成的配置信息填写在初始化函数中
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are 15 × 1000 = 15000 ms, that is 15 seconds.
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            // The application context is used because the client lives on in a long-lived field.
            oss = new OSSClient(mContext.getApplicationContext(),
                    "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        }
    }

    /**
     * Puts the cover image at imageObjectKey + "/" + random UUID + ".jpg"; on success it stores
     * the image URL in the matching record. oss must already be set by initOSS.
     */
    public void uploadImgOss(VideoUploadBean newVideoUploadbean) {
        //图片名
        String fileName = UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(newVideoUploadbean.getImageBucket(), newVideoUploadbean.getImageObjectKey() + "/" + fileName, newVideoUploadbean.getImagePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percent is only logged and never posted.
                int progress = (int) (currentSize * 100 / totalSize);
                BmLogUtils.i("progress" + progress);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Re-reads the record, so the video URL written meanwhile by the video success
                // callback is kept.
                VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(newVideoUploadbean.getCompressPath())
                        , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (videoUploadbean != null) {
                    videoUploadbean.setImageHttp(BmConstants.VIDEO_HTTP_ADDER_IMAGE + request.getObjectKey());
                    getGreenDao().update(videoUploadbean);
                    // In publish mode, success is posted only if the video URL is already stored.
                    // If the image finishes first, no image event is posted here.
                    if (isServiceHttp) {
                        if (!TextUtils.isEmpty(videoUploadbean.getVideoHttp())) {
                            //服务器上传成功
                            EventBus.getDefault().post(new GVImageUploadBus(true));
                        }
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // In publish mode, failure is posted whatever the state of the video upload.
                if (isServiceHttp) {
                    //服务器上传失败
                    EventBus.getDefault().post(new GVImageUploadBus(false));
                }
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * 停止上传
     */
    public void stopUploadVideo(String compressPath, int status) {
        // Both branches update the record the same way. A cached task only adds the cancel, which
        // runs after the record is saved.
        BmLogUtils.i(TAG, "stopUploadVideo:" + compressPath);

        OSSAsyncTask<ResumableUploadResult> uploadTask = uploadCache.get(compressPath);
        if (uploadTask != null) {
            VideoUploadBean taskBean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath)
                    , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (taskBean != null) {
                taskBean.setUploadStatus(status);
                if (isServiceHttp) {
                    taskBean.setSaveDrafts(true);
                }
                // Uses the last throttled percent. If none was cached since the last
                // aliUploadVideo, the stored progress stays as it is.
                Integer taskProgress = progressCache.get(compressPath);
                if (taskProgress != null) {
                    taskBean.setProgress(taskProgress);
                }
                getGreenDao().update(taskBean);
                uploadTask.cancel();
                EventBus.getDefault().post(taskBean);
                BmLogUtils.i(TAG, "stopUploadVideo:" + status);
            }

        } else {
            VideoUploadBean taskBean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath)
                    , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (taskBean != null) {
                taskBean.setUploadStatus(status);
                if (isServiceHttp) {
                    taskBean.setSaveDrafts(true);
                }
                Integer taskProgress = progressCache.get(compressPath);
                if (taskProgress != null) {
                    taskBean.setProgress(taskProgress);
                }
                getGreenDao().update(taskBean);
                EventBus.getDefault().post(taskBean);
                BmLogUtils.i(TAG, "stopUploadVideo:---------------------" + status);

            } else {
                // With no record, a blank bean carrying only the status is posted so listeners are
                // still told; nothing is saved.
                taskBean = new VideoUploadBean();
                taskBean.setUploadStatus(status);

                EventBus.getDefault().post(taskBean);
                BmLogUtils.i(TAG, "stopUploadVideo:**************************" + status);
            }
        }
    }

    /**
     * 中断上传并删除上传记录
     */
    public void deleteUploadApk(String compressPath) {
        // Status 0 is posted before the record is deleted, so listeners still receive its other
        // fields.
        BmLogUtils.i(TAG, "deleteUploadApk^_^" + compressPath);
        OSSAsyncTask<ResumableUploadResult> uploadTask = uploadCache.get(compressPath);
        if (uploadTask != null) {
            VideoUploadBean taskBean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath)
                    , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (taskBean != null) {
                BmLogUtils.i(TAG, "deleteUploadApk^_^0");
                taskBean.setUploadStatus(0);
                EventBus.getDefault().post(taskBean);
                getGreenDao().delete(taskBean);
            }

            BmLogUtils.i(TAG, "deleteUploadApk^_^=cancel");
            // The cancel runs even when no record was found; the uploadCache entry stays.
            uploadTask.cancel();

        } else {
            VideoUploadBean taskBean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath)
                    , VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (taskBean != null) {
                BmLogUtils.i(TAG, "deleteUploadApk------------------------------0");
                taskBean.setUploadStatus(0);
                EventBus.getDefault().post(taskBean);
                getGreenDao().delete(taskBean);
            } else {
                BmLogUtils.i(TAG, "deleteUploadApk******************************0");
                taskBean = new VideoUploadBean();
                taskBean.setUploadStatus(0);
                EventBus.getDefault().post(taskBean);
            }
        }

    }

    /**
     * Deletes one object by bucket and key, creating the client first when needed; the result is
     * only logged.
     */
    public void deletVideo(Context mContext, String libraryName, String fileName) {
        if (oss == null) {
            initOSS(mContext);
        }
        // 创建删除对象请求。
        DeleteObjectRequest delete = new DeleteObjectRequest(libraryName, fileName);
        // 异步删除。
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                BmLogUtils.i(TAG, "deletVideo:删除成功");
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                BmLogUtils.i(TAG, "deletVideo:删除失败");
            }
        });
    }

}
