/*
 * Declares roles for a paged app column list and a gift-bag claim, both returned by the Model as
 * Observables of DataObject. Besides its two result callbacks, the View carries list-screen
 * states: loading, empty, error, and the end or failure of a further page.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of GameExchangeCode: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface GameExchangeCodeContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAppColumnList(Map<String, Object> map);

        Observable<DataObject<GiftInfoEntity>> receiveGiftBag(Map<String, Object> params);

    }

    interface View {

        /**
         * A single callback for both reload and further page, separated by isRefresh.
         */
        void getAppColumnList(boolean isRefresh, List<AppInfoEntity> list);

        void loadMoreEnd();

        void loadMoreFail();

        void receiveGiftBag(GiftInfoEntity entity);

        void showErrorView(String errorMsg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getAppColumnList(Map<String, Object> params);

        void receiveGiftBag(Map<String, Object> param);

    }
}
