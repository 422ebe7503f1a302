/*
 * Shows a forum board's header and its paged thread list in a RecyclerView with swipe refresh,
 * status views and retry buttons. onViewCreated builds the presenter before init so the adapter
 * and the paging helper can call it. The header is requested with initialized(), and thread pages
 * are requested with loadThreadList. The presenter answers through the BoradDetailView callbacks,
 * which feed items into IndexPageHelper or reveal the empty, offline, failed-load or permission
 * view. EventBus events delete a thread or reload from the top, and a small scroll state machine
 * brings a chosen position to the top of the list.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.adapter.BoradDetailAdapter;
import com.pellanix.forum.ui.interfaces.BoradDetailSortModeListener;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.helper.IndexPageHelper;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
*   水贴界面
*/
public class WateringFragment extends Fragment implements BoradDetailView, BoradDetailSortModeListener{


    /**
     * This style tag is set on every thread row in showTopicInfo. The header item uses the same
     * literal.
     */
    public static String STYLE = "water";
    @BindView(com.torvenix.forum.R.id.recyclerView)
    PageRecyclerView forum_recycle;

    @BindView(R.id.csv)
    ContentStatusView csv;

    private IndexPageHelper<ForumTempsInfo, PageViewHolder> mHelper;

    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager mLinearLayoutManager;

    private BoradDetailPresenterImpl presenter;
    private BoradDetailAdapter mAdapter;
    private String b_forum_id;
    private View mPostView;

    /**
     * Page 1 is the header from initialized(), and thread pages start at 2, so every request
     * offset is (pageIndex - 2) * 10.
     */
    private int pageIndex = 1;

    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;

    @BindView(R.id.id_activity_offline)
    LinearLayout offline;

    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;

    @BindView(R.id.view_default_page_permission)
    LinearLayout permission;

    /**
     * These sort filters are passed to every loadThreadList call and are replaced only by
     * onSortSelect.
     */
    private String time_state = "1";
    private String essence_state = "0";
    /**
     * The flag is set when the target had to be scrolled in from below. The next scroll callback
     * clears it and finishes the alignment.
     */
    private boolean move;
    private int mIndex = 0;
    private Unbinder unbinder;
    /**
     * This holds the last thread list received. While it is null, a network failure shows the
     * offline view instead of a toast.
     */
    private TopicListInfo mDate;

