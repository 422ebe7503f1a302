/*
 * Fills ten fields of BBSSearchActivity with the search screen's views: the back and search
 * buttons, the key input with its clear icon and clear layout, a MagicIndicator above a
 * NoScrollViewPager, and the history list with its clear bar and the tab layout. Three clicks are
 * routed to the activity: going back, clearing the input, and clearing the history. All lookups
 * happen once, in the constructor; unbind reverses both steps and fails if it is called again.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.forum.widget.NoScrollViewPager;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of BBSSearchActivity found under the source view and routes its clicks; unbind() undoes both.
 * Written by hand in the style of the generated bindings.
 */
public class BBSSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which marks the binding as cleared.
   */
  private BBSSearchActivity target;
  /**
   * Views given click listeners, held only so unbind can detach them.
   */
  private View viewib_bbs_back;
  private View viewiv_bbs_clear;
  private View viewtv_clear_history;

  @UiThread
  public BBSSearchActivity_ViewBinding(BBSSearchActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSSearchActivity_ViewBinding(final BBSSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the found view is not of the given
    // class; the quoted field name is used in the error.
    target.mInBbsBack = Utils.findRequiredViewAsType(source, R.id.ib_bbs_back, "field 'mInBbsBack'", ImageButton.class);
    target.mEtBbsInputKey = Utils.findRequiredViewAsType(source, R.id.et_bbs_inputKey, "field 'mEtBbsInputKey'", EditText.class);
    target.mIvBbsClear = Utils.findRequiredViewAsType(source, R.id.iv_bbs_clear, "field 'mIvBbsClear'", ImageView.class);
    target.mLayoutBbsClear = Utils.findRequiredViewAsType(source, R.id.layout_bbs_clear, "field 'mLayoutBbsClear'", FrameLayout.class);
    target.mIbBbsSearch = Utils.findRequiredViewAsType(source, R.id.ib_bbs_search, "field 'mIbBbsSearch'", ImageButton.class);
    target.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_magic_bbs_search, "field 'mViewMagic'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_bbs_search, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRecyclerBbsHistory = Utils.findRequiredViewAsType(source, R.id.recycler_bbs_history, "field 'mRecyclerBbsHistory'", PageRecyclerView.class);
    target.mLayoutBbsClearHistory = Utils.findRequiredViewAsType(source, R.id.layout_bbs_clear_history, "field 'mLayoutBbsClearHistory'", LinearLayout.class);
    target.mLayoutSearchMagic = Utils.findRequiredViewAsType(source, R.id.layout_search_magic, "field 'mLayoutSearchMagic'", LinearLayout.class);
    // The same ib_bbs_back view is the mInBbsBack field and also the onClickBack target.
    view = Utils.findRequiredView(source, R.id.ib_bbs_back, "method 'onClickBack'");
    viewib_bbs_back = view;
    // Debounced: after one click, further debounced clicks are ignored until the re-enable posted
    // to the view runs, so a double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Same view as the mIvBbsClear field, routed to onClickClearInput.
    view = Utils.findRequiredView(source, R.id.iv_bbs_clear, "method 'onClickClearInput'");
    viewiv_bbs_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearInput();
      }
    });
    // tv_clear_history is a click target only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onClickClearHistory'");
    viewtv_clear_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSSearchActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null instead of the views.
    target.mInBbsBack = null;
    target.mEtBbsInputKey = null;
    target.mIvBbsClear = null;
    target.mLayoutBbsClear = null;
    target.mIbBbsSearch = null;
    target.mViewMagic = null;
    target.mViewPager = null;
    target.mRecyclerBbsHistory = null;
    target.mLayoutBbsClearHistory = null;
    target.mLayoutSearchMagic = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    viewib_bbs_back.setOnClickListener(null);
    viewib_bbs_back = null;
    viewiv_bbs_clear.setOnClickListener(null);
    viewiv_bbs_clear = null;
    viewtv_clear_history.setOnClickListener(null);
    viewtv_clear_history = null;
  }
}
