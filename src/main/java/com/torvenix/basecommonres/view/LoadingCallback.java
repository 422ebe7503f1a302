package com.torvenix.basecommonres.view;

import android.content.Context;
import android.view.View;

/**
 * The loading state: a spinner while the data comes; taps do not reload.
 */
public class LoadingCallback extends BmStateCallback {

    @Override
    String defaultText() {
        return "加载中...";
    }

    @Override
    boolean spinner() {
        return true;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
