package com.pellanix.basecommonlib.utils;

import android.content.Context;

/**
 * Asks for the device's advertising ids (OAID/VAID/AAID). They come from the MSA id service of
 * the phone maker, which this build does not carry, so the listener is told the ids are not
 * supported.
 */
public class MiitHelper {

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        if (listener != null) {
            listener.OnIdsAvalid(false, "", "", "");
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean supported, String oaid, String vaid, String aaid);
    }
}
