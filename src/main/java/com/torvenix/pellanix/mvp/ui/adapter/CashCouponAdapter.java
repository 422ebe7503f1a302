/*
 * Lists cash coupons from the bm_cashcoupon_item layout, filling each row's icon, title, validity,
 * scope and expiry text. getItemCount caps the shown rows at two when the adapter is built with
 * type 0; any other type shows every coupon.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.xytx.alwzs.R;

import java.util.List;

public class CashCouponAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> implements LoadMoreModule {
    private int mType;//为0时最多显示2条

    public CashCouponAdapter(@Nullable List<CashCouponBean> data,int type) {
        super(R.layout.bm_cashcoupon_item, data);
        this.mType = type;
    }

    @Override
    public int getItemCount() {
        // With type 0, five coupons give 2, while a single coupon falls through to the base count.
        if (mType == 0){
            return getData().size() >= 2 ? 2 : super.getItemCount();
        }else {
            return super.getItemCount();
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean cashCouponBean) {
        BmImageLoader.displayImage(getContext(),cashCouponBean.getIcon(), (ImageView) helper.getViewOrNull(R.id.bm_icon_type ), R.drawable.daijin);
        // Null or empty strings become "", so a recycled row never keeps text from an earlier
        // coupon.
        helper.setText(R.id.bm_cashcoupon_title, TextUtils.isEmpty(cashCouponBean.getName()) ? "" : cashCouponBean.getName());
        helper.setText(R.id.bm_cashcoupon_time, TextUtils.isEmpty(cashCouponBean.getValidityStr()) ? "" : cashCouponBean.getValidityStr());
        helper.setText(R.id.bm_cashcoupon_scope, TextUtils.isEmpty(cashCouponBean.getSuitScopeStr()) ? "" : cashCouponBean.getSuitScopeStr());
        helper.setText(R.id.bm_cashcoupon_type, !TextUtils.isEmpty(cashCouponBean.getExpireStr()) ? cashCouponBean.getExpireStr() : "");
    }
}
