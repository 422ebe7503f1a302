/*
 * Fetches temporary storage credentials for game archives from the app's API and hands them to a
 * listener as a GVUploadInfo. The call is asynchronous, so the listener runs on the HTTP client's
 * callback thread. A network error, an empty or unreadable body, a missing "content" object or any
 * missing field yields onResult(null). A null response body calls the listener not at all.
 * CloudFileDownload.initOSSDownload treats a null result as a download failure.
 */
package com.fennonor.utils;

import android.text.TextUtils;

import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.resource.Provider;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class OSSCloudHttpUtils {
    public OSSCloudHttpUtils() {
    }

    public static void initHttpOss(final OnClickResultlistener<GVUploadInfo> onClickResultlistener) {
        // A new client is built on every call, with the request logging interceptor attached.
        OkHttpClient client = (new OkHttpClient.Builder()).addInterceptor(new ReqLogInterceptor()).build();
        // The query carries the cached system user id and fixes systemModule to GAME_ARCHIVE.
        Request request = (new Request.Builder())
                .url(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=GAME_ARCHIVE")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            // Network failures are logged and reported as a null result.
            public void onFailure(Call call, IOException e) {
                BmLogUtils.i("CloudArchive", e.toString());
                if (onClickResultlistener != null) {
                    onClickResultlistener.onResult(null);
                }

            }

            public void onResponse(Call call, Response response) throws IOException {
                // With no body, the listener is never called; in the CloudFileDownload flow no
                // progress dialog has been shown yet at this point.
                if (response != null && response.body() != null) {
                    String result;
                    try {
                        // The body can be read only once; a read error is treated like an empty
                        // body.
                        result = response.body().string();
                    } catch (IOException e) {
                        result = null;
                    }
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject resJson = new JSONObject(result);
                            // getString throws when any of the six fields is missing, and the
                            // catch below turns that into a null result.
                            if (resJson.has("content")) {
                                JSONObject contentJson = resJson.getJSONObject("content");
                                String accessKeyId = contentJson.getString("accessKeyId");
                                String accessKeySecret = contentJson.getString("accessKeySecret");
                                String securityToken = contentJson.getString("securityToken");
                                String expiration = contentJson.getString("expiration");
                                String bucket = contentJson.getString("gameArchiveBucket");
                                String uploadPath = contentJson.getString("gameArchiveUploadPath");
                                // Only a fully parsed object reaches the listener; the
                                // CloudFileDownload flow uses the bucket and upload path to build
                                // the object key.
                                GVUploadInfo mGVUploadInfo = new GVUploadInfo();
                                mGVUploadInfo.setAccessKeyId(accessKeyId);
                                mGVUploadInfo.setAccessKeySecret(accessKeySecret);
                                mGVUploadInfo.setExpiration(expiration);
                                mGVUploadInfo.setSecurityToken(securityToken);
                                mGVUploadInfo.setGameArchiveBucket(bucket);
                                mGVUploadInfo.setGameArchiveUploadPath(uploadPath);
                                if (onClickResultlistener != null) {
                                    onClickResultlistener.onResult(mGVUploadInfo);
                                }
                            } else if (onClickResultlistener != null) {
                                onClickResultlistener.onResult(null);
                            }
                        } catch (Exception e) {
                            if (onClickResultlistener != null) {
                                onClickResultlistener.onResult(null);
                            }
                        }
                    } else if (onClickResultlistener != null) {
                        onClickResultlistener.onResult(null);
                    }
                }

            }
        });
    }
}
