/*
 * Shows a paged, pull-to-refresh list of InAuditBean rows; each row can be opened, re-edited or
 * cancelled with a chosen reason. notLoaded and viewCreated make the first refresh run once, when
 * the fragment is both visible and has its view. refresh and loadMore set page and call http, and
 * inAudit receives the rows to fill the adapter and the LoadSir state. onViewCreated also asks
 * InAuditPresenter for cancellation reasons, which reason turns into the adapter of a bottom
 * popup. Confirming the popup calls cancelSale with the goodsId and reason stored from the tapped
 * row, and onSuccess marks that row's status. Each EditPriceBus event received through EventBus
 * reloads the list from page 1.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.adapter.InAuditAdapter;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.InAuditContract;
import com.melvoto.mvp.presenter.InAuditPresenter;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述 审核中
 */
public class InAuditFragment extends AtBaseFragment implements OnItemClickListener, OnItemChildClickListener, InAuditContract.View,OnRefreshLoadMoreListener {

    /**
     * The 1-based page number that http and inAudit share. loadMore raises it first, and inAudit
     * steps it back when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * goodsId and position are set by onItemChildClick. The popup confirm sends goodsId and
     * onSuccess updates the row at position, so both refer to the last tapped row.
     */
    private int goodsId;
    private int position;
    /**
     * The chosen cancellation reason text. It is preselected to the first reason each time the
     * popup opens and replaced on every reason tap. It stays null until one of those happens, and
     * the confirm button checks for that.
     */
    private String reason;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private InAuditAdapter adapter;
    private List<InAuditBean> inAuditBeans;
    private InAuditPresenter presenter;

    public TextView complete;
    public RecyclerView recycler;
    private PopupWindow popupWindow;

    private boolean notLoaded;
    private LoadService loadService;

    /**
     * Stays null until reason() receives a non-empty list. Until then the popup shows no reasons,
     * and reason keeps its last value.
     */
    private CommonAdapter<ReportShareBean> commonAdapter;

