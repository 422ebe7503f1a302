package com.torvenix.basecommonres.view;

/**
 * The error state: the data could not be had; a tap reloads.
 */
public class ErrorCallback extends BmStateCallback {

    @Override
    String defaultText() {
        return "加载失败，点击重试";
    }
}
