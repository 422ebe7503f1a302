/*
 * Uploads a user's shared APK, its icon and its screenshots to Alibaba Cloud OSS, and keeps one
 * AppShareInfo database row per package name and current user that records the upload's status and
 * the object keys it produced. uploadApk starts a resumable APK upload whose task is kept by
 * package name so that stopUploadApk and deleteUploadApk can cancel it later. Screenshots go
 * through a chain in which uploadImgLuBan compresses one image and uploadImgOss uploads it, then
 * starts the next one until the list is done. Progress and results reach the UI as EventBus posts.
 */
package com.torvenix.pellanix.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.pellanix.data.appshare.AppIconUpdateInfo;
import com.torvenix.pellanix.data.appshare.UploadFail;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.util.ViewUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 上传apk 至阿里OSS
 */
public class UpdateAppManager {
    /**
     * Lazily created singleton, built only by getInstance.
     */
    private static UpdateAppManager uploadManager;
    /**
     * Assigned only inside getInstance, so every method here needs getInstance to have run at
     * least once before it is called.
     */
    static AppShareInfoDao shareInfoDao;
    /**
     * Running APK upload tasks keyed by package name; a later upload of the same package replaces
     * the earlier entry, and only tasks found here can be stopped or deleted.
     */
    public Map<String, OSSAsyncTask<ResumableUploadResult>> uploadCache = new HashMap<>();
    /**
     * Object keys of screenshots uploaded so far. It grows across the whole image chain and is
     * emptied only by clearImgCache, so keys from an earlier chain stay in it until that is
     * called.
     */
    private final List<String> imgUploads = new ArrayList<>();

    /**
     * The first call creates the instance and fetches the DAO from the greenDAO session. Later
     * calls return the same object.
     */
    public static UpdateAppManager getInstance() {
        if (uploadManager == null) {
            uploadManager = new UpdateAppManager();
            shareInfoDao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();
        }
        return uploadManager;
    }

    /**
     * One step of the screenshot chain. It uploads the already compressed local file, then either
     * hands the next path back to uploadImgLuBan or, after the last image, saves all collected
     * keys on the share row.
     */
    private void uploadImgOss(Context context, String imgBucket, String imgUpLoadPath,
                              String imgName, String imgLocalPath, OSS oss, FileUpload fileUpload,
                              List<String> imgUploadsPath, List<String> uploadOldImgPaths, String packageName) {

        // The object key is imgUpLoadPath followed by imgName, and uploadImgLuBan passes imgName
        // as "/" plus a random UUID and ".jpg", so each image gets a fresh key under the same
        // prefix.
        PutObjectRequest put = new PutObjectRequest(imgBucket, imgUpLoadPath + imgName, imgLocalPath);
        // Progress is only logged. For example, 512 of 2048 bytes gives 512*100/2048 = 25.
        put.setProgressCallback((request, currentSize, totalSize) -> BmLogUtils.i("progress" + ((int) ((currentSize * 100) / totalSize))));

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The index was stored by uploadImgLuBan just before this upload began. Adding one
                // selects the next path.
                int index = fileUpload.getIndex();
                index++;
                imgUploads.add(request.getObjectKey());
                // With three paths, the successes at index 0 and 1 continue the chain. After index
                // 2 the next index is 3, which is not below the size, so the else branch
                // finalizes.
                if (imgUploadsPath.size() > index) {
                    uploadImgLuBan(context, imgBucket, imgUpLoadPath,
                            oss, imgUploadsPath, imgUploadsPath.get(index), uploadOldImgPaths,
                            index, fileUpload, packageName);
                } else {
                    // The row is matched by package name and the logged-in user's id, and unique()
                    // expects at most one match. If there is no row, the collected keys are not
                    // saved and no event is posted.
                    AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                            .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                            .unique();
                    if (shareInfo != null) {
                        // Keys of images already uploaded in an earlier session are appended after
                        // the new ones, so the saved list holds both.
                        if (uploadOldImgPaths != null && uploadOldImgPaths.size() > 0) {
                            imgUploads.addAll(uploadOldImgPaths);
                        }
                        shareInfo.setUploadImgKeys(imgUploads);
                        shareInfo.setImgBucket(imgBucket);
                        // Marks the image part as finished and sets the same upload-over status
                        // that the APK upload sets on success. Listeners receive the updated row
                        // through EventBus.
                        shareInfo.setImgUploadOver(true);
                        shareInfo.setStatus(BmConstants.UPLOADAPK_STATUS_UPOVER);
                        shareInfoDao.update(shareInfo);
                        EventBus.getDefault().post(shareInfo);
                    }
                }
            }

