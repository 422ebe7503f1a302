/*
 * Binds the voucher details screen's views to the activity's fields and wires its retry button, in
 * the manner of ButterKnife bindings. The constructor looks up every id under a root view, the
 * window's decor view by default, so the layout must already be set, and a missing id makes the
 * lookup throw. The retry view is kept so its listener can be removed later. unbind clears the
 * target and each bound field once; a second call throws because target is already null.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.xytx.alwzs.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private VoucherDetailsActivity target;
    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View reTryView;

    @UiThread
    public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity activity) {
        // The decor view covers the whole window, so ids anywhere in the activity's layout are
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VoucherDetailsActivity_ViewBinding(final VoucherDetailsActivity target, View view) {
        this.target = target;
        // Each lookup finds the id under the root, checks the view is the given class, and throws
        // IllegalStateException naming the quoted field if either check fails.
        target.actionBar = Utils.findRequiredViewAsType(view, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mVoucherTotal = Utils.findRequiredViewAsType(view, R.id.voucher_total, "field 'mVoucherTotal'", TextView.class);
        target.mVoucherBalance = Utils.findRequiredViewAsType(view, R.id.voucher_balance, "field 'mVoucherBalance'", TextView.class);
        target.mVoucherMang = Utils.findRequiredViewAsType(view, R.id.voucher_mang, "field 'mVoucherMang'", TextView.class);
        target.mVoucherUsagetype = Utils.findRequiredViewAsType(view, R.id.voucher_usagetype, "field 'mVoucherUsagetype'", TextView.class);
        target.mVoucherTime = Utils.findRequiredViewAsType(view, R.id.voucher_time, "field 'mVoucherTime'", TextView.class);
        target.mVoucherGittime = Utils.findRequiredViewAsType(view, R.id.voucher_gittime, "field 'mVoucherGittime'", TextView.class);
        target.mVoucherUsed = Utils.findRequiredViewAsType(view, R.id.voucher_used, "field 'mVoucherUsed'", TextView.class);
        target.mVoucherLeixing = Utils.findRequiredViewAsType(view, R.id.voucher_leixing, "field 'mVoucherLeixing'", TextView.class);
        target.mVoucherSource = Utils.findRequiredViewAsType(view, R.id.voucher_source, "field 'mVoucherSource'", TextView.class);
        target.mVoucherIntroduce = Utils.findRequiredViewAsType(view, R.id.voucher_introduce, "field 'mVoucherIntroduce'", TextView.class);
        target.linear_used = Utils.findRequiredViewAsType(view, R.id.linear_used, "field 'linear_used'", LinearLayout.class);
        target.linear_leixing = Utils.findRequiredViewAsType(view, R.id.linear_leixing, "field 'linear_leixing'", LinearLayout.class);
        target.linear_source = Utils.findRequiredViewAsType(view, R.id.linear_source, "field 'linear_source'", LinearLayout.class);
        target.linear_introduce = Utils.findRequiredViewAsType(view, R.id.linear_introduce, "field 'linear_introduce'", LinearLayout.class);
        target.offlineView = Utils.findRequiredViewAsType(view, R.id.id_bab_activity_mybill_offline, "field 'offlineView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'", CommonProgressBar.class);
        target.linear_termvalidity = Utils.findRequiredViewAsType(view, R.id.linear_termvalidity, "field 'linear_termvalidity'", LinearLayout.class);
        target.linear_gettime = Utils.findRequiredViewAsType(view, R.id.linear_gettime, "field 'linear_gettime'", LinearLayout.class);
        target.relat_voucher_title = Utils.findRequiredViewAsType(view, R.id.relat_voucher_title, "field 'relat_voucher_title'", RelativeLayout.class);
        target.relat_voucher_futitle = Utils.findRequiredViewAsType(view, R.id.relat_voucher_futitle, "field 'relat_voucher_futitle'", RelativeLayout.class);
        // The retry button's id comes from com.torvenix.forum.R, the same id that onClick checks.
        view = Utils.findRequiredView(view, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
        // The view parameter now points at the retry view instead of the root; all lookups under
        // the root are done by this point.
        this.reTryView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap starts one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the fields, so any later unbind call fails the null check
            // above.
            this.target = null;
            target.actionBar = null;
            target.mVoucherTotal = null;
            target.mVoucherBalance = null;
            target.mVoucherMang = null;
            target.mVoucherUsagetype = null;
            target.mVoucherTime = null;
            target.mVoucherGittime = null;
            target.mVoucherUsed = null;
            target.mVoucherLeixing = null;
            target.mVoucherSource = null;
            target.mVoucherIntroduce = null;
            target.linear_used = null;
            target.linear_leixing = null;
            target.linear_source = null;
            target.linear_introduce = null;
            target.offlineView = null;
            target.progressBar = null;
            target.linear_termvalidity = null;
            target.linear_gettime = null;
            target.relat_voucher_title = null;
            target.relat_voucher_futitle = null;
            // Removing the listener drops the anonymous class's reference to the activity through
            // target.
            this.reTryView.setOnClickListener(null);
            this.reTryView = null;
        }
    }
}
