/*
 * Holds a centred ImageView showing one of two drawables chosen by the liked flag. A tap flips the
 * flag through setLiked, which redraws, and then calls liked or unLiked with the new value;
 * calling setLiked from code redraws but notifies nobody. Until a drawable is set for the current
 * state, refresh leaves the image as it was.
 */
package com.torvenix.gamevideo.weiget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A heart that a tap turns on or off; it tells its OnLikeListener which way it went. The two pictures are set by
 * the code that shows it.
 */
public class LikeButton extends FrameLayout {
    private final ImageView icon;
    private boolean liked;
    private int likeDrawableRes;
    private int unlikeDrawableRes;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // From unliked, a tap sets liked to true, shows the liked picture, then calls liked(this).
        setOnClickListener(v -> {
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
        });
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawableRes = resId;
        refresh();
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        refresh();
    }

    public void setLiked(boolean liked) {
        // No listener call here, so data-driven updates do not look like user taps.
        this.liked = liked;
        refresh();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    private void refresh() {
        int res = liked ? likeDrawableRes : unlikeDrawableRes;
        // 0 means no drawable has been given for this state, so the current image is kept.
        if (res != 0) {
            icon.setImageResource(res);
        }
    }
}
