/*
 * Reporters compare checkPoint, truncated to an int, against playback percentage.
 */
package com.calsator.libs.bean;

import java.io.Serializable;

/**
 * 视频播放监测点：播放到 checkPoint（百分比）时上报 urls
 */
public class VideoPlayProgressBean implements Serializable {
    public float checkPoint;
    public String[] urls;
}
