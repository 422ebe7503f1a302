package com.torvenix.basecommonres.view;

/**
 * The time-out state: no answer from the network; a tap reloads.
 */
public class TimeoutCallback extends BmStateCallback {

    @Override
    String defaultText() {
        return "网络不给力，点击重试";
    }
}
