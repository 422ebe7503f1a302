package com.calsator.libs.service;

/**
 * Dialog 广告的下载服务
 */
public class DialogService extends AdDownloadService {
}
