/*
 * Shows one game's paged video list and plays one video at a time from it. Requests go through the
 * presenter, and results come back in appVideoList, with a load-state overlay for the loading,
 * timeout, error and empty states. Pull-to-refresh starts again from the first page, and load-more
 * asks for the next ten items. Tapping a row's video calls playVideoByPosition, which binds the
 * shared MediaPlayerTool to that row's views; scrolling the row out of view or dragging the
 * refresh layout resets the player. EventBus events update counts in visible rows or reload the
 * list, and some are passed on when they match the opening video id.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.event.PlayerGzEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.VideoGameEvent;
import com.torvenix.gamevideo.event.VideoGameShangEvent;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;
import com.torvenix.gamevideo.mvp.presenter.GVGameVideoPresenter;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GameVideoAdapter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.SharePop;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 游戏视频主页面
 */
public class GameVideoActivity extends BaseGameVideoActivity implements OnRefreshLoadMoreListener, View.OnClickListener, GVGameVideoContract.View, OnItemChildClickListener {

    private RelativeLayout rlGameVideoBack;
    private TextView tvGameVideoName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * pageStart is the zero-based page number and pageSize is the item offset sent as page_start;
     * both start at 0. pageMax is the page length sent as page_max.
     */
    private int pageSize, pageStart, pageMax = 10;
    private GVGameVideoContract.Presenter presenter;
    private List<GameVideoHomeBean> favoriteList;
    private GameVideoAdapter adapter;
    private LoadService loadService;
    /**
     * Read from the intent extras in initData. videoId and gvPosition go to the adapter, and
     * gvPosition is also parsed with Integer.parseInt when reward or comment events are passed on.
     */
    private String videoId, gvPosition, gameName, gameId;

    /**
     * Stays null until the first playback, when playVideoByPosition or refreshVideo obtains it
     * from MediaPlayerTool.getInstance(); that is why callers check it for null.
     */
    private MediaPlayerTool mMediaPlayerTool;
    /**
     * Index into videoPositionList of the entry to play. onCompletion advances it, and
     * playVideoByPosition wraps it back to 0 when it passes the end.
     */
    private int currentPlayIndex;
    /**
     * The listener bound to the row that played last, kept so scrolling, dragging and pauseVideo
     * can run its onStop to restore the cover and pause icon.
     */
    MediaPlayerTool.VideoListener myVideoListener;
    /**
     * Adapter positions queued for playback, filled either by checkPlayVideo from the visible rows
     * or with the single tapped position.
     */
    ArrayList<Integer> videoPositionList = new ArrayList<>();  //可视区域item位置集合
    /**
     * The rl_gv_favorite_item_play container of the playing row, or null when nothing plays; the
     * listener's onStop clears it, and onItemChildClick compares it by identity to spot taps on
     * the same row.
     */
    View currentPlayView;

