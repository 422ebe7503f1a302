package com.fennonor.messenger.event;

/**
 * EventBus request to add an APK to the 64-bit sandbox, forwarded by MessagerSService.
 */
public class Mod64AddAppEvent {

    private String packageName;
    private String apkPath;
    private String appName;

    public Mod64AddAppEvent(String packageName, String apkPath, String appName) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getAppName() {
        return appName;
    }
}
