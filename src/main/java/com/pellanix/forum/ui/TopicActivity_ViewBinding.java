/*
 * Connects TopicActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields and installs click listeners that call the activity's handler methods. Seven
 * of the clicked views are kept in fields here so unbind can remove their listeners. unbind clears
 * the activity's view fields and those listeners, and it can run only once. Every lookup is
 * required, so the layout must contain each id.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.dueeeke.videoplayer.player.VideoView;
import com.xytx.alwzs.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of TopicActivity found under the source view and routes its clicks; unbind() undoes both.
 * Written by hand in the style of the generated bindings.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private TopicActivity target;
  /**
   * Each of these holds a view that got a click listener, kept only so unbind can detach it.
   */
  private View viewtopic_shape;
  private View viewtopic_collect;
  private View viewiv_admin_post;
  private View viewiv_user_post;
  private View viewid_activity_loadlose;
  private View viewid_activity_offline;
  private View viewid_activity_emptyView;

  /**
   * Convenience form for an activity whose views all live in its window.
   */
  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Searches the whole window through the decor view, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent or the view is not of the given class.
    target.mIvAdminPost = Utils.findRequiredViewAsType(source, R.id.iv_admin_post, "field 'mIvAdminPost'", ImageView.class);
    target.mIvUserPost = Utils.findRequiredViewAsType(source, R.id.iv_user_post, "field 'mIvUserPost'", ImageView.class);
    target.linearTopic = Utils.findRequiredViewAsType(source, R.id.linear_topic, "field 'linearTopic'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    // iv_back, and further down the recycler view, take their ids from com.torvenix.forum.R rather
    // than the app's R, so those views must carry that module's ids.
    target.iv_back = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.thumbsNumber = Utils.findRequiredViewAsType(source, R.id.thumbs_number, "field 'thumbsNumber'", TextView.class);
    target.ivFloatingTop = Utils.findRequiredViewAsType(source, R.id.iv_floating_top, "field 'ivFloatingTop'", ImageView.class);
    target.topicShape = Utils.findRequiredViewAsType(source, R.id.topic_shape, "field 'topicShape'", BmImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    target.forum_recycle = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.topic_bottom_bar = Utils.findRequiredViewAsType(source, R.id.topic_bottom_bar, "field 'topic_bottom_bar'", LinearLayout.class);
    target.topic_bottom_repl_hint = Utils.findRequiredViewAsType(source, R.id.topic_bottom_repl_hint, "field 'topic_bottom_repl_hint'", TextView.class);
    target.mLayoutBottomReply = Utils.findRequiredViewAsType(source, R.id.topic_bottom_reply, "field 'mLayoutBottomReply'", LinearLayout.class);
    target.topic_collect = Utils.findRequiredViewAsType(source, R.id.topic_collect, "field 'topic_collect'", BmImageView.class);
    target.vote_up = Utils.findRequiredViewAsType(source, R.id.topic_thumbs_up, "field 'vote_up'", BmImageView.class);
    target.topic_title = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topic_title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.mLayoutPermission = Utils.findRequiredViewAsType(source, R.id.layout_permission_post, "field 'mLayoutPermission'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    target.mTvTopicPageHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_page_hint, "field 'mTvTopicPageHint'", TextView.class);
    // topic_shape is already bound to topicShape; it is looked up again as a plain View for its
    // click handler, and the string names the method in any error.
    view = Utils.findRequiredView(source, R.id.topic_shape, "method 'onClickTopicShape'");
    viewtopic_shape = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the next frame after
    // one is handled, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopicShape();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_collect, "method 'onCollect'");
    viewtopic_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_admin_post, "method 'onDelPost'");
    viewiv_admin_post = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_post, "method 'onUserPost'");
    viewiv_user_post = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPost();
      }
    });
    // Each of the three status views calls its own retry handler on the activity.
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "method 'onRetryforLoadLose'");
    viewid_activity_loadlose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "method 'onRetryforOnffile'");
    viewid_activity_offline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "method 'onRetryforEmpty'");
    viewid_activity_emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above trips on any later call even if a
    // step below throws.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mIvAdminPost = null;
    target.mIvUserPost = null;
    target.linearTopic = null;
    target.mVideoView = null;
    target.csv = null;
    target.iv_back = null;
    target.thumbsNumber = null;
    target.ivFloatingTop = null;
    target.topicShape = null;
    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.topic_bottom_bar = null;
    target.topic_bottom_repl_hint = null;
    target.mLayoutBottomReply = null;
    target.topic_collect = null;
    target.vote_up = null;
    target.topic_title = null;
    target.titleLayout = null;
    target.mLayoutPermission = null;
    target.emptyView = null;
    target.loadlose = null;
    target.offline = null;
    target.mTvTopicPageHint = null;

    // Removing the listeners drops the anonymous handlers from the views, since those handlers
    // hold the activity.
    viewtopic_shape.setOnClickListener(null);
    viewtopic_shape = null;
    viewtopic_collect.setOnClickListener(null);
    viewtopic_collect = null;
    viewiv_admin_post.setOnClickListener(null);
    viewiv_admin_post = null;
    viewiv_user_post.setOnClickListener(null);
    viewiv_user_post = null;
    viewid_activity_loadlose.setOnClickListener(null);
    viewid_activity_loadlose = null;
    viewid_activity_offline.setOnClickListener(null);
    viewid_activity_offline = null;
    viewid_activity_emptyView.setOnClickListener(null);
    viewid_activity_emptyView = null;
  }
}
