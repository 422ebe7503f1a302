package com.fennonor.aidl;

/**
 * EventBus event the sandbox result listeners post for one package.
 */
public class Del64AddSuccess {

    private String packageName;

    public Del64AddSuccess(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
