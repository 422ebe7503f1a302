/*
 * Binds daily task rows from a list of TaskDailyListInfo items to the task_center_date_item
 * layout. Each row gets an icon, name, description, reward text, a progress counter, a status
 * button and a watch-video badge. convert picks the status button style from the task code, the
 * completion counts and the unclaimed count, and then applies the incentive-video badge. Last, if
 * the spring activity flag is on, convert overrides the badge, the claim button background and the
 * reward text. setSpringActivityStatus sets that flag and rebinds every row, so rows drawn before
 * the call change as well.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.TaskDailyListInfo;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.noober.background.drawable.DrawableCreator;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 日常任务适配器
 */
public class DateTaskAdapter extends BaseQuickAdapter<TaskDailyListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read on every bind; false keeps the normal reward text and the normal video badge.
     */
    private boolean mSpringActivityStatus = false;


    public DateTaskAdapter(@Nullable List<TaskDailyListInfo> data) {
        super(R.layout.task_center_date_item, data);
    }

    /**
     * notifyDataSetChanged makes rows already on screen rebind with the new flag, not only rows
     * bound later.
     */
    public void setSpringActivityStatus(boolean status) {
        this.mSpringActivityStatus = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDailyListInfo item) {
        BmImageLoader.displayRoundImage(getContext(), item.getIcon(), holder.getViewOrNull(R.id.task_center_date_icon));
        holder.setText(R.id.task_center_details, item.getName());
        holder.setText(R.id.task_center_content, item.getDescription());

        //看视频
        TextView lookVideo = holder.getViewOrNull(R.id.tv_watch_video);
        // The badge background is set again on each bind because holders are recycled and the
        // spring branch below replaces it with an image resource.
        lookVideo.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_FF5343), 4));


        TextView tvNum = (TextView) holder.getViewOrNull(R.id.task_center_num);
        TextView tvStatus = (TextView) holder.getViewOrNull(R.id.task_center_status);

        //有单位就是按积分比例设置
        if(!TextUtils.isEmpty(item.getUnit())){
            // With a unit the reward reads per unit, for example amount 5 and unit 次 gives 5积分/次;
            // without one it is just 5积分.
            holder.setText(R.id.task_center_reward, item.getTaskReward().getAmount() + "积分/" + item.getUnit());
        }else{
            holder.setText(R.id.task_center_reward, item.getTaskReward().getAmount() + "积分");
        }

        // Reset to visible on each bind so a recycled holder always shows the status set by the
        // branches below.
        tvStatus.setVisibility(View.VISIBLE);

        // The recharge task is judged by money recharged rather than by completion counts, so its
        // counter is hidden. Recharged 50 against a target of 100 shows to_finish. At or above the
        // target, any unclaimed reward shows claim; otherwise the row shows completed.
        if (TextUtils.equals("task_daily_recharge_enough_amount", item.getCode())) {
            tvNum.setVisibility(View.GONE);
            if (item.getUserRechargeAmount() < item.getRechargeAmount()) {
                tvStatus.setText(getContext().getResources().getString(R.string.to_finish));
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.main_color));
                tvStatus.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.main_color), 15));
            } else if (item.getUnclaimedTimes() > 0) {
                tvStatus.setText(getContext().getResources().getString(R.string.receive_gift));
                tvStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                tvStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color)));
            } else {
                tvStatus.setText(getContext().getResources().getString(R.string.completed));
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                tvStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F4F5)));
            }
        } else {
            // Repeatable tasks (times above 1) show completed over total, for example 2 of 5
            // renders as 2/5 with the completed count in blue; one-time tasks hide the counter.
            if (item.getTimes() > 1) {
                tvNum.setVisibility(View.VISIBLE);
                String StatusStr = String.format("<font color=\"#0089FF\">%1$s</font>/<font\">%2$s</font>", String.valueOf(item.getCompleteTimes()), String.valueOf(item.getTimes()));
                tvNum.setText(Html.fromHtml(StatusStr));
            } else {
                tvNum.setVisibility(View.GONE);
            }

            // An unclaimed reward wins in both branches, so claim shows whenever unclaimed times
            // is above zero. Otherwise, completions at or above times show completed and fewer
            // show to_finish. For example, times 3, complete 1 and unclaimed 1 shows claim.
            if (item.getCompleteTimes() >= item.getTimes()) {
                if (item.getUnclaimedTimes() > 0) {
                    tvStatus.setText(getContext().getResources().getString(R.string.receive_gift));
                    tvStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                    tvStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color)));
                } else {
                    tvStatus.setText(getContext().getResources().getString(R.string.completed));
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                    tvStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F4F5)));
                }

            } else {
                if (item.getUnclaimedTimes() > 0) {
                    tvStatus.setText(getContext().getResources().getString(R.string.receive_gift));
                    tvStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                    tvStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color)));
                } else {
                    tvStatus.setText(getContext().getResources().getString(R.string.to_finish));
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    tvStatus.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.main_color), 15));
                }
            }
        }



        // The badge shows only when an incentive video exists and its videoReward is 1. Rule add
        // shows the cardinal number cut to an int, so 2.7 becomes +2. Rule multiply shows the
        // doubling text, and any other rule sets no text.
        TaskRefIncentiveVideo taskRefIncentiveVideo = item.getTaskRefIncentiveVideo();
        if(!ObjectUtils.isEmpty(taskRefIncentiveVideo) && taskRefIncentiveVideo.getVideoReward() == 1){
            holder.setGone(R.id.tv_watch_video, false);
            if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
                holder.setText(R.id.tv_watch_video,"看视频额外+"+ Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue() + "豆");
            } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
                holder.setText(R.id.tv_watch_video, "看视频翻倍");
            }
        }else{
            holder.setGone(R.id.tv_watch_video, true);
        }

        // Runs last so it overrides everything above. The badge is always shown as an image with
        // empty text, and rows with unclaimed rewards get a left-to-right red gradient claim
        // button with 14dp corners.
        if(mSpringActivityStatus){
            holder.setGone(R.id.tv_watch_video, false);
            holder.setText(R.id.tv_watch_video,"");
            holder.getView(R.id.tv_watch_video).setBackgroundResource(R.drawable.ic_spring_activity_add_50);
            if(item.getUnclaimedTimes() > 0 ){
                tvStatus.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(UIUtil.dip2px(getContext(), 14))
                        .setGradientColor(getContext().getResources().getColor(R.color.color_FF4400), getContext().getResources().getColor(R.color.color_D80000))
                        .setGradientAngle(0)
                        .build());
            }
            // %% prints a literal percent sign, so amount 20 renders 春节:20*150%, replacing the
            // reward text set earlier.
            holder.setText(R.id.task_center_reward, String.format("春节:%d*150%%", item.getTaskReward().getAmount()));
        }
    }

}
