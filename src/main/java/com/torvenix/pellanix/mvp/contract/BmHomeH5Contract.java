/*
 * Loads a template feed for this home tab as a Flowable of DataNewObject, followed by an endless
 * app list that the Model returns as an RxJava Observable. The View pages each stream with its own
 * end and fail callbacks. It also supplies an AutoDispose converter for lifecycle binding.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;
import java.util.Map;

/**
 * Contract of BmHomeH5: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmHomeH5Contract {

    interface Model {

        Flowable<DataNewObject> getHomeH5Data(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map);

    }

    interface View {

        <T> AutoDisposeConverter<T> bindAutoDispose();

        /**
         * The Model hands back a DataNewObject, while this callback takes a list of
         * BmHomeNewTemplates, so the Presenter must turn one into the other.
         */
        void getHomeH5Data(boolean isLoadMoreRefresh, int current, List<BmHomeNewTemplates> homeH5Datas);

        void getInfiniteAppList(List<AppInfoEntity> appInfoEntities);

        void loadMoreAppListEnd();

        void loadMoreAppListFail();

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void showErrorView(String errorMsg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getHomeH5Data(Map<String, Object> maps);

        void getInfiniteAppList(Map<String, Object> maps);

    }
}
