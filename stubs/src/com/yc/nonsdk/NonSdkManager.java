// Stand-in for the non-SDK API opener (com.yc.nonsdk.NonSdkManager), which makes Android's hidden APIs visible to
// the app. Plain: where the app runs here no hidden API is blocked, so there is nothing to open.
package com.yc.nonsdk;

public class NonSdkManager {

    private static final NonSdkManager INSTANCE = new NonSdkManager();

    private NonSdkManager() {
    }

    public static NonSdkManager getInstance() {
        return INSTANCE;
    }

    public void visibleAllApi() {
    }
}
