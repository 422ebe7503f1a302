/*
 * Binds the detail-page title bar: seven views are looked up by id into the target's fields, and
 * the search and search-download images get click listeners that forward to target.onViewClicked.
 * Those two clickable views are also kept here, so unbind can still detach their listeners after
 * the target's fields are cleared. Unbind may run only once.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xytx.alwzs.R;

public class BmHomepageDetailTitleView_ViewBinding implements Unbinder {
    private BmHomepageDetailTitleView target;

    /**
     * Kept apart from target.idIvSearch because unbind nulls that field first yet still needs this
     * view to remove its listener.
     */
    private View idIvSearchView;
    private View idIvSearchDownloadView;

    @UiThread
    public BmHomepageDetailTitleView_ViewBinding(final BmHomepageDetailTitleView target, View source) {
        this.target = target;

        target.detailsTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_details_title_bg, "field 'detailsTitleBg'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.id_ib_view_actionBar_back, "field 'backBtn'", ImageButton.class);
        target.idIvSearch = Utils.findRequiredViewAsType(source, R.id.id_iv_search, "field 'idIvSearch'", ImageView.class);
        target.idIvSearchDownload = Utils.findRequiredViewAsType(source, R.id.id_iv_search_download, "field 'idIvSearchDownload'", ImageView.class);
        target.idIvHaveDownload = Utils.findRequiredViewAsType(source, R.id.id_iv_have_download, "field 'idIvHaveDownload'", ImageView.class);
        target.middleTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_view_actionBar_middleTitle, "field 'middleTitle'", TextView.class);
        target.wantShare = Utils.findRequiredViewAsType(source, R.id.id_tv_wantShare, "field 'wantShare'", TextView.class);
        View view;
        // The same id as idIvSearch is looked up again, this time only to attach the click; the
        // message names the method for the missing-view error.
        view = Utils.findRequiredView(source, R.id.id_iv_search, "method 'onViewClicked'");
        idIvSearchView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled on the main thread, so a fast double tap calls onViewClicked once; the clicked
        // view tells the target which image was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_search_download, "method 'onViewClicked'");
        idIvSearchDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BmHomepageDetailTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailsTitleBg = null;
        target.backBtn = null;
        target.idIvSearch = null;
        target.idIvSearchDownload = null;
        target.idIvHaveDownload = null;
        target.middleTitle = null;
        target.wantShare = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into an unbound target.
        idIvSearchView.setOnClickListener(null);
        idIvSearchView = null;
        idIvSearchDownloadView.setOnClickListener(null);
        idIvSearchDownloadView = null;
    }
}
