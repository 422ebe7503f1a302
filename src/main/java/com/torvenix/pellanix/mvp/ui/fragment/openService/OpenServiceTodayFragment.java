/*
 * Shows today's server-opening schedule as a row of time tabs above a list of apps, and keeps the
 * two in step. Loading starts in onFragmentFirstVisible or on a retry tap, and results come back
 * through the View methods: getOpenServiceTodayDate builds one tab per time, and
 * getOpenServiceTodayList fills the list and selects the tab for the current clock time. Tapping a
 * tab scrolls the list to the first app at or after that time, and scrolling the list highlights
 * the tab that matches the top item, with mOpenServiceDateIndex recording the highlighted tab for
 * both directions. The reminder button toggles a calendar reminder and asks for calendar
 * permission through EasyPermissions first.
 */
package com.torvenix.pellanix.mvp.ui.fragment.openService;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.mvp.contract.OpenServiceTodayContract;
import com.torvenix.pellanix.mvp.presenter.OpenServiceTodayPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 开服表-今日开服
 */
public class OpenServiceTodayFragment extends BaseLazyFragment implements OpenServiceTodayContract.View, EasyPermissions.PermissionCallbacks {
	/**
	 * Request code that ties the calendar permission request to onPermissionsGranted and
	 * onPermissionsDenied, which act only when they receive this value.
	 */
	private static final int	RC_CALENDAR_PERM   = 124;//读写日历
	private OpenServiceTodayContract.Presenter mPresenter;
	private HorizontalScrollView mHsvDateTab;
	private LinearLayout mllDateTab;//Tab栏父容器布局
	private SmartRefreshLayout mRefreshLayout;
	private OpenServiceAdapter mAdapter;
	private RecyclerView mRecyclerView;
	/**
	 * Parses both the tab labels and each item's open time, so both must be "HH:mm" strings such
	 * as "09:30"; any other text makes LocalTime.parse throw.
	 */
	private DateTimeFormatter mFormatter = DateTimeFormatter.ofPattern("HH:mm");
	/**
	 * Index into mllDateTab's children of the tab currently drawn as selected; each selection path
	 * first restyles this child as unselected and then overwrites the index.
	 */
	private int mOpenServiceDateIndex;//开服时间分类索引
	/**
	 * Kept as a field so that onPermissionsGranted, which runs after the permission dialog,
	 * toggles the reminder of the same row that was tapped.
	 */
	private int mCurrAppPosition;//当前开服应用位置index
	
	@Override
	protected int layoutId() {
		return R.layout.fragment_open_service_today;
	}
	
	/**
	 * 创建Fragment实例
	 * @return Fragment
	 */
	public static OpenServiceTodayFragment newInstance() {
		return new OpenServiceTodayFragment();
	}
	
