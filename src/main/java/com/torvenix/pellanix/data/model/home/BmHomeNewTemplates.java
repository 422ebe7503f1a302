/*
 * Serializable description of one home page template: identifying code and ids, display flags, a
 * title object and a list of app entries. Getters and setters pass values through unchanged.
 * Implementing Serializable lets instances be written with Java serialization, including inside
 * lists such as those held by DataHomeContentBean and HomeCacheDataWrapper. That only succeeds if
 * the title object, the app entries and the list implementation are serializable too.
 */
package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;

import java.io.Serializable;
import java.util.List;

public class BmHomeNewTemplates implements Serializable {

    private String code;
    private int dataId;
    private int dataSetId;
    /**
     * headed and hasEndModule are ints rather than booleans, and nothing here restricts them to 0
     * or 1.
     */
    private int headed;
    private int hasEndModule;
    private int id;
    private int orderStyle;
    private String orderStyleName;
    /**
     * Only stored here; no shuffling or sorting of data happens in this class.
     */
    private int randSort;
    private String statisticsType;
    private BmHomeTitleInfoEntity title;
    /**
     * getData returns null until set, so iterating it without a check can throw
     * NullPointerException.
     */
    private List<BmHomeAppInfoEntity> data;

    public String getCode() {
        return code;
    }

    public int getDataId() {
        return dataId;
    }

    public int getDataSetId() {
        return dataSetId;
    }

    public int getHeaded() {
        return headed;
    }

    public int getHasEndModule() {
        return hasEndModule;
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

    public int getRandSort() {
        return randSort;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public BmHomeTitleInfoEntity getTitle() {
        return title;
    }

    public List<BmHomeAppInfoEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDataSetId(int dataSetId) {
        this.dataSetId = dataSetId;
    }

    public void setHeaded(int headed) {
        this.headed = headed;
    }

    public void setHasEndModule(int hasEndModule) {
        this.hasEndModule = hasEndModule;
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

    public void setRandSort(int randSort) {
        this.randSort = randSort;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setTitle(BmHomeTitleInfoEntity title) {
        this.title = title;
    }

    public void setData(List<BmHomeAppInfoEntity> data) {
        this.data = data;
    }
}
