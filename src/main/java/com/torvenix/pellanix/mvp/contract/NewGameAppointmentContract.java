/*
 * Getting and cancelling a new-game appointment each pass a parameter map from Presenter to Model,
 * return an Observable of Message, and reach the View as a Message callback of the same name.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.Message;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Contract of NewGameAppointment: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface NewGameAppointmentContract {

    interface Model {

        Observable<Message> cancelNewGameAppointment(Map<String, Object> map);

        Observable<Message> getNewGameAppointment(Map<String, Object> map);

    }

    interface View {

        void cancelNewGameAppointment(Message bean);

        void getNewGameAppointment(Message bean);

    }

    interface Presenter {

        void cancelNewGameAppointment(Map<String, Object> param);

        void getNewGameAppointment(Map<String, Object> param);

    }
}
