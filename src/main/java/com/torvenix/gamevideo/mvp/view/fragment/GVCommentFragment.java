/*
 * Shows a paged list of comments from GVMyCommentPresenter. The list can be narrowed to one user
 * through a "userId" argument. initData wraps the refresh layout with LoadSir, builds the adapter
 * over mGVCommentBeans and wires its row-click callback, then creates the presenter and sends the
 * first request. Pull-to-refresh starts again at offset 0. Load more uses the number of rows
 * already held as the offset. getCommentBeanList then replaces or extends the shared list and
 * notifies the adapter. Tapping a comment opens VideoFromCommentActivity for that comment's video.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.mvp.contract.GVMyCommentContract;
import com.torvenix.gamevideo.mvp.presenter.GVMyCommentPresenter;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//我的短视频-评论
public class GVCommentFragment extends BaseGameVideoFragment implements OnRefreshLoadMoreListener, GVMyCommentContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private LoadService mLoadService;
    private GVMyCommentContract.Presenter mPresenter;

    private GVCommentBean mGVCommentBean;
    private RecyclerView mRvComments;
    private List<GVCommentBean> mGVCommentBeans;
    private GVCommentRvAdapter mGVCommentRvAdapter;
    private GVCommentRvAdapter.MyHolder mMyHolder;
    private int mPage = 0;
    private int mPageSize = 10;
    private String userId;


    protected void initView() {
        // userId stays null when no arguments are given, and then no user_id parameter is sent.
        if (getArguments()!=null){
            userId = getArguments().getString("userId");
        }
        mRvComments = (RecyclerView) bindViewById(R.id.rv_comments);
        mRefreshLayout = (SmartRefreshLayout) bindViewById(R.id.refresh_gv_comment);
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }


    @Override
    protected int setLayout() {
        return R.layout.gv_fragment_comment;
    }


    protected void initData() {
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
                mLoadService.showCallback(LoadingCallback.class);
                http();
            }
        });
        initAdapter();
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        mRvComments.setLayoutManager(layout);
        mRvComments.setAdapter(mGVCommentRvAdapter);
        mPresenter = new GVMyCommentPresenter(this);
        http();
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initAdapter() {
        mGVCommentBeans = new ArrayList<>();
        mGVCommentRvAdapter = new GVCommentRvAdapter(getActivity(), mGVCommentBeans);
        // Set through MyBaseQuickAdapter's own listener field, not the library's item-click
        // listener.
        mGVCommentRvAdapter.setOnItemViewClickLisnterr(new MyBaseQuickAdapter.OnItemViewClickLisnterr<GVCommentBean, GVCommentRvAdapter.MyHolder>() {
            @Override
            public void onClick(GVCommentBean data, GVCommentRvAdapter.MyHolder myHolder, int position) {
                TCAgent.onEvent(getActivity(), "我的短视频主页", "评论-进视频详情");
                // With a non-null item and holder, both are kept in fields. The comment's video id
                // is then passed as the "id" extra.
                if (data != null && myHolder != null) {
                    mGVCommentBean = data;
                    mMyHolder = myHolder;
                    Intent intent = new Intent(getActivity(), VideoFromCommentActivity.class);
                    intent.putExtra("id", mGVCommentBean.getVideo_id());
                    startActivity(intent);
                }
            }
        });
    }


    private void http() {
        Map<String, String> publicParams = GVHttpUtils.getPublicParams(getActivity());
        publicParams.put("page_start", String.valueOf(mPage));
        publicParams.put("page_max", "10");
        // user_id is added only for a non-empty userId, so without it the request carries just the
        // paging and public parameters.
        if (!TextUtils.isEmpty(userId)){
            publicParams.put("user_id", userId);
        }
        // Offline, the presenter is skipped. The refresh ends as failed, the timeout page shows
        // and a toast is raised.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            mPresenter.getCommentBeanList(publicParams);
        } else {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore();
            mLoadService.showCallback(TimeoutCallback.class);
            BMToast.show(getActivity(), "请检查网络");
        }

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with 10 comments shown, page_start becomes 10.
        mPage = mGVCommentBeans.size();
        http();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        http();
    }

    @Override
    public void alterPraise(GVDataObject objs) {
    }

    @Override
    public void getCommentBeanList(List<GVCommentBean> commentBean) {
        // Both refresh and load-more spinners are stopped before the result is checked.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list counts as a failure. It only changes the page when it happens on the first
        // page, showing timeout if offline and the error page otherwise.
        if (commentBean == null) {
            if (mPage == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    mLoadService.showCallback(TimeoutCallback.class);
                } else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // Nothing on the first page shows the empty page. An empty later page adds nothing and
        // turns load more off.
        if (commentBean.size() == 0 && mPage == 0) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        // The old rows are dropped only after a usable first page arrives, so a failed refresh
        // leaves them in place.
        if (mPage == 0) {
            mGVCommentBeans.clear();
        }
        // A short page, under 10 rows, is taken as the last one. For example, 4 rows disables load
        // more.
        if (commentBean.size() < 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mLoadService.showSuccess();
        mGVCommentBeans.addAll(commentBean);
        // No null check is needed here because the adapter is built in initData before any request
        // is sent.
        mGVCommentRvAdapter.notifyDataSetChanged();
    }
}
