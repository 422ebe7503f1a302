/*
 * Passes the channel string and the parameter map straight to HomeLayoutApiModule's allTopic and
 * returns its Flowable as is. Nothing here validates either argument.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.AllTopicsContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of AllTopics: each request goes unchanged to HomeLayoutApiModule.
 */
public class AllTopicsModel implements AllTopicsContract.Model {

    @Override
    public Flowable<DataObject<TopicEntity>> allTopic(String channel, Map<String, Object> params) {
        // The module instance is fetched anew on each call.
        return HomeLayoutApiModule.getInstance().allTopic(channel, params);
    }
}
