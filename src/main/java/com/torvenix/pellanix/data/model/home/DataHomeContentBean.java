/*
 * Carries a page of home templates with a pageSize value; pageSize is stored separately and is not
 * checked against the size of the list.
 */
package com.torvenix.pellanix.data.model.home;

import java.util.List;

public class DataHomeContentBean {

    private List<BmHomeNewTemplates> templates;
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTemplates(List<BmHomeNewTemplates> templates) {
        this.templates = templates;
    }

    public List<BmHomeNewTemplates> getTemplates() {
        return templates;
    }
}
