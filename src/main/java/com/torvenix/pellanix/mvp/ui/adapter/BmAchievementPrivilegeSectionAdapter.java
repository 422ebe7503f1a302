/*
 * Binds a sectioned list of monthly achievement tasks. Header items show their header text. Normal
 * items show the task name with completed/required counts and unit, an info icon when an
 * introduction exists, the task text, and a cumulative claim line when something is recoverable.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.AchievementPrivilegeSection;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BmAchievementPrivilegeSectionAdapter extends BaseSectionQuickAdapter<AchievementPrivilegeSection, BaseViewHolder> implements LoadMoreModule {

    /**
     * Note the argument order: normal layout first, section header second. The header layout goes
     * to super, and the normal layout is set afterwards.
     */
    public BmAchievementPrivilegeSectionAdapter(int normal, int sectionHead, List<AchievementPrivilegeSection> mData) {
        super(sectionHead, mData);
        setNormalLayout(normal);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AchievementPrivilegeSection item) {
        MonthlyAchievementEntity monthlyAchievementEntity = item.getEntity();
        if(ObjectUtils.isNotEmpty(monthlyAchievementEntity)){
            // E.g. name "Sign in", 3 completed of 5 required with unit "次" reads "Sign in(3/5次)".
            helper.setText(R.id.tv_monthly_title, monthlyAchievementEntity.getName() + "(" +  monthlyAchievementEntity.getCompleteTimes() + "/" + monthlyAchievementEntity.getTaskTimes() + monthlyAchievementEntity.getUnit() +")");
            helper.setGone(R.id.iv_doubt, TextUtils.isEmpty(monthlyAchievementEntity.getIntroduction()));
            helper.setText(R.id.tv_monthly_content, monthlyAchievementEntity.getTaskStr());
            // The status and claim lines are hidden first so a recycled view never keeps an old
            // claim line. The claim line reappears only when total recoverable exceeds
            // AtConstants.COMMON_ZERO.
            helper.setGone(R.id.tv_monthly_achievement_status, true);
            helper.setGone(R.id.tv_cumulative_claim, true);
            if(monthlyAchievementEntity.getTotalRecoverable() > AtConstants.COMMON_ZERO) {
                helper.setGone(R.id.tv_cumulative_claim, false);
                helper.setText(R.id.tv_cumulative_claim, "累计可领：" + monthlyAchievementEntity.getTotalRecoverable() + "成就");
            }
        }
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull AchievementPrivilegeSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
    }
}
