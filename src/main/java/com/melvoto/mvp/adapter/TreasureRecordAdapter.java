/*
 * Binds one row of the user's treasure record list: thumbnail, draw time shown in grey in the game
 * field, title, goods number, game name and bought-code count, then a status badge and an optional
 * note chosen by treasure status. Both note blocks are hidden at the start of each bind so a
 * recycled row keeps neither from a previous item. The status branches then show only the block
 * that applies.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Single-layout adapter with the library's load-more support for paging.
 */
public class TreasureRecordAdapter extends BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>
        implements LoadMoreModule {
    public TreasureRecordAdapter() {
        super(R.layout.treasure_record_list_item);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, TreasureRecordBean data) {
        ImageView mImageView = helper.getView(R.id.thumbImg);
        BmImageLoader.displayImage(getContext(), data.getThumbnail(), mImageView);
        helper.setGone(R.id.take_treasure_close_intro, true);
        helper.setGone(R.id.take_treasure_winner_intro, true);
        helper.setTextColorRes(R.id.tv_game, R.color.color_C4C4C4);
        helper.setText(R.id.tv_game, data.getDrawTime());
        TextView mTextView = helper.getView(R.id.tv_game);
        // Caps the field at 200dp, converted to pixels for the device's screen density.
        mTextView.setMaxWidth(UIUtil.dip2px(getContext(), 200));
        helper.setText(R.id.tv_tradeTitle, data.getTradeTitle());
        helper.setText(R.id.tv_goods_number, getContext().getString(R.string.str_good_number, data.getGoodsNo()));
        helper.setText(R.id.tv_game_name, data.getGameName() + "");
        helper.setText(R.id.tv_join_status, getContext().getString(R.string.str_treasure_code_num, data.getBuyTreasureNumber()));
        // Treasure status 1 (drawn) shows the lucky code left-aligned and a won or lost badge
        // taken from the record's own status: 1 gives green, 2 gives grey. Any other record status
        // leaves the badge as last bound.
        if (data.getTreasureStatus() == 1) {
            helper.setGone(R.id.take_treasure_winner_intro, false);
            TextView mLuckNumberView = helper.getView(R.id.tv_luck_number);
            mLuckNumberView.setGravity(Gravity.START);
            mLuckNumberView.setText(getContext().getString(R.string.str_luck_number_suffix, data.getLuckyCode()));
            if (data.getStatus() == 1) {
                helper.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_42c69e_r2);
                helper.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658);
                helper.setText(R.id.tv_treasure_status, "已中奖");
            } else if (data.getStatus() == 2) {
                helper.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                helper.setTextColorRes(R.id.tv_treasure_status, R.color.color_909090);
                helper.setText(R.id.tv_treasure_status, "未中奖");
            }
        } else if (data.getTreasureStatus() == 2) {

            // Status 2 (closed) shows the close note with a red badge. The note uses the remark,
            // or a fixed literal note when the remark is empty or null.
            helper.setGone(R.id.take_treasure_winner_intro, true);
            helper.setGone(R.id.take_treasure_close_intro, false);
            if (TextUtils.isEmpty(data.getRemark())) {
                helper.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的积分已退回！");
            } else {
                helper.setText(R.id.take_treasure_close_intro,
                        getContext().getString(R.string.str_treasure_close_reason, data.getRemark()));
            }


            helper.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_e56a76_r2);
            helper.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30);
            helper.setText(R.id.tv_treasure_status, "已关闭");
        } else {
            // Any other treasure status shows the blue in-progress badge.
            helper.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_0089ff_r2);
            helper.setTextColorRes(R.id.tv_treasure_status, R.color.main_color);
            helper.setText(R.id.tv_treasure_status, "进行中");
        }
    }
}
