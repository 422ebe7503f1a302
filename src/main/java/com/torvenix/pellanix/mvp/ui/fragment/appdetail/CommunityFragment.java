/*
 * Shows a game's forum thread list on an app-detail screen: a header with moderator avatars,
 * pinned posts, an all/essence tab pair and a sort popup sits above a paged list fed by
 * BoradDetailPresenterImpl. onViewCreated reads the arguments, creates the presenter and requests
 * page 0 before the header and adapters exist, so showTopicInfo and showEmpty return early while
 * the adapter or callback is still null. The filter state lives in time_state, essence_state and
 * classId, and every tab or sort change clears the list and reloads page 0 with size 10 from those
 * fields. Later pages come through the load-more callback, which queries only while isLoad is
 * true; showTopicInfo sets it and showEmpty clears it.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.TopPostAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.adapter.CommunityAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.recyclerviewadapter.HeaderAndFooterRecyclerViewAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用详情的 社区界面
 *
 */

public class CommunityFragment extends BamenFragment implements BoradDetailView {
    /*** 当前状态 普通状态*/
    private static final int STATUS_NORMAL = 1;
    /*** 当前状态 显示状态*/
    private static final int STATUS_SHOW = 2;
    /*** 当前状态 缩小状态*/
    private static final int STATUS_DISMISS = 3;

    @BindView(R.id.rv_community)
    RecyclerView mRecyclerView;
    private TextView mTvTopicAll;
    private TextView mTvEssence;
    private TextView mTvCommunityAdmin;
    private LinearLayout mLlCommunityImageview;
    private LinearLayoutManager mLinearLayoutManager;
    private BoradDetailPresenterImpl presenter;
    private String mAppid;//游戏的ID
    private TextView mTvCommunityMore;
    private String time_state = "1";  //排序  1按照回复时间排序 0是按照发帖时间排序
    private String essence_state = "0"; //全部帖子2精华帖0全部帖子
    /**
     * The three filter fields are always sent together to loadThreadList; the essence tab sets
     * classId to "2", the all tab resets it to "", and the sort popup keeps whatever value is
     * current.
     */
    private String classId = "";    //""全部帖子1 热门帖子2精华帖子
    private LinearLayout mTopView;
    private RelativeLayout mRlBoradinfo;
    private ForumsInfo.ForumModel bForumInfo;
    /**
     * Id of the active tab view; tab handlers compare against it to ignore clicks on the tab
     * already shown, and the sort popup switches on it to pick essence_state.
     */
    private int currentId = R.id.tv_topic_all;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Last page index handed over by the load-more adapter; showTopicInfo replaces the list for 0
     * to 9 and appends for 10 or more.
     */
    private int mPageindex = 0;
    //recyclerview底部上拉刷新
    public boolean isLoad = false;
    private ArrayList<TopicInfo> mPost_Date;
    private ArrayList<TopicInfo> mPost_Date_new;
    private CommunityAdapter mCommunityAdapter;
    private List<TopicInfo> mDataSet;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    /**
     * Callback from the most recent load-more request; it stays null until the adapter first asks
     * for a page, so results that arrive before then do not call onSuccess.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    /**
     * Created in the field initializer, so it uses the Looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Both strings are matched exactly against the msg passed to showEmpty, to tell an empty board
     * from the end of the data.
     */
    private String empty = "帖子数目为空";
    private String noMore = "我也是有底线的";
    private boolean isGame = true;
    private TextView mReverseOrder;
    private LinearLayout mSplitLinear;
    private ImageView mIv_orientation;
    private ImageView addpost;

    private View mView;
    private PageRecyclerView mRvTopPostRecycler;//置顶帖recyclerview
    private TopPostAdapter mPostAdapter;//置顶帖adapter


    @Override
    public int layoutId() {
        // Also looks up the add-post button in the host activity, so the fragment must be attached
        // when this runs.
        addpost = getActivity().findViewById(R.id.iv_addPost);
        return R.layout.community_fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order below matters: arguments come before requestCommunityDate because the
        // presenter is built from mAppid; bindHeadView fills the fields that initView and
        // ininHeadDate use; initView creates mPostAdapter, without which ininHeadDate skips the
        // pinned posts; initEvent needs mCommunityAdapter and mAdapter.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mAppid = getArguments().getString("appid");//固定写法
            isGame = getArguments().getBoolean("isGame");
            bForumInfo = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        requestCommunityDate();
        // Inflated without a parent, because initView attaches it as the load-more adapter's
        // header.
        View headView = getLayoutInflater(savedInstanceState).inflate(R.layout.item_community_fragment, null);
        //初始化头部view
        bindHeadView(headView);
        //初始化Recycler
        initView(headView);
        //初始化头部数据
        ininHeadDate();
        //初始化事件
        initEvent();
    }


