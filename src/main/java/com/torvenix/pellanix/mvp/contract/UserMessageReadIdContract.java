package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.Message;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of UserMessageReadId: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UserMessageReadIdContract {

    interface Model {
        Observable<Message> setMsgReadIdState(Map<String, Object> map);
    }

    interface View {
        void getMsgReadIdState(Message message);
    }

    interface Presenter {
        void setMsgReadIdState(Map<String, Object> map);
    }
}
