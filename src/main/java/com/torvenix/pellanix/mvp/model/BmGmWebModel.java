/*
 * Passes the two long ids, gmAreaId then appId, in that order to BamenApiModule's gmLoginParam. It
 * returns the Retrofit Call, which does nothing until it is executed or enqueued.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.mvp.contract.BmGmWebContract;
import retrofit2.Call;

/**
 * Data source of BmGmWeb: each request goes unchanged to BamenApiModule.
 */
public class BmGmWebModel implements BmGmWebContract.Model {

    @Override
    public Call<DataObject<GmGameBean>> gmLoginParam(long gmAreaId, long appId) {
        return BamenApiModule.getInstance().gmLoginParam(gmAreaId, appId);
    }
}
