/*
 * Wires a RewardRecordAdapter.MyViewHolder's seven view fields to views looked up by id in a row
 * view, and nulls all seven on unbind. Each lookup checks that the view exists and has the
 * expected type. A layout missing one of these ids therefore fails as soon as a holder is created,
 * not later during binding.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RewardRecordAdapter.MyViewHolder target;

  @UiThread
  public RewardRecordAdapter$MyViewHolder_ViewBinding(RewardRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mHv_headphoto = Utils.findRequiredViewAsType(source, R.id.hv_item_rewardrecord_headphoto, "field 'mHv_headphoto'", CircleImageView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_item_rewardrecord_name, "field 'mTv_name'", TextView.class);
    target.mTv_bmbeans = Utils.findRequiredViewAsType(source, R.id.tv_item_rewardrecord_bmbeans, "field 'mTv_bmbeans'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_item_rewardrecord_content, "field 'mTv_content'", TextView.class);
    // mIv_touxian is looked up as a LinearLayout container, matching the field's declared type.
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame,
        "field 'mIvHeaFrame'", ImageView.class);
    // The scroll view is bound so the adapter can attach its touch listener to it on each bind.
    target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian,
        "field 'mScrollTouxian'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the null check and throws
    // instead of nulling fields twice.
    this.target = null;

    target.mHv_headphoto = null;
    target.mTv_name = null;
    target.mTv_bmbeans = null;
    target.mTv_content = null;
    target.mIv_touxian = null;
    target.mIvHeaFrame = null;
    target.mScrollTouxian = null;
  }
}
