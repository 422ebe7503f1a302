/*
 * Hosts the drafts list: the layout is a single fragment container filled with a fresh
 * DraftFragment, and the action bar gets a back icon, a title and a back button that closes the
 * activity.
 */
package com.torvenix.forum.user.ui.activity;

import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.forum.R;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.fragment.DraftFragment;

public class MyDraftActivity extends BaseGameVideoActivity {

    private BamenActionBar actionBar;

    @Override
    public String getClassName() {
        return getString(R.string.bm_forum_drafts_page);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_one_fragment;
    }

    @Override
    protected void initView() {
        DraftFragment draftFragment = new DraftFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_contnet, draftFragment);
        // Allowing state loss lets the swap go through even if state has already been saved; the
        // fragment is then not restored from saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // The action bar is looked up here rather than in initView, so initActionBar must run
        // after this assignment or it dereferences null.
        actionBar = findViewById(R.id.actionBar);
        initActionBar();
    }

    /**
     * 设置头部标题栏
     */
    private void initActionBar(){
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("草稿箱");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }
}
