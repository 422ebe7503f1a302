package com.calsator.libs.callback;

/**
 * SDK 全局回调，注册在 CallbackManager 中
 */
public interface SdkCallback {
}
