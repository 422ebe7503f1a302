/*
 * A stateless helper. A null text or a null bean returns the text unchanged.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.BaseBean;

/**
 * 上报链接与点击链接中的宏替换
 */
public class AdTracker {
    /**
     * __DOWN_X__/__DOWN_Y__/__UP_X__/__UP_Y__ 为触点坐标，__WIDTH__/__HEIGHT__ 为广告位宽高（weight/priority），
     * __TS__ 为当前毫秒时间戳
     */
    public static String replaceMacros(String text, BaseBean bean) {
        if (text == null || bean == null) {
            return text;
        }
        // Coordinates are truncated to int, so 12.9 becomes 12. Each call reads the clock, so URLs
        // expanded moments apart may get different __TS__ values.
        return text.replace("__DOWN_X__", String.valueOf((int) bean.downX))
                .replace("__DOWN_Y__", String.valueOf((int) bean.downY))
                .replace("__UP_X__", String.valueOf((int) bean.upX))
                .replace("__UP_Y__", String.valueOf((int) bean.upY))
                .replace("__WIDTH__", String.valueOf(bean.weight))
                .replace("__HEIGHT__", String.valueOf(bean.priority))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()));
    }
}
