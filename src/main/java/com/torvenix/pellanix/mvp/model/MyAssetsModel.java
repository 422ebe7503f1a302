/*
 * Fetches the user's bean balance as a Retrofit Call from the shared BmTaskCenterModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyAssetsContract;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of MyAssets: each request goes unchanged to BmTaskCenterModule.
 */
public class MyAssetsModel implements MyAssetsContract.Model {

    /**
     * The returned Retrofit Call sends nothing until the caller executes or enqueues it, and each
     * Call can run only once.
     */
    @Override
    public Call<DataObject<BamenPeasBean>> getBamenPeas(long userId, Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getBamenPeas(map);
    }
}
