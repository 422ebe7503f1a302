// Stand-in for XPopup 2 (com.lxj.xpopup, not served): popups that show their content view in a dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A popup: show() puts its content view in a dialog, dismiss() closes it. */
public abstract class BasePopupView extends FrameLayout {
    protected Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Builds the content of the popup into this view. */
    protected abstract void onCreate();

    /** Places the dialog's window; centred unless a popup says otherwise. */
    protected void placeWindow(Window window) {
    }

    public BasePopupView show() {
        if (dialog == null) {
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                placeWindow(window);
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
