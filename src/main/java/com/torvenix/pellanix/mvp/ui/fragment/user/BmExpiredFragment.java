/*
 * Shows the expired vouchers of the user's card wallet in one list inside a LoadSir state layer.
 * initView(View) finds the views by id, creates the presenter, sets up the adapter and registers
 * the state layer, while the request waits until the fragment is first visible. The presenter
 * answers through cardVoucher, which fills the list and its "view all" header or shows a timeout
 * or error page. The header opens the full voucher list, and an item opens its details.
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

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import com.torvenix.pellanix.mvp.presenter.BmCanUsedPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.AllCashCouponActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmYiGuoQiAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.Map;

public class BmExpiredFragment extends BaseStateBarLazyFragment implements BmCanUsedContract.View,View.OnClickListener {

    /**
     * These view fields are assigned by findViewById in initView(View), not by annotations.
     */
    LinearLayout linear_bmcoupon;
    TextView bm_expired_txt_two;
    RecyclerView recyclerView;
    NestedScrollView scrollView;
    private BmCanUsedContract.Presenter presenter;

    private LoadService loadService;

    private  BmYiGuoQiAdapter cashcouadapter;

    /**
     * Never changed here, so each request asks for the first page of 10.
     */
    private int page=1;

    private CardWrapBean results;

    /**
     * Tapping the error, timeout or empty page shows loading and repeats initData.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, v -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }

    //卡劵成功数据
    @SuppressLint("SetTextI18n")
    @Override
    public void cardVoucher(CardWrapBean results) {
        // Status must be "3", the flag initData sends; any other status, or a failed request,
        // leads to the timeout or error page.
        if(results.isRequestStatus()&&results.getStatus().equals("3")) {
            loadService.showSuccess();
            this.results=results;

            // Header visibility follows the server total, while the empty page below follows the
            // returned list size.
            linear_bmcoupon.setVisibility(results.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            cashcouadapter.setData(results.getVouchers());
            bm_expired_txt_two.setText("查看全部("+results.getVoucherTotal()+")");

            // The empty page depends only on the voucher list, since only vouchers are shown here.
            if(results.getVouchers().size()==0){
                LoadSirUtils.initEmptyView(loadService, getString(R.string.empty_record), R.drawable.no_data_page);
            }
        }else{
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
        // Same parameters as the usable tab except flag 3, matched by the type "3" given to the
        // presenter.
        Map<String,String> map = MD5Util.getNewParameter(getActivity(), SystemUserCache.getSystemUserCache(),
                "pageNum="+page,
                "pageSize="+10,      // 分页显示个数
                "flag="+3);
        presenter.cardVoucher(map,"3");
    }

    private void initListener(){
        // linear_bmcoupon must already have been found by initView(View) before this runs.
        linear_bmcoupon.setOnClickListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request is sent only on first visibility and relies on initView(View) having created
        // the presenter and loadService.
        initData();
    }

    //初始化列表
    public void initView(){
        // The adapter is attached here once with no data; cardVoucher only replaces its data.
        cashcouadapter=new BmYiGuoQiAdapter(getActivity(),false);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(cashcouadapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        // Item ids come from results at the tapped position; results is set only by a successful
        // response, the same one that filled the adapter.
        cashcouadapter.setOnItemClickListener((view, position) ->
                startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                        .putExtra("id",String.valueOf(results.getVouchers().get(position).getId()))
                        .putExtra("flag","1")
                        .putExtra("relationId",String.valueOf(results.getVouchers().get(position).getRelationId()))
                ));
    }

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.bm_fragment_expired;
    }

    @Override
    protected void initView(View view) {
        presenter = new BmCanUsedPresenter(this);
        // These lookups must stay ahead of initListener, initView and onLoadOnClick, which all use
        // the found views.
        linear_bmcoupon = view.findViewById(com.xytx.alwzs.R.id.linear_bmcoupon_expired);
        recyclerView = view.findViewById(com.xytx.alwzs.R.id.id_bab_activity_card_recyclerView);
        bm_expired_txt_two= view.findViewById(com.xytx.alwzs.R.id.bm_expired_txt_two);
        scrollView = view.findViewById(com.xytx.alwzs.R.id.nested_view);

        initListener();
        initView();
        onLoadOnClick();
    }

    @Override
    @OnClick({com.xytx.alwzs.R.id.linear_bmcoupon_expired, })
    public void onClick(View view) {
        switch (view.getId()){
            case com.xytx.alwzs.R.id.linear_bmcoupon_expired://全部代金券
                // Opens the full voucher list with flag 3 and status false, matching this tab's
                // request flag.
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class)
                        .putExtra("flag","3")
                        .putExtra("status",false));
                break;
        }
    }

}
