/*
 * Delegates vipBagList to BmTaskCenterModule and returns the resulting Observable unchanged, so
 * subscription and threading stay with the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppVipGiftEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppVipGiftContract;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Model of AppVipGift: the requests go to BmTaskCenterModule.
 */
public class AppVipGiftModel implements AppVipGiftContract.Model {

    @Override
    public Observable<DataObject<AppVipGiftEntity>> vipBagList(Map<String, Object> params) {
        // getInstance is called each time rather than cached in a field.
        return BmTaskCenterModule.getInstance().vipBagList(params);
    }
}
