/*
 * Shows the usable entries of the user's card wallet in two lists, platform-coin cards and
 * vouchers, inside one scroll view wrapped by a LoadSir state layer. On view creation it builds
 * the presenter, sets up both adapters, registers the state layer, then calls initData, which
 * shows loading and asks the presenter for page 1 with flag 1. The presenter answers through
 * cardVoucher, which fills both lists and their "view all" headers, or switches the layer to a
 * timeout or error page. Header taps open the full lists, and item taps open detail screens using
 * the last successful result.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.torvenix.pellanix.mvp.ui.activity.user.BmbeanCardDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;

public class BmCanUsedFragment extends BamenFragment implements BmCanUsedContract.View,OnItemChildClickListener {
    @BindView(R.id.bm_cardwrap_count)
    TextView mBmCardwrapCount;
    @BindView(R.id.bm_cardwrap_recyitem)
    RecyclerView mBmCardwrapRecyitem;
    @BindView(R.id.bm_coupon_txt)
    TextView mBmCouponTxt;
    @BindView(R.id.bm_coupon_recycler)
    RecyclerView mBmCouponRecy;
    @BindView(R.id.linear_bmcard)
    LinearLayout linear_bmcard;
    @BindView(R.id.linear_bmcoupon)
    LinearLayout linear_bmcoupon;
    @BindView(R.id.nested_view)
    NestedScrollView scrollView;


    private BmCanUsedContract.Presenter presenter;

    private LoadService loadService;
    /**
     * Last successful response; the item click handlers read ids from its lists, so positions line
     * up with what the adapters were given from this same object.
     */
    private CardWrapBean results;

    private  BmBeanCardAdapter bmcardadapter;
    private  CashCouponAdapter cashcouadapter;

    /**
     * Never changed in this class, so every request asks for the first page of 10 items.
     */
    private int page=1;

    /**
     * Wraps the scroll view so loading, error, timeout and empty pages replace it; tapping one of
     * those pages shows loading again and repeats the request. Must run before initData, which
     * uses loadService.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, v -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }


    @Override
    public int layoutId() {
        return R.layout.bm_fragment_canused;
    }

    //卡劵成功数据
    @SuppressLint("SetTextI18n")
    @Override
    public void cardVoucher(CardWrapBean results) {
        // Only a response that succeeded and carries status "1", the same flag initData sends,
        // counts as data for this tab; a response with status "3", for example, falls to the else
        // branch and shows an error page.
        if(results.isRequestStatus()&&results.getStatus().equals("1")) {
            loadService.showSuccess();
            this.results=results;
            //平台币卡
            mBmCardwrapCount.setText("查看全部("+results.getBmbCardTotal()+")");
            // Each section header is hidden when its server total is 0, independent of how many
            // items this page returned.
            linear_bmcard.setVisibility(results.getBmbCardTotal()==0?View.GONE: View.VISIBLE);
            bmcardadapter.setList(results.getBmbCards());
            // The adapter is set on every successful response, and nested scrolling is turned off
            // so the outer NestedScrollView handles scrolling.
            mBmCardwrapRecyitem.setAdapter(bmcardadapter);
            mBmCardwrapRecyitem.setHasFixedSize(false);
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);
            //代金券
            mBmCouponTxt.setText("查看全部("+results.getVoucherTotal()+")");
            linear_bmcoupon.setVisibility(results.getVoucherTotal()==0?View.GONE:View.VISIBLE);
            cashcouadapter.setList(results.getVouchers());
            mBmCouponRecy.setAdapter(cashcouadapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);

            // Checked after showSuccess so that, when both returned lists are empty, the empty
            // page replaces the content that was just shown.
            if(results.getBmbCards().size()==0&&results.getVouchers().size()==0){
                LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.forum.R.string.empty_record),
                        com.torvenix.forum.R.drawable.no_data_page);
            }
        }else{
            // A failed or mismatched response shows the timeout page when no network is available
            // and the generic error page otherwise; both offer the retry from onLoadOnClick.
            if(!BmNetWorkUtils.isNetworkAvailable()){
                loadService.showCallback(TimeoutCallback.class);
            }else{
                loadService.showCallback(ErrorCallback.class);
            }
        }

    }

    //卡券包
    public void initData(){
        loadService.showCallback(LoadingCallback.class);
        // Builds the request parameters from the activity, the cached user and the page, page size
        // and flag pairs; flag 1 here and the type "1" passed to the presenter match the status
        // cardVoucher accepts.
        Map<String,String> map = MD5Util.getNewParameter(getActivity(), SystemUserCache.getSystemUserCache(),
                "pageNum="+page,
                "pageSize="+10,      // 分页显示个数
                "flag="+1);
        presenter.cardVoucher(map,"1");
    }

    //初始化列表
    public void initView(){
        // Adapters start with no data and are filled in cardVoucher, so item clicks can only
        // happen after results is set.
        bmcardadapter=new BmBeanCardAdapter(null,0,true);
        // Only linear_card is handled in onItemChildClick; taps on check_box reach that method but
        // match no case.
        bmcardadapter.addChildClickViewIds(R.id.linear_card,R.id.check_box);

        cashcouadapter=new CashCouponAdapter(null,0);

        LinearLayoutManager bmbeanmanager=new LinearLayoutManager(getActivity());
        bmbeanmanager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager cashcouponmanager=new LinearLayoutManager(getActivity());
        cashcouponmanager.setOrientation(LinearLayoutManager.VERTICAL);

        mBmCardwrapRecyitem.setLayoutManager(bmbeanmanager);
        mBmCouponRecy.setLayoutManager(cashcouponmanager);

        bmcardadapter.setOnItemChildClickListener(this);

        // Reads the voucher at the tapped position from results and passes its id and relation id
        // as strings with flag 1.
        cashcouadapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                        .putExtra("id",String.valueOf(results.getVouchers().get(position).getId()))
                        .putExtra("flag","1")
                        .putExtra("relationId",String.valueOf(results.getVouchers().get(position).getRelationId()))
                ));
    }

    @OnClick({R.id.linear_bmcard,R.id.linear_bmcoupon})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.linear_bmcard://平台币卡
                // Reports a tracking event through TCAgent before opening the full list, passing
                // flag 1 and status true to match this tab's request.
                TCAgent.onEvent(activity,"我的-卡券包","平台币卡可使用全部");
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class)
                        .putExtra("flag","1")
                        .putExtra("status",true));
                break;
            case R.id.linear_bmcoupon://代金券
                TCAgent.onEvent(activity,"我的-卡券包","代金券可使用全部");
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class)
                        .putExtra("flag","1")
                        .putExtra("status",true));
                break;
        }
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        switch (view.getId()){
            case R.id.linear_card:
                // The relation id is passed as the card bean returns it, unlike the voucher path,
                // which converts it to a string.
                startActivity(new Intent(getContext(), BmbeanCardDetailsActivity.class)
                        .putExtra("relationId",results.getBmbCards().get(i).getRelationId()));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BmCanUsedPresenter(this);
        // Order matters: the adapters must exist before any response arrives, and loadService
        // before initData shows its loading page.
        initView();
        onLoadOnClick();
        initData();
    }

}
