package com.torvenix.pellanix.mvp.ui.interfaces;

/**
 * The answer of a request handed back to the screen that made it.
 */
public interface ClickBack {

    void callBack(int type, int subType, String message, int code);
}
