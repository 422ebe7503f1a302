/*
 * Connects BmRechargeActivity's fields to the views in its layout through ButterKnife and routes
 * clicks on two of those views to the activity; unbind undoes both. Each lookup throws an
 * exception naming the field when the view is absent or of the wrong type, so the layout must hold
 * every id used here. The binding must be made after the activity's content view is set, and
 * released exactly once with unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.xytx.alwzs.R;

public class BmRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind call sees this and throws.
     */
    private BmRechargeActivity target;

    /**
     * Kept only so that unbind can remove the click listeners attached here.
     */
    private View imgRechargeUrlView;
    private View bmHintView;

    @UiThread
    public BmRechargeActivity_ViewBinding(BmRechargeActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view,
        // which covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmRechargeActivity_ViewBinding(final BmRechargeActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mBmAppPayNum = Utils.findRequiredViewAsType(source, R.id.bm_app_pay_num, "field 'mBmAppPayNum'", XRadioGroup.class);
        target.mBmAppInput = Utils.findRequiredViewAsType(source, R.id.bm_app_input, "field 'mBmAppInput'", EditText.class);
        target.imgRechargeUrl = Utils.findRequiredViewAsType(source, R.id.img_recharge_url, "field 'imgRechargeUrl'", ImageView.class);
        target.payPay = Utils.findRequiredViewAsType(source, R.id.pay_pay, "field 'payPay'", Button.class);
        target.payRecycleView = Utils.findRequiredViewAsType(source, R.id.pay_recycleView, "field 'payRecycleView'", RecyclerView.class);
        target.bmHint = Utils.findRequiredViewAsType(source, R.id.bm_hint, "field 'bmHint'", TextView.class);
        target.rbDefaut = Utils.findRequiredViewAsType(source, R.id.rb_defaut, "field 'rbDefaut'", RadioButton.class);
        View view;
        // The same view bound to imgRechargeUrl above also gets a click handler; a second lookup
        // of the same id returns that same view.
        view = Utils.findRequiredView(source, R.id.img_recharge_url, "method 'imgactiveUrl'");
        imgRechargeUrlView = view;
        // Debouncing lets a rapid repeat tap reach imgactiveUrl only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imgactiveUrl(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bm_hint, "method 'contactService'");
        bmHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.contactService(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BmRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the check above rejects any later call.
        this.target = null;

        target.actionBar = null;
        target.mBmAppPayNum = null;
        target.mBmAppInput = null;
        target.imgRechargeUrl = null;
        target.payPay = null;
        target.payRecycleView = null;
        target.bmHint = null;
        target.rbDefaut = null;

        // Listeners are removed as well as fields nulled, so the views no longer hold the activity
        // through the anonymous listeners.
        imgRechargeUrlView.setOnClickListener(null);
        imgRechargeUrlView = null;
        bmHintView.setOnClickListener(null);
        bmHintView = null;
    }
}
