// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): holds the adaptation settings the app gives; it
// does not change the density of screens.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

/**
 * The screen size and listener are only stored, whereas AndroidAutoSize works out each screen's
 * density from them and calls the listener around it.
 */
public final class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;
    private final ExternalAdaptManager mExternalAdaptManager = new ExternalAdaptManager();
    private onAdaptListener mOnAdaptListener;
    private int mScreenWidth;
    private int mScreenHeight;

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    private AutoSizeConfig() {
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return mExternalAdaptManager;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
        return this;
    }
}
