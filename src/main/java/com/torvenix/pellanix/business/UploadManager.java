/*
 * Uploads an app's APK, its icon and its screenshots to an OSS bucket through the OSS SDK. It
 * keeps one AppShareInfo row per package and current user as the local record of each share, and
 * it announces progress, completion and failure on the default EventBus. uploadApk inserts or
 * refreshes that row, starts a resumable upload and stores the task in uploadCache by package
 * name, so stopUploadApk and deleteUploadApk can cancel it later. Screenshots go one at a time:
 * uploadImgLuban compresses a file with Luban on an IO thread, then uploadImgOss puts it and on
 * success calls uploadImgLuban again for the next index, collecting object keys in imgUploads.
 * clearImgCache should run between image batches, since the key list is only emptied there.
 */
package com.torvenix.pellanix.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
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
import com.fennonor.utils.Mod64Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Reached through getInstance, which keeps a single instance for the process and shares its DAO
 * and task map across all callers.
 */
public class UploadManager {
    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private  static UploadManager uploadManager;
    /**
     * Assigned only in getInstance, just before the first instance is built; every upload, stop
     * and delete path queries the share table through it.
     */
    static AppShareInfoDao shareInfoDao;
    /**
     * Keyed by package name. A later uploadApk for the same package replaces the entry, and this
     * class never removes entries, so stop and delete find the most recent task even after it has
     * finished.
     */
    public Map<String, OSSAsyncTask<ResumableUploadResult>> uploadCache =
            new HashMap<>();
    /**
     * Filled by uploadImgOss in upload order and handed to setUploadImgKeys when a batch
     * completes; only clearImgCache empties it.
     */
    private  final List<String> imgUploads = new ArrayList<>(); //图片上传key集合

    /**
     * Fetches the AppShareInfo DAO from the database manager's session before constructing the
     * single instance.
     */
    public  static UploadManager getInstance() {
        if (uploadManager == null){
            shareInfoDao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();
            uploadManager = new UploadManager();
        }
        return  uploadManager;
    }

