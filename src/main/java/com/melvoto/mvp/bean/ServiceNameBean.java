/*
 * Wraps the single server-name string returned by WantSellContract.Model.childServiceName; null
 * until set.
 */
package com.melvoto.mvp.bean;

/**
 * 子账号所在的区服名称
 */
public class ServiceNameBean {

    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

}
