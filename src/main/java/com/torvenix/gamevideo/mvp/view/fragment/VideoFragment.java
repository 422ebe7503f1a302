/*
 * Shows a full-screen, page-snapping feed of game videos, plays the video on whichever page is
 * snapped into view, and mirrors the progress of the user's video upload in a banner at the top.
 * The presenter fetches feed pages through homeData, mainData or reLogin and hands them back to
 * videoHomeRefreshView, which replaces or appends the adapter data and, when isLoadPlay is set,
 * schedules playVisibleVideo 200 ms later. playVisibleVideo allows playback on Wi-Fi or after
 * consent in a dialog, then wifiCheckStartPlay binds the MediaPlayerTool instance to the snapped
 * holder, reports watch time for the page left and sends a browsing report for the new one. The
 * fields currentPosition, playView and videoId together record which page the player is bound to.
 * EventBus events, registered in onCreate and unregistered in onDestroy, update counts in the
 * adapter and drive the upload banner through its states.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.base.BaseObserverFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.bean.VideoFragmentBus;
import com.torvenix.gamevideo.bean.VideoHomeDataRequest;
import com.torvenix.gamevideo.bean.VideoRelaseSuccessBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.bean.VideoUploadBus;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.event.RefreshVidStarEvent;
import com.torvenix.gamevideo.event.ReportEvent;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.presenter.GVHomePresenter;
import com.torvenix.gamevideo.mvp.view.activity.GVSearchActivity;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.gamevideo.weiget.InterceptingFrameLayout;
import com.torvenix.gamevideo.weiget.VideoTouchView;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class VideoFragment extends BaseObserverFragment implements GVHomeContract.View {
    /**
     * Static, so consent given in the dialog holds for every instance of this fragment in the
     * process until a left click clears it; while it is true, playVisibleVideo skips the dialog.
     */
    public static boolean wifiCheckPlay;
    private int currTab;
    /**
     * Playback position as a percentage of duration, 0 to 100, written by onPlayProgress and
     * zeroed by the listener's onStop.
     */
    private int curProgress = 0;
    /**
     * Buffered percentage from onBufferProgress, compared against curProgress in netWorkHint to
     * detect stalled buffering.
     */
    private int secondaryProgress = 0;
    /**
     * Counts the delayed checks that found buffering stuck; the toast fires when it reaches 2.
     */
    private int indexToast = 0;
    /**
     * Latched true once the slow-network toast has been shown and never reset here, so the toast
     * appears at most once per fragment instance.
     */
    private boolean isNetWork = false;

    public int getCurrTab() {
        return currTab;
    }

    public void setCurrTab(int currTab) {
        this.currTab = currTab;
    }

    /**
     * Returns the adapter index of the page the player was last bound to in wifiCheckStartPlay,
     * which can differ from the page on screen during a scroll.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    private void httpExam() {
        // Asks the presenter for the exam check only when the cache holds no value under "is_exam"
        // plus the user id and the user has a phone number; any cached value suppresses the
        // request.
        if (TextUtils.isEmpty(ACache.get(getActivity()).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id))) {
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                gvHomeP.is_exam();
            }
        }
    }

    private void initData() {
        // Makes each item a full page; it must be attached before the scroll listener below calls
        // findSnapView on it.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(vfRecycler);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        vfRecycler.setLayoutManager(linearLayoutManager);
        // The presenter must already exist here because it is handed to the adapter; onCreateView
        // creates it before calling initData.
        gvAdapter = new VideoDetailsAdapter(getActivity(), dataList, this, gvHomeP);
        vfRecycler.setAdapter(gvAdapter);

        vfRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once a drag or fling has settled, so playback is not restarted for
                // each page passed during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View inPager = pagerSnapHelper.findSnapView(linearLayoutManager);
                    //停靠到新的一页时播放该页视频
                    if (inPager != playView) {
                        // A user-driven page change clears isLoadPlay, so a reply to mainData or
                        // reLogin, which do not set it back, will not schedule another autoplay;
                        // homeData sets it true again.
                        isLoadPlay = false;
                        playVisibleVideo(false);
                    }
                }
            }
        });

        // wifiCheckStartPlay, startVideo and pauseVideo all use this player instance.
        mMediaPlayerTool = MediaPlayerTool.getInstance();
        httpExam();
    }

    private void initView(View v) {
        mFlContainer = v.findViewById(R.id.fl_container_video_fragment);
        mReleaseLayout = v.findViewById(R.id.relase_upload_layout);
        mReleaseingLayout = v.findViewById(R.id.gv_release_layout);
        mSuccessLayout = v.findViewById(R.id.release_layout_success);
        mFailLayout = v.findViewById(R.id.release_layout_fail);
        mUploadImage = v.findViewById(R.id.gv_release_img);
        mUploadStatus = v.findViewById(R.id.release_img_status);
        mProgress = v.findViewById(R.id.release_progress);
        tvFail = v.findViewById(R.id.tv_fail);
        releaeing = v.findViewById(R.id.gv_release_status);
        mengceng = v.findViewById(R.id.view_mengceng);
        //设置布局状态栏高度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getActivity(), 50));
        // The banner is 50 dp tall and gets a top margin equal to the status bar height, so it
        // sits below the system status bar.
        params.setMargins(0, StatusBarUtil.getStatusHeight(getActivity()), 0, 0);
        mReleaseLayout.setLayoutParams(params);
        // A left swipe on the container opens the search screen.
        mFlContainer.setOnLeftMoveListener(new InterceptingFrameLayout.OnLeftMoveListener() {
            @Override
            public void onLeftMove() {
                Intent toSearch = new Intent(getActivity(), GVSearchActivity.class);
                startActivity(toSearch);
            }
        });

        mFlContainer.setOnRightMoveListener(new InterceptingFrameLayout.OnRightMoveListener() {
            @Override
            public void onRightMove() {
                // A right swipe opens the home page of the snapped video's author, passing its
                // user id and position; it returns quietly when no page is snapped or the view has
                // no adapter position.
                View inPager = pagerSnapHelper.findSnapView(linearLayoutManager);
                if (inPager == null) {
                    return;
                }
                int currentPosition = linearLayoutManager.getPosition(inPager);
                if (currentPosition < 0) {
                    return;
                }
                GameVideoHomeBean gameVideoHomeBean = dataList.get(currentPosition);
                Intent intent = new Intent(getActivity(), PlayerHomeActivity.class);
                intent.putExtra("userId", gameVideoHomeBean.getVideo_user_id());
                intent.putExtra("position", currentPosition);
                intent.putExtra("jump_source", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * 判断当前网络状態
     */
    public static boolean isWifi(Context mContext) {
        // A null context, a missing connectivity service and no active network all return false,
        // so callers treat each of them as not on Wi-Fi and fall back to the consent dialog.
        if (mContext == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network whose type is not TYPE_WIFI, mobile data included, counts as not
        // Wi-Fi.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called on every progress tick from onPlayProgress; once the toast has been shown it returns
     * at once.
     */
    private void netWorkHint() {
        //提示网络不好
        if (isNetWork) {
            return;
        }
        // A check is scheduled only when buffered and played percentages are equal and non-zero,
        // meaning playback has caught up with the buffer; each such tick posts its own delayed
        // check.
        if (secondaryProgress == curProgress && secondaryProgress != 0) {
            if (vfRecycler != null) {
                vfRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checks 2.5 s later: buffer still at most one point ahead, non-zero,
                        // below 96 percent so nearly loaded videos are ignored, and the fragment
                        // still attached. Example: at the tick progress and buffer are 40; after
                        // 2.5 s progress is 41 and buffer 42, which counts because 42 <= 41 + 1.
                        if (secondaryProgress <= curProgress + 1 && secondaryProgress != 0 && secondaryProgress < 96
                                && getActivity() != null) {
                            indexToast++;
                            // Only the second qualifying check shows the toast; later checks push
                            // indexToast past 2 and never match again.
                            if (indexToast == 2 && !isNetWork) {
                                isNetWork = true;
                                BMToast.show(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                            }
                        }
                    }
                }, 2500);
            }
        }
    }

    private LoadService loadService;

    private void onLoadOnClick() {
        // Registers refreshLayout with LoadSir so it can be swapped for loading, timeout or error
        // views; tapping a reload view shows loading again and re-requests the feed. This must run
        // before any LoadSirUtils call or showSuccess, which use loadService.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                LoadSirUtils.initLoadingView(loadService, 0.8f, Color.parseColor("#000000"));
                homeData();
            }
        });
    }

    private void refresh() {
        // Resetting the page to 1 makes videoHomeRefreshView replace the adapter data instead of
        // appending; load-more is switched off on the adapter before the request goes out.
        index = 1;
        gvAdapter.getLoadMoreModule().setEnableLoadMore(false);
        homeData();
    }

    /**
     * index 页码
     */
    int index;
    /**
     * Kept so playVisibleVideo can avoid stacking a second dialog while one is already showing.
     */
    WifiCheckDialog wcd;

    /**
     * 播放当前停靠页的视频
     */
    private void wifiCheckStartPlay(boolean isResumePlay) {
        // With isResumePlay false it reports watch time of the page left, sends a browsing report,
        // resets the player and prepares the new source; with true it reattaches the player's
        // existing surface so the paused video continues.
        View inPager = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (inPager == null) {
            return;
        }
        final int currentPosition = linearLayoutManager.getPosition(inPager);
        if (currentPosition < 0) {
            return;
        }
        if (!isResumePlay) {
            // videoStartTime is set in onStart only while resumed and cleared here after
            // reporting, so each play session is reported once.
            if (videoStartTime > 0) {
                GameVideoHomeBean gvHomeBean;
                int playTimePosition;
                // Infers the page that was playing from the direction of travel, assuming a
                // one-page move: going from 3 to 4 reports page 3, going from 4 to 3 reports page
                // 4; the bounds check covers the backward case at the end of the list.
                if (this.currentPosition < currentPosition) {
                    playTimePosition = currentPosition - 1;
                    gvHomeBean = gvAdapter.getData().get(playTimePosition);
                } else {
                    playTimePosition = currentPosition + 1;
                    if (playTimePosition >= gvAdapter.getData().size()) {
                        return;
                    }
                    gvHomeBean = gvAdapter.getData().get(playTimePosition);
                }
                // Whole seconds watched from second-resolution timestamps; start 1000 and now 1012
                // give 12. A difference of 0 reports nothing and leaves videoStartTime set.
                long diff = System.currentTimeMillis() / 1000 - videoStartTime;
                if (diff > 0) {
                    videoStartTime = 0;
                    gvAdapter.setVideoPlayTime(playTimePosition, diff);
                    gvHomeP.videoPlayTime(gvHomeBean.getId(), diff);
                }
            }
            // Snapping back onto the video that is already loaded and still attached returns
            // before reset(). The current playback continues and no second browsing report is sent.
            if (videoId == dataList.get(currentPosition).getId() && playView == inPager) {
                return;
            }
            // The browsing report and the videoId update come before reset(), so videoId always
            // names the last video loaded into the player.
            gvHomeP.userBrowsingReport(dataList.get(currentPosition).getApp_id(), dataList.get(currentPosition).getId());
            videoId = dataList.get(currentPosition).getId();
            mMediaPlayerTool.reset();
        }
        // Both modes record the new page and holder here; playView is what the scroll listener
        // compares against to detect a page change.
        this.currentPosition = currentPosition;
        playView = inPager;
        // The cast assumes every page in vfRecycler is bound with
        // VideoDetailsAdapter.MyViewHolder.
        final VideoDetailsAdapter.MyViewHolder vh = (VideoDetailsAdapter.MyViewHolder) vfRecycler.getChildViewHolder(inPager);
        if (isResumePlay) {
            // On resume the cover is hidden at once and the rotation the player already holds is
            // reapplied, since no new source is prepared.
            vh.gvIvCover.setVisibility(View.GONE);
            vh.gvplayTextureView.setRotation(mMediaPlayerTool.getRotation());
        } else {
            if (vh.gvIvCover == null) {
                return;
            }
            // For a new source the cover stays visible until onStart hides it 300 ms after
            // playback begins.
            vh.gvIvCover.setVisibility(View.VISIBLE);
            mMediaPlayerTool.initMediaPLayer();
            mMediaPlayerTool.setDataSource(dataList.get(currentPosition).getVideo_url());
        }

        /* 判断当前播放视频作者是否被关注*/
        GameVideoHomeBean homeBean = dataList.get(currentPosition);
        // The adapter's maps override the bound item: a followed author hides the follow button,
        // an author in the cancel map shows it again, and an author in neither keeps what the
        // holder already shows.
        if (gvAdapter.authorGZMap.keySet().contains(homeBean.getVideo_user_id())) {
            vh.gvAuthorGZ.setVisibility(View.GONE);
            vh.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else {
            if (gvAdapter.authorCancelGZMap.keySet().contains(homeBean.getVideo_user_id())) {
                vh.gvAuthorGZ.setVisibility(View.VISIBLE);
                vh.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
            }
        }

        vh.gvVideoStatus.setVisibility(View.GONE);
        // Empty callbacks, so slides on this page's touch view do nothing here.
        vh.gvTouchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {

            @Override
            public void onSlide(float percent) {
            }

            @Override
            public void onUp() {
            }
        });
        mMediaPlayerTool.setVolume(1);
        // Each call replaces the player's listener with one that captures this holder vh, so
        // callbacks update only the current page's progress bar and cover.
        mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onCompletion() {
                // Clears progress and playView before the delayed replay; with playView null,
                // playVisibleVideo 200 ms later reloads the snapped page rather than returning
                // early on the same-video check.
                onStop();
                Flowable.timer(200, TimeUnit.MILLISECONDS)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                playVisibleVideo(false);
                            }
                        });
            }

            /* 更新进度条信息*/
            @Override
            public void onPlayProgress(long currentDuration) {
                // Percentage of duration computed in float so integer division does not give 0;
                // 15000 of 60000 gives 25.
                int value = (int) ((1.0f * currentDuration / mMediaPlayerTool.getDuration()) * 100);
                curProgress = value;
                vh.pb_play_progress.setProgress(value);
                // Once the position passes duration minus 1000, the player seeks to position 10,
                // so playback loops back near the start before reaching the end.
                if (currentDuration > mMediaPlayerTool.getDuration() - 1000) {
                    mMediaPlayerTool.seekTo(10);
                }
                netWorkHint();
            }

            @Override
            public void onBufferProgress(int percent) {
                // Stored so netWorkHint can compare it with curProgress.
                secondaryProgress = percent;
                vh.pb_play_progress.setSecondaryProgress(percent);
            }

            @Override
            public void onStop() {
                curProgress = 0;
                secondaryProgress = 0;
                vh.pb_play_progress.setSecondaryProgress(0);
                vh.pb_play_progress.setProgress(0);
                // With playView null, startVideo does nothing until a page is bound again.
                playView = null;
            }

            @Override
            public void onStart() {
                // The cover is hidden 300 ms after playback starts.
                vh.gvIvCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vh.gvIvCover.setVisibility(View.GONE);
                    }
                }, 300);
                // If the fragment is no longer resumed when playback actually starts, for example
                // after being hidden during prepare, the video is paused at once and no start time
                // is recorded.
                if (!isResumed()) {
                    mMediaPlayerTool.pause();
                } else {
                    videoStartTime = System.currentTimeMillis() / 1000;
                }
            }

            @Override
            public void onRotationInfo(int rotation) {
                vh.gvplayTextureView.setRotation(rotation);
            }
        });
        // Resume reattaches the player's available surface texture to this view; a new source
        // instead resets the view, hands its surface texture to the player and calls prepare,
        // which leads to onStart.
        if (isResumePlay) {
            vh.gvplayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            /* 设置播放控件*/
            mMediaPlayerTool.setPlayTextureView(vh.gvplayTextureView);
            vh.gvplayTextureView.postInvalidate();
        } else {
            vh.gvplayTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(vh.gvplayTextureView);
            mMediaPlayerTool.setSurfaceTexture(vh.gvplayTextureView.getSurfaceTexture());
            mMediaPlayerTool.prepare();
        }
    }

    public int getVideoId() {
        // Returns 0 while the feed is empty; otherwise the id at currentPosition, which is index 0
        // before any page has been bound.
        if (gvAdapter == null || gvAdapter.getData().size() == 0) {
            return 0;
        }
        return gvAdapter.getData().get(currentPosition).getId();
    }

    View mengceng;
    RecyclerView vfRecycler;
    GameVideoHomeBean gvBean;
    VideoDetailsAdapter gvAdapter;
    TextView mProgress, releaeing, tvFail;
    InterceptingFrameLayout mFlContainer;
    LinearLayout mFailLayout, mSuccessLayout;
    LinearLayout mReleaseingLayout;
    RelativeLayout mReleaseLayout;
    ImageView mUploadStatus, mUploadImage;
    SmartRefreshLayout refreshLayout;
    GVHomeContract.Persenter gvHomeP;
    /**
     * Feed list given to the adapter at creation; lookups by snapped position read it.
     */
    List<GameVideoHomeBean> dataList = new ArrayList<>();
    MediaPlayerTool mMediaPlayerTool;

    @Override
    public int layoutId() {
        return R.layout.gv_video_fragment;
    }

    /**
     * View of the page the player is bound to; null after onStop. Used to detect page changes and
     * to find the holder in startVideo.
     */
    View playView;
    PagerSnapHelper pagerSnapHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole life, from onCreate to onDestroy, not just the
        // life of its view.
        EventBus.getDefault().register(this);
    }

    LinearLayoutManager linearLayoutManager;
    GVUserBehaviour userBehaviour;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Called first because the lookups below read the view field filled by the base class.
        super.onCreateView(inflater, container, savedInstanceState);
        vfRecycler = view.findViewById(R.id.vf_recycler);
        refreshLayout = this.view.findViewById(R.id.gv_refreshLayout);
        // Zero footer height so no footer shows, while load-more callbacks below still fetch the
        // next page.
        refreshLayout.setFooterHeight(0f);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                homeData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through refresh(), which resets the page index to 1.
                refresh();
            }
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
                // Dragging the header calls hide on a parent VideoMainFragment; once the layout is
                // in a state that is not dragging, not a header state and not finishing, show is
                // called again.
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

        // The presenter must exist before initView and initData: initData hands it to the adapter
        // and httpExam calls it.
        gvHomeP = new GVHomePresenter(getContext(), this);
        initView(view);
        initData();
        // onLoadOnClick creates loadService, which the loading view call below needs.
        onLoadOnClick();
        LoadSirUtils.initLoadingView(loadService, 0.8f, Color.parseColor("#000000"));
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        return view;
    }


    boolean isHidden;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the fragment is destroyed, then EventBus delivery stops.
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public void reLogin() {
        // Marks a manual reload: playVisibleVideo refuses to play until homeData or mainData
        // clears the flag, and videoHomeRefreshView clears existing data when index is not 1.
        isRelogin = true;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        // A fixed channel string is used when no channel is configured.
        String qudao = "baidu";
        if (AppVersionUtil.getChannel(getActivity()) != null) {
            qudao = AppVersionUtil.getChannel(getActivity());
        }
        request.setChannel_number(qudao);
        request.setMobile_platform("android");
        request.setToken(SystemUserCache.getSystemUserCache().token);
        request.setPlatform_id("1");
        request.setStatistics_no(CheckVersionUtil.getTjId(getContext()));
        request.setUser_behaviour(userBehaviour);
        gvHomeP.getVideoHomeData(request);
        // Reset right after sending the request so nothing keeps playing while the feed reloads.
        mMediaPlayerTool.reset();
    }

    //是否自己手动刷新
    boolean isRelogin;

    public void mainData() {
        // Clears the manual-reload flag, then requests the feed only when nothing is loaded yet,
        // so repeated calls do not refetch.
        isRelogin = false;
        if (dataList == null || dataList != null && dataList.size() <= 0) {
            VideoHomeDataRequest request = new VideoHomeDataRequest();
            String qudao = "baidu";
            if (AppVersionUtil.getChannel(getActivity()) != null) {
                qudao = AppVersionUtil.getChannel(getActivity());
            }
            request.setChannel_number(qudao);
            request.setMobile_platform("android");
            request.setToken(SystemUserCache.getSystemUserCache().token);
            request.setPlatform_id("1");
            request.setStatistics_no(CheckVersionUtil.getTjId(getContext()));
            request.setUser_behaviour(userBehaviour);
            // Called before onCreateView has created the presenter, the request is skipped rather
            // than deferred.
            if (gvHomeP != null) {
                gvHomeP.getVideoHomeData(request);
            }
        }
    }

    /**
     * Whether the next successful load schedules playback 200 ms after it arrives.
     */
    boolean isLoadPlay = true;

    public void homeData() {
        // Every call re-arms autoplay and clears the manual-reload state, so a successful reply
        // ends with a playVisibleVideo call.
        isLoadPlay = true;
        isRelogin = false;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        // Uses its own fallback channel string when none is configured.
        String qudao = "joke";
        if (AppVersionUtil.getChannel(getActivity()) != null) {
            qudao = AppVersionUtil.getChannel(getActivity());
        }
        request.setChannel_number(qudao);
        request.setMobile_platform("android");
        request.setToken(SystemUserCache.getSystemUserCache().token);
        request.setPlatform_id("1");
        request.setStatistics_no(CheckVersionUtil.getTjId(getContext()));
        request.setUser_behaviour(userBehaviour);
        gvHomeP.getVideoHomeData(request);
    }

    /**
     * Unix seconds when the current video started while resumed; 0 means there is no session to
     * report.
     */
    long videoStartTime;
    /**
     * Id of the video last loaded into the player, used to skip reloading the same page.
     */
    private int videoId;
    int currentPosition;

    @Override
    public void videoHomeRefreshView(List<GameVideoHomeBean> list, GVUserBehaviour gvUserBehaviour) {
        // Without a network the pull-to-refresh finishes as failed; load-more always finishes
        // normally.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();

        // A null behaviour object or a null list inside it is replaced with empty ones, so the
        // adapter and later requests get non-null values.
        userBehaviour = gvUserBehaviour;
        if (gvUserBehaviour == null) {
            userBehaviour = new GVUserBehaviour();
        }
        if (userBehaviour.getList() == null) {
            userBehaviour.setList(new ArrayList<>());
        }
        // No data and no network: an empty feed shows the timeout page, while a populated feed
        // keeps its content and only shows a toast.
        if (list == null && !BmNetWorkUtils.isNetworkAvailable()) {
            if (gvAdapter.getData().size() <= 0) {
                LoadSirUtils.initTimeOutView(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            } else {
                BMToast.showNetworkErrToastWithImage(activity, getString(R.string.network_err));
            }
            //当用户没有网络时的处理
            return;
        }
        // No data with a network means the server call failed; the error page only replaces an
        // empty feed.
        if (list == null) {
            //请求服务器失败示图
            if (gvAdapter.getData().size() <= 0) {
                LoadSirUtils.initNetErrView(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
            }
            return;
        }
        // Page 1 replaces the list and notifies a full change; later pages are appended, except
        // during a manual reload, when the old list is cleared first.
        if (index == 1) {
            gvAdapter.setUserBehaviour(userBehaviour);
            gvAdapter.getData().clear();
            gvAdapter.getData().addAll(list);
            gvAdapter.notifyDataSetChanged();

        } else {
            gvAdapter.setUserBehaviour(userBehaviour);
            if (isRelogin) {
                gvAdapter.getData().clear();
            }
            gvAdapter.addData(list);
        }
        loadService.showSuccess();

        // Advanced only after a successful response, so a failed load-more asks for the same page
        // again.
        index++;
        if (isLoadPlay) {
            // Playback is scheduled 200 ms later on the main thread, after the adapter update
            // above.
            Flowable.timer(200, TimeUnit.MILLISECONDS)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // 加载完数据立即播放当前页面视频
                            playVisibleVideo(false);
                        }
                    });
        }
    }

    public void playVisibleVideo(boolean isResumePlay) {
        // Order of checks: a manual reload blocks playback; Wi-Fi plays; otherwise the static
        // consent flag plays; otherwise a consent dialog is shown unless one is already on screen.
        if (isRelogin) {
            //手动刷新状态下暂停自动播放视频
            return;
        }
        if (isWifi(getContext())) {
            wifiCheckStartPlay(isResumePlay);
        } else {
            if (wifiCheckPlay) {
                wifiCheckStartPlay(isResumePlay);
            } else {
                if (wcd != null && wcd.isShowing()) {
                    return;
                }
                // Declining only clears the flag, so the dialog returns on the next play attempt;
                // accepting records an analytics event, sets the flag for all instances and plays.
                wcd = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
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
            }
        }
    }

    /**
     * This overload ignores the response it receives and simply requests the next feed page.
     */
    @Override
    public void videoHomeRefreshView(GVDataObject<GVHomeBean> response) {
        //获取下一页视频
        homeData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses playback; showing again resumes through startVideo.
        isHidden = hidden;
        if (isHidden) {
            pauseVideo();
        } else {
            startVideo();
        }
    }

    public void showToast(String message) {
        BMToast.show(activity, message);
    }

    /**
     * 评论事件
     */
    @Subscribe
    public void rceEvent(RefreshCommentEvent event) {
        // Events use EventBus's default thread mode, so they run on the posting thread; the count
        // changes are delegated to the adapter.
        gvAdapter.setCommentNum(event);
    }

    @Subscribe
    public void rvsEvent(RefreshVidStarEvent event) {
        gvAdapter.setNoPositionStarNum(event);
    }

    @Subscribe
    public void rseEvent(RefreshShangEvent event) {
        gvAdapter.setBmdNum(event);
    }

    @Subscribe
    public void rStarEvent(RefreshStarEvent event) {
        gvAdapter.setStarNum(event);
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        // Follow changes are applied together with the index of the currently bound page.
        gvAdapter.setGZ(event, currentPosition);
    }


    @Subscribe
    public void reportEvent(ReportEvent event) {
        gvAdapter.setReport(event);
    }

    @Subscribe
    public void interestRefresh(InterestRefreshEvent event) {
        // Marks and removes the item. If the removed item was second to last, the next page is
        // fetched; with 5 items, removing index 3 leaves 4, and 4 - 3 = 1 triggers homeData, which
        // re-arms autoplay. Otherwise playback moves to the page now snapped.
        gvAdapter.setInterest(event.getPosition());
        gvAdapter.removeData(event.getPosition());
        if (gvAdapter.getData().size() - event.getPosition() == 1) {
            homeData();
        } else {
            playVisibleVideo(false);
        }
    }

    @Subscribe
    public void shareEvent(GameVideoHomeBean gvBean) {
        this.gvBean = gvBean;
    }

    /**
     * True while the upload banner is active; progress and status events are ignored otherwise.
     */
    private boolean showUploadStatus;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLayout(VideoFragmentBus videoFragmentBus) {
        // Status 0 starts showing an upload: it stores its identification so events for other
        // uploads are ignored, hides the parent's title and shows progress. Status 1 hides the
        // banner; status 2 re-runs the exam check.
        switch (videoFragmentBus.getStatus()) {
            case 0:
                if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                    ((VideoMainFragment) getParentFragment()).hideTitle();
                }
                identification = videoFragmentBus.getIdentification();
                GVImageUtils.showImage(getActivity(),mUploadImage, videoFragmentBus.getImagePath(),0);
                mReleaseLayout.setVisibility(View.VISIBLE);
                mReleaseingLayout.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setText(videoFragmentBus.getProgress() + "%");
                mSuccessLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.GONE);
                mUploadStatus.setVisibility(View.GONE);
                showUploadStatus = true;
                break;
            case 1:
                mReleaseLayout.setVisibility(View.GONE);
                showUploadStatus = false;
                break;
            case 2:
                httpExam();
                break;
        }
    }

    public void startVideo() {
        // Without a bound page nothing happens; if the player has no listener a full play of the
        // snapped page starts instead; otherwise playback resumes only while the holder's status
        // view is hidden.
        if (mMediaPlayerTool == null || vfRecycler == null || playView == null) {
            return;
        }
        final VideoDetailsAdapter.MyViewHolder vh = (VideoDetailsAdapter.MyViewHolder) vfRecycler.getChildViewHolder(playView);
        if (mMediaPlayerTool.getVideoListener() == null) {
            playVisibleVideo(false);
            return;
        }
        if (vh.gvVideoStatus.getVisibility() == View.GONE) {
            vh.gvplayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            /* 设置播放控件*/
            mMediaPlayerTool.setPlayTextureView(vh.gvplayTextureView);
            vh.gvplayTextureView.postInvalidate();
            mMediaPlayerTool.start();
        }
    }

    /**
     * 视频暂停
     */
    public void pauseVideo() {
        // Pauses only when playing and leaves the source and playView in place, so startVideo can
        // resume the same page.
        if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
            mMediaPlayerTool.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadStatus(VideoUploadBean uploadBean) {
        // Events for another upload, or arriving while the banner is inactive, are ignored.
        if (!uploadBean.getIdentification().equals(identification)) {
            return;
        }
        if (!showUploadStatus) {
            return;
        }

        switch (uploadBean.getUploadStatus()) {
            // State 3 shows failure, with a network message when offline; a 3 s timer then hides
            // the banner, deactivates it and restores the parent's title.
            case 3:
                mReleaseingLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mSuccessLayout.setVisibility(View.GONE);
                mUploadStatus.setVisibility(View.VISIBLE);
                mUploadStatus.setImageResource(R.drawable.gv_upload_fail);
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    tvFail.setText("网断了，请检查网络");
                }
                Flowable.timer(3, TimeUnit.SECONDS)
                        .onBackpressureLatest()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mReleaseLayout.setVisibility(View.GONE);
                                showUploadStatus = false;
                                if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                    ((VideoMainFragment) getParentFragment()).showTitle();
                                }
                            }
                        });
                break;
            // State 4 means the file is uploaded and publishing continues; only the label changes
            // and the percentage is hidden.
            case 4:
                releaeing.setText("视频上传成功,发布中...");
                mProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpReuslt(VideoRelaseSuccessBus bus) {
        // Status 0 is a failed publish: the same failure banner and 3 s close as upload state 3,
        // plus any server message as a toast. Any other status shows success and posts
        // ReleaseToMyBus(0) before the banner closes after 3 s.
        if (bus.getStatus() == 0) {
            mReleaseingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.GONE);
            mUploadStatus.setVisibility(View.VISIBLE);
            mUploadStatus.setImageResource(R.drawable.gv_upload_fail);
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                tvFail.setText("网断了，请检查网络");
            }
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mReleaseLayout.setVisibility(View.GONE);
                            showUploadStatus = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitle();
                            }
                        }
                    });
            if (!TextUtils.isEmpty(bus.getMsg())) {
                BMToast.show(getActivity(), bus.getMsg());
            }
        } else {
            mReleaseingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.VISIBLE);
            mUploadStatus.setVisibility(View.VISIBLE);
            mUploadStatus.setImageResource(R.drawable.gv_video_upload_success);
            EventBus.getDefault().post(new ReleaseToMyBus(0));
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mReleaseLayout.setVisibility(View.GONE);
                            showUploadStatus = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitle();
                            }
                        }
                    });
        }
    }

    /**
     * Identification of the upload the banner tracks, set by status 0 in onShowLayout.
     */
    private String identification;

    @Override
    public MediaPlayerTool getMediaPlayerTool() {
        return mMediaPlayerTool;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(VideoUploadBus videoStatusBus) {
        if (!showUploadStatus) {
            return;
        }
        if (!videoStatusBus.getIdentification().equals(identification)) {
            return;
        }
        // Re-shows the progress views if a status change hid them, such as state 4 hiding the
        // percentage.
        if (mProgress.getVisibility() != View.VISIBLE) {
            mReleaseingLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
        }
        String progress = videoStatusBus.getProgress() + "%";
        mProgress.setText(progress);
    }

    public void userActiveReport(String video_label, String video_category) {
        // Forwarded only once the presenter exists.
        if (gvHomeP != null) {
            gvHomeP.userActiveReport(video_label, video_category);
        }
    }

    @Override
    public int updateProgress(Object update) {
        // The argument is cast to AppInfo, so callers must pass one. The adapter row is refreshed
        // for apps held in AppCache, and for any other app only when its state is -1; the base
        // class result is returned either way.
        AppInfo info = (AppInfo) update;
        if (AppCache.isContainId(info.getAppid())) {
            gvAdapter.updateProgress(info.getAppid());
        } else {
            if (info.getState() == -1) {
                gvAdapter.updateProgress(info.getAppid());
            }
        }
        return super.updateProgress(update);
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // A full-width layout whose height equals the status bar height.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusCompatUtils.getStateBarHeight(getActivity()));
    }

}
