/*
 * Shows a paged list of video items in a pull-to-refresh RecyclerView and plays one of them inline
 * through the player returned by MediaPlayerTool.getInstance(). When a userId argument is
 * supplied, requests carry it and the adapter is built with it. initView binds the views and reads
 * userId; initData then registers the load-state page and EventBus, builds the adapter and
 * presenter, and calls http(). The presenter answers through getFavoriteBeanList and alterLike. An
 * item click stores the tapped bean and holder in mGVFavoriteBean and mMyHolder, and later
 * asynchronous results and EventBus events write back into them. Watch time is measured in whole
 * seconds from videoStartTime and reported to the presenter whenever playback stops, pauses or
 * switches.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.event.GVRefreshCommentFromFavoriteEvent;
import com.torvenix.gamevideo.event.RefreshShangFromFavoriteEvent;
import com.torvenix.gamevideo.event.RefreshVidStarEvent;
import com.torvenix.gamevideo.mvp.contract.GVMyFavoriteContract;
import com.torvenix.gamevideo.mvp.presenter.GVFavoritePresenter;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.gamevideo.mvp.view.adapter.FavoriteRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.MyUtil;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GVFavoriteFragment extends BaseGameVideoFragment implements OnRefreshLoadMoreListener,GVMyFavoriteContract.View {
    private RecyclerView mRvFavorites;

    /**
     * The list handed to the adapter's constructor; getFavoriteBeanList clears or appends to it
     * and then notifies the adapter.
     */
    private List<GVFavoriteBean> mGVFavoriteBeans;

    /**
     * Sent as page_start. It is 0 for the first page, and onLoadMore sets it to the number of
     * items already loaded, so it acts as an item offset: after 10 items the next request sends
     * 10.
     */
    private int mPage = 0;
    /**
     * A response with fewer items than this disables load-more; http() sends its own literal "10"
     * as page_max, so both must change together.
     */
    private int mPageSize = 10;
    private SmartRefreshLayout mRefreshLayout;

    private FavoriteRvAdapter mFavoriteRvAdapter;

    /**
     * The item most recently clicked; alterLike and setBmdNum update this bean.
     */
    private GVFavoriteBean mGVFavoriteBean;

    /**
     * Holder of the clicked item, kept so that like and comment counts can be redrawn after an
     * asynchronous result arrives.
     */
    private FavoriteRvAdapter.MyHolder mMyHolder;

    private GVMyFavoriteContract.Presenter mPresenter;


    /**
     * 看视频
     */

    public MediaPlayerTool mMediaPlayerTool;
    /**
     * Index into videoPositionList, not an adapter position.
     */
    private int currentPlayIndex;
    /**
     * The mRlPlay view of the row now playing; onStop sets it back to null, so the scroll listener
     * checks only while something plays.
     */
    View currentPlayView;
    /**
     * Adapter positions queued for playback; restart always leaves exactly one entry here.
     */
    ArrayList<Integer> videoPositionList = new ArrayList<>();
    MediaPlayerTool.VideoListener myVideoListener;
    /**
     * Epoch seconds when the current timed play span began; 0 means no span is open.
     */
    long videoStartTime;
    WifiCheckDialog wcd;
    /**
     * Load-state wrapper around mRefreshLayout that shows the loading, empty, error or timeout
     * page.
     */
    private LoadService mLoadService;
    private LinearLayout mLlEmpty;
    /**
     * Placeholder view made visible whenever the list is hidden behind a state page.
     */
    private View empty;
    /**
     * Taken from the fragment arguments; when non-empty it is sent as user_id and it selects the
     * adapter constructor.
     */
    private String userId;
    /**
     * The bean clicked before the current one, so its watch time can still be reported when the
     * user switches to another row.
     */
    private GVFavoriteBean oldBean;
    /*当前计时播放的视频*/
    private GVFavoriteBean mPlayBean;


    /**
     * 判断当前视频是否需要播放
     */
    private boolean isPlayRange(View playView, View parentView) {
        // True only when the play view is fully visible vertically inside the parent: its top on
        // screen must lie between the parent's top and the parent's bottom minus the view's
        // height. For example, with the parent at 200, height 1000 and a 300-high view, the top
        // must fall in 200..900. Either view being null gives false.
        boolean isFlag = false;
        if (playView != null && parentView != null) {
            int[] location = new int[2];
            playView.getLocationOnScreen(location);

            int[] locationP = new int[2];
            parentView.getLocationOnScreen(locationP);

            if (location[1] >= locationP[1] && location[1] <= locationP[1] + parentView.getHeight() - playView.getHeight()) {
                isFlag = true;
            }
        }
        return isFlag;
    }

    /**
     * 播放指定位置的视频
     */
    private void playVideoByPosition(int p) {
        // Nothing plays while the refresh layout is in any header, footer, opening, finishing or
        // drag state.
        if (!getRefreshLayout()) return;


        if (mMediaPlayerTool == null)
            mMediaPlayerTool = MediaPlayerTool.getInstance();

        // A position of 0 or more takes the adPlay path, which plays that row on the player's
        // existing surface without reset or a new data source. -1 takes the position from the
        // queue instead.
        boolean adPlay = false;
        if (p >= 0) {
            adPlay = true;
        }
        if (!adPlay && (videoPositionList.size() == 0 || mMediaPlayerTool == null)) {
            return;
        }
        if (!adPlay) {
            // Wraps past the end of the queue: with one queued item, onCompletion raises the index
            // to 1, it is set back to 0 here, and the same video plays again.
            if (currentPlayIndex >= videoPositionList.size()) {
                currentPlayIndex = 0;
            }

            p = videoPositionList.get(currentPlayIndex);
        }
        if (!adPlay) {
            //播放信息流
            mMediaPlayerTool.reset();

        }
        // Returns null when the row is not laid out, for example after it scrolled away; then
        // nothing plays.
        final FavoriteRvAdapter.MyHolder vh = (FavoriteRvAdapter.MyHolder) mRvFavorites.findViewHolderForAdapterPosition(p);
        if (vh == null) {
            return;
        }
        currentPlayView = vh.mRlPlay;
        //播放视频时，取消暂停按钮和封面
        if (adPlay) {
            vh.mImgPause.setVisibility(View.GONE);
            vh.mImgCover.setVisibility(View.GONE);

        } else {
            vh.mImgPause.setVisibility(View.GONE);
            vh.mImgCover.setVisibility(View.VISIBLE);
            mMediaPlayerTool.initMediaPLayer();
            String url = mFavoriteRvAdapter.getData().get(p).getVideo_url();
            mMediaPlayerTool.setDataSource(url);
        }
        mMediaPlayerTool.setVolume(1);
        // A new listener is built for each call and captures this row's holder, so callbacks
        // always update the row that started playing.
        myVideoListener = new MediaPlayerTool.VideoListener() {
            @Override
            public void onRotationInfo(int rotation) {
                vh.mPlayTextureView.setRotation(rotation);
            }

            @Override
            public void onStart() {

                vh.mImgPause.setVisibility(View.GONE);
                // The cover is removed 300 ms after start rather than immediately.
                vh.mImgCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vh.mImgCover.setVisibility(View.GONE);
                    }
                }, 300);

                // If a refresh gesture began between prepare and start, playback is paused at
                // once.
                if (!getRefreshLayout()) {
                    mMediaPlayerTool.pause();
                }
            }

            @Override
            public void onStop() {
                // Restores the cover and pause icon and clears currentPlayView, which ends the
                // scroll listener's range checks.
                vh.mImgCover.setVisibility(View.VISIBLE);
                vh.mImgPause.setVisibility(View.VISIBLE);
                currentPlayView = null;
            }

            @Override
            public void onPlayProgress(long time) {

            }

            @Override
            public void onCompletion() {
                // Advances the queue and plays again from it by passing -1.
                currentPlayIndex++;
                playVideoByPosition(-1);
            }
        };
        mMediaPlayerTool.setVideoListener(myVideoListener);
        // adPlay reattaches the player's available surface texture; the other path gives the view
        // a fresh texture, hands it to the player and prepares the new source.
        if (adPlay) {

            //创建视频播放
            vh.mPlayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(vh.mPlayTextureView);
            vh.mPlayTextureView.postInvalidate();
        } else {
            vh.mPlayTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(vh.mPlayTextureView);
            mMediaPlayerTool.setSurfaceTexture(vh.mPlayTextureView.getSurfaceTexture());
            //准备视频播放
            mMediaPlayerTool.prepare();
        }
    }


    //region 初始化、view、data


    @Override
    protected void initData() {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        // 注册加载状态页面
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            // Retry shows the loading page, hides the list, shows the placeholder and repeats the
            // request with the current mPage.
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                mRefreshLayout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                http();
            }
        });

        // The same call playVideoByPosition falls back on when the field is null.
        mMediaPlayerTool = MediaPlayerTool.getInstance();

        initAdapter();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvFavorites.setLayoutManager(mLayoutManager);
        mRvFavorites.setAdapter(mFavoriteRvAdapter);

        // Must be created before http(), which calls the presenter.
        mPresenter = new GVFavoritePresenter(getContext(), this);
        http();
        // Load-more starts enabled; getFavoriteBeanList turns it off when a page comes back short.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerViewClick();
    }


    @Override
    protected void initView() {
        // Read here so initAdapter, which runs later from initData, can choose its constructor.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        mRvFavorites = (RecyclerView) bindViewById(R.id.rv_favorites);
        mRefreshLayout = (SmartRefreshLayout) bindViewById(R.id.refresh_gv_favorite);
        empty = bindViewById(R.id.gv_shang_more_timeout);
    }


    private void recyclerViewClick() {

        // Resets the player as soon as the playing row is no longer fully inside the list.
        mRvFavorites.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (currentPlayView != null) {
                    //要停止的视频View为记录的当前播放View
                    if (!isPlayRange(currentPlayView, recyclerView)) {
                        mMediaPlayerTool.reset();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

        });

        if (null != mRefreshLayout) {
            mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }

                // 拖动刷新时暂停播放视频
                @Override
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    // When the user starts dragging, the open watch span is reported and the
                    // player is reset. onStop is then called directly so the row shows its cover
                    // and pause icon again and currentPlayView is cleared.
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

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader headerHeight, int offset, int extendHeight) {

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
            });
        }
    }


    //endregion


    //region http


    private void http() {
        // Common request parameters, plus the offset and page size.
        Map<String, String> params = GVHttpUtils.getPublicParams(getActivity());
        params.put("page_start", String.valueOf(mPage));
        params.put("page_max", "10");
        // user_id is added only for a non-empty userId; without it the request covers the viewer's
        // own favorites.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        // Offline, no request is made and, on the first page, the timeout page is shown directly.
        if (BmNetWorkUtils.isNetworkAvailable())
            mPresenter.getFavoriteBeanList(params);
        else {
            // Both spinners are stopped with failure, because either refresh or load-more may have
            // triggered the call.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            // Only a failed first page replaces the list with the timeout page; on later pages the
            // loaded items stay and only the toast appears.
            if (mPage == 0) {
                mLoadService.showCallback(TimeoutCallback.class);
                mRefreshLayout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
            BMToast.show(getActivity(), "请检查网络");
        }
    }

    /**
     * 点赞或者取消点赞
     *
     * @param gvDataObject
     */
    @Override
    public void alterLike(GVDataObject gvDataObject) {
        // Closes the progress dialog opened by the like click.
        dismissProgressDialog();
        if (mGVFavoriteBean == null || gvDataObject == null) {
            BMToast.show(getActivity(), "修改失败");
            return;
        }
        BMToast.show(getActivity(), gvDataObject.getMsg());

        // A state of "0" leaves the bean and the icons unchanged after the message is shown.
        if (gvDataObject.getState().equals("0"))
            return;

        int likeNum = mGVFavoriteBean.getLike_num();
        RefreshVidStarEvent ev = new RefreshVidStarEvent();
        ev.setVideoId(String.valueOf(mGVFavoriteBean.getId()));
        // Toggles the like state. If is_like is "0", a count of 5 becomes 6 and the event carries
        // 6. If it is already liked, the count becomes 4 and the event carries -1.
        if (mGVFavoriteBean.getIs_like().equals("0")) {
            likeNum++;
            ev.setStarNum(likeNum);
            mGVFavoriteBean.setIs_like("1");
            mMyHolder.mImgLikeNum.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
        } else {
            likeNum--;
            ev.setStarNum(-1);
            mGVFavoriteBean.setIs_like("0");
            mMyHolder.mImgLikeNum.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_no));
        }

        // Posts the change over EventBus under the video id.
        EventBus.getDefault().post(ev);
        mGVFavoriteBean.setLike_num(likeNum);
        // The new count is formatted by the adapter's getDoubleNum before display.
        mMyHolder.mTvLikeNum.setText(mFavoriteRvAdapter.getDoubleNum(likeNum));
    }


    /**
     * 我的收藏、主页，获取视频列表集合
     *
     * @param gvFavoriteBeans
     */
    @Override
    public void getFavoriteBeanList(List<GVFavoriteBean> gvFavoriteBeans) {
        // Both spinners stop whatever the outcome.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list means the request failed. A failed first page shows the timeout page when
        // offline and the error page otherwise; on later pages the existing list stays.
        if (gvFavoriteBeans == null) {
            if (mPage == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable())
                    mLoadService.showCallback(TimeoutCallback.class);
                else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
                mRefreshLayout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);

            }
            return;
        }
        // An empty first page shows the empty page. An empty later page falls through, appends
        // nothing and disables load-more.
        if (gvFavoriteBeans.size() == 0 && mPage == 0) {
            mLoadService.showCallback(EmptyCallback.class);
            mRefreshLayout.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        // A first-page result replaces the list; later pages append to it.
        if (mPage == 0) {
            mGVFavoriteBeans.clear();
        }
        // A page of 7 items is below 10, so load-more is disabled as the end of the data; a full
        // page keeps it on.
        if (gvFavoriteBeans.size() < mPageSize) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mLoadService.showSuccess();
        mRefreshLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        mGVFavoriteBeans.addAll(gvFavoriteBeans);
        mFavoriteRvAdapter.notifyDataSetChanged();

    }


    //endregion

    private void initAdapter() {

        // The backing list is created here, so initAdapter must run before any result reaches
        // getFavoriteBeanList.
        mGVFavoriteBeans = new ArrayList<>();
        if (userId != null) {
            mFavoriteRvAdapter = new FavoriteRvAdapter(getActivity(), mGVFavoriteBeans, userId);
        } else {
            mFavoriteRvAdapter = new FavoriteRvAdapter(getActivity(), mGVFavoriteBeans);
        }

        //设置分享按钮点击事件
        mFavoriteRvAdapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        // Handles only the share button registered just above.
        mFavoriteRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Records the clicked bean for this and later callbacks.
                mGVFavoriteBean = mFavoriteRvAdapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                    SharePop sharePop = new SharePop(getActivity(), mGVFavoriteBean.getId(), position);
                    sharePop.showAsDropDown(view);
                    // After a share succeeds, the item's share_num is parsed with a default of 0
                    // and raised by one. The row at the original click position is then redrawn,
                    // so "12" becomes 13.
                    sharePop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer position1) {

                            TextView mTxtShareNum = (TextView) adapter.getViewByPosition(position, R.id.tv_gv_common_item_share);
                            int shareNum = CommonUtils.getStringToInt(mFavoriteRvAdapter.getData().get(position1).getShare_num(), 0);
                            shareNum++;
                            mFavoriteRvAdapter.getData().get(position1).setShare_num(String.valueOf(shareNum));
                            mTxtShareNum.setText(String.valueOf(shareNum));
                        }
                    });
                }
            }
        });
        // Dispatches the adapter's own item-view clicks by action id.
        mFavoriteRvAdapter.setOnItemViewClickLisnterr(new MyBaseQuickAdapter.OnItemViewClickLisnterr<GVFavoriteBean, FavoriteRvAdapter.MyHolder>() {
            @Override
            public void onClick(GVFavoriteBean data, FavoriteRvAdapter.MyHolder vh, int id) {
                if (data == null || vh == null) {
                    return;
                }

                // Clicks are ignored while the refresh layout is busy.
                if (!getRefreshLayout()) return;


                // Keeps the previous selection before overwriting it, so the pause branch can
                // report that bean's watch time.
                oldBean = mGVFavoriteBean;
                mGVFavoriteBean = data;
                mMyHolder = vh;
                switch (id) {
                    case FavoriteRvAdapter.FAVORITE_LIKE:
                        showProgressDialog("正在加载");

                        Map<String, String> map = GVHttpUtils.getPublicParams(getActivity());
                        map.put("video_id", String.valueOf(mGVFavoriteBean.getId()));
                        // The flag is "2" when the item is already liked and "1" otherwise;
                        // alterLike applies the matching change once the server answers.
                        map.put("flag", mGVFavoriteBean.getIs_like().equals("1") ? "2" : "1");
                        mPresenter.alterLike(map);
                        break;
                    case FavoriteRvAdapter.FAVORITE_COMMENT:
                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, GVCommentActivity.class);
                        intent.putExtra("video_id", String.valueOf(mGVFavoriteBean.getId()));
                        // The index is sent as a string; indexOf gives -1 if the bean is no longer
                        // in the adapter data.
                        intent.putExtra("position", String.valueOf(mFavoriteRvAdapter.getData().indexOf(mGVFavoriteBean)));
                        intent.putExtra("commentType", "favorite");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case FavoriteRvAdapter.FAVORITE_DASHANG:
                        intent = new Intent(getActivity(), GVShangActivity.class);
                        intent.putExtra("video_id", String.valueOf(mGVFavoriteBean.getId()));
                        // Sends an empty string when the item has no head frame.
                        intent.putExtra("head_fragme_url", String.valueOf(mGVFavoriteBean.getHead_frame() != null ? mGVFavoriteBean.getHead_frame().getUrl() : ""));
                        intent.putExtra("video_user_id", mGVFavoriteBean.getUser_id());
                        intent.putExtra("head_url", mGVFavoriteBean.getHead_url());
                        intent.putExtra("user_nick", mGVFavoriteBean.getUser_nick());
                        intent.putExtra("position", String.valueOf(mFavoriteRvAdapter.getData().indexOf(mGVFavoriteBean)));
                        intent.putExtra("shangType", "favorite");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;

                    case FavoriteRvAdapter.FAVORITE_QP:
                        // Opens the detail screen with the row's texture view; width and height
                        // that fail to parse become 0.
                        IntentUtils.gotoVideoDetailsActivity(getActivity(), String.valueOf(mGVFavoriteBean.getId()), "1", mGVFavoriteBean.getVideo_url(), mGVFavoriteBean.getVideo_cover_img(), mMyHolder.mPlayTextureView, CommonUtils.getStringToInt(mGVFavoriteBean.getWidth(), 0), CommonUtils.getStringToInt(mGVFavoriteBean.getHeight(), 0));
                        break;
                    case FavoriteRvAdapter.FAVORITE_PAUSE:
                        // mPlayBean is the bean whose watch time pauseVideo and drag-refresh
                        // report.
                        mPlayBean = mGVFavoriteBean;
                        // There are three cases. A tap on the row already playing pauses or
                        // resumes it. A tap on another row reports the old bean's time and starts
                        // this row only if its pause icon is showing. With nothing playing, this
                        // row starts.
                        if (currentPlayView != null)
                            if (currentPlayView == mMyHolder.mRlPlay) {

                                if (mMediaPlayerTool.isPlaying()) {
                                    videoPlayTime(mGVFavoriteBean);
                                    mMediaPlayerTool.pause();
                                    mMyHolder.mImgPause.setVisibility(View.VISIBLE);
                                } else {
                                    // Resuming opens a new timing span.
                                    videoStartTime = System.currentTimeMillis() / 1000;
                                    mMediaPlayerTool.start();
                                    mMyHolder.mImgPause.setVisibility(View.GONE);
                                }
                            } else {

                                if (null != oldBean) {
                                    // Closes the span of the previously selected bean before
                                    // timing starts for this one.
                                    videoPlayTime(oldBean);
                                }
                                videoStartTime = System.currentTimeMillis() / 1000;
                                if (mMyHolder.mImgPause.getVisibility() == View.VISIBLE) {
                                    restart(mFavoriteRvAdapter.getData().indexOf(mGVFavoriteBean));

                                }

                            }
                        else {
                            videoStartTime = System.currentTimeMillis() / 1000;
                            restart(mFavoriteRvAdapter.getData().indexOf(mGVFavoriteBean));
                        }
                        break;
                    case FavoriteRvAdapter.FAVORITE_JUMP:

                        // Records an analytics event before opening the game detail screen.
                        TCAgent.onEvent(getActivity(), "我的短视频主页", "进游戏详情");
                        IntentUtils.gotoGameDetailsActivity(getActivity(), mGVFavoriteBean.getJump_rule(), String.valueOf(mGVFavoriteBean.getApp_id()));
                        break;
                }

            }


        });

    }


    /**
     * 检测视屏是否可以播放
     */
    private void checkPlayVideo() {
        if (!getRefreshLayout()) return;

        this.currentPlayIndex = 0;
        videoPositionList.clear();

        for (int i = 0, len = mRvFavorites.getChildCount(); i < len; i++) {
            final View view = mRvFavorites.getChildAt(i);
            final View v = view.findViewById(R.id.rl_gv_favorite_item_play);
            if (isPlayRange(v, mRvFavorites)) {
                int p = mRvFavorites.getChildAdapterPosition(view);
                if (p >= 0 && !videoPositionList.contains(p))
                    videoPositionList.add(p);

            }
        }
    }

    /**
     * True only when the refresh state has none of the finishing, header, footer, opening or
     * dragging flags, that is, when the list is idle.
     */
    private boolean getRefreshLayout() {
        final boolean isFinishing = mRefreshLayout.getState().isFinishing;
        final boolean isHeader = mRefreshLayout.getState().isHeader;
        final boolean isFooter = mRefreshLayout.getState().isFooter;
        final boolean isOpening = mRefreshLayout.getState().isOpening;
        final boolean isDragging = mRefreshLayout.getState().isDragging;
        if (mRefreshLayout == null || isFooter || isHeader || isOpening || isFinishing || isDragging) {
            return false;
        }

        return true;
    }
    private void restart(int p) {
        // Offline, a toast is shown and nothing plays.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(getActivity(), "您暂无相关网络数据，请检测网络设置");
            return;
        }
        // On Wi-Fi playback starts directly. Otherwise a confirmation dialog appears unless
        // VideoFragment.wifiCheckPlay is already true; that flag is static, so one confirmation
        // carries over to later taps and to other screens that read it.
        if (BmNetWorkUtils.isWifiConnected())//已连接WiFi
        {
            // Queues only this position, so -1 makes playVideoByPosition play it.
            videoPositionList.clear();
            currentPlayIndex = 0;
            videoPositionList.add(p);
            playVideoByPosition(-1);
        } else {

            if (!VideoFragment.wifiCheckPlay) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void rightClick() {
                        VideoFragment.wifiCheckPlay = true;
                        videoPositionList.clear();
                        currentPlayIndex = 0;
                        videoPositionList.add(p);
                        playVideoByPosition(-1);
                    }

                    @Override
                    public void leftClick() {
                        // Declining stores false, so the dialog appears again on the next tap.
                        VideoFragment.wifiCheckPlay = false;
                    }
                }).show();
            } else {
                videoPositionList.clear();
                currentPlayIndex = 0;
                videoPositionList.add(p);
                playVideoByPosition(-1);
            }

        }
    }

    /**
     * Reports whole seconds since videoStartTime and closes the span. For example, a start of 1000
     * and now 1012 sends 12 and resets the start to 0. An elapsed 0 sends nothing and keeps the
     * span open.
     */
    private void videoPlayTime(GVFavoriteBean data) {
        if (videoStartTime > 0) {
            long t = System.currentTimeMillis() / 1000 - videoStartTime;
            if (t > 0) {
                mPresenter.videoPlayTime(data.getId(), t);
                videoStartTime = 0;
            }
        }
    }
    @Override
    public void onPause() {
        // Stops and times playback before the fragment goes to the background.
        pauseVideo();
        super.onPause();

    }
    /**
     * Reports the open span for mPlayBean, then pauses, and calls onStop so the row shows its
     * cover again.
     */
    public void pauseVideo() {
        if(videoStartTime > 0) {
            videoPlayTime(mPlayBean);
        }
        if (null != mMediaPlayerTool && mMediaPlayerTool.isPlaying()) {
            mMediaPlayerTool.pause();
            if (myVideoListener != null) {
                myVideoListener.onStop();
            }
        }
    }


    @Override
    public void onDestroy() {
        // getInstance may have handed the player another listener since then, so the listener is
        // cleared only if it is still this fragment's own.
        super.onDestroy();
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.pause();
            if (mMediaPlayerTool.getVideoListener() == myVideoListener)
                mMediaPlayerTool.setVideoListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Refresh starts again from offset 0, which makes getFavoriteBeanList replace the list.
        mPage = 0;
        http();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The next request starts after the items already loaded.
        mPage = mGVFavoriteBeans.size();
        http();
    }

    /**
     * EventBus subscriber; it receives events only while registered, between initData and
     * onDestroyView.
     */
    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent evt) {

        setBmdNum(evt);
    }


    @Subscribe
    public void recCommentEvent(GVRefreshCommentFromFavoriteEvent evt) {

        setCommentNum(evt);
    }

    public void setBmdNum(RefreshShangFromFavoriteEvent evt) {
        // Adds the event's amount to the count of the item at the event position: 20 plus 5 gives
        // 25. The result is stored on mGVFavoriteBean and written to the text view the adapter
        // keeps under that position's string key.
        int bmdNum = mFavoriteRvAdapter.getData().get(evt.getPosition()).getBm_dou_num();
        int num = bmdNum + evt.getBmdNum();
        mGVFavoriteBean.setBm_dou_num(num);
        TextView tv = mFavoriteRvAdapter.getBmdNumMap().get(String.valueOf(evt.getPosition()));
        tv.setText(String.valueOf(mGVFavoriteBean.getBm_dou_num()));
    }

    public void setCommentNum(GVRefreshCommentFromFavoriteEvent evt) {
        if (mMyHolder != null) {

            // The comment count is formatted with MyUtil.getDoubleNum and written into the holder
            // of the last clicked row; with no row clicked yet, the event is ignored.
            mMyHolder.mTvCommentNum.setText(MyUtil.getDoubleNum(evt.getCommentNum()));
        }
    }

}
