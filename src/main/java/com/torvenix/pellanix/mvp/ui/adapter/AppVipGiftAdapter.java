/*
 * Binds each GiftBagEntity to an item_vip_gift row with its name, description, stock bar, a price
 * or bought button and an optional copyable gift code. convert first resets the code views, the
 * sold-out image and a clickable buy button to their defaults so that recycled rows start clean,
 * then picks one button state. The mReceive flag, set from outside through setReceive, is read
 * only inside convert, so a change shows on rows as they are next bound.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppVipGiftAdapter extends BaseQuickAdapter<GiftBagEntity, BaseViewHolder> {

    /**
     * When this equals AtConstants.COMMON_ONE, every row not yet bought shows its price on a
     * greyed, non-clickable button.
     */
    private int mReceive;
    private ClipboardManager cm;

    public AppVipGiftAdapter(@Nullable List<GiftBagEntity> data) {
        super(R.layout.item_vip_gift, data);
    }

    public void setReceive(int receive) {
        mReceive = receive;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GiftBagEntity item) {
        holder.setText(R.id.item_gift_name, item.getName());
        holder.setText(R.id.item_gift_desc, item.getIntroduction());
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
        // Type 1 shows a full bar. Other types show remainNum over totalNum with the percentage
        // truncated: 5 of 8 gives 62.5, shown as 62%.
        if (item.getType() == 1) {
            progressBar.setMax(100);
            progressBar.setProgress(100);
            holder.setText(R.id.tv_gift_percentage, "100%");
        } else {
            progressBar.setMax(item.getTotalNum());
            progressBar.setProgress(item.getRemainNum());
            holder.setText(R.id.tv_gift_percentage, (int) ((double) item.getRemainNum() / (double) item.getTotalNum() * 100) + "%");
        }

        if (item.getType() ==  AtConstants.COMMON_TWO) {
            holder.setGone(R.id.progress_bar, false);
            holder.setGone(R.id.tv_gift_percentage, false);
            holder.setText(R.id.tv_surplus, "剩余：");
        } else {
            holder.setGone(R.id.progress_bar, true);
            holder.setGone(R.id.tv_gift_percentage, true);
            holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得");
        }
        //默认隐藏礼包码、复制按钮
        holder.setGone(com.torvenix.forum.R.id.view_line, true);
        holder.setGone(R.id.tv_app_gift_code, true);
        holder.setGone(R.id.tv_app_gift_copy, true);
        holder.setGone(R.id.item_iv_gift_nomore, true);
        holder.setGone(R.id.item_btn_gift_buy, false);
        holder.getView(R.id.item_btn_gift_buy).setClickable(true);

        // Button states are checked in order. An item already bought shows the bought text, plus
        // the code line and copy button if it has a cdk. Otherwise the global mReceive flag greys
        // the price. Otherwise type COMMON_TWO rows with no stock left swap the button for the
        // sold-out image, and anything else shows an active price button.
        if (item.getReceive() == AtConstants.COMMON_ONE) {
            holder.getView(R.id.item_btn_gift_buy).setClickable(false);
            holder.getView(R.id.item_btn_gift_buy).setBackgroundResource(R.drawable.shape_bg_gift_received);
            holder.setText(R.id.item_btn_gift_buy, "已购");
            if (!TextUtils.isEmpty(item.getCdk())) {
                holder.setGone(com.torvenix.forum.R.id.view_line, false);
                holder.setGone(R.id.tv_app_gift_code, false);
                holder.setGone(R.id.tv_app_gift_copy, false);
                holder.setText(R.id.tv_app_gift_code, "礼包号：" + item.getCdk());
            }
        } else if (mReceive == AtConstants.COMMON_ONE){
            holder.getView(R.id.item_btn_gift_buy).setClickable(false);
            holder.getView(R.id.item_btn_gift_buy).setBackgroundResource(R.drawable.shape_bg_gift_received);
            holder.setText(R.id.item_btn_gift_buy, "¥" + item.getPriceStr());
        }
        else if (item.getType() ==  AtConstants.COMMON_TWO) {
            if (item.getRemainNum() > 0){
                holder.getView(R.id.item_btn_gift_buy).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                holder.setText(R.id.item_btn_gift_buy, "¥" + item.getPriceStr());
                holder.setGone(R.id.item_iv_gift_nomore, true);
                holder.setGone(R.id.item_btn_gift_buy, false);
            }else {
                holder.getView(R.id.item_iv_gift_nomore).setClickable(false);
                holder.setGone(R.id.item_iv_gift_nomore, false);
                holder.setGone(R.id.item_btn_gift_buy, true);
            }
        } else {
            holder.getView(R.id.item_btn_gift_buy).setBackgroundResource(R.drawable.gift_shape_btn_bg);
            holder.setText(R.id.item_btn_gift_buy, "¥" + item.getPriceStr());
            holder.setGone(R.id.item_iv_gift_nomore, true);
            holder.setGone(R.id.item_btn_gift_buy, false);
        }
        // Attached on every bind, even while the copy view is hidden; it copies this item's cdk as
        // plain text and shows a one-button dialog with the success string and the item's remark.
        holder.getView(R.id.tv_app_gift_copy).setOnClickListener(v -> {
            cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text",item.getCdk()));
            BMDialogUtils.getDialogOneBtn(getContext(),getContext().getString(R.string.gift_code_copy_success),item.getRemark(),"确定",null).show();
        });
    }
}
