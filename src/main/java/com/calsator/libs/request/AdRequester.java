/*
 * Posts form requests for splash, native and reward-video ads to a configured server through one
 * shared OkHttp client, and turns each JSON reply into a callback. Each public request method
 * builds a form body and passes it to request, together with a fixed path and a type constant;
 * request then enqueues the call asynchronously. Every outcome, success or error, is posted to the
 * main thread through one Handler, so callers never receive callbacks on OkHttp threads.
 */
package com.calsator.libs.request;

import android.os.Handler;
import android.os.Looper;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.Logger;
import com.torvenix.resource.Provider;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 向广告服务请求广告。服务端返回 {"code":0,"msg":"","data":[...]}，code 为 0 时把 data 数组交给 onSuccess。
 */
public class AdRequester {
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_NATIVE = 2;
    public static final int TYPE_VIDEO = 3;

    private static final AdRequester INSTANCE = new AdRequester();
    /**
     * Shared by every request made through the singleton; a connect or read phase longer than 10
     * seconds gives up and arrives as onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdRequester getInstance() {
        return INSTANCE;
    }

    /**
     * 广告服务地址
     */
    public static String getServerUrl() {
        return Provider.getProperty("API_DOMAIN");
    }

    public OkHttpClient client() {
        return client;
    }

    /**
     * A null id or key is sent as an empty form field rather than omitted.
     */
    public void requestSplashAd(String id, String key, AdRequestCallback callback) {
        request(TYPE_SPLASH, "qy/ad/flash", new FormBody.Builder().add("id", id == null ? "" : id)
                .add("key", key == null ? "" : key).build(), callback);
    }

    public void requestNativeAd(String id, String key, int width, int height, AdRequestCallback callback) {
        request(TYPE_NATIVE, "qy/ad/native", new FormBody.Builder().add("id", id == null ? "" : id)
                .add("key", key == null ? "" : key)
                .add("width", String.valueOf(width))
                .add("height", String.valueOf(height)).build(), callback);
    }

    public void requestRewardVideoAd(String id, String key, AdRequestCallback callback) {
        request(TYPE_VIDEO, "qy/ad/video", new FormBody.Builder().add("id", id == null ? "" : id)
                .add("key", key == null ? "" : key).build(), callback);
    }

    private void request(final int type, String path, FormBody body, final AdRequestCallback callback) {
        // The path is appended with no separator, so the configured server value must end in a
        // slash for the URL to be well formed.
        Request request = new Request.Builder().url(getServerUrl() + path).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts, refused connections and other transport failures land here and are
                // reported as NETWORK_ERROR; the exception text goes only to the log.
                Logger.log("request", "request failed: " + e.getMessage());
                error(type, ErrorCode.NETWORK_ERROR.getCode(), ErrorCode.NETWORK_ERROR.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // Reading the body can still fail mid-stream; the response is closed on both
                    // paths before anything else runs, so the connection is released.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    Logger.log("request", "request failed: " + e.getMessage());
                    error(type, ErrorCode.NETWORK_ERROR.getCode(), ErrorCode.NETWORK_ERROR.getMessage(), callback);
                    return;
                }
                response.close();
                try {
                    JSONObject json = new JSONObject(text);
                    // The HTTP status is not consulted: the JSON code field alone decides, and a
                    // missing code reads as -1, which goes to onError. For example
                    // {"code":1001,"msg":"no ad"} yields onError(type, 1001, "no ad").
                    int code = json.optInt("code", -1);
                    if (code != 0) {
                        error(type, code, json.optString("msg"), callback);
                        return;
                    }
                    // A missing or non-array data field becomes "[]", so onSuccess receives a JSON
                    // array string in every case.
                    final String data = json.optJSONArray("data") == null ? "[]" : json.optJSONArray("data").toString();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess(type, data);
                        }
                    });
                } catch (Exception e) {
                    // A body that is not a JSON object, such as an HTML error page, ends up here
                    // and is reported with the HTTP status in the message.
                    error(type, ErrorCode.NETWORK_ERROR.getCode(), "bad response: " + response.code(), callback);
                }
            }
        });
    }

    /**
     * Shared failure path: posts onError to the main thread and tolerates a null callback.
     */
    private void error(final int type, final int code, final String msg, final AdRequestCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(type, code, msg);
            }
        });
    }
}
