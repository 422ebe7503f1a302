package com.torvenix.pellanix.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 默认的翻页动画：页面平移，不加变换
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
