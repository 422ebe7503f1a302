/*
 * Reports whether the download of a native ad's material succeeded or failed, passing the same
 * NativeAdBean back in either case.
 */
package com.valretix.listener;

import com.valretix.adutil.parser.NativeAdBean;

/**
 * 原生广告素材的下载结果
 */
public interface NativeDownloadListener {
    void onDownloadSucceeded(NativeAdBean nativeAdBean);

    void onDownloadFailed(NativeAdBean nativeAdBean);
}
