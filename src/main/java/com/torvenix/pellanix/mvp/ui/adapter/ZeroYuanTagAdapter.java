package com.torvenix.pellanix.mvp.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppVoucherEntity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmAppInfoItemView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 领取畅玩: app rows with the app's vouchers below, one child of ll_coupon_container each; a
 * voucher's receive button goes to the listener with the row and voucher positions.
 */
public class ZeroYuanTagAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    private OnVoucherReceiveListener mListener;

    public ZeroYuanTagAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_zero_yuan_tag, data);
    }

    public void setOnVoucherReceiveListener(OnVoucherReceiveListener listener) {
        mListener = listener;
    }

    public interface OnVoucherReceiveListener {
        void onVoucherReceive(int adapterPosition, int voucherPosition, AppVoucherEntity voucherItem);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmAppInfoItemView appInfoItemView = helper.getView(R.id.item_app_info);
        appInfoItemView.setAppIcon(item.getApp(), item.getAppCornerMarks());
        appInfoItemView.setAppName(item.getApp());
        appInfoItemView.setAppContent(item.getApp(), item.getAppKeywords(), item.getAppCount(), item.getTags(), item.getAndroidPackage());
        appInfoItemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (item.getApp() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(item.getApp().getId()));
                    PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
                }
            }
        });

        LinearLayout llCouponContainer = helper.getView(R.id.ll_coupon_container);
        llCouponContainer.removeAllViews();
        List<AppVoucherEntity> vouchers = item.getVouchers();
        if (vouchers == null || vouchers.isEmpty()) {
            llCouponContainer.setVisibility(View.GONE);
            return;
        }
        llCouponContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < vouchers.size(); i++) {
            final AppVoucherEntity voucher = vouchers.get(i);
            final int voucherPosition = i;
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_zero_yuan_coupon, llCouponContainer, false);
            ((TextView) itemView.findViewById(R.id.tv_coupon_name)).setText(voucher.getName());
            ((TextView) itemView.findViewById(R.id.tv_coupon_amount)).setText(voucher.getFaceAmountStr());
            TextView btnCouponReceive = itemView.findViewById(R.id.btn_coupon_receive);
            // the share still left, as whole percent
            int percent = voucher.getTotalNum() == 0 ? 0 : voucher.getRemainNum() * 100 / voucher.getTotalNum();
            ((TextView) itemView.findViewById(R.id.tv_coupon_percent)).setText(percent + "%");
            ((ProgressBar) itemView.findViewById(R.id.progress_bar)).setProgress(percent);
            if (voucher.getReceiveStatus() == 1) {
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_zero_yuan_coupon_gray));
                btnCouponReceive.setText("已领");
                btnCouponReceive.setTextColor(getContext().getResources().getColor(R.color.color_909090));
            } else {
                btnCouponReceive.setText("领取");
                btnCouponReceive.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onVoucherReceive(helper.getAdapterPosition(), voucherPosition, voucher);
                    }
                });
            }
            llCouponContainer.addView(itemView);
        }
    }
}
