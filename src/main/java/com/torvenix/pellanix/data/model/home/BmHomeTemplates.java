/*
 * Generic template holder whose entries of type T appear both as a flat list and grouped by string
 * key, plus a sortRules list of the same element type; all values pass through unchanged.
 */
package com.torvenix.pellanix.data.model.home;

import java.util.List;
import java.util.Map;

public class BmHomeTemplates<T> {
    private String code;
    private int id;
    private int headed;
    private int orderStyle;
    private String orderStyleName;
    private List<T> data;
    /**
     * The grouping is supplied by the caller, and nothing here builds it from data or keeps the
     * two in step.
     */
    private Map<String, List<T>> dataGroup;
    private List<T> sortRules;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getHeaded() {
        return headed;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public String getOrderStyleName() {
        return orderStyleName;
    }

    public List<T> getData() {
        return data;
    }

    public Map<String, List<T>> getDataGroup() {
        return dataGroup;
    }

    /**
     * Reads the same headed field as getHeaded, so both getters always agree.
     */
    public int getIsHead() {
        return headed;
    }

    /**
     * Writes headed just as setHeaded does, so whichever setter runs last wins.
     */
    public void setIsHead(int headed) {
        this.headed = headed;
    }

    public List<T> getSortRules() {
        return sortRules;
    }

    public void setHeaded(int headed) {
        this.headed = headed;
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

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setDataGroup(Map<String, List<T>> dataGroup) {
        this.dataGroup = dataGroup;
    }

    public void setSortRules(List<T> sortRules) {
        this.sortRules = sortRules;
    }

}
