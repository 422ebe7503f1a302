// Stand-in for the data-collection SDK (com.datacollect.utils.DataConstants): the signed-in user's token, set by
// the app at sign-in for the SDK's reports.
package com.datacollect.utils;

public class DataConstants {

    public static String ACCESSTOKEN = "";

    private DataConstants() {
    }
}
