package com.torvenix.downframework.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's plain dialogs: a title-less dialog on a transparent window; the subclass
 * inflates contentView and sets it.
 */
public abstract class BamenAbsDialog extends Dialog {

    protected Context mContext;
    protected Resources mResource;
    protected View contentView;

    public BamenAbsDialog(Context context) {
        super(context);
        this.mContext = context;
        this.mResource = context.getResources();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
