/*
 * Base dialog that can never be cancelled by the user and runs subclass setup hooks as soon as its
 * content is set. Each of the two overridden setContentView overloads calls findView, setListener
 * and initData in that order, so views are found before listeners and data use them. A subclass
 * has to call one of these overloads, usually from its constructor, or none of its hooks run.
 */
package com.pellanix.basecommonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Touching outside and pressing back both leave the dialog open; only an explicit dismiss
        // closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        // Because this runs after super, it overrides the cancelable argument, so the dialog is
        // never cancelable whatever value was passed.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The hooks run synchronously inside this call, so calling setContentView a second time
        // runs all of them again.
        initView();
        findView();
        setListener();
        initData();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initView();
        findView();
        setListener();
        initData();
    }


    private void initView() {

    }

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void initData();

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

}
