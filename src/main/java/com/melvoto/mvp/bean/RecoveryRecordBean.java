/*
 * Holds one recycle record row as delivered to RecoveryRecordContract.View.recoveryRecord: an id,
 * game and child names, the creation time already as a string, and two recycled amounts.
 */
package com.melvoto.mvp.bean;

/**
 * 一条小号回收记录
 */
public class RecoveryRecordBean {

    private int id;
    private String gameName;
    private String childName;
    /**
     * Already a display string; no date parsing or formatting happens here.
     */
    private String createTimeStr;
    /**
     * Both amounts are long, so large values do not overflow an int; no unit conversion happens in
     * this bean.
     */
    private long recycleBmbAmount;
    private long recycleCardAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getRecycleBmbAmount() {
        return recycleBmbAmount;
    }

    public void setRecycleBmbAmount(long recycleBmbAmount) {
        this.recycleBmbAmount = recycleBmbAmount;
    }

    public long getRecycleCardAmount() {
        return recycleCardAmount;
    }

    public void setRecycleCardAmount(long recycleCardAmount) {
        this.recycleCardAmount = recycleCardAmount;
    }

}
