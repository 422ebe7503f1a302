/*
 * Builds a bottom popup entirely in code: a white vertical list of centered text rows, one per
 * string, shown at the bottom of the window that parent belongs to. Each row's click handler
 * dismisses the popup before reporting the row's position, so the listener runs with the popup
 * already closed. The returned PopupWindow lets a caller close it early.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;

import java.util.List;

/**
 * A list of choices popped up from the bottom of the screen.
 */
public class GVDialogUtils {

    /**
     * Shows items over parent; a tap on one closes the popup and hands its index to the listener.
     */
    public static PopupWindow showpopup(View parent, Context context, List<String> items, OnClickResultlistener<Integer> listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Focusable (the last argument), so the popup takes key events such as back; it is full
        // width, with a height that fits the rows.
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = UIUtil.dip2px(context, 15);
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each click lambda captures its own position; for example,
            // the third row reports 2.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextSize(16);
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                listener.onResult(index);
            });
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A background drawable is set together with outside-touchable so that a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Gravity.BOTTOM with offsets 0,0 puts the list flush against the bottom edge of parent's
        // window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
