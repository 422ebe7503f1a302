/*
 * Shows the video results of a forum search as a paged list whose rows play video inline. A sticky
 * keyword event, a pull-to-refresh or a retry tap resets the offset and asks the presenter for the
 * first page, and reaching the list end asks for the next one; the presenter answers through the
 * view callbacks, which fill the list or swap in loading, empty or error pages. Only the most
 * recently started item is tracked, in mLastPlayBean, and its watched seconds are reported when a
 * row scrolls off, the list is dragged, another row starts, the fragment pauses or its visibility
 * changes. On a network other than wifi, the first play waits for consent through a dialog whose
 * answer is kept in a flag shared with VideoFragment.
 */
package com.torvenix.forum.find.search.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.forum.find.search.mvp.model.SearchVideoModel;
import com.torvenix.forum.find.search.mvp.presenter.SearchVideoPresenter;
import com.torvenix.forum.find.search.ui.adapter.SearchVideoAdapter;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumActionPup;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchVideoFragment extends BaseStateBarLazyFragment implements SearchVideoContract.View{

    /**
     * Item offset sent as page_start, not a page index: it goes 0, 10, 20 as pages load, and
     * refresh puts it back to 0.
     */
    private int mPageNum = 0;
    /**
     * Used both as the step for mPageNum and as page_max, so each request asks for up to 10 items
     * starting at the current offset.
     */
    private static final int PAGE_SIZE = 10;

    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private String mKeyWord;
    /**
     * The item whose video was started last; its playing flag and start time in seconds are what
     * reportVideoPlayTime reads to compute watched time.
     */
    private SearchVideoBean mLastPlayBean;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set by loadMoreFail and cleared by any success, so the next loadMore retries the same offset
     * instead of skipping a page.
     */
    private boolean isLoadMoreFail;
    private SearchVideoContract.Presenter mPresenter;

    /**
     * Returns true only when the refresh layout is idle: not finishing, not showing header or
     * footer, not opening and not being dragged; playDkVideo uses this so a video never starts
     * mid-refresh.
     */
    private boolean getRefreshLayout() {
        boolean isFinishing = mRefreshLayout.getState().isFinishing;
        boolean isHeader = mRefreshLayout.getState().isHeader;
        boolean isFooter = mRefreshLayout.getState().isFooter;
        boolean isOpening = mRefreshLayout.getState().isOpening;
        boolean isDragging = mRefreshLayout.getState().isDragging;
        return mRefreshLayout != null
                && !isFooter
                && !isHeader
                && !isOpening
                && !isFinishing
                && !isDragging;
    }

    private void initAdapter() {
        mAdapter = new SearchVideoAdapter(getActivity(), R.layout.layout_item_forum_post,null,mPresenter);
        mAdapter.addChildClickViewIds(
                R.id.img_gv_common_item_cover,
                R.id.img_gv_common_item_play,
                R.id.tv_replay,
                R.id.dk_player,
                R.id.iv_post_more_point,
                R.id.root_layout);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Holder can be null when the row at this position is not currently laid out, so every
        // branch that needs the player checks for that and returns.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<SearchVideoBean> data = mAdapter.getData();
            SearchVideoBean itemData = data.get(position);
            BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            int i = view.getId();
            // Cover and play icon start playback, but only with a network and a player view in the
            // row; restart then decides whether the data warning dialog is needed.
            if (i == R.id.img_gv_common_item_cover || i == R.id.img_gv_common_item_play) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    BMToast.show(getContext(), "网断了，请检查网络");
                    return;
                }
                VideoView mVideoView = holder == null ? null : (VideoView) holder.getViewOrNull(R.id.dk_player);
                if (mVideoView == null) {
                    return;
                }
                //重新开始播放
                restart(position, holder);
            } else if (i == R.id.dk_player) {
                VideoView mVideoView2 = holder == null ? null : (VideoView) holder.getViewOrNull(R.id.dk_player);
                if (mVideoView2 == null) {
                    return;
                }
                // A tap on the player only opens the detail page while the video is playing; a tap
                // on a stopped player does nothing here.
                if (mVideoView2.isPlaying()) {
                    Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                    intent.putExtra("id", String.valueOf(itemData.getId()));
                    intent.putExtra("at", true);
                    intent.putExtra("pullUpComment", false);
                    startActivity(intent);
                }
            }  else if (i == R.id.root_layout) {
                // Opens the same detail activity as a tap on a playing player, passing the item id
                // as a string with at true and pullUpComment false.
                Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                intent.putExtra("id", String.valueOf(itemData.getId()));
                intent.putExtra("at", true);
                intent.putExtra("pullUpComment", false);
                startActivity(intent);
            } else if (i == R.id.iv_post_more_point) {//展示更多操作的弹窗
                ImageView mImgPoint = view.findViewById(R.id.iv_post_more_point);
                // The popup is built for this item's id with type "1", the same relationType value
                // used when reporting play time.
                ForumActionPup forumActionPup = new ForumActionPup(getContext(), String.valueOf(itemData.getId()), "1");
                forumActionPup.initPopupWindow(mImgPoint);
                forumActionPup.setOnShareListener(new ForumActionPup.OnShareListener() {
                    @Override
                    public void onShareClick() {
                        RequestHelperUtils.share(getActivity(), itemData);
                    }

                    @Override
                    public void onDeleteClick() {
                        // Removes the row at the position captured when the popup was opened.
                        mAdapter.removeAt(position);
                    }

                    @Override
                    public void unInterest() {
                        // Reports the dislike with no extra argument in the fourth slot, then
                        // drops the row from the list locally.
                        RequestHelperUtils.unInterest(getActivity(), String.valueOf(itemData.getId()), String.valueOf(itemData.getUserId()), null, itemData);
                        mAdapter.removeAt(position);
                    }
                });
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Registration comes before the views and presenter are assigned, so a sticky keyword
        // already posted is delivered at once into refresh while mRecyclerView, mAdapter and
        // mPresenter are still null; the null checks in showLoadingView, refresh and request cover
        // that, and the presenter assigned below replaces the one request may have created.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_fragment_search_video);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // 创建Presenter
        mPresenter = new SearchVideoPresenter(this,  new SearchVideoModel());

        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // 列表刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // Releases a row's player as soon as its view leaves the window, so a video never keeps
        // playing off screen; views in full screen are left alone.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //获取到item的视频播放和停止的view
                VideoView dkPlayer = view.findViewById(R.id.dk_player);
                //视频dkplayer播放器为空或者正在全屏播放中
                if (dkPlayer == null || dkPlayer.isFullScreen()) {
                    return;
                }
                //当前退出列表的时候，是否有播放的item并且这个item就是当前正在播放的view 判断最后一个video是不是正在播放
                if (dkPlayer.isPlaying() && mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                    reportVideoPlayTime(mLastPlayBean);
                }
                dkPlayer.release();
            }
        });
        //刷新的监听
        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Reacting when a drag starts, not when the refresh finishes, stops and reports
                // the video before the list content is replaced.
                if (newState.isDragging) {
                    if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    //当刷新列表的时候释放正在播放的视频
                    VideoViewManager.instance().release();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // The video is reported and released before the base pause runs.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Runs on both hiding and showing, so any playing video is reported and all players are
        // released either way; nothing resumes automatically when the fragment becomes visible
        // again.
        super.onFragmentVisibleChange(isVisible);
        BmLogUtils.iTag("ConcernsFragment", "--onFragmentVisibleChange-- :" + isVisible);
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    public void pauseVideo() {
        // Releases whichever player the shared VideoViewManager holds, rather than pausing it, so
        // playback restarts from scratch on the next tap.
        VideoViewManager.instance().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // keyword events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Compares screen positions to check that resumeView fits fully inside itemView vertically.
     * Example: item top at 100 with height 500 and a view of height 200 gives true for any view
     * top from 100 to 400.
     */
    private boolean isPlayRange(View resumeView, View itemView) {
        if (resumeView == null || itemView == null) {
            return false;
        }
        int[] positonView = new int[2];
        resumeView.getLocationOnScreen(positonView);
        int[] positonItem = new int[2];
        itemView.getLocationOnScreen(positonItem);
        return positonView[1] >= positonItem[1]
                && positonView[1] <= positonItem[1] + itemView.getHeight() - resumeView.getHeight();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // 先请求数据，成功之后显示，失败之后显示LoadMoreFail状态
        if (!isLoadMoreFail) {
            // Example: after offsets 0 and 10, a failed load at 20 leaves mPageNum at 20, so the
            // next loadMore asks for 20 again.
            mPageNum += PAGE_SIZE;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public static SearchVideoFragment newInstance() {
        return new SearchVideoFragment();
    }

    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent keyWordEvent){
        mKeyWord = keyWordEvent.keyWord;
        refresh();
    }

    /***
     * 刷新的数据
     */
    private void refresh() {
        // The loading page is set through setEmptyView, which also clears the current rows, so old
        // results disappear at once.
        showLoadingView();
        mPageNum = 0;
        if (mAdapter != null) {
            // Load-more is turned off during a refresh so a footer request cannot run with a stale
            // offset alongside the first-page request.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * 上报用户播放帖子视频行为
     */
    private void reportVideoPlayTime(SearchVideoBean searchVideoBean){
        if(searchVideoBean == null){
            return;
        }
        //标记为未在播放
        searchVideoBean.setPlaying(false);
        // Both timestamps are in seconds. Example: a start time of 1000 and a current time of 1045
        // sends videoSecondWatched as 45; a difference of 0 sends nothing.
        long futureTimeStamp = System.currentTimeMillis() / 1000;
        long timeDiff = futureTimeStamp - searchVideoBean.getVideoStartTime();
        if(timeDiff > 0){
            Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
            requestMap.put("relationId",String.valueOf(searchVideoBean.getId()));
            requestMap.put("relationType","1");
            requestMap.put("playPositionType","0");
            requestMap.put("videoSecondWatched",String.valueOf(timeDiff));
            mPresenter.reportVideoPlayTime(requestMap);
        }

    }

    private void request() {
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
        requestMap.put("page_start", String.valueOf(mPageNum));
        requestMap.put("page_max", String.valueOf(PAGE_SIZE));
        requestMap.put("content", mKeyWord);
        // Covers the case where a sticky keyword triggers a request before initView has created
        // the presenter.
        if(mPresenter == null){
            mPresenter = new SearchVideoPresenter(this,  new SearchVideoModel());
        }
        mPresenter.searchVideoList(requestMap);
    }

    /**
     * 播放
     *
     * @param position 列表位置
     * @param holder ViewHolder
     */
    public void playDkVideo(int position, BaseViewHolder holder) {
        //刷新列表处于空闲状态时才播放
        if (!getRefreshLayout()) {
            return;
        }
        if (holder == null) {
            return;
        }
        //获取到必要的控件
        VideoView mVideoView = holder.getViewOrNull(R.id.dk_player);
        if (mVideoView == null) {
            return;
        }
        // The listener from an earlier play on this view is removed first, so each view holds one.
        Object oldListener = mVideoView.getTag(R.id.dk_player);
        if (oldListener instanceof OnSimpleVideoViewStateChangeListener) {
            mVideoView.removeOnVideoViewStateChangeListener((OnSimpleVideoViewStateChangeListener) oldListener);
        }
        OnSimpleVideoViewStateChangeListener stateListener = new OnSimpleVideoViewStateChangeListener(holder);
        mVideoView.setTag(R.id.dk_player, stateListener);
        mVideoView.addOnVideoViewStateChangeListener(stateListener);

        SearchVideoBean currentItem = (SearchVideoBean) mAdapter.getData().get(position);
        // Returns without playing if the item has no video URL, but only after the state listener
        // has already been attached.
        if(currentItem == null || currentItem.getVideo_url() == null){
            return;
        }
        //判断是否存在已经存在播放的视频，进行视频播放时长上报
        if(mLastPlayBean != null && mLastPlayBean.isPlaying()){
            reportVideoPlayTime(mLastPlayBean);
        }
        //更新正在播放的视频
        mVideoView.setUrl(currentItem.getVideo_url());
        //播放适配的item
        mVideoView.start();
        mLastPlayBean = currentItem;
        //是否正在播放
        mLastPlayBean.setPlaying(true);
        //记录开始播放时间，用于计算播放时长
        mLastPlayBean.setVideoStartTime(System.currentTimeMillis() / 1000);
    }

    /**
     * wifi 下直接播放，非 wifi 网络先提示用户将消耗流量，用户同意后再播放。
     *
     * @param position 列表位置
     * @param holder ViewHolder
     */
    private void restart(int position, BaseViewHolder holder) {
        // On wifi playback starts directly.
        if (BmNetWorkUtils.isWifiConnected()) {
            playDkVideo(position, holder);
        } else {
            // The flag is static on VideoFragment, so one consent also covers that screen and
            // skips the dialog for later plays; declining leaves it false and the dialog appears
            // on the next tap.
            if (!VideoFragment.wifiCheckPlay) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.wifiCheckPlay = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiCheckPlay = true;
                        playDkVideo(position, holder);
                    }
                }).show();
            } else {
                playDkVideo(position, holder);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_search_video;
    }

    @Override
    public void loadMoreEnd() {
        // Signals the server has no more rows: the footer shows its end state and the
        // pull-to-refresh is closed as successful.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so the next loadMore reuses the same offset, and lets the footer show
        // its retry state.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showData(boolean isFirstPage, List<SearchVideoBean> pageData) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A first page replaces the list; a later page is appended only when it has rows.
        if (isFirstPage) {
            mAdapter.setNewData(pageData);
        } else {
            if (pageData.size() > 0) {
                mAdapter.addData(pageData);
            }
        }
        int size = pageData != null ? pageData.size() : 0;
        // Example: a first page with 7 items is under PAGE_SIZE, so load-more ends at once; later
        // pages always complete normally and rely on loadMoreEnd from the presenter.
        if (isFirstPage && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isFirstPage);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView(String toastMsg) {
        mRefreshLayout.finishRefresh(false);
        if (mRecyclerView != null) {
            View errorView;
            // A message about the keyword length gets a toast and the no-data page without a retry
            // button; otherwise the page shows a network error when offline or a load failure with
            // the message, and both offer a retry that refreshes.
            if (!TextUtils.isEmpty(toastMsg) && toastMsg.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                BMToast.showSingleToast(getActivity(), toastMsg);
                errorView = getLayoutInflater().inflate(
                        R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                if (!BmNetWorkUtils.isConnected()) {
                    errorView = getLayoutInflater().inflate(
                            R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                } else {
                    BMToast.show(getActivity(), toastMsg);
                    errorView = getLayoutInflater().inflate(
                            R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                }
                TextView tvReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                tvReTry.setOnClickListener(view -> refresh());
            }
            setEmptyView(errorView);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView = getLayoutInflater().inflate(
                    R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null) {
            View emptyView = getLayoutInflater().inflate(
                    R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            // Clears the rows first because the adapter shows the empty view only while its data
            // is empty; load-more is re-enabled afterwards.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * <p> 订阅绑定到当前 Fragment 的生命周期，在 ON_DESTROY 时解除订阅。
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(SearchVideoContract.Presenter presenter) {
        // A presenter handed in from outside replaces the one this fragment created, and
        // checkNotNull rejects null.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }
}
