/*
 * Shows a user's exhausted bean cards and cash vouchers in two vertical lists inside a scroll
 * view, which LoadSir wraps to show loading, timeout, error and empty pages. initView(View) finds
 * the views, builds the presenter, sets up both adapters and registers the LoadSir service. The
 * first time the fragment becomes visible, initData asks the presenter for data, and the presenter
 * answers through cardVoucher. cardVoucher fills both adapters and keeps the response in results.
 * Item clicks read their entries back out of results by position, and the two header rows open the
 * full card and voucher screens with flag 2.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import com.torvenix.pellanix.mvp.presenter.BmCanUsedPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.AllBmBeanCardActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.AllCashCouponActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UseRecordsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.Map;

public class BmHaveExhaustedFragment extends BaseStateBarLazyFragment implements BmCanUsedContract.View, OnItemChildClickListener, View.OnClickListener {
    /**
     * Created in onLoadOnClick. initData and cardVoucher both call it, so onLoadOnClick has to run
     * before the first request is made.
     */
    private LoadService loadService;

    TextView mBmCardwrapCount;
    RecyclerView mBmCardwrapRecyitem;
    TextView mBmCouponTxt;
    RecyclerView mBmCouponRecy;
    LinearLayout linear_bmcard, linear_bmcoupon;
    NestedScrollView scrollView;
    private BmCanUsedContract.Presenter presenter;
    /**
     * Stays at 1 in this class, so every request asks for the first page.
     */
    private int page = 1;
    private BmBeanCardAdapter bmcardadapter;
    /**
     * Holds the last successful response. The click handlers index its card and voucher lists with
     * the adapter position, which matches because these same lists were handed to the adapters.
     */
    private CardWrapBean results;
    private CashCouponAdapter cashcouadapter;

    private void onLoadOnClick() {
        // LoadSir wraps the scroll view, so its state pages replace the whole content. Tapping a
        // timeout or error page shows the loading page and sends the request again.
        loadService = LoadSir.getDefault().register(scrollView, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void cardVoucher(CardWrapBean object) {
        // Only a response with status "2" whose request succeeded fills the lists. Otherwise the
        // timeout page shows when no network is available, and the error page shows in every other
        // case.
        if (object.getStatus().equals("2") && object.isRequestStatus()) {
            loadService.showSuccess();
            results = object;
            // The label shows the total count in parentheses: a total of 3 gives "查看全部(3)". A
            // total of 0 hides the whole card section, header row included.
            mBmCardwrapCount.setText("查看全部(" + object.getBmbCardTotal() + ")");
            linear_bmcard.setVisibility(object.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);
            bmcardadapter.setList(object.getBmbCards());
            mBmCardwrapRecyitem.setAdapter(bmcardadapter);
            // Nested scrolling is turned off so the outer NestedScrollView does the scrolling for
            // both lists.
            mBmCardwrapRecyitem.setHasFixedSize(false);
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);

            mBmCouponTxt.setText("查看全部(" + object.getVoucherTotal() + ")");
            linear_bmcoupon.setVisibility(object.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            cashcouadapter.setList(object.getVouchers());
            mBmCouponRecy.setAdapter(cashcouadapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);

            // The empty page replaces the content only when checkContext returns false and both
            // returned lists are empty.
            if (!BmGlideUtils.checkContext(getContext()) && object.getBmbCards().size() == 0 && object.getVouchers().size() == 0)
                LoadSirUtils.initEmptyView(loadService, getString(R.string.empty_record), R.drawable.no_data_page);
        } else if (!BmNetWorkUtils.isNetworkAvailable()) {
            loadService.showCallback(TimeoutCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    public void initData() {
        loadService.showCallback(LoadingCallback.class);
        //进行网络请求
        Map<String, String> map = MD5Util.getNewParameter(getActivity(), SystemUserCache.getSystemUserCache(), "pageNum=" + page, "pageSize=" + 10, "flag=2");
        presenter.cardVoucher(map, "2");
    }

    @Override
    protected void initView(View rootView) {
        // The presenter is built here so it exists before onFragmentFirstVisible calls initData.
        presenter = new BmCanUsedPresenter(this);
        mBmCardwrapCount = rootView.findViewById(com.xytx.alwzs.R.id.bm_cardwrap_count_two);
        mBmCardwrapRecyitem = rootView.findViewById(com.xytx.alwzs.R.id.bm_cardwrap_recyitem_two);
        mBmCouponTxt = rootView.findViewById(com.xytx.alwzs.R.id.bm_coupon_txt_two);
        mBmCouponRecy = rootView.findViewById(com.xytx.alwzs.R.id.bm_coupon_recycler_two);

        linear_bmcard = rootView.findViewById(com.xytx.alwzs.R.id.linear_bmcard_have);
        linear_bmcoupon = rootView.findViewById(com.xytx.alwzs.R.id.linear_bmcoupon_have);
        scrollView = rootView.findViewById(com.xytx.alwzs.R.id.nested_view);

        // Both rows get this fragment as their click listener here, and the view binding class
        // also sets a debouncing listener on the same ids. A view keeps only the last listener set
        // on it.
        linear_bmcard.setOnClickListener(this);
        linear_bmcoupon.setOnClickListener(this);

        // Adapters and layout managers are set up before onLoadOnClick wraps the scroll view.
        initView();
        onLoadOnClick();
    }

    @OnClick({com.xytx.alwzs.R.id.linear_bmcard_have, com.xytx.alwzs.R.id.linear_bmcoupon_have})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xytx.alwzs.R.id.linear_bmcard_have:
                // Both rows pass flag "2" and status false to the list screens.
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class).putExtra("flag", "2").putExtra("status", false));
                break;
            case com.xytx.alwzs.R.id.linear_bmcoupon_have:
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag", "2").putExtra("status", false));
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The check_box child id is also registered as clickable, but only taps on linear_card
        // open the use records for that card's relationId.
        if (view.getId() == com.xytx.alwzs.R.id.linear_card)
            startActivity(new Intent(getContext(), UseRecordsActivity.class).putExtra("relationId", results.getBmbCards().get(position).getRelationId()));
    }

    public void initView() {
        // The adapters start with no data; cardVoucher supplies the lists later.
        bmcardadapter = new BmBeanCardAdapter(null, 0, false);
        bmcardadapter.addChildClickViewIds(com.xytx.alwzs.R.id.linear_card, com.xytx.alwzs.R.id.check_box);
        cashcouadapter = new CashCouponAdapter(null, 0);

        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager layoutCoupon = new LinearLayoutManager(getActivity());
        layoutCoupon.setOrientation(RecyclerView.VERTICAL);
        mBmCardwrapRecyitem.setLayoutManager(layout);
        mBmCouponRecy.setLayoutManager(layoutCoupon);

        bmcardadapter.setOnItemChildClickListener(this);

        // A voucher tap opens its details with the voucher's id and relationId as strings and flag
        // "1", unlike the "2" used for the list screens.
        cashcouadapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                        .putExtra("id", String.valueOf(results.getVouchers().get(position).getId()))
                        .putExtra("flag", "1")
                        .putExtra("relationId", String.valueOf(results.getVouchers().get(position).getRelationId()))));
    }

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.bm_fragment_haveexhausted;
    }
}
