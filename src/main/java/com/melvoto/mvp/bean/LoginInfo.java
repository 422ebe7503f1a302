/*
 * Event object whose public msg starts null until the sender fills it.
 */
package com.melvoto.mvp.bean;

/**
 * 登录已失效的事件，带服务器的提示
 */
public class LoginInfo {
    public String msg;
}
