/*
 * Lists the user's platform-coin cards ten per page with pull-to-refresh and load-more. When the
 * "status" extra is true, it also lets the user tick cards and merge them. refresh and loadMore
 * build signed request parameters (pageNum, pageSize=10 and the "flag" extra) and call
 * presenter.bmbCardList; the presenter answers through cardList, which fills the adapter or
 * switches the LoadSir state view. Ticking a checkbox goes through onItemChildClick to
 * getCardType, which updates three pieces of shared selection state: map, ids and bigDecimal.
 * btnSubmit sends ids to presenter.mergeCard, and a successful mergeCard reply stores the new
 * card's id and reloads page 1 so that card can be marked as new.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;
import com.torvenix.pellanix.mvp.presenter.AllBmBeanCardPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

//全部卡券
public class AllBmBeanCardActivity extends BamenActivity implements AllBmBeanCardContract.View, OnRefreshListener, OnItemChildClickListener {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    private LoadService loadService;
    private BmBeanCardAdapter cardAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.hexagram_description)
    TextView hexagramDescription;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.linear_submit)
    LinearLayout linearSubmit;
    @BindView(R.id.card_money)
    TextView cardMoney;
    private int pageNum = 1;
    /**
     * True when the last list request failed. loadMore then asks for the same page again instead
     * of advancing.
     */
    private boolean fail;
    /**
     * Id returned by a successful merge. Every later cardList pass searches the loaded cards for
     * it and flags the match as new.
     */
    private String cardId;
    private AllBmBeanCardContract.Presenter presenter;
    /**
     * Maps relationId to sourceGroupType for each ticked card. getCardType reads it to keep type-4
     * cards from being merged with other types.
     */
    Map<String, Integer> map = new HashMap<>();
    /**
     * relationIds of the ticked cards, in tick order. They are joined into the merge request.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Running total of the ticked cards' balances. BigDecimal keeps sums such as 0.1 + 0.2 exact.
     */
    BigDecimal bigDecimal = new BigDecimal("0");

    @Override
    public String getClassName() {
        return getString(R.string.bm_beancard);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_allbmbeancard;
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.bm_beancard, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        // Defaults to true. True gives a merge-mode toggle on the right title; false gives a link
        // to the card explanation page instead.
        boolean status = getIntent().getBooleanExtra("status", true);
        if (status) {
            hexagramDescription.setVisibility(View.VISIBLE);
            actionBar.setRightTitle(R.string.combination_card, "#000000");
            actionBar.getRightTitle().setOnClickListener(v -> {
                // Leaving edit mode hides the submit bar and removes the list's bottom margin.
                // Entering edit mode shows the bar and adds a dp_75 bottom margin so the bar does
                // not cover the last cards.
                if (cardAdapter.getIsEdit()) {
                    cardAdapter.setIsEdit(false);
                    actionBar.setRightTitle(R.string.combination_card, "#000000");
                    linearSubmit.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    recyclerView.setLayoutParams(params);
                } else {
                    cardAdapter.setIsEdit(true);
                    actionBar.setRightTitle(R.string.collect_cancel, "#000000");
                    linearSubmit.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_75));
                    recyclerView.setLayoutParams(params);
                }
            });
        } else {
            hexagramDescription.setVisibility(View.GONE);
            actionBar.setRightTitle(R.string.explain, "#000000");
            actionBar.getRightTitle().setOnClickListener(v -> {
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", BmConstants.CARDINTR_URL);
                intent.putExtra("title", "卡券说明");
                startActivity(intent);
            });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initActionBar();
        presenter = new AllBmBeanCardPresenter(this);
        // Receives the same status flag as initActionBar, so the adapter and the action bar agree
        // on whether merging is offered.
        cardAdapter = new BmBeanCardAdapter(null, 1, getIntent().getBooleanExtra("status", true));
        cardAdapter.addChildClickViewIds(R.id.linear_card, R.id.check_box);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);
        // Must run before the next line, because it creates loadService; calling showCallback
        // first would throw a NullPointerException.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // The refresh layout's own load-more is switched off; paging is driven by the adapter's
        // load-more module below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        cardAdapter.setOnItemChildClickListener(this);
        cardAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        cardAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // throttleFirst drops extra taps within one second, so rapid taps open one dialog rather
        // than several.
        RxView.clicks(hexagramDescription).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            BMDialogUtils.getDialogOneBtn(this, "合卡说明", getString(R.string.hexagram_description_content), "我知道了", null).show();
        });
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // A merge needs at least two ticked cards; with fewer, only a toast is shown.
            if (ids.size() < 2) {
                BMToast.show(this, "合卡不能小于2张");
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String value : ids) {
                stringBuilder.append(value);
                stringBuilder.append(",");
            }
            // Removes the trailing comma: ids [a, b] give "a,b," and then "a,b". Because of the
            // check above, the builder is never empty here.
            String substring = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            // This local map shadows the selection field of the same name; it holds only the
            // request parameters.
            Map<String, Object> map = MD5Util.getPublicParams(this);
            map.put("ids", substring);
            presenter.mergeCard(map);
        });
    }

    private void onLoadOnClick() {
        // The retry action on the error, timeout or empty view shows loading again and reloads
        // from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    public void loadMore() {
        // For example, if page 2 failed, fail is true and the next call requests page 2 again;
        // after a success it moves on to page 3.
        if (!fail) {
            pageNum++;
        }
        Map<String, String> map = com.pellanix.basecommonlib.utils.MD5Util.getNewParameter(this, SystemUserCache
                        .getSystemUserCache(), "pageNum=" + pageNum,
                "pageSize=10", "flag=" + getIntent().getStringExtra("flag"));
        presenter.bmbCardList(map);
    }

    @Override
    public void cardList(ModelPageInfo<BmCardBean> info) {
        // Both the pull-to-refresh and the load-more spinner are stopped first, whichever branch
        // follows.
        refreshLayout.finishRefresh();
        cardAdapter.getLoadMoreModule().loadMoreComplete();
        if (info != null && info.getContent() != null) {
            fail = false;
            // Page 1 replaces the adapter's data, or shows an empty page when it has no cards;
            // later pages are appended, and an empty later page changes nothing.
            if (pageNum == 1) {
                if (info.getContent().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无卡券", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    cardAdapter.setNewData(info.getContent());
                }
            } else {
                if (info.getContent().size() != 0) {
                    cardAdapter.addData(info.getContent());
                }
            }
            // cardId stays set after a merge, so this search for the card with that relationId
            // repeats on every load and stops at the first match.
            if (!TextUtils.isEmpty(cardId)) {
                for (BmCardBean bean : cardAdapter.getData()) {
                    if (TextUtils.equals(cardId, bean.getRelationId())) {
                        bean.setNewCard(true);
                        cardAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            fail = true;
            // A failed first page gets a full-screen state: timeout when there is no network,
            // otherwise error. A failed later page only marks the load-more footer as failed.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                cardAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
        // Fewer than 10 cards means the last page has been reached. With under 6 cards in total,
        // loadMoreEnd(true) hides the end footer; for example, page 1 with 4 cards shows no
        // footer, while 13 cards in total would show it. A full page of 10 makes the next page
        // preload when 6 items from the end.
        if (info != null && info.getContent() != null) {
            if (info.getContent().size() < 10) {
                if (cardAdapter.getData().size() < 6) {
                    cardAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    cardAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (info.getContent().size() == 10) {
                cardAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    /**
     * sourceGroupType 4 cards can only be merged with each other. A type-4 card is accepted when
     * nothing is ticked or another type-4 card is already ticked; any other card is refused once a
     * type-4 card is ticked. For example, ticking a type-2 card and then a type-4 card unticks the
     * type-4 card and shows the prompt. A refused tick is undone on the checkbox and does not
     * change the selection state.
     */
    public void getCardType(BmCardBean bean, boolean b, CheckBox checkBox) {
        if (b) {
            if (bean.getSourceGroupType() != 4 || map.containsValue(4)) {
                if (bean.getSourceGroupType() != 4 && map.containsValue(4)) {
                    checkBox.setChecked(false);
                    BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.forum.R.string.warm_prompt), "抱歉，回收返还发放的平台币卡不支持与其他卡合并~", "我知道了", null).show();
                } else {
                    map.put(bean.getRelationId(), bean.getSourceGroupType());
                    ids.add(bean.getRelationId());
                    bean.setCheck(true);
                    // getBalanceStr is parsed as a decimal, so its text must be a plain number or
                    // the BigDecimal constructor throws NumberFormatException.
                    bigDecimal = bigDecimal.add(new BigDecimal(bean.getBalanceStr()));
                }
            } else {
                if (map.size() == 0) {
                    map.put(bean.getRelationId(), bean.getSourceGroupType());
                    ids.add(bean.getRelationId());
                    bean.setCheck(true);
                    bigDecimal = bigDecimal.add(new BigDecimal(bean.getBalanceStr()));
                } else {
                    checkBox.setChecked(false);
                    BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.forum.R.string.warm_prompt), "抱歉，回收返还发放的平台币卡不支持与其他卡合并~", "我知道了", null).show();
                }
            }
        } else {
            // Only a card recorded in map is subtracted, so unticking one that was refused leaves
            // the total unchanged.
            if (map.containsKey(bean.getRelationId())) {
                map.remove(bean.getRelationId());
                // Removes the relationId by value from the list, not by index.
                ids.remove(bean.getRelationId());
                bean.setCheck(false);
                bigDecimal = bigDecimal.subtract(new BigDecimal(bean.getBalanceStr()));
            }
        }
        // The total is formatted into the card_money string with "元" appended, for example 12.5 +
        // 7.5 gives "20.0元".
        cardMoney.setText(Html.fromHtml(String.format(getString(R.string.card_money), bigDecimal.doubleValue() + "元")));
    }

    @Override
    public void mergeCard(DataObject object) {
        if (object != null) {
            // Status 1 means success: edit mode is left the same way as the right-title toggle
            // does, and the response content is kept as cardId before reloading. Any other status
            // just shows the server's message.
            if (object.getStatus() == 1) {
                BMToast.show(this, "合卡成功，已自动为您选择合并卡，可查看红点指引~");
                cardAdapter.setIsEdit(false);
                actionBar.setRightTitle(R.string.combination_card, "#000000");
                linearSubmit.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);
                cardId = (String) object.getContent();
                refresh();
            } else {
                BMToast.show(this, object.getMsg());
            }
        }
    }

    @Override
    public void cherList(ModelPageInfo<CashCouponBean> info) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        BmCardBean bean = cardAdapter.getData().get(position);
        if (id == R.id.linear_card) {
            startActivity(new Intent(AllBmBeanCardActivity.this, BmbeanCardDetailsActivity.class).putExtra("relationId", cardAdapter.getData().get(position).getRelationId()));
        } else if (id == R.id.check_box) {
            CheckBox checkBox = (CheckBox) view;
            // By the time the click arrives the checkbox has already toggled, so isChecked is its
            // new state.
            getCardType(bean, checkBox.isChecked(), checkBox);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    public void refresh() {
        // Reloading restarts at page 1 and clears the selection and total, so the shown amount
        // drops back to 0.0元.
        pageNum = 1;
        ids.clear();
        map.clear();
        bigDecimal = new BigDecimal("0");
        cardMoney.setText(Html.fromHtml(String.format(getString(R.string.card_money), bigDecimal.doubleValue() + "元")));
        Map<String, String> map = com.pellanix.basecommonlib.utils.MD5Util.getNewParameter(this, SystemUserCache
                        .getSystemUserCache(), "pageNum=" + pageNum,
                "pageSize=10", "flag=" + getIntent().getStringExtra("flag"));
        presenter.bmbCardList(map);
    }
}
