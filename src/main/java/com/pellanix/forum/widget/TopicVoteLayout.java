/*
 * A LinearLayout that inflates the topic vote layout into itself from each constructor.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xytx.alwzs.R;

public class TopicVoteLayout extends LinearLayout {

    public TopicVoteLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Runs during construction, so a subclass override executes before that subclass's fields are
     * initialised.
     */
    protected void initViews(Context context) {
        inflate(context, R.layout.dz_layout_topic_vote, this);
    }

    public TopicVoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicVoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


}
