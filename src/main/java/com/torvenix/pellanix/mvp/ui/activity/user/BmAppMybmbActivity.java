/*
 * Shows the user's platform coin balance and leads to recharge or to transaction details.
 * initActionBar creates the presenter and asks myMine whether the recharge button should be shown.
 * onResume refreshes the balance each time the screen returns. A recharge tap, throttled to once
 * per two seconds and only sent when connected, fetches channel switches. channelSwitch then
 * chooses between the recharge screen, a bind-phone prompt and a not-open toast.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.mvp.contract.BmAppMybmbContract;
import com.torvenix.pellanix.mvp.presenter.BmAppMybmbPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.TecentUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 我的八门币页面
 */

public class BmAppMybmbActivity extends BamenActivity implements BmAppMybmbContract.View{

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.txt_mybmbean)
    TextView mybmbean;//显示我的八门币

    @BindView(R.id.mybmbpay)
    Button mypay;


    private BmAppMybmbContract.Presenter presenter;

    private void initActionBar() {
        // Created here, so initActionBar must run before any other presenter call in this class.
        presenter = new BmAppMybmbPresenter(this);
        actionBar.setMiddleTitle(R.string.my_bamen_bean_title, "#000000");
        actionBar.setRightTitle(R.string.details_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        actionBar.getRightTitle().setOnClickListener(v -> {
            //平台币明细点击事件
            TCAgent.onEvent(BmAppMybmbActivity.this, "我的-平台币", "明细");
            Intent intent = new Intent(this, RevenueExpenditureActivity.class);
            startActivity(intent);
        });
        // The reply lands in myMine and controls whether the recharge button is visible.
        presenter.myMine();

    }

    @Override
    public void bamenPeas(BamenPeas bamenPeas) {
        if (bamenPeas != null) {
            // An empty balance string is shown as "0".
            mybmbean.setText(TextUtils.isEmpty(bamenPeas.getBmbAmountStr())?"0":bamenPeas.getBmbAmountStr());
        } else {
            // A null result shows a toast only when the device is offline; otherwise the old text
            // stays.
            if (!ConnectionUtil.isConn(this)) {
                BMToast.show(this, "网络断开了，请检查后重试");
            }
        }
    }

    @Override
    public void channelSwitch(List<ChannelBean> channelBeans) {
        // A null or empty list does nothing, so the tap gives no feedback.
        if(null!=channelBeans&& channelBeans.size()>0){
            for (ChannelBean bean : channelBeans) {
                // Only the entry coded "bmb_recharge" counts. Its switch flag "1" means recharge
                // is open, and any other value shows the not-open toast.
                if (TextUtils.equals("bmb_recharge",bean.getCode())) {
                    if(TextUtils.equals("1",bean.getSwitchFlag())){
                        //充值已开放
                        if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)){
                            startActivity(new Intent(BmAppMybmbActivity.this,BmRechargeActivity.class));
                        }else {
                            BMDialogUtils.getDialogTwoBtn(this, getString(R.string.bind_tel_tips), getString(R.string.next_times), getString(R.string.bind), (dialog, which) -> {
                                if(which == BmCommonDialog.RIGHT_VIEW){
                                    startActivity(new Intent(BmAppMybmbActivity.this,BindTelActivity.class));
                                }else if(which == BmCommonDialog.MIDDLE_VIEW){
                                    startActivity(new Intent(BmAppMybmbActivity.this,BmRechargeActivity.class));
                                }
                            }).show();
                        }
                    }else {
                        BMToast.show(this,"抱歉，充值暂未开放，如有问题，请联系客服");
                    }
                }
            }
        }
    }

    @Override
    public void cardDetails(BmCardBean bmCardBean) {

    }

    @Override
    public String getClassName() {
        return getString(R.string.my_bamen_bean_title);
    }

    @Override
    public int layoutId() {
        return R.layout.bm_activity_my_bmb;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initActionBar();

        // throttleFirst keeps the first tap and ignores taps for the next two seconds, so a burst
        // of taps sends a single channelSwitch request.
        RxView.clicks(mypay).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                o -> {

                    if (ConnectionUtil.isConn(this)) {
                        //充值
                        TCAgent.onEvent(BmAppMybmbActivity.this, "我的-平台币", "充值");
                        Map<String, String> map = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
                        presenter.channelSwitch(map);
                    } else {
                        BMToast.show(this, R.string.network_err);
                    }
                }
        );
    }

    @OnClick({
            R.id.txt_contactcustomer_service
    })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.txt_contactcustomer_service:
                TecentUtil.addQQFriend( this, "123456789");
                break;
        }
    }

    @Override
    public void myMine(PageSwitchBean pageSwitchBean) {
        // Shown only when the switch value is exactly "1"; any other value, including null, hides
        // it.
        mypay.setVisibility(TextUtils.equals("1",pageSwitchBean.getRechargeBmb())?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //回到页面时刷新八门币数据
        presenter.getNewBamenPeas();
    }
}
