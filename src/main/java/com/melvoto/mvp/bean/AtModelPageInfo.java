/*
 * One page of results: the requested page number and size, the overall total, and that page's
 * items typed by T.
 */
package com.melvoto.mvp.bean;

import java.util.List;

/**
 * 分页数据
 */
public class AtModelPageInfo<T> {

    private int pageNum;
    private int pageSize;
    /**
     * total and pageSize together give the page count. For example, a total of 45 with a pageSize
     * of 20 spans three pages.
     */
    private int total;
    /**
     * Left null until it is set, so code that reads it must handle null as well as an empty list.
     */
    private List<T> content;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

}
