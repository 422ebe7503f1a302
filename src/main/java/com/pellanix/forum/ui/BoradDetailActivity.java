/*
 * Shows one forum board: a header with icon, introduction, post count, pinned posts and moderator
 * avatars, above a ViewPager of BoradFragment pages with one page per board class. When the board
 * has no classes it shows a single page with class id "0". initViewsAndEvents reads the intent
 * extras, builds the presenter, wires clicks and pull-to-refresh, starts the first load and
 * creates the tab and pager adapters. The presenter then calls back through BoradDetailView
 * methods: showBoradInfo rebuilds the tabs and pages, while topic lists, deletions and refreshes
 * go to whichever fragment the pager is showing at that moment. The post button runs a chain:
 * speech-state check, real-name activity, then an optional draft prompt before AddDiscussActivity
 * opens.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.ForumRoundCardImageView;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.adapter.BoradDetailAdapter;
import com.pellanix.forum.ui.fragment.BoradFragment;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.forum.widget.recyclerview.helper.PageHelper;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Routed screen that implements the BoradDetailView callbacks. The fields classLists, fragments
 * and the pager position act as shared state: index i in fragments matches tab i and pager page i.
 */
@Route(path = "/ui/BoradDetailActivity")
public class BoradDetailActivity extends BaseAppCompatActivity implements BoradDetailView {

