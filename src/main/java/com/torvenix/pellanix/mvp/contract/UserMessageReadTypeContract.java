package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.Message;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of UserMessageReadType: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UserMessageReadTypeContract {

    interface Model {
        Observable<Message> setMsgReadTypeState(Map<String, Object> map);
    }

    interface View {
        void getMsgReadTypeState(Message message);
    }

    interface Presenter {
        void setMsgReadTypeState(Map<String, Object> map);
    }
}
