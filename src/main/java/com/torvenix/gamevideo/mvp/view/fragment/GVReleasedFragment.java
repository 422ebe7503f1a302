/*
 * Shows the signed-in user's own released short videos in a paged, pull-to-refresh list, with
 * inline playback, sharing, likes, comments and rewards. http() builds request parameters from the
 * page offset and hands them to the presenter, which calls back getReleasedList or alterLike to
 * update the list and the clicked item. Playback uses the shared MediaPlayerTool instance: a tap
 * goes through restart for the network and Wi-Fi checks, then playVideoByPosition binds the player
 * to the item's texture view. Watch time is measured in whole seconds from videoStartTime and
 * reported through videoPlayTime when playback is paused, scrolled out of view, or interrupted by
 * a refresh drag. initData relies on the views bound in initView.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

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
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.event.ReleaseCommentEvent;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;
import com.torvenix.gamevideo.mvp.presenter.GVRleasedListPresenter;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the refresh and load-more listener and the contract view, so the presenter's
 * results arrive through getReleasedList, getFollowList and alterLike.
 */
public class GVReleasedFragment  extends BaseGameVideoFragment implements OnRefreshLoadMoreListener, GVMyReleasedContract.View {

    private GVMyReleasedContract.Presenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The same list instance is handed to the adapter, so clearing and appending it followed by
     * notifyDataSetChanged is how new pages reach the screen.
     */
    private List<GVReleasedBean> mGVReleasedBeans;
    private GVReleasedRvAdapter mGVReleasedRvAdapter;
    private RecyclerView mRvReleased;
    /**
     * Item whose control was clicked most recently; alterLike applies the server reply to this
     * bean and to mMyHolder.
     */
    private GVReleasedBean mGVReleasedBean;
    /**
     * Compared with the size of each returned page to tell whether more pages remain; http sends
     * the same value as page_max.
     */
    private int mPageSize = 10;
    /**
     * Offset sent as page_start: 0 means first load or refresh, otherwise it is the number of
     * items already loaded.
     */
    private int mPage = 0;
    private LoadService mLoadService;

    /**
     * Filled lazily from MediaPlayerTool.getInstance() on first playback, so it is null until then
     * and callers outside playVideoByPosition check for that.
     */
    public MediaPlayerTool mMediaPlayerTool;
    /**
     * Bean clicked before the current one, kept so its open watch-time record can be closed when
     * another item is tapped.
     */
    private GVReleasedBean oldBean;
    /*当前计时播放的视频*/
    private GVReleasedBean mPlayBean;
    /**
     * Holder of the last clicked item; alterLike updates its like icon and count.
     */
    private GVReleasedRvAdapter.MyHolder mMyHolder;
    /**
     * Play area of the item currently bound to the player, or null; the listener's onStop clears
     * it so stop handling runs only once.
     */
    View currentPlayView;
    /**
     * Queue of adapter positions to play; restart replaces it with a single position and
     * currentPlayIndex points into it.
     */
    ArrayList<Integer> videoPositionList = new ArrayList<>();
    private int currentPlayIndex = 0;
    /**
     * Listener currently attached to the player, kept so scrolling, dragging and pausing can call
     * onStop to restore the cover and pause icon.
     */
    MediaPlayerTool.VideoListener  myVideoListener;
    WifiCheckDialog wcd;

