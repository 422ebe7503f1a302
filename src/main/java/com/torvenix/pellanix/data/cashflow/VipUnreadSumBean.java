/*
 * Carries one message record with display texts, a picture and jump URL, an id, a read indicator
 * and a level, as plain fields with getters and setters.
 */
package com.torvenix.pellanix.data.cashflow;

public class VipUnreadSumBean {

    private String btnDesc;
    private String description;
    private String jumpUrl;
    private int messageId;
    private String picture;
    /**
     * The read field is an int rather than a boolean. This class does not define which values mean
     * read or unread, so callers must not assume 0 and 1.
     */
    private int read;
    private String topic;
    /**
     * The vipLevel field defaults to 0 until set.
     */
    private int vipLevel;

    public String getBtnDesc() {
        return btnDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getPicture() {
        return picture;
    }

    public int getRead() {
        return read;
    }

    public String getTopic() {
        return topic;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
