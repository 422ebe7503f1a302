package com.pellanix.forum.widget;

public class NoScrollViewPager extends androidx.viewpager.widget.ViewPager {
}
