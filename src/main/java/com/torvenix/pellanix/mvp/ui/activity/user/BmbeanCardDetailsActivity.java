/*
 * Loads one platform-coin card from BamenCashFlowModule as soon as the screen is built and fills
 * five text views from the reply. The request carries the relationId extra along with the signed
 * user parameters. A reply with status 1 and content goes to show, any other parsed reply shows
 * its server message, and a transport failure shows the network error text.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.widget.TextView;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One platform-coin card of the user ("relationId"): its number, face value, what is left, when
 * it was bought and how it may be used.
 */
public class BmbeanCardDetailsActivity extends BamenActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_bmbean_card_details;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_bmbeanCardDetails_actionBar);
        actionBar.setMiddleTitle("平台币卡详情");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        // No loading indicator is shown, so until the reply arrives the fields stay as laid out.
        BamenCashFlowModule.getInstance().bmbCarddateils(MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "relationId=" + getIntent().getStringExtra("relationId"))).enqueue(new Callback<DataObject<BmCardBean>>() {
            @Override
            public void onResponse(Call<DataObject<BmCardBean>> call, Response<DataObject<BmCardBean>> response) {
                // Retrofit gives a null body for a non-success HTTP reply, and in that case
                // nothing is shown at all.
                DataObject<BmCardBean> body = response.body();
                if (body != null && body.getStatus() == 1 && body.getContent() != null) {
                    show(body.getContent());
                } else if (body != null) {
                    BMToast.show(BmbeanCardDetailsActivity.this, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<DataObject<BmCardBean>> call, Throwable t) {
                BMToast.show(BmbeanCardDetailsActivity.this, R.string.network_err);
            }
        });
    }

    /**
     * Copies the card's fields straight into their views. Retrofit on Android runs onResponse on
     * the main thread, so the views can be touched here.
     */
    private void show(BmCardBean card) {
        ((TextView) findViewById(R.id.tv_card_no)).setText(card.getCardNo());
        ((TextView) findViewById(R.id.tv_card_face_value)).setText(card.getFaceValueStr());
        ((TextView) findViewById(R.id.tv_card_balance)).setText(card.getBalanceStr());
        ((TextView) findViewById(R.id.tv_card_purchase_time)).setText(card.getPurchaseTime());
        ((TextView) findViewById(R.id.tv_card_instructions)).setText(card.getInstructions());
    }

    @Override
    public String getClassName() {
        return "平台币卡详情";
    }
}
