/*
 * Data access for the collection home tab. The tab page and its topic stream both come from
 * HomeLayoutApiModule.getHomeTabPageData and are told apart only by the page key. Download reports
 * come from BamenApiModule, and extra app lists come from BmTaskCenterModule's common list.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeCollectionContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmHomeCollectionModel implements BmHomeCollectionContract.Model {


    @Override
    public Flowable<DataNewObject> getHomeCollectionData(Map<String, Object> map) {
        // The key "special-collection" selects this tab's layout page.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("special-collection", map);
    }

    @Override
    public Flowable<DataNewObject> getInfiniteTopicsList(Map<String, Object> map) {

        // Although it returns the same DataNewObject type, this method uses the key
        // "special-topic", so topics and the collection layout are separate pages of one endpoint.
        // Swapping the two keys would swap the content each method returns.
        return  HomeLayoutApiModule.getInstance().getHomeTabPageData("special-topic", map);

    }

    /**
     * 收藏->下载报告
     */
    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        return BamenApiModule.getInstance().getDownloadReport(map);
    }

    /**
     * 收藏->推荐游戏
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map) {
        // Shares getCommonList with the other home tabs; only the map decides what is recommended.
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }
}
