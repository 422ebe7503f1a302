/*
 * Search and app-list data access in which each method passes its parameter map straight to
 * BmTaskCenterModule.getInstance() and returns the module's Observable. No state is kept, so the
 * four calls can be made in any order.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.homepage.HomeSearchLabel;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppCommonContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AppCommonModel implements AppCommonContract.Model {

    /**
     * Returns a list of HomeSearchLabel rather than AppInfoEntity, unlike the other three methods
     * here.
     */
    @Override
    public Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().fuzzySearch(map);
    }

    /**
     * 获取搜索列表接口
     *
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getAppSearchList(map);
    }


    /**
     * 公共查询列表
     *
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppCommonList(Map<String, Object> map) {
        // The contract name differs from the module method it reaches: getAppCommonList calls
        // getCommonList, the same endpoint that several other models in this package use for extra
        // app lists.
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }

    /**
     * 开服列表
     *
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getAppKaiFuList(map);
    }
}
