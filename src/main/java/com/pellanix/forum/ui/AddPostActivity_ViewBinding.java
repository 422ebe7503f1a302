/*
 * Stores four required views of AddPostActivity in its fields and wires four views to onSetBold,
 * postImg, addApps and submit. The add_post_bold and add_discuss_apps views serve both as fields
 * and as click targets. unbind first nulls the activity's fields, then removes each stored
 * listener, and it may run only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.pellanix.forum.richeditor.RichEditor;
import com.xytx.alwzs.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of AddPostActivity found under the source view and routes its clicks; unbind() undoes both.
 * Written by hand in the style of the generated bindings.
 */
public class AddPostActivity_ViewBinding implements Unbinder {
  private AddPostActivity target;
  private View viewadd_post_bold;
  private View viewadd_post_img;
  private View viewadd_discuss_apps;
  private View viewtv_discuss_send;

  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    // Takes the window's decor view as the source, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is of another class; the
    // quoted field name appears in that error.
    target.iv_bold = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_post_bold, "field 'iv_bold'", ImageView.class);
    target.iv_addapps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_discuss_apps, "field 'iv_addapps'", ImageView.class);
    target.mContentEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_post_content, "field 'mContentEdit'", RichEditor.class);
    target.mTvDraftsHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_drafts_hint, "field 'mTvDraftsHint'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_post_bold, "method 'onSetBold'");
    viewadd_post_bold = view;
    // Debounced: once a click fires, further debounced clicks are ignored until the re-enable
    // posted to the view runs, so a double tap calls onSetBold once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBold();
      }
    });
    // add_post_img and tv_discuss_send are click targets only, with no matching activity field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_post_img, "method 'postImg'");
    viewadd_post_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postImg();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_discuss_apps, "method 'addApps'");
    viewadd_discuss_apps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addApps();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_discuss_send, "method 'submit'");
    viewtv_discuss_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostActivity target = this.target;
    // Because target is nulled on the first call, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bold = null;
    target.iv_addapps = null;
    target.mContentEdit = null;
    target.mTvDraftsHint = null;

    // Clearing the listeners lets the views drop the anonymous listeners that hold the activity.
    viewadd_post_bold.setOnClickListener(null);
    viewadd_post_bold = null;
    viewadd_post_img.setOnClickListener(null);
    viewadd_post_img = null;
    viewadd_discuss_apps.setOnClickListener(null);
    viewadd_discuss_apps = null;
    viewtv_discuss_send.setOnClickListener(null);
    viewtv_discuss_send = null;
  }
}
