package com.torvenix.downframework.data.entity;

/**
 * Posted when an app downloaded here was uninstalled, so that the uninstall can be reported.
 */
public class ApkUninstallReportEvent {
    private final String appId;
    private final String pkg;

    public ApkUninstallReportEvent(String appId, String pkg) {
        this.appId = appId;
        this.pkg = pkg;
    }

    public String getAppId() {
        return appId;
    }

    public String getPkg() {
        return pkg;
    }
}
