/*
 * Shows a paged list of videos from followed users, with pull-to-refresh, load-more, inline video
 * playback and per-row actions such as like, reward, share, comment, full screen, game details and
 * profile. http() sends the item offset mPage and a page size of 10 to the presenter, which calls
 * back getFollowList or alterLike to update the shared mGVFollowBeans list and the visible rows. A
 * click stores the clicked row in mGVFollowBean, and later async results and EventBus events read
 * that field. Playback uses one MediaPlayerTool instance driven by a queue of adapter positions
 * (videoPositionList and currentPlayIndex). Watch time is measured in seconds from videoStartTime
 * and reported through the presenter whenever playback pauses, switches rows or is interrupted.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.base.BaseObserverFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.RefreshShangFromFavoriteEvent;
import com.torvenix.gamevideo.event.ReleaseCommentEvent;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;
import com.torvenix.gamevideo.mvp.presenter.GVRleasedListPresenter;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVFollowAdapter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.SharePop;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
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
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the contract View for the presenter and as the refresh/load-more listener of its own
 * SmartRefreshLayout, so server results and refresh gestures both come back into this class.
 */
public class FollowListFragment extends BaseObserverFragment implements
        OnRefreshLoadMoreListener, GVMyReleasedContract.View {

    protected SmartRefreshLayout mRefreshLayout;
    protected LoadService mLoadService;
    protected RecyclerView mRecyclerView;
    protected MediaPlayerTool mMediaPlayerTool;
    /**
     * Holds an item offset, not a page number: 0 means first load or refresh, and onLoadMore sets
     * it to the count already loaded, so after 20 items the next request sends page_start=20.
     */
    private int mPage = 0;
    private GVFollowAdapter mGVFollowAdapter;
    private GVMyReleasedContract.Presenter mPresenter;
    private List<GVFollowBean> mGVFollowBeans;
    /**
     * Play area of the row bound to the player, or null when nothing is playing (onStop clears
     * it); the video click compares it with the tapped row to choose between toggling and
     * switching.
     */
    View currentPlayView;
    /**
     * Row most recently clicked; alterLike and setBmdNum read it when their async result or event
     * arrives.
     */
    private GVFollowBean mGVFollowBean;
    /**
     * Row clicked before the current one, whose watch time is reported when playback moves to
     * another video.
     */
    private GVFollowBean oldBean;
    /**
     * Row whose watch time is reported when playback is paused or interrupted by a pull gesture.
     */
    private GVFollowBean playingBean;
    /**
     * Millisecond timestamp of the last accepted reward click, used for the two-second throttle.
     */
    private long lastRewardClickTime;
    /**
     * Queue of adapter positions to play; playVideoByPosition(-1) plays the entry at
     * currentPlayIndex. A tap queues one position, so for [5] completion moves the index to 1,
     * which wraps back to 0 and replays row 5.
     */
    ArrayList<Integer> videoPositionList = new ArrayList<>();
    private int currentPlayIndex;
    /**
     * Start of the current timing run in epoch seconds; 0 means no run is active and nothing will
     * be reported.
     */
    long videoStartTime;//视频开始播放时间
    MediaPlayerTool.VideoListener myVideoListener;
    private int mPosition;
    /**
     * onStart pauses playback unless this equals 1, so the fragment stays silent until
     * setCurrTab(1) is called.
     */
    private int currTab = -1;//判断是不是当前页
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call comes first because the lookups below read the inherited view field.
        super.onCreateView(inflater, container, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.gv_common_refreshlayout);
        mRecyclerView = view.findViewById(R.id.rv_common);
        // Runs after mRefreshLayout is found, because it replaces that view's layout params.
        setHeight();
        initData();
        return view;
    }

    @Override
    public int layoutId() {
        return R.layout.gv_fragment_common_list;
    }

    protected void initData() {
        // LoadSir wraps the refresh layout so error, empty and loading states replace the list; a
        // reload shows loading and fetches the first page again.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                mPage = 0;
                http();
            }
        });
        // The presenter is created before http(), which calls mPresenter.getFollowList.
        mPresenter = new GVRleasedListPresenter(getContext(), this);
        http();
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mGVFollowAdapter);
        // The footer animates while a load-more request is in progress; a short page later
        // disables load-more in getFollowList.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //设置刷新监听事件
        recyclerViewClick();
    }

    private void initAdapter() {
        // The adapter is given this same list object, and getFollowList clears and appends to it
        // before calling notifyDataSetChanged.
        mGVFollowBeans = new ArrayList<>();
        mGVFollowAdapter = new GVFollowAdapter(mGVFollowBeans);
        // Only these child views are routed to the click listener below.
        mGVFollowAdapter.addChildClickViewIds(
                R.id.rl_gv_common_item_rewardnum,
                R.id.rl_gv_common_item_share,
                R.id.rl_gv_common_item_praisenum,
                R.id.rl_gv_common_item_commentnum,
                R.id.img_gv_common_item_quanping,
                R.id.img_gv_common_item_video,
                R.id.ll_gv_common_item_app,
                R.id.rl_gv_common_item_head
        );
        mGVFollowAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the previously clicked row before the field is replaced, so the video
                // branch can report that row's watch time.
                oldBean = mGVFollowBean;
                mGVFollowBean = mGVFollowAdapter.getData().get(position);
                // May be null when the row is not laid out; the video and full-screen branches
                // read views from it.
                BaseViewHolder childViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                // Clicks are ignored while the refresh layout is pulling, refreshing or finishing.
                if (!getRefreshLayout())
                    return;
                if (view.getId() == R.id.rl_gv_common_item_commentnum) {
                    Intent intent = new Intent(activity, GVCommentActivity.class);
                    intent.putExtra("video_id", String.valueOf(mGVFollowBean.getId()));
                    // The position and the "myplayFollow" flag let rceEvent match the comment
                    // event that comes back and update this row.
                    intent.putExtra("position", String.valueOf(position));
                    intent.putExtra("commentType", "myplayFollow");
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                } else if (view.getId() == R.id.rl_gv_common_item_praisenum) {
                    Map<String, String> params = GVHttpUtils.getPublicParams(getActivity());
                    params.put("video_id", String.valueOf(mGVFollowBean.getId()));
                    // Sends flag "2" when the row is already liked ("1") and "1" otherwise; the
                    // server result is applied in alterLike.
                    params.put("flag", ("1").equals(mGVFollowBean.getIs_like()) ? "2" : "1");
                    mPresenter.alterLike(params);
                } else if (view.getId() == R.id.rl_gv_common_item_rewardnum) {
                    // Drops reward clicks less than 2000 ms apart: a click at 10000 then 11500 ms
                    // is ignored, and one at 12100 ms is accepted.
                    long now = System.currentTimeMillis();
                    if (now - lastRewardClickTime < 2000)
                        return;
                    lastRewardClickTime = now;
                    // With no scheduler set, the consumer runs at once on the click thread, so the
                    // activity starts right away.
                    Observable.just(view)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(@NonNull Object o) throws Exception {
                                    Intent intent = new Intent(getActivity(), GVShangActivity.class);
                                    intent.putExtra("video_id", String.valueOf(mGVFollowBean.getId()));
                                    // A missing head frame is passed as an empty string.
                                    intent.putExtra("head_fragme_url", mGVFollowBean.getHead_frame() != null ? mGVFollowBean.getHead_frame().getUrl() : "");
                                    intent.putExtra("video_user_id", mGVFollowBean.getUser_id());
                                    intent.putExtra("head_url", mGVFollowBean.getHead_url());
                                    intent.putExtra("user_nick", mGVFollowBean.getUser_nick());
                                    intent.putExtra("position", String.valueOf(position));
                                    // setBmdNum accepts reward events only with this same
                                    // "myplayFollow" flag and adds their amount at this position.
                                    intent.putExtra("shangType", "myplayFollow");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                                }
                            });
                } else if (view.getId() == R.id.rl_gv_common_item_share) {
                    // The popup is given the row position and returns it through onResult, which
                    // increments that row's share count in both the data and the visible text.
                    SharePop sharePop = new SharePop(getActivity(), mGVFollowBean.getId(), position);
                    sharePop.showAsDropDown(view);
                    sharePop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer v) {
                            BaseViewHolder baseViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(v);
                            TextView tvShareNum = baseViewHolder.getViewOrNull(R.id.tv_gv_common_item_share);
                            // A share_num that cannot be parsed counts as 0; "12" becomes 13 and
                            // is written back to the bean and the row.
                            int shareNum = CommonUtils.getStringToInt(mGVFollowAdapter.getData().get(v).getShare_num(), 0);
                            shareNum++;
                            mGVFollowAdapter.getData().get(v).setShare_num(String.valueOf(shareNum));
                            tvShareNum.setText(String.valueOf(shareNum));
                        }
                    });
                } else if (view.getId() == R.id.img_gv_common_item_video) {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(getContext(), "网断了，请检查网络");
                        return;
                    }
                    // Watch time for any later pause or pull gesture is reported against this row.
                    playingBean = mGVFollowBean;
                    if (currentPlayView != null) {
                        ImageView pauseIv = childViewHolder.getViewOrNull(R.id.img_gv_common_item_pause);
                        RelativeLayout rlPlay = childViewHolder.getViewOrNull(R.id.rl_gv_common_item_play);
                        // Same row tapped: pause or resume. Pausing reports watch time first, and
                        // resuming starts a new timing run.
                        if (currentPlayView == rlPlay) {
                            if (mMediaPlayerTool.isPlaying()) {
                                videoPlayTime(playingBean);
                                mMediaPlayerTool.pause();
                                pauseIv.setVisibility(View.VISIBLE);
                            } else {
                                videoStartTime = System.currentTimeMillis() / 1000;
                                mMediaPlayerTool.start();
                                pauseIv.setVisibility(View.GONE);
                            }
                        } else {
                            // A different row was tapped while another is bound, so the previous
                            // row's time is reported before timing restarts.
                            if (oldBean != null) {
                                videoPlayTime(oldBean);
                            }
                            videoStartTime = System.currentTimeMillis() / 1000;
                            // A new video starts only when the tapped row shows its pause icon,
                            // i.e. it is not already playing.
                            if (pauseIv.getVisibility() == View.VISIBLE) {
                                videoPositionList.clear();
                                currentPlayIndex = 0;
                                videoPositionList.add(position);
                                playVideoByPosition(-1);
                            }
                        }
                    } else {
                        // Nothing is bound yet, so the queue is reset to just this row and played
                        // from scratch.
                        videoStartTime = System.currentTimeMillis() / 1000;
                        videoPositionList.clear();
                        currentPlayIndex = 0;
                        videoPositionList.add(position);
                        playVideoByPosition(-1);
                    }
                } else if (view.getId() == R.id.img_gv_common_item_quanping) {
                    if (!BmNetWorkUtils.isNetwork()) {
                        BMToast.show(getContext(), "网断了，请检查网络");
                        return;
                    }
                    // Unparsable dimensions fall back to width 1 and height 0 before the detail
                    // screen is opened.
                    int videoWidth = CommonUtils.getStringToInt(mGVFollowBean.getWidth(), 1);
                    int videoHeight = CommonUtils.getStringToInt(mGVFollowBean.getHeight(), 0);
                    IntentUtils.gotoVideoDetailsActivity(getActivity(), String.valueOf(mGVFollowBean.getId()), "1", mGVFollowBean.getVideo_url(), mGVFollowBean.getVideo_cover_img(), childViewHolder.getViewOrNull(R.id.img_gv_common_item_video), videoWidth, videoHeight);
                } else if (view.getId() == R.id.ll_gv_common_item_app) {
                    //统计游戏详情
                    TCAgent.onEvent(getActivity(), "我的短视频主页", "进游戏详情");
                    // Opens game details using the row's jump rule and app id.
                    IntentUtils.gotoGameDetailsActivity(getActivity(), mGVFollowBean.getJump_rule(), String.valueOf(mGVFollowBean.getApp_id()));
                } else if (view.getId() == R.id.rl_gv_common_item_head) {
                    Intent intent = new Intent(activity, PlayerHomeActivity.class);
                    intent.putExtra("userId", mGVFollowBean.getUser_id());
                    intent.putExtra("jump_source", 2);
                    // Passes the value stored by getCurrentPosition, not the clicked row's
                    // position.
                    intent.putExtra("position", mPosition);
                    getActivity().startActivity(intent);

                }
            }
        });
    }

    /**
     * Requests one page of 10 at offset mPage; the 10 matches the short-page check in
     * getFollowList.
     */
    public void http() {
        Map<String, String> params = GVHttpUtils.getPublicParams(getActivity());
        params.put("page_start", String.valueOf(mPage));
        params.put("page_max", "10");
        boolean netWorkisAvailable = BmNetWorkUtils.isNetworkAvailable();
        if (netWorkisAvailable) {
            mPresenter.getFollowList(params);
        } else {
            // Offline: both spinners stop as failed, and the timeout view replaces the list only
            // on the first page, so rows already loaded stay visible.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            if (mPage == 0) {
                LoadSirUtils.initTimeOutView(mLoadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            }
            BMToast.show(getActivity(), "请检查网络");
        }
    }

    @Override
    public void getReleasedList(List<GVReleasedBean> releasedBeans) {

    }

    @Override
    public void getFollowList(List<GVFollowBean> beans) {
        // Both finish calls are made because the result may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list means the request failed; on the first page the state view depends on the
        // network, and later pages just stop their spinners.
        if (beans == null) {
            if (mPage == 0) {
                boolean netWorkisAvailable = BmNetWorkUtils.isNetworkAvailable();
                if (!netWorkisAvailable) {
                    LoadSirUtils.initTimeOutView(mLoadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
                } else {
                    LoadSirUtils.initNetErrView(mLoadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
                }
            }
            return;
        }
        // An empty first page shows the empty-follow view. An empty later page falls through, and
        // since 0 < 10 it disables load-more and adds the end footer.
        if (beans.size() == 0 && mPage == 0) {
            LoadSirUtils.initEmptyView(mLoadService, "您还未添加关注哦~", R.drawable.gv_follow_empty, 0.8f, Color.parseColor("#000000"));
            return;
        }
        // Offset 0 replaces the list, as after a refresh or event reload; any other offset
        // appends.
        if (mPage == 0) {
            mGVFollowBeans.clear();
        }
        // Removing footers first keeps at most one end-of-list footer.
        mGVFollowAdapter.removeAllFooterView();
        // A page shorter than 10 is the last page: with 7 items, load-more is disabled and the end
        // footer is added.
        if (beans.size() < 10) {
            mRefreshLayout.setEnableLoadMore(false);
            View view = View.inflate(activity, R.layout.gv_load_over, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mGVFollowAdapter.addFooterView(view);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mLoadService.showSuccess();
        mGVFollowBeans.addAll(beans);
        mGVFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void alterLike(GVDataObject gvDataObject) {
        if (mGVFollowBean == null || gvDataObject == null) {
            BMToast.show(getActivity(), "修改失败");
            return;
        }
        // Looks up the clicked bean's row so the visible views can be updated after the data
        // changes.
        int position = mGVFollowAdapter.getData().indexOf(mGVFollowBean);
        BMToast.show(getActivity(), gvDataObject.getMsg());
        // State "0" means the change was refused; its message is already shown and the bean stays
        // unchanged.
        if (gvDataObject.getState().equals("0")) {
            return;
        }
        // Flips the like state locally: like_num 5 with is_like "0" becomes 6 with "1", and the
        // reverse subtracts one.
        int likeNum = mGVFollowBean.getLike_num();
        if (mGVFollowBean.getIs_like().equals("0")) {
            likeNum++;
            mGVFollowBean.setIs_like("1");
        } else {
            likeNum--;
            mGVFollowBean.setIs_like("0");
        }
        mGVFollowBean.setLike_num(likeNum);
        BaseViewHolder childViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        // When the row is not on screen, only the bean is changed.
        if (childViewHolder == null)
            return;
        TextView tvPraiseNum = childViewHolder.getViewOrNull(R.id.tv_gv_common_item_praisenum);
        ImageView imgPraiseNum = childViewHolder.getViewOrNull(R.id.img_gv_common_item_praisenum);
        if (("1").equals(mGVFollowBean.getIs_like())) {
            imgPraiseNum.setImageResource(R.drawable.ic_gv_like_yes);
        } else {
            imgPraiseNum.setImageResource(R.drawable.gv_follow_like);
        }
        tvPraiseNum.setText(mGVFollowAdapter.getDoubleNum(mGVFollowBean.getLike_num()));
    }

    //播放视频
    private void playVideoByPosition(int position) {
        // A position of 0 or more reattaches the running player to that row without resetting it.
        // -1 resets the player and plays the queue entry at currentPlayIndex from a new data
        // source.
        if (!getRefreshLayout())
            return;
        if (mMediaPlayerTool == null) {
            mMediaPlayerTool = MediaPlayerTool.getInstance();
        }
        boolean isChoose = false;
        if (position >= 0) {
            isChoose = true;
        }
        if (!isChoose && (videoPositionList.size() == 0 || mMediaPlayerTool == null))
            return;
        if (!isChoose) {
            mMediaPlayerTool.reset();
        }
        if (!isChoose) {
            // Wraps past the end of the queue, so completion loops the queue.
            if (currentPlayIndex >= videoPositionList.size())
                currentPlayIndex = 0;
            position = videoPositionList.get(currentPlayIndex);
        }
        BaseViewHolder vh = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (vh == null)
            return;
        currentPlayView = vh.getViewOrNull(R.id.rl_gv_common_item_play);
        // When reattaching, the cover stays hidden because frames are already playing; a fresh
        // start shows the cover until onStart hides it 300 ms later.
        if (isChoose) {
            vh.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
            vh.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.GONE);
        } else {
            vh.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
            vh.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.VISIBLE);
            mMediaPlayerTool.initMediaPLayer();
            String videoUrl = mGVFollowAdapter.getData().get(position).getVideo_url();
            mMediaPlayerTool.setDataSource(videoUrl);
        }
        mMediaPlayerTool.setVolume(1);
        // A new listener is built on each call and captures this row's holder, so its callbacks
        // always update the row that was started.
        myVideoListener = new MediaPlayerTool.VideoListener() {
            @Override
            public void onRotationInfo(int rotation) {
                vh.getViewOrNull(R.id.img_gv_common_item_video).setRotation(rotation);
            }

            @Override
            public void onCompletion() {
                // When a video ends, the next queued position plays; with a single entry this
                // replays it.
                currentPlayIndex++;
                playVideoByPosition(-1);
            }

            @Override
            public void onStart() {
                vh.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
                vh.getViewOrNull(R.id.img_gv_common_item_cover).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vh.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.GONE);
                    }
                }, 300);
                // Playback that starts while the list is busy, hidden, not resumed or not the
                // current tab is paused at once.
                if (!getRefreshLayout()|| isHidden()||!isResumed()||currTab!=1) {
                    pauseVideo();
                    return;
                }
            }

            @Override
            public void onStop() {
                // Shows the cover after 300 ms and the pause icon at once, and clears
                // currentPlayView so the next tap takes the nothing-playing path.
                vh.getViewOrNull(R.id.img_gv_common_item_cover).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vh.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.VISIBLE);
                    }
                }, 300);
                vh.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.VISIBLE);
                currentPlayView = null;
            }

            @Override
            public void onPlayProgress(long pastTimeMillis) {

            }
        };
        mMediaPlayerTool.setVideoListener(myVideoListener);
        PlayTextureView textureView = vh.getViewOrNull(R.id.img_gv_common_item_video);
        // A fresh start binds the view's own surface and prepares the player; reattaching hands
        // the player's existing surface to the new view and redraws.
        if (!isChoose) {
            textureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(textureView);
            mMediaPlayerTool.setSurfaceTexture(textureView.getSurfaceTexture());
            mMediaPlayerTool.prepare();
        } else {
            textureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(textureView);
            textureView.postInvalidate();
        }

    }

    //滚动播放
    private void recyclerViewClick() {
        // Resets the player as soon as the playing row is no longer fully inside the list while
        // scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (currentPlayView != null) {
                    if (!isPlayRange(currentPlayView, recyclerView)) {
                        mMediaPlayerTool.reset();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        if (mRefreshLayout != null) {
            // Of these callbacks, only onStateChanged does anything.
            mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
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
                    // A pull gesture ends playback: watch time is reported, the player is reset,
                    // and onStop is called directly to restore the row's cover and pause icon.
                    if (newState.isDragging) {
                        if (videoStartTime > 0) {
                            videoPlayTime(playingBean);
                        }
                        if (mMediaPlayerTool != null) {
                            mMediaPlayerTool.reset();
                            if (null != myVideoListener) {
                                myVideoListener.onStop();
                            }
                        }
                    }
                }
            });
        }
    }

    //判断view是否在播放范围
    private boolean isPlayRange(View view, View parentView) {
        // True only when the view's top edge lies between the list top and list bottom minus the
        // view height. With the list at y=200, height 1000 and a 300-high view, the top must be
        // between 200 and 900.
        boolean isPlay = false;
        if (view != null && parentView != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int[] recyclerViewLocation = new int[2];
            parentView.getLocationOnScreen(recyclerViewLocation);
            if (location[1] >= recyclerViewLocation[1] && location[1] <= (recyclerViewLocation[1] + parentView.getHeight() - view.getHeight())) {
                isPlay = true;
            }
        }
        return isPlay;
    }

    //检查是否触发视频播放
    private void checkPlayVideo() {
        if (!getRefreshLayout())
            return;
        // Rebuilds the play queue from rows whose play area is fully visible; it skips negative
        // positions and duplicates.
        currentPlayIndex = 0;
        videoPositionList.clear();
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mRecyclerView.getChildAt(i);
            if (isPlayRange(childAt.findViewById(R.id.rl_gv_released_item_play), mRecyclerView)) {
                int childPosition = mRecyclerView.getChildAdapterPosition(childAt);
                if (childPosition < 0 || videoPositionList.contains(childPosition))
                    continue;
                videoPositionList.add(childPosition);
            }
        }
    }

    //判断刷新控件是否处于空闲状态
    private boolean getRefreshLayout() {
        // The layout counts as idle only when none of these five state flags is set; click
        // handling and playback check this.
        boolean isFinishing = mRefreshLayout.getState().isFinishing;
        boolean isHeader = mRefreshLayout.getState().isHeader;
        boolean isFooter = mRefreshLayout.getState().isFooter;
        boolean isOpening = mRefreshLayout.getState().isOpening;
        boolean isDragging = mRefreshLayout.getState().isDragging;
        return mRefreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging;
    }

    /**
     * 显示隐藏的时候会调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden reports watch time and pauses playback.
        if (hidden) {
            pauseVideo();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at offset 0, so getFollowList replaces the list instead of appending.
        mPage = 0;
        mGVFollowAdapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next offset is the number of items already loaded.
        mPage = mGVFollowBeans.size();
        http();
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        // A GVGzEvent reloads the first page.
        mPage = 0;
        http();
    }
    @Subscribe
    public void rceEvent(ReleaseCommentEvent event){
        // Only comment events from this list ("myplayFollow") are applied; their count is
        // written into the row at the event's position.
        if (!"myplayFollow".equals(event.getStatusFlag()))
            return;
        BaseViewHolder baseViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(event.getPosition());
        // A row that is off screen is left unchanged.
        if (baseViewHolder == null)
            return;
        TextView tvmRevNum = baseViewHolder.getViewOrNull(R.id.tv_gv_common_item_commentnum);
        tvmRevNum.setText(String.valueOf(event.getCommentNum()));
    }
    public void getCurrentPosition(int position) {
        // Stored only to be passed as the position extra when the profile screen opens.
        this.mPosition = position;
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent event) {
        setBmdNum(event);
    }
    public void setBmdNum(RefreshShangFromFavoriteEvent event) {
        if ("myplayFollow".equals(event.getStatusFlag())) {
           // Adds the event's amount to the count of the row at the event position: 30 plus 5
           // gives 35, written to mGVFollowBean and its visible text.
           int bmdNum= mGVFollowAdapter.getData().get(event.getPosition()).getBm_dou_num()+event.getBmdNum();
            mGVFollowBean.setBm_dou_num(bmdNum);
            BaseViewHolder baseViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(event.getPosition());
            TextView tvShangNum = baseViewHolder.getViewOrNull(R.id.tv_gv_common_item_rewardnum);
            tvShangNum.setText(String.valueOf(mGVFollowBean.getBm_dou_num()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (mMediaPlayerTool != null) {
            // The player comes from MediaPlayerTool.getInstance(), so it is paused here, not
            // released.
            mMediaPlayerTool.pause();
        }
    }

    //顶部留出状态栏高度的边距
    private void setHeight() {
        // Pushes the refresh layout down by the status bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, StatusCompatUtils.getStateBarHeight(getActivity()), 0, 0);
        mRefreshLayout.setLayoutParams(layoutParams);
    }

    public void pauseVideo() {
        // Watch time is reported before pausing, so a pause always ends the current timing run.
        if (videoStartTime > 0) {
            videoPlayTime(playingBean);
        }
        if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
            mMediaPlayerTool.pause();
            if (null != myVideoListener) {
                myVideoListener.onStop();
            }
        }
    }

    private void videoPlayTime(GVFollowBean gvReleasedBean) {
        if (videoStartTime > 0) {
            // Elapsed seconds: a start at 1000 and now 1012 reports 12 and sets the timer to 0.
            // When 0 seconds have passed, nothing is sent and the timer keeps running.
            long time= System.currentTimeMillis() / 1000 - videoStartTime;
            if (time>0){
                mPresenter.videoPlayTime(gvReleasedBean.getId(), time);
                videoStartTime = 0;
            }
        }
    }

    /**
     * 重新登录
     */
    public void reLogin() {
        // Reloads the first page, but only after initData has created the adapter and while an
        // activity is attached.
        if (mGVFollowAdapter != null && getActivity() != null) {
            mPage = 0;
            http();
        }
    }
    //更新下载进度
    @Override
    public int updateProgress(Object obj) {
        // Forwards progress to the adapter when the app id is in AppCache or when the state is -1,
        // then defers to the base class for the return value.
        AppInfo info = (AppInfo)obj;
        if (AppCache.isContainId(info.getAppid())){
            mGVFollowAdapter.updateProgress(info);
        }else if(info.getState()==-1){
            mGVFollowAdapter.updateProgress(info);
        }
        return super.updateProgress(obj);
    }
    public void setCurrTab(int currTab){
        // onStart compares this value with 1 to decide whether playback may continue.
        this.currTab = currTab;
    }
}
