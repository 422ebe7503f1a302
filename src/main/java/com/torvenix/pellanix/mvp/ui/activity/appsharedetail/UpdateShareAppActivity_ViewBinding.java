/*
 * Copies views from a layout into UpdateShareAppActivity's fields and clears them again later. The
 * constructor looks up each view by id under a root view, checks its type and assigns it to the
 * matching field. unbind() nulls every one of those fields. One instance binds one activity once.
 * A second unbind() throws instead of passing silently.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.xytx.alwzs.R;

public class UpdateShareAppActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value here is how a repeated unbind() is
     * detected.
     */
    private UpdateShareAppActivity target;

    @UiThread
    public UpdateShareAppActivity_ViewBinding(UpdateShareAppActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateShareAppActivity_ViewBinding(UpdateShareAppActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_update_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_update_app_name, "field 'mTvAppName'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit_app, "field 'mTvEdit'", TextView.class);
        target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
        target.mTvCurrentSize = Utils.findRequiredViewAsType(source, R.id.tv_current_size, "field 'mTvCurrentSize'", TextView.class);
        target.mTvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'mTvUpdateVersion'", TextView.class);
        target.mTvUpdateSize = Utils.findRequiredViewAsType(source, R.id.tv_update_size, "field 'mTvUpdateSize'", TextView.class);
        target.mTvAddApp = Utils.findRequiredViewAsType(source, R.id.tv_update_add, "field 'mTvAddApp'", TextView.class);
        target.mAppUpdateState = Utils.findRequiredViewAsType(source, R.id.app_update_state, "field 'mAppUpdateState'", FrameLayout.class);
        target.mPgbUpdate = Utils.findRequiredViewAsType(source, R.id.pgb_update, "field 'mPgbUpdate'", ProgressBar.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'mTvProgress'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_edit_content, "field 'mEtContent'", EditText.class);
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_update_agreement, "field 'mCbAgreement'", CheckBox.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_update_agreement, "field 'mTvAgreement'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.share_loading, "field 'mLoadingView'", CircleProgressBar.class);
        target.mFlAddContainer = Utils.findRequiredViewAsType(source, R.id.fl_add_container, "field 'mFlAddContainer'", FrameLayout.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local and nulls it before clearing the views, so a later second
        // call hits the null check and throws.
        UpdateShareAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so they are not used
        // after unbinding.
        target.mIvAppIcon = null;
        target.mTvAppName = null;
        target.mTvEdit = null;
        target.mTvCurrentVersion = null;
        target.mTvCurrentSize = null;
        target.mTvUpdateVersion = null;
        target.mTvUpdateSize = null;
        target.mTvAddApp = null;
        target.mAppUpdateState = null;
        target.mPgbUpdate = null;
        target.mTvProgress = null;
        target.mEtContent = null;
        target.mCbAgreement = null;
        target.mTvAgreement = null;
        target.mLoadingView = null;
        target.mFlAddContainer = null;
        target.actionBar = null;
    }
}
