// Stand-in for the data-collection SDK (com.datacollect.manager.CollectManager): reports the device's data to the
// SDK's collection server. Plain: there is no collection server here, so nothing is sent.
package com.datacollect.manager;

import android.content.Context;

public class CollectManager {

    private static final CollectManager INSTANCE = new CollectManager();

    private CollectManager() {
    }

    public static CollectManager getInstance() {
        return INSTANCE;
    }

    public void report(Context context) {
    }
}
