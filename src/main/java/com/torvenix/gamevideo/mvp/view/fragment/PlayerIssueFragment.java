/*
 * Shows one user's released short videos in a paged, pull-to-refresh list and plays at most one of
 * them inline through the shared MediaPlayerTool. initData registers a LoadSir page over the
 * refresh layout, builds the presenter and adapter, and asks for the first page; the presenter
 * answers through getReleasedList and alterLike. Item clicks are routed by action code to game
 * details, full-screen video, comments, rewards, likes or play/pause, and they are ignored while
 * the refresh layout is not idle. Watch time is measured in seconds from videoStartTime and
 * reported through the presenter when playback pauses or switches, or when a pull starts. EventBus
 * events from the comment and reward screens update the counts shown in the list.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.event.RefreshShangFromFavoriteEvent;
import com.torvenix.gamevideo.event.ReleaseCommentEvent;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;
import com.torvenix.gamevideo.mvp.presenter.GVRleasedListPresenter;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVReleasedRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.SharePop;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the refresh and load-more listener for the layout and as the view side of the
 * released-list contract, so presenter results arrive through alterLike and getReleasedList.
 */
public class PlayerIssueFragment extends BaseGameVideoFragment implements OnRefreshLoadMoreListener, GVMyReleasedContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvReleased;

    /**
     * Offset of the first item to request, sent as page_start. A value of 0 means the first page,
     * which clears the list and is the only page that can switch to the empty, error or timeout
     * page.
     */
    private int mPage = 0;
    private int mPageSize = 10;

    private List<GVReleasedBean> mGVReleasedBeans;
    private GVReleasedRvAdapter mGVReleasedRvAdapter;
    private GVMyReleasedContract.Presenter mPresenter;
    /**
     * Item touched by the latest click. alterLike, setBmdNum and the reward, like and play actions
     * read it.
     */
    private GVReleasedBean mGVReleasedBean;
    private String userId;

    /**
     * Obtained from MediaPlayerTool.getInstance() on the first play request that reaches
     * playVideoByPosition, so it stays null until then.
     */
    public MediaPlayerTool mMediaPlayerTool;
    /**
     * Listener bound to the row that was last prepared for playback. pauseVideo and the pull
     * handler call its onStop to restore that row's cover and pause icon.
     */
    MediaPlayerTool.VideoListener myVideoListener;
    /**
     * Adapter positions to play in turn. restart always leaves exactly one entry here.
     */
    ArrayList<Integer> videoPositionList = new ArrayList<>();
    /**
     * Index into videoPositionList. It wraps back to 0 once it reaches the list size.
     */
    private int currentPlayIndex;
    /*过度页*/
    private LoadService mLoadService;
    /**
     * Play container of the row now attached to the player, or null once onStop has run. The pause
     * action compares it with the clicked row to tell a toggle from a switch.
     */
    View currentPlayView;

    /*当前播放的ViewHolder*/
    private GVReleasedRvAdapter.MyHolder mMyHolder;
    /**
     * Item selected before the current click, kept so the time watched on the video being left can
     * be reported.
     */
    private GVReleasedBean oldBean;
    /*当前计时播放的视频*/
    private GVReleasedBean mPlayBean;
    /**
     * 分享数量
     */
    private int sumFx;
    private int countFx;
    private int indexFx = -1;
    private boolean isSave = true;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> fxMap = new HashMap<>();

    //只有刷新状态的时候才播放，默认不可下拉刷新
    private boolean getRefreshLayout() {
        // Each flag is read from the current RefreshState. The method returns true only when the
        // layout is idle: no header or footer is showing, and it is not opening, finishing or
        // being dragged. Clicks and playback check this so that nothing starts while a pull is in
        // progress.
        boolean isFinishing = mRefreshLayout.getState().isFinishing;
        boolean isHeader = mRefreshLayout.getState().isHeader;
        boolean isFooter = mRefreshLayout.getState().isFooter;
        boolean isOpening = mRefreshLayout.getState().isOpening;
        boolean isDragging = mRefreshLayout.getState().isDragging;

        if (mRefreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging) return true;
        else
            return false;
    }

    /**
     * Creates the list that backs the adapter. getReleasedList clears and appends into this same
     * list object, so it has to exist before a response is handled.
     */
    private void initAdapter() {
        //初始化适配器
        mGVReleasedBeans = new ArrayList<>();
        mGVReleasedRvAdapter = new GVReleasedRvAdapter(getActivity(), mGVReleasedBeans);
        // Only the share container is registered for child clicks, so the listener below sees only
        // that view.
        mGVReleasedRvAdapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        mGVReleasedRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mGVReleasedBean = mGVReleasedRvAdapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                    SharePop sharePop = new SharePop(getActivity(), mGVReleasedBean.getId(), position);
                    sharePop.showAsDropDown(view);
                    sharePop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer index) {
                            // The share count of the item at the index the popup reports goes up
                            // by one in the bean and in the visible TextView; for example, a
                            // share_num of "12" becomes "13".
                            TextView tv = (TextView) adapter.getViewByPosition(position, R.id.tv_gv_common_item_share);
                            /*当前数量*/
                            int shareNum = CommonUtils.getStringToInt(mGVReleasedRvAdapter.getData().get(index).getShare_num(), 0) + 1;
                            mGVReleasedRvAdapter.getData().get(index).setShare_num(String.valueOf(shareNum));
                            tv.setText(String.valueOf(shareNum));
                        }
                    });
                }
            }
        });
        // Handles actions raised inside a row. The holder and bean are cached in fields before the
        // switch so that the later alterLike callback updates the same row.
        mGVReleasedRvAdapter.setOnItemViewClickLisnterr(new MyBaseQuickAdapter.OnItemViewClickLisnterr<GVReleasedBean,
                GVReleasedRvAdapter.MyHolder>() {
            @Override
            public void onClick(GVReleasedBean gvChannelListBean, GVReleasedRvAdapter.MyHolder holder, int action) {
                if (holder == null || gvChannelListBean == null) return;
                // Clicks made during a pull, or during its opening or finishing animation, are
                // dropped.
                if (! getRefreshLayout()) return;
                // The previous selection is kept before it is overwritten, so the play/pause
                // branch can report the watch time of the item being left.
                oldBean = mGVReleasedBean;
                mMyHolder = holder;
                mGVReleasedBean = gvChannelListBean;
                switch (action) {
                    case GVReleasedRvAdapter.RELEASED_JUMP:
                        //进入游戏详情
                        TCAgent.onEvent(getActivity(), "我的短视频主页", "进游戏详情");
                        IntentUtils.gotoGameDetailsActivity(getActivity(), gvChannelListBean.getJump_rule(),
                                String.valueOf(gvChannelListBean.getApp_id()));
                        break;
                    case GVReleasedRvAdapter.RELEASED_QP:
                        // The cover's current size and the row's texture view are passed to the
                        // video details screen together with the id, the video URL and the cover
                        // image.
                        int width = mMyHolder.mImgCover.getWidth();
                        int height = mMyHolder.mImgCover.getHeight();
                        IntentUtils.gotoVideoDetailsActivity(getActivity(), String.valueOf(mGVReleasedBean.getId()), "", mGVReleasedBean
                                .getVideo_url(), mGVReleasedBean.getVideo_cover_img(), mMyHolder.mPlayTextureView, width, height);
                        break;
                    case GVReleasedRvAdapter.RELEASED_COMMENT:
                        Activity mContext = getActivity();
                        Intent intent = new Intent(mContext, GVCommentActivity.class);
                        intent.putExtra("video_id", String.valueOf(gvChannelListBean.getId()));
                        // The position is sent as a string index into the adapter data. The
                        // "myplayRelese" type matches the flag that rceEvent filters on.
                        intent.putExtra("position", String.valueOf(mGVReleasedRvAdapter.getData().indexOf
                                (gvChannelListBean)));
                        intent.putExtra("commentType", "myplayRelese");
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case GVReleasedRvAdapter.RELEASED_DASHANG:
                        Intent shangintent = new Intent(getActivity(), GVShangActivity.class);
                        // userId from the arguments and the header data held in
                        // PlayerHomeActivity's static fields fill the reward screen. "playerIssue"
                        // matches the flag that setBmdNum filters on.
                        shangintent.putExtra("video_user_id", userId);
                        shangintent.putExtra("video_id", String.valueOf(mGVReleasedBean.getId()));
                        shangintent.putExtra("head_fragme_url", PlayerHomeActivity.mHeadFrame);
                        shangintent.putExtra("head_url", PlayerHomeActivity.mHead);
                        shangintent.putExtra("user_nick", PlayerHomeActivity.mHeadName);
                        shangintent.putExtra("position", String.valueOf(mGVReleasedRvAdapter.getData().indexOf(mGVReleasedBean)));
                        shangintent.putExtra("shangType", "playerIssue");
                        startActivity(shangintent);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case GVReleasedRvAdapter.RELEASED_DIANZAN:
                        //修改点赞
                        Map<String, String> params = GVHttpUtils.getPublicParams(getActivity());
                        params.put("video_id", String.valueOf(mGVReleasedBean.getId()));
                        // Sends flag "2" when the item is currently liked ("1") and "1" otherwise.
                        // The count and icon change only later, in alterLike, after the server
                        // answers.
                        params.put("flag", mGVReleasedBean.getIs_like().equals("1") ? "2" : "1");
                        mPresenter.alterLike(params);
                        break;
                    case GVReleasedRvAdapter.RELEASED_PAUSE:
                        // mPlayBean records which item's watch time is being measured, for
                        // pauseVideo and the pull handler.
                        mPlayBean = mGVReleasedBean;
                        if (currentPlayView != null) {
                            // The tapped row is the one attached to the player, so the tap
                            // toggles. Pausing reports the elapsed time first, and resuming
                            // restarts the clock.
                            if (currentPlayView == mMyHolder.mRlPlay) {
                                if (mMediaPlayerTool.isPlaying()) {
                                    videoPlayTime(mGVReleasedBean);
                                    mMediaPlayerTool.pause();
                                    mMyHolder.mImgPause.setVisibility(View.VISIBLE);
                                } else {
                                    videoStartTime = System.currentTimeMillis() / 1000;
                                    mMediaPlayerTool.start();
                                    mMyHolder.mImgPause.setVisibility(View
                                            .GONE);
                                }
                            } else {
                                // A different row was tapped while another is attached. The
                                // previous item's time is reported and timing restarts; the new
                                // row is started only if its pause icon is showing.
                                if (oldBean != null) {
                                    videoPlayTime(oldBean);
                                }
                                videoStartTime = System.currentTimeMillis() / 1000;
                                if (mMyHolder.mImgPause.getVisibility() == View.VISIBLE) {
                                    restart(mGVReleasedRvAdapter.getData().indexOf(mGVReleasedBean));
                                }
                            }
                        } else {
                            // Nothing is attached to the player yet, so timing starts and the
                            // tapped item is played from scratch.
                            videoStartTime = System.currentTimeMillis() / 1000;
                            restart(mGVReleasedRvAdapter.getData().indexOf(mGVReleasedBean));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 判断当前播放的View是否还在可视范围
     */
    private boolean isPlayRange(View currentPlayView, View recyclerView) {
        if (currentPlayView == null || recyclerView == null) return false;
        int[] location = new int[2];
        // Compares screen y coordinates. The play view counts as in range only if it lies fully
        // inside the list vertically. For example, with the list top at 200, a list height of 1000
        // and a 300-tall view, any view top from 200 to 900 is in range and 901 is not.
        currentPlayView.getLocationOnScreen(location);
        int y = location[1];

        int[] location2 = new int[2];
        recyclerView.getLocationOnScreen(location2);
        int startY = location2[1];
        boolean isRange = false;
        if (y >= startY && y <= startY + recyclerView.getHeight() - currentPlayView.getHeight())
            isRange = true;
        return isRange;
    }

    /**
     * A position of 0 or more reattaches the running player to that row's texture view without
     * reloading. A negative position resets the player and prepares the video at
     * videoPositionList[currentPlayIndex] from its URL. If the row is not laid out, no holder is
     * found and nothing happens.
     */
    private void playVideoByPosition(int position) {
        if (!getRefreshLayout())return;

        if (mMediaPlayerTool == null) {
            mMediaPlayerTool = MediaPlayerTool.getInstance();
        }
        boolean isContinuePlay = position >= 0;
        // For a fresh start, an empty queue means there is nothing to play.
        if (!isContinuePlay && (videoPositionList.size() == 0 || mMediaPlayerTool == null)) return;

        if (!isContinuePlay) {
            mMediaPlayerTool.reset();
        }

        if (!isContinuePlay) {
            // With the single entry that restart adds, onCompletion raises the index to 1, it
            // wraps back to 0, and the same video plays again.
            if (currentPlayIndex >= videoPositionList.size()) currentPlayIndex = 0;
            position = videoPositionList.get(currentPlayIndex);
        }
        //拿到控件
        GVReleasedRvAdapter.MyHolder vh = (GVReleasedRvAdapter.MyHolder) mRvReleased.findViewHolderForAdapterPosition(position);
        if (vh == null) {
            return;
        }
        currentPlayView = vh.mRlPlay;
        if (isContinuePlay) {
            vh.mImgPause.setVisibility(View.GONE);
            vh.mImgCover.setVisibility(View.GONE);
        } else {
            vh.mImgPause.setVisibility(View.GONE);
            // A fresh start keeps the cover visible until onStart hides it 300 ms after playback
            // begins.
            vh.mImgCover.setVisibility(View.VISIBLE);
            mMediaPlayerTool.initMediaPLayer();
            String videoUrl = mGVReleasedRvAdapter.getData().get(position).getVideo_url();
            mMediaPlayerTool.setDataSource(videoUrl);
        }
        //音量打开
        mMediaPlayerTool.setVolume(1);
        myVideoListener = new MediaPlayerTool.VideoListener() {
            @Override
            public void onStart() {
                //可以取消缓冲图
                vh.mImgPause.setVisibility(View.GONE);
                vh.mImgCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vh.mImgCover.setVisibility(View.GONE);
                    }
                }, 300);
                // Playback that begins while a pull is under way is paused immediately.
                if (! getRefreshLayout()) {
                    mMediaPlayerTool.pause();
                    return;
                }
            }

            @Override
            public void onStop() {
                //取消视频播放，视频流播放完毕之后来到这里
                vh.mImgCover.setVisibility(View.VISIBLE);
                vh.mImgPause.setVisibility(View.VISIBLE);
                // Clearing currentPlayView makes the next tap on any row start that row fresh
                // instead of toggling.
                currentPlayView = null;
            }

            @Override
            public void onCompletion() {
                //当前视频播放完毕时回调
                currentPlayIndex++;
                // Advances the queue and starts the next entry fresh.
                playVideoByPosition(-1);
            }

            @Override
            public void onPlayProgress(long time) {
            }

            @Override
            public void onRotationInfo(int angle) {
                vh.mPlayTextureView.setRotation(angle);
            }

        };
        mMediaPlayerTool.setVideoListener(myVideoListener);
        // Continue mode hands the player's existing surface texture to the row. Fresh mode binds
        // the row's own surface texture to the player and then prepares it.
        if (isContinuePlay) {
            vh.mPlayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(vh.mPlayTextureView);
            vh.mPlayTextureView.postInvalidate();
        } else {
            vh.mPlayTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(vh.mPlayTextureView);
            mMediaPlayerTool.setSurfaceTexture(vh.mPlayTextureView.getSurfaceTexture());
            mMediaPlayerTool.prepare();
        }
    }

    private void recyclerViewClick() {
        mRvReleased.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Once the playing row leaves the list's visible area during a scroll, the player
                // is reset.
                if (currentPlayView != null && ! isPlayRange(currentPlayView, recyclerView)) {
                    //滑动到其他item，暂停当前视频，切换到新的item播放
                    mMediaPlayerTool.reset();
                }
            }
        });

        //下拉刷新的滑动事情
        if (mRefreshLayout != null) {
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
                public void onLoadMore(RefreshLayout refreshLayout) {
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    // As soon as a pull starts, the running video's time is reported, the player
                    // is reset, and onStop restores the row's cover and pause icon.
                    if (newState.isDragging) {
                        if (videoStartTime > 0) {
                            videoPlayTime(mPlayBean);
                        }
                        if (mMediaPlayerTool != null) {
                            mMediaPlayerTool.reset();
                            if (myVideoListener != null) {
                                myVideoListener.onStop();
                            }
                        }
                    }
                }

            });
        }
    }

    /**
     * Always plays a single item: the queue is cleared and holds only this position, and the index
     * goes back to 0. Offline, it only shows a toast. On Wi-Fi it plays directly. On other
     * networks it plays if VideoFragment.wifiCheckPlay is already set, and otherwise asks through
     * WifiCheckDialog.
     */
    private void restart(int postion) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(getActivity(), "您暂无相关网络数据，请检测网络设置");
        } else {
            //如果时WiFi可以继续播放
            if (BmNetWorkUtils.isWifiConnected()) {
                videoPositionList.clear();
                currentPlayIndex = 0;
                videoPositionList.add(postion);
                playVideoByPosition(-1);
            } else {
                //如果已经允许了，就直接播放
                if (VideoFragment.wifiCheckPlay) {
                    videoPositionList.clear();
                    currentPlayIndex = 0;
                    videoPositionList.add(postion);
                    playVideoByPosition(-1);
                } else {
                    if (!VideoFragment.wifiCheckPlay) {
                        new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                            @Override
                            public void leftClick() {
                                // Declining leaves the flag false, so the dialog appears again on
                                // the next play request made off Wi-Fi.
                                VideoFragment.wifiCheckPlay = false;
                            }

                            @Override
                            public void rightClick() {
                                // The flag is static on VideoFragment, so accepting here also
                                // counts for that fragment.
                                VideoFragment.wifiCheckPlay = true;
                                videoPositionList.clear();
                                currentPlayIndex = 0;
                                videoPositionList.add(postion);
                                playVideoByPosition(-1);
                            }
                        }).show();
                    }
                }
            }
        }
    }


    /**
     * Presenter result of a like change. If the server state is "0", it stops after the message
     * toast. Otherwise the cached item flips: is_like "0" becomes "1" and the count goes up by one
     * (41 becomes 42); any other value becomes "0" and the count goes down by one. The cached
     * holder's icon and formatted count are then updated.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void alterLike(GVDataObject obj) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(getActivity(), "网断了，请检查网络");
            return;
        }
        if (mGVReleasedBean == null || obj == null) {
            BMToast.show(getActivity(), "修改失败");
            return;
        }
        BMToast.show(getActivity(), obj.getMsg());
        if (obj.getState().equals("0")) {
            return;
        }
        int num = mGVReleasedBean.getLike_num();
        if (mGVReleasedBean.getIs_like().equals("0")) {
            //未点赞
            num += 1;
            mGVReleasedBean.setIs_like("1");
            mMyHolder.mImgLike.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
        } else {
            num -= 1;
            mGVReleasedBean.setIs_like("0");
            mMyHolder.mImgLike.setBackground(getResources().getDrawable(R.drawable.gv_follow_like));
        }
        mGVReleasedBean.setLike_num(num);
        mMyHolder.mTvPraiseNum.setText(mGVReleasedRvAdapter.getDoubleNum(num));
    }

    /**
     * 获取我发布的短视频列表数据的回调
     */
    @Override
    public void getReleasedList(List<GVReleasedBean> object) {

        // Both pull states are closed first, whichever of them triggered the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list is a failure. Only the first page switches to the timeout page (offline) or
        // the error page; a failed later page keeps the current rows.
        if (object == null) {
            if (mPage == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    mLoadService.showCallback(TimeoutCallback.class);
                } else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        } else {
            //判断空白页的情况
            if (object.size() == 0 && mPage == 0) {
                mLoadService.showCallback(EmptyCallback.class);
                return;
            }
        }
        if (mPage == 0) mGVReleasedBeans.clear();
        // A short page ends paging: a page of 7 items turns load more off, while a page of 10
        // keeps it on.
        if (object.size() < 10) mRefreshLayout.setEnableLoadMore(false);
        else mRefreshLayout.setEnableLoadMore(true);

        mLoadService.showSuccess();
        mGVReleasedBeans.addAll(object);
        mGVReleasedRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFollowList(List<GVFollowBean> object) {

    }

    /**
     * Builds the request from the public params plus page_start set to the offset mPage, page_max
     * fixed at 10, and the userId. For example, after 20 rows are loaded, page_start is "20".
     */
    public void http() {
        Map<String, String> params = GVHttpUtils.getPublicParams(getActivity());
        params.put("page_start", String.valueOf(mPage));
        params.put("page_max", "10");
        params.put("user_id", userId);
        if (BmNetWorkUtils.isNetworkAvailable()) {
            mPresenter.getReleasedList(params);
        } else {
            // Offline, the pull is finished as failed and, on the first page, the timeout page is shown.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            if (mPage == 0) mLoadService.showCallback(TimeoutCallback.class);
            BMToast.show(getActivity(), "请检查网络");
        }
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_player_issue;
    }

    @Override
    protected void initView() {
        // userId comes from the "userId" argument and stays null if there are no arguments.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        // Registered here and unregistered in onDestroyView, so event delivery follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        mRvReleased = (RecyclerView) bindViewById(R.id.rv_gv_issue_released);
        mRefreshLayout = (SmartRefreshLayout) bindViewById(R.id.gv_released_refreshlayout);
    }

    @Override
    protected void initData() {
        // The load page wraps the refresh layout. A retry tap shows the loading page and repeats
        // the request with the current mPage.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //过度页面
                mLoadService.showCallback(LoadingCallback.class);
                http();
            }
        });

        // The presenter must exist before http() runs, because http() calls it whenever the
        // network is available.
        mPresenter = new GVRleasedListPresenter(getContext(), this);
        http();
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvReleased.setLayoutManager(layoutManager);
        mRvReleased.setAdapter(mGVReleasedRvAdapter);
        //下拉加载更多的控件
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Installs the scroll and pull listeners after the adapter and the layout manager are set.
        recyclerViewClick();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets the offset to 0 so the response replaces the list instead of appending to it.
        mPage = 0;
        mGVReleasedRvAdapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next offset is the number of items already loaded.
        mPage = mGVReleasedBeans.size();
        http();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses playback of the shared player when the fragment is destroyed.
        if (mMediaPlayerTool != null) mMediaPlayerTool.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 评论数量变化后刷新列表
     */
    @Subscribe
    public void rceEvent(ReleaseCommentEvent obj) {
        // Only comment events from a released list ("myplayRelese") are applied here.
        if (! "myplayRelese".equals(obj.getStatusFlag())) return;
        // The adapter applies the new comment count carried by the event.
        mGVReleasedRvAdapter.setCommentNum(obj);
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent obj) {
        setBmdNum(obj);
    }

    public void setBmdNum(RefreshShangFromFavoriteEvent event) {
        // Only events tagged "playerIssue", the type that the reward action sends, are applied.
        if (! "playerIssue".equals(event.getStatusFlag())) return;

        //原来的打赏数量加上本次打赏的数量
        int bmdNum = event.getBmdNum() + mGVReleasedRvAdapter.getData().get(event.getPosition()).getBm_dou_num();
        mGVReleasedBean.setBm_dou_num(bmdNum);
        BaseViewHolder holder = (BaseViewHolder) mRvReleased.findViewHolderForAdapterPosition(event.getPosition());
        TextView tv = (TextView) holder.getViewOrNull(R.id.tv_gv_released_item_rewardnum);
        tv.setText(String.valueOf(mGVReleasedBean.getBm_dou_num()));
    }

    @Override
    public void onPause() {
        // The video is paused and its time reported before the fragment itself pauses.
        pauseVideo();
        super.onPause();
    }

    public void pauseVideo() {
        // The watch time is reported first. The player is paused and the row's cover restored
        // through onStop only if the player is actually playing.
        if (videoStartTime > 0) {
            videoPlayTime(mPlayBean);
        }
        if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
            mMediaPlayerTool.pause();
            if (myVideoListener != null) {
                myVideoListener.onStop();
            }
        }
    }

    //上报本次视频播放的时长（秒）
    private void videoPlayTime(GVReleasedBean object) {
        // Elapsed whole seconds from the start mark; for example, a start at 1000 and a stop at
        // 1012 reports 12 seconds and clears the mark.
        if (videoStartTime > 0) {
            long currentTimeStamp = System.currentTimeMillis() / 1000;
            long stopStampTime = currentTimeStamp - videoStartTime;
            // If less than one second has passed, nothing is sent and videoStartTime keeps its
            // value, so the next call still measures from the same start.
            if (stopStampTime > 0) {
                mPresenter.videoPlayTime(object.getId(), stopStampTime);
                videoStartTime = 0;
            }
        }
    }

    /**
     * Playback start in epoch seconds. A value of 0 means no measurement is running, which
     * pauseVideo, the pull handler and videoPlayTime check.
     */
    long videoStartTime;

}
