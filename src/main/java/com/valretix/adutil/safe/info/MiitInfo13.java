/*
 * Names the asset file and helper class that mark one identifier library; the class is the one
 * MiitHelper13 loads by reflection.
 */
package com.valretix.adutil.safe.info;

import com.valretix.adutil.safe.base.BaseInfo;

/**
 * 移动安全联盟 MSA SDK 1.0.13
 */
public class MiitInfo13 extends BaseInfo {
    @Override
    public String[] getAssert() {
        return new String[]{"supplierconfig.json"};
    }

    @Override
    public String[] getClassName() {
        return new String[]{"com.bun.miitmdid.core.MdidSdkHelper"};
    }
}
