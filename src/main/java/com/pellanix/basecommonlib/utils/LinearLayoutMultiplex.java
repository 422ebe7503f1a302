package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fills a layout with count item views of one class, reusing the children it already has: new
 * views are made from the class name (constructor taking a Context), extra children are hidden.
 * The callback gets each view, its position and whether it was just made.
 */
public class LinearLayoutMultiplex {

    public interface OnItemListener {
        void onItem(View item, int position, boolean isInit);
    }

    public void addLinerLayoutItem(Context context, ViewGroup layout, int count, String className, OnItemListener listener) {
        ChildViewHelper.fill(context, layout, count, className, listener::onItem);
    }
}
