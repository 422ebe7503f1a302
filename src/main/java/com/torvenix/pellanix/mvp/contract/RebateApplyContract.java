/*
 * One parameter map yields a Flowable of RebateApplyBean, and the View gets its ContentBean list
 * without paging, plus loading, empty and an error state that carries no message.
 */
package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import java.util.List;
import java.util.Map;

/**
 * Contract of RebateApply: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RebateApplyContract {

    interface Model {

        Flowable<RebateApplyBean> getRebateApplyData(Map<String, Object> params);

    }

    interface View {

        void showLoadingView();

        void showData(List<RebateApplyBean.ContentBean> mData);

        void showErrorView();

        void showNoDataView();

    }

    interface Presenter {

        void getRebateApplyData(Map<String, Object> paramsMap);

    }
}
