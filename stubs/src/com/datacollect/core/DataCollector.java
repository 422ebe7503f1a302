// Stand-in for the data-collection SDK (com.datacollect.core.DataCollector): user-behaviour events for the SDK's
// collection server. Plain: there is no collection server here, so nothing is sent.
package com.datacollect.core;

import android.content.Context;

public class DataCollector {

    private static final DataCollector INSTANCE = new DataCollector();

    private DataCollector() {
    }

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void reportEvent(Context context, String type, String action, String appId, String appName) {
    }

    public void onEvent(Context context, String type, String action, String appId, String appName) {
    }
}