	@Override
	protected void initView(View view) {
		mHsvDateTab     = view.findViewById(R.id.hsv_date_tab_container);
		mllDateTab      = view.findViewById(R.id.ll_date_tab);
		mRefreshLayout  = view.findViewById(R.id.refresh_layout);
		mRecyclerView   = view.findViewById(R.id.recycler_view);
		// Pull-to-refresh and load-more are both turned off below, so data loads only through
		// refresh().
		mPresenter      = new OpenServiceTodayPresenter(getContext(), this);
		mAdapter        = new OpenServiceAdapter(getContext(), null, "今日开服");
		mAdapter.addChildClickViewIds(R.id.tv_reminder);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(mAdapter);
		mRefreshLayout.setEnableRefresh(false);//禁用下拉刷新
		mAdapter.getLoadMoreModule().setEnableLoadMore(false);//禁用加载更多
		
		//点击添加提醒按钮
		mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
			if (view1.getId() == R.id.tv_reminder) {
				AppInfoEntity appInfoEntity = mAdapter.getData().get(position);
				mCurrAppPosition = position;
				// Status 1 rows are ignored; 3 means a reminder is set and any other value means
				// none is set, as changeReminderState shows.
				if (appInfoEntity == null || appInfoEntity.getOpenServiceStatus() == 1) {
					return;
				}
				if (CalendarReminderUtils.hasCalendarPermission(getContext())) {
					changeReminderState();
				} else {
					EasyPermissions.requestPermissions(this, "提醒需要读写日历权限，否则无法提醒", RC_CALENDAR_PERM, CalendarReminderUtils.CALENDAR_PERM);
				}
			}
		});
		
		//悬停显示开服时间
		mRecyclerView.addItemDecoration(new StickyDecoration(getContext()) {
			@Override
			public String getStickyHeaderName(int position) {
				// Each row's header text is its own open time, so rows that share a time show one
				// sticky header; the empty string is returned when the position is out of range or
				// the time is empty.
				if (mAdapter != null && position < mAdapter.getData().size()) {
					AppInfoEntity appInfoEntity = mAdapter.getData().get(position);
					String dateTime = appInfoEntity.getOpenServiceDate();
					if (!TextUtils.isEmpty(dateTime)) {
						return dateTime;
					}
				}
				return "";
			}
		});
		
		//监听RecyclerView滚动位置联动Tab
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
				if (layoutManager == null) {
					return;
				}
				
				//顶部条目索引
				final int firstPosition = layoutManager.findFirstVisibleItemPosition();
				// The top item's time is matched to a tab, so the tab highlight follows the list
				// as it scrolls.
				if (mAdapter.getData().size() > 0) {
					//顶部条目对应的时间
					String openServiceDate = mAdapter.getData().get(firstPosition).getOpenServiceDate();
					if (TextUtils.isEmpty(openServiceDate)) {
						return;
					}
					final LocalTime currView = LocalTime.parse(openServiceDate, mFormatter);
					if (mllDateTab != null && mOpenServiceDateIndex < mllDateTab.getChildCount()) {
						if (mHsvDateTab != null) {
							// The restyling is posted to the scroll view rather than done here, so
							// it runs on a later pass of the UI thread and each tab's getLeft
							// reflects laid-out positions.
							mHsvDateTab.post(new Runnable() {
								@Override
								public void run() {
									//1.上次选中的Tab恢复未选中样式
									TextView lastView = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
									lastView.setTextColor(getResources().getColor(R.color.color_909090));
									lastView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
									
									//2.当前开服时间对应的Tab选中
									mOpenServiceDateIndex = scrollToDatePosition(currView, mFormatter);
									TextView currView = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
									currView.setTextColor(getResources().getColor(R.color.main_color));
									currView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
									
									//3.HSV滚动到对应的Tab
									mHsvDateTab.scrollTo(currView.getLeft(), 0);
								}
							});
						}
					}
				}
			}
		});
	}
	
	//点击添加提醒按钮，提示添加成功或移除提醒
	private void changeReminderState() {
		// The holder is null when the row is off screen; the entity's status is still flipped, and
		// the adapter shows the new state once the row is bound again.
		BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrAppPosition);
		TextView textView = holder != null ? holder.getViewOrNull(R.id.tv_reminder) : null;
		// The bounds check matters because the list may have been replaced between the tap and a
		// late permission callback.
		if (mAdapter != null && mCurrAppPosition < mAdapter.getData().size()) {
			AppInfoEntity appEntity = mAdapter.getData().get(mCurrAppPosition);
			if (appEntity != null && appEntity.getOpenServiceStatus() != 1) {
				final String appName = appEntity.getApp() != null ? appEntity.getApp().getName() : "";
				final String appStartTime = appEntity.getKaifu() != null ? appEntity.getKaifu().getStartTime() : "";
				final String appDesc = CalendarReminderUtils.generateAppDesc(appEntity);
				// Flipping between 3 and 2 makes the same button alternate between adding and
				// removing the reminder, and the button's text and background change with it.
				if (appEntity.getOpenServiceStatus() == 3) {
					//已添加提醒->删除提醒
					appEntity.setOpenServiceStatus(2);
					if (textView != null) {
						textView.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
						textView.setText("添加提醒");
					}
					if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(appName)) {
						TCAgent.onEvent(getContext(), "开服表-删除提醒", appDesc);//统计开服应用-取消提醒
					}
					// The reminder is located by app name and description, so these must match the
					// values passed to addCalendarReminder.
					CalendarReminderUtils.removeCalendarReminder(getContext(), appName, appDesc);
					if (!BmGlideUtils.checkContext(getContext())) {
						BMToast.showToast(getContext(), "已取消提醒");
					}
				} else {
					//未添加提醒->添加提醒
					appEntity.setOpenServiceStatus(3);
					if (textView != null) {
						textView.setText("取消提醒");
						textView.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
					}
					
					if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(appName)) {
						TCAgent.onEvent(getContext(), "开服表-添加提醒", appDesc);//统计开服应用-添加提醒
					}
					// The final 5 is the reminder lead time in minutes, the same figure shown in
					// the toast below.
					CalendarReminderUtils.addCalendarReminder(getContext(), appName, appDesc, appStartTime, 5);
					if (!BmGlideUtils.checkContext(getContext())) {
						BMToast.showToast(getContext(), "添加成功，开服前" + 5 + "分钟会收到提醒");
					}
				}
			}
		}
	}
	
	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		// The loading placeholder goes up before the request, so the list is never shown empty
		// while data is pending.
		showLoadingView();
		refresh();
	}
	
	/**
	 * 获取某个时间在Tab中的位置
	 * @param currTime 要查找的时间
	 */
	private int scrollToDatePosition(LocalTime currTime, DateTimeFormatter formatter) {
		// Returns the first tab whose time is at or after currTime. With tabs "10:00", "14:00" and
		// "20:00", 14:00 gives 1 and 21:00 matches nothing, so it falls back to 0. A tab that
		// fails to parse also ends the search and gives 0.
		try {
			if (mHsvDateTab == null || mllDateTab == null || mllDateTab.getChildCount() <= 0) {
				return 0;
			}
			
			for (int i = 0; i < mllDateTab.getChildCount(); i++) {
				TextView textView  = (TextView) mllDateTab.getChildAt(i);
				LocalTime findTime = LocalTime.parse(textView.getText(), formatter);
				if (currTime.isBefore(findTime) || currTime.equals(findTime)) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 滚动到RecyclerView对应位置
	 * @param currTime   当前Tap时间
	 * @param formatter 时间格式化器
	 */
	private void scrollToListPosition(LocalTime currTime, DateTimeFormatter formatter) {
		// Finds the first item whose time is at or after currTime and scrolls to it. The negative
		// 8dp offset places that item 8dp above the top edge, and stopScroll halts any fling still
		// running. If no item qualifies, nothing moves; if any item's time fails to parse before a
		// match, the search ends and nothing moves.
		try {
			if (mAdapter == null || mRecyclerView == null) {
				return;
			}
			
			for (int i = 0; i < mAdapter.getData().size(); i++) {
				LocalTime findTime = LocalTime.parse(mAdapter.getData().get(i).getOpenServiceDate(), formatter);
				if (currTime.isBefore(findTime) || currTime.equals(findTime)) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
					if (layoutManager != null && !BmGlideUtils.checkContext(getContext())) {
						layoutManager.scrollToPositionWithOffset(i, -DisplayUtils.dp2px(getContext(), 8));
						mRecyclerView.stopScroll();
					}
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void getOpenServiceTodayDate(List<OpenServiceTimeEntity> list) {
		if (BmGlideUtils.checkContext(getContext())) {
			return;
		}
		if (list != null && list.size() > 0) {
			if (mllDateTab != null) {
				mllDateTab.removeAllViews();
			}
			
			// 8dp is used for the right margin and horizontal padding, 4dp for the vertical
			// padding.
			int margin   = DisplayUtils.dp2px(getContext(), 8);
			int margin_2 = DisplayUtils.dp2px(getContext(), 4);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) == null) {
					continue;
				}
				
				TextView textView = new TextView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
				);
				params.rightMargin = margin;
				textView.setLayoutParams(params);
				textView.setPadding(margin, margin_2, margin, margin_2);
				textView.setTextSize(12);
				textView.setTextColor(getResources().getColor(R.color.color_909090));
				textView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
				textView.setText(list.get(i).getOpenServiceDate());
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The guard keeps the stored index inside the current child count before
						// that child is cast and restyled.
						if (mllDateTab != null && mOpenServiceDateIndex < mllDateTab.getChildCount()) {
							//1.上次选中的Tab恢复未选中样式
							TextView lastView = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
							lastView.setTextColor(getResources().getColor(R.color.color_909090));
							lastView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
							
							//2.当前点击的Tab选中
							TextView currView = (TextView) view;
							// The index is read back from the container, not from the loop
							// variable i, because skipped null entries would make i too large.
							mOpenServiceDateIndex = mllDateTab.indexOfChild(currView);
							currView.setTextColor(getResources().getColor(R.color.main_color));
							currView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
							
							//3.HSV滚动到对应的Tab
							if (mHsvDateTab != null) {
								mHsvDateTab.scrollTo(currView.getLeft(), 0);
							}
							
							//4.RecyclerView滚动到相应的位置
							LocalTime currTime = LocalTime.parse(currView.getText(), mFormatter);
							scrollToListPosition(currTime, mFormatter);
						}
					}
				});
				
				if (mllDateTab != null) {
					mllDateTab.addView(textView);
				}
			}
			
			//默认选中第一个Tab
			if (mllDateTab!= null && mllDateTab.getChildCount() > 0) {
				TextView currView = (TextView) mllDateTab.getChildAt(0);
				currView.setTextColor(getResources().getColor(R.color.main_color));
				currView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
				mOpenServiceDateIndex = 0;
			}
		} else {
			// An empty or null list clears stale tabs and replaces the list with the no-data
			// placeholder.
			if (mllDateTab != null) {
				mllDateTab.removeAllViews();
			}
			showNoDataView();
		}
	}
	
	@Override
	public void getOpenServiceTodayList(List<AppInfoEntity> list) {
		// The list data is set before the tab lookup so that scrollToListPosition below searches
		// the new items.
		mRefreshLayout.finishRefresh(true);
		if (mAdapter != null) {
			mAdapter.setNewData(list);
		}
		
		//滚动到当前时间对应的Tab位置
		if (mllDateTab != null && mOpenServiceDateIndex < mllDateTab.getChildCount()) {
			TextView lastView = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
			lastView.setTextColor(getResources().getColor(R.color.color_909090));
			lastView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
			
			int currPosition = scrollToDatePosition(LocalTime.now(), mFormatter);
			mOpenServiceDateIndex = currPosition;
			TextView currView = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
			currView.setTextColor(getResources().getColor(R.color.main_color));
			currView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
			if (mHsvDateTab!= null) {
				// The horizontal scroll is posted because the tab row may not be laid out yet, and
				// getLeft would then still be 0.
				mHsvDateTab.post(new Runnable() {
					@Override
					public void run() {
						mHsvDateTab.scrollTo(currView.getLeft(), 0);
					}
				});
			}
			//滚动到对应时间的Item位置
			LocalTime currTime = LocalTime.parse(currView.getText(), mFormatter);
			scrollToListPosition(currTime, mFormatter);
		}
	}
	
	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
		if (requestCode == RC_CALENDAR_PERM) {
			// The reminder state changes only after permission is granted, for the row saved in
			// mCurrAppPosition.
			changeReminderState();//添加提醒
		}
	}
	
	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
		if (BmGlideUtils.checkContext(getContext())) {
			return;
		}
		
		//保存到日历需要读写日历权限，当申请权限被拒绝时，提示用户前往设置开启此权限
		if (requestCode == RC_CALENDAR_PERM) {
			// Shown only for the calendar request code; the right button opens this app's system
			// settings page.
			BMDialogUtils.getDialogTwoBtn(getContext(), "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。", "取消授权", "前往授权", (dialog, which) -> {
				// Only RIGHT_VIEW (confirm) opens this app's system settings page. Any other value just
				// closes the dialog.
				if (which == BmCommonDialog.RIGHT_VIEW) {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.parse("package:" + getContext().getPackageName());
					intent.setData(uri);
					startActivity(intent);
				}
			}).show();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions needs the raw result to route it to onPermissionsGranted or
		// onPermissionsDenied above.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
	
	/**
	 * 设置数据加载封面
	 * @param view 封面布局
	 */
	private void setEmptyView(View view) {
		// Placeholders are shown by clearing the adapter's data and setting an empty view, so
		// every loading, error or no-data state removes the items currently in the list.
		if (mAdapter != null) {
			mAdapter.getData().clear();
			mAdapter.notifyDataSetChanged();
			mAdapter.setEmptyView(view);
			mAdapter.getLoadMoreModule().setEnableLoadMore(true);
		}
	}
	
	@Override
	public void showLoadingView() {
		if (mRecyclerView != null) {
			setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
		}
	}
	
	@Override
	public void showErrorView(String msg) {
		// The refresh layout is finished as failed before the context check, so it is not left in
		// a refreshing state when this method returns early.
		mRefreshLayout.finishRefresh(false);
		if (BmGlideUtils.checkContext(getActivity())) {
			return;
		}
		if (mRecyclerView != null) {
			View view;
			// The network-error layout is chosen when there is no connection and the load-failure
			// layout otherwise; both must contain the retry view looked up below.
			if (!BmNetWorkUtils.isConnected()) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
			} else {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
			}
			setEmptyView(view);
			TextView retry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
			// Retry repeats the first-load sequence: loading placeholder, then a new request.
			retry.setOnClickListener(v -> {
				showLoadingView();
				refresh();
			});
		}
	}
	
	@Override
	public void showNoDataView() {
		mRefreshLayout.finishRefresh(true);
		if (BmGlideUtils.checkContext(getActivity())) {
			return;
		}
		if (mRefreshLayout != null) {
			// The placeholder is inflated against the RecyclerView's parent without being
			// attached, so it takes layout params from that parent and the adapter places it.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
			setEmptyView(view);
		}
	}
	
	/** 网络请求 */
	private void refresh() {
		if (mPresenter != null) {
			// The request carries only the shared public parameters from MD5Util; results come
			// back through the View methods of this class.
			Map<String, Object> params = MD5Util.getPublicParams(getContext());
			mPresenter.getOpenServiceTodayList(params);
		}
	}
}
