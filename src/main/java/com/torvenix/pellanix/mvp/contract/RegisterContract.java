package com.torvenix.pellanix.mvp.contract;



/**
 * Contract of Register: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RegisterContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

        void getIdentifyingCode(String tel);

        void checkIdentifyingCode(String tel, String identifyingCode);

    }
}
