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
        line(R.id.tv_bill_trans_name, "交易名称", in.getStringExtra("transname"));
        line(R.id.tv_bill_create_time, "交易时间", in.getStringExtra("createtime"));
        line(R.id.tv_bill_order_no, "订单编号", in.getStringExtra("orderno"));
        line(R.id.tv_bill_trans_amount, "交易金额", in.getStringExtra("transamountstr"));
        line(R.id.tv_bill_bmb_amount, "平台币支付", in.getStringExtra("bmbamountstr"));
        line(R.id.tv_bill_bmb_card_amount, "平台币卡支付", in.getStringExtra("bmbcardamountstr"));
        line(R.id.tv_bill_voucher_amount, "代金券抵扣", in.getStringExtra("voucheramountstr"));
        line(R.id.tv_bill_combination, "支付方式", in.getStringExtra("combination"));
        line(R.id.tv_bill_pay_process, "支付状态", in.getStringExtra("payprocess"));
    }

    /** One value of the bill beside its label, as the bill list handed it on. */
    private void line(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + "：" + (value == null ? "" : value));
    }

    @Override
    public String getClassName() {
        return "账单详情";
    }
}
