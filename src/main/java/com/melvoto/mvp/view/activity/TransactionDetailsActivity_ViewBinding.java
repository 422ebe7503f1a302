/*
 * Binds thirty-seven views of TransactionDetailsActivity to its fields, wires one click handler,
 * and undoes both in unbind(). The constructor looks each view up by resource id under the given
 * root; a missing id or a wrong type throws an exception naming the field. Only the audit-status
 * button gets a listener. Its view is kept in btn_audit_statusView so unbind() can detach the
 * listener after the activity's fields are nulled. The one-argument constructor uses the window
 * decor view as the root, so the activity's content must already be set.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PatternListView;

/**
 * Binds the views of TransactionDetailsActivity to its annotated fields and click methods and clears them in unbind().
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the binding is already released.
   */
  private TransactionDetailsActivity target;

  /**
   * Kept apart from target.btnAuditStatus because that field is nulled before the listener is
   * removed, and the listener must still come off the same view.
   */
  private View btn_audit_statusView;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
    this.target = target;

    // Used only for the single view that needs both a field and a click listener.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", BamenActionBar.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", BmRoundCardImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameDownload = Utils.findRequiredViewAsType(source, R.id.tv_game_download, "field 'tvGameDownload'", TextView.class);
    // Several fields do not match their ids: tvTrumpetName and tvDistrictService come from
    // tv_game_name_many and tv_game_server_name_many.
    target.tvTrumpetName = Utils.findRequiredViewAsType(source, R.id.tv_game_name_many, "field 'tvTrumpetName'", TextView.class);
    target.tvDistrictService = Utils.findRequiredViewAsType(source, R.id.tv_game_server_name_many, "field 'tvDistrictService'", TextView.class);
    target.purchaseAmount = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'purchaseAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Found as a plain View first so the same reference can receive the listener. The description
    // names both the field and onViewClicked for the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_audit_status, "field 'btnAuditStatus' and method 'onViewClicked'");
    // castView then checks the type and throws, naming the field, if the view is not a Button.
    target.btnAuditStatus = Utils.castView(view, R.id.btn_audit_status, "field 'btnAuditStatus'", Button.class);
    btn_audit_statusView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity captured from the constructor's final parameter, not this.target, so
        // it does not depend on the binding's own field.
        target.onViewClicked();
      }
    });
    // btn_edit_price is stored as editPrice but, unlike btnAuditStatus, gets no listener here.
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.btn_edit_price, "field 'editPrice'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linearInSale = Utils.findRequiredViewAsType(source, R.id.linear_in_sale, "field 'linearInSale'", LinearLayout.class);
    target.linearBtnStatus = Utils.findRequiredViewAsType(source, R.id.linear_btn_status, "field 'linearBtnStatus'", LinearLayout.class);
    target.linearLevelCipher = Utils.findRequiredViewAsType(source, R.id.linear_level_cipher, "field 'linearLevelCipher'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // Id ll_information_state is stored as purchaseSuccess. Likewise tv_wait_time, tv_time and
    // tv_order_no map to detailsTime, purchaseTime and purchaseOrderNo.
    target.purchaseSuccess = Utils.findRequiredViewAsType(source, R.id.ll_information_state, "field 'purchaseSuccess'", LinearLayout.class);
    target.tvInformationState = Utils.findRequiredViewAsType(source, R.id.tv_information_state, "field 'tvInformationState'", TextView.class);
    target.detailsTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'detailsTime'", TextView.class);
    target.purchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'purchaseTime'", TextView.class);
    target.tvShelfTime = Utils.findRequiredViewAsType(source, R.id.tv_shelf_time, "field 'tvShelfTime'", TextView.class);
    target.tvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tvCreationTime'", TextView.class);
    target.purchaseOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'purchaseOrderNo'", TextView.class);
    target.tvTwoLevelCipher = Utils.findRequiredViewAsType(source, R.id.tv_two_level_cipher, "field 'tvTwoLevelCipher'", TextView.class);
    target.linearDetails = Utils.findRequiredViewAsType(source, R.id.linear_details, "field 'linearDetails'", LinearLayout.class);
    // linear_transaction_closed and linear_successful_sale become transactionClosed and
    // successfulSale.
    target.transactionClosed = Utils.findRequiredViewAsType(source, R.id.linear_transaction_closed, "field 'transactionClosed'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.successfulSale = Utils.findRequiredViewAsType(source, R.id.linear_successful_sale, "field 'successfulSale'", LinearLayout.class);
    target.tvSellingTime = Utils.findRequiredViewAsType(source, R.id.tv_selling_time, "field 'tvSellingTime'", TextView.class);
    // Id tv_order fills tvOrderNo, which is separate from purchaseOrderNo bound from tv_order_no
    // above.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrderNo'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvAmountAccount = Utils.findRequiredViewAsType(source, R.id.tv_amount_account, "field 'tvAmountAccount'", TextView.class);
    target.tvRecommendHint = Utils.findRequiredViewAsType(source, R.id.tv_recommend_hint, "field 'tvRecommendHint'", TextView.class);
    target.tvExpectPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_expect_price_count, "field 'tvExpectPriceCount'", TextView.class);
    // Bound as a plain View, so a view of any type with this id is accepted.
    target.viewRecoveryAmount = Utils.findRequiredViewAsType(source, R.id.view_recovery_amount, "field 'viewRecoveryAmount'", View.class);
    target.tvRecoveryAmount = Utils.findRequiredViewAsType(source, R.id.tv_recovery_amount, "field 'tvRecoveryAmount'", TextView.class);
    target.transactionImgList = Utils.findRequiredViewAsType(source, R.id.transaction_img_list, "field 'transactionImgList'", PatternListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // A second call throws, so unbind must happen once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.actionBar = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvGameDownload = null;
    target.tvTrumpetName = null;
    target.tvDistrictService = null;
    target.purchaseAmount = null;
    target.tvPrice = null;
    target.btnAuditStatus = null;
    target.editPrice = null;
    target.scrollView = null;
    target.linearInSale = null;
    target.linearBtnStatus = null;
    target.linearLevelCipher = null;
    target.tvTitle = null;
    target.tvIntroduction = null;
    target.purchaseSuccess = null;
    target.tvInformationState = null;
    target.detailsTime = null;
    target.purchaseTime = null;
    target.tvShelfTime = null;
    target.tvCreationTime = null;
    target.purchaseOrderNo = null;
    target.tvTwoLevelCipher = null;
    target.linearDetails = null;
    target.transactionClosed = null;
    target.tvReason = null;
    target.successfulSale = null;
    target.tvSellingTime = null;
    target.tvOrderNo = null;
    target.tvServiceCharge = null;
    target.tvAmountAccount = null;
    target.tvRecommendHint = null;
    target.tvExpectPriceCount = null;
    target.viewRecoveryAmount = null;
    target.tvRecoveryAmount = null;
    target.transactionImgList = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    btn_audit_statusView.setOnClickListener(null);
    btn_audit_statusView = null;
  }
}
