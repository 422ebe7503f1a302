/*
 * Binds the twelve view fields of a head-list view holder from its item view and clears them again
 * on unbind. The constructor looks up each view by resource id and assigns it to the matching
 * field. unbind() drops the target first and then sets every field to null, so it works once per
 * binding.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class HeadNewAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and set to null by unbind(), and unbind()
   * checks it to refuse a second call.
   */
  private HeadNewAdapter.HeadViewHolder target;

  @UiThread
  public HeadNewAdapter$HeadViewHolder_ViewBinding(HeadNewAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // The required-view lookup throws an exception naming the field if the id is not in the item
    // layout or the view has another type, so a layout change surfaces when the holder is built
    // rather than on first use.
    target.ivHeadItemPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_item_portrait, "field 'ivHeadItemPortrait'", ImageView.class);
    target.layoutHeadItemImage = Utils.findRequiredViewAsType(source, R.id.layout_head_item_image, "field 'layoutHeadItemImage'", LinearLayout.class);
    target.cbHeadItemImage = Utils.findRequiredViewAsType(source, R.id.cb_head_item_image, "field 'cbHeadItemImage'", CheckBox.class);
    // This field is a plain View, so no type check or cast is needed.
    target.viewHeadItemSelectedBg = Utils.findRequiredView(source, R.id.view_head_item_selected_bg, "field 'viewHeadItemSelectedBg'");
    target.cbHeadItemSelected = Utils.findRequiredViewAsType(source, R.id.cb_head_item_selected, "field 'cbHeadItemSelected'", CheckBox.class);
    target.layoutHeadItemSelected = Utils.findRequiredViewAsType(source, R.id.layout_head_item_selected, "field 'layoutHeadItemSelected'", LinearLayout.class);
    target.layoutHeadItemLabel = Utils.findRequiredViewAsType(source, R.id.layout_head_item_label, "field 'layoutHeadItemLabel'", LinearLayout.class);
    target.tvHeadItemLabelName = Utils.findRequiredViewAsType(source, R.id.tv_head_item_label_name, "field 'tvHeadItemLabelName'", TextView.class);
    target.tvHeadItemName = Utils.findRequiredViewAsType(source, R.id.tv_head_item_name, "field 'tvHeadItemName'", TextView.class);
    target.layoutHeadItemExchange = Utils.findRequiredViewAsType(source, R.id.layout_head_item_exchange, "field 'layoutHeadItemExchange'", LinearLayout.class);
    target.tvHeadItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_head_item_price, "field 'tvHeadItemPrice'", TextView.class);
    target.tvHeadItemExchange = Utils.findRequiredViewAsType(source, R.id.tv_head_item_exchange, "field 'tvHeadItemExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadNewAdapter.HeadViewHolder target = this.target;
    // A second unbind() call lands here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadItemPortrait = null;
    target.layoutHeadItemImage = null;
    target.cbHeadItemImage = null;
    target.viewHeadItemSelectedBg = null;
    target.cbHeadItemSelected = null;
    target.layoutHeadItemSelected = null;
    target.layoutHeadItemLabel = null;
    target.tvHeadItemLabelName = null;
    target.tvHeadItemName = null;
    target.layoutHeadItemExchange = null;
    target.tvHeadItemPrice = null;
    target.tvHeadItemExchange = null;
  }
}
