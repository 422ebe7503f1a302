package com.fennonor.aidl;

/**
 * EventBus event the sandbox result listeners post for one package.
 */
public class App64AddFail {

    private String packageName;

    public App64AddFail(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
