// Stand-in for the virtual-app engine (com.torvenix.shahe.d.stub.VASettings): engine switches the app sets before
// startup. This stand-in runs no app, so neither switch changes anything.
package com.torvenix.shahe.d.stub;

public class VASettings {

    public static boolean ENABLE_IO_REDIRECT = false;
    public static boolean ENABLE_INNER_SHORTCUT = true;

    private VASettings() {
    }
}
