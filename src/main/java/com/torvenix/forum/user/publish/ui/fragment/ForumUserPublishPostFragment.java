/*
 * Shows one user's published items of one list type as a paged list with inline video playback,
 * and reports how long videos were watched. Title and type come from the arguments. request()
 * sends the type, an offset, the page size and the host activity's user id to PublishPresenter,
 * which answers through showData, showNoDataView, showErrorView, loadMoreEnd or loadMoreFail.
 * mLastPlayBean tracks the item that played last. Before players are released on scroll-off, pull,
 * visibility change or pause, or before a new video starts, that item's watch time is reported if
 * it is still marked playing. The host activity must be a ForumUserActivity.
 */
package com.torvenix.forum.user.publish.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.PublishAdapter;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.mvp.PublishContract;
import com.torvenix.forum.user.publish.mvp.PublishModel;
import com.torvenix.forum.user.publish.mvp.PublishPresenter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.IntentUtils;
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

/**
 * 创作
 */

public class ForumUserPublishPostFragment extends BaseStateBarLazyFragment implements PublishContract.View {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";
    /**
     * Serves both as page_max and as the step for the offset; for example, the third page is
     * requested with page_start 20.
     */
    private static final int PAGE_SIZE = 10;
    private String mTitle;
    private String mType;
    private PublishContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    /**
     * Item whose video was started last. Its playing flag and start time decide whether a watch
     * time is reported, and how long it was.
     */
    private PublishBean mLastPlayBean;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    //分页起始位置
    private int mPageNum = 0;
    /**
     * Set by loadMoreFail and cleared by any successful answer. While it is set, the next loadMore
     * requests the same offset again.
     */
    private boolean isLoadMoreFail;

    /**
     * Returns true only when the refresh layout is idle: not in a header or footer state, and not
     * opening, finishing or dragging. playDkVideo refuses to start playback otherwise.
     */
    private boolean getRefreshLayout() {
        boolean isFinishing = mRefreshLayout.getState().isFinishing;
        boolean isHeader = mRefreshLayout.getState().isHeader;
        boolean isFooter = mRefreshLayout.getState().isFooter;
        boolean isOpening = mRefreshLayout.getState().isOpening;
        boolean isDragging = mRefreshLayout.getState().isDragging;
        if (mRefreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging) {
            return true;
        } else {
            return false;
        }
    }

