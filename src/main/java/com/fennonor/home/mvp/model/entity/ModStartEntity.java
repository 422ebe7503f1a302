/*
 * Collects everything the start-up step returns in one response: accelerator startup, plug-in and
 * config data, three archive forms, the app's info and a concurrency request entity. The start-up
 * Model's modStartInfo wraps it in a DataObject, and the View's modStartInfo receives it. Each
 * part is independent and may be null when absent.
 */
package com.fennonor.home.mvp.model.entity;

import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.accelerator.AcceleratorConfigEntity;
import com.torvenix.pellanix.data.model.accelerator.AcceleratorPlugInEntity;
import com.torvenix.pellanix.data.model.accelerator.AcceleratorStartupEntity;
import com.torvenix.pellanix.data.model.accelerator.ConcurrencyRequestEntity;

public class ModStartEntity {

    private AcceleratorStartupEntity acceleratorStartup;    //加速
    private AcceleratorPlugInEntity acceleratorPlugIn;  //插件
    private CloudFileBean userArchive;  //存档
    /**
     * The config sits beside the startup and plug-in data, and no link between them is enforced.
     */
    private AcceleratorConfigEntity acceleratorConfig;
    /**
     * A second archive form, typed as UserCloudArchiveBean and held alongside userArchive and
     * cloudArchive. The three are not kept in sync here.
     */
    private UserCloudArchiveBean oldCloudArchive;
    private AppInfoEntity appInfo;
    /**
     * The class fills in none of its fields itself, and all of them are set through the setters.
     */
    private ConcurrencyRequestEntity concurrencyRequest;
    /**
     * The same CloudEntity type that the Model's getCloudInfo returns, so data from both paths can
     * be handled by one piece of code.
     */
    private CloudEntity cloudArchive;

    public AcceleratorConfigEntity getAcceleratorConfig() {
        return acceleratorConfig;
    }

    public AcceleratorPlugInEntity getAcceleratorPlugIn() {
        return acceleratorPlugIn;
    }

    public AcceleratorStartupEntity getAcceleratorStartup() {
        return acceleratorStartup;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public CloudEntity getCloudArchive() {
        return cloudArchive;
    }

    public ConcurrencyRequestEntity getConcurrencyRequest() {
        return concurrencyRequest;
    }

    public UserCloudArchiveBean getOldCloudArchive() {
        return oldCloudArchive;
    }

    public CloudFileBean getUserArchive() {
        return userArchive;
    }

    public void setAcceleratorConfig(AcceleratorConfigEntity acceleratorConfig) {
        this.acceleratorConfig = acceleratorConfig;
    }

    public void setAcceleratorPlugIn(AcceleratorPlugInEntity acceleratorPlugIn) {
        this.acceleratorPlugIn = acceleratorPlugIn;
    }

    public void setAcceleratorStartup(AcceleratorStartupEntity acceleratorStartup) {
        this.acceleratorStartup = acceleratorStartup;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public void setCloudArchive(CloudEntity cloudArchive) {
        this.cloudArchive = cloudArchive;
    }

    public void setConcurrencyRequest(ConcurrencyRequestEntity concurrencyRequest) {
        this.concurrencyRequest = concurrencyRequest;
    }

    public void setOldCloudArchive(UserCloudArchiveBean oldCloudArchive) {
        this.oldCloudArchive = oldCloudArchive;
    }

    public void setUserArchive(CloudFileBean userArchive) {
        this.userArchive = userArchive;
    }
}
