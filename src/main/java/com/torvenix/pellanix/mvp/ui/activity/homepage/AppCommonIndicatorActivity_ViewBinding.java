/*
 * Binds the activity's four annotated view fields to views found by id under a root view, and
 * clears them again when unbind is called.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.xytx.alwzs.R;

public class AppCommonIndicatorActivity_ViewBinding implements Unbinder {
  private AppCommonIndicatorActivity target;

  @UiThread
  public AppCommonIndicatorActivity_ViewBinding(AppCommonIndicatorActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCommonIndicatorActivity_ViewBinding(AppCommonIndicatorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type;
    // lineButtom is looked up without a type check.
    target.downloadBac = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'downloadBac'", BamenActionBar.class);
    target.indicatorMagic = Utils.findRequiredViewAsType(source, R.id.id_mi_activity_commonIndicator_magicIndicator, "field 'indicatorMagic'", MagicIndicator.class);
    target.fragmentContainerVp = Utils.findRequiredViewAsType(source, R.id.id_vp_activity_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'", ViewPager.class);
    target.lineButtom = Utils.findRequiredView(source, com.torvenix.forum.R.id.line_bottom, "field 'lineButtom'");
  }

  @CallSuper
  @Override
  public void unbind() {
    AppCommonIndicatorActivity target = this.target;
    // Unbinding works only once, because target is nulled below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.downloadBac = null;
    target.indicatorMagic = null;
    target.fragmentContainerVp = null;
    target.lineButtom = null;
  }
}
