/*
 * A serializable data holder for a server entry: area, numeric id, name and time. The time is kept
 * as plain text and is not parsed here.
 */
package com.pellanix.basecommonlib.download;

import java.io.Serializable;

public class KaiFuMsg implements Serializable{
    private String kaifuArea;
    /**
     * If never set, this reads as 0, so 0 cannot be told apart from an unset id.
     */
    private int kaifuId;//服务器的id
    private String kaifuName;//服务器的名字
    private String kaifuTime;//开服的时间点

    public String getKaifuArea() {
        return kaifuArea;
    }

    public void setKaifuArea(String kaifuArea) {
        this.kaifuArea = kaifuArea;
    }

    public int getKaifuId() {
        return kaifuId;
    }

    public void setKaifuId(int kaifuId) {
        this.kaifuId = kaifuId;
    }

    public String getKaifuName() {
        return kaifuName;
    }

    public void setKaifuName(String kaifuName) {
        this.kaifuName = kaifuName;
    }

    public String getKaifuTime() {
        return kaifuTime;
    }

    public void setKaifuTime(String kaifuTime) {
        this.kaifuTime = kaifuTime;
    }
}
