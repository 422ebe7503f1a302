/*
 * Shows a paged list of a user's favorited entries and plays their videos inline in the list.
 * refresh and loadMore set a row offset and call request, which builds the query map and hands it
 * to FavoritePresenter. The presenter answers through the FavoriteContract.View callbacks below,
 * which fill the adapter or swap in a loading, error or empty page. Entries whose state is "1" are
 * handled as videos and "2" as posts, which picks the screen opened and the share link.
 * mLastPlayBean holds the entry whose video was last started, and the visibility, scroll, pull and
 * pause handlers report its watched seconds before releasing players.
 */
package com.torvenix.forum.user.favorite.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.FavoriteAdapter;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.mvp.FavoriteContract;
import com.torvenix.forum.user.favorite.mvp.FavoriteModel;
import com.torvenix.forum.user.favorite.mvp.FavoritePresenter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumActionPup;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.SharePop;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

public class ForumUserFavoritePostFragment extends BaseStateBarLazyFragment implements FavoriteContract.View {
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";
    private String mTitle;
    private String mType;
    /**
     * Row offset sent as page_start, not a page index: it goes 0, 10, 20 as pages of PAGE_SIZE
     * load.
     */
    private int mPageNum = 0;
    private static final int PAGE_SIZE = 10;
    private FavoriteContract.Presenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    private TextView tvSearch;
    /**
     * Set when the last load-more failed, so the next loadMore retries the same offset instead of
     * skipping ahead.
     */
    private boolean isLoadMoreFail;
    /**
     * Entry whose video was last started here; reportVideoPlayTime measures from its playing flag
     * and its start time in epoch seconds.
     */
    private FavoriteBean mLastPlayBean;

