package com.fennonor.messenger.event;

/**
 * EventBus request to remove an app from the 64-bit sandbox, forwarded by MessagerSService.
 */
public class Mod64DelAppEvent {

    private String packageName;

    public Mod64DelAppEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
