/*
 * Binds the twelve views of MyGiftDetailActivity (action bar, icon, texts, button and two row
 * layouts) from its layout into the activity's fields, and clears all of them on unbind so the
 * activity no longer holds the views.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class MyGiftDetailActivity_ViewBinding implements Unbinder {

  private MyGiftDetailActivity target;

  @UiThread
  public MyGiftDetailActivity_ViewBinding(MyGiftDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftDetailActivity_ViewBinding(MyGiftDetailActivity target, View source) {
    // target is stored first so unbind can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.actionbar = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_actionbar, "field 'actionbar'",
            BamenActionBar.class);
    target.image = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_image, "field 'image'",
            ImageView.class);
    target.title = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_title, "field 'title'",
            TextView.class);
    target.number = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_number, "field 'number'",
            TextView.class);
    target.get = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_get, "field 'get'",
        Button.class);
    target.introduction = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_introduction,
            "field 'introduction'", TextView.class);
    target.time = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_time, "field 'time'",
            TextView.class);
    target.giftcode = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_giftcode, "field 'giftcode'",
            TextView.class);
    target.copy = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_copy, "field 'copy'",
            TextView.class);
    target.timeLLT = Utils
        .findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_time_llt, "field 'timeLLT'",
            LinearLayout.class);
    // The two introduction views use ids outside the mygiftdetail naming, but they are looked up
    // in the same layout the same way.
    target.linearIntroduce = Utils.findRequiredViewAsType(source,
        R.id.linear_introduce, "field 'linearIntroduce'", LinearLayout.class);
    target.txtIntroduce = Utils.findRequiredViewAsType(source,
            R.id.txt_introduce, "field 'txtIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the binding keeps no reference to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here; a view added to one list must be added to
    // the other as well.
    target.actionbar = null;
    target.image = null;
    target.title = null;
    target.number = null;
    target.get = null;
    target.introduction = null;
    target.time = null;
    target.giftcode = null;
    target.copy = null;
    target.timeLLT = null;

    target.linearIntroduce = null;
    target.txtIntroduce = null;
  }
}
