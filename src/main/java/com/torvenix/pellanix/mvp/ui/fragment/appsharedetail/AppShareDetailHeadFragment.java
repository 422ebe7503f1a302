/*
 * Fills the header of an app-share detail screen with screenshots, tags, introduction, product
 * information, latest version, reward records, shared cloud saves and a row of related apps. The
 * host feeds it through two calls. updateInfo stores the AppInfoEntity in appInfo and renders the
 * screenshots, server tags and text sections. setPeripheryData renders rewards, cloud saves,
 * related apps and user-defined tags, then builds the reward adapter. Click handlers are
 * registered once in onViewCreated and read appInfo only when tapped, so updateInfo must have run
 * before any of them fires. Screenshot views are built only after Glide loads the first image,
 * because that image's shape decides every thumbnail's size.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.InterestAppListEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.RewardRecirdsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.data.appdetails.UserArchiveShareVoEntity;
import com.torvenix.pellanix.data.appdetails.UserInfoEntity;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.basecommonres.view.xpopup.XppImageLoader;
import com.torvenix.gamevideo.utils.UIUtil;
import com.fennonor.home.mvp.ui.activity.CloudFileListActivity;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 应用分享详情页头部（截图、标签、简介、版本信息、打赏、云存档、猜你喜欢）
 */
public class AppShareDetailHeadFragment extends BaseObserverFragment {

    /** 折叠状态 */
    private final int SHRINK_UP_STATE = 1;
    /** 展开状态 */
    private final int SPREAD_STATE = 2;
    /** 当前游戏介绍描述状态，默认折叠状态 */
    private int mState = SHRINK_UP_STATE;
    /** 打赏记录 */
    private List<RewardRecirdsEntity> rewardList = new ArrayList<>();
    /**
     * Built in initView around whatever list rewardList points to at that moment, so a later
     * reassignment of rewardList does not reach an adapter that already exists.
     */
    private CommonAdapter<RewardRecirdsEntity> adapter;
    /** 截图滚动容器 */
    @BindView(R.id.hsv_appDetail_imgContainer)
    HorizontalScrollView hsvAppDetailImgContainer;
    @BindView(R.id.linear_support_type)
    LinearLayout mLinearSupportType;
    /** 产品信息内容 */
    @BindView(R.id.product_information_content)
    TextView mProductInformationContent;
    /** 内容简介内容 */
    @BindView(R.id.product_brief_content)
    TextView mProduceBriefContent;
    /** 查看全部简介 */
    @BindView(R.id.view_all_brief)
    TextView mViewAllBrief;
    /** 猜你喜欢 */
    @BindView(R.id.linear_guess_you_like)
    LinearLayout mLinearGuessYouLike;
    /** 查看全部版本 */
    @BindView(R.id.view_all_edition)
    TextView mViewAllEdition;
    /** 最新版本内容 */
    @BindView(R.id.latest_edition_content)
    TextView mLatestEditionContent;
    @BindView(R.id.tv_google)
    TextView mTvGoogle;
    @BindView(R.id.tv_mod_start)
    TextView mTvModStart;
    /** 最新版本 */
    @BindView(R.id.tv_latest_edition)
    TextView mTvLatestEdition;
    /** 截图容器 */
    @BindView(R.id.ll_appDetail_imgContainer)
    LinearLayout llAppDetailImgContainer;
    /**
     * Shown or hidden by the "reward_switch" preference in initView. A tap starts the real-name
     * check, whose OK result opens the reward dialog.
     */
    @BindView(R.id.tv_topic_reward)
    ImageButton topicReward;
    /**
     * Vertical list of reward records. initView looks it up again by id and attaches the layout
     * manager and adapter.
     */
    @BindView(R.id.topic_test)
    RecyclerView topicTest;
    /**
     * Link to the full reward history, visible only when setPeripheryData receives more than two
     * records.
     */
    @BindView(R.id.tv_reward_more)
    TextView llRewardMore;
    /**
     * Report button. initDate hides it when the current user is the sharer and shows it to
     * everyone else.
     */
    @BindView(R.id.app_detail_report)
    ImageButton detailReport;

    /**
     * Row that wraps the tag flow layout. It is made visible only when at least one tag is
     * inflated.
     */
    @BindView(R.id.linear_tag)
    LinearLayout linearTag;
    /**
     * Holds the tag views. inflateGameTags reads its child count to decide whether user-defined
     * tags may be added.
     */
    @BindView(R.id.tv_appDetail_tag_rlt)
    FlowLineLayout appDetailTag;
    /**
     * Opens the full tag list, preferring the server tags over the user-defined ones.
     */
    @BindView(R.id.iv_more_tag)
    ImageView moreTag;
    /** 云存档内容 */
    @BindView(R.id.item_cloud_archiving)
    View item_cloud_archiving;
    /** 打赏 */
    @BindView(R.id.relative_reward)
    RelativeLayout mRelativeReward;
    /** 内容简介 */
    @BindView(R.id.relative_product_brie)
    RelativeLayout mRelativeProductBrie;
    /** 产品信息 */
    @BindView(R.id.relative_product_information)
    RelativeLayout mRelativeProduceInformation;
    /** 最近更新 */
    @BindView(R.id.relative_recent_updates)
    RelativeLayout mRelativeRecentUpdates;
    /** 猜你喜欢 */
    @BindView(R.id.relative_guess_you_like)
    RelativeLayout mRelativeGuessYouLike;
    /**
     * Edit entry for the sharer. initDate sets its visibility from the share and app states.
     */
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    /** 标签 */
    private List<GameTagsInfo.TagListBean> mCustomTagList;
    /** 图片集合 */
    private List<String> imgList;
    /** id集合 */
    private List<String> idList;
    /**
     * Set only by updateInfo. Every click handler and onActivityResult read it at tap time.
     */
    private AppInfoEntity appInfo;
    /** 是否为新版详情 */
    private boolean mNewDetails;
    /** 云存档 */
    @BindView(R.id.tv_cloud_archiving_title)
    TextView tv_cloud_archiving_title;
    @BindView(R.id.tv_cloud_archiving_content)
    TextView tv_cloud_archiving_content;
    @BindView(R.id.tv_cloud_archiving_look)
    TextView tv_cloud_archiving_look;
    @BindView(R.id.tv_cloud_storage)
    TextView mTvCloudStorage;

