// Stand-in for the Baidu ad SDK (com.baidu.mobads.component.FeedPortraitVideoView): the view that plays a portrait
// video feed ad. Plain: it plays nothing; play answers playError, as no ad video is ever loaded here.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.XAdNativeResponse;

public class FeedPortraitVideoView extends RelativeLayout {

    private IFeedPortraitListener listener;
    private XAdNativeResponse adData;
    private boolean showProgress;
    private int progressBackgroundColor;
    private int progressBarColor;
    private int progressHeightInDp;

    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressHeightInDp(int dp) {
        this.progressHeightInDp = dp;
    }

    public void setFeedPortraitListener(IFeedPortraitListener listener) {
        this.listener = listener;
    }

    public void setAdData(XAdNativeResponse adData) {
        this.adData = adData;
    }

    public void play() {
        if (listener != null) {
            listener.playError();
        }
    }
}
