/*
 * Declares a contract with two requests, one for OpenServiceTimeEntity tabs and one for an
 * AppInfoEntity list. Both are Observables of DataObject lists built from parameter maps. The tab
 * list reaches the View whole in a single callback. The app list is paged with a refresh flag and
 * load-more end or failure callbacks, alongside loading, empty and error states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Contract of OpenServiceList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface OpenServiceListContract {

    interface Model {

        Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(Map<String, Object> map);

    }

    interface View {

        void getOpenServiceDate(List<OpenServiceTimeEntity> timeList);

        void getOpenServiceList(boolean isRefresh, List<AppInfoEntity> appList);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String message);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getOpenServiceDateTab(Map<String, Object> params);

        void getOpenServiceList(Map<String, Object> params);

    }
}
