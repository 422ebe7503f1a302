/*
 * Pairs a list of GameVideoHomeBean videos with a GVUserBehaviour object; both are read-only here.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVHomeBean implements Serializable {
    private List<GameVideoHomeBean> video_infos;
    private GVUserBehaviour user_behaviour;

    public List<GameVideoHomeBean> getVideo_infos() {
        return video_infos;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }
}
