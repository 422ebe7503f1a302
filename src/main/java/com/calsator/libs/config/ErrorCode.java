/*
 * Immutable pairs of code and message. The four shared constants use codes 1000 to 1003, and the
 * public constructor allows other codes. The pair matches the code and message parameters of the
 * listeners' onAdError.
 */
package com.calsator.libs.config;

/**
 * 广告错误码
 */
public class ErrorCode {
    public static final ErrorCode NOT_INIT = new ErrorCode(1000, "广告服务地址未配置");
    public static final ErrorCode NO_DATA = new ErrorCode(1001, "无数据");
    public static final ErrorCode IMAGE_ERROR = new ErrorCode(1002, "图片加载失败");
    public static final ErrorCode NETWORK_ERROR = new ErrorCode(1003, "网络异常");

    private final int code;
    private final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
