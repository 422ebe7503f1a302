/*
 * Pairs two package-name strings, the store package name and the bamen package name, as a plain
 * mutable bean. There are no checks, and both fields start as null.
 */
package com.torvenix.pellanix.data.model;

public class ApplicationMarketEntity {
    private String storePackageName;
    private String bamenPackageName;

    public String getBamenPackageName() {
        return bamenPackageName;
    }

    public String getStorePackageName() {
        return storePackageName;
    }

    public void setBamenPackageName(String bamenPackageName) {
        this.bamenPackageName = bamenPackageName;
    }

    public void setStorePackageName(String storePackageName) {
        this.storePackageName = storePackageName;
    }
}