    /**
     * Collapsed when a tab title is tapped, so the list gets the screen space after switching
     * pages.
     */
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.id_tv_view_title)
    TextView mTvTile;
    @BindView(R.id.borad_magic)
    MagicIndicator mBoradMagic;
    @BindView(R.id.fl_container)
    ViewPager mViewPage;
    /**
     * No-permission page, made visible by showEmpty for code "101" on the first page.
     */
    @BindView(R.id.view_default_page_permission)
    LinearLayout permission;
    /*定义控件*/
    @BindView(R.id.layout_manage_msg)
    FrameLayout mFLayoutAudit;
    @BindView(R.id.layout_add_post)
    FrameLayout mFLayoutAddPost;
    /**
     * Draft marker, toggled in onResume from the saved draft row.
     */
    @BindView(R.id.iv_post_drafts)
    ImageView mIvPostDrafts;
    @BindView(R.id.iv_bbs_search)
    ImageView mIvBBSSearch;
    /**
     * These three state pages are hidden together in showBoradInfo. Tapping any of them calls
     * presenter.initialized again.
     */
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.rl_boradinfo)
    RelativeLayout mRl_boradInfo;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindView(R.id.moderator_list)
    LinearLayout moderator_list;
    @BindView(R.id.tv_forum_icon)
    ForumRoundCardImageView borad_pic;
    @BindView(R.id.tv_forum_name)
    TextView borad_title;
    @BindView(R.id.tv_post_num)
    TextView borad_topic_num;
    /**
     * Badge for the pending audit total. setAuditNum fills it.
     */
    @BindView(R.id.tv_audit_read_count)
    TextView mTvAuditReadCount;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ib_view_back)
    ImageButton mIbViewBack;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Created once in initMagic. switchPages later pushes new fragments and tabs into them instead
     * of replacing the adapters.
     */
    private CommonNavigator mNavigator;
    private BamenNavigatorAdapter mNavigatorAdapter;
    private BmDynamicPageAdapter mPagerAdapter;

    private BoradDetailPresenterImpl presenter;
    /**
     * Set by showBoradInfo. The forum id and name for AddDiscussActivity come from here, and
     * showError checks it to choose between the offline page and a toast.
     */
    private BForumInfo mB_forum;
    /**
     * Last topic list passed to showTopicInfo. showError treats null as "nothing shown yet".
     */
    private TopicListInfo mDate;
    private BmCommonDialog mDialog;
    /**
     * True only when onResume found a non-empty draft. It decides whether the draft prompt appears
     * after real-name verification.
     */
    private boolean isLoadDraft;//是否加载草稿
    private AuditPostTableDao postDao;
    private String forumId;//板块id
    private String forumName;//板块名
    String time = "0";
    String essence = "0";
    /**
     * Read from the extras. It selects "1" rather than "" as the presenter's second constructor
     * argument.
     */
    private boolean isGame = false;//是否游戏板块
    /**
     * When true, the next showTopicInfo replaces the list with refreshNext instead of appending
     * with loadNext, and it clears the flag.
     */
    private boolean isTop = false;//是否到顶
    private AuditPostTable postTable;
    /**
     * These three counts come from setAuditNum and go to AuditActivity as msgNum in the order
     * post, comment, reply.
     */
    private int postNum;//申请
    private int commentNum;//帖子
    private int replyCommentNum;//回复评论
    /**
     * The same list instance is handed to the navigator adapter by setTabes. showBoradInfo
     * therefore clears and refills it rather than reassigning it, so the adapter keeps seeing
     * current tabs.
     */
    private ArrayList<ClassListInfo> classLists = new ArrayList<>();
    private int checkNum = 0;
    /**
     * Rebuilt by initFragment. Every entry is a BoradFragment, and the code casts entries to that
     * type wherever it routes work to the current page.
     */
    private List<Fragment> fragments;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_layout_borad_detail;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.ib_view_back)
    public void clikeViewBack() {
        finish();
    }


    @Override
    protected void initViewsAndEvents() {
        // onResume queries drafts through this DAO, so it is fetched before anything else.
        postDao = BamenDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        Bundle bundle = getIntent().getExtras();
        // Paired with unregister in onDestroy. Because onEvent is sticky, an already posted
        // LoginComplete can be delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        // Without extras, forumId and forumName stay null and isGame stays false.
        if (bundle != null) {
            forumId = bundle.getString("forumId");
            forumName = bundle.getString("forumName");
            isGame = bundle.getBoolean("isGame");
        }
        if (isGame) {
            presenter = new BoradDetailPresenterImpl(forumId, "1", "", this, this);
        } else {
            presenter = new BoradDetailPresenterImpl(forumId, "", "", this, this);
        }
        // initView starts the first load. initMagic creates the tab and pager adapters that
        // switchPages fills later.
        initView();
        initMagic();
    }


    @SuppressLint("CheckResult")
    private void initView() {
        // throttleFirst drops further taps for 2 seconds after one is accepted. The speech-state
        // answer comes back in showUserSpeechState.
        RxView.clicks(mFLayoutAddPost).throttleFirst(2, TimeUnit.SECONDS).subscribe((o) -> {
            presenter.getUserSpeechState("0");
        });

        // The forumId extra is added only when it is non-empty, so a search from a board without
        // an id is not given one.
        RxView.clicks(mIvBBSSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe((o) -> {
            TCAgent.onEvent(BoradDetailActivity.this,"社区","社区搜索");
            Intent intent = new Intent(BoradDetailActivity.this, SearchActivity.class);
            if (!TextUtils.isEmpty(forumId)) {
                intent.putExtra("forumId",forumId);
            }
            startActivity(intent);
        });
        // LoginActivity.IsAudit must be decided here, because showBoradInfo reads it to show the
        // audit entry.
        initUserAuditPermission();
        mTvTile.setText(forumName);
        mLinearLayoutManager = new LinearLayoutManager(BoradDetailActivity.this);
        // Load-more is disabled and onLoadMore is empty, so only pull-to-refresh reaches this
        // listener.
        swipeRefreshLayout.setEnablePureScrollMode(false);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            // If no classes have arrived yet, board info is fetched again. Either way, the page
            // currently shown is refreshed, and the size check guards against an index past the
            // built fragments.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (classLists == null || classLists.size() == 0) {
                    presenter.initialized(forumId);
                }

                int currentItem = mViewPage.getCurrentItem();
                if (fragments != null && fragments.size() > currentItem) {
                    ((BoradFragment) fragments.get(currentItem)).refresh();
                }


            }
        });
        presenter.initialized(this.forumId);
    }

    /**
     * Every page gets the shared presenter and the same forum extras; pages differ only in
     * classId. The tab strip is hidden when there is only the fallback page.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        Bundle bundle;
        if (classLists.size() == 0) {
            bundle = new Bundle();
            bundle.putString("forumId", forumId);
            bundle.putString("forumName", forumName);
            bundle.putBoolean("isGame", isGame);
            bundle.putString("classId", "0");
            BoradFragment mFragmentClassId = new BoradFragment();
            mFragmentClassId.setPresenter(presenter);
            mFragmentClassId.setArguments(bundle);
            fragments.add(mFragmentClassId);
            mBoradMagic.setVisibility(View.GONE);
        } else {
            mBoradMagic.setVisibility(View.VISIBLE);
            for (int i = 0; i < classLists.size(); i++) {
                ClassListInfo classList = classLists.get(i);
                bundle = new Bundle();
                bundle.putString("forumId", forumId);
                bundle.putString("forumName", forumName);
                bundle.putBoolean("isGame", isGame);
                bundle.putString("classId", classList.getClass_id());
                BoradFragment mFragmentClassId = new BoradFragment();
                mFragmentClassId.setPresenter(presenter);
                mFragmentClassId.setArguments(bundle);
                fragments.add(mFragmentClassId);
            }
        }
        // Starts on the first class whose choice_type is "1". For example, types "0","1","1"
        // select index 1. If no class matches, or there are no classes, page 0 is selected.
        if (classLists != null && classLists.size() > 0) {
            int checkNum = 0;
            for (int i = 0; i < classLists.size(); i++) {
                ClassListInfo classListInfo = classLists.get(i);
                if ("1".equals(classListInfo.getChoice_type())) {
                    checkNum = i;
                    break;
                }
            }
            switchPages(checkNum);
        } else {
            switchPages(0);
        }

    }


    /**
     * 切换ViewPager
     *
     * @param checkID
     */
    private void switchPages(int checkID) {
        // Replaces the pager's fragments and the tab titles, then jumps to checkID. With no
        // classes, setTabes gets the empty list, so the navigator has zero titles.
        if (fragments == null || classLists == null) {
            return;
        }
        mPagerAdapter.updatePage(fragments);
        mNavigatorAdapter.setTabes(classLists);
        mViewPage.setCurrentItem(checkID);
    }

    private void initMagic() {
        mNavigator = new CommonNavigator(this);
        mNavigatorAdapter = new BamenNavigatorAdapter();
        mNavigator.setAdapter(mNavigatorAdapter);
        mBoradMagic.setNavigator(mNavigator);

        // The pager adapter starts empty until switchPages fills it. An offscreen limit of 3 keeps
        // up to three pages on each side of the current one alive.
        mPagerAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), new ArrayList<>());
        mViewPage.setAdapter(mPagerAdapter);
        mViewPage.setOffscreenPageLimit(3);
        // Links the indicator to the pager so that swipes and tab selection move together.
        ViewPagerHelper.bind(mBoradMagic, mViewPage);
    }

    /**
     * Tab-strip adapter whose titles are the class_name of each entry in tabes. It reports a count
     * of 0 until setTabes is first called.
     */
    private class BamenNavigatorAdapter extends CommonNavigatorAdapter {
        List<ClassListInfo> tabes;

        @Override
        public int getCount() {
            if (tabes == null) {
                return 0;
            }
            return tabes.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Fixed-width 20dp rounded line in main_color under the selected title.
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setRoundRadius(10.0f);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
            linePagerIndicator.setColors(ContextCompat.getColor(BoradDetailActivity.this, R.color.main_color));
            return linePagerIndicator;
        }

        /**
         * Tapping a title collapses the app bar, shows the page with the same index and logs an
         * analytics event named with forumName and the class name.
         */
        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            if (tabes != null) {
                colorTransitionPagerTitleView.setText(tabes.get(index).getClass_name());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(BoradDetailActivity.this, R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(BoradDetailActivity.this, com.torvenix.forum.R.color.color_323232));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appbarlayout.setExpanded(false);
                        mViewPage.setCurrentItem(index);
                        TCAgent.onEvent(BoradDetailActivity.this,"版块详情栏目点击", forumName + "-" + tabes.get(index).getClass_name());
                    }
                });
            }
            return colorTransitionPagerTitleView;
        }

        /**
         * Keeps the caller's list reference itself, then notifyDataSetChanged rebuilds the titles
         * from it.
         */
        public void setTabes(List<ClassListInfo> tabes) {
            this.tabes = tabes;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks for the key "4_1_<forumId>_9" in the static permission map; for forumId "12" that is
     * "4_1_12_9". A match sets IsAudit true and stops the loop. Each non-matching entry sets
     * IsAudit false. An empty or null map leaves the flag as it was.
     */
    private void initUserAuditPermission() {
        if (FindFragment.KEY_FORUM_PERMISSION == null) return;
        Set<Map.Entry<String, String>> entries = FindFragment.KEY_FORUM_PERMISSION.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getKey().equals("4" + "_" + "1" + "_" + forumId + "_" + "9")) {
                LoginActivity.IsAudit = true;
                break;
            } else {
                LoginActivity.IsAudit = false;
            }
        }
    }


    /**
     * The empty, load-failed and offline pages all retry the same way, by calling
     * presenter.initialized with the current forumId.
     */
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        presenter.initialized(forumId);
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        presenter.initialized(forumId);
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        presenter.initialized(forumId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The draft is stored in the row with id 1. unique() returns null when that row is absent.
        postTable = postDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();
        if (postTable == null) {
            mIvPostDrafts.setVisibility(View.GONE);
            isLoadDraft = false;
        } else {
            // The draft counts as present if its title or content is non-null, or if any of its
            // app, image or video lists has at least one entry.
            if (postTable.getPost_name() != null || postTable.getPost_content() != null || (postTable.getAuditApps() != null && postTable.getAuditApps().size() > 0) || (postTable.getAuditImages() != null && postTable.getAuditImages().size() > 0) || (postTable.getAuditVideos() != null && postTable.getAuditVideos().size() > 0)) {
                mIvPostDrafts.setVisibility(View.VISIBLE);
                isLoadDraft = true;
            } else {
                mIvPostDrafts.setVisibility(View.GONE);
                isLoadDraft = false;
            }
        }
    }

    //跳转审核消息列表
    @OnClick(R.id.id_activity_audit_msg_record)
    public void jumpToAuditList() {
        // Order matters here: post, comment, reply, matching the fields that setAuditNum filled.
        int[] msgNum = {postNum, commentNum, replyCommentNum};
        Intent intent = new Intent();
        intent.putExtra("forumId", forumId);
        intent.putExtra("msgNum", msgNum);
        intent.setClass(this, AuditActivity.class);
        startActivity(intent);
    }

    /**
     * Forwards only the sort field and direction, with the fixed arguments 0, 10 and "".
     */
    public void onSortSelect(String orderField, String asc, String parameter) {
        presenter.loadThreadList(orderField, asc, 0, 10, "");
    }


    @Override
    public void showLoading(String msg) {
        showLoadingDialog();
    }

    //显示板块信息
    @Override
    public void showBoradInfo(ForumsInfo mBoradInfo) {
        // Ends any refresh animation and the loading dialog before updating the views.
        setSwipeRefreshLayoutFinish();
        hideLoadingDialog();
        // The title is replaced only when the server name is non-empty, so the name from the
        // extras remains otherwise.
        if (mTvTile != null && !TextUtils.isEmpty(mBoradInfo.data.b_forum.forum_name)) {
            mTvTile.setText(mBoradInfo.data.b_forum.forum_name);
        }

        // INVISIBLE rather than GONE keeps the audit slot's space in the layout. Auditors also
        // request their pending count, which returns through showAuditNum.
        if (LoginActivity.IsAudit) {
            mFLayoutAudit.setVisibility(View.VISIBLE);
            presenter.getCheckNum(forumId);//获取审核消息条数
        } else {
            mFLayoutAudit.setVisibility(View.INVISIBLE);
        }
        if (mFLayoutAddPost != null) {
            mFLayoutAddPost.setVisibility(View.VISIBLE);
        }
        mB_forum = mBoradInfo.data.b_forum;
        ForumTempsInfo<ForumsInfo> forumTemp = new ForumTempsInfo<>();
        forumTemp.setModelTitle("topinfo");
        forumTemp.setModelData(mBoradInfo);
        ArrayList<ForumTempsInfo> list = new ArrayList<>();
        list.add(forumTemp);
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        // Hides every state page before rebuilding content, so a previous error view does not stay
        // over fresh data.
        if (permission != null) {
            permission.setVisibility(View.GONE);
        }
        // 添加顶部数据
        if (mBoradInfo.data != null && mBoradInfo.data.class_list != null && mBoradInfo.data.class_list.size() > 0) {
            classLists.clear();
            classLists.addAll(mBoradInfo.data.class_list);
            initRadioGroup();
        } else {
            initFragment();
        }
        // The header click listener and header views are rebuilt on each showBoradInfo, and they
        // capture this call's mBoradInfo.
        initBorad(mBoradInfo);
        setAdapterData(mBoradInfo);
    }

    /**
     * 初始化单选按钮
     */
    private void initRadioGroup() {
        initFragment();
    }

    private void initBorad(ForumsInfo mBoradInfo) {
        // Opens BoradInfosActivity with b_forum_id only when the id is non-empty. Otherwise a
        // toast is shown.
        mRl_boradInfo.setOnClickListener((v) -> {//进入板块详情
            if (mBoradInfo.data != null && mBoradInfo.data.b_forum != null && mBoradInfo.data.b_forum.id != null && !TextUtils.isEmpty(mBoradInfo.data.b_forum.id)) {
                Intent intent = new Intent(this, BoradInfosActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_id", mBoradInfo.data.b_forum.id);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                BMToast.showSingleToast(BoradDetailActivity.this, "暂未开放");
            }
        });
    }

    @Override
    public void showVideoBrowseFailed(String msg) {
            System.out.println("板块页的视频点击的统计-失败了");

    }

    @Override
    public void showVideoBrowseSuccess(String msg) {
        System.out.println("板块页的视频点击的统计-成功了");
    }

    /**
     * @param code 为"101"时显示无权限页，否则显示空页面
     */
    @Override
    public void showEmpty(String code) {
        // A pageIndex above 1 means the empty result came while paging. The list is trimmed at
        // that page and the footer shows the code. On the first page, code "101" also hides the
        // audit and post buttons. With no fragments built, only the empty page is shown.
        if (!ObjectUtils.isEmpty(fragments)) {
            // Page state is read from the fragment at the pager's current item.
            int currentItem = mViewPage.getCurrentItem();
            int pageIndex = ((BoradFragment) fragments.get(currentItem)).getPageIndex();
            PageHelper helper = ((BoradFragment) fragments.get(currentItem)).getHelper();
            if (pageIndex > 1) {
                helper.cleanList(pageIndex);
                helper.setFooterStatusView(code);
                helper.loadEmpty(pageIndex);
            } else {
                if (TextUtils.equals("101", code)) {
                    permission.setVisibility(View.VISIBLE);
                    mFLayoutAudit.setVisibility(View.INVISIBLE);
                    mFLayoutAddPost.setVisibility(View.INVISIBLE);
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                helper.loadEmpty(pageIndex);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // With no network and nothing loaded yet, the offline page appears. If data is already on
        // screen, a toast keeps it visible. With a network present, the load-failed page appears.
        if (!BmNetWorkUtils.isNetworkAvailable()) {//没有网络的情况下
            if (mDate == null || mB_forum == null) {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }
            } else {
                BMToast.showSingleToast(BoradDetailActivity.this, "请检查网络连接，然后重试！");
            }
        } else {// 网络状况不好，返回结果不确定
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        hideLoadingDialog();
    }

    //显示新帖子列表
    @Override
    public void showTopicInfo(TopicListInfo date) {
        // Stops any playing video before the list changes. Exceptions from the release are
        // ignored.
        try {
            VideoViewManager.instance().release();
        } catch (Exception e) {
        }
        this.mDate = date;
        ArrayList<ForumTempsInfo> topicInfos = new ArrayList<>();
        // The loop runs date.size times, so data must hold at least that many entries. Each
        // TopicInfo is wrapped with the "listitem" title.
        for (int i = 0; i < date.size; i++) {
            ForumTempsInfo<TopicInfo> forumTemp = new ForumTempsInfo<>();
            forumTemp.setModelTitle("listitem");
            forumTemp.setModelData(date.data.get(i));
            topicInfos.add(forumTemp);
        }
        int currentItem = mViewPage.getCurrentItem();
        // The list goes to whatever page is current when the answer arrives, through that page's
        // PageHelper.
        if (fragments != null && fragments.size() > currentItem) {
            if (isTop) {
                isTop = false;
                ((BoradFragment) fragments.get(currentItem)).getHelper().refreshNext(0, topicInfos);
            } else {
                ((BoradFragment) fragments.get(currentItem)).getHelper().loadNext(0, topicInfos);
            }
        }

    }


    //设置板块详情信息
    public void setAdapterData(ForumsInfo mBoradInfo) {
        // removeAllViews runs before the pinned posts and moderators are refilled, so reloading
        // does not duplicate rows. When list_top_post is null, the previous pinned rows stay.
        if (mBoradInfo != null) {
            borad_pic.setIconImage(mBoradInfo.data.b_forum.head_img_url);
            borad_title.setText(mBoradInfo.data.b_forum.forum_introduction);
            borad_topic_num.setText(getString(R.string.borad_post_number, mBoradInfo.data.b_forum.forum_all_speak_num));
            ArrayList<TopicInfo> list_top_post = mBoradInfo.data.list_top_post;
            if (list_top_post != null) {
                noticeLayout.removeAllViews();
                for (TopicInfo topicInfo : list_top_post) {
                    // Each pinned post row opens TopicActivity with that post's id.
                    View notice_item = View.inflate(BoradDetailActivity.this, R.layout.dz_borad_top_title, null);
                    notice_item.setOnClickListener((v) -> {
                        Intent intent = new Intent(BoradDetailActivity.this, TopicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", topicInfo.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });

                    //置顶帖标题
                    TextView forumIcon = (TextView) notice_item.findViewById(R.id.tvForumName);
                    forumIcon.setText(topicInfo.post_name);
                    noticeLayout.addView(notice_item);
                }
            }
            ArrayList<ForumUser> userCenterDataList = mBoradInfo.data.userCenterDataList;
            if (userCenterDataList != null && userCenterDataList.size() > 0) {
                moderator_list.removeAllViews();
                for (int i = 0; i < mBoradInfo.data.userCenterDataList.size(); i++) {
                    ForumUser forumUser = mBoradInfo.data.userCenterDataList.get(i);
                    CircleImageView moderator_pic = new CircleImageView(this);
                    // Avatars are 16dp squares. Every avatar after the first gets a 4dp left
                    // margin. The list is hidden when it has no users.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp16),
                            ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp16));
                    if (i > 0) {
                        lp.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp4);
                    }
                    moderator_list.addView(moderator_pic, lp);
                    BmImageLoader.displayImage(this, forumUser.new_head_url, moderator_pic, R.drawable.bm_default_icon);
                }
                moderator_list.setVisibility(View.VISIBLE);
            } else {
                moderator_list.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {
        // A success state together with speech state zero leads to real-name verification for
        // result. Any other non-empty answer shows its msg as a toast. An empty answer does
        // nothing.
        if (!ObjectUtils.isEmpty(msgInfo) && msgInfo.state == Constant.KEY_SUCCESS_CODE && msgInfo.speech_state == Constant.KEY_ZERO_CODE) {
            Intent intent = new Intent(BoradDetailActivity.this, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");
            startActivityForResult(intent, BmConstants.POST_REPLY_BOARD_DETAIL_REQUEST_CODE);
        } else if (!ObjectUtils.isEmpty(msgInfo)) {
            BMToast.showSingleToast(BoradDetailActivity.this, msgInfo.msg);
        }
    }

    @Override
    public String getClassName() {
        // The board name serves as the class name reported to the view contract.
        return forumName;
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4004：实名认证页返回
        if (requestCode == BmConstants.POST_REPLY_BOARD_DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            // After verification returns OK, a saved draft brings up the load-draft prompt.
            // Otherwise AddDiscussActivity opens without the draft, and a missing board id shows
            // an error toast.
            if (isLoadDraft && mB_forum != null && !TextUtils.isEmpty(mB_forum.id)) {
                // The dialog and its intent are built once and reused. mB_forum is read when a
                // button is clicked, so the current board is used.
                if (mDialog == null) {
                    Intent intent1 = new Intent(BoradDetailActivity.this, AddDiscussActivity.class);
                    mDialog = BMDialogUtils.getDialogTwoBtn(this, "是否加载草稿?", "不加载", "加载", (dialog, which) -> {
                        // RIGHT_VIEW is the "加载" button and MIDDLE_VIEW the "不加载" button. Any other
                        // value closes the dialog without opening the editor.
                        if (which == BmCommonDialog.RIGHT_VIEW) {//加载草稿
                            intent1.putExtra("isLoadDraft", true);
                            intent1.putExtra("forumId", mB_forum.id);//板块所属id
                            intent1.putExtra("forumName", mB_forum.forum_name);
                            startActivityForResult(intent1, 1);
                        } else if (which == BmCommonDialog.MIDDLE_VIEW) {//不加载草稿
                            intent1.putExtra("isLoadDraft", false);
                            intent1.putExtra("forumId", mB_forum.id);//板块所属id
                            intent1.putExtra("forumName", mB_forum.forum_name);
                            startActivityForResult(intent1, 1);
                        }
                    });
                }
                // Showing a dialog while the activity is finishing can fail, so it is skipped
                // then.
                if (!isFinishing()) {
                    mDialog.show();
                }
            } else if (mB_forum != null && !TextUtils.isEmpty(mB_forum.id)) {
                Intent intent1 = new Intent(BoradDetailActivity.this, AddDiscussActivity.class);
                intent1.putExtra("isLoadDraft", false);
                intent1.putExtra("forumId", mB_forum.id);//板块所属id
                intent1.putExtra("forumName", mB_forum.forum_name);
                startActivityForResult(intent1, 1);
            } else {
                BMToast.showSingleToast(BoradDetailActivity.this, "版块信息错误！");
            }
        }

       /* 1001是删除帖子  */
        if (resultCode == 1001) {
            // Result 1001 is handled whatever the requestCode. It reads the serialized topic from
            // the "topicBud" bundle, removes the first list entry with the same TopicInfo id from
            // the current page's adapter, then redraws.
            Bundle topicBud = data.getBundleExtra("topicBud");
            ForumTempsInfo<TopicInfo> topic = (ForumTempsInfo<TopicInfo>) topicBud.getSerializable("topic");
            int currentItem = mViewPage.getCurrentItem();
            if (fragments != null && fragments.size() > currentItem) {
                BoradDetailAdapter adapter = ((BoradFragment) fragments.get(currentItem)).getAdapter();
                if (adapter != null) {
                    List<ForumTempsInfo> list = adapter.list();
                    for (int i = 0; i < list.size(); i++) {
                        Object modelData = list.get(i).getModelData();
                        if (modelData instanceof TopicInfo) {
                            TopicInfo topicInfo = (TopicInfo) modelData;
                            if (topic != null && topicInfo.id.equals(topic.getModelData().id)) {

                                list.remove(i);
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

       /* 1002 刷新当前页 */
        } else if (resultCode == 1002) {

            // Result 1002 reloads only the page currently shown.
            int currentItem = mViewPage.getCurrentItem();
            if (fragments != null && fragments.size() > currentItem) {
                ((BoradFragment) fragments.get(currentItem)).refresh();

            }

        }
    }


    @Override
    public void onBackPressed() {
        // The video player gets the back press first. The activity closes only when the player
        // does not consume it.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After login, the board is reloaded through the presenter's no-argument initialized.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        if (presenter != null) {//通知板块详情登录成功
            presenter.initialized();
        }
    }

    /**
     * Audit counts pushed over EventBus take the same path as those returned by the presenter.
     */
    @Subscribe
    public void refreshAuditMessage(AuditBean auditBean) {//更新审核消息数量
        setAuditNum(auditBean);
    }

    @Override
    public void showAuditNum(AuditBean auditBean) {
        setAuditNum(auditBean);
    }

    /**
     * 由消息实体，设置审核消息数量
     *
     * @param auditBean
     */
    public void setAuditNum(AuditBean auditBean) {
        // Ignores a null bean. The badge shows the sum of the three counts: below 1 it is hidden,
        // from 1 to 99 it shows the number, and above 99 it shows the max string. For example,
        // 40+50+15=105 shows the max string.
        if (auditBean == null) {
            return;
        }
        //申请
        postNum = auditBean.postNum;
        //帖子
        commentNum = auditBean.commentNum;
        //回复评论
        replyCommentNum = auditBean.replyCommentNum;

        int count = postNum + commentNum + replyCommentNum;
        if (mTvAuditReadCount != null) {
            if (count >= 1 && count <= 99) {
                mTvAuditReadCount.setVisibility(View.VISIBLE);
                mTvAuditReadCount.setText(String.valueOf(count));
            } else if (count < 1) {
                mTvAuditReadCount.setVisibility(View.INVISIBLE);
            } else if (count > 99) {
                mTvAuditReadCount.setVisibility(View.VISIBLE);
                mTvAuditReadCount.setText(R.string.dz_string_message_max);
            }
        }
    }

    /**
     * Ends both the refresh and load-more animations. The null check covers calls after the bound
     * view is gone.
     */
    public void setSwipeRefreshLayoutFinish() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }
}
