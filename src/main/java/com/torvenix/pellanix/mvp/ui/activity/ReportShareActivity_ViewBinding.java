/*
 * Connects ReportShareActivity's annotated view fields and click handler to the views in its
 * layout, and disconnects them later. Construction looks up each id under the given root view,
 * assigns it to the activity's field, and wires the customer-service view so a click calls
 * customerService. unbind reverses this by clearing the fields and the listener. It must be called
 * at most once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.basecommonres.view.BamenActionBar;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ReportShareActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View customerServiceView;

    @UiThread
    public ReportShareActivity_ViewBinding(ReportShareActivity target) {
        // With no root given, the window's decor view is used, so every id is searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportShareActivity_ViewBinding(ReportShareActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The field name in the message identifies which binding failed.
        target.reportUserIcon = Utils.findRequiredViewAsType(source, R.id.report_user_icon, "field 'reportUserIcon'", CircleImageView.class);
        target.reportUserName = Utils.findRequiredViewAsType(source, R.id.report_user_name, "field 'reportUserName'", TextView.class);
        target.reportGameIcon = Utils.findRequiredViewAsType(source, R.id.report_game_icon, "field 'reportGameIcon'", ImageView.class);
        target.reportGameName = Utils.findRequiredViewAsType(source, R.id.report_game_name, "field 'reportGameName'", TextView.class);
        target.reportGameDownloads = Utils.findRequiredViewAsType(source, R.id.report_game_downloads, "field 'reportGameDownloads'", TextView.class);
        target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recyclerView, "field 'reportRecyclerView'", RecyclerView.class);
        target.reportEt = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'reportEt'", EditText.class);
        target.reportGameSize = Utils.findRequiredViewAsType(source, R.id.report_game_size, "field 'reportGameSize'", TextView.class);
        target.linearComefrom = Utils.findRequiredViewAsType(source, R.id.linear_comefrom, "field 'linearComefrom'", LinearLayout.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
        target.etReportPhone = Utils.findRequiredViewAsType(source, R.id.et_report_phone, "field 'etReportPhone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.report_customer_service, "method 'customerService'");
        customerServiceView = view;
        // The debouncing listener drops rapid repeated clicks, so one quick double tap does not
        // call customerService twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.customerService(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportShareActivity target = this.target;
        // Reads and clears target first, so a second unbind throws instead of working on an
        // activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.reportUserIcon = null;
        target.reportUserName = null;
        target.reportGameIcon = null;
        target.reportGameName = null;
        target.reportGameDownloads = null;
        target.reportRecyclerView = null;
        target.reportEt = null;
        target.reportGameSize = null;
        target.linearComefrom = null;
        target.actionBar = null;
        target.etReportPhone = null;

        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
