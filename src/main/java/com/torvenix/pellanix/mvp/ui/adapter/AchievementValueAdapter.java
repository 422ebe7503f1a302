/*
 * Binds achievement transaction records to rows showing the name, time and a signed amount, and
 * supports paged loading through LoadMoreModule.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AchievementValueAdapter extends BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder> implements LoadMoreModule {

    public AchievementValueAdapter(@Nullable List<AchievementDetailsEntity> data) {
        super(R.layout.item_achievement_value, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, AchievementDetailsEntity item) {
        helper.setText(R.id.tv_achievement_content,item.getTransName());
        helper.setText(R.id.tv_achievement_time,item.getCreateTime());
        String transFlag = item.getTransFlag();
        // "income" shows e.g. "+20成就" in the main colour, and "expenditure" shows "-20成就" in
        // black. An empty or other flag sets neither, so a recycled row keeps its old text.
        if (!TextUtils.isEmpty(transFlag)) {
            if (TextUtils.equals("income",transFlag)) {
                helper.setText(R.id.tv_achievement_status,"+"+item.getAmount()+"成就");
                helper.setTextColor(R.id.tv_achievement_status,getContext().getResources().getColor(R.color.main_color));
            } else if (TextUtils.equals("expenditure",transFlag)) {
                helper.setText(R.id.tv_achievement_status,"-"+item.getAmount()+"成就");
                helper.setTextColor(R.id.tv_achievement_status,getContext().getResources().getColor(R.color.black));
            }
        }
    }
}
