/*
 * Fills a CommentDetailActivity's view fields from a view tree and wires three status panels
 * (offline, load failure and empty) to the activity's retry methods through debounced click
 * listeners. The constructor keeps each clickable panel in its own field so that unbind can later
 * remove its listener. unbind then nulls the activity's fields, detaches those three listeners,
 * and may run only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  private View viewOffline;

  private View viewLoadlose;

  private View viewEmpty;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the window for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    // This id comes from com.torvenix.forum.R, not the app's R, so the layout must use that module's
    // id.
    target.forum_recycle = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    target.reply_submit = Utils.findRequiredViewAsType(source, R.id.reply_submit, "field 'reply_submit'", TextView.class);
    target.reply_to_content = Utils.findRequiredViewAsType(source, R.id.reply_to_content, "field 'reply_to_content'", TextView.class);
    target.tv_post_content = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tv_post_content'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    // findRequiredView followed by castView is used here because the raw View is needed to attach
    // a listener. The message string names both the field and the method so that a failed lookup
    // reports both.
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    // Kept in its own field because the local view is reused for the next panel, and unbind needs
    // this exact view to remove the listener.
    viewOffline = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one is handled, so
    // a quick double tap calls the retry method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    viewLoadlose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
    target.mTvCommentEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_hint, "field 'mTvCommentEmptyHint'", TextView.class);
    target.bottomOptRoot = Utils.findRequiredViewAsType(source, R.id.bottom_opt_root, "field 'bottomOptRoot'", FrameLayout.class);
    target.rl_see_post = Utils.findRequiredViewAsType(source, R.id.rl_see_post, "field 'rl_see_post'", RelativeLayout.class);
    // Bound as a plain View with no type check, since no cast is requested for this field.
    target.mViewReplyDown = Utils.findRequiredView(source, R.id.view_reply_down, "field 'mViewReplyDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.csv = null;
    target.reply_submit = null;
    target.reply_to_content = null;
    target.tv_post_content = null;
    target.actionBar = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;
    target.mTvCommentEmptyHint = null;
    target.bottomOptRoot = null;
    target.rl_see_post = null;
    target.mViewReplyDown = null;

    // Each anonymous listener captures the activity, so detaching them drops those references from
    // the views.
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewLoadlose.setOnClickListener(null);
    viewLoadlose = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
  }
}
