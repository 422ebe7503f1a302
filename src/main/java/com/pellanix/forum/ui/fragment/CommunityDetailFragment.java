/*
 * Shows the list of sections for one forum in a pull-to-refresh list, with offline, load-failed
 * and empty layouts. initView binds the views, reads the forum id from the arguments and builds
 * the presenter and adapter. The first load runs only when the fragment first becomes visible;
 * later loads come from a pull or from tapping one of the state layouts. The presenter answers
 * through showForumList, showError or showEmpty, which stop the spinner and switch which state
 * layout is visible.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.adapter.DiscussSectionAdapter;
import com.pellanix.forum.ui.presenter.impl.DiscussSectionPresenterImpl;
import com.pellanix.forum.ui.view.DiscussSectionView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

@Route(path = "/ui/CommunityDetailFragment")
public class CommunityDetailFragment extends BaseStateBarLazyFragment implements DiscussSectionView {

	@BindView(R.id.swipeRefreshLayout)
	PageSwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.forum_recycle)
	PageRecyclerView forum_recycle;
	@BindView(R.id.id_activity_offline)  //下面的布局
	LinearLayout offline;
	@BindView(R.id.id_activity_loadlose)
	LinearLayout loadlose;
	@BindView(R.id.id_activity_emptyView)
	LinearLayout emptyView;
	@BindView(R.id.view_default_page_permission)
	LinearLayout permission;

	private Unbinder unbinder;
	private View mPostView;
	private DiscussSectionAdapter mAdapter;
    private String b_forum_id;
    private DiscussSectionPresenterImpl presenter;
    private BoradBean mBoradBean;

    /**
     * Stores the forum id under b_forum_id, the key initView reads back.
     */
    public static CommunityDetailFragment getInstance(String b_forum_id) {
        CommunityDetailFragment communityDetailFragment = new CommunityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("b_forum_id", b_forum_id);
        communityDetailFragment.setArguments(bundle);
        return communityDetailFragment;
    }

	@Override
	protected int layoutId() {
		return R.layout.dz_layout_communitydetail;
	}

	@Override
	protected void initView(View contentView) {
		mPostView = contentView;
		unbinder = ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        // getArguments is dereferenced directly, so the fragment must be created with arguments,
        // as getInstance does.
        b_forum_id = bundle.getString("b_forum_id");
		initData();
	}

    private void initData() {
        presenter = new DiscussSectionPresenterImpl(getContext(), this);
        mAdapter = new DiscussSectionAdapter(getContext());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        forum_recycle.init(mLinearLayoutManager, true, mAdapter);
        if (swipeRefreshLayout != null) {
            // Each pull asks the presenter to reload the whole list.
            swipeRefreshLayout.setListener(() -> {
                if(presenter != null) {
                    presenter.initialized() ;
                }
            });
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields; presenter answers that arrive later see null views, and
		// the null checks in the state methods allow for that.
		unbinder.unbind();
	}

	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.showRefreshView(true);
		}
		if(presenter != null) {
			 presenter.initialized() ;
		}
	}

	@Override
	public void showForumList(BoradBean bean) {
	    mBoradBean = bean;
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.showRefreshView(false);
		}

        // Replaces the whole list on every answer; nothing is appended.
        mAdapter.list().clear();
        mAdapter.list().addAll(bean.show_modelData_list);
        mAdapter.notifyDataSetChanged();
		// Hides every state layout so the list itself is visible.
		hideLoading() ;
	}

	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {
	    if(offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
	}

	@Override
	public void showError(String msg) {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.showRefreshView(false);
		}
		// With no network and sections already shown, only a toast appears and the list stays in
		// view; with nothing loaded yet, the offline layout takes the screen. With a network, the
		// failure is shown as the load-failed layout.
		if(!BmNetWorkUtils.isNetworkAvailable()) {
		    if(mBoradBean != null && b_forum_id != null){
                BMToast.showSingleToast(getContext(), "请检查网络连接，然后重试！");
            } else {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
        }else{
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
	}


	@Override
	public void showEmpty() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.showRefreshView(false);
		}
		if (offline != null) {
			offline.setVisibility(View.GONE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}if (loadlose != null) {
			loadlose.setVisibility(View.GONE);
		}
	}
	/**
	 * Each state layout retries by hiding itself and reloading; the spinner is not shown for these
	 * retries.
	 */
	@OnClick({R.id.id_activity_offline})
	public void onRetryforOnffile(){
		if(offline != null){
			offline.setVisibility(View.GONE);
		}
		presenter.initialized() ;
	}
	@OnClick({R.id.id_activity_loadlose})
	public void onRetryforLoadLose(){
		if(loadlose != null) {
			loadlose.setVisibility(View.GONE);
		}
		presenter.initialized() ;
	}
	@OnClick({R.id.id_activity_emptyView})
	public void onRetryforEmpty(){
		if(emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		presenter.initialized() ;
	}

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Records an analytics event each time the page becomes visible, not only the first time.
        if (isVisible){
            // 统计页面
            TCAgent.onEvent(getContext(), "社区页面点击", "版块");
        }
    }
}
