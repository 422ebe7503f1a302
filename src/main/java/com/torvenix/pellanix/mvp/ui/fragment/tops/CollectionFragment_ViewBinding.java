/*
 * Binds and releases the collection fragment's list view and progress bar. The constructor looks
 * up both views by id in the source view and assigns them to the fragment's fields, and unbind
 * nulls those fields and may run only once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.tops;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.xytx.alwzs.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // ButterKnife throws when the id is absent or the view has another type, naming the field in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_list_recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.collection_list_progressbar, "field 'mProgressBar'", CommonProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
