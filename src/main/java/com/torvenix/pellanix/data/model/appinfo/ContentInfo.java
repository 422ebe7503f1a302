/*
 * Holds one content block's template, title and ordering values on top of the fields
 * RequestStatusInfo adds, as a plain mutable bean. Each field is private and reached only through
 * its getter and setter, which store and return values as given with no checks, so String fields
 * are null and int fields 0 until assigned. toString joins the parent's text with these fields so
 * one log line shows both parts.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class ContentInfo extends RequestStatusInfo {


    public String getConbineId() {
        return conbineId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public String getTempDesc() {
        return tempDesc;
    }

    public int getTempId() {
        return tempId;
    }

    public String getTempName() {
        return tempName;
    }

    public String getTempType() {
        return tempType;
    }

    public String getTitle() {
        return title;
    }


    public void setConbineId(String conbineId) {
        this.conbineId = conbineId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public void setTempDesc(String tempDesc) {
        this.tempDesc = tempDesc;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUiId() {
        return uiId;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    /**
     * Fields come after the accessors, which Java allows, and toString prints them in this same
     * declaration order.
     */
    private String tempDesc;

    private String tempName;

    private String tempType;

    private String title;

    private String conbineId;

    /**
     * orderStyle, contentId, tempId, order, uiId and id are plain ints, so an unset value and an
     * explicit 0 read the same.
     */
    private int orderStyle;

    private int contentId;

    private int tempId;

    private int order;

    private int uiId;

    private int id;




    @Override
    public String toString() {
        // Puts super.toString() first, then a run of spaces, then ContentInfo{...}; a null String
        // prints as 'null' inside the quotes.
        return super.toString() + "              " +
                "ContentInfo{" +
                "tempDesc='" + tempDesc + '\'' +
                ", tempName='" + tempName + '\'' +
                ", tempType='" + tempType + '\'' +
                ", title='" + title + '\'' +
                ", conbineId='" + conbineId + '\'' +
                ", orderStyle=" + orderStyle +
                ", contentId=" + contentId +
                ", tempId=" + tempId +
                ", order=" + order +
                ", uiId=" + uiId +

                ", id=" + id +
                '}';
    }
}
