package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Marks messages of the message center as read on the task center.
 */
public class UserMessageReadTypeModel implements UserMessageReadTypeContract.Model {

    @Override
    public Observable<Message> setMsgReadTypeState(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().setMsgReadTypeState(map);
    }
}
