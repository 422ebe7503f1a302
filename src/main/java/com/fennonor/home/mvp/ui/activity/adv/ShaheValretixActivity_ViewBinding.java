/*
 * Looks up the container, skip text and placeholder image under the source view and stores them in
 * the activity after the base bindings are set, then clears them on unbind.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xytx.alwzs.R;

/**
 * Binds the three views of the Valretix splash screen on top of the base bindings.
 */
public class ShaheValretixActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private ShaheValretixActivity target;

  @UiThread
  public ShaheValretixActivity_ViewBinding(ShaheValretixActivity target) {
    // The decor view is the search root here, so this constructor only finds the views after the
    // content layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheValretixActivity_ViewBinding(ShaheValretixActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type makes this throw at bind time, with the field name in the
    // error.
    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShaheValretixActivity target = this.target;
    // Guards against a double unbind: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
