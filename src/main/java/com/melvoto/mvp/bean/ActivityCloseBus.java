package com.melvoto.mvp.bean;

/**
 * 购买完成后关闭商品详情页的事件
 */
public class ActivityCloseBus {
}
