// Stand-in for the sandbox app module (com.bamen.bean.AppInfoLite): an APK chosen to be added to the sandbox.
package com.bamen.bean;

public class AppInfoLite {

    public String packageName;
    public String path;
    public String appName;
    public boolean fastOpen;

    public AppInfoLite(String packageName, String path, String appName, boolean fastOpen) {
        this.packageName = packageName;
        this.path = path;
        this.appName = appName;
        this.fastOpen = fastOpen;
    }
}
