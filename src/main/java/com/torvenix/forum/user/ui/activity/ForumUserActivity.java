/*
 * Shows a forum user's profile page. The target user id comes from the launching intent, the
 * presenter is asked for header data, and the getUserHead callback fills the collapsing header,
 * the counters, the follow controls and the tab titles of a three-page ViewPager. Follow and
 * unfollow clicks send a request through the presenter; the alterAttention callback then flips the
 * cached follow state and, depending on jump_source, posts an EventBus event. An empty byUserId,
 * or one equal to the cached own id, marks the page as the user's own profile: the draft and
 * publish entries stay and the follow controls are hidden. An app bar offset listener blends the
 * toolbar and status bar color as the header collapses.
 */
package com.torvenix.forum.user.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.base.BmBaseActivity;
import com.torvenix.forum.R;
import com.torvenix.forum.event.ConcernEvent;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity;
import com.torvenix.forum.user.favorite.ui.fragment.ForumUserFavoriteFragment;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.mvp.presenter.ForumUserPresenter;
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment;
import com.torvenix.forum.user.reply.ui.fragment.ForumUserReplyFragment;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.forum.utils.ImageUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.mvp.view.activity.MyAttentionActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyFansActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path so other modules can open it by route. As the contract view,
 * it receives the presenter's results through getUserHead and alterAttention.
 */
@Route(path = "/forum/ForumUserActivity")
public class ForumUserActivity extends BmBaseActivity implements ForumUserContract.View {

    private ForumUserContract.Presenter mPresenter;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private ViewPager mViewPager;
    private Toolbar mToolbar;
    /**
     * Null until the first non-null getUserHead result arrives. The click handlers either return
     * early or show a toast while it is null, and alterAttention rewrites its follow_state so the
     * next click picks the opposite flag.
     */
    private ForumUserData mUserData;
    private Button btnFollow;
    private TextView userDraftNum,followTitle, userPublishNum, userCoinNum,praiseNum,tvPraise,
            concernsNum,tvConcerns,fansNum,tvFans;
    private LinearLayout userLabelContainer;
    private CircleImageView userTopicHeadIcon;
    private ImageView userTopicHeadFrame;
    private FrameLayout mFlDraft;
    private FrameLayout mFlPublish;
    /**
     * The order of these titles must match the fragment order in initFragments and the indices 0
     * to 2 used by setPagerTitleView. Arrays.asList gives a fixed-size list, so titles cannot be
     * added or removed.
     */
    private static final String[] CHANNELS = new String[]{"发布", "喜欢", "回复"};
    private List<String> mTitleList = Arrays.asList(CHANNELS);
    private List<Fragment> fragments;
    /**
     * Read from the "byUserId" extra and null when that extra is absent; null or empty is treated
     * as the user's own profile.
     */
    private String byUserId;
    private CommonNavigator mCommonNavigator;
    /**
     * mVideoPosition is read only when jump_source is 300. Both values decide which event
     * alterAttention posts.
     */
    private int jumpSource,mVideoPosition;
    /**
     * Cached once in initView so the offset listener does not look it up on every scroll callback.
     */
    private int stateBarHeight;

    @Override
    public int layoutId() {
        return R.layout.activity_forum_user;
    }

