/*
 * Shows one user's short-video home page: a collapsing header with avatar, counts and a follow
 * button above three swipeable tabs. initView reads jump_source, userId and (for home sources)
 * position from the intent and binds the views. initData then registers on EventBus, builds the
 * tab fragments and indicator, and requests the user data through the presenter. getUserData fills
 * the header and tab titles, and the follow button goes back through the presenter to
 * alterAttention, which updates local follow state and broadcasts EventBus events. gzEvent keeps
 * the button in sync with follow changes made elsewhere for the same user.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.bean.TitleInfos;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.PlayerGzEvent;
import com.torvenix.gamevideo.event.PraiseEvent;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;
import com.torvenix.gamevideo.mvp.presenter.GVUserPresenter;
import com.torvenix.gamevideo.mvp.view.adapter.GameVideoContainVpAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.GVCommentFragment;
import com.torvenix.gamevideo.mvp.view.fragment.GVFavoriteFragment;
import com.torvenix.gamevideo.mvp.view.fragment.PlayerIssueFragment;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the click handler for the header counters and the view side of the user contract,
 * so presenter callbacks land in getUserData and alterAttention.
 */
public class PlayerHomeActivity extends BaseImmersiveActivity implements View.OnClickListener, GVUserContract.View {

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private LinearLayout mTvTitle;
    private ImageView mImgHeadFrame;
    /**
     * Written by setData on every successful load; being public static, these keep the last loaded
     * user's avatar URL, frame URL and nickname after this activity is gone, and the next page
     * load overwrites them.
     */
    public static String mHead;
    public static String mHeadFrame;
    public static String mHeadName;
    MagicIndicator homeDetailsMagic;
    private GameVideoContainVpAdapter gameVideoContainVpAdapter;
    private Context mContext;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private List<String> titles;
    private TextView mTvPraise, mTvAttention, mTvFans, mTvPlayerAttention;
    private RelativeLayout relativeGamevideoHead;
    private ViewPager mVpContain;
    private Toolbar mImgBack;
    private GVUserBean mGVUserBean;
    /**
     * Values expected in the jump_source extra; setJumpType groups them into home sources (1, 2)
     * and player-page sources (3, 4, 5) to decide which event to post.
     */
    public static final int KEY_JUMP_HOME_TJ = 1;//首页-推荐
    public static final int KEY_JUMP_HOME_GZ = 2;//首页-关注
    public static final int KEY_JUMP_PLAYER_GZ = 3;//视频播放页-关注
    public static final int KEY_JUMP_PLAYER_FS = 4;//视频播放页-粉丝
    public static final int KEY_JUMP_PLAYER_XQ = 5;//视频播放页-详情
    /**
     * Follow state as first loaded from the server; toggles change only mGVUserBean, so this stays
     * fixed and later decides whether following again shows the mutual label (values above 1) or
     * the plain one.
     */
    private int currentGz;
    /**
     * Defaults to 0 when the extra is absent, which matches no constant and falls into the last
     * branch of setJumpType.
     */
    private int jumpSource;
    private CircleImageView headIcon;
    private GVUserContract.Presenter gvUserPresenter;
    private String userId;
    private PlayerIssueFragment mGVIssueFragment;
    private GVFavoriteFragment mFavoriteFragment;
    private GVCommentFragment mGVCommentFragment;
    private AppBarLayout appBarLayout;
    /**
     * Read from the intent only for home sources; otherwise it stays 0 and is unused because
     * setJumpType ignores it outside those sources.
     */
    private int position;

