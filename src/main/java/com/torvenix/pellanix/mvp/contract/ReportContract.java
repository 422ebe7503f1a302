package com.torvenix.pellanix.mvp.contract;



/**
 * Contract of Report: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ReportContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }
}
