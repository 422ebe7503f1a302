/*
 * Moves a game's save archive between local storage and the cloud, choosing one of two routes by
 * the is64 flag fixed in the constructor. Downloads may pass through reminder dialogs and are then
 * handed to a fresh CloudFileDownload built from this object's fields. On the 64-bit route,
 * uploads are sent as a "##"-joined command to the remote service in Mod64Utils. On the other
 * route, they fetch upload credentials, zip the save directory (or several directories plus a
 * readme map) into cloud.zip in the cache dir, and put it to object storage. Progress and toast
 * messages are posted to the supplied Handler, and a successful upload reports its object name to
 * the listener. Each public download entry point sets fileId, isReport, repoetType and
 * strCloudArchiveUrl before downloadFile reads them.
 */
package com.fennonor.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.FileUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.gf.p.ZipFileUtil;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class CloudFileDownHandle {
    private Context context;
    /**
     * Relative save path. Several paths may be packed into it, separated by "&&&&", and each is
     * resolved to an absolute path by the rules in getNewFilePath.
     */
    private String strLocalArchivePath;
    /**
     * Chooses the dialog shown when a local archive already exists: true gives the continue/cancel
     * dialog, false adds an upload button.
     */
    private boolean isCloudFileIsUpdata;
    /**
     * Set once in the constructor. It selects the remote-service route over direct file access for
     * both the existence check and uploads.
     */
    private boolean is64;
    private String packagename;
    private int appId;
    private String strAppName;

    /**
     * Passed through to CloudFileDownload.mod64Or32CloudDownload as its last argument.
     */
    public boolean isModDown;

    /**
     * May be null, in which case the show, dismiss and toast helpers post nothing.
     */
    private Handler handler;
    private CloudFileDownDialogListener listener;

    private long fileId;

    /*** 记录报告额参数 */

    private int repoetType;
    private String strCloudArchiveUrl;
    /**
     * Static, so the value written by the latest download call on any instance is the one later
     * downloads read.
     */
    public static boolean isReport;

    /**
     * Replaced on every downloadFile call. rePortDownSuccess reports through the latest one and
     * does nothing before the first download.
     */
    CloudFileDownload cloudFileDownload;

    /**
     * Delegates with isModDown set to false.
     */
    public CloudFileDownHandle(Context context , String strLocalArchivePath,Handler handler,boolean isCloudFileIsUpdata, String _packagename, String _strAppName, int _appId ,CloudFileDownDialogListener _listener) {
        this(context , strLocalArchivePath,handler,isCloudFileIsUpdata, _packagename, _strAppName, _appId, _listener,false);
    }

    public CloudFileDownHandle(Context _context,String _strLocalArchivePath,Handler _handler,boolean _isCloudFileIsUpdata,
                               String _packagename, String _strAppName, int _appId , CloudFileDownHandle.CloudFileDownDialogListener _listener,boolean _isModDown) {
        this.context = _context;
        this.strLocalArchivePath = _strLocalArchivePath;
        this.isCloudFileIsUpdata = _isCloudFileIsUpdata;
        this.listener = _listener;
        this.packagename = _packagename;
        this.appId = _appId;
        this.strAppName = _strAppName;
        this.handler = _handler;
        this.isModDown = _isModDown;

        // Both checks must pass; if either is false, the 32-bit route is used.
        is64 = Mod64Utils.getInstance().checkAppInfo64(_packagename) && Mod64Utils.getInstance().is64PhoneAbi(context);
    }

    /**
     * @param _fileId 下载的文件id
     * @param _isReport 是否上报
     * @param _repoetType 上报类型
     * @param _strCloudArchiveUrl 云存档地址
     */
    public void downFileShowDialog(long _fileId, final boolean _isReport , final int _repoetType, String _strCloudArchiveUrl){
        // Passes archiveId 0 and an empty archiveName, so an upload chosen from the dialog sends
        // the shorter command without an archive id and name.
        downFileShowDialog(_fileId, _isReport, _repoetType, _strCloudArchiveUrl, 0L, "");
    }

    public void downFileShowDialog(long _fileId , String _strCloudArchiveUrl,long archiveId, String archiveName){
        // No reporting and report type 0. Since 0 is not 2, a missing local archive still shows
        // the reminder dialog.
        downFileShowDialog(_fileId , false , 0 ,_strCloudArchiveUrl,archiveId,archiveName);
    }

    /**
     * Downloads at once, without the reminder dialogs of downFileShowDialog.
     */
    public void downFileNoDialog(long _fileId, boolean _isReport, int _repoetType, String _strCloudArchiveUrl) {
        fileId = _fileId;
        isReport = _isReport;
        repoetType = _repoetType;
        strCloudArchiveUrl = _strCloudArchiveUrl;
        // downloadFile reads the fields set above, so they must be assigned first.
        downloadFile();
    }

    public void downFileShowDialog(long _fileId, boolean _isReport, int _repoetType, String _strCloudArchiveUrl,
                                   long archiveId, String archiveName) {
        fileId = _fileId;
        isReport = _isReport;
        repoetType = _repoetType;
        strCloudArchiveUrl = _strCloudArchiveUrl;

        // "clouddownload" holds the time the user ticked the not-today box, and -1 is treated as
        // never set. If DateUtils.isSameDate reports the stored time and now share a date, all
        // dialogs are skipped.
        long time = DataPreferencesUtil.getLong("clouddownload");
        long new_time = new Date().getTime();
        if (time != -1 && DateUtils.isSameDate(time, new_time)) {
            downloadFile();
        } else {
            // 本地是否已有存档
            boolean isExit = false;
            if (is64) {
                try {
                    if (Mod64Utils.getInstance().remoteService != null) {
                        // Query code 3 is sent with the save path. Only the exact reply "1" counts
                        // as an existing archive; a null service or any exception leaves isExit
                        // false.
                        isExit = "1".equals(Mod64Utils.getInstance().remoteService.queryWork(3, strLocalArchivePath));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isExit = isCloudFileIsExit();
            }
            if (isExit) {
                if (isCloudFileIsUpdata) {
                    BMDialogUtils.getDialogTwoBtnCheck(context,
                            context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_info_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.cancel_download), (dialog, which) -> {
                                // The checkbox is saved whatever button is pressed, so ticking it
                                // and then cancelling still suppresses the reminders for the rest
                                // of that date.
                                if (dialog.isChecked()) {
                                    DataPreferencesUtil.putLong("clouddownload", new Date().getTime());
                                }
                                // RIGHT_VIEW is the only value that starts the download in this
                                // dialog.
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    downloadFile();
                                }
                            }).show();
                } else {
                    BMDialogUtils.getDialogThreeBtnCheck(context,
                            context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_upload_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.upload_archive), (dialog, which) -> {
                                if (dialog.isChecked()) {
                                    DataPreferencesUtil.putLong("clouddownload", new Date().getTime());
                                }
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    downloadFile();
                                } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                                    // MIDDLE_VIEW uploads the local archive instead of
                                    // downloading, using the archive id and name given to this
                                    // call.
                                    mod64Or32CloundUpload(archiveId, archiveName);
                                }
                            }).show();
                }
            } else if (repoetType == 2 && !isCloudFileIsUpdata) {
                // Reached when no local archive exists, repoetType is 2 and isCloudFileIsUpdata is
                // false; the download then starts without asking.
                downloadFile();
            } else {
                // Any other case with no local archive still asks, using the same two-button
                // dialog as the branch above.
                BMDialogUtils.getDialogTwoBtnCheck(context,
                        context.getString(R.string.archive_download_reminder),
                        context.getString(R.string.archive_download_reminder_info_hint),
                        context.getString(R.string.continue_download),
                        context.getString(R.string.not_reminder_today),
                        context.getString(R.string.cancel_download), (dialog, which) -> {
                            if (dialog.isChecked()) {
                                DataPreferencesUtil.putLong("clouddownload", new Date().getTime());
                            }
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                downloadFile();
                            }
                        }).show();
            }
        }
    }

    // 上传游戏存档
    public void mod64Or32CloundUpload() {
        // archiveId 0 and an empty name select the shorter remote command and, on the 32-bit
        // route, a random object name.
        mod64Or32CloundUpload(0, "");
    }

    public void mod64Or32CloundUpload(long archiveId, String archiveName) {
        if(is64){
            if (Mod64Utils.getInstance().remoteService != null) {
                // The result list is created lazily before its first use as the result target of
                // getNetData.
                if (Mod64Utils.getInstance().mod64ResultList == null) {
                    Mod64Utils.getInstance().setMod64ResultList();
                }
                try {
                    // In this method the progress dialog is dismissed only when the remote call
                    // throws.
                    showProgressDialog(context.getString(R.string.uploading) +"...");
                    if(TextUtils.isEmpty(archiveName)){
                        // Command fields joined by "##" are "1", save path, package name, user id
                        // and token, for example "1##path##pkg##42##tok".
                        Mod64Utils.getInstance().remoteService.getNetData("1##" + strLocalArchivePath
                                + "##" + packagename + "##" + SystemUserCache.getSystemUserCache().id + "##"
                                + SystemUserCache.getSystemUserCache().token , Mod64Utils.getInstance().mod64ResultList);
                    }else{
                        // Same command with archiveId and archiveName appended as two more "##"
                        // fields.
                        Mod64Utils.getInstance().remoteService.getNetData("1##" + strLocalArchivePath
                                + "##" + packagename + "##" + SystemUserCache.getSystemUserCache().id + "##"
                                + SystemUserCache.getSystemUserCache().token + "##" + archiveId + "##" + archiveName, Mod64Utils.getInstance().mod64ResultList);
                    }
                } catch (RemoteException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            } else {
                BMToast.show(BamenApplication.getInstance(), "服务已停止运行，请重启APP");
            }
        }else{
            //32位模拟器 走此方法
            OSSCloudHttpUtils.initHttpOss(new OnClickResultlistener<GVUploadInfo>() {
                @Override
                public void onResult(GVUploadInfo ossData) {
                    initOssCloudUpload(ossData,strAppName,archiveName);
                }
            });
        }
    }

    // 初始化对象存储参数
    private void initOssCloudUpload(GVUploadInfo cloudAuthInfo,final String strCloudObject,final String fileName) {
        // A null credential object returns quietly, before any progress dialog or toast.
        if(cloudAuthInfo==null){
            return;
        }
        // Each upload zips into this one fixed cache file, which initOSS then reads for the put.
        final String strCloudFile = context.getCacheDir().getAbsolutePath() + "/" + "cloud.zip";


        // Multi-path branch: each directory is zipped separately into moreZipFile, and that folder
        // is then zipped as a whole into cloud.zip.
        if (this.strLocalArchivePath.contains("&&&&")) {
            String[] arrayPath = this.strLocalArchivePath.split("&&&&");
            if (arrayPath != null) {
                final String allDir = context.getCacheDir().getAbsolutePath() + "/" + "moreZipFile";
                File file = new File(allDir);
                if (!file.exists()) {
                    file.mkdirs();
                } else {
                    // Removes files left from an earlier run, so the archive holds only this run's
                    // zips and readme.
                    File[] oldFiles = file.listFiles();
                    if (oldFiles != null) {
                        for (File oldFile : oldFiles) {
                            oldFile.delete();
                        }
                    }
                }
                final Map<String, String> allFile = new HashMap();
                for (int j = 0; j < arrayPath.length; j++) {
                    String tmpePath = arrayPath[j];
                    // An empty segment, such as the middle one in "a&&&&&&&&b", aborts the whole
                    // upload before any zipping.
                    if (TextUtils.isEmpty(tmpePath)) {
                        showToast(context.getString(R.string.archive_path_empty_hint));
                        return;
                    }
                    String filePath = getNewFilePath(tmpePath, context);
                    file = new File(filePath);
                    // A single missing directory aborts the whole upload, so no part of a
                    // multi-path archive is uploaded.
                    if (!file.exists()) {
                        showToast(context.getString(R.string.no_archive_upload_hint));
                        return;
                    }
                    // The zip name is the first segment, "_", the last segment, the index and
                    // ".zip". For "Android/data/pkg/files" at index 0 this gives
                    // "Android_files0.zip". The index keeps names distinct when two paths share
                    // both ends.
                    int firstSlash = tmpePath.indexOf("/");
                    String subPathTo = (firstSlash < 0 ? tmpePath : tmpePath.substring(0, firstSlash)) + "_";
                    subPathTo += tmpePath.substring(tmpePath.lastIndexOf("/") + 1) + j + ".zip";
                    Log.i("CloudArchive", "newFilePath:" + filePath + " , allDir:" + allDir + " ,  zip:" + subPathTo);
                    // Keyed by resolved path, so a repeated path overwrites its earlier entry and
                    // the map can hold fewer entries than there are segments.
                    allFile.put(filePath, allDir + "/" + subPathTo);
                }
                if (TextUtils.isEmpty(fileName)){
                    showProgressDialog("正在上传云存档...");
                }else{
                    showProgressDialog(String.format(context.getString(R.string.archive_uploading),fileName));
                }
                // Only two or more distinct directories proceed to zipping; with fewer, the
                // path-error toast is shown instead.
                if (allFile.size() > 1) {
                    Flowable.just(allFile)
                            .map(new Function<Map<String, String>, Boolean>() {
                                @Override
                                public Boolean apply(Map<String, String> stringStringHashMap) throws Exception {
                                    // Records each source path against its zip's name, keeping the
                                    // leading "/" from substring, e.g. "/Android_files0.zip".
                                    Map<String, String> oldNameAndFileName = new HashMap<>();

                                    for (Map.Entry<String, String> stringStringEntry : stringStringHashMap.entrySet()) {
                                        oldNameAndFileName.put(stringStringEntry.getKey(), stringStringEntry.getValue().substring(stringStringEntry.getValue().lastIndexOf("/")));
                                        // Runs on the io scheduler. The first failed zip returns
                                        // false at once, without writing the readme.
                                        boolean result = ZipFileUtil.zipFolder(stringStringEntry.getKey(), stringStringEntry.getValue());
                                        if (!result) {
                                            return false;
                                        }
                                    }

                                    // The readme is written into allDir itself, so it is packed
                                    // into cloud.zip together with the per-directory zips.
                                    FileUtils.writeObject(oldNameAndFileName, allDir + "/readme.txt");

                                    return true;
                                }
                            })
                                .subscribeOn(Schedulers.io())                // 后台线程执行
                                .observeOn(AndroidSchedulers.mainThread())   // UI线程接收
                            .subscribe(new MySubscriber<Boolean>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    super.onNext(aBoolean);
                                    if (aBoolean) {
                                        // allDir is zipped into strCloudFile next, and the upload
                                        // follows from there.
                                        updateCommonCloud(cloudAuthInfo,allDir,strCloudFile,fileName);
                                    } else {
                                        dismissProgressDialog();
                                    }
                                }
                            });
                } else {
                    showToast(context.getString(R.string.archive_path_error));
                    return;
                }
            }
        } else {
            String strNewLocalPath = "";
            // Paths that already contain "shahe/" resolve under the parent of the cache dir, which
            // is the app's data directory.
            if (strLocalArchivePath.contains("shahe/")) {
                strNewLocalPath = context.getCacheDir().getParent() + File.separator + this.strLocalArchivePath;
            } else {
                /**
                 * 判断是否Android 11
                 */
                if (Build.VERSION.SDK_INT >= 30) {
                    // On API 30 and later, "Android/data" is rewritten to "shahe/data/user/0"
                    // under the app data directory. All other paths resolve under external
                    // storage.
                    if (this.strLocalArchivePath.startsWith("Android/data")) {
                        String new_path = this.strLocalArchivePath.replace("Android/data", "shahe/data/user/0");
                        strNewLocalPath = context.getCacheDir().getParent() + File.separator + new_path;
                        Log.i("CloudArchive", "上传需要压缩的目录：" + strNewLocalPath);
                    } else {
                        strNewLocalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.strLocalArchivePath;
                    }
                } else {
                    strNewLocalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.strLocalArchivePath;
                }
            }

            File file = new File(strNewLocalPath);
            if (!file.exists()) {
                showToast(context.getString(R.string.no_archive_upload_hint));
                return;
            }

            if (TextUtils.isEmpty(fileName)){
                showProgressDialog("正在上传云存档...");
            }else{
                showProgressDialog(String.format(context.getString(R.string.archive_uploading),fileName));
            }
            // Single directory: it is zipped straight into cloud.zip, with no readme.
            updateCommonCloud(cloudAuthInfo,strNewLocalPath,strCloudFile,fileName);

        }

    }

    // 压缩存档后上传
    private void updateCommonCloud(final GVUploadInfo cloudAuthInfo, final String allDir,
                                                    final String strCloudFile,final String fileName) {
        // Zipping runs on the io scheduler and the result is observed on the main thread, so the
        // toast and dialog calls below run on the UI thread.
        Flowable.just(allDir)   // 输入类型 String
                .map(new Function<String, Boolean>() {   // 转换成 Boolean
                    @Override
                    public Boolean apply(String path) {
                        boolean result = ZipFileUtil.zipFolder(path, strCloudFile);
                        return result;
                    }
                })
                    .subscribeOn(Schedulers.io())                // 后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())   // UI线程接收
                .subscribe(new MySubscriber<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if (aBoolean) {
                                    // Only a successful zip reaches the upload. A false result
                                    // shows the compress-error toast and drops the progress
                                    // dialog.
                                    initOSS(cloudAuthInfo,strCloudFile,fileName);

                                } else {
                                    Toast.makeText(context, context.getString(R.string.archive_upload_compress_error), Toast.LENGTH_SHORT).show();
                                    dismissProgressDialog();
                                }
                            }
                        }
                );
    }

    private void initOSS(final GVUploadInfo cloudAuthInfo,final String strCloudFile,String fileName ) {

        BmLogUtils.i("CloudArchive","initOSS");

        // Each time the client asks, this returns a token built from the fields of the credential
        // object fetched for this upload.
        OSSFederationCredentialProvider federationCredentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(cloudAuthInfo.getAccessKeyId(),
                        cloudAuthInfo.getAccessKeySecret(),
                        cloudAuthInfo.getSecurityToken(),cloudAuthInfo.getExpiration());
            }
        };


        // 30-second connect and socket timeouts, at most 5 concurrent requests and up to 3 retries
        // after a failure.
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(30 * 1000); // 连接超时
        clientConfiguration.setSocketTimeout(30 * 1000); // socket超时
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数
        clientConfiguration.setMaxErrorRetry(3); // 失败后最大重试次数

        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";

        final String objectKey ;
        String fileforObject;
        // The object name is the last segment of fileName when it contains "/" and splits into
        // more than one part, else a random name. "saves/slot1.zip" gives "slot1.zip", while
        // "slot1" or "slot1/" gives a random one.
        if(TextUtils.isEmpty(fileName)){
            fileforObject = getRandomName();
        }else{
            String[] fileArr = fileName.split("/");

            if(!fileName.contains("/") || fileArr.length<=1){
                fileforObject = getRandomName();
            }else{
                fileforObject =fileArr[fileArr.length-1];
            }
        }
        OSS oss = new OSSClient(context, endpoint, federationCredentialProvider, clientConfiguration);

        File file = new File(strCloudFile);
        if (file.exists()) {
            Log.i("CloudArchive", file.getAbsolutePath() + ":::" + file.length());
        }

        objectKey = fileforObject;
        // The full key is the credential's upload path, then File.separator, then the object name.
        PutObjectRequest put = new PutObjectRequest(cloudAuthInfo.getGameArchiveBucket(), cloudAuthInfo.getGameArchiveUploadPath() + File.separator + objectKey, strCloudFile);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(listener!=null){
                    // The listener receives only the bare object name, without the upload path
                    // prefix.
                    listener.updataFileSuccess(objectKey);

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure drops the progress dialog and logs the request and both exceptions,
                // without showing a toast.
                dismissProgressDialog();
                BmLogUtils.i("CloudArchive","PutObjectRequest:"+request.toString()+", ClientException:"+clientException+", ServiceException:"+serviceException);
            }
        });
    }

    private void downloadFile(){
        // A new downloader is built on each call from the current field values, which are passed
        // in as arguments.
        cloudFileDownload = new CloudFileDownload(context,handler,strAppName,is64,strLocalArchivePath,strCloudArchiveUrl);
        cloudFileDownload.mod64Or32CloudDownload(isReport,appId,repoetType,fileId,isModDown);

    }

    public void rePortDownSuccess(){
        if(cloudFileDownload !=null){
            // Report code 2 with the stored report type. Does nothing if no download has started
            // yet.
            cloudFileDownload.cloudFileDownReport(2,repoetType);
        }
    }

    /**
     *
     * 判断当前文件路径是否存在
     * 返回值  true   存在  false 不存在
     *
     */
    private boolean isCloudFileIsExit(){
        boolean isExit = false;
        // An empty or null path counts as no archive.
        if(TextUtils.isEmpty(strLocalArchivePath)){
            return isExit;
        }
        //多文件路径判断
        if (strLocalArchivePath.contains("&&&&")) {
            String[] arrayPath = strLocalArchivePath.split("&&&&");
            if (arrayPath != null) {
                // Every segment must be non-empty and resolve to an existing path; the first that
                // fails returns false.
                for (int j = 0; j < arrayPath.length; j++) {
                    String tmpePath = arrayPath[j];
                    if (TextUtils.isEmpty(tmpePath)) {
                        return isExit;
                    }
                    String filePath = getNewFilePath(tmpePath, context);
                    File file = new File(filePath);
                    if (!file.exists()) {
                        return isExit;
                    }
                }
            }
            // Reached only when every segment exists.
            return true;
        }else{
            String allSdcardDir;

            // Resolves the single path by the same rules as getNewFilePath.
            if (strLocalArchivePath.contains("shahe/")) {
                allSdcardDir= context.getCacheDir().getParent() + File.separator + strLocalArchivePath;
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    if (strLocalArchivePath.startsWith("Android/data")) {
                        String new_path = strLocalArchivePath.replace("Android/data", "shahe/data/user/0");
                        allSdcardDir = context.getCacheDir().getParent() + File.separator + new_path;
                        Log.i("CloudArchive","判断目录是否存在："+allSdcardDir);
                    } else {
                        allSdcardDir= Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                    }
                } else {
                    allSdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                }
            }

            File file = new File(allSdcardDir);
            if (file.exists()) {
                return true;
            }
        }
        return isExit;
    }

    /**
     * 将存档的相对路径转换为实际路径
     *
     * @param str 存档相对路径
     * @param context 上下文
     */
    @NotNull
    public static String getNewFilePath(String str, Context context) {
        // Three cases. A path containing "shahe/" goes under the app data directory as is. On API
        // 30 and later, a path starting with "Android/data" has that text replaced by
        // "shahe/data/user/0" and also goes under the data directory. Anything else goes under
        // external storage. For example, "Android/data/pkg/files" on API 30 becomes "<data
        // dir>/shahe/data/user/0/pkg/files".
        String newFilePath = "";
        if (str.contains("shahe/")) {
            newFilePath = context.getCacheDir().getParent() + File.separator + str;
        } else {
            /**
             * 判断是否Android 11
             */
            if (Build.VERSION.SDK_INT >= 30) {
                if (str.startsWith("Android/data")) {
                    // replace changes every occurrence of "Android/data", not only the leading
                    // one.
                    String new_path = str.replace("Android/data", "shahe/data/user/0");
                    newFilePath = context.getCacheDir().getParent() + File.separator + new_path;
                    Log.i("CloudArchive", "上传需要压缩的目录多目录：" + newFilePath);
                } else {
                    newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + str;
                }
            } else {
                newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + str;
            }
        }
        return newFilePath;
    }

    /**
     * 获取云存档上传名字
     */
    private String getRandomName() {
        Random rand = new Random();
        // nextInt(89999999) yields 0 to 89999998, so n is an eight-digit number from 10000000 to
        // 99999998.
        int n = rand.nextInt(89999999) + 10000000;

        // For package "com.a.b" and n 12345678 this gives "com-a-b-12345678.zip".
        String name = packagename.replace(".","-") +"-"+n;
        return name+ ".zip";
    }

    /**
     * Called with the uploaded object name after a successful upload on the 32-bit route.
     */
    public interface CloudFileDownDialogListener {
        void updataFileSuccess(String _strName);
    }

    /**
     * 隐藏等待框
     */
    private void dismissProgressDialog() {
        if(handler!=null){
            // Posts message 1005 with no payload; what it does is up to the Handler's owner.
            handler.obtainMessage(1005).sendToTarget();
        }
    }

    /**
     * 显示等待框
     */
    private void showProgressDialog(String msg) {
        if(handler!=null){
            // Posts message 1004 carrying the text to display.
            handler.obtainMessage(1004, msg).sendToTarget();
        }
    }

    private void showToast(String info){
        if(handler!=null){
            // Posts message 1006 with the text. Sending through the Handler lets callers on any
            // thread reach the Handler's own thread.
            handler.obtainMessage(1006,info).sendToTarget();
        }
    }


}