    @Override
    public int layoutId() {
        return R.layout.in_audit_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notLoaded = true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position and goodsId are stored before branching because the popup confirm and onSuccess
        // read them later, after this call returns.
        this.position=position;
        goodsId = this.adapter.getData().get(position).getGoodsId();
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel_transaction) {
            // refreshLayout only supplies the context used to inflate the popup layout.
            initPopupWindow(refreshLayout);
        } else if (viewId == R.id.tv_re_edit) {
            // Re-edit opens IWantSellActivity with the row's goodsId as a String extra "id".
            Intent intent1 = new Intent(getActivity(), IWantSellActivity.class);
            intent1.putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId()));
            startActivity(intent1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with audit status 4 or 5 open details with status "6", and every other status opens
        // with "3". For example, a row marked by onSuccess has status 4 and so opens with "6".
        if (this.adapter.getData().get(position).getAuditStatus() == 4||this.adapter.getData().get(position).getAuditStatus() == 5) {
            Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
            intent.putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId())).putExtra("status", "6")
                    .putExtra("transactionIn", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
            intent.putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId())).putExtra("status", "3")
                    .putExtra("transactionIn", true);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    private boolean viewCreated;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The check avoids registering twice when the view is rebuilt while the fragment instance
        // lives on, because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        inAuditBeans = new ArrayList<>();
        presenter = new InAuditPresenter(getContext(),this);
        // Reasons are fetched on every view creation, whether or not the list is visible yet. The
        // result arrives in reason().
        presenter.reason();
        // Same order as for the list: the LoadSir service first, then the loading state, then the
        // adapter in initData, which refresh needs.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        initData();
        // Loads at once when the fragment is already visible. Clearing notLoaded first prevents a
        // second load from setUserVisibleHint.
        if (getUserVisibleHint() && notLoaded) {
            notLoaded = false;
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles a fragment that becomes visible after its view exists. Without viewCreated,
        // refresh could run before the adapter is built.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }
    }

    private void initData(){
        adapter = new InAuditAdapter(inAuditBeans);
        // Only these two child views report taps to onItemChildClick. Any other tap on a row goes
        // to onItemClick.
        adapter.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Page request parameters, with pageNum taken from the shared page field.
     */
    private void http(){
        Map<String,Object> params = new HashMap<>();
        params.put("platformId",1);
        params.put("productId",4);
        params.put("pageNum",page);
        params.put("pageSize",pageSize);

        presenter.inAudit(params);
    }

    private void initPopupWindow(View view) {
        View popView = LayoutInflater.from(view.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        // Measuring with UNSPECIFIED gives the layout's natural size for the constructor.
        // commonPopupWindow later replaces the width with match-parent and the height with
        // wrap-content.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popView, popView.getMeasuredWidth(), popView.getMeasuredHeight(), false);

        complete = popView.findViewById(R.id.tv_complete);
        recycler = popView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // When reasons exist, all flags are cleared and the first reason is checked and stored.
        // Each opening therefore starts with a valid selection, and a choice made in an earlier
        // opening is dropped.
        if (commonAdapter!=null&&commonAdapter.getDatas().size() > 0) {
            for (ReportShareBean bean : commonAdapter.getDatas()
            ) {
                bean.setFlag(false);
            }
            commonAdapter.getDatas().get(0).setFlag(true);
            reason = commonAdapter.getDatas().get(0).getReport();
        }
        recycler.setAdapter(commonAdapter);


        complete.setOnClickListener(v -> {
            // With no reasons loaded, reason can still be null or empty. The toast then asks the
            // user to choose, and no request is sent.
            if (TextUtils.isEmpty(reason)) {
                BMToast.show(getActivity(), getString(R.string.please_select_cancel_reason));
            } else {
                popupWindow.dismiss();
                // Builds the cancel request for the goodsId stored by onItemChildClick and the
                // selected reason text.
                Map<String,Object> map=new HashMap<>();
                map.put("platformId",1);
                map.put("productId",4);
                map.put("statisticsNo",CheckVersionUtil.getTjId(getContext()));
                map.put("terminal","android");
                map.put("id",goodsId);
                map.put("reason",reason);

                presenter.cancelSale(map);
            }
        });

        commonPopupWindow(complete);
    }

    public void commonPopupWindow(View view) {
        // -1 and -2 are the LayoutParams values for match-parent and wrap-content. The popup spans
        // the screen width and takes its content's height.
        popupWindow.setWidth(-1);//设置view的宽度
        popupWindow.setHeight(-2);//设置view的高度
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // The background, outside touch and focus together let a tap outside close the popup. The
        // window was created non-focusable and becomes focusable here, before it is shown.
        popupWindow.setBackgroundDrawable(new ColorDrawable());//设置背景颜色
        popupWindow.setOutsideTouchable(true);//设置是否允许外部触摸
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置view所显示的位置
    }

    /**
     * Every EditPriceBus event reloads from page 1, whether or not the fragment is visible; the
     * event's content is not read. With the default thread mode, refresh runs on the posting
     * thread.
     */
    @Subscribe()
    public void updateData(EditPriceBus bus) {
        refresh();
    }

    private void loadMore(){
        page++;
        http();
    }

    private void onLoadOnClick(){
        // Registers the LoadSir state views over refreshLayout. A tap on a state view shows
        // loading again and reloads from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void refresh(){
        page = 1;
        // Switches off the adapter's own load-more module. Paging comes only from the refresh
        // layout's footer through onLoadMore.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    @Override
    public void inAudit(List<InAuditBean> data) {
        // Both animations are finished on every response, for a refresh and for a load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
       if (data == null) {
           if (page == 1) {
               // A failed first page shows the timeout view without a network and the error view
               // otherwise. A failed later page steps page back, so the next load-more asks for it
               // again.
               if (!BmNetWorkUtils.isNetworkAvailable()) {
                   loadService.showCallback(TimeoutCallback.class);
               } else {
                   loadService.showCallback(ErrorCallback.class);
               }
           } else {
               page--;
           }
       } else {
           // A first page replaces the list: 0 items shows the empty view, and 3 items shows the
           // list. A later page only appends, and an empty later page changes nothing.
           if (page == 1) {
               if (data.size() == 0) {
                   LoadSirUtils.initEmptyView(loadService, 11);
               } else {
                   loadService.showSuccess();
                   adapter.setList(data);
               }
           } else {
               if (data.size() != 0) {
                   adapter.addData(data);
               }
           }
       }

       // Fewer than 10 items marks the last page: 6 items disables the footer, and 10 keeps it on.
       // A null result leaves the footer unchanged.
       if (data != null) {
           if (data.size() < 10) {
               refreshLayout.setEnableLoadMore(false);
           } else {
               refreshLayout.setEnableLoadMore(true);
           }
       }
    }

    @Override
    public void reason(List<ReportShareBean> data) {
        // The adapter is built only for a non-empty list and only when BmGlideUtils.checkContext
        // returns false for the activity. Otherwise commonAdapter keeps its previous value, which
        // may be null.
        if (data != null && data.size() > 0) {
            if (!BmGlideUtils.checkContext(getActivity())) {
                commonAdapter = new CommonAdapter<ReportShareBean>(getActivity(), R.layout.cancel_transaction_item, data) {
                    @Override
                    protected void convert(ViewHolder holder, ReportShareBean o, int position) {
                        holder.setText(R.id.tv_reason, o.getReport());
                        CheckBox cb_report = (CheckBox) holder.getView(R.id.cb_report);
                        cb_report.setChecked(o.isFlag());
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Single choice: all flags are cleared, the tapped one is set and its text
                        // stored in reason. The whole list is then redrawn so each checkbox
                        // matches its flag.
                        for (ReportShareBean bean : commonAdapter.getDatas()
                        ) {
                            bean.setFlag(false);
                        }
                        commonAdapter.getDatas().get(position).setFlag(true);
                        reason = commonAdapter.getDatas().get(position).getReport();
                        commonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onSuccess() {
        // Marks the row at the stored position with status 4, so onItemClick then opens it with
        // status "6". Only that row is redrawn.
        adapter.getData().get(position).setAuditStatus(4);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the guarded registration in onViewCreated. The subscriber
        // stays registered across view rebuilds until the fragment itself is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
