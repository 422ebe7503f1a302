/*
 * Shows an update prompt for a VersionInfo that travels in the fragment arguments together with a
 * "type" string, so both survive recreation. A newInstance call fills the Bundle, onCreate reads
 * it back, and onCreateView inflates the layout and has initView fill the log, version and size
 * texts. initView also chooses between the lone forced button and the two-button row. A click
 * hides the chosen buttons, reveals the progress area and forwards to the registered listener,
 * while the host drives progress through getButton and getPro.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.xytx.alwzs.R;

import java.lang.reflect.Field;

public class UpdateInfoDialogFragment extends DialogFragment implements View.OnClickListener{
	private UpdateVersion.VersionInfo versionInfo;
	private TextView contentInfo;
	public TextView update;
	public ProgressBar progressBar;
	private ImageView icon;
	private String type;
	private LinearLayout linearUpdate;

	//下次更新
	private TextView tvNextTime;
	//立即更新
	private TextView tvUpdateImmediately;
	//强制更新按钮
	private TextView tvStrongerUpdate;
	//更新包的状态
	private RelativeLayout fragmentUpdateRl;
	//app版本号
	private TextView appVersionCode;
	//app大小
	private TextView appSize;


	@SuppressLint("SetTextI18n")
	private void initView(View view) {
		contentInfo = view.findViewById(R.id.id_tv_fragment_update_updateInfo);
		contentInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
		icon = view.findViewById(R.id.id_iv_fragment_update_icon);
		update = view.findViewById(R.id.id_bt_fragment_update_update);
		// The progress bar id comes from a different R class than the other views, but it must
		// still exist in this layout; otherwise findViewById gives null and getPro returns null.
		progressBar = (ProgressBar) view.findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
		linearUpdate = view.findViewById(R.id.linear_update);
		tvNextTime = view.findViewById(R.id.tv_next_time);
		tvUpdateImmediately = view.findViewById(R.id.tv_update_immediately);
		tvStrongerUpdate = view.findViewById(R.id.tv_stronger_update);
		fragmentUpdateRl = view.findViewById(R.id.id_iv_fragment_update_rl);
		appVersionCode = view.findViewById(R.id.tv_app_version_code);
		appSize = view.findViewById(R.id.tv_app_size);


		// With no version info the texts keep their layout defaults and neither button group is
		// toggled, but the click listeners below are still attached.
		if (!ObjectUtils.isEmpty(versionInfo)){
			if (!TextUtils.isEmpty(versionInfo.getUpdateLog())) {
				contentInfo.setText(Html.fromHtml(versionInfo.getUpdateLog()));
			}
			appVersionCode.setText(" V" + versionInfo.getVersionName());
			appSize.setText("更新大小：" + versionInfo.getSize());
			// Whatever the state holds is turned into a string first, so only a value that prints
			// as "1" shows the lone forced button. A 0, a 2 or any other value gives the
			// next-time/update row.
			if(TextUtils.equals("1",String.valueOf(versionInfo.getForceUpdateState() ))){
				tvStrongerUpdate.setVisibility(View.VISIBLE);
				linearUpdate.setVisibility(View.GONE);
			}else {
				tvStrongerUpdate.setVisibility(View.GONE);
				linearUpdate.setVisibility(View.VISIBLE);
			}

		}

		tvNextTime.setOnClickListener(this);
		tvUpdateImmediately.setOnClickListener(this);
		tvStrongerUpdate.setOnClickListener(this);
	}

	/**
	 * Stores an empty type, so the "modifier" styling in onCreateView never applies to dialogs
	 * made through this overload.
	 */
	public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo) {
		Bundle args = new Bundle();
		args.putSerializable("versionInfo", versionInfo);
		args.putString("type", "");
		UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Both accessors return null until onCreateView has run initView.
	 */
	public TextView getButton() {
		return update;
	}

	public ProgressBar getPro() {
		return progressBar;
	}

	/**
	 * Stays null unless a listener is set; clicks then only change visibility.
	 */
	OnButtonClickListener listener;

	@Override
	public void onClick(View view) {
		int i = view.getId();
		// Changes no views and does not dismiss the dialog; closing is left to the listener.
		if (i == R.id.tv_next_time) {
			if (listener != null) {
				listener.onNoStronger(view);
			}
		} else if (i == R.id.tv_update_immediately) {
			linearUpdate.setVisibility(View.GONE);
			fragmentUpdateRl.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onPositiveClick(view);
			}
		} else if (i == R.id.tv_stronger_update) {
			tvStrongerUpdate.setVisibility(View.GONE);
			fragmentUpdateRl.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onPositiveClick(view);
			}

		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance. Without them getArguments returns null and this
		// line throws.
		versionInfo = (UpdateVersion.VersionInfo) getArguments().getSerializable("versionInfo");
		type = getArguments().getString("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_updateinfo, null);
		initView(view);
		// Runs after initView because setBtnBG and icon use the views that initView assigns.
		if (!TextUtils.isEmpty(type) && type.equals("modifier")) {
			setBtnBG(R.drawable.modifier_update_bt);
			icon.setVisibility(View.GONE);
		}
		if (versionInfo != null) {
			//条件恒为真，对话框始终不可取消
			if (TextUtils.equals("1","1")) {
				setCancelable(false);
			} else {
				setCancelable(true);
			}
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Dialog dialog = getDialog();
		//透明背景
		if (null != dialog && null != dialog.getWindow()) {
			// A ColorDrawable of 0 is fully transparent, so only the layout's own drawing shows;
			// it is set again on every resume.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void setBtnBG(int id) {
		update.setBackgroundResource(id);
	}

	/**
	 * A null argument is ignored, so this cannot clear a listener that is already set.
	 */
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	//更新对话框的按钮点击回调事件
	public interface OnButtonClickListener {
		//立即更新 / 强制更新
		void onPositiveClick(View view);
		//下次更新
		void onNoStronger(View view);
	}


	@Override
	public void show(FragmentManager fm, String tag) {
		try {
			//通过反射在当前DialogFragment实例上重置 mDismissed / mShownByMe 标志，异常被忽略
			Class fragmentClass = DialogFragment.class;
			Field mDismissedField = fragmentClass.getDeclaredField("mDismissed");
			mDismissedField.setAccessible(true);
			mDismissedField.set(this, false);

			Field mShownByMeField = fragmentClass.getDeclaredField("mShownByMe");
			mShownByMeField.setAccessible(true);
			mShownByMeField.set(this, false);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// commitAllowingStateLoss lets the dialog be added even after the host has saved its
		// state, but then the addition may not be restored.
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

	public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo, String type) {
		Bundle args = new Bundle();
		args.putSerializable("versionInfo", versionInfo);
		args.putString("type", type);
		UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
