/*
 * Picks a device-identifier provider and asks it for ids, which are reported through an
 * AppIdsUpdater. The singleton keeps a list of candidate configurations. isSupport walks that list
 * and stores in supporterInfo the first candidate whose required asset files and classes are all
 * present. getIds then maps that stored candidate to a helper. getIds depends on the isSupport
 * call it makes first, because the two share that field.
 */
package com.valretix.adutil.safe;

import android.content.Context;

import com.valretix.ads.checker.checker.PackageChecker;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.AppIdsUpdater;
import com.valretix.adutil.safe.base.BaseInfo;
import com.valretix.adutil.safe.base.BaseMiiHelper;
import com.valretix.adutil.safe.info.MiitInfo13;
import com.valretix.adutil.safe.miit.MiitHelper13;
import com.valretix.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DevicesSafeHelper {

    /**
     * 日志tag
     */
    private static final String TAG = "ValretixAds_DevicesSafeHelper";

    /**
     * 支持的 MIIT 配置
     */
    private List<BaseInfo> miitInfo = new ArrayList<>();

    /**
     * 当前配置
     */
    private BaseInfo supporterInfo = null;

    public static DevicesSafeHelper getInstance() {
        return SingleTon.instance;
    }


    /**
     * The instance is created on first access through getInstance, and class initialization makes
     * that creation happen once.
     */
    private static class SingleTon {
        private static final DevicesSafeHelper instance = new DevicesSafeHelper();
    }

    private DevicesSafeHelper() {
        miitInfo.add(new MiitInfo13());
    }

    /**
     * Assets are checked before classes, stopping at the first missing one; a null class-name list
     * skips the class check, and empty lists pass.
     */
    private boolean isMiitSupport(BaseInfo miitInfo, Context ctx) {

        for (String asset : miitInfo.getAssert()) {
            if (!PackageChecker.isAssetsFileExist(ctx, asset)) {
                return false;
            }
        }
        if (miitInfo.getClassName() != null) {
            for (String className : miitInfo.getClassName()) {
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    return false;
                }
            }
        }
        return true;
    }


    protected BaseMiiHelper getHelper(BaseInfo supporter) {
        if (supporter instanceof MiitInfo13) {
            return new MiitHelper13();
        }
        return null;
    }

    /**
     * 获取设备标识，结果通过 updater 回调
     */
    public void getIds(Context cxt, AppIdsUpdater updater) throws Exception {

        if (isSupport(cxt)) {
            LogUtil.d(TAG, "support");
            if (supporterInfo != null) {
                BaseMiiHelper helper = getHelper(supporterInfo);
                if (helper != null) {
                    // init and setAppIdsUpdate run before getDeviceIds so that the updater is in
                    // place when the ids are requested.
                    helper.init(cxt);
                    helper.setAppIdsUpdate(updater);
                    helper.getDeviceIds(cxt);
                    return;
                }
            }
            // Reached only when no helper maps to the stored configuration; this path returns
            // after logging without calling the updater.
            LogUtil.d(TAG, "support, but supporter is null ??!!");
        } else {
            LogUtil.d(TAG, "not support");
            // An empty APPIDS goes to the updater, so the caller still gets a result when no
            // provider is present.
            updater.onCatch(new APPIDS());
        }
    }

    /**
     * 是否需要接入msa sdk
     */
    public boolean isSupport(Context cxt) {

        for (BaseInfo info : miitInfo) {
            if (isMiitSupport(info, cxt)) {
                supporterInfo = info;
                return true;
            }
        }
        return false;
    }
}
