/*
 * Pairs one child user's id and nickname with a cdk string and its creation time, exposed through
 * plain getters and setters.
 */
package com.torvenix.pellanix.data.appdetails;

/**
 * This class does not implement Serializable, so Java serialisation of any object graph that
 * reaches an instance fails with NotSerializableException.
 */
public class ChildUserCdkListEntity {
    private String cdk;

    private int childUserId;

    private String createTime;

    private String nickname;

    public String getCdk() {
        return cdk;
    }

    public int getChildUserId() {
        return childUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
