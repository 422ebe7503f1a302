/*
 * Builds ErrorCode values from raw codes.
 */
package com.calsator.libs.utils;

import com.calsator.libs.config.ErrorCode;

public class ErrorCodeFactory {
    /**
     * 服务端或网络返回的错误码转成 ErrorCode，已知错误码返回对应常量
     */
    public static ErrorCode create(int code, String msg) {
        // The NO_DATA code reuses the shared constant; any other code gets a new instance, with a
        // null message stored as empty.
        if (code == ErrorCode.NO_DATA.getCode()) {
            return ErrorCode.NO_DATA;
        }
        return new ErrorCode(code, msg == null ? "" : msg);
    }
}
