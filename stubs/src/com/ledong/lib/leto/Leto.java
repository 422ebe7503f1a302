// Stand-in for the Leto mini-game SDK (com.ledong.lib.leto.Leto), a host that downloads and runs mini games.
// Plain: there is no game server or game runtime here, so the game center has no games to show and is not opened,
// and there is no game cache to clear.
package com.ledong.lib.leto;

import android.content.Context;
import android.util.Log;

public class Leto {

    private static final String TAG = "Leto";
    private static final Leto INSTANCE = new Leto();

    private String appId;

    private Leto() {
    }

    public static void init(Context context, String appId) {
        INSTANCE.appId = appId;
    }

    public static Leto getInstance() {
        return INSTANCE;
    }

    public void startGameCenter(Context context) {
        Log.d(TAG, "No mini-game host: game center of " + appId + " not opened");
    }

    public void clearCache(Context context) {
    }
}
