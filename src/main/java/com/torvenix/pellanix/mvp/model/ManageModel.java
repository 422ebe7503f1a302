/*
 * Fetches the Manage page's switch settings, a PageSwitchBean, from the shared BamenApiModule
 * instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.mvp.contract.ManageContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of Manage: each request goes unchanged to BamenApiModule.
 */
public class ManageModel implements ManageContract.Model {

    /**
     * Threading and subscription are up to the caller.
     */
    @Override
    public Flowable<DataObject<PageSwitchBean>> manage(Map<String, Object> map) {
        return BamenApiModule.getInstance().manage(map);
    }
}
