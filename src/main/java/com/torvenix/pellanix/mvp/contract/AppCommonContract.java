/*
 * Groups fuzzy search suggestions with three app-list queries: plain, KaiFu and keyword search.
 * The Model returns each of them as an RxJava Observable over a parameter map. The Presenter takes
 * typed arguments rather than maps, so the map for each request is built on its side. Its View
 * declares only a suggestion callback and a hide-loading callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.homepage.HomeSearchLabel;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Contract of AppCommon: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppCommonContract {

    interface Model {

        Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getAppCommonList(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(Map<String, Object> map);

    }

    interface View {

        void fuzzySearch(List<HomeSearchLabel> label);

        void hideLoadView();

    }

    interface Presenter {

        void fuzzySearch(String name);

        void getAppCommonList(String filter, String dataId, boolean loadMore);

        /**
         * Overload of the three-argument form that adds min and max longs and an isUseH5 flag, on
         * top of the shared filter, dataId and loadMore arguments.
         */
        void getAppCommonList(String filter, String dataId, boolean loadMore, long min, long max, boolean isUseH5);

        void getAppKaiFuList(String data, boolean loadMore);

        void getAppSearchList(String keyword, int searchActionSource,boolean loadMore ,boolean isUserH5);

        /**
         * Declared on the Presenter, so every implementation must provide a teardown hook that the
         * screen can call.
         */
        void onDestroy();

    }
}
