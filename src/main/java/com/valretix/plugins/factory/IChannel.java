/*
 * Marks an adapter class with its platform name and ad type. RUNTIME retention keeps the mark
 * readable by reflection while the app runs, and it can be placed only on types.
 */
package com.valretix.plugins.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 第三方平台适配类的标记：key 为平台名，type 为广告类型（Splash、Video、Banner、Interstitial、Native、Feed）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IChannel {
    String key();

    String type();
}
