/*
 * Renders each app as an info header followed by up to as many VIP gift-bag rows as the gift
 * container has child views. convert fills the header through BmAppInfoItemView, and
 * initVipGiftView fills each pre-inflated gift row with its price, stock state, deadline and gift
 * code. Tapping a price forwards the gift to the listener set through setOrderListener. The copy
 * button puts the code on the clipboard, and tapping the row opens the gift detail screen.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.VipGiftBagEntity;
import com.torvenix.pellanix.mvp.ui.activity.VipGiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmAppInfoItemView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 游戏点券畅玩
 */
public class OneYuanColumnAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    public OneYuanColumnAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_one_yuan_column, data);
    }


    /**
     * Fills one pre-inflated gift row; appEntity may be null, in which case the detail intent
     * simply omits appId.
     */
    private void initVipGiftView(final AppEntity appEntity, View giftItemView, final VipGiftBagEntity giftEntity) {
        ConstraintLayout rootLayout = giftItemView.findViewById(R.id.root_layout_gift);
        TextView tv_gift_name = giftItemView.findViewById(R.id.tv_gift_name);
        TextView tv_gift_content = giftItemView.findViewById(R.id.tv_gift_content);
        TextView tv_gift_buy = giftItemView.findViewById(R.id.tv_gift_buy);
        TextView tv_gift_closing_date = giftItemView.findViewById(R.id.tv_gift_closing_date);
        //折扣价格
        TextView tvPrice = giftItemView.findViewById(R.id.tv_price);
        //礼包码layout
        LinearLayout ll_gift_code = giftItemView.findViewById(R.id.ll_gift_code);
        //礼包码
        TextView tv_gift_code = giftItemView.findViewById(R.id.tv_gift_code);
        //礼包码复制按钮
        TextView tv_gift_code_copy = giftItemView.findViewById(R.id.tv_gift_code_copy);
        //无剩余礼包
        TextView noRemain = giftItemView.findViewById(R.id.tv_no_remain);
        tv_gift_name.setText(giftEntity.getName());
        tv_gift_content.setText(giftEntity.getIntroduction());

        // The price string is prefixed with the yuan sign, so 6 becomes ¥6; an empty price shows
        // ¥0.
        if (!TextUtils.isEmpty(giftEntity.getPriceStr())) {
            tvPrice.setText(String.format("¥%s",giftEntity.getPriceStr()));
        } else {
            tvPrice.setText("¥0");
        }
        // A receive status of 1 shows the buy label and the second drawable; any other status
        // hides the buy label, and the drawable depends on whether the condition equals 1.
        if (giftEntity.getReceiveStatus() != 1) {
            tv_gift_buy.setVisibility(View.GONE);
            if (giftEntity.getCondition() == 1) {
                tvPrice.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
            } else {
                tvPrice.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_e8e8e8_r14);
            }
        } else {
            tv_gift_buy.setVisibility(View.VISIBLE);
            tvPrice.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_e8e8e8_r14);
        }

        //动态显示礼包剩余数量
        if (giftEntity.getType() == 2) {
            if (giftEntity.getRemainNum() > 0) {
                tvPrice.setVisibility(View.VISIBLE);
                noRemain.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.GONE);
                noRemain.setVisibility(View.VISIBLE);
            }
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            noRemain.setVisibility(View.GONE);
        }

        // The listener is read at click time, not at bind time, so setting it after binding still
        // takes effect; with no listener set, the click does nothing.
        tvPrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (null != mOrderListener) {
                    mOrderListener.OnGiftBagOrder(giftEntity);
                }
            }
        });
        if (!TextUtils.isEmpty(giftEntity.getValidEndTimeStr())) {
            tv_gift_closing_date.setText(String.format("截止：%s",giftEntity.getValidEndTimeStr()));
        } else {
            tv_gift_closing_date.setText("");
        }
        // The code row appears only when a gift code exists, which also hides the copy button that
        // lives inside it.
        if (!TextUtils.isEmpty(giftEntity.getCdk())) {
            tv_gift_code.setText(String.format("礼包码：%s",giftEntity.getCdk()));
            ll_gift_code.setVisibility(View.VISIBLE);
        } else {
            tv_gift_code.setText("");
            ll_gift_code.setVisibility(View.GONE);
        }

        tv_gift_code_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the gift code as plain text, then shows a one-button dialog with the
                // success message and the gift's remark, whether or not the clipboard service was
                // available.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("text", giftEntity.getCdk()));
                }
                BMDialogUtils.getDialogOneBtn(getContext(),
                        getContext().getString(R.string.gift_code_copy_success), giftEntity.getRemark(),
                        "确定", null).show();
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receive extra carries getStatus(), not the receive status used for the buy
                // label above.
                Intent intent = new Intent(getContext(), VipGiftDetailActivity.class);
                if (appEntity != null) {
                    intent.putExtra("appId", appEntity.getId());
                }
                intent.putExtra("giftBagId", giftEntity.getId());
                intent.putExtra("receive", giftEntity.getStatus());
                getContext().startActivity(intent);
            }

        });

    }

    /**
     * Replaces any earlier listener; only one order listener is held at a time.
     */
    public void setOrderListener(OnGiftBagOrderListener orderListener) {
        mOrderListener = orderListener;
    }

    private OnGiftBagOrderListener mOrderListener;

    public interface OnGiftBagOrderListener {
        void OnGiftBagOrder(VipGiftBagEntity giftBagEntity);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmAppInfoItemView appInfoItemView = helper.getView(R.id.item_app_info);
        //icon
        appInfoItemView.setAppIcon(item.getApp(), item.getAppCornerMarks());
        //游戏名称
        appInfoItemView.setAppName(item.getApp());
        //游戏内容
        appInfoItemView.setAppContent(item.getApp(), item.getAppKeywords(), item.getAppCount(), item.getTags(), item.getAndroidPackage());
        // This row always goes through PageJumpUtil with the app's jump URL, then sends a TCAgent
        // event whose map repeats the app name under the event's own label.
        appInfoItemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转游戏详情
                if (item.getApp() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(item.getApp().getId()));
                    PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
                    //游戏-游戏点券畅玩-跳转游戏详情 统计埋点
                    Map<String, Object> map = new HashMap<>();
                    map.put("游戏点券畅玩-跳转游戏详情", item.getApp().getName()); // String 类型
                    TCAgent.onEvent(getContext(), "游戏点券畅玩-跳转游戏详情", item.getApp().getName(), map);

                }
            }
        });

        LinearLayout llVipGiftsContainer = helper.getView(R.id.ll_vip_gifts_container);

        // As with the fixed slots in the container, gifts beyond its child count are not shown:
        // with three children and one gift, one row is filled and two are hidden.
        if (ObjectUtils.isNotEmpty(item.getVipGiftBags())) {
            llVipGiftsContainer.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_one_yuan_column_line, true);
            int size = item.getVipGiftBags().size();
            for (int i = 0; i < llVipGiftsContainer.getChildCount(); i++) {
                View vipGiftView = llVipGiftsContainer.getChildAt(i);
                if (i < size) {
                    vipGiftView.setVisibility(View.VISIBLE);
                    initVipGiftView(item.getApp(),vipGiftView, item.getVipGiftBags().get(i));
                } else {
                    vipGiftView.setVisibility(View.GONE);
                }

            }

        } else {
            // setVisible(false) keeps the divider's space, while the gift container is set to GONE
            // and gives up its space.
            helper.setVisible(R.id.iv_one_yuan_column_line, false);
            llVipGiftsContainer.setVisibility(View.GONE);
        }


    }
}
