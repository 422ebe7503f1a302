package com.calsator.libs.service;

/**
 * Media 广告的下载服务
 */
public class MediaService extends AdDownloadService {
}
