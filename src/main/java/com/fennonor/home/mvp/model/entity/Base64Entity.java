/*
 * Bundles a list of AppInfo records and a list of PackageAppData install entries into one
 * Serializable object. Serializing it works only if the concrete lists and all their elements are
 * serializable too.
 */
package com.fennonor.home.mvp.model.entity;

import com.bamen.bean.PackageAppData;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

public class Base64Entity implements Serializable {
    private List<AppInfo> appInfo;
    private List<PackageAppData> base64InstallApp;

    public List<AppInfo> getAppInfo() {
        return appInfo;
    }

    public List<PackageAppData> getBase64InstallApp() {
        return base64InstallApp;
    }

    public void setAppInfo(List<AppInfo> appInfo) {
        this.appInfo = appInfo;
    }

    public void setBase64InstallApp(List<PackageAppData> base64InstallApp) {
        this.base64InstallApp = base64InstallApp;
    }
}
