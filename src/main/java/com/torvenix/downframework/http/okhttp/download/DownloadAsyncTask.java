/*
 * Downloads one URL into a local file on a background thread, resuming from the file's current
 * length with an HTTP Range request and appending the rest. requestCall does the work and returns
 * a numeric result code. doInBackground narrows that code, and onPostExecute turns it into a task
 * status plus one onFailure or onResponse call. Progress travels as publishProgress arrays of
 * kind, done and total, which onProgressUpdate forwards to onLoading. The TaskEntity is shared
 * with the caller and changed as the task runs: file name and path, total and completed sizes, and
 * status, where 2 is loading, 3 failed, 4 stopped or incomplete and 5 finished.
 */
package com.torvenix.downframework.http.okhttp.download;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.http.okhttp.utils.IOUtils;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadAsyncTask extends AsyncTask<Void, Long, Integer> {


    /**
     * Status values written into the TaskEntity; 2 and 3 also serve as the kind in a progress
     * update, and requestCall reuses 4 as its "not finished" return code, the same value
     * cancellation stores.
     */
    private static final int UPDATE_FAILURE = 3;
    private static final int UPDATE_LOADING = 2;
    private static final int UPDATE_START = 1;
    private static final int UPDATE_SUCCESS = 4;
    int max_retry = 3; //最大重试次数;
    protected TaskEntity mTaskEntity;
    protected OkHttpClient mClient;
    protected Callback mCallback;
    /**
     * Uptime in milliseconds of the last timed progress report; it is reset when the request is
     * sent, so the first timed report comes at least one second later.
     */
    private long lastUpdateTime;
    private Call mCall;
    /**
     * Text of the last caught exception, used in the Exception passed to onFailure; it stays null
     * for codes that fail without one, such as 4 from the network check.
     */
    private String mExceptionMsg;
    /**
     * Kept after requestCall so that onPostExecute can hand it to onResponse on success.
     */
    private Response mResponse;


    public DownloadAsyncTask(OkHttpClient client, TaskEntity taskEntity, Callback callback) {
        mClient = client;
        mTaskEntity = taskEntity;
        mCallback = callback;
    }

    /**
     * Only an exact match with one of these four strings passes, so a type carrying parameters
     * such as a charset suffix fails, and so does null.
     */
    private boolean isSupportContentType(String contentType) {
        return "application/vnd.android.package-archive".equals(contentType)
                || "application/octet-stream".equals(contentType)
                || "application/x-zip-compressed".equals(contentType)
                || "applicationvnd.android.package-archive".equals(contentType);
    }

    /**
     * Runs one download attempt and returns 5 when the file length matches the total, 4 when
     * unfinished or blocked by the network rule, or 301 to 311 for specific failures. Some network
     * exceptions re-enter it recursively, so one call can cover several attempts.
     */
    private int requestCall() {
        BmLogUtils.i("DLT", "requestCall():" + Thread.currentThread().getName() + " *** " + mTaskEntity.getTaskStatus() + mTaskEntity.getUrl());
        // On mobile data the attempt is refused with 4 unless the task already started on mobile
        // data (see onPreExecute) and the only-Wi-Fi setting is off.
        if (BmNetWorkUtils.isMobileData() && (!mTaskEntity.isWifiToMobile() || BmSetting.getIsOnlyWifiDown())) {
            return 4;
        }
        // 文件名称如果设置空，从URL中取
        String fileName = TextUtils.isEmpty(mTaskEntity.getFileName()) ?
                FileUtil.getFileNameFromUrl(mTaskEntity.getUrl()) : mTaskEntity.getFileName();
        String filePath;
        // 默认路径
        if (TextUtils.isEmpty(mTaskEntity.getFilePath())) {
            filePath = FileUtil.getDefaultFilePath();
        } else {
            filePath = mTaskEntity.getFilePath();
        }
        // Written back so that later reads of the entity and the result check at the end use the
        // resolved name and folder.
        mTaskEntity.setFileName(fileName);
        mTaskEntity.setFilePath(filePath);
        long offset = 0L; // 当前文件开始位置
        String contentType; // 文件类型
        BufferedInputStream bInStream = null;
        BufferedOutputStream bOutStream = null;
        FileOutputStream outStream = null;
        File targetFile;
        try {
            // The name is appended with no separator, so the folder path must end with one. A
            // missing file is created empty, so the start offset becomes 0.
            targetFile = new File(filePath + fileName);
            if (!targetFile.exists()) {
                File dir = targetFile.getParentFile();
                if (dir.exists() || dir.mkdirs()) {
                    targetFile.createNewFile();
                }
            }
            if (targetFile.length() <= 0) {
                offset = 0;
            } else {
                offset = targetFile.length();
            }
            Request request;
            try {
                // The range starts at the local length; for example, 4000 bytes on disk sends
                // bytes=4000-. Identity encoding keeps the body's byte count equal to the bytes
                // written. The entity as tag lets cancelTag find this call.
                request = new Request.Builder()
                        .url(mTaskEntity.getUrl().trim())
                        .header("Connection", "close")
                        .header("Accept-Encoding", "identity")
                        .header("RANGE", "bytes=" + offset + "-")
                        .header("Referer", "referer.example")
                        .tag(mTaskEntity)
                        .build();
            } catch (IllegalArgumentException e) {
                // A malformed URL makes the builder throw; this is reported as 301, with the
                // failure status set at once.
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mExceptionMsg = e.toString();
                return 301;
            }
            // Opened in append mode, so received bytes land after the part already on disk.
            outStream = new FileOutputStream(targetFile, true);
            mCall = mClient.newCall(request);
            lastUpdateTime = SystemClock.uptimeMillis();
            // Blocks this background thread until the response headers arrive.
            mResponse = mCall.execute();
            if (mResponse.isSuccessful()) {
                ResponseBody body = mResponse.body();
                if (null != body) {
                    contentType = null == body.contentType() ? null : body.contentType().toString();
                    String contentType2 = mResponse.header("Content-Type");
                    // Both the parsed body type and the raw header are tried, and a match on
                    // either is enough.
                    if (!(isSupportContentType(contentType) || isSupportContentType(contentType2))) {
                        body.close();
                        return 305;// 文件类型错误
                    }
                    // A full (non-206) reply restarts the file from the beginning.
                    if (offset > 0 && mResponse.code() != 206) {
                        outStream.close();
                        // Reopening without append truncates the file to zero, so the full body is
                        // written from its start.
                        outStream = new FileOutputStream(targetFile, false);
                        offset = 0;
                    }
                    // 兼容断点续传本地文件长度
                    // An unknown length (-1) stays unknown until the body ends.
                    long totalSize = body.contentLength() < 0 ? -1 : body.contentLength() + offset;
                    // Example: 4000 bytes on disk and a 206 body of 6000 gives a total of 10000;
                    // after a restart from a 200 reply, the total is the body length alone.
                    mTaskEntity.setTotalSize(totalSize);
                    bInStream = new BufferedInputStream(body.byteStream());
                    bOutStream = new BufferedOutputStream(outStream);
                    Log.e("DLT", "requestCall -- start : targetFile.length:" + targetFile.length());
                    Log.e("DLT", "requestCall -- start : mTaskEntity.getTotalSize()" + mTaskEntity.getTotalSize());
                    if (mTaskEntity.getTotalSize() == 0) {
                        return 302; //文件长度为0时，不再执行IO读写，返回302
                    }
                    // 已经下载完成
                    else if (mTaskEntity.getTotalSize() > 0 && (targetFile.length() == mTaskEntity.getTotalSize())) {
                        //文件已经存在，但是要上报一次Loading
                        publishProgress(2L, targetFile.length(), mTaskEntity.getTotalSize());
                        Log.e("DLT", "\u6587\u4ef6\u5df2\u7ecf\u5b58\u5728\uff0c\u4e14\u5927\u5c0f\u7b49\u4e8e\u670d\u52a1\u5668\u8fd4\u56de\u7684\u5927\u5c0f--\u4e0d\u5728\u6267\u884cIO\u8bfb\u5199\uff0c\u76f4\u63a5\u8fd4\u56deSuccess");
                        // Reached when a resumed 206 reply has an empty body, because the total
                        // then equals the offset already on disk.
                        return 5;
                    }
                    // Reports the starting point once before reading, so a resumed task shows its
                    // existing progress right away.
                    if (mTaskEntity.getTotalSize() > 0 && offset != mTaskEntity.getTotalSize()) {
                        publishProgress(2L, offset, mTaskEntity.getTotalSize());
                    }
                    byte[] buffer = new byte[4096];
                    int len;
                    // Reads 4 KB chunks; completedSize holds the absolute position in the file,
                    // not the bytes received by this request.
                    while ((len = bInStream.read(buffer)) != -1) {
                        bOutStream.write(buffer, 0, len);
                        offset += len;
                        mTaskEntity.setCompletedSize(offset);
                        long currentUpdateTime = SystemClock.uptimeMillis();
                        // Progress goes out at most once per second and is skipped at the exact
                        // total, which leaves the final report to the end check. Example: reads at
                        // 400 ms and 900 ms publish nothing, and one at 1000 ms publishes.
                        if (currentUpdateTime - lastUpdateTime >= 1E3) {
                            lastUpdateTime = currentUpdateTime;
                            if (mTaskEntity.getTotalSize() > 0 && offset != mTaskEntity.getTotalSize()) {
                                publishProgress(2L, offset, mTaskEntity.getTotalSize());
                            }
                        }
                        // cancel
                        if (isCancelled()) {
                            OkHttpUtils.getInstance().cancelTag(mTaskEntity);
                            break;
                        }
                    }
                    // Flushed before the end check, which reads the size from the file on disk.
                    bOutStream.flush();
                    // With no declared length, the total becomes the bytes reached, so the end
                    // check finds them equal; a cancelled run keeps -1.
                    if (body.contentLength() < 0 && !isCancelled()) {
                        mTaskEntity.setTotalSize(offset);
                    }
                } else {
                    return 303;  //成功返回，body == null
                }
            } else {
                // Closing releases the connection; the status code is still read from the Response
                // object afterwards.
                mResponse.close();
                int responseCode = mResponse.code();
                // A 416 reply means the requested range is unavailable. It counts as done only
                // when a positive total kept from an earlier run equals the file length; otherwise
                // it gives 308.
                if (responseCode == 416) {
                    if (mTaskEntity.getTotalSize() > 0 && targetFile.length() == mTaskEntity.getTotalSize()) {
                        publishProgress(2L, targetFile.length(), mTaskEntity.getTotalSize());
                        return 5;
                    }
                    return 308;
                }
                return 302; //失败
            }
        } catch (FileNotFoundException e) {
            Log.e("DLT", "vvv: " + e.toString());
            mExceptionMsg = e.toString();
            return 304;//文件未发现
        } catch (IOException e) {
            Log.e("DLT", "vvv: " + e.toString());
            mExceptionMsg = e.toString();
            // Timeouts are not retried and give 309.
            if (e instanceof SocketTimeoutException) {//读写的时候超时
                return 309;
            } else if (e instanceof SocketException) {//读写的时候出现异常
                Log.e("DLT", "vvv: " + e.toString());
                // Flushing first pushes buffered bytes into the file, so the retry's offset, taken
                // from the file length, includes them.
                if (bOutStream != null) {
                    try {
                        bOutStream.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // max_retry is a field, so nested retries share one budget of three. Retries wait
                // 2 s, and are skipped once the status is 4 (cancelled) or on mobile data. This
                // path returns the retry's result, or 310 when no retry runs.
                if (max_retry > 0) {
                    max_retry--;
                    try {
                        Thread.sleep(2000); //延时2秒重试
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (mTaskEntity.getTaskStatus() != UPDATE_SUCCESS) {
                        if (!BmNetWorkUtils.isMobileData())
                            return requestCall();
                    }
                }
                return 310;
            } else if (e instanceof UnknownHostException) {//连接的时候找不到主机
                Log.e("DLT", "vvv: " + e.toString());
                if (bOutStream != null) {
                    try {
                        bOutStream.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // Same retry rule, delay and shared budget as the socket case, ending in 311 when
                // no retry runs.
                if (max_retry > 0) {
                    max_retry--;
                    try {
                        Thread.sleep(2000); //延时2秒重试
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (mTaskEntity.getTaskStatus() != UPDATE_SUCCESS) {
                        if (!BmNetWorkUtils.isMobileData())
                            return requestCall();
                    }
                }
                return 311;
            } else if (e instanceof ProtocolException) {
                Log.e("DLT", "vvv:" + e.toString());
                if (bOutStream != null) {
                    try {
                        bOutStream.flush();
                        // Retries at once with no delay, but only when streaming had begun and the
                        // flush succeeds. Otherwise control leaves the catch and reaches the
                        // length check after the finally block.
                        if (max_retry > 0) {
                            max_retry--;
                            return requestCall();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                // Any other IO error is not retried.
                return 306;
            }
        } finally {
            // Runs on every exit, including early returns. A retry started inside a catch runs to
            // its end before this frame's streams are closed.
            IOUtils.close(bInStream);
            IOUtils.close(bOutStream);
            IOUtils.close(outStream);
        }
        // 根据本地文件长度与总长度判断结果
        File resultFile = new File(filePath + fileName);
        if (resultFile.exists()) {
            Log.e("DLT", "requestCall -- end :" + resultFile.length() + ".." + Thread.currentThread().getName());
            Log.e("DLT", "requestCall -- end tartFile.length:" + resultFile.length() + ".." + Thread.currentThread().getName());
            Log.e("DLT", "requestCall -- end mTaskEntity.getTotalSize:" + mTaskEntity.getTotalSize() + ".." + Thread.currentThread().getName());
            publishProgress(2L, resultFile.length(), mTaskEntity.getTotalSize());
            if (resultFile.length() > mTaskEntity.getTotalSize()) {
                return 308;
            }
            if (resultFile.length() < mTaskEntity.getTotalSize()) {
                return 4;
            }
            return 5;
        }
        // No file at the path counts as not finished.
        return 4;
    }

    /**
     * Runs instead of onPostExecute once the task is cancelled. It stores 4, the value that the
     * retry checks in requestCall and TaskHandler.cancel treat as stopped.
     */
    @Override
    protected void onCancelled() {
        mTaskEntity.setTaskStatus(UPDATE_SUCCESS);
        if (mCallback != null) mCallback.onCancelled();
    }

    /**
     * Runs on the UI thread before the work. Flagging a task that starts on mobile data lets
     * requestCall go ahead on mobile data unless the only-Wi-Fi setting forbids it. Status 0 marks
     * a fresh run.
     */
    @Override
    protected void onPreExecute() {
        Log.i("DLT", "onPreExecute");
        if (BmNetWorkUtils.isMobileData()) mTaskEntity.setWifiToMobile(true);
        mTaskEntity.setTaskStatus(0);
        mCallback.onStart();
    }

    /**
     * Passes through 3, 4, 5, 301 to 306 and 308 to 311; any other code becomes 3, the
     * unknown-error code. 307 is never produced here and appears only through a progress update.
     */
    @Override
    protected Integer doInBackground(Void... params) {
        Log.i("DLT", "doInBackground");
        int status = requestCall();
        switch (status) {
            case UPDATE_FAILURE:
                return 3;
            case UPDATE_SUCCESS:
                return 4;
            case 5:
                return 5;
            default:
                if ((status >= 301 && status <= 306) || (status >= 308 && status <= 311)) {
                    return status;
                }
                return 3;
        }
    }

    /**
     * Each failure code sets status 3 and calls onFailure with that same code. Code 4 stores
     * status 4 and also goes to onFailure, so callers tell a stopped or incomplete download apart
     * by the code. Only 5 calls onResponse, with the saved response.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        switch (integer) {
            case 308://文件大小异常
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 308, new Exception(mExceptionMsg));
                break;
            case 309://文件写入读取时超时
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 309, new Exception(mExceptionMsg));
                break;
            case 310://文件读取，写入时发生网络异常
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 310, new Exception(mExceptionMsg));
                break;
            case 311://连接的时候找不到主机
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 311, new Exception(mExceptionMsg));
                break;
            case 304://文件异常
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 304, new Exception(mExceptionMsg));
                break;
            case 306://其他IO异常
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 306, new Exception(mExceptionMsg));
                break;
            case 305://文件下载失败，下载的MIME不支持
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 305, new Exception("contentType error"));
                break;
            case 303://文件下载失败，返回内容为空
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 303, new Exception("response body is null"));
                break;
            case 302://文件下载失败，返回结果失败
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 302, new Exception("response not successful"));
                break;
            case 301://文件下载失败，请求地址错误
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 301, new Exception(mExceptionMsg));
                break;
            case 3://文件下载失败，未知错误
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 3, new Exception("unKnow error"));
                break;
            case 4://文件未下载完成
                mTaskEntity.setTaskStatus(UPDATE_SUCCESS);
                mCallback.onFailure(mCall, 4, new Exception(mExceptionMsg));
                break;
            case 5://文件成功下载，返回
                mTaskEntity.setTaskStatus(5);
                mCallback.onResponse(mResponse);
                break;
        }
    }

    /**
     * values[0] picks the kind. 3 reports failure code 307, and 2 forwards done and total to
     * onLoading but only when exactly three values are given; other kinds are ignored.
     */
    @Override
    protected void onProgressUpdate(Long... values) {
        switch (values[0].intValue()) {
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 307, new Exception("loading error"));
                break;
            case UPDATE_LOADING:
                if (values.length != 3) {
                    return;
                }
                mTaskEntity.setTaskStatus(2);
                Log.i("DownloadAsyncTask", "process: " + values[1] + " / " + values[2] + ".." + Thread.currentThread().getName());
                mCallback.onLoading(values[1], values[2]);//正在下载
                break;
        }
    }
}