    /**
     * Allocates the two lists the edit handler clears and refills on each tap.
     */
    public AppShareDetailHeadFragment() {
        imgList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    /**
     * Packs both strings into the fragment arguments under the keys "gvPosition" and "videoId".
     */
    public static AppShareDetailHeadFragment getInstance(String gvPosition, String videoId) {
        AppShareDetailHeadFragment fragment = new AppShareDetailHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gvPosition", gvPosition);
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Folds the introduction to three lines with an ellipsis and shows "view all" only when the
     * text needs more than three lines at the usable width. With three lines or fewer, "view all"
     * is hidden and the text is left as it is. It returns early when BmGlideUtils.checkContext
     * reports true for the activity.
     */
    public void tvPost() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        // This width must match the space the text view really gets, or the line count decides the
        // fold wrongly.
        int width = getWindowWidth();
        int maxLine = BmTextViewUtils.getTextViewLines(mProduceBriefContent, width);
        if (maxLine <= 3) {
            if (mViewAllBrief != null){
                mViewAllBrief.setVisibility(View.GONE);
            }
        } else {
            if (mProduceBriefContent != null){
                mProduceBriefContent.setEllipsize(TextUtils.TruncateAt.END);
                mProduceBriefContent.setMaxLines(3);
            }
            if (mViewAllBrief != null){
                mViewAllBrief.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Screen width in pixels minus 30dp of side space. For example, 1080 px at density 3 gives
     * 1080 − 90 = 990 px.
     */
    private int getWindowWidth() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth - DensityUtil.dip2px(getContext(), 30);
    }

    /**
     * Entry point for app data. It stores the entity and the flag first, because the click
     * handlers and initDate depend on them, then renders screenshots, server tags and text.
     */
    public void updateInfo(AppInfoEntity appInfo, boolean newDetails) {
        this.appInfo = appInfo;
        mNewDetails = newDetails;
        // New-style details with upgrade records show the first upgrade record's screenshots.
        // Otherwise the published app's screenshots are used.
        if (!ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords()) && newDetails){
            addImg(appInfo.getBiuAppUpgradeRecords().get(0).getAppScreenshots());
        } else {
            addImg(appInfo.getAppScreenshots());
        }
        inflateFlag(appInfo.getTags());
        initDate(appInfo,newDetails);
    }

    /**
     * 初始化UI控件
     */
    @SuppressLint("CheckResult")
    private void initView() {
        // view is the root view from the base fragment. Without it the bound widgets cannot be
        // used, so nothing is set up.
        if (view == null) {
            return;
        }
        if (topicReward != null) {
            // When the preference is true the reward button is shown. When it is false,
            // setPeripheryData instead decides whether the whole reward section appears.
            if (DataPreferencesUtil.getBoolean("reward_switch")) {
                    topicReward.setVisibility(View.VISIBLE);
            } else {
                    topicReward.setVisibility(View.GONE);
            }
        }

        // Looked up again by id so the list is found even if the bound field was not filled.
        topicTest = view.findViewById(R.id.topic_test);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicTest.setLayoutManager(linearLayoutManager);

        // The adapter is created only when the checkContext guard returns false. Otherwise the
        // list keeps whatever adapter it had before.
        if (!BmGlideUtils.checkContext(getContext())) {
            adapter = new CommonAdapter<RewardRecirdsEntity>(getContext(), R.layout.layout_share_reward, rewardList) {
                @Override
                protected void convert(ViewHolder holder, RewardRecirdsEntity item, int position) {

                    TextView tv_reward_bmbeans = holder.getView(R.id.tv_item_reward_bmbeans);
                    TextView tv_reward_reply = holder.getView(R.id.tv_item_reward_reply);
                    TextView tv_reward_name = holder.getView(R.id.tv_item_reward_name);
                    TextView tv_reward_time = holder.getView(R.id.tv_item_reward_time);
                    CircleImageView iv_reward_head = holder.getView(R.id.hv_item_reward_headphoto);
                    // The divider id comes from the forum module's R class, and the divider is
                    // hidden in every row.
                    View view = holder.getView(com.torvenix.forum.R.id.view_line);
                    view.setVisibility(View.GONE);

                    // Amounts are shown with a leading plus sign. For example, an amount of 5
                    // shows as "+5".
                    tv_reward_bmbeans.setText("+" + item.getAmount());
                    tv_reward_reply.setText(item.getComment());
                    tv_reward_name.setText(item.getNickname());
                    tv_reward_time.setText(item.getRewardDateStr());
                    String headPictureUrl = item.getHeadUrl();
                    BmImageLoader.displayImage(getActivity(), headPictureUrl, iv_reward_head, R.drawable.bm_default_icon);
                }
            };
            topicTest.setAdapter(adapter);
        }

    }

    /**
     * 猜您喜欢
     */
    @SuppressLint("CheckResult")
    private void setGuessYouLike(List<InterestAppListEntity> appInterestList) {
       // A null or empty list, or a true checkContext result, hides the section and leaves its old
       // items in place.
       if (ObjectUtils.isEmpty(appInterestList) || BmGlideUtils.checkContext(getContext())) {
           if (mRelativeGuessYouLike != null){
               mRelativeGuessYouLike.setVisibility(View.GONE);
           }
           return;
       }
       if (mRelativeGuessYouLike != null){
           mRelativeGuessYouLike.setVisibility(View.VISIBLE);
       }
        if (mLinearGuessYouLike != null){
            // Old items are removed first so a repeated call does not stack duplicates.
            mLinearGuessYouLike.removeAllViews();
        }
        for (int i = 0; i < appInterestList.size(); i++) {
            // The row layout must have a ConstraintLayout root, or this cast throws.
            ViewGroup appLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.bm_item_category_hori_app_info, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every item gets a 15dp left margin, and only the last item also gets a 15dp right
            // margin, so the scrolling row has equal padding at both ends.
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            if (i == appInterestList.size() - 1){
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            }
            appLayout.setLayoutParams(layoutParams);
            BmRoundCardImageView categoryHoriAppIcon = appLayout.findViewById(R.id.iv_category_hori_app_icon);
            // With no app or no icon URL, the default icon is used.
            if (!ObjectUtils.isEmpty(appInterestList.get(i).getApp()) && !TextUtils.isEmpty(appInterestList.get(i).getApp().getIcon())) {
                categoryHoriAppIcon.setIconImage(appInterestList.get(i).getApp().getIcon());
            } else {
                categoryHoriAppIcon.setIconImage(R.drawable.default_icon);
            }
            categoryHoriAppIcon.setTagImage(appInterestList.get(i).getAppCornerMarks());

            TextView categoryHoriAppName = appLayout.findViewById(R.id.tv_category_hori_app_name);
            if (!ObjectUtils.isEmpty(appInterestList.get(i).getApp()) && !TextUtils.isEmpty(appInterestList.get(i).getApp().getName())) {
                categoryHoriAppName.setText(appInterestList.get(i).getApp().getName());
            }
            if (mLinearGuessYouLike != null){
                mLinearGuessYouLike.addView(appLayout);
            }
            // An item without an app is still added to the row, but it gets no click handler.
            if (ObjectUtils.isEmpty(appInterestList.get(i).getApp())) {
                continue;
            }
            // 应用id
            int appId = appInterestList.get(i).getApp().getId();

            // 点击事件
            appLayout.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appId));
                Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
    }


    /**
     * 填充简介、产品信息与最近更新
     *
     * @param appInfoBean 应用详情
     * @param newDetails  是否为新版详情
     */
    private void initDate(AppInfoEntity appInfoBean, boolean newDetails) {

        // The user counts as the owner when the share's userId equals the cached system user id.
        // Owners never see the report button.
        if (appInfoBean.getBiuApp() != null && appInfoBean.getBiuApp().getUserId() == SystemUserCache.getSystemUserCache().id) {
            if (detailReport != null) {
                detailReport.setVisibility(View.GONE);
            }
            // The edit entry appears only for share state 2 or 4, when the app state is not 3, and
            // when there are no upgrade records. Every other owner case hides it, and for
            // non-owners its visibility is left unchanged.
            if (appInfoBean.getBiuApp().getState() == 2 || appInfoBean.getBiuApp().getState() == 4) {
                if (appInfoBean.getApp().getState() == 3) {
                    if (txtEdit != null) {
                        txtEdit.setVisibility(View.GONE);
                    }
                } else {
                    if (ObjectUtils.isEmpty(appInfoBean.getBiuAppUpgradeRecords())) {
                        if (txtEdit != null) {
                            txtEdit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (txtEdit != null) {
                            txtEdit.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (txtEdit != null) {
                    txtEdit.setVisibility(View.GONE);
                }
            }
        } else {
            if (detailReport != null) {
                detailReport.setVisibility(View.VISIBLE);
            }
        }


        // All of the introduction and product-information handling is skipped when there is no app
        // detail, so those views keep their previous content and visibility.
        if (!ObjectUtils.isEmpty(appInfoBean.getAppDetail())) {

            // With new details and upgrade records, the first record's introduction is shown even
            // if it is empty, because no emptiness check is made on this branch.
            if (!ObjectUtils.isEmpty(appInfoBean.getBiuAppUpgradeRecords()) && newDetails) {

                if (mRelativeProductBrie != null){
                    mRelativeProductBrie.setVisibility(View.VISIBLE);
                }
                if (mProduceBriefContent != null){
                    mProduceBriefContent.setText(Html.fromHtml(appInfoBean.getBiuAppUpgradeRecords().get(0).getIntroduction()));
                }
            } else {
                if (!TextUtils.isEmpty(appInfoBean.getAppDetail().getIntroduction())) {
                    if (mRelativeProductBrie != null){
                        mRelativeProductBrie.setVisibility(View.VISIBLE);
                    }
                    if (mProduceBriefContent != null){
                        mProduceBriefContent.setText(Html.fromHtml(appInfoBean.getAppDetail().getIntroduction()));
                    }
                } else {
                    if (mRelativeProductBrie != null){
                        mRelativeProductBrie.setVisibility(View.GONE);
                    }
                }
            }
            // 版本信息

            if (TextUtils.isEmpty(appInfoBean.getAppDetail().getContent())) {
                if (mRelativeProduceInformation != null){
                    mRelativeProduceInformation.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeProduceInformation != null){
                    mRelativeProduceInformation.setVisibility(View.VISIBLE);
                }
                // These label-plus-break fragments are removed before the HTML is parsed, so only
                // the values remain in the plain text.
                String content = appInfoBean.getAppDetail().getContent();
                content = content.replace("联网要求：<br>", "");
                content = content.replace("语言：<br>", "");
                content = content.replace("更新版本：<br>", "");
                content = content.replace("作者：<br>", "");
                content = content.replace("更新时间：<br>", "");
                // Html.fromHtml followed by toString drops all markup, so the text index found
                // below matches the characters on screen.
                String cont = Html.fromHtml(content).toString();
                SpannableStringBuilder span = new SpannableStringBuilder(cont);
                // The marker is three characters long, which is why every span and replace below
                // covers indexFlag to indexFlag + 3.
                if (cont.contains("求更新")) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0089FF"));
                    // A tap opens a two-button confirm dialog. The request goes out through
                    // askUpdate.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            //提交申请
                            BMDialogUtils.getDialogTwoBtn(getContext(), "如果该游戏上线了新版本，您可以提交申请，小八会尽快更新版本哦~", "取消", "提交申请", (dialog, which) -> {
                                // Only RIGHT_VIEW (confirm) sends the request. Any other value
                                // does nothing here.
                                if (which == BmCommonDialog.RIGHT_VIEW){
                                    askUpdate();
                                }
                            }).show();
                        }
                    };
                    int indexFlag = cont.indexOf("求更新");
                    // For the sharer's own app the marker is never clickable. It becomes a blue
                    // count only when the share state is 2, the app state equals
                    // AtConstants.COMMON_TWO and at least one user has asked. Otherwise the marker
                    // is deleted.
                    if (appInfoBean.getBiuApp() != null && appInfoBean.getBiuApp().getUserId() == SystemUserCache.getSystemUserCache().id){
                        //自己分享的应用
                        if (appInfoBean.getBiuApp().getState() == 2 && appInfoBean.getApp() != null && appInfoBean.getApp().getState() == AtConstants.COMMON_TWO && appInfoBean.getUpgradingDemandUsers() > 0) {
                            span.setSpan(foregroundColorSpan, indexFlag, indexFlag + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            // For example, if the marker starts at index 10 and 4 users have
                            // asked, characters 10 to 13 become "4人求更新".
                            span.replace(indexFlag, indexFlag + 3, appInfoBean.getUpgradingDemandUsers() + "人求更新");
                        } else {
                            span.replace(indexFlag, indexFlag + 3, "");
                        }
                    } else {
                        // Other users get the marker both clickable and blue. The ClickableSpan
                        // works only because LinkMovementMethod is set on the view below.
                        span.setSpan(clickableSpan, indexFlag, indexFlag + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        span.setSpan(foregroundColorSpan, indexFlag, indexFlag + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                if (mProductInformationContent != null){
                    mProductInformationContent.setText(span);
                    mProductInformationContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }


        }

        // Uses the same source rule as the introduction. The header reads "版本", the version, the
        // part of the create time before the first space, and the state text, separated by three
        // spaces.
        if (!ObjectUtils.isEmpty(appInfoBean.getBiuAppUpgradeRecords()) && newDetails) {
            //最近更新
            if (mRelativeRecentUpdates != null){
                mRelativeRecentUpdates.setVisibility(View.VISIBLE);
            }
            // Without a create time, the date part and its spacing are left out.
            if (!TextUtils.isEmpty(appInfoBean.getBiuAppUpgradeRecords().get(0).getCreateTime())){
                if (mTvLatestEdition != null){
                    mTvLatestEdition.setText("版本" + appInfoBean.getBiuAppUpgradeRecords().get(0).getVersion()+ "   "
                            +appInfoBean.getBiuAppUpgradeRecords().get(0).getCreateTime().split(" ")[0]+ "   "
                            + appInfoBean.getBiuAppUpgradeRecords().get(0).getStateStr());
                }
            } else {
                if (mTvLatestEdition != null){
                    mTvLatestEdition.setText("版本" + appInfoBean.getBiuAppUpgradeRecords().get(0).getVersion()+ "   "
                            + appInfoBean.getBiuAppUpgradeRecords().get(0).getStateStr());
                }
            }
            // If the update content is empty, mLatestEditionContent keeps whatever text it already
            // had.
            if (!TextUtils.isEmpty(appInfoBean.getBiuAppUpgradeRecords().get(0).getUpdateContent())) {
                //最新版本信息
                if (mLatestEditionContent != null){
                    mLatestEditionContent.setText(Html.fromHtml(appInfoBean.getBiuAppUpgradeRecords().get(0).getUpdateContent()));
                }
            }
        } else {
            // Falls back to the first published version record. With no record at all, the
            // recent-updates section is hidden.
            if (!ObjectUtils.isEmpty(appInfoBean.getAppVersionRecords())) {
                //最近更新
                if (mRelativeRecentUpdates != null){
                    mRelativeRecentUpdates.setVisibility(View.VISIBLE);
                }

                // Only the part of the publish time before the first space is shown.
                if (!TextUtils.isEmpty(appInfoBean.getAppVersionRecords().get(0).getPublishTime())) {
                    if (mTvLatestEdition != null){
                        mTvLatestEdition.setText("版本" + appInfoBean.getAppVersionRecords().get(0).getVersion() + "   "
                                + appInfoBean.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
                    }
                } else {
                    if (mTvLatestEdition != null){
                        mTvLatestEdition.setText("版本" + appInfoBean.getAppVersionRecords().get(0).getVersion());
                    }
                }
                if (!TextUtils.isEmpty(appInfoBean.getAppVersionRecords().get(0).getContent())) {
                    //最新版本信息
                    if (mLatestEditionContent != null){
                        mLatestEditionContent.setText(Html.fromHtml(appInfoBean.getAppVersionRecords().get(0).getContent()));
                    }
                }
            } else {
                if (mRelativeRecentUpdates != null){
                    mRelativeRecentUpdates.setVisibility(View.GONE);
                }
            }
        }

        //按简介内容长度决定是否折叠
        tvPost();

    }

    /**
     * A null or empty list is replaced by four blank entries. Nothing is drawn unless
     * getImgAttribute finds a non-empty URL on the first entry.
     */
    public void addImg(List<AppScreenshotsEntity> screenshots) {
        ArrayList<Object> urls = new ArrayList<>();
        if (screenshots == null || screenshots.size() == 0) {
            screenshots = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                screenshots.add(new AppScreenshotsEntity());
            }
        }
        // This check comes after the placeholder fill. The fragment must be attached, because
        // resources and the Glide context are needed below.
        if (activity == null || !isAdded()) {
            return;
        }
        if (screenshots.size() > 0) {
            LinearLayout.LayoutParams hsvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The scroll container gets a 15dp top margin and a 10dp bottom margin whenever the
            // list has entries.
            hsvParams.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            hsvParams.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            hsvAppDetailImgContainer.setLayoutParams(hsvParams);
        }
        // Only the first screenshot's URL is sent for measuring. Its shape then decides the layout
        // of all the screenshots.
        getImgAttribute(screenshots, urls, screenshots.get(0).getUrl());
    }

    @SuppressLint("CheckResult")
    private void getImgAttribute(final List<AppScreenshotsEntity> screenshots, final ArrayList<Object> urls, String url) {

        // Returns early when the checkContext guard returns true for the activity, and also when
        // the URL is empty. In both cases no image views are built.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getActivity())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // A bitmap wider than it is tall counts as landscape. For example,
                        // 1920×1080 gives landscape, while 1080×1920 or a square image gives
                        // portrait.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        if (width > height) {
                            setImgUrl(screenshots, urls, true);
                        } else {
                            setImgUrl(screenshots, urls, false);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
    }

    /**
     * Builds one thumbnail per screenshot and appends each URL to urls, which the full-screen
     * viewer uses as its page list. Tag and child index line up only when the container held no
     * views before this loop, because getChildAt(index) assumes it.
     */
    public void setImgUrl(final List<AppScreenshotsEntity> screenshots, final ArrayList<Object> urls, boolean isHorizontal) {
        for (int i = 0; i < screenshots.size(); i++) {
            final int index = i;
            final AppScreenshotsEntity imgItem = screenshots.get(i);
            urls.add(screenshots.get(i).getUrl());

            final ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //设置布局
            if (isHorizontal) {
                // Landscape thumbnails are 220×140dp and portrait ones are 140×220dp, converted to
                // pixels with the device density.
                int width = ConvertUtils.dip2px(getContext(), 220);
                int height = ConvertUtils.dip2px(getContext(), 140);
                img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            } else {
                int width = ConvertUtils.dip2px(getContext(), 140);
                int height = ConvertUtils.dip2px(getContext(), 220);
                img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }

            // 无地址时显示默认图片
            if (imgItem.getUrl() != null) {
                BmImageLoader.displayRoundImage(activity, imgItem.getUrl(), img, 10);
            } else {
                img.setImageResource(com.torvenix.forum.R.drawable.icon_color_f4f4f4);
            }
            if (llAppDetailImgContainer != null) {
                llAppDetailImgContainer.addView(img);
                llAppDetailImgContainer.getChildAt(index)
                        .setTag(index);
                llAppDetailImgContainer.getChildAt(index)
                        .setOnClickListener(v -> {
                                // The position comes from the view's tag rather than the loop
                                // variable, so it always matches the tapped child.
                                int position = (int) v.getTag(); //当前view
                                BMDialogUtils.getImageViewerPopupView(getContext(), img, position, urls, (popupView, position1) -> {
                                    // When the viewer pages, the source view is switched to the
                                    // thumbnail at the new position, so closing the viewer returns
                                    // to the matching image.
                                    ImageView iv = (ImageView) llAppDetailImgContainer.getChildAt(position1);
                                    popupView.updateSrcView(iv);
                                }, new XppImageLoader()).show();
                        });
            }
        }

    }

    @Override
    public int layoutId() {
        return R.layout.appsharedetail_head_view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click handlers are registered once here. They depend on the bound views existing but
        // read appInfo only when tapped.
        onclick();
    }

    @SuppressLint("CheckResult")
    public void onclick() {
        if (mViewAllEdition != null) {
            RxView.clicks(mViewAllEdition).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                // Sends the same records the recent-updates section displayed. Upgrade records are
                // flagged with "appShare", while published version records go under a different
                // key.
                if (!ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords()) && mNewDetails){
                    startActivity(new Intent(getContext(),RecentUpdatesActivity.class).putExtra("shareVersionRecords", (Serializable) appInfo.getBiuAppUpgradeRecords()).putExtra("appShare", true));
                } else {
                    startActivity(new Intent(getContext(), RecentUpdatesActivity.class).putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords()));
                }

            });
        }

        if (moreTag != null) {
            RxView.clicks(moreTag).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                Intent intent2 = new Intent(getContext(), GameLabelActivity.class);
                intent2.putExtra("title", appInfo.getApp().getName());
                // Server tags are preferred. Otherwise the user-defined tags are copied into
                // TagsEntity objects holding the same id and name. If both are empty, the screen
                // opens with only a title.
                if (appInfo.getTags() != null && appInfo.getTags().size() > 0) {
                    intent2.putExtra("tagList", (Serializable) appInfo.getTags());
                } else {
                    if (mCustomTagList != null && mCustomTagList.size() > 0) {
                        List<TagsEntity> tagLists = new ArrayList<>();
                        for (GameTagsInfo.TagListBean bean : mCustomTagList) {
                            TagsEntity entity = new TagsEntity();
                            entity.setId(bean.getTagId());
                            entity.setName(bean.getTagName());
                            tagLists.add(entity);
                        }
                        intent2.putExtra("tagList", (Serializable) tagLists);
                    }
                }
                startActivity(intent2);
            });
        }

        if (mViewAllBrief != null) {
            // A zero window lets every tap through. Each tap flips between three lines and
            // unlimited lines and swaps the link text to match.
            RxView.clicks(mViewAllBrief).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                //展开
                if (mState == SPREAD_STATE) {
                    mProduceBriefContent.setMaxLines(3);
                    mProduceBriefContent.requestLayout();
                    mState = SHRINK_UP_STATE;
                    mViewAllBrief.setText("查看全部");
                    //折叠
                } else if (mState == SHRINK_UP_STATE) {
                    mProduceBriefContent.setMaxLines(Integer.MAX_VALUE);
                    mProduceBriefContent.requestLayout();
                    mState = SPREAD_STATE;
                    mViewAllBrief.setText("收起");
                }
            });
        }
        if (topicReward != null) {
            // Request code 3007 ties this launch to the check in onActivityResult.
            RxView.clicks(topicReward).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                Intent realNameAuthenticationIntent = new Intent(getActivity(), RealAuthenticationNewDialog.class);
                realNameAuthenticationIntent.putExtra("moduleCode", "reward_real_name_type");
                startActivityForResult(realNameAuthenticationIntent, 3007);
            });
        }
        if (detailReport != null) {
            // A report opens only when the app, package and user data are all present. A missing
            // download count is sent as 0.
            RxView.clicks(detailReport).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    AppEntity appdata = appInfo.getApp();
                    AppPackageEntity apkdata = appInfo.getAndroidPackage();
                    AppCountEntity appCountdata = appInfo.getAppCount();
                    UserInfoEntity userdata = appInfo.getUserDetail();
                    if (appdata == null || apkdata == null || userdata == null) {
                        return;
                    }
                    // Logs a TalkingData event before the report screen opens.
                    TCAgent.onEvent(getContext(), "应用详情-举报", appdata.getName());
                    Intent reportIntent = new Intent(getActivity(), ReportShareActivity.class);
                    reportIntent.putExtra("gameIcon", appdata.getIcon());
                    reportIntent.putExtra("gameName", appdata.getName());
                    reportIntent.putExtra("gameDownloads", appCountdata != null ? appCountdata.getDownloadNum() : 0);
                    reportIntent.putExtra("gameSize", apkdata.getSizeStr());
                    reportIntent.putExtra("userIcon", userdata.getAvatar());
                    reportIntent.putExtra("nikeName", userdata.getNickname());
                    reportIntent.putExtra("targetId", (long) appdata.getId());
                    reportIntent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
                    reportIntent.putExtra("targetUserId", userdata.getUserId());
                    startActivity(reportIntent);
            });
        }

        if (llRewardMore != null) {
            RxView.clicks(llRewardMore).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                Intent rewardIntent = new Intent(getActivity(), RewardRecordActivity.class);
                rewardIntent.putExtra("targetId", (long) appInfo.getApp().getId());
                startActivity(rewardIntent);
            });
        }

        if (txtEdit != null) {
            // Both lists are cleared first so repeated taps do not build up duplicate screenshots.
            // imgList and idList stay paired by index.
            RxView.clicks(txtEdit).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    imgList.clear();
                    idList.clear();
                    if (appInfo.getAppScreenshots() != null && appInfo.getAppScreenshots().size() > 0) {
                        for (int i = 0; i < appInfo.getAppScreenshots().size(); i++) {
                            imgList.add(appInfo.getAppScreenshots().get(i).getUrl());
                            idList.add(String.valueOf(appInfo.getAppScreenshots().get(i).getId()));
                        }
                    }
                    AppShareInfo shareInfo = new AppShareInfo();
                    shareInfo.setIntroduction(appInfo.getAppDetail().getIntroduction());
                    shareInfo.setFeatures(appInfo.getAppDetail().getFeatures());
                    shareInfo.setIdentification(appInfo.getBiuApp().getIdentification());
                    shareInfo.setUploadImgIcon(appInfo.getApp().getIcon());
                    shareInfo.setName(appInfo.getApp().getName());
                    shareInfo.setSize(appInfo.getAndroidPackage().getSize());
                    shareInfo.setPackageName(appInfo.getAndroidPackage().getPackageName());
                    shareInfo.setLocalImgPaths(imgList);
                    shareInfo.setAppId(appInfo.getApp().getId());
                    if (mCustomTagList != null && mCustomTagList.size() > 0) {
                        List<String> list = new ArrayList<>();
                        for (GameTagsInfo.TagListBean bean : mCustomTagList) {
                            // Each user-defined tag is passed as its toString form.
                            list.add(bean.toString());
                        }
                        if (list.size() > 0) {
                            shareInfo.setAddedTagList(list);
                        }
                    }
                    Intent newsInfoDetailsView = new Intent(getActivity(), SharingApplicationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareInfo", shareInfo);
                    newsInfoDetailsView.putExtra("status", "shareDetail");
                    newsInfoDetailsView.putStringArrayListExtra("idList", (ArrayList<String>) idList);
                    newsInfoDetailsView.putExtras(bundle);
                    startActivity(newsInfoDetailsView);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request code 3007 opens the reward dialog. If appInfo is empty,
        // the dialog opens with no extras.
        if (resultCode == Activity.RESULT_OK && requestCode == 3007) {
            //赞赏弹窗
            Intent rewardIntent = new Intent(getActivity(), BmShareRewardDialog.class);
            if (!ObjectUtils.isEmpty(appInfo)) {
                if (appInfo.getUserDetail() != null) {
                    rewardIntent.putExtra("headUrl", appInfo.getUserDetail().getAvatar());
                    rewardIntent.putExtra("nikeName", appInfo.getUserDetail().getNickname());
                }
                rewardIntent.putExtra("targetId", (long) appInfo.getApp().getId());
                rewardIntent.putExtra("targetUserId", appInfo.getBiuApp().getUserId());
            }
            startActivity(rewardIntent);
        }
    }


    /**
     * Builds one tag chip 27dp high with dp16 side padding. Its right margin is a raw 18 pixels,
     * not dp. A null or empty name shows as blank text.
     */
    private TextView createTagView(String name, int tagId) {
        TextView bmTagsListView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);

        int height = UIUtil.dip2px(getContext(), 27);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.leftMargin = 0;
        layoutParams.bottomMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 18;
        bmTagsListView.setLayoutParams(layoutParams);
        bmTagsListView.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0, getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0);
        bmTagsListView.setEllipsize(TextUtils.TruncateAt.END);
        bmTagsListView.setText(!TextUtils.isEmpty(name) ? name : "");
        bmTagsListView.setGravity(Gravity.CENTER);
        //点击跳转标签页
        bmTagsListView.setOnClickListener(v -> {
            String tagName = name;
            int id = tagId;
            Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
            intent.putExtra("title", tagName);
            intent.putExtra("manage_dataid", id);
            intent.putExtra("pageCode", "tagname");
            // Starts the activity through the context rather than the fragment.
            getContext().startActivity(intent);
        });
        return bmTagsListView;

    }

    /**
     * Adds user-defined tags only while the flow layout is empty. Server tags from inflateFlag
     * therefore win in either call order, because inflateFlag clears the layout and refills it.
     */
    private void inflateGameTags(List<GameTagsInfo.TagListBean> tagList) {
        if (activity == null || !isAdded() || tagList == null || tagList.size() <= 0) {
            return;
        }
        if (appDetailTag.getChildCount() <= 0) {
            linearTag.setVisibility(View.VISIBLE);
            appDetailTag.removeAllViews();
            for (int i = 0; i < tagList.size(); i++) {
                TextView bmTagsListView = createTagView(tagList.get(i).getTagName(), tagList.get(i).getTagId());
                appDetailTag.addView(bmTagsListView);
            }
        }
    }


    /**
     * Replaces every existing tag view with the server tags. A null or empty list leaves the
     * current tags in place.
     */
    public void inflateFlag(List<TagsEntity> tagList) {
        if (activity == null || !isAdded() || tagList == null || tagList.size() <= 0) {
            return;
        }
        linearTag.setVisibility(View.VISIBLE);
        appDetailTag.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            TextView bmTagsListView = createTagView(tagList.get(i).getName(), tagList.get(i).getId());
            appDetailTag.addView(bmTagsListView);
        }
    }

    /**
     * Requests a new version of this app. The request uses the shared public parameters plus the
     * app name, app id and current version name and code, with an empty string when either version
     * field is empty.
     */
    public void askUpdate() {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("appName", appInfo.getApp().getName());
        params.put("appId", appInfo.getApp().getId());
        params.put("currentVersion", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersion())
                ? appInfo.getAndroidPackage().getVersion() : "");
        params.put("currentVersionCode", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersionCode())
                ? appInfo.getAndroidPackage().getVersionCode() : "");

        // The request runs on the io scheduler and the result comes back on the main thread so
        // toasts can be shown.
        BmTaskCenterModule.getInstance().askUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BMToast.show(getContext(), "求更新失败，请稍后再试~");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // A null response, or a true checkContext result, shows nothing.
                        if (dataObject == null || BmGlideUtils.checkContext(getContext())) {
                            return;
                        }
                        // Status 1 means success. Any other status shows the server's message, and
                        // only if one is given.
                        if (dataObject.getStatus() == 1) {
                            BMToast.show(getContext(), "提交成功~");
                        }else {
                            if (!TextUtils.isEmpty(dataObject.getMsg())){
                                BMToast.show(getContext(), dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 云存档分享
     *
     */
    private void setCloudArchiveShare(UserArchiveShareVoEntity data){
        // A null value leaves the cloud-save block as it was. A shareExist of 0 hides it, and any
        // other value fills it and shows it.
        if (data == null){
            return;
        }
        if (data.getShareExist() == 0){
            if (item_cloud_archiving!=null){
                item_cloud_archiving.setVisibility(View.GONE);
            }
        }else {
            if (tv_cloud_archiving_title != null) {
                // The title includes the share count, for example "玩家存档（3）".
                tv_cloud_archiving_title.setText(String.format("玩家存档（%d）", data.getShareNum()));
            }
            if (tv_cloud_archiving_content != null){
                tv_cloud_archiving_content.setText(getCloudArchiveText(data.getUserName(),data.getTitle()));
            }if (tv_cloud_archiving_look != null){
                tv_cloud_archiving_look.setOnClickListener(view -> {
                    // The cloud-save list opens only when the app and package data are both
                    // loaded.
                    if (appInfo != null && appInfo.getApp() != null && appInfo.getAndroidPackage() != null){
                        Intent intent = new Intent(getContext(), CloudFileListActivity.class);
                        intent.putExtra("tag_app_name",appInfo.getApp().getName());
                        intent.putExtra("tag_app_id",appInfo.getApp().getId());
                        intent.putExtra("packageName",appInfo.getAndroidPackage().getPackageName());
                        startActivity(intent);
                    }
                });
            }
            if (item_cloud_archiving!=null){
                item_cloud_archiving.setVisibility(View.VISIBLE);
            }
        }

    }
    @SuppressLint("DefaultLocale")
    private SpannableString getCloudArchiveText(String nikeName, String title){

        // Only the nickname is coloured. For example, the nickname "Tom" gives "Tom 分享了存档【x】" with
        // the span covering 0 to 3.
        final SpannableString ss = new SpannableString(String.format("%s 分享了存档【%s】",nikeName, title));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 0, nikeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Entry point for the secondary data. It ends with initView, and rewardList must be reassigned
     * before that call because the adapter takes the list when it is built.
     */
    public void setPeripheryData(PeripheralInformationEntity data) {
        // With no data or no reward records, the more link is hidden and rewardList keeps its old
        // contents.
        if (ObjectUtils.isEmpty(data) || data.getRewardRecordVos() == null) {
            if (llRewardMore != null) {
                llRewardMore.setVisibility(View.GONE);
            }
        } else {
            rewardList = data.getRewardRecordVos();
            // When reward_switch is false, the reward section appears only if records exist. When
            // it is true, this visibility is left unchanged.
            if (!DataPreferencesUtil.getBoolean("reward_switch")) {
                if (mRelativeReward != null){
                    if (rewardList == null || rewardList.size() == 0) {//没有数据时不显示
                        mRelativeReward.setVisibility(View.GONE);
                    } else {//有数据显示
                        mRelativeReward.setVisibility(View.VISIBLE);
                    }
                }
            }

            // More than two records shows the more link. For example, 3 records shows it and 2
            // records hide it.
            if (data.getRewardRecordVos().size() > 2) {
                if (llRewardMore != null) {
                    llRewardMore.setVisibility(View.VISIBLE);
                }
            } else {
                if (llRewardMore != null) {
                    llRewardMore.setVisibility(View.GONE);
                }
            }
        }

        // Cloud saves, related apps and user-defined tags are applied only when data is present.
        // The tags are kept in mCustomTagList for the tag and edit handlers.
        if (ObjectUtils.isNotEmpty(data)) {
            setCloudArchiveShare(data.getUserArchiveShareVo());
            //猜你喜欢
            setGuessYouLike(data.getInterestAppList());
            mCustomTagList = data.getTagVos();
            inflateGameTags(data.getTagVos());
        }
        initView();
    }
}
