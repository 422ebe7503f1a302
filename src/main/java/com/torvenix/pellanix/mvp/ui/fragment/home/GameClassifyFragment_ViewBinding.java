/*
 * Connects GameClassifyFragment's four view fields to views in its layout, and clears them again
 * on unbind.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.basecommonres.view.ExpandView;
import com.xytx.alwzs.R;

public class GameClassifyFragment_ViewBinding implements Unbinder {
  private GameClassifyFragment target;

  @UiThread
  public GameClassifyFragment_ViewBinding(GameClassifyFragment target, View source) {
    this.target = target;

    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_game_classify, "field 'tvClassify'", TextView.class);
    target.ivClassifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_classify_icon, "field 'ivClassifyIcon'", ImageView.class);
    target.rvExpandViewClassify = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'rvExpandViewClassify'", ExpandView.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classifyLayout, "field 'classifyLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GameClassifyFragment target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first, then nulling each field, releases the view references held by the
    // fragment.
    this.target = null;

    target.tvClassify = null;
    target.ivClassifyIcon = null;
    target.rvExpandViewClassify = null;
    target.classifyLayout = null;
  }
}
