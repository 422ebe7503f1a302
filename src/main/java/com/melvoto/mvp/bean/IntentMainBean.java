package com.melvoto.mvp.bean;

/**
 * 让首页重新显示底部菜单的事件
 */
public class IntentMainBean {
}
