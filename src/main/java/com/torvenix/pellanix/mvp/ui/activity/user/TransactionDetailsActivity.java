/*
 * Displays the "money" extra as passed, with no formatting and no request, under a fixed title
 * whose back button closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.widget.TextView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

/**
 * Shown after a recharge has been paid: the amount ("money") that was recharged.
 */
public class TransactionDetailsActivity extends BamenActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_transactionDetails_actionBar);
        actionBar.setMiddleTitle("交易详情");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_transaction_money)).setText(getIntent().getStringExtra("money"));
    }

    @Override
    public String getClassName() {
        return "交易详情";
    }
}
