/*
 * Holds one bulletin entry from the forum service's getResourcesBulletin response;
 * ResourcesPresenter passes a non-empty list of these to the view unchanged.
 */
package com.torvenix.forum.find.resources.bean;

public class ResourcesBulletinBean {

    private int id;
    private String b_post_id;
    /**
     * Kept exactly as given; nothing in this class sorts entries by it.
     */
    private int show_order;
    private String b_notice_name;

    public String getB_notice_name() {
        return b_notice_name;
    }

    public String getB_post_id() {
        return b_post_id;
    }

    public int getId() {
        return id;
    }

    public int getShow_order() {
        return show_order;
    }

    public void setB_notice_name(String b_notice_name) {
        this.b_notice_name = b_notice_name;
    }

    public void setB_post_id(String b_post_id) {
        this.b_post_id = b_post_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShow_order(int show_order) {
        this.show_order = show_order;
    }
}
