package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.resource.Provider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MD5 digests, request signatures and the public parameters every request of the app carries.
 */
public class MD5Util {

    /** 32 lower-case hex digits of the MD5 of the UTF-8 bytes of str. */
    public static String MD5(String str) {
        if (str == null) str = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "k1=v1&k2=v2..." over the keys in ascending order, leaving out "sign" and empty values. */
    private static String sortedString(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = map.get(key);
            if ("sign".equals(key) || TextUtils.isEmpty(value)) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    /** 签名: MD5 of the sorted parameters followed by the app secret. */
    public static String getSign(HashMap<String, String> map) {
        String secret = Provider.getProperty("ACCESS_SECRET");
        return MD5(sortedString(map) + (secret == null ? "" : secret));
    }

    /** 原始签名: MD5 of the sorted parameters alone. */
    public static String getSrcSign(HashMap<String, String> map) {
        return MD5(sortedString(map));
    }

    public static int getVersionCode(Context context) {
        return CheckVersionUtil.getVersionCode(context);
    }

    private static String token() {
        if (!TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) return BmConstants.ACCESSTOKEN;
        String token = SystemUserCache.getSystemUserCache().token;
        return token == null ? "" : token;
    }

    /** 公共参数 of the app's requests. */
    public static Map<String, Object> getPublicParams(Context context) {
        Map<String, Object> map = new HashMap<>();
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        map.put("token", token());
        map.put("userId", cache.id);
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("terminal", "android");
        map.put("statisticsNo", CheckVersionUtil.getTjId(context));
        map.put("channel", CheckVersionUtil.getChannel(context));
        map.put("packageName", CheckVersionUtil.getAppProcessName(context));
        map.put("appVersion", CheckVersionUtil.getVersionCode(context));
        return map;
    }

    /** 新接口公共参数: the public parameters plus the time in seconds. */
    public static Map<String, Object> getPublicNewParams(Context context) {
        Map<String, Object> map = getPublicParams(context);
        map.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }

    /**
     * String parameters for the signed requests: the user's token and id, the statistics number,
     * each "key=value" of params, the time and the sign over all of them.
     */
    public static Map<String, String> getNewParameter(Context context, SystemUserCache cache, String... params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", cache == null || cache.token == null ? token() : cache.token);
        map.put("userId", String.valueOf(cache == null ? 0 : cache.id));
        map.put("statisticsNo", CheckVersionUtil.getTjId(context));
        map.put("packageName", CheckVersionUtil.getAppProcessName(context));
        map.put("platformId", "1");
        if (params != null) {
            for (String param : params) {
                if (param == null) continue;
                int index = param.indexOf('=');
                if (index > 0) map.put(param.substring(0, index), param.substring(index + 1));
            }
        }
        map.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("sign", getSign(map));
        return new LinkedHashMap<>(map);
    }
}
