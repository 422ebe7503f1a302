/*
 * Shows a paged, pull-to-refresh list of forum posts, with bulletin header rows and inline video
 * playback, inside a lazily loaded fragment. initView wires the views and creates the presenter
 * and adapter. The first time the fragment becomes visible it calls refresh, which shows a loading
 * placeholder, resets the page offset and asks the presenter for posts and bulletins. The
 * presenter answers through the View callbacks: showData, showBulletinData, showNoDataView,
 * showErrorView, loadMoreFail and loadMoreEnd. mLastPlayBean tracks the post whose video started
 * last, and its watched seconds are reported through the presenter before players are released or
 * another video starts. UMShareListener callbacks log an event and show a toast.
 */
package com.torvenix.forum.find.resources.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.resources.mvp.ResourcesContract;
import com.torvenix.forum.find.resources.mvp.ResourcesModel;
import com.torvenix.forum.find.resources.mvp.ResourcesPresenter;
import com.torvenix.forum.find.resources.ui.adapter.ResourcesAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.OnSimpleVideoViewStateChangeListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumActionPup;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源
 */
public class ResourcesFragment extends BaseStateBarLazyFragment implements ResourcesContract.View, UMShareListener {

    /**
     * Created in initView and replaceable through setPresenter. The adapter receives it in
     * initAdapter, so it must exist before initAdapter runs.
     */
    private ResourcesContract.Presenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Sent as page_max and used as the step for mPageNum, so offsets run 0, 10, 20 and so on.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Item offset sent as page_start, not a page index. refresh resets it to 0 and loadMore
     * advances it.
     */
    private int mPageNum = 0;
    private LinearLayout searchContainer;
    private ImageView ivFloatingSearch;
    /**
     * The post whose video was started most recently. Its playing flag and start time in seconds
     * are what reportVideoPlayTime reads and clears.
     */
    private ResourcesBean.SelectedPostListBean mLastPlayBean;
    /**
     * Set by loadMoreFail and cleared by showData, loadMoreEnd and showNoDataView. While it is
     * true, the next loadMore requests the same offset again instead of advancing.
     */
    private boolean isLoadMoreFail;

    public static ResourcesFragment newInstance() {
        ResourcesFragment fragment = new ResourcesFragment();
        return fragment;
    }

    public ResourcesFragment() {
        // Required empty public constructor
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_resources;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_resources);
        searchContainer = view.findViewById(R.id.ll_resources_search);
        ivFloatingSearch = view.findViewById(R.id.iv_floating_search);

