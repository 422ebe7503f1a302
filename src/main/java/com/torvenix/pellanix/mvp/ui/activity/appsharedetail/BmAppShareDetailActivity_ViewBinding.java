/*
 * Fills twenty-one view fields of BmAppShareDetailActivity from views looked up by id in a source
 * view, and unbind sets the same fields back to null. Lookup and clearing cover the same fields in
 * the same order, so a field added to one must be added to the other. findRequiredViewAsType and
 * findRequiredView throw when an id is absent, so the layout must provide every id listed.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;

public class BmAppShareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and later calls then fail instead of reaching a released activity.
   */
  private BmAppShareDetailActivity target;

  @UiThread
  public BmAppShareDetailActivity_ViewBinding(BmAppShareDetailActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmAppShareDetailActivity_ViewBinding(BmAppShareDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind can reach it even though the fields are
    // filled one after another.
    this.target = target;

    // Each call finds the view by id under source and checks it against the given class; the
    // quoted field name only appears in the exception message when that check or the lookup fails.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.homeDetailVp = Utils.findRequiredViewAsType(source, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    target.editorRecommendContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'", LinearLayout.class);
    target.editorRecommendContent = Utils.findRequiredViewAsType(source, R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'", TextView.class);
    target.relativeShareDetails = Utils.findRequiredViewAsType(source, R.id.relative_share_details, "field 'relativeShareDetails'", RelativeLayout.class);
    target.shareUserIcon = Utils.findRequiredViewAsType(source, R.id.share_user_icon, "field 'shareUserIcon'", CircleImageView.class);
    target.shareUserName = Utils.findRequiredViewAsType(source, R.id.share_user_name, "field 'shareUserName'", TextView.class);
    // The field types come from several libraries as well as project widgets, and the class
    // argument on each line must match the widget declared in the layout.
    target.appDetailFeatures = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_features, "field 'appDetailFeatures'", ExpandableTextView.class);
    target.llLowerReason = Utils.findRequiredViewAsType(source, R.id.linear_lower_reason, "field 'llLowerReason'", LinearLayout.class);
    target.txtLowerReason = Utils.findRequiredViewAsType(source, R.id.txt_lower_reason, "field 'txtLowerReason'", TextView.class);
    target.rewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rewardNumber'", RotateTextView.class);
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
    target.homeDetailTitle = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'homeDetailTitle'", BamenActionBar.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.home_detail_collection, "field 'collectView'", TextView.class);
    target.detailBottomDown = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressButton.class);
    target.bottomComment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
    target.homeDetailShare = Utils.findRequiredViewAsType(source, R.id.home_detail_share, "field 'homeDetailShare'", TextView.class);
    // Unlike the other twenty fields, this one is bound as a plain View with no type check, so any
    // widget under that id is accepted.
    target.mod64Hint = Utils.findRequiredView(source, R.id.mod_64_hint, "field 'mod64Hint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BmAppShareDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity once unbinding
    // starts.
    this.target = null;

    // Each field assigned in the constructor is reset here, which releases the activity's
    // references to its views.
    target.mRelativeLayout = null;
    target.homeDetailVp = null;
    target.mAppBarLayout = null;
    target.headerView = null;
    target.linearHead = null;
    target.editorRecommendContainer = null;
    target.editorRecommendContent = null;
    target.relativeShareDetails = null;
    target.shareUserIcon = null;
    target.shareUserName = null;
    target.appDetailFeatures = null;
    target.llLowerReason = null;
    target.txtLowerReason = null;
    target.rewardNumber = null;
    target.homeDetailsMagic = null;
    target.homeDetailTitle = null;
    target.collectView = null;
    target.detailBottomDown = null;
    target.bottomComment = null;
    target.homeDetailShare = null;
    target.mod64Hint = null;
  }
}
