/*
 * Shows one video's detail screen. initView reads the "video_id" and "last_position" extras,
 * builds a VideoNewFragment from them and places it in the video_fragment container. initData then
 * pads the title bar and wires the click handlers. It relies on the views found in initView, so it
 * must run after it. The share handler reads the fragment's adapter, video id and position, and
 * the share popup's result is written back into that adapter.
 */
package com.torvenix.forum.find.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.utils.SharePop;

import java.util.concurrent.TimeUnit;

public class VideoDetailsActivity extends BaseGameVideoActivity {


    ImageView mBack;
    ImageView mShare;
    RelativeLayout mTitleLayout;
    VideoNewFragment videoFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_find;
    }

    @Override
    public void initView() {
        StatusCompatUtils.removeTransparent(this);
        mBack = findViewById(R.id.gv_video_back);
        mShare = findViewById(R.id.gv_video_share);
        mTitleLayout = findViewById(R.id.title_layout);
        // last_position falls back to 0 when the extra is absent. The fragment is kept in
        // videoFragment so the share handler can later read its adapter, id and position.
        videoFragment = VideoNewFragment.getInstance(getIntent().getStringExtra("video_id"),getIntent().getLongExtra("last_position",0));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.video_fragment,videoFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, so a late initView does not throw. The transaction may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // Top padding equal to the status bar height pushes the title content below the status
        // bar.
        mTitleLayout.setPadding(0, StatusCompatUtils.getStateBarHeight(this), 0, 0);
        onClick();
    }


    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_details_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("CheckResult")
    private void onClick(){
        //分享
        RxView.clicks(mShare).throttleFirst(2, TimeUnit.SECONDS).subscribe(v->{
            // Both click streams use throttleFirst, which passes the first click and drops further
            // clicks for 2 seconds.
            BaseQuickAdapter gvAdapter = videoFragment.gvAdapter;
            // Sharing is offered only once the fragment's adapter exists and holds at least one
            // item; otherwise the tap does nothing.
            if(gvAdapter != null && gvAdapter.getData().size() != 0){

                SharePop sharePop = new SharePop(VideoDetailsActivity.this, videoFragment.getVideoId(), videoFragment.getCurrentPosition(), "1",true);
                sharePop.setOnClickResultlistener(data->{
                    // The adapter is read again when the result arrives, because the popup reports
                    // back later and the fragment's adapter may have changed or be null by then.
                    VideoNewDetailsAdapter adapter = videoFragment.gvAdapter;
                    if(adapter != null ){
                        adapter.setVideoShare(data);
                    }
                });
                // The popup is anchored below the back button.
                sharePop.showAsDropDown(mBack);
            }
        });
        //返回
        RxView.clicks(mBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(v->{
            onBackPressed();
        });
    }
}
