/*
 * A plain serializable holder. AdReporter's static methods skip the model when reportEvent is
 * null.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.AdReporter;

import java.io.Serializable;

/**
 * 落地页、下载与拉起时传递的广告信息
 */
public class AdvertModel implements Serializable {
    public int advertType;
    public BaseBean bean;
    public String appName;
    public String pkgName;
    public String downUrl;
    public String channel;
    public AdReporter reportEvent;
}
