package com.fennonor.aidl;

import com.bamen.bean.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus event carrying the app list the 64-bit sandbox reported.
 */
public class Mod64AppDatasEventBus {

    private List<AppData> appDatas;

    public Mod64AppDatasEventBus(List<? extends AppData> appDatas) {
        this.appDatas = appDatas == null ? null : new ArrayList<>(appDatas);
    }

    public List<AppData> getAppDatas() {
        return appDatas;
    }
}
