/*
 * Connects SelectedFragment's fields and click handlers to the inflated layout, and undoes the
 * connection in unbind. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the fragment. It also attaches debouncing listeners that send clicks on
 * the offline, load-failure and back views to onRetryforOnffile, onRetryforLoadLose and
 * gouserCenter. The three clickable views are kept in fields so unbind can later remove their
 * listeners.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.xytx.alwzs.R;

public class SelectedFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SelectedFragment target;

    private View view2131297410;
    private View view2131297409;
    private View view2131297490;

    @UiThread
    public SelectedFragment_ViewBinding(final SelectedFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field description if the id is absent from the layout or the view
        // is not of the requested type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.selected_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mi_selected_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mLl_content = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.ll_selected, "field 'mLl_content'", LinearLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_selected_progressbar, "field 'progressbar'", CommonProgressBar.class);
        // This view is both a field and a click source, so it is fetched once and then cast, and
        // the same reference is used for both.
        view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        view2131297410 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryforOnffile();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        view2131297409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryforLoadLose();
            }
        });
        target.mIvPostDrafts = Utils.findRequiredViewAsType(source, R.id.iv_post_drafts, "field 'mIvPostDrafts'", ImageView.class);
        target.mLayoutSection = Utils.findRequiredViewAsType(source, R.id.layout_section, "field 'mLayoutSection'", FrameLayout.class);
        target.mIvBBSSearch = Utils.findRequiredViewAsType(source, R.id.iv_bbs_search, "field 'mIvBBSSearch'", ImageView.class);
        // The back button gets a click listener only; no field holds it.
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_ib_view_actionBar_back, "method 'gouserCenter'");
        view2131297490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gouserCenter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what the fragment's null checks rely on after its views are
        // released.
        target.mViewPager = null;
        target.mIndicator = null;
        target.mLl_content = null;
        target.progressbar = null;
        target.offline = null;
        target.loadlose = null;
        target.mIvPostDrafts = null;
        target.mLayoutSection = null;
        target.mIvBBSSearch = null;

        // Removes the listeners so the views no longer hold a reference to the fragment.
        view2131297410.setOnClickListener(null);
        view2131297410 = null;
        view2131297409.setOnClickListener(null);
        view2131297409 = null;
        view2131297490.setOnClickListener(null);
        view2131297490 = null;
    }
}
