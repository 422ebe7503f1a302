package com.pellanix.greendaolib.bean;

/**
 * A forum search word the user entered. (greenDAO entity, table of BBSSearchTableDao).
 */
public class BBSSearchTable {
    private Long id;
    private String inputKey;

    public BBSSearchTable() {
    }

    public BBSSearchTable(Long id, String inputKey) {
        this.id = id;
        this.inputKey = inputKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInputKey() {
        return inputKey;
    }

    public void setInputKey(String inputKey) {
        this.inputKey = inputKey;
    }
}