    //初始化头部view
    private void bindHeadView(View view) {
        mTopView = view.findViewById(R.id.ll_community_topview);
        mRlBoradinfo = view.findViewById(R.id.rl_boradinfo);
        mTvCommunityAdmin = view.findViewById(R.id.tv_community_admin);
        mLlCommunityImageview = view.findViewById(R.id.ll_community_imageview);
        mTvCommunityMore = view.findViewById(R.id.tv_community_more);
        mTvTopicAll = view.findViewById(R.id.tv_topic_all);
        // Starts selected to match the initial currentId.
        mTvTopicAll.setSelected(true);
        mTvEssence = view.findViewById(R.id.tv_essence);
        // These ids come from the forum module's R class, not the app's.
        mSplitLinear = view.findViewById(com.torvenix.forum.R.id.split_linear);
        mReverseOrder = view.findViewById(com.torvenix.forum.R.id.reverse_order);
        mIv_orientation = view.findViewById(R.id.tv_expand);
        mRvTopPostRecycler=view.findViewById(R.id.rv_top_post_recycler);//置顶帖
        mView=view.findViewById(R.id.view_top_post_spacing);
    }

    //更改选中状态
    private void changeSelect(int id) {
        // Clears both tabs before selecting one; an id that matches neither case leaves both
        // unselected.
        mTvTopicAll.setSelected(false);
        mTvEssence.setSelected(false);
        switch (id) {
            case R.id.tv_topic_all:         //全部帖子
                mTvTopicAll.setSelected(true);
                break;
            case R.id.tv_essence:           //精华帖子
                mTvEssence.setSelected(true);
                break;
        }
    }


    /**
     * Builds the sort popup and shows it at once below v; it offers the opposite of the current
     * sort label, and choosing it clears the list, updates mReverseOrder and time_state, and
     * reloads page 0 with the active tab's essence_state and the current classId.
     */
    @SuppressLint("CheckResult")
    private PopupWindow createPopupWindow(View v) {
        LayoutInflater mInflater = LayoutInflater.from(v.getContext());
        View inflate = mInflater.inflate(R.layout.dz_popwindow_sort, null);
        //测量popupWindow的大小
        inflate.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the popup takes the content's natural size.
        int measuredWidth = inflate.getMeasuredWidth();
        int measuredHeight = inflate.getMeasuredHeight();
        final PopupWindow popupWindow = new PopupWindow(inflate, measuredWidth, measuredHeight, false);
        // showAsDropDown places the popup's left edge at the anchor's left plus xoff, so its right
        // edge lands 80 px right of the anchor's left; for a 200 px wide popup, xoff is -120.
        int xoff= 80 - measuredWidth;
        //设置监听键盘事件
        inflate.setOnKeyListener((view, keyCode, event) -> {
            //处理返回键事件
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                    && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        //设置popupWindow里的按钮的事件
        TextView reply = inflate.findViewById(R.id.reply);
        // If the current label matches neither text, the option keeps its layout default and no
        // branch below will match it.
        if (mReverseOrder.getText().equals("回复时间排序")) {
            reply.setText("发帖时间排序");
        } else if (mReverseOrder.getText().equals("发帖时间排序")) {
            reply.setText("回复时间排序");
        }
        // throttleFirst drops repeat clicks for 3 seconds after the first.
        RxView.clicks(reply).throttleFirst(3, TimeUnit.SECONDS).subscribe((click) -> {
            popupWindow.dismiss();

            // The tab sets essence_state to "0" for all posts or "2" for essence; for any other
            // currentId the popup only closes.
            switch (currentId) {
                case R.id.tv_topic_all:
                    mCommunityAdapter.getDataSet().clear();
                    mAdapter.notifyDataSetChanged();
                    isLoad = false;
                    if (reply.getText().equals("回复时间排序")) {
                        mReverseOrder.setText("回复时间排序");
                        time_state = "1";
                        essence_state = "0";
                        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                    } else if (reply.getText().equals("发帖时间排序")) {
                        mReverseOrder.setText("发帖时间排序");
                        time_state = "0";
                        essence_state = "0";
                        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                    }
                    break;
                case R.id.tv_essence:
                    mCommunityAdapter.getDataSet().clear();
                    mAdapter.notifyDataSetChanged();
                    isLoad = false;
                    if (reply.getText().equals("回复时间排序")) {
                        mReverseOrder.setText("回复时间排序");
                        time_state = "1";
                        essence_state = "2";
                        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                    } else if (reply.getText().equals("发帖时间排序")) {
                        mReverseOrder.setText("发帖时间排序");
                        time_state = "0";
                        essence_state = "2";
                        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                    }
                    break;
            }
        });

        //一定要在这里设置背景图，要不有些事件监听不到，比如返回键，PoupWindow获取焦点，还有界外点击消失事件
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //可触及
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置拦截事件，不传递给父布局
        popupWindow.setTouchInterceptor((view, motionEvent) -> false);

        popupWindow.showAsDropDown(v, xoff, 0);

        return popupWindow;
    }





    /**
     * Packs the arguments under the keys that onViewCreated reads back.
     */
    public static CommunityFragment getInstance(String id, boolean isGame, ForumsInfo.ForumModel bForumInfo) {
        CommunityFragment homeTabFragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGame", isGame);
        bundle.putSerializable("bForumInfo", bForumInfo);
        bundle.putString("appid", id);
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    //初始化头部数据
    private void ininHeadDate() {
        //初始化 版主信息 展示的icon
        //先把之前的所有的子控件移除然后在添加（每次前移动控件的时候都要：先把之前所以控件移除，在重新添加,不要去做新增和隐藏）
        mLlCommunityImageview.removeAllViews();
        // Adds one 15dp circular avatar per moderator; a null forum or an empty moderator list
        // shows "暂无版主" instead.
        if (null != bForumInfo) {
            if (null != bForumInfo.userCenterDataList && bForumInfo.userCenterDataList.size() > 0) {
                mTvCommunityAdmin.setText("版主信息：");
                for (int i = 0; i < bForumInfo.userCenterDataList.size(); i++) {
                    ForumUser forumUser = bForumInfo.userCenterDataList.get(i);
                    //动态添加圆形头像
                    CircleImageView circleimageview = new CircleImageView(getContext());
                    //设置圆形头像的样式
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15), ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15));
                    // The first avatar has no margin, and each later one gets a 4dp left gap, so
                    // three avatars span 15+4+15+4+15 dp.
                    if (i > 0) {
                        layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp4);
                    }
                    //添加圆形头像
                    mLlCommunityImageview.addView(circleimageview, layoutParams);
                    //加载图片
                    BmImageLoader.displayImage(this, forumUser.new_head_url, circleimageview, R.drawable.bm_default_icon);
                }
            } else {
                mTvCommunityAdmin.setText("暂无版主");
            }
        } else {
            mTvCommunityAdmin.setText("暂无版主");
        }

