/*
 * Binds limited-time tasks (LimitTaskInfo) to the task_center_item layout. Each row shows a reward
 * label styled by reward type, the task name, description and validity period, and a horizontal
 * nested list of related apps. For each row, convert builds a new TimeTaskGameAdapter from the
 * item's app list, classification and recharge amount. Those last two decide how every app cell
 * reports progress.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.utils.AtImageUtils;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import com.torvenix.pellanix.data.model.task.TaskRewardInfo;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 任务中心限时任务适配器
 */
public class TaskCenterAdapter extends BaseQuickAdapter<LimitTaskInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds only the adapter created by the latest convert call, because every row gets its own
     * instance.
     */
    private TimeTaskGameAdapter adapter;

    public TaskCenterAdapter(@Nullable List<LimitTaskInfo> data) {
        super(R.layout.task_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LimitTaskInfo item) {

        String classification = item.getClassification();

        TaskRewardInfo taskReward = item.getTaskReward();

        // Both views are made visible again when a reward exists, because a recycled holder may
        // have hidden them in the else branch.
        if(taskReward != null){
            //设置布局和奖励显示不同的背景和字体
            holder.getViewOrNull(R.id.tv_task_reward).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.linear_task).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.tv_task_reward).setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.essence_bg), 8));
            // The reward type picks both the label text and the container background; an unknown
            // type sets neither.
            switch (taskReward.getType()){
                //积分
                case "point":
                    holder.getViewOrNull(R.id.linear_task).setBackground(getContext().getResources().getDrawable(R.drawable.time_task_one));
                    holder.setText(R.id.tv_task_reward, taskReward.getAmount() + "积分");
                    break;
                //平台币卡 金额单位为分
                case "card":
                    holder.setText(R.id.tv_task_reward, DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(taskReward.getAmount())) + "平台币卡");
                    holder.getViewOrNull(R.id.linear_task).setBackground(getContext().getResources().getDrawable(R.drawable.time_task_three));
                    break;
                //代金券
                case "voucher":
                    holder.setText(R.id.tv_task_reward, taskReward.getVoucherName());
                    holder.getViewOrNull(R.id.linear_task).setBackground(getContext().getResources().getDrawable(R.drawable.time_task_two));
                    break;
                default:
                    break;
            }
        }else{
            holder.getViewOrNull(R.id.tv_task_reward).setVisibility(View.GONE);
            holder.getViewOrNull(R.id.linear_task).setVisibility(View.GONE);
        }


        holder.setText(R.id.tv_task_name, item.getName());
        holder.setText(R.id.tv_task_explain, "任务说明:" + item.getDescription());
        // Built from the raw start and end strings, as 有效时间:start - end结束.
        holder.setText(R.id.tv_task_time, "有效时间:" + item.getStartTime() + " - " + item.getEndTime()+"结束");

        // Passing the classification and recharge target lets each app cell show experience or
        // recharge progress against this task's own target.
        adapter = new TimeTaskGameAdapter(item.getTaskRefAppList(), classification, item.getRechargeAmount());
        RecyclerView recyclerView = holder.getViewOrNull(R.id.recycler_game);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new horizontal layout manager is attached on each bind because one layout manager
        // cannot serve two RecyclerViews.
        recyclerView.setLayoutManager(linearLayout);
        adapter.setNewData(item.getTaskRefAppList());
        recyclerView.setAdapter(adapter);
    }

}
