/*
 * PlatformGDT invokes exactly one of these per requestClickInfo call.
 */
package com.calsator.libs.platform;

/**
 * 广点通点击信息的请求结果：clickId、目标下载地址、应用包名
 */
public interface PlatformCallback {
    void onFailure();

    void onSuccess(String clickId, String dstLink, String pkgName);
}
