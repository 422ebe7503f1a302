/*
 * Dialog that shows how a lucky number is derived from two values, A and B; setLuckInfo fills in
 * the formula text and reveals the result rows.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.torvenix.downframework.base.BamenAbsDialog;

/**
 * 幸运号码计算公式的弹窗
 */
public class LuckyNumberFormulaDialog extends BamenAbsDialog {

    private ImageView btnClose;
    private TextView tvNumA, tvNumB, tvRemainder, tvLuckNumberTitle, tvLuckNumberResult;

    public LuckyNumberFormulaDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lucky_number_calculation_formula_dialog);
        initView();
        setListener();
    }

    private void initView() {
        btnClose = findViewById(R.id.btn_close);
        tvNumA = findViewById(R.id.tvNumA);
        tvNumB = findViewById(R.id.tvNumB);
        tvRemainder = findViewById(R.id.tvRemainder);
        tvLuckNumberTitle = findViewById(R.id.tv_luck_number_title);
        tvLuckNumberResult = findViewById(R.id.tv_luck_number_result);
    }

    private void setListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless all three arguments are non-zero, so the result rows keep their layout
     * visibility and the division by numB never sees 0. The result adds the remainder of A divided
     * by B to 1000 times luckNumber. Example: A 12345 and B 100 give quotient 123 and remainder
     * 45; with luckNumber 7 the result is 7045.
     */
    public void setLuckInfo(long numA, long numB, long luckNumber){
        if(numA!=0 && numB!=0 && luckNumber!=0) {
            tvNumA.setText(mResource.getString(R.string.str_treasure_num_a_when_open, numA));
            tvNumB.setText(mResource.getString(R.string.str_treasure_num_b_when_open, numB));
            tvRemainder.setText(mResource.getString(R.string.str_treasure_num_remain_when_open, numA, numB, numA / numB, numA % numB));
            tvRemainder.setText(mResource.getString(R.string.str_treasure_num_remain_when_open, numA, numB, numA / numB, numA % numB));
            tvLuckNumberTitle.setVisibility(View.VISIBLE);
            tvLuckNumberResult.setVisibility(View.VISIBLE);
            tvLuckNumberResult.setText(mResource.getString(R.string.str_treasure_luck_number_result, (numA %numB),luckNumber,1000*luckNumber+numA%numB));
        }
    }
}
