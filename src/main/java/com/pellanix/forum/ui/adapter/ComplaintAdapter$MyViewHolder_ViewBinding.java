/*
 * Links a ComplaintAdapter.MyViewHolder to its row view. The constructor finds the type label, the
 * check box and the clickable layout by id and stores them in the holder, and unbind clears them
 * once.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class ComplaintAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ComplaintAdapter.MyViewHolder target;

  @UiThread
  public ComplaintAdapter$MyViewHolder_ViewBinding(ComplaintAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mTvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'mTvComplaintType'", TextView.class);
    target.mCbComplaint = Utils.findRequiredViewAsType(source, R.id.cb_complaint, "field 'mCbComplaint'", CheckBox.class);
    // Throws if any id is missing or its view has another class, and names the field in the
    // message.
    target.mLayoutComplaint = Utils.findRequiredViewAsType(source, R.id.layout_complaint, "field 'mLayoutComplaint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintAdapter.MyViewHolder target = this.target;
    // Throwing here makes a repeated unbind an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvComplaintType = null;
    target.mCbComplaint = null;
    target.mLayoutComplaint = null;
  }
}
