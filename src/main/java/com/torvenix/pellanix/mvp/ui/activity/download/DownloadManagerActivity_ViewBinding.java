/*
 * Binds DownloadManagerActivity's three view fields and its back-button click handler to views
 * found under a root view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root. findRequiredViewAsType and findRequiredView fail when a view
 * is missing or of the wrong type. Clicks go through a DebouncingOnClickListener before reaching
 * onViewClicked.
 */
package com.torvenix.pellanix.mvp.ui.activity.download;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.xytx.alwzs.R;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
  private DownloadManagerActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadManagerActivity_ViewBinding(final DownloadManagerActivity target, View source) {
    this.target = target;

    target.downLoadTopBar = Utils.findRequiredViewAsType(source, R.id.id_download_top_bar, "field 'downLoadTopBar'", BamenActionBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_ib_view_actionBar_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked(v);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManagerActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downLoadTopBar = null;
    target.tabLayout = null;
    target.viewPager = null;

      backView.setOnClickListener(null);
    backView = null;
  }
}
