/*
 * Runs a vertical, one-page-at-a-time feed of short videos: a RecyclerView with a PagerSnapHelper
 * shows one item per screen, and the presenter loads pages by offset. videoHomeRefreshView
 * replaces or appends the list and, after a short delay, plays the snapped item. Playback of the
 * snapped item goes through playVisibleVideo, which may first ask for confirmation off Wi‑Fi, and
 * then through wifiCheckStartPlay, which reports watch time and browsing before starting the
 * player. A self-reposting handler polls the player every 100 ms to drive the seek bar, time
 * labels and a slow-network hint. EventBus events patch counts and state in the adapter, and
 * onCreateView must build the presenter and load service before initData creates the adapter and
 * issues the first request.
 */
package com.torvenix.forum.find.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.base.BaseObserverFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.find.ui.mvp.VideoDetailsContract;
import com.torvenix.forum.find.ui.mvp.VideoDetailsPresenter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.event.RefreshVidStarEvent;
import com.torvenix.gamevideo.event.ReportEvent;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoMainFragment;
import com.torvenix.gamevideo.utils.OnGvVideoViewStateChangeListener;
import com.torvenix.gamevideo.weiget.InterceptingFrameLayout;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoNewFragment extends BaseObserverFragment implements VideoDetailsContract.View, OnItemChildClickListener {

    RecyclerView vfRecycler;
    SmartRefreshLayout refreshLayout;
    private LoadService loadService;

    private String video_id;

    /**
     * Adapter position of the item most recently started by wifiCheckStartPlay; compared with the
     * newly snapped position to tell scroll direction, and read by getVideoId and gzEvent.
     */
    int currentPosition;
    /**
     * Item view whose video was last started; the scroll listener skips replay while the snapped
     * view is still this one, and startVideo resumes its player.
     */
    View playView;
    /**
     * Holder of the playing item; the seek bar callbacks and setVideoProgress read the player and
     * labels from it, so it must be set before polling starts.
     */
    private VideoNewDetailsAdapter.MyViewHolder vh;
    public List<GameVideoHomeBean> dataList = new ArrayList<>();
    public VideoNewDetailsAdapter gvAdapter;
    VideoDetailsContract.Persenter gvHomeP;
    /**
     * Request offset: 0 on refresh, otherwise the number of items already held;
     * videoHomeRefreshView replaces the list when it is 0 and appends otherwise.
     */
    private int pageNum = 0;
    InterceptingFrameLayout mFlContainer;
    GVUserBehaviour userBehaviour;
    WifiCheckDialog wcd;
    /**
     * Static, so once the user agrees to play off Wi‑Fi, every instance skips the confirmation
     * dialog until a left click resets it.
     */
    public static boolean wifiCheckPlay;
    /**
     * Start of the current playback in epoch seconds, stamped on STATE_PLAYING; 0 means no pending
     * watch time to report, and reporting resets it to 0 so the same span is not sent twice.
     */
    long videoStartTime;
    /**
     * Id of the last video sent in a browsing report, used to avoid reporting the same video twice
     * in a row.
     */
    private int videoId;
    double changeProgressTime;
    private long lastPosition;
    /**
     * 分享内容
     */
    GameVideoHomeBean gvBean;
    PagerSnapHelper pagerSnapHelper;
    LinearLayoutManager linearLayoutManager;

    /**
     * The arguments bundled here are read back in onCreateView under the same keys.
     */
    public static VideoNewFragment getInstance(String video_id, long lastPosition) {
        VideoNewFragment videoDetailsFragment = new VideoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", video_id);
        bundle.putLong("last_position",lastPosition);
        videoDetailsFragment.setArguments(bundle);
        return videoDetailsFragment;
    }

    @Override
    public int updateProgress(Object object) {
        // Download progress is forwarded to the adapter when the app id is cached in AppCache, or
        // otherwise only when the state is -1.
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid())) {
            gvAdapter.updateProgress(appInfo.getAppid());
        } else {
            if (appInfo.getState() == -1) {
                gvAdapter.updateProgress(appInfo.getAppid());
            }
        }
        return super.updateProgress(object);
    }

    @Override
    public int layoutId() {
        return R.layout.gv_video_fragment;
    }

    /**
     * Must run after the views are found, gvHomeP is created and loadService is registered,
     * because the adapter takes the presenter and refresh() ends up using the load service.
     */
    private void initData() {
        // The builder and formatter are reused by stringForTime for every label update.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(vfRecycler);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        vfRecycler.setLayoutManager(linearLayoutManager);

        gvAdapter = new VideoNewDetailsAdapter(getActivity(), dataList, this,gvHomeP, new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }
                if (vh != null && vh.gvDkVideo != null) {
                    long duration = vh.gvDkVideo.getDuration();
                    long newposition = 0;
                    if (vh.pb_play_progress != null) {
                        newposition = (duration * progress) / vh.pb_play_progress.getMax();
                    }
                    if (vh.gvCurrTime != null) {
                        vh.gvCurrTime.setText(stringForTime((int) newposition));
                    }
                }
                // Each user drag also runs the slow-network check.
                netWorkHint();
            }

            /**
             * 开始拖动scekbar时移除handler的延时
             *
             * @param seekBar
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling is stopped during the drag so the 100 ms ticks don't move the thumb back
                // under the user's finger.
                mHandler.removeMessages(PLAY_PROGRESS);
            }

            /**
             * 结束拖动时，视频跳转，发送handler消息
             *
             * @param seekBar
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks using the same proportional formula as the preview, then restarts polling
                // that onStartTrackingTouch stopped.
                if (vh == null || vh.gvDkVideo == null)
                    return;
                long duration = vh.gvDkVideo.getDuration();
                long newposition = 0;
                if (vh.pb_play_progress != null) {
                    newposition = (duration * seekBar.getProgress()) / vh.pb_play_progress.getMax();
                }
                vh.gvDkVideo.seekTo(newposition);
                mHandler.sendEmptyMessage(PLAY_PROGRESS);

            }
        });
        // Registering the reward button id is what routes its clicks to onItemChildClick.
        gvAdapter.addChildClickViewIds(R.id.gv_video_detail_shang);
        vfRecycler.setAdapter(gvAdapter);
        vfRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling settles, the snapped page is played only if it differs from the
                // one already playing; isLoadPlay is cleared and false is passed so watch time and
                // browsing are reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                    if (view != playView) {
                        isLoadPlay = false;
                        playVisibleVideo(false);
                    }
                }
            }
        });
        // First page request; it runs after the adapter exists because refresh() disables the
        // adapter's load-more module.
        refresh();
        gvAdapter.setOnItemChildClickListener(this);

    }

    private void initView(View view) {
        mFlContainer = view.findViewById(R.id.fl_container_video_fragment);
        // A left swipe on the container opens search; a right swipe opens the profile of the
        // author of the currently snapped video.
        mFlContainer.setOnLeftMoveListener(() -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
        mFlContainer.setOnRightMoveListener(() -> {
            View view1 = pagerSnapHelper.findSnapView(linearLayoutManager);
            if(view1 == null){
                return;
            }
            // The layout position indexes dataList directly, so it relies on the adapter showing
            // dataList in the same order.
            int position = linearLayoutManager.getPosition(view1);
            if(position < 0){
                return;
            }
            GameVideoHomeBean videoHomeBean = dataList.get(position);
            Intent intent = new Intent(getActivity(), ForumUserActivity.class);
            intent.putExtra("byUserId", videoHomeBean.getVideo_user_id());
            intent.putExtra("position",position);
            intent.putExtra("jump_source",300);
            startActivity(intent);
        });
    }

    /**
     * Uses the count already loaded as the next offset; with 10 items loaded, the next request
     * starts at 10.
     */
    private void loadMore() {
        if (dataList != null) {
            pageNum = dataList.size();
            homeData();
        }
    }

    /**
     * Warns once about a slow network: when the buffered percent equals the played percent (not
     * 0), it rechecks after 2.5 s, and if the buffer is still no more than 1 point ahead, is
     * nonzero and is below 96, it counts a stall. The second counted stall shows the toast and
     * sets isNetWork, which disables the check afterwards.
     */
    private void netWorkHint() {
        if (isNetWork)
            return;
        if (secondaryProgress == curProgress) {
            if (secondaryProgress == 0)
                return;
            if (vfRecycler == null)
                return;
            vfRecycler.postDelayed(() -> {
                // For example, with both at 40 when checked and buffered 41, played 40 after 2.5
                // s, 41 > 41 is false, so the stall counts.
                if (secondaryProgress > curProgress + 1 || secondaryProgress == 0 || secondaryProgress >= 96) {
                    return;
                }
                if (getActivity() == null)
                    return;
                if (++indexToast == 2) {
                    if (!isNetWork) {
                        isNetWork = true;
                        BMToast.show(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                    }
                }

            }, 2500);
        }
    }

    /**
     * Wraps refreshLayout in a LoadSir service; tapping the error or timeout view shows the
     * loading view again and repeats the first-page request.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            LoadSirUtils.initLoadingView(loadService, 0.8f, Color.parseColor("#000000"));
            refresh();
        });

    }

    private void refresh() {
        pageNum = 0;
        // Paging is driven by refreshLayout's load-more listener, so the adapter's own load-more
        // module is switched off.
        gvAdapter.getLoadMoreModule().setEnableLoadMore(false);
        homeData();
    }


    public void homeData() {
        // Setting isLoadPlay to true makes the delayed play after the result pass false, so
        // reports are sent; pull-to-refresh clears it again right after.
        isLoadPlay = true;
        gvHomeP.getVideoListData(pageNum, video_id);
    }

    /**
     * 请求网络结束刷新首页
     *
     * @param homeBeans
     */
    @SuppressLint("CheckResult")
    @Override
    public void videoHomeRefreshView(List<GameVideoHomeBean> homeBeans) {
        // Offline, the refresh header finishes as failed; load-more is always finished.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();
        if (userBehaviour == null)
            userBehaviour = new GVUserBehaviour();
        if (userBehaviour.getList() == null)
            userBehaviour.setList(new ArrayList<>());
        // A null result while offline shows the timeout view if nothing is listed yet, otherwise a
        // toast; a null result while online shows the error view only on an empty list. Both
        // return before the list is touched.
        if (homeBeans == null && !BmNetWorkUtils.isNetworkAvailable()) {
            if (gvAdapter.getData().size() <= 0) {
                LoadSirUtils.initTimeOutView(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            } else {
                BMToast.showNetworkErrToastWithImage(activity, getString(R.string.network_err));
            }
            return;

        } else if (homeBeans == null) {
            if (gvAdapter.getData().size() <= 0) {
                LoadSirUtils.initNetErrView(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
            }
            return;
        }
        // Offset 0 replaces the whole list; any other offset appends the page.
        if (pageNum == 0) {
            gvAdapter.setUserBehaviour(userBehaviour);
            gvAdapter.getData().clear();
            gvAdapter.getData().addAll(homeBeans);
            gvAdapter.notifyDataSetChanged();
        } else {
            gvAdapter.setUserBehaviour(userBehaviour);
            gvAdapter.addData(homeBeans);
        }
        loadService.showSuccess();
        // The 200 ms delay lets the RecyclerView lay out the new items so findSnapView has a view
        // to return; the call then plays with reporting unless isLoadPlay was cleared.
        Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        playVisibleVideo(!isLoadPlay);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the real-name dialog started in onItemChildClick returns OK; its extras are
        // copied to the reward screen, which opens with a slide-up animation.
        if (requestCode == BmConstants.REWARD_GVVIDEO_SCROLL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            TCAgent.onEvent(getContext(), "短视频页面", "打赏");
            Intent intent = new Intent(getContext(), GVShangActivity.class);
            if (data != null) {
                intent.putExtra("video_id", data.getStringExtra("video_id"));
                intent.putExtra("head_fragme_url", data.getStringExtra("head_fragme_url"));
                intent.putExtra("user_nick", data.getStringExtra("user_nick"));
                intent.putExtra("head_url", data.getStringExtra("head_url"));
                intent.putExtra("video_user_id", data.getStringExtra("video_user_id"));
                intent.putExtra("position", data.getStringExtra("position"));
                intent.putExtra("shangType",data.getStringExtra("shangType"));
            }

            startActivity(intent);
            if (activity != null) {
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy, matching the fragment's full lifetime rather
        // than its view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            video_id = getArguments().getString("video_id");
            lastPosition = getArguments().getLong("last_position");
        }
        vfRecycler = view.findViewById(R.id.vf_recycler);
        refreshLayout = view.findViewById(R.id.gv_refreshLayout);
        // A zero-height footer keeps load-more triggering without showing a footer.
        refreshLayout.setFooterHeight(0);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
            // Cleared after refresh() so the refreshed first page resumes playback without sending
            // watch time or browsing reports.
            isLoadPlay = false;
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Pulling the header hides the parent VideoMainFragment's controls; they are shown
                // again once the state is no longer dragging, header-related or finishing.
                if (newState.isDragging && newState.isHeader) {
                    if (getParentFragment() instanceof VideoMainFragment) {
                        ((VideoMainFragment) getParentFragment()).hide();
                    }
                }
                if (!newState.isDragging && !newState.isHeader && !newState.isFinishing) {
                    if (getParentFragment() instanceof VideoMainFragment) {
                        ((VideoMainFragment) getParentFragment()).show();
                    }
                }
            }
        });
        // The presenter is created before initData because the adapter is built with it.
        gvHomeP = new VideoDetailsPresenter(getContext(), this);
        initView(view);
        onLoadOnClick();
        initData();
        // The loading view is shown after the first request is issued by initData, until
        // showSuccess or an error view replaces it.
        LoadSirUtils.initLoadingView(loadService, 0.8f, Color.parseColor("#000000"));

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();

        return view;
    }

    /**
     * Returns 0 for an empty or missing adapter; otherwise the id at currentPosition, which is the
     * last item started.
     */
    public int getVideoId() {
        if (gvAdapter == null || gvAdapter.getData().size() == 0) {
            return 0;
        }
        return gvAdapter.getData().get(currentPosition).getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop and releases the global player before EventBus is unregistered.
        mHandler.removeMessages(PLAY_PROGRESS);
        VideoViewManager.instance().release();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.gv_video_detail_shang) {
            // Returns when BmGlideUtils.checkContext reports true, the same guard used before
            // playback.
            if (BmGlideUtils.checkContext(getActivity())) return;
            GameVideoHomeBean bean = gvAdapter.getData().get(position);
            // The real-name dialog is started for a result; the extras it returns are passed on to
            // the reward screen in onActivityResult.
            Intent intent = new Intent(getActivity(), RealAuthenticationNewDialog.class);
            intent.putExtra("moduleCode", "reward_real_name_type");
            intent.putExtra("video_id", String.valueOf(bean.getId()));
            intent.putExtra("head_fragme_url", String.valueOf(bean.getHead_frame() != null ? bean.getHead_frame().getUrl() : ""));
            intent.putExtra("user_nick", String.valueOf(bean.getVideo_user_nick()));
            intent.putExtra("head_url", String.valueOf(bean.getVideo_head_url()));
            intent.putExtra("video_user_id", String.valueOf(bean.getVideo_user_id()));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("shangType","videoHome");
            startActivityForResult(intent, BmConstants.REWARD_GVVIDEO_SCROLL_REQUEST_CODE);
        }
    }

    /**
     * True means the next delayed play after loading reports watch time and browsing; false means
     * it only resumes the visible video.
     */
    boolean isLoadPlay = true;

    /**
     * On Wi‑Fi it plays at once; otherwise it plays only after the user has agreed once, and shows
     * one confirmation dialog at a time.
     */
    public void playVisibleVideo(boolean isResumePlay) {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (BmNetWorkUtils.isWifiConnected()) {
            wifiCheckStartPlay(isResumePlay);
        } else {
            if (!wifiCheckPlay) {
                if (wcd != null && wcd.isShowing()) return;
                wcd = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining keeps the flag false, so the dialog appears again on the next
                        // play attempt.
                        wifiCheckPlay = false;
                    }

                    @Override
                    public void rightClick() {
                        TCAgent.onEvent(activity, "短视频页面", "播放视频");
                        wifiCheckPlay = true;
                        wifiCheckStartPlay(isResumePlay);
                    }
                });
                wcd.show();
            } else {
                wifiCheckStartPlay(isResumePlay);
            }
        }
    }

    /**
     * @param isResumePlay 为true时不上报播放时长和浏览记录，只播放当前可见的视频
     */
    private void wifiCheckStartPlay(boolean isResumePlay) {
        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
        if(view == null){
            return;
        }
        int _currentPosition = linearLayoutManager.getPosition(view);
        if(_currentPosition < 0){
            return;
        }
        if (BmGlideUtils.checkContext(getActivity())) {
            VideoViewManager.instance().release();
            return;
        }
        if (!isResumePlay) {
            // 视频时长上报，上报时长再上报视频id
            if (videoStartTime > 0) {
                int tempPoasition;
                GameVideoHomeBean bean;
                // The previous item is inferred from scroll direction: with currentPosition 3 and
                // snapped 4 it reports item 3; scrolling back from 4 to 3 reports item 4.
                if (currentPosition < _currentPosition) {
                    tempPoasition = _currentPosition - 1;
                    bean = gvAdapter.getData().get(tempPoasition);
                } else {
                    tempPoasition = _currentPosition + 1;
                    if (tempPoasition >= gvAdapter.getData().size()) return;
                    bean = gvAdapter.getData().get(tempPoasition);
                }
                // Watch time is whole seconds between videoStartTime and now; it is sent only when
                // positive and then zeroed so pauseVideo won't send it again.
                long currentTimeMillis = System.currentTimeMillis();
                long videoFinishTime = currentTimeMillis / 1000L;
                long playTime = videoFinishTime - videoStartTime;
                if (playTime > 0) {
                    videoStartTime = 0L;
                    gvAdapter.setVideoPlayTime(tempPoasition, playTime);
                    gvHomeP.videoPlayTime(bean.getId(), playTime);
                }
            }
            // If the snapped video is the one last browsing-reported, the method returns without
            // restarting playback; this covers settling back on the same item.
            if (videoId == dataList.get(_currentPosition).getId()) {
                return;
            } else {
                gvHomeP.userBrowsingReport(dataList.get(_currentPosition).getApp_id(), dataList.get(_currentPosition).getId());
                videoId = dataList.get(_currentPosition).getId();
            }
        }
        // Position, view and holder are updated only past the checks above, so the seek bar and
        // polling always target the player being started.
        currentPosition = _currentPosition;
        playView = view;
        vh = (VideoNewDetailsAdapter.MyViewHolder) vfRecycler.getChildViewHolder(playView);
        if (vh == null)
            return;
        GameVideoHomeBean bean = dataList.get(_currentPosition);
        // Syncs the follow button from the adapter's maps: a followed author hides it, an
        // unfollowed author shows it with the follow image, and any other author keeps the bound
        // state.
        if (gvAdapter.authorGZMap.keySet().contains(bean.getVideo_user_id())) {
            vh.gvAuthorGZ.setVisibility(View.GONE);
            vh.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else if (gvAdapter.authorCancelGZMap.keySet().contains(bean.getVideo_user_id())) {
            vh.gvAuthorGZ.setVisibility(View.VISIBLE);
            vh.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
        }
        if (dataList == null || dataList.get(_currentPosition) == null)
            return;
        // A new state listener is attached on each start, so polling and the start-time stamp
        // follow this player.
        vh.gvDkVideo.setUrl(dataList.get(_currentPosition).getVideo_url());
        vh.gvDkVideo.setOnVideoViewStateChangeListener(new MyGVStateListener(vh.gvIvCover, vh.gvVideoStatus, vh.pb_video_loading));
        vh.gvDkVideo.start();

    }

    /**
     * 短视频播放状态监听，做相应的UI改变
     */
    private class MyGVStateListener extends OnGvVideoViewStateChangeListener {
        public MyGVStateListener(ImageView gvIvCover, ImageView gvVideoStatus, ProgressBar pb_video_loading) {
            super(gvIvCover, gvVideoStatus, pb_video_loading);
        }

        /**
         * Playing starts the polling loop and restamps the start time, so each resume starts a new
         * timed span; completion stops polling.
         */
        @Override
        public void onPlayStateChanged(int playState) {
            super.onPlayStateChanged(playState);
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    mHandler.sendEmptyMessage(PLAY_PROGRESS);
                    videoStartTime = System.currentTimeMillis() / 1000L;
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    mHandler.removeMessages(PLAY_PROGRESS);
                    break;
            }
        }
    }


    /**
     * 刷新播放进度的消息
     */
    public static final int PLAY_PROGRESS = 1002;

    /**
     * Pause and resume pair with pauseVideo and startVideo so leaving and returning keep the same
     * player.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        startVideo();
    }

    /**
     * Pauses the playing holder's player, or releases the global player when there is none, then
     * reports watch time for the snapped item if a timed span is pending.
     */
    public void pauseVideo() {
        if (vh != null && vh.gvDkVideo != null) {
            vh.gvDkVideo.pause();
        } else {
            VideoViewManager.instance().release();
        }

        if (pagerSnapHelper == null)
            return;
        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
        if(view == null){
            return;
        }
        if (linearLayoutManager == null)
            return;
        if (gvAdapter == null)
            return;
        int position = linearLayoutManager.getPosition(view);
        if (gvHomeP == null)
            return;
        // The snapped position is range-checked against the adapter data before it is used to read
        // the bean.
        if (position < 0 || position >= gvAdapter.getData().size()) {
            return;
        }
        if (videoStartTime > 0L) {
            GameVideoHomeBean bean = gvAdapter.getData().get(position);
            long currentTimeMillis = System.currentTimeMillis();
            long videoFinishTime = currentTimeMillis / 1000L;
            long playTime = videoFinishTime - videoStartTime;
            if (playTime > 0) {
                videoStartTime = 0;
                if (bean != null) {
                    gvHomeP.videoPlayTime(bean.getId(), playTime);
                }

            }

        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    //视频时长显示用
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Created with the fragment so the seek bar listener and the state listener can use it before
     * any view exists.
     */
    private final ProgressHandler mHandler = new ProgressHandler(this);


    /**
     * Each PLAY_PROGRESS message updates the UI and posts the next one 100 ms later, so the loop
     * runs until removeMessages is called.
     */
    private class ProgressHandler extends Handler {
        @NonNull
        private final WeakReference<VideoNewFragment> mFragment;

        private ProgressHandler(VideoNewFragment dkVideoActivity) {
            mFragment = new WeakReference<>(dkVideoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoNewFragment playVideoFragment = mFragment.get();
            if (playVideoFragment == null) {
                return;
            }
            if (msg.what != PLAY_PROGRESS) {
                return;
            }
            playVideoFragment.setVideoProgress();
            playVideoFragment.mHandler.sendEmptyMessageDelayed(PLAY_PROGRESS, 100);
        }
    }

    /**
     * Played and buffered percentages from the last tick, compared by netWorkHint; indexToast
     * counts stalls and isNetWork marks that the warning was shown.
     */
    private long curProgress = 0;
    private int secondaryProgress = 0;
    private int indexToast = 0;
    private boolean isNetWork = false;

    /**
     * Maps the player state onto the bar and labels; for example, at 15000 ms of 60000 ms with max
     * 1000 the progress is 250, and curProgress is 15000 * 100 / 60000 = 25.
     */
    public void setVideoProgress() {
        if (vh == null || vh.gvDkVideo == null)
            return;
        int pCurrentPosition = (int) vh.gvDkVideo.getCurrentPosition();
        int duration = (int) vh.gvDkVideo.getDuration();
        if (vh.pb_play_progress != null) {
            if (duration > 0) {
                vh.pb_play_progress.setProgress((int) (pCurrentPosition * 1.0f / duration * vh.pb_play_progress.getMax()));
            }
            int percent = vh.gvDkVideo.getBufferedPercentage();
            // The secondary bar is percent * 10, snapped to the bar's max once 95 percent is
            // buffered.
            if (percent >= 95) { //解决缓存进度不能100%问题
                vh.pb_play_progress.setSecondaryProgress(vh.pb_play_progress.getMax());
            } else {
                vh.pb_play_progress.setSecondaryProgress(percent * 10);
            }
        }
        if (duration > 0) {
            curProgress = pCurrentPosition * 100L / duration;
        }
        secondaryProgress = vh.gvDkVideo.getBufferedPercentage();
        if (vh.gvTotalTime != null) {
            vh.gvTotalTime.setText(stringForTime(duration));
        }
        if (vh.gvCurrTime != null) {
            vh.gvCurrTime.setText(stringForTime(pCurrentPosition));
        }
    }

    /**
     * Splits milliseconds into fields, e.g. 3723000 ms gives 1:02:03 and 75000 ms gives "01:15";
     * the builder is cleared first because the formatter appends to it.
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void showToast(String str) {
        BMToast.show(activity, str);
    }


    /**
     * EventBus 监听消息
     *
     * @param gvBean 分享内容
     */
    @Subscribe
    public void shareEvent(GameVideoHomeBean gvBean) {
        // Keeps the latest bean posted on the bus.
        this.gvBean = gvBean;
    }

    @Subscribe
    public void rseEvent(RefreshShangEvent event) {
        // The refresh events below forward new counts straight to the adapter.
        gvAdapter.setBmdNum(event);
    }


    @Subscribe
    public void rStarEvent(RefreshStarEvent event) {
        gvAdapter.setStarNum(event);
    }

    //是否设置高度为状态栏的高度
    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // A strip as tall as the status bar, per the base fragment's layout parameters hook.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusCompatUtils.getStateBarHeight(getActivity()));
    }

    @Subscribe
    public void rvsEvent(RefreshVidStarEvent event) {
        gvAdapter.setNoPositionStarNum(event);
    }

    @Subscribe
    public void rceEvent(RefreshCommentEvent event) {
        gvAdapter.setCommentNum(event);
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        // Follow changes are applied with currentPosition, the item last started.
        gvAdapter.setGZ(event, currentPosition);
    }

    @Subscribe
    public void reportEvent(ReportEvent reportEvent) {
        gvAdapter.setReport(reportEvent);
    }

    @Subscribe
    public void interestRefresh(InterestRefreshEvent event) {
        // 收到取消兴趣事件，刷新数据
        gvAdapter.setInterest(event.getPosition());
        gvAdapter.removeData(event.getPosition());
        if (gvAdapter.getData().size() - event.getPosition() == 1) {
            loadMore();
        } else {
            playVisibleVideo(false);
        }
    }
    public VideoView getDkVideoView(){
        // Returns the playing holder's player view, or null before anything has played.
        return vh != null ? vh.getViewOrNull(R.id.gv_video_dk_player)  : null;
    }

    /**
     * Restarts the last played item: an idle player, never started or released, is started again;
     * any other state is resumed.
     */
    public void startVideo(){
        if(vfRecycler != null && playView != null) {
            VideoNewDetailsAdapter.MyViewHolder myViewHolder = (VideoNewDetailsAdapter.MyViewHolder)vfRecycler.getChildViewHolder(playView);
            if(myViewHolder != null && myViewHolder.gvDkVideo != null){
                if(myViewHolder.gvDkVideo.getCurrentPlayState() == VideoView.STATE_IDLE){
                    myViewHolder.gvDkVideo.start();
                }else{
                    myViewHolder.gvDkVideo.resume();
                }
            }
        }
    }

}
