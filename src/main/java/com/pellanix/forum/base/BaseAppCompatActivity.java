/*
 * Subclasses supply the layout id, the setup step and the page name. onCreate asks for the layout,
 * shows and binds it, then calls initViewsAndEvents, so setup can use the bound views and
 * mToolbar. The page name goes to TCAgent on each resume and pause. One loading dialog is built on
 * first use and reused, and onDestroy dismisses it before the views are unbound.
 */
package com.pellanix.forum.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the forum's screens: shows the layout of getContentViewLayoutID, binds its views, then
 * runs initViewsAndEvents; reports the page under getClassName; shows a loading dialog on demand.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected Context mContext;
    protected Toolbar mToolbar;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    public abstract String getClassName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutId = getContentViewLayoutID();
        // A layout id of 0 skips setContentView, binding and the toolbar lookup, leaving mToolbar
        // null, but initViewsAndEvents still runs.
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
            // Null when the layout has no view with the id toolbar.
            mToolbar = findViewById(R.id.toolbar);
        }
        initViewsAndEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Built once and kept; later calls only show it again.
            mLoadingDialog = BMDialogUtils.createProgressDialog(this, getString(R.string.loading)).create();
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed so the dialog window does not outlive it.
        hideLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
