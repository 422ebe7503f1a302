// Stand-in for the data-collection SDK (com.datacollect.datahttp.DataCollectApiModule): its calls to the collection
// server. Plain: there is no collection server here, so each call fails.
package com.datacollect.datahttp;

import com.datacollect.bean.BigCollectionSuccess;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Flowable;

public class DataCollectApiModule {

    private static final DataCollectApiModule INSTANCE = new DataCollectApiModule();

    private DataCollectApiModule() {
    }

    public static DataCollectApiModule getInstance() {
        return INSTANCE;
    }

    public Flowable<BigCollectionSuccess> collectionSuccess(Map<String, String> params) {
        return Flowable.error(new IOException("No data-collection server"));
    }
}
