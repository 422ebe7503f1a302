/*
 * Fragment base that listens on the default EventBus for progress, exception and app-delete events
 * and passes each event's object to an overridable hook. Each subscriber wraps the object in a
 * Message with its own code and sends it to a handler. The handler's callback routes the object to
 * updateProgress, handleExcption or handleAppDelete. The fragment registers once a view exists and
 * stays registered until onDestroy. MessageManage is initialised in onCreate and released in
 * onDestroy.
 */
package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseObserverFragment extends BamenFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity was set by BamenFragment.onAttach, which runs before onCreate.
        MessageManage.getInstance().init(activity);
    }

    /**
     * The handler is bound to the looper of the thread that constructs the fragment, so the hooks
     * run there rather than on the thread that posted the event. Messages with a null object or an
     * unknown code are dropped.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case PROGRESS_UPDATE:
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
    });

    public int updateProgress(Object obj) {
        // The handler ignores this return value.
        return 0;
    }

    public void handleExcption(Object obj) {

    }

    public void handleAppDelete(Object obj) {

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so events stop before the rest of teardown.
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created again for the same instance. The isRegistered check avoids a
        // second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * These codes are private to this handler and only need to differ from each other.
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
