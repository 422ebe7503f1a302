/*
 * Fetches the tab indicators for the play-online list from the shared HomeLayoutApiModule
 * instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import io.reactivex.Observable;

/**
 * Data source of PlayOnlineList: each request goes unchanged to HomeLayoutApiModule.
 */
public class PlayOnlineListModel implements PlayOnlineListContract.Model {

    /**
     * Takes a channel string instead of a parameter map and returns the indicator entity for that
     * channel.
     */
    @Override
    public Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String channel) {
        return HomeLayoutApiModule.getInstance().getTabIndicatorList(channel);
    }
}
