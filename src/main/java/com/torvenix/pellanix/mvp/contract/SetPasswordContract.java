package com.torvenix.pellanix.mvp.contract;



/**
 * Contract of SetPassword: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface SetPasswordContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }
}
