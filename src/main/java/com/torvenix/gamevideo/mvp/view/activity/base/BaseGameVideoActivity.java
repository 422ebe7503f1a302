/*
 * Base activity for the game video screens. onCreate injects BackgroundLibrary, paints a white
 * immersive status bar and inflates the layout from setLayout(). It then calls initView() and
 * initData() in that order, and last wraps the content view in a SwipePanel so that a full edge
 * swipe finishes the screen. onResume and onPause report page start and end to TCAgent under
 * getClassName(). The show and dismiss helpers share one progress dialog through mProgressDialog,
 * and onDestroy dismisses it if it is still showing.
 */
package com.torvenix.gamevideo.mvp.view.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.gamevideo.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseGameVideoActivity extends AppCompatActivity {

    /**
     * Created lazily by the first show call and reused until dismissProgressDialog() sets it to
     * null. While this instance lives, the message passed to any later show call is ignored.
     */
    protected Dialog mProgressDialog;
    protected Context mContext;

    protected abstract int setLayout();
    protected abstract void initView();
    protected abstract void initData();
    public abstract String getClassName();

    /**
     * 调 findViewById() 方法优化
     *
     * @param id id
     * @param <T> 泛型
     * @return T
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewById(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException where the result is
        // assigned, and an id not in the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate() and setContentView(), so it is in place before any layout
        // of this activity is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        StatusCompatUtils.setColor(this, Color.WHITE, 0);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        // The layout must be set before initView(), whose view lookups need the inflated views.
        // onBackView() comes last because it wraps android.R.id.content, which holds that layout.
        setContentView(setLayout());
        initView();
        initData();
        onBackView();
    }

    /**
     * 左右边缘滑动退出
     */
    private void onBackView() {
        final SwipePanel swipeBackLayout = new SwipePanel(this);
        // Each edge takes swipes from a 15 dp strip, converted to pixels for this screen.
        swipeBackLayout.setLeftEdgeSize(UIUtil.dip2px(this,15));
        swipeBackLayout.setLeftDrawable(R.drawable.logo);
        swipeBackLayout.setRightEnabled(true);
        swipeBackLayout.setRightEdgeSize(UIUtil.dip2px(this,15));
        swipeBackLayout.setRightDrawable(R.drawable.logo);
        swipeBackLayout.wrapView(findViewById(android.R.id.content));
        // A full swipe from either edge finishes the activity, and the panel is then closed in the
        // same direction.
        swipeBackLayout.setOnFullSwipeListener(orientation -> {
            finish();
            swipeBackLayout.close(orientation);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end are paired only by the name getClassName() returns.
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    /**
     * 显示加载进度条
     */
    protected void showProgressDialog(String msg) {
        // The reused dialog keeps its first message. The back key may cancel it, but outside taps
        // never do.
        if(mProgressDialog ==null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Not shown while the activity is finishing, since its window is being torn down.
        if (!isFinishing())
            mProgressDialog.show();
    }

    /**
     * 显示加载进度条
     */
    protected void showProgressTips(String msg,boolean isCancel){
        if(mProgressDialog ==null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        // isCancel controls only the back key; touches outside are ignored either way.
        if(isCancel){
            mProgressDialog.setCancelable(true);
        }else{
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing())
            mProgressDialog.show();

    }

    /**
     * 隐藏加载进度条
     */
    public void dismissProgressDialog() {
        // Clearing the field makes the next show call build a new dialog that carries its new
        // message.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }




}
