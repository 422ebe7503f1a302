/*
 * Shows a paged list of game appointments under sticky group headers and lets the user book or
 * cancel each one, keeping a system calendar reminder in step with the result. refresh and
 * loadMore set the page number and call requestData, which hands the request to the list
 * presenter; that presenter answers through getNewTourBookingList, loadMoreFail, loadMoreEnd,
 * showNoDataView or showErrorView. A tap on an item's appointment button stores that item's
 * position, id, name and end time in fields, then sends a book or cancel request to the
 * appointment presenter. Both answers go to changeAppointState, which reads those stored fields,
 * so they must not change between the tap and the reply. Booking needs calendar permission; when
 * it is missing, the request is deferred until onPermissionsGranted.
 */
package com.torvenix.pellanix.mvp.ui.fragment.newGame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;
import com.torvenix.pellanix.mvp.contract.NewTourBookingContract;
import com.torvenix.pellanix.mvp.presenter.NewGameAppointmentPresenter;
import com.torvenix.pellanix.mvp.presenter.NewTourBookingPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.NewGameAppointmentAdapter;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class NewGameAppointmentFragment extends BaseLazyFragment implements NewTourBookingContract.View,
        NewGameAppointmentContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Value of getHotSubscription that puts an item under the hot-appointments header, ahead of
     * any date check.
     */
    public static final int TAG_HOT_APPOINTMENTS = 2;

    /**
     * Request code that both permission callbacks match before acting.
     */
    private static final int RC_CALENDAR_PERM = 123;
    /**
     * Read and write are requested together, and hasCalendarPermission is checked before every
     * booking.
     */
    private static final String[] CALENDAR_PERM = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final int PAGE_SIZE = 10;
    /**
     * Argument key shared by newInstance, which writes it, and initView, which reads it.
     */
    private static final String DATA_ID = "data_id";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewGameAppointmentAdapter mAdapter;
    private NewTourBookingContract.Presenter mPresenter;
    private NewGameAppointmentContract.Presenter mAppointmentPresenter;
    /**
     * One-based page number: refresh resets it to 1, and loadMore raises it unless the last
     * load-more failed.
     */
    private int mPageNum = 1;
    //是否加载失败
    private boolean isLoadMoreFail;

    /**
     * Sent as dataId with every list request; stays null when the fragment has no arguments.
     */
    private String mDataId;
    /**
     * Adapter position of the last tapped item; changeAppointState uses it to find both the model
     * and the on-screen row.
     */
    private int mCurrAppPosition;
    private int mCurrAppointId;           //预约游戏id
    private String mCurrAppName;          //预约游戏名称
    /**
     * Passed as the reminder time to addCalendarReminder when a booking succeeds.
     */
    private String mCurrAppDate;    //预约游戏预约截止时间

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_game_appointment;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        // One presenter loads the list pages, the other books and cancels; this fragment is the
        // view for both.
        mPresenter = new NewTourBookingPresenter(getContext(), this);
        mAppointmentPresenter = new NewGameAppointmentPresenter(getContext(), this);

        if (getArguments() != null) {
            mDataId = getArguments().getString(DATA_ID);
        }

        // Starts empty; getNewTourBookingList fills or extends it.
        mAdapter = new NewGameAppointmentAdapter(getContext(), null);
        mAdapter.addChildClickViewIds(R.id.tv_appointment);
        // Fires when the list scrolls to its end, but only while load-more is enabled.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_appointment) {
                    // The fields are set before the request goes out because the reply arrives
                    // later and changeAppointState reads them; if getApp is null, id and name keep
                    // the values from the previous tap.
                    mCurrAppPosition = position;
                    AppInfoEntity info = mAdapter.getData().get(position);
                    if (info != null) {
                        if (info.getApp() != null) {
                            mCurrAppointId = info.getApp().getId();
                            mCurrAppName = info.getApp().getName();
                        }

                        // An item with no subscription object can't be booked or cancelled, so the
                        // user only gets the ended message.
                        if (info.getNewAppSubscription() != null) {
                            mCurrAppDate = info.getNewAppSubscription().getSubscriptionEndTime();

                            int state = info.getNewAppSubscription().getState();
                            //取消1或预约2
                            if (mAppointmentPresenter != null) {
                                // State 1 means already booked, so the tap cancels; any other
                                // state books. Cancelling is sent without a permission check.
                                if (state == 1) {
                                    Map<String, Object> map = MD5Util.getPublicParams(getContext());
                                    map.put("appId", mCurrAppointId);
                                    mAppointmentPresenter.cancelNewGameAppointment(map);
                                } else {
                                    // Without permission, nothing is sent here;
                                    // onPermissionsGranted later sends the same appId and
                                    // subscriptionType from the stored fields.
                                    if (CalendarReminderUtils.hasCalendarPermission(getContext())) {
                                        Map<String, Object> map = MD5Util.getPublicParams(getContext());
                                        map.put("appId", mCurrAppointId);
                                        map.put("subscriptionType", 1);
                                        mAppointmentPresenter.getNewGameAppointment(map);
                                    } else {
                                        EasyPermissions.requestPermissions(NewGameAppointmentFragment.this, "预约需要读写日历权限，否则无法预约", RC_CALENDAR_PERM, CALENDAR_PERM);
                                    }
                                }
                            }
                        } else {
                            BMToast.show(getContext(), "该游戏已结束预约");
                        }
                    }
                }
            }

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        mRecyclerView.addItemDecoration(new StickyDecoration(getContext()) {
            @Override
            public String getStickyHeaderName(int position) {
                // Positions past the data, such as the load-more footer, fall through to an empty
                // name.
                if (null != mAdapter && position < mAdapter.getData().size()) {
                    AppInfoEntity info = mAdapter.getData().get(position);
                    String date = info.getSubscriptionDate();
                    // The hot check comes first, so hot items get the hot header whatever their
                    // date; the fixed far-future date string next marks items shown as coming
                    // soon.
                    if (info.getHotSubscription() == TAG_HOT_APPOINTMENTS) {
                        return "热门预约";
                    } else if ("2099-01-01".equals(date)) {
                        return "敬请期待";
                    } else {
                        if (!TextUtils.isEmpty(date)) {
                            // A ten-character yyyy-MM-dd string keeps its last five characters,
                            // MM-dd; a string shorter than five is returned whole.
                            if (date.length() >= 5) {
                                //yyyy - MM - dd  ->   MM - dd
                                date = date.substring(date.length() - 5);
                            }
                            return date;
                        }
                    }
                }
                // Also reached for a null or empty date on an item that is neither hot nor coming
                // soon.
                return "";
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading layout is installed as the empty view, so it shows until the first page
        // arrives or an error or no-data view replaces it.
        showLoadingView();
        refresh();
    }

    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            // Load-more is turned off while page 1 reloads, so a scroll can't request a later page
            // at the same time.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        // After a failure the page number is kept, so the retry asks for the same page: loadMore
        // raises it to 3, that fails, and the next loadMore asks for page 3 again.
        if (!isLoadMoreFail) {
            mPageNum++;
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }


    private void requestData() {
        if (mPresenter != null) {
            // Each request is the shared public parameters plus dataId and the page number as a
            // string.
            Map<String, Object> map = MD5Util.getPublicParams(getContext());
            map.put("dataId", mDataId);
            map.put("pageNum", String.valueOf(mPageNum));
            mPresenter.getNewTourBookingList(map);
        }
    }


    public static NewGameAppointmentFragment newInstance(String dataId) {
        NewGameAppointmentFragment fragment = new NewGameAppointmentFragment();
        Bundle args = new Bundle();
        args.putString(DATA_ID, dataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getNewTourBookingList(boolean isFrash, List<AppInfoEntity> datas) {
        // Any successful page clears the failure flag, so the next loadMore moves on to a new
        // page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (null == mAdapter) {
            return;
        }
        // A refresh replaces the whole list; any other page is appended, and an empty page adds
        // nothing.
        if (isFrash) {
            mAdapter.setNewInstance(datas);
        } else {
            if (datas.size() > 0) {
                mAdapter.addData(datas);
            }
        }
        int currentSize = datas != null ? datas.size() : 0;
        // Only a refreshed first page can end paging here: 4 items gives loadMoreEnd, 8 items
        // gives loadMoreComplete. Appended pages always complete, and their end arrives through
        // loadMoreEnd.
        if (isFrash && currentSize < 6) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isFrash);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // Makes the next loadMore retry the same page instead of skipping it.
        isLoadMoreFail = true;
        // Also stops a pull-to-refresh that failed, since that request goes through the same
        // presenter.
        mRefreshLayout.finishRefresh(false);
        if (null != mAdapter) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (null != mAdapter) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @SuppressLint("SetTextI18n")
    private void changeAppointState(Message m) {
        if (m != null) {
            //状态 1 为操作成功
            if (m.getStatus() == 1) {
                // The view holder is null when the row is off screen; then only the model's state
                // changes.
                BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrAppPosition);
                TextView mIbRight = viewHolder != null ? viewHolder.getViewOrNull(R.id.tv_appointment) : null;
                if (mAdapter != null && mCurrAppPosition < mAdapter.getData().size()) {
                    AppInfoEntity info = mAdapter.getData().get(mCurrAppPosition);
                    if (info.getNewAppSubscription() != null) {
                        // State 1 before the reply means a cancel succeeded: the item becomes 2
                        // and its reminder is removed. Otherwise a booking succeeded: the item
                        // becomes 1 and a reminder is added.
                        if (info.getNewAppSubscription().getState() == 1) {
                            if (mIbRight != null) {
                                mIbRight.setText("预约");
                                mIbRight.setBackgroundResource(com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r14);
                            }
                            info.getNewAppSubscription().setState(2);

                            // The description is built the same way as in the add branch, from
                            // name, id and suffix.
                            CalendarReminderUtils.removeCalendarReminder(getContext(), mCurrAppName,
                                    mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线");

                            // Toasts only when checkContext returns false, the same test this
                            // class uses elsewhere to return early.
                            if (!BmGlideUtils.checkContext(getContext())){
                                BMToast.showToast(getContext(), "已取消预约");
                            }
                        } else {
                            if (mIbRight != null) {
                                mIbRight.setText("已预约");
                                mIbRight.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
                            }
                            info.getNewAppSubscription().setState(1);
                            CalendarReminderUtils.addCalendarReminder(getContext(), mCurrAppName,
                                    mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线", mCurrAppDate, 30);
                            if (!BmGlideUtils.checkContext(getContext())) {
                                BMToast.showToast(getContext(), "预约成功");
                            }
                        }
                    }
                }
            } else {
                // On a failed status, the server's own message is shown.
                if (!BmGlideUtils.checkContext(getContext())){
                    BMToast.show(getContext(), m.getMsg());
                }
            }
        } else {
            if (!BmGlideUtils.checkContext(getContext())){
                BMToast.show(getContext(), "系统繁忙，请稍后重试");
            }
        }
    }


    /**
     * Booking and cancelling share one handler, which picks its direction from the stored item
     * state.
     */
    @Override
    public void getNewGameAppointment(Message m) {
        changeAppointState(m);
    }

    @Override
    public void cancelNewGameAppointment(Message m) {
        changeAppointState(m);
    }

    @Override
    public void showErrorView(String msg) {
        // The refresh indicator is stopped before the early return, so it never keeps spinning.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (null == mRecyclerView) {
            return;
        }
        View noNetWorkView;
        // No connection gives the network-error layout; a failure while connected gives the
        // generic load-failure layout.
        if (!BmNetWorkUtils.isConnected()) {
            noNetWorkView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
        } else {
            noNetWorkView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
        }
        setEmptyView(noNetWorkView);
        TextView reTry = noNetWorkView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        // Retry shows the loading view again and reloads from page 1.
        reTry.setOnClickListener(v -> {
            showLoadingView();
            refresh();
        });
    }

    private void setEmptyView(View emptyView) {
        if (null != mAdapter) {
            // The data is cleared first so the adapter has no rows and shows the empty view;
            // load-more is then enabled again.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadingView() {
        if (null != mRecyclerView) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }


    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (null != mRefreshLayout) {
            // The no-data layout replaces the list through setEmptyView, which also clears any
            // rows still shown.
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (BmGlideUtils.checkContext(getContext())){
            return;
        }
        // Finishes the booking that was deferred at the tap, using the app id stored then.
        if (requestCode == RC_CALENDAR_PERM) {
            Map<String, Object> map = MD5Util.getPublicParams(getContext());
            map.put("appId", mCurrAppointId);
            map.put("subscriptionType", 1);
            if (mAppointmentPresenter != null) {
                mAppointmentPresenter.getNewGameAppointment(map);
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (BmGlideUtils.checkContext(getContext())){
            return;
        }
        if (requestCode == RC_CALENDAR_PERM) {

            // The right button opens this app's system settings page; after granting there, the
            // user has to tap the item again to book.
            BMDialogUtils.getDialogTwoBtn(
                    getContext(),
                    "权限拒绝提醒",
                    "读写日历权限已被拒绝，无法进行游戏首发上线提醒。可前往应用权限设置页进行《读写日历权限》的授权后重新预约。",
                    "取消",
                    "前往授权",
                    (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(packageURI);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

}
