package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fills a view group with count children of one class, reusing the existing ones: missing views
 * are made from the class name (constructor taking a Context), extra ones are hidden. The callback
 * gets each view, its position and whether it was just made.
 */
public class ChildViewHelper {

    public interface OnChildListener {
        void onChild(View view, int position, boolean convert);
    }

    public void fillChildren(Context context, ViewGroup parent, int count, String className, OnChildListener listener) {
        fill(context, parent, count, className, listener);
    }

    static void fill(Context context, ViewGroup parent, int count, String className, OnChildListener listener) {
        for (int i = 0; i < count; i++) {
            View child = i < parent.getChildCount() ? parent.getChildAt(i) : null;
            boolean created = false;
            if (child == null || !child.getClass().getName().equals(className)) {
                try {
                    child = (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Cannot make a view of " + className, e);
                }
                if (i < parent.getChildCount()) parent.removeViewAt(i);
                parent.addView(child, i);
                created = true;
            }
            child.setVisibility(View.VISIBLE);
            if (listener != null) listener.onChild(child, i, created);
        }
        for (int i = count; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
