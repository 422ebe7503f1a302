/*
 * Extends the base binding with the two ShaheAdvOpenActivity views and wires both to
 * onViewClicked. The base constructor runs first, so appIcon is bound too. unbind() clears this
 * class's fields and listeners before delegating to the base unbind().
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

import pl.droidsonroids.gif.GifImageView;

public class ShaheAdvOpenActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
	/**
	 * Kept separately because the base class's target field is private; both refer to the same
	 * activity.
	 */
	private ShaheAdvOpenActivity target;

	private View advOpenIvView;
	private View advOpenTimeTvView;

	@UiThread
	public ShaheAdvOpenActivity_ViewBinding(ShaheAdvOpenActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShaheAdvOpenActivity_ViewBinding(final ShaheAdvOpenActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// One required lookup serves both the field and the click listener, and it throws if
		// adv_open_iv is missing.
		view = Utils.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'");
		target.advOpenIv = Utils.castView(view, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
		advOpenIvView = view;
		// DebouncingOnClickListener drops rapid repeat clicks before forwarding the clicked view
		// to onViewClicked, where its id selects the branch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv' and method 'onViewClicked'");
		target.advOpenTimeTv = Utils.castView(view, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
		advOpenTimeTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ShaheAdvOpenActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.advOpenIv = null;
		target.advOpenTimeTv = null;

		// Removing the listeners means the views no longer hold references to the activity after
		// unbind.
		advOpenIvView.setOnClickListener(null);
		advOpenIvView = null;
		advOpenTimeTvView.setOnClickListener(null);
		advOpenTimeTvView = null;

		super.unbind();
	}
}
