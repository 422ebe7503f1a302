/*
 * Collects request data for home videos: token, statistics_no, channel_number, mobile_platform,
 * platform_id and the user_behaviour wrapper. Only token and user_behaviour have getters. The
 * other four are write-only here, so they are read back only through reflection or serialization
 * of the whole object. There is no constructor, so any field left unset goes out as null.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class VideoHomeDataRequest implements Serializable {
    private String statistics_no;
    private String token;
    private GVUserBehaviour user_behaviour;
    private String channel_number;
    private String mobile_platform;
    private String platform_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }

    public void setUser_behaviour(GVUserBehaviour user_behaviour) {
        this.user_behaviour = user_behaviour;
    }

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public void setMobile_platform(String mobile_platform) {
        this.mobile_platform = mobile_platform;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setStatistics_no(String statistics_no) {
        this.statistics_no = statistics_no;
    }
}
