/*
 * Looks up each view of RewardDialogActivity's layout by resource id inside a given root view,
 * stores it in the activity's matching field, and routes taps on the load-failure and offline
 * panels to the activity's onViewClicked. The constructor runs on the UI thread once the layout is
 * in place. unbind reverses it by nulling every bound field and detaching the two click listeners,
 * and it may be called only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.ForumRadioGroup;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialogActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and then uses that null as the sign that the
   * bindings were already cleared.
   */
  private RewardDialogActivity target;

  /**
   * Kept, like offlineView, only so unbind can detach the click listener installed on this view.
   */
  private View loadloseView;

  private View offlineView;

  @UiThread
  public RewardDialogActivity_ViewBinding(RewardDialogActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDialogActivity_ViewBinding(final RewardDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view has another type. A layout missing any of these views therefore fails at bind time
    // rather than later.
    target.mHvRewardHeadphoto = Utils.findRequiredViewAsType(source, R.id.hv_reward_headphoto, "field 'mHvRewardHeadphoto'", CircleImageView.class);
    target.mTvRewardAdminname = Utils.findRequiredViewAsType(source, R.id.tv_reward_adminname, "field 'mTvRewardAdminname'", TextView.class);
    target.mTvRewardPostsign = Utils.findRequiredViewAsType(source, R.id.tv_reward_postsign, "field 'mTvRewardPostsign'", TextView.class);
    target.mIvRewardIcon = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon, "field 'mIvRewardIcon'", ImageView.class);
    target.mTvRewardRewardnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_rewardnumb, "field 'mTvRewardRewardnumb'", TextView.class);
    target.mTvRewardBmbeansnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_bmbeansnumb, "field 'mTvRewardBmbeansnumb'", TextView.class);
    target.mRb_one = Utils.findRequiredViewAsType(source, R.id.rb_reward_one, "field 'mRb_one'", RadioButton.class);
    target.mRb_two = Utils.findRequiredViewAsType(source, R.id.rb_reward_two, "field 'mRb_two'", RadioButton.class);
    target.mRb_three = Utils.findRequiredViewAsType(source, R.id.rb_reward_three, "field 'mRb_three'", RadioButton.class);
    target.mRb_four = Utils.findRequiredViewAsType(source, R.id.rb_reward_four, "field 'mRb_four'", RadioButton.class);
    target.mRb_five = Utils.findRequiredViewAsType(source, R.id.rb_reward_five, "field 'mRb_five'", RadioButton.class);
    target.mEt_other = Utils.findRequiredViewAsType(source, R.id.et_reward_other, "field 'mEt_other'", EditText.class);
    target.mRgRewardGroup = Utils.findRequiredViewAsType(source, R.id.rg_reward_group, "field 'mRgRewardGroup'", ForumRadioGroup.class);
    target.mEtReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'mEtReward'", EditText.class);
    target.mIvRewardRefresh = Utils.findRequiredViewAsType(source, R.id.iv_reward_refresh, "field 'mIvRewardRefresh'", ImageView.class);
    target.mBtnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'mBtnReward'", Button.class);
    target.mLlRewardList = Utils.findRequiredViewAsType(source, R.id.ll_reward_list, "field 'mLlRewardList'", LinearLayout.class);
    target.mLlRewardMore = Utils.findRequiredViewAsType(source, R.id.ll_reward_more, "field 'mLlRewardMore'", LinearLayout.class);
    target.mLl_content = Utils.findRequiredViewAsType(source, R.id.ll_reward_content, "field 'mLl_content'", LinearLayout.class);
    // Found as a plain View first because the same view both fills the loadlose field and receives
    // a click listener. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onViewClicked'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again. Both panels call the same onViewClicked, which receives the tapped view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onViewClicked'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialogActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views once the bindings end.
    target.mHvRewardHeadphoto = null;
    target.mTvRewardAdminname = null;
    target.mTvRewardPostsign = null;
    target.mIvRewardIcon = null;
    target.mTvRewardRewardnumb = null;
    target.mTvRewardBmbeansnumb = null;
    target.mRb_one = null;
    target.mRb_two = null;
    target.mRb_three = null;
    target.mRb_four = null;
    target.mRb_five = null;
    target.mEt_other = null;
    target.mRgRewardGroup = null;
    target.mEtReward = null;
    target.mIvRewardRefresh = null;
    target.mBtnReward = null;
    target.mLlRewardList = null;
    target.mLlRewardMore = null;
    target.mLl_content = null;
    target.loadlose = null;
    target.offline = null;
    target.mIv_touxian = null;
    target.mIvHeadFrame = null;

    // Both views are non-null here because the constructor assigned them before any unbind could
    // run.
    loadloseView.setOnClickListener(null);
    loadloseView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
  }
}
