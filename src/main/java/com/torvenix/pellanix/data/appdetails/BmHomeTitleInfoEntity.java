/*
 * Describes one titled block of a home page module together with its entries. The outer class
 * keeps module-level settings and a list of DataBean rows, and each row carries three title texts,
 * a jump type and URL, and a filter. All values are plain fields behind getters and setters, and
 * DataBean instances are independent objects reached only through the data list.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class BmHomeTitleInfoEntity implements Serializable {

    private String code;
    /**
     * The int settings default to 0 when never set, so a 0 here cannot be told apart from an
     * absent value.
     */
    private int dataSetId;
    private int headed;
    private int id;
    private int pageModuleId;
    private int randSort;
    /**
     * showNum is stored independently of data; nothing in this class trims or pads the list to
     * match it, so a list of 8 rows with showNum 4 is kept as 8 rows.
     */
    private int showNum;
    private String statisticsType;
    private List<DataBean> data;
    /**
     * sortRules has an unknown element type: reading yields Object values that must be cast, and
     * the compiler rejects adding anything but null to a List<?>.
     */
    private List<?> sortRules;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(int dataSetId) {
        this.dataSetId = dataSetId;
    }

    public int getHeaded() {
        return headed;
    }

    public void setHeaded(int headed) {
        this.headed = headed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPageModuleId() {
        return pageModuleId;
    }

    public void setPageModuleId(int pageModuleId) {
        this.pageModuleId = pageModuleId;
    }

    public int getRandSort() {
        return randSort;
    }

    public void setRandSort(int randSort) {
        this.randSort = randSort;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<?> getSortRules() {
        return sortRules;
    }

    public void setSortRules(List<?> sortRules) {
        this.sortRules = sortRules;
    }

    /**
     * DataBean is a static nested class, so it holds no reference to an enclosing
     * BmHomeTitleInfoEntity and can be created and serialised on its own.
     */
    public static class DataBean implements Serializable {

        private int dataId;
        private String filter;
        private int id;
        private int jumpType;
        private String leftTitle;
        private String middleTitle;
        private String rightTitle;
        private String jumpUrl;

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public String getFilter() {
            return filter;
        }

        public void setFilter(String filter) {
            this.filter = filter;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public void setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
        }

        public String getMiddleTitle() {
            return middleTitle;
        }

        public void setMiddleTitle(String middleTitle) {
            this.middleTitle = middleTitle;
        }

        public String getRightTitle() {
            return rightTitle;
        }

        public void setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
