/*
 * Shows a recommendation feed in a pull-to-refresh list, fed by BmHomeH5Presenter, which reports
 * back through the BmHomeH5Contract.View callbacks implemented here. First visibility, a
 * pull-to-refresh or a retry tap resets the paging state and requests page 1 of template modules.
 * Reaching the list end then asks either for the next template page or, when the last item is
 * flagged as an app list, for the next page of that app list. Each failure callback sets a flag so
 * the next load-more retries the same page rather than advancing, and success or end callbacks
 * clear it. Loading, error and no-data states are shown as the adapter's empty view after its data
 * is cleared.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.BmHomeH5Contract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeH5Presenter;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 *  游戏首页View版本推荐
 */
public class PlayOnlineRecommendFragment extends BaseStateBarLazyFragment implements BmHomeH5Contract.View {

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;
    private HomeMultipleItemRvAdapter mAdapter;

    private BmHomeH5Contract.Presenter mPresenter;

    /**
     * Next template page to request; refresh sets it to 1, so the first load-more asks for page 2.
     */
    private int mPageNumTemplates = 1;
    /**
     * App-list page counter; it starts at 0 and is incremented before each app-list request, so
     * the first such request asks for page 1.
     */
    private int mPageNumAppList = 0;
    /**
     * dataId of the app list being paged, taken from the last item's first app entry; -1 means
     * none is known yet, and then app-list paging is skipped.
     */
    private int mAppListDataId = -1;

    /**
     * 由于加载更多接口有两种，一种是加载模块，一种是加载应用列表，所以为了在加载更多失败的时候重新加载不同的接口，
     * 所以设置两个变量记录是否加载模块数据失败,和是否加载应用列表数据失败，如果设置为ture,点击加载更多就再次去加载
     * 之前失败的接口
     */
    private boolean isLoadMoreTemplatesFail;
    private boolean isLoadMoreAppListFail;

    @Override
    protected void initView(View root) {
        mRefreshLayout = (SmartRefreshLayout)root.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView)root.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pull-to-refresh always restarts from the first screen rather than reloading the current
        // page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        initAdapter();
        // The presenter is created after the adapter exists; requestH5Data also creates one if
        // this field is still null.
        mPresenter = new BmHomeH5Presenter(getContext(),this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_recommend;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading placeholder is set before the request so the list is not blank while the
        // first page loads.
        showLoadingView();
        refresh();
    }

    private void refresh() {
        //刷新默认都是刷新首屏数据
        mPageNumTemplates = 1;
        mPageNumAppList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;
        mAppListDataId = -1;

        //为了防止在刷新的时候，如果触发了加载更多流程，所以就先设置暂时不能加载更多
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestH5Data();/*请求首屏数据*/
    }

