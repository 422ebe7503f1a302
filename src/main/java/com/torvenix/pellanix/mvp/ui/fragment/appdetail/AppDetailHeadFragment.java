/*
 * Builds the upper part of an app detail page from an AppInfoEntity passed in the fragment
 * arguments and from a PeripheralInformationEntity delivered later through setPeripheryData.
 * onViewCreated binds widgets in initView, then fills screenshots, tags, contact rows,
 * description, welfare, rebate and update sections, registers click handlers and decides which
 * text blocks get an expand control. setPeripheryData adds server-opening entries, short videos,
 * announcements and a rebate activity; if it arrives before the view exists, the entity is kept
 * and replayed at the end of onViewCreated. Four collapse states and an announcement flag, changed
 * only by the click handlers, record whether each expandable block is open.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AnnouncementsEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.KaifusEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.ShortVideosEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.item.appdetail.AppDetailVideoItem;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsNoticeViewHolder;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.gamevideo.mvp.view.activity.GameVideoActivity;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.resource.Provider;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Relies on view and activity inherited from BaseObserverFragment: view is searched by initView,
 * and activity is used for image loading, the QQ helpers, string lookups and the notice page
 * intent.
 */
public class AppDetailHeadFragment extends BaseObserverFragment {

    // Bound by AppDetailHeadFragment_ViewBinding (ButterKnife.bind in BamenFragment).
    androidx.core.widget.NestedScrollView mScrollView;
    TextView mAbnormalWelfareTitle, mAbnormalWelfareContent, mVipPriceTitle, mTvPlainOpenServiceExplain;
    TextView mTvTravelConditionsSuccess, mActivityRebate;
    View mViewAbnormalWelfare, mViewVipPrice, mLineOpenService;
    RelativeLayout mRelativeAbnormalWelfare, mRelativeTravelBenefits;
    androidx.constraintlayout.widget.ConstraintLayout mRlAppDetailKaiFuMsg;
    HorizontalScrollView mHsvOpenService;
    LinearLayout mLinearOpenService, mLinearTravelBenefits;
    ImageView mTvTravelStatus;

    /**
     * Row for the customer-service QQ. initDate takes it out of appInfoContainer when the category
     * has neither a QQ number nor a QQ URL.
     */
    LinearLayout addQQView;
    LinearLayout joinQQGroupView;
    ImageView moreTag;
    ImageView updateSpread;
    ImageView updateShrinkUp;
    ImageView ivAppDetailSpread;
    ImageView ivAppDetailShrinkUp;
    TextView ivAppDetailText;
    TextView feedback;
    TextView tvAppDetailVideo;
    TextView tvAppDetailImage;
    ImageView ivAppDetailVipSpread;
    ImageView ivAppDetailVipShrinkUp;
    TextView vipOpenText;
    RelativeLayout tvAppDetailVipContainer;
    ImageView ivBulletinRechargeSpread;
    ImageView ivBulletinRechargeShrinkUp;
    TextView tvBulletinRechargeOpen;
    TextView tvRechargrUpdate;
    TextView tvUpdateContent;
    RelativeLayout vipShowMoreUpdate;
    TextView tvUpdateOpen;
    TextView tvBulletinRecharge;
    RelativeLayout rlBulletinRecharge;
    RelativeLayout rlBulletinRechargeMore;
    LinearLayout linearNotice;
    View bulletinLine;
    View lineAppDetailKaiFuMsg;
    HorizontalScrollView hsvAppDetailVideo;
    HorizontalScrollView hsvAppDetailImgContainer;
    RelativeLayout relativeAppDetailAllVideo;
    RelativeLayout rlVideoOrImage;
    private RelativeLayout mRlAppDetailRecharge;
    LinearLayout llAppDetailVideo;
    LinearLayout llAppDetailKaiFuMsg;
    RelativeLayout rlAppDetailKaiFuMsg;
    LinearLayout llAppDetailImgContainer;
    TextView tvAppDetailVipContent;
    TextView appDetailQq;
    TextView appDetailShowText;
    TextView appDetailContent;
    TextView appDetailPalyerQq;
    TextView tvAppDetailAppdetail;
    RelativeLayout linearAppDetail;
    TextView tvAppDetailQqName;
    TextView tvAppDetailQqGroupName;
    //开服规则
    TextView tv_open_service_explain;
    //开服开关
    TextView tv_open_service_state;
    HorizontalScrollView hsvAppDetailKaiFuMsg;
    TextView tvAutoRebate;
    TextView versionCode;
    TextView tvDoubleRechargeTitle;
    TextView tvDoubleRechargeNum;
    LinearLayout linearTag;
    FlowLineLayout appDetailTag;
    RelativeLayout rlAppDetailUpdate;//最近更新布局
    RelativeLayout rlAppDetailVipShowMore;//福利特权布局
    RelativeLayout rlAppDetailShowMore;//游戏详情布局


    LinearLayout appInfoContainer;//游戏QQ布局
    private TextView mTvAppDetailRechargeOpen;//充值一栏 展开文字
    private TextView mTvAppDetailRechargeContent;//充值一栏  展开文字内容
    private ImageView mIvAppDetailRechargeSpread;//充值一栏 展开状态
    private ImageView mIvAppDetailRechargeShrinkUp;//充值一栏 收起状态
    private RelativeLayout mRlAppDetailRechargeShowMore;//充值一栏  展开更多
    private View mRechargeLine;//充值一栏 分割线
    TextView mTvRechargeRebate;//充值一栏 ->申请返利 布局
    RelativeLayout rlDoubleRecharge;//充值活动布局

    View vipDivider;//游戏福利和游戏介绍分割线
    View divider2;//游戏介绍 和App简介分割线
    View updateLine;//最近更新 分割线
    View tagLine;//注册引导和开服表分割线

    /**
     * These are the two values each collapse state can take. Every toggle handler tests for both
     * explicitly with if/else-if, so a state holding any other value would make its block ignore
     * taps.
     */
    private static final int SHRINK_UP_STATE = 1;//收起状态
    private static final int SPREAD_STATE = 2;//展开状态
    /**
     * These four states belong to each instance of this fragment, so a new detail page starts
     * collapsed. tvPost always collapses the text on load, which matches SHRINK_UP_STATE.
     */
    private int mState = SHRINK_UP_STATE;
    private int mVipState = SHRINK_UP_STATE;
    private int mRechargeState = SHRINK_UP_STATE;
    /**
     * Collapse state of the recent-update block, flipped by the vipShowMoreUpdate handler in
     * onclick.
     */
    private int versionUpdate = SHRINK_UP_STATE;

