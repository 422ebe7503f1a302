// Stand-in for the virtual-app engine (com.torvenix.shahe, its "remote" package c): the outcome of adding an APK
// to the engine.
package com.torvenix.shahe.c;

public class InstallResult {

    public boolean isSuccess;
    public boolean isUpdate;
    public String packageName;
    public String error;

    public static InstallResult makeFailure(String error) {
        InstallResult result = new InstallResult();
        result.error = error;
        return result;
    }
}
