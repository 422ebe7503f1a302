/*
 * Looks up nineteen views of IWantSellActivity's form by resource id, assigns them to the
 * activity's fields, and nulls the same fields in unbind(). The one-argument constructor searches
 * the activity's window decor view, so it only works once the layout has been set. Each lookup
 * throws an exception naming the field when its id is missing or the view has another type.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvoto.R;
import com.melvoto.weiget.LastInputEditText;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

/**
 * Binds the views of IWantSellActivity to its annotated fields and clears them in unbind().
 */
public class IWantSellActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); setting it to null is what makes a repeated
   * unbind() detectable.
   */
  private IWantSellActivity target;

  @UiThread
  public IWantSellActivity_ViewBinding(IWantSellActivity target) {
    // Delegates to the two-argument form with the decor view as the search root, which contains
    // the content view the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantSellActivity_ViewBinding(final IWantSellActivity target, View source) {
    // Stored before the lookups, so if one of them throws, the fields assigned before it stay set.
    this.target = target;

    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.twopwd = Utils.findRequiredViewAsType(source, R.id.twopwd, "field 'twopwd'", EditText.class);
    target.nineImg = Utils.findRequiredViewAsType(source, R.id.nine_img, "field 'nineImg'", MultiPickResultView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.choiceGame = Utils.findRequiredViewAsType(source, R.id.choice_game, "field 'choiceGame'", TextView.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", LastInputEditText.class);
    target.poundageInput = Utils.findRequiredViewAsType(source, R.id.poundage_input, "field 'poundageInput'", TextView.class);
    target.poundageLayout = Utils.findRequiredViewAsType(source, R.id.poundage_layout, "field 'poundageLayout'", LinearLayout.class);
    // Here the field name differs from the id: the TextView with id poundage goes to poundageTv,
    // while poundageInput is a separate TextView.
    target.poundageTv = Utils.findRequiredViewAsType(source, R.id.poundage, "field 'poundageTv'", TextView.class);
    // The scroll container with id nestScrollView is stored as mIwantsellparent.
    target.mIwantsellparent = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'mIwantsellparent'", NestedScrollView.class);
    target.choiceGameminnumber = Utils.findRequiredViewAsType(source, R.id.choice_game_minnumber, "field 'choiceGameminnumber'", TextView.class);
    target.inputServiceNumber = Utils.findRequiredViewAsType(source, R.id.input_service_number, "field 'inputServiceNumber'", LastInputEditText.class);
    target.xlayout = Utils.findRequiredViewAsType(source, R.id.xlayout, "field 'xlayout'", RadioGroup.class);
    target.btnKefuimg = Utils.findRequiredViewAsType(source, R.id.btn_kefuimg, "field 'btnKefuimg'", RadioButton.class);
    target.btnMyimg = Utils.findRequiredViewAsType(source, R.id.btn_myimg, "field 'btnMyimg'", RadioButton.class);
    target.kefuHint = Utils.findRequiredViewAsType(source, R.id.kefu_hint, "field 'kefuHint'", TextView.class);
    // The action bar comes from id top_layout, not from an id named after the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantSellActivity target = this.target;
    // Throws on a second call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity holds no view references after
    // unbinding.
    target.llLayout = null;
    target.title = null;
    target.content = null;
    target.twopwd = null;
    target.nineImg = null;
    target.btnSubmit = null;
    target.choiceGame = null;
    target.inputPrice = null;
    target.poundageInput = null;
    target.poundageLayout = null;
    target.poundageTv = null;
    target.mIwantsellparent = null;
    target.choiceGameminnumber = null;
    target.inputServiceNumber = null;
    target.xlayout = null;
    target.btnKefuimg = null;
    target.btnMyimg = null;
    target.kefuHint = null;
    target.actionBar = null;
  }
}
