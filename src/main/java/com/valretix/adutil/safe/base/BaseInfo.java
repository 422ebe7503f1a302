package com.valretix.adutil.safe.base;

/**
 * 一版标识 SDK 的特征：它需要的 assets 文件与类
 */
public abstract class BaseInfo {
    public abstract String[] getAssert();

    public abstract String[] getClassName();
}
