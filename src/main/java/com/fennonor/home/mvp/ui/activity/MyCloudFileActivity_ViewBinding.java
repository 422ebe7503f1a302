/*
 * Binds MyCloudFileActivity's action bar, archive list and four text views to its layout by id in
 * the ButterKnife style. unbind reverses this by clearing the activity's fields. The binder may be
 * unbound only once.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

/**
 * Binds the action bar, the archive list and the upload, delete, select-all and count views of MyCloudFileActivity.
 */
public class MyCloudFileActivity_ViewBinding implements Unbinder {
  private MyCloudFileActivity target;

  /**
   * Falls back to the decor view as the lookup root, which only holds the bound views once the
   * content view has been set.
   */
  @UiThread
  public MyCloudFileActivity_ViewBinding(MyCloudFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCloudFileActivity_ViewBinding(MyCloudFileActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately with an exception naming the field if the layout lacks the id
    // or the view has another class, so a layout change surfaces at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.rv_my_cloud_file = Utils.findRequiredViewAsType(source, R.id.rv_my_cloud_file, "field 'rv_my_cloud_file'", RecyclerView.class);
    target.tv_upload_file = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'tv_upload_file'", TextView.class);
    target.tv_delete_file = Utils.findRequiredViewAsType(source, R.id.tv_delete_file, "field 'tv_delete_file'", TextView.class);
    target.tv_selete_all = Utils.findRequiredViewAsType(source, R.id.tv_selete_all, "field 'tv_selete_all'", TextView.class);
    target.tv_cloud_max_num = Utils.findRequiredViewAsType(source, R.id.tv_cloud_max_num, "field 'tv_cloud_max_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCloudFileActivity target = this.target;
    // Once target is null, every later unbind ends here with an exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six bound fields are cleared, mirroring the constructor one for one; a field added above
    // needs a matching null here.
    target.actionBar = null;
    target.rv_my_cloud_file = null;
    target.tv_upload_file = null;
    target.tv_delete_file = null;
    target.tv_selete_all = null;
    target.tv_cloud_max_num = null;
  }
}
