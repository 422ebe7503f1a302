/*
 * Binds five views of the message-center screen to fields of a MessageCenterActivity and clears
 * them again. The constructor looks each view up by resource id under a root view and casts it to
 * the field's type. A matching unbind() call nulls the same five fields, and the binding can be
 * unbound only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // With no root view supplied, the activity window's decor view is searched, so every id must
    // be present somewhere in the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.message_center_actionbar, "field 'mActionbar'", BamenActionBar.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.message_center_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.message_center_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mMsgHintContainer = Utils.findRequiredViewAsType(source, R.id.ll_msg_center_hint, "field 'mMsgHintContainer'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_msg_hint_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // The target reference doubles as the "still bound" flag, so a second unbind() throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // activity once unbinding starts.
    this.target = null;

    target.mActionbar = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.mMsgHintContainer = null;
    target.mIvClose = null;
  }
}
