/*
 * A user id and name that cross Android component boundaries as a Parcelable. writeToParcel writes
 * the two strings in a fixed order, and the Parcel constructor reads them back in that same order.
 * There are no setters, so the values are fixed once the object is built.
 */
package com.pellanix.basecommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A user picked for an "@" mention: id and name. */
public class AddUserBean implements Parcelable {

    private String userId;

    private String userName;

    public AddUserBean(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * The reads must follow the write order, userId and then userName. Reordering either side
     * would swap the two values.
     */
    protected AddUserBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
    }

    /**
     * The static field Android uses to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<AddUserBean> CREATOR = new Creator<AddUserBean>() {
        @Override
        public AddUserBean createFromParcel(Parcel in) {
            return new AddUserBean(in);
        }

        @Override
        public AddUserBean[] newArray(int size) {
            return new AddUserBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold only strings and no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
    }
}
