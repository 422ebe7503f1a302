// Stand-in for the virtual-app engine (com.torvenix.shahe.d.ipc.VActivityManager): starts activities of apps added
// to the engine. Plain: it runs no app; starting one records it as started and tells the launch intent's
// UiCallback that it opened (or, for an app not added, that it failed to open).
package com.torvenix.shahe.d.ipc;

import android.content.Intent;
import android.os.RemoteException;

import com.torvenix.shahe.d.core.VirtualCore;

public class VActivityManager {

    public static final int START_SUCCESS = 0;
    public static final int START_INTENT_NOT_RESOLVED = -1;

    private static final VActivityManager INSTANCE = new VActivityManager();

    private VActivityManager() {
    }

    public static VActivityManager get() {
        return INSTANCE;
    }

    public int startActivity(Intent intent, int userId) {
        VirtualCore core = VirtualCore.get();
        String packageName = intent.getPackage();
        VirtualCore.UiCallback callback = core.getUiCallback(intent);
        boolean started = packageName != null && core.markLaunched(packageName, userId);
        if (callback != null) {
            try {
                if (started) {
                    callback.onAppOpened(packageName, userId);
                } else {
                    callback.onOpenFailed(packageName, userId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return started ? START_SUCCESS : START_INTENT_NOT_RESOLVED;
    }
}
