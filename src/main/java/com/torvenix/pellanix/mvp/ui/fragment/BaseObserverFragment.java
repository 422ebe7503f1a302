/*
 * Abstract fragment base that ties the shared MessageManage singleton to the fragment lifecycle,
 * initialising it on create and releasing it on destroy, and forwards EventBus progress and
 * exception events, delivered on the main thread, to overridable no-op hooks.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.os.Bundle;

import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseObserverFragment extends BamenFragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, and releases the shared singleton when any subclass
        // instance is destroyed.
        MessageManage.getInstance().release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised with the host activity once the superclass onCreate has run.
        MessageManage.getInstance().init(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }

    /**
     * The default ignores the payload and returns 0; subclasses override it to react to progress.
     */
    public int updateProgress(Object o) {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyExceptionEvent event) {
        handleExcption(event.object);
    }

    public void handleExcption(Object o) {
    }

    public void handleAppDelete(Object o) {
    }
}
