/*
 * Fills the activity's container, skip text and placeholder image fields once the base binding has
 * run, by looking up required views of fixed types under the source view, and nulls them again on
 * unbind.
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
 * Same bindings as the Valretix screen, here for the Tencent splash screen.
 */
public class ShaheTencentActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private ShaheTencentActivity target;

  @UiThread
  public ShaheTencentActivity_ViewBinding(ShaheTencentActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheTencentActivity_ViewBinding(ShaheTencentActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShaheTencentActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;

    // Base fields are cleared after this class's own fields.
    super.unbind();
  }
}
