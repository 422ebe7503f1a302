/*
 * Binds accumulated-achievement entities to list rows. Each row shows the name with progress and
 * unit, the reward amount, the level name and a status badge. convert does the full bind. The
 * payload overload takes a replacement entity from the first payload, swaps it into the adapter's
 * data and redraws the row with the same rules. The badge has three styles, chosen by comparing
 * the task status with AtConstants COMMON_ZERO, COMMON_ONE and COMMON_TWO. Any other status sets
 * nothing, so a recycled row keeps its previous badge.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AccumulatedAchievementAdapter extends BaseQuickAdapter<AccumulatedAchievementEntity, BaseViewHolder> {

    public AccumulatedAchievementAdapter(@Nullable List<AccumulatedAchievementEntity> data) {
        super(R.layout.item_accumulated_achievement, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AccumulatedAchievementEntity item) {
        // E.g. name "Login", complete 3, condition 7, unit "days" gives "Login(3/7days)".
        helper.setText(R.id.tv_accumulated_title,item.getName()+"("+item.getCompleteValue()+"/"+item.getCondition()+item.getUnit() +")");
        helper.setText(R.id.tv_accumulated_value,"+"+item.getAchievement()+"成就");
        helper.setText(R.id.tv_accumulated_level,item.getAchievementName());
        int taskStatus = item.getTaskStatus();
        TextView receive = helper.getView(R.id.tv_accumulated_achievement_status);
        // COMMON_ZERO: completed label in grey on a light background; COMMON_ONE: in-progress
        // label in the main colour on a pale background.
        if(taskStatus == AtConstants.COMMON_ZERO){
            receive.setText(getContext().getString(R.string.completed));
            receive.setTextColor(getContext().getResources().getColor(R.color.color_909090));
            receive.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3),14));
        }else if(taskStatus == AtConstants.COMMON_ONE){
            receive.setText(getContext().getString(R.string.on_going));
            receive.setTextColor(getContext().getResources().getColor(R.color.main_color));
            receive.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF),14));
        }else if(taskStatus == AtConstants.COMMON_TWO){
            receive.setText(getContext().getString(R.string.receive_gift));
            receive.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            receive.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color),14));
        }

    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, AccumulatedAchievementEntity item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        // Only the first payload is examined; a payload that is not an
        // AccumulatedAchievementEntity leaves the row as drawn.
        Object status = payloads.get(0);
        if(status instanceof AccumulatedAchievementEntity){
            AccumulatedAchievementEntity newItem = (AccumulatedAchievementEntity) status;
            // Replaces the old item at its position, so a later full bind shows the updated values
            // instead of the stale ones.
            getData().set(getItemPosition(item),newItem);
            helper.setText(R.id.tv_accumulated_title,newItem.getName()+"("+newItem.getCompleteValue()+"/"+newItem.getCondition()+newItem.getUnit()+")");
            helper.setText(R.id.tv_accumulated_value,"+"+newItem.getAchievement()+"成就");
            helper.setText(R.id.tv_accumulated_level,newItem.getAchievementName());
            int taskStatus = newItem.getTaskStatus();
            TextView receive = helper.getView(R.id.tv_accumulated_achievement_status);
            if(taskStatus == AtConstants.COMMON_ZERO){
                receive.setText(getContext().getString(R.string.completed));
                receive.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                receive.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3),14));
            }else if(taskStatus == AtConstants.COMMON_ONE){
                receive.setText(getContext().getString(R.string.on_going));
                receive.setTextColor(getContext().getResources().getColor(R.color.main_color));
                receive.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF),14));
            }else if(taskStatus == AtConstants.COMMON_TWO){
                receive.setText(getContext().getString(R.string.receive_gift));
                receive.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                receive.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color),14));
            }
        }
    }

}
