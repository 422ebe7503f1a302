/*
 * Shows one of three state views over a list: a centred progress bar, a failure text that can take
 * a retry click, or an empty text. The constructor adds these views with fixed ids, creates
 * ContentStatusView_ViewBinding and starts hidden. show makes the whole view visible with only the
 * chosen child showing, and sets text and click on the text views. getShownText reads back
 * whichever text is visible.
 */
package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xytx.alwzs.R;

/**
 * The state of a whole list's first page: loading, failed (a tap retries), empty, or gone once
 * the page is shown. Its three views are made here and bound by ContentStatusView_ViewBinding.
 */
public class ContentStatusView extends FrameLayout {
    View v_progress;
    TextView tv_failed;
    TextView tv_empty;

    public ContentStatusView(Context context) {
        this(context, null);
    }

    public ContentStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStateViews(this);
        // Runs after addStateViews so the children with ids v_progress, tv_failed and tv_empty
        // already exist. The fields that show and getShownText use are not assigned anywhere else
        // in this class.
        new ContentStatusView_ViewBinding(this);
        // Starts gone; nothing shows until one of the show methods is called.
        setVisibility(GONE);
    }

    /**
     * Adds the progress bar, then the failure text, then the empty text, all centred in the same
     * frame. They overlap, and show picks which one is visible.
     */
    static void addStateViews(FrameLayout parent) {
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.v_progress);
        parent.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView failed = new TextView(context);
        failed.setId(R.id.tv_failed);
        TextView empty = new TextView(context);
        empty.setId(R.id.tv_empty);
        // Both texts get the same grey centred style and 12 dp padding and span the full width, so
        // a long message wraps inside the frame.
        for (TextView tv : new TextView[]{failed, empty}) {
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#909090"));
            tv.setPadding(pad, pad, pad, pad);
            parent.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void showLoading() {
        show(v_progress, null, null);
    }

    public void showFailed(String msg, OnClickListener retry) {
        show(tv_failed, msg, retry);
    }

    public void showEmpty(String msg) {
        show(tv_empty, msg, null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public String getShownText() {
        // Returns null when the whole view is hidden and also while only the progress bar shows.
        if (getVisibility() != VISIBLE) return null;
        if (tv_failed.getVisibility() == VISIBLE) return tv_failed.getText().toString();
        if (tv_empty.getVisibility() == VISIBLE) return tv_empty.getText().toString();
        return null;
    }

    private void show(View which, String msg, OnClickListener click) {
        setVisibility(VISIBLE);
        // Comparing by reference leaves exactly one child visible after each call.
        v_progress.setVisibility(which == v_progress ? VISIBLE : GONE);
        tv_failed.setVisibility(which == tv_failed ? VISIBLE : GONE);
        tv_empty.setVisibility(which == tv_empty ? VISIBLE : GONE);
        // The progress bar gets no text or click. A null msg or click clears whatever an earlier
        // call left on the same text view.
        if (which instanceof TextView) {
            ((TextView) which).setText(msg);
            which.setOnClickListener(click);
        }
    }
}