        //设置置顶贴
        if (mPostAdapter!=null){
            if (bForumInfo != null && bForumInfo.list_top_post!=null){
                mPostAdapter.list().clear();
                mPostAdapter.list().addAll(bForumInfo.list_top_post);
                mPostAdapter.notifyDataSetChanged();
                mView.setVisibility(View.VISIBLE);
            }else {
                mView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the tab, sort, "more" and item clicks; each tab click is throttled to one per second.
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        //全部的切换
        RxView.clicks(mTvTopicAll).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(o -> {
                    // Clicking the tab already active does nothing; otherwise the list is cleared
                    // and page 0 is requested.
                    if (currentId != R.id.tv_topic_all) {
                        changeSelect(R.id.tv_topic_all);
                        mCommunityAdapter.getDataSet().clear();
                        mAdapter.notifyDataSetChanged();
                        isLoad = false;
                        // time_state follows the visible sort label; if the label is neither text,
                        // no request is made but the tab still switches.
                        if (mReverseOrder.getText().equals("回复时间排序")) {
                            time_state = "1";
                            essence_state = "0";
                            classId = "";
                            presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                        } else if (mReverseOrder.getText().equals("发帖时间排序")) {
                            time_state = "0";
                            essence_state = "0";
                            classId = "";
                            presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                        }
                        currentId = R.id.tv_topic_all;
                    }
                });
        //精华帖的切换
        RxView.clicks(mTvEssence).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(o -> {
                    if (currentId != R.id.tv_essence) {
                        changeSelect(R.id.tv_essence);
                        mCommunityAdapter.getDataSet().clear();
                        mAdapter.notifyDataSetChanged();
                        isLoad = false;
                        if (mReverseOrder.getText().equals("回复时间排序")) {
                            time_state = "1";
                            essence_state = "2";
                            classId = "2";
                            presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                        } else if (mReverseOrder.getText().equals("发帖时间排序")) {
                            time_state = "0";
                            essence_state = "2";
                            classId = "2";
                            presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
                        }
                        currentId = R.id.tv_essence;
                    }
                });

        //回复时间/发帖时间
        RxView.clicks(mSplitLinear).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(o -> {
                    // Each click builds and shows a new popup anchored to the expand icon.
                    PopupWindow popupWindow1 = createPopupWindow(mIv_orientation);
                });
        mTvCommunityMore.setOnClickListener(v -> {//社区下方的更多点击事件。
            // A forum name is needed for the board screen, so without b_forum only a toast
            // appears.
            if (null == bForumInfo || bForumInfo.b_forum == null) {
                BMToast.showSingleToast(getContext(), "暂未开放！");
                return;
            }
            //统计 -- 应用详情某个游戏社区TAB点击进入板块
            TCAgent.onEvent(getContext(), CheckVersionUtil.getAppVersionName(getContext()) + "应用详情某个游戏社区TAB点击进入板块", bForumInfo.b_forum.forum_name);
            Intent intent = new Intent(getContext(), BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // The app id is sent as the board id.
            bundle.putString("forumId", mAppid);//版块id
            bundle.putBoolean("isGame", isGame);
            bundle.putString("forumName", bForumInfo.b_forum.forum_name);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

        //item点击的监听器
        mDataSet = mCommunityAdapter.getDataSet();
        mCommunityAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putString("topicId", mDataSet.get(position).id);
            intent.putExtras(mbundle);
            getContext().startActivity(intent);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取recycler中显示子项的数量
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                //获取第一个可见的项
                int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
            }

        });
    }

    //初始化recycler
    private void initView(View heanview) {
        //初始化置顶帖
        mPostAdapter=new TopPostAdapter(getContext());
        // The pinned list gets its own layout manager and has nested scrolling turned off, so it
        // does not scroll apart from the outer list.
        mRvTopPostRecycler.init(new LinearLayoutManager(getContext()),false,mPostAdapter);
        mRvTopPostRecycler.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //修解加载数据时局部view闪动(去掉底部动画)
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        //数据的显示
        mCommunityAdapter = new CommunityAdapter(getActivity());
        // The presenter already exists, because requestCommunityDate runs before initView.
        mCommunityAdapter.setListener(presenter);
        mAdapter = new BaseLoadMoreAdapter<TopicInfo>(mCommunityAdapter, "sign");
        // Stores the callback and page index, then posts the query to the handler so it runs after
        // this callback returns, and only while isLoad is true.
        mAdapter.setLoadCallback((pageIndex, pageSize, iLoadCallback) -> {
            mCallback = iLoadCallback;
            mPageindex = pageIndex;
            mHandler.post(() -> {
                if (isLoad) {
                    presenter.loadThreadList(time_state, essence_state, mPageindex, pageSize, classId);
                }
            });

        });
        mRecyclerView.setAdapter(mAdapter);
        // The header is set on the wrapper after it is attached to the RecyclerView.
        mAdapter.setHeaderView(heanview);
    }

    private void requestCommunityDate() {
        // With no app id, the presenter is built with "0"; the first request uses the defaults,
        // which sort by reply time over all posts, page 0, size 10.
        if (mAppid != null && !TextUtils.isEmpty(mAppid)) {
            presenter = new BoradDetailPresenterImpl(mAppid, "1", "", getContext(), this);
        } else {
            presenter = new BoradDetailPresenterImpl("0", "1", "", getContext(), this);
        }
        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
    }

    @Override
    public void showVideoBrowseFailed(String data) {
        // Only prints to standard output.
        System.out.println("应用详情的社区tab的视频点击的统计-失败了");
    }

    @Override
    public void showVideoBrowseSuccess(String data) {
        // Only prints to standard output.
        System.out.println("应用详情的社区tab的视频点击的统计-成功了");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBoradInfo(ForumsInfo forumsInfo) {

    }

    @Override
    public void showEmpty(String msg) {
        // Ignores replies that arrive before the load-more adapter has asked for a page.
        if (mCommunityAdapter == null || null == mCallback || null == mAdapter) {
            return;
        }
        // Any reply stops paging; a message that matches neither string changes nothing else.
        isLoad = false;
        if (msg.equals(empty)) {
            // An empty board clears the rows, while the no-more case keeps the rows already
            // loaded.
            mCommunityAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (msg.equals(noMore)) {
            mCallback.onEmptyPage();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTopicInfo(TopicListInfo topicListInfo) {
        if (mCommunityAdapter == null) {
            return;
        }
        isLoad = true;
        // Page index 0 replaces the list through updateData, and index 10 appends through
        // appendData.
        if (mPageindex >= 0 && mPageindex < 10) {
            mPost_Date = topicListInfo.data;
            mCommunityAdapter.updateData(mPost_Date);
        } else {
            mPost_Date_new = topicListInfo.data;
            mCommunityAdapter.appendData(mPost_Date_new);
        }
        // Tells the load-more adapter that the request finished, when it made one.
        if (null != mCallback) {
            mCallback.onSuccess();
        }
    }

    @Override
    public void showAuditNum(AuditBean social) {

    }

    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {

    }

    public BaseLoadMoreAdapter getAdapter() {
        // Returns the load-more wrapper; it stays null until initView has run.
        return mAdapter;
    }
}
