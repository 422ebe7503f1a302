// Stand-in for XPopup 2 (com.lxj.xpopup, not served): popups that show their content view in a dialog.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list of menu items (text, and an icon when given) shown next to a view; a tap selects one and closes it. */
public class AttachListPopupView extends BasePopupView {
    private final View atView;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context, View atView, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.atView = atView;
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        list.setBackground(background);
        for (int i = 0; i < data.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(15), dp(10), dp(15), dp(10));
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(iconIds[i]);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(20), dp(20));
                lp.rightMargin = dp(8);
                item.addView(icon, lp);
            }
            TextView text = new TextView(getContext());
            text.setText(data[i]);
            text.setTextColor(Color.parseColor("#333333"));
            item.addView(text);
            final int position = i;
            item.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            });
            list.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Under the view it is attached to. */
    @Override
    protected void placeWindow(Window window) {
        if (atView == null) {
            return;
        }
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        // The list always goes just under atView, even near the bottom of the screen, where XPopup
        // would show an attach list above the view when there is too little room below.
        params.y = location[1] + atView.getHeight();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}
