/*
 * Builds a full-width, title-less dialog with two tabs: an abnormal-welfare tab and a VIP-price
 * tab. Tapping a tab label switches which panel, indicator view and introduction text are visible.
 * Construction inflates the layout, binds the views in initView and only then attaches click
 * handlers, because the handlers dereference the bound fields. Callers get an instance from
 * createNewDialog and fill in texts through chained setters that each return the same dialog.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

public class AbnormalWelfareDialog extends Dialog{
    private TextView mTvIntroduction;
    private View viewAbnormalWelfare;
    private View viewVipPrice;
    private TextView tvAbnormalWelfare;
    private TextView tvVipPrice;
    private TextView tvAbnormalWelfareTitle;
    private TextView tvVipPriceIntroduction;
    private ImageView ivClose;

    /**
     * Window setup runs before setContentView because requestWindowFeature throws once content has
     * been set. ColorDrawable(0) gives the window a fully transparent background, so only the
     * inflated layout's own background shows.
     */
    private AbnormalWelfareDialog(Context mContext,boolean canceledOnTouchOutside) {
        super(mContext);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        setContentView(View.inflate(mContext, R.layout.dialog_abnormal_welfare,null));
        setCanceledOnTouchOutside( canceledOnTouchOutside);
        initView();
        setListener();
    }
    /**
     * Passing false keeps the dialog open when the user taps outside it; the one-argument overload
     * always passes true.
     */
    public static AbnormalWelfareDialog createNewDialog(Context context, boolean canceledOnTouchOutside) {
        return new AbnormalWelfareDialog( context ,canceledOnTouchOutside);
    }
    public static AbnormalWelfareDialog createNewDialog(Context mContext) {
        return new AbnormalWelfareDialog(mContext,true);
    }

    private void setListener() {
        // The close icon only dismisses; no callback reaches the caller.
        ivClose.setOnClickListener(v -> dismiss());
        // On a tab switch the selected label turns black and the other turns grey, and only the
        // matching panel and introduction stay visible. This overrides any visibility set earlier
        // by setAbnormalWelfareTitle or setIntroduction, so a title hidden for empty text shows
        // again after a tap on this tab.
        tvAbnormalWelfare.setOnClickListener(v -> {
            // 异常福利
            viewAbnormalWelfare.setVisibility(View.VISIBLE);
            viewVipPrice.setVisibility(View.GONE);
            tvAbnormalWelfare.setTextColor(getContext().getResources().getColor(R.color.black));
            tvVipPrice.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
            tvAbnormalWelfareTitle.setVisibility(View.VISIBLE);
            mTvIntroduction.setVisibility(View.VISIBLE);
            tvVipPriceIntroduction.setVisibility(View.GONE);

        });
        tvVipPrice.setOnClickListener(v -> {
            // VIP价
            viewAbnormalWelfare.setVisibility(View.GONE);
            viewVipPrice.setVisibility(View.VISIBLE);
            tvAbnormalWelfare.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
            tvVipPrice.setTextColor(getContext().getResources().getColor(R.color.black));
            tvAbnormalWelfareTitle.setVisibility(View.GONE);
            mTvIntroduction.setVisibility(View.GONE);
            tvVipPriceIntroduction.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 初始化主界面控件
     */
    public void initView() {
        // Each lookup expects the id to exist in dialog_abnormal_welfare; a null result here would
        // make setListener throw when it attaches handlers.
        tvAbnormalWelfareTitle = findViewById(R.id.tv_abnormal_welfare_title);
        viewAbnormalWelfare = findViewById(R.id.view_abnormal_welfare);
        viewVipPrice = findViewById(R.id.view_vip_price);
        mTvIntroduction = findViewById(R.id.tv_introduction);
        tvAbnormalWelfare = findViewById(R.id.tv_abnormal_welfare);
        tvVipPriceIntroduction = findViewById(R.id.tv_vip_price_introduction);
        tvVipPrice = findViewById(R.id.tv_vip_price);
        ivClose = findViewById(R.id.iv_close);
    }


    /**
     * Null or empty text hides the title rather than leaving a blank line.
     */
    public AbnormalWelfareDialog setAbnormalWelfareTitle(String text){
        if (!TextUtils.isEmpty(text)) {
            tvAbnormalWelfareTitle.setText(text);
            tvAbnormalWelfareTitle.setVisibility(View.VISIBLE);
        } else {
            tvAbnormalWelfareTitle.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * The string is parsed as HTML, so tags such as line breaks or bold are rendered rather than
     * shown literally; null or empty input hides the view.
     */
    public AbnormalWelfareDialog setIntroduction(String html) {
        if (!TextUtils.isEmpty(html)) {
            mTvIntroduction.setText(Html.fromHtml(html));
            mTvIntroduction.setVisibility(View.VISIBLE);
        } else {
            mTvIntroduction.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other two setters, null or empty input changes nothing here: the current text
     * stays, and visibility is left to the tab handlers.
     */
    public AbnormalWelfareDialog setTvVipPriceIntroduction(String introduction) {
        if (!TextUtils.isEmpty(introduction)) {
            tvVipPriceIntroduction.setText(Html.fromHtml(introduction));
        }
        return this;
    }

}
