/*
 * Fixes the earnings screen's MVP roles. The View hands parameter maps to the Presenter, whose
 * four methods match the Model's four, and the Model's Observables match IEarningsService's
 * endpoints one to one. The Presenter returns void and reports back through View callbacks, and
 * bindAutoDispose supplies a converter so subscriptions end with the view's lifecycle.
 */
package com.torvenix.forum.user.earnings.mvp.contract;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import java.util.Map;

public interface EarningsContract {

    /**
     * Each method returns the raw answer type, and any status check happens after subscription.
     */
    interface Model {
        Observable<EarningsData> getEarningsAmount(Map<String, String> mapParams);
        Observable<RewardData> getExpensesList(Map<String, String> mapParams);
        Observable<RewardData> getIncomeList(Map<String, String> mapParams);
        Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> mapParams);
    }

    /**
     * Results come back through View methods, not return values.
     */
    interface Presenter {
        void getEarningsAmount(Map<String, String> mapParams);
        void getExpensesList(Map<String, String> mapParams);
        void getIncomeList(Map<String, String> mapParams);
        void getVideoEarningsList(Map<String, String> mapParams);
    }

    /**
     * The isRefresh flags tell the view whether to replace its list or append a page. loadMoreEnd
     * and loadMoreFail close a page load with no more rows or with a failure.
     */
    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(EarningsContract.Presenter presenter);
        void showData(EarningsData data);
        void showErrorView();
        void showExpensesListData(boolean isRefresh, RewardData rewardData);
        void showIncomeListData(boolean isRefresh, RewardData rewardData);
        void showLoadingView();
        void showNoDataView();
        void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity videoEarningsEntity);
    }
}
