/*
 * Binds each unclaimed-reward row of a load-more list to the item_unclaimed layout. convert first
 * picks which claim controls show from the incentive-video record. The delivery status then
 * overrides that choice and recolours the row. The video reward rule sets the bonus label, and the
 * divider under the row is hidden on the last row. Each branch sets the views it touches in both
 * cases, because a recycled holder keeps whatever the previous row left on it.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.xytx.alwzs.R;

import java.util.List;

public class UnclaimedAdapter extends BaseQuickAdapter<UnclaimedListBean, BaseViewHolder> implements LoadMoreModule {

  public UnclaimedAdapter(@Nullable List<UnclaimedListBean> data) {
    super(R.layout.item_unclaimed, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, UnclaimedListBean item) {
    View viewItemDecoration = helper.getViewOrNull(R.id.v_item_decoration);
    // 额外激励
    TaskRefIncentiveVideo taskRefIncentiveVideo = item.getTaskRefIncentiveVideo();
    // A video reward flag of 1 shows the extra-claim block and hides the plain receive button and
    // its separator line. A missing record or any other flag does the opposite.
    if (!ObjectUtils.isEmpty(taskRefIncentiveVideo) && taskRefIncentiveVideo.getVideoReward() == 1) {
      helper.setGone(R.id.relative_extra_claim, false);   // 激励
      helper.setGone(R.id.view_receive_line, true);
      helper.setGone(R.id.btn_item_unclaimed_receive, true);
    } else {
      helper.setGone(R.id.relative_extra_claim, true);
      helper.setGone(R.id.view_receive_line, false);
      helper.setGone(R.id.btn_item_unclaimed_receive, false);

    }
    // Status 0 is the only unclaimed state, and any other value is treated as claimed. The claimed
    // branch forces the plain button back on and the extra-claim block off, even when the video
    // flag is 1.
    if (item.getDeliveryStatus() == 0) { //未领取
      helper.setText(R.id.btn_item_unclaimed_receive, getContext().getString(R.string.receive_gift));
      helper.setTextColor(R.id.btn_item_unclaimed_receive, getContext().getResources().getColor(R.color.main_color));
      helper.setTextColor(R.id.tv_item_unclaimed_desc, getContext().getResources().getColor(com.torvenix.forum.R.color.color_323232));
      // The amount is wrapped in a font tag and passed through Html.fromHtml, so only the amount
      // is tinted. Date and description are joined with no separator.
      helper.setText(R.id.tv_item_unclaimed_desc, Html.fromHtml(item.getDate() + item.getDesc() + "获得奖励：" + "<font color=\"#0089FF\"> " + item.getAmount() + "积分" + "</font>"));
    } else {   //已领取
      helper.setText(R.id.btn_item_unclaimed_receive, getContext().getString(R.string.unclaimed_delete));
      helper.setTextColor(R.id.btn_item_unclaimed_receive, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
      helper.setTextColor(R.id.tv_item_unclaimed_desc, getContext().getResources().getColor(R.color.color_909090));
      helper.setText(R.id.tv_item_unclaimed_desc, Html.fromHtml(item.getDate() + item.getDesc() + "获得奖励：" + "<font color=\"#909090\"> " + item.getAmount() + "积分" + "</font>"));
      helper.setGone(R.id.relative_extra_claim, true);   // 激励
      helper.setGone(R.id.view_receive_line, false);
      helper.setGone(R.id.btn_item_unclaimed_receive, false);
    }
    if (!ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
      // add(额外追加), multiply(多倍领取)
      if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
        helper.setText(R.id.tv_reward_double_take, "额外+" + Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue() + "积分");
      } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
        helper.setText(R.id.tv_reward_double_take, "×" + taskRefIncentiveVideo.getRuleCardinalNumber() + "倍领取");
      }
    }


    // Compares the holder's adapter position with the last data index, so in a 10-item list only
    // position 9 loses its divider.
    if (helper.getAdapterPosition() == getData().size() - 1) {
      viewItemDecoration.setVisibility(View.GONE);
    } else {
      viewItemDecoration.setVisibility(View.VISIBLE);
    }
  }
}
