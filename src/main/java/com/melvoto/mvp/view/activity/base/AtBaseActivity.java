/*
 * Base activity that sets up each screen in a fixed order. It injects the background library,
 * colors the status bar white, inflates the subclass layout from layoutId(), binds views, calls
 * initView(), then wraps the content in an edge-swipe panel that finishes the activity. It also
 * scales sizes against a 360dp design, reports page start and end under getClassName(), and owns
 * one reusable progress dialog that is dismissed on destroy.
 */
package com.melvoto.mvp.view.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.melvoto.R;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class AtBaseActivity extends AppCompatActivity implements CustomAdapt {
    protected Context mContext;
    protected Resources resources;
    protected Dialog mProgressDialog;

    public abstract int layoutId();

    public abstract void initView();

    public abstract String getClassName();

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the library's inflation hook is in place before any layout
        // is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);

        StatusCompatUtils.setColor(this, Color.WHITE, 0);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        mContext = this;
        setContentView(layoutId());
        // Binding must follow setContentView, and initView() runs after it, so subclasses can use
        // bound views there.
        ButterKnife.bind(this);
        resources = getResources();
        initView();

        // Needs the content view to exist already, since the panel wraps android.R.id.content.
        onBackView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is not showing stays referenced; only a visible one is dismissed and
        // cleared here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        TCAgent.onPageStart(this, getClassName());
    }

    /**
     * 返回
     */
    private void onBackView() {
        SwipePanel panel = new SwipePanel(this);
        panel.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
        panel.setLeftDrawable(R.drawable.logo);
        panel.setRightEnabled(true);
        panel.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
        panel.setRightDrawable(R.drawable.logo);
        panel.wrapView(findViewById(android.R.id.content));
        // A full swipe from either 15dp edge finishes the activity, then closes the panel in that
        // direction.
        panel.setOnFullSwipeListener(direction -> {
            finish();
            panel.close(direction);
        });
    }

    /**
     * 显示 Progress
     */
    protected void showProgressDialog(String msg) {
        // The message is used only when the dialog is first built; later calls reuse the existing
        // dialog and its text until dismissProgressDialog clears it.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!this.isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
