// Stand-in for the data-collection SDK (com.datacollect.bean.UserDataInfo): the user's base data with their sandbox
// game starts.
package com.datacollect.bean;

public class UserDataInfo {

    private UBDataInfo ubdata;
    private UBHDataInfo ubhdata;

    public UBHDataInfo getUbhdata() {
        return ubhdata;
    }

    public void setUbdata(UBDataInfo ubdata) {
        this.ubdata = ubdata;
    }

    public void setUbhdata(UBHDataInfo ubhdata) {
        this.ubhdata = ubhdata;
    }
}
