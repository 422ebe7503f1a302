/*
 * Same event routing as BaseObserverFragment, but built on BaseStateBarLazyFragment. EventBus
 * progress, exception and app-delete events are each turned into a Message with a private code.
 * The message is sent to a handler and its object is passed to updateProgress, handleExcption or
 * handleAppDelete, whose defaults do nothing. The fragment registers after its view is created and
 * unregisters in onDestroy. MessageManage is initialised in onCreate and released on destroy.
 */
package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public abstract class BaseObserverStateBarLazyFragment extends BaseStateBarLazyFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, while the fragment is attached, so getActivity() returns
        // the host.
        MessageManage.getInstance().init(getActivity());
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the hooks run there, not on
     * the thread that posted the event.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case PROGRESS_UPDATE:
                    // A null object skips the hook, so overrides never receive null.
                    if (message.obj != null) {
                        updateProgress(message.obj);
                    }
                    break;
                case PROGRESS_EXCEPTION:
                    if (message.obj != null) {
                        handleExcption(message.obj);
                    }
                    break;
                case APP_DELETE:
                    if (message.obj != null) {
                        handleAppDelete(message.obj);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * The handler ignores the returned value.
     */
    public int updateProgress(Object obj) {
        return 0;
    }

    public void handleExcption(Object obj) {

    }

    public void handleAppDelete(Object obj) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onViewCreated and runs before the parent's teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        Object object = event.object;
        Message msg = new Message();
        msg.what = PROGRESS_UPDATE;
        msg.obj = object;
        handler.sendMessage(msg);
    }




    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard is needed because onViewCreated can run again for the same instance, and
        // registering twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * These codes are private to this handler and only need to be distinct.
     */
    private final static int PROGRESS_UPDATE = 1;
    private final static int PROGRESS_EXCEPTION = 2;
    private final static int APP_DELETE = 3;


    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        Message msg = new Message();
        msg.what = PROGRESS_EXCEPTION;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        Message msg = new Message();
        msg.what = APP_DELETE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }
}
