/*
 * Binds the three views MyShareFragment uses. The constructor looks each one up by id in the given
 * root and assigns it to the fragment's field, and findRequiredViewAsType throws if a view is
 * missing or of the wrong type. unbind nulls those fields again.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class MyShareFragment_ViewBinding implements Unbinder {
	private MyShareFragment target;

	@UiThread
	public MyShareFragment_ViewBinding(MyShareFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'recyclerView'", RecyclerView.class);
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.share_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.tvShareDrafts = Utils.findRequiredViewAsType(source, R.id.tv_share_drafts, "field 'tvShareDrafts'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyShareFragment target = this.target;
		// A second call throws, because the first call cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.mSmartRefreshLayout = null;
		target.tvShareDrafts = null;
	}
}
