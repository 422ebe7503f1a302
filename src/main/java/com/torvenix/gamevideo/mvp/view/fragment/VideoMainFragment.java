/*
 * Top-level short-video screen: a title bar switches the recommended feed (VideoFragment) and the
 * follow list (FollowListFragment) in and out of one child container by hiding and showing them.
 * initView binds the views, and initData then creates both children, shows the feed and wires
 * every button. Search, share and publish clicks are throttled to one per two seconds. The public
 * methods forward playback, login and tab calls to the children and do nothing until initData has
 * created them.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GameIntentMainBus;
import com.torvenix.gamevideo.mvp.view.activity.GVSearchActivity;
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.SharePop;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VideoMainFragment extends BaseGameVideoFragment {

    private LinearLayout layout;
    private TextView mRecommend;//推荐
    private TextView mFollow;//关注
    private RelativeLayout mTitleLayout;
    private ImageView mSearch;//搜索
    private ImageView mAdd;//发布
    private ImageView mShare;//分享
    private VideoFragment mVideoFragment;//视频  推荐的
    private FollowListFragment mFollowListFragment;//关注的的视频
    private Fragment mTempFragment;
    /**
     * True while the follow list is shown and false while the feed is shown. Each tab handler
     * checks it to ignore taps on the tab that is already active.
     */
    private boolean isRecommend = false;

    @Override
    protected int setLayout() {
        return R.layout.gv_activity_main;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initView() {

        mRecommend = bindViewById(R.id.recommend);
        mFollow = bindViewById(R.id.tv_follow);
        mSearch = bindViewById(R.id.gv_video_search);
        mAdd = bindViewById(R.id.gv_video_add);
        mShare = bindViewById(R.id.gv_video_share);
        layout = bindViewById(R.id.layout);
        mTitleLayout = bindViewById(R.id.title_layout);

    }

    @Override
    protected void initData() {
        // Top padding equal to the status bar height keeps the title bar from sitting under the
        // status bar.
        mTitleLayout.setPadding(0, StatusCompatUtils.getStateBarHeight(getActivity()), 0, 0);
        // Each initData makes fresh children; switchFragment adds each one to the container on its
        // first switch.
        mVideoFragment = new VideoFragment();
        mFollowListFragment = new FollowListFragment();
        isRecommend = false;
        setTextStyle(mRecommend, mFollow);
        switchFragment(mVideoFragment);
        // Listeners are wired last because their handlers use the children created above.
        onClick();
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        mRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRecommend) {
                    return;
                }
                isRecommend = false;
                mShare.setVisibility(View.VISIBLE);
                setTextStyle(mRecommend, mFollow);
                switchFragment(mVideoFragment);

            }
        });
        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRecommend) {
                    return;
                }
                isRecommend = true;
                // Share is hidden on the follow page because the share popup reads the video id
                // and position from the feed fragment.
                mShare.setVisibility(View.GONE);
                setTextStyle(mFollow, mRecommend);
                switchFragment(mFollowListFragment);
                // The follow list receives the feed's current position when it becomes visible.
                mFollowListFragment.getCurrentPosition(mVideoFragment.getCurrentPosition());

            }
        });

        //搜索
        RxView.clicks(mSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // This runs at most once per two-second window because throttleFirst drops
                        // further clicks within that window, so a double tap opens one search
                        // screen.
                        TCAgent.onEvent(getContext(), "短视频页面", "搜索");
                        Intent intent = new Intent(getActivity(), GVSearchActivity.class);
                        // Both extras are passed as strings, read from the feed even if the follow
                        // page is showing.
                        intent.putExtra("gvPosition", String.valueOf(mVideoFragment.getCurrentPosition()));
                        intent.putExtra("videoId", String.valueOf(mVideoFragment.getVideoId()));
                        startActivity(intent);
                    }
                });

        ///分享
        RxView.clicks(mShare)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        SharePop sharePop = new SharePop(getContext(),mVideoFragment.getVideoId(),mVideoFragment.getCurrentPosition());
                        sharePop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                            @Override
                            public void onResult(Integer integer) {
                                // The integer the popup reports is passed to the feed adapter's
                                // setVideoShare.
                                mVideoFragment.gvAdapter.setVideoShare(integer);
                            }
                        });
                        sharePop.showAsDropDown(mSearch);
                    }
                });

        RxView.clicks(mAdd)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        TCAgent.onEvent(getActivity(), "短视频页面", "发布");

                        // There are three outcomes. With no phone number, a two-button dialog
                        // appears and only its right button posts GameIntentMainBus(1). With a
                        // non-empty cached value under "is_exam" plus the user id (id 42 gives
                        // "is_exam42"), the release screen opens. Otherwise the web view screen
                        // opens.
                        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                            BmCommonDialog bmCommonDialog = BMDialogUtils.getDialogTwoBtn(getContext(), "发布游戏短视频必须先绑定手机号。", "取消", "立即绑定", (dialog, which) -> {
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    EventBus.getDefault().post(new GameIntentMainBus(1));
                                }
                            });
                            bmCommonDialog.show();
                        } else if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id))) {
                            Intent intent = new Intent(getActivity(), VideoReleaseActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GVWebViewActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    public void mainData() {
        if (mVideoFragment != null) {
            mVideoFragment.mainData();
        }
    }

    public void startVideo() {
        if (mVideoFragment != null) {
            // Playback starts only while the feed is the visible child, so a call made while the
            // follow page shows does nothing.
            if (!mVideoFragment.isHidden) {
                mVideoFragment.startVideo();
            }
        }
    }

    public void pauseVideo() {
        if (mVideoFragment != null && mFollowListFragment != null) {
            // Pauses whichever child is visible. Both children must exist, so nothing happens
            // before initData.
            if (!mVideoFragment.isHidden) {
                mVideoFragment.pauseVideo();
            } else {
                mFollowListFragment.pauseVideo();
            }
        }
    }


    /**
     * 切换选中标签与未选中标签的文字样式
     */
    private void setTextStyle(TextView changeView, TextView curVoic) {
        // Both labels stay white; the selected one is bold at full opacity and the other is normal
        // weight at 0.7 alpha.
        changeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        changeView.setAlpha(1.0f);
        changeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        curVoic.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        curVoic.setAlpha(0.7f);
        curVoic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Fragment切换
     */
    private void switchFragment(Fragment to) {
        // mTempFragment holds the child currently shown, so switching to it again is a no-op.
        if (to != mTempFragment) {
            //先判断是否被add过
            if (!to.isAdded()) {
                //隐藏当前的fragment，add下一个到容器中
                if (mTempFragment == null) {
                    // The first switch has nothing to hide, so the child is only added.
                    getChildFragmentManager().beginTransaction().add(R.id.video_fragment, to).commitAllowingStateLoss();
                } else {
                    // commitAllowingStateLoss lets a switch run after state is saved without
                    // throwing, but such a transaction can be lost if the state is later restored.
                    getChildFragmentManager().beginTransaction().hide(mTempFragment).add(R.id.video_fragment, to).commitAllowingStateLoss();
                }

            } else {
                //隐藏当前的fragment，显示下一个
                getChildFragmentManager().beginTransaction().hide(mTempFragment).show(to).commitAllowingStateLoss();
            }
            // Updated on every real switch so that the next switch hides this child.
            mTempFragment = to;
        }
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
    }


    public void hideTitle() {
        mTitleLayout.setVisibility(View.GONE);
    }

    public void showTitle() {
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    public void playVisibleVideo(boolean isVisible) {
        if (mVideoFragment != null) {
            mVideoFragment.playVisibleVideo(isVisible);
        }
    }

    public void userActiveReport(String videoId, String type) {
        if (mVideoFragment != null) {
            mVideoFragment.userActiveReport(videoId, type);
        }
    }

    //登录的时候刷新视频状态
    public void reLogin() {
        // Both children are refreshed together, and only once both exist.
        if (mVideoFragment != null && mFollowListFragment != null) {
            mVideoFragment.reLogin();
            mFollowListFragment.reLogin();
        }
    }

    /**
     * Each child is forwarded the position independently, so one still receives it if the other is
     * null.
     */
    public void setCurrTab(int currentPosition) {
        if (mVideoFragment != null) {
            mVideoFragment.setCurrTab(currentPosition);
        }
        if (mFollowListFragment != null) {
            mFollowListFragment.setCurrTab(currentPosition);
        }
    }
}
