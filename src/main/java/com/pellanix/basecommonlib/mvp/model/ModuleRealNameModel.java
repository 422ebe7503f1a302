/*
 * Implements the module real-name Model by handing the parameter map straight to the shared
 * BmCommonModule instance and returning its Flowable unchanged.
 */
package com.pellanix.basecommonlib.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.http.BmCommonModule;
import com.pellanix.basecommonlib.mvp.contract.ModuleRealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ModuleRealNameModel implements ModuleRealNameContract.Model {

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map) {
        // No caching, retries or schedulers are added here. Threading and error handling are left
        // to whoever subscribes.
        return BmCommonModule.getInstance().moduleUserAuthentication(map);
    }
}
