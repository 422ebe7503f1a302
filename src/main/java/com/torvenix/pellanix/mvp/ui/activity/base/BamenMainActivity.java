/*
 * Base for main-screen activities. The screen is sized through the AutoSize CustomAdapt hooks and
 * each visit is reported as a page under getClassName(). onCreate picks a status-bar style by API
 * level, inflates layoutId(), makes sure AccountUtils has a context, binds views, then calls
 * initView(). Unlike the other bases it does not inject the background inflater or install
 * swipe-back. Fragment commits that fail are logged. Subclasses share one progress dialog through
 * the show and dismiss helpers, and onDestroy closes it if it is still showing.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.pellanix.util.AccountUtils;
import com.kwad.sdk.R;
import com.tendcloud.tenddata.TCAgent;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BamenMainActivity extends AppCompatActivity implements CustomAdapt {

    protected Resources resources;
    protected Dialog mProgressDialog;

    @Override
    public float getSizeInDp() {
        // With 360 dp as the design width, a 720 px wide portrait screen gets 2 px per dp.
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        // Portrait screens are sized by width; landscape is sized by height.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private Unbinder bind;

    public abstract int layoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and later get a transparent immersive bar; API 19 to 22 get the
        // translucent-status flag; below 19 the bar is left unchanged.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, Color.TRANSPARENT, 0);
            StatusCompatUtils.setImmersiveStatusBar(this, true);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId());

        // Sets the application context only if none is attached yet.
        if (AccountUtils.AttachedContextIsNull()) {
            AccountUtils.attachContext(getApplicationContext());
        }
        // Has to follow setContentView so the views exist; initView() then sees bound fields.
        bind = ButterKnife.bind(this);
        resources = getResources();
        // 初始化view
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed; one that is not showing keeps its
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
        // Failures are logged, not rethrown. The commit is allowed after state saving and may be lost on
        // restore.
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (isAdd) {
                transaction.add(containerViewId, fragment);
            } else {
                transaction.replace(containerViewId, fragment);
            }

            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("BamenMainActivity", "putFragment failed", e);
        }
    }


    /**
     * 显示进度条dialog
     */
    protected void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            // Built on first use and reused afterwards; both cancel paths are disabled.
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Not shown once the activity is finishing.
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
            // Cleared so a later show creates a fresh dialog.
            mProgressDialog = null;
        }
    }

    protected int getActionBarSize() {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        int[] actionBarSizeTypedArray = new int[]{R.attr.actionBarSize};
        TypedArray a = obtainStyledAttributes(tv.data, actionBarSizeTypedArray);
        // Falls back to -1 if the attribute does not resolve to a dimension.
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarSize;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page record that onResume opened under the same name.
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }
}