    /**
     * Binds the views, reads the intent extras, builds the pages and the indicator, and requests
     * the header data. The order matters: the request is sent only after initMagicIndicator has
     * created mCommonNavigator, because getUserHead writes into its title views.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {

        userDraftNum = findViewById(R.id.tv_forum_user_draft_num);
        userPublishNum = findViewById(R.id.tv_forum_user_publish_num);
        userCoinNum = findViewById(R.id.tv_forum_user_coin_num);
        praiseNum=findViewById(R.id.tv_praise_num);
        tvPraise=findViewById(R.id.tv_zan_text);
        concernsNum=findViewById(R.id.tv_concerns_num);
        tvFans =findViewById(R.id.tv_fans_text);
        fansNum=findViewById(R.id.tv_fans_num);
        btnFollow = findViewById(R.id.btn_follow);
        tvConcerns=findViewById(R.id.tv_concerns_text);
        userLabelContainer = findViewById(R.id.ll_forum_user_label_container);
        userTopicHeadIcon = findViewById(R.id.civ_forum_user_topic_head_icon);
        userTopicHeadFrame = findViewById(R.id.iv_forum_user_topic_head_frame);
        mCollapsingToolbarLayout = findViewById(R.id.coll_toolbar_forum_user);
        mAppBarLayout = findViewById(R.id.appbar_forum_user);
        mViewPager = findViewById(R.id.vp_forum_user);
        mFlPublish = findViewById(R.id.fl_forum_user_publish);
        followTitle = findViewById(R.id.follow_title);
        mFlPublish.setOnClickListener(v -> {
            Intent intent = new Intent(ForumUserActivity.this, ToBePublishedActivity.class);
            startActivity(intent);
        });
        mFlDraft = findViewById(R.id.fl_forum_user_draft);
        mFlDraft.setOnClickListener(v -> {
            Intent intent = new Intent(ForumUserActivity.this, MyDraftActivity.class);
            startActivity(intent);
        });

        mToolbar = findViewById(R.id.toolbar_forum_user);
        mToolbar.setNavigationIcon(R.drawable.back_white);

        // A missing "jump_source" extra defaults to 0, which matches neither 300 nor 301, so no
        // follow event is posted.
        if (getIntent() != null){
            byUserId = getIntent().getStringExtra("byUserId");
            jumpSource = getIntent().getIntExtra("jump_source",0);
            if (300 == jumpSource){
                mVideoPosition = getIntent().getIntExtra("position",0);
            }
        }
        //工具栏
        setSupportActionBar(mToolbar);
        //返回箭头
        if (getSupportActionBar() != null){
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener((v) -> onBackPressed());

        mPresenter = new ForumUserPresenter(this);

        initFragments();

        initMagicIndicator();

        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(this);
        // On the own profile, followTitle is set GONE. The offset listener tests for GONE and
        // leaves such a view alone, so it never reappears. For another user, the draft and publish
        // entries are hidden and user_id is added to the request; the own-profile request carries
        // no user_id.
        if (TextUtils.isEmpty(byUserId) || TextUtils.equals(String.valueOf(SystemUserCache.getSystemUserCache().id), byUserId)){    //为自己
            followTitle.setVisibility(View.GONE);
        }else {
            mFlDraft.setVisibility(View.GONE);
            mFlPublish.setVisibility(View.GONE);
            requestMap.put("user_id",byUserId);
        }
        requestMap.put("channelNumber", CheckVersionUtil.getChannel(this));
        requestMap.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(this)));
        mPresenter.getUserHead(requestMap);


        // throttleFirst lets the first click through and drops any further clicks within the next
        // second, which keeps rapid taps from sending duplicate follow requests. Follow state 0
        // sends flag "1", state 1 or 2 sends flag "2", and any other state sends the request with
        // no flag.
        RxView.clicks(btnFollow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (mUserData == null){
                        return;
                    }
                    Map<String, String> requestMap1 = RequestHelperUtils.getRequestMap(ForumUserActivity.this);
                    requestMap1.put("by_user_id",byUserId);
                    if (mUserData.getFollow_state() == 0){
                        requestMap1.put("flag","1");
                    } else if (mUserData.getFollow_state() == 1 || mUserData.getFollow_state() == 2){
                        requestMap1.put("flag","2");
                    }
                    mPresenter.alterAttention(requestMap1);
                });
        // Same logic as the button above, attached to the follow label shown in the collapsed
        // toolbar.
        RxView.clicks(followTitle)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{
                    if (mUserData == null){
                        return;
                    }
                    Map<String, String> requestMap1 = RequestHelperUtils.getRequestMap(ForumUserActivity.this);
                    requestMap1.put("by_user_id",byUserId);
                    if (mUserData.getFollow_state() == 0){
                        requestMap1.put("flag","1");
                    } else if (mUserData.getFollow_state() == 1 || mUserData.getFollow_state() == 2){
                        requestMap1.put("flag","2");
                    }
                    mPresenter.alterAttention(requestMap1);
                });

        //跳转到我的斗币
        RxView.clicks(userCoinNum)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o-> {
                    // Opens the earnings page only when the loaded profile's user_id equals the
                    // cached own id; on another user's profile the click does nothing. The toast
                    // appears only while no data has loaded yet.
                    if (mUserData!=null){
                        if (TextUtils.equals(String.valueOf(SystemUserCache.getSystemUserCache().id), mUserData.getUser_id())){//对比是否为我自己
                            startActivity(new Intent(ForumUserActivity.this,EarningsActivity.class));
                        }
                    } else {
                        BMToast.show(ForumUserActivity.this,"没有用户数据");
                    }

                });
        //收集的赞
        RxView.clicks(praiseNum)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o-> {
                    // The count is formatted by getDoubleNum, so a praise_num of 12345 shows as
                    // "1.2w". The nickname is quoted only when viewing someone else.
                    if (mUserData!=null){
                        if (String.valueOf(SystemUserCache.getSystemUserCache().id).equals(mUserData.getUser_id())){//对比是否为我自己
                            BMToast.show(ForumUserActivity.this,"您已收集"+ getDoubleNum(mUserData.getPraise_num()) +"个赞");
                        }else {
                            BMToast.show(ForumUserActivity.this,"\""+mUserData.getUser_nick()+"\"" +"已收集"+getDoubleNum(mUserData.getPraise_num())+"个赞");
                        }
                    }

                });
        RxView.clicks(tvPraise)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o-> {
                    if (mUserData!=null){
                        if (String.valueOf(SystemUserCache.getSystemUserCache().id).equals(mUserData.getUser_id())){//对比是否为我自己
                            BMToast.show(ForumUserActivity.this,"您已收集"+ getDoubleNum(mUserData.getPraise_num()) +"个赞");
                        }else {
                            BMToast.show(ForumUserActivity.this,"\""+mUserData.getUser_nick()+"\"" +"已收集"+getDoubleNum(mUserData.getPraise_num())+"个赞");
                        }
                    }


                });
       //跳转到个人关注列表
        RxView.clicks(tvConcerns)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{


                    // Passes byUserId as is, so on the own profile the extra may be null or empty.
                    startActivity(new Intent(ForumUserActivity.this,MyAttentionActivity.class).putExtra("userId", byUserId));

                });
        //跳转到个人关注列表
        RxView.clicks(concernsNum)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{
                    startActivity(new Intent(ForumUserActivity.this,MyAttentionActivity.class).putExtra("userId", byUserId));
                });
        //跳转到我的个人粉丝
        RxView.clicks(tvFans)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{

                    startActivity(new Intent(ForumUserActivity.this,MyFansActivity.class).putExtra("userId",byUserId));
                });
        //跳转到我的个人粉丝
        RxView.clicks(fansNum)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{

                    startActivity(new Intent(ForumUserActivity.this,MyFansActivity.class).putExtra("userId",byUserId));
                });

        //跳转到装扮大厅
        RxView.clicks(userLabelContainer)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o-> ARouter.getInstance().build("/ui/DressUpActivity").navigation());

        //获取状态栏高度
        stateBarHeight = StatusCompatUtils.getStateBarHeight(this);
        // A verticalOffset of 0 means the header is fully expanded; it grows more negative as the
        // header collapses.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (verticalOffset == 0){
                //全展开
                if(followTitle.getVisibility()!= View.GONE){
                    // INVISIBLE rather than GONE is used here, so that GONE remains reserved as
                    // the own-profile marker set in initView.
                    followTitle.setVisibility(View.INVISIBLE);
                }
                //显示状态栏并设置透明
                StatusCompatUtils.removeTransparent(this);
                //设置toolbar上边距为状态栏高度
                ((CollapsingToolbarLayout.LayoutParams)mToolbar.getLayoutParams()).setMargins(0,stateBarHeight,0,0);
                mToolbar.setBackgroundColor(ContextCompat.getColor(this,android.R.color.transparent));

            } else {
                if (followTitle.getVisibility()!=View.GONE){
                    followTitle.setVisibility(View.VISIBLE);
                }
                int height = layout.getHeight();
                // The blend threshold is the app bar height minus six status bar heights. For
                // example, a 1200px bar with a 60px status bar gives 840.
                height -= stateBarHeight * 6;//减去6倍状态栏高度

                // Past the threshold, the status bar and toolbar become fully opaque. If the bar
                // is shorter than six status bar heights, the threshold is zero or negative, so
                // any nonzero offset lands here, and the division below never runs with a zero
                // height.
                if (Math.abs(verticalOffset) > height){  //完全没展开
                    //不在标题界面时,自定义状态栏为sky blue
                    StatusCompatUtils.setTranslucent(this,0,0x89,0xff,0xff);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.main_color));
                } else if (Math.abs(verticalOffset) <= height) {//逐渐展开   逐渐展开或折叠时,透明度逐渐变白或变为sky blue.

                    // Alpha grows linearly with the scroll distance. For example, an offset of
                    // -420 with a height of 840 gives (int)(0.5 × 255) = 127. The toolbar's top
                    // margin then uses integer math: 60 × 127 / 255 = 29px. The margin therefore
                    // grows toward the full status bar height as the header collapses.
                    int alpha = (int) (Math.abs(verticalOffset) / (1.0 * height) * 255);
                    StatusCompatUtils.setTranslucent(this,0,0x89,0xff,alpha);
                    ((CollapsingToolbarLayout.LayoutParams)mToolbar.getLayoutParams()).setMargins(0,stateBarHeight * alpha /255 ,0,0);
                    mToolbar.setBackgroundColor(Color.argb(alpha,0,0x89,0xff));
                }
                BmLogUtils.aTag("height = ",height + "    " +Math.abs(verticalOffset));
            }
        });
    }

    /**
     * 设置viewPager指示器
     */
    private void initMagicIndicator() {
        // Builds the tab strip above the ViewPager, with one title per entry in mTitleList.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator_forum_user);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs, so the adapter never builds title views.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C4C4C4"));
                // Uses the indicator's line mode value as given, together with a 20dp by 3dp line
                // and a corner radius of 10.
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#909090"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#323232"));
                // Tapping a title moves the pager to that index; the captured index stays fixed
                // for the life of the view.
                colorTransitionPagerTitleView.setOnClickListener((v)-> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
        });

