/*
 * Feeds a user's own card page. Card details and channel switches come from the Model as retrofit2
 * Calls over string maps. getNewBamenPeas and myMine take no arguments and return Flowables. The
 * View receives each unwrapped payload.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmAppMybmb: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmAppMybmbContract {

    interface Model {

        Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> map);

        Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> map);

        /**
         * Takes no parameters, so nothing that identifies the request is passed through this
         * contract.
         */
        Flowable<DataObject<BamenPeas>> getNewBamenPeas();

        Flowable<DataObject<PageSwitchBean>> myMine();

    }

    interface View {

        void bamenPeas(BamenPeas bamenPeas);

        void cardDetails(BmCardBean bmCardBean);

        void channelSwitch(List<ChannelBean> channelBeans);

        void myMine(PageSwitchBean pageSwitchBean);

    }

    interface Presenter {

        void bmbCarddateils(Map<String, String> map);

        void channelSwitch(Map<String, String> map);

        void getNewBamenPeas();

        void myMine();

    }
}
