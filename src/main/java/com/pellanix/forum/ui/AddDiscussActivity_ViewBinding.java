/*
 * Looks up fourteen views of AddDiscussActivity under a source view and stores them in the
 * activity's fields, then wires seven views to activity methods such as onSetBold, addImg, addAt
 * and choosePost. Every lookup is required, so a layout that lacks any id, or holds a view of
 * another type under it, makes the constructor fail. The seven clicked views are kept in this
 * object so that unbind can remove their listeners after it nulls the activity's fields.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.pellanix.forum.richeditor.RichEditor;
import com.xytx.alwzs.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of AddDiscussActivity found under the source view and routes its clicks; unbind() undoes both.
 * Written by hand in the style of the generated bindings.
 */
public class AddDiscussActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private AddDiscussActivity target;
  /**
   * Views given click listeners, kept only so unbind can detach them; each of them is null after
   * unbind.
   */
  private View viewadd_discuss_bold;
  private View viewadd_discuss_apps;
  private View viewchoose_borad;
  private View viewiv_dialog_reply_at;
  private View viewtv_picture;
  private View viewiv_dialog_reply_post;
  private View viewlinear_select_post;

  @UiThread
  public AddDiscussActivity_ViewBinding(AddDiscussActivity target) {
    // Uses the window's decor view as the source, so the activity must already have its content
    // view set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscussActivity_ViewBinding(final AddDiscussActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.add_discuss_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_title, "field 'add_discuss_title'", EditText.class);
    target.mContentEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_content, "field 'mContentEdit'", RichEditor.class);
    target.tv_submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_submit, "field 'tv_submit'", TextView.class);
    target.choose_borad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.choose_borad, "field 'choose_borad'", LinearLayout.class);
    target.select_borad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_borad, "field 'select_borad'", TextView.class);
    target.iv_addapps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_apps, "field 'iv_addapps'", ImageView.class);
    target.iv_at = butterknife.internal.Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.iv_dialog_reply_at, "field 'iv_at'", ImageView.class);
    target.iv_subject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_dialog_reply_subject, "field 'iv_subject'", ImageView.class);
    target.iv_bold = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_bold, "field 'iv_bold'", ImageView.class);
    target.viewStatus = butterknife.internal.Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.linearSelectPost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_select_post, "field 'linearSelectPost'", LinearLayout.class);
    target.tvPostType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.mTvDraftsHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_drafts_hint, "field 'mTvDraftsHint'", TextView.class);
    // The same add_discuss_bold view is also the iv_bold field, so it is both a stored view and a
    // click target.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_discuss_bold, "method 'onSetBold'");
    viewadd_discuss_bold = view;
    // Debounced: after a click, further clicks on debounced listeners are ignored until the
    // re-enable posted to the view runs, so a quick double tap calls onSetBold once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBold();
      }
    });
    // Same view as the iv_addapps field, now routed to addApps.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_discuss_apps, "method 'addApps'");
    viewadd_discuss_apps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addApps();
      }
    });
    // Same view as the choose_borad field; a tap anywhere on that layout calls chooseBorad.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.choose_borad, "method 'chooseBorad'");
    viewchoose_borad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBorad();
      }
    });
    // Same view as the iv_at field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_dialog_reply_at, "method 'addAt'");
    viewiv_dialog_reply_at = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAt();
      }
    });
    // tv_picture is only a click target and is not stored in any activity field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_picture, "method 'addImg'");
    viewtv_picture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImg();
      }
    });
    // iv_dialog_reply_post is likewise only a click target, calling addPosts.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_dialog_reply_post, "method 'addPosts'");
    viewiv_dialog_reply_post = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPosts();
      }
    });
    // Same view as the linearSelectPost field, routed to choosePost.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.linear_select_post, "method 'choosePost'");
    viewlinear_select_post = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiscussActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null rather than the views.
    target.add_discuss_title = null;
    target.mContentEdit = null;
    target.tv_submit = null;
    target.choose_borad = null;
    target.select_borad = null;
    target.iv_addapps = null;
    target.iv_at = null;
    target.iv_subject = null;
    target.iv_bold = null;
    target.viewStatus = null;
    target.linearSelectPost = null;
    target.tvPostType = null;
    target.progressBar = null;
    target.mTvDraftsHint = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which holds the
    // target activity.
    viewadd_discuss_bold.setOnClickListener(null);
    viewadd_discuss_bold = null;
    viewadd_discuss_apps.setOnClickListener(null);
    viewadd_discuss_apps = null;
    viewchoose_borad.setOnClickListener(null);
    viewchoose_borad = null;
    viewiv_dialog_reply_at.setOnClickListener(null);
    viewiv_dialog_reply_at = null;
    viewtv_picture.setOnClickListener(null);
    viewtv_picture = null;
    viewiv_dialog_reply_post.setOnClickListener(null);
    viewiv_dialog_reply_post = null;
    viewlinear_select_post.setOnClickListener(null);
    viewlinear_select_post = null;
  }
}