        // Adjust mode spreads the titles across the full width of the strip.
        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Keeps the indicator in step with pager swipes and page selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 前两个字与其余部分字体大小不同
     */
    public void setPagerTitleView(String title, int index) {
        // The first two characters are drawn at 14dp and the rest at 10dp; for example, "发布(12)"
        // gives a large "发布" and a small "(12)". The title must have at least two characters, or
        // setSpan throws. The cast relies on the title views built in getTitleView being
        // TextViews, and index must be 0, 1 or 2.
        SpannableString spannableString = new SpannableString(title);
        //单位为dp
        AbsoluteSizeSpan spannableString1 = new AbsoluteSizeSpan(14,true);
        spannableString.setSpan(spannableString1, 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan spannableString2 = new AbsoluteSizeSpan(10,true);
        spannableString.setSpan(spannableString2, 2, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) mCommonNavigator.getPagerTitleView(index)).setText(spannableString);
    }

    /**
     * Creates the three pages in the same order as the titles.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(ForumUserPublishFragment.newInstance());
        fragments.add(ForumUserFavoriteFragment.newInstance());
        fragments.add(ForumUserReplyFragment.newInstance());

        FragmentManager fragmentManager = getSupportFragmentManager();
        ForumPagerAdapter forumPagerAdapter = new ForumPagerAdapter(fragmentManager, fragments,mTitleList);

        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(forumPagerAdapter);
    }

    /**
     * Returns the localized page name from resources.
     */
    @Override
    public String getClassName() {
        return getString(R.string.bm_my_forum_page);
    }


