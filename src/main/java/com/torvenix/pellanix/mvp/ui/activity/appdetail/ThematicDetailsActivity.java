/*
 * Shows the detail page of a themed collection: a header image and description, a Games tab and a
 * Comments tab with a count badge, a collapsing toolbar that fades to white as the app bar
 * scrolls, and a share button. initView creates the presenters and views, and initData then uses
 * thematicPresenter to request the details, so initView must run first. The specialDetails
 * callback fills the header, builds both tab fragments and the indicator, then requests the
 * comment score. specialTopic then writes the count into the Comments badge. Tapping share goes
 * through sharePresenter to getShareInfo, which opens the share panel, and the UMShareListener
 * callbacks report how sharing ended.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;
import com.torvenix.pellanix.mvp.presenter.ThematicDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.ThematicCommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.ThematicGameFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.UmengShareUtil;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.fennonor.home.mvp.contract.MODShareContract;
import com.fennonor.home.mvp.presenter.MODSharePresenter;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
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
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;

public class ThematicDetailsActivity extends BaseImmersiveActivity implements UMShareListener, MODShareContract.View, ThematicDetailsContract.View {
    /**
     * Comes from the "specialId" string extra, with -1 passed as the fallback for an unparsable
     * value; used as the id in every request, in the share link and in the comment screen.
     */
    private int detailsId;
    /**
     * Starts from the "manage_dataid" extra (0 if absent) and is replaced by the details response
     * when one arrives; it feeds the Games fragment and the share link.
     */
    private int dataId;
    private String iconUrl;
    private String title;
    private String include;
    private int stateBarHeight;
    /**
     * Seeded by specialTopic and then raised by one locally for each posted comment, so the badge
     * can update without another request.
     */
    private int mCommentCount;
    private Toolbar mToolbar;
    private Button mButton;
    private ImageView ivThematicIcon;
    private TextView tvThematicContent;
    private BamenActionBar mImgBack;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * titles and number are parallel lists indexed by tab position: number holds each tab's badge
     * text, and the indicator adapter reads both by the same index.
     */
    private List<String> titles;
    private List<String> number;
    private List<Fragment> fragments;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private MODShareContract.Presenter sharePresenter;
    /**
     * Stays null until specialDetails builds the tabs; onActivityResult checks for that.
     */
    private ThematicCommentFragment thematicCommentFragment;
    private ThematicDetailsContract.Presenter thematicPresenter;

    /**
     * 大于一万的转换
     *
     * @param postsNum 大于一万
     * @return string
     */
    private String getLongToString(long postsNum) {
        // Counts of 10000 and up are shown in units of ten thousand with one decimal, e.g. 12345
        // gives 1.2345, formatted as "1.2万+", while 9999 stays "9999".
        if (postsNum >= 10000) {
            DecimalFormat format = new DecimalFormat("0.0");
            double pd = postsNum * 1.0 / 10000;
            return format.format(pd) + "万+";
        } else {
            return String.valueOf(postsNum);
        }
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs while titles is unset, so the navigator draws nothing instead
                // of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setColors(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.main_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.color_323232));
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                // Both tabs start with "0", so no badge shows until specialTopic stores a real
                // comment count; the size check guards the get on an empty list.
                if (number != null && number.size() > 0 && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) { //显示数量角标
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    textView.setText(number.get(index));
                    badgePagerTitleView.setBadgeView(textView);
                    badgePagerTitleView
                            .setXBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
                    badgePagerTitleView
                            .setYBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    // Turned off so that selecting the tab does not clear the badge and the count
                    // stays visible.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links the indicator to the pager so swipes move the underline and tab taps change pages.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the Comments tab, so the post-comment button is shown only while that
                // tab is selected.
                if (position == 1) {
                    mButton.setVisibility(View.VISIBLE);
                } else {
                    mButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_thematic_details_page);
    }

    @Override
    public void getShareInfo(BmShareInfo shareInfo) {
        // Closes the loading dialog that the share button opened before the request.
        DialogUtils.onDismiss();
        if (!ObjectUtils.isEmpty(shareInfo)) {
            try {
                String baseUrl = shareInfo.getLinkUrl();
                BmLogUtils.aTag("linekUrl", baseUrl);
                // Adds the collection and data ids as query parameters, e.g. detailsId 12 and
                // dataId 34 append "?id=12&dataId=34" to the link from the server.
                String linkUrl = baseUrl + "?id=" + detailsId + "&dataId=" + dataId;
                BmLogUtils.aTag("linekUrl1111", linkUrl);
                UMWeb web = new UMWeb(linkUrl);
                web.setTitle(title);//标题
                // Falls back to the channel's logo as the thumbnail when the collection has no
                // icon URL.
                if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                    web.setThumb(new UMImage(this, iconUrl));
                } else {
                    web.setThumb(new UMImage(this, ChannelUtils.getLogoIcon(this)));
                }
                // Uses the collection title as the share description when the server sends no
                // content.
                if (TextUtils.isEmpty(shareInfo.getContent())) {
                    web.setDescription(title);
                } else {
                    web.setDescription(shareInfo.getContent());
                }
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (Exception e) {
                BmLogUtils.e(e.getMessage());
            }
        }
    }

    public void goComment() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", true);
        bundle.putInt("specialId", detailsId);
        bundle.putString("specialName", title);
        intent.putExtras(bundle);
        // Request code 3003; the refresh in onActivityResult checks for a result code of 3003, not
        // this request code.
        startActivityForResult(intent, 3003);
    }

    @Override
    protected int setLayout() {
        return R.layout.thematic_details_activity;
    }

    @Override
    public void initData() {
        // Intent extras are read before the request, so title and dataId have values even if the
        // details response turns out empty.
        dataId = getIntent().getIntExtra("manage_dataid", 0);
        include = getIntent().getStringExtra("jump_common_list_filter");
        title = getIntent().getStringExtra("title");
        detailsId = CommonUtils.getStringToInt(getIntent().getStringExtra("specialId"), -1);
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("id", detailsId);
        // The reply arrives in specialDetails, which builds the tabs.
        thematicPresenter.specialDetails(params);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();
        sharePresenter = new MODSharePresenter(this);
        thematicPresenter = new ThematicDetailsPresenter(this);
        stateBarHeight = StatusCompatUtils.getStateBarHeight(this);
        ivThematicIcon = bindViewById(R.id.iv_thematic_icon);
        tvThematicContent = bindViewById(R.id.tv_thematic_content);
        AppBarLayout appBarLayout = bindViewById(R.id.appBarLayout);
        mImgBack = bindViewById(R.id.toolbar);
        mToolbar = bindViewById(com.torvenix.forum.R.id.common_toolbar);
        magicIndicator = bindViewById(R.id.thematic_details_magic);
        viewPager = bindViewById(R.id.thematic_detail_vp);
        mButton = bindViewById(R.id.id_special_bottom_comment);

        // Pads the toolbar by the status bar height so its content sits below the status bar in
        // the immersive layout.
        mToolbar.setPadding(0, stateBarHeight, 0, 0);

        mImgBack.setActionBarBackgroundColor("#ffffff");
        mImgBack.setBackBtnResource(R.drawable.back_black_shadow);
        mImgBack.setRightBtnResource(R.drawable.ic_share_shadow);

        // Shows a blocking "loading share data" dialog and requests share info; getShareInfo
        // dismisses it.
        mImgBack.getRightBtn().setOnClickListener(v -> {
            DialogUtils.exitDialog(ThematicDetailsActivity.this, "获取分享数据中");
            Map<String, Object> params = MD5Util.getPublicParams(ThematicDetailsActivity.this);
            params.put("type", 2);//分享业务类型
            params.put("target", "specialShare");//分享对象
            params.put("random", true);
            sharePresenter.getShareInfo(params);
        });
        mImgBack.getBackBtn().setOnClickListener(v -> finish());

        // Maps the app bar's collapse offset to three looks: transparent when fully expanded,
        // opaque white past maxScroll, and a proportional white fade in between.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            if (verticalOffset == 0) { //全展开的状态 的时候的颜色
                StatusCompatUtils.removeTransparent(ThematicDetailsActivity.this);
                StatusCompatUtils.setImmersiveStatusBar(ThematicDetailsActivity.this, true);//黑色字体
                mImgBack.getMiddleTitle().setTextColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.translate));//标题颜色
                mImgBack.getParentView().setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.translate));//父布局的背景色
                mToolbar.setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.translate));
            } else { //内部其他的状态的时候的颜色
                // The fade finishes before full collapse: for an app bar 600 px tall, a 150 px
                // action bar and a 25 px status bar, maxScroll is 600 - 150 - 100 = 350.
                int maxScroll = appBarLayout1.getHeight() - mImgBack.getHeight() - stateBarHeight * 4;
                // Past maxScroll the status bar, action bar and toolbar turn opaque white and the
                // title turns black.
                if (Math.abs(verticalOffset) > maxScroll) {//滑到顶部的颜色
                    StatusCompatUtils.setTranslucent(ThematicDetailsActivity.this, 255, 255, 255, 255);
                    mImgBack.getParentView().setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.white));
                    mToolbar.setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.white));
                    mImgBack.getMiddleTitle().setTextColor(ContextCompat.getColor(this, R.color.black));
                } else if (Math.abs(verticalOffset) <= maxScroll) { //在中间状态的时候的颜色
                    double dy = Math.abs(verticalOffset) * 1f;
                    double maxY = maxScroll * 1f;
                    // Alpha grows linearly with scroll: with maxScroll 350, an offset of -175
                    // gives 175 / 350 * 255 = 127.
                    int per = (int) (dy / maxY * 255);
                    StatusCompatUtils.setTranslucent(ThematicDetailsActivity.this, 255, 255, 255, per);
                    // The same alpha drives the bar backgrounds and the black title text, so the
                    // title fades in along with the white bar.
                    mImgBack.getParentView().setBackgroundColor(Color.argb(per, 255, 255, 255));
                    mToolbar.setBackgroundColor(Color.argb(per, 255, 255, 255));
                    mImgBack.getMiddleTitle().setTextColor(Color.argb(per, 0, 0, 0));
                }
            }
        });

        // throttleFirst ignores further taps within one second of the first, so a double tap opens
        // the comment screen only once.
        RxView.clicks(mButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> goComment());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so its platform callbacks can finish, whatever
        // request produced it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == 3003 && thematicCommentFragment != null) {
            // thematicCommentFragment is assigned in specialDetails, so the refresh is skipped
            // until that has run.
            thematicCommentFragment.refresh();
            // Adds one to the badge locally instead of fetching the count again.
            updateCommentCount();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // The share outcome callbacks only forward to UmengShareUtil for user feedback.
        UmengShareUtil.onShareCancel(this);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(this, share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareSuccess(this);
        // Records a successful share as an analytics event, labelled with the collection title.
        TCAgent.onEvent(this, "专题详情页-分享成功",title);
    }

    @Override
    public void checkArchive(int type, int costType, String url) {
    }

    @Override
    public void specialDetails(ThematicDetailsInfo data) {
        // With an empty response the header stays unfilled, but the tabs below are still built
        // from the intent values.
        if (!ObjectUtils.isEmpty(data)) {
            title = data.getName();
            dataId = data.getDataId();
            BmImageLoader.displayImage(ThematicDetailsActivity.this, data.getBackgroundUrl(), ivThematicIcon, com.torvenix.forum.R.drawable.default_show);
            tvThematicContent.setText(data.getDescribe());
            mImgBack.setMiddleTitle(data.getName(), "#000000");
        }
        // The order sets tab positions: Games is 0 and Comments is 1, which onPageSelected,
        // specialTopic and updateCommentCount rely on.
        titles.add("游戏");
        number.add(String.valueOf(0));
        // Receives dataId from the response, or the intent value if the response was empty.
        fragments.add(ThematicGameFragment.getInstance(dataId));
        titles.add("评论");
        number.add(String.valueOf(0));
        thematicCommentFragment = ThematicCommentFragment.getInstance(detailsId, title);
        fragments.add(thematicCommentFragment);
        BmDynamicPageAdapter dynamicPageAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), fragments);
        // Runs only after titles, number and fragments are filled, because the adapter reads those
        // lists when it draws.
        initMagicIndicator();
        // A limit of one keeps the other of the two pages alive, so switching tabs does not
        // rebuild a fragment.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(dynamicPageAdapter);
        Map<String, Object> params = MD5Util.getPublicParams(ThematicDetailsActivity.this);
        params.put("id", detailsId);
        // Requests the comment score only after the tabs exist, since specialTopic updates index 1
        // of number and calls notifyDataSetChanged on the adapter built above.
        thematicPresenter.specialTopic(params);
    }

    @Override
    public void specialTopic(CommentScore data) {
        if (!ObjectUtils.isEmpty(data)) {
            mCommentCount = data.getCommentCount();
            // Index 1 is the Comments tab's badge; the count goes through getLongToString, so
            // 25000 shows as "2.5万+".
            number.set(1, getLongToString(data.getCommentCount()));
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    //评论的数据自增
    public void updateCommentCount() {
        // Finds each tab whose title contains "评论" and replaces its title and badge in place at
        // the same index, keeping titles and number aligned; e.g. 9999 becomes 10000 and shows
        // "1.0万+".
        mCommentCount = mCommentCount + 1;
        for (int k = 0; k < titles.size(); k++) {
            if (titles.get(k).contains("评论")) {
                titles.remove(k);
                titles.add(k, "评论");
                number.remove(k);
                number.add(k, getLongToString(mCommentCount));
            }
        }
        // Redraws the tab titles so the new badge text appears.
        commonNavigatorAdapter.notifyDataSetChanged();
    }
}
