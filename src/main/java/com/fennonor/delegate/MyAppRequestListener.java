package com.fennonor.delegate;

import android.content.Context;

import com.torvenix.shahe.d.core.VirtualCore;

/**
 * The app's answer to the sandbox engine's install and uninstall requests, set in the engine's
 * server process.
 */
public class MyAppRequestListener implements VirtualCore.AppRequestListener {

    private final Context context;

    public MyAppRequestListener(Context context) {
        this.context = context;
    }
}
