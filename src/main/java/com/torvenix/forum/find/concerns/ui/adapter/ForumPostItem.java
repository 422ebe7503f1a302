package com.torvenix.forum.find.concerns.ui.adapter;

import java.util.List;

/**
 * What one row of ForumPostAdapter reads and writes. The post beans of the followed, game, favorite and published
 * lists carry these fields under the same names.
 */
public interface ForumPostItem {

    String getCreate_time();

    String getTitle();

    String getIntroduction();

    String getForum_name();

    String getForum_icon();

    int getDou_num();

    List<? extends Image> getImg_list();

    List<? extends Video> getVideo_list();

    int getPraise_num();

    void setPraise_num(int praise_num);

    String getIs_praise();

    void setIs_praise(String is_praise);

    String getState();

    String getTarget_id();

    int getReply_num();

    /**
     * A post that also shows its author: head, head frame, title badges and nick.
     */
    interface WithUser extends ForumPostItem {

        String getUser_head_url();

        Url getHead_frame();

        List<? extends Url> getTitle_list();

        String getUser_nick();
    }

    interface Image {

        String getImg_url();

        String getImg_weight();

        String getImg_height();
    }

    interface Video {

        String getImg_url();
    }

    interface Url {

        String getUrl();
    }
}
