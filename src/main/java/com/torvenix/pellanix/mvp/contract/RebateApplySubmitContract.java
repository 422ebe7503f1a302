/*
 * Declares the rebate submission contract with two parallel paths. The apply path uses
 * getRebateApplyGameInfo and requestApplySubmit, and the reapply path uses getRebateRecordGameInfo
 * and requestReApplySubmit. Each game-info request returns a Flowable of its own bean, and the
 * View receives that bean's ContentBean. Each submit returns a Flowable of Message and reports
 * through its own result callback. The View also has calls to show and dismiss a loading dialog.
 */
package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import java.util.Map;

/**
 * Contract of RebateApplySubmit: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RebateApplySubmitContract {

    interface Model {

        Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(Map<String, Object> params);

        Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(Map<String, Object> params);

        Flowable<Message> requestApplySubmit(Map<String, Object> params);

        Flowable<Message> requestReApplySubmit(Map<String, Object> params);

    }

    interface View {

        void dismissLoadingDialog();

        void getApplySubmitResult(Message msg);

        void getReApplySubmitResult(Message msg);

        void getRebateApplyGameInfo(RebateApplyGameInfosBean.ContentBean data);

        void getRebateRecordGameInfo(RebateRecordGameInfosBean.ContentBean data);

        void showLoadingDialog();

    }

    interface Presenter {

        void getRebateApplyGameInfo(Map<String, Object> paramsApplyMap);

        void getRebateRecordGameInfo(Map<String, Object> paramsRecordMap);

        void requestApplySubmit(Map<String, Object> paramsApplyMap);

        void requestReApplySubmit(Map<String, Object> paramsRecordMap);

    }
}
