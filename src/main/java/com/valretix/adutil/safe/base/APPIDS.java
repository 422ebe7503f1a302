/*
 * Fields start empty, so an identifier that was not read is an empty string.
 */
package com.valretix.adutil.safe.base;

/**
 * 设备匿名标识（移动安全联盟 OAID/VAID/AAID），取不到时为空
 */
public class APPIDS {
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";
}
