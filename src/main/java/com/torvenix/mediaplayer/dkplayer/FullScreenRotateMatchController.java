package com.torvenix.mediaplayer.dkplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.mediaplayer.dkplayer.videocontroller.StandardVideoController;

/**
 * The controller of a game's video on its detail page: besides the cover it has a sound switch (getSilence()
 * is true once the user has turned the sound on), and knows whether the video is a portrait one, which full
 * screen then keeps upright instead of turning.
 */
public class FullScreenRotateMatchController extends StandardVideoController {
    private boolean silence;
    private boolean portrait;
    private final TextView soundSwitch;

    public FullScreenRotateMatchController(@NonNull Context context) {
        super(context);
        soundSwitch = new TextView(context);
        soundSwitch.setTextColor(0xFFFFFFFF);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        soundSwitch.setPadding(pad, pad, pad, pad);
        soundSwitch.setText("静音");
        soundSwitch.setOnClickListener(v -> {
            silence = !silence;
            soundSwitch.setText(silence ? "有声" : "静音");
        });
        addView(soundSwitch, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public boolean getSilence() {
        return silence;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }
}
