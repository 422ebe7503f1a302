/*
 * Holds an int showOrHide value and a list of DataListBean entries, each pairing an int id with a
 * targetType string.
 */
package com.torvenix.pellanix.data.model.home;

import java.util.List;

public class ZeroYuanTabStatus {

    /**
     * This is an int, not a boolean, and the class does not interpret which values mean show or
     * hide.
     */
    private int showOrHide;
    private List<DataListBean> dataList;

    public int getShowOrHide() {
        return showOrHide;
    }

    public void setShowOrHide(int showOrHide) {
        this.showOrHide = showOrHide;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Because the class is static and nested, entries can be created without an outer
     * ZeroYuanTabStatus instance.
     */
    public static class DataListBean {

        private int id;
        private String targetType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }
    }
}
