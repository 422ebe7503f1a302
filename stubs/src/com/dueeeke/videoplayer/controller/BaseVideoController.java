// Stand-in for DKPlayer 3 (com.dueeeke.videoplayer, not served): a plain player view that keeps the play state and
// tells its listeners and controller; it decodes nothing.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** The layer over a VideoView that shows its state. */
public abstract class BaseVideoController extends FrameLayout {

    public BaseVideoController(@NonNull Context context) {
        super(context);
    }

    public void setPlayState(int playState) {
    }

    public void setPlayerState(int playerState) {
    }
}
