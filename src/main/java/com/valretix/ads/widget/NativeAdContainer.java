/*
 * Plain FrameLayout subclass with the code and XML-inflation constructors; it adds no behaviour
 * and serves as the distinct type bindAdToView takes.
 */
package com.valretix.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 原生广告的容器，接入方把自己渲染的广告视图放在里面
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
