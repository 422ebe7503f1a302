/*
 * Declares the search contract with three requests from parameter maps. The fuzzy search list
 * comes as a Retrofit Call of DataSet, and the search results as a Call of BmHomeTabListData. Hot
 * words come as a Flowable of a DataObject list. The View receives each result through a callback
 * of the same name: the fuzzy list and hot words as lists, and the results whole.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of Search: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface SearchContract {

    interface Model {

        /**
         * A Retrofit Call sends nothing until executed or enqueued, unlike the hotWords Flowable.
         */
        Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> map);

        Call<BmHomeTabListData> getSearchAppList(Map<String, Object> map);

        Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> map);

    }

    interface View {

        void getFuzzySearchList(List<FuzzySearchInfo> fuzzySearchInfos);

        void getSearchAppList(BmHomeTabListData bmHomeTabListData);

        void hotWords(List<HotWordsInfo> hotWordsInfos);

    }

    interface Presenter {

        void getFuzzySearchList(Map<String, Object> params);

        void getSearchAppList(Map<String, Object> params);

        void hotWords(Map<String, Object> params);

    }
}
