// Stand-in for the XinYi ad SDK (com.xy.sdk.View): a banner ad view. Plain: no ad is loaded; load answers
// onFailedToLoad on the main thread and the view stays empty.
package com.xy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class View extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoController videoController = new VideoController();
    private Listener listener;
    private Size size;

    public View(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void load(String blockId) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onFailedToLoad(new Exception("No ad to show for " + blockId));
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
