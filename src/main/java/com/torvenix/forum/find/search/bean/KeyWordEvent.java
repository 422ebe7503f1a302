package com.torvenix.forum.find.search.bean;

/**
 * Sticky event carrying the search word to the search result pages.
 */
public class KeyWordEvent {
    public String keyWord;

    public KeyWordEvent(String keyWord) {
        this.keyWord = keyWord;
    }
}
