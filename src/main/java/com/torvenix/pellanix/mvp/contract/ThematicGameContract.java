/*
 * Contract for a paged game list. Unlike the comment and details contracts, the Model returns an
 * Observable rather than a Flowable. The View adds showLoadingView alongside the load-more, error,
 * network-error and empty callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Observable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;
import java.util.Map;

/**
 * Contract of ThematicGame: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ThematicGameContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> specialGame(Map<String, Object> params);
    }

    interface View {
        void showLoadingView();

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void loadMoreEnd();

        void loadMoreFail();

        void setPresenter(ThematicGameContract.Presenter presenter);

        void showErrorView(String message);

        void showNetWorkError();

        void showNoDataView();

        /**
         * Receives the list without its DataObject wrapper, together with the isRefresh flag that
         * the Presenter chooses.
         */
        void specialGame(boolean isRefresh, List<AppInfoEntity> appInfoEntities);

    }

    interface Presenter {

        void specialGame(Map<String, Object> map);

    }
}
