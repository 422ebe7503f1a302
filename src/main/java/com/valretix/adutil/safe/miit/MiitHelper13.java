/*
 * Reads the OAID by reflection, so it runs whether or not the identifier library is bundled. init
 * resolves the helper class, and getDeviceIds calls its static getOAID and passes an APPIDS to the
 * updater, with empty fields on any failure.
 */
package com.valretix.adutil.safe.miit;

import android.content.Context;

import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.BaseMiiHelper;

import java.lang.reflect.Method;

/**
 * 通过 MSA SDK 1.0.13 的 MdidSdkHelper 读取标识（反射调用，SDK 缺席时回调空标识）
 */
public class MiitHelper13 extends BaseMiiHelper {
    private Class<?> helper;

    @Override
    public void init(Context context) {
        try {
            helper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
        } catch (ClassNotFoundException e) {
            helper = null;
        }
    }

    @Override
    public void getDeviceIds(Context context) {
        APPIDS ids = new APPIDS();
        if (helper != null) {
            try {
                Method m = helper.getMethod("getOAID", Context.class);
                // Null receiver because getOAID is called as a static method.
                Object oaid = m.invoke(null, context);
                ids.oaid = oaid == null ? "" : oaid.toString();
            } catch (Exception ignored) {
            }
        }
        if (updater != null) {
            updater.onCatch(ids);
        }
    }
}
