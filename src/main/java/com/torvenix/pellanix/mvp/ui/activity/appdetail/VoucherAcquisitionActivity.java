/*
 * Shows a game's vouchers in a list and lets the user claim one voucher or all of them. initView
 * reads the game id from the launching intent, then sets up the list, a LoadSir state overlay and
 * throttled buttons before calling request. request asks the presenter for the list through a
 * logged-in or guest call, chosen by the cached login flag. The presenter answers through
 * exclusiveList, which fills the adapter and toggles the one-key button and activity banner. After
 * a claim it calls success, which calls request again so claim states are refreshed.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.cashflow.AppExclusivesBean;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.mvp.contract.VoucherAcquisitionContract;
import com.torvenix.pellanix.mvp.presenter.VoucherAcquisitionPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.TimeLimitTaskActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.adapter.VoucherAcquisitionAdapter;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.xytx.alwzs.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Serves both as the presenter's view and as the click listener for each row's receive button.
 */
public class VoucherAcquisitionActivity extends BamenActivity implements VoucherAcquisitionContract.View, OnItemChildClickListener {

    BamenActionBar actionBar;
    RecyclerView recyclerView;
    Button oneKeyCollection;
    TextView cashCouponActivity;
    private LoadService loadService;
    private VoucherAcquisitionContract.Presenter presenter;
    /**
     * Game id from the intent extra, or -1 when the extra is missing; it is passed to the list
     * calls and the claim-all call.
     */
    private int taurusGameId;
    private VoucherAcquisitionAdapter mAdapter;
    @Override
    public int layoutId() {
        return R.layout.voucher_acquisition_activity;
    }
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.voucher_acquisition, "#000000");
        actionBar.setRightTitle(R.string.card_wrap_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.getRightTitle().setOnClickListener(v -> startActivity(new Intent(this, CouponPackageActivity.class)));
    }
    private void onLoadOnClick() {
        // The lambda runs when the user taps a LoadSir state page such as the error or timeout
        // page: it switches back to the loading page and repeats the request.
        loadService = LoadSir.getDefault().register(recyclerView,  v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        }
        );
    }
    /**
     * Both branches send the same game id; only the cached login flag decides which presenter call
     * is made.
     */
    private void request(){
        if (SystemUserCache.getSystemUserCache().loginStatus) {
            presenter.exclusiveList(taurusGameId);
        }else{
            presenter.exclusiveListNotLogin(taurusGameId);
        }
    }
    @Override
    public String getClassName() {
        return getString(R.string.voucher_acquisition);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        actionBar = findViewById(R.id.id_activity_actionBar);
        recyclerView = findViewById(R.id.recycler_view);
        oneKeyCollection = findViewById(R.id.one_key_collection);
        cashCouponActivity = findViewById(R.id.tv_cash_coupon_activity);
        initActionBar();
        Intent intent = getIntent();
        // The extra is read as a long and narrowed to int, so a missing extra yields -1.
        taurusGameId = (int) intent.getLongExtra("taurusGameId", -1);
        presenter = new VoucherAcquisitionPresenter(this,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new VoucherAcquisitionAdapter(null);
        mAdapter.addChildClickViewIds(R.id.btn_receive);
        recyclerView.setAdapter(mAdapter);
        // Must run before the showCallback call below, because this is where loadService gets
        // assigned.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        mAdapter.setOnItemChildClickListener(this);
        request();

        // throttleFirst drops further taps for one second after a handled tap, so a quick double
        // tap sends one claim-all call instead of two.
        RxView.clicks(oneKeyCollection)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> presenter.receiveWhole(taurusGameId));
        RxView.clicks(cashCouponActivity)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(this, TimeLimitTaskActivity.class)));

    }

    /**
     * A null result counts as a failed load; a non-null result with an empty list shows the empty
     * page but still updates the activity banner below.
     */
    @Override
    public void exclusiveList(GameVouchersBean data) {
        if (data != null) {
            if (data.getAppExclusives().size() != 0) {
                loadService.showSuccess();
                mAdapter.setList(data.getAppExclusives());
                // Show the one-key button only while some voucher is still unclaimed
                for (AppExclusivesBean appExclusive : data.getAppExclusives()) {
                    if (appExclusive.getReceiveStatus() == 0){
                        oneKeyCollection.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        oneKeyCollection.setVisibility(View.GONE);
                    }
                }
            } else {
                // Replaces the list with an empty-state page carrying a fixed message and the
                // no-data image.
                LoadSirUtils.initEmptyView(loadService,"暂无代金券",com.torvenix.forum.R.drawable.no_data_page);
            }
            if (TextUtils.isEmpty(data.getActivityContent())) {
                cashCouponActivity.setVisibility(View.GONE);
            }else {
                // The activity text is parsed as HTML markup, so tags in it are rendered rather
                // than shown literally.
                cashCouponActivity.setText(Html.fromHtml(data.getActivityContent()));
                cashCouponActivity.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a network connection the timeout page is shown; otherwise the generic error
            // page is shown.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_receive) {
            Map<String, Object> publicParams = MD5Util.getPublicParams(this);
            // The position indexes the adapter's current data, so the voucher id comes from the
            // list most recently set by exclusiveList.
            publicParams.put("id", mAdapter.getData().get(position).getId());
            presenter.receiveVouchers(publicParams);
        }
    }
    /**
     * When one is true, the one-key button is hidden at once; the reload that follows rebuilds the
     * rows and the button's visibility from fresh data.
     */
    @Override
    public void success(boolean one) {
        if (one) {
            oneKeyCollection.setVisibility(View.GONE);
        }
        BMToast.show(this, "领取成功，可在“卡券包”中查看~");
        request();
    }
}
