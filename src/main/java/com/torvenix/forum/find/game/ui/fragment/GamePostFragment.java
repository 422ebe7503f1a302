/*
 * Shows a paged list of game posts and short videos in a lazily loaded fragment, fetching pages
 * through a GamePresenter and drawing the replies through the GameContract.View callbacks. refresh
 * and loadMore set the item offset and both go through request, which builds the query map; the
 * presenter answers with showData, showNoDataView, showErrorView, loadMoreFail or loadMoreEnd.
 * Inline playback starts from item clicks via restart and playDkVideo, and mLastPlayBean holds the
 * item whose watched time is still unreported; each path that releases players here reports that
 * time first. Other item clicks route to detail screens by the item's state string, "1" or "2".
 */
package com.torvenix.forum.find.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.GameAdapter;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.game.mvp.GameContract;
import com.torvenix.forum.find.game.mvp.GameModel;
import com.torvenix.forum.find.game.mvp.GamePresenter;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumActionPup;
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

public class GamePostFragment extends BaseStateBarLazyFragment implements GameContract.View {
    /**
     * Used both as the page_max sent to the server and as the step by which the offset grows.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * An item offset rather than a page index: it goes 0, 10, 20 as pages load, and is sent as
     * page_start.
     */
    private int mPageNum = 0;
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";
    private String mTitle; // title
    /**
     * Sent as list_state; request sets it to "0" when no type argument was given.
     */
    private String mType; // 展示类型
    private RecyclerView mRecyclerView;
    private GameContract.Presenter mPresenter;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set by loadMoreFail and cleared by the success callbacks; while true, the next loadMore
     * keeps the offset so the failed page is asked for again.
     */
    private boolean isLoadMoreFail;
    private ImageView search;
    /**
     * The item last started by playDkVideo; its playing flag and start time in seconds feed
     * reportVideoPlayTime.
     */
    private GameBean mLastPlayBean;

    public GamePostFragment() {
        // Required empty public constructor
    }

