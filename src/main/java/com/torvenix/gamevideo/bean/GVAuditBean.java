/*
 * Holds an audited video's game, cover, url, title, time and state as a Parcelable so it can pass
 * between Android components. The Parcel constructor and writeToParcel must read and write the
 * same ten fields in the same order.
 */
package com.torvenix.gamevideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A released video under audit (or refused by it), as the audit list shows it and as the release screen takes
 * it back for editing.
 */
public class GVAuditBean implements Parcelable {
    private String app_id;
    private String app_name;
    private int id;
    private String video_cover_img;
    private String video_url;
    private String title;
    private String create_time;
    private String app_icon;
    /**
     * state and sys_state_prompting are kept as the server's strings; nothing in this class
     * interprets them.
     */
    private String state;
    private String sys_state_prompting;

    /**
     * The public constructor takes the fields in the same order they are parcelled.
     */
    public GVAuditBean(String app_id, String app_name, int id, String video_cover_img, String video_url, String title,
                       String create_time, String app_icon, String state, String sys_state_prompting) {
        this.app_id = app_id;
        this.app_name = app_name;
        this.id = id;
        this.video_cover_img = video_cover_img;
        this.video_url = video_url;
        this.title = title;
        this.create_time = create_time;
        this.app_icon = app_icon;
        this.state = state;
        this.sys_state_prompting = sys_state_prompting;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: app_id and app_name, then the
     * int id, then seven strings. Reordering either side shifts every later value into the wrong
     * field.
     */
    protected GVAuditBean(Parcel in) {
        app_id = in.readString();
        app_name = in.readString();
        id = in.readInt();
        video_cover_img = in.readString();
        video_url = in.readString();
        title = in.readString();
        create_time = in.readString();
        app_icon = in.readString();
        state = in.readString();
        sys_state_prompting = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray sizes arrays
     * for parcelled lists.
     */
    public static final Creator<GVAuditBean> CREATOR = new Creator<GVAuditBean>() {
        @Override
        public GVAuditBean createFromParcel(Parcel in) {
            return new GVAuditBean(in);
        }

        @Override
        public GVAuditBean[] newArray(int size) {
            return new GVAuditBean[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are not used, since every field is a plain string or int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app_id);
        dest.writeString(app_name);
        dest.writeInt(id);
        dest.writeString(video_cover_img);
        dest.writeString(video_url);
        dest.writeString(title);
        dest.writeString(create_time);
        dest.writeString(app_icon);
        dest.writeString(state);
        dest.writeString(sys_state_prompting);
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public int getId() {
        return id;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getState() {
        return state;
    }

    public String getSys_state_prompting() {
        return sys_state_prompting;
    }
}
