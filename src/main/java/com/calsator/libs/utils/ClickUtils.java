/*
 * Click handling for splash ads: a deep-link check, followed by the regular advert routing in
 * AdJumpHelper.
 */
package com.calsator.libs.utils;

import android.app.Service;
import android.content.Context;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

/**
 * 开屏广告的点击处理
 */
public class ClickUtils {

    /**
     * 打开了 deeplink 时返回 false（点击到此为止）；没有 deeplink 或打不开时返回 true，继续后面的跳转
     */
    public static boolean checkDeepLink(Context context, String deepLink) {
        if (StringUtil.isEmpty(deepLink)) {
            return true;
        }
        // Inverts openDeepLink: a link that opens gives false, while a link that cannot be opened
        // gives true, so the click continues to the other routes.
        return !AdJumpHelper.openDeepLink(context, deepLink);
    }

    public static void handleClick(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        AdJumpHelper.openAdvert(context, bean, reportEvent, service);
    }
}
