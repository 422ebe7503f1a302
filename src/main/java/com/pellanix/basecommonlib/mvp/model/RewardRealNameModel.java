/*
 * Implements the reward real-name model by handing each call straight to the shared BmCommonModule
 * instance, with no caching and no changes to the arguments.
 */
package com.pellanix.basecommonlib.mvp.model;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.http.BmCommonModule;
import com.pellanix.basecommonlib.mvp.contract.RewardRealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RewardRealNameModel implements RewardRealNameContract.Model {

    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String versionName, Map<String, Object> map) {
        // Returns the service Flowable without subscribing to it. The presenter chooses the
        // threads and subscribes, and the subscription is what triggers the request.
        return BmCommonModule.getInstance().configuration(versionName, map);
    }

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map) {
        return BmCommonModule.getInstance().moduleUserAuthentication(map);
    }

    @Override
    public Flowable<DataObject> weChatAuthentication(Map<String, Object> map) {
        return BmCommonModule.getInstance().weChatAuthentication(map);
    }


}
