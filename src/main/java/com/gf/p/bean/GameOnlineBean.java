/*
 * Public-field record of one sandboxed game's online time, keyed by app, package and user.
 */
package com.gf.p.bean;

/**
 * 沙盒中游戏的在线时长记录
 */
public class GameOnlineBean {
    public String appId;
    public String appName;
    public String packageName;
    public String appBit;
    public long userId;
    public long totalTime;
    public String identification;
}
