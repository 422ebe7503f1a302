/*
 * Connects the OnekeyRegisterDialog view fields to its layout, as ButterKnife binding classes do.
 * The two-argument constructor looks up five views under a given root and assigns them directly to
 * the dialog's package-visible fields. The one-argument form uses the dialog window's decor view
 * as the root, so the content view must already be set. findRequiredViewAsType fails when an id is
 * missing or has the wrong type, and its message names the quoted field. unbind clears the fields
 * and the target.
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

public class OnekeyRegisterDialog_ViewBinding implements Unbinder {
    private OnekeyRegisterDialog target;

    @UiThread
    public OnekeyRegisterDialog_ViewBinding(OnekeyRegisterDialog onekeyRegisterDialog) {
        this(onekeyRegisterDialog, onekeyRegisterDialog.getWindow().getDecorView());
    }

    @UiThread
    public OnekeyRegisterDialog_ViewBinding(OnekeyRegisterDialog onekeyRegisterDialog, View view) {
        this.target = onekeyRegisterDialog;
        onekeyRegisterDialog.showUsernameTv = Utils.findRequiredViewAsType(view, R.id.id_tv_dialog_onekeyRegister_showUsername, "field 'showUsernameTv'", TextView.class);
        onekeyRegisterDialog.showPasswordTv = Utils.findRequiredViewAsType(view, R.id.id_tv_dialog_onekeyRegister_showPassword, "field 'showPasswordTv'", TextView.class);
        // This id comes from the other R class, matching the annotation on containerLl.
        onekeyRegisterDialog.containerLl = Utils.findRequiredViewAsType(view, com.torvenix.forum.R.id.id_ll_dialog_onekeyRegister_container, "field 'containerLl'", LinearLayout.class);
        onekeyRegisterDialog.tvIKnow = Utils.findRequiredViewAsType(view, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
        onekeyRegisterDialog.tvSaveToAlbum = Utils.findRequiredViewAsType(view, R.id.tv_save_to_album, "field 'tvSaveToAlbum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnekeyRegisterDialog onekeyRegisterDialog = this.target;
        // A binding can be cleared only once; a second unbind finds target null and throws.
        if (onekeyRegisterDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            onekeyRegisterDialog.showUsernameTv = null;
            onekeyRegisterDialog.showPasswordTv = null;
            onekeyRegisterDialog.containerLl = null;
            onekeyRegisterDialog.tvIKnow = null;
            onekeyRegisterDialog.tvSaveToAlbum = null;
        }
    }
}
