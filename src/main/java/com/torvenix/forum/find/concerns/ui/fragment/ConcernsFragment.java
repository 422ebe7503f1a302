/*
 * Shows a paged, pull-to-refresh feed of followed posts and short videos, and plays their videos
 * inline while reporting how many seconds were watched. The fragment is the view half of a
 * presenter pair: refresh and loadMore set the item offset and call request, which hands a
 * parameter map to the presenter, and results come back through showData, showNoDataView,
 * showErrorView, loadMoreEnd and loadMoreFail. mLastPlayBean is the shared playback state:
 * playDkVideo marks it playing with a start time in seconds. Each path here that stops or replaces
 * playback calls reportVideoPlayTime first, and that call clears the playing flag so the same run
 * is not reported again.
 */
package com.torvenix.forum.find.concerns.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import com.torvenix.forum.find.concerns.mvp.model.ConcernsModel;
import com.torvenix.forum.find.concerns.mvp.presenter.ConcernsPresenter;
import com.torvenix.forum.find.concerns.ui.adapter.ConcernsAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumActionPup;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

/**
 * Loading is lazy: initView only wires views and listeners, and the first request is sent from
 * onFragmentFirstVisible.
 */
public class ConcernsFragment extends BaseStateBarLazyFragment implements ConcernsContract.View {

    public static ConcernsFragment newInstance() {
        return new ConcernsFragment();
    }

    private ConcernsContract.Presenter mPresenter;
    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView ivFloatingSearch;
    private LinearLayout searchContainer;
    /**
     * Item whose video was started most recently; it stays set after its time is reported, with
     * its playing flag cleared.
     */
    private ConcernsBean mLastPlayBean;
    /**
     * 每页请求的跟新数据
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 当前请求的起始位置，用于分页
     */
    private int mPageNum = 0;
    /**
     * True after loadMoreFail, so the next loadMore retries the same offset instead of advancing;
     * success, no-data and end callbacks clear it.
     */
    private boolean isLoadMoreFail;