    public static WateringFragment getInstance(String str) {
        WateringFragment fragment = new WateringFragment();
        Bundle args = new Bundle();
        args.putString("b_forum_id", str);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        mHelper = new IndexPageHelper<>();

        mAdapter = new BoradDetailAdapter(getContext());
        mAdapter.setForumId(b_forum_id);
        // The presenter is passed in here, so it must already exist when init runs.
        mAdapter.setListener(getContext(),"1",this,presenter);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // This listener finishes moves that moveToPosition leaves pending.
        forum_recycle.addOnScrollListener(new RecyclerViewListener());
        forum_recycle.init(mLinearLayoutManager, false, mAdapter);
        // A null page or page 1 reloads from the header. Higher pages fetch ten threads at offset
        // (page - 2) * 10, so page 3 asks for offset 10.
        mHelper.init(mAdapter, csv, swipeRefreshLayout, new FooterStatusView(getContext()), page -> {
            if (page == null) {
                pageIndex = 1;
                presenter.initialized();
            } else {
                pageIndex = page;
                if (pageIndex == 1) {
                    presenter.initialized();
                } else {
                    int position = (page - 2) * 10;
                    presenter.loadThreadList(time_state, essence_state, position, 10, "");
                }
            }
        });
        presenter.initialized();
        forum_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int count = mLinearLayoutManager.getChildCount();
                int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /*
    *  recyclerView  移动到指定位置
    *  @param  n 移动到的位置
    * */
    private void moveToPosition(int n) {
        // There are three cases, shown here with items 5 to 12 visible. For n = 3 the list jumps
        // straight there. For n = 8 it scrolls by that child's top. For n = 20 it jumps and leaves
        // the final alignment to RecyclerViewListener.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            if (forum_recycle != null) {
                // An earlier item lands at the top after scrollToPosition, so no alignment step is
                // needed.
                forum_recycle.scrollToPosition(n);
                return;
            }
        }
        if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            if (forum_recycle != null) {
                // Child indexes count from the first visible item, so n - firstItem finds the
                // on-screen view of position n.
                int top = forum_recycle.getChildAt(n - firstItem).getTop();
                forum_recycle.scrollBy(0, top);
                return;
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            if (forum_recycle != null) {
                // A later item only becomes visible, near the bottom, so move marks the alignment
                // as still pending.
                forum_recycle.scrollToPosition(n);
                move = true;
            }
        }
    }

    /**
     * Stores the target for RecyclerViewListener and stops any running scroll before computing the
     * move, so the visible range read next is stable.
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
        // Result 1002 scrolls to the top and reloads the first thread page at offset 0. Result
        // 1001 carries a ForumTempsInfo under topic in the topicBud bundle, and that entry is
        // removed from the list if an equal entry is present.
        if (resultCode == 1002) {
            MoveToPosition(0);
            // Setting pageIndex to 2 marks the answer as the first thread page, so showTopicInfo
            // also updates the header's total.
            pageIndex = 2;
            presenter.loadThreadList(time_state, essence_state, 0, 10, "");
            mAdapter.notifyItemChanged(0);
        } else if (resultCode == 1001) {
            Bundle budle = data.getBundleExtra("topicBud");
            ForumTempsInfo forumTempsInfo = (ForumTempsInfo) budle.getSerializable("topic");
            List<ForumTempsInfo> items = mAdapter.list();
            if (items.contains(forumTempsInfo)) {
                items.remove(forumTempsInfo);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is registered here and unregistered in onDestroyView, so events are handled
        // only while the view exists.
        EventBus.getDefault().register(this);
        mPostView = inflater.inflate(R.layout.dz_layout_watering, container, false);
        // The binding is released in onDestroyView, before EventBus unregistration.
        unbinder = ButterKnife.bind(this, mPostView);
        b_forum_id = getArguments().getString("b_forum_id");
        return mPostView;
    }

    /*
    * 删除帖子列表中的帖子
    * */
    @Subscribe
    public void onDelMessage(ForumTempsInfo<TopicInfo> forumTempsInfo) {
        // Only rows whose model data is a TopicInfo are compared, by id. The first match is
        // removed and the loop stops, so any later duplicate stays.
        List<ForumTempsInfo> items = mAdapter.list();
        for (int i = 0; i < items.size(); i++) {
            ForumTempsInfo forum = items.get(i);
            Object modelData = forum.getModelData();
            if (modelData instanceof TopicInfo) {
                TopicInfo topicInfo = (TopicInfo) modelData;
                if (forumTempsInfo != null && topicInfo.id.equals(forumTempsInfo.getModelData().id)) {
                    items.remove(i);
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /*
    *  刷新列表
    * * */
    @Subscribe
    public void onRefreshList(MsgInfo msgState) {
        // The list returns to the top and the first thread page is reloaded at offset 0 with the
        // current filters.
        MoveToPosition(0);
        pageIndex = 2;
        presenter.loadThreadList(time_state, essence_state, 0, 10, "");
        // Item 0 is redrawn 500 ms later on the main thread, not at the same moment as the reload
        // request.
        Flowable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                mAdapter.notifyItemChanged(0);
            }
        });
    }

    /*
    *  emptyView onClick
    * */
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        // Each retry hides only its own status view and then reloads from the header page.
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        presenter.initialized();
    }

    /*
     *  加载失败  onClick
     * */
    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.initialized();
    }

    /*
     *  断网  onClick
     * */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.initialized();
    }

    @Override
    public void onSortSelect(String _time_state, String _essence_state, String strike) {
        time_state = _time_state;
        essence_state = _essence_state;
        // The list resets to the first thread page, where (2 - 2) * 10 gives offset 0 with the new
        // filters. The strike argument is not used.
        pageIndex = 2;
        presenter.loadThreadList(time_state, essence_state, (pageIndex - 2) * 10, 10, "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before init because the adapter listener, the paging callback
        // and the first initialized() call all use it.
        presenter = new BoradDetailPresenterImpl(b_forum_id, "", "", getContext(), this);
        init();
    }

    /*
    *  版块的详情
    * @param  forumsInfo(版块的详情数据)
    * */
    @Override
    public void showBoradInfo(ForumsInfo forumsInfo) {
        // The header is a single item with model title topinfo, while thread rows use listitem.
        ForumTempsInfo<ForumsInfo> forumtemps = new ForumTempsInfo<>();
        forumtemps.setModelStyle("water");
        forumtemps.setModelTitle("topinfo");
        forumtemps.setModelData(forumsInfo);
        List<ForumTempsInfo> items = new ArrayList<>();
        items.add(forumtemps);
        // A successful header load hides every status view that an earlier failure may have shown.
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (permission != null) {
            permission.setVisibility(View.GONE);
        }
        mHelper.loadSuccess(pageIndex, items);
        // The helper is started with 2 as the first thread page number, together with texts for
        // loading, for fetching the next page and for the end of the list.
        mHelper.start(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
    }

    @Override
    public void showAuditNum(AuditBean auditBean) {

    }

    @Override
    public void showTopicInfo(TopicListInfo topicListInfo) {
        if (permission != null) {
            permission.setVisibility(View.GONE);
        }
        mDate = topicListInfo;
        List<ForumTempsInfo> items = new ArrayList<>();
        // The loop runs topicListInfo.size times, so data must hold at least that many entries.
        for (int i = 0; i < topicListInfo.size; i++) {
            ForumTempsInfo<TopicInfo> forumsInfo = new ForumTempsInfo<>();
            forumsInfo.setModelStyle(STYLE);
            forumsInfo.setModelTitle("listitem");
            forumsInfo.setModelData(topicListInfo.data.get(i));
            items.add(forumsInfo);
        }
        // Only the first thread page sets the header's total size and redraws item 0.
        if (pageIndex == 2) {
            mAdapter.setTotalsize(topicListInfo.total_size);
            mAdapter.notifyItemChanged(0);
        }
        mHelper.loadNext(pageIndex, items);
    }


    /*
    *  加载中
    * @param  showloading
    * */
    @Override
    public void showLoading(String showloading) {
    }

    /*
   *  加载完成,取消正在加载
   * */
    @Override
    public void hideLoading() {
    }

    /*
    * 数据请求回来为空
    * @param  msg(接口信息)
    * */
    @Override
    public void showEmpty(String msg) {
        // On a thread page, the helper drops that page, shows msg in the footer and marks the page
        // empty. On the header page, msg 101 reveals the permission view and any other message
        // reveals the empty view.
        if (pageIndex > 1) {
            mHelper.cleanList(pageIndex);
            mHelper.setFooterStatusView(msg);
            mHelper.loadEmpty(pageIndex);
        } else {
            if (TextUtils.equals("101", msg)) {
                permission.setVisibility(View.VISIBLE);
            } else if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            mHelper.loadEmpty(pageIndex);
        }
    }

    /*
    *  用户禁言提示
    * @param 禁言的提示
    * */
    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {

    }

    /*
    * 视频点击统计失败回调
    * @param  errorMsg 错误信息
    * */
    @Override
    public void showVideoBrowseFailed(String errorMsg) {
        System.out.println("板块页的视频点击的统计-失败了");
    }

    /*
    * 视频点击统计成功回调
    * */
    @Override
    public void showVideoBrowseSuccess(String rate) {
        System.out.println("板块页的视频点击的统计-成功了");
    }

    /*
    *  请求接口失败
    * @param  error(错误信息)
    * */
    @Override
    public void showError(String error) {
        // Without network, the offline view appears only before any thread list has arrived or
        // when there is no forum id; otherwise a toast leaves the shown list in place. With
        // network, the failed-load view appears instead. In every case the helper ends the current
        // page as empty.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (mDate == null || b_forum_id == null) {
                if (offline != null)
                    offline.setVisibility(View.VISIBLE);
            } else {
                BMToast.showSingleToast(getContext(), "请检查网络连接，然后重试！");
            }
        } else {
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        mHelper.loadEmpty(pageIndex);
    }

    /**
     * Completes a move that moveToPosition left pending. Once the target is attached, the list
     * scrolls by that child's top so the item sits at the top of the list.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Whichever callback sees move first clears it, so the alignment runs once. For
            // example, mIndex 20 with 14 as the first visible item uses child 6.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                // If n falls outside the attached children, the target is not on screen and the
                // pending move is dropped.
                if (0 <= n && forum_recycle != null && n < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(n).getTop();
                    forum_recycle.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // During scrolling, the alignment uses an immediate scrollBy. The idle case above uses
            // smoothScrollBy.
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

}
