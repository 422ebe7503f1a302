/*
 * Maps a switch value and a jump URL to and from JSON with Gson.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.google.gson.annotations.SerializedName;

public class PlayOfOnlineBean {

    /**
     * switch is a Java keyword, so the field is named switchX and this annotation maps it to the
     * JSON key switch.
     */
    @SerializedName("switch")
    private String switchX;
    private String jumpUrl;

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
