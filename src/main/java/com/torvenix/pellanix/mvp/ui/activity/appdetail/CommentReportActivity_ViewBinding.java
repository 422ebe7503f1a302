/*
 * Butter Knife binding for CommentReportActivity: it finds each annotated view under a root view
 * and assigns it to the matching activity field, and unbind clears those fields again. Each id
 * here must match the activity's @BindView annotation, including which R class it comes from.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.forum.R;

public class CommentReportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CommentReportActivity target;

  @UiThread
  public CommentReportActivity_ViewBinding(CommentReportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReportActivity_ViewBinding(CommentReportActivity target, View source) {
    this.target = target;

    // This id comes from com.torvenix.forum.R while the others use com.xytx.alwzs.R. It has to stay in
    // step with the field's annotation.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    // Each lookup throws an exception naming the field if the view is missing or of another type,
    // so a layout lacking any of these ids fails at bind time.
    target.mTvUserName = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_comment_content, "field 'mTvCommentContent'", ExpandableTextView.class);
    target.mRecyclerImg = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.recycler_img, "field 'mRecyclerImg'", RecyclerView.class);
    target.mRecyclerReason = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.recycler_reason, "field 'mRecyclerReason'", RecyclerView.class);
    target.mReportEt = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.report_et, "field 'mReportEt'", EditText.class);
    target.actionBar = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReportActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once the binding is
    // cleared.
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvCommentContent = null;
    target.mRecyclerImg = null;
    target.mRecyclerReason = null;
    target.mReportEt = null;
    target.actionBar = null;
  }
}
