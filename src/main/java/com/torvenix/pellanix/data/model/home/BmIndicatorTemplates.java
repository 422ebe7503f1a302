/*
 * Mutable holder for one indicator template and its BmIndicatorChildEntity entries; the accessors
 * pass values through unchanged.
 */
package com.torvenix.pellanix.data.model.home;

import java.util.List;

public class BmIndicatorTemplates {
    private String code;
    private int id;
    /**
     * orderStyle and orderStyleName are set separately, so nothing keeps the number and its name
     * consistent.
     */
    private int orderStyle;
    private String orderStyleName;
    /**
     * Null until setData is called; an empty list and null are distinct states here.
     */
    private List<BmIndicatorChildEntity> data;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public String getOrderStyleName() {
        return orderStyleName;
    }

    public List<BmIndicatorChildEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public void setOrderStyleName(String orderStyleName) {
        this.orderStyleName = orderStyleName;
    }

    public void setData(List<BmIndicatorChildEntity> data) {
        this.data = data;
    }
}
