/*
 * Account and security data access for the MVP layer. Each of the four contract methods passes its
 * arguments unchanged to the object returned by BamenNewLoginModule.getInstance() and returns that
 * module's Flowable, so building, sending and parsing requests all happen in that module, and this
 * class keeps no state of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class AccountAndSafeModel implements AccountAndSafeContract.Model {

    @Override
    public Flowable<DataObject> userAuthentication(Map<String, Object> info) {
        return BamenNewLoginModule.getInstance().userAuthentication(info);
    }

    @Override
    public Flowable<DataObject> bindQQ(Map<String, Object> info) {
        return BamenNewLoginModule.getInstance().bindQQ(info);
    }

    @Override
    public Flowable<DataObject> bindSINA(Map<String, Object> info) {
        return BamenNewLoginModule.getInstance().bindSINA(info);
    }

    /**
     * The version string is a separate argument next to the map, so callers must supply both. The
     * payload is typed as ConfigurationInformationInfo, while the other three methods return an
     * untyped DataObject.
     */
    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String version, Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().configuration(version, map);
    }
}
