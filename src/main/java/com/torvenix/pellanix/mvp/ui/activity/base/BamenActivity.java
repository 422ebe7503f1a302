/*
 * Common base for activities whose screen is sized through the AutoSize CustomAdapt hooks.
 * onCreate runs a fixed sequence: inject the background inflater, set a white immersive status
 * bar, inflate layoutId(), make sure AccountUtils has a context, bind views, call initView(), then
 * wrap the content in a swipe-to-go-back panel. Subclasses share one progress dialog through the
 * show and dismiss helpers, and onDestroy closes it if it is still showing. onResume and onPause
 * report page start and end under getClassName().
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.forum.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BamenActivity extends AppCompatActivity implements CustomAdapt {

    protected Resources resources;
    protected Dialog mProgressDialog;

    @Override
    public float getSizeInDp() {
        // Design width in dp. On a 1080 px wide portrait screen, 1080 / 360 gives 3 px per dp.
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        // Portrait screens adapt by width; landscape adapts by height against the same 360 dp.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private Unbinder bind;

    public abstract int layoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView so the library's inflater hook is in place
        // when the layout is inflated.
        com.noober.background.BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);

        // Status bar color is opaque white (alpha 0xFF).
        StatusCompatUtils.setColor(this,0xFFFFFFFF,0);
        StatusCompatUtils.setImmersiveStatusBar(this,true);
        setContentView(layoutId());

        // Attaches the application context only when none is attached yet, so an existing one is
        // never replaced.
        if (AccountUtils.AttachedContextIsNull()) {
            AccountUtils.attachContext(getApplicationContext());
        }
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. initView() runs after it so subclasses can use the bound fields.
        bind = ButterKnife.bind(this);
        resources = getResources();
        // 初始化view
        initView();
        //启用滑动返回页面
        onBackView();
    }

    /**
     * Makes both screen edges swipeable. A full swipe from either edge finishes the activity.
     */
    private void onBackView() {
        // 实例化滑动面板
        final SwipePanel swipePanel = new SwipePanel(this);
        // 设置滑动面板左边界范围
        swipePanel.setLeftEdgeSize(UIUtil.dip2px(this, 15));
        // 设置滑动面板的样式
        swipePanel.setLeftDrawable(R.drawable.logo);
        //打开右边界
        swipePanel.setRightEnabled(true);
        //设置右边界范围
        swipePanel.setRightEdgeSize(UIUtil.dip2px(this, 15));
        swipePanel.setRightDrawable(R.drawable.logo);
        // 包装View,将该View添加到 DecorView,并作为DecorView的唯一子View
        swipePanel.wrapView(findViewById(android.R.id.content));
        // 设置滑动面板的监听
        swipePanel.setOnFullSwipeListener(direction -> {
            // Finishes first, then retracts the panel in the direction it was swiped.
            finish();
            swipePanel.close(direction);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed and released; a hidden one keeps its
        // reference.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public abstract String getClassName();

    /**
     * 页面跳转.putFragment
     *
     * @param containerViewId 容器视图 id
     * @param fragment        目标碎片
     * @param isAdd           true 时添加，否则替换
     */
    protected final void putFragment(int containerViewId, Fragment fragment, boolean isAdd) {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (isAdd) {
                transaction.add(containerViewId, fragment);
            } else {
                transaction.replace(containerViewId, fragment);
            }

            // Allowed even after state has been saved; such a commit can be lost if the activity
            // is later restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


    /**
     * 显示进度条dialog
     */
    protected void showProgressDialog(String msg) {
        // Both overloads reuse the same dialog instance while it exists, so repeated calls do not
        // stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Skips showing while the activity is finishing.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 显示进度条dialog  允许用户自行选择点击空白 或者返回键 是否取消dialog
     *
     * @param msg
     * @param isCancelableAble
     */
    protected void showProgressDialog(String msg, boolean isCancelableAble) {
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        // One flag drives both the back key and outside-touch cancellation.
        mProgressDialog.setCancelable(isCancelableAble);
        mProgressDialog.setCanceledOnTouchOutside(isCancelableAble);
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭进度条dialog
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the reference makes the next show call build a fresh dialog.
            mProgressDialog = null;
        }
    }

    protected int getActionBarSize() {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        int[] actionBarSizeTypedArray = new int[]{com.kwad.sdk.R.attr.actionBarSize};
        TypedArray a = obtainStyledAttributes(tv.data, actionBarSizeTypedArray);
        // Returns -1 when the attribute does not resolve to a dimension; recycle() must follow, as
        // the array is pooled.
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarSize;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page record opened in onResume under the same getClassName() value, so the two
        // calls stay paired.
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }
}
