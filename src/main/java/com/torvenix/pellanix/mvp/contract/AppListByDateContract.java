/*
 * Pages through apps listed by date. The Model returns an RxJava Observable over a parameter map.
 * The View receives each page with an isRefresh flag, or switches to a loading, empty, error or
 * end-of-paging state.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of AppListByDate: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppListByDateContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(Map<String, Object> params);

    }

    interface View {

        void getAppListByDate(boolean isRefresh,List<AppInfoEntity> appListByDates);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String msg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getAppListByDate(Map<String, Object> map);

    }
}
