/*
 * Shows the user's own comments as a paged list, loaded lazily the first time the page becomes
 * visible. onCreate marks it unloaded, onViewCreated registers with EventBus, builds the presenter
 * and calls initData, and setUserVisibleHint sends the first request only once both have run.
 * request passes pageNum and pageSize to the presenter, whose result arrives in myComment. Row
 * clicks open CommentDetailActivity, and a sticky RefreshCommentEvent later patches the reply and
 * praise counts of one row.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.mvp.contract.MyCommentContract;
import com.torvenix.pellanix.mvp.presenter.MyCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyDiscussAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.fennonor.adapters.commadapter.DividerItemDecoration;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCommentsFragment extends BamenFragment implements RefreshLoadMoreLayout.CallBack, MyCommentContract.View, OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.common_recyclerview)
    RecyclerView myCommentRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout myCommentRefresh;
    private MyCommentContract.Presenter presenter;
    LoadService loadService;
    /**
     * 1-based page index; page 1 in myComment means replace, and later pages append.
     */
    public int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set after a null response so onLoadMore re-requests the same page.
     */
    private boolean fail;
    public GridLayoutDivider divider;
    public MyDiscussAdapter commonAdapter;

    /**
     * notLoaded and viewCreated together gate the one-time first load in setUserVisibleHint.
     */
    private boolean notLoaded;
    private boolean viewCreated;

    @Override
    public int layoutId() {
        return R.layout.fragment_app_common;
    }

    /**
     * Left empty; pull-to-refresh goes through SmartRefreshLayout's listener set in iniView.
     */
    @Override
    public void startPullDownEvent() {

    }

    @Override
    public void overPullDownEvent() {

    }

    private void iniView() {
        myCommentRefresh.setEnableLoadMore(false);//下来刷新一开始默认不能加载更多的
        myCommentRefresh.setOnRefreshListener(I -> onRefresh());
        commonAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        commonAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void initData() {
        divider = new GridLayoutDivider(getContext(), 4, 0xfffafafa);
        commonAdapter = new MyDiscussAdapter(null);
        // Only these ids are reported to onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        commonAdapter.addChildClickViewIds(R.id.my_comment_item_showall, R.id.my_comment_item_reply_img, R.id.my_comment_item_appInfo);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        myCommentRecycler.setLayoutManager(manager);
        //添加分割线
        myCommentRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        myCommentRecycler.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(this);
        commonAdapter.setOnItemChildClickListener(this);
        iniView();
        // Registered after the adapter and before any request, since myComment returns early while
        // loadService is null.
        initLoadService();
    }

    private void initLoadService() {
        loadService = LoadSir.getDefault().register(myCommentRefresh,
                view -> {
                    loadService.showCallback(LoadingCallback.class);
                    request();
                });
    }

    private void request() {
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.myComment(map);
    }

    @Override
    public void myComment(List<CommentListInfo> entity) {
        // Drops the result if the adapter, refresh layout or status service is not ready yet.
        if (null == commonAdapter || myCommentRefresh == null || loadService == null) {
            return;
        }
        myCommentRefresh.finishRefresh();
        commonAdapter.getLoadMoreModule().loadMoreComplete();

        if (entity == null) {
            fail = true;
            // A failed first page swaps in a timeout view when offline or an error view otherwise;
            // a failed later page only marks the footer failed, so loaded rows stay.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {//判断网络是否正常
                    loadService.showCallback(TimeoutCallback.class);
                } else {//请求出现问题
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                commonAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {//刷新和加载更多单独处理
                if (entity.size() == 0) {//返回没有数据,展示暂无数据页面
                    LoadSirUtils.initEmptyView(loadService, "暂无评论", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    commonAdapter.setNewData(entity);
                }
            } else {
                if (entity.size() != 0) {
                    commonAdapter.addData(entity);
                }
            }
        }
        if (entity != null) {
            // pageSize is 10, so fewer rows ends paging. Example: a first page of 3 leaves 3 rows,
            // under 6, so the end footer is hidden; 5 more rows after 20 give 25 and the footer
            // shows. A full page of 10 sets preload to 6 so the next page is fetched early.
            if (entity.size() < 10) {
                if (commonAdapter.getData().size() < 6) {
                    commonAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    commonAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (entity.size() == 10) {
                commonAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation so a new instance loads once when it first becomes visible.
        notLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Example: page 3 fails, fail stays true and pageNum stays 3, so the next load-more asks
        // for page 3 again.
        if (null != commonAdapter && !fail) {
            pageNum++;
        }
        request();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 so myComment replaces the list.
        pageNum = 1;
        request();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Registration here is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        presenter = new MyCommentPresenter(this);
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentListInfo listInfo = (CommentListInfo) adapter.getData().get(position);
        // The show-all and reply icons open the comment detail; the app block follows the item's
        // jump URL instead.
        if (view.getId() == R.id.my_comment_item_showall || view.getId() == R.id.my_comment_item_reply_img) {
            //查看详情
            if (!ObjectUtils.isEmpty(listInfo)) {
                goDetail(listInfo, position);
            }
        } else if (view.getId() == R.id.my_comment_item_appInfo) {
            //跳转详情
            if (!ObjectUtils.isEmpty(listInfo)) {
                PageJumpUtil.jumpToPage(getContext(), listInfo.getJumpUrl(),null);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentListInfo listInfo = (CommentListInfo) adapter.getData().get(position);
        if (!ObjectUtils.isEmpty(listInfo)) {
            goDetail(listInfo, position);
        }
    }

    /**
     * Packs the comment's target id as a string, its id, list position, praise and whetherBiu
     * values into extras for CommentDetailActivity; isThematic is always false from here.
     */
    private void goDetail(CommentListInfo listInfo, int position) {
        Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(listInfo.getTargetId()));
        bundle.putInt("commentId", listInfo.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", listInfo.getPraise());
        bundle.putInt("whetherBiu", listInfo.getWhetherBiu());
        bundle.putBoolean("isThematic", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sticky, so an event posted while this page was not registered is still delivered on the next
     * register; removing it first keeps it from being applied again on a later register.
     */
    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Example: replyCount 4 and addCommentSize 2 give 6. The praise count rises by 1 and
        // praise is set to 1 only when isHostStar is true; otherwise both keep their values.
        if (event.addCommentSize != 0) {
            commonAdapter.getData().get(event.position).getCommentCount().setReplyCount(commonAdapter.getData().get(event.position).getCommentCount().getReplyCount() + event.addCommentSize);
        }
        commonAdapter.getData().get(event.position).getCommentCount().setPraiseCount(commonAdapter.getData().get(event.position).getCommentCount().getPraiseCount() + (event.isHostStar ? 1 : 0));
        commonAdapter.getData().get(event.position).setPraise(event.isHostStar ? 1 : commonAdapter.getData().get(event.position).getPraise());
        commonAdapter.notifyItemChanged(event.position);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first request runs only when the page is visible, the view exists and nothing was
        // loaded yet; clearing notLoaded stops later visibility changes from reloading.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            request();
        }
    }

}
