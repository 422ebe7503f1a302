/*
 * Supplies the two GameExchangeCode requests from the shared BmTaskCenterModule instance: a column
 * list of apps and a gift-bag claim. Neither request holds state or picks threads.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.GameExchangeCodeContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of GameExchangeCode: each request goes unchanged to BmTaskCenterModule.
 */
public class GameExchangeCodeModel implements GameExchangeCodeContract.Model {

    /**
     * The module's generic getCommonList call backs this method, so which column comes back
     * depends only on what the caller puts in the map.
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppColumnList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }

    /**
     * Returns an Observable whose content is the claimed GiftInfoEntity; the caller subscribes.
     */
    @Override
    public Observable<DataObject<GiftInfoEntity>> receiveGiftBag(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receiveGiftBag(params);
    }
}