    @Override
    protected int layoutId() {
        return R.layout.fragment_concerns;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivFloatingSearch = view.findViewById(R.id.iv_floating_search);
        mRecyclerView = view.findViewById(R.id.rlv_concerns);
        searchContainer = view.findViewById(R.id.ll_concerns_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must run before initAdapter, because the adapter is built with mPresenter.
        mPresenter = new ConcernsPresenter(this, new ConcernsModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A pull-down goes through refresh, which resets the offset to 0.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        // One listener is shared by the inline search bar and the floating search button.
        View.OnClickListener onClickListener = view1 -> startActivity(new Intent(getContext(), SearchActivity.class));
        searchContainer.setOnClickListener(onClickListener);

        ivFloatingSearch.setOnClickListener(onClickListener);


        // Reacts only to detach: a player scrolled out of the window is released unless it is full
        // screen; time is reported only when both the player and the last bean say they are
        // playing.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                final VideoView<?> videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying() && mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    videoView.release();
                }
            }
        });

        // As soon as the header enters a dragging state, all players are released through
        // VideoViewManager, after reporting the current run.
        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if(newState.isDragging){
                    if(mLastPlayBean != null && mLastPlayBean.isPlaying()){
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    VideoViewManager.instance().release();
                }
            }
        });

        AppBarLayout appBarLayout = view.findViewById(R.id.al_fragment_concerns);
        // Only the EXPANDED state is handled; it hides the floating search button, and other
        // states leave it as it is.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state== State.EXPANDED){
                    ivFloatingSearch.setVisibility(View.GONE);
                }
            }
        });
        // Scrolling down hides the floating search button and scrolling up shows it; dy of 0
        // changes nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy>0){
                    ivFloatingSearch.setVisibility(View.GONE);
                }
                if(dy<0){
                    ivFloatingSearch.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    private void initAdapter() {
        // The adapter starts with null data; items arrive through showData.
        mAdapter = new ConcernsAdapter(getActivity(), R.layout.layout_item_forum_post, null, mPresenter);
        // Only views listed here deliver taps to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.civ_post_topic_head_icon, R.id.root_layout,
                R.id.iv_post_more_point, R.id.iv_post_belongs, R.id.tv_post_belongs,
                R.id.cb_post_thumbs_num, R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay,
                R.id.dk_player);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ConcernsBean concernsBean = (ConcernsBean) mAdapter.getData().get(position);
            // The holder is looked up by adapter position to reach that row's player view.
            BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            int viewId = view.getId();
            // Cover and play button both start playback, after a network check, through restart,
            // which may ask about mobile data first.
            if (viewId == R.id.img_gv_common_item_play || viewId == R.id.img_gv_common_item_cover) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {//网络不可用
                    BMToast.show(getContext(), "网断了，请检查网络");
                    return;
                }
                VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    restart(position, holder);
                }
            } else if (viewId == R.id.dk_player) {
                // A tap on the player only acts while it is playing: state "1" opens the
                // short-video comment screen, state "2" opens the full-screen player; a paused
                // player ignores the tap.
                VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                if (videoView == null) return;
                if (videoView.isPlaying()) {
                    if (TextUtils.equals("1", concernsBean.getState())) {
                        Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                        intent.putExtra("id", concernsBean.getTarget_id());
                        intent.putExtra("at", true);
                        intent.putExtra("pullUpComment", false);
                        startActivity(intent);
                    } else if (TextUtils.equals("2", concernsBean.getState())) {
                        if (concernsBean == null || concernsBean.getVideo_list() == null || concernsBean.getVideo_list().size() <= 0)
                            return;
                        // Image width and height are strings in the bean; 300 and 200 are passed
                        // to getStringToInt as the defaults.
                        int imgWidth = CommonUtils.getStringToInt(concernsBean.getVideo_list().get(0).getImg_weight(), 300);
                        int imgHeight = CommonUtils.getStringToInt(concernsBean.getVideo_list().get(0).getImg_height(), 200);
                        IntentUtils.gotoVideoFullScreenActivity(getActivity(), concernsBean.getTarget_id(), concernsBean.getState(), concernsBean.getVideo_list().get(0).getVideo_url(), concernsBean.getVideo_list().get(0).getImg_url()
                                , holder.getViewOrNull(R.id.dk_player), imgWidth, imgHeight, concernsBean.getTarget_id(), concernsBean.getTitle(), concernsBean.getIntroduction(), concernsBean.getVideo_list().get(0).getImg_url(), concernsBean.getPost_share_url());
                    }
                }
            } else if (viewId == R.id.tv_replay) {
                // The replay button restarts the same player in place.
                VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    videoView.replay(true);
                }
            } else if (viewId == R.id.root_layout) {
                // A tap on the row logs an analytics event with the target id, then opens the
                // short-video screen for state "1" or the topic page for state "2"; any other
                // state does nothing.
                if (TextUtils.equals("1", concernsBean.getState())) {
                    TCAgent.onEvent(getContext(), "社区-关注-进入详情","短视频"+concernsBean.getTarget_id());
                    Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                    intent.putExtra("id", concernsBean.getTarget_id());
                    intent.putExtra("at", true);
                    intent.putExtra("pullUpComment", false);
                    startActivity(intent);
                } else if (TextUtils.equals("2", concernsBean.getState())) {
                    TCAgent.onEvent(getContext(), "社区-关注-进入详情","帖子"+concernsBean.getTarget_id());
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", concernsBean.getTarget_id());
                    ARouter
                            .getInstance()
                            .build("/ui/TopicActivity")
                            .with(bundle)
                            .navigation();
                }
            } else if (viewId == R.id.iv_post_more_point) {
                // The popup is anchored on the three-dot icon; its callbacks pass this row's
                // position to the presenter and cast mPresenter to ConcernsPresenter, so a
                // presenter of another class given through setPresenter would throw
                // ClassCastException here.
                ImageView ivPostMorePoint = view.findViewById(R.id.iv_post_more_point);
                ForumActionPup forumActionPup = new ForumActionPup(getContext(), concernsBean.getTarget_id(), concernsBean.getState());
                forumActionPup.initPopupWindow(ivPostMorePoint);
                forumActionPup.setOnShareListener(new ForumActionPup.OnShareListener() {
                    @Override
                    public void removeBarPost() {
                        ConcernsPresenter concernsPresenter = (ConcernsPresenter) mPresenter;
                        concernsPresenter.removeBarPost(position);
                    }

                    @Override
                    public void reportPost() {
                        ConcernsPresenter postPresenter = (ConcernsPresenter) mPresenter;
                        postPresenter.reportPost(position);
                    }

                    @Override
                    public void removeUser() {
                        ConcernsPresenter postPresenter = (ConcernsPresenter) mPresenter;
                        postPresenter.removeUser(position);
                    }
                });
            } else if (viewId == R.id.tv_post_topic_name
                    || viewId == R.id.iv_post_topic_head_frame
                    || viewId == R.id.civ_post_topic_head_icon) {
                // Avatar and name taps open the author's profile by user id.
                startActivity(new Intent(getContext(), ForumUserActivity.class)
                        .putExtra("byUserId", concernsBean.getUser_id()));
            } else if (viewId == R.id.tv_post_belongs || viewId == R.id.iv_post_belongs) {
                // For state "1" the forum id is sent as an app id to the app detail page; for
                // state "2" it opens the board page with id and name.
                if (TextUtils.equals("1", concernsBean.getState())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", concernsBean.getForum_id());
                    ARouter
                            .getInstance()
                            .build("/app/BmAppDetailActivity")
                            .with(bundle)
                            .navigation();
                } else if (TextUtils.equals("2", concernsBean.getState())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", concernsBean.getForum_id());
                    bundle.putString("forumName", concernsBean.getForum_name());
                    ARouter
                            .getInstance()
                            .build("/ui/BoradDetailActivity")
                            .with(bundle)
                            .navigation();
                }
            }
        });
    }

    /**
     * Returns true only when the refresh layout is idle, with none of the header, footer, opening,
     * finishing or dragging flags set; playDkVideo uses it to refuse playback during a refresh or
     * load-more animation.
     */
    private boolean getRefreshLayout() {
        boolean finishing = mRefreshLayout.getState().isFinishing;
        boolean header = mRefreshLayout.getState().isHeader;
        boolean footer = mRefreshLayout.getState().isFooter;
        boolean opening = mRefreshLayout.getState().isOpening;
        boolean dragging = mRefreshLayout.getState().isDragging;
        return (mRefreshLayout != null && !footer && !header && !opening && !finishing && !dragging);
    }

    /**
     * 刷新帖子相关数据
     */
    private void refresh() {
        // The loading page goes through setEmptyView, which also clears the current list.
        showLoadingView();
        mPageNum = 0;
        if (mAdapter != null) {
            // Load-more is switched off while a refresh is running, so the footer cannot request
            // the next page at the same time.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * 加载更多帖子相关数据
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            // Offsets step 0, 10, 20 and so on; if the request for offset 20 failed,
            // isLoadMoreFail keeps mPageNum at 20, so the retry asks for the same page.
            mPageNum += PAGE_SIZE;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    private void request() {
        // page_start is an item offset, not a page index, and page_max is the page size; the map
        // starts from RequestHelperUtils' common parameters.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
        requestMap.put("page_start", String.valueOf(mPageNum));
        requestMap.put("page_max", String.valueOf(PAGE_SIZE));
        requestMap.put("channelNumber", CheckVersionUtil.getChannel(getContext()));
        requestMap.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(getContext())));
        if (mPresenter != null) {
            mPresenter.getConcernsPostList(requestMap);
        }
    }

    /**
     * Wi-Fi plays at once; on any other network a dialog asks first, unless the static
     * VideoFragment.wifiCheckPlay already allows it. That static is shared with VideoFragment and
     * keeps its value while the class stays loaded.
     */
    private void restart(final int position, final BaseViewHolder holder) {
        if (BmNetWorkUtils.isWifiConnected()) {//判断wifi
            playDkVideo(position, holder);//直接播放
        } else if (!VideoFragment.wifiCheckPlay) {//流量
            final WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {//弹框，不玩继续浪
                    // Declining leaves the flag false, so the dialog appears again on the next
                    // tap.
                    VideoFragment.wifiCheckPlay = false;
                }

                @Override
                public void rightClick() {//弹框，畅所欲玩
                    VideoFragment.wifiCheckPlay = true;
                    playDkVideo(position, holder);
                }
            });
            wifiCheckDialog.show();
        } else { //已允许使用流量播放
            playDkVideo(position, holder);
        }
    }

    long videoStartTime;

    public void playDkVideo(int position, final BaseViewHolder holder) {
        // Returns without playing unless the refresh layout is idle.
        if (!this.getRefreshLayout()) return;
        if (holder == null) return;
        final VideoView dkPlayer = holder.getViewOrNull(R.id.dk_player);
        if (dkPlayer == null) return;
        // The listener is kept in the view's tag under R.id.dk_player; a recycled holder would
        // otherwise gain one more state listener on each play.
        Object oldListener = dkPlayer.getTag(R.id.dk_player);
        if (oldListener instanceof OnSimpleVideoViewStateChangeListener) {
            dkPlayer.removeOnVideoViewStateChangeListener((OnSimpleVideoViewStateChangeListener) oldListener);
        }
        OnSimpleVideoViewStateChangeListener stateListener = new OnSimpleVideoViewStateChangeListener(holder);
        dkPlayer.setTag(R.id.dk_player, stateListener);
        dkPlayer.addOnVideoViewStateChangeListener(stateListener);
        // Only the first entry of video_list is ever played; items without videos keep the new
        // listener but start nothing.
        ConcernsBean concernsBean = (ConcernsBean) mAdapter.getData().get(position);
        if (concernsBean != null && concernsBean.getVideo_list() != null && concernsBean.getVideo_list().size() > 0) {
            // The previous run must be reported before mLastPlayBean is overwritten, or its start
            // time would be lost.
            if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                reportVideoPlayTime(mLastPlayBean);
            }
            dkPlayer.setUrl(concernsBean.getVideo_list().get(0).getVideo_url());
            dkPlayer.start();
            mLastPlayBean = concernsBean;
            mLastPlayBean.setPlaying(true);//开始拉流
            // Start time is stored in whole seconds, matching the report's arithmetic.
            long startTime = System.currentTimeMillis() / 1000L;
            mLastPlayBean.setVideoStartTime(startTime);
        }
    }

    private void reportVideoPlayTime(ConcernsBean playBean) {
        if(playBean == null)return;

        // The flag is cleared even when nothing is sent below, so later isPlaying checks skip this
        // bean and one run cannot be reported twice.
        playBean.setPlaying(false);
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        // Example: started at second 1000 and stopped at 1037 gives 37 watched seconds.
        final long value = currentTimeMillis - playBean.getVideoStartTime();

        // Runs shorter than one whole second give 0 and are not reported.
        if(value>0) {
            BmLogUtils.iTag("ConcernsPresenter","reportVideo " + playBean.getTitle());
            // State "1" is sent as relation type "1" through reportVideoPlayTime; every other
            // state is sent as type "2" through reportPostVideoPlayTime.
            if (TextUtils.equals("1", playBean.getState())) {//短视频
                Map<String, String> map = RequestHelperUtils.getRequestMap(getContext());
                map.put("relationId", playBean.getTarget_id());
                map.put("relationType", "1");
                map.put("playPositionType", "0");
                map.put("videoSecondWatched", String.valueOf(value));
                mPresenter.reportVideoPlayTime(map);
            } else {//帖子
                Map<String, String> map = RequestHelperUtils.getRequestMap(getContext());
                map.put("relationId", playBean.getTarget_id());
                map.put("relationType", "2");
                map.put("playPositionType", "0");
                map.put("videoSecondWatched", String.valueOf(value));
                mPresenter.reportPostVideoPlayTime(map);
            }
        }
    }


    @Override
    public void setPresenter(ConcernsContract.Presenter presenter) {
        // Replaces the presenter built in initView; the adapter keeps the one it was given.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView == null) return;
        // Inflated against the RecyclerView's parent for layout params only, without attaching.
        View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(loadingView);
    }


    @Override
    public void showErrorView() {
        // Ends any running refresh as failed before choosing the error page.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView == null) return;
        View errorView;

        // No connection shows the network error page, otherwise the load failure page; both have a
        // retry button wired to refresh.
        if (!BmNetWorkUtils.isConnected()) {//没网络
            errorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
        } else {
            errorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
        }
        TextView tvLoadFailureRetry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        tvLoadFailureRetry.setOnClickListener(view -> refresh());
        setEmptyView(errorView);
    }

    @Override
    public void showNoDataView() {
        // No data still counts as success, so the refresh ends as successful and the retry offset
        // flag is cleared.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mRecyclerView == null) return;
        View errorView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(errorView);
    }

    @Override
    public void showData(boolean isLoadMore, List<ConcernsBean> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);

        if (mAdapter == null) return;
        if (isLoadMore) {
            mAdapter.setNewData(data);//刷新数据
        } else {
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }

        int dataSize = data != null ? data.size() : 0;
        if (isLoadMore && dataSize < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isLoadMore);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Shared by the loading, error and no-data pages: it empties the adapter's list, notifies it,
     * sets the page as the empty view and re-enables load-more.
     */
    private void setEmptyView(View errorView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(errorView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx streams bound through this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so the next loadMore keeps mPageNum; the refresh header, if running,
        // ends as failed.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    protected void onFragmentFirstVisible() {
        BmLogUtils.iTag("ConcernsFragment","--onFragmentFirstVisible--");
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        BmLogUtils.iTag("ConcernsFragment","--onFragmentVisibleChange-- :"+isVisible);
        // A change in either direction reports the running video and releases all players.
        if(mLastPlayBean != null && mLastPlayBean.isPlaying()){//上报视频播放时间
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
        if(isVisible){
            // The analytics event is sent only when the fragment becomes visible.
            TCAgent.onEvent(getContext(),"社区页面点击","关注");
        }
    }

    /**
     * Reports the playing video's watched time, then releases every player through
     * VideoViewManager, so playback starts over after the next tap.
     */
    public void pauseVideo() {
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    @Override
    public void onPause() {
        // Playback is reported and released before the base class handles the pause.
        pauseVideo();
        super.onPause();
    }
}
