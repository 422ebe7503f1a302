// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). Plain: there is no push server here, so
// initialize connects nowhere and no client id or message ever reaches the app's GTIntentService.
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Activity> pushActivity;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /**
     * Reached by the app through reflection: the activity a clicked push would open.
     */
    @SuppressWarnings("unused")
    private void registerPushActivity(Context context, Class<? extends Activity> activityClass) {
        this.pushActivity = activityClass;
    }
}
