/*
 * Wires the four required views of a ThreeLevelClassificationActivity into its fields and clears
 * them on unbind. The one-argument constructor looks them up under the activity's window decor
 * view, and the two-argument one under any given root view. A missing view or a view of the wrong
 * type makes the lookup fail.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.kwad.sdk.R;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;

public class ThreeLevelClassificationActivity_ViewBinding implements Unbinder {
  private ThreeLevelClassificationActivity target;

  @UiThread
  public ThreeLevelClassificationActivity_ViewBinding(ThreeLevelClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeLevelClassificationActivity_ViewBinding(ThreeLevelClassificationActivity target,
      View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", BamenActionBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // mTypeSplit is declared as a plain View, so only its presence is checked, not its type.
    target.mTypeSplit = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_split, "field 'mTypeSplit'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.magic_indicator_details, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeLevelClassificationActivity target = this.target;
    // target is nulled straight after this check, so a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mViewPager = null;
    target.mTypeSplit = null;
    target.magicIndicator = null;
  }
}
