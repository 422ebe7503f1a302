/*
 * Shows the details of one voucher: initView sets up the action bar and creates the presenter,
 * then requestData sends a request built from the launching intent's relationId and flag extras.
 * The presenter answers through voucherDetails, which stores the bean and fills the text views,
 * hiding each row whose field is empty or whose use condition is 0. When the network is down and
 * nothing has loaded yet, the offline view is shown instead; its retry button waits 100 ms on a
 * new thread and then calls requestData again on the main thread. Two static helpers turn the
 * bean's date-time strings into yyyy/MM/dd text.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.mvp.contract.VoucherDetailsContract;
import com.torvenix.pellanix.mvp.presenter.VoucherDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class VoucherDetailsActivity extends BamenActivity implements VoucherDetailsContract.View {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.voucher_total)
    TextView mVoucherTotal;

    @BindView(R.id.voucher_balance)
    TextView mVoucherBalance;

    @BindView(R.id.voucher_mang)
    TextView mVoucherMang;

    @BindView(R.id.voucher_usagetype)
    TextView mVoucherUsagetype;

    @BindView(R.id.voucher_time)
    TextView mVoucherTime;

    @BindView(R.id.voucher_gittime)
    TextView mVoucherGittime;

    @BindView(R.id.voucher_used)
    TextView mVoucherUsed;

    @BindView(R.id.voucher_leixing)
    TextView mVoucherLeixing;

    @BindView(R.id.voucher_source)
    TextView mVoucherSource;

    @BindView(R.id.voucher_introduce)
    TextView mVoucherIntroduce;

    @BindView(R.id.linear_used)
    LinearLayout linear_used;

    @BindView(R.id.linear_leixing)
    LinearLayout linear_leixing;

    @BindView(R.id.linear_source)
    LinearLayout linear_source;

    @BindView(R.id.linear_introduce)
    LinearLayout linear_introduce;

    @BindView(R.id.id_bab_activity_mybill_offline)
    LinearLayout offlineView;

    @BindView(R.id.id_cpb_activity_mybill_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.linear_termvalidity)
    LinearLayout linear_termvalidity;

    @BindView(R.id.linear_gettime)
    LinearLayout linear_gettime;

    @BindView(R.id.relat_voucher_title)
    RelativeLayout relat_voucher_title;
    @BindView(R.id.relat_voucher_futitle)
    RelativeLayout relat_voucher_futitle;
    /**
     * Created in initActionBar, so requestData must not run before initActionBar has.
     */
    private VoucherDetailsContract.Presenter presenter;
    /**
     * 优惠券详情数据
     */
    private CashCouponDetailsBean results;

    @Override
    public String getClassName() {
        return getString(R.string.voucher_details);
    }

    @Override
    public void initView() {
        // initActionBar must run first because it also creates the presenter that requestData
        // calls.
        initActionBar();
        requestData();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.voucher_details, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        presenter = new VoucherDetailsPresenter(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_voucher_details;
    }

    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        if (view.getId() == com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry) {
            offlineView.setVisibility(View.GONE);
            progressBar.startProgress();
            // Emits one item after a 100 ms sleep on a new thread, then requestData runs on the
            // main thread so it can touch the views.
            Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                //短暂延迟后重新请求
                Thread.sleep(100);
                emitter.onNext("");
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxjavaSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            requestData();
                        }
                    });
        }
    }

    /**
     * 联网请求优惠券详情
     */
    public void requestData() {
        // The view fields are null-checked because unbind sets them to null.
        if (progressBar != null) {
            progressBar.startProgress();
        }
        //网络未连接
        if (!BmNetWorkUtils.isNetworkAvailable() && results == null) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }

            if (progressBar != null) {
                progressBar.stopAnim();
            }
            return;
        }

        if (offlineView != null) {
            offlineView.setVisibility(View.GONE);
        }

        // getStringExtra returns null for a missing extra, which concatenates into the text
        // "relationId=null" or "flag=null".
        Map<String, String> newParameter = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(), "relationId=" + getIntent().getStringExtra("relationId"), "flag=" + getIntent().getStringExtra("flag"));
        presenter.voucherDetails(newParameter);
    }

    @Override
    public void voucherDetails(CashCouponDetailsBean results) {
        // Stops the progress started in requestData; the bean is stored before any field is read.
        progressBar.stopAnim();
        this.results = results;
        mVoucherTotal.setText(TextUtils.isEmpty(this.results.getName()) ? "" : this.results.getName());
        // A use condition of 0 leaves this text empty instead of showing the requirement amount;
        // the same test below hides linear_used.
        mVoucherMang.setText(TextUtils.equals("0", String.valueOf(this.results.getUseCondition())) ? "" : this.results.getRequirementAmountStr());
        mVoucherUsagetype.setText(!TextUtils.isEmpty(this.results.getSuitScopeStr()) ? this.results.getSuitScopeStr() : "");
        // Both title rows are shown only when a face amount exists, and the balance gets a yen
        // prefix, so "50" becomes "¥50".
        if (!TextUtils.isEmpty(this.results.getFaceAmountStr())) {
            relat_voucher_title.setVisibility(View.VISIBLE);
            relat_voucher_futitle.setVisibility(View.VISIBLE);
            mVoucherBalance.setText("¥" + this.results.getFaceAmountStr());

        } else {
            relat_voucher_title.setVisibility(View.GONE);
            relat_voucher_futitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.results.getValidStartTime()) && !TextUtils.isEmpty(this.results.getValidEndTime())) {
            linear_termvalidity.setVisibility(View.VISIBLE);
            // Each bound is parsed from yyyy-MM-dd HH:mm:ss to epoch milliseconds and reformatted
            // as yyyy/MM/dd, and the two are joined by a hyphen; a string that fails to parse
            // becomes -1 and prints the day one millisecond before the epoch in the device time
            // zone.
            mVoucherTime.setText(getDateTimeFromMillisecondFive(timeStrToSecond(results.getValidStartTime())) + "-" + getDateTimeFromMillisecondFive(timeStrToSecond(this.results.getValidEndTime())));
        } else {
            linear_termvalidity.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(results.getCreateTime())) {
            linear_gettime.setVisibility(View.GONE);
        } else {
            linear_gettime.setVisibility(View.VISIBLE);
            mVoucherGittime.setText(results.getCreateTime());
        }

        if (results.getUseCondition() == 0) {
            linear_used.setVisibility(View.GONE);
        } else {
            linear_used.setVisibility(View.VISIBLE);
            mVoucherUsed.setText(results.getRequirementAmountStr());
        }
        if (TextUtils.isEmpty(results.getSuitScopeStr())) {
            linear_leixing.setVisibility(View.GONE);
        } else {
            linear_leixing.setVisibility(View.VISIBLE);
            mVoucherLeixing.setText(results.getSuitScopeStr());
        }
        if (TextUtils.isEmpty(this.results.getSource())) {
            linear_source.setVisibility(View.GONE);
        } else {
            linear_source.setVisibility(View.VISIBLE);
            mVoucherSource.setText(results.getSource());
        }
        if (TextUtils.isEmpty(this.results.getIntroduce())) {
            linear_introduce.setVisibility(View.GONE);
        } else {
            linear_introduce.setVisibility(View.VISIBLE);
            // The introduction holds HTML, so Html.fromHtml turns its tags into styled text.
            mVoucherIntroduce.setText(Html.fromHtml(results.getIntroduce()));
        }

    }

    /**
     * 毫秒时间戳转为yyyy/MM/dd格式的日期
     */
    public static String getDateTimeFromMillisecondFive(Long millisecond) {

        String dateTime;
        // The formatter uses the device's default time zone and locale, so one instant can print
        // as a different day in another zone.
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        dateTime = sdf.format(date);
        return dateTime;
    }


    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default time zone into epoch milliseconds, not seconds; a
     * null or malformed string is caught, its stack trace printed, and -1L returned.
     */
    public static Long timeStrToSecond(String timeStr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            return formatter.parse(timeStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

}