    /**
     * Layout inflated for this fragment. Every id that initView looks up is expected in it; a
     * missing id leaves the matching field null.
     */
    @Override
    public int layoutId() {
        return R.layout.appdetail_head_view;
    }


    /**
     * Read from the arguments in onViewCreated. Most click handlers dereference it and its
     * getApp() without a null check, so they expect the entity to have been supplied.
     */
    private AppInfoEntity appInfo;
    /**
     * gvPosition and videoId are used only to forward them to GameVideoActivity from the
     * all-videos button.
     */
    private String gvPosition;
    private String videoId;
    /**
     * false while announcements beyond the third are hidden. The bulletin more-button handler
     * flips it on each accepted tap.
     */
    private boolean flag;//判断是展开还是收起标志
    /**
     * Latest periphery entity. It is kept so onViewCreated can replay it, and so the announcement
     * toggle can read the list size.
     */
    private PeripheralInformationEntity mInformationEntity;

    /**
     * The argument keys written here must match the ones read back in onViewCreated. The entity
     * goes into the Bundle as a Serializable.
     */
    public static AppDetailHeadFragment getInstance(AppInfoEntity appInfo, String gvPosition, String videoId) {
        AppDetailHeadFragment appDetailHeadFragment = new AppDetailHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appInfo);
        bundle.putString("gvPosition", gvPosition);
        bundle.putString("videoId", videoId);
        appDetailHeadFragment.setArguments(bundle);
        return appDetailHeadFragment;
    }

    /**
     * Fills the screenshot strip. Nothing here clears llAppDetailImgContainer, so getChildAt(i)
     * picks the view added in the same iteration only if the container held no children before the
     * loop.
     */
    public void addImg(List<AppScreenshotsEntity> screenshots) {

        List<String> imageUris = new ArrayList<>();

        // When there are no screenshots, the list is filled with four freshly constructed
        // entities, so the strip always shows tiles. The branch below then picks an image or the
        // colour drawable for each one, depending on its URL.
        if (screenshots == null || screenshots.size() == 0) {
            screenshots = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                AppScreenshotsEntity mAppScreenshotsEntity = new AppScreenshotsEntity();
                screenshots.add(mAppScreenshotsEntity);
            }
        }

        // This is always true after the block above. It gives the strip a top margin from dp_15
        // and a bottom margin from dp_10.
        if (screenshots.size() > 0) {
            LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLp.bottomMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            contentLp.topMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            hsvAppDetailImgContainer.setLayoutParams(contentLp);
        }

        for (int i = 0; i < screenshots.size(); i++) {

            AppScreenshotsEntity item = screenshots.get(i);

            // imageUris is captured by every listener below and is complete before any tap can
            // happen. Each listener therefore passes the full list, with its own position
            // selecting the starting image.
            imageUris.add(item.getUrl());

            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (screenshots.get(i).getUrl() != null) {
                BmImageLoader.displayRoundImage(activity, item.getUrl(), img, 10);
            } else {
                img.setImageResource(com.torvenix.forum.R.drawable.icon_color_f4f4f4);
            }

            // Only the attribute "horizontal" gets a 227x132 dp landscape tile. Any other
            // attribute, including null since TextUtils.equals accepts it, gets the 132x227 dp
            // portrait tile.
            if (TextUtils.equals("horizontal", item.getAttribute())) {
                img.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 227), ConvertUtils.dip2px(getContext(), 132)));
            } else {
                img.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dip2px(getContext(), 132), ConvertUtils.dip2px(getContext(), 227)));
            }

            llAppDetailImgContainer.addView(img);
            //添加点击监听器
            llAppDetailImgContainer.getChildAt(i).setTag(i);
            // The listener reads its index from the view tag set just above instead of capturing
            // the loop variable.
            llAppDetailImgContainer.getChildAt(i).setOnClickListener(v -> {
                int pos = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("selet", 2);
                bundle.putInt("code", pos);
                // The cast holds because imageUris was created as an ArrayList.
                bundle.putStringArrayList("imageuri", (ArrayList<String>) imageUris);

                Intent mIntent = new Intent(getContext(), BmBigImageActivity.class);
                mIntent.putExtras(bundle);
                getContext().startActivity(mIntent);
            });
        }
    }

    /**
     * Rebuilds the video strip from scratch. Clearing first keeps child i aligned with shortVideos
     * index i for the tag lookup in each listener. An empty list only clears the strip. The caller
     * in setPeripheryData passes only non-null, non-empty lists.
     */
    public void addVideo(List<ShortVideosEntity> shortVideos) {
        if (shortVideos.size() > 0) {
            LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLp.bottomMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            contentLp.topMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            hsvAppDetailVideo.setLayoutParams(contentLp);
        }

        llAppDetailVideo.removeAllViews();
        for (int i = 0; i < shortVideos.size(); i++) {
            ShortVideosEntity shortVideo = shortVideos.get(i);
            AppDetailVideoItem item = new AppDetailVideoItem(getContext());
            item.setVideoIcon(shortVideo.getVideoCoverImg());
            item.setVideoIntroduction(shortVideo.getTitle());
            llAppDetailVideo.addView(item);

            //添加点击监听器
            llAppDetailVideo.getChildAt(i).setTag(i);
            llAppDetailVideo.getChildAt(i).setOnClickListener(view -> {
                int pos = (int) view.getTag();
                // Width and height arrive as strings. Null or empty becomes 0; anything else goes
                // through Integer.parseInt, which throws NumberFormatException on non-numeric
                // text.
                String width = shortVideos.get(pos).getWidth();
                String height = shortVideos.get(pos).getHeight();
                IntentUtils.gotoVideoDetailsActivity(getActivity(), String.valueOf(shortVideos.get(pos).getId()), "",
                        shortVideos.get(pos).getVideoUrl(), shortVideos.get(pos).getVideoCoverImg(), view,
                        TextUtils.isEmpty(width) ? 0 : Integer.parseInt(width),
                        TextUtils.isEmpty(height) ? 0 : Integer.parseInt(height));
            });
        }
    }


    /**
     * Adds one inflated card per opening entry to llAppDetailKaiFuMsg, then after layout sizes the
     * divider line and the wrapping layout to match the row. Cards are appended without clearing,
     * so each call adds to any cards already present.
     */
    @SuppressLint("SetTextI18n")
    private void addKaiFuMsg(List<KaifusEntity> kaifus) {
        // Only Resources.NotFoundException is caught, and it just stops adding cards. Exceptions
        // from the substring or the time parsing below propagate to the caller.
        try {
            if (hsvAppDetailKaiFuMsg != null)
                hsvAppDetailKaiFuMsg.setVisibility(View.VISIBLE);
            for (int i = 0; i < kaifus.size(); i++) {
                KaifusEntity item = kaifus.get(i);
                // The activity can go away mid-loop. Returning here skips the remaining cards and
                // also the width adjustment posted after the loop.
                if (getActivity() == null) { //getActivity() 可能为空
                    return;
                }
                // Inflated with a null parent, so the card gets its layout params from the ones
                // built below instead of the layout file's root.
                View msgView = getActivity().getLayoutInflater().inflate(R.layout.kaifumsg, null);
                TextView gameTime = msgView.findViewById(R.id.kaifumsg_gameTime);
                TextView gameName = msgView.findViewById(R.id.kaifumsg_gameName);
                ImageView icon = msgView.findViewById(R.id.iv_circular_icon);
                // Shows the area name alone, or the area name followed by the area value in square
                // brackets when that value is not empty.
                if (TextUtils.isEmpty(item.getArea())) {
                    gameName.setText(item.getAreaName());
                } else {
                    gameName.setText(item.getAreaName() + "[" + item.getArea() + "]");
                }
                LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // First card gets dp_30 on the left and the last gets dp_30 on the right; every
                // other side gets dp_15. A single entry is both first and last, so it gets dp_30
                // on both sides.
                if (i == 0) {
                    contentLp.leftMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_30);
                } else {
                    contentLp.leftMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
                }
                if (i == kaifus.size() - 1) {
                    contentLp.rightMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_30);
                } else {
                    contentLp.rightMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
                }
                msgView.setLayoutParams(contentLp);
                // Expects startTime in yyyy-MM-dd HH:mm:ss form. Cutting the first five characters
                // drops the year and its dash, and cutting the last three drops the colon and
                // seconds, which leaves month-day and hour:minute.
                gameTime.setText(item.getStartTime().substring(5, item.getStartTime().length() - 3));

                DateTimeFormatter startDtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime startDt = LocalDateTime.parse(item.getStartTime(), startDtf);

                DateTimeFormatter endDtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                // The current time is formatted and parsed back with the same pattern, which
                // truncates it to whole seconds so it compares at the same precision as startDt.
                LocalDateTime endDt = LocalDateTime.parse(LocalDateTime.now().format(endDtf), endDtf);

                // An opening whose start is already past gets the hui_kaifu drawable. One starting
                // later, or in the same second, gets lan_kaifu.
                if (startDt.isBefore(endDt)) {
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.hui_kaifu));
                } else if (startDt.isAfter(endDt)) {
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                } else {
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                }
                llAppDetailKaiFuMsg.addView(msgView);
            }
            // Posted so it runs after the new cards are laid out and getWidth returns a real
            // value. The width used is the larger of the row and the screen: cards totalling 900
            // px on a 1080 px screen give 1080, while 1500 px of cards give 1500.
            llAppDetailKaiFuMsg.post(() -> {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                if (getActivity() != null) {
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = llAppDetailKaiFuMsg.getWidth() >= displayMetrics.widthPixels ? llAppDetailKaiFuMsg.getWidth() : displayMetrics.widthPixels;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_1));
                    lp.topMargin = this.getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp42);
                    lineAppDetailKaiFuMsg.setLayoutParams(lp);
                    FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rlAppDetailKaiFuMsg.setLayoutParams(llp);
                }
            });
        } catch (Resources.NotFoundException e) {
        }
    }


    /**
     * Shows the opening-rule text of the first dynamic entry only and makes the state and rule
     * labels visible. The caller passes only non-empty lists.
     */
    private void addDTKaiFuMsg(List<KaifusEntity> kaifus) {
        tv_open_service_state.setVisibility(View.VISIBLE);
        tv_open_service_explain.setVisibility(View.VISIBLE);
        KaifusEntity item = kaifus.get(0);
        tv_open_service_explain.setText(item.getStartServerRule());
    }

    /**
     * Fills every section that depends only on appInfo, and returns early when there is none. It
     * ends by registering click handlers and then measuring text; the measuring has to come after
     * the text assignments, because tvPost counts lines of whatever text is set.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initDate() {
        if (appInfo == null) {
            return;
        }
        // Both contact rows start visible and are dropped below as needed. removeView takes a row
        // out of appInfoContainer entirely instead of only hiding it.
        if (null != appInfo.getCategory()) {
            //游戏 qq 群联系方式
            tagLine.setVisibility(View.VISIBLE);
            appInfoContainer.setVisibility(View.VISIBLE);
            // This check and the next one test the same pair of empty fields, so the separator and
            // the customer-service row are always dropped together.
            if (TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq()) && TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                tagLine.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl()) && TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                addQQView.setVisibility(View.GONE);
                appInfoContainer.removeView(addQQView);
            }
            //客服Qq绑定内容
            if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                //普通qq
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                    appDetailQq.setText(appInfo.getCategory().getCustomerServiceQq());
                    appDetailQq.setOnClickListener(view -> TecentUtil.addQQFriend(activity, appInfo.getCategory().getCustomerServiceQq()));
                }
            } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType())) {
                // The enterprise type needs the URL. The label still shows the service QQ number,
                // but a tap opens the enterprise contact through the URL instead of adding a
                // friend. Any type other than normal and enterprise leaves the label text and
                // listener unset.
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())){
                    //企业qq
                    appDetailQq.setText(appInfo.getCategory().getCustomerServiceQq());
                    appDetailQq.setOnClickListener(view -> TecentUtil.QQEnterpriseNumber(activity, appInfo.getCategory().getCustomerQqUrl()));
                }
            }
            // 玩家QQ群
            if (TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroup())) {
                // With no group number, the player-group row is removed. A group number without a
                // key is shown but is not tappable.
                joinQQGroupView.setVisibility(View.GONE);
                appInfoContainer.removeView(joinQQGroupView);
            } else {
                appDetailPalyerQq.setText(appInfo.getCategory().getPlayerQqGroup());
                if (!TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroupKey())) {
                    appDetailPalyerQq.setOnClickListener(view -> TecentUtil.joinQQGroup(activity, appInfo.getCategory().getPlayerQqGroupKey()));
                }
            }
        } else {
            // With no category, both contact rows are hidden and appInfoContainer is emptied.
            // tagLine keeps its layout visibility.
            addQQView.setVisibility(View.GONE);
            joinQQGroupView.setVisibility(View.GONE);
            appInfoContainer.removeAllViews();
        }

        if (null != appInfo.getAppDetail()) {
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                // These detail fields hold HTML and are rendered through Html.fromHtml. An empty
                // introduction leaves the label's existing text.
                appDetailShowText.setText(Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
            }

            if (TextUtils.isEmpty(appInfo.getAppDetail().getContent())) {
                linearAppDetail.setVisibility(View.GONE);
            } else {
                // Five fixed label fragments, each ending in <br>, are deleted from the HTML
                // before rendering. All other text is kept as it is.
                String replace = appInfo.getAppDetail().getContent().replace("联网要求：<br>", "").replace("语言：<br>", "").replace("更新版本：<br>", "").replace("作者：<br>", "").replace("更新时间：<br>", "");
                appDetailContent.setText(Html.fromHtml(replace));
            }

            // Empty welfare text hides the welfare block and its divider. tvPost still measures
            // the hidden view afterwards.
            if (TextUtils.isEmpty(appInfo.getAppDetail().getWelfare())) {
                vipDivider.setVisibility(View.GONE);
                tvAppDetailVipContainer.setVisibility(View.GONE);
            } else {
                tvAppDetailVipContent.setText(Html.fromHtml(appInfo.getAppDetail().getWelfare()));
            }
            /*-----充值返利板块-----*/
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())) { //返利内容
                mTvAppDetailRechargeContent.setText(Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));//游戏内容
                // Manual rebate wins when both flags are 1. When neither flag is 1, both controls
                // keep their layout visibility.
                if (appInfo.getAppDetail().getExistRechargeRebated() == 1) {//手动返利
                    mTvRechargeRebate.setVisibility(View.VISIBLE);
                    tvAutoRebate.setVisibility(View.GONE);
                    // throttleFirst drops further taps for one second after one is accepted, so a
                    // double tap opens a single RebateActivity. The event also reports the app
                    // name through TCAgent.
                    RxView.clicks(mTvRechargeRebate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                        startActivity(new Intent(getContext(), RebateActivity.class));
                        TCAgent.onEvent(getContext(), "应用详情-申请返利", appInfo.getApp().getName());
                    });
                } else if (appInfo.getAppDetail().getExistAutoRebated() == 1) { //自动返利
                    mTvRechargeRebate.setVisibility(View.GONE);
                    tvAutoRebate.setVisibility(View.VISIBLE);
                }
            } else {
                // Empty rebate text hides the recharge section. A later setPeripheryData with an
                // activity rebate refills the content text but does not change
                // mRlAppDetailRecharge's visibility.
                mRechargeLine.setVisibility(View.GONE);
                mRlAppDetailRecharge.setVisibility(View.GONE);
            }
        }

        // The first version record is shown as the latest. Its publish time is split on a space
        // and only the part before it is kept, such as the date of a date-time string. An empty
        // publish time shows the version alone.
        if (null != appInfo.getAppVersionRecords() && appInfo.getAppVersionRecords().size() > 0) { //最近更新
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getPublishTime())) {
                versionCode.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion() + "   " + appInfo.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
            } else {
                versionCode.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion());
            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getContent()))
                tvUpdateContent.setText(Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
        } else {
            rlAppDetailUpdate.setVisibility(View.GONE);
            updateLine.setVisibility(View.GONE);
        }

        // tvPost needs the texts assigned above to count lines correctly.
        onclick();
        tvPost();
    }

    //初始化控件
    private void initView() {
        // Looks up widgets in the inherited root view. It must run before addImg, inflateFlag,
        // initDate and setPeripheryData touch any of them.
        ivAppDetailText = view.findViewById(R.id.iv_appDetail_text);
        ivAppDetailShrinkUp = view.findViewById(R.id.iv_appDetail_shrinkUp);
        ivAppDetailSpread = view.findViewById(R.id.iv_appDetail_spread);
        llAppDetailImgContainer = view.findViewById(R.id.ll_appDetail_imgContainer);
        hsvAppDetailImgContainer = view.findViewById(R.id.hsv_appDetail_imgContainer);
        llAppDetailKaiFuMsg = view.findViewById(R.id.ll_appDetail_kaifuMsg);
        hsvAppDetailKaiFuMsg = view.findViewById(R.id.hsv_appDetail_kaifuMsg);
        rlAppDetailKaiFuMsg = view.findViewById(R.id.rl_appDetail_kaifumsg);
        lineAppDetailKaiFuMsg = view.findViewById(R.id.line_appDetail_kaifumsg);

        appDetailQq = (TextView) view.findViewById(R.id.app_detail_qq);
        appDetailPalyerQq = (TextView) view.findViewById(R.id.app_detail_palyerqq);
        appDetailShowText = (TextView) view.findViewById(R.id.app_detail_showText);
        appDetailContent = (TextView) view.findViewById(R.id.app_detail_content);
        divider2 = view.findViewById(R.id.id_tv_homepageDetail_line2);
        tvAppDetailQqName = (TextView) view.findViewById(R.id.tv_app_detail_qqName);
        tvAppDetailQqGroupName = (TextView) view.findViewById(R.id.tv_app_detail_qqGroupName);
        tv_open_service_state = (TextView) view.findViewById(R.id.tv_open_service_state);
        tv_open_service_explain = (TextView) view.findViewById(R.id.tv_open_service_explain);
        tvAppDetailAppdetail = (TextView) view.findViewById(R.id.tv_appDetail_appdetail);//APP详情标题或游戏详情标题
        rlAppDetailShowMore = (RelativeLayout) view.findViewById(R.id.rl_appDetail_showMore);

        tvAppDetailVipContent = (TextView) view.findViewById(R.id.tv_appDetail_vipContent);
        ivAppDetailVipSpread = (ImageView) view.findViewById(R.id.iv_appDetail_vipSpread);
        ivAppDetailVipShrinkUp = (ImageView) view.findViewById(R.id.iv_appDetail_vipShrinkUp);
        tvAppDetailVipContainer = (RelativeLayout) view.findViewById(R.id.tv_appDetail_vipContainer);
        rlAppDetailVipShowMore = (RelativeLayout) view.findViewById(R.id.rl_appDetail_vipShowMore);

        vipDivider = view.findViewById(R.id.id_tv_homepageDetail_line);
        vipOpenText = (TextView) view.findViewById(R.id.iv_appDetail_vipOpen);
        addQQView = (LinearLayout) view.findViewById(R.id.add_qq_view);
        joinQQGroupView = (LinearLayout) view.findViewById(R.id.join_qqGroup_view);
        appInfoContainer = (LinearLayout) view.findViewById(R.id.app_info_container);
        linearAppDetail = (RelativeLayout) view.findViewById(R.id.relat_appdetail);//游戏详情
        tagLine = view.findViewById(R.id.view_tag_line);

        /*-----充值返利板块-----*/
        mRechargeLine = view.findViewById(R.id.id_tv_tv_recharge_line);
        mRlAppDetailRecharge = view.findViewById(R.id.rl_appDetail_recharge);
        mTvAppDetailRechargeContent = view.findViewById(R.id.tv_appDetail_rechargeContent);
        mRlAppDetailRechargeShowMore = view.findViewById(R.id.rl_appDetail_vipShowMore_recharge);
        mTvAppDetailRechargeOpen = view.findViewById(R.id.iv_appDetail_rechargeOpen);
        mIvAppDetailRechargeSpread = view.findViewById(R.id.iv_appDetail_rechargeSpread);
        mIvAppDetailRechargeShrinkUp = view.findViewById(R.id.iv_appDetail_rechargeShrinkUp);
        mTvRechargeRebate = view.findViewById(R.id.tv_recharge_rebate);
        rlDoubleRecharge = view.findViewById(R.id.rl_appDetail_double_recharge);
        tvAutoRebate = view.findViewById(R.id.tv_appDetail_auto_rebate);
        tvDoubleRechargeTitle = view.findViewById(R.id.tv_double_recharge_title);
        tvDoubleRechargeNum = view.findViewById(R.id.tv_double_recharge_num);
        /*-----平台公告板块-----*/
        bulletinLine = view.findViewById(R.id.id_tv_bulletin_line);
        rlBulletinRecharge = view.findViewById(R.id.rl_bulletin_recharge);
        tvBulletinRecharge = view.findViewById(R.id.tv_bulletin_recharge);//游戏平台公告
        linearNotice = view.findViewById(R.id.linear_notice);
        rlBulletinRechargeMore = view.findViewById(R.id.rl_bulletin_recharge_more);
        tvBulletinRechargeOpen = view.findViewById(R.id.tv_bulletin_rechargeOpen);
        ivBulletinRechargeSpread = view.findViewById(R.id.iv_bulletin_rechargeSpread);
        ivBulletinRechargeShrinkUp = view.findViewById(R.id.iv_bulletin_rechargeShrinkUp);

        /*-----视频或图片-----*/
        tvAppDetailVideo = view.findViewById(R.id.tv_appDetail_video);//视频
        tvAppDetailImage = view.findViewById(R.id.tv_appDetail_image);//图片
        relativeAppDetailAllVideo = view.findViewById(R.id.relative_appDetail_AllVideo);//所有视频按钮
        hsvAppDetailVideo = view.findViewById(R.id.hsv_appDetail_video);
        llAppDetailVideo = view.findViewById(R.id.ll_appDetail_video);
        rlVideoOrImage = view.findViewById(R.id.relative_videoOrImage);


        /*-----最近更新-----*/
        tvRechargrUpdate = view.findViewById(R.id.tv_recharge_update);//最近更新
        rlAppDetailUpdate = view.findViewById(R.id.rl_appDetail_update);
        tvUpdateContent = view.findViewById(R.id.tv_appDetail_updateContent);
        vipShowMoreUpdate = view.findViewById(R.id.rl_appDetail_vipShowMore_update);
        tvUpdateOpen = view.findViewById(R.id.iv_appDetail_updateOpen);
        updateSpread = view.findViewById(R.id.iv_appDetail_updateSpread);
        updateShrinkUp = view.findViewById(R.id.iv_appDetail_updateShrinkUp);
        updateLine = view.findViewById(R.id.id_tv_update_line);
        versionCode = (TextView) view.findViewById(R.id.tv_versionCode);

        feedback = (TextView) view.findViewById(R.id.app_detail_feedback);//反馈
        linearTag = (LinearLayout) view.findViewById(R.id.linear_tag);
        appDetailTag = (FlowLineLayout) view.findViewById(R.id.tv_appDetail_tag_rlt);
        moreTag = (ImageView) view.findViewById(R.id.iv_more_tag);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys match the ones written by getInstance. appInfo is dereferenced right away for
        // screenshots and tags, so the fragment needs the arguments that getInstance sets.
        appInfo = (AppInfoEntity) getArguments().getSerializable("appListInfo");
        gvPosition = getArguments().getString("gvPosition");
        videoId = getArguments().getString("videoId");
        // Widgets must be bound before any fill step runs. The order below then fills screenshots,
        // tags and the appInfo sections before replaying any waiting periphery data.
        initView();
        addImg(appInfo.getAppScreenshots());
        inflateFlag(appInfo.getTags());
        initDate();
        // Surrounding info that came before the view (see setPeripheryData) is shown now.
        if (mInformationEntity != null) {
            setPeripheryData(mInformationEntity);
        }
    }


    //设置点击事件
    @SuppressLint("CheckResult")
    public void onclick() {
        //最近更新
        RxView.clicks(tvRechargrUpdate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opens the full update history. The cast to Serializable requires the runtime type of
            // the version-record list to be serializable.
            startActivity(new Intent(getContext(), RecentUpdatesActivity.class)
                    .putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords()));
        });
        //标签更多
        RxView.clicks(moreTag).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The tag overflow arrow opens GameLabelActivity with the app name and the complete
            // tag list, not only the tags shown in the flow layout.
            Intent intent = new Intent(getContext(), GameLabelActivity.class);
            intent.putExtra("title", appInfo.getApp().getName());
            intent.putExtra("tagList", (Serializable) appInfo.getTags());
            startActivity(intent);
        });

        //点击最近更新更多按钮
        RxView.clicks(vipShowMoreUpdate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Recent-update toggle. Collapsing returns to 3 lines, the same limit tvPost uses;
            // expanding lifts the limit. requestLayout makes the new line limit take effect, and
            // the arrows and label swap to match.
            if (versionUpdate == SPREAD_STATE) {//收起
                tvUpdateContent.setMaxLines(3);
                tvUpdateContent.requestLayout();
                updateShrinkUp.setVisibility(View.GONE);
                updateSpread.setVisibility(View.VISIBLE);
                versionUpdate = SHRINK_UP_STATE;
                tvUpdateOpen.setText(activity.getString(R.string.open));
            } else if (versionUpdate == SHRINK_UP_STATE) {//展开
                tvUpdateContent.setMaxLines(Integer.MAX_VALUE);
                tvUpdateContent.requestLayout();
                updateShrinkUp.setVisibility(View.VISIBLE);
                updateSpread.setVisibility(View.GONE);
                versionUpdate = SPREAD_STATE;
                tvUpdateOpen.setText(activity.getString(R.string.packup));
            }


        });

        //点击游戏详情展开更多按钮
        RxView.clicks(rlAppDetailShowMore).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            // Description toggle, following the same pattern with a 3-line clip that matches
            // tvPost's threshold for this block.
            if (mState == SPREAD_STATE) {
                appDetailShowText.setMaxLines(3);
                appDetailShowText.requestLayout();
                ivAppDetailShrinkUp.setVisibility(View.GONE);
                ivAppDetailSpread.setVisibility(View.VISIBLE);
                mState = SHRINK_UP_STATE;
                ivAppDetailText.setText(activity.getString(R.string.open));
            } else if (mState == SHRINK_UP_STATE) {
                appDetailShowText.setMaxLines(Integer.MAX_VALUE);
                appDetailShowText.requestLayout();
                ivAppDetailShrinkUp.setVisibility(View.VISIBLE);
                ivAppDetailSpread.setVisibility(View.GONE);
                mState = SPREAD_STATE;
                ivAppDetailText.setText(activity.getString(R.string.packup));
            }
        });
        RxView.clicks(rlAppDetailVipShowMore).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            // Welfare toggle. It clips to 5 lines, the limit tvPost uses for this block.
            if (mVipState == SPREAD_STATE) {
                tvAppDetailVipContent.setMaxLines(5);
                tvAppDetailVipContent.requestLayout();
                ivAppDetailVipShrinkUp.setVisibility(View.GONE);
                ivAppDetailVipSpread.setVisibility(View.VISIBLE);
                mVipState = SHRINK_UP_STATE;
                vipOpenText.setText(activity.getString(R.string.open));
            } else if (mVipState == SHRINK_UP_STATE) {
                tvAppDetailVipContent.setMaxLines(Integer.MAX_VALUE);
                tvAppDetailVipContent.requestLayout();
                ivAppDetailVipShrinkUp.setVisibility(View.VISIBLE);
                ivAppDetailVipSpread.setVisibility(View.GONE);
                mVipState = SPREAD_STATE;
                vipOpenText.setText(activity.getString(R.string.packup));
            }
        });

        //点击充值展开更多按钮
        RxView.clicks(mRlAppDetailRecharge).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            // The recharge toggle listens on the whole recharge section rather than only its
            // show-more row. It clips at 5 lines to match tvPost and setPeripheryData.
            if (mRechargeState == SPREAD_STATE) {
                mTvAppDetailRechargeContent.setMaxLines(5);
                mTvAppDetailRechargeContent.requestLayout();
                mIvAppDetailRechargeShrinkUp.setVisibility(View.GONE);
                mIvAppDetailRechargeSpread.setVisibility(View.VISIBLE);
                mRechargeState = SHRINK_UP_STATE;
                mTvAppDetailRechargeOpen.setText(activity.getString(R.string.open));
            } else if (mRechargeState == SHRINK_UP_STATE) {
                mTvAppDetailRechargeContent.setMaxLines(Integer.MAX_VALUE);
                mTvAppDetailRechargeContent.requestLayout();
                mIvAppDetailRechargeShrinkUp.setVisibility(View.VISIBLE);
                mIvAppDetailRechargeSpread.setVisibility(View.GONE);
                mRechargeState = SPREAD_STATE;
                mTvAppDetailRechargeOpen.setText(activity.getString(R.string.packup));
            }
        });

        RxView.clicks(tvAppDetailVideo).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The video and image tabs exclude each other. Each shows its own strip, hides the
            // other, and swaps the text colour and highlighted background. The all-videos button
            // appears only with the video tab.
            hsvAppDetailImgContainer.setVisibility(View.GONE);
            hsvAppDetailVideo.setVisibility(View.VISIBLE);
            relativeAppDetailAllVideo.setVisibility(View.VISIBLE);
            tvAppDetailVideo.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_323232));
            tvAppDetailVideo.setBackground(AtImageUtils.setStateBg(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
            tvAppDetailImage.setTextColor(getResources().getColor(R.color.color_909090));
            tvAppDetailImage.setBackground(null);
        });

        RxView.clicks(tvAppDetailImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            hsvAppDetailImgContainer.setVisibility(View.VISIBLE);
            hsvAppDetailVideo.setVisibility(View.GONE);
            relativeAppDetailAllVideo.setVisibility(View.GONE);
            tvAppDetailVideo.setTextColor(getResources().getColor(R.color.color_909090));
            tvAppDetailVideo.setBackground(null);
            tvAppDetailImage.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_323232));
            tvAppDetailImage.setBackground(AtImageUtils.setStateBg(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
        });

        RxView.clicks(relativeAppDetailAllVideo).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {

            // Forwards the game id as a string, the game name, and the gvPosition and videoId
            // received in the arguments.
            startActivity(new Intent(getActivity(), GameVideoActivity.class)
                    .putExtra("gameId", String.valueOf(appInfo.getApp().getId()))
                    .putExtra("gameName", appInfo.getApp().getName())
                    .putExtra("gvPosition", gvPosition)
                    .putExtra("videoId", videoId)
            );

        });

        RxView.clicks(rlBulletinRechargeMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // There is nothing to toggle until periphery data with announcements has arrived.
            if (mInformationEntity == null || mInformationEntity.getAnnouncementVos() == null) {
                return;
            }
            if (flag) {
                flag = false;
                //收起
                if (mInformationEntity.getAnnouncementVos().size() > 3) {
                    // Only entries from index 3 on are toggled, matching setPeripheryData, which
                    // hides them when adding. With three or fewer entries the loop is skipped and
                    // only the arrows and label change. linearNotice is expected to hold one child
                    // per announcement.
                    for (int i = 3; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                        linearNotice.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                ivBulletinRechargeShrinkUp.setVisibility(View.GONE);
                ivBulletinRechargeSpread.setVisibility(View.VISIBLE);
                tvBulletinRechargeOpen.setText(activity.getString(R.string.open));
            } else {
                flag = true;
                //展开
                if (mInformationEntity.getAnnouncementVos().size() > 3) {
                    for (int i = 3; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                        linearNotice.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                ivBulletinRechargeShrinkUp.setVisibility(View.VISIBLE);
                ivBulletinRechargeSpread.setVisibility(View.GONE);
                tvBulletinRechargeOpen.setText(activity.getString(R.string.packup));
            }
        });

        //用户反馈，跳转到分享页面
        RxView.clicks(feedback).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {

            // Opens the report page with the app icon, name, download count, package size and
            // current user id. The app id is widened to long, to go with the long-typed
            // targetUserId extra.
            TCAgent.onEvent(getContext(), "应用详情-反馈", appInfo.getApp().getName());
            Intent intent = new Intent(getActivity(), ReportShareActivity.class);
            intent.putExtra("gameIcon", appInfo.getApp().getIcon());
            intent.putExtra("gameName", appInfo.getApp().getName());
            intent.putExtra("gameDownloads", appInfo.getAppCount().getDownloadNum());
            intent.putExtra("gameSize", appInfo.getAndroidPackage().getSizeStr());
            intent.putExtra("userIcon", "");
            intent.putExtra("targetId", (long) appInfo.getApp().getId());
            intent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
            intent.putExtra("targetUserId", 2L);
            intent.putExtra("appDetails", "appDetails");
            startActivity(intent);

        });

    }

    /**
     * Stores the entity before anything else, so a call made before the view exists is not lost;
     * onViewCreated replays it. The opening, video, announcement and rebate sections are then
     * filled independently, each checking its own fields for null or empty.
     */
    public void setPeripheryData(PeripheralInformationEntity informationEntity) {
        mInformationEntity = informationEntity;
        if (getView() == null) {
            return;
        }
        //开服表
        if (informationEntity.getDynamicKaifus() != null && informationEntity.getDynamicKaifus().size() > 0) {
            // Dynamic openings take precedence. When they are present, only their rule text is
            // shown and the surround card list is not built.
            addDTKaiFuMsg(informationEntity.getDynamicKaifus());
        } else if (informationEntity.getSurroundKaiFuVo() != null
                && informationEntity.getSurroundKaiFuVo().getKaiFuList() != null
                && informationEntity.getSurroundKaiFuVo().getKaiFuList().size() > 0) {
            addKaiFuMsg(informationEntity.getSurroundKaiFuVo().getKaiFuList());
        }

        /*-----短视频-----*/
        if (appInfo != null && appInfo.getApp() != null && TextUtils.equals("on", appInfo.getApp().getShortVideoSwitch())
                && informationEntity.getShortVideoVos() != null && informationEntity.getShortVideoVos().size() > 0) {
            // The video tab is shown only when the app's switch equals "on" and videos exist. The
            // page then starts on the video strip with the video tab's background highlighted.
            if (rlVideoOrImage != null) {
                rlVideoOrImage.setVisibility(View.VISIBLE);
            }

            hsvAppDetailImgContainer.setVisibility(View.GONE);
            hsvAppDetailVideo.setVisibility(View.VISIBLE);

            // isAdded guards getResources, which needs the fragment to be attached.
            if (isAdded()) {
                tvAppDetailVideo.setBackground(AtImageUtils.setStateBg(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
            }
            // addVideo runs only when BmGlideUtils.checkContext returns false for the activity.
            if (!BmGlideUtils.checkContext(getActivity())) {
                addVideo(informationEntity.getShortVideoVos());
            }
        }

        /*-----平台公告-----*/
        if (informationEntity.getAnnouncementVos() != null && informationEntity.getAnnouncementVos().size() > 0) {
            if (bulletinLine != null) {
                bulletinLine.setVisibility(View.VISIBLE);
            }
            if (rlBulletinRecharge != null) {
                rlBulletinRecharge.setVisibility(View.VISIBLE);
            }
            // More than three announcements keep the expand row; three or fewer hide it. For
            // example, with 5 entries items 0 to 2 are visible and items 3 and 4 stay hidden until
            // the more row is tapped.
            int announceListCount = informationEntity.getAnnouncementVos().size();
            if (rlBulletinRechargeMore != null && announceListCount <= 3) {
                rlBulletinRechargeMore.setVisibility(View.GONE);//三条以内无展开
            }
            if (linearNotice != null) {
                // Rows are rebuilt on every call, so their indexes line up with the announcement
                // list that the toggle in onclick walks.
                linearNotice.removeAllViews();

                for (int i = 0; i < announceListCount; i++) {
                    AnnouncementsEntity announcement = informationEntity.getAnnouncementVos().get(i);
                    if (!BmGlideUtils.checkContext(getContext())) {
                        BmDetailsNoticeViewHolder bmDetailsNoticeViewHolder = new BmDetailsNoticeViewHolder(getContext());
                        bmDetailsNoticeViewHolder.getTvNoticeTitle().setText(announcement.getTitle());
                        linearNotice.addView(bmDetailsNoticeViewHolder);
                        if (i > 2) {
                            bmDetailsNoticeViewHolder.setVisibility(View.GONE);
                        }
                        //添加点击监听器
                        linearNotice.getChildAt(i).setTag(announcement.getId());
                        // Each row's tag holds the announcement id. The listener reads it back as
                        // an int and sends it as the id extra to a WebViewActivity, whose URL is
                        // the H5 domain from Provider plus a fixed notice path.
                        linearNotice.getChildAt(i).setOnClickListener(view -> {
                            int pos = (int) view.getTag();
                            Intent intent1 = new Intent(activity, WebViewActivity.class);
                            intent1.putExtra("webUrl", Provider.getProperty("BAMEN_H5_DOMAIN") + "bamen/help/fanli/notice.html");
                            intent1.putExtra("id", pos);
                            intent1.putExtra("title", "公告详情");
                            startActivity(intent1);
                        });
                    }
                }
            }

        } else {
            if (bulletinLine != null) {
                bulletinLine.setVisibility(View.GONE);
            }
            if (rlBulletinRecharge != null) {
                rlBulletinRecharge.setVisibility(View.GONE);
            }
        }

        /*-----充值活动数据-----*/
        if (informationEntity.getActivityRebate() != null) {
            if (rlDoubleRecharge != null) {
                rlDoubleRecharge.setVisibility(View.VISIBLE);
            }
            // The title is the rebate title, or empty, followed by the start and end times in
            // parentheses joined by a dash. A title T with times A and B gives T(A-B); a null time
            // appears as the text null.
            String title = informationEntity.getActivityRebate().getTitle() == null ? "" : informationEntity.getActivityRebate().getTitle();
            String time = "(" + informationEntity.getActivityRebate().getStartingTime() + "-" + informationEntity.getActivityRebate().getEndTime() + ")";
            title += time;
            // Newlines become <br> because the text goes through Html.fromHtml, which would
            // otherwise treat them as plain whitespace.
            String rechargeRebate = informationEntity.getActivityRebate().getRechargeRebate() == null ? "" : informationEntity.getActivityRebate().getRechargeRebate().replaceAll("\n", "<br>");
            String rebateMultiples = informationEntity.getActivityRebate().getRebateMultiples();
            // The multiplier label updates only when a value is present; otherwise it keeps its
            // current text.
            if (!TextUtils.isEmpty(rebateMultiples)) {
                String num = "返利翻" + rebateMultiples + "倍";
                if (tvDoubleRechargeNum != null) {
                    tvDoubleRechargeNum.setText(num);
                }

            }
            if (tvDoubleRechargeTitle != null) {
                tvDoubleRechargeTitle.setText(title);//标题
            }

            // This replaces any rebate text initDate set from the app detail. The new text is
            // re-measured with the same 5-line rule that tvPost uses.
            if (mTvAppDetailRechargeContent != null) {
                mTvAppDetailRechargeContent.setText(Html.fromHtml(rechargeRebate));//游戏内容

                int textViewLines = BmTextViewUtils.getTextViewLines(mTvAppDetailRechargeContent, getWindowWidth());
                // Above 5 lines the text is clipped to 5 lines and the expand control is
                // shown.
                if (textViewLines <= 5) {//不超过5行 隐藏展开全部
                    mRlAppDetailRechargeShowMore.setVisibility(View.GONE);
                } else {//显示展开全部
                    mTvAppDetailRechargeContent.setEllipsize(TextUtils.TruncateAt.END);
                    mTvAppDetailRechargeContent.setMaxLines(5);
                    if (mRlAppDetailRechargeShowMore != null) {
                        mRlAppDetailRechargeShowMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (rlDoubleRecharge != null) {
                rlDoubleRecharge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据文本行数设置各栏的展开/收起状态
     */
    public void tvPost() {
        // Measures each block's line count at the width from getWindowWidth. Text longer than its
        // limit is clipped with an ending ellipsis and its expand control is shown. Limits are 5
        // for welfare, 3 for the description, 3 for updates and 5 for recharge. For example, a
        // 4-line description is clipped to 3 lines with the arrow and label shown.
        int windowWidth = getWindowWidth();

        /**参与福利**/
        int textViewLines = BmTextViewUtils.getTextViewLines(tvAppDetailVipContent, windowWidth);

        if (textViewLines <= 5) {//不超过5行 隐藏展开全部
            rlAppDetailVipShowMore.setVisibility(View.GONE);
        } else {//显示展开全部
            tvAppDetailVipContent.setEllipsize(TextUtils.TruncateAt.END);
            tvAppDetailVipContent.setMaxLines(5);
            rlAppDetailVipShowMore.setVisibility(View.VISIBLE);
        }

        /**游戏详情**/
        int detailLines = BmTextViewUtils.getTextViewLines(appDetailShowText, windowWidth);
        // At 3 lines or fewer, all three description controls are hidden. Above 3 lines, only the
        // spread arrow and the label are shown, because the block starts collapsed.
        if (detailLines <= 3) {//不超过3行 隐藏展开
            ivAppDetailText.setVisibility(View.GONE);
            ivAppDetailSpread.setVisibility(View.GONE);
            ivAppDetailShrinkUp.setVisibility(View.GONE);
        } else {
            appDetailShowText.setEllipsize(TextUtils.TruncateAt.END);
            appDetailShowText.setMaxLines(3);
            ivAppDetailSpread.setVisibility(View.VISIBLE);
            ivAppDetailText.setVisibility(View.VISIBLE);
        }

        /**最近更新**/
        int updateLines = BmTextViewUtils.getTextViewLines(tvUpdateContent, windowWidth);
        if (updateLines <= 3) {//不超过3行 隐藏展开
            tvUpdateOpen.setVisibility(View.GONE);
            updateSpread.setVisibility(View.GONE);
            updateShrinkUp.setVisibility(View.GONE);
        } else {
            tvUpdateContent.setEllipsize(TextUtils.TruncateAt.END);
            tvUpdateContent.setMaxLines(3);
            updateSpread.setVisibility(View.VISIBLE);
            tvUpdateOpen.setVisibility(View.VISIBLE);
        }

        /**充值活动**/
        int rechargeLines = BmTextViewUtils.getTextViewLines(mTvAppDetailRechargeContent, windowWidth);
        // Recharge text uses "<= 5", so exactly 5 lines hides the expand control. This is the
        // same rule setPeripheryData uses.
        if (rechargeLines <= 5) {//不超过5行 隐藏展开全部
            mRlAppDetailRechargeShowMore.setVisibility(View.GONE);
        } else {//显示展开全部
            mTvAppDetailRechargeContent.setEllipsize(TextUtils.TruncateAt.END);
            mTvAppDetailRechargeContent.setMaxLines(5);
            mRlAppDetailRechargeShowMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 添加标签，点击跳转指定页面
     */
    public void inflateFlag(List<TagsEntity> tagsList) {
        // A null or empty tag list leaves linearTag at its layout visibility. Otherwise the flow
        // layout is cleared and one keyword view is added per tag. Each is 27 dp high, with an
        // 18-pixel right margin given in raw pixels, horizontal padding from dp16, and ids
        // numbered from 1.
        if (tagsList != null && tagsList.size() > 0) {
            linearTag.setVisibility(View.VISIBLE);
            appDetailTag.removeAllViews();
            for (int i = 0; i < tagsList.size(); i++) {
                TextView inflate = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, UIUtil.dip2px(getContext(), 27));
                lp.leftMargin = 0;
                lp.bottomMargin = 0;
                lp.topMargin = 0;
                lp.rightMargin = 18;
                inflate.setLayoutParams(lp);
                inflate.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0, getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0);
                inflate.setText(TextUtils.isEmpty(tagsList.get(i).getName()) ? "" : tagsList.get(i).getName());
                inflate.setId(i + 1);
                inflate.setGravity(Gravity.CENTER);
                // tagsBean is captured per iteration, so each listener opens
                // AppCommonIndicatorActivity for its own tag, with pageCode "tagname".
                TagsEntity tagsBean = tagsList.get(i);
                inflate.setOnClickListener(view -> {
                    Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
                    intent.putExtra("title", tagsBean.getName());
                    intent.putExtra("manage_dataid", tagsBean.getId());
                    intent.putExtra("pageCode", "tagname");
                    getContext().startActivity(intent);
                });
                appDetailTag.addView(inflate);
            }
        }
    }

    /**
     * 获取屏幕宽度减去左右边距后的宽度
     */
    private int getWindowWidth() {
        // Returns the screen width minus 30 dp of side margins. For example, on a 1080 px display
        // where dip2px turns 30 dp into 90 px, the result is 990. getActivity must be non-null, so
        // callers have to run while the fragment is attached.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels - DensityUtil.dip2px(getContext(), 30);
    }


}
