/*
 * Loads a paged list of apps for a column. The Model returns an RxJava Observable of wrapped
 * entity lists. The View is told either to show items, with a clearData flag, or to enter a
 * loading, empty, error or end-of-paging state.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of AppColumnList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppColumnListContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAppColumnList(Map<String, Object> map);

    }

    interface View {

        void getAppColumnList(boolean clearData, List<AppInfoEntity> appList);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String errorMsg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getAppColumnList(Map<String, Object> testMap);

    }
}
