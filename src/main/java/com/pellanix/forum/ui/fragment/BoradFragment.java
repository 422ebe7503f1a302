/*
 * Shows one forum board as a paged list of topics, fetched ten at a time from the forum service
 * and passed to a paging helper that drives the content and footer status views. A header row lets
 * the user pick the sort order from a popup and switch between big and small image display; either
 * choice resets to page 1 and fetches from offset 0. The fragment remembers the topic whose inline
 * video last started. It reports that topic's watched seconds through the presenter, then releases
 * the player, when the item's view detaches, when the fragment's visibility changes, or when it
 * pauses. The adapter is given whatever presenter is set when the view is built.
 */
package com.pellanix.forum.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.adapter.BoradDetailAdapter;
import com.pellanix.forum.ui.interfaces.BoradDetailSortModeListener;
import com.pellanix.forum.ui.interfaces.BoradDetailVideoStatusListener;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.helper.IndexPageHelper;
import com.pellanix.forum.widget.recyclerview.helper.OnPageListener;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself with the adapter as both the sort-mode and the video-status listener.
 */
public class BoradFragment extends BaseStateBarLazyFragment implements BoradDetailSortModeListener, BoradDetailVideoStatusListener {
    private RecyclerView forum_recycle;
    ContentStatusView csv;
    private String forumId;
    private String forumName;
    private boolean isGame;
    private BoradDetailAdapter mAdapter;
    private IndexPageHelper<ForumTempsInfo, PageViewHolder> mHelper;
    private BoradDetailPresenterImpl  presenter;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView tv_display_mode, reverse_order;
    private LinearLayout split_linear;
    /**
     * One-based page number used by the paging helper; the request offset is (pageIndex - 1) * 10.
     */
    private int pageIndex = 1;
    /**
     * Sent as the time sort flag: the popup sets "1" for reply-time order and "0" for post-time
     * order.
     */
    private String time_state="1";
    /**
     * Changed only through onSortSelect; the popup passes the current value through unchanged.
     */
    private String essence_state = "0";
    /**
     * Offset of the page being loaded; for example, page 3 gives (3 - 1) * 10 = 20.
     */
    private int updatePageIndex = 0;
    /**
     * Replaced by the "classId" argument whenever arguments are present.
     */
    private String classId = "1";
    /**
     * Topic whose video last started; it is cleared after reporting, so each start is reported at
     * most once.
     */
    private TopicInfo mLastPlayBean;
    /**
     * Set when a scroll target was below the screen; onScrolled then finishes pinning mIndex to
     * the top.
     */
    private boolean move = false;
    private int mIndex = 0;


    @Override
    public int layoutId() {
        return R.layout.fragment_borad;
    }


