/*
 * Base fragment that records the screen size in onCreate, inflates layoutId() in onCreateView and
 * binds ButterKnife views to it. It can size a status-bar spacer from getLayoutParams, and it
 * holds at most one progress dialog at a time.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.download.AppListInfo;
import com.torvenix.forum.R;

import org.greenrobot.eventbus.Subscribe;

public abstract class BamenFragment extends Fragment {
	protected LayoutInflater mInflater;
	protected Activity activity;
	protected View view;
	protected View stateBarFixer;
	protected int mWidth;
	protected int mHeight;
	protected Resources resources;
	protected Dialog progressDialog;

	@Deprecated
	public final View  inflate(int rid) {
	    Context context =  getActivity();
	    LayoutInflater inflater = LayoutInflater.from(context);
	    return inflater.inflate(rid, null);
	}
	
	/**
	 * 返回布局资源id
	 * @return
	 */
	public abstract int layoutId();
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Cached here for showLoadDialog and subclasses; getActivity is non-null once attached.
		activity = getActivity();
		resources = this.activity.getResources();
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Measured before super.onCreate; mWidth and mHeight are in pixels.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		super.onCreate(savedInstanceState);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		view = inflater.inflate(layoutId(), null);
		ButterKnife.bind(this,view);

		// The spacer is set up only when a subclass returns params and the layout has a
		// status_bar_fix view; it is then given a white background.
		if (getLayoutParams() != null) {
			stateBarFixer = view.findViewById(R.id.status_bar_fix);
			if (stateBarFixer != null) {
				stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
				stateBarFixer.setLayoutParams(getLayoutParams());
			}
		}
		return view;
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	public boolean onBackPressed() {
		// The default reports the back press as not consumed.
		return false;
	}

	/**
	 * 子类可复写此方法来动态改变状态栏。
	 */
	protected ViewGroup.LayoutParams getLayoutParams() {
		return null;
	}

	/**
	 * 测试eventBus配置是否正确
	 */
	@Subscribe
	public void test(AppListInfo bus) {
	}

	/**
	 * Show空白的滚动加载框
	 */
	protected void showLoadDialog(String message) {
		// The dialog is created once and reused until dismissLoadingDialog clears it; a later
		// message is ignored while it exists.
		if (progressDialog == null) {
			progressDialog = BMDialogUtils.createProgressDialog(activity, message).create();
		}
		progressDialog.show();
	}

	/**
	 * 销毁加载框
	 */
	protected void dismissLoadingDialog() {
		// Skipped when BmGlideUtils.checkContext reports true; clearing the field lets the next
		// show build a fresh dialog.
		if (progressDialog != null && !BmGlideUtils.checkContext(getActivity())) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
