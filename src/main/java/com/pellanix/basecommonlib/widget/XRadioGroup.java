/*
 * Keeps one checked RadioButton among all radio buttons anywhere in its subtree. Each button gets
 * the shared childListener when hooked. When one becomes checked, setCheckedId walks every
 * descendant to hook it and uncheck the rest, checks the chosen one, stores the id and notifies
 * the listener. The protect flag stops the setChecked calls made during that walk from re-entering
 * setCheckedId.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose buttons may sit at any depth inside nested layouts: checking one unchecks the
 * others, and the listener hears the checked id (-1 after clearCheck).
 */
public class XRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private int checkedId = -1;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Only a button turning checked starts a change. Unchecks are ignored, because setCheckedId
     * produces them itself.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange || !isChecked) return;
        setCheckedId(button.getId());
    };

    public XRadioGroup(Context context) {
        this(context, null);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This runs for direct children only. A button later added inside a nested group is hooked
        // when setCheckedId next walks the tree.
        hook(child);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            // The group tracks checks by id, so a button without one gets a generated id. -1 is
            // View.NO_ID and therefore names no button.
            if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) hook(group.getChildAt(i));
        }
    }

    private void uncheckOthers(View view, int keepId) {
        if (view instanceof RadioButton) {
            if (view.getId() != keepId) ((RadioButton) view).setChecked(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) uncheckOthers(group.getChildAt(i), keepId);
        }
    }

    private void setCheckedId(int id) {
        protectFromCheckedChange = true;
        for (int i = 0; i < getChildCount(); i++) {
            // Hooking again here picks up buttons added since the last walk.
            hook(getChildAt(i));
            uncheckOthers(getChildAt(i), id);
        }
        // -1 skips the check step, which is how clearCheck leaves every button unchecked.
        if (id != -1) {
            View button = findViewById(id);
            if (button instanceof RadioButton) ((RadioButton) button).setChecked(true);
        }
        protectFromCheckedChange = false;
        checkedId = id;
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(this, id);
    }

    public void check(int id) {
        // Checking the current id again does nothing. -1 always runs, so clearCheck notifies the
        // listener even when nothing was checked.
        if (id != -1 && id == checkedId) return;
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
