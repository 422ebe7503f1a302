/*
 * Finds the required pull-to-refresh list by id in the fragment's root view and stores it in the
 * fragment, failing if the view is missing or of another type; unbind clears the reference and may
 * run only once, throwing on a second call.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.xytx.alwzs.R;

public class SearchAppsFragment_ViewBinding implements Unbinder {
  private SearchAppsFragment target;

  @UiThread
  public SearchAppsFragment_ViewBinding(SearchAppsFragment target, View source) {
    this.target = target;

    target.searchKeyContainer = Utils.findRequiredViewAsType(source, R.id.id_ptrr_fragment_searchKey_searchKeyContainer, "field 'searchKeyContainer'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyContainer = null;
  }
}
