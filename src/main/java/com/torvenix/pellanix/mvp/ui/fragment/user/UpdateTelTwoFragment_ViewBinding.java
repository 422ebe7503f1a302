/*
 * Connects UpdateTelTwoFragment to its layout. The constructor assigns the two text views, the
 * code input and the get-code button into the fragment, and wires three clickable views to onclick
 * through DebouncingOnClickListener. The next button and the customer-service view get listeners
 * only and have no fragment field, so only this class holds them. unbind clears the fragment's
 * fields and detaches all three listeners.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

public class UpdateTelTwoFragment_ViewBinding implements Unbinder {
  private UpdateTelTwoFragment target;

  private View view2131296670;

  private View view2131301043;

  private View view2131296694;

  /**
   * Each findRequired call fails when its id is absent from the layout, so all six of these ids
   * must be present.
   */
  @UiThread
  public UpdateTelTwoFragment_ViewBinding(final UpdateTelTwoFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.tvUserOldTel = Utils.findRequiredViewAsType(source, R.id.tv_user_oldTel, "field 'tvUserOldTel'", TextView.class);
    target.etFragmentUpdateCode = Utils.findRequiredViewAsType(source, R.id.et_fragment_updateTel_code, "field 'etFragmentUpdateCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getIdentifyingCode, "field 'getCodeBtn' and method 'onclick'");
    target.getCodeBtn = Utils.castView(view, R.id.btn_getIdentifyingCode, "field 'getCodeBtn'", Button.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Looked up only for its click, since the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_updateTell_next, "method 'onclick'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'onclick'");
    view2131301043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTelTwoFragment target = this.target;
    // The first unbind nulls target, so a repeat call throws here instead of calling
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserTel = null;
    target.tvUserOldTel = null;
    target.etFragmentUpdateCode = null;
    target.getCodeBtn = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131301043.setOnClickListener(null);
    view2131301043 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
  }
}
