/*
 * Binds the views of an app-share detail header layout to fields of an AppShareDetailHeadFragment,
 * in the ButterKnife style. The constructor looks up each view by resource id in the given root
 * view and stores it in the matching field of the target. unbind() later sets every one of those
 * fields back to null, and it can run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.xytx.alwzs.R;

public class AppShareDetailHeadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set by the constructor, and unbind() sets it to
   * null to mark the binding as cleared.
   */
  private AppShareDetailHeadFragment target;

  @UiThread
  public AppShareDetailHeadFragment_ViewBinding(AppShareDetailHeadFragment target, View source) {
    this.target = target;

    // The quoted "field '...'" text only names the field in the exception message when the lookup
    // fails.
    target.llAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_imgContainer, "field 'llAppDetailImgContainer'", LinearLayout.class);
    target.hsvAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.hsv_appDetail_imgContainer, "field 'hsvAppDetailImgContainer'", HorizontalScrollView.class);
    target.linearTag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linearTag'", LinearLayout.class);
    // The cast type comes from the class argument, not from the id's prefix, so this tv_ id must
    // hold a FlowLineLayout in the layout.
    target.appDetailTag = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_tag_rlt, "field 'appDetailTag'", FlowLineLayout.class);
    target.moreTag = Utils.findRequiredViewAsType(source, R.id.iv_more_tag, "field 'moreTag'", ImageView.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.mRelativeRecentUpdates = Utils.findRequiredViewAsType(source, R.id.relative_recent_updates, "field 'mRelativeRecentUpdates'", RelativeLayout.class);
    target.mTvLatestEdition = Utils.findRequiredViewAsType(source, R.id.tv_latest_edition, "field 'mTvLatestEdition'", TextView.class);
    target.mLatestEditionContent = Utils.findRequiredViewAsType(source, R.id.latest_edition_content, "field 'mLatestEditionContent'", TextView.class);
    target.mViewAllEdition = Utils.findRequiredViewAsType(source, R.id.view_all_edition, "field 'mViewAllEdition'", TextView.class);
    target.mRelativeProductBrie = Utils.findRequiredViewAsType(source, R.id.relative_product_brie, "field 'mRelativeProductBrie'", RelativeLayout.class);
    target.mProduceBriefContent = Utils.findRequiredViewAsType(source, R.id.product_brief_content, "field 'mProduceBriefContent'", TextView.class);
    target.mViewAllBrief = Utils.findRequiredViewAsType(source, R.id.view_all_brief, "field 'mViewAllBrief'", TextView.class);
    target.mRelativeProduceInformation = Utils.findRequiredViewAsType(source, R.id.relative_product_information, "field 'mRelativeProduceInformation'", RelativeLayout.class);
    target.mProductInformationContent = Utils.findRequiredViewAsType(source, R.id.product_information_content, "field 'mProductInformationContent'", TextView.class);
    target.detailReport = Utils.findRequiredViewAsType(source, R.id.app_detail_report, "field 'detailReport'", ImageButton.class);
    target.mLinearSupportType = Utils.findRequiredViewAsType(source, R.id.linear_support_type, "field 'mLinearSupportType'", LinearLayout.class);
    target.mTvGoogle = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'mTvGoogle'", TextView.class);
    target.mTvCloudStorage = Utils.findRequiredViewAsType(source, R.id.tv_cloud_storage, "field 'mTvCloudStorage'", TextView.class);
    target.mTvModStart = Utils.findRequiredViewAsType(source, R.id.tv_mod_start, "field 'mTvModStart'", TextView.class);
    target.mRelativeReward = Utils.findRequiredViewAsType(source, R.id.relative_reward, "field 'mRelativeReward'", RelativeLayout.class);
    // This tv_ id is bound as an ImageButton, and the one two lines below is bound as a TextView
    // for an ll-prefixed field; the id names do not decide the types.
    target.topicReward = Utils.findRequiredViewAsType(source, R.id.tv_topic_reward, "field 'topicReward'", ImageButton.class);
    target.topicTest = Utils.findRequiredViewAsType(source, R.id.topic_test, "field 'topicTest'", RecyclerView.class);
    target.llRewardMore = Utils.findRequiredViewAsType(source, R.id.tv_reward_more, "field 'llRewardMore'", TextView.class);
    // findRequiredView does no cast, so this field receives the plain View found under the id.
    target.item_cloud_archiving = Utils.findRequiredView(source, R.id.item_cloud_archiving, "field 'item_cloud_archiving'");
    target.tv_cloud_archiving_title = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_title, "field 'tv_cloud_archiving_title'", TextView.class);
    target.tv_cloud_archiving_content = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_content, "field 'tv_cloud_archiving_content'", TextView.class);
    target.tv_cloud_archiving_look = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_look, "field 'tv_cloud_archiving_look'", TextView.class);
    target.mRelativeGuessYouLike = Utils.findRequiredViewAsType(source, R.id.relative_guess_you_like, "field 'mRelativeGuessYouLike'", RelativeLayout.class);
    // This lookup comes last, so a layout missing any earlier id fails before reaching it.
    target.mLinearGuessYouLike = Utils.findRequiredViewAsType(source, R.id.linear_guess_you_like, "field 'mLinearGuessYouLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the view fields
    // are reset through the local.
    AppShareDetailHeadFragment target = this.target;
    // A second call finds the target already null and throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null drops the fragment's references to the view hierarchy, so
    // the fragment no longer keeps those views alive after unbinding.
    target.llAppDetailImgContainer = null;
    target.hsvAppDetailImgContainer = null;
    target.linearTag = null;
    target.appDetailTag = null;
    target.moreTag = null;
    target.txtEdit = null;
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
    target.mRelativeReward = null;
    target.topicReward = null;
    target.topicTest = null;
    target.llRewardMore = null;
    target.item_cloud_archiving = null;
    target.tv_cloud_archiving_title = null;
    target.tv_cloud_archiving_content = null;
    target.tv_cloud_archiving_look = null;
    target.mRelativeGuessYouLike = null;
    // The list of nulled fields mirrors the constructor's assignments one for one; a field added
    // there must also be cleared here.
    target.mLinearGuessYouLike = null;
  }
}
