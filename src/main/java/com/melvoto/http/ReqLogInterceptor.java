/*
 * Signs and decorates each outgoing OkHttp request. intercept copies the request's headers into a
 * map and adds an access id, a per-second MD5 signature of the URL path, an authorization token,
 * the app version name and a channel. It then builds a new request with exactly those headers,
 * logs the original and passes the new one down the chain.
 */
package com.melvoto.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melvoto.AtApplication;
import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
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

        Request request = chain.request();

        Headers headers = request.headers();
        //把原请求头放入map
        Map<String, String> headerMap = new HashMap<>();
        // The map is keyed by name, so repeated header names collapse to one entry holding the
        // last value.
        for (int i = 0; i < headers.size(); i++) {
            headerMap.put(headers.name(i), headers.value(i));
        }
        headerMap.put("AccessId", Provider.getProperty("ACCESS_ID"));

        //签名算法
        long time = System.currentTimeMillis() / 1000;
        String path = request.url().uri().getPath();
        // The signature is MD5(MD5("bamen" + access id + ":" + path + ":" + seconds) + secret).
        // The path has no host or query, so requests differing only in query string sign alike
        // within the same second.
        String preSign = "bamen" + Provider.getProperty("ACCESS_ID") + ":" + path + ":" + time;
        String headerSign = MD5Util.MD5(preSign) + Provider.getProperty("ACCESS_SECRET");
        headerMap.put("Access-Sign", MD5Util.MD5(headerSign));
        headerMap.put("Access-Timestamp", String.valueOf(time));

        String authorization = "";
        // The static token wins; otherwise the cached user's token is used, or an empty header
        // when both are absent.
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            String token = SystemUserCache.getSystemUserCache().token;
            if (token != null) {
                authorization = token;
            } else {
                authorization = "";
            }
        } else {
            authorization = AtConstants.ACCESSTOKEN;
        }
        headerMap.put("Authorization", authorization);
        // If the package lookup fails, only the Version header is left out and the request still
        // proceeds.
        try {
            String packageName = BmConstants.APPLICATION.getPackageName();
            PackageManager packageManager = BmConstants.APPLICATION.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String version = packageInfo.versionName;
            headerMap.put("Version", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        headerMap.put("Channel", CheckVersionUtil.getChannel(AtApplication.context));

        //添加请求头
        Request newRequest = chain.request().newBuilder().headers(Headers.of(headerMap)).build();
        BmLogUtils.e(
                String.format("发送请求 %s on %s %n %s",
                        request.url().uri(),
                        chain.connection(),
                        request.headers(), request.body()));
        //获取Response
        Response response = chain.proceed(newRequest);
        return response;

    }

}
