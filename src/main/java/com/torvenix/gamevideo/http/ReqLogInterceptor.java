/*
 * Adds access, signing, auth, version and channel headers to each outgoing request, logs it, and
 * passes the rewritten request on. Existing headers are copied into a map, its own keys are added
 * or overwritten, and the whole header set is replaced from that map.
 */
package com.torvenix.gamevideo.http;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.GameVideoApplication;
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
        //在发送之前做一些操作
        Headers headers = request.headers();
        // A HashMap keeps one value per name: a repeated header keeps only its last value, and a
        // caller-set AccessId or Authorization is overwritten below.
        Map<String, String> mapHeaders = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            mapHeaders.put(headers.name(i), headers.value(i));
        }

        // 设置 AccessId
        mapHeaders.put("AccessId", Provider.getProperty("ACCESS_ID"));

        // 获取时间戳
        long stamp = System.currentTimeMillis() / 1000;
        // 设置签名和时间戳
        mapHeaders.put("Access-Sign", MD5Util.MD5(MD5Util.MD5("bamen" + Provider.getProperty("ACCESS_ID") + ":" + request.url().uri().getPath() + ":" + stamp) + Provider.getProperty("ACCESS_SECRET")));
        // The signature hashes the literal prefix, the access id, the URL path and the timestamp
        // in seconds, then hashes that digest with the secret appended. Access-Timestamp carries
        // the same stamp, e.g. 12345678 ms gives 12345 in both.
        mapHeaders.put("Access-Timestamp", String.valueOf(stamp));
        String accessToken;
        // A set ACCESSTOKEN takes priority over the cached user token; a missing token becomes an
        // empty string, since Headers.of does not accept null values.
        if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
            accessToken = SystemUserCache.getSystemUserCache().token;
            if(accessToken==null){
                accessToken="";
            }
        } else {
            accessToken = BmConstants.ACCESSTOKEN;
        }
        mapHeaders.put("Authorization",accessToken);
        // If the package lookup fails, Version is left out and the request is still sent.
        try {
            String packageName = BmConstants.APPLICATION.getPackageName();
            String versionName = BmConstants.APPLICATION.getPackageManager().getPackageInfo(packageName, 0).versionName;
            mapHeaders.put("Version", versionName);//获取版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mapHeaders.put("Channel", CheckVersionUtil.getChannel(GameVideoApplication.APPLICTIONCONTEXT));//获取渠道号

        // headers(...) replaces every header of the original request with the map's contents.
        Request.Builder builder = chain.request().newBuilder().headers(Headers.of(mapHeaders));

        Request authorised = builder.build();
        // Logs the original request, so the headers added above do not appear in this line.
        String log = String.format("发送请求 %s on %s %n %s",
                request.url().uri(),
                chain.connection(),
                request.headers(),
                request.body());
        BmLogUtils.e(log);
        //完成网络请求
        Response response = chain.proceed(authorised);

        return response;
    }


}
