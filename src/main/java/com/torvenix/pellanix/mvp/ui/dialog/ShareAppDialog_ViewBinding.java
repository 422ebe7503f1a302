/*
 * Links ShareAppDialog's annotated fields to views found under a source view and clears them
 * again. It throws if a required view is absent or if unbinding is repeated.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class ShareAppDialog_ViewBinding implements Unbinder {
     private ShareAppDialog target;

     @UiThread
     public ShareAppDialog_ViewBinding(ShareAppDialog target) {
          // Without an explicit source, views are looked up under the dialog window's decor view.
          this(target, target.getWindow().getDecorView());
     }

     @UiThread
     public ShareAppDialog_ViewBinding(ShareAppDialog target, View source) {
          this.target = target;

          // findRequiredView throws an exception naming the field when the id is not in the source
          // hierarchy, so a layout change shows up at bind time.
          target.dialogClose = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
          target.llSaveDraft = Utils.findRequiredViewAsType(source, R.id.ll_save_draft, "field 'llSaveDraft'", LinearLayout.class);
          target.tvNotPreserved = Utils.findRequiredViewAsType(source, R.id.tv_not_preserved, "field 'tvNotPreserved'", TextView.class);
          target.tvCancel = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
     }

     @Override
     @CallSuper
     public void unbind() {
          ShareAppDialog target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          target.dialogClose = null;
          target.llSaveDraft = null;
          target.tvNotPreserved = null;
          target.tvCancel = null;
     }
}