    /**
     * @Description 上传apk
     */
    public void uploadApk(Context context, String bucketName, final String objectKey, OSS oss,
                           final ApkListBean apkInfo, String introduction, String features,
                          final List<String> mAddedTagList) {
        //设置续传记录保存路径,若指定目录,则使用绝对路径
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/bmupload/oss_record/";
        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // Finds the row by package name and current user id. greenDAO's unique() returns null when
        // no row matches, so the first upload of a package takes the insert branch and a retry
        // reuses the existing row.
        AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (appShareInfo == null) {
            // This value is for display only. uploadTimeLong on the following lines keeps whole
            // seconds, so 1700000000123 ms is stored as 1700000000.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
            appShareInfo = new AppShareInfo();
            appShareInfo.setUploadTime(simpleDateFormat.format(new Date()));
            appShareInfo.setUploadTimeLong(System.currentTimeMillis() / 1000L);
            appShareInfo.setApkLocalFile(apkInfo.getPath());
            appShareInfo.setApkObjectKey(objectKey);
            appShareInfo.setApkBucket(bucketName);
            appShareInfo.setPackageName(apkInfo.getPackageName());
            appShareInfo.setSignature(apkInfo.getMd5());
            appShareInfo.setStatus(1); // 上传中
            appShareInfo.setName(apkInfo.getName());
            appShareInfo.setVersion(apkInfo.getAppVersion());
            appShareInfo.setVersionCode(String.valueOf(apkInfo.getAppVersionCode()));
            appShareInfo.setIcon(ViewUtil.Drawable2Bytes(apkInfo.getIcon()));
            appShareInfo.setIntroduction(introduction);
            // Hashes the package name, version code, size and user id, concatenated as a string.
            // The progress callback builds the same hash so listeners can match events to this
            // row. For example, package a.b, code 3, size 100 and user 7 hash the string a.b31007.
            appShareInfo.setIdentification(MD5Util.MD5(apkInfo.getPackageName() +
                    apkInfo.getAppVersionCode() + apkInfo.getAppSize() + SystemUserCache.getSystemUserCache().id));
            appShareInfo.setSize(apkInfo.getAppSize());
            appShareInfo.setFeatures(features);
            appShareInfo.setUserId(SystemUserCache.getSystemUserCache().id);
            appShareInfo.setAddedTagList(mAddedTagList);
            // Stored as 1 when Mod64Utils reports a 64-bit ABI in the APK at that path, otherwise
            // as 0.
            int is64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(apkInfo.getPath()) ? 1 : 0;
            appShareInfo.setSixtyFourSign(is64ApkAbi);
            shareInfoDao.insert(appShareInfo);
        } else {
            // An existing row keeps all its earlier fields, including object key, bucket and
            // identification. Only the status is reset, so the introduction, features and tags
            // passed to this call are not written.
            appShareInfo.setStatus(1); // 上传中
            shareInfoDao.update(appShareInfo);
        }
        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(bucketName, objectKey
                , apkInfo.getPath(), recordDirectory);
        resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            // oldTime starts at 0, so the first progress report always passes the one-second check
            // below.
            private long oldTime;
            private boolean Once = true;
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // Throttles progress events to at most one per second. oldTime belongs to this
                // callback, so each upload has its own throttle.
                if (System.currentTimeMillis() / 1000L - oldTime >= 1) {
                    oldTime = System.currentTimeMillis() / 1000L;
                    // The multiplication runs in long before the int cast, and the result
                    // truncates. For example, 37 of 200 bytes gives 3700 / 200 = 18, where
                    // dividing first would give 0.
                    int progress = (int) (100 * currentSize / totalSize);
                    UploadMessage uploadMessage = new UploadMessage();
                    uploadMessage.setLocalFile(apkInfo.getPath());
                    uploadMessage.setProgress(progress);
                    // Only the first progress event after each uploadApk call carries Once as
                    // true. Each upload keeps its own flag.
                    uploadMessage.setOnce(Once);
                    Once = false;
                    uploadMessage.setObjectKey(objectKey);
                    uploadMessage.setCurrentSize(currentSize);
                    uploadMessage.setIdentification(MD5Util.MD5(apkInfo.getPackageName() +
                            apkInfo.getAppVersionCode() + apkInfo.getAppSize() + SystemUserCache.getSystemUserCache().id));
                    EventBus.getDefault().post(uploadMessage);
                }
            }
        });
        // 通过OSSResumableUploadRequest的deleteUploadOnCancelling方法设置在上传任务取消时是否删除本地保存的断点记录文件
        resumableUploadRequest.setDeleteUploadOnCancelling(false);
        // Starts the resumable upload asynchronously. The returned task is stored in uploadCache
        // below so it can be cancelled by package name.
        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(resumableUploadRequest,
                new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        // Fetches the row again when the upload finishes. If deleteUploadApk
                        // removed it in the meantime, the null check skips the update and nothing
                        // is posted.
                        AppShareInfo shareInfo = shareInfoDao.queryBuilder()
                                .where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                        if (shareInfo != null) {
                            shareInfo.setProgress(100);
                            shareInfo.setApkUploadOver(true);
                            // Once this status is set, the icon and image callbacks post the row
                            // themselves when their own uploads finish.
                            shareInfo.setStatus(BmConstants.UPLOADAPK_STATUS_UPOVER); // 上传完成
                            shareInfoDao.update(shareInfo);
                            EventBus.getDefault().post(shareInfo);
                        }
                    }
                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failure is handled as a pause: the row becomes STOP, the task is
                        // cancelled and the row is posted. Because deleteUploadOnCancelling is
                        // false, the record files stay in the record directory for a later
                        // uploadApk.
                        stopUploadApk(apkInfo.getPackageName());
                    }
                });
        // Stored after the task has started, replacing any earlier task for the same package.
        uploadCache.put(apkInfo.getPackageName(), task);
    }

    /**
     * @Description 上传apkIcon
     */
    public void uploadApkIcon(final String bucketName, final String fileCatalog, final OSS oss,
                                 Drawable icon, final String packageName) {
        // A random UUID name gives each icon upload its own object key, in the form
        // fileCatalog/uuid.jpg.
        final String fileName = UUID.randomUUID().toString() + ".jpg";
        // Uploads the drawable's bytes straight from memory, without writing a file first.
        PutObjectRequest put = new PutObjectRequest(bucketName, fileCatalog + "/" + fileName, ViewUtil.Drawable2Bytes(icon));
        BmLogUtils.d("阿里云服务器连接" + fileCatalog + "/" + fileName);
        // Progress here is only logged, never posted, so listeners see no icon progress.
        put.setProgressCallback((request, currentSize, totalSize) -> BmLogUtils.i("progress" + (int) (100 * currentSize / totalSize)));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                // With no matching row, the uploaded key is neither saved nor posted.
                if (appShareInfo == null) {
                    return;
                }
                // Both icon fields get the same object key.
                appShareInfo.setHttpAppIcon(request.getObjectKey());
                appShareInfo.setUploadImgIcon(request.getObjectKey());
                shareInfoDao.update(appShareInfo);
                // The row is posted only once the APK is done, so listeners receive a complete
                // record. If the APK finishes later, its onSuccess posts the row, which by then
                // carries the icon key.
                if (appShareInfo.getStatus() == BmConstants.UPLOADAPK_STATUS_UPOVER) {
                    EventBus.getDefault().post(appShareInfo);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The posted UploadFail carries no package or key, so listeners cannot tell which
                // upload failed.
                EventBus.getDefault().post(new UploadFail());
                if (clientException != null) {
                    clientException.printStackTrace();
                    String errorLog = clientException.toString();
                }
            }
        });
    }

    /**
     * @Description 上传apkIcon
     */
    @SuppressLint("CheckResult")
    public void uploadApkIcon(final String bucketName, final String fileCatalog, final OSS oss, String path, final String packageName, Context context) {
        // Compresses the image with Luban on an IO thread, then returns to the main thread before
        // building the put request. An error in compression posts UploadFail.
        Flowable.just(new File(path))
                .observeOn(Schedulers.io()) //在IO线程进行压缩
                .map(file -> Luban.with(context)
                        .load(file)
                        .get())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程回调
                .subscribe(file -> {
                    final String fileName = UUID.randomUUID().toString() + ".jpg";
                    // Uploads the compressed file Luban returned, not the original file at path.
                    PutObjectRequest put = new PutObjectRequest(bucketName, fileCatalog + "/" + fileName, file.getPath());
                    BmLogUtils.d("阿里云服务器连接" + fileCatalog + "/" + fileName);
                    put.setProgressCallback((request, currentSize, totalSize) -> BmLogUtils.i("progress" + (int) (100 * currentSize / totalSize)));
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                            // Unlike the drawable overload, this one still reports a key when no
                            // row is found: it goes out in AppIconUpdateInfo. When a row exists,
                            // only uploadImgIcon is set, not the http icon field.
                            if (!ObjectUtils.isEmpty(appShareInfo)) {
                                appShareInfo.setUploadImgIcon(request.getObjectKey());
                                shareInfoDao.update(appShareInfo);
                                if (appShareInfo.getStatus() == BmConstants.UPLOADAPK_STATUS_UPOVER) {
                                    EventBus.getDefault().post(appShareInfo);
                                }
                            } else {
                                EventBus.getDefault().post(new AppIconUpdateInfo(request.getObjectKey()));
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            EventBus.getDefault().post(new UploadFail());
                            if (clientException != null) {
                                clientException.printStackTrace();
                                String errorLog = clientException.toString();
                            }
                        }
                    });
                }, throwable -> EventBus.getDefault().post(new UploadFail()));
    }

    /**
     * 压缩并且上传所有图片（列表）
     */
    @SuppressLint("CheckResult")
    public void uploadImgLuban(Context context, String bucketName, String imgDirectory, OSS oss, List<String> paths, String pathItem, int index, FileUpload fileUpload, String packageName, String title) {
        // uploadImgOss reads this index back to choose the next path, so index must be the
        // position of pathItem within paths.
        fileUpload.setIndex(index);
        // 压缩完成后 在上传
        Flowable.just(new File(pathItem))
                .observeOn(Schedulers.io()) //在IO线程进行压缩
                .map(file -> Luban.with(context)
                        .load(file)
                        .get())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程回调
                .subscribe(file -> {
                    String path = file.getPath();
                    final String fileName = UUID.randomUUID().toString() + ".jpg";
                    // The leading slash is part of fileName, because uploadImgOss joins
                    // imgDirectory and fileName with no separator, giving imgDirectory/uuid.jpg.
                    uploadImgOss(context, bucketName, imgDirectory, "/" + fileName, path, oss, fileUpload, paths, packageName, title);
                }, throwable -> EventBus.getDefault().post(new UploadFail()));
    }

    /**
     * 上传所有图片（列表）
     */
    private void uploadImgOss(final Context context, final String bucketName, final String imgDirectory, final String fileName, String path, OSS oss, FileUpload fileUpload, List<String> paths, String packageName, String title) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, imgDirectory + fileName, path);
        put.setProgressCallback((request, currentSize, totalSize) -> BmLogUtils.i("progress" + (int) (100 * currentSize / totalSize)));
        // 异步上传，可以设置进度回调
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // For example, with three paths, index 0 uploads and becomes 1, and since 3 > 1,
                // path 1 is compressed next. After index 2 succeeds it becomes 3, the size check
                // fails and the batch completes.
                int index = fileUpload.getIndex();
                index += 1;
                // Keys are added before the next image starts, so the list order matches the paths
                // order. A failure ends the chain, and the keys already added stay in imgUploads.
                imgUploads.add(request.getObjectKey());
                if (paths.size() > index) {
                    //  循环压缩图片，并且上传
                    uploadImgLuban(context, bucketName, imgDirectory, oss, paths, paths.get(index), index, fileUpload, packageName, title);
                } else {
                    // A non-empty title takes a path that does not touch the database: a new,
                    // unsaved AppShareInfo holding only the image keys, the bucket and the
                    // completed flags is posted.
                    if (!TextUtils.isEmpty(title)) {
                        AppShareInfo appShareInfo = new AppShareInfo();
                        appShareInfo.setUploadImgKeys(imgUploads);
                        appShareInfo.setImgBucket(bucketName);
                        appShareInfo.setImgUploadOver(true);
                        appShareInfo.setApkUploadOver(true);
                        appShareInfo.setStatus(BmConstants.UPLOADAPK_STATUS_UPOVER); // 上传完成
                        if (appShareInfo.getStatus() == BmConstants.UPLOADAPK_STATUS_UPOVER) {
                            EventBus.getDefault().post(appShareInfo);
                        }
                    } else {
                        // Otherwise the keys are attached to the stored row, which is posted only
                        // if the APK is already done; if not, the APK's onSuccess posts it later.
                        AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                                .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                        if (appShareInfo != null) {
                            appShareInfo.setUploadImgKeys(imgUploads);
                            appShareInfo.setImgBucket(bucketName);
                            appShareInfo.setImgUploadOver(true);
                            shareInfoDao.update(appShareInfo);
                            if (appShareInfo.getStatus() == BmConstants.UPLOADAPK_STATUS_UPOVER) {
                                EventBus.getDefault().post(appShareInfo);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new UploadFail());
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    String errorLog = clientException.toString();
                }
            }
        });
    }

    /**
     * 停止上传apk
     */
    public void stopUploadApk(String packageName) {
        // Does nothing when no task was started for this package since the process began, or when
        // no row matches. The STOP status lets a later uploadApk reuse the row and resume from the
        // record directory.
        OSSAsyncTask<ResumableUploadResult> task = uploadCache.get(packageName);
        if (task != null) {
            AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (appShareInfo != null) {
                appShareInfo.setStatus(BmConstants.UPLOADAPK_STATUS_STOP); // 已暂停，可重新上传
                shareInfoDao.update(appShareInfo);
                task.cancel();
                EventBus.getDefault().post(appShareInfo);
            }
        }
    }

    /**
     * 删除上传记录并且 停止上传apk
     */
    public void deleteUploadApk(String packageName, String twoStop) {
        // A non-empty twoStop deletes the row, while an empty or null one only cancels the task.
        // Unlike stopUploadApk, this method posts no event, and without a matching row the task is
        // not cancelled.
        OSSAsyncTask<ResumableUploadResult> task = uploadCache.get(packageName);
        if (task != null) {
            AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (appShareInfo != null) {
                if (!TextUtils.isEmpty(twoStop)) {
                    shareInfoDao.delete(appShareInfo);
                }
                task.cancel();
            }
        }
    }

    /**
     * 清除所有的图片路径
     */
    public void clearImgCache() {
        // Call this after one image batch completes and before the next starts; otherwise the
        // earlier batch's keys stay at the front of the list.
        imgUploads.clear();
    }
}
