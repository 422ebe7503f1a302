/*
 * Shows the usage records of a red card. At start it asks the presenter for the user's card;
 * onCardReceived stores the card's id as relationId and loads the first page of records for it.
 * Refresh, load-more and the reload view all reload through loadRecords with the same relationId.
 * onRecordsLoaded sets the list and the load-more state from each page of 10, and onLoadError
 * closes the refresh indicators and shows a timeout or error view.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ParamsUtils;
import com.pellanix.basecommonlib.utils.UserHelper;
import com.torvenix.pellanix.data.cashflow.RedCardBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.RedCardContract;
import com.torvenix.pellanix.mvp.presenter.RedCardPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.RedCardListAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmYiGuoQiAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xytx.alwzs.R;

import java.util.Map;

public class RedCardListFragment extends BamenFragment implements RedCardContract.RedCardView{

    private RecyclerView recyclerView;
    private RedCardContract.Presenter presenter;
    private int pageNum=1;
    private RedCardListAdapter redCardAdapter;
    private BmYiGuoQiAdapter expiredAdapter;
    private UserHelper userHelper;
    /**
     * Id of the card whose records are requested; it is -1 until onCardReceived sets it.
     */
    private int relationId=-1;
    private SmartRefreshLayout refreshLayout;
    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_red_card;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initListeners();
        initList();
    }
    public void initList() {

        // Resets paging so that the first records request after the card arrives asks for page 1.
        pageNum=1;
        userHelper= UserHelper.getInstance();
        redCardAdapter =new RedCardListAdapter(null);
        expiredAdapter=new BmYiGuoQiAdapter(getActivity(),false);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(redCardAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadRecords();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                pageNum=1;
                loadRecords();
            }
        });

        presenter=new RedCardPresenter(this);

        /**获取可使用里没有失效的卡片*/
        presenter.getRedCard(MD5Util.getPublicParams(getContext()));

        // 注册空布局点击重新请求服务器的 LoadService
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadRecords();
        });
    }

    /**
     * 获取卡片使用记录列表
     */
    private void loadRecords() {
        if(refreshLayout != null) {
            loadService.showCallback(LoadingCallback.class);
        }

        // Each request asks for 10 records of page pageNum for relationId, and the size checks in
        // onRecordsLoaded rely on that page size.
        Map<String,String> dataMap = ParamsUtils.buildParams(getContext(),userHelper,"pageNum="+pageNum,"pageSize="+10,"relationId="+relationId);

        presenter.getUseRecords(dataMap);

    }
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
    }
    private void initListeners() {
    }

    @Override
    public void onRecordsLoaded(ModelPageInfo<UseRecordsBean> response) {

        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // If a page comes back empty and no records are listed yet, the empty view is shown.
            // If records are already listed, they are kept, success is shown and load-more is
            // turned off. Either way the method returns before the adapter is touched.
            if (response.getContent().size() <= 0){
                if(redCardAdapter.getData().size() <= 0) {
                    loadService.showCallback(EmptyCallback.class);
                }else {
                    loadService.showSuccess();
                    refreshLayout.setEnableLoadMore(false);
                }

                return;
            }else if(response.getContent().size() == 10) {
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }

            loadService.showSuccess();
        }

        if (redCardAdapter != null){
            // Page 1 replaces the list; later pages are appended.
            if (pageNum == 1){
                redCardAdapter.setNewData(response.getContent());
            }else
            redCardAdapter.addData(response.getContent());
        }
    }
    /*数据加载错误回调*/
    @Override
    public void onLoadError(int errorcode, String error) {
        // A failed first page also turns off load-more and closes both indicators; on later pages
        // only the load-more indicator is finished.
        if (pageNum == 1) {
            if(refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else {
            if(refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMore(true);
            }
        }
        // Without network the timeout view is shown, otherwise the error view; both carry the
        // reload listener registered in initList.
        if(!BmNetWorkUtils.isNetworkAvailable()) {
            loadService.showCallback(TimeoutCallback.class);
        }else {
            loadService.showCallback(ErrorCallback.class);
        }
    }
    @Override
    public void onCardReceived(RedCardBean data) {
        // A null card leaves relationId at -1 and loads no records.
        if (data!=null){
            relationId=data.getId();
            loadRecords();
        }
    }
}
