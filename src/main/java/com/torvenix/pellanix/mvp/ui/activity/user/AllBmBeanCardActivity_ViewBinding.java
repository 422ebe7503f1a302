/*
 * Connects AllBmBeanCardActivity's seven view fields to its layout and releases them. The
 * constructor that takes only the activity searches the activity's decor view. The other
 * constructor looks up each id in the given view, checks its class and stores it. unbind sets the
 * same fields and the stored activity to null, and throws if it is called again.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class AllBmBeanCardActivity_ViewBinding implements Unbinder {
    private AllBmBeanCardActivity target;

    @UiThread
    public AllBmBeanCardActivity_ViewBinding(AllBmBeanCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllBmBeanCardActivity_ViewBinding(final AllBmBeanCardActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class, for example a plain View under btn_submit,
        // throws at once with the field named from the description string, so the layout and these
        // fields must change together.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.hexagramDescription = Utils.findRequiredViewAsType(source, R.id.hexagram_description, "field 'hexagramDescription'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.linearSubmit = Utils.findRequiredViewAsType(source, R.id.linear_submit, "field 'linearSubmit'", LinearLayout.class);
        target.cardMoney = Utils.findRequiredViewAsType(source, R.id.card_money, "field 'cardMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBmBeanCardActivity target = this.target;
        // target is cleared before the fields are, so a second call fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.hexagramDescription = null;
        target.btnSubmit = null;
        target.linearSubmit = null;
        target.cardMoney = null;
    }
}
