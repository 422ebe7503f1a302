/*
 * Pairs a string key with a list of home templates, set together by the constructor and
 * individually replaceable afterwards.
 */
package com.torvenix.pellanix.data.model.home;

import java.util.List;

public class HomeCacheDataWrapper {
    private String key;
    private List<BmHomeNewTemplates> templates;

    /**
     * Stores both references as given, without copying or null checks.
     */
    public HomeCacheDataWrapper(String key, List<BmHomeNewTemplates> templates) {
        this.key = key;
        this.templates = templates;
    }

    public String getKey() {
        return key;
    }

    public List<BmHomeNewTemplates> getTemplates() {
        return templates;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTemplates(List<BmHomeNewTemplates> templates) {
        this.templates = templates;
    }
}
