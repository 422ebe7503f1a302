package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import retrofit2.Call;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import java.util.Map;

/**
 * Contract of BmCanUsed: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmCanUsedContract {

    interface Model {

        Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> map);

    }

    interface View {

        void cardVoucher(CardWrapBean object);

    }

    interface Presenter {

        void cardVoucher(Map<String, String> map,final String type);

    }
}
