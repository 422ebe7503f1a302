package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Marks messages of the message center as read on the task center.
 */
public class UserMessageReadIdModel implements UserMessageReadIdContract.Model {

    @Override
    public Observable<Message> setMsgReadIdState(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().setMsgReadIdState(map);
    }
}
