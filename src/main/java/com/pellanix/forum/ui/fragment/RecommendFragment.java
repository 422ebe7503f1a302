/*
 * Shows a paged list of recommended forum posts, optionally headed by a notices item, in a
 * RecyclerView driven by IndexPageHelper. The helper's page callback sets pageIndex and calls
 * presenter.initialized() for page one or requests ten posts at an offset for later pages. The
 * presenter callbacks read that shared pageIndex to decide between rebuilding page one and adding
 * a later page, and to pick which of the offline, load-failure and empty panels to show. EventBus
 * events and activity results delete a post or jump back to the top and reload. A permission map
 * from a second presenter is published to a static field on FindFragment.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.adapter.RecommendAdapter;
import com.pellanix.forum.ui.presenter.impl.RecommendPresenter;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.RecommendView;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.helper.IndexPageHelper;
import com.pellanix.forum.widget.recyclerview.helper.OnPageListener;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendFragment extends Fragment implements RecommendView, UserPermissionView {

    @BindView(com.torvenix.forum.R.id.recyclerView)
    PageRecyclerView forum_recycle;

    @BindView(R.id.id_activity_offline)
    LinearLayout offline;

    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;

    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;

    private RecommendPresenter presenter;

    private UserPermissionPresenterImpl mUserPresenter;

    private View mPostView;

    private RecommendAdapter mAdapter;

    /**
     * Ties the adapter to the status view, refresh layout and footer; its loadSuccess and
     * loadEmpty calls are keyed by page number.
     */
    private IndexPageHelper<ForumTempsInfo, PageViewHolder> mHelper = new IndexPageHelper<>();

    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.csv)
    ContentStatusView csv;

    private String b_forum_id;

    /**
     * One-based number of the page last requested; every view callback reads it to tell page one
     * (which may get the notices header) from later pages.
     */
    private int pageIndex = 1;

    private Unbinder unbinder;

    /**
     * Last post list received; while it is null, showRecommendNoticesFail treats the screen as
     * never loaded and shows the offline panel instead of a toast.
     */
    private RecommendPostList mTopicInfoList;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Set when moveToPosition's target lies below the visible rows; RecyclerViewListener then runs
     * one extra scroll to bring row mIndex to the top.
     */
    private boolean move = false;
    private int mIndex = 0;

    public static String STYLE = "recommend";

    /**
     * Latest notices; while non-null they become the first item of page one.
     */
    public RecommendNotices recommendNotices;

    /**
     * onCreateView reads "b_forum_id" back from the arguments, so the fragment must be created
     * through this factory.
     */
    public static RecommendFragment getInstance(String b_forum_id) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("b_forum_id", b_forum_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPostView = inflater.inflate(R.layout.dz_layout_recommend, container, false);
        unbinder = ButterKnife.bind(this, mPostView);
        b_forum_id = getArguments().getString("b_forum_id");
        return mPostView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only run
        // while the view exists.
        EventBus.getDefault().register(this);
        // Both presenters must exist before init(), which hands presenter to the adapter and
        // starts the first load.
        presenter = new RecommendPresenter(getContext(), this);
        mUserPresenter = new UserPermissionPresenterImpl(getContext(), this);
        init();
    }

    private void init() {
        mAdapter = new RecommendAdapter(getContext());
        mAdapter.init(getContext(), presenter);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // This listener finishes the two-step scrolls that moveToPosition starts.
        forum_recycle.addOnScrollListener(new RecyclerViewListener());
        forum_recycle.init(mLinearLayoutManager, false, mAdapter);
        mHelper.init(mAdapter, csv, swipeRefreshLayout, new FooterStatusView(getActivity()), new OnPageListener<Integer>() {
            @Override
            public void loadPage(Integer pageNumber) {
                // A null page number is treated as a reload of page one.
                if (pageNumber == null) {
                    pageIndex = 1;
                    presenter.initialized();
                } else {
                    pageIndex = pageNumber;
                    if (pageIndex == 1) {
                        presenter.initialized();
                    } else {
                        // Pages hold ten posts, so page 3 gives offset (3 - 1) * 10 = 20 and asks
                        // for posts 20 to 29.
                        int offset = (pageNumber - 1) * 10;
                        presenter.recommendPostList(offset, 10);
                    }
                }
            }
        });

        // Starts paging at page 1, passing the helper the texts it shows while loading, while
        // fetching the next page and at the end of the list.
        mHelper.start(1, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
        // The permission request runs alongside the list load; its result arrives in
        // showUserPermission.
        mUserPresenter.initialized();

        forum_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //***PS:  recyclerView滑动监听器
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取可见的条目数量
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                //获取可见的第一个条目position
                int findFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();


            }
        });


    }

    /**
     * Scrolls so adapter row n sits at the top. Example: with rows 5 to 12 visible and n = 8, row
     * 8 is child 8 - 5 = 3, and scrolling by that child's top lifts it to the top edge. When n is
     * above the visible rows, scrollToPosition brings it in at the top directly. When n is below
     * them, scrollToPosition only brings it in at the bottom, so move is set and the scroll
     * listener finishes the alignment.
     */
    private void moveToPosition(int n) {
        //获取可见的第一个和最后一个条目position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(n);
            }

        } else if (n <= lastItem) {
            if (forum_recycle != null) {
                // getChildAt counts from the first visible child, not from adapter position 0,
                // hence the subtraction.
                int top = forum_recycle.getChildAt(n - firstItem).getTop();
                forum_recycle.scrollBy(0, top);
            }

        } else {
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(n);
                move = true;
            }

        }
    }

    /**
     * Finishes a pending move in whichever callback fires first. Both callbacks clear move before
     * correcting, so the correction runs once. onScrolled jumps with scrollBy, while reaching the
     * idle state uses smoothScrollBy.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                // Skips the correction when mIndex is not among the attached children, for example
                // if the list changed during the scroll.
                if (0 <= n && forum_recycle != null && n < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(n).getTop();
                    forum_recycle.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && forum_recycle != null && n < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(n).getTop();
                    forum_recycle.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Stores the target for RecyclerViewListener and stops any fling first, so the visible
     * positions read by moveToPosition stay fixed.
     */
    public void MoveToPosition(int n) {
        mIndex = n;
        if (forum_recycle != null) {
            forum_recycle.stopScroll();
        }
        moveToPosition(n);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode; requestCode is not checked.
        switch (resultCode) {
            case 1001://删除帖子
                Bundle bundles = data.getBundleExtra("topicBud");
                // Removal works only when ForumTempsInfo.equals matches the object returned in the
                // result bundle.
                ForumTempsInfo<TopicInfo> topicInfo = (ForumTempsInfo<TopicInfo>) bundles.getSerializable("topic");
                List<ForumTempsInfo> list = mAdapter.list();
                if (list.contains(topicInfo)) {
                    list.remove(topicInfo);
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Returns to the top and reloads the first ten posts without fetching notices again;
            // resetting pageIndex makes showRecommendPostList treat the response as page one.
            case 1002:
                MoveToPosition(0);
                pageIndex = 1;
                presenter.recommendPostList(0, 10);
                mAdapter.notifyItemChanged(0);

                break;
            default:
                break;
        }
    }


    /**
     * Removes the first adapter item whose TopicInfo id matches the event. A null event removes
     * nothing, but the adapter is still notified.
     */
    @Subscribe
    public void onDelMessage(ForumTempsInfo<TopicInfo> topicInfo) {
        List<ForumTempsInfo> list = mAdapter.list();
        for (int i = 0; i < list.size(); i++) {
            ForumTempsInfo info = list.get(i);
            Object modelData = info.getModelData();
            if (modelData instanceof TopicInfo) {
                TopicInfo item = (TopicInfo) modelData;
                if (topicInfo != null && item.id.equals(topicInfo.getModelData().id)) {
                    list.remove(i);
                    break;
                }
            }

        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void showRecommendNotices(RecommendNotices recommendNotices) {
        this.recommendNotices = recommendNotices;
        pageIndex = 1;
        presenter.recommendPostList((pageIndex - 1) * 10, 10);
    }

    /**
     * On a later page this tells the helper that page is empty. On page one, stored notices are
     * still shown as the only item with all panels hidden; otherwise the empty panel is shown.
     */
    @Override
    public void showEmpty(String msg) {
        if (pageIndex > 1) {
            mHelper.loadEmpty(pageIndex);
        } else {
            if (recommendNotices != null) {
                List<ForumTempsInfo> datas = new ArrayList<>();
                ForumTempsInfo<RecommendNotices> item = new ForumTempsInfo<>();
                item.setModelStyle(STYLE);
                item.setModelTitle("topinfo");
                item.setModelData(recommendNotices);
                datas.add(item);
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                mHelper.loadSuccess(pageIndex, datas);
            } else {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                mHelper.loadEmpty(pageIndex);
            }


        }
    }


    @Override
    public void showError(String msg) {
        if (pageIndex > 1) {
            mHelper.cleanList(pageIndex);
            mHelper.setFooterStatusView(msg);
            mHelper.loadEmpty(pageIndex);
        } else {
            mHelper.loadEmpty(pageIndex);
        }
    }

    @Override
    public void showRecommendNoticesEmpty() {
        recommendNotices = null;
        pageIndex = 1;
        presenter.recommendPostList((pageIndex - 1) * 10, 10);
    }

    @Override
    public void showRecommendNoticesFail() {
        if (!BmNetWorkUtils.isNetworkAvailable()) {//判断无网络的情况
            if (mTopicInfoList == null || b_forum_id == null) {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            } else {
                BMToast.showSingleToast(getContext(), "请检查网络连接，然后重试！");
                mHelper.loadOver();
                return;
            }
        } else {//加载失败的情况
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        mHelper.loadEmpty(pageIndex);


    }

    @Override
    public void showRecommendPostList(RecommendPostList data) {
        mTopicInfoList = data;
        int surplus = pageIndex;
        List<ForumTempsInfo> datas = new ArrayList<>();
        if (surplus == 1) {
            if (recommendNotices != null) {
                ForumTempsInfo<RecommendNotices> item = new ForumTempsInfo<>();
                item.setModelStyle(STYLE);
                item.setModelTitle("topinfo");
                item.setModelData(recommendNotices);
                datas.add(item);
            }

        }
        // data.data.selected_post_list is read without a null check, so the response must carry a
        // list, which may be empty.
        for (int i = 0; i < data.data.selected_post_list.size(); i++) {
            ForumTempsInfo item_img = new ForumTempsInfo<>();
            item_img.setModelStyle(STYLE);
            item_img.setModelTitle("listitem");
            item_img.setModelData(data.data.selected_post_list.get(i));
            datas.add(item_img);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        mHelper.loadSuccess(pageIndex, datas);

    }

    @Override
    public void showLoading(String msg) {


    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void showMsgInfo(String msg) {

    }


    /**
     * All three retry handlers hide their own panel, reset to page one and restart through
     * presenter.initialized().
     */
    @OnClick({R.id.id_activity_offline})
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        pageIndex = 1;
        presenter.initialized();


    }

    @OnClick({R.id.id_activity_loadlose})
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        pageIndex = 1;
        presenter.initialized();

    }

    @OnClick({R.id.id_activity_emptyView})
    public void onRetryforEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        pageIndex = 1;
        presenter.initialized();
    }

    @Subscribe
    public void onRefreshList(MsgInfo topicInfo) {
        MoveToPosition(0);
        pageIndex = 1;
        presenter.recommendPostList(0, 10);
        Flowable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<Long>() {
            @Override
            public void onNext(Long times) {
                mAdapter.notifyItemChanged(0);
            }
        });

    }

    /**
     * 精选页的视频点击的统计-成功
     */
    @Override
    public void showVideoBrowseSuccess(String msg) {
        System.out.println("精选页的视频点击的统计-成功了");
    }

    /**
     * 精选页的视频点击的统计-失败
     */
    @Override
    public void showVideoBrowseFailed(String msg) {
        System.out.println("精选页的视频点击的统计-失败了");
    }

    @Override
    public void showUserPermission(UserPermissionInfo userPermissionInfo) {
        if (userPermissionInfo == null || (userPermissionInfo.state != null && userPermissionInfo.state.equals("0"))) {
            return;
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (userPermissionInfo != null) {
            Map<String, String> keyForumPermission = gson.fromJson(gson.toJson(userPermissionInfo.msg), new TypeToken<Map<String, String>>() {
            }.getType());
            FindFragment.KEY_FORUM_PERMISSION = keyForumPermission;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
