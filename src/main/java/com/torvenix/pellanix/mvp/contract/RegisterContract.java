package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.events.DataObjectEvent;

/**
 * Contract of Register: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RegisterContract {

    interface Model {

    }

    interface View {

        /**
         * The outcome of a request as an event: type 1 code sent, 2 code checked; status 1 success, 0 refused
         * (with the server's message), -1 empty answer, 2 request failed.
         */
        void onEventResult(DataObjectEvent objectEvent);

    }

    interface Presenter {

        void getIdentifyingCode(String tel);

        void checkIdentifyingCode(String tel, String identifyingCode);

    }
}
