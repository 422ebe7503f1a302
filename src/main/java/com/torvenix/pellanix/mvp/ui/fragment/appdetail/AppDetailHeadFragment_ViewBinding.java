/*
 * Looks up the views of the app detail header layout by resource id and stores each one in a field
 * of an AppDetailHeadFragment, then sets those fields back to null when unbind is called. The
 * constructor must run once the layout has been inflated, because every lookup is required and
 * fails with an exception if its id is missing from source or its view has a different type.
 * unbind must follow at most once, and after it the fragment's view fields are empty.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.HorizontalScrollView;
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

import com.xytx.alwzs.R;

public class AppDetailHeadFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays set until unbind, and unbind uses null here to
   * detect a second call.
   */
  private AppDetailHeadFragment target;

  @UiThread
  public AppDetailHeadFragment_ViewBinding(AppDetailHeadFragment target, View source) {
    this.target = target;

    // Each typed lookup both finds the view and casts it, so a layout change that swaps a view's
    // class breaks here rather than later in the fragment.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mAbnormalWelfareTitle = Utils.findRequiredViewAsType(source, R.id.abnormal_welfare_title, "field 'mAbnormalWelfareTitle'", TextView.class);
    target.mAbnormalWelfareContent = Utils.findRequiredViewAsType(source, R.id.abnormal_welfare_content, "field 'mAbnormalWelfareContent'", TextView.class);
    // Untyped lookups return a plain View, used for views the fragment only needs to show or hide.
    target.mViewAbnormalWelfare = Utils.findRequiredView(source, R.id.view_abnormal_welfare, "field 'mViewAbnormalWelfare'");
    target.mVipPriceTitle = Utils.findRequiredViewAsType(source, R.id.vip_price_title, "field 'mVipPriceTitle'", TextView.class);
    target.mViewVipPrice = Utils.findRequiredView(source, R.id.view_vip_price, "field 'mViewVipPrice'");
    target.mRelativeAbnormalWelfare = Utils.findRequiredViewAsType(source, R.id.relative_abnormal_welfare, "field 'mRelativeAbnormalWelfare'", RelativeLayout.class);
    // The field mRlAppDetailKaiFuMsg receives the ConstraintLayout with id
    // cl_appDetail_open_service, so its declared type must accept a ConstraintLayout.
    target.mRlAppDetailKaiFuMsg = Utils.findRequiredViewAsType(source, R.id.cl_appDetail_open_service, "field 'mRlAppDetailKaiFuMsg'", ConstraintLayout.class);
    target.mTvPlainOpenServiceExplain = Utils.findRequiredViewAsType(source, R.id.tv_plain_open_service_explain, "field 'mTvPlainOpenServiceExplain'", TextView.class);
    target.mLineOpenService = Utils.findRequiredView(source, R.id.line_appDetail_open_service, "field 'mLineOpenService'");
    target.mHsvOpenService = Utils.findRequiredViewAsType(source, R.id.hsv_appDetail_open_service, "field 'mHsvOpenService'", HorizontalScrollView.class);
    target.mLinearOpenService = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_open_service, "field 'mLinearOpenService'", LinearLayout.class);
    target.mTvTravelConditionsSuccess = Utils.findRequiredViewAsType(source, R.id.tv_travel_conditions_success, "field 'mTvTravelConditionsSuccess'", TextView.class);
    // mTvTravelStatus is bound to an ImageView (iv_travel_status), not a TextView.
    target.mTvTravelStatus = Utils.findRequiredViewAsType(source, R.id.iv_travel_status, "field 'mTvTravelStatus'", ImageView.class);
    target.mActivityRebate = Utils.findRequiredViewAsType(source, R.id.tv_activity_rebate, "field 'mActivityRebate'", TextView.class);
    target.mRelativeTravelBenefits = Utils.findRequiredViewAsType(source, R.id.relative_travel_benefits, "field 'mRelativeTravelBenefits'", RelativeLayout.class);
    target.mLinearTravelBenefits = Utils.findRequiredViewAsType(source, R.id.linear_travel_benefits, "field 'mLinearTravelBenefits'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailHeadFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mScrollView = null;
    target.mAbnormalWelfareTitle = null;
    target.mAbnormalWelfareContent = null;
    target.mViewAbnormalWelfare = null;
    target.mVipPriceTitle = null;
    target.mViewVipPrice = null;
    target.mRelativeAbnormalWelfare = null;
    target.mRlAppDetailKaiFuMsg = null;
    target.mTvPlainOpenServiceExplain = null;
    target.mLineOpenService = null;
    target.mHsvOpenService = null;
    target.mLinearOpenService = null;
    target.mTvTravelConditionsSuccess = null;
    target.mTvTravelStatus = null;
    target.mActivityRebate = null;
    target.mRelativeTravelBenefits = null;
    target.mLinearTravelBenefits = null;
  }
}
