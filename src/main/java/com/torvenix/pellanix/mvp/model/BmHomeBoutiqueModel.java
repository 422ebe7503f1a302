/*
 * Data access for the boutique home tab. The tab layout comes from HomeLayoutApiModule using the
 * fixed key "boutique", adverts and extra app lists come from BmTaskCenterModule, and download
 * reports come from BamenApiModule. All modules are reached through getInstance(), with the
 * caller's map forwarded unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeBoutiqueContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmHomeBoutiqueModel implements BmHomeBoutiqueContract.Model {


    @Override
    public Flowable<DataNewObject> getHomeBoutiqueData(Map<String, Object> map) {
        // The literal "boutique" selects which tab page the shared getHomeTabPageData call loads.
        // Sibling models pass "special-collection", "special-topic" and "homepage" to the same
        // method, so changing this key changes which layout this tab receives.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("boutique", map);
    }

    @Override
    public Flowable<AdvListEntity> getInfiniteAdvList(Map<String, Object> map) {
        // getInfiniteAdvList reaches the module's getHomeAdvList and returns an AdvListEntity
        // without a DataObject wrapper.
        return BmTaskCenterModule.getInstance().getHomeAdvList(map);
    }


    /**
     * 精品-》下载报告
     */
    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        return BamenApiModule.getInstance().getDownloadReport(map);
    }

    /**
     * Uses the same common list endpoint as other models, so only the map decides which apps come
     * back.
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }
}
