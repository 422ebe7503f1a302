/*
 * Base activity that sets up a screen the same way as BamenActivity but with a translucent status
 * bar and without screen-size adaptation or page analytics. onCreate injects the background
 * inflater, adds the translucent flag on API 21 and later, inflates layoutId(), makes sure
 * AccountUtils has a context, binds views, calls initView(), then installs swipe-back on both
 * edges. Subclasses share one progress dialog through the show and dismiss helpers, and it is
 * closed in onDestroy if still showing.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.forum.R;
import com.noober.background.BackgroundLibrary;

public abstract class BamenDetailActivity extends AppCompatActivity {
    protected Resources resources;
    protected Dialog mProgressDialog;
    private Unbinder bind;

    public abstract int layoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept before super.onCreate so the inflater hook exists before the layout is inflated.
        com.noober.background.BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later the status bar is drawn translucent over the content; older
            // versions keep the default bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId());
        // Only fills in a missing context; an already attached one is left as it is.
        if (AccountUtils.AttachedContextIsNull()) {
            AccountUtils.attachContext(getApplicationContext());
        }
        // Must run after setContentView, and initView() relies on it having run.
        bind = ButterKnife.bind(this);
        resources = getResources();
        // 初始化view
        initView();
        //启用滑动返回页面
        onBackView();
    }

    /**
     * A 15 dp zone on each side starts the swipe; completing it finishes the activity and closes
     * the panel.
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
            finish();
            swipePanel.close(direction);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is no longer showing is not cleared here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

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

            // A commit allowed after state is saved may be dropped when the activity is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


    /**
     * 显示进度条dialog
     */
    protected void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            // Created once and reused until dismissProgressDialog() clears it; the user cannot
            // cancel it.
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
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
            // Nulled so the next show call creates a new dialog.
            mProgressDialog = null;
        }
    }

    protected int getActionBarSize() {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        int[] actionBarSizeTypedArray = new int[]{com.kwad.sdk.R.attr.actionBarSize};
        TypedArray a = obtainStyledAttributes(tv.data, actionBarSizeTypedArray);
        // -1 signals that the attribute did not resolve; recycle() returns the array to its pool.
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarSize;
    }
}
