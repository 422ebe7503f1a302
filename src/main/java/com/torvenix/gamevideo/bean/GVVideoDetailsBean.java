/*
 * Holds one video's detail record: the video and cover URLs, the uploader's id, nick, avatar and
 * head frame, the linked game's icon, name, package, version and download URL, plus counters and
 * flag strings. No constructor assigns the fields, so they are filled from outside and otherwise
 * stay null or 0. Setters exist only for bm_dou_num, is_follow and like_num, so code can change
 * those counts and the follow flag in place without fetching the record again.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVVideoDetailsBean implements Serializable {
    private int id;
    private String app_icon;
    private String app_id;
    private String app_name;
    private int bm_dou_num;
    private int comment_num;
    private String download_url;
    private GameVideoHeadframeBean head_frame;
    /**
     * width and height are Strings rather than ints, so any sizing code has to parse them and
     * handle null or non-numeric text.
     */
    private String width;
    private String height;
    /**
     * is_follow and is_praise are Strings, not booleans; GVConstant gives "1" for a set flag and
     * "0" for one that is not set, so compare against those constants.
     */
    private String is_follow;
    private String is_praise;
    private String jump_rule;
    private int like_num;
    private String package_name;
    private String title;
    /**
     * Uses the nested TitleInfosBean, a type separate from GVUserBean.TitleInfosBean and
     * TitleInfos even though all three carry url, height and weight.
     */
    private List<TitleInfosBean> title_infos;
    private String version_code;
    private String video_cover_img;
    private String video_head_url;
    private String video_url;
    private String video_user_id;
    private String video_user_nick;

    public int getId() {
        return id;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public int getBm_dou_num() {
        return bm_dou_num;
    }

    public void setBm_dou_num(int bm_dou_num) {
        this.bm_dou_num = bm_dou_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getDownload_url() {
        return download_url;
    }

    public GameVideoHeadframeBean getHead_frame() {
        return head_frame;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getJump_rule() {
        return jump_rule;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getTitle() {
        return title;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getVideo_head_url() {
        return video_head_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_user_id() {
        return video_user_id;
    }

    public String getVideo_user_nick() {
        return video_user_nick;
    }

    /**
     * Has no setters and no constructor, so url stays null and both sizes stay 0 unless filled
     * from outside.
     */
    public static class TitleInfosBean implements Serializable {
        private String url;
        private int height;
        private int weight;

        public String getUrl() {
            return url;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}
