/*
 * Holds a package name string, two word strings and a long time value. Each is stored and returned
 * exactly as given.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * 搜索关键词
 */

public class SearchInfoEntity implements Serializable {
    /**
     * No case conversion happens here; the value is returned exactly as it was set.
     */
    private String packageNameLow;
    private String correlativeWord;// 相关词汇
    private String associationalWord;
    /**
     * A long, unlike the String times in the other entities here, so it can be compared
     * numerically; this class does not fix its unit.
     */
    private long shelvesTime;

    public String getAssociationalWord() {
        return associationalWord;
    }

    public String getCorrelativeWord() {
        return correlativeWord;
    }

    public String getPackageNameLow() {
        return packageNameLow;
    }

    public long getShelvesTime() {
        return shelvesTime;
    }

    public void setAssociationalWord(String associationalWord) {
        this.associationalWord = associationalWord;
    }

    public void setCorrelativeWord(String correlativeWord) {
        this.correlativeWord = correlativeWord;
    }

    public void setPackageNameLow(String packageNameLow) {
        this.packageNameLow = packageNameLow;
    }

    public void setShelvesTime(long shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

}
