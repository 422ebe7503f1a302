/*
 * Parcelable record of one of the user's cloud saves: id, name, archive URL, identification
 * string, upload date and count. Only the name can be changed after creation.
 */
package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的一份云存档
 */
public class MyCloudFileEntity implements Parcelable {
    private long id;
    private String archiveName;
    private String cloudArchiveUrl;
    private String identification;
    private String uploadDate;
    private int archiveNum;

    public MyCloudFileEntity() {
    }

    /**
     * Reads the long id, four strings, then the int count, matching writeToParcel's order exactly;
     * a change to one side must be made in the other.
     */
    protected MyCloudFileEntity(Parcel in) {
        id = in.readLong();
        archiveName = in.readString();
        cloudArchiveUrl = in.readString();
        identification = in.readString();
        uploadDate = in.readString();
        archiveNum = in.readInt();
    }

    /**
     * Lets Android rebuild the entity from a Parcel, for example when it is passed between screens
     * in a Bundle.
     */
    public static final Creator<MyCloudFileEntity> CREATOR = new Creator<MyCloudFileEntity>() {
        @Override
        public MyCloudFileEntity createFromParcel(Parcel in) {
            return new MyCloudFileEntity(in);
        }

        @Override
        public MyCloudFileEntity[] newArray(int size) {
            return new MyCloudFileEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public String getArchiveName() {
        return archiveName;
    }

    /**
     * The only setter; every other field stays as it was read.
     */
    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public String getIdentification() {
        return identification;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(archiveName);
        dest.writeString(cloudArchiveUrl);
        dest.writeString(identification);
        dest.writeString(uploadDate);
        dest.writeInt(archiveNum);
    }
}
