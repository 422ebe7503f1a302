/*
 * Picks per-build branding resources by comparing the string resource app_name with a fixed set of
 * app-name constants. Unknown or empty names fall back to default drawables. It also returns the
 * channel name through CheckVersionUtil, the fixed agreement URLs, and the logo as a themed
 * Drawable.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.pellanix.basecommonlib.R;

public class ChannelUtils {



    private static final String appName = "八门神器";
    private static final String appNameSQ = "八门神器社区";
    private static final String appNameSY = "八门神器手游";
    private static final String appNameZS = "八门助手";
    private static final String appNamePRO = "八门神器pro";

    private static final String appNameJSB = "八门神器极速版";

    private static final String appNameXD = "小滴游戏";


    /**
     * The context is ignored; every build gets the same drawable.
     */
    public static int getLogoIcon(Context context){

        return R.drawable.logo_icon;
    }

    public static int getLoadingLogo(Context context){
        // The local appName hides the static field of the same name; appNameXD has no branch here,
        // so it gets the default loading logo, although getLoadDefault has a page of its own for
        // it.
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)){
            if(TextUtils.equals(appNameZS,appName)){
                return R.drawable.loading_logo_blue_zs;
            }else if(TextUtils.equals(appNameSQ,appName)){
                return R.drawable.loading_logo_blue_sq;
            }else if(TextUtils.equals(appNameSY,appName)){
                return R.drawable.loading_logo_blue_sy;
            }else if(TextUtils.equals(appNamePRO,appName)){
                return R.drawable.loading_logo_blue_pro;
            }else if(TextUtils.equals(appNameJSB,appName)){
                return R.drawable.loading_logo_blue_jsb;
            }else{
                return R.drawable.loading_logo_blue;
            }
        }else {
            return R.drawable.loading_logo_blue;
        }
    }

    public static int getLoadDefault(Context context){
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)){
            if(TextUtils.equals(appNameZS,appName)){
                return R.drawable.load_default_page_zs;
            }else if(TextUtils.equals(appNameXD,appName)){
                return R.drawable.load_default_page_xd;
            }else if(TextUtils.equals(appNamePRO,appName)){
                return R.drawable.load_default_page_pro;
            }else if(TextUtils.equals(appNameSY,appName)){
                return R.drawable.load_default_page_sy;
            }else if(TextUtils.equals(appNameSQ,appName)){
                return R.drawable.load_default_page_sq;
            }else if(TextUtils.equals(appNameJSB,appName)){
                return R.drawable.load_default_page_jsb;
            }else{
                return R.drawable.load_default_page;
            }
        }else {
            return R.drawable.load_default_page;
        }
    }

    /**
     * 渠道名
     */
    public static String getChannelName(Context context){
        return CheckVersionUtil.getChannel(context);
    }

    public static String getAppName(Context context){
        // With a null context the appName constant is returned, and no branch in either drawable
        // lookup matches it, so both lookups fall back to their defaults.
        if(context!=null){
            return context.getString(R.string.app_name);
        }
        return appName;
    }

    /**
     * 获取用户协议
     * @param context
     * @return
     */
    public static String getUserAgreement(Context context){
        // The context parameter is not used; the same URL is returned every time.
        return "https://h5.vendor.example/h5/help/hhyonghu.html";
    }

    /**
     * 获取隐私政策
     * @param context
     * @return
     */
    public static String getPrivacyAgreement(Context context){
        // The context parameter is not used; the same URL is returned every time.
        return "https://h5.vendor.example/h5/help/hhpolicy.html";
    }

    public static Drawable getDrawableLogoIcon(Context context){
        if(context!=null){
            // Passing the context's theme lets theme attributes inside the drawable resolve; a
            // null context yields null instead.
            return ResourcesCompat.getDrawable(
                    context.getResources(),
                    ChannelUtils.getLogoIcon(context),
                    context.getTheme());
        }

        return null;

    }


}
