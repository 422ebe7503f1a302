/*
 * Registers each subclass instance with the default EventBus for its lifetime and forwards every
 * NotifyProgressEvent's payload to updateProgress, which does nothing here and returns 0.
 */
package com.melvoto.mvp.view.activity.base;

import android.os.Bundle;

import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 带下载的页面：收下载进度事件，交给 updateProgress。
 */
public abstract class BaseDownLoadFragmentActivity extends AtBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Checked first so destroying an unregistered instance skips unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 刷新下载进度
     */
    @Subscribe
    public void onEvent(NotifyProgressEvent messageEvent) {
        // The return value is ignored.
        updateProgress(messageEvent.object);
    }

    public int updateProgress(Object obj) {
        return 0;
    }
}
