/*
 * Covers paged card and voucher listing plus card merging. The list requests come back as
 * retrofit2 Call objects carrying a ModelPageInfo page, while merging is a Flowable. The View gets
 * each page or the merge envelope.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of AllBmBeanCard: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AllBmBeanCardContract {

    interface Model {

        /**
         * A retrofit2 Call can be executed only once; running it a second time, by execute or
         * enqueue, needs clone().
         */
        Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(Map<String, String> info);

        Flowable<DataObject> mergeCard(Map<String, Object> info);

        Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(Map<String, String> info);

    }

    interface View {

        void cardList(ModelPageInfo<BmCardBean> info);

        void cherList(ModelPageInfo<CashCouponBean> info);

        /**
         * Receives the raw DataObject envelope, which is the only result type the merge request
         * declares.
         */
        void mergeCard(DataObject object);

    }

    interface Presenter {

        void bmbCardList(Map<String, String> testMap);

        void mergeCard(Map<String, Object> testMap);

        void voucherList(Map<String, String> testMap);

    }
}
