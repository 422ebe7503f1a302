/*
 * Base activity that builds its screen from setLayout(), initView() and initData(), in that order.
 * It then wraps the content view in a SwipePanel so that a full swipe from either edge finishes
 * the activity. Page start and end are reported to TCAgent under getClassName() on resume and
 * pause. A progress dialog that is still showing is dismissed on destroy.
 */
package com.torvenix.basecommonres.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.basecommonres.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseImmersiveActivity extends AppCompatActivity {

    protected Dialog mProgressDialog;
    protected Context mContext;
    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewById(int id) {
        return (T) findViewById(id);
    }
    public abstract String getClassName();


    private void onBackView() {
        // Both edges accept a swipe that starts within 15dp of the edge, converted to pixels for
        // this screen.
        SwipePanel swipePanel = new SwipePanel(this);
        // 从左侧滑出 允许 15dp
        swipePanel.setLeftEdgeSize(UIUtil.dip2px(this, 15));
        swipePanel.setLeftDrawable(R.drawable.logo);
        swipePanel.setRightEnabled(true);
        // 从右侧滑出 允许 15dp
        swipePanel.setRightEdgeSize(UIUtil.dip2px(this, 15));
        swipePanel.setRightDrawable(R.drawable.logo);

        // Wraps the content view, so this must run after setContentView has filled it.
        swipePanel.wrapView(findViewById(android.R.id.content));
        swipePanel.setOnFullSwipeListener(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(int direction) {
                // The activity is finished first, and the panel is then closed in the direction
                // the swipe came from.
                finish();
                swipePanel.close(direction);
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected before super.onCreate and setContentView, so it is already active when the
        // layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayout());
        initView();
        initData();

        onBackView();
    }

    /**
     * 设置layout
     */
    protected abstract int setLayout();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same name, so each resumed period is
        // reported as one page.
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
