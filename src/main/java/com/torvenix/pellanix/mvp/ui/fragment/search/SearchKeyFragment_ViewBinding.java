/*
 * Connects SearchKeyFragment to its layout: the constructor finds five required views and assigns
 * them to the fragment's fields, then routes taps on the clear-history text through a debouncing
 * listener to target.onClick. unbind reverses this by nulling those fields and detaching the
 * listener, and it may run only once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.xytx.alwzs.R;

public class SearchKeyFragment_ViewBinding implements Unbinder {
  private SearchKeyFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view7f090550;

  @UiThread
  public SearchKeyFragment_ViewBinding(final SearchKeyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing from the layout or has the wrong type;
    // the string names the field in that error.
    target.searchKeyContainer = Utils.findRequiredViewAsType(source, R.id.id_fragment_searchKey_recycle, "field 'searchKeyContainer'", PullToRefreshRecyclerView.class);
    target.clearLocalHistoryContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer, "field 'clearLocalHistoryContainer'", LinearLayout.class);
    target.linearPopularSearch = Utils.findRequiredViewAsType(source, R.id.linear_popular_search, "field 'linearPopularSearch'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_searchKey_clearHistory, "method 'onClick'");
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyContainer = null;
    target.clearLocalHistoryContainer = null;
    target.linearPopularSearch = null;
    target.gridView = null;
    target.tvShowAll = null;

    view7f090550.setOnClickListener(null);
    view7f090550 = null;
  }
}
