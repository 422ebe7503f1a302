/*
 * Shows the seller's goods that are currently on sale as a paged list, and lets the seller take an
 * item off sale with a chosen reason or change its price. The presenter fetches pages and cancel
 * reasons, then calls back into inSale() and reason(). onSuccess() applies a completed cancel or
 * price change to the row stored by onItemChildClick(). The first load waits until the view exists
 * and the page is visible to the user, and then runs once. Later reloads come from
 * pull-to-refresh, the retry view, or an EditPriceBus event.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.adapter.InSaleAdapter;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.InSaleContract;
import com.melvoto.mvp.presenter.InSalePresenter;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InSaleFragment extends AtBaseFragment implements InSaleContract.View, OnRefreshLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InSaleAdapter adapter;
    private PopupWindow popupWindow;
    public TextView complete;
    public RecyclerView recycler;
    /**
     * One-based page number; loadMore() increments it and inSale() decrements it when a later page
     * fails to load.
     */
    private int page = 1;
    private int pageSize = 10;
    private InSalePresenter presenter;
    /**
     * viewCreated, notLoaded and isUserVisible form a run-once gate: the first refresh fires from
     * whichever of onViewCreated() or setUserVisibleHint() sees all three in their ready state
     * last.
     */
    private boolean viewCreated;
    private boolean notLoaded;
    private boolean isUserVisible;
    /**
     * Text of the currently selected cancel reason, sent in the pull-off request.
     */
    private String reason;
    private CommonAdapter<ReportShareBean> commonAdapter;
    /**
     * goodsId and position are captured on each row button click and read later by the popup
     * callbacks and by onSuccess().
     */
    private int goodsId;
    private LoadService loadService;
    private List<InAuditBean> inAuditBeans;
    public EditText etPrice;
    public TextView tvEdit;
    private Button btnEditInput;
    private Button btnSubmit;
    private int position;
    /**
     * newPrice holds the typed text as entered; priceLong holds that whole number times 100 and is
     * the value actually sent. For example, "25" becomes 2500.
     */
    private String newPrice;
    private long priceLong;
    public TextView tvPrice;
    public TextView tvWaitingTime;
    public TextView tvServiceCharge;
    /**
     * Fee fraction from the item's service charge percentage, for example 5 becomes 0.05; 0 means
     * no fee.
     */
    private double pricePoundage;

    private void initData() {
        // The adapter wraps inAuditBeans, so onViewCreated() must create that list before this
        // runs.
        adapter = new InSaleAdapter(inAuditBeans);
        adapter.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Paging is driven by the refresh layout's footer, not by the adapter's own load-more
        // module.
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's goods id is passed as a string, together with status "2" and a flag
        // telling the details screen the item is in a transaction.
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                .putExtra("status", "2")
                .putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId()))
                .putExtra("transactionIn", true)

        );

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saves the row and its goods id before opening a popup, because the popup's submit and
        // the later onSuccess() both act on this row.
        this.position = position;
        goodsId = this.adapter.getData().get(position).getGoodsId();
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel_transaction) {
            initPopupWindow(refreshLayout);
        } else if (viewId == R.id.tv_re_edit) {
            initPopupWindowEdit(refreshLayout, this.adapter.getData().get(position).getServiceChargeProportion());
        }
    }

    private void initPopupWindow(View myView) {
        // measure(0, 0) gives the content's wrap-size measurements for the initial window;
        // commonPopupWindow() then overrides the width and height.
        View contentView = LayoutInflater.from(myView.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        contentView.measure(0, 0);
        popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);

        complete = contentView.findViewById(R.id.tv_complete);
        recycler = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Each time the popup opens, the selection resets to the first reason, so reason is never
        // left over from an earlier popup.
        if (commonAdapter != null && commonAdapter.getDatas().size() > 0) {
            for (ReportShareBean datum : commonAdapter.getDatas()) {
                datum.setFlag(false);
            }
            commonAdapter.getDatas().get(0).setFlag(true);
            reason = commonAdapter.getDatas().get(0).getReport();
        }
        recycler.setAdapter(commonAdapter);
        complete.setOnClickListener(v -> {
            // The popup stays open and shows a toast while no reason is set.
            if (TextUtils.isEmpty(reason)) {
                BMToast.show(getActivity(), getString(R.string.please_select_cancel_reason));
            } else {
                popupWindow.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("platformId", 1);
                map.put("productId", 4);
                map.put("statisticsNo", CheckVersionUtil.getTjId(getContext()));
                map.put("terminal", "android");
                map.put("id", goodsId);
                map.put("reason", reason);
                presenter.pullOffShelves(map);
            }
        });
        commonPopupWindow(complete);
    }

    @SuppressLint({"CheckResult", "StringFormatMatches"})
    private void initPopupWindowEdit(View myView, String serviceChargeProportion) {
        View contentView = LayoutInflater.from(myView.getContext()).inflate(R.layout.editing_price_pop, null);
        contentView.measure(0, 0);
        popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        tvEdit = contentView.findViewById(R.id.tv_edit);
        etPrice = contentView.findViewById(R.id.et_price);
        tvPrice = contentView.findViewById(R.id.tv_price);
        tvWaitingTime = contentView.findViewById(R.id.tv_waiting_time);
        tvServiceCharge = contentView.findViewById(R.id.tv_service_charge);
        btnEditInput = contentView.findViewById(R.id.btn_edit_input);
        btnSubmit = contentView.findViewById(R.id.btn_submit);
        // Sets the fee fraction before the text watcher below reads it.
        initUploadAndPoundage(serviceChargeProportion, tvServiceCharge, tvWaitingTime);
        commonPopupWindow(tvEdit);
        // Each text change recomputes the amount shown in tvPrice. With no fee, the amount is the
        // input minus minimum_sum when minimum_sum is positive. Otherwise the fee is input times
        // the fraction, truncated, and the larger of that fee and minimum_sum is subtracted. For
        // example, input 100 with a 5% fee gives a fee of 5; with minimum_sum 3 the screen shows
        // 95, and with minimum_sum 10 it shows 90.
        RxTextView.textChanges(etPrice)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    String s = charSequence.toString();
                    int etInPuInt = CommonUtils.getStringToInt(charSequence.toString(), 0);
                    if (!TextUtils.isEmpty(s)) {
                        if (pricePoundage == 0) {
                            if (SystemUserCache.getSystemUserCache().minimum_sum > 0) {
                                tvPrice.setText(String.valueOf(etInPuInt - SystemUserCache.getSystemUserCache().minimum_sum));
                            } else {
                                tvPrice.setText(String.valueOf(etInPuInt));
                            }
                        } else {
                            int twoInt = (int) (etInPuInt * pricePoundage);
                            if (twoInt < SystemUserCache.getSystemUserCache().minimum_sum) {
                                tvPrice.setText(String.valueOf(etInPuInt - SystemUserCache.getSystemUserCache().minimum_sum));
                            } else {
                                tvPrice.setText(String.valueOf(etInPuInt - twoInt));
                            }
                        }
                        newPrice = s;
                        priceLong = Long.parseLong(s) * 100;
                    } else {
                        // Clearing the field blanks newPrice, so the submit check below reads it
                        // as 0 and rejects it.
                        tvPrice.setText("");
                        newPrice = "";
                    }
                });
        RxView.clicks(btnEditInput)
                .subscribe(o -> popupWindow.dismiss());
        RxView.clicks(btnSubmit)
                .subscribe(o -> {
                    // The accepted range is 6 through 10000 inclusive; text that does not parse
                    // counts as 0.
                    if (CommonUtils.getStringToLong(newPrice, 0) < 6 || CommonUtils.getStringToLong(newPrice, 0) > 10000) {
                        BMToast.show(getContext(), getString(R.string.price_limit_6_10000));
                    } else {
                        popupWindow.dismiss();
                        if (!TextUtils.isEmpty(newPrice)) {
                            String text;
                            // The reminder shows the time limit stored in preferences, or 10 when
                            // none is stored, and the new price.
                            if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
                                text = String.format(getString(R.string.price_edit_reminder), DataPreferencesUtil.getString("modify_price_time_limit"), newPrice);
                            } else {
                                text = String.format(getString(R.string.price_edit_reminder), 10, newPrice);
                            }
                            BmCommonDialog dialogSmallTitle = BMDialogUtils.getDialogTwoBtnHtml(getContext(),
                                    getString(R.string.sale_price_edit_reminder), text,
                                    "取消", "确定", (dialogInterface, which) -> {
                                        // Only a callback with which equal to RIGHT_VIEW sends the change;
                                        // any other value sends nothing.
                                        if (which == BmCommonDialog.RIGHT_VIEW) {
                                            Map<String, Object> details = MD5Util.getPublicParams(getContext());
                                            details.put("id", goodsId);
                                            details.put("price", priceLong);
                                            presenter.modifyPrice(details);
                                        }
                                    });
                            dialogSmallTitle.show();
                        }
                    }
                });
    }

    @SuppressLint("StringFormatMatches")
    private void initUploadAndPoundage(String serviceCharge, TextView tvServiceCharge, TextView tvWaitingTime) {
        // The charge is parsed as an int; a missing or non-numeric value counts as 0 and goes to
        // the no-fee branch.
        if (CommonUtils.getStringToInt(serviceCharge, 0) != 0) {
            int serviceChargeInt = CommonUtils.getStringToInt(serviceCharge, 0);
            pricePoundage = serviceChargeInt * 1.0 / 100;
            if (serviceChargeInt == 0) {
                tvServiceCharge.setText("(无手续费)");
            } else {
                tvServiceCharge.setText("(手续费" + serviceCharge + "%)");
            }
        } else {
            pricePoundage = 0;
            tvServiceCharge.setText("(无手续费)");
        }
        // The waiting-time label uses the same preference value with the same fallback of 10 as
        // the submit reminder.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), DataPreferencesUtil.getString("modify_price_time_limit")));
        } else {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), 10));
        }
    }


    /**
     * Requests the current page with a fixed platform id, product id and page size; the result
     * arrives in inSale().
     */
    private void http() {
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        presenter.inSale(map);
    }

    @Override
    public int layoutId() {
        return R.layout.in_sale_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, so the lazy first load is not repeated when the view is
        // recreated.
        notLoaded = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Registered on each view creation and unregistered in onDestroyView; keep this pairing
        // in mind when moving either call.
        EventBus.getDefault().register(this);
        inAuditBeans = new ArrayList<>();
        // The presenter is created before any request, and reason() starts loading the cancel
        // reasons that build commonAdapter.
        presenter = new InSalePresenter(getContext(), this);
        presenter.reason();
        // loadService must be registered here before showCallback() below uses it.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        initData();
        // Covers the case where the page was marked visible before its view existed.
        if (isUserVisible && viewCreated && notLoaded) {
            notLoaded = false;
            refresh();
        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void inSale(List<InAuditBean> value) {
        // Both refresh indicators are stopped because the same callback answers both refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list means the request failed. On page 1 the whole view switches to a timeout
        // view when there is no network, or an error view otherwise. On later pages, page-- undoes
        // the increment from loadMore(), so the next pull retries the same page.
        if (value == null) {
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }
        } else if (page == 1) {
            // An empty first page shows the empty view; an empty later page adds nothing.
            if (value.size() == 0) {
                LoadSirUtils.initEmptyView(loadService, 11);
            } else {
                loadService.showSuccess();
                adapter.setList(value);
            }
        } else if (value.size() == 0) {
        } else {
            adapter.addData(value);
        }
        if (value != null) {
            // A page with fewer than 10 items is treated as the last page, so load-more is turned
            // off until a full page arrives.
            if (value.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onSuccess(String type) {
        if (TextUtils.equals("cancel", type)) {
            // Removes the cancelled row in place. When it was the last row, the list is reloaded
            // instead, so an empty result can show the empty view.
            if (adapter.getData().size() > 1) {
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                refresh();
            }
        } else if (TextUtils.equals("editPrice", type)) {
            // Shows the submitted text as the row's new price and then clears newPrice.
            adapter.getData().get(position).setNewPrice(newPrice);
            adapter.notifyItemChanged(position);
            newPrice = "";
        }
        BMToast.show(getActivity(), getString(R.string.modify_success));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadMore() {
        page++;
        http();
    }

    private void refresh() {
        page = 1;
        // Turns off the adapter's own load-more module; paging goes only through the refresh
        // layout.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        // Only the first visible moment after the view exists triggers the load; later visibility
        // changes do nothing.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }

    }

    @Override
    public void reason(List<ReportShareBean> reasonData) {
        // Reasons are kept only when the list is non-empty and BmGlideUtils.checkContext returns
        // false for the activity; otherwise commonAdapter keeps its previous value.
        if (reasonData != null && reasonData.size() > 0) {
            if (!BmGlideUtils.checkContext(getActivity())) {
                commonAdapter = new CommonAdapter<ReportShareBean>(getActivity(), R.layout.cancel_transaction_item, reasonData) {
                    @Override
                    protected void convert(ViewHolder holder, ReportShareBean reportShareBean, int position) {
                        holder.setText(R.id.tv_reason, reportShareBean.getReport());
                        CheckBox checkBox = holder.getView(R.id.cb_report);
                        checkBox.setChecked(reportShareBean.isFlag());
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Single choice: every flag is cleared, the tapped one is set, and its
                        // text becomes reason.
                        for (ReportShareBean readDta : commonAdapter.getDatas()) {
                            readDta.setFlag(false);
                        }
                        commonAdapter.getDatas().get(position).setFlag(true);
                        reason = (commonAdapter.getDatas().get(position).getReport());
                        commonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }

    @Subscribe
    public void updateData(EditPriceBus bus) {
        // Reloads from page 1, so inSale() replaces the list instead of appending.
        refresh();
    }

    private void onLoadOnClick() {
        // The retry view shows loading again and reloads from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, view -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    public void commonPopupWindow(View view) {
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // The background drawable, together with the outside-touchable and focusable settings,
        // lets a tap outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
