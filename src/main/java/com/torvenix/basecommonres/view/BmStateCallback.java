/*
 * Gives the LoadSir load states a page built in code: a white frame holding a centred column, with
 * a picture slot or a spinner above a grey message, and a hidden back label at top-start.
 * Subclasses choose only the default message and, through spinner, whether a spinner replaces the
 * picture. Tags let other code find the picture, message and back views after the page is built,
 * and that code must make the picture and back label visible itself.
 */
package com.torvenix.basecommonres.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;

/**
 * The look of the load states (empty, error, time-out, loading): a centred picture or spinner over
 * a message on a white page, with a back button in the corner that closes the screen when shown.
 */
abstract class BmStateCallback extends Callback {

    /**
     * These tags are the only handles to the built views, since the views are created in code
     * without ids.
     */
    static final String TAG_IMAGE = "state_image";
    static final String TAG_TEXT = "state_text";
    static final String TAG_BACK = "state_back";

    /** The message the state shows until LoadSirUtils sets another. */
    abstract String defaultText();

    /**
     * False by default, so a state gets the picture slot unless it overrides this.
     */
    boolean spinner() {
        return false;
    }

    @Override
    protected int onCreateView() {
        // Returning no layout resource means the page comes from onBuildView.
        return 0;
    }

    @Override
    protected View onBuildView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        View top;
        if (spinner()) {
            // The spinner gets no tag, so a lookup for the picture finds nothing in this state.
            top = new ProgressBar(context);
        } else {
            ImageView image = new ImageView(context);
            image.setTag(TAG_IMAGE);
            // The picture starts hidden, so a state with no picture set shows the message alone.
            image.setVisibility(View.GONE);
            top = image;
        }
        column.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setTag(TAG_TEXT);
        text.setTextColor(Color.parseColor("#999999"));
        text.setGravity(Gravity.CENTER);
        text.setText(defaultText());
        column.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView back = new TextView(context);
        back.setTag(TAG_BACK);
        back.setText("返回");
        back.setTextColor(Color.parseColor("#333333"));
        // Padding is given in raw pixels, not density-independent units.
        back.setPadding(30, 30, 30, 30);
        back.setVisibility(View.GONE);
        back.setOnClickListener(v -> {
            // The screen closes only when the view's context is an Activity; with any other
            // context the tap does nothing.
            if (v.getContext() instanceof Activity) {
                ((Activity) v.getContext()).finish();
            }
        });
        // Added after the column, so it lies above it in the frame, pinned top-start.
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return root;
    }
}
