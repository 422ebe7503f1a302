/*
 * Binds new-user task rows (TaskNewUserListInfo) to the task_center_novice_item layout, like the
 * daily list. Here the status button is driven by a single task status code instead of counts.
 * convert fills the icon, name, description and reward, styles the status button and shows the
 * incentive-video badge. It then applies the spring activity overrides when the flag set through
 * setSpringActivityStatus is on.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.text.TextUtils;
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
import com.torvenix.pellanix.data.model.task.TaskNewUserListInfo;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.noober.background.drawable.DrawableCreator;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 新手任务适配器
 */
public class NoviceTaskAdapter extends BaseQuickAdapter<TaskNewUserListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Checked at the end of every bind; false leaves the normal badge, button and reward text.
     */
    private boolean mSpringActivityStatus = false;


    public NoviceTaskAdapter(@Nullable List<TaskNewUserListInfo> data) {
        super(R.layout.task_center_novice_item, data);
    }


    /**
     * Rebinds all rows so the new flag takes effect at once on visible rows.
     */
    public void setSpringActivityStatus(boolean status) {
        this.mSpringActivityStatus = status;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder holder, TaskNewUserListInfo item) {
        // An empty icon URL skips the image load, leaving the image view untouched.
        if (!TextUtils.isEmpty(item.getIcon())) {
            BmImageLoader.displayRoundImage(getContext(), item.getIcon(), holder.getViewOrNull(R.id.task_center_novice_icon));
        }
        holder.setText(R.id.task_center_details, item.getName());
        holder.setText(R.id.task_center_content, item.getDescription());
        // There is no unit variant here, so amount 10 always shows 10积分.
        holder.setText(R.id.task_center_reward, item.getTaskReward().getAmount() + "积分");

        //看视频
        TextView lookVideo = holder.getViewOrNull(R.id.tv_watch_video);
        // The badge background is reset on each bind because the spring branch replaces it with an
        // image resource on recycled holders.
        lookVideo.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_FF5343), 4));

        TextView tvStatus = (TextView) holder.getViewOrNull(R.id.task_center_novice_status);

        // Status 0 shows "claim" and status 2 shows "to finish". Any other value clears the text
        // and background.
        if (item.getTaskStatus() == 0) {
            tvStatus.setText(getContext().getResources().getString(R.string.receive_gift));
            tvStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            tvStatus.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.main_color)));
        } else if (item.getTaskStatus() == 2) {
            tvStatus.setText(getContext().getResources().getString(R.string.to_finish));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.main_color));
            tvStatus.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.main_color), 15));
        } else {
            tvStatus.setText("");
            tvStatus.setBackground(null);
        }

        // Any non-empty incentive video shows the badge, since videoReward is not checked here.
        // Rule add shows the cardinal number truncated to an int and multiply shows the doubling
        // text.
        TaskRefIncentiveVideo taskRefIncentiveVideo = item.getTaskRefIncentiveVideo();
        if (!ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
            holder.setGone(R.id.tv_watch_video, false);
            if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
                holder.setText(R.id.tv_watch_video, "看视频额外+" + Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue() + "豆");
            } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
                holder.setText(R.id.tv_watch_video, "看视频翻倍");
            }
        } else {
            holder.setGone(R.id.tv_watch_video, true);
        }

        // Applied last so it overrides the badge, the claim button and the reward text. Only rows
        // with status 0 get the red gradient button, and the reward becomes 春节:amount*150%.
        if (mSpringActivityStatus) {
            holder.setGone(R.id.tv_watch_video, false);
            holder.setText(R.id.tv_watch_video, "");
            holder.getView(R.id.tv_watch_video).setBackgroundResource(R.drawable.ic_spring_activity_add_50);
            if (item.getTaskStatus() == 0) {
                tvStatus.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(UIUtil.dip2px(getContext(), 14))
                        .setGradientColor(getContext().getResources().getColor(R.color.color_FF4400), getContext().getResources().getColor(R.color.color_D80000))
                        .setGradientAngle(0)
                        .build());
            }
            holder.setText(R.id.task_center_reward, String.format("春节:%d*150%%", item.getTaskReward().getAmount()));
        }
    }

}