    private void initAdapter() {
        // The adapter starts with no data list; its load-more module is wired to loadMore and a
        // custom footer view.
        mAdapter = new HomeMultipleItemRvAdapter(400,null);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 加载更多有两种情况，一种是加载更多模块，一种是加载更多应用列表：
     *    1、最后一个模块不是应用列表，则加载更多模块
     *    2、如果最后一层还有应用列表数据则直接去加载最后一层更多应用列表
     */
    private void loadMore() {
        List<HomeMultipleTypeModel> adapterData = mAdapter.getData();
        // With no items, for example after setEmptyView cleared the data, a load-more request does
        // nothing.
        if (adapterData.size() > 0) {
            HomeMultipleTypeModel homeMultipleTypeModel = adapterData.get(adapterData.size() - 1);
            if (homeMultipleTypeModel != null) {
                /*应用列表的标志是模块类型为1*/
                if (1 == homeMultipleTypeModel.getHasEndModule()) {
                    if (homeMultipleTypeModel.getHomeAppInfoDatas() != null && homeMultipleTypeModel.getHomeAppInfoDatas().size() > 0) {
                        // Example: the last item holds apps whose first dataId is 7; 7 is stored
                        // and the next page of list 7 is requested.
                        mAppListDataId = homeMultipleTypeModel.getHomeAppInfoDatas().get(0).getDataId();
                        loadMoreAppList(mAppListDataId);
                    } else {
                        //应用列表
                        if (mAppListDataId != -1) {
                            loadMoreAppList(mAppListDataId);
                        }
                    }
                } else {
                    //加载模块
                    loadMoreTemplates();
                }
            }
        }
    }

    private void loadMoreAppList(int dataId){
        // After a failure the counter is left unchanged so the same page is retried, e.g. page 2
        // fails and the next load-more asks for page 2 again rather than page 3.
        if (!isLoadMoreAppListFail) {
            mPageNumAppList++;
        }
        if (mAdapter != null) {
            // Load-more is switched back on here because refresh turns it off before requesting
            // the first screen.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestAppListData(dataId);
    }

    private void loadMoreTemplates() {
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestH5Data();
    }


    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The placeholder takes its layout parameters from the list's parent but is not
            // attached to it; setEmptyView hands it to the adapter.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        if (mRefreshLayout != null) {
            // The refresh indicator is stopped with a failed result whichever error page follows.
            mRefreshLayout.finishRefresh(false);
        }
        // When BmGlideUtils.checkContext reports true for this context, no error page is built.
        if (BmGlideUtils.checkContext(getContext())) return;
        if (mRecyclerView != null) {
            View loadFailureView;
            // Offline, the network-error page is shown; otherwise any server message is toasted
            // and the generic failure page is used. Both retry buttons show the loading view and
            // refresh from page 1.
            if (!BmNetWorkUtils.isConnected()) {
                loadFailureView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTryView = loadFailureView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTryView != null) {
                    reTryView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                if( !TextUtils.isEmpty(errorMsg) ){
                    BMToast.show(getContext(),errorMsg);
                }
                loadFailureView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);

                TextView reTryView = loadFailureView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTryView != null) {
                    reTryView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(loadFailureView);
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result is not a load-more failure, so both retry flags are cleared before the
        // no-data page is shown.
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View loadFailureView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadFailureView);
        }
    }

    @Override
    public void getHomeH5Data(boolean isLoadMoreRefresh, int current, List<BmHomeNewTemplates> homeH5Datas) {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // When the presenter passes true, the converted modules replace the whole list;
            // otherwise a non-empty page is appended and an empty one adds nothing.
            if (isLoadMoreRefresh) {
                List<HomeMultipleTypeModel> homeMultipleTypeModels = HomeMultipleTypeModel.transformTemplatesDatas(getContext(),homeH5Datas);
                mAdapter.setNewInstance(homeMultipleTypeModels);
            } else {
                if (homeH5Datas.size() > 0) {
                    List<HomeMultipleTypeModel> homeMultipleTypeModels = HomeMultipleTypeModel.transformTemplatesDatas(getContext(),homeH5Datas);
                    mAdapter.addData(homeMultipleTypeModels);
                }
            }
            // Completing the load-more lets the module fire loadMore again when the user reaches
            // the new end.
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        // The next loadMoreTemplates keeps mPageNumTemplates as it is and retries the failed page.
        isLoadMoreTemplatesFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // Marks the module as having no further pages; the retry flag is cleared because
            // nothing failed.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getInfiniteAppList(List<AppInfoEntity> appInfoEntities) {
        // A successful response clears the retry flag even when it is empty, in which case no
        // items are added.
        isLoadMoreAppListFail = false;
        if (mAdapter != null) {
            if (appInfoEntities != null && appInfoEntities.size() > 0) {
                List<HomeMultipleTypeModel> homeMultipleTypeModels = HomeMultipleTypeModel.transformH5AppInfoDatas(getContext(),appInfoEntities);
                mAdapter.addData(homeMultipleTypeModels);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // The next loadMoreAppList keeps mPageNumAppList and requests the same page with the same
        // dataId.
        isLoadMoreAppListFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreAppListFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Presenter subscriptions using this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private void requestAppListData(int appListDataId){
        if(mPresenter!=null){
            // The current app-list page, a page size of 10 and the list's dataId are added to the
            // shared public parameters.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("pageNum", mPageNumAppList);
            params.put("pageSize", 10);
            params.put("dataId", appListDataId);
            mPresenter.getInfiniteAppList(params);
        }
    }

    /*请求首页数据*/
    private void requestH5Data(){
        // Creates the presenter if none exists yet, so a refresh still has one to call.
        if(mPresenter == null){
            mPresenter = new BmHomeH5Presenter(getContext(),this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        // The installed version code is sent as a string, together with the terminal value and the
        // current template page.
        int appVersion = CheckVersionUtil.getVersionCode(getContext()); //当前App版本号
        params.put("appVersion",String.valueOf(appVersion));
        params.put("terminal","h5");
        params.put("pageNum", mPageNumTemplates);
        mPresenter.getHomeH5Data(params);
    }

    /**
     * 这里设置提示view主要是为了在提示图显示期间依然可以加载数据
     *
     * @param emptyView 设置自定义的prompt
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            // The data is cleared and the adapter notified before the view is set, so the
            // placeholder replaces any earlier items; load-more is then switched back on.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    public static PlayOnlineRecommendFragment newInstance(){
        return new PlayOnlineRecommendFragment();
    }

}
