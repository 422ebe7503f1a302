/*
 * Offers three actions, uploading a picture, choosing a default avatar and closing, and sends all
 * of them to the single View.OnClickListener the caller passes in, which tells them apart by view.
 * The dialog spans the screen width, and dismiss releases the ButterKnife bindings.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.downframework.base.BamenAbsDialog;
import com.xytx.alwzs.R;

public class CustomAvatarDialog extends BamenAbsDialog {
    @BindView(R.id.upload_head_dialog)
    TextView mUploadHeadDialog;
    @BindView(R.id.select_default_dialog)
    TextView mSelectDefaultDialog;
    @BindView(R.id.dialog_close)
    View dialogClose;
    Unbinder unbinder;

    public CustomAvatarDialog(Context context, View.OnClickListener listener) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_custom_avatar, null);
        setContentView(view);
        // The Unbinder is kept so that dismiss can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);

        // Full screen width, with the height following the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mUploadHeadDialog.setOnClickListener(listener);
        mSelectDefaultDialog.setOnClickListener(listener);
        dialogClose.setOnClickListener(listener);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The binding throws if unbind is called twice, so nulling unbinder after the first call
        // makes repeated dismiss calls harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
