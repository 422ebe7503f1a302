/*
 * Declares bill and cash-flow list roles. Both Model requests are retrofit Calls over Map<String,
 * String>, each replying with a page of records held in ModelPageInfo inside DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import retrofit2.Call;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import java.util.Map;

/**
 * Contract of MyBill: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MyBillContract {

    interface Model {

        Call<DataObject<ModelPageInfo<BillBean>>> billList(Map<String, String> function);

        Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> function);

    }

    interface View {

        void flowingList(ModelPageInfo<FlowingInfo> modelPageInfo);

        /**
         * Paired by type with the Model's billList, though named getbillList here.
         */
        void getbillList(ModelPageInfo<BillBean> pageInfo);

    }

    interface Presenter {

        void billList(Map<String, String> map);

        void flowingList(Map<String, String> map);

    }
}