    @Override
    protected int setLayout() {
        return R.layout.game_video_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_more_game_video_page);
    }

    @Override
    protected void initView() {
        // Needed for the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        StatusCompatUtils.setColor(this, getResources().getColor(R.color.white), 0);

        rlGameVideoBack = (RelativeLayout) findViewById(R.id.rl_gameVideo_back);
        tvGameVideoName = (TextView) findViewById(R.id.tv_gameVideo_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        gameName = getIntent().getStringExtra("gameName");
        gameId = getIntent().getStringExtra("gameId");
        videoId = getIntent().getStringExtra("videoId");
        gvPosition = getIntent().getStringExtra("gvPosition");

        // Registers the overlay around refreshLayout, so initView must have found the views first,
        // and it must come before refresh() because appVideoList reports states through
        // loadService.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);

        // Must come before initAdapter, which hands the presenter field to the adapter's
        // constructor; in the other order the adapter would get null.
        presenter = new GVGameVideoPresenter(this, this);

        initAdapter();

        tvGameVideoName.setText(gameName);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rlGameVideoBack.setOnClickListener(this);

        recyclerViewClick();

        // First request for page 0; its result replaces the loading overlay in appVideoList.
        refresh();

    }

    private void onLoadOnClick() {
        // Tapping a timeout or error overlay shows loading again and reloads from the first page.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void initAdapter() {
        favoriteList = new ArrayList<>();
        adapter = new GameVideoAdapter(favoriteList, presenter, gvPosition, videoId);
        // Only taps on these child views reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.rl_gv_favorite_item_rewardnum, R.id.img_gv_favorited_item_video, R.id.img_gv_favorite_item_quanping, R.id.rl_gv_favorite_item_commentnum, R.id.rl_gv_common_item_share);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * pageStart 0 tells appVideoList to replace the list rather than append. The adapter's own
     * load-more module is switched off because paging runs through the SmartRefreshLayout footer.
     */
    private void refresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageStart = 0;
        pageSize = 0;
        http();
    }

    private void recyclerViewClick() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // While a row plays, each scroll step checks whether its play container is still
                // fully inside the list. Once it is not, the player resets and onStop restores the
                // cover and pause icon and clears currentPlayView.
                if (currentPlayView != null) {
                    if (!isPlayRange(currentPlayView, recyclerView)) {
                        mMediaPlayerTool.reset();
                        if (myVideoListener != null) myVideoListener.onStop();
                    }
                }
            }
        });

        // Of these callbacks only onStateChanged does any work.
        if (refreshLayout != null)
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    // Any dragging state of the header or footer stops playback, so a pull to
                    // refresh or load more never leaves a video playing.
                    if (newState.isDragging) {
                        if (mMediaPlayerTool != null) {
                            mMediaPlayerTool.reset();
                            if (myVideoListener != null) myVideoListener.onStop();
                        }
                    }
                }
            });
    }

    /**
     * 判断播放的视频是否在可视区域内
     */
    private boolean isPlayRange(View mp, View mRecyclerView) {
        // With nothing to measure the view counts as out of range, so callers skip it.
        if (mp == null || mRecyclerView == null) {
            return false;
        }

        int[] mpLoc = new int[2];
        mp.getLocationOnScreen(mpLoc);

        int[] rvLoc = new int[2];
        mRecyclerView.getLocationOnScreen(rvLoc);

        // Uses on-screen y of the top edges. The view is in range when its top is at or below the
        // list's top and its bottom at or above the list's bottom. Example: a list at y=200 with
        // height 1000 and a view 300 tall passes for tops from 200 to 900; a top at 950 fails.
        return mpLoc[1] >= rvLoc[1] && mpLoc[1] <= rvLoc[1] + mRecyclerView.getHeight() - mp.getHeight();
    }

    /**
     * 循环遍历RecyclerView， 找出要播放的位置
     */
    private void checkPlayVideo() {
        // Rebuilds the queue from the rows laid out now and starts again at its first entry.
        currentPlayIndex = 0;
        videoPositionList.clear();

        for (int index = 0; index < recyclerView.getChildCount(); index++) {
            View listItem = recyclerView.getChildAt(index);
            // A child without this view gives null, which isPlayRange rejects, so such children
            // are skipped.
            View mp = listItem.findViewById(R.id.rl_gv_favorite_item_play);
            if (isPlayRange(mp, recyclerView)) {//如果划到区内，播放视频
                int currentPosition = recyclerView.getChildAdapterPosition(listItem);
                // getChildAdapterPosition returns -1 for a child not bound to an adapter position,
                // so only real positions are queued.
                if (currentPosition >= 0) {
                    if (!videoPositionList.contains(currentPosition)) {
                        videoPositionList.add(currentPosition);
                    }
                }
            }
        }
    }

    /*
     * 播放视频
     */
    private void playVideoByPosition(int position) {
        // Obtained on first use so every entry path has a player.
        if (mMediaPlayerTool == null) {
            mMediaPlayerTool = MediaPlayerTool.getInstance();
        }
        boolean hasPosition = false;
        // A position of 0 or more resumes the existing player on that row; a negative one takes
        // the next queued position and loads a new source.
        hasPosition = position >= 0;
        // When loading a new source with an empty queue there is nothing to play.
        if (!hasPosition && (videoPositionList.size() == 0 || mMediaPlayerTool == null)) {
            return;
        }

        if (!hasPosition) {
            mMediaPlayerTool.reset();
        }

        if (!hasPosition) {
            // Wraps the index around the queue. Example: queue [3, 5] with index 2 after a
            // completion becomes index 0, so position 3 plays.
            if (currentPlayIndex >= videoPositionList.size()) {
                currentPlayIndex = 0;
            }
            position = videoPositionList.get(currentPlayIndex);
        }

        // Only laid-out rows have a holder; for an off-screen position this is null and nothing
        // happens.
        BaseViewHolder mBaseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        if (mBaseViewHolder == null) return;

        View mp = mBaseViewHolder.getViewOrNull(R.id.rl_gv_favorite_item_play);
        // Recorded before the listener is set; that listener's onStop is what sets it back to
        // null.
        currentPlayView=mp;
        final ImageView mImgPause = (ImageView) mBaseViewHolder.getViewOrNull(R.id.img_gv_favorite_item_pause);
        final ImageView mImgCover = (ImageView) mBaseViewHolder.getViewOrNull(R.id.img_gv_favorite_item_cover);
        final PlayTextureView mPlayTextureView = (PlayTextureView) mBaseViewHolder.getViewOrNull(R.id.img_gv_favorited_item_video);

        // When resuming, the overlays hide at once. For a new source the cover stays up until
        // onStart, and the url comes from the bean at this position.
        if (hasPosition) {//播放当前页
            mImgPause.setVisibility(View.GONE);
            mImgCover.setVisibility(View.GONE);
        } else {
            mImgPause.setVisibility(View.GONE);
            mImgCover.setVisibility(View.VISIBLE);
            mMediaPlayerTool.initMediaPLayer();
            String path = adapter.getData().get(position).getVideo_url();
            mMediaPlayerTool.setDataSource(path);
        }
        mMediaPlayerTool.setVolume(1.0f);
        // Captures this row's views, so every callback updates this row even after currentPlayView
        // changes.
        MediaPlayerTool.VideoListener mVideoListener = new MediaPlayerTool.VideoListener() {
            @Override
            public void onCompletion() {
                // Moves to the next queued position and loads it. With a one-entry queue, for
                // example [4], the index becomes 1, wraps to 0, and position 4 plays again.
                currentPlayIndex++;
                playVideoByPosition(-1);
            }

            @Override
            public void onStart() {
                mImgPause.setVisibility(View.GONE);
                // The cover hides 300 ms after playback starts rather than immediately.
                mImgCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mImgCover.setVisibility(View.GONE);
                    }
                }, 300);
            }

            @Override
            public void onRotationInfo(int rotation) {
                mPlayTextureView.setRotation(rotation);
            }

            @Override
            public void onStop() {
                mImgCover.setVisibility(View.VISIBLE);
                mImgPause.setVisibility(View.VISIBLE);
                currentPlayView = null;

            }

            @Override
            public void onPlayProgress(long duration) {
            }
        };
        // Kept so scrolling, dragging and pauseVideo can run this row's onStop.
        myVideoListener = mVideoListener;
        mMediaPlayerTool.setVideoListener(mVideoListener);

        // Resuming gives this row's view the player's available surface texture without preparing
        // again. A new source instead hands the row's own fresh texture to the player and then
        // prepares it.
        if (hasPosition) {//同一个页面上，重新刷新播放源
            mPlayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(mPlayTextureView);
            mPlayTextureView.postInvalidate();
        } else {
            mPlayTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(mPlayTextureView);
            mMediaPlayerTool.setSurfaceTexture(mPlayTextureView.getSurfaceTexture());
            mMediaPlayerTool.prepare();
        }
    }


    private void http() {
        // page_start carries the item offset pageSize, not the page number; page 2, for example,
        // sends 20.
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("app_id", gameId);
        params.put("page_start", String.valueOf(pageSize));
        params.put("page_max", String.valueOf(pageMax));
        presenter.appVideoList(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share flows started from SharePop can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void appVideoList(List<GameVideoHomeBean> list) {
        // This callback serves both refresh and load-more, so both indicators are finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (list == null) {
            // A failed first page puts the timeout overlay over the list when there is no network,
            // and the error overlay otherwise; a failed later page keeps the list already shown.
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                // The next load-more requests the same page again.
                pageStart -= 1;
            }
        } else {
            // Page 0 replaces the adapter data or shows the empty view; a later page is appended,
            // and an empty later page changes nothing.
            if (pageStart == 0) {
                if (list.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无相关视频", 0);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(list);
                }
            } else {
                if (list.size() != 0)
                    adapter.addData(list);
            }
        }

        if (list != null) {
            // Fewer than 10 items means the last page, so the footer is turned off; a null result
            // leaves load-more as it was.
            if (list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View view) {
        // The back container is the only view registered with this listener.
        if (view.getId() == R.id.rl_gameVideo_back) {
            finish();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        // The holder is read by the video-tap and full-screen branches, which fetch views from the
        // tapped row.
        BaseViewHolder mBaseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        GameVideoHomeBean data = this.adapter.getData().get(position);
        if (id == R.id.rl_gv_favorite_item_rewardnum) {
            // The extras carry the bean's id, author data and the row position as strings;
            // rceEvent later finds the row by the position in its event.
            Intent intent = new Intent(this, GVShangActivity.class);
            intent.putExtra("video_id", String.valueOf(data.getId()));
            intent.putExtra("video_user_id", data.getVideo_user_id());
            intent.putExtra("head_fragme_url", String.valueOf(data.getHead_frame() != null ? data.getHead_frame().getUrl() : ""));
            intent.putExtra("user_nick", String.valueOf(data.getVideo_user_nick()));
            intent.putExtra("head_url", String.valueOf(data.getVideo_head_url()));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("shangType", "gameVideo");
            startActivity(intent);
            GameVideoActivity.this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);  //底部进入

        } else if (id == R.id.rl_gv_favorite_item_commentnum) {
            Intent intent = new Intent(GameVideoActivity.this, GVCommentActivity.class);
            intent.putExtra("video_id", String.valueOf(data.getId()));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("commentType", "gameVideo");
            startActivity(intent);
            GameVideoActivity.this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);  //底部进入

        } else if (id == R.id.img_gv_favorited_item_video) {
            // Video taps fall into three cases: the playing row, another row while one is active,
            // or no active row.
            if (currentPlayView != null) {
                ImageView mImgPause = (ImageView) mBaseViewHolder.getViewOrNull(R.id.img_gv_favorite_item_pause);
                RelativeLayout relativeLayout = (RelativeLayout) mBaseViewHolder.getViewOrNull(R.id.rl_gv_favorite_item_play);
                // Same row: toggles pause and play and shows or hides the pause icon to match.
                if (currentPlayView == relativeLayout) {
                    //同一个播放区域点击
                    if (mMediaPlayerTool.isPlaying()) {
                        mMediaPlayerTool.pause();
                        mImgPause.setVisibility(View.VISIBLE);

                    } else {
                        mMediaPlayerTool.start();
                        mImgPause.setVisibility(View.GONE);
                    }

                } else {
                    //不同播放区，执行事件
                    if (mImgPause != null && mImgPause.getVisibility() == View.VISIBLE) {
                        //之前已经暂停了 重新播放
                        videoPositionList.clear();
                        // The queue now holds only the tapped row, so playVideoByPosition(-1)
                        // resets the player and loads it as a new source. This runs only when the
                        // tapped row shows its pause icon.
                        currentPlayIndex = 0;
                        videoPositionList.add(position);
                        playVideoByPosition(-1);
                    }
                }
            } else {
                //没有播放区
                videoPositionList.clear();
                // Nothing is active, so the tapped row is queued alone and loaded as a new source.
                currentPlayIndex = 0;
                videoPositionList.add(position);
                playVideoByPosition(-1);
            }

        } else if (id == R.id.img_gv_favorite_item_quanping) {
            // Passes the row's texture view to the detail screen along with id, "1", url, cover
            // and sizes; width and height go through CommonUtils.getStringToInt with 0 as the
            // second argument.
            PlayTextureView mPlayTextureView = (PlayTextureView) mBaseViewHolder.getViewOrNull(R.id.img_gv_favorited_item_video);
            IntentUtils.gotoVideoDetailsActivity(this, String.valueOf(this.adapter.getData().get(position).getId()), "1",
                    this.adapter.getData().get(position).getVideo_url(), this.adapter.getData().get(position).getVideo_cover_img(), mPlayTextureView,
                    CommonUtils.getStringToInt(this.adapter.getData().get(position).getWidth(), 0), CommonUtils.getStringToInt(this.adapter.getData().get(position).getHeight(), 0));
        } else if (id == R.id.rl_gv_common_item_share) {
            SharePop pop = new SharePop(this, data.getId(), position);
            pop.showAsDropDown(view);
            // After a share, the bean at the returned position gets its share count raised by one,
            // and the text inside the tapped share container shows the new value.
            pop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                @Override
                public void onResult(Integer mPosition) {
                    TextView tvShare = view.findViewById(R.id.tv_gv_common_item_share);
                    // Example: a stored share_num of "12" becomes 13 and is written back as "13".
                    int shareNum = CommonUtils.getStringToInt(GameVideoActivity.this.adapter.getData().get(mPosition).getShare_num(), 0);
                    shareNum += 1;
                    GameVideoActivity.this.adapter.getData().get(mPosition).setShare_num(String.valueOf(shareNum));
                    tvShare.setText(String.valueOf(shareNum));
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared player so it does not keep playing after the screen is gone.
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.reset();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises the page number, then derives the offset from it: the first load-more gives
        // pageStart 1 and offset 10. If that page fails, appVideoList lowers pageStart again and
        // the next call recomputes the same offset.
        pageStart += 1;
        pageSize = pageStart * 10;
        http();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * 关注视频刷新
     */
    @Subscribe
    public void playerGzEvent(PlayerGzEvent event) {
        // A follow change reloads the whole list from the first page.
        refresh();
    }


    /**
     * 打赏成功刷新打赏数
     */
    @Subscribe
    public void rceEvent(VideoGameShangEvent event) {
        // Adds the event's amount to the bean and to the row's reward text; for example 30 stored
        // plus 5 in the event gives 35.
        BaseViewHolder mBaseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
        TextView textView = mBaseViewHolder.getViewOrNull(R.id.tv_gv_favorite_item_rewardnum);
        int bmdNum = adapter.getData().get(event.getPosition()).getBm_dou_num();
        bmdNum += event.getBmdNum();
        adapter.getData().get(event.getPosition()).setBm_dou_num(bmdNum);
        textView.setText(String.valueOf(bmdNum));
        // When the event's video id matches the one this screen was opened with, the added amount
        // is passed on as a RefreshShangEvent at the gvPosition index.
        if (event.getVideoId().equals(videoId)) {
            RefreshShangEvent refreshShangEvent = new RefreshShangEvent();//刷新全屏播放的打赏数
            refreshShangEvent.setPosition(Integer.parseInt(gvPosition));
            refreshShangEvent.setBmdNum(event.getBmdNum());
            EventBus.getDefault().post(refreshShangEvent);
        }
    }

    /**
     * 视频评论刷新
     */
    @Subscribe
    public void gameEvent(VideoGameEvent event) {
        // The row's comment text is set to the count carried by the event, not increased by it.
        BaseViewHolder mBaseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
        TextView tvComment = mBaseViewHolder.getViewOrNull(R.id.tv_gv_favorite_item_commentnum);
        tvComment.setText(String.valueOf(event.getCommentNum()));
        // A match with the opening video id is passed on as a RefreshCommentEvent at the
        // gvPosition index.
        if (event.getVideoId().equals(videoId)) {
            RefreshCommentEvent refreshCommentEvent = new RefreshCommentEvent();//刷新全屏播放的评论数
            refreshCommentEvent.setPosition(Integer.parseInt(gvPosition));
            refreshCommentEvent.setCommentNum(event.getCommentNum());
            EventBus.getDefault().post(refreshCommentEvent);
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        // Besides pausing, onStop shows the overlays and clears currentPlayView, so the next tap
        // on a video goes through the no-active-row branch and loads a new source.
        if (mMediaPlayerTool != null) {
            if (mMediaPlayerTool.isPlaying()) {
                mMediaPlayerTool.pause();
                if (myVideoListener != null) myVideoListener.onStop();
            }
        }
    }

    /**
     * 重新开始播放
     */
    public void refreshVideo() {
        // Both branches rescan the visible rows and start the first fully visible one; they differ
        // only in whether the player must be obtained first.
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.reset();
            checkPlayVideo();
            playVideoByPosition(-1);
        } else {
            mMediaPlayerTool = MediaPlayerTool.getInstance();
            checkPlayVideo();
            playVideoByPosition(-1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without calling onStop, so currentPlayView is kept and a later tap on the same
        // row resumes through start().
        if (mMediaPlayerTool != null) {
            if (mMediaPlayerTool.isPlaying()) {
                mMediaPlayerTool.pause();
            }
        }
    }

}
