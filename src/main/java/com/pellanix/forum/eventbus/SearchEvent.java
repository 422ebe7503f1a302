package com.pellanix.forum.eventbus;

/**
 * Sticky event carrying the forum search key to the result pages.
 */
public class SearchEvent {
    private String searchKey;

    public SearchEvent(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
