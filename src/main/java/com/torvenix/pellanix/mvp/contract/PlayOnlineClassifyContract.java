/*
 * Declares a paged app list contract: the Presenter passes a parameter map, and the Model returns
 * an Observable of an AppInfoEntity list wrapped in DataObject. The View receives pages, plus
 * load-more end or failure and loading, empty and error states. It also supplies an AutoDispose
 * converter for lifecycle-bound subscriptions.
 */
package com.torvenix.pellanix.mvp.contract;

import com.uber.autodispose.AutoDisposeConverter;
import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of PlayOnlineClassify: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface PlayOnlineClassifyContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map);

    }

    interface View {

        void getInfiniteAppList(boolean isLoadEnd, List<AppInfoEntity> appList);

        void loadMoreAppListEnd();

        void loadMoreAppListFail();

        void showErrorView(String result);

        void showNoDataView();

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void showLoadingView();

    }

    interface Presenter {

        void getInfiniteAppList(Map<String, Object> pmap);

    }
}
