package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.widget.TextView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

/**
 * One line of the user's bill as the bill list handed it on: what it was, when, its order number,
 * the amount and how it was paid (platform coins, coin cards, vouchers), and whether it went
 * through.
 */
public class BillDetailsActivity extends BamenActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_billDetails_actionBar);
        actionBar.setMiddleTitle("账单详情");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        Intent in = getIntent();
        ((TextView) findViewById(R.id.tv_bill_trans_name)).setText(in.getStringExtra("transname"));
        ((TextView) findViewById(R.id.tv_bill_create_time)).setText(in.getStringExtra("createtime"));
        ((TextView) findViewById(R.id.tv_bill_order_no)).setText(in.getStringExtra("orderno"));
        ((TextView) findViewById(R.id.tv_bill_trans_amount)).setText(in.getStringExtra("transamountstr"));
        ((TextView) findViewById(R.id.tv_bill_bmb_amount)).setText(in.getStringExtra("bmbamountstr"));
        ((TextView) findViewById(R.id.tv_bill_bmb_card_amount)).setText(in.getStringExtra("bmbcardamountstr"));
        ((TextView) findViewById(R.id.tv_bill_voucher_amount)).setText(in.getStringExtra("voucheramountstr"));
        ((TextView) findViewById(R.id.tv_bill_combination)).setText(in.getStringExtra("combination"));
        ((TextView) findViewById(R.id.tv_bill_pay_process)).setText(in.getStringExtra("payprocess"));
    }

    @Override
    public String getClassName() {
        return "账单详情";
    }
}
