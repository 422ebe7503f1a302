/*
 * Check box that calls its own listener only when setChecked really changes the state, so setting
 * the same value twice reports nothing; clicks reach it too, because toggling goes through
 * setChecked.
 */
package com.fennonor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Check box of the app list rows, reporting each change of its checked state to its own listener.
 */
public class SmoothCheckBox extends CheckBox {

    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super.setChecked, since afterwards isChecked already equals checked; the
        // null check also covers calls made during construction, before any listener exists.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
