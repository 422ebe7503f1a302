package com.calsator.libs.service;

/**
 * Banner 广告的下载服务
 */
public class BannerService extends AdDownloadService {
}
