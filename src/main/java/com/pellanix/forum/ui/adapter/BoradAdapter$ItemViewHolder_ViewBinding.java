/*
 * Fills the five view fields of BoradAdapter.ItemViewHolder from the row view by id and clears
 * them on unbind. Each lookup through Utils.findRequiredViewAsType throws if the id is absent or
 * the view has another type, naming the field in its message.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.ForumRoundCardImageView;
import com.xytx.alwzs.R;

public class BoradAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BoradAdapter.ItemViewHolder target;

  @UiThread
  public BoradAdapter$ItemViewHolder_ViewBinding(BoradAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.sv_boradlist_icon, "field 'icon'", ForumRoundCardImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.mTvFourmIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_forum_introduction, "field 'mTvFourmIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoradAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.desc = null;
    target.item_layout = null;
    target.mTvFourmIntroduction = null;
  }
}
