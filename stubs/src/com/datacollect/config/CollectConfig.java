// Stand-in for the data-collection SDK (com.datacollect.config.CollectConfig): the token its reports are sent with.
package com.datacollect.config;

public class CollectConfig {

    public static String token = "";

    private CollectConfig() {
    }
}
