/*
 * Binds the five view fields of AuditAdapter.AuditViewHolder to their views by id when the holder
 * is created, and nulls them again on unbind. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so the row layout must contain every id used here.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuditAdapter$AuditViewHolder_ViewBinding implements Unbinder {
  private AuditAdapter.AuditViewHolder target;

  @UiThread
  public AuditAdapter$AuditViewHolder_ViewBinding(AuditAdapter.AuditViewHolder target,
      View source) {
    this.target = target;

    target.mIvAuditItemHead = Utils.findRequiredViewAsType(source, R.id.iv_audit_item_head, "field 'mIvAuditItemHead'", CircleImageView.class);
    target.mTvAuditItemName = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_name, "field 'mTvAuditItemName'", TextView.class);
    target.mTvAuditItemTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_time, "field 'mTvAuditItemTime'", TextView.class);
    target.mIvAuditItemAdmin = Utils.findRequiredViewAsType(source, R.id.iv_audit_item_admin, "field 'mIvAuditItemAdmin'", ImageView.class);
    target.mTvAuditItemContent = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_content, "field 'mTvAuditItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditAdapter.AuditViewHolder target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call finds null and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAuditItemHead = null;
    target.mTvAuditItemName = null;
    target.mTvAuditItemTime = null;
    target.mIvAuditItemAdmin = null;
    target.mTvAuditItemContent = null;
  }
}
