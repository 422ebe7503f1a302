/*
 * Shows a paged list of apps, loaded lazily, whose request type and filters come from the fragment
 * arguments read in onCreate. The view setup builds the adapter and any header views, then the
 * LoadSir wrapper, then the presenter, which receives both. Every request goes through http(),
 * which picks a presenter call by listType. Pull-to-refresh sets isLoadMore to true and the
 * adapter's load-more sets it to false before calling http(), so that flag tells each request
 * which kind it is. Download progress, exception and delete events arrive through EventBus, are
 * posted to a Handler and are applied to the adapter and the optional ranking header.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.homepage.HomeSearchLabel;
import com.torvenix.pellanix.mvp.contract.AppCommonContract;
import com.torvenix.pellanix.mvp.presenter.AppCommonPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.view.item.BmRankingItem;
import com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchLabelItem;
import com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchMiniGameItem;
import com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchOnlinePlayItem;
import com.torvenix.pellanix.widget.VowCallback;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppCommonListFragment extends BaseLazyFragment implements AppCommonContract.View, OnItemChildClickListener {

    /**
     * Passed unchanged to both search requests; read from the "source" argument, default 0.
     */
    private int mSource;
    /**
     * Read with getInt but held as a long; sent to the presenter as its decimal string.
     */
    private long dataId;
    private boolean isModPage;
    private String keyWord;
    SmartRefreshLayout refreshLayout;
    RecyclerView mCommonRecycler;
    AppCommonAdapter mAdapter;
    private String filter;
    /**
     * Chooses the branch in http(); onCreate replaces it with the argument, falling back to
     * "common" when the argument is absent.
     */
    private String listType = "common";
    private BmRankingItem rankview;
    /**
     * When true, onClick turns off pull-to-refresh, leaving only the adapter's load-more.
     */
    private boolean noRefresh;

    /**
     * Message codes shared by the onEvent methods and the handler below.
     */
    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;
    private AppCommonContract.Presenter mPresenter;
    /**
     * Package-size bounds for the "common" request; the default range spans every non-negative
     * long until refreshForSize narrows it.
     */
    private long packageSizeStart = 0;
    private long packageSizeEnd = Long.MAX_VALUE;
    /**
     * True for a first or refreshed request, false for a next-page request; the default true makes
     * the first http() call a first-page load.
     */
    private  boolean isLoadMore = true;
    LoadService loadService;
    LinearLayout linearLabel;
    /**
     * Set by fuzzySearch only for a non-empty list; when set, hideLoadView shows success on an
     * empty search so the label header stays visible.
     */
    private List<HomeSearchLabel> mSearchLabels;
    private String tdCodeName;
    /**
     * When arguments are present, onCreate overwrites this with the "code" argument, which may be
     * null; the "tabTop".equals checks tolerate null.
     */
    private String tdCode = "code";
    private String playOnline;
    private String moreTabName;
    private boolean mIsFloatViewClose;

    private boolean noViewPage;


    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the fragment;
     * the EventBus subscribers post here, so adapter updates run on that thread. A null obj is
     * dropped. Returning false falls through to Handler.handleMessage, which does nothing here.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case PROGRESS_UPDATE:
                Object progressi = message.obj;
                if (progressi != null) {
                    updateProgress(progressi);

                }
                break;
            case PROGRESS_EXCEPTION:
                Object ob = message.obj;
                if (ob != null) {
                    handleExcption(ob);
                }
                break;
            case APP_DELETE:
                Object o = message.obj;
                if (o != null) {
                    handleAppDelete(o);
                }
                break;
        }
        return false;
    });

    /**
     * The bundle keys are read in onCreate, for example "manage_dataid",
     * "jump_common_ohter_list_http" and "jump_common_list_keyword".
     */
    public static AppCommonListFragment getInstance(Bundle bundle) {

        AppCommonListFragment fragment = new AppCommonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 网络请求
     */
    private void http() {
        // No request is made until initView has created the presenter.
        if (mPresenter != null) {
            // "common" and "shareapp" issue the same call, with the online flag true only when
            // playOnline is non-empty; any unknown listType makes no request. For example, "kaifu"
            // with keyWord "x" calls getAppKaiFuList("x", isLoadMore).
            switch (listType) {
                case "common":
                    if (TextUtils.isEmpty(playOnline)) {
                        mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, false);
                    } else {
                        mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, true);
                    }
                    break;
                case "kaifu":
                    mPresenter.getAppKaiFuList(keyWord, isLoadMore);
                    break;
                case "shareapp":
                    if (TextUtils.isEmpty(playOnline)) {
                        mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, false);
                    } else {
                        mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, true);
                    }
                    break;
                case "search":
                    // "search" and "search_h5_game" differ only in the last flag.
                    mPresenter.getAppSearchList(keyWord, mSource, isLoadMore, false); //搜索
                    break;
                case "search_h5_game":
                    mPresenter.getAppSearchList(keyWord, mSource, isLoadMore, true);
                    break;
                case "h5_game":
                    // Unlike "common", this mode always passes true for the online flag.
                    mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registering on refreshLayout puts LoadSir's state views in its place, starting with the
     * loading state. This must run before the presenter is built, because the presenter receives
     * loadService.
     */
    private void initLoadService() {
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())//空数据检验
                .addCallback(new TimeoutCallback())//网络超时
                .addCallback(new ErrorCallback())
                .addCallback(new VowCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(refreshLayout, (Callback.OnReloadListener) v -> {
                    // Retry shows loading again and repeats the request with the current
                    // isLoadMore, so a failed next page is retried as a next page.
                    loadService.showCallback(LoadingCallback.class);
                    http();
                });
    }

    private void onClick() {
        // The refresh layout's own load-more stays off; paging comes from the adapter's load-more
        // module below.
        refreshLayout.setEnableLoadMore(false);
        if(noRefresh){
            refreshLayout.setEnableRefresh(false);
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh asks for the first page again.
            isLoadMore = true;
            http();

        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Reaching the end of the list asks for the next page.
            isLoadMore = false;
            http();
        });
        //设置自定义的加载更多布局
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mCommonRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    @Override
    public void fuzzySearch(List<HomeSearchLabel> label) {
        // For a null or empty list, the label row and mSearchLabels keep their earlier state.
        if (!ObjectUtils.isEmpty(label) && label.size() > 0) {
            mSearchLabels = label;
            // Clearing first keeps repeated calls from stacking duplicate label items.
            linearLabel.removeAllViews();
            for (HomeSearchLabel s : label) {
                BmSearchLabelItem item = new BmSearchLabelItem(getContext());
                item.setTvLabel(s.getName());
                linearLabel.addView(item);
                // Each label opens the tag page with its tag name and id, and the page code
                // "tagname".
                item.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
                    intent.putExtra("title", s.getTagName());
                    intent.putExtra("manage_dataid", s.getId());
                    intent.putExtra("pageCode", "tagname");
                    startActivity(intent);
                });
            }
            mAdapter.addHeaderView(linearLabel);
        }
    }

    public void handleAppDelete(Object o) {
        // The cast throws ClassCastException if the event carries anything other than an AppInfo.
        AppInfo info = (AppInfo) o;
        if (rankview != null) {
            rankview.updateProgress(info);
        }
        if (mAdapter != null) {
            mAdapter.showException(info);
        }
    }

    public void handleExcption(Object o) {
        // Same path as handleAppDelete: the ranking header first, then the adapter.
        AppInfo info = (AppInfo) o;
        if (rankview != null) {
            rankview.updateProgress(info);
        }
        if (mAdapter != null) {
            mAdapter.showException(info);
        }

    }

    /**
     * Bounds are stored for every listType, but only "common" requests at once. That request
     * passes true for the online flag when playOnline is non-empty, as http() does.
     */
    public void refreshForSize(long packageSizeStart, long packageSizeEnd) {
        // Marks this as a first-page request, the same as pull-to-refresh.
        isLoadMore = true;
        this.packageSizeStart = packageSizeStart;
        this.packageSizeEnd = packageSizeEnd;

        if (mPresenter != null && "common".equals(listType)) {
            mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, !TextUtils.isEmpty(playOnline));
        }
    }

    @Override
    public void hideLoadView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Only on a first-page load in "tabTop" mode with data: the whole adapter list is handed
        // to the ranking header, then the list is redrawn.
        if (null != mAdapter && mAdapter.getData().size() > 0 && "tabTop".equals(tdCode) && isLoadMore) {
            if (rankview != null) {
                rankview.initData(mAdapter.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
        if (TextUtils.equals("search", listType)) {
            // An empty search with no labels is reported as "NO". It then shows the timeout page
            // when offline, otherwise the wish page; for the keywords "在线" and "在线玩" it returns
            // first and leaves the current state unchanged.
            if (mAdapter != null && mAdapter.getData().size() == 0 && loadService != null) {
                if (ObjectUtils.isEmpty(mSearchLabels)) {
                    UserBaseDatas.getInstance().searchInfo(getContext(), keyWord, "NO");
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService.showCallback(TimeoutCallback.class);
                    } else {
                        if ("在线".equals(keyWord) || "在线玩".equals(keyWord)) {
                            return;
                        }
                        loadService.showCallback(VowCallback.class);
                    }
                } else {
                    loadService.showSuccess();
                }
            } else {
                // This branch also runs when mAdapter or loadService is null, not only when
                // results exist.
                UserBaseDatas.getInstance().searchInfo(getContext(), keyWord, "YES");
            }

        }
    }


    /**
     * Always returns 0. Unlike the other two handlers, it checks mAdapter first, so without an
     * adapter the ranking header is not updated either.
     */
    public int updateProgress(Object o) {
        if (mAdapter != null) {
            AppInfo info = (AppInfo) o;
            if (rankview != null) {
                rankview.updateProgress(info);
            }
            mAdapter.updateProgress(info);
        }
        return 0;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mCommonRecycler = view.findViewById(R.id.common_recyclerview);
        // The label container is built here but becomes a header only once fuzzySearch gets
        // labels; its bottom margin is dp_10.
        linearLabel = new LinearLayout(getContext());
        linearLabel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_10));
        linearLabel.setLayoutParams(layoutParams);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 5002 is handled. An empty cached "vow_is_exam"
        // value for the current user id opens the web view with type "vow"; otherwise it opens
        // BmVowActivity and logs a tracking event.
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            if (TextUtils.isEmpty(ACache.get(getActivity())
                    .getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id))) {
                // 考试
                startActivity(new Intent(getActivity(), BmWebViewActivity.class)
                        .putExtra("type",
                                "vow"));

            } else {
                // 答过卷子 进入详情
                startActivity(new Intent(getActivity(), BmVowActivity.class));
                // 埋点：游戏分类-》许愿
                TCAgent.onEvent(getActivity(), "游戏分类",
                        "许愿");
            }

        }
    }

    /**
     * The order matters: adapter and headers first, then loadService, then the listeners, and last
     * the presenter, which takes both the adapter and loadService.
     */
    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommonRecycler.setLayoutManager(manager);
        // isModPage has to be read from the arguments before this runs, which onCreate does.
        mAdapter = new AppCommonAdapter(new ArrayList(), isModPage);
        //==========埋点相关==========
        mAdapter.setCode(tdCode, playOnline);
        mAdapter.setTdTitle(tdCodeName);

        mAdapter.addChildClickViewIds(R.id.linear_historical_version);
        mAdapter.setOnItemChildClickListener(this);
        mCommonRecycler.setAdapter(mAdapter);
        // The ranking header is added only in "tabTop" mode without playOnline, and it always
        // comes before any keyword header added below.
        if ("tabTop".equals(tdCode) && TextUtils.isEmpty(playOnline)) {
            rankview = new BmRankingItem(getContext());
            rankview.setRankingTitle(tdCodeName);
            mAdapter.addHeaderView(rankview);
        }
        initLoadService();
        onClick();


        mPresenter = new AppCommonPresenter(mAdapter, getActivity(), loadService, this);
        if (TextUtils.equals("search", listType)) {
            // In search mode, asks for tag labels for the keyword; they arrive back through
            // fuzzySearch.
            mPresenter.fuzzySearch(keyWord);
        }
        // Keyword-specific headers appear only when the matching URL constant is non-empty.
        if ("在线".equals(keyWord) || "在线玩".equals(keyWord)) {
            if (!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)) {
                if (mAdapter != null) {//在线玩
                    BmSearchOnlinePlayItem item = new BmSearchOnlinePlayItem(getContext());
                    mAdapter.addHeaderView(item);
                }
            }
        } else if ("小游戏".equals(keyWord) || "小游戏中心".equals(keyWord)) {
            if (!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)) {
                if (mAdapter != null) {//小游戏
                    BmSearchMiniGameItem item = new BmSearchMiniGameItem(getContext());
                    mAdapter.addHeaderView(item);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MessageManage is initialised and EventBus registered before super.onCreate; the
        // isRegistered check keeps a second onCreate from registering twice.
        MessageManage.getInstance().init(getActivity());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // "manage_dataid" is read as an int, so only int-typed values pass through; a missing
            // key gives 0.
            dataId = getArguments().getInt("manage_dataid", 0);
            isModPage = getArguments().getBoolean("jump_ismode_page", false);
            filter = getArguments().getString("jump_common_list_filter");
            listType = getArguments().getString("jump_common_ohter_list_http", "common");
            noRefresh = getArguments().getBoolean("jump_common_no_refresh", false);
            keyWord = getArguments().getString("jump_common_list_keyword");
            mSource = getArguments().getInt("source", 0);

            tdCodeName = getArguments().getString("tdCodeName");
            tdCode = getArguments().getString("code");
            playOnline = getArguments().getString("playOnline");
            moreTabName = getArguments().getString("tab_name");
        }
    }


    @Override
    public void onDestroy() {
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        MessageManage.getInstance().release();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        Object object = event.object;
        Message message = new Message();
        message.what = PROGRESS_UPDATE;
        message.obj = object;
        handler.sendMessage(message);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        http();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Toggles the history-version panel of a row. The open or closed state is stored on the
        // entity through setFlag, so it lives with the data; only the row's visible holder is
        // changed here.
        if (view.getId() == R.id.linear_historical_version && mCommonRecycler != null) {
            // Returns early when BmGlideUtils.checkContext reports true for the context.
            if (BmGlideUtils.checkContext(getContext())) {
                return;
            }
            BaseViewHolder viewHolder = (BaseViewHolder) mCommonRecycler.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                RecyclerView recyclerView = viewHolder.getView(R.id.recycle_view);
                ImageView imageView = viewHolder.getView(R.id.iv_arrow);
                TextView text = viewHolder.getView(R.id.tv_historical_version_number);
                View viewLine = viewHolder.getView(com.torvenix.forum.R.id.view_line);
                AppInfoEntity cachedAppInfo = (AppInfoEntity) adapter.getData().get(position);
                if (!cachedAppInfo.isFlag()) {
                    viewLine.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    cachedAppInfo.setFlag(true);
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.task_date_top_arrow, getContext().getTheme()));
                    text.setText("收起");
                } else {
                    viewLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    cachedAppInfo.setFlag(false);
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.task_date_bottom_arrow, getContext().getTheme()));
                    // The collapsed label shows the count, for example "查看历史版本(3)" for three
                    // entries in getAppResultList.
                    text.setText("查看历史版本(" + cachedAppInfo.getAppResultList().size() + ")");
                }
            }

        }
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {

        Message message = new Message();
        message.what = PROGRESS_EXCEPTION;
        message.obj = event.object;
        handler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        Message message = new Message();
        message.what = APP_DELETE;
        message.obj = event.object;

        handler.sendMessage(message);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_app_common;
    }
}
