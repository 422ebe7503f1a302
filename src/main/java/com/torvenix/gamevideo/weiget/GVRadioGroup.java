/*
 * Keeps at most one RadioButton checked among all the buttons found anywhere under this layout,
 * not only its direct children. Each added child is walked by hook, which gives id-less buttons an
 * id and attaches the shared childListener. A button turning on goes through setCheckedId, which
 * records its id, unchecks every other button by walking the whole tree, then tells the group's
 * listener. mProtectFromCheckedChange is true only while that walk runs.
 */
package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit in nested layouts (rows of choices): checking one unchecks the others.
 */
public class GVRadioGroup extends LinearLayout {
    /**
     * NO_ID until a button is checked, and again after clearCheck.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Ignores unchecks and anything fired during the uncheck walk; e.g. tapping button 7 while 5
     * is on gives setCheckedId(7), which unchecks 5 and reports 7.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (buttonView, isChecked) -> {
        if (mProtectFromCheckedChange || !isChecked) {
            return;
        }
        setCheckedId(buttonView.getId());
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(GVRadioGroup group, int checkedId);
    }

    public GVRadioGroup(Context context) {
        super(context);
    }

    public GVRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the buttons already inside child's subtree at this moment get hooked.
        hook(child);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                // uncheckOthers tells buttons apart by id, so each one needs its own.
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            // A button added already checked becomes the checked one; if two arrive checked, the
            // later one wins and unchecks the first.
            if (((RadioButton) view).isChecked()) {
                setCheckedId(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        // Set before the walk so the setChecked(false) calls it makes cannot start another round
        // of setCheckedId.
        mProtectFromCheckedChange = true;
        uncheckOthers(this, id);
        mProtectFromCheckedChange = false;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            if (view.getId() != id) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), id);
            }
        }
    }

    public void clearCheck() {
        mCheckedId = View.NO_ID;
        mProtectFromCheckedChange = true;
        // NO_ID matches no hooked button, since hook gives each one an id, so every one of them is
        // turned off.
        uncheckOthers(this, View.NO_ID);
        mProtectFromCheckedChange = false;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, View.NO_ID);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
