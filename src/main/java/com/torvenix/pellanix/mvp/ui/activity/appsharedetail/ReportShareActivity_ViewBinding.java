/*
 * Binds ReportShareActivity's view fields and its customer-service click to views found under a
 * root view, and undoes that binding in unbind. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each id, assigns the typed view to
 * the matching activity field, and attaches a debounced listener that forwards to customerService.
 * unbind may run once: it nulls the stored target, clears every field it set and detaches the
 * listener.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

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

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportShareActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private ReportShareActivity target;

    /**
     * Held only so that unbind can remove the click listener it installed.
     */
    private View reportCustomerServiceView;

    @UiThread
    public ReportShareActivity_ViewBinding(ReportShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportShareActivity_ViewBinding(final ReportShareActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout and the field types must stay in step.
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
        target.mTvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'mTvContactEmail'", TextView.class);
        View view;
        // The customer-service view is required but is not stored in the activity; only its click
        // is wired.
        view = Utils.findRequiredView(source, R.id.report_customer_service, "method 'customerService'");
        reportCustomerServiceView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // run customerService twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.customerService(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportShareActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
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
        target.mTvContactEmail = null;

        // Removing the listener breaks the link from the view back to the activity.
        reportCustomerServiceView.setOnClickListener(null);
        reportCustomerServiceView = null;
    }
}