            // Any failed image ends the chain, because no further uploadImgLuBan call is made. The
            // key list is also left unsaved.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                //请求异常
                EventBus.getDefault().post(new UploadFail());
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    clientExcepion.toString();
                }
            }
        });
    }

    /**
     * Call this before starting a new screenshot chain so keys from a previous one are not saved
     * with it.
     */
    public void clearImgCache() {
        imgUploads.clear();
    }

    /**
     * Acts only when a running task is cached for the package and its row exists. The row is
     * removed from the database before the task is cancelled.
     */
    public void deleteUploadApk(String packageName) {
        OSSAsyncTask<ResumableUploadResult> task = uploadCache.get(packageName);
        if (task != null) {
            AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
            if (shareInfo != null) {
                // Deleting the row first means later callbacks for this package find no row and
                // post nothing.
                shareInfoDao.delete(shareInfo);
                task.cancel();
            }
        }
    }

    /**
     * Pauses an upload. It marks the row as stopped, cancels the cached task and tells listeners.
     * Nothing happens if no task is cached or no row exists.
     */
    public void stopUploadApk(String packageName) {
        OSSAsyncTask<ResumableUploadResult> task = uploadCache.get(packageName);
        if (task != null) {
            AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
            if (shareInfo != null) {
                // Because uploadApk sets setDeleteUploadOnCancelling(false), cancelling keeps the
                // uploaded parts and the checkpoint record, so calling uploadApk again with the
                // same key can resume.
                shareInfo.setStatus(BmConstants.UPLOADAPK_STATUS_STOP);
                shareInfoDao.update(shareInfo);
                task.cancel();
                EventBus.getDefault().post(shareInfo);
            }
        }
    }

    /**
     * Creates or reuses the share row, marks it as uploading (status 1), and starts a resumable
     * upload of the APK at apkListBean's path to bucket/objectKey. The returned task is cached by
     * package name.
     */
    public void uploadApk(String bucket, String objectKey, OSS oss, ApkListBean apkListBean, long appId,
                          String features, String introduction, List<String> imgPaths) {
        // The resumable upload writes its checkpoint files to this directory on external storage.
        // The same directory must be used on a later call for the upload to continue from where it
        // stopped.
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";

        File recordDir = new File(recordDirectory);
        // 要保证上传断点记录文件的文件夹存在。
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // Looks for an existing row for this package and user, so a resumed or repeated upload
        // updates it instead of inserting a second row.
        AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(apkListBean.getPackageName()),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                .unique();
        // On first upload, the row is filled from the APK details, the icon drawable converted to
        // bytes, the user's text and the local screenshot paths.
        if (shareInfo == null) {
            AppShareInfo shareInfoInsert = new AppShareInfo();
            shareInfoInsert.setAppId(appId);
            shareInfoInsert.setApkObjectKey(objectKey);
            shareInfoInsert.setSignature(apkListBean.getMd5());
            // 1 is the uploading status that both branches set before the transfer starts.
            shareInfoInsert.setStatus(1);
            shareInfoInsert.setName(apkListBean.getName());
            shareInfoInsert.setPackageName(apkListBean.getPackageName());
            shareInfoInsert.setUserId(SystemUserCache.getSystemUserCache().id);
            shareInfoInsert.setUpdatePackageVersion(apkListBean.getAppVersion());
            shareInfoInsert.setUpdatePackageVersionCode(String.valueOf(apkListBean.getAppVersionCode()));
            shareInfoInsert.setIcon(ViewUtil.Drawable2Bytes(apkListBean.getIcon()));
            // The identification is the MD5 of the package name, version code, size and user id
            // joined with no separator. For example, "com.x", 3, 1024 and 9 hash the string
            // "com.x310249".
            String easyMD5 = MD5Util.MD5(apkListBean.getPackageName() + apkListBean.getAppVersionCode() + apkListBean.getAppSize() + SystemUserCache.getSystemUserCache().id);
            shareInfoInsert.setIdentification(easyMD5);
            shareInfoInsert.setUpdatePackageSize(apkListBean.getAppSize());
            shareInfoInsert.setFeatures(features);
            shareInfoInsert.setIntroduction(introduction);
            shareInfoInsert.setLocalImgPaths(imgPaths);
            shareInfoDao.insert(shareInfoInsert);
        } else {
            // An existing row keeps its stored fields. Only its status is reset to uploading.
            shareInfo.setStatus(1);
            shareInfoDao.update(shareInfo);
        }

        ///////////////////////////////////////////////< 断点上传 >//////////////////////////////////////////////////
        final boolean[] once = {true};
        final long[] oldTime = {0};
        // once and oldTime are local to this call, so each upload has its own throttle, and the
        // first progress message of each uploadApk call has once set to true and every later
        // message has it false.
        ResumableUploadRequest request = new ResumableUploadRequest(bucket, objectKey, apkListBean.getPath(), recordDirectory);

        request.setProgressCallback((request1, currentSize, totalSize) -> {
            long currentTime = System.currentTimeMillis() / 1000;
            // Throttles progress events to about one per second. The check compares whole seconds,
            // and each upload has its own oldTime.
            if ((currentTime - oldTime[0]) >= 1) {
                oldTime[0] = currentTime;
                // Percent is done in long arithmetic before the cast. For example, 3 MB sent of 12
                // MB gives 25.
                int progress = (int) ((currentSize * 100) / totalSize);
                //通知用户进度条
                UploadMessage message = new UploadMessage();
                message.setLocalFile(apkListBean.getPath());
                message.setProgress(progress);
                // The once flag lets a listener tell the first progress message of this call apart
                // from the ones after it.
                message.setOnce(once[0]);
                if (once[0]) {
                    once[0] = false;
                }
                message.setObjectKey(objectKey);
                message.setCurrentSize(currentSize);
                // Recomputed with the same inputs as the identification stored on the row, so a
                // listener can match this message to its row.
                String easyMD5 = MD5Util.MD5(apkListBean.getPackageName() + apkListBean.getAppVersionCode() + apkListBean.getAppSize() + SystemUserCache.getSystemUserCache().id);
                message.setIdentification(easyMD5);
                EventBus.getDefault().post(message);
            }
        });
        // Keeps the parts already uploaded on the server when the task is cancelled, which is what
        // lets a stopped upload resume.
        request.setDeleteUploadOnCancelling(false);
        // The task starts here, and the cache entry is written only after this call returns.
        OSSAsyncTask<ResumableUploadResult> asyncTask = oss.asyncResumableUpload(request,
                new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                                .where(AppShareInfoDao.Properties.PackageName.eq(apkListBean.getPackageName()),
                                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                .unique();
                        // Marks the APK as uploaded and posts the row. This event is separate from
                        // the image chain, which sets the same status when it finishes.
                        if (shareInfo != null) {
                            shareInfo.setStatus(BmConstants.UPLOADAPK_STATUS_UPOVER);
                            shareInfoDao.update(shareInfo);
                            EventBus.getDefault().post(shareInfo);
                        }
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // A failed transfer is handled like a user stop: the row is marked stopped
                        // and the cached task is cancelled, so the checkpoint stays available for
                        // a retry.
                        stopUploadApk(apkListBean.getPackageName());
                    }
                });
        // task 可以取消
        uploadCache.put(apkListBean.getPackageName(), asyncTask);
    }

    /**
     * Uploads an icon drawable as raw bytes without compression. On success it stores the object
     * key on the share row.
     */
    public void uploadApkIcon(String bucket, String objectKey, OSS oss, Drawable drawable,
                              String packageName) {

        // A random UUID name keeps repeated icon uploads from overwriting each other under
        // objectKey.
        String uuid = UUID.randomUUID().toString() + ".jpg";

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey + "/" + uuid, ViewUtil.Drawable2Bytes(drawable));

        BmLogUtils.d("阿里云服务器连接" + objectKey + "/" + uuid);

        put.setProgressCallback((request, currentSize, totalSize) -> BmLogUtils.i("progress" + ((int) ((currentSize * 100) / totalSize))));

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
                // With no row for this package and user, the uploaded key is not recorded
                // anywhere.
                if (shareInfo == null) {
                    return;
                }
                shareInfo.setUploadImgIcon(request.getObjectKey());
                shareInfoDao.update(shareInfo);
                // The row is posted only if the APK has already finished. While the APK is still
                // uploading, the later APK success event carries the row with this icon key
                // already saved.
                if (shareInfo.getStatus() == BmConstants.UPLOADAPK_STATUS_UPOVER) {
                    EventBus.getDefault().post(shareInfo);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                //请求异常
                EventBus.getDefault().post(new UploadFail());
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * Compresses one screenshot with Luban, then uploads it through uploadImgOss, which calls back
     * here for the next path. Start the chain with index 0 and the first entry of imgPaths.
     */
    @SuppressLint("CheckResult")
    public void uploadImgLuBan(Context context, String bucket, String objectKey, OSS oss,
                               List<String> imgPaths, String path, List<String> uploadOldImgPaths,
                               int index, FileUpload fileUpload, String packageName) {
        // The index is stored on fileUpload before the asynchronous work so that uploadImgOss can
        // read it in its success callback.
        fileUpload.setIndex(index);
        // Compression runs on the IO scheduler and the upload is started from the main thread. A
        // compression error posts UploadFail and stops the chain.
        Flowable.just(new File(path))
                .observeOn(Schedulers.io())
                .map(file -> Luban
                        .with(context)
                        .load(file)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    String fileName = file.getPath();
                    String uuid = UUID.randomUUID().toString() + ".jpg";
                    String imgUpLoadName = "/" + uuid;

                    uploadImgOss(context, bucket, objectKey, imgUpLoadName, fileName, oss,
                            fileUpload, imgPaths, uploadOldImgPaths, packageName);
                }, throwable -> {
                    throwable.printStackTrace();
                    EventBus.getDefault().post(new UploadFail());
                });
    }

    /**
     * Overload that compresses an image file with Luban before uploading it as an icon. Unlike the
     * drawable overload, it tells listeners about the new key through AppIconUpdateInfo.
     */
    @SuppressLint("CheckResult")
    public void uploadApkIcon(String bucket, String objectKey, OSS oss, String imgPath,
                              String packageName, Context context) {
        Flowable.just(new File(imgPath))
                .observeOn(Schedulers.io())
                .map(file -> Luban
                        .with(context)
                        .load(file)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // Each compressed icon goes to objectKey plus "/" plus a random UUID with a
                    // ".jpg" suffix.
                    String uuid = UUID.randomUUID().toString() + ".jpg";
                    PutObjectRequest put = new PutObjectRequest(bucket, objectKey + "/" + uuid,
                            file.getPath());

                    BmLogUtils.d("阿里云服务器连接" + objectKey + "/" + uuid);

                    put.setProgressCallback((request, currentSize, totalSize) -> BmLogUtils.i("progress" + ((int) ((currentSize * 100) / totalSize))));

                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                    .unique();
                            // Only an existing row gets the icon key. Otherwise the upload result
                            // is not recorded.
                            if (!ObjectUtils.isEmpty(shareInfo)) {
                                shareInfo.setUploadImgIcon(request.getObjectKey());
                                shareInfoDao.update(shareInfo);
                                // Posts just the new object key, whatever the row's status, so
                                // listeners can refresh the icon even mid-upload.
                                EventBus.getDefault().post(new AppIconUpdateInfo(request.getObjectKey()));
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                              ServiceException serviceException) {
                            EventBus.getDefault().post(new UploadFail());
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                        }
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    EventBus.getDefault().post(new UploadFail());
                });
    }
}
