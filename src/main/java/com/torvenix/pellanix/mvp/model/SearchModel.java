/*
 * Serves the search screen by forwarding maps unchanged to the shared BmTaskCenterModule. Result
 * lists and fuzzy matches come back as Retrofit Calls that the caller must execute or enqueue. Hot
 * words come back as a Flowable to subscribe to.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.SearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchModel implements SearchContract.Model {

    @Override
    public Call<BmHomeTabListData> getSearchAppList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getSearchAppList(map);
    }

    //热词搜索
    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().hotWords(map);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> map) {
        // The fuzzy-search result is wrapped in DataSet rather than DataObject.
        return BmTaskCenterModule.getInstance().getFuzzySearchList(map);
    }
}
