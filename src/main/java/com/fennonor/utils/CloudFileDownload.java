/*
 * Downloads a cloud save archive and unpacks it into a game's local save folder. The public
 * mod64Or32CloudDownload entry stores the report settings, optionally reports action 1, then
 * branches. For 64-bit it passes a "##"-joined request to the remote service held by Mod64Utils.
 * Otherwise it asks OSSCloudHttpUtils for temporary credentials and calls initOSSDownload, which
 * reads the object into memory, saves it as downloadCloud.zip in the external cache directory,
 * optionally reports action 2, and hands it to initcloudDownlod to unzip on an IO thread.
 * Progress, dismiss and toast requests go to the handler as messages, and a successful unzip posts
 * CloudFileDownSuccessEvent.
 */
package com.fennonor.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.FileUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.ZipFileUtil;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one archive: the constructor fixes the local path and cloud URL, and each
 * later step reads them back from the fields.
 */
public class CloudFileDownload {
    private Context context;
    private Handler handler;
    private String strAppName;
    private boolean is64Bit;
    private String strLocalArchivePath;
    private String strCloudArchiveUrl;
    /**
     * Target directory for a single-folder archive, computed in initcloudDownlod and read by the
     * unzip lambda when it runs on the IO thread.
     */
    private String downloadPahName;
    /**
     * Set by mod64Or32CloudDownload and sent as the "type" report parameter.
     */
    private int type;
    /**
     * Set by mod64Or32CloudDownload and sent with every report.
     */
    private long shareArchiveId;
    /**
     * When true, action 1 is reported before the download starts and action 2 after the zip has
     * been written to disk.
     */
    private boolean isReport;

    /**
     * Static, so every instance shares the last value given to mod64Or32CloudDownload; it also
     * forms the suffix of the preference keys written on action 2.
     */
    public static int appId;

    /**
     * Only stores the arguments; nothing runs until mod64Or32CloudDownload is called.
     */
    public CloudFileDownload(Context context, Handler handler, String strAppName, boolean is64Bit, String strLocalArchivePath, String strCloudArchiveUrl) {
        this.context = context;
        this.handler = handler;
        this.strAppName = strAppName;
        this.is64Bit = is64Bit;
        this.strLocalArchivePath = strLocalArchivePath;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
    }

    /**
     * Posts message code 1005 with no payload; with a null handler this does nothing, as do the
     * other handler senders.
     */
    private void dismissProgressDialog() {
        if (this.handler != null) {
            this.handler.obtainMessage(1005).sendToTarget();
        }

    }

