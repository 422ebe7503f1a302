/*
 * Binds the view fields of ShaheAppStartActivity, looking each one up by id under a root view.
 * These cover the app header, install and start controls, the cloud file section, a pinned title
 * bar, and the accelerate and Google services rows. The constructor must run before the activity
 * uses any of these fields. unbind nulls every field and may run only once. Nearly every lookup is
 * required and checks the type, so a missing id or a class that does not match stops the binding
 * with an error naming the field.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.xytx.alwzs.R;

public class ShaheAppStartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null marks a binding that is already
   * cleared.
   */
  private ShaheAppStartActivity target;

  @UiThread
  public ShaheAppStartActivity_ViewBinding(ShaheAppStartActivity target) {
    // Uses the whole window's decor view as the search root, so every id below must be found in
    // the layout already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheAppStartActivity_ViewBinding(ShaheAppStartActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error thrown when the view is absent or has a
    // different class, so it should stay in step with the field name.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appNme = Utils.findRequiredViewAsType(source, R.id.appNme, "field 'appNme'", TextView.class);
    target.tv_player_cloud = Utils.findRequiredViewAsType(source, R.id.tv_player_cloud, "field 'tv_player_cloud'", TextView.class);
    target.appHint = Utils.findRequiredViewAsType(source, R.id.appHint, "field 'appHint'", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
    // Several field names differ from their ids: for example, modType is found by mod_type and
    // btnStarup by btn_starup. The field name and the id must each match their own side.
    target.modType = Utils.findRequiredViewAsType(source, R.id.mod_type, "field 'modType'", TextView.class);
    target.btnStarup = Utils.findRequiredViewAsType(source, R.id.btn_starup, "field 'btnStarup'", Button.class);
    target.install_layout = Utils.findRequiredViewAsType(source, R.id.install_layout, "field 'install_layout'", LinearLayout.class);
    target.modifyType = Utils.findRequiredViewAsType(source, R.id.modify_type, "field 'modifyType'", TextView.class);
    target.installlocalClick = Utils.findRequiredViewAsType(source, R.id.installlocalClick, "field 'installlocalClick'", TextView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBack'", ImageView.class);
    target.tvModifyFeatureText = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text, "field 'tvModifyFeatureText'", TextView.class);
    // This uses an untyped lookup, so the field gets the plain View and no class check is made.
    target.rl_updata_report = Utils.findRequiredView(source, R.id.rl_updata_report, "field 'rl_updata_report'");
    target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
    // This id comes from com.torvenix.forum.R, not the app's own R. The view must still exist in this
    // activity's layout.
    target.tv_content = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_modify_feature_text2 = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text2, "field 'tv_modify_feature_text2'", TextView.class);
    target.iv_head_icon_blur_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_icon_blur_bg, "field 'iv_head_icon_blur_bg'", ImageView.class);
    // The field finalDownloadButton is bound to the id update and must be a
    // BmDetailProgressNewButton, not a plain Button.
    target.finalDownloadButton = Utils.findRequiredViewAsType(source, R.id.update, "field 'finalDownloadButton'", BmDetailProgressNewButton.class);
    target.mod64Hint = Utils.findRequiredViewAsType(source, R.id.mod_64_hint, "field 'mod64Hint'", TextView.class);
    target.tv_cloud_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_time, "field 'tv_cloud_time'", TextView.class);
    target.cb_net_status = Utils.findRequiredViewAsType(source, R.id.cb_net_status, "field 'cb_net_status'", CheckBox.class);
    target.coludRelayout = Utils.findRequiredViewAsType(source, R.id.colud_relayout, "field 'coludRelayout'", RelativeLayout.class);
    target.tvCloudTitle = Utils.findRequiredViewAsType(source, R.id.tv_cloud_title, "field 'tvCloudTitle'", TextView.class);
    target.tvCloudContent = Utils.findRequiredViewAsType(source, R.id.tv_cloud_content, "field 'tvCloudContent'", TextView.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tvCloud'", TextView.class);
    target.tvCloudHint = Utils.findRequiredViewAsType(source, R.id.tv_cloud_hint, "field 'tvCloudHint'", TextView.class);
    // The types follow the lookup class and not the name prefix: tvCloudFeedBack must be an
    // ImageView, and btnCloudUpload must be a TextView.
    target.tvCloudFeedBack = Utils.findRequiredViewAsType(source, R.id.iv_cloud_feedback, "field 'tvCloudFeedBack'", ImageView.class);
    target.btnCloudUpload = Utils.findRequiredViewAsType(source, R.id.tv_cloud_upload, "field 'btnCloudUpload'", TextView.class);
    target.iv_cloud_share = Utils.findRequiredViewAsType(source, R.id.iv_cloud_share, "field 'iv_cloud_share'", ImageView.class);
    target.rv_cloud_list = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'rv_cloud_list'", RecyclerView.class);
    target.tv_see_all_file = Utils.findRequiredViewAsType(source, R.id.tv_see_all_file, "field 'tv_see_all_file'", TextView.class);
    target.tv_my_cloud_file = Utils.findRequiredViewAsType(source, R.id.tv_my_cloud_file, "field 'tv_my_cloud_file'", TextView.class);
    // This is another untyped lookup, so no class check is made.
    target.view_cloud_split = Utils.findRequiredView(source, R.id.view_cloud_split, "field 'view_cloud_split'");
    target.cl_btn = Utils.findRequiredViewAsType(source, R.id.cl_btn, "field 'cl_btn'", ConstraintLayout.class);
    target.slContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'slContainer'", NestedScrollView.class);
    // These pinned views are separate from backIcon, shareIcon and the other header views bound
    // above, so changes to one header do not carry over to the other.
    target.llTitleContainerPin = Utils.findRequiredViewAsType(source, R.id.ll_title_container_pin, "field 'llTitleContainerPin'", LinearLayout.class);
    target.backIconPin = Utils.findRequiredViewAsType(source, R.id.back_icon_pin, "field 'backIconPin'", ImageView.class);
    target.shareIconPin = Utils.findRequiredViewAsType(source, R.id.share_icon_pin, "field 'shareIconPin'", ImageView.class);
    target.tvTitlePin = Utils.findRequiredViewAsType(source, R.id.tv_title_pin, "field 'tvTitlePin'", TextView.class);
    target.mTvStartMode = Utils.findRequiredViewAsType(source, R.id.tv_start_mode, "field 'mTvStartMode'", TextView.class);
    target.mTvAccelerateMode = Utils.findRequiredViewAsType(source, R.id.tv_accelerate_mode, "field 'mTvAccelerateMode'", TextView.class);
    target.mTvAccelerateVow = Utils.findRequiredViewAsType(source, R.id.tv_accelerate_vow, "field 'mTvAccelerateVow'", TextView.class);
    // Both accelerator labels must be TextViews, even though they act as controls.
    target.mAcceleratorDownload = Utils.findRequiredViewAsType(source, R.id.accelerator_download, "field 'mAcceleratorDownload'", TextView.class);
    target.mAcceleratorInstalled = Utils.findRequiredViewAsType(source, R.id.accelerator_installed, "field 'mAcceleratorInstalled'", TextView.class);
    target.mTvVowTips = Utils.findRequiredViewAsType(source, R.id.tv_vow_tips, "field 'mTvVowTips'", TextView.class);
    target.mTvAccelerateTips = Utils.findRequiredViewAsType(source, R.id.tv_accelerate_tips, "field 'mTvAccelerateTips'", TextView.class);
    target.mLinearNeedGoogle = Utils.findRequiredViewAsType(source, R.id.linear_need_google, "field 'mLinearNeedGoogle'", LinearLayout.class);
    // This is an untyped lookup, like view_cloud_split and rl_updata_report.
    target.mViewLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'mViewLineTwo'");
    target.mRelativeGoogleServices = Utils.findRequiredViewAsType(source, R.id.relative_google_services, "field 'mRelativeGoogleServices'", RelativeLayout.class);
    target.mGoogleDownload = Utils.findRequiredViewAsType(source, R.id.google_services_download, "field 'mGoogleDownload'", TextView.class);
    target.mTvGoogleServicesTips = Utils.findRequiredViewAsType(source, R.id.tv_google_services_tips, "field 'mTvGoogleServicesTips'", TextView.class);
    // This id also comes from com.torvenix.forum.R, and the view is bound without a type check.
    target.mViewLine = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_line, "field 'mViewLine'");
    // The accelerate row must be a RelativeLayout, as must the Google services row bound above.
    target.mRelativeAccelerate = Utils.findRequiredViewAsType(source, R.id.relative_accelerate, "field 'mRelativeAccelerate'", RelativeLayout.class);
    target.mTvAcceleratorSize = Utils.findRequiredViewAsType(source, R.id.tv_accelerator_size, "field 'mTvAcceleratorSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of target lets the fields be nulled after this.target is cleared.
    ShaheAppStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind throws instead of nulling the fields
    // again.
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new field must be added in both
    // places.
    target.appIcon = null;
    target.appNme = null;
    target.tv_player_cloud = null;
    target.appHint = null;
    target.backIcon = null;
    target.shareIcon = null;
    target.modType = null;
    target.btnStarup = null;
    target.install_layout = null;
    target.modifyType = null;
    target.installlocalClick = null;
    target.feedBack = null;
    target.tvModifyFeatureText = null;
    target.rl_updata_report = null;
    target.tv_versionCode = null;
    target.tv_content = null;
    target.tv_modify_feature_text2 = null;
    target.iv_head_icon_blur_bg = null;
    target.finalDownloadButton = null;
    target.mod64Hint = null;
    target.tv_cloud_time = null;
    target.cb_net_status = null;
    target.coludRelayout = null;
    target.tvCloudTitle = null;
    target.tvCloudContent = null;
    target.tvCloud = null;
    target.tvCloudHint = null;
    target.tvCloudFeedBack = null;
    target.btnCloudUpload = null;
    target.iv_cloud_share = null;
    target.rv_cloud_list = null;
    target.tv_see_all_file = null;
    target.tv_my_cloud_file = null;
    target.view_cloud_split = null;
    target.cl_btn = null;
    target.slContainer = null;
    target.llTitleContainerPin = null;
    target.backIconPin = null;
    target.shareIconPin = null;
    target.tvTitlePin = null;
    target.mTvStartMode = null;
    target.mTvAccelerateMode = null;
    target.mTvAccelerateVow = null;
    target.mAcceleratorDownload = null;
    target.mAcceleratorInstalled = null;
    target.mTvVowTips = null;
    target.mTvAccelerateTips = null;
    target.mLinearNeedGoogle = null;
    target.mViewLineTwo = null;
    target.mRelativeGoogleServices = null;
    target.mGoogleDownload = null;
    target.mTvGoogleServicesTips = null;
    // The view found through the forum module's id is released the same way as the views from the
    // app's own ids.
    target.mViewLine = null;
    target.mRelativeAccelerate = null;
    // After this last field, the binding holds no references to the activity or its views.
    target.mTvAcceleratorSize = null;
  }
}
