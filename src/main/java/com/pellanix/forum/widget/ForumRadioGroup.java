/*
 * Keeps at most one RadioButton checked across a LinearLayout whose buttons may be nested in child
 * groups. When a view is added, hook walks its subtree and gives each RadioButton a click listener
 * that calls check with the button's id. check stores the id in mCheckedId and walks the whole
 * tree again. It sets each button checked only if its id matches, then notifies the listener.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

/**
 * A radio group whose buttons may sit at any depth inside it (in rows of their own): one of them
 * is checked at a time, and a change goes to the OnCheckedChangeListener.
 */
public class ForumRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ForumRadioGroup group, @IdRes int checkedId);
    }

    /**
     * The id of the checked button; View.NO_ID means none is checked, which is also the start
     * state.
     */
    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mListener;

    public ForumRadioGroup(Context context) {
        super(context);
    }

    public ForumRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The subtree is walked once, at add time. A button must already sit in its row when the
        // row is added to this group, or it gets no click listener.
        hook(child);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            // This replaces any click listener the button had, so its clicks always go through
            // check.
            view.setOnClickListener(v -> check(v.getId()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void setButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == mCheckedId);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setButtons(group.getChildAt(i));
            }
        }
    }

    public void check(@IdRes int id) {
        // Checking the id that is already checked does nothing, so the listener hears only real
        // changes.
        if (id == mCheckedId) {
            return;
        }
        mCheckedId = id;
        // Starts from this group so buttons at every depth are set; each button is checked only
        // when its id equals mCheckedId.
        setButtons(this);
        if (mListener != null) {
            mListener.onCheckedChanged(this, id);
        }
    }

    public void clearCheck() {
        // With NO_ID no button matches, so all are unchecked. The listener gets NO_ID unless
        // nothing was checked already.
        check(View.NO_ID);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }
}