    /**
     * Fills the header from the loaded profile. A null result is ignored and the previous contents
     * stay on screen.
     */
    @Override
    public void getUserHead(ForumUserData data) {
        if (data!=null){

            mUserData = data;
            String user_nick=data.getUser_nick();
            // The name cap is 9 characters, or 14 when CheckUtils.checkNameChar accepts the name.
            // A name is cut only when it is longer than cap + 1. With cap 9, a 10-character name
            // stays whole, while a 12-character name becomes its first 9 characters plus "...".
            int len = 9;
            if(CheckUtils.checkNameChar(user_nick)){
                len=14;
            }
            if (!TextUtils.isEmpty(data.getUser_nick())&&data.getUser_nick().length()> len +1){
                user_nick = data.getUser_nick().substring(0,len)+"...";
            }
            mCollapsingToolbarLayout.setTitle(user_nick);

            // The audit badge is capped at 99, so 150 shows "99". A value of zero or below hides
            // the badge.
            if (data.getAudit_num() > 0 && data.getAudit_num() <= 99){
                userPublishNum.setText(String.valueOf(data.getAudit_num()));
                userPublishNum.setVisibility(View.VISIBLE);
            } else if (data.getAudit_num() > 99){
                userPublishNum.setText(String.valueOf(99));
                userPublishNum.setVisibility(View.VISIBLE);
            } else {
                userPublishNum.setVisibility(View.GONE);
            }

            // Drafts are counted from the local video database: rows with SaveDrafts true whose
            // UserId is the cached own id. The count is the same whichever profile is being
            // viewed.
            List<VideoUploadBean> draftList = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao().queryBuilder()
                    .where(VideoUploadBeanDao.Properties.SaveDrafts.eq(true), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .list();

            if (draftList != null && draftList.size() > 0){
                userDraftNum.setText(String.valueOf(draftList.size()));
                userDraftNum.setVisibility(View.VISIBLE);
            }else {
                userDraftNum.setVisibility(View.GONE);
            }
            // The text is set even when the badge is hidden, so it always holds the current count,
            // with 0 when the query returns null.
            userDraftNum.setText(draftList == null ? String.valueOf(0) : String.valueOf(draftList.size()));
            userCoinNum.setText(String.valueOf(data.getDou_num()));
            praiseNum.setText(getDoubleNum(mUserData.getPraise_num()));
            concernsNum.setText(String.valueOf(data.getFollow_num()));
            fansNum.setText(getDoubleNum(data.getBy_follow_num()));
            // The same own-profile rule as in initView decides whether the follow button is shown.
            if (TextUtils.isEmpty(byUserId) || TextUtils.equals(String.valueOf(SystemUserCache.getSystemUserCache().id), byUserId)){
                btnFollow.setVisibility(View.GONE);
            }else {
                btnFollow.setVisibility(View.VISIBLE);
            }
            // States 0, 1 and 2 map to follow, followed and mutual. Any other value leaves the
            // button and label as they were.
            if (data.getFollow_state() == 0){
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                btnFollow.setText("+ 关注");
                followTitle.setText("+ 关注");
            }else if (data.getFollow_state() == 1) {
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                btnFollow.setText("已关注");
                followTitle.setText("已关注");
            } else if (data.getFollow_state() == 2){
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                btnFollow.setText("相互关注");
                followTitle.setText("相互关注");
            }
            BmImageLoader.displayCircleImage(this,data.getUser_head_url(),userTopicHeadIcon);
            // The frame image is loaded only when a frame is present; otherwise the frame view
            // keeps whatever it held before.
            if (data.getHead_frame() != null){
                // 头像框
                BmImageLoader.displayImage(this, data.getHead_frame().getUrl(), userTopicHeadFrame, -1);
            }

            if (data.getTitle_list()!=null){

                // Each bean adds a new image view to the container. The existing children are not
                // removed first, so every call appends.
                for (ForumUserData.TitleListBean bean : data.getTitle_list()){
                    ImageView imageView = ImageUtils.generateTitleView(this, bean.getUrl());
                    userLabelContainer.addView(imageView);
                }
            }

            // The counts are shown inside the tab titles, which relies on mCommonNavigator having
            // been set up in initView.
            setPagerTitleView("发布(" + data.getRelease_num() + ")", 0);
            setPagerTitleView("喜欢(" + data.getLike_num() + ")",  1);
            setPagerTitleView("回复(" + data.getReply_num() + ")", 2);
        }
    }

    /**
     * Acts only when the response state equals ConstantUtils.state. The branch is chosen by the
     * follow state from before the click; mUserData is non-null here because the click handlers
     * send a request only after data has loaded.
     */
    @Override
    public void alterAttention(GVDataObject data) {
        if (data!=null){
            if (TextUtils.equals(ConstantUtils.state,data.getState())){//请求状态成功

                if (mUserData.getFollow_state() == 0){//点击前属于未关注状态
                    BMToast.show(this, "关注成功");
                    btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));

                    // The returned data is parsed as an int, defaulting to 0. A value of 1 means
                    // followed and 2 means mutual. Any other value still shows the success toast
                    // and the gray background, but leaves the text and the cached state at 0.
                    if (CommonUtils.getStringToInt(String.valueOf(data.getData()), 0) == 1){

                        btnFollow.setText("已关注");
                        followTitle.setText("已关注");
                        mUserData.setFollow_state(1);

                    } else if (CommonUtils.getStringToInt(String.valueOf(data.getData()), 0) == 2){

                        btnFollow.setText("相互关注");
                        followTitle.setText("相互关注");
                        mUserData.setFollow_state(2);
                    }
                    // When jump_source is 300, a GVGzEvent carrying the video position is posted.
                    // When it is 301, a ConcernEvent with the updated state is posted. Any other
                    // source posts nothing.
                    if (300==jumpSource){

                        postGVConcernEvent(true,byUserId,mVideoPosition);

                    }else if (301==jumpSource){
                        postConcernEvent(mUserData.getFollow_state(),byUserId);
                    }
                } else if (mUserData.getFollow_state() == 1 || mUserData.getFollow_state() == 2){//点击前属于关注状态
                    // Unfollowing always resets the cached state to 0, whether it was followed or
                    // mutual before, so the next click sends flag "1".
                    BMToast.show(this, "取消关注");
                    btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                    btnFollow.setText("+ 关注");
                    followTitle.setText("+ 关注");
                    mUserData.setFollow_state(0);
                    if (300==jumpSource){

                        postGVConcernEvent(false,byUserId,mVideoPosition);

                    }else if (301==jumpSource){

                        postConcernEvent(mUserData.getFollow_state(),byUserId);
                    }
                }

            }
        }
    }

    /**
     * Posts on the default EventBus; it only reaches listeners that are registered at the moment
     * of posting.
     */
    public void postGVConcernEvent(boolean state, String friendId, int position) {
        GVGzEvent gzEvent = new GVGzEvent();
        gzEvent.setGz(state);
        gzEvent.setUserId(friendId);
        gzEvent.setPosition(position);
        EventBus.getDefault().post(gzEvent);
    }
    /**
     * Carries the numeric follow state (0, 1 or 2) rather than a boolean, unlike
     * postGVConcernEvent.
     */
    public void postConcernEvent(int state, String userId) {
        ConcernEvent concernEvent = new ConcernEvent();
        concernEvent.setState(state);
        concernEvent.setUserId(userId);
        EventBus.getDefault().post(concernEvent);
    }
    /**
     * May return null or empty when the page shows the user's own profile.
     */
    public String getByUserId(){
        return byUserId;
    }


    /**
     * Values below 10000 are truncated to an integer, so 9999.9 becomes "9999". Larger values are
     * divided by 10000, shown with one decimal place and suffixed with "w": 15000 gives "1.5w" and
     * 12345 gives "1.2w". String.format uses the default locale, so the decimal separator can vary
     * between devices. Negative values always take the first branch.
     */
    public String getDoubleNum(float doubleNum){
        String dou;
        if (doubleNum < 10000){
            dou = String.valueOf((int)doubleNum);
        }else {
            dou = String.format("%.1f", (double) (doubleNum / 10000)) + "w";
        }
        return dou;
    }
}
