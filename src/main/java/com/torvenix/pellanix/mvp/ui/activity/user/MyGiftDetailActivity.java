/*
 * Shows the details of one gift the user has already received. The gift comes from the launching
 * intent as a serialized UserGiftEntity under "giftInfo", with "index" choosing an entry of its
 * gift bag list. initView fills the app icon and name, the remaining count, the introduction, the
 * gift code and an optional remark from that entry. The claim button always reads "received" and
 * is disabled, and a copy action puts the gift code on the clipboard.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

public class MyGiftDetailActivity extends BamenActivity {
    @BindView(R.id.bm_slidingpage_mygiftdetail_actionbar)
    BamenActionBar actionbar;

    @BindView(R.id.bm_slidingpage_mygiftdetail_image)
    ImageView image;

    @BindView(R.id.bm_slidingpage_mygiftdetail_title)
    TextView title;

    @BindView(R.id.bm_slidingpage_mygiftdetail_number)
    TextView number;

    @BindView(R.id.bm_slidingpage_mygiftdetail_get)
    Button get;

    @BindView(R.id.bm_slidingpage_mygiftdetail_introduction)
    TextView introduction;

    @BindView(R.id.bm_slidingpage_mygiftdetail_time)
    TextView time;

    @BindView(R.id.bm_slidingpage_mygiftdetail_giftcode)
    TextView giftcode;

    @BindView(R.id.bm_slidingpage_mygiftdetail_copy)
    TextView copy;

    @BindView(R.id.bm_slidingpage_mygiftdetail_time_llt)
    LinearLayout timeLLT;

    @BindView(R.id.linear_introduce)
    LinearLayout linearIntroduce;

    @BindView(R.id.txt_introduce)
    TextView txtIntroduce;
    /**
     * Entry picked from the list, shared with the copy click handler; it stays null when the
     * intent carries no gift.
     */
    private GiftBagVoListEntity cmsGiftBagsBean;


    @Override
    public int layoutId() {
        return R.layout.activity_mygiftdetail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        initActionbar();
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            UserGiftEntity loginInfo = (UserGiftEntity) mbundle.getSerializable("giftInfo");
            if (loginInfo != null) {
                // Bundle.getInt returns 0 when "index" is absent, so the first gift bag is used by
                // default; an index past the list's end throws.
                int index = mbundle.getInt("index");
                cmsGiftBagsBean = loginInfo.getGiftBagVoList().get(index);
                if (loginInfo.getApp() != null) {
                    title.setText(loginInfo.getApp().getName());
                    BmImageLoader.displayImage(this, loginInfo.getApp().getIcon(), image);
                }

                // With no gift bag, the count, introduction, code and remark stay unfilled.
                if (cmsGiftBagsBean.getGiftBag() != null) {
                    if (cmsGiftBagsBean.getGiftBag().getRemainNum() == 1) {//1 表示 剩余数量1张代码 就不显示了
                        number.setVisibility(View.INVISIBLE);
                    }

                    // The text is set even when the view is hidden, for example "剩余数量:7" for a
                    // remaining count of 7. INVISIBLE keeps the view's space in the layout.
                    number.setText("剩余数量:"+ cmsGiftBagsBean.getGiftBag().getRemainNum());
                    introduction.setText(cmsGiftBagsBean.getGiftBag().getIntroduction());
                    giftcode.setText(cmsGiftBagsBean.getCdk());
                    // The remark row is shown only when there is remark text; otherwise GONE
                    // removes it from the layout.
                    if (!TextUtils.isEmpty(cmsGiftBagsBean.getGiftBag().getRemark())){
                        txtIntroduce.setText(cmsGiftBagsBean.getGiftBag().getRemark());
                        linearIntroduce.setVisibility(View.VISIBLE);
                    }else {
                        linearIntroduce.setVisibility(View.GONE);
                    }
                }

            }

        }

        // This runs whether or not a gift was found, since every gift shown here has already been
        // claimed.
        get.setText("已领取");
        get.setBackgroundResource(R.drawable.shap_btn_gray);
        get.setEnabled(false);

        copy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
//            将礼包码复制到剪贴板上
            cmb.setText(cmsGiftBagsBean == null ? "" : cmsGiftBagsBean.getCdk());
            BMToast.show(MyGiftDetailActivity.this, getString(R.string.copygiftsuccess));
        });
    }

    private void initActionbar() {
        actionbar.setBackBtnResource(R.drawable.back_black);
        actionbar.setMiddleTitle(getString(R.string.gift_detail), R.color.black_000000);
        actionbar.getBackBtn().setOnClickListener(view -> finish());

    }

    @Override
    public String getClassName() {
        return getString(R.string.gift_detail);
    }
}
