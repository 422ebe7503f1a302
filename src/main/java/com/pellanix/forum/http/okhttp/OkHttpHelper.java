/*
 * Lazily builds one OkHttpClient with request logging and 20-second connect, read and write
 * timeouts, and returns that same instance afterwards.
 */
package com.pellanix.forum.http.okhttp;

import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client of the forum's requests.
 */
public class OkHttpHelper {
    private static OkHttpClient bamenClient;

    /**
     * synchronized so that threads racing on the first call don't each build a client.
     */
    public static synchronized OkHttpClient getBamenClient() {
        if (bamenClient == null) {
            bamenClient = new OkHttpClient.Builder()
                    .addInterceptor(new ReqLogInterceptor())
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return bamenClient;
    }
}
