/*
 * Stores one user's login record as seven strings: username, password, channel, login method,
 * token, first-login time and expiry. The class implements Serializable without declaring a
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or renaming
 * fields can therefore stop earlier serialized records from being read back. Instances are built
 * either empty and filled by setters, or all at once by the seven-argument constructor.
 */
package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;

/**
 * 用户登录信息
 *
 */
public class SimpleUserLocalRecord implements Serializable {

    private String username; //操作者名字
    private String password;//用户密码
    private String channel;//操作空间
    private String statistical;//登录方式
    private String token;//令牌
    /**
     * toString prints this field under the key firsttime, not landingTime.
     */
    private String landingTime; //第一次时间
    /**
     * Kept as a plain string; nothing in this class parses or compares it.
     */
    private String expires;


    /**
     * Leaves every field null; the setters fill them one by one.
     */
    public SimpleUserLocalRecord() {

    }

    public String getChannel() {
        return channel;
    }

    public String getExpires() {
        return expires;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public String getPassword() {
        return password;
    }

    public String getStatistical() {
        return statistical;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatistical(String statistical) {
        this.statistical = statistical;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", channel='" + channel + '\'' +
                ", statistical='" + statistical + '\'' +
                ", token='" + token + '\'' +
                ", firsttime='" + landingTime + '\'' +
                ", expires='" + expires + '\'' +
                '}';
    }

    /**
     * Argument order matches the field order above; swapping two string arguments still compiles,
     * so callers must keep the order.
     */
    public SimpleUserLocalRecord(String username, String password, String channel,
                                 String statistical, String token,
                                 String landingTime, String expires) {
        this.username = username;
        this.password = password;
        this.channel = channel;
        this.statistical = statistical;
        this.token = token;
        this.landingTime = landingTime;
        this.expires = expires;
    }
}
