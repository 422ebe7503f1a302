/*
 * Enumerates failure kinds; order matters, since SHOW_ERROR reports as 5 and NO_FILL as 6.
 */
package com.valretix;

/**
 * 广告错误类型，回调给接入方时用序号作错误码
 */
public enum ValretixAdsError {
    INTERNAL_ERROR,
    CONFIG_ERROR,
    INVALID_ARGUMENT,
    THIRD_PARTY_ERROR,
    THIRD_INFO_BEAN_ERROR,
    SHOW_ERROR,
    NO_FILL
}
