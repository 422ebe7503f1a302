/*
 * Declares a contract whose Model and View are empty; callbacks live in the separate RedCardView.
 * That View gets a RedCardBean, a ModelPageInfo page of UseRecordsBean, or an int error code with
 * a message. The Presenter's getRedCard takes an Object-valued map, while getUseRecords takes a
 * String-valued one.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.cashflow.RedCardBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import java.util.Map;

/**
 * Contract of RedCard: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RedCardContract {

    interface Model {

    }

    interface View {

    }

    interface RedCardView {

        void onRecordsLoaded(ModelPageInfo<UseRecordsBean> response);

        void onLoadError(int errorcode, String error);

        void onCardReceived(RedCardBean data);

    }

    interface Presenter {

        void getRedCard(Map<String,Object> params);

        void getUseRecords(Map<String,String> dataMap);

    }
}
