/*
 * Inflates the bm_item_type_default_empty layout into itself when constructed and adds no other
 * behaviour.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.xytx.alwzs.R;

public class DefaultEmptyView extends FrameLayout {
    public DefaultEmptyView(Context context) {
        super(context);
        initView();
    }

    public DefaultEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public DefaultEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, and passing this as root attaches the layout's views directly
     * to this FrameLayout.
     */
    private void initView() {
        inflate(getContext(), R.layout.bm_item_type_default_empty,this);
    }
}
