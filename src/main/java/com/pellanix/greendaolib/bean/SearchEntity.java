package com.pellanix.greendaolib.bean;

/**
 * A search word of the app search history (the word is the key). (greenDAO entity, table of SearchEntityDao).
 */
public class SearchEntity {
    private String key;

    public SearchEntity() {
    }

    public SearchEntity(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
