package com.valretix.adutil.parser;

/**
 * 交给接入方展示的原生广告素材
 */
public class NativeAdBeanPro extends NativeAdBean {
}
