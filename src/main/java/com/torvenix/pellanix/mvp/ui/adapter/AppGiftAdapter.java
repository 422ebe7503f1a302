/*
 * Binds each gift-bag entry of a paged list to a recycled row view. The row shows the name,
 * description, optional holiday and requirement labels, and a remaining-stock bar with a
 * percentage. A receive button changes its look depending on whether the entry already carries a
 * code (cdk). convert works out a local remaining count from the gift bag, then uses it with the
 * code to choose between the receive button and the sold-out image. Rows with a code also show the
 * code and a copy action that puts it on the clipboard and opens a confirmation dialog.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class AppGiftAdapter extends BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder> implements LoadMoreModule {


    /**
     * Clipboard service handle, fetched again on every copy click rather than at construction.
     */
    private ClipboardManager cm;

    public AppGiftAdapter(@Nullable List<GiftBagVoListEntity> data) {
        super(R.layout.app_gift_item,data);
    }


    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, final GiftBagVoListEntity item) {
        // Stays 0 when the entry has no gift bag, which sends the row down the sold-out path
        // below.
        int remainNum = 0;
        if (item.getGiftBag() != null) {
            helper.setText(R.id.item_gift_name, item.getGiftBag().getName());
            helper.setText(R.id.item_gift_desc, item.getGiftBag().getIntroduction());
            String holiday = item.getGiftBag().getHolidayLabel();
            if (!TextUtils.isEmpty(holiday)) {
                helper.setGone(R.id.tv_gift_holiday_label, false);
                helper.setText(R.id.tv_gift_holiday_label, holiday);
            } else {
                helper.setGone(R.id.tv_gift_holiday_label, true);
            }
            remainNum = item.getGiftBag().getRemainNum();
            ProgressBar pb = helper.getViewOrNull(R.id.progress_bar);

            // Type 1 is forced to a full bar and Integer.MAX_VALUE, so the later remainNum > 0
            // checks always pass for it.
            if (item.getGiftBag().getType() == 1) {
                // this type has no limit, so it is always shown as full
                remainNum = Integer.MAX_VALUE;
                pb.setMax(100);
                pb.setProgress(100);
                helper.setText(R.id.tv_gift_percentage,"100%");
            }else {
                pb.setMax(item.getGiftBag().getTotalNum());
                pb.setProgress(item.getGiftBag().getRemainNum());
                double totalNum = item.getGiftBag().getTotalNum();
                double remainNum0 = remainNum;
                // Integer cast truncates: total 50 and remaining 17 give 0.34 * 100 = 34, so
                // "34%"; remaining 2 of 3 gives 66.66, so "66%".
                int percentage = (int)((remainNum0 / totalNum) * 100);
                String str = percentage + "%";
                helper.setText(R.id.tv_gift_percentage,str);
            }

            if (!TextUtils.isEmpty(item.getGiftBag().getRequireStr())) {
                helper.setText(R.id.item_gift_cumulative, item.getGiftBag().getRequireStr());
                helper.setGone(R.id.item_gift_cumulative, false);
            } else {
                helper.setGone(R.id.item_gift_cumulative, true);
            }

            // Only the type equal to AtConstants.COMMON_TWO keeps the bar and percentage visible.
            // Every other type hides them, including type 1 whose values were set above, and shows
            // a limited-stock note instead.
            if (item.getGiftBag().getType() == AtConstants.COMMON_TWO) {
                helper.setGone(R.id.progress_bar,false);
                helper.setGone(R.id.tv_gift_percentage,false);
                helper.setText(R.id.tv_surplus,"剩余：");
            }else {
                helper.setGone(R.id.progress_bar,true);
                helper.setGone(R.id.tv_gift_percentage,true);
                helper.setText(R.id.tv_surplus,"礼包数量有限，先到先得");
            }
        }

       // Hide the code line, code text and copy action first, because view holders are recycled
       // and a row that once showed a code would otherwise keep it.
       helper.setGone(com.torvenix.forum.R.id.view_line,true);
       helper.setGone(R.id.tv_app_gift_code,true);
       helper.setGone(R.id.tv_app_gift_copy,true);


        if (TextUtils.isEmpty(item.getCdk())) {
            if (remainNum > 0) {
                helper.setGone(R.id.item_btn_gift_receive, false);
                helper.setGone(R.id.item_iv_gift_nomore, true);
                // Background, clickability and text are restored here since a recycled holder may
                // still carry the received styling applied in the other branch.
                helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                helper.getViewOrNull(R.id.item_btn_gift_receive).setClickable(true);
                helper.setText(R.id.item_btn_gift_receive,  getContext().getString(R.string.receive_gift));
            } else {
                helper.setGone(R.id.item_btn_gift_receive, true);
                helper.setGone(R.id.item_iv_gift_nomore, false);
            }
        } else {
            // With a code present, visibility still follows stock, but the button is always
            // restyled as a non-clickable received state.
            if (remainNum > 0) {
                helper.setGone(R.id.item_btn_gift_receive, false);
                helper.setGone(R.id.item_iv_gift_nomore, true);
            } else {
                helper.setGone(R.id.item_btn_gift_receive, true);
                helper.setGone(R.id.item_iv_gift_nomore, false);
            }
            helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            helper.getViewOrNull(R.id.item_btn_gift_receive).setClickable(false);
            helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.received_gift));
            helper.setGone(com.torvenix.forum.R.id.view_line,false);
            helper.setGone(R.id.tv_app_gift_code,false);
            helper.setGone(R.id.tv_app_gift_copy,false);
            helper.setText(R.id.tv_app_gift_code,"礼包号："+item.getCdk());
        }

       // Set on every bind, even while the copy view is hidden. It captures this bind's item, so a
       // recycled row copies the code of the entry it currently shows.
       helper.getViewOrNull(R.id.tv_app_gift_copy).setOnClickListener(v -> {
            cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", item.getCdk()));
            BMDialogUtils.getDialogOneBtn(getContext(), getContext().getString(R.string.gift_code_copy_success), item.getGiftBag().getRemark(), "确定", null).show();
        });

    }


}
