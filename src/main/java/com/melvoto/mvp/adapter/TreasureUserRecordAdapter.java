/*
 * Binds one buyer entry of a treasure's detail: circular avatar, nickname, number of codes bought
 * and join time.
 */
package com.melvoto.mvp.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.melvoto.R;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class TreasureUserRecordAdapter extends BaseQuickAdapter<TreasureDetailBean.UserTreasureRecordListDTO, BaseViewHolder> {
    public TreasureUserRecordAdapter() {
        super(R.layout.treasure_user_record_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TreasureDetailBean.UserTreasureRecordListDTO data) {
        // The image loader crops the avatar to a circle.
        BmImageLoader.displayCircleImage(getContext(), data.getAvatar(), (ImageView) helper.getView(R.id.user_avatar));
        helper.setText(R.id.tv_nickname, data.getNickname());
        // The code count is formatted into a string resource and rendered through Html.fromHtml,
        // so markup in that resource styles the count on screen.
        String userNumTreasure = getContext().getString(R.string.str_already_purchased_treasure_code_num, data.getCodeNum());
        helper.setText(R.id.tv_buy_treasure_num, Html.fromHtml(userNumTreasure));
        helper.setText(R.id.tv_buy_time, data.getJoinTime());
    }
}
