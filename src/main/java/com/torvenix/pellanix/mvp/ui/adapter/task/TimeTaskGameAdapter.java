/*
 * Shows the apps tied to one limited-time task as horizontal cells, each with an icon, corner tag,
 * name and state label, and opens the app detail screen on tap. The classification and recharge
 * target come from TaskCenterAdapter, are fixed per instance and decide how the state label is
 * computed. Cell width depends on list size: up to four apps share the screen width evenly. With
 * more apps, each cell keeps its own width and the last one gets extra right padding.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.TaskRefAppListInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 限时任务内部游戏适配器
 */
public class TimeTaskGameAdapter extends BaseQuickAdapter<TaskRefAppListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Only experience and recharge style the state label; other values leave it as the layout or a
     * recycled holder set it.
     */
    private String mClassification;
    /**
     * Target compared against each app's recharge amount, and divided by 100 with integer division
     * for display.
     */
    private int mRechargeAmount;

    /**
     * Package-private, so it is created only from this package, as TaskCenterAdapter does.
     */
    TimeTaskGameAdapter(@Nullable List<TaskRefAppListInfo> data, String classification, int rechargeAmount) {
        super(R.layout.task_center_game_item, data);
        mClassification = classification;
        mRechargeAmount = rechargeAmount;
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskRefAppListInfo item) {
        int width;
        // Screen width is read on every bind and used only when there are four or fewer apps.
        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        LinearLayout taskLayout = (LinearLayout)  holder.getViewOrNull(R.id.linear_task_center_game);
        // With more than four apps, only the last cell (found through indexOf) gets dp20 right
        // padding, and the others are reset to zero for recycled holders. With four or fewer, each
        // cell is width divided by count, so 1080 px and 3 apps gives 360 px.
        if(getData().size() > 4){
            if( getData().indexOf(item) == getData().size() - 1){
                taskLayout.setPadding(0,0,getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp20),0);
            }else{
                taskLayout.setPadding(0,0,0,0);
            }
        }else{
            taskLayout.setLayoutParams(new ViewGroup.LayoutParams(width/ getData().size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        BmRoundCardImageView iconView =holder.getViewOrNull(R.id.time_task_game_icon);
        iconView.setTagImage(item.getAppCornerMarks());
        iconView.setIconImage(item.getIcon());
        holder.setText(R.id.time_task_game_name, item.getAppName());
        TextView tvState = (TextView)  holder.getViewOrNull(R.id.time_task_game_state);
        switch (mClassification){
            //体验任务
            case "experience":
                // An experience task counts as done only when its status is 1; any other value
                // shows not completed.
                if(item.getTaskStatus() == 1){
                    tvState.setText(getContext().getResources().getString(R.string.completed));
                    tvState.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                    tvState.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_e8e8e8)));
                }else{
                    tvState.setText(getContext().getResources().getString(R.string.no_complete));
                    tvState.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    tvState.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.main_color),8));
                }
                break;
            //充值任务
            case "recharge":
                if(item.getUserRechargeAmount() >= mRechargeAmount){
                    tvState.setText(getContext().getResources().getString(R.string.completed));
                    tvState.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                    tvState.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.forum.R.color.color_e8e8e8)));
                } else {
                    // Both amounts are divided by 100 with integer division before formatting, so
                    // 3050 against 10000 shows 30 and 100.
                    String stateStr = String.format(getContext().getResources().getString(R.string.task_progress),String.valueOf(item.getUserRechargeAmount()/100),String.valueOf(mRechargeAmount/100));
                    tvState.setText(Html.fromHtml(stateStr));
                    tvState.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.color_FF9800),8));
                }
                break;
            default:
                break;
        }
        //跳转游戏详情
        taskLayout.setOnClickListener(v -> {
            // Logs a TalkingData event tagged with the app name before opening the detail screen
            // with the app id as a string and a task marker.
            TCAgent.onEvent(getContext(),"福利中心-进入游戏详情页",item.getAppName());
            Intent mIntent = new Intent(getContext(), BmAppDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("appId", String.valueOf(item.getAppId()));
            mBundle.putString("task", "task");
            mIntent.putExtras(mBundle);
            // After starting the detail screen the host is cast to Activity and finished, so this
            // adapter's context must be an Activity.
            getContext().startActivity(mIntent);
            ((Activity) getContext()).finish();
        });
    }

}
