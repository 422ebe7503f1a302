/*
 * Builds a full-width, content-height dialog whose four views are bound by ButterKnife and all
 * send taps to one caller-supplied listener. The bindings are released when the dialog is
 * dismissed.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.downframework.base.BamenAbsDialog;
import com.xytx.alwzs.R;

public class ShareAppDialog extends BamenAbsDialog {
     @BindView(R.id.dialog_close)
     View dialogClose;
     @BindView(R.id.ll_save_draft)
     LinearLayout llSaveDraft;
     @BindView(R.id.tv_not_preserved)
     TextView tvNotPreserved;
     @BindView(com.torvenix.forum.R.id.tv_cancel)
     TextView tvCancel;
     Unbinder unbinder;
     public ShareAppDialog(Context context, View.OnClickListener onClickListener){
          super(context);
          View view = View.inflate(context, R.layout.share_app_dialog, null);
          setContentView(view);
          unbinder = ButterKnife.bind(this, view);
          getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

          // Every view shares the same listener, so the caller must tell them apart by view id.
          dialogClose.setOnClickListener(onClickListener);
          llSaveDraft.setOnClickListener(onClickListener);
          tvNotPreserved.setOnClickListener(onClickListener);
          tvCancel.setOnClickListener(onClickListener);
     }

     @Override
     public void dismiss() {
          super.dismiss();
          // Nulling the unbinder after the first unbind makes later dismiss calls skip it, since a
          // second unbind throws.
          if (unbinder!=null){
               unbinder.unbind();
               unbinder = null;
          }
     }
}
