// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager), which signs a user
// in with the phone number the carrier's gateway reports. Plain: there is no carrier gateway here, so every step
// reports failure (code 1023) through the listener, and no auth page opens. 1022/1000 would be success.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    private static final int CODE_FAILED = 1023;
    private static final String NO_GATEWAY = "{\"innerCode\":" + CODE_FAILED
            + ",\"innerDesc\":\"no carrier gateway available\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig uiConfig;
    private OneKeyLoginListener oneKeyLoginListener;
    private boolean debug;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        mainHandler.post(() -> listener.getInitStatus(CODE_FAILED, NO_GATEWAY));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        mainHandler.post(() -> listener.getPhoneInfoStatus(CODE_FAILED, NO_GATEWAY));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.uiConfig = config;
    }

    /**
     * Would open the auth page; with no gateway the page cannot open, which the open listener is told.
     */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.oneKeyLoginListener = loginListener;
        mainHandler.post(() -> openListener.getOpenLoginAuthStatus(CODE_FAILED, NO_GATEWAY));
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        oneKeyLoginListener = null;
    }
}
