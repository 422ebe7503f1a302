/*
 * Parcelable record of one shared cloud save: its id, title and description, the sharer's avatar
 * and nickname, the share date, download count, heat value, archive path and screenshot address.
 * It has getters only, with no setters.
 */
package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 玩家分享的一份云存档
 */
public class CloudArchiveShareVosBean implements Parcelable {
    private int id;
    private String title;
    private String description;
    private String avatar;
    private String nickname;
    private String shareDate;
    private int downloadNum;
    private int archiveHeat;
    private String newCloudArchivePath;
    private String archiveShareScreenshotsUrl;

    /**
     * Leaves every field at its default, 0 or null.
     */
    public CloudArchiveShareVosBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, five strings, the two counts, then the
     * two path strings. A new field must go at the same position in both methods, or the values
     * after it are read into the wrong fields.
     */
    protected CloudArchiveShareVosBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        shareDate = in.readString();
        downloadNum = in.readInt();
        archiveHeat = in.readInt();
        newCloudArchivePath = in.readString();
        archiveShareScreenshotsUrl = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel, e.g. when the bean is passed in an Intent or
     * Bundle.
     */
    public static final Creator<CloudArchiveShareVosBean> CREATOR = new Creator<CloudArchiveShareVosBean>() {
        @Override
        public CloudArchiveShareVosBean createFromParcel(Parcel in) {
            return new CloudArchiveShareVosBean(in);
        }

        @Override
        public CloudArchiveShareVosBean[] newArray(int size) {
            return new CloudArchiveShareVosBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShareDate() {
        return shareDate;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public int getArchiveHeat() {
        return archiveHeat;
    }

    public String getNewCloudArchivePath() {
        return newCloudArchivePath;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null; writeString and readString carry null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(shareDate);
        dest.writeInt(downloadNum);
        dest.writeInt(archiveHeat);
        dest.writeString(newCloudArchivePath);
        dest.writeString(archiveShareScreenshotsUrl);
    }
}
