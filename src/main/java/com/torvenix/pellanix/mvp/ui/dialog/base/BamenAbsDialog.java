package com.torvenix.pellanix.mvp.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.xytx.alwzs.R;

/**
 * Base of the app's own dialogs: a dialog in the app's dialog style that keeps its context and the
 * content view its subclass inflates.
 */
public abstract class BamenAbsDialog extends Dialog {

    protected Context mContext;
    protected View contentView;

    public BamenAbsDialog(Context context) {
        super(context, R.style.BMDialog);
        this.mContext = context;
    }
}
