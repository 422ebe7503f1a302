/*
 * Looks up each view of BuyNowActivity by its resource id and assigns it to the activity's
 * matching field, then sets every field back to null on unbind. Build it only after the activity's
 * layout is in place, since every lookup is required and fails if the id is missing; unbind may be
 * called only once.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;

/**
 * Binds the views of BuyNowActivity to its annotated fields and clears them in unbind().
 */
public class BuyNowActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private BuyNowActivity target;

  @UiThread
  public BuyNowActivity_ViewBinding(BuyNowActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyNowActivity_ViewBinding(final BuyNowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.transactionImg = Utils.findRequiredViewAsType(source, R.id.transaction_img, "field 'transactionImg'", ImageView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.subMoney = Utils.findRequiredViewAsType(source, R.id.sub_money, "field 'subMoney'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    // payLayout is bound from the btn_buy_layout id.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.btn_buy_layout, "field 'payLayout'", LinearLayout.class);
    target.imgChoice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'imgChoice'", ImageView.class);
    target.payRecycleView = Utils.findRequiredViewAsType(source, R.id.pay_recycle_view, "field 'payRecycleView'", RecyclerView.class);
    target.mTvPayWelfare = Utils.findRequiredViewAsType(source, R.id.tv_pay_welfare, "field 'mTvPayWelfare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyNowActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Nulling each field drops the activity's references to its views; none of these fields may be
    // used after this.
    target.actionBar = null;
    target.transactionImg = null;
    target.tvIntroduction = null;
    target.tvGameName = null;
    target.allPrice = null;
    target.subMoney = null;
    target.payPrice = null;
    target.btnBuy = null;
    target.payLayout = null;
    target.imgChoice = null;
    target.payRecycleView = null;
    target.mTvPayWelfare = null;
  }
}
