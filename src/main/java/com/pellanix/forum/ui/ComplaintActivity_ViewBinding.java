/*
 * Finds ComplaintActivity's nine bound views by id in a view tree, checks their types, and assigns
 * them to the activity's fields; unbind nulls them again. No click listeners are bound here. The
 * activity attaches its own handlers to these fields, so those handlers need this binding to be
 * done first.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw, and the message quotes the field
    // name.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.mIvComplaintPortrait = Utils.findRequiredViewAsType(source, R.id.iv_complaint_portrait, "field 'mIvComplaintPortrait'", CircleImageView.class);
    target.mIvComplaintNick = Utils.findRequiredViewAsType(source, R.id.tv_complaint_nick, "field 'mIvComplaintNick'", TextView.class);
    target.mIvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'mIvComplaintContent'", TextView.class);
    target.mIvComplaintImage = Utils.findRequiredViewAsType(source, R.id.iv_complaint_image, "field 'mIvComplaintImage'", ImageView.class);
    target.mRvComplaintList = Utils.findRequiredViewAsType(source, R.id.rv_complaint_list, "field 'mRvComplaintList'", RecyclerView.class);
    target.mEtComplaintDescribe = Utils.findRequiredViewAsType(source, R.id.et_complaint_describe, "field 'mEtComplaintDescribe'", EditText.class);
    target.mLayoutComplaintImage = Utils.findRequiredViewAsType(source, R.id.layout_complaint_image, "field 'mLayoutComplaintImage'", LinearLayout.class);
    target.mTvComplaintExplain = Utils.findRequiredViewAsType(source, R.id.tv_complaint_explain, "field 'mTvComplaintExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once the binding is released.
    target.actionBar = null;
    target.mIvComplaintPortrait = null;
    target.mIvComplaintNick = null;
    target.mIvComplaintContent = null;
    target.mIvComplaintImage = null;
    target.mRvComplaintList = null;
    target.mEtComplaintDescribe = null;
    target.mLayoutComplaintImage = null;
    target.mTvComplaintExplain = null;
  }
}