    /**
     * Title and type go into the arguments bundle, and onCreate reads them back into mTitle and
     * mType.
     */
    public static GamePostFragment newInstance(String title, String type) {
        GamePostFragment fragment = new GamePostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mType = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_game_post;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_fragment_game_post);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter must exist before initAdapter, because the adapter is built with
        // mPresenter.
        mPresenter = new GamePresenter(this, new GameModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> refresh());

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A row scrolling off releases its own player, except a full-screen one, which
                // keeps playing; time is reported only when the player is playing and the tracked
                // item is still flagged as playing.
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying() && mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    videoView.release();
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Once the user starts dragging the refresh header, the tracked item's time is
                // reported and every player is released through the shared VideoViewManager.
                if (newState.isDragging) {
                    if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    VideoViewManager.instance().release();
                }
            }
        });

        //思路： 向下滑动  隐藏图标
        //向上滑动 显示图标
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll down (dy > 0) hides the search icon and a scroll up shows it; dy of 0
                // changes nothing, and nothing happens until setImageView has supplied the icon.
                if (dy > 0) {
                    if (search != null) {
                        search.setVisibility(View.GONE);
                    }
                }

                if (dy < 0) {
                    if (search != null) {
                        search.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }

    /**
     * Lifecycle:在Fragment destroy时取消绑定
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx chains bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(GameContract.Presenter presenter) {
        // Replaces the presenter built in initView; CheckUtils.checkNotNull guards the argument.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.i(GamePostFragment.class.getSimpleName(), mTitle + "--onFragmentFirstVisible--");
        // The first load is deferred until the fragment is first visible rather than when its
        // views are built.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.i(GamePostFragment.class.getSimpleName(), mTitle + "--onFragmentVisibleChange-- " + isVisible);
        // Runs on every visibility change, shown or hidden, so playback time is reported and
        // players are released either way.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive through setNewData and addData in showData.
        mAdapter = new GameAdapter(getActivity(), R.layout.layout_item_forum_post, null, mPresenter);
        // Only these view ids raise the item child click listener below; a new clickable view in
        // the row layout must be added here too.
        mAdapter.addChildClickViewIds(R.id.root_layout,
                R.id.iv_post_content_more_point,
                R.id.iv_post_belongs,
                R.id.tv_post_belongs,
                R.id.img_gv_common_item_cover,
                R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position picks both the bound GameBean and the on-screen holder whose views are
            // acted on.
            final GameBean gameBean = (GameBean)mAdapter.getData().get(position);
            final BaseViewHolder baseViewHolder = (BaseViewHolder)mRecyclerView.findViewHolderForAdapterPosition(position);
            int id = view.getId();
            // Cover or play button: without a network a toast is shown and nothing plays;
            // otherwise restart applies the Wi-Fi check before playing.
            if (id == R.id.img_gv_common_item_cover //图片封面点击
                    || id == R.id.img_gv_common_item_play) { //图片播放按钮点击
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    BMToast.show(getContext(), "网断了，请检查网络");
                    return;
                }

                final VideoView playerView = baseViewHolder.getViewOrNull(R.id.dk_player);
                if (playerView != null) {
                    restart(position, baseViewHolder);
                }
            } else if (id == R.id.dk_player) {
                VideoView videoPlayer = baseViewHolder.getViewOrNull(R.id.dk_player);
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    if (TextUtils.equals("1", gameBean.getState())) {
                        Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                        intent.putExtra("video_id", gameBean.getTarget_id());
                        startActivity(intent);
                    } else {
                        if (gameBean != null && gameBean.getVideo_list() != null && gameBean.getVideo_list().size() > 0) {
                            int imgWeight = CommonUtils.getStringToInt(gameBean.getVideo_list().get(0).getImg_weight(), 300);
                            int imgHeight = CommonUtils.getStringToInt(gameBean.getVideo_list().get(0).getImg_height(), 200);
                            IntentUtils.gotoVideoFullScreenActivity(getActivity(),
                                    gameBean.getTarget_id(),
                                    gameBean.getState(),
                                    gameBean.getVideo_list().get(0).getVideo_url(),
                                    gameBean.getVideo_list().get(0).getImg_url(),
                                    baseViewHolder.getViewOrNull(R.id.dk_player),
                                    imgWeight,
                                    imgHeight,
                                    gameBean.getTarget_id(),
                                    gameBean.getTitle(),
                                    gameBean.getIntroduction(),
                                    gameBean.getVideo_list().get(0).getImg_url(),
                                    gameBean.getPost_share_url()
                            );
                        }
                    }
                }
            } else if (id == R.id.root_layout) {
                // Row tap: state "1" logs an event and opens the video details screen, state "2"
                // logs an event and routes to the topic screen; any other state does nothing.
                if (TextUtils.equals("1", gameBean.getState())) {
                    TCAgent.onEvent(getContext(), "社区-游戏-进入详情", "短视频" + gameBean.getTarget_id());
                    Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                    intent.putExtra("video_id",gameBean.getTarget_id());
                    startActivity(intent);
                } else if (TextUtils.equals("2", gameBean.getState())) {
                    TCAgent.onEvent(getContext(), "社区-游戏-进入详情", "帖子" + gameBean.getTarget_id());
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", gameBean.getTarget_id());
                    ARouter.getInstance().build("/ui/TopicActivity").with(bundle).navigation();
                }
            } else if (id == R.id.tv_replay) { //重新播放
                // Restarts the row's player from the beginning.
                VideoView videoView = baseViewHolder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    videoView.replay(true);
                }
            } else if (id == R.id.iv_post_content_more_point) { //更多
                // The more-actions popup is anchored on the tapped icon and keyed by the item's
                // target id and state.
                ImageView mIvPostMore = view.findViewById(R.id.iv_post_content_more_point);
                ForumActionPup actionPup = new ForumActionPup(getContext(), gameBean.getTarget_id(), gameBean.getState());
                actionPup.initPopupWindow(mIvPostMore);
                actionPup.setOnShareListener(new ForumActionPup.OnShareListener() {
                    @Override
                    public void onReport() {
                    }

                    @Override
                    public void onDeletePost() {
                    }

                    @Override
                    public void onShare() {
                    }

                    @Override
                    public void onEdit() {
                    }

                    @Override
                    public void onFavorites() {
                    }
                });
            } else if (id == R.id.iv_post_belongs //所属线索、游戏
                    || id == R.id.tv_post_belongs) { //所属线索、游戏
                // Owner link: state "1" opens the app detail page with forum_id passed as appId,
                // state "2" opens the board page with forum id and name; other states do nothing.
                if (TextUtils.equals("1", gameBean.getState())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", gameBean.getForum_id());
                    ARouter.getInstance().build("/app/BmAppDetailActivity").with(bundle).navigation();
                } else if (TextUtils.equals("2", gameBean.getState())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", gameBean.getForum_id());
                    bundle.putString("forumName", gameBean.getForum_name());
                    ARouter.getInstance().build("/ui/BoradDetailActivity").with(bundle).navigation();
                }
            }
        });
    }

    /**
     * Sends the seconds watched since playDkVideo recorded the start; for example, a start at 1000
     * and a call at 1042 reports 42. The playing flag is cleared before anything is sent, so a
     * second release path for the same item reports nothing, and a span of zero seconds sends no
     * request.
     */
    private void reportVideoPlayTime(GameBean gameBean) {
        if (gameBean == null) {
            return;
        }
        gameBean.setPlaying(false);
        long videoPlayTime = System.currentTimeMillis() / 1000 - gameBean.getVideoStartTime();
        if (videoPlayTime > 0) {
            // State "1" goes to reportVideoPlayTime with relationType "1"; any other state goes to
            // reportPostVideoPlayTime with relationType "2".
            if (TextUtils.equals("1", gameBean.getState())) {
                Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
                requestMap.put("relationId", gameBean.getTarget_id());
                requestMap.put("relationType", "1"); //1视频 2帖子
                requestMap.put("playPositionType", "0");
                requestMap.put("videoSecondWatched", String.valueOf(videoPlayTime));
                mPresenter.reportVideoPlayTime(requestMap);
            } else {
                Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
                requestMap.put("relationId", gameBean.getTarget_id());
                requestMap.put("relationType", "2"); //1视频 2帖子
                requestMap.put("playPositionType", "0");
                requestMap.put("videoSecondWatched", String.valueOf(videoPlayTime));
                mPresenter.reportPostVideoPlayTime(requestMap);
            }
        }
    }

    private void refresh() {
        showLoadingView();
        // A refresh restarts at offset 0. Load-more is turned off so the footer cannot fire a
        // second request while the first page loads; setNewData in showData turns it on again.
        mPageNum = 0;
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /**
     * After a page at offset 0 the next call asks for offset 10; if that request fails,
     * isLoadMoreFail keeps the offset at 10 for the retry.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum += PAGE_SIZE;
        }
        if (null != mAdapter) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    private void request() {
        // Every list request carries the type, offset, page size, channel and version code on top
        // of the base map from RequestHelperUtils.
        final Map<String, String> map = RequestHelperUtils.getRequestMap(getContext());
        if (mType == null) {
            mType = "0";
        }
        map.put("list_state", mType);
        map.put("page_start", String.valueOf(mPageNum));
        map.put("page_max", String.valueOf(PAGE_SIZE));
        map.put("channelNumber", CheckVersionUtil.getChannel(getContext()));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(getContext())));
        if (null != mPresenter) {
            mPresenter.getGamePostList(map);
        }
    }

    @Override
    public void showErrorView() {
        // Ends the refresh animation as failed, then returns early when BmGlideUtils.checkContext
        // returns true for the activity.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            final View view;
            // No connection shows the network-error page, otherwise the load-failure page; both
            // wire the retry text to a full refresh.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(view);
            TextView retryView = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            retryView.setOnClickListener((v) -> refresh());
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Showing the loading page also clears the list, as setEmptyView empties the adapter
            // data.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result still counts as a finished request, so the retry flag is reset and the
        // refresh ends as successful.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }


    @Override
    public void showData(boolean isRefresh, List<GameBean> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        // A refresh replaces the rows; a load-more page is appended only when it has items.
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (data.size() > 0) {
            mAdapter.addData(data);
        }
        int size = data != null ? data.size() : 0;
        // A refresh returning fewer than 10 items, say 7, ends load-more at once, passing
        // isRefresh, which is true there. Any other result, including a short load-more page, only
        // completes the load, so the footer can fire again until the presenter calls loadMoreEnd.
        if (isRefresh && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so the next loadMore retries the same offset instead of skipping a
        // page.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void pauseVideo() {
        // Releases players through the shared VideoViewManager; onPause calls it after reporting.
        VideoViewManager.instance().release();
    }

    @Override
    public void loadMoreEnd() {
        // The presenter signals the last page here; the footer then stops asking for more.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 判断刷新布局是否处于空闲状态
     */
    private boolean getRefreshLayout() {
        // Returns true only when none of the finishing, header, footer, opening or dragging flags
        // is set, so playDkVideo starts nothing while the refresh layout is moving.
        boolean finishing = mRefreshLayout.getState().isFinishing;
        boolean header = mRefreshLayout.getState().isHeader;
        boolean footer = mRefreshLayout.getState().isFooter;
        boolean opening = mRefreshLayout.getState().isOpening;
        boolean dragging = mRefreshLayout.getState().isDragging;
        if (mRefreshLayout != null && (footer || header || opening || finishing || dragging)) {
            return false;
        }
        return true;
    }

    public void playDkVideo(int position, BaseViewHolder baseViewHolder) {
        // Each guard returns silently: a busy refresh layout, a holder not on screen, or a row
        // without a player.
        if (!getRefreshLayout()) return;
        if (baseViewHolder == null) return;
        VideoView videoView = baseViewHolder.getViewOrNull(R.id.dk_player);
        if (videoView == null) return;
        // The state listener is bound to this holder so the row's own views follow the player's
        // state.
        videoView.setOnVideoViewStateChangeListener(new OnSimpleVideoViewStateChangeListener(baseViewHolder));
        GameBean gameBean = (GameBean)mAdapter.getData().get(position);
        if (gameBean != null && gameBean.getVideo_list() != null && gameBean.getVideo_list().size() > 0) {
            // Time for the item playing before is reported before the new one takes over, so one
            // item at a time is tracked.
            if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                reportVideoPlayTime(mLastPlayBean);
            }
            // Only the first entry of the item's video list is played; the start time is kept in
            // whole seconds to match reportVideoPlayTime.
            videoView.setUrl(gameBean.getVideo_list().get(0).getVideo_url());
            videoView.start();
            mLastPlayBean = gameBean;
            mLastPlayBean.setPlaying(true);
            mLastPlayBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void onPause() {
        // The playing video's watched time is reported, then all players are released before the
        // fragment pauses. pauseVideo itself reports no play time.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        pauseVideo();
        super.onPause();
    }

    private void restart(final int position, final BaseViewHolder vh) {
        // On Wi-Fi the video plays at once. Otherwise the static wifiCheckPlay flag shared with
        // VideoFragment decides: while false a dialog asks first, and once it is true later plays
        // on mobile data skip the dialog.
        if (BmNetWorkUtils.isWifiConnected()) {
            playDkVideo(position, vh);
        } else if (!com.torvenix.gamevideo.mvp.view.fragment.VideoFragment.wifiCheckPlay) {
            WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    // Declining sets the flag to false, so the dialog appears again on the next
                    // tap.
                    com.torvenix.gamevideo.mvp.view.fragment.VideoFragment.wifiCheckPlay = false;
                }

                @Override
                public void rightClick() {
                    // Accepting stores the choice in the static field, which lasts for the
                    // process, then plays.
                    com.torvenix.gamevideo.mvp.view.fragment.VideoFragment.wifiCheckPlay = true;
                    playDkVideo(position, vh);
                }
            });
            wifiCheckDialog.show();
        } else {
            playDkVideo(position, vh);
        }
    }

    private void setEmptyView(View view) {
        // Clears the rows before showing the empty view, so loading, error and no-data pages
        // replace the whole list, and load-more is switched back on.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Supplies the icon the scroll listener hides and shows; until this is called the listener
     * leaves it alone.
     */
    public void setImageView(ImageView search) {
        this.search = search;
    }
}
