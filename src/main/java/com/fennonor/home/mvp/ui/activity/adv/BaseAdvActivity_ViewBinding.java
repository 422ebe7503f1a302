/*
 * Binds BaseAdvActivity's optional app icon and clears it on unbind. The subclass bindings here
 * call this constructor first, so the icon is bound for them too.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseAdvActivity_ViewBinding implements Unbinder {
	private BaseAdvActivity target;

	@UiThread
	public BaseAdvActivity_ViewBinding(BaseAdvActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BaseAdvActivity_ViewBinding(BaseAdvActivity target, View source) {
		this.target = target;

		// An optional lookup returns null instead of throwing when the layout has no app_icon
		// view, which is why the field is @Nullable.
		target.appIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'appIcon'", CircleImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseAdvActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.appIcon = null;
	}
}
