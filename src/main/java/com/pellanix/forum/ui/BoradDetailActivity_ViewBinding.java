/*
 * Binds twenty-one views of BoradDetailActivity, among them an AppBarLayout, a MagicIndicator with
 * a ViewPager, a SmartRefreshLayout, the empty, load-failure and offline pages, and header views
 * such as borad_pic, borad_title and borad_topic_num. It then routes five clicks: back, three
 * retry actions on the empty, load-failure and offline views, and a jump to the audit list. Every
 * lookup is required, so the layout must hold each id with a matching view type. unbind clears the
 * fields first and the listeners after, and it can run only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.pellanix.basecommonlib.widget.ForumRoundCardImageView;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of BoradDetailActivity found under the source view and routes its clicks; unbind() undoes both.
 * Written by hand in the style of the generated bindings.
 */
public class BoradDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private BoradDetailActivity target;
  /**
   * Views given click listeners, kept only so unbind can detach them; each is null after unbind.
   */
  private View viewib_view_back;
  private View viewid_activity_emptyView;
  private View viewid_activity_loadlose;
  private View viewid_activity_offline;
  private View viewid_activity_audit_msg_record;

  @UiThread
  public BoradDetailActivity_ViewBinding(BoradDetailActivity target) {
    // Takes the window's decor view as the source, so the activity must have called setContentView
    // before this, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoradDetailActivity_ViewBinding(final BoradDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.id_tv_view_title, "field 'mTvTile'", TextView.class);
    target.mBoradMagic = Utils.findRequiredViewAsType(source, R.id.borad_magic, "field 'mBoradMagic'", MagicIndicator.class);
    // The view under the fl_container id must be a ViewPager, or the lookup fails.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mViewPage'", ViewPager.class);
    target.permission = Utils.findRequiredViewAsType(source, R.id.view_default_page_permission, "field 'permission'", LinearLayout.class);
    target.mFLayoutAudit = Utils.findRequiredViewAsType(source, R.id.layout_manage_msg, "field 'mFLayoutAudit'", FrameLayout.class);
    target.mFLayoutAddPost = Utils.findRequiredViewAsType(source, R.id.layout_add_post, "field 'mFLayoutAddPost'", FrameLayout.class);
    target.mIvPostDrafts = Utils.findRequiredViewAsType(source, R.id.iv_post_drafts, "field 'mIvPostDrafts'", ImageView.class);
    target.mIvBBSSearch = Utils.findRequiredViewAsType(source, R.id.iv_bbs_search, "field 'mIvBBSSearch'", ImageView.class);
    // The three state pages are bound both as fields here and as retry click targets below.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    target.mRl_boradInfo = Utils.findRequiredViewAsType(source, R.id.rl_boradinfo, "field 'mRl_boradInfo'", RelativeLayout.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
    target.moderator_list = Utils.findRequiredViewAsType(source, R.id.moderator_list, "field 'moderator_list'", LinearLayout.class);
    target.borad_pic = Utils.findRequiredViewAsType(source, R.id.tv_forum_icon, "field 'borad_pic'", ForumRoundCardImageView.class);
    target.borad_title = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'borad_title'", TextView.class);
    target.borad_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'borad_topic_num'", TextView.class);
    target.mTvAuditReadCount = Utils.findRequiredViewAsType(source, R.id.tv_audit_read_count, "field 'mTvAuditReadCount'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // Same ib_view_back view that is routed to clikeViewBack below.
    target.mIbViewBack = Utils.findRequiredViewAsType(source, R.id.ib_view_back, "field 'mIbViewBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_view_back, "method 'clikeViewBack'");
    viewib_view_back = view;
    // Debounced: once a click fires, further debounced clicks are ignored until the re-enable
    // posted to the view runs, so a double tap calls clikeViewBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clikeViewBack();
      }
    });
    // A tap on the empty page calls onRetryforEmpty; the load-failure and offline pages below each
    // call their own retry method.
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "method 'onRetryforEmpty'");
    viewid_activity_emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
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
    // id_activity_audit_msg_record is a click target only, with no matching activity field.
    view = Utils.findRequiredView(source, R.id.id_activity_audit_msg_record, "method 'jumpToAuditList'");
    viewid_activity_audit_msg_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAuditList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoradDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null rather than the views.
    target.appbarlayout = null;
    target.mTvTile = null;
    target.mBoradMagic = null;
    target.mViewPage = null;
    target.permission = null;
    target.mFLayoutAudit = null;
    target.mFLayoutAddPost = null;
    target.mIvPostDrafts = null;
    target.mIvBBSSearch = null;
    target.emptyView = null;
    target.loadlose = null;
    target.offline = null;
    target.mRl_boradInfo = null;
    target.noticeLayout = null;
    target.moderator_list = null;
    target.borad_pic = null;
    target.borad_title = null;
    target.borad_topic_num = null;
    target.mTvAuditReadCount = null;
    target.swipeRefreshLayout = null;
    target.mIbViewBack = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // views.
    viewib_view_back.setOnClickListener(null);
    viewib_view_back = null;
    viewid_activity_emptyView.setOnClickListener(null);
    viewid_activity_emptyView = null;
    viewid_activity_loadlose.setOnClickListener(null);
    viewid_activity_loadlose = null;
    viewid_activity_offline.setOnClickListener(null);
    viewid_activity_offline = null;
    viewid_activity_audit_msg_record.setOnClickListener(null);
    viewid_activity_audit_msg_record = null;
  }
}
