/*
 * Shows monthly achievement tasks; each row carries a progress title, a description, a status
 * button, an optional accumulated-claim line and a corner badge. A full bind (convert without
 * payloads) and a partial bind (convert with a MonthlyAchievementEntity payload) apply the same
 * rules, and the partial bind also swaps the new entity into the adapter's data. The flag
 * isLockSpringActivity, set through setLockSpringActivityStatus, switches the claim button, the
 * claim line and the corner badge to a holiday-activity look. The setter rebinds every row so the
 * change shows at once.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.noober.background.drawable.DrawableCreator;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MonthlyAchievementAdapter extends BaseQuickAdapter<MonthlyAchievementEntity, BaseViewHolder> {

    /**
     * Read by both bind paths and both skin helpers. It is false by default, so the normal skin
     * applies until the setter is called.
     */
    private boolean isLockSpringActivity = false;

    public MonthlyAchievementAdapter(@Nullable List<MonthlyAchievementEntity> data) {
        super(R.layout.item_monthly_achievement, data);
    }

    /**
     * 设置当前可领取成就状态背景
     * @param tvAchievementStatus
     */
    private void setAchievementStatusSpringSkin(TextView tvAchievementStatus){
        // Called only for the claimable status, after convert has already set a main_color
        // background. In spring mode it replaces that background with a two-colour gradient at
        // angle 0 and corners of dip2px(14); otherwise it sets the same main_color background
        // again.
        if (isLockSpringActivity){
            tvAchievementStatus.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(UIUtil.dip2px(getContext(),14.0))
                    .setGradientColor(getContext().getResources().getColor(R.color.color_FF4400),getContext().getResources().getColor(R.color.color_D80000))
                    .setGradientAngle(0)
                    .build());
        }else {
            tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color), 14));
        }
    }

    /**
     * 设置右上角提示View 提示背景和图片资源
     * @param holder
     */
    private void setDailyCriticalStrikeSpringSkin(BaseViewHolder holder){
        // Runs after the gone and text steps in convert, so in spring mode its result wins. The
        // badge is forced visible, its text is cleared, and it gets an image background at
        // wrap-content width, even when getMultipleStr was empty.
        if (isLockSpringActivity){
            TextView mTvDailyCriticalStrikeActivity = holder.getView(R.id.tv_daily_critical_strike_activity);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvDailyCriticalStrikeActivity.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvDailyCriticalStrikeActivity.setLayoutParams(layoutParams);
            mTvDailyCriticalStrikeActivity.setVisibility(View.VISIBLE);
            mTvDailyCriticalStrikeActivity.setText("");
            mTvDailyCriticalStrikeActivity.setBackgroundResource(R.drawable.ic_achievement_spring_activity);
        }else {
            // Each branch writes the width because views are recycled. This branch restores the
            // fixed 73dp width and the text-badge background after spring mode is turned off, but
            // leaves visibility and text to convert.
            TextView mTvDailyCriticalStrikeActivity = holder.getView(R.id.tv_daily_critical_strike_activity);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvDailyCriticalStrikeActivity.getLayoutParams();
            layoutParams.width = UIUtil.dip2px(getContext(), 73.0);
            mTvDailyCriticalStrikeActivity.setLayoutParams(layoutParams);
            mTvDailyCriticalStrikeActivity.setBackgroundResource(R.drawable.critical_strike_activity_bg);
        }
    }

    public void setLockSpringActivityStatus(boolean lockSpringActivity) {
        isLockSpringActivity = lockSpringActivity;
        // Rebinds all rows without payloads, so every row runs both skin helpers again with the
        // new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MonthlyAchievementEntity mMonthlyAchievementEntity) {
        // Title example: name "Login", complete times 3, task times 10 and unit "days" give
        // "Login(3/10days)"; the unit follows the count with no space.
        holder.setText(R.id.tv_monthly_title, mMonthlyAchievementEntity.getName()+"("+mMonthlyAchievementEntity.getCompleteTimes()+"/"+mMonthlyAchievementEntity.getTaskTimes()+mMonthlyAchievementEntity.getUnit()+")");
        holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(mMonthlyAchievementEntity.getIntroduction()));
        holder.setText(R.id.tv_monthly_content,mMonthlyAchievementEntity.getTaskStr());
        int status = mMonthlyAchievementEntity.getTaskStatus();
        TextView tvAchievementStatus = (TextView) holder.getView(R.id.tv_monthly_achievement_status);
        // Statuses 0, 1 and 2 each set text, colour and background. Any other status leaves the
        // button as the recycled holder last showed it.
        if (status == AtConstants.COMMON_ZERO){
            //已领完
            tvAchievementStatus.setText(getContext().getString(R.string.completed));
            tvAchievementStatus.setTextColor(getContext().getResources().getColor(R.color.color_909090));
            tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3), 14));
        }else if (status == AtConstants.COMMON_ONE){
            //正在进行
            tvAchievementStatus.setText(getContext().getString(R.string.on_going));
            tvAchievementStatus.setTextColor(getContext().getResources().getColor(R.color.main_color));
            tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF), 14));
        }else if (status == AtConstants.COMMON_TWO){
            //领取奖励
            tvAchievementStatus.setText(getContext().getString(R.string.receive_gift));
            tvAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color), 14));
            // Must come after the generic background so that the spring skin can override it.
            setAchievementStatusSpringSkin(tvAchievementStatus);
        }

        // Hidden first so a recycled row does not keep an old claim line. It is shown again only
        // when the amount is positive and its string is non-empty.
        holder.setGone(R.id.tv_cumulative_claim, true);
        if (mMonthlyAchievementEntity.getTotalRecoverable() > AtConstants.COMMON_ZERO && !TextUtils.isEmpty(mMonthlyAchievementEntity.getTotalRecoverableStr())){
            //累计可领取
            holder.setGone(R.id.tv_cumulative_claim, false);
            holder.setText(R.id.tv_cumulative_claim,mMonthlyAchievementEntity.getTotalRecoverableStr());
            //春节活动期间
            if (isLockSpringActivity){
                // In spring mode the server string is overwritten; for example, a total of 5 shows
                // as 当前享活动领取:5成就*2.
                holder.setText(R.id.tv_cumulative_claim, String.format("当前享活动领取:%d成就*2",mMonthlyAchievementEntity.getTotalRecoverable()));
            }
        }

        // Same reset-then-show pattern for the badge. Its text may be cleared again by
        // setDailyCriticalStrikeSpringSkin below.
        holder.setGone(R.id.tv_daily_critical_strike_activity, true);
        if (!TextUtils.isEmpty(mMonthlyAchievementEntity.getMultipleStr())){
            //右上角提示
            holder.setGone(R.id.tv_daily_critical_strike_activity, false);
            holder.setText(R.id.tv_daily_critical_strike_activity,mMonthlyAchievementEntity.getMultipleStr());
        }
        setDailyCriticalStrikeSpringSkin(holder);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MonthlyAchievementEntity mMonthlyAchievementEntity, @NotNull List<?> payloads) {
        // Calls the base payload handler first, then inspects only the first payload. A payload of
        // any other type skips the row update but still reapplies the badge skin.
        super.convert(holder, mMonthlyAchievementEntity, payloads);
        Object obj = payloads.get(0);
        if (obj instanceof MonthlyAchievementEntity){
            MonthlyAchievementEntity info = (MonthlyAchievementEntity) obj;
            //更新数据
            getData().set(getItemPosition(mMonthlyAchievementEntity), info);
            // From here the steps repeat the full bind using info, so the two paths must be
            // changed together to keep rows consistent.
            holder.setText(R.id.tv_monthly_title, info.getName()+"("+info.getCompleteTimes()+"/"+info.getTaskTimes()+info.getUnit()+")");
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(info.getIntroduction()));
            holder.setText(R.id.tv_monthly_content,info.getTaskStr());
            int status = info.getTaskStatus();
            TextView tvAchievementStatus = (TextView) holder.getView(R.id.tv_monthly_achievement_status);
            if (status == AtConstants.COMMON_ZERO){
                //已领完
                tvAchievementStatus.setText(getContext().getString(R.string.completed));
                tvAchievementStatus.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3), 14));
            }else if (status == AtConstants.COMMON_ONE){
                //正在进行
                tvAchievementStatus.setText(getContext().getString(R.string.on_going));
                tvAchievementStatus.setTextColor(getContext().getResources().getColor(R.color.main_color));
                tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF), 14));
            }else if (status == AtConstants.COMMON_TWO){
                //领取奖励
                tvAchievementStatus.setText(getContext().getString(R.string.receive_gift));
                tvAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                tvAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color), 14));
                setAchievementStatusSpringSkin(tvAchievementStatus);
            }

            holder.setGone(R.id.tv_cumulative_claim, true);
            if (info.getTotalRecoverable() > AtConstants.COMMON_ZERO && !TextUtils.isEmpty(info.getTotalRecoverableStr())){
                //累计可领取
                holder.setGone(R.id.tv_cumulative_claim, false);
                holder.setText(R.id.tv_cumulative_claim,info.getTotalRecoverableStr());
                //春节活动期间
                if (isLockSpringActivity){
                    holder.setText(R.id.tv_cumulative_claim, String.format("当前享活动领取:%d成就*2",info.getTotalRecoverable()));
                }
            }

            holder.setGone(R.id.tv_daily_critical_strike_activity, true);
            if (!TextUtils.isEmpty(info.getMultipleStr())){
                //右上角提示
                holder.setGone(R.id.tv_daily_critical_strike_activity, false);
                holder.setText(R.id.tv_daily_critical_strike_activity,info.getMultipleStr());
            }
        }
        setDailyCriticalStrikeSpringSkin(holder);
    }
}
