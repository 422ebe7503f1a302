/*
 * Passes download progress, exception and delete events from EventBus to three hooks that
 * subclasses can override and that do nothing by default. Events are wrapped as Messages and
 * posted to a Handler on the thread that built the fragment, so the hooks run there. Registration
 * happens in onViewCreated, MessageManage is set up in onCreate using the activity cached by
 * onAttach, and both are torn down in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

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

public abstract class BaseObserverFragment extends BamenFragment {
	/**
	 * A null payload is dropped before any hook is called.
	 */
	private Handler handler = new Handler(msg -> {
		switch (msg.what) {
			case PROGRESS_UPDATE:
				Object progress = msg.obj;
				if (progress != null) {
					updateProgress(progress);
				}
				break;
			case PROGRESS_EXCEPTION:
				Object ob = msg.obj;
				if (ob != null) {
					handleExcption(ob);
				}
				break;
			case APP_DELETE:
				Object o = msg.obj;
				if (o != null) {
					handleAppDelete(o);
				}
				break;
		}
		return false;
	});
	
	/**
	 * The default returns 0 and does nothing.
	 */
	public int updateProgress(Object object) {
		return 0;

	}

	public void handleAppDelete(Object object) {
	}

	public void handleExcption(Object object) {
	}


	/**
	 * Message codes shared by the onEvent methods and the handler.
	 */
	private static final int PROGRESS_UPDATE = 1;
	private static final int PROGRESS_EXCEPTION = 2;
	private static final int APP_DELETE = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MessageManage.getInstance().init(activity);
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy; MessageManage is released last.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		MessageManage.getInstance().release();
	}

	@Subscribe
	public void onEvent(NotifyProgressEvent event) {
		Object object = event.object;
		Message message = new Message();
		message.what = PROGRESS_UPDATE;
		message.obj = object;

		handler.sendMessage(message);
	}

	@Subscribe
	public void onEvent(NotifyExceptionEvent event) {
		Message message = new Message();
		message.what = PROGRESS_EXCEPTION;
		message.obj = event.object;

		handler.sendMessage(message);
	}

	@Subscribe
	public void onEvent(NotifyAppDeleteEvent event) {
		Message message = new Message();
		message.what = APP_DELETE;
		message.obj = event.object;

		handler.sendMessage(message);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The check keeps a recreated view from registering the same fragment twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
}
