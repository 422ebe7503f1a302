/*
 * Base activity that sets up a translucent status bar, the subclass's content, and
 * edge-swipe-to-finish. It plugs into AutoSize screen adaptation and reports page start and end by
 * class name through TCAgent. The order in `onCreate` matters: the background library is injected
 * before any inflation, and the content is set before `initView` and before the swipe panel wraps
 * the content view. A single reusable progress dialog is shown and dismissed through two helpers
 * and cleaned up on destroy.
 */
package com.torvenix.basecommonres.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.basecommonres.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BmBaseActivity extends AppCompatActivity implements CustomAdapt {

    protected Resources resources;
    protected Dialog mProgressDialog;

    private static AlertDialog.Builder createProgressDialog(Activity ctx, String message) {
        // The progress bar starts animating when the dialog is built, before the dialog is shown.
        AlertDialog.Builder progressBuilder = new AlertDialog.Builder(ctx, R.style.BMDialog);
        View progressView = View.inflate(ctx, R.layout.dialog_progress, null);
        CommonProgressBar progressBar = progressView.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView tipsTv = progressView.findViewById(R.id.id_tv_dialog_progress_tips);
        tipsTv.setText(message);
        progressBar.startProgress();
        progressBuilder.setView(progressView);
        return progressBuilder;
    }

    public abstract String getClassName();

    /**
     * 返回自定义布局
     */
    public abstract int layoutId();

    /**
     * 初始化视图
     */
    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected ahead of super.onCreate and setContentView so it is in place before any layout
        // is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //全透明实现
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId());
        resources = getResources();
        initView();
        onBackView();
    }

    /**
     *  竖屏时以宽度为基准适配
     */
    @Override
    public boolean isBaseOnWidth() {
        // Portrait adapts by width, any other orientation by height.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    /**
     * 设置适配的尺寸
     */
    @Override
    public float getSizeInDp() {
        // Design width, or height in landscape, in dp that the layouts are scaled to.
        return 360;
    }
    /**
     * 侧滑返回上级页面
     */
    private void onBackView() {
        final SwipePanel swipePanelLeft = new SwipePanel(this);
        // Both edges get a 15dp grab area with the same drawable.
        swipePanelLeft.setLeftEdgeSize(UIUtil.dip2px(this, 15.f));
        swipePanelLeft.setLeftDrawable(R.drawable.logo);
        swipePanelLeft.setRightEnabled(true);
        swipePanelLeft.setRightEdgeSize(UIUtil.dip2px(this, 15.f));
        swipePanelLeft.setRightDrawable(R.drawable.logo);

        // Must run after setContentView so the content view it wraps already holds the layout.
        swipePanelLeft.wrapView(findViewById(android.R.id.content));
        swipePanelLeft.setOnFullSwipeListener(swipeDirection -> {
            // A full swipe from either edge finishes the activity, then closes the panel in that
            // direction.
            finish();
            swipePanelLeft.close(swipeDirection);
        });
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

    /**
     * 展示 ProgressDialog
     *
     * @param message 展示dialog 时文本提示
     */
    protected void showProgressDialog(String message) {
        // The message is applied only when the dialog is built, so a second call with new text
        // keeps the old text until dismiss clears the dialog.
        if (mProgressDialog == null) {
            mProgressDialog = BmBaseActivity.createProgressDialog(this, message).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Skips showing while the activity is finishing so no dialog opens on a closing window.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭 ProgressDialog
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Nulling forces the next show to rebuild with its own message.
            mProgressDialog = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog still on screen so it does not outlive the activity's window.
        if (mProgressDialog!=null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
            mProgressDialog= null;
        }
    }

}
