/*
 * Binds ShaheBaiduActivity's adsBaidu container on top of the base icon binding. On unbind it
 * clears that field and leaves the rest to BaseAdvActivity_ViewBinding.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class ShaheBaiduActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
	private ShaheBaiduActivity target;

	@UiThread
	public ShaheBaiduActivity_ViewBinding(ShaheBaiduActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShaheBaiduActivity_ViewBinding(ShaheBaiduActivity target, View source) {
		super(target, source);

		this.target = target;

		// The layout must contain advPraent, or construction throws IllegalStateException.
		target.adsBaidu = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'adsBaidu'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		ShaheBaiduActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.adsBaidu = null;

		super.unbind();
	}
}
