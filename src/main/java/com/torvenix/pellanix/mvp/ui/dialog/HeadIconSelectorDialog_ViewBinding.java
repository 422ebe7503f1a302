/*
 * Binds HeadIconSelectorDialog's title text view and icon RecyclerView by id and clears them on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class HeadIconSelectorDialog_ViewBinding implements Unbinder {
  private HeadIconSelectorDialog target;

  @UiThread
  public HeadIconSelectorDialog_ViewBinding(HeadIconSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadIconSelectorDialog_ViewBinding(HeadIconSelectorDialog target, View source) {
    this.target = target;

    // Both lookups are required; a layout missing either id fails here with the field's name in
    // the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'", TextView.class);
    target.containerRecycler = Utils.findRequiredViewAsType(source, R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadIconSelectorDialog target = this.target;
    // Nulling target first means a second unbind throws; the dialog's dismiss drops its Unbinder
    // after the first call to avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.containerRecycler = null;
  }
}