    @Override
    protected int setLayout() {
        return R.layout.activity_player_home;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_my_short_video_home_page);
    }

    @Override
    protected void initView() {
        // Kept so the anonymous adapter and listeners below can reach resources and analytics
        // through the activity context.
        mContext = this;
        StatusCompatUtils.removeTransparent(this);

        if (getIntent() != null){
            jumpSource = getIntent().getIntExtra("jump_source",0);
            userId = getIntent().getStringExtra("userId");
            // Only the home entry points pass a list position, which is later echoed back in
            // GVGzEvent.
            if (jumpSource == KEY_JUMP_HOME_TJ || jumpSource == KEY_JUMP_HOME_GZ){
                position = getIntent().getIntExtra("position",0);
            }
        }
        headIcon = findViewById(R.id.img_gamevideo_head_photo);
        mImgBack = findViewById(R.id.common_toolbar);
        // The toolbar is optional in the layout; without it no action bar or back navigation is
        // set up.
        if(mImgBack != null) {
            setSupportActionBar(mImgBack);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mImgBack.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        relativeGamevideoHead = findViewById(R.id.ll_gamevideo_head);
        mTvTitle = findViewById(R.id.ll_gamevideo_title);
        mImgHeadFrame = findViewById(R.id.img_gv_head_frame);
        mVpContain = findViewById(R.id.vp_gamevideo_contain);
        mCollapsingToolbarLayout = findViewById(R.id.collbar_personal_cb);
        homeDetailsMagic = findViewById(R.id.home_details_magic);
        mTvPraise = findViewById(R.id.tv_gamevideo_praise);
        mTvAttention = findViewById(R.id.tv_gamevideo_attention);
        mTvFans = findViewById(R.id.tv_gamevideo_fans);
        mTvPlayerAttention = findViewById(R.id.tv_player_attention);
        mTvAttention.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mTvPlayerAttention.setOnClickListener(this);
        appBarLayout = findViewById(R.id.appbar_myplay);
        // A run of spaces stands in as the collapsing title until setData replaces it with the
        // nickname.
        mCollapsingToolbarLayout.setTitle("         ");
    }

    @Override
    protected <T extends View> T bindViewById(int id) {
        return findViewById(id);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so gzEvent only fires while this activity
        // exists.
        EventBus.getDefault().register(this);
        // Every tab fragment gets the same bundle carrying userId, so each loads content for the
        // viewed user.
        List<BaseGameVideoFragment> mFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // The null checks reuse fragments already created, so a repeated call does not build new
        // instances.
        if (mGVCommentFragment == null) {
            mGVCommentFragment = new GVCommentFragment();
            mGVCommentFragment.setArguments(bundle);
        }
        if (mFavoriteFragment == null) {
            mFavoriteFragment = new GVFavoriteFragment();
            mFavoriteFragment.setArguments(bundle);
        }
        if (mGVIssueFragment == null) {
            mGVIssueFragment = new PlayerIssueFragment();
            mGVIssueFragment.setArguments(bundle);
        }
        mFragments.clear();
        // The order issue, favorite, comment must match the indices 0, 1, 2 used by the indicator
        // titles and their click handler.
        mFragments.add(mGVIssueFragment);
        mFragments.add(mFavoriteFragment);
        mFragments.add(mGVCommentFragment);

        gameVideoContainVpAdapter = new GameVideoContainVpAdapter(getSupportFragmentManager(), mFragments);
        mVpContain.setAdapter(gameVideoContainVpAdapter);
        // With three pages a limit of 3 keeps every tab alive, so switching tabs does not recreate
        // fragments.
        mVpContain.setOffscreenPageLimit(3);

        // Must run after the adapter is set, because it binds the indicator to this ViewPager.
        initMagicIndicator();

        // Placeholder counts of "0" are shown until the user data arrives.
        mTvPraise.setText(String.format(getResources().getString(R.string.gamevideo_praise), "0"));
        mTvAttention.setText(String.format(getResources().getString(R.string.gamevideo_attention), "0"));
        mTvFans.setText(String.format(getResources().getString(R.string.gamevideo_fans), "0"));
        // The presenter is created before http() because http() calls it immediately.
        gvUserPresenter = new GVUserPresenter(this);
        http();
    }

    /**
     * Sets up the tab strip and the header collapse behaviour. The adapter reads the titles field
     * on every call rather than keeping its own copy, so setData can swap in a new list and call
     * notifyDataSetChanged to refresh the labels.
     */
    private void initMagicIndicator() {
        titles = new ArrayList<>();
        titles.add("发布(0)");
        titles.add("喜欢(0)");
        titles.add("评论(0)");
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against titles being null, returning no tabs in that case.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_dfdfdf));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles.get(index));
                title.setTextSize(16);
                title.setNormalColor(ContextCompat.getColor(mContext, R.color.color_909090));
                title.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tab index sends its own analytics label; any other index only
                        // switches pages.
                        if (index == 0){
                            TCAgent.onEvent(PlayerHomeActivity.this.mContext, "我的短视频主页", "发布");
                        } else if (index == 1){
                            TCAgent.onEvent(PlayerHomeActivity.this.mContext, "我的短视频主页", "喜欢");
                        } else if (index == 2){
                            TCAgent.onEvent(PlayerHomeActivity.this.mContext, "我的短视频主页", "评论");
                        }
                        // Both video tabs are paused before switching so playback does not
                        // continue on a tab that is leaving view.
                        mGVIssueFragment.pauseVideo();
                        mFavoriteFragment.pauseVideo();
                        mVpContain.setCurrentItem(index);
                    }
                });
                return title;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(commonNavigator);

        // The title container is only available after setNavigator has built it, so divider
        // settings come after that call.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links swipes and tab taps so the indicator follows the ViewPager position.
        ViewPagerHelper.bind(homeDetailsMagic, mVpContain);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The header is hidden with INVISIBLE, which keeps its space in the layout;
                // intermediate states leave its visibility unchanged.
                if (state == State.EXPANDED) {
                    //展开状态
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                    relativeGamevideoHead.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                    relativeGamevideoHead.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Fills the page from a loaded user. currentGz is captured first, before any toggle changes
     * the bean, and the tab titles are rebuilt with formatted counts before both adapters are
     * notified.
     */
    private void setData(GVUserBean data) {
        if (data == null){
            BMToast.show(this,"未搜索到数据");
            return;
        }
        currentGz = data.getFollow_state();
        mTvPlayerAttention.setVisibility(View.VISIBLE);
        mGVUserBean = data;
        mCollapsingToolbarLayout.setTitle(data.getUser_nick());
        mTvPraise.setText(String.format(getResources().getString(R.string.gamevideo_praise), getDoubleNum(data.getPraise_num())));
        mTvAttention.setText(String.format(getResources().getString(R.string.gamevideo_attention), getDoubleNum(data.getUser_follow_num())));
        mTvFans.setText(String.format(getResources().getString(R.string.gamevideo_fans), getDoubleNum(data.getFollow_user_num())));
        titles = new ArrayList<>();
        titles.add("发布(" + getDoubleNum(data.getVideo_num()) + ")");
        titles.add("喜欢(" + getDoubleNum(data.getLike_num()) + ")");
        titles.add("评论(" + getDoubleNum(data.getComment_num()) + ")");

        commonNavigatorAdapter.notifyDataSetChanged();
        gameVideoContainVpAdapter.notifyDataSetChanged();

        // Title badges are built only when the list is non-empty; each entry's url, height and
        // weight are passed in order to GvImagesView, which is given mTvTitle as its container.
        if (data.getTitle_infos() != null && data.getTitle_infos().size() != 0){
            List<TitleInfos> titleObjs = new ArrayList<>();
            for (int i = 0; i < data.getTitle_infos().size(); i++) {
                GVUserBean.TitleInfosBean infoBean = data.getTitle_infos().get(i);
                titleObjs.add(new TitleInfos(infoBean.getUrl(), infoBean.getHeight(), infoBean.getWeight()));
            }
            new GvImagesView(PlayerHomeActivity.this, mTvTitle, titleObjs);
        }

        // Stays empty when the user has no head frame, which hides the frame view below.
        String headFrame = "";
        if (data.getHead_frame() != null){
            headFrame = data.getHead_frame().getUrl();
        }
        mHead = data.getHead_url();
        mHeadFrame = headFrame;
        mHeadName = data.getUser_nick();
        BmGlideUtils.photoSetImage(this, data.getHead_url(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, headIcon);
        if (TextUtils.isEmpty(headFrame)) {
            mImgHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            BmGlideUtils.photoSetImage(this, headFrame, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, mImgHeadFrame);
        }
        // 0 means not following, 1 following, 2 mutual; any other value falls back to the
        // not-following label.
        if(data.getFollow_state() == 0){
            mTvPlayerAttention.setText("+ 关注");
        }else if(data.getFollow_state() == 1){
            mTvPlayerAttention.setText("已关注");
        } else if(data.getFollow_state() == 2){
            mTvPlayerAttention.setText("相互关注");
        } else {
            mTvPlayerAttention.setText("+ 关注");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Formats a count for display. Below 10000 the value is truncated to an integer, so 9999.9
     * becomes "9999". From 10000 up it is divided by 10000 and shown with one decimal plus "w":
     * 12345 gives 1.2345 and then "1.2w". The format call uses the default locale, so the decimal
     * separator can differ by device.
     */
    public String getDoubleNum(float num){
        if (num < 10000){
            return String.valueOf((int) num);
        } else {
            String format = String.format("%.1f", (double) (num / 10000.0f));
            return format + "w";
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The attention and fans counters open list screens for the same userId this page shows.
        if (id == R.id.tv_gamevideo_attention) {//关注
            TCAgent.onEvent(mContext, "我的短视频主页", "关注");
            Intent intent = new Intent(this,MyAttentionActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        } else if (id == R.id.tv_gamevideo_fans) {//粉丝
            TCAgent.onEvent(mContext, "我的短视频主页", "粉丝");
            Intent intentFans = new Intent(this,MyFansActivity.class);
            intentFans.putExtra("userId",userId);
            startActivity(intentFans);
        } else if (id == R.id.tv_gamevideo_praise) {//赞
            TCAgent.onEvent(mContext, "我的短视频主页", "赞");
            // The praise toast needs loaded data, so tapping before the first load does nothing
            // beyond analytics.
            if (mGVUserBean != null) {
                BMToast.show(PlayerHomeActivity.this, "\"" + mGVUserBean.getUser_nick() + "\"已收集" + getDoubleNum(mGVUserBean.getPraise_num()) + "个赞");
            }
        } else if (id == R.id.tv_player_attention) {
            Map<String, String> params = GVHttpUtils.getPublicParams(this);
            params.put("by_user_id", mGVUserBean.getUser_id());
            // flag "1" requests a follow when the current state is 0; any other state sends "2" to
            // request an unfollow.
            params.put("flag", mGVUserBean.getFollow_state() == 0 ? "1" : "2");
            gvUserPresenter.alterAttention(params);
        }
    }

    /**
     * Requests the profile for userId; needs gvUserPresenter to exist, so it only works after
     * initData. When offline it shows a toast and sends no request.
     */
    public void http(){
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("user_id",userId);
        if (BmNetWorkUtils.isNetworkAvailable()){
            gvUserPresenter.getUserData(params);
        } else {
            BMToast.show(this,"请检查网络");
        }
    }

    /**
     * Picks the event that tells the previous screen about a follow change. For example jumpSource
     * 2 posts GVGzEvent with the stored position, 4 posts PlayerGzEvent, and 0 posts GVGzEvent
     * with position -1.
     */
    private void setJumpType(boolean isTj, String id, int position){
        if (jumpSource == KEY_JUMP_HOME_TJ || jumpSource == KEY_JUMP_HOME_GZ) {
            informHomeTj(isTj, id, position);
        } else if (jumpSource == KEY_JUMP_PLAYER_GZ || jumpSource == KEY_JUMP_PLAYER_FS || jumpSource == KEY_JUMP_PLAYER_XQ) {
            informHomeGz(isTj);
        } else {
            informHomeTj(isTj, id, -1);
        }
    }

    @Override
    public void getUserData(GVUserBean data) {
        // A null result shows the load-failure message here, so setData's own null branch is not
        // reached through this path.
        if (data == null){
            BMToast.show(this, this.getResources().getString(R.string.load_failure));
            return;
        }
        setData(data);
    }

    @Override
    public void alterAttention(@Nullable GVDataObject data) {
        // The network is checked only when no response data arrives, so a failed request can
        // report a lost connection.
        if(data == null && !BmNetWorkUtils.isNetworkAvailable()){
            BMToast.show(this,"网断了，请检查网络");
            return;
        }
        if (data == null){
            BMToast.show(this,"操作失败");
            return;
        }
        BMToast.show(this,data.getMsg());
        // State "0" shows the server message but leaves the local state unchanged.
        if(data.getState().equals("0")){
            return;
        }
        // Follow states 1 and 2 mean the tap was an unfollow, so the state becomes 0; otherwise it
        // was a follow. Example: a user loaded with state 2 and unfollowed goes to 0, and
        // following again picks state 2 because currentGz is still 2.
        if(mGVUserBean.getFollow_state() == 1 || mGVUserBean.getFollow_state() == 2){
            EventBus.getDefault().post(new PraiseEvent(false));
            mGVUserBean.setFollow_state(0);
            mTvPlayerAttention.setText("+ 关注");
            setJumpType(false, userId, position);
        } else {
            EventBus.getDefault().post(new PraiseEvent(true));
            if (currentGz > 1){
                mGVUserBean.setFollow_state(2);
                mTvPlayerAttention.setText("相互关注");
            } else {
                mGVUserBean.setFollow_state(1);
                mTvPlayerAttention.setText("已关注");
            }
            setJumpType(true, userId, position);
        }
    }

    @Subscribe
    public void gzEvent(GVGzEvent event){
        if (mGVUserBean == null || !TextUtils.equals(userId, event.getUserId())){
            return;
        }
        // The same currentGz rule as alterAttention chooses between the mutual and the plain
        // following label.
        if (event.isGz()){
            if (currentGz > 1){
                mGVUserBean.setFollow_state(2);
                mTvPlayerAttention.setText("相互关注");
            } else {
                mGVUserBean.setFollow_state(1);
                mTvPlayerAttention.setText("已关注");
            }
        } else {
            mTvPlayerAttention.setText("+ 关注");
            mGVUserBean.setFollow_state(0);
        }
    }

    /**
     * Used for the player-page sources, whose event carries only the new follow flag.
     */
    private void informHomeGz(boolean gz){
        EventBus.getDefault().post(new PlayerGzEvent(gz));
    }
    /**
     * Used for home sources and the default case; the userId and position tell the receiver which
     * entry changed.
     */
    private void informHomeTj(boolean gz, String userId, int position){
        GVGzEvent event = new GVGzEvent();
        event.setGz(gz);
        event.setUserId(userId);
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
