package com.torvenix.pellanix.widget.shinebutton;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The like (thumb) button of comments: an image that, when liked, pops and throws a ring of shine
 * drawn by a ShineView over the activity's content.
 */
public class ShineButton extends ImageView {

    private Activity activity;
    private ShineView shineView;
    private ShineAnimator shineAnimator;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the button to the activity over whose content the shine is drawn. */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /** Plays the like animation: the button pops, the ring grows from its centre. */
    public void showAnim() {
        setCancel();
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(150)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(150).start()).start();
        if (activity == null && getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity == null) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        shineView = new ShineView(activity);
        root.addView(shineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shineAnimator = new ShineAnimator();
        shineAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                removeShine();
            }
        });
        shineView.show(location[0] - rootLocation[0] + getWidth() / 2,
                location[1] - rootLocation[1] + getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, shineAnimator);
    }

    /** Stops a running shine and takes its ring away. */
    public void setCancel() {
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        removeShine();
    }

    private void removeShine() {
        if (shineView != null && shineView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shineView.getParent()).removeView(shineView);
        }
        shineView = null;
    }
}
