/*
 * Binds the views of one inflated layout to the fields of an AppDetailTailFragment and later
 * releases them. The constructor looks up each id in source, checks the view against the field's
 * type where a class is given, and assigns it straight onto the target; the fragment can rely on
 * those fields only after construction. Every lookup is required, so a single missing id aborts
 * the whole binding. unbind drops the stored target and nulls every field set here, and it works
 * once, because a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.forum.R;

/**
 * Holds the fragment between binding and unbind; a null value marks the bindings as already
 * cleared.
 */
public class AppDetailTailFragment_ViewBinding implements Unbinder {
  private AppDetailTailFragment target;

  /**
   * Runs on the UI thread, with source being the root of the fragment's layout; each lookup
   * searches that view hierarchy by id.
   */
  @UiThread
  public AppDetailTailFragment_ViewBinding(AppDetailTailFragment target, View source) {
    // Kept so that unbind can reach the same fragment without being passed it again.
    this.target = target;

    // IDs come from two resource classes. This one, mViewAbnormalWelfare and mViewVipPrice use
    // com.torvenix.forum.R, and the rest use com.xytx.alwzs.R. All of them must resolve to views
    // inside the same inflated layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class. The quoted field text only names the field in that error message.
    target.mTvOpenServiceState = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_open_service_state, "field 'mTvOpenServiceState'", TextView.class);
    target.mTvOpenServiceExplain = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_open_service_explain, "field 'mTvOpenServiceExplain'", TextView.class);
    target.mRlAppDetailKaiFuMsg = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.cl_appDetail_open_service, "field 'mRlAppDetailKaiFuMsg'", ConstraintLayout.class);
    target.mTvPlainOpenServiceExplain = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_plain_open_service_explain, "field 'mTvPlainOpenServiceExplain'", TextView.class);
    // findRequiredView returns a plain View with no type check, so any widget at this id is
    // accepted. item_cloud_archiving, mViewAbnormalWelfare and mViewVipPrice are bound the same
    // way.
    target.mLineOpenService = Utils.findRequiredView(source, com.xytx.alwzs.R.id.line_appDetail_open_service, "field 'mLineOpenService'");
    // The scroll container and the LinearLayout inside it are bound under separate ids, so both
    // must be present in the layout even when this row is hidden.
    target.mHsvOpenService = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.hsv_appDetail_open_service, "field 'mHsvOpenService'", HorizontalScrollView.class);
    target.mLinearOpenService = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.ll_appDetail_open_service, "field 'mLinearOpenService'", LinearLayout.class);
    // Same pairing for the image strip: an outer HorizontalScrollView and its inner LinearLayout,
    // each with its own id.
    target.mAppDetailImgContainer = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.hsv_appDetail_imgContainer, "field 'mAppDetailImgContainer'", HorizontalScrollView.class);
    target.mLlAppDetailImgContainer = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.ll_appDetail_imgContainer, "field 'mLlAppDetailImgContainer'", LinearLayout.class);
    target.mLinearTag = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_tag, "field 'mLinearTag'", LinearLayout.class);
    // Typed as the library FlowLineLayout, so the view at this id must be that class or a
    // subclass; a plain layout would fail the type check.
    target.mTvAppDetailTagRlt = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_appDetail_tag_rlt, "field 'mTvAppDetailTagRlt'", FlowLineLayout.class);
    target.mIvMoreTag = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.iv_more_tag, "field 'mIvMoreTag'", ImageView.class);
    // From here most sections are bound in the same order: the RelativeLayout container first,
    // then the text views placed inside it.
    target.mRelativeTravelBenefits = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_travel_benefits, "field 'mRelativeTravelBenefits'", RelativeLayout.class);
    target.mTvTravelStatus = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_travel_status, "field 'mTvTravelStatus'", TextView.class);
    target.mTvTravelConditionsOut = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_travel_conditions_out, "field 'mTvTravelConditionsOut'", TextView.class);
    target.mTvTravelConditionsIn = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_travel_conditions_in, "field 'mTvTravelConditionsIn'", TextView.class);
    target.mRelativeActivityBulletin = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_activity_bulletin, "field 'mRelativeActivityBulletin'", RelativeLayout.class);
    // The field name and the id are spelled differently; only the id given here is looked up.
    target.mLinerActivityBulletin = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_activity_bulletin_content, "field 'mLinerActivityBulletin'", LinearLayout.class);
    target.mActivityRebate = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_activity_rebate, "field 'mActivityRebate'", TextView.class);
    target.mViewAllBulletin = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.view_all_bulletin, "field 'mViewAllBulletin'", TextView.class);
    target.mRelativeRevaluationRebate = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_revaluation_rebate, "field 'mRelativeRevaluationRebate'", RelativeLayout.class);
    target.mRevaluationRebateContent = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.revaluation_rebate_content, "field 'mRevaluationRebateContent'", TextView.class);
    target.mTvApplyRebate = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_apply_rebate, "field 'mTvApplyRebate'", TextView.class);
    target.mViewAllRebate = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.view_all_rebate, "field 'mViewAllRebate'", TextView.class);
    target.mTvAppDetailAutoRebate = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_appDetail_auto_rebate, "field 'mTvAppDetailAutoRebate'", TextView.class);
    // The double-recharge group follows the same pattern: a RelativeLayout and two TextViews, each
    // looked up on its own.
    target.mRlAppDetailDoubleRecharge = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.rl_appDetail_double_recharge, "field 'mRlAppDetailDoubleRecharge'", RelativeLayout.class);
    target.mTvDoubleRechargeTitle = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_double_recharge_title, "field 'mTvDoubleRechargeTitle'", TextView.class);
    target.mTvDoubleRechargeNum = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_double_recharge_num, "field 'mTvDoubleRechargeNum'", TextView.class);
    // Bound as an untyped View, so whatever layout class sits at this id is accepted.
    target.item_cloud_archiving = Utils.findRequiredView(source, com.xytx.alwzs.R.id.item_cloud_archiving, "field 'item_cloud_archiving'");
    target.tv_cloud_archiving_title = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_cloud_archiving_title, "field 'tv_cloud_archiving_title'", TextView.class);
    target.tv_cloud_archiving_content = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_cloud_archiving_content, "field 'tv_cloud_archiving_content'", TextView.class);
    target.tv_cloud_archiving_look = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_cloud_archiving_look, "field 'tv_cloud_archiving_look'", TextView.class);
    // The welfare group mixes TextViews from this R class with an untyped view from the imported
    // one and an ImageView further down.
    target.mRelativeAbnormalWelfare = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_abnormal_welfare, "field 'mRelativeAbnormalWelfare'", RelativeLayout.class);
    target.mAbnormalWelfareContent = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.abnormal_welfare_content, "field 'mAbnormalWelfareContent'", TextView.class);
    target.mViewAllWelfare = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.view_all_welfare, "field 'mViewAllWelfare'", TextView.class);
    target.mAbnormalWelfareTitle = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.abnormal_welfare_title, "field 'mAbnormalWelfareTitle'", TextView.class);
    // Unlike its neighbours, this id comes from the imported R class, and no type is checked.
    target.mViewAbnormalWelfare = Utils.findRequiredView(source, R.id.view_abnormal_welfare, "field 'mViewAbnormalWelfare'");
    target.mVipPriceTitle = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.vip_price_title, "field 'mVipPriceTitle'", TextView.class);
    target.mViewVipPrice = Utils.findRequiredView(source, R.id.view_vip_price, "field 'mViewVipPrice'");
    // Binding order has no effect on the layout; each field is looked up and set independently of
    // the others.
    target.mRevaluationRebateTitleOld = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.revaluation_rebate_title_old, "field 'mRevaluationRebateTitleOld'", TextView.class);
    target.mIvAbnormalWelfareBg = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.iv_abnormal_welfare_bg, "field 'mIvAbnormalWelfareBg'", ImageView.class);
    target.mRelativeRecentUpdates = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_recent_updates, "field 'mRelativeRecentUpdates'", RelativeLayout.class);
    target.mTvLatestEdition = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_latest_edition, "field 'mTvLatestEdition'", TextView.class);
    target.mLatestEditionContent = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.latest_edition_content, "field 'mLatestEditionContent'", TextView.class);
    target.mViewAllEdition = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.view_all_edition, "field 'mViewAllEdition'", TextView.class);
    // The field says Produce while the id says product; the id is what decides which view is
    // found.
    target.mRelativeProductBrie = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_product_brie, "field 'mRelativeProductBrie'", RelativeLayout.class);
    target.mProduceBriefContent = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.product_brief_content, "field 'mProduceBriefContent'", TextView.class);
    target.mViewAllBrief = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.view_all_brief, "field 'mViewAllBrief'", TextView.class);
    target.mRelativeProduceInformation = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_product_information, "field 'mRelativeProduceInformation'", RelativeLayout.class);
    target.mProductInformationContent = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.product_information_content, "field 'mProductInformationContent'", TextView.class);
    // Must be an ImageButton; an ordinary ImageView at this id would fail the type check and abort
    // binding.
    target.detailReport = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.app_detail_report, "field 'detailReport'", ImageButton.class);
    // A LinearLayout row followed by four TextViews, each bound by its own id rather than taken
    // from the row's children.
    target.mLinearSupportType = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_support_type, "field 'mLinearSupportType'", LinearLayout.class);
    target.mTvGoogle = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_google, "field 'mTvGoogle'", TextView.class);
    target.mTvCloudStorage = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_cloud_storage, "field 'mTvCloudStorage'", TextView.class);
    target.mTvModStart = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_mod_start, "field 'mTvModStart'", TextView.class);
    target.mTvSixtyFourBit = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_sixty_four_bit, "field 'mTvSixtyFourBit'", TextView.class);
    // Two LinearLayout rows, each paired with the TextView it shows, under one RelativeLayout
    // container.
    target.mRelativeContactService = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_contact_service, "field 'mRelativeContactService'", RelativeLayout.class);
    target.mLinearContactQQ = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_contact_qq, "field 'mLinearContactQQ'", LinearLayout.class);
    target.mTvServiceQQ = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_service_qq, "field 'mTvServiceQQ'", TextView.class);
    target.mLinearCommunicationGroup = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_communication_group, "field 'mLinearCommunicationGroup'", LinearLayout.class);
    target.mTvCommunicationGroup = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_communication_group, "field 'mTvCommunicationGroup'", TextView.class);
    // The final lookups. If every call above returned, all fields of the target now refer to live
    // views.
    target.mRelativeGuessYouLike = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.relative_guess_you_like, "field 'mRelativeGuessYouLike'", RelativeLayout.class);
    target.mLinearGuessYouLike = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_guess_you_like, "field 'mLinearGuessYouLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the member can be nulled first while the fields are still
    // reachable.
    AppDetailTailFragment target = this.target;
    // Stops a second unbind: calling it twice throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the fragment even if clearing is
    // interrupted.
    this.target = null;

    // Fields are nulled in the order they were bound, so the fragment no longer keeps the old view
    // hierarchy alive after its views are gone.
    target.mScrollView = null;
    target.mTvOpenServiceState = null;
    target.mTvOpenServiceExplain = null;
    target.mRlAppDetailKaiFuMsg = null;
    target.mTvPlainOpenServiceExplain = null;
    target.mLineOpenService = null;
    target.mHsvOpenService = null;
    target.mLinearOpenService = null;
    target.mAppDetailImgContainer = null;
    target.mLlAppDetailImgContainer = null;
    target.mLinearTag = null;
    target.mTvAppDetailTagRlt = null;
    target.mIvMoreTag = null;
    target.mRelativeTravelBenefits = null;
    target.mTvTravelStatus = null;
    target.mTvTravelConditionsOut = null;
    target.mTvTravelConditionsIn = null;
    target.mRelativeActivityBulletin = null;
    target.mLinerActivityBulletin = null;
    target.mActivityRebate = null;
    target.mViewAllBulletin = null;
    target.mRelativeRevaluationRebate = null;
    target.mRevaluationRebateContent = null;
    target.mTvApplyRebate = null;
    target.mViewAllRebate = null;
    target.mTvAppDetailAutoRebate = null;
    target.mRlAppDetailDoubleRecharge = null;
    target.mTvDoubleRechargeTitle = null;
    target.mTvDoubleRechargeNum = null;
    target.item_cloud_archiving = null;
    target.tv_cloud_archiving_title = null;
    target.tv_cloud_archiving_content = null;
    target.tv_cloud_archiving_look = null;
    target.mRelativeAbnormalWelfare = null;
    target.mAbnormalWelfareContent = null;
    target.mViewAllWelfare = null;
    target.mAbnormalWelfareTitle = null;
    target.mViewAbnormalWelfare = null;
    target.mVipPriceTitle = null;
    target.mViewVipPrice = null;
    target.mRevaluationRebateTitleOld = null;
    target.mIvAbnormalWelfareBg = null;
    target.mRelativeRecentUpdates = null;
    target.mTvLatestEdition = null;
    target.mLatestEditionContent = null;
    target.mViewAllEdition = null;
    target.mRelativeProductBrie = null;
    target.mProduceBriefContent = null;
    target.mViewAllBrief = null;
    target.mRelativeProduceInformation = null;
    target.mProductInformationContent = null;
    target.detailReport = null;
    target.mLinearSupportType = null;
    target.mTvGoogle = null;
    target.mTvCloudStorage = null;
    target.mTvModStart = null;
    target.mTvSixtyFourBit = null;
    target.mRelativeContactService = null;
    target.mLinearContactQQ = null;
    target.mTvServiceQQ = null;
    target.mLinearCommunicationGroup = null;
    target.mTvCommunicationGroup = null;
    target.mRelativeGuessYouLike = null;
    // After this, fragment code that reads these fields gets null until a new binding is
    // constructed.
    target.mLinearGuessYouLike = null;
  }
}
