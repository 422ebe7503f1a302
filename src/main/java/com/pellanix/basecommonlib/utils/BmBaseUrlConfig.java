/*
 * Builds two service URLs by passing provider property values to BmConstants.getCurrentNetworkUrl;
 * the collect URL passes DATA_REPORT_DOMAIN as both arguments.
 */
package com.pellanix.basecommonlib.utils;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.resource.Provider;

public class BmBaseUrlConfig {



    public static String getCollectUrl() {
        return BmConstants.getCurrentNetworkUrl(Provider.getProperty("DATA_REPORT_DOMAIN"), Provider.getProperty("DATA_REPORT_DOMAIN"));
    }


    public static String getVideoUrl() {
        return BmConstants.getCurrentNetworkUrl(Provider.getProperty("BAMEN_FORUM_DOMAIN"), Provider.getProperty("API_DOMAIN"));
    }

}
