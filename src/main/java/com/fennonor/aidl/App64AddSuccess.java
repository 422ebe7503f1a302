package com.fennonor.aidl;

/**
 * EventBus event the sandbox result listeners post for one package.
 */
public class App64AddSuccess {

    private String packageName;

    public App64AddSuccess(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
