package com.torvenix.pellanix.mvp.contract;

import java.util.Map;
import java.util.Map;



/**
 * Contract of RedCard: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RedCardContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

        void getRedCard(Map<String,Object> params);

        void getUseRecords(Map<String,String> dataMap);

    }
}