    private void initAdapter() {
        // The adapter starts with no data and receives mPresenter, so initView must create the
        // presenter before calling this method.
        mAdapter = new PublishAdapter(getActivity(), R.layout.layout_item_forum_user_publish, null, mPresenter);
        // Only taps on these child views reach onItemChildClick below.
        mAdapter.addChildClickViewIds(R.id.cl_user_comment, R.id.img_gv_common_item_cover,
                R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> ForumUserPublishPostFragment.this.loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The holder is null when the row at this position is not laid out, so each branch
                // that needs a player checks for it first.
                PublishBean data = (PublishBean) mAdapter.getData().get(position);
                final BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                int viewId = view.getId();
                if (viewId == R.id.cl_user_comment) {
                    // For a state "1" item, opens the comment screen. For state "2", opens the
                    // topic page through ARouter with topicId. Any other state does nothing.
                    if (TextUtils.equals("1", data.getState())) {
                        Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                        intent.putExtra("id", String.valueOf(data.getTarget_id()));
                        intent.putExtra("at", true);
                        intent.putExtra("pullUpComment", false);
                        startActivity(intent);
                    } else if (TextUtils.equals("2", data.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", data.getTarget_id());
                        ARouter.getInstance().build("/ui/TopicActivity").with(bundle).navigation();
                    }
                } else if (viewId == R.id.img_gv_common_item_cover || viewId == R.id.img_gv_common_item_play) {
                    // Without a network connection, a toast is shown and playback is not
                    // attempted.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(getContext(), "网断了，请检查网络");
                        return;
                    }
                    final VideoView videoView = holder == null ? null : (VideoView) holder.getViewOrNull(R.id.dk_player);
                    if (videoView != null) {
                        // restart decides between playing at once and asking about mobile data
                        // first.
                        restart(position, holder);
                    }
                } else if (viewId == R.id.tv_replay) {
                    final VideoView replayVideoView = holder == null ? null : (VideoView) holder.getViewOrNull(R.id.dk_player);
                    if (replayVideoView != null) {
                        replayVideoView.replay(true);
                    }
                } else if (viewId == R.id.dk_player) {
                    VideoView videoView1 = holder == null ? null : (VideoView) holder.getViewOrNull(R.id.dk_player);
                    // A tap counts only while that player is playing. A state "1" item opens the
                    // comment screen. Any other item opens full-screen playback of its first
                    // video, with 300 and 200 as the fallback width and height when its size
                    // strings are converted.
                    if (videoView1 != null && videoView1.isPlaying()) {
                        if (TextUtils.equals("1", data.getState())) {
                            Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                            intent.putExtra("id", String.valueOf(data.getTarget_id()));
                            intent.putExtra("at", true);
                            intent.putExtra("pullUpComment", false);
                            startActivity(intent);
                        } else {
                            if (data != null && data.getVideo_list() != null && data.getVideo_list().size() > 0) {
                                int width = CommonUtils.getStringToInt(data.getVideo_list().get(0).getImg_weight(), 300);
                                int height = CommonUtils.getStringToInt(data.getVideo_list().get(0).getImg_height(), 200);
                                IntentUtils.gotoVideoFullScreenActivity(getActivity(),
                                        data.getTarget_id(),
                                        data.getState(),
                                        data.getVideo_list().get(0).getVideo_url(),
                                        data.getVideo_list().get(0).getImg_url(),
                                        holder.getViewOrNull(R.id.dk_player),
                                        width,
                                        height,
                                        data.getTarget_id(),
                                        data.getTitle(),
                                        data.getIntroduction(),
                                        data.getVideo_list().get(0).getImg_height(),
                                        data.getPost_share_url());
                            }
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {
        // The offset advances only if the previous load succeeded. For example, at offset 10 a
        // failed page leaves the next call at 10, and a success then moves it to 20.
        if (!isLoadMoreFail) {
            mPageNum += PAGE_SIZE;
        }
        if (mAdapter != null) {
            // Turns load-more back on, since refresh disables it.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }


    /**
     * param1 is stored as the title and param2 as the list type; onCreate reads both back.
     */
    public static ForumUserPublishPostFragment newInstance(String param1, String param2) {
        ForumUserPublishPostFragment fragment = new ForumUserPublishPostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, param1);
        args.putString(ARG_TYPE, param2);
        fragment.setArguments(args);
        return fragment;
    }


    private void refresh() {
        // The loading view replaces the list contents. The offset returns to 0, and load-more is
        // disabled so the footer cannot fire a second request while the first page is loading.
        showLoadingView();
        mPageNum = 0;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * 上传视频播放时长
     */
    private void reportVideoPlayTime(PublishBean bean) {
        // The item is marked not playing before anything is sent, so later isPlaying checks skip
        // it and each play is reported at most once.
        if (bean == null) {
            return;
        }
        bean.setPlaying(false);
        // Whole seconds between now and the start time stored in playDkVideo. For example, a start
        // at 1000 and now at 1042 gives 42. A value under one second sends nothing but still ends
        // the play.
        long watch_time = System.currentTimeMillis() / 1000 - bean.getVideoStartTime();
        if (watch_time > 0) {
            // Short videos and video posts are sent through different presenter calls.
            if (TextUtils.equals("1", bean.getState())) {
                Map<String, String> commitVideoPlayTimeMap = RequestHelperUtils.getRequestMap(getContext());
                commitVideoPlayTimeMap.put("relationId", bean.getTarget_id());
                // 短视频 1
                commitVideoPlayTimeMap.put("relationType", "1");
                // 观看位置 0
                commitVideoPlayTimeMap.put("playPositionType", "0");
                commitVideoPlayTimeMap.put("videoSecondWatched", String.valueOf(watch_time));
                mPresenter.reportVideoPlayTime(commitVideoPlayTimeMap);
            } else {
                Map<String, String> commitVideoPlayTimeMap = RequestHelperUtils.getRequestMap(getContext());
                commitVideoPlayTimeMap.put("relationId", bean.getTarget_id());
                // 视频帖 2
                commitVideoPlayTimeMap.put("relationType", "2");
                // 观看位置 0
                commitVideoPlayTimeMap.put("playPositionType", "0");
                commitVideoPlayTimeMap.put("videoSecondWatched", String.valueOf(watch_time));
                mPresenter.reportPostVideoPlayTime(commitVideoPlayTimeMap);
            }
        }
    }


    private void request() {
        Map<String, String> map = RequestHelperUtils.getRequestMap(getContext());
        // A missing type falls back to "0", the type used for the "all" list.
        if (mType == null) {
            mType = "0";
        }
        map.put("list_state", mType);
        map.put("page_start", String.valueOf(mPageNum));
        map.put("page_max", String.valueOf(PAGE_SIZE));
        // Assumes the host activity is ForumUserActivity. user_id is sent only when it is
        // non-empty.
        String userId = ((ForumUserActivity) getActivity()).getByUserId();
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        if (mPresenter != null) {
            mPresenter.getPublishPostList(map);
        }
    }

    private void restart(int position, BaseViewHolder holder) {
        // On Wi-Fi, plays at once. Otherwise, the dialog is shown until the user accepts once. The
        // static VideoFragment.wifiCheckPlay flag then lets later taps, here and wherever else
        // that flag is read, play without asking.
        if (BmNetWorkUtils.isWifiConnected()) {
            playDkVideo(position, holder);
        } else {
            if (!VideoFragment.wifiCheckPlay) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining keeps the flag false, so the next off-Wi-Fi tap asks again.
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

    /**
     * Empties the list and shows the given view in its place; it is used for the loading, no-data
     * and error states. Load-more is turned back on afterwards.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    /**
     * 解决Presenter中的内存泄露
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties presenter subscriptions that use this converter to this fragment's ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_fragment_publish_post);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter must exist before initAdapter, which passes it into the adapter.
        mPresenter = new PublishPresenter(this, new PublishModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ForumUserPublishPostFragment.this.refresh();
            }
        });
        //滚动列表，布局滑出屏幕外释放VideoView。
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                final VideoView videoView = view.findViewById(R.id.dk_player);
                // A player in full screen is left running. Any other player is reported, if this
                // is the tracked play, and then released, which stops it.
                if (videoView != null && !videoView.isFullScreen()) {
                    // 上传播放时长
                    if (videoView.isPlaying() && mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    videoView.release();
                }
            }
        });
        //滚动列表，列表下拉释放VideoView。
        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // As soon as a pull starts, the tracked play is reported and every player is
                // released through VideoViewManager.
                if (newState.isDragging) {
                    //用户开始拉动
                    if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    VideoViewManager.instance().release();
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_user_publish_post;
    }


    @Override
    public void loadMoreEnd() {
        // Clears the failure flag, ends the refresh as successful and marks that no more pages
        // exist.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Sets the flag so the next loadMore retries the same offset, and ends the refresh as
        // failed.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title and type given to newInstance.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mType = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is requested only when the fragment first becomes visible, not when it is
        // created.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on both showing and hiding: the tracked play is reported and all players are
        // released.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    @Override
    public void onPause() {
        // Releases the players rather than pausing them, so playback restarts only on a new tap.
        // The current play is reported first.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        pauseVideo();
        super.onPause();
    }

    public void pauseVideo() {
        // Releases every player instead of pausing it, so nothing resumes on its own.
        VideoViewManager.instance().release();
    }

    public void playDkVideo(int position, BaseViewHolder holder) {
        //正在刷新或加载
        if (!getRefreshLayout()) {
            return;
        }
        if (holder == null) {
            return;
        }
        // The row must contain a dk_player view; without one, nothing plays.
        VideoView videoView = (VideoView) holder.getViewOrNull(R.id.dk_player);
        //为空，异常，退出
        if (videoView == null) {
            return;
        }
        videoView.setOnVideoViewStateChangeListener(new OnSimpleVideoViewStateChangeListener(holder));
        PublishBean bean = (PublishBean) mAdapter.getData().get(position);
        // Only items with at least one video play, always the first in their list. The previous
        // play is reported before this one replaces it as mLastPlayBean, and the start time is
        // stored in epoch seconds.
        if (bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
            // 上传播放时长
            if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                reportVideoPlayTime(mLastPlayBean);
            }
            videoView.setUrl(bean.getVideo_list().get(0).getVideo_url());
            videoView.start();
            mLastPlayBean = bean;
            mLastPlayBean.setPlaying(true);
            mLastPlayBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void setPresenter(PublishContract.Presenter presenter) {
        // Rejects a null presenter through CheckUtils.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showData(boolean isClear, List<PublishBean> data) {
        // Clears the failure flag and ends the refresh as successful. isClear replaces the whole
        // list, while otherwise a non-empty page is appended. A first page smaller than PAGE_SIZE
        // ends load-more. For example, 7 items after a refresh end it, while 7 appended items only
        // complete the current load.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isClear) {
            mAdapter.setNewData(data);
        } else {
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }
        int size = 0;
        if (data != null) {
            size = data.size();
        }
        if (isClear && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isClear);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView() {
        // The refresh is ended as failed. When BmGlideUtils.checkContext reports true for the
        // activity, no error view is built.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View loadFailureView = null;
            // Shows the network-error page when not connected and the generic failure page
            // otherwise. Both offer a retry button that runs refresh.
            if (!BmNetWorkUtils.isConnected()) {
                loadFailureView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                loadFailureView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(loadFailureView);
            TextView tvOk = loadFailureView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tvOk.setOnClickListener(v -> ForumUserPublishPostFragment.this.refresh());
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the list's parent without attaching, so its layout parameters apply
            // when the adapter shows it as the empty view.
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        // Clears the failure flag and ends the refresh as successful before the empty-list page
        // replaces the contents.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }
}
