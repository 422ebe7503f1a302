/*
 * Mixes two request styles. myMine and userecords return Retrofit Call objects built from
 * String-to-String maps, while rechargeSucceed returns a Flowable built from a String-to-Object
 * map. The View receives each payload without its DataObject wrapper.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of TransactionDetails: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface TransactionDetailsContract {

    interface Model {

        /**
         * A Retrofit Call does nothing until it is executed or enqueued, and a single Call
         * instance can be run only once.
         */
        Call<DataObject<SwitchMineBean>> myMine(Map<String, String> params);

        Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String, Object> params);

        /**
         * Here the payload is a ModelPageInfo page wrapper around UseRecordsBean, not a bare list.
         */
        Call<DataObject<ModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> params);

    }

    interface View {

        void myMine(SwitchMineBean bean);

        void rechargeSucceed(BmRechargeBean bean);

        void userecords(ModelPageInfo<UseRecordsBean> bean);

    }

    interface Presenter {

        void myMine(Map<String, String> params);

        void rechargeSucceed(Map<String, Object> params);

        void userecords(Map<String, String> params);

    }
}
