/*
 * Data access for the recommended home page, gathering layout, task, sign-in, floating ball,
 * activity and download data. The layout uses HomeLayoutApiModule with the key "homepage",
 * getDownloadReport uses BamenApiModule, and every other method uses BmTaskCenterModule, each
 * through getInstance() with its arguments forwarded unchanged. Several methods overlap: two reach
 * the same common list endpoint, and two fetch SuspensionBallInfo from different endpoints, so
 * before changing one, check which one the presenter actually calls.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeRecommendContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmHomeRecommendModel implements BmHomeRecommendContract.Model {

    /**
     * 首页-》推荐页数据
     */
    @Override
    public Flowable<DataNewObject> getHomeRecommendData(Map<String, Object> map) {
        // "homepage" is the page key for this tab in the shared getHomeTabPageData call.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("homepage", map);
    }

    @Override
    public Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getReceiveInfo(map);
    }

    @Override
    public Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> map) {
        // getBallInfo and floatBall both yield SuspensionBallInfo but call different module
        // methods, so their results come from separate endpoints.
        return BmTaskCenterModule.getInstance().getBallInfo(map);
    }

    /**
     * 首页-》下载报告
     */
    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        // This is one of two download-report paths with the same return type; this one goes
        // through BamenApiModule.getDownloadReport.
        return BamenApiModule.getInstance().getDownloadReport(map);
    }

    /**
     * 首页-》下载报告
     */
    @Override
    public Call<DownloadReportEntity> getNewDownloadReport(Map<String, Object> map) {
        // Reaches BmTaskCenterModule.appDownloadInfo instead but returns the same
        // DownloadReportEntity type, so callers can switch between the two paths without changing
        // how they handle the result.
        return BmTaskCenterModule.getInstance().appDownloadInfo(map);
    }

    /**
     * 首页-》推荐游戏
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map) {
        // getInfiniteAppList and getAnotherAppDataList both call getCommonList with the map as
        // given. Any difference between them comes only from the parameters the caller puts in.
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }

    @Override
    public Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().userSignInfo(map);
    }

    /**
     * 首页-》推荐游戏
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }

    @Override
    public Flowable<DataObject<SuspensionBallInfo>> floatBall(Map<String, Object> request) {
        return BmTaskCenterModule.getInstance().floatBall(request);
    }

    /**
     * received returns a BmHomeActivityInfo with no DataObject wrapper.
     */
    @Override
    public Flowable<BmHomeActivityInfo> received(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().received(map);
    }


}
