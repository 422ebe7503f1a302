/*
 * Adds no behaviour to AssNineGridView; each constructor passes straight to the matching parent
 * constructor, so comment images get the same layout and tap handling.
 */
package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.util.AttributeSet;

/** Nine-grid of a comment's images. */
public class CommentAssNineGridView extends AssNineGridView {

    public CommentAssNineGridView(Context context) {
        super(context);
    }

    public CommentAssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentAssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
