package com.torvenix.pellanix.mvp.ui.interfaces;

/**
 * A page of the home tabs that can tell whether its list is scrolled to the top.
 */
public interface JudgePageInTop {

    boolean isLocationTop();
}
