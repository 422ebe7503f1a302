/*
 * Binds SettingActivity's fields to views in its layout with ButterKnife and sends clicks on seven
 * views to the activity's single onClick method, which picks the action by view id. The
 * one-argument constructor uses the window's decor view as the root to search. Each required
 * lookup fails with the quoted field or method description if the view is missing or of the wrong
 * type. Views bound for clicks are kept in the view7f... fields so unbind can remove their
 * listeners. unbind clears every bound field and listener and may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.widget.ToggleButton;
import com.xytx.alwzs.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the repeat-unbind check tests.
   */
  private SettingActivity target;

  /**
   * This field and the six like it below each hold a view that got a click listener in the
   * constructor.
   */
  private View view7f0904f0;

  private View view7f09053d;

  private View view7f09053c;

  private View view7f090518;

  private View view7f09053b;

  private View view7f090a38;

  private View view7f090a94;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    // The avatar is both a bound field and a click target, so one lookup serves both and the same
    // view is cast and stored.
    view = Utils.findRequiredView(source, R.id.id_iv_view_userInfo_icon, "field 'iconIv' and method 'onClick'");
    target.iconIv = Utils.castView(view, R.id.id_iv_view_userInfo_icon, "field 'iconIv'", ImageView.class);
    view7f0904f0 = view;
    // Each debouncing listener captures the target activity and passes the clicked view on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_view_userInfo_nickName, "field 'nickNameTv'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_view_userInfo_username, "field 'usernameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv' and method 'onClick'");
    target.accountAndSafeTv = Utils.castView(view, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv'", TextView.class);
    view7f09053c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The switch is also a click target, so clicks on it run the switch case in onClick as well as
    // its own toggle listener.
    view = Utils.findRequiredView(source, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn' and method 'onClick'");
    target.wifiSwitchTgbtn = Utils.castView(view, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn'", ToggleButton.class);
    view7f090518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_about, "field 'aboutTv' and method 'onClick'");
    target.aboutTv = Utils.castView(view, R.id.id_tv_activity_setting_about, "field 'aboutTv'", TextView.class);
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No cast is needed because the divider field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.id_v_activity_setting_divider, "field 'divider'");
    target.settingPoint = Utils.findRequiredViewAsType(source, R.id.setting_point, "field 'settingPoint'", ImageView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.versionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfo'", TextView.class);
    target.mVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'mVersionUpdate'", TextView.class);
    target.mVersionUpdateRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_version_update_redpoint, "field 'mVersionUpdateRedPoint'", ImageView.class);
    // The logout, clear-cache and version rows have no field on the activity; only their listeners
    // are bound, and their views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_logout, "method 'onClick'");
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_clear_cache, "method 'onClick'");
    view7f090a38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_version_update, "method 'onClick'");
    view7f090a94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding onto its views after unbinding.
    target.actionBar = null;
    target.iconIv = null;
    target.nickNameTv = null;
    target.usernameTv = null;
    target.accountAndSafeTv = null;
    target.wifiSwitchTgbtn = null;
    target.aboutTv = null;
    target.divider = null;
    target.settingPoint = null;
    target.tvCacheSize = null;
    target.versionInfo = null;
    target.mVersionUpdate = null;
    target.mVersionUpdateRedPoint = null;

    // Each listener holds the target activity, so removing them ends those references before the
    // view fields themselves are cleared.
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f09053c.setOnClickListener(null);
    view7f09053c = null;
    view7f090518.setOnClickListener(null);
    view7f090518 = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f090a38.setOnClickListener(null);
    view7f090a38 = null;
    view7f090a94.setOnClickListener(null);
    view7f090a94 = null;
  }
}