    /**
     * The argument must be non-null; an IOException from close is swallowed so cleanup cannot
     * replace the failure already being handled.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * uploadInfo is null whenever the credential request failed, because OSSCloudHttpUtils reports
     * every parse or network failure as a null result; that case ends here with the failure toast.
     */
    private void initOSSDownload(Context context, GVUploadInfo uploadInfo, String strLocalArchivePath, String strCloudArchiveUrl, boolean isModDown) {
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath) || uploadInfo == null) {
            this.dismissProgressDialog();
            this.showToast("云存档文件下载失败");
            return;
        }
        this.showProgressDialog("正在下载文件中");
        // The SDK calls this whenever it needs a token, and each call builds it from the same four
        // fields of uploadInfo.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(uploadInfo.getAccessKeyId(), uploadInfo.getAccessKeySecret(), uploadInfo.getSecurityToken(), uploadInfo.getExpiration());
            }
        };
        // 30-second connect and socket timeouts, at most 5 concurrent requests and 3 retries on
        // error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30000);
        conf.setSocketTimeout(30000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
        OSS oss = new OSSClient(context, "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        // Keeps the last "/" and everything after it, so "a/b/save.zip" gives "/save.zip"; the URL
        // is expected to contain a "/".
        String dowmlodUrlEnd = strCloudArchiveUrl.substring(strCloudArchiveUrl.lastIndexOf("/"));
        Log.i("CloudArchive", "dowmlodUrlEnd:" + dowmlodUrlEnd);
        String objectKey = "";
        // Shared archives live under the fixed "game-share-archive" prefix, others under the
        // server-given upload path; for ".../game-share-archive/x.zip" the key becomes
        // "game-share-archive/x.zip".
        if (strCloudArchiveUrl.contains("game-share-archive")) {
            objectKey = "game-share-archive";
        } else {
            objectKey = uploadInfo.getGameArchiveUploadPath();
        }
        GetObjectRequest get = new GetObjectRequest(uploadInfo.getGameArchiveBucket(), objectKey + dowmlodUrlEnd);
        // Both callbacks run on an SDK worker thread, which is why all UI feedback goes through
        // the handler.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The buffer is sized to the reported content length, and the loop keeps reading
                // until it is full, since one read may return fewer bytes.
                long length = result.getContentLength();
                byte[] bytes = new byte[(int) length];
                int readLen = 0;
                while (readLen < length) {
                    try {
                        int readNum = result.getObjectContent().read(bytes, readLen, (int) length - readLen);
                        // A negative count means the stream ended before the expected length; it
                        // is raised as EOFException so the catch below reports the failure.
                        if (readNum < 0) {
                            throw new EOFException();
                        }
                        readLen += readNum;
                    } catch (Exception e) {
                        CloudFileDownload.this.dismissProgressDialog();
                        CloudFileDownload.this.showToast("云存档文件下载失败");
                        OSSLog.logInfo(e.toString());
                        closeQuietly(result.getObjectContent());
                        return;
                    }
                }
                closeQuietly(result.getObjectContent());

                String zipFilePath;
                try {
                    // A fixed file name, so each download overwrites the previous one in the
                    // external cache directory.
                    zipFilePath = context.getExternalCacheDir().getAbsolutePath() + "/downloadCloud.zip";
                    FileOutputStream fos = new FileOutputStream(new File(zipFilePath));
                    try {
                        fos.write(bytes);
                    } finally {
                        fos.close();
                    }
                    // Action 2 is reported once the zip is on disk, before extraction is known to
                    // succeed.
                    if (isReport) {
                        cloudFileDownReport(2, type);
                    }
                    // The progress dialog stays open here; initcloudDownlod dismisses it when
                    // unzipping finishes or fails.
                    CloudFileDownload.this.initcloudDownlod(context, zipFilePath, strLocalArchivePath, strCloudArchiveUrl, isModDown);
                } catch (Exception e) {
                    CloudFileDownload.this.dismissProgressDialog();
                    CloudFileDownload.this.showToast("云存档文件下载失败");
                    OSSLog.logInfo(e.toString());
                }

            }

            // Both exception arguments are ignored; the user sees only the generic failure toast.
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                CloudFileDownload.this.dismissProgressDialog();
                CloudFileDownload.this.showToast("云存档文件下载失败");
            }
        });
    }


    /**
     * Unzips the downloaded file and reports the result on the main thread; with an empty URL or
     * local path it only dismisses the dialog and shows the failure toast.
     */
    private void initcloudDownlod(Context context, String cloudZipFilePath, String strLocalArchivePath, String strCloudArchiveUrl, boolean isModDown) {
        if (!TextUtils.isEmpty(strCloudArchiveUrl) && !TextUtils.isEmpty(strLocalArchivePath)) {
            // "&&&&" joins several local paths, which marks an archive that holds one inner zip
            // per destination folder.
            if (strLocalArchivePath.contains("&&&&")) {
                Flowable.just(cloudZipFilePath).map((path) -> {
                    // The whole download is first unpacked into the external cache directory,
                    // where the inner zips and readme.txt are expected under moreZipFile.
                    String mFilePath = context.getExternalCacheDir().getAbsolutePath();
                    Boolean moreZipFile_aboolean = ZipFileUtil.upZipFile(new File(path), mFilePath);
                    Log.i("CloudArchive", "moreZipFile_aboolean" + moreZipFile_aboolean);
                    Boolean flag = false;
                    if (moreZipFile_aboolean) {
                        File file = new File(mFilePath + "/moreZipFile/" + "readme.txt");
                        if (file.exists()) {
                            // readme.txt holds a serialized map: each key is a full destination
                            // file path, and each value names an inner zip in moreZipFile.
                            Map<String, String> map = (Map) FileUtils.readObject(file.getAbsolutePath());
                            List<String> localPaths = new ArrayList<>();
                            for (String localPath : strLocalArchivePath.split("&&&&")) {
                                // Each local path is passed through
                                // CloudFileDownHandle.getNewFilePath so it has the same form as
                                // the rewritten map keys it is compared with.
                                localPaths.add(CloudFileDownHandle.getNewFilePath(localPath, context));
                            }
                            Iterator iter = map.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                File child = new File(mFilePath + "/moreZipFile/" + entry.getValue());
                                // A missing inner zip ends the loop with false; entries extracted
                                // earlier in the loop stay on disk.
                                if (!child.exists()) {
                                    return flag;
                                }
                                String key = (String) entry.getKey();
                                // Splits the key at its last "/":
                                // "/storage/emulated/0/Android/data/pkg/files/save" gives name
                                // "/save" and key ".../pkg/files".
                                String name = key.substring(key.lastIndexOf("/"));
                                key = key.substring(0, key.lastIndexOf("/"));
                                Log.i("CloudArchive", "moreZipFile-->" + key);
                                // From API 30 on, paths under external Android/data are rewritten
                                // into the app's own data directory; the example key becomes
                                // "<parent of cache dir>/shahe/data/user/0/pkg/files".
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                    if (key.startsWith("/storage/emulated/0/Android/data")) {
                                        key = key.replace("/storage/emulated/0/Android/data", "shahe/data/user/0");
                                        key = context.getCacheDir().getParent() + File.separator + key;
                                    }
                                }
                                // Only the folders the local archive path list names are written.
                                if (!localPaths.contains(key + name)) {
                                    return flag;
                                }
                                // Each inner zip is extracted into its destination folder; its
                                // boolean result is ignored.
                                ZipFileUtil.upZipFile(child, key);
                            }
                            // true only after every map entry has passed both checks and been
                            // extracted.
                            flag = true;
                        }
                    }
                    return flag;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                CloudFileDownload.this.dismissProgressDialog();
                            }

                            @Override
                            public void onNext(Boolean unzipSuccess) {
                                super.onNext(unzipSuccess);
                                CloudFileDownload.this.dismissProgressDialog();
                                // Success picks one of two toasts depending on isModDown, then
                                // posts the event carrying the cloud URL.
                                if (unzipSuccess) {
                                    if (isModDown) {
                                        CloudFileDownload.this.showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                                    } else {
                                        CloudFileDownload.this.showToast(context.getResources().getString(R.string.archive_sync_success));
                                    }

                                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));
                                } else {
                                    CloudFileDownload.this.showToast("云存档文件解压缩失败");
                                }

                            }
                        });
            } else {
                // The target folder is the local path up to its last "/":
                // "Android/data/pkg/files/save.dat" gives "Android/data/pkg/files".
                this.downloadPahName = strLocalArchivePath.substring(0, strLocalArchivePath.lastIndexOf("/"));
                // Paths that already contain "shahe/" are resolved under the app data directory,
                // the parent of the cache directory.
                if (this.downloadPahName.contains("shahe/")) {
                    this.downloadPahName = context.getCacheDir().getParent() + File.separator + this.downloadPahName;
                } else {
                    Log.i("CloudArchive", "downloadPahName--->" + this.downloadPahName);
                    // From API 30 on, "Android/data/pkg/files" becomes "<parent of cache
                    // dir>/shahe/data/user/0/pkg/files"; other paths and older versions resolve
                    // against the external storage root.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        if (this.downloadPahName.startsWith("Android/data")) {
                            this.downloadPahName = this.downloadPahName.replace("Android/data", "shahe/data/user/0");
                            this.downloadPahName = context.getCacheDir().getParent() + File.separator + this.downloadPahName;
                        } else {
                            this.downloadPahName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.downloadPahName;
                        }
                    } else {
                        this.downloadPahName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.downloadPahName;
                    }
                }

                // Only logs the file size; extraction is attempted even if the file is missing.
                File file = new File(cloudZipFilePath);
                if (file.exists()) {
                    Log.i("CloudArchive", file.getAbsolutePath() + ":::" + file.length() + ":: 下载");
                }

                // The lambda reads the downloadPahName field on the IO thread when it runs.
                Flowable.just(cloudZipFilePath).map((path) -> {
                    return ZipFileUtil.upZipFile(new File(cloudZipFilePath), this.downloadPahName);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                CloudFileDownload.this.dismissProgressDialog();
                            }

                            @Override
                            public void onNext(Boolean writeSuccess) {
                                super.onNext(writeSuccess);
                                CloudFileDownload.this.dismissProgressDialog();
                                if (writeSuccess) {
                                    if (isModDown) {
                                        CloudFileDownload.this.showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                                    } else {
                                        CloudFileDownload.this.showToast(context.getResources().getString(R.string.archive_sync_success));
                                    }

                                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));
                                } else {
                                    // This failure is shown with BMToast directly on the main
                                    // thread rather than through the handler.
                                    BMToast.show(context, context.getString(R.string.archive_decompress_fail));
                                }

                            }
                        });
            }
        } else {
            this.dismissProgressDialog();
            this.showToast("云存档文件下载失败");
        }

    }

    /**
     * Posts message code 1004 with the text as its object.
     */
    private void showProgressDialog(String message) {
        if (this.handler != null) {
            this.handler.obtainMessage(1004, message).sendToTarget();
        }

    }

    /**
     * Posts message code 1006 with the text as its object.
     */
    private void showToast(String message) {
        if (this.handler != null) {
            this.handler.obtainMessage(1006, message).sendToTarget();
        }

    }

    /**
     * The callers here send action 1 when a download starts and action 2 after the zip is saved.
     * On action 2 the cloud URL and BmConstants.DOWN_CLOUD_FILE_ID are stored under keys suffixed
     * with appId. The report result is only logged, and status 1 counts as success.
     */
    public void cloudFileDownReport(int action, int type) {
        if (action == 2) {
            //保存已下载的云存档记录到本地
            SPUtils.put(context, "flag_cloud_file_save_" + appId, strCloudArchiveUrl);
            SPUtils.put(context, "flag_cloud_file_save_id_" + appId, BmConstants.DOWN_CLOUD_FILE_ID);
        }
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        publicParams.put("appId", appId);
        publicParams.put("action", action);
        publicParams.put("shareArchiveId", shareArchiveId);
        publicParams.put("type", type);
        BmTaskCenterModule.getInstance().cloudFileDownReport(publicParams).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BmLogUtils.i("上传失败");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                BmLogUtils.i("上传成功");
                            } else {
                                BmLogUtils.i("上传失败");
                            }
                        } else {
                            BmLogUtils.i("上传失败");
                        }
                    }
                });
    }


    /**
     * The arguments are stored in fields first because the reports and the asynchronous callbacks
     * read them later; appId here is the shared static field.
     */
    public void mod64Or32CloudDownload(boolean isReport, int appId, int type, long shareArchiveId, boolean isModDown) {
        this.isReport = isReport;
        this.appId = appId;
        this.type = type;
        this.shareArchiveId = shareArchiveId;
        if (isReport) {
            cloudFileDownReport(1, type);
        }
        // The 64-bit path needs the remote service; when it is null, nothing happens: no dialog,
        // no toast, no download.
        if (this.is64Bit) {
            if (Mod64Utils.getInstance().getRemoteService() != null) {
                // The result list is created lazily and passed as the callback target of
                // getNetData.
                if (Mod64Utils.getInstance().mod64ResultList == null) {
                    Mod64Utils.getInstance().setMod64ResultList();
                }
                try {
                    if (TextUtils.isEmpty(strAppName)) {
                        this.showProgressDialog("下载中...");
                    } else {
                        this.showProgressDialog(strAppName + "下载中...");
                    }

                    // The request is "2##<local path>##<cloud URL>##<user id>##<isModDown>", and
                    // the remote side does the download.
                    Mod64Utils.getInstance().getRemoteService().getNetData("2##" + strLocalArchivePath + "##" + strCloudArchiveUrl + "##" + SystemUserCache.getSystemUserCache().id + "##" + isModDown, Mod64Utils.getInstance().mod64ResultList);
                } catch (RemoteException e) {
                    // Only the dialog is closed on a remote failure; no toast is shown.
                    this.dismissProgressDialog();
                    e.printStackTrace();
                }
            }

        } else {
            // The listener runs on the HTTP callback thread; a null result reaches
            // initOSSDownload, which turns it into the failure toast.
            OSSCloudHttpUtils.initHttpOss(new OnClickResultlistener<GVUploadInfo>() {
                @Override
                public void onResult(GVUploadInfo result) {
                    CloudFileDownload.this.initOSSDownload(context, result, strLocalArchivePath, strCloudArchiveUrl, isModDown);
                }
            });

        }
    }

    /**
     * Downloads without reporting, and resets the shared static appId, type and shareArchiveId to
     * 0.
     */
    public void mod64Or32CloudDownload() {
        mod64Or32CloudDownload(false, 0, 0, 0, false);
    }
}
