// Stand-in for the data-collection SDK (com.datacollect.bean.UBDataInfo): the base data of the user's device and app.
package com.datacollect.bean;

public class UBDataInfo {

    private String brand;
    private String model;
    private String systemVersion;
    private String packageName;
    private String versionName;

    public UBDataInfo(String brand, String model, String systemVersion, String packageName, String versionName) {
        this.brand = brand;
        this.model = model;
        this.systemVersion = systemVersion;
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
