/*
 * Connects UpdateTelFragment to its layout. The constructor looks up each required view by id,
 * assigns it into the fragment's fields and attaches click listeners that forward to onClick.
 * unbind later reverses this. The two clickable views are also kept in fields of this class, so
 * unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

public class UpdateTelFragment_ViewBinding implements Unbinder {
  private UpdateTelFragment target;

  private View view2131297439;

  private View view2131297440;

  /**
   * Utils.findRequiredView and findRequiredViewAsType fail when an id is missing from the layout
   * or the view has the wrong type, so the layout must hold all four views.
   */
  @UiThread
  public UpdateTelFragment_ViewBinding(final UpdateTelFragment target, View source) {
    this.target = target;

    View view;
    target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
    view2131297439 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn'", Button.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTelFragment target = this.target;
    // The first call clears target, so a second unbind throws here instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTelEt = null;
    target.inputIdentifyingCodeEt = null;
    target.getIdentifyingCodeBtn = null;
    target.confirmBtn = null;

    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
  }
}