    @Override
    protected int setLayout() {
        return R.layout.fragment_released;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initData() {
        // The load service wraps the refresh layout; its reload callback shows the loading state
        // and refetches with the current offset.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                http();
            }
        });

        // The presenter must exist before http() runs, because http() hands its parameters
        // straight to it.
        mPresenter = new GVRleasedListPresenter(getContext(),this);
        http();
        // Builds the backing list and adapter before they are attached to the RecyclerView below.
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvReleased.setLayoutManager(linearLayoutManager);
        mRvReleased.setAdapter(mGVReleasedRvAdapter);
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerViewClick();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so comment-count events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        mRvReleased = (RecyclerView) bindViewById(R.id.rv_gv_issue_released);
        mRefreshLayout = (SmartRefreshLayout) bindViewById(R.id.gv_released_refreshlayout);
    }

    private void initAdapter() {
        mGVReleasedBeans = new ArrayList<>();
        mGVReleasedRvAdapter = new GVReleasedRvAdapter(getActivity(), mGVReleasedBeans);
        // Only registered child view ids trigger onItemChildClick, so the share button must be
        // listed here.
        mGVReleasedRvAdapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        mGVReleasedRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GVReleasedBean sharedBean = mGVReleasedRvAdapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                        SharePop sharePop = new SharePop(getActivity(), sharedBean.getId(), position);
                        sharePop.showAsDropDown(view);
                            sharePop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                                @Override
                                public void onResult(Integer position1) {
                                    TextView textView = (TextView) adapter.getViewByPosition(position,R.id.tv_gv_common_item_share);
                                    // The stored share count is parsed with a default of 0 and
                                    // incremented, so "12" becomes 13 and a missing or non-numeric
                                    // count becomes 1.
                                    int shareCount = CommonUtils.getStringToInt(mGVReleasedRvAdapter.getData().get(position1).getShare_num(), 0) + 1;
                                    mGVReleasedRvAdapter.getData().get(position1).setShare_num(String.valueOf(shareCount));
                                    // The view lookup can return null when the row is not on
                                    // screen; the bean's count is still updated and will show when
                                    // the row is bound again.
                                    if (textView != null) {
                                        textView.setText(String.valueOf(shareCount));
                                    }
                                }
                            });
                }
            }
        });
        //我的发布短视频适配器item监听
        mGVReleasedRvAdapter.setOnItemViewClickLisnterr(new MyBaseQuickAdapter.OnItemViewClickLisnterr<GVReleasedBean, GVReleasedRvAdapter.MyHolder>() {
            @Override
            public void onClick(GVReleasedBean bean, GVReleasedRvAdapter.MyHolder holder, int viewId) {
                if (holder == null || bean == null) {
                    return;
                }
                // Clicks are ignored while the refresh header or footer is active, so playback
                // never starts during a refresh.
                if(!getRefreshLayout()) return;

                // The previous selection must be saved before mGVReleasedBean is overwritten,
                // because the play branch closes oldBean's watch-time record.
                oldBean = mGVReleasedBean;
                mMyHolder  = holder;
                mGVReleasedBean = bean;
                switch (viewId) {
                    // Three cases: the tapped item is already bound to the player (toggle pause or
                    // resume), another item is bound (close its record and start this one), or
                    // nothing is bound (start this one).
                    case GVReleasedRvAdapter.RELEASED_PAUSE://播放/暂停
                        mPlayBean = mGVReleasedBean;
                        if (currentPlayView != null) {
                            if (currentPlayView == mMyHolder.mRlPlay){ // 当前播放的就是点击的
                                // Watch time is reported before pausing so the interval ends at
                                // the moment of the tap.
                                if (mMediaPlayerTool.isPlaying()){
                                    videoPlayTime(mGVReleasedBean);
                                    mMediaPlayerTool.pause();
                                    mMyHolder.mImgPause.setVisibility(View.VISIBLE);//显示暂停图标
                                }else {
                                    videoStartTime = (System.currentTimeMillis() / 1000);
                                    mMediaPlayerTool.start();
                                    mMyHolder.mImgPause.setVisibility(View.GONE);
                                }
                            }else { //当前播放的不是点击的
                                // A new timer starts here, but playback starts only if the tapped
                                // item shows its pause icon, which is the icon a stopped item
                                // shows.
                                if (oldBean != null) //停止上次的播放记录
                                    videoPlayTime(oldBean);
                                videoStartTime = (System.currentTimeMillis() / 1000);
                                if (mMyHolder.mImgPause.getVisibility() == View.VISIBLE){
                                    restart(mGVReleasedRvAdapter.getData().indexOf(mGVReleasedBean));
                                }

                            }

                        }else {
                            videoStartTime = (System.currentTimeMillis() / 1000);
                            restart(mGVReleasedRvAdapter.getData().indexOf(mGVReleasedBean));
                        }

                        break;
                    case GVReleasedRvAdapter.RELEASED_QP://全屏播放
                        // The cover's current size is passed along with the texture view to the
                        // video details screen.
                        int width = mMyHolder.mImgCover.getWidth();
                        int height = mMyHolder.mImgCover.getHeight();

                        IntentUtils.gotoVideoDetailsActivity(getActivity(),
                                String.valueOf(mGVReleasedBean.getId()),
                                String.valueOf(1),
                                mGVReleasedBean.getVideo_url(),
                                mGVReleasedBean.getVideo_cover_img(),
                                mMyHolder.mPlayTextureView,
                                width,
                                height);
                        break;
                    case GVReleasedRvAdapter.RELEASED_JUMP://进入游戏详情
                        TCAgent.onEvent(getActivity(), "我的短视频主页", "进游戏详情");
                        IntentUtils.gotoGameDetailsActivity(getActivity(),
                                bean.getJump_rule(),
                                String.valueOf(bean.getApp_id()));
                        break;
                    // Sends a toggle: flag "2" when the item is currently liked ("1"), otherwise
                    // "1"; the local bean changes only when alterLike receives the reply.
                    case 10010://点赞
                        Map<String, String> map = GVHttpUtils.getPublicParams(getActivity());
                        map.put("video_id", String.valueOf(mGVReleasedBean.getId()));
                        map.put("flag", mGVReleasedBean.getIs_like().equals("1") ? "2" : "1");
                        mPresenter.alterLike(map);
                        break;
                    case GVReleasedRvAdapter.RELEASED_COMMENT://评论
                        Activity context = getActivity();
                        Intent intent = new Intent(context, GVCommentActivity.class);
                        intent.putExtra("video_id", String.valueOf(bean.getId()));
                        // The list index travels as a string, and the commentType value is the
                        // same flag rceEvent filters on before updating a comment count.
                        intent.putExtra("position", String.valueOf(mGVReleasedRvAdapter.getData().indexOf(bean)));
                        intent.putExtra("commentType","myplayRelese");
                        startActivity(intent);
                        context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case GVReleasedRvAdapter.RELEASED_DASHANG://打赏
                        Intent intent1 = new Intent(getActivity(), GVShangActivity.class);
                        intent1.putExtra("video_id", String.valueOf(mGVReleasedBean.getId()));
                        // The header images come from static fields of MyPlayActivity and the
                        // video owner is the cached signed-in user, since every item here is the
                        // user's own release.
                        intent1.putExtra("head_fragme_url", MyPlayActivity.mHeadFrame);
                        intent1.putExtra("video_user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
                        intent1.putExtra("head_url", MyPlayActivity.mHead);
                        intent1.putExtra("user_nick", SystemUserCache.getSystemUserCache().nikeName);
                        intent1.putExtra("position", String.valueOf(mGVReleasedRvAdapter.getData().indexOf(mGVReleasedBean)));
                        intent1.putExtra("shangType", "videoHome");
                        startActivity(intent1);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    default:
                        break;
                }
            }

        });

    }



    /**
     * 列表滚动及刷新状态监听
     */
    private void recyclerViewClick() {
        // Only the scroll listener acts; scroll-state changes are ignored.
        mRvReleased.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (currentPlayView != null){
                    // Once the playing area is no longer fully inside the list, watch time is
                    // flushed, the player is reset and onStop restores the cover and pause icon
                    // while clearing currentPlayView.
                    if (!isPlayRange(currentPlayView,recyclerView)) {
                        if (videoStartTime > 0) videoPlayTime(mPlayBean);//上传播放时长
                        mMediaPlayerTool.reset();
                        if (myVideoListener != null){
                            myVideoListener.onStop();
                        }
                    }
                }
            }
        });
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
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
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    // Any drag of the refresh header or footer stops playback the same way a
                    // scroll-out does; the null check is needed because the player is created
                    // lazily.
                    if (newState.isDragging){

                        if (videoStartTime > 0) videoPlayTime(mPlayBean);//上传播放时长
                        if (mMediaPlayerTool != null){
                            mMediaPlayerTool.reset();
                            if (myVideoListener != null){
                                myVideoListener.onStop();
                            }
                        }
                    }

                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                }
            });
        }

    }

    @Subscribe //回传评论数
    public void rceEvent(ReleaseCommentEvent releaseCommentEvent) {
        // Only comment events from a released list ("myplayRelese") are applied here.
        if (!"myplayRelese".equals(releaseCommentEvent.getStatusFlag())) return;
        mGVReleasedRvAdapter.setCommentNum(releaseCommentEvent);
    }

    @Override
    public void getReleasedList(List<GVReleasedBean> gvReleasedBeans) {
        // Both animations are finished whichever one started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list marks a failed request; only the first page switches to a full-screen
        // timeout or error state, while a failed later page keeps the list already shown.
        if (gvReleasedBeans == null) {
            if(mPage == 0){
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    mLoadService.showCallback(TimeoutCallback.class);
                }else{
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty first page shows the empty state; an empty later page falls through, appends
        // nothing and turns load-more off because 0 is below the page size.
        if(gvReleasedBeans.size()==0&&mPage==0){
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        if (mPage == 0) {
            mGVReleasedBeans.clear();
        }

        // A short page marks the end: with a page size of 10, a reply of 7 items disables
        // load-more, and a reply of exactly 10 keeps it on.
        if (gvReleasedBeans.size() < mPageSize) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mLoadService.showSuccess();
        mGVReleasedBeans.addAll(gvReleasedBeans);
        mGVReleasedRvAdapter.notifyDataSetChanged();

    }

    public void http() {
        Map<String, String> map = GVHttpUtils.getPublicParams(getActivity());
        // page_start is an item offset rather than a page number, so after 20 items are loaded the
        // next request asks for items starting at 20.
        map.put("page_start", String.valueOf(mPage));
        map.put("page_max", "10");
        if(BmNetWorkUtils.isNetworkAvailable()){
            mPresenter.getReleasedList(map);
        }else{
            // Offline, both animations end in the failed state and the timeout screen covers the
            // list only on the first page; later pages just show a toast.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            if(mPage == 0){
                mLoadService.showCallback(TimeoutCallback.class);
            }
            BMToast.show(getActivity(), "请检查网络");
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the offset makes getReleasedList clear the list; the adapter's own load-more
        // module is turned off so that only the refresh layout drives paging.
        mPage = 0;
        mGVReleasedRvAdapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The offset equals the number of items loaded, for example 30 after three full pages.
        mPage = mGVReleasedBeans.size();
        http();
    }

    @Override
    public void getFollowList(List<GVFollowBean> gvFollowBeans) {

    }

    /**
     * The toast always shows the server message, and a state of "0" leaves the item as it is;
     * otherwise is_like and the count flip together, so 5 likes with is_like "0" become 6 with
     * "1", and 6 with "1" become 5 with "0".
     */
    @Override
    public void alterLike(GVDataObject gvDataObject) {
        if (mGVReleasedBean != null && gvDataObject != null) {
            BMToast.show(getActivity(), gvDataObject.getMsg());
            if (gvDataObject.getState().equals("0")) {
                return;
            }
            int likeNum = mGVReleasedBean.getLike_num();
            if (mGVReleasedBean.getIs_like().equals("0")) {//点赞
                likeNum = likeNum + 1;
                mGVReleasedBean.setIs_like("1");
                mMyHolder.mImgLike.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
            } else {
                likeNum = likeNum - 1;
                mGVReleasedBean.setIs_like("0");
                mMyHolder.mImgLike.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_no));
            }
            mGVReleasedBean.setLike_num(likeNum);
            // The count is formatted by the adapter's getDoubleNum before it is shown in the
            // clicked item's holder.
            mMyHolder.mTvPraiseNum.setText(mGVReleasedRvAdapter.getDoubleNum(likeNum));
        } else {
            BMToast.show(getActivity(), "修改失败");
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is a shared instance, so it is paused here rather than reset.
        if(mMediaPlayerTool != null){
            mMediaPlayerTool.pause();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Pausing first records watch time and stops playback before the fragment leaves the
        // foreground.
        pauseVideo();
        super.onPause();
    }


    /**暂停视频播放*/
    public void pauseVideo(){
        // Flushes the open watch-time record even when the player is already paused.
        if(videoStartTime>0){
            videoPlayTime(mPlayBean);//上传播放时长
        }
       
        if (mMediaPlayerTool != null ){
            // onStop is sent only if something was actually playing, which restores that item's
            // cover and pause icon.
            if (mMediaPlayerTool.isPlaying()){
                mMediaPlayerTool.pause();
                if (myVideoListener!=null){
                    myVideoListener.onStop();
                }
            }
        }
    }


    /**
     * Start of the current viewing interval in epoch seconds; 0 means no interval is open, and
     * videoPlayTime sets it back to 0 after a report.
     */
    long videoStartTime;

    /**
     * 播放指定位置的视频，position 小于 0 时播放待播列表中当前索引对应的视频
     */
    private void playVideoByPosition(int position){
        if(!getRefreshLayout()) return;

        if (mMediaPlayerTool == null) mMediaPlayerTool = MediaPlayerTool.getInstance();
        boolean isHasTrue = false;
        if (position >= 0){ //点击事件直接播放position
            isHasTrue = true;
        }

        // In queued mode an empty queue means there is nothing to play.
        if (!isHasTrue && (videoPositionList.size() == 0 || mMediaPlayerTool == null)) return;

        if (!isHasTrue) mMediaPlayerTool.reset();
        if (!isHasTrue){//预播放（初始化播放）
            // onCompletion increments the index, so wrapping it to 0 replays the queue: with a
            // queue of [3], completion moves the index to 1, it wraps to 0, and position 3 plays
            // again.
            if (currentPlayIndex >= videoPositionList.size()) currentPlayIndex = 0;
            position = videoPositionList.get(currentPlayIndex);
        }


        // The holder is null when the row is not laid out, in which case nothing is bound and
        // nothing plays.
        GVReleasedRvAdapter.MyHolder holder = (GVReleasedRvAdapter.MyHolder) mRvReleased.findViewHolderForAdapterPosition(position);

        if (holder == null) return;
        currentPlayView = holder.mRlPlay;
        if (isHasTrue){
            holder.mImgPause.setVisibility(View.GONE);
            holder.mImgCover.setVisibility(View.GONE);
        }else {
            holder.mImgPause.setVisibility(View.GONE);
            holder.mImgCover.setVisibility(View.VISIBLE);
            mMediaPlayerTool.initMediaPLayer();
            String url = mGVReleasedRvAdapter.getData().get(position).getVideo_url();
            mMediaPlayerTool.setDataSource(url);
        }

        mMediaPlayerTool.setVolume(1);
        // A new listener is built on every call and captures this holder, so its callbacks always
        // act on the row that was bound here.
        myVideoListener = new MediaPlayerTool.VideoListener() {
            @Override
            public void onStart() {
                holder.mImgPause.setVisibility(View.GONE);
                // The pause icon hides at once, but the cover stays for 300 ms after start before
                // it is hidden.
                holder.mImgCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.mImgCover.setVisibility(View.GONE);
                    }
                }, 300);
                // If a refresh began while the video was preparing, playback is paused as soon as
                // it starts.
                if(!getRefreshLayout()) mMediaPlayerTool.pause();
            }

            @Override
            public void onStop() {
                holder.mImgCover.setVisibility(View.VISIBLE);
                holder.mImgPause.setVisibility(View.VISIBLE);
                currentPlayView = null;
            }

            @Override
            public void onPlayProgress(long progress) {
            }

            @Override
            public void onCompletion() {
                currentPlayIndex++;
                playVideoByPosition(-1);
            }

            @Override
            public void onRotationInfo(final int rotation) {
                holder.mPlayTextureView.setRotation(rotation);
            }

        };

        mMediaPlayerTool.setVideoListener(myVideoListener);
        if(isHasTrue){
            // Reuses the surface the player already holds, while the queued path below gives the
            // player the view's new surface and prepares it.
            holder.mPlayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(holder.mPlayTextureView);
            holder.mPlayTextureView.postInvalidate();
        }else {
            holder.mPlayTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(holder.mPlayTextureView);
            mMediaPlayerTool.setSurfaceTexture(holder.mPlayTextureView.getSurfaceTexture());//设置新的surface 播放
            mMediaPlayerTool.prepare();
        }

        
    }

    /**
     * True only when the view lies fully inside the list vertically: with the list's top at 200, a
     * height of 1000 and an item height of 300, the item's top must fall between 200 and 900.
     */
    private boolean isPlayRange(View itemView,View mRecyclerView){
        boolean isTrue = false;
        if (itemView == null || mRecyclerView == null) return false;
        int[] localItem = new int[2];
        itemView.getLocationOnScreen(localItem);
        int[] recyclerViewLocal = new int[2];
        mRecyclerView.getLocationOnScreen(recyclerViewLocal);
        if (localItem[1] >= recyclerViewLocal[1] && localItem[1] <=  recyclerViewLocal[1]+ mRecyclerView.getHeight() -itemView.getHeight()){
            isTrue = true;
        }
        return isTrue;
    }

    /**检查 视图范围内视频，准备播放*/
    private void checkPlayVideo() {
        if(!getRefreshLayout()) return;

        currentPlayIndex = 0;
        videoPositionList.clear();

        int count1 = mRvReleased.getChildCount();
        for (int i = 0; i < count1; i++) {
            View child1 = mRvReleased.getChildAt(i);

            View rl_gv_home_item_player1  = child1.findViewById(R.id.rl_gv_released_item_play);
            //视频播放区域在列表可见范围内
            if (isPlayRange(rl_gv_home_item_player1,mRvReleased)){
                int position = mRvReleased.getChildAdapterPosition(child1);
                if (position >= 0){
                    if (!videoPositionList.contains(position)){
                        videoPositionList.add(position);
                    }
                }
            }

        }
    }

    /**
     * Offline, only a toast is shown; on Wi-Fi the single position is queued and played at once;
     * on any other network a confirmation dialog appears unless VideoFragment.wifiCheckPlay is
     * already true.
     */
    private void restart(int position){
        if(!BmNetWorkUtils.isNetworkAvailable()){
            BMToast.show(getActivity(),"您暂无相关网络数据，请检测网络设置");
            return;
        }
        if (BmNetWorkUtils.isWifiConnected()) {
            videoPositionList.clear();
            currentPlayIndex = 0;
            videoPositionList.add(position);
            playVideoByPosition(-1);
        }else {
            if(!VideoFragment.wifiCheckPlay){
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining leaves the static flag false, so the dialog appears again on
                        // the next tap.
                        VideoFragment.wifiCheckPlay = false;
                    }

                    @Override
                    public void rightClick() {
                        // Accepting sets the shared static flag, so later taps on a non-Wi-Fi
                        // network skip the dialog.
                        VideoFragment.wifiCheckPlay = true;
                        videoPositionList.clear();
                        currentPlayIndex = 0;
                        videoPositionList.add(position);
                        playVideoByPosition(-1);
                    }
                }).show();
            }else{
                videoPositionList.clear();
                currentPlayIndex = 0;
                videoPositionList.add(position);
                playVideoByPosition(-1);
            }
        }

    }

    /**
     * Returns true only when the refresh layout is idle, that is none of its finishing, header,
     * footer, opening or dragging flags is set.
     */
    private boolean getRefreshLayout(){
        boolean isFinishing = mRefreshLayout.getState().isFinishing;
        boolean isHeader = mRefreshLayout.getState().isHeader;
        boolean isFooter = mRefreshLayout.getState().isFooter;
        boolean isOpening = mRefreshLayout.getState().isOpening;
        boolean isDragging = mRefreshLayout.getState().isDragging;

        if (mRefreshLayout == null || isFooter || isHeader || isOpening || isFinishing || isDragging){
            return false;
        }
        return true;
    }

    /**
     * Elapsed time is counted in whole seconds: a start at 1000 and an end at 1012 reports 12 and
     * closes the interval, while a result of 0 sends nothing and leaves the interval open.
     */
    private void videoPlayTime(GVReleasedBean gvHomeBean){
        if(videoStartTime>0){
            long videoEndTime = (System.currentTimeMillis() / 1000);
            long playTime =   videoEndTime - videoStartTime;
            if(playTime > 0){
                mPresenter.videoPlayTime(gvHomeBean.getId(),playTime);
                videoStartTime = 0;
            }
        }
    }
}
