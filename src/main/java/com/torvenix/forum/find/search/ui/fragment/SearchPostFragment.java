/*
 * Shows forum posts matching a search keyword, page by page, optionally limited to the forum id
 * passed in the arguments, and plays a post's first video inline in its row. A sticky keyword
 * event or a pull-down calls refresh, and the load-more footer calls loadMore; both set the offset
 * and call request, which hands a parameter map to the presenter. The presenter answers through
 * showData, showNoDataView, showErrorView, loadMoreEnd or loadMoreFail, which end the pull-down
 * and set the adapter's load-more state. mLastPlayBean records the item last started, and each
 * path that stops playback first calls reportVideoPlayTime to send the seconds watched.
 */
package com.torvenix.forum.find.search.ui.fragment;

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
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.find.search.mvp.model.SearchPostModel;
import com.torvenix.forum.find.search.mvp.presenter.SearchPostPresenter;
import com.torvenix.forum.find.search.ui.adapter.SearchPostAdapter;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumActionPup;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.SharePop;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchPostFragment extends BaseStateBarLazyFragment implements SearchPostContract.View {

    /**
     * Created in initView through initAdapter; refresh, setEmptyView and showData check it for
     * null because a keyword event can arrive before it exists.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Replaced by setPresenter when the presenter injects itself, and re-created in request if it
     * is still null.
     */
    private SearchPostContract.Presenter mPresenter;

    long videoStartTime;
    /**搜索关键字*/
    private String mKeyWord;

    /**查询页码从0开始*/
    private int mPageNum =0;
    /**
     * Both the page_max value and the step loadMore adds to mPageNum, so page_start goes 0, 10,
     * 20: an item offset, not a page index.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Read from the arguments in initView; when empty, request sends no forum_id and the search is
     * not limited to one forum.
     */
    private  String forumId;

    /**
     * Set only by loadMoreFail and cleared by every other presenter callback, so the next loadMore
     * repeats the failed offset instead of skipping it.
     */
    private boolean isLoadMoreFail;

    /**
     * Stores the id under the same "forum_id" key that initView reads back.
     */
    public static SearchPostFragment newInstance(String forum_id) {
        SearchPostFragment fragment = new SearchPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("forum_id", forum_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * The item whose video was started last; its playing flag and start time are what
     * reportVideoPlayTime reads and clears.
     */
    private SearchPostBean mLastPlayBean ;

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_search_post;
    }
    /**
     * True only when the refresh layout is idle: no header or footer state, and not opening,
     * finishing or dragging; playDkVideo refuses to start a video otherwise.
     */
    private boolean getRefreshLayout(){
        boolean finishing=mRefreshLayout.getState().isFinishing;
        boolean header=mRefreshLayout.getState().isHeader;
        boolean footer=mRefreshLayout.getState().isFooter;
        boolean opening=mRefreshLayout.getState().isOpening;
        boolean dragging=mRefreshLayout.getState().isDragging;

        if (mRefreshLayout != null && (!footer && !header && !opening && !finishing &&!dragging)){
            return true;
        } else {
            return false;
        }
    }
    /**
     * Being sticky, a keyword posted before this fragment registers is still delivered at register
     * time; every keyword restarts the search from the first page.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent event) {
        //获得搜索关键字
        mKeyWord = event.keyWord;
        refresh();
    }

    /**
     * The loading view goes through setEmptyView, which clears the old results; load more is
     * switched off so the footer cannot fire a second request while the first page loads.
     */
    private void refresh() {
        showLoadingView();
        mPageNum = 0;
        if (mAdapter!= null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null){
            forumId = getArguments().getString("forum_id");
        }
        // A sticky event already posted is handled during this call, before the views and
        // presenter below are assigned; the null checks in showLoadingView, refresh and request
        // let that early refresh go through.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_fragment_search_post);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter = new SearchPostPresenter(this, new SearchPostModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Pull-down runs the same path as a new keyword: offset 0 and a fresh first page.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> refresh());
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // A row scrolled out of view releases its player unless it is in full screen, and
            // reports the watched time first if the tracked item was still playing.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying() && mLastPlayBean!=null && mLastPlayBean.isPlaying()){
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    videoView.release();
                }
            }
        });
        // As soon as the user starts dragging the refresh layout, any playing video is reported
        // and every player is released.
        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState.isDragging){
                    if (mLastPlayBean!=null && mLastPlayBean.isPlaying()){
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    VideoViewManager.instance().release();
                }
            }
        });

    }

    /**
     * Runs on both showing and hiding, so playback stops in either direction; the time is reported
     * before the release.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        BmLogUtils.iTag("ConcernsFragment","--onFragmentVisibleChange-- :"+isVisible);
        if (mLastPlayBean!=null && mLastPlayBean.isPlaying()){
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    /**
     * The adapter starts with no data and gets the presenter; only the view ids registered below
     * reach the child click listener.
     */
    private void initAdapter() {
        mAdapter = new SearchPostAdapter(getActivity(), R.layout.layout_item_forum_post, null,mPresenter);

        mAdapter.addChildClickViewIds(R.id.iv_post_more_point, R.id.root_layout, R.id.iv_post_content_more_point,R.id.tv_post_comment_num,R.id.img_gv_common_item_cover,R.id.img_gv_common_item_play,R.id.tv_replay,R.id.dk_player);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // viewHolder is null when the row is not laid out; the video branches check for that.
            SearchPostBean item = (SearchPostBean) mAdapter.getData().get(position);
            BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            int id = view.getId();
            // Cover and play taps need a network and a laid-out row with a player; restart then
            // decides whether a Wi-Fi prompt comes first.
            if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    BMToast.show(getContext(),"网断了，请检查网络");
                    return;
                }
                VideoView dkView=viewHolder==null ? null : viewHolder.getViewOrNull(R.id.dk_player);
                if (dkView==null){
                    return;
                }
                restart(position,viewHolder);

            } else if (id == R.id.iv_post_more_point) {
                ImageView ivMenu = view.findViewById(R.id.iv_post_more_point);
                ForumActionPup forumActionPup = new ForumActionPup(getContext(), String.valueOf(item.getId()), "2");
                forumActionPup.initPopupWindow(ivMenu);
                // Sharing uses the post's id, title, intro and share url, and the first video's
                // cover as the image only when the post has at least one video.
                forumActionPup.setOnShareListener(() -> {
                    VideoShareBean videoShareBean = new VideoShareBean();
                    videoShareBean.setId(String.valueOf(item.getId()));
                    videoShareBean.setTitle(item.getPost_name());
                    videoShareBean.setContent(item.getPost_content_introduction());
                    if (item.getList_b_video()!=null && item.getList_b_video().size()>0){
                        videoShareBean.setImage_url(item.getList_b_video().get(0).getB_img_url());
                    }
                    videoShareBean.setShare_url(item.getShare_url());
                    new SharePop(getContext(), false,videoShareBean,false).showAsDropDown(view);
                });

            } else if (id == R.id.root_layout || id == R.id.tv_post_comment_num) {
                // Tapping the row or its comment count opens the topic screen, with the post id
                // passed as topicId.
                Bundle bundle = new Bundle();
                bundle.putString("topicId", String.valueOf(item.getId()));
                ARouter.getInstance().build("/ui/TopicActivity").with(bundle).navigation();

            } else if (id == R.id.dk_player) {
                // Full screen opens only when the row's player is already playing and the post has
                // a video; width and height are parsed from the first video's strings, with 300
                // and 200 given as fallbacks.
                VideoView dkPlayer = viewHolder==null ? null : viewHolder.getViewOrNull(R.id.dk_player);
                if (dkPlayer!=null && dkPlayer.isPlaying() && item!=null && item.getList_b_video()!=null && item.getList_b_video().size()>0) {
                    int videoWidth = CommonUtils.getStringToInt(item.getList_b_video().get(0).getB_img_width(),300);
                    int videoHeight = CommonUtils.getStringToInt(item.getList_b_video().get(0).getB_img_height(),200);
                    IntentUtils.gotoVideoFullScreenActivity(getActivity(), String.valueOf(item.getId()), "2",
                            item.getList_b_video().get(0).getB_video_url(), item.getList_b_video().get(0).getB_img_url(),
                            viewHolder.getViewOrNull(R.id.dk_player),
                            videoWidth,videoHeight,
                            String.valueOf(item.getId()),
                            item.getPost_name(),
                            item.getPost_content_introduction(),
                            item.getList_b_video().get(0).getB_img_url(),
                            item.getShare_url());
                }
            }

        });

    }

    /**
     * The offset advances only after a success: if loading offset 10 fails, the next call asks for
     * 10 again; if it succeeds, the next asks for 20.
     */
    private void loadMore() {
        if (!isLoadMoreFail){
            mPageNum += PAGE_SIZE;
        }
        if (mAdapter!= null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Each request sends the current offset, the page size and the keyword, plus the forum id when
     * one was given.
     */
    private void request() {
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
        requestMap.put("page_start", String.valueOf(mPageNum));
        requestMap.put("page_max", String.valueOf(PAGE_SIZE));
        //search query content
        requestMap.put("query_content", mKeyWord);
        if (!TextUtils.isEmpty(forumId)){
            requestMap.put("forum_id", forumId);
        }

        if (mPresenter == null) {
            mPresenter = new SearchPostPresenter(this, new SearchPostModel());
        }
        mPresenter.searchPostList( requestMap);

    }

    /**
     * Puts the loading layout in place of the list; setEmptyView also clears the current data.
     */
    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View inflate = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(inflate);
        }

    }

    @Override
    public void showNoDataView() {
        // An empty result also clears the failure flag and ends the pull-down as a success before
        // the no-data layout replaces the list.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null) {
            View inflate = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(inflate);
        }

    }

    @Override
    public void showErrorView(String errorMsg) {
        // Three cases: a server message about the search-length limit is toasted and shows the
        // no-data layout; no connection shows the network error page; any other error is toasted
        // and shows the load-failure page; both error pages retry through refresh.
        mRefreshLayout.finishRefresh(false);
        View errorView;
        if (mRecyclerView != null) {
            if (!TextUtils.isEmpty(errorMsg) && (errorMsg.contains("搜索内容不能小于2个字符或者大于15个字符"))){
                BMToast.showSingleToast(getActivity(),errorMsg);
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            }else if (!BmNetWorkUtils.isConnected()) {
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry); //重试
                tvReTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh();
                    }
                });
            } else {
                BMToast.show(getActivity(),errorMsg);
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry); //重试
                tvReTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh();
                    }
                });
            }
            setEmptyView(errorView);
        }
    }


    @Override
    public void setPresenter(SearchPostContract.Presenter presenter) {
        // Rejects a null presenter through CheckUtils before storing it.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showData(boolean isRefresh, List<SearchPostBean> dataList) {
        // A refresh replaces the list; a later page is appended only if it has items.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(dataList);
        } else {
            if (dataList.size() > 0) {
                mAdapter.addData(dataList);
            }
        }

        int size = dataList != null ? dataList.size() : 0;
        // A first page with fewer than PAGE_SIZE items ends loading at once: with 7 results
        // loadMoreEnd(true) runs, while with 10 loadMoreComplete lets the footer ask for offset
        // 10.
        if (isRefresh && size < PAGE_SIZE ) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        // The presenter reports no further pages; the footer switches to its end state.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Keeps the offset in place for the retry and ends the pull-down as failed.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Requests bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onPause() {
        // The report comes before the release, while the tracked item's playing flag is still set.
        if (mLastPlayBean!=null && mLastPlayBean.isPlaying()){
            reportVideoPlayTime(mLastPlayBean);
        }
        pauseVideo();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }
    //setEmptyView() 作用：设置此类没有数据的布局
    private void setEmptyView(View view) {
        // The data is cleared and the list notified first so the placeholder view shows instead of
        // old rows; load more is switched on again for the next result.
        if (mAdapter!=null){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    /**
     * 播放视频
     */
    public void playDkVideo(int position,BaseViewHolder holder) {
        // The order is: an idle refresh layout, a row holder, its player, one state listener, then
        // start; if any check fails nothing plays and mLastPlayBean stays as it was.
        if (!getRefreshLayout()){
            return;
        }
        if (holder==null){
            return;
        }
        VideoView dkPlayer =  holder.getViewOrNull(R.id.dk_player);
        if (dkPlayer==null){
            return;
        }
        // The listener from an earlier play on this view is removed first, so each view holds one.
        Object oldListener = dkPlayer.getTag(R.id.dk_player);
        if (oldListener instanceof OnSimpleVideoViewStateChangeListener) {
            dkPlayer.removeOnVideoViewStateChangeListener((OnSimpleVideoViewStateChangeListener) oldListener);
        }
        OnSimpleVideoViewStateChangeListener stateListener = new OnSimpleVideoViewStateChangeListener(holder);
        dkPlayer.setTag(R.id.dk_player, stateListener);
        dkPlayer.addOnVideoViewStateChangeListener(stateListener);
        SearchPostBean currentSelectItem = (SearchPostBean) mAdapter.getData().get(position);
        if (currentSelectItem.getList_b_video() != null && currentSelectItem.getList_b_video().size() > 0) {
            // The earlier video is reported before the new one starts, because mLastPlayBean is
            // overwritten just below.
            if (mLastPlayBean!=null && mLastPlayBean.isPlaying()){
                reportVideoPlayTime(mLastPlayBean);
            }
            dkPlayer.setUrl(currentSelectItem.getList_b_video().get(0).getB_video_url());
            dkPlayer.start();
            mLastPlayBean = currentSelectItem;
            mLastPlayBean.setPlaying(true);
            // The start time is stored in whole seconds, the unit reportVideoPlayTime subtracts
            // in.
            mLastPlayBean.setVideoStartTime(System.currentTimeMillis()/1000 );

        }
    }


    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // Releases every player through the shared manager instead of pausing one.
        VideoViewManager.instance().release();
    }

    /*重播*/
    private void restart(int position,BaseViewHolder holder) {
        // On Wi-Fi the video plays at once; otherwise the static VideoFragment.wifiCheckPlay flag
        // decides, so once the user accepts mobile data the dialog is skipped afterwards, while
        // declining leaves it false and asks again next time.
        if (BmNetWorkUtils.isWifiConnected()) {
            playDkVideo(position,holder);
        } else {
            if (!VideoFragment.wifiCheckPlay) {
                WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.wifiCheckPlay = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiCheckPlay = true;
                        playDkVideo(position,holder);
                    }
                });
                wifiCheckDialog.show();
            } else {
                playDkVideo(position,holder);
            }
        }
    }

    /*上报播放记录*/
    private void reportVideoPlayTime(SearchPostBean lastPlayBean){
        // The playing flag is cleared before any early return, so a second call for the same play
        // sends nothing.
        if (lastPlayBean==null){
            return;
        }
        lastPlayBean.setPlaying(false);
        long videoEndTime = System.currentTimeMillis()/1000;
        long totalSecond = videoEndTime - lastPlayBean.getVideoStartTime();
        // Seconds come from the stored start: started at 1000 and stopped at 1012 sends 12; a stop
        // within the same second gives 0, and nothing is sent.
        if (totalSecond<=0){
            return;
        }
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
        requestMap.put("relationId", String.valueOf(lastPlayBean.getId()));
        requestMap.put("relationType", "2");
        requestMap.put("playPositionType", "0");
        requestMap.put("videoSecondWatched", String.valueOf(totalSecond));
        mPresenter.reportPostVideoPlayTime(requestMap);
    }
}
