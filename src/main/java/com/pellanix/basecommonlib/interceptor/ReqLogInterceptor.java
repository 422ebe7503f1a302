/*
 * Rebuilds the headers of every outgoing request. It copies the existing headers into a map, sets
 * the access id, a time-based signature, a timestamp, the authorization token, the app version and
 * the channel, then proceeds with the rebuilt request.
 */
package com.pellanix.basecommonlib.interceptor;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Headers headers = originRequest.headers();
        // Keys are matched exactly, so an existing header with the same name is overwritten by the
        // values set below, and repeated header names collapse to their last value.
        Map<String, String> map = new HashMap<>();
        for (int i = 0;i < headers.size();i++) {
            map.put(headers.name(i), headers.value(i));
        }
        map.put("AccessId", Provider.getProperty("ACCESS_ID"));
        long currentTime = System.currentTimeMillis()/1000;
        String path = originRequest.url().uri().getPath();
        // The signature is the MD5 of (the MD5 of signStr plus the secret). For path /user/info at
        // time 1000 s, the input is bamen, then the access id, then :/user/info:1000. The same
        // seconds value goes out as Access-Timestamp.
        String signStr = "bamen" + Provider.getProperty("ACCESS_ID") + ":" + path + ":" + currentTime;
        map.put("Access-Sign", MD5Util.MD5(MD5Util.MD5(signStr)+Provider.getProperty("ACCESS_SECRET")));
        map.put("Access-Timestamp", String.valueOf(currentTime));

        // Prefers BmConstants.ACCESSTOKEN. If that is empty, it falls back to the cached user
        // token, and to an empty string if that token is null.
        String authorization = TextUtils.isEmpty(BmConstants.ACCESSTOKEN)? SystemUserCache.getSystemUserCache().token == null ? "" : SystemUserCache.getSystemUserCache().token :BmConstants.ACCESSTOKEN;
        map.put("Authorization", authorization);

        // 添加动态app version及Channel字段到请求headers中
        try {
            String pkName = BmConstants.APPLICATION.getPackageName();
            map.put("Version", BmConstants.APPLICATION.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("Channel", CheckVersionUtil.getChannel(BmConstants.APPLICATION));

        Request.Builder newBuilder = chain.request().newBuilder().headers(Headers.of(map));
        return chain.proceed(newBuilder.build());
    }


}
