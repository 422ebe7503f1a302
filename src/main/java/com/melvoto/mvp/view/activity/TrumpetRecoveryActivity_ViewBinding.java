/*
 * Wires TrumpetRecoveryActivity to its layout: the constructor finds each annotated view under
 * source, casts it into the activity's field, and attaches debouncing click listeners that forward
 * four containers to onViewClicked. unbind undoes this by clearing the fields, detaching the
 * listeners and dropping the target. Bind on the UI thread, and call unbind at most once.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;

public class TrumpetRecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private TrumpetRecoveryActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View linear_game_idView;

  private View linear_add_gameView;

  private View ll_jump_page_containerView;

  private View close_makeup_jump_page_containerView;

  @UiThread
  public TrumpetRecoveryActivity_ViewBinding(TrumpetRecoveryActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrumpetRecoveryActivity_ViewBinding(final TrumpetRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_add_game, "field 'linearAddGame' and method 'onViewClicked'");
    target.linearAddGame = Utils.castView(view, R.id.linear_add_game, "field 'linearAddGame'", LinearLayout.class);
    linear_add_gameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then hands the view to onViewClicked,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectGameId = Utils.findRequiredViewAsType(source, R.id.select_game_id, "field 'selectGameId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_game_id, "field 'linearGameId' and method 'onViewClicked'");
    target.linearGameId = Utils.castView(view, R.id.linear_game_id, "field 'linearGameId'", LinearLayout.class);
    linear_game_idView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGameId = Utils.findRequiredViewAsType(source, R.id.tv_game_id, "field 'tvGameId'", TextView.class);
    target.tvContactService = Utils.findRequiredViewAsType(source, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
    target.tvAvailableBmb = Utils.findRequiredViewAsType(source, R.id.tv_available_bmb, "field 'tvAvailableBmb'", TextView.class);
    target.btnApplyingForRecycling = Utils.findRequiredViewAsType(source, R.id.btn_applying_for_recycling, "field 'btnApplyingForRecycling'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
    target.tvBmb = Utils.findRequiredViewAsType(source, R.id.tv_bmb, "field 'tvBmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jump_page_container, "field 'llJumpPageContainer' and method 'onViewClicked'");
    target.llJumpPageContainer = Utils.castView(view, R.id.ll_jump_page_container, "field 'llJumpPageContainer'", LinearLayout.class);
    ll_jump_page_containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJumpPageContent = Utils.findRequiredViewAsType(source, R.id.tv_jump_page_content, "field 'tvJumpPageContent'", TextView.class);
    target.tvJumpNext = Utils.findRequiredViewAsType(source, R.id.tv_jump_page_next, "field 'tvJumpNext'", TextView.class);
    // Only a listener is attached here; the activity fills its own field for this container in
    // initView with findViewById.
    view = Utils.findRequiredView(source, R.id.close_makeup_jump_page_container, "method 'onViewClicked'");
    close_makeup_jump_page_containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrumpetRecoveryActivity target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvGameName = null;
    target.linearAddGame = null;
    target.selectGameId = null;
    target.linearGameId = null;
    target.tvGameId = null;
    target.tvContactService = null;
    target.tvAvailableBmb = null;
    target.btnApplyingForRecycling = null;
    target.message = null;
    target.tvBmb = null;
    target.llJumpPageContainer = null;
    target.tvJumpPageContent = null;
    target.tvJumpNext = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    linear_add_gameView.setOnClickListener(null);
    linear_add_gameView = null;
    linear_game_idView.setOnClickListener(null);
    linear_game_idView = null;
    ll_jump_page_containerView.setOnClickListener(null);
    ll_jump_page_containerView = null;
    close_makeup_jump_page_containerView.setOnClickListener(null);
    close_makeup_jump_page_containerView = null;
  }
}
