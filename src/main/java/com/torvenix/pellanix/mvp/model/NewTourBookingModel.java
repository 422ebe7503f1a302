/*
 * Loads the new-tour booking list of apps from the shared BmTaskCenterModule instance, with no
 * state or threading of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NewTourBookingContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of NewTourBooking: each request goes unchanged to BmTaskCenterModule.
 */
public class NewTourBookingModel implements NewTourBookingContract.Model {

    /**
     * Returns an Observable of AppInfoEntity lists; paging or filter keys come from the caller's
     * map.
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getNewTourBookingList(params);
    }
}
