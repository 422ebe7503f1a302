/*
 * Declares a contract with two requests. getCustomerService reads one config by a key string as an
 * Observable of CommonSingleConfig. getRebateRecordData pages records as a Flowable of
 * RebateApplyRecordBean. The records reach the View as ContentBean lists with a refresh flag, plus
 * load-more, loading, empty and error callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Contract of RebateApplyRecord: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RebateApplyRecordContract {

    interface Model {

        Observable<DataObject<CommonSingleConfig>> getCustomerService(String configKey);

        Flowable<RebateApplyRecordBean> getRebateRecordData(Map<String, Object> map);

    }

    interface View {

        void showLoadingView();

        /**
         * Receives the whole DataObject wrapper rather than just the config, unlike showData,
         * which gets the unwrapped ContentBean list.
         */
        void getCustomerService(DataObject<CommonSingleConfig> customerService);

        void loadMoreEnd();

        void loadMoreFail();

        void showData(boolean isRefresh, List<RebateApplyRecordBean.ContentBean> mData);

        void showErrorView();

        void showNoDataView();

    }

    interface Presenter {

        void getCustomerService(String commonService);

        void getRebateRecordData(Map<String, Object> paramsMap);

    }
}
