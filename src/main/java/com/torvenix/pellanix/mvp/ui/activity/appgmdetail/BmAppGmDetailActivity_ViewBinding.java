/*
 * Connects twelve view fields of BmAppGmDetailActivity to the views with matching ids in a layout
 * tree, and clears them again on unbind. The constructor assigns each field through ButterKnife's
 * findRequiredViewAsType, which throws when a view is absent or has the wrong type. unbind
 * reverses this by dropping the target reference and nulling every field, so the bindings can be
 * cleared only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.xytx.alwzs.R;

public class BmAppGmDetailActivity_ViewBinding implements Unbinder {

    private BmAppGmDetailActivity target;

    @UiThread
    public BmAppGmDetailActivity_ViewBinding(BmAppGmDetailActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's window can
        // be found; the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmAppGmDetailActivity_ViewBinding(BmAppGmDetailActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message when the id is not
        // found or the view has another type.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.homeDetailVp = Utils.findRequiredViewAsType(source, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
        target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
        target.homeDetailTitle = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'homeDetailTitle'", BamenActionBar.class);
        target.collectView = Utils.findRequiredViewAsType(source, R.id.home_detail_collection, "field 'collectView'", ImageView.class);
        target.linearDownloadingMode = Utils.findRequiredViewAsType(source, R.id.linear_downloading_mode, "field 'linearDownloadingMode'", LinearLayout.class);
        target.detailBottomDown = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressButton.class);
        target.inputJurisdiction = Utils.findRequiredViewAsType(source, R.id.btn_input_jurisdiction, "field 'inputJurisdiction'", Button.class);
        target.bottomComment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
        target.homeDetailShare = Utils.findRequiredViewAsType(source, R.id.home_detail_share, "field 'homeDetailShare'", ImageView.class);
    }

    /**
     * Subclasses that override this must call super, or these twelve fields stay bound.
     */
    @CallSuper
    @Override
    public void unbind() {
        BmAppGmDetailActivity target = this.target;
        // A second call finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the check above catches any
        // repeated call.
        this.target = null;

        target.mRelativeLayout = null;
        target.homeDetailVp = null;
        target.mAppBarLayout = null;
        target.headerView = null;
        target.homeDetailsMagic = null;
        target.homeDetailTitle = null;
        target.collectView = null;
        target.linearDownloadingMode = null;
        target.detailBottomDown = null;
        target.inputJurisdiction = null;
        target.bottomComment = null;
        target.homeDetailShare = null;
    }
}
