package com.torvenix.basecommonres.view;

/**
 * The empty state: nothing to show.
 */
public class EmptyCallback extends BmStateCallback {

    @Override
    String defaultText() {
        return "暂无数据";
    }
}
