/*
 * Fetches the zero-yuan tab status from the shared BmTaskCenterModule instance, keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.home.ZeroYuanTabStatus;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ZeroYuanTabContract;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Data source of ZeroYuanTab: each request goes unchanged to BmTaskCenterModule.
 */
public class ZeroYuanTabModel implements ZeroYuanTabContract.Model {

    /**
     * Backed by the module's getZeroYuanTabStatus call; the caller subscribes to the returned
     * Observable.
     */
    @Override
    public Observable<DataObject<ZeroYuanTabStatus>> getTabStatus(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getZeroYuanTabStatus(map);
    }
}
