/*
 * Binds seven views of the post-comment screen to fields of a PostCommentActivity and later clears
 * them. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws when the
 * id is missing or the view has another type. The description string is used in that error
 * message. Binding therefore needs the layout in place first. Unbinding may happen only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.RatingBar;
import com.xytx.alwzs.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
  private PostCommentActivity target;

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target, View source) {
    this.target = target;

    target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_mprv_activity_postComment_photoPicker, "field 'photoPickerView'", MultiPickResultView.class);
    // This id comes from a different R class than the other lookups, so it must exist in the
    // layout that is actually inflated.
    target.appIcon = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.postCommentRating = Utils.findRequiredViewAsType(source, R.id.post_comment_rating, "field 'postCommentRating'", RatingBar.class);
    target.postCommentContent = Utils.findRequiredViewAsType(source, R.id.post_comment_content, "field 'postCommentContent'", EditText.class);
    target.postCommentCommit = Utils.findRequiredViewAsType(source, R.id.post_comment_commit, "field 'postCommentCommit'", Button.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind call fail here, instead of
    // running twice unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoPickerView = null;
    target.appIcon = null;
    target.postCommentRating = null;
    target.postCommentContent = null;
    target.postCommentCommit = null;
    target.appName = null;
    target.actionBar = null;
  }
}