    /**
     * type is sent to the server as list_state, and request falls back to "0" when it is absent.
     */
    public static ForumUserFavoritePostFragment newInstance(String title, String type) {
        ForumUserFavoritePostFragment mHomeNewsFragment = new ForumUserFavoritePostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, type);
        mHomeNewsFragment.setArguments(args);
        return mHomeNewsFragment;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the fragment is first shown, rather than running on creation.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Runs on every visibility change, shown or hidden, so any inline video is stopped either
        // way, after the current play is reported.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise both
        // fields stay null.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mType = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_user_favorite_post;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.rlv_fragment_favorite_post);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter must exist before initAdapter, because the adapter is handed mPresenter at
        // construction and keeps that reference.
        mPresenter = new FavoritePresenter(this,new FavoriteModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        /*列表项移出屏幕时释放播放器*/
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A row scrolled off screen releases its player unless that player is in full
                // screen, and reports the play time first when it was still playing.
                VideoView dkPlayer = view.findViewById(R.id.dk_player);

                if (dkPlayer != null && !dkPlayer.isFullScreen()) {
                    if (dkPlayer.isPlaying() && mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    dkPlayer.release();
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Starting a pull gesture stops all managed players, so no video keeps playing
                // while the list is about to reload.
                if (newState.isDragging) {
                    if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    VideoViewManager.instance().release();
                }
            }
        });
    }

    private void initAdapter() {
        // Data starts as null; rows arrive through showData.
        mAdapter = new FavoriteAdapter(getActivity(), R.layout.layout_item_forum_post, null,mPresenter);
        // Only the views listed here deliver clicks to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.include_user_with_label, R.id.root_layout, R.id.iv_post_more_point, R.id.iv_post_belongs,R.id.tv_post_belongs,
                R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);

        // The load-more module calls loadMore when the user reaches the end of the list.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FavoriteBean bean = (FavoriteBean) mAdapter.getData().get(position);
                // vh is null when the row is not laid out; the player branches check for that
                // before use.
                BaseViewHolder vh = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                int id = view.getId();
                if (id == R.id.include_user_with_label) {//跳转用户主页
                    // Tapping an entry's author opens that user's page, except when the author's
                    // id equals the cached logged-in user's id, compared as strings.
                    if (!String.valueOf(SystemUserCache.getSystemUserCache().id).equals(bean.getUser_id())){
                        Intent intent = new Intent(getActivity(), ForumUserActivity.class);
                        intent.putExtra("byUserId", bean.getUser_id());
                        startActivity(intent);
                    }
                }
                else if (id == R.id.root_layout) {//跳转详情
                    // States other than "1" and "2" open nothing.
                    if (TextUtils.equals("1", bean.getState())) {
                        Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                        intent.putExtra("id", String.valueOf(bean.getTarget_id()));
                        intent.putExtra("at", true);
                        intent.putExtra("pullUpComment", false);
                        startActivity(intent);
                    }
                    else if (TextUtils.equals("2", bean.getState())) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("topicId", bean.getTarget_id());
                        ARouter.getInstance().build("/ui/TopicActivity").with(bundle1).navigation();
                    }
                }
                else if (id == R.id.iv_post_more_point) {//分享
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_post_more_point);
                    // The popup gets the target id and state; its share callback builds a share
                    // bean from this entry.
                    ForumActionPup actionPup = new ForumActionPup(getContext(),
                            bean.getTarget_id(), bean.getState());
                    actionPup.initPopupWindow(iv);
                    actionPup.setOnShareListener(new ForumActionPup.OnSharePageListener() {
                        @Override
                        public void showShareOperation() {
                            VideoShareBean bean1 = new VideoShareBean();
                            bean1.setId(bean.getTarget_id());
                            bean1.setTitle(bean.getTitle());
                            bean1.setContent(bean.getIntroduction());
                            // The share image is the first video's image, left unset when the
                            // entry has no videos.
                            if (bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
                                bean1.setImage_url(bean.getVideo_list().get(0).getImg_url());
                            }
                            SharePop sharePop;
                            // Videos share video_share_url with true as SharePop's second
                            // argument; posts in state "2" share post_share_url, and any other
                            // state gets no share URL.
                            if ("1".equals(bean.getState())) {
                                bean1.setShare_url(bean.getVideo_share_url());
                                sharePop = new SharePop(getContext(), true, bean1, false);
                            }else{
                                if (TextUtils.equals("2", bean.getState())) {
                                    bean1.setShare_url(bean.getPost_share_url());
                                }
                                sharePop = new SharePop(getContext(), false, bean1, false);
                            }
                            sharePop.showAsDropDown(view);
                        }
                    });
                }
                else if (id == R.id.img_gv_common_item_play || id == R.id.img_gv_common_item_cover) {//封面点击
                    // Playback needs a network; without one a toast is shown and nothing starts.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(getContext(), "网断了，请检查网络");
                        return;
                    }
                    VideoView dkPlayer = vh == null ? null : vh.getViewOrNull(R.id.dk_player);
                    if (dkPlayer != null) {
                        // restart then decides whether playing over mobile data needs
                        // confirmation.
                        restart(position, vh);
                    }
                }
                else if (id == R.id.dk_player) {
                    VideoView dkPlayer = vh == null ? null : vh.getViewOrNull(R.id.dk_player);
                    // Tapping the player only navigates while it is playing; a paused or idle
                    // player ignores the tap here.
                    if (dkPlayer != null && dkPlayer.isPlaying()) {
                        if (TextUtils.equals("1", bean.getState())) {
                            Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                            intent.putExtra("id", String.valueOf(bean.getTarget_id()));
                            intent.putExtra("at", true);
                            intent.putExtra("pullUpComment", false);
                            startActivity(intent);
                        }
                        else {
                            if (bean == null || bean.getVideo_list() == null || bean.getVideo_list().size() <= 0) {
                                return;
                            }
                            // Width and height come from the first video's string fields, with 300
                            // and 200 passed to getStringToInt as the fallback values.
                            int width = CommonUtils.getStringToInt(bean.getVideo_list().get(0).getImg_weight(), 300);
                            int height = CommonUtils.getStringToInt(bean.getVideo_list().get(0).getImg_height(), 200);
                            IntentUtils.gotoVideoFullScreenActivity(getActivity(),bean.getTarget_id(), bean.getState(), bean.getVideo_list().get(0).getVideo_url(),
                                    bean.getVideo_list().get(0).getImg_url(), vh.getViewOrNull(R.id.dk_player),
                                    width, height, bean.getTarget_id(),
                                    bean.getTarget_id(),
                                    bean.getIntroduction(),
                                    bean.getVideo_list().get(0).getImg_url(),
                                    bean.getPost_share_url());
                        }
                    }
                }
                else if (id == R.id.tv_replay) {
                    VideoView dkPlayer = vh == null ? null : vh.getViewOrNull(R.id.dk_player);
                    if (dkPlayer != null) {
                        // Replays the row's video with resetPosition set to true.
                        dkPlayer.replay(true);
                    }
                }
                else if (id == R.id.iv_post_belongs || id == R.id.tv_post_belongs) {
                    // For videos forum_id is sent as appId to the app detail route; for posts it
                    // is sent with forum_name to the board route.
                    if (TextUtils.equals("1", bean.getState())) {
                        //游戏详情
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", bean.getForum_id());
                        ARouter.getInstance().build("/app/BmAppDetailActivity").with(bundle).navigation();
                    }
                    else if (TextUtils.equals("2", bean.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("forumId", bean.getForum_id());
                        bundle.putString("forumName", bean.getForum_name());
                        ARouter.getInstance().build("/ui/BoradDetailActivity").with(bundle).navigation();
                    }
                }

            }
        });
    }

    /**
     * True only when the refresh layout is idle: no header or footer showing, and not opening,
     * finishing or being dragged. playDkVideo refuses to start while this is false.
     */
    private boolean getRefreshLayout() {
        boolean finishing = mRefreshLayout.getState().isFinishing;
        boolean header = mRefreshLayout.getState().isHeader;
        boolean footer = mRefreshLayout.getState().isFooter;
        boolean opening = mRefreshLayout.getState().isOpening;
        boolean dragging = mRefreshLayout.getState().isDragging;
        return mRefreshLayout != null && !footer && !header && !opening && !finishing && !dragging;
    }

    /**
     * Checks by screen coordinates whether currentView lies wholly inside playerContent
     * vertically. For example, with playerContent at top 100 and height 500 and currentView 200
     * tall, currentView's top must fall between 100 and 400.
     */
    private boolean isPlayRange(View currentView, View playerContent) {
        if (currentView == null || playerContent == null) {
            return false;
        }
        int[] location2 = new int[2];
        currentView.getLocationOnScreen(location2);
        int[] location = new int[2];
        playerContent.getLocationOnScreen(location);
        return location2[1] >= location[1] && location2[1] <= (location[1] + playerContent.getHeight() - currentView.getHeight());
    }

    private void loadMore() {
        // Example: offsets go 0, then 10, then 20; if the load at 20 fails, the next call sends 20
        // again.
        if (!isLoadMoreFail) mPageNum += PAGE_SIZE;
        // Load-more stays enabled while paging; refresh turns it off while the first page loads.
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void refresh() {
        // showLoadingView runs first and clears the list, so old rows vanish before the new
        // request; load-more is switched off afterwards because setEmptyView turns it on.
        showLoadingView();
        mPageNum = 0;
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }


    /**
     * Sends the watched seconds for the given entry and clears its playing flag whether or not
     * anything is sent. Example: started at 1000 and stopped at 1045 reports 45; a stop within the
     * same second gives 0 and sends nothing.
     */
    private void reportVideoPlayTime(FavoriteBean mLastPlayBean) {
        if (mLastPlayBean == null) return;
        mLastPlayBean.setPlaying(false);
        long watchTime = System.currentTimeMillis() / 1000 - mLastPlayBean.getVideoStartTime();
        if (watchTime > 0) {
            // State "1" reports as relationType "1" through reportVideoPlayTime; every other state
            // reports as relationType "2" through reportPostVideoPlayTime.
            if (TextUtils.equals("1", mLastPlayBean.getState())) {
                Map<String, String> play = RequestHelperUtils.getRequestMap(getContext());
                play.put("relationId", mLastPlayBean.getTarget_id());
                play.put("relationType", "1");
                play.put("playPositionType", "0");
                play.put("videoSecondWatched", String.valueOf(watchTime));
                mPresenter.reportVideoPlayTime(play);
            }
            else {
                Map<String, String> play2Video = RequestHelperUtils.getRequestMap(getContext());
                play2Video.put("relationId", mLastPlayBean.getTarget_id());
                play2Video.put("relationType", "2");
                play2Video.put("playPositionType", "0");
                play2Video.put("videoSecondWatched", String.valueOf(watchTime));
                mPresenter.reportPostVideoPlayTime(play2Video);
            }
        }
    }

    private void request() {
        Map<String, String> paramMap = RequestHelperUtils.getRequestMap(getContext());
        // A missing type defaults to "0" and is stored, so later requests reuse it.
        if (mType == null) mType = "0";
        paramMap.put("list_state", mType);
        paramMap.put("page_start", String.valueOf(mPageNum));
        paramMap.put("page_max", String.valueOf(PAGE_SIZE));

        // The host must be ForumUserActivity, or this cast throws. Its byUserId selects whose
        // favorites load; when it is empty, the cached logged-in user's id is used.
        String byUserId = ((ForumUserActivity) getActivity()).getByUserId();
        if (!TextUtils.isEmpty(byUserId)) {
            paramMap.put("user_id", byUserId);
        } else {
            paramMap.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        }
        if (mPresenter != null) mPresenter.getFavoritePostList(paramMap);
    }

    /**
     * On Wi-Fi playback starts at once. On other networks the static VideoFragment.wifiCheckPlay
     * decides: while it is false a confirmation dialog appears, and confirming sets it true, so
     * later taps anywhere that reads it play without asking. Declining leaves it false.
     */
    private void restart(int position, final BaseViewHolder vh) {
        if (BmNetWorkUtils.isWifiConnected()) {
            playDkVideo(position, vh);
        } else if (!VideoFragment.wifiCheckPlay) {
            WifiCheckDialog dialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    VideoFragment.wifiCheckPlay = false;
                }

                @Override
                public void rightClick() {
                    VideoFragment.wifiCheckPlay = true;
                    playDkVideo(position, vh);
                }
            });
            dialog.show();
        } else {
            playDkVideo(position, vh);
        }
    }

    /**
     * 当点击播放时调用
     */
    public void playDkVideo(int position, BaseViewHolder vh) {
        // Start is refused while a pull or reload animation is in progress; see getRefreshLayout.
        if (!getRefreshLayout()) {
            return;
        }
        if (vh == null) {
            return;
        }
        VideoView dkPlayer = vh.getViewOrNull(R.id.dk_player);
        if (dkPlayer == null) return;
        // A fresh state listener for this row's holder is attached on every start.
        dkPlayer.setOnVideoViewStateChangeListener(new OnSimpleVideoViewStateChangeListener(vh));
        FavoriteBean dataList = (FavoriteBean) mAdapter.getData().get(position);
        // Entries without videos start nothing and leave mLastPlayBean unchanged.
        if (dataList.getVideo_list() != null && dataList.getVideo_list().size() > 0) {
            // Any previous play is reported before mLastPlayBean is replaced.
            if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                reportVideoPlayTime(mLastPlayBean);
            }
            dkPlayer.setUrl(dataList.getVideo_list().get(0).getVideo_url());
            dkPlayer.start();
            mLastPlayBean = dataList;
            mLastPlayBean.setPlaying(true);
            // The start time is in whole seconds to match the subtraction in reportVideoPlayTime.
            mLastPlayBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void setPresenter(FavoriteContract.Presenter presenter) {
        // Replaces the presenter created in initView; the adapter keeps the instance it was built
        // with.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showLoadingView() {
        // Before initView runs the recycler view is null and nothing is shown.
        if (mRecyclerView != null) {
            ViewGroup vg = (ViewGroup) mRecyclerView.getParent();
            View view = getLayoutInflater().inflate(R.layout.view_default_page_loading, vg, false);
            setEmptyView(view);
        }
    }

    /**
     * Clears any rows before showing the given page as the adapter's empty view, then re-enables
     * load-more.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showErrorView() {
        // Ends the pull animation, marked as failed.
        mRefreshLayout.finishRefresh(false);
        if (mRecyclerView != null) {
            ViewGroup vg = (ViewGroup) mRecyclerView.getParent();
            View view;
            // Offline shows the network-error page, otherwise the load-failure page. Both layouts
            // must contain the retry text view, because its click handler, which calls refresh, is
            // set without a null check.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, vg, false);
            } else {
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, vg, false);
            }
            setEmptyView(view);
            TextView textView = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            textView.setOnClickListener(v -> refresh());
        }
    }

    @Override
    public void showNoDataView() {
        // Clears the failure flag so a later loadMore advances the offset again.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null) {
            ViewGroup vg = (ViewGroup) mRecyclerView.getParent();
            View view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, vg, false);
            setEmptyView(view);
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // Tells the load-more module there are no further pages.
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // The next loadMore resends the same offset; see loadMore.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showData(boolean isRefresh, List<FavoriteBean> dataList) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        // A refresh replaces all rows; a later page is appended only when it is non-empty.
        if (isRefresh) {
            mAdapter.setNewData(dataList);
        } else {
            if (dataList.size() > 0) mAdapter.addData(dataList);
        }
        int listSize = dataList != null ? dataList.size() : 0;
        // A refresh shorter than a full page ends paging at once, for example 7 rows against
        // PAGE_SIZE 10; a full first page, or any later page, just completes the current load.
        if (isRefresh && listSize < PAGE_SIZE) mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        else mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Releases the players held by VideoViewManager without reporting play time; onPause reports
     * before calling it.
     */
    public void pauseVideo() {
        VideoViewManager.instance().release();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops every player managed by VideoViewManager, not only this list's.
        // The current play is reported first.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        pauseVideo();
        super.onPause();
    }
}
