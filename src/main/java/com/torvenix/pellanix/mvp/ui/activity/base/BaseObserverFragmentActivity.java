/*
 * Builds on BamenActivity by connecting the screen to the default EventBus and to MessageManage
 * for its lifetime. Three subscriber methods take download-progress, exception and app-removal
 * events and pass each event's object to an overridable hook that does nothing by default.
 * btnStatusOrDownLoadStatus turns a stored comma-free keyword string into a level from 1 to 3.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.manage.MessageManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseObserverFragmentActivity extends BamenActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate, so initView() has already run before any event can reach
        // the hooks.
        EventBus.getDefault().register(this);
        MessageManage.getInstance().init(this);
    }


    @Override
    public void onDestroy() {
        // Unregisters before the rest of teardown so no event reaches the hooks after that point;
        // MessageManage is released last.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 刷新下载进度
     *
     */
    @Subscribe
    public void onEvent(NotifyProgressEvent messageEvent) {
        // Passes only the event's payload on; subclasses override updateProgress to react.
        updateProgress(messageEvent.object);
    }

    /**
     * The default returns 0 and the result is ignored by onEvent.
     */
    public int updateProgress(Object object) {
        return 0;
    }


    /**
     * 异常消息的处理
     *
     */
    @Subscribe
    public void onEvent(NotifyExceptionEvent messageEvent) {
        handleExcption(messageEvent.object);
    }

    public void handleExcption(Object object) {
    }

    /**
     * 应用卸载事件的处理
     */
    @Subscribe
    public void onEvent(final NotifyAppDeleteEvent messageEvent) {
        handleAppDelete(messageEvent.object);
    }

    public void handleAppDelete(Object object) {

    }

    /**
     * Starts at 1 and only rises when the stored string contains "login". For example,
     * "login,install" gives 2, "login,install,phone" gives 3 because the phone check runs last,
     * and "install" alone or an empty value gives 1.
     */
    public int btnStatusOrDownLoadStatus() {
        int commentLimit = 1;
        String commentAuthorityList = DataPreferencesUtil.getString("comment_authority_list");
        if(!TextUtils.isEmpty(commentAuthorityList)){
            if(commentAuthorityList.contains("login")){
                commentLimit = 1;
                if(commentAuthorityList.contains("install")){
                    commentLimit = 2;
                }
                if (commentAuthorityList.contains("phone")){
                    commentLimit = 3;
                }
            }
        }
        return commentLimit;
    }

}