    /**
     * Builds and shows a one-option dropdown that offers the sort order not currently shown in the
     * header label.
     */
    @SuppressLint("CheckResult")
    private PopupWindow createPopupWindow(View v) {
        // 创建菜单布局
        View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        // Created non-focusable and made focusable further down before showing, so the back-key
        // listener can receive key events.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 返回键关闭菜单
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        TextView bestreply_time = contentView.findViewById(R.id.reply);
        // The option shows the opposite of the header label; for example, a label reading
        // reply-time order offers post-time order.
        if(reverse_order.getText().equals("回复时间排序")){
            bestreply_time.setText("发帖时间排序");
        }else if(reverse_order.getText().equals("发帖时间排序")){
            bestreply_time.setText("回复时间排序");
        }
        // Taps within three seconds of the first are ignored, so one choice triggers one reload.
        RxView.clicks(bestreply_time).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            popupWindow.dismiss();
            if(bestreply_time.getText().equals("回复时间排序")){
                reverse_order.setText("回复时间排序");
                time_state="1";
                onSortSelect("1",essence_state,"回复时间排序");
            }else if (bestreply_time.getText().equals("发帖时间排序")){
                reverse_order.setText("发帖时间排序");
                time_state="0";
                onSortSelect("0",essence_state,"发帖时间排序");
            }
        });
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Anchored directly below the view passed in, which is the sort label.
        popupWindow.showAsDropDown(v, 0, 0);
        return popupWindow;
    }


    /**
     * Reads the board arguments, builds the list, and starts loading page 1.
     */
    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            forumId = bundle.getString("forumId");
            forumName = bundle.getString("forumName");
            isGame  = bundle.getBoolean("isGame");
            classId = bundle.getString("classId");
        }
        mHelper = new IndexPageHelper<>();
        csv = view.findViewById(R.id.csv);
        // Runs before the attach-state listener below is added, because it is what assigns
        // forum_recycle.
        initRecycle(view);
        // A null or first page clears the list and fetches from offset 0; any later page n fetches
        // from offset (n - 1) * 10.
        mHelper.init(mAdapter, csv, null, new FooterStatusView(getContext()), new OnPageListener<Integer>() {
            @Override
            public void loadPage(Integer integer) {
                if (integer == null) {
                    mAdapter.list().clear();
                    pageIndex = 1;
                    initialized(0);
                } else {
                    pageIndex = integer;
                    if (pageIndex == 1) {
                        mAdapter.list().clear();
                        initialized(0);
                    } else {
                        updatePageIndex = (integer - 1) * 10;
                        initialized(updatePageIndex);
                    }
                }
            }
        });
        mHelper.start(1, "数据加载中...", "正在获取下一页数据", "暂无数据", "我也是有底线的");
        forum_recycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When an item scrolls out of the list, its inline player is released unless it is
                // in full screen. Watch time is reported first if the remembered topic is still
                // playing.
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying() && mLastPlayBean != null && mLastPlayBean.isVideoPlaying) {
                        reportVideoPlayTime(mLastPlayBean);
                        mLastPlayBean = null;
                    }
                    videoView.release();
                }
            }
        });
    }

    private void initRecycle(View view) {

        // Builds the adapter, the header toolbar and the recycler, and sets up the initial display
        // type.
        mAdapter = new BoradDetailAdapter(getContext());
        mAdapter.setForumId(forumId);
        mAdapter.setForumName(forumName);
        // Hands over the presenter held at this moment; if setPresenter has not been called yet,
        // the adapter receives null.
        mAdapter.setListener(getContext(),"2",this,presenter);
        mAdapter.setVideoStatusListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        View headerView = View.inflate(getContext(), com.torvenix.forum.R.layout.dz_layout_borad_tool, null);
        tv_display_mode = headerView.findViewById(com.torvenix.forum.R.id.tv_display_mode);
        reverse_order = headerView.findViewById(com.torvenix.forum.R.id.reverse_order);
        split_linear = headerView.findViewById(com.torvenix.forum.R.id.split_linear);

        // Opens the sort popup under the sort label, ignoring repeat taps within one second.
        RxView.clicks(split_linear).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
             createPopupWindow(reverse_order);
        });

        // Toggles type 1 (big) to 2 (small) and back, relabels the button with the new mode, and
        // marks the change so onPause stores it. It then reloads from offset 0.
        RxView.clicks(tv_display_mode).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mAdapter.getDisplayType() == 1) {
                tv_display_mode.setText("小图浏览");
                Drawable drawable = getResources().getDrawable(com.torvenix.forum.R.mipmap.small_pic_display);
                drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_display_mode.setCompoundDrawables(drawable, null, null, null);
                mAdapter.setDisplayType(2);
            } else {
                tv_display_mode.setText("大图浏览");
                Drawable drawable = getResources().getDrawable(com.torvenix.forum.R.mipmap.big_pic_display);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_display_mode.setCompoundDrawables(drawable, null, null, null);
                mAdapter.setDisplayType(1);
            }
            mAdapter.hasDisplayTypeChanged = true;
            pageIndex = 1;
            initialized(0);

        });

        // A stored value of -1 means no display type has been saved yet.
        int displayType = DataPreferencesUtil.getInt("BoardDisplayType");
        if (displayType == -1) {
            // 本地没有存储用户是否手动切换过显示类型
                if ("447081".equals(forumId)) {
                    // 该板块默认显示为小图
                    if (!mAdapter.hasDisplayTypeChanged) {
                        mAdapter.displayType = 2;
                        mAdapter.hasNewShowForumVisited = true;
                    }

                    if (!mAdapter.hasNewShowForumVisited) {
                        mAdapter.displayType = 2;
                        mAdapter.hasNewShowForumVisited = true;
                    }
                } else {
                    // 其他板块默认显示为大图
                    if (!mAdapter.hasDisplayTypeChanged) {
                        mAdapter.displayType = 1;
                        mAdapter.hasOtherForumVisited = true;
                    }

                    if (!mAdapter.hasOtherForumVisited) {
                        mAdapter.displayType = 1;
                        mAdapter.hasOtherForumVisited = true;
                    }
            }
        } else {
            mAdapter.displayType = displayType;
        }

        // The button label follows the resolved type: 1 shows big-image mode, anything else shows
        // small.
        if (mAdapter.displayType == 1) {
            tv_display_mode.setText("大图浏览");
        } else {
            tv_display_mode.setText("小图浏览");
        }

        mAdapter.setHeader(new PageViewHolder(headerView));
        forum_recycle = view.findViewById(com.torvenix.forum.R.id.recyclerView);
        forum_recycle.setAdapter(mAdapter);
        forum_recycle.setLayoutManager(mLinearLayoutManager);
        forum_recycle.setHasFixedSize(false);
        // With no item animator, list reloads and type switches redraw without animation.
        forum_recycle.setItemAnimator(null);
        forum_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a scroll started by moveToPosition for a target that was below the
                // screen. For example, with mIndex 30 and first visible item 25, child 5 is
                // scrolled to the top.
                if (move) {
                    move = false;
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < forum_recycle.getChildCount()) {
                        int top = forum_recycle.getChildAt(n).getTop();
                        forum_recycle.scrollBy(0, top);
                    }
                }
            }
        });
    }


    /**
     * Fetches ten topics starting at the given offset, using the current sort flags, board, class
     * and game flag.
     */
    public void initialized(int start) {
        String game = "";
        if (isGame) {
            // The game flag is "1" for game boards and empty otherwise.
            game = "1";
        }
        // The version name with its dots removed, so "2.1.3" becomes "213".
        String vCode = CheckVersionUtil.getAppVersionName(getContext()).replace(".","");
        BamenForumService.getForumPosts(time_state,essence_state,forumId,game,start,10,classId, vCode,getContext(),new RequestCallback<TopicListInfo>() {
            @Override
            public void onFailure(String error) {
                // Ends the host activity's pull-to-refresh spinner on both failure and success.
                if(getActivity() != null && getActivity() instanceof BoradDetailActivity){
                    ((BoradDetailActivity)getActivity()).setSwipeRefreshLayoutFinish();
                }
                // A failed request is reported to the helper as an empty result for the current
                // page.
                mHelper.loadEmpty(pageIndex);
            }

            @Override
            public void onSuccess(TopicListInfo boradPostsListInfo) {
                if(getActivity() != null && getActivity() instanceof BoradDetailActivity){
                    ((BoradDetailActivity)getActivity()).setSwipeRefreshLayoutFinish();
                }
                // Results count only when state is "1" and data is present. Then size entries from
                // data are each wrapped with the model title "listitem".
                if (boradPostsListInfo != null && boradPostsListInfo.state.equals("1") && boradPostsListInfo.data != null) {
                    List<ForumTempsInfo> forumTempsInfos = new ArrayList<>();
                    for (int i = 0; i < boradPostsListInfo.size; i++) {
                        ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
                        forumTempsInfo.setModelTitle("listitem");
                        forumTempsInfo.setModelData(boradPostsListInfo.data.get(i));
                        forumTempsInfos.add(forumTempsInfo);
                    }
                    mHelper.loadSuccess(pageIndex, forumTempsInfos);
                } else {
                    // An unusable response shows the empty state on page 1, and the end-of-list
                    // footer text on later pages.
                    if (pageIndex == 1) {
                        mHelper.loadEmpty(pageIndex);
                    } else {
                        mHelper.loadFailed(pageIndex, "", "我也是有底线的");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * On any visibility change, in either direction, pending watch time is reported and the shared
     * player is released.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // 可见性变化时释放播放器
        if (mLastPlayBean != null) {
            reportVideoPlayTime(mLastPlayBean);
        }
        mLastPlayBean = null;
        VideoViewManager.instance().release();
    }

    /**
     * Reports watch time and releases the player, then saves the display type if the user changed
     * it, so later boards start with it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Fragment 暂停时释放播放器
        if (mLastPlayBean != null) {
            reportVideoPlayTime(mLastPlayBean);
        }
        mLastPlayBean = null;
        VideoViewManager.instance().release();
        if(mAdapter.hasDisplayTypeChanged){
            DataPreferencesUtil.putInt("BoardDisplayType", mAdapter.displayType);
        }
    }

    /**
     * Stores the target for onScrolled and stops any fling, so the visible positions are stable
     * before deciding how to scroll.
     */
    public void MoveToPosition(int index) {
        mIndex = index;
        if(forum_recycle != null){
            forum_recycle.stopScroll();
        }
        moveToPosition(index);
    }
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            if(forum_recycle != null){
                forum_recycle.scrollToPosition(n);
            }
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            if(forum_recycle != null){
                // A visible target is pinned by scrolling by its child's top; for example, with
                // first visible item 10 and target 12, child 2 is used.
                int top = forum_recycle.getChildAt(n - firstItem).getTop();
                forum_recycle.scrollBy(0, top);
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            if(forum_recycle != null){
                // A target below the screen only reaches the bottom edge here, so the move flag
                // lets onScrolled finish the scroll.
                forum_recycle.scrollToPosition(n);
                move = true;
            }
        }
    }


    /**
     * Reports whole seconds from the topic's videoStartTime to now, and only when the result is
     * positive. For example, a start of 100 and a current time of 145 send "45".
     */
    private void reportVideoPlayTime(TopicInfo bean){
        if(bean == null){
            return;
        }
        // 获取系统当前时间戳（秒）
        long currentTimeMillis = System.currentTimeMillis()/1000;
       if(currentTimeMillis - bean.videoStartTime > 0){
            Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
            requestMap.put("relationId", String.valueOf(bean.id));
            // The topic is sent as relation type 2 with play position type "0".
            requestMap.put("relationType", String.valueOf(2));
            requestMap.put("playPositionType", "0");
            requestMap.put("videoSecondWatched", String.valueOf(currentTimeMillis - bean.videoStartTime));
            presenter.reportPostVideoPlayTime(requestMap);
        }

    }

    /**
     * Stores the new sort flags and reloads page 1 from offset 0; unlike refresh, it does not
     * clear the list first.
     */
    @Override
    public void onSortSelect(String timeType, String isBadSsce, String sortTitle) {
        time_state=timeType;
        essence_state=isBadSsce;
        pageIndex = 1;
        initialized((pageIndex - 1) * 10);
    }

    /**
     * Does nothing until the adapter exists; after that it clears the list and reloads page 1.
     */
    public void refresh(){
        if(mAdapter != null && mAdapter.list() != null){
            mAdapter.list().clear();
            pageIndex = 1;
            initialized(0);
        }
    }

    public IndexPageHelper<ForumTempsInfo, PageViewHolder> getHelper() {
        return mHelper;
    }

    public BoradDetailAdapter getAdapter() {
        return mAdapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Used by reportVideoPlayTime at call time, and handed to the adapter when the view is built.
     */
    public void setPresenter(BoradDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoStart(TopicInfo bean) {
        // Replaces the remembered topic without reporting the one it replaces.
        mLastPlayBean = bean;
    }


}
