/*
 * Shows a paged list of apps by opening date, with a row of date tabs above it and a calendar
 * reminder button on each row. On first visibility it asks the presenter for the date tabs.
 * getOpenServiceDate builds one tab per date, selects the first and calls refresh, and requestData
 * then asks for one page of the chosen type and date. The presenter is handed this fragment as its
 * view, and its callbacks fill the adapter or swap in a loading, error or no-data page. mPageNum,
 * isLoadMoreFail and the selected date are shared between refresh, loadMore and those callbacks,
 * while a reminder tap stores its row so changeReminderState can act on it now or after the
 * calendar permission is granted.
 */
package com.torvenix.pellanix.mvp.ui.fragment.openService;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.mvp.contract.OpenServiceListContract;
import com.torvenix.pellanix.mvp.presenter.OpenServiceListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 开服表
 */
public class OpenServiceListFragment extends BaseLazyFragment implements OpenServiceListContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Built in initView with this fragment as its view; the request methods do nothing while it is
     * null.
     */
    private OpenServiceListContract.Presenter mPresenter;

    /**
     * Page size sent with each list request; a first page shorter than this marks the list as
     * ended.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 1-based page number; refresh resets it to 1 and loadMore advances it.
     */
    private int mPageNum = 1;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mllDataTab;
    /**
     * Sent as the type parameter of both requests and overwritten from the arguments in initView.
     */
    private int mOpenServiceType = 2;//开服表类型（1：历史开服，2：即将开服）

    private OpenServiceAdapter mAdapter;
    /**
     * Adapter position of the last tapped reminder button, kept so the permission callback can act
     * on the same row.
     */
    private int mCurrAppPosition;

    /**
     * Text of the selected date tab, sent as the date parameter; it stays null until the tabs are
     * built.
     */
    private String mOpenServiceDate;
    /**
     * Child index of the selected tab inside mllDataTab, used to restore the old tab's style when
     * another tab is tapped.
     */
    private int mOpenServiceDateIndex;

    /**
     * Request code that ties the calendar permission result back to the reminder action.
     */
    private static final int RC_CALENDAR_PERM = 125;

    /**
     * initView reads the type back; for example 1 gives the history list and 2 the upcoming list.
     */
    public static OpenServiceListFragment newInstance(int type) {
        OpenServiceListFragment fragment = new OpenServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("open_service_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getOpenServiceDate(List<OpenServiceTimeEntity> timeList) {
        //页面已销毁时不处理请求结果
        if(BmGlideUtils.checkContext(getContext())) return;

        // A null or empty list gets the no-data page, and no list request is made.
        if (timeList != null && timeList.size() > 0) {
            int padding = DisplayUtils.dp2px(getContext(), 8);
            int paddingHeight = DisplayUtils.dp2px(getContext(), 4);

            // Tabs are appended to whatever mllDataTab already holds.
            for (int i = 0; i < timeList.size(); i++) {
                // Null entries are skipped, so a tab's child index can differ from its position in
                // timeList.
                if (timeList.get(i) == null) continue;
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = padding;
                tv.setLayoutParams(layoutParams);
                tv.setPadding(padding, paddingHeight, padding, paddingHeight);
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(R.color.color_909090));
                tv.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
                tv.setText(timeList.get(i).getOpenServiceDate());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mllDataTab != null) {
                            // Puts the previously selected tab back into the unselected style
                            // before the tapped one is styled.
                            TextView tv = (TextView) mllDataTab.getChildAt(mOpenServiceDateIndex);
                            tv.setTextColor(getResources().getColor(R.color.color_909090));
                            tv.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));

                            tv = (TextView) v;
                            // The index comes from the view's place in the row rather than from
                            // timeList, which keeps it right when null entries were skipped.
                            mOpenServiceDateIndex = mllDataTab.indexOfChild(tv);
                            mOpenServiceDate = tv.getText().toString();

                            tv.setTextColor(getResources().getColor(R.color.main_color));
                            tv.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));

                            // Switching tab clears the list into a loading page and reloads page 1
                            // for the new date.
                            showLoadingView();
                            refresh();
                        }
                    }
                });

                if (mllDataTab != null) {
                    mllDataTab.addView(tv);
                }
            }

            // The first tab becomes selected and the first request for its date is sent; if every
            // entry was null, no request is made and no empty page is shown.
            if (mllDataTab != null && mllDataTab.getChildCount() > 0) {
                TextView tv = (TextView) mllDataTab.getChildAt(0);
                tv.setTextColor(getResources().getColor(R.color.main_color));
                tv.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));

                mOpenServiceDateIndex = 0;
                mOpenServiceDate = tv.getText().toString();
                showLoadingView();
                refresh();
            }
        }
        else {
            showNoDataView();
        }

    }

    @Override
    public void getOpenServiceList(boolean isRefresh, List<AppInfoEntity> appList) {
        // A successful page clears the retry flag, so the next loadMore moves on to the next page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;

        // A refresh replaces the data, even with a null or empty list, while a later page is
        // appended only when it has items.
        if (isRefresh) {
            mAdapter.setNewData(appList);
        } else {
            if (appList != null && appList.size() > 0) {
                mAdapter.addData(appList);
            }
        }

        int size = appList != null ? appList.size() : 0;
        // Example: a refresh returning 7 items ends loading at once, while one returning 10 leaves
        // load more open for page 2. Later pages always reach loadMoreComplete here, whatever
        // their size.
        if (isRefresh && size < PAGE_SIZE) {
            // 没有更多记录了
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initView(View view) {
        mllDataTab = view.findViewById(R.id.ll_date_tab);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        if (getArguments() != null) {
            // When the bundle lacks the key this falls back to 1, not to the field's default of 2.
            mOpenServiceType = getArguments().getInt("open_service_type", 1);
        }

        // Type 1 gives the adapter the history label, and any other value gives it the upcoming
        // label.
        String menuStatus = mOpenServiceType == 1 ? "历史开服" : "即将开服";
        mAdapter = new OpenServiceAdapter(getContext(), null, menuStatus);
        // Only taps on the reminder button reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_reminder);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //设置加载更多视图
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_reminder) {
                    mCurrAppPosition = position;
                    AppInfoEntity appInfo = mAdapter.getData().get(position);
                    // Rows with status 1 take no reminder action; changeReminderState checks this
                    // again.
                    if (appInfo == null || appInfo.getOpenServiceStatus() == 1)
                        return;

                    // With the permission the toggle runs at once; otherwise EasyPermissions asks,
                    // and onPermissionsGranted runs it later for the stored position.
                    if (CalendarReminderUtils.hasCalendarPermission(getContext())) {//有权限
                        //调日历，设置提醒
                        changeReminderState();
                    } else {//申请读写权限
                        EasyPermissions.requestPermissions(OpenServiceListFragment.this, "提醒需要读写日历权限，否则无法提醒", RC_CALENDAR_PERM, CalendarReminderUtils.CALENDAR_PERM);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        //设置刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // Created after the adapter and listeners are in place; no request is made until
        // onFragmentFirstVisible.
        mPresenter = new OpenServiceListPresenter(getContext(), this);
    }

    /**
     * Toggles by status: 3 means a reminder is set, so it is removed and the status goes back to
     * 2; any other status except 1 adds a reminder and becomes 3.
     */
    private void changeReminderState() {
        // This finds the on-screen holder for the stored row. The entity, and the button when the
        // row is on screen, are changed directly, without notifying the adapter.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurrAppPosition);
        // The button is null when the row is off screen, and then only the entity changes.
        TextView tv = viewHolder != null ? (TextView) (((BaseViewHolder) viewHolder).getViewOrNull(R.id.tv_reminder)) : null;
        // The position is checked against the current data because the list can be refreshed or
        // cleared between the tap and a delayed permission grant.
        if (mAdapter != null && mCurrAppPosition < mAdapter.getData().size()) {
            AppInfoEntity appInfo = mAdapter.getData().get(mCurrAppPosition);
            if (appInfo == null || appInfo.getOpenServiceStatus() == 1) return;

            // A missing app or opening record falls back to an empty string, and an empty name
            // also skips the analytics event.
            String appName = appInfo.getApp() != null ? appInfo.getApp().getName() : "";
            String startTime = appInfo.getKaifu() != null ? appInfo.getKaifu().getStartTime() : "";
            String reminderDesc = CalendarReminderUtils.generateAppDesc(appInfo);
            if (appInfo.getOpenServiceStatus() == 3) {//移除提醒
                appInfo.setOpenServiceStatus(2);
                if (tv != null) {
                    tv.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
                    tv.setText("添加提醒");
                }

                if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(appName)) {
                    TCAgent.onEvent(getContext(), "开服表-删除提醒", reminderDesc);
                }
                //移除日历提醒
                CalendarReminderUtils.removeCalendarReminder(getContext(), appName, reminderDesc);
                if (!BmGlideUtils.checkContext(getContext()))
                    BMToast.showToast(getContext(), "已取消提醒");
            } else {//添加提醒
                appInfo.setOpenServiceStatus(3);
                if (tv != null) {
                    tv.setText("取消提醒");
                    tv.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
                }

                if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(appName)) {
                    TCAgent.onEvent(getContext(), "开服表-添加提醒", reminderDesc);
                }
                // The reminder is set from startTime with 5 as the lead, matching the toast that
                // promises a notice five minutes before opening.
                CalendarReminderUtils.addCalendarReminder(getContext(), appName, reminderDesc, startTime, 5);
                if (!BmGlideUtils.checkContext(getContext()))
                    BMToast.showToast(getContext(), "添加成功，开服前5分钟会收到提醒");
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the list's parent to get its layout params without attaching it.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showErrorView(String message) {
        // The refresh animation is stopped as failed before the lifecycle check, so it ends even
        // when the page is going away.
        mRefreshLayout.finishRefresh(false);
        //页面已销毁时不处理请求结果
        if(BmGlideUtils.checkContext(getActivity())) return;

        if (mRecyclerView != null) {
            View errorView;
            // With no network the network-error page is shown, otherwise the general failure page.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);
            // Both layouts must contain this retry view, because it is used without a null check.
            TextView tvLoadFailureReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading page and reloads page 1.
            tvLoadFailureReTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        // The refresh animation ends as successful before the lifecycle check, as in the other
        // callbacks.
        mRefreshLayout.finishRefresh(true);
        //页面已销毁时不处理请求结果
        if(BmGlideUtils.checkContext(getActivity())) return;

        if (mRefreshLayout != null) {
            View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(errorView);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_open_service_list;
    }

    /**
     * Clears the current rows before showing the empty page, so loading, error and no-data pages
     * replace the list rather than sit below old rows.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            // Load more is left enabled after the swap.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Sends only the public params and the type; the answer comes back in getOpenServiceDate.
     */
    private void getOpenServiceDateTab() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this.getContext());
            params.put("type", mOpenServiceType);
            mPresenter.getOpenServiceDateTab(params);
        }
    }

    private void refresh() {
        // The page resets even when a load-more failure is pending, so the next request is always
        // page 1.
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        requestData();
    }

    /**
     * Set by loadMoreFail and cleared by a page result, the no-data callback or the end callback;
     * loadMore reads it to decide whether to advance.
     */
    private boolean isLoadMoreFail;

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();//设置上拉加载更多失败
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();//没有更多数据
    }

    private void loadMore() {
        // Example: once page 2 succeeds and clears the flag, the next call sends pageNum 3; had
        // page 2 failed, pageNum 2 would be sent again.
        if (!isLoadMoreFail) {
            mPageNum++;//上次加载更多失败时不自增，重新请求同一页
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    /**
     * Builds the list request from the public params plus type, selected date and paging; pageNum
     * and pageSize go as strings while type goes as an int.
     */
    private void requestData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this.getContext());
            params.put("type", mOpenServiceType);
            params.put("date", mOpenServiceDate);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getOpenServiceList(params);
        }
    }

    /**
     * The date tabs, and through them the first list page, are requested only when the fragment is
     * first shown.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getOpenServiceDateTab();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs the toggle for mCurrAppPosition, the row tapped before the permission prompt.
        if (requestCode == RC_CALENDAR_PERM) {
            changeReminderState();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //页面已销毁时不处理
        if(BmGlideUtils.checkContext(getContext())) return;

        if (requestCode == RC_CALENDAR_PERM) {
            BMDialogUtils.getDialogTwoBtn(getContext(), "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。", "取消授权", "前往授权",
                    (dialog, which) -> {
                        // Only the right button acts; it opens this app's system details page so
                        // the user can grant calendar access there.
                        if (which == BmCommonDialog.RIGHT_VIEW) {//前往授权
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied for this request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
