/*
 * Reports NOT_INIT when the ad server address is null, blank or the literal text "null"; when the
 * address is usable, it returns null.
 */
package com.calsator.libs.sdks;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.utils.StringUtil;

public class SdkInitChecker {
    /**
     * 广告服务地址可用时返回 null，否则返回错误
     */
    public static ErrorCode checkInit() {
        if (StringUtil.isEmpty(AdRequester.getServerUrl())) {
            return ErrorCode.NOT_INIT;
        }
        return null;
    }
}
