// Stand-in for the XinYi ad SDK (com.xy.sdk.Controller): loads and shows one full-screen ad (interstitial, splash
// or video, by type). Plain: no ad is loaded; load answers onFailedToLoad and show onImpressionFailed, on the
// main thread.
package com.xy.sdk;

import android.os.Handler;
import android.os.Looper;

public class Controller {

    private final String blockId;
    private final int type;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private VideoListener videoListener;

    public Controller(String blockId, int type) {
        this.blockId = blockId;
        this.type = type;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onFailedToLoad(new Exception("No ad to show for " + blockId));
            }
        });
    }

    public void show() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onImpressionFailed();
            }
        });
    }
}