        // The inline search bar and the floating icon share one listener, so both open
        // SearchActivity.
        searchContainer.setOnClickListener(onSearchClickListener);
        ivFloatingSearch.setOnClickListener(onSearchClickListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Must run before initAdapter, because the adapter is constructed with mPresenter.
        mPresenter = new ResourcesPresenter(this,new ResourcesModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // A pull-down runs the full refresh path: page 0, a loading placeholder, and bulletins
        // rebuilt.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });


        // Releases a row's player as soon as the row leaves the window, so only rows on screen
        // keep a player alive.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // 释放VideoView资源
                VideoView dkPlayerView=view.findViewById(R.id.dk_player);
                // A player in fullscreen is skipped and keeps playing. Time is reported only when
                // the player is playing and mLastPlayBean is still marked playing, and the report
                // is for mLastPlayBean.
                if (dkPlayerView!=null&&!dkPlayerView.isFullScreen()){
                    if (dkPlayerView.isPlaying()) {
                        if(mLastPlayBean!=null&&mLastPlayBean.isPlaying()){
                            reportVideoPlayTime(mLastPlayBean);
                        }
                    }
                    dkPlayerView.release();
                }
            }
        });




        // Once a header or footer drag starts, the watched time is reported and every player is
        // released through VideoViewManager. playDkVideo also refuses to start while the layout is
        // in such a state.
        mRefreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState.isDragging){
                    if (mLastPlayBean!=null&&mLastPlayBean.isPlaying()){
                        reportVideoPlayTime(mLastPlayBean);
                    }
                    VideoViewManager.instance().release();
                }
            }
        });

        ((AppBarLayout)view.findViewById(R.id.al_fragment_resources)).addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only hides the icon when the app bar is fully expanded. The scroll listener
                // below is what shows it again.
                if (state== State.EXPANDED)ivFloatingSearch.setVisibility(View.GONE);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the icon and a negative dy shows it. When dy is 0 the
                // visibility is left unchanged.
                if (dy > 0) ivFloatingSearch.setVisibility(View.GONE);//向下
                if (dy < 0) ivFloatingSearch.setVisibility(View.VISIBLE);//向上
            }
        });

    }

    /**
     * A field initializer, so it already exists when initView attaches it to both search views.
     */
    private View.OnClickListener onSearchClickListener = v -> {
        startActivity(new Intent(getContext(), SearchActivity.class));
    };



    /**
     * 刷新状态判断
     */
    private boolean getRefreshLayout() {
        // Returns true only when the refresh layout is idle: not header, footer, opening,
        // finishing or dragging. playDkVideo uses it to avoid starting playback in the middle of a
        // refresh gesture.
        boolean isFinishing = mRefreshLayout.getState().isFinishing;
        boolean isHeader = mRefreshLayout.getState().isHeader;
        boolean isFooter = mRefreshLayout.getState().isFooter;
        boolean isOpening = mRefreshLayout.getState().isOpening;
        boolean isDragging = mRefreshLayout.getState().isDragging;
        return mRefreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging;
    }

    private void initAdapter() {
        // Starts with null data. Rows arrive later through setNewData or addData in showData.
        mAdapter = new ResourcesAdapter(getActivity(),R.layout.layout_item_forum_post,null,mPresenter);
        // 设置加载和点击事件
        mAdapter.addChildClickViewIds(
                R.id.root_layout,
                R.id.iv_post_content_more_point,
                R.id.iv_post_belongs,
                R.id.tv_post_belongs,
                R.id.img_gv_common_item_cover,
                R.id.img_gv_common_item_play,
                R.id.tv_replay,
                R.id.dk_player
        );
        // The load-more module calls loadMore when the list end is reached while loading more is
        // enabled. refresh turns it off, and loadMore and setEmptyView turn it on.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the data index. The view holder, however, is looked up by adapter
            // position.
            ResourcesBean.SelectedPostListBean bean = (ResourcesBean.SelectedPostListBean) mAdapter.getData().get(position);
            // BaseQuickAdapter keeps all header views in a single header layout that takes one
            // adapter position. So when bulletins exist, data index 3 is found at adapter position
            // 4, whatever the number of bulletins.
            BaseViewHolder holder=mAdapter.getHeaderLayoutCount() > 0 ? (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position+1) : (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            int id = view.getId();
            if (id == R.id.root_layout) {    // 跳转帖子详情
                // Logs an analytics event tagged with the post id before opening the topic screen
                // by its ARouter path.
                TCAgent.onEvent(getContext(), "社区-资源-进入详情", "帖子" + bean.getId());
                Bundle bundle = new Bundle();
                bundle.putString("topicId",String.valueOf(bean.getId()));
                ARouter.getInstance()
                        .build("/ui/TopicActivity")
                        .with(bundle)
                        .navigation();
            } else if (id == R.id.tv_post_belongs || id == R.id.iv_post_belongs) {       // 下面标签跳转板块详情
                Bundle bundleBoard = new Bundle();
                bundleBoard.putString("forumId", bean.getB_forum_id());
                bundleBoard.putString("forumName", bean.getB_forum_name());
                ARouter.getInstance()
                        .build("/ui/BoradDetailActivity")
                        .with(bundleBoard)
                        .navigation();
            } else if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {  // 点击视频封面、视频播放
                // Without a network connection the tap only shows a toast, and the Wi-Fi check in
                // restart is never reached.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    BMToast.show(getContext(),"网断了，请检查网络");
                    return;
                }
                VideoView dkPlayerView= holder.getViewOrNull(R.id.dk_player);
                if (dkPlayerView!=null){
                    // restart decides whether to play at once or to ask first about playing
                    // without Wi-Fi.
                    restart(position,holder);
                }
            } else if (id == R.id.tv_replay) {     //重播按钮
                VideoView dkPlayerView1= holder.getViewOrNull(R.id.dk_player);
                if (dkPlayerView1!=null){
                    // Replays a player that already has its URL from an earlier playDkVideo.
                    dkPlayerView1.replay(true);
                }
            } else if (id == R.id.dk_player) {    // 点击进入全屏
                // 视频全屏
                VideoView abPlayer = holder.getViewOrNull(R.id.dk_player);
                // Opens fullscreen only when this row's player is playing, and only when the post
                // has at least one video. Otherwise a tap on the player does nothing here.
                if (abPlayer != null && abPlayer.isPlaying()) {
                    if (bean != null && bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
                        int mVideoWidth = 0; // 视频宽度
                        int mVideoHeight = 0; // 视频高度

                        // Width and height are converted from the first video's cover-image size
                        // strings, with 300 and 200 passed as the second argument of each
                        // conversion.
                        mVideoWidth = CommonUtils.getStringToInt(bean.getList_b_video().get(0).getB_img_width(), 300);
                        mVideoHeight = CommonUtils.getStringToInt(bean.getList_b_video().get(0).getB_img_height(), 200);

                        // Hands the live player view to the fullscreen screen, together with the
                        // post id, type "2", the video and cover URLs, the size, and the title,
                        // introduction and share URL used for sharing.
                        IntentUtils.gotoVideoFullScreenActivity(getActivity(),String.valueOf(bean.getId()),"2",bean.getList_b_video().get(0).getB_video_url(),bean.getList_b_video().get(0).getB_img_url(),holder.getViewOrNull(R.id.dk_player),mVideoWidth,mVideoHeight,String.valueOf(bean.getId()),
                                bean.getPost_name(),bean.getPost_content_introduction(),bean.getList_b_video().get(0).getB_img_url(),bean.getShare_url());
                    }
                }
            } else if (id == R.id.iv_post_content_more_point) {       // 更多点击事件
                ImageView imgMorePoint = view.findViewById(R.id.iv_post_content_more_point);
                if (imgMorePoint == null) return;
                // The popup gets the post id and type "2", the same relation type the play-time
                // report sends, and is anchored to the tapped icon.
                ForumActionPup forumActionPup = new ForumActionPup(getContext(), String.valueOf(bean.getId()), "2");
                forumActionPup.initPopupWindow(imgMorePoint);
                forumActionPup.setOnShareListener(new ForumActionPup.OnShareListener() {
                    @Override
                    public void shareTo(SHARE_MEDIA shareMedia) {

                    }
                });
            }

        });


    }
    /**
     * Three cases. On Wi-Fi it plays at once. Off Wi-Fi, while VideoFragment.wifiCheckPlay is
     * false, it shows a confirm dialog. When the flag is true it plays without asking. The flag is
     * a static on VideoFragment, so agreeing once there or here skips the dialog on both screens.
     */
    private void restart(int position,BaseViewHolder holder) {
        if (BmNetWorkUtils.isWifiConnected()) {
            playDkVideo(position,holder);
        } else if (!VideoFragment.wifiCheckPlay) {
            WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(),
                    new WifiCheckDialog.Callback() {
                        @Override
                        public void leftClick() {
                            // Declining keeps the flag false, so the dialog appears again on the
                            // next tap.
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

    private void loadMore() {
        if (!isLoadMoreFail){
            // A successful page moves the offset by PAGE_SIZE, e.g. from 10 to 20. After a failure
            // the offset stays at 10 and that page is requested again.
            mPageNum += PAGE_SIZE;
        }
        if (mAdapter!=null){
            // Re-enables the module that refresh turned off.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        request();
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The initial load happens only on first visibility, not when the view is created.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // On any visibility change, shown or hidden, the watched time is reported and all players
        // are released. The analytics event is logged only when the fragment becomes visible.
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();

        if (isVisible) {
            TCAgent.onEvent(getContext(), "社区页面点击", "资源");
        }
    }


    @Override
    public void onPause() {
        // Stops playback before the base class pauses, so the play time is reported while the
        // fragment is still active.
        pauseVideo();
        super.onPause();
    }

    /**
     * Public, so other code can stop playback. Reporting comes before the release, because
     * reportVideoPlayTime depends on the bean's playing flag and start time.
     */
    public void pauseVideo() {
        if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }


    /**
     * 分享动作取消
     *
     * @param activity activity
     */
    public static void onShareCancel(Activity activity) {
        // Static share helpers take an Activity, so they can be called without this fragment.
        BMToast.show(activity, "分享取消");
    }

    /**
     * 分享失败
     *
     * @param activity activity
     */
    public static void onShareError(Activity activity, SHARE_MEDIA share_media) {
        // A toast appears only when the target client is not installed. The two WeChat targets
        // share one message and QQ and QZone share another. Other failures, and other media, show
        // nothing.
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                BMToast.show(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                BMToast.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                BMToast.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                BMToast.show(activity, "未安装微信");
            }
        }
    }

    /**
     * 分享成功
     *
     * @param activity activity
     */
    public static void onShareSuccess(Activity activity) {
        BMToast.show(activity, "分享成功");
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Share lifecycle callbacks: each one logs a share event named after the media, and the
        // last three also show a toast through the static helpers.
        TCAgent.onEvent(getContext(), "帖子详情-分享拉起", share_media.name());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        TCAgent.onEvent(getContext(), "帖子详情-分享成功", share_media.name());
        onShareSuccess(getActivity());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TCAgent.onEvent(getContext(), "帖子详情-分享失败", share_media.name());
        onShareError(getActivity(), share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

        TCAgent.onEvent(getContext(), "帖子详情-分享取消", share_media.name());
        onShareCancel(getActivity());
    }



    @Override
    public void setPresenter(ResourcesContract.Presenter presenter) {
        // Replaces the presenter created in initView. The adapter keeps the instance it was built
        // with.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Binds presenter subscriptions to this fragment's lifecycle, disposing them at
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to deliver the share callbacks
        // above.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBulletinData(List<ResourcesBulletinBean> bulletinBeans) {
        //添加头部公告
        if (mAdapter == null) return;
        // The grey divider is appended first. Each bulletin is then inserted at index 0, so the
        // divider always ends up last.
        View view = generateDividerLine();
        mAdapter.addHeaderView(view);
        // For bulletins [A, B, C] the headers become [A, D], then [B, A, D], then [C, B, A, D]:
        // they are shown in reverse order. An empty list adds only the divider.
        for (int i= 0;i<bulletinBeans.size();i++){
            // A per-iteration copy of i, so each click lambda opens its own bulletin's post.
            int pos = i;
            View headView =generateHeadView(bulletinBeans.get(i).getB_notice_name(),v -> {
                //跳转
                Bundle bundle = new Bundle();
                bundle.putString("topicId", bulletinBeans.get(pos).getB_post_id());
                ARouter.getInstance()
                        .build("/ui/TopicActivity")
                        .with(bundle)
                        .navigation();
            });
            mAdapter.addHeaderView(headView,0);
            if (i==0){
                // Hides the inner divider of the first bulletin, which sits directly above the
                // grey divider line.
                View dividerView = headView.findViewById(R.id.view_bulletin_divider);
                dividerView.setVisibility(View.GONE);
            }
        }

    }


    private View generateDividerLine(){
        View view = new View(getActivity());
        // LayoutParams sizes are in pixels, so this is a full-width bar 16 px tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , 16));
        view.setBackgroundColor(Color.parseColor("#F3F3F3"));
        return view;
    }
    private View generateHeadView(String text , View.OnClickListener listener){
        // Inflated against the list's parent so its layout params resolve, but not attached.
        // addHeaderView attaches it.
        View view = getLayoutInflater().inflate(R.layout.layout_item_bulletin_board, (ViewGroup) mRecyclerView
                .getParent(), false);
        TextView textView = view.findViewById(R.id.tv_bulletin_content);
        textView.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void showData(boolean isRefresh, List<ResourcesBean.SelectedPostListBean> list) {

        // Any successful response clears the failure flag, so the next loadMore advances the
        // offset.
        isLoadMoreFail = false;
        // Ends the pull-refresh animation for both refresh and load-more responses.
        mRefreshLayout.finishRefresh(true);
        if (mAdapter==null)return;
        if (isRefresh){
            // A refresh replaces all rows, including the placeholder state set by showLoadingView.
            // A load-more appends only a non-empty page.
            mAdapter.setNewData(list);
        }else {
            if (list.size()>0){
                mAdapter.addData(list);
            }
        }
        int listSize = list != null ? list.size() : 0;
        // A first page shorter than PAGE_SIZE, e.g. 7 items, ends loading more; true is passed as
        // the library's gone flag, hiding the end footer. Any other page completes normally, and
        // the end of later pages comes from loadMoreEnd.
        if (isRefresh && listSize < PAGE_SIZE) {
            if (mAdapter != null) {
                mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            }
        } else {
            // 完成加载
            if (mAdapter != null) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so the retry reuses the same offset, and ends the refresh animation as
        // unsuccessful.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showErrorView() {
        // The refresh animation is ended before the early returns, so it also stops when no error
        // view is shown.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mRecyclerView==null)return;

        View errorView;
        // The no-network layout is chosen when there is no connection, otherwise the load-failure
        // layout. Both layouts must contain the retry id used below.
        if (!BmNetWorkUtils.isConnected()) {
            // 无网络
            errorView =
                    getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView
                            .getParent(), false);
        } else {
            // 加载失败
            errorView =
                    getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView
                            .getParent(), false);
        }
        setEmptyView(errorView);
        // Retry runs the full refresh, starting again at offset 0.
        errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
            refresh();
        });
    }

    /**
     * Clears the rows and notifies the adapter so its empty view can appear, then installs the
     * given placeholder as that view.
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
    public void showNoDataView() {
            // The presenter's "no data" result also counts as success, so the failure flag is
            // cleared.
            isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);

        if (mRecyclerView==null)return;
        View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView
                .getParent(), false);
        setEmptyView(noDataView);

    }

    @Override
    public void showLoadingView() {
        // The loading placeholder replaces whatever rows were shown while a refresh is in flight.
        if (mRecyclerView==null)return;
        View loadingView =
                getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(),
                        false);
        setEmptyView(loadingView);

    }

    /**
     * Order: placeholder, offset reset to 0, load-more disabled so the empty list cannot trigger
     * loadMore before the first page, then the list and bulletin requests.
     */
    private void refresh(){
        showLoadingView();
        mPageNum = 0;
        if (mAdapter!=null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
        requestBulletin();
    }

    private void requestBulletin() {
        if (mPresenter != null)
            mPresenter.getResourceBulletin(new HashMap<>());
        if (mAdapter != null) {
            // Removes all existing headers so showBulletinData rebuilds the set instead of
            // stacking a second divider and copies of the bulletins.
            mAdapter.removeAllHeaderView();
        }
    }

    /**
     * Builds on the shared base parameters. For the second page it sends page_start=10 and
     * page_max=10, together with post_show_state=1, the channel and the version code.
     */
    private void request() {
        Map<String, String> map = RequestHelperUtils.getRequestMap(getContext());
        map.put("page_start", String.valueOf(mPageNum));
        map.put("page_max", String.valueOf(PAGE_SIZE));
        map.put("post_show_state", String.valueOf(1));
        map.put("channelNumber", CheckVersionUtil.getChannel(getContext()));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(getContext())));
        if (mPresenter!=null){
            mPresenter.getResourceList(map);
        }
    }



    public  void playDkVideo(int position,BaseViewHolder holder) {
        // Does nothing unless the refresh layout is idle, and does nothing when the row's holder
        // or player is missing.
        if (!getRefreshLayout()) {
            return;
        }
        if (holder==null)return;

        VideoView viewOrNull = holder.getViewOrNull(R.id.dk_player);
        if (viewOrNull==null)return ;
        // The state listener is replaced each time this row is played.
        viewOrNull.setOnVideoViewStateChangeListener(new OnSimpleVideoViewStateChangeListener(holder));
        // 播放视频
        ResourcesBean.SelectedPostListBean data= (ResourcesBean.SelectedPostListBean)mAdapter.getData().get(position);
        if (data.getList_b_video()!=null&&data.getList_b_video().size()>0){
            // Reports the previous video before switching, so each playback session is counted
            // once.
            if (mLastPlayBean != null && mLastPlayBean.isPlaying()) {
                reportVideoPlayTime(mLastPlayBean);
            }
            viewOrNull.setUrl(data.getList_b_video().get(0).getB_video_url());
            viewOrNull.start();
            mLastPlayBean = data;//该视频为正在播放视频
            data.setPlaying(true);
            // The start time is stored in whole epoch seconds, matching the subtraction in
            // reportVideoPlayTime.
            mLastPlayBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    private void reportVideoPlayTime(ResourcesBean.SelectedPostListBean bean) {
        if (bean == null) return;
        // Clears the flag first, so later release paths do not report the same session again.
        bean.setPlaying(false);
        long currentTime = System.currentTimeMillis() / 1000;
        // A video started at second 1000 and stopped at 1045 reports 45. A session that starts and
        // stops within the same second gives 0 and is not sent.
        long videoSecondWatched = currentTime - bean.getVideoStartTime();
        if (videoSecondWatched > 0) {
            Map<String, String> map = RequestHelperUtils.getRequestMap(getContext());
            map.put("relationId", String.valueOf(bean.getId()));
            // Relation type "2" is the same value used for fullscreen and the action popup.
            // playPositionType is always "0" here.
            map.put("relationType", "2");
            map.put("playPositionType", "0");
            map.put("videoSecondWatched", String.valueOf(videoSecondWatched));
            mPresenter.reportPostVideoPlayTime(map);
        }
    }


}
