/*
 * Fills the lower part of an app detail screen from two sources: the AppInfoEntity passed in the
 * fragment arguments, and a PeripheralInformationEntity pushed in through setPeripheryData.
 * onViewCreated registers for a sticky RebateEvent, reads the arguments and requests the rebate
 * notice state. It then lays out the screenshots and tags and runs initDate, which shows or hides
 * each section, wires the click handlers through onClick and caps long texts to three lines
 * through tvPost. The collapse toggles, the announcement toggle and the welfare tab pair each keep
 * their own state fields, which the click handlers read at click time. Several handlers open other
 * activities or send requests through BmTaskCenterModule, whose results come back on the main
 * thread.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AnnouncementsEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.InterestAppListEntity;
import com.torvenix.pellanix.data.appdetails.KaifusEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.SurroundKaiFuVoEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.data.appdetails.UserArchiveShareVoEntity;
import com.torvenix.pellanix.data.eventbus.RebateEvent;
import com.torvenix.pellanix.data.model.rebate.NoticeRebateBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.dialog.AppNoticeDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsNoticeViewHolder;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.resource.Provider;
import com.fennonor.home.mvp.ui.activity.CloudFileListActivity;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * desc   : app详情详情页面
 */

public class AppDetailTailFragment extends BamenFragment {

    /**
     * Outer block of the KaiFu section. addKaiFuMsg makes it visible when there is either a plain
     * rule text or at least one list entry, and no code in this class sets it back to GONE.
     */
    @BindView(R.id.cl_appDetail_open_service)
    ConstraintLayout mRlAppDetailKaiFuMsg;
    /**
     * Row that addKaiFuMsg clears and refills with one inflated child per KaifusEntity. It sits
     * inside mHsvOpenService, so a long list scrolls sideways instead of wrapping.
     */
    @BindView(R.id.ll_appDetail_open_service)
    LinearLayout mLinearOpenService;
    //滚动
    @BindView(R.id.hsv_appDetail_open_service)
    HorizontalScrollView mHsvOpenService;
    /**
     * Toggle under the recharge rebate text. Its handler flips mRechargeState and the three-line
     * cap on mRevaluationRebateContent, while setCommonText and setPeripheryData decide whether
     * the toggle is shown at all.
     */
    @BindView(R.id.view_all_rebate)
    TextView mViewAllRebate;
    @BindView(R.id.linear_contact_qq)
    LinearLayout mLinearContactQQ;
    /**
     * Horizontal row that setGuessYouLike clears and refills with one inflated app card per entry.
     */
    @BindView(R.id.linear_guess_you_like)
    LinearLayout mLinearGuessYouLike;
    //公告和内容
    @BindView(R.id.relative_activity_bulletin)
    RelativeLayout mRelativeActivityBulletin;
    /**
     * Holds one BmDetailsNoticeViewHolder per announcement, added in list order. The view-all
     * handler and the per-row click tag both address rows by child index.
     */
    @BindView(R.id.linear_activity_bulletin_content)
    LinearLayout mLinerActivityBulletin;
    @BindView(R.id.relative_recent_updates)
    RelativeLayout mRelativeRecentUpdates;
    @BindView(R.id.relative_guess_you_like)
    RelativeLayout mRelativeGuessYouLike;
    /**
     * Recharge rebate section. initDate shows it when the app detail carries rebate text and hides
     * it when that text is empty.
     */
    @BindView(R.id.relative_revaluation_rebate)
    RelativeLayout mRelativeRevaluationRebate;
    //更多标签
    @BindView(R.id.iv_more_tag)
    ImageView mIvMoreTag;
    @BindView(R.id.linear_support_type)
    LinearLayout mLinearSupportType;
    //abnormal_welfare
    @BindView(R.id.relative_abnormal_welfare)
    RelativeLayout mRelativeAbnormalWelfare;
    /**
     * Welfare tab title. It is visible only when a VIP introduction exists, and its click switches
     * the shared body to the welfare details.
     */
    @BindView(R.id.abnormal_welfare_title)
    TextView mAbnormalWelfareTitle;
    /**
     * Underline of the welfare tab. The two tab handlers swap which of this and mViewVipPrice is
     * VISIBLE and which is INVISIBLE; INVISIBLE keeps the space, so the tab row does not shift.
     */
    @BindView(com.torvenix.forum.R.id.view_abnormal_welfare)
    View mViewAbnormalWelfare;
    @BindView(R.id.vip_price_title)
    TextView mVipPriceTitle;
    @BindView(com.torvenix.forum.R.id.view_vip_price)
    View mViewVipPrice;
    /**
     * Body shared by both welfare tabs. initDate fills it with the welfare details, and each tab
     * click replaces its text with that tab's HTML.
     */
    @BindView(R.id.abnormal_welfare_content)
    TextView mAbnormalWelfareContent;
    @BindView(R.id.view_all_welfare)
    TextView mViewAllWelfare;
    //product_brief
    @BindView(R.id.relative_product_brie)
    RelativeLayout mRelativeProductBrie;
    @BindView(R.id.product_brief_content)
    TextView mProduceBriefContent;
    @BindView(R.id.view_all_brief)
    TextView mViewAllBrief;
    //product information
    @BindView(R.id.product_information_content)
    TextView mProductInformationContent;
    @BindView(R.id.relative_product_information)
    RelativeLayout mRelativeProduceInformation;

    //rebate
    @BindView(R.id.revaluation_rebate_title_old)
    TextView mRevaluationRebateTitleOld;
    @BindView(R.id.revaluation_rebate_content)
    TextView mRevaluationRebateContent;
    @BindView(R.id.tv_apply_rebate)
    TextView mTvApplyRebate;//申请返利
    @BindView(R.id.tv_appDetail_auto_rebate)
    TextView mTvAppDetailAutoRebate;//自动返利
    @BindView(R.id.latest_edition_content)
    TextView mLatestEditionContent;
    /**
     * Newest version line, which initDate builds from element 0 of the version records.
     */
    @BindView(R.id.tv_latest_edition)
    TextView mTvLatestEdition;
    //migrationplan on
    @BindView(R.id.relative_travel_benefits)
    RelativeLayout mRelativeTravelBenefits;
    @BindView(R.id.tv_travel_status)
    TextView mTvTravelStatus;
    @BindView(R.id.tv_travel_conditions_in)
    TextView mTvTravelConditionsIn;
    @BindView(R.id.tv_travel_conditions_out)
    TextView mTvTravelConditionsOut;
    //云存储
    @BindView(R.id.linear_tag)
    LinearLayout mLinearTag;
    @BindView(R.id.tv_sixty_four_bit)
    TextView mTvSixtyFourBit;
    @BindView(R.id.tv_mod_start)
    TextView mTvModStart;
    @BindView(R.id.tv_google)
    TextView mTvGoogle;
    @BindView(R.id.tv_cloud_storage)
    TextView mTvCloudStorage;
    //客服
    @BindView(R.id.tv_service_qq)
    TextView mTvServiceQQ;
    @BindView(R.id.relative_contact_service)
    RelativeLayout mRelativeContactService;
    @BindView(R.id.iv_abnormal_welfare_bg)
    ImageView mIvAbnormalWelfareBg;
    /**
     * Cloud archive block. setCloudArchiveShare hides it when nothing is shared and otherwise
     * fills it and makes it clickable.
     */
    @BindView(R.id.item_cloud_archiving)
    View item_cloud_archiving;
    @BindView(R.id.tv_cloud_archiving_title)
    TextView tv_cloud_archiving_title;
    @BindView(R.id.tv_cloud_archiving_content)
    TextView tv_cloud_archiving_content;
    @BindView(R.id.tv_cloud_archiving_look)
    TextView tv_cloud_archiving_look;
    /**
     * Scroll container that scrollTo moves so the rebate section comes into view.
     */
    @BindView(com.torvenix.forum.R.id.scroll_view)
    NestedScrollView mScrollView;
    //返利活动
    @BindView(R.id.rl_appDetail_double_recharge)
    RelativeLayout mRlAppDetailDoubleRecharge;
    @BindView(R.id.tv_double_recharge_num)
    TextView mTvDoubleRechargeNum;
    @BindView(R.id.tv_double_recharge_title)
    TextView mTvDoubleRechargeTitle;
    @BindView(R.id.tv_communication_group)
    TextView mTvCommunicationGroup;
    @BindView(R.id.linear_communication_group)
    LinearLayout mLinearCommunicationGroup;
    /**
     * Collapse state of the recharge rebate text, read by the mViewAllRebate handler. The values 1
     * and 2 are the same as SHRINK_UP_STATE and SPREAD_STATE, and it starts collapsed to match the
     * three-line cap that tvPost applies.
     */
    private int mRechargeState = 1;//1、代表收起  2、代表展开
    @BindView(R.id.hsv_appDetail_imgContainer)
    HorizontalScrollView mAppDetailImgContainer;
    @BindView(R.id.ll_appDetail_imgContainer)
    LinearLayout mLlAppDetailImgContainer;
    //被举报
    @BindView(R.id.app_detail_report)
    ImageButton detailReport;
    /**
     * Plain KaiFu rule text, shown by addKaiFuMsg only when that text is non-empty.
     */
    @BindView(R.id.tv_plain_open_service_explain)
    TextView mTvPlainOpenServiceExplain;
    @BindView(R.id.view_all_bulletin)
    TextView mViewAllBulletin;
    /**
     * Flow layout that inflateFlag fills with one clickable tag view per TagsEntity.
     */
    @BindView(R.id.tv_appDetail_tag_rlt)
    FlowLineLayout mTvAppDetailTagRlt;
    @BindView(R.id.tv_open_service_state)
    TextView mTvOpenServiceState;
    @BindView(R.id.tv_open_service_explain)
    TextView mTvOpenServiceExplain;
    @BindView(R.id.view_all_edition)
    TextView mViewAllEdition;
    /**
     * Shown only when the rebate notice request returns a true read flag. Its click opens the
     * notice dialog and sends the read mark.
     */
    @BindView(R.id.tv_activity_rebate)
    TextView mActivityRebate;
    /**
     * Divider above the KaiFu list. addKaiFuMsg shows it and the scroll row together and hides
     * them together.
     */
    @BindView(R.id.line_appDetail_open_service)
    View mLineOpenService;
    /**
     * Read from the arguments in onViewCreated. Every builder and click handler reads this field,
     * so the handlers act on whatever it holds at click time.
     */
    private AppInfoEntity appInfo;
    /**
     * Last entity passed to setPeripheryData. It is kept so onViewCreated can lay it out if it
     * arrived before the view, and so the announcement view-all handler knows how many rows exist.
     */
    private PeripheralInformationEntity mInformationEntity;
    /**
     * Rebate notice entries from getRebateUnreadInfo, shown in AppNoticeDialog. They stay null
     * until that request succeeds with status 1.
     */
    private List<RebateGiftCodeBean> rebateGiftCodeBeans;
    private final int SHRINK_UP_STATE = 1;//收起
    private final int SPREAD_STATE = 2;//展开
    /**
     * Collapse state of the shared welfare body. setCommonTextTwo resets it to SHRINK_UP_STATE
     * whenever it caps the text, so after a tab switch the toggle starts from collapsed.
     */
    private int mVipState = SHRINK_UP_STATE;
    /**
     * Collapse state of the product brief text, read and flipped only by the mViewAllBrief
     * handler.
     */
    private int mState = SHRINK_UP_STATE;
    private boolean flag;//判断其是不是被展开，公告
    /**
     * Read flag returned by getRebateUnreadInfo. While it is false, the mActivityRebate click does
     * nothing.
     */
    private boolean mReadFlag;
    /**
     * Copied from the arguments. When it equals h5_game_page, guess-you-like clicks pass the same
     * marker on to the next detail screen.
     */
    private String mH5GameFlag;

    /**
     * Shows, hides and fills every section that depends only on appInfo, then wires the click
     * handlers and applies the line caps. It returns at once when appInfo is null, so in that case
     * no handler is wired either. The final order matters: tvPost measures text, so it has to run
     * after every setText above.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initDate() {
        if (appInfo == null) {
            return;
        }
        //TODO 客服QQ
        if (appInfo.getCategory() != null) {
            // Two contact kinds are handled. The normal kind adds a friend by the service number,
            // and the enterprise kind opens the stored URL. Each branch shows the section only
            // when the value its click needs is non-empty, and any other kind leaves the contact
            // views untouched.
            if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                    if (mTvServiceQQ != null) {
                        mTvServiceQQ.setText("客服QQ：" + appInfo.getCategory().getCustomerServiceQq());
                    }
                    if (mLinearContactQQ != null) {
                        // The lambda reads appInfo when it is clicked, not when it is wired, so it
                        // always uses the current category.
                        mLinearContactQQ.setOnClickListener(view -> TecentUtil.addQQFriend(activity, appInfo.getCategory().getCustomerServiceQq()));
                    }
                    if (mRelativeContactService != null) {
                        mRelativeContactService.setVisibility(View.VISIBLE);
                    }
                }
            } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType())) {
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                    if (mTvServiceQQ != null) {
                        mTvServiceQQ.setText("客服QQ：" + appInfo.getCategory().getCustomerServiceQq());
                    }
                    if (mLinearContactQQ != null) {
                        mLinearContactQQ.setOnClickListener(view -> TecentUtil.QQEnterpriseNumber(activity, appInfo.getCategory().getCustomerQqUrl()));
                    }
                    if (mRelativeContactService != null) {
                        mRelativeContactService.setVisibility(View.VISIBLE);
                    }
                }
            }

            //TODO 群号信息
            if (TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroup())) {
                if (mLinearCommunicationGroup != null)
                    mLinearCommunicationGroup.setVisibility(View.GONE);
            } else {
                if (mLinearCommunicationGroup != null)
                    mLinearCommunicationGroup.setVisibility(View.VISIBLE);
                mTvCommunicationGroup.setText("玩家交流群：" + appInfo.getCategory().getPlayerQqGroup());
                // Without a group key, the row still shows the group number but gets no click
                // listener.
                if (!TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroupKey())) {
                    mLinearCommunicationGroup.setOnClickListener(view -> {
                        //通过Key加入群--Key有效
                        TecentUtil.joinQQGroup(activity, appInfo.getCategory().getPlayerQqGroupKey());
                    });
                }
                if (mRelativeContactService != null) {
                    mRelativeContactService.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no category at all, the whole service section is hidden, including any contact
            // row it holds.
            if (mRelativeContactService != null) {
                mRelativeContactService.setVisibility(View.GONE);
            }
        }
        //TODO Introduction
        if (!ObjectUtils.isEmpty(appInfo.getAppDetail())) {
            // Introduction text is rendered as HTML. An empty introduction hides the brief section
            // rather than showing an empty block.
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                if (mRelativeProductBrie != null)
                    mRelativeProductBrie.setVisibility(View.VISIBLE);
                if (mProduceBriefContent != null)
                    mProduceBriefContent.setText(Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
            } else {
                if (mRelativeProductBrie != null)
                    mRelativeProductBrie.setVisibility(View.GONE);
            }
            //TODO ProductInformation
            if (TextUtils.isEmpty(appInfo.getAppDetail().getContent())) {
                if (mRelativeProduceInformation != null) {
                    mRelativeProduceInformation.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeProduceInformation != null) {
                    mRelativeProduceInformation.setVisibility(View.VISIBLE);
                }
                // Removes five label-plus-break fragments and then flattens the HTML to plain
                // text, so the offsets found below index exactly the string that the builder
                // holds.
                String content = appInfo.getAppDetail().getContent().replace("联网要求：<br>", "").replace("语言：<br>", "").replace("更新版本：<br>", "").replace("作者：<br>", "").replace("更新时间：<br>", "");
                String str = Html.fromHtml(content).toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                // When the plain text contains the request-update marker, its three characters
                // become a link that opens a two-button dialog. Only the first occurrence is
                // linked, because indexOf returns the first match.
                if (str.contains("求更新")) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0089FF"));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            String content = "如果该游戏上线了新版本，您可以提交申请，小八会尽快更新版本哦~";
                            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(getContext(), content, "取消", "提交申请", ((dialog1, which) -> {
                                // Only a which value of RIGHT_VIEW submits the request. Any other
                                // button result closes the dialog without a call.
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    askUpdate();
                                }
                            }));
                            dialog.show();
                        }
                    };
                    // If the marker starts at index 40, both spans cover 40 to 43, exactly its
                    // three characters.
                    int start = str.indexOf("求更新");
                    int end = start + 3;
                    spannableStringBuilder.setSpan(clickableSpan, start, end, 18);
                    spannableStringBuilder.setSpan(span, start, end, 18);
                }
                if (mProductInformationContent != null) {
                    mProductInformationContent.setText(spannableStringBuilder);
                    // LinkMovementMethod lets the ClickableSpan receive taps; without it the
                    // marker would be coloured but not clickable.
                    mProductInformationContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            //TODO rebate
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())) {
                if (mRelativeRevaluationRebate != null) {
                    mRelativeRevaluationRebate.setVisibility(View.VISIBLE);
                }
                if (mRevaluationRebateContent != null)
                    mRevaluationRebateContent.setText(Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));
                if (appInfo.getAppDetail().getExistRechargeRebated() == 1) {
                    if (mTvApplyRebate != null) {
                        mTvApplyRebate.setVisibility(View.VISIBLE);
                        // throttleFirst passes the first click and drops any further clicks for
                        // one second, so a double tap starts RebateActivity only once.
                        RxView.clicks(mTvApplyRebate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            startActivity(new Intent(getContext(), RebateActivity.class));
                            TCAgent.onEvent(getContext(), "应用详情-申请返利", appInfo.getApp().getName());
                        });
                    }
                    if (mTvAppDetailAutoRebate != null) {
                        mTvAppDetailAutoRebate.setVisibility(View.GONE);
                    }
                } else if (appInfo.getAppDetail().getExistAutoRebated() == 1) {
                    if (mTvApplyRebate != null) {
                        mTvApplyRebate.setVisibility(View.GONE);
                    }
                    if (mTvAppDetailAutoRebate != null) {
                        mTvAppDetailAutoRebate.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mRelativeRevaluationRebate != null) {
                    mRelativeRevaluationRebate.setVisibility(View.GONE);
                }
            }
        }
        //abnormal welfare
        if (ObjectUtils.isNotEmpty(appInfo.getAppBtExtend()) && TextUtils.isEmpty(appInfo.getAppBtExtend().getWelfareKeyword())) {
            // With neither welfare details nor a VIP introduction there is nothing to show, so the
            // block is hidden.
            if (TextUtils.isEmpty(appInfo.getAppBtExtend().getWelfareDetails()) && TextUtils.isEmpty(appInfo.getAppBtExtend().getVipIntroduction())) {
                if (mRelativeAbnormalWelfare != null) {
                    mRelativeAbnormalWelfare.setVisibility(View.GONE);
                }
            } else {
                if (mRelativeAbnormalWelfare != null) {
                    mRelativeAbnormalWelfare.setVisibility(View.VISIBLE);
                }
                if (mAbnormalWelfareContent != null) {
                    mAbnormalWelfareContent.setText(Html.fromHtml(appInfo.getAppBtExtend().getWelfareDetails()));
                }
                // Without a VIP introduction there is no second tab, so the old single title and
                // background show and the tab titles and welfare underline are hidden. With one,
                // the tab pair shows and the welfare underline starts active.
                if (TextUtils.isEmpty(appInfo.getAppBtExtend().getVipIntroduction())) {
                    if (mRevaluationRebateTitleOld != null)
                        mRevaluationRebateTitleOld.setVisibility(View.VISIBLE);
                    if (mIvAbnormalWelfareBg != null)
                        mIvAbnormalWelfareBg.setVisibility(View.VISIBLE);
                    if (mAbnormalWelfareTitle != null)
                        mAbnormalWelfareTitle.setVisibility(View.GONE);
                    if (mViewAbnormalWelfare != null)
                        mViewAbnormalWelfare.setVisibility(View.GONE);
                    if (mVipPriceTitle != null)
                        mVipPriceTitle.setVisibility(View.GONE);
                } else {
                    if (mRevaluationRebateTitleOld != null) {
                        mRevaluationRebateTitleOld.setVisibility(View.GONE);
                    }
                    if (mIvAbnormalWelfareBg != null) {
                        mIvAbnormalWelfareBg.setVisibility(View.GONE);
                    }
                    if (mAbnormalWelfareTitle != null) {
                        mAbnormalWelfareTitle.setVisibility(View.VISIBLE);
                    }
                    if (mViewAbnormalWelfare != null) {
                        mViewAbnormalWelfare.setVisibility(View.VISIBLE);
                    }
                    if (mVipPriceTitle != null) {
                        mVipPriceTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        //最新版本
        if (appInfo.getAppVersionRecords() != null && appInfo.getAppVersionRecords().size() > 0) {
            if (mRelativeRecentUpdates != null) {
                mRelativeRecentUpdates.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getPublishTime())) {
                if (mTvLatestEdition != null)
                    mTvLatestEdition.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion() + "   " + appInfo.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
            } else {
                if (mTvLatestEdition != null)
                    mTvLatestEdition.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion());
            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getContent())) {
                if (mLatestEditionContent != null)
                    mLatestEditionContent.setText(Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
            }
        } else {
            if (mRelativeRecentUpdates != null) {
                mRelativeRecentUpdates.setVisibility(View.GONE);
            }
        }
        // Without an Android package there is nothing to report, so the button is hidden.
        if (ObjectUtils.isEmpty(appInfo.getAndroidPackage())) {
            if (detailReport != null)
                detailReport.setVisibility(View.GONE);
        } else {
            if (detailReport != null)
                detailReport.setVisibility(View.VISIBLE);
        }
        //点击事件
        onClick();
        tvPost();
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        //查看最近版本
        if (mViewAllEdition != null) {
            RxView.clicks(mViewAllEdition).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                // The records list goes as a Serializable extra. The cast fails at runtime unless
                // the list object itself implements Serializable.
                startActivity(new Intent(getContext(), RecentUpdatesActivity.class).putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords()));
            });
        }
        if (mIvMoreTag != null)
            RxView.clicks(mIvMoreTag).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                // Opens the tag page with the app name as title and the full tag list.
                Intent intent = new Intent(getContext(), GameLabelActivity.class);
                intent.putExtra("title", appInfo.getApp().getName());
                intent.putExtra("tagList", (Serializable) appInfo.getTags());
                startActivity(intent);
            });
        if (mActivityRebate != null) {
            RxView.clicks(mActivityRebate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                // Needs a true read flag and a non-empty list. The dialog is shown first and the
                // read mark is sent afterwards; mReadFlag is not changed here, so a later click
                // shows the dialog again.
                if (mReadFlag && rebateGiftCodeBeans != null && rebateGiftCodeBeans.size() > 0) {
                    AppNoticeDialog.createNewDialog(getActivity(), rebateGiftCodeBeans).show();
                    updateReadMark();
                }
            });
        }
        if (mViewAllRebate != null) {
            RxView.clicks(mViewAllRebate).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                // Starting from state 1, the first tap lifts the line cap, shows the collapse
                // label and moves to state 2. The second tap restores the three-line cap and the
                // view-all label and returns to state 1.
                switch (mRechargeState) {
                    case SHRINK_UP_STATE:
                        mRevaluationRebateContent.setMaxLines(Integer.MAX_VALUE);
                        mRevaluationRebateContent.requestLayout();
                        mRechargeState = SPREAD_STATE;
                        mViewAllRebate.setText("收起");
                        break;
                    case SPREAD_STATE:
                        mRevaluationRebateContent.setMaxLines(3);
                        mRevaluationRebateContent.requestLayout();
                        mRechargeState = SHRINK_UP_STATE;
                        mViewAllRebate.setText("查看全部");
                        break;
                }
            });
        }
        if (mAbnormalWelfareTitle != null) {
            // Selecting the welfare tab moves the underline and bolds its title. It lifts the line
            // cap before measuring, so the new text is counted in full, then refills the body and
            // lets setCommonTextTwo decide whether to cap it. Empty details clear the body and
            // hide the toggle.
            RxView.clicks(mAbnormalWelfareTitle).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                mViewAbnormalWelfare.setVisibility(View.VISIBLE);
                mViewVipPrice.setVisibility(View.INVISIBLE);
                mAbnormalWelfareTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mVipPriceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mAbnormalWelfareContent.setMaxLines(Integer.MAX_VALUE);
                mAbnormalWelfareContent.requestLayout();
                if (!TextUtils.isEmpty(appInfo.getAppBtExtend().getWelfareDetails())) {
                    mAbnormalWelfareContent.setText(Html.fromHtml(appInfo.getAppBtExtend().getWelfareDetails()));
                    setCommonTextTwo(getWindowWidth(), mAbnormalWelfareContent, mViewAllWelfare);
                } else {
                    mAbnormalWelfareContent.setText("");
                    mViewAllWelfare.setVisibility(View.GONE);
                }
            });
        }
        if (mVipPriceTitle != null) {
            // Mirror of the welfare tab handler, using the VIP introduction as the body text and
            // bolding the VIP title instead.
            RxView.clicks(mVipPriceTitle).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                mViewAbnormalWelfare.setVisibility(View.INVISIBLE);
                mViewVipPrice.setVisibility(View.VISIBLE);
                mAbnormalWelfareTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mVipPriceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mAbnormalWelfareContent.setMaxLines(Integer.MAX_VALUE);
                mAbnormalWelfareContent.requestLayout();
                if (!TextUtils.isEmpty(appInfo.getAppBtExtend().getVipIntroduction())) {
                    mAbnormalWelfareContent.setText(Html.fromHtml(appInfo.getAppBtExtend().getVipIntroduction()));
                    setCommonTextTwo(getWindowWidth(), mAbnormalWelfareContent, mViewAllWelfare);
                } else {
                    mAbnormalWelfareContent.setText("");
                    mViewAllWelfare.setVisibility(View.GONE);
                }
            });
        }
        if (mViewAllWelfare != null) {
            // Same two-state toggle as the rebate one, but on the shared welfare body and
            // mVipState, so it collapses whichever tab's text is showing.
            RxView.clicks(mViewAllWelfare).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                switch (mVipState) {
                    case SHRINK_UP_STATE:
                        mAbnormalWelfareContent.setMaxLines(Integer.MAX_VALUE);
                        mAbnormalWelfareContent.requestLayout();
                        mVipState = SPREAD_STATE;
                        mViewAllWelfare.setText("收起");
                        break;
                    case SPREAD_STATE:
                        mAbnormalWelfareContent.setMaxLines(3);
                        mAbnormalWelfareContent.requestLayout();
                        mVipState = SHRINK_UP_STATE;
                        mViewAllWelfare.setText("查看全部");
                        break;
                }
            });
        }
        if (mViewAllBrief != null) {
            // Same two-state toggle for the product brief, tracked in mState.
            RxView.clicks(mViewAllBrief).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                switch (mState) {
                    case SHRINK_UP_STATE:
                        mProduceBriefContent.setMaxLines(Integer.MAX_VALUE);
                        mProduceBriefContent.requestLayout();
                        mState = SPREAD_STATE;
                        mViewAllBrief.setText("收起");
                        break;
                    case SPREAD_STATE:
                        mProduceBriefContent.setMaxLines(3);
                        mProduceBriefContent.requestLayout();
                        mState = SHRINK_UP_STATE;
                        mViewAllBrief.setText("查看全部");
                        break;
                }
            });
        }
        if (detailReport != null) {
            // Results are observed on the main thread before any view or activity work. The click
            // goes ahead only when both app and androidPackage exist; it passes an empty user icon
            // and a fixed target user id along with the app's id, name, icon, size and download
            // count.
            RxView.clicks(detailReport).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        AppEntity app = appInfo.getApp();
                        AppPackageEntity androidPackage = appInfo.getAndroidPackage();
                        if (app != null && androidPackage != null) {
                            TCAgent.onEvent(getContext(), "应用详情-举报", app.getName());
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
                        }
                    });
        }
        // flag records whether the rows after the first three are showing, and each tap flips it.
        // With 5 announcements, children 3 and 4 are toggled; with 3 or fewer the loop is skipped
        // and only the label changes, although setPeripheryData hides this button in that case.
        if (mViewAllBulletin != null) {
            RxView.clicks(mViewAllBulletin).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                if (mInformationEntity != null && mInformationEntity.getAnnouncementVos() != null) {
                    int DEFAULT_ITEM_SLOT = 3;
                    if (flag) {
                        flag = false;
                        if (mInformationEntity.getAnnouncementVos().size() > DEFAULT_ITEM_SLOT) {
                            for (int i = DEFAULT_ITEM_SLOT; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                                mLinerActivityBulletin.getChildAt(i).setVisibility(View.GONE);
                            }
                        }
                        mViewAllBulletin.setText("查看全部");
                    } else {
                        flag = true;
                        if (mInformationEntity.getAnnouncementVos().size() > DEFAULT_ITEM_SLOT) {
                            for (int i = DEFAULT_ITEM_SLOT; i < mInformationEntity.getAnnouncementVos().size(); i++) {
                                mLinerActivityBulletin.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                        mViewAllBulletin.setText("收起");
                    }
                }
            });
        }
    }

    /**
     * Applies the three-line cap to the three collapsible texts using one shared usable width. It
     * must follow the setText calls, because the line count depends on the current content.
     */
    private void tvPost() {
        int windowWidth = getWindowWidth();
        setCommonText(windowWidth, mRevaluationRebateContent, mViewAllRebate);
        setCommonText(windowWidth, mAbnormalWelfareContent, mViewAllWelfare);
        setCommonText(windowWidth, mProduceBriefContent, mViewAllBrief);
    }

    /**
     * 行数处理
     */
    private void setCommonText(int size, TextView content, TextView viewAllRebate) {
        if (content != null) {
            int i = BmTextViewUtils.getTextViewLines(content, size);
            if (i <= 3) {
                if (viewAllRebate != null)
                    viewAllRebate.setVisibility(View.GONE);
            } else {
                content.setEllipsize(TextUtils.TruncateAt.END);
                content.setMaxLines(3);
                if (viewAllRebate != null)
                    viewAllRebate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same line rule as setCommonText, but it also resets mVipState and the toggle label. Because
     * the tab handlers lift the cap before calling it, a tab switch always starts from a
     * collapsed, view-all state whenever the text is capped.
     */
    private void setCommonTextTwo(int windowWidth, TextView textView, TextView textView1) {
        if (textView != null) {
            int i = BmTextViewUtils.getTextViewLines(textView, windowWidth);
            if (i <= 3) {
                if (textView1 != null)
                    textView1.setVisibility(View.GONE);
            } else {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(3);
                mVipState = SHRINK_UP_STATE;
                if (textView1 != null) {
                    textView1.setVisibility(View.VISIBLE);
                    textView1.setText("查看全部");
                }
            }
        }
    }

    /**
     * Usable text width is the screen width in pixels minus 30dp. On a screen 1080 pixels wide at
     * density 3, that is 1080 minus 90, or 990.
     */
    private int getWindowWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int windowWidth = outMetrics.widthPixels - DensityUtil.dip2px(getContext(), 30f);
        return windowWidth;
    }

    /**
     * Shows the rule text of the first dynamic entry only. The caller passes a non-empty list, and
     * index 0 would throw on an empty one.
     */
    private void addDTKaiFuMsg(List<KaifusEntity> kaiFuList) {
        if (mTvOpenServiceState != null)
            mTvOpenServiceState.setVisibility(View.VISIBLE);
        if (mTvOpenServiceExplain != null) {
            mTvOpenServiceExplain.setVisibility(View.VISIBLE);
            mTvOpenServiceExplain.setText(kaiFuList.get(0).getStartServerRule());
        }
    }

    /**
     * 开服信息
     */
    @SuppressLint("SetTextI18n")
    private void addKaiFuMsg(SurroundKaiFuVoEntity kaiFuVoEntity) {
        // The outer block appears when either part has content. The text and list parts below then
        // show or hide independently.
        if (!TextUtils.isEmpty(kaiFuVoEntity.getKaiFuContent()) || (kaiFuVoEntity.getKaiFuList() != null && kaiFuVoEntity.getKaiFuList().size() > 0)) {
            if (mRlAppDetailKaiFuMsg != null)
                mRlAppDetailKaiFuMsg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(kaiFuVoEntity.getKaiFuContent())) {
            if (mTvPlainOpenServiceExplain != null) {
                mTvPlainOpenServiceExplain.setText(kaiFuVoEntity.getKaiFuContent());
                mTvPlainOpenServiceExplain.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvPlainOpenServiceExplain != null) {
                mTvPlainOpenServiceExplain.setVisibility(View.GONE);
            }
        }
        if (kaiFuVoEntity.getKaiFuList() != null && kaiFuVoEntity.getKaiFuList().size() > 0) {
            if (mLineOpenService != null)
                mLineOpenService.setVisibility(View.VISIBLE);
            if (mHsvOpenService != null)
                mHsvOpenService.setVisibility(View.VISIBLE);
            // Missing resources or null values end the loop silently, and any children added
            // before that point stay in the row.
            try {
                if (mLinearOpenService != null)
                    mLinearOpenService.removeAllViews();
                for (int i = 0; i < kaiFuVoEntity.getKaiFuList().size(); i++) {
                    KaifusEntity surroundKaifuEntity = kaiFuVoEntity.getKaiFuList().get(i);
                    // Stops building when the fragment has no activity, leaving the children built
                    // so far in place.
                    if (getActivity() == null) {
                        return;
                    }
                    View vChild = getActivity().getLayoutInflater().inflate(R.layout.kaifumsg, null);
                    TextView tvGameName = (TextView) vChild.findViewById(R.id.kaifumsg_gameName);
                    ImageView imageView = vChild.findViewById(R.id.iv_circular_icon);
                    String gameNameRegion;
                    // Region label is the area name alone, or the name followed by the area in
                    // brackets; for example, name S and area 12 give S[12].
                    if (TextUtils.isEmpty(surroundKaifuEntity.getArea())) {
                        gameNameRegion = surroundKaifuEntity.getAreaName();
                    } else {
                        gameNameRegion = surroundKaifuEntity.getAreaName() + "[" + surroundKaifuEntity.getArea() + "]";
                    }
                    tvGameName.setText(gameNameRegion);
                    TextView tvTime = (TextView) vChild.findViewById(R.id.kaifumsg_gameTime);
                    LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first child gets the dp_17 left margin and later ones get dp_20. The
                    // last child gets dp_20 on the right and the others dp_17. With two entries,
                    // child 0 gets left 17 and right 17, and child 1 gets left 20 and right 20.
                    if (i == 0) {
                        llparams.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_17);
                    } else {
                        llparams.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_20);
                    }
                    if (i == kaiFuVoEntity.getKaiFuList().size() - 1) {
                        llparams.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_20);
                    } else {
                        llparams.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_17);
                    }
                    vChild.setLayoutParams(llparams);
                    // startTime must use the yyyy-MM-dd HH:mm:ss form here and in the parse below.
                    // For that 19-character form, substring(5, 16) drops the year with its dash
                    // and the seconds with their colon, leaving the month, day, hour and minute.
                    tvTime.setText(surroundKaifuEntity.getStartTime().substring(5, surroundKaifuEntity.getStartTime().length() - 3));
                    //当前系统时间
                    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // Both times are compared at whole-second precision, because now is formatted
                    // with the same pattern and parsed back, which drops sub-second parts. Past
                    // start times get hui_kaifu; a start time equal to now or later gets
                    // lan_kaifu.
                    LocalDateTime parseTime = LocalDateTime.parse(surroundKaifuEntity.getStartTime(), dateTimeFormatter);
                    LocalDateTime nowTime = LocalDateTime.parse(LocalDateTime.now().format(dateTimeFormatter), dateTimeFormatter);
                    if (parseTime.isBefore(nowTime)) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.hui_kaifu));
                    } else if (parseTime.isAfter(nowTime)) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                    }
                    if (mLinearOpenService != null)
                        mLinearOpenService.addView(vChild);
                }
            } catch (Resources.NotFoundException | NullPointerException e) {
                // 忽略
            }
        } else {
            if (mLineOpenService != null)
                mLineOpenService.setVisibility(View.GONE);
            if (mHsvOpenService != null)
                mHsvOpenService.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the app entity and the H5 flag under the keys that onViewCreated reads, so the
     * fragment can be rebuilt from its arguments alone.
     */
    public static AppDetailTailFragment getInstance(AppInfoEntity appEntity, String mH5GameFlag) {
        AppDetailTailFragment appDetailCopyFragment = new AppDetailTailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appEntity);
        bundle.putString("h5GameFlag", mH5GameFlag);
        appDetailCopyFragment.setArguments(bundle);
        return appDetailCopyFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so the fragment receives no events while
        // it has no view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView. A pending sticky RebateEvent is delivered
        // at registration.
        EventBus.getDefault().register(this);
        // The keys must match the ones getInstance writes; a fragment created any other way has no
        // arguments here.
        appInfo = (AppInfoEntity) getArguments().getSerializable("appListInfo");


        mH5GameFlag = getArguments().getString("h5GameFlag");

        // The request is sent before the layout work below. Its result arrives later on the main
        // thread and only toggles mActivityRebate and the stored notice data.
        getRebateUnreadInfo();

        // Screenshots and tags are laid out only for a non-empty entity. initDate checks for null
        // again itself.
        if (!ObjectUtils.isEmpty(appInfo)) {
            addImg(appInfo.getAppScreenshots());
            inflateFlag(appInfo.getTags());
        }

        initDate();
        // Periphery data that came before this view existed (the activity pushes it on creating the fragment) is laid
        // out now.
        if (mInformationEntity != null) {
            setPeripheryData(mInformationEntity);
        }
    }

    @Subscribe(sticky = true)
    public void scrollTo(RebateEvent rebateEvent) {
        // Removing the sticky event first means it scrolls this fragment once and is not delivered
        // again on the next registration. getTop is the section's offset inside its parent, which
        // is the position the scroll view moves to.
        EventBus.getDefault().removeStickyEvent(rebateEvent);
        if (mScrollView != null && mRelativeRevaluationRebate != null) {
            mScrollView.scrollTo(0, mRelativeRevaluationRebate.getTop());
        }
    }

    /**
     * 获取公告
     */
    private void getRebateUnreadInfo() {
        // Sends the game id and current user id on top of the shared public params. The result is
        // used only when content is non-null and status is 1; errors are only logged.
        Map<String, Object> reqParams = MD5Util.getPublicParams(getActivity());
        reqParams.put("gameId", appInfo.getApp().getTaurusGameId());
        reqParams.put("userId", SystemUserCache.getSystemUserCache().id);
        BmTaskCenterModule.getInstance().getRebateUnreadInfo(reqParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<NoticeRebateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<NoticeRebateBean> value) {
                        if (value != null && value.getContent() != null) {
                            if (value.getStatus() == 1) {
                                // The read flag and the entry list are stored together, so the
                                // mActivityRebate click sees a matching pair.
                                mReadFlag = value.getContent().isReadFlag();
                                rebateGiftCodeBeans = value.getContent().getRebatePropsVos();
                                if (mReadFlag) {
                                    if (mActivityRebate != null)
                                        mActivityRebate.setVisibility(View.VISIBLE);
                                } else {
                                    if (mActivityRebate != null)
                                        mActivityRebate.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.e("公告error = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交求更新申请
     */
    public void askUpdate() {
        // Builds the request from the app name and id and the package version fields, sending an
        // empty string for either version field when it is empty.
        Map<String, Object> reqParams = MD5Util.getPublicParams(getActivity());
        reqParams.put("appName", appInfo.getApp().getName());
        reqParams.put("appId", appInfo.getApp().getId());
        reqParams.put("currentVersion", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersion()) ? appInfo.getAndroidPackage().getVersion() : "");
        reqParams.put("currentVersionCode", !TextUtils.isEmpty(appInfo.getAndroidPackage().getVersionCode()) ? appInfo.getAndroidPackage().getVersionCode() : "");
        BmTaskCenterModule.getInstance().askUpdate(reqParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows a retry toast. A reply with a status other than 1
                        // shows the server message only when it has one.
                        BMToast.show(getContext(), "求更新失败，请稍后再试~");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                BMToast.show(getContext(), "提交成功~");
                            } else {
                                if (!TextUtils.isEmpty(dataObject.getMsg()))
                                    BMToast.show(getContext(), dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 标记返利公告已读
     */
    public void updateReadMark() {
        // Tells the server that the rebate notice was read. The outcome is only logged, and
        // nothing on screen changes.
        Map<String, Object> reqParams = MD5Util.getPublicParams(getActivity());
        reqParams.put("gameId", appInfo.getApp().getTaurusGameId());
        reqParams.put("userId", SystemUserCache.getSystemUserCache().id);
        BmTaskCenterModule.getInstance().updateReadMark(reqParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BmLogUtils.iTag("调取接口", "失败");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject) && dataObject.getStatus() == 1) {
                            BmLogUtils.iTag("调取接口", "成功");
                        }
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.app_detail_tail;
    }

    /**
     * 图集
     *
     * @param picArray 图片的地址集合
     */
    public void addImg(List<AppScreenshotsEntity> picArray) {
        final List<String> imageUriS = new ArrayList<>();
        // An empty or null list is replaced by four blank entities, so the strip shows four
        // placeholder tiles instead of collapsing. Their URLs are null, so they get the flat
        // drawable and the vertical size, and the viewer list holds four nulls.
        if (picArray == null || picArray.size() == 0) {
            picArray = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                picArray.add(new AppScreenshotsEntity());
            }
        }
        // This is true in every case after the fallback above. It gives the scroll container a
        // 15dp top margin and a 10dp bottom margin.
        if (picArray.size() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            if (mAppDetailImgContainer != null)
                mAppDetailImgContainer.setLayoutParams(layoutParams);
        }
        for (int i = 0; i < picArray.size(); i++) {
            AppScreenshotsEntity appScreenshotsEntity = picArray.get(i);
            String url = appScreenshotsEntity.getUrl();
            // imageUriS is built in tile order, so a tile's tag is also its index into this list.
            imageUriS.add(url);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//保持宽高，居中显示
            if (picArray.get(i).getUrl() != null) {
                // 圆角显示
                BmImageLoader.displayRoundImage(activity, appScreenshotsEntity.getUrl(), imageView, 10);
            } else {
                imageView.setImageResource(com.torvenix.forum.R.drawable.icon_color_f4f4f4);
            }
            int width;
            int height;
            // Horizontal shots are 227 by 132 dp. Anything else, including a null attribute, is
            // 132 by 227.
            if (TextUtils.equals("horizontal", appScreenshotsEntity.getAttribute())) {
                width = ConvertUtils.dip2px(getContext(), 227);
                height = ConvertUtils.dip2px(getContext(), 132);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            } else {
                width = ConvertUtils.dip2px(getContext(), 132);
                height = ConvertUtils.dip2px(getContext(), 227);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
            if (mLlAppDetailImgContainer != null) {
                mLlAppDetailImgContainer.addView(imageView);
                // getChildAt(i) relies on the container being empty before this call, so that the
                // i-th added tile is child i.
                mLlAppDetailImgContainer.getChildAt(i).setTag(i);
                mLlAppDetailImgContainer.getChildAt(i).setOnClickListener(view -> {
                    // Opens the big-image viewer at the tapped position with the whole URL list,
                    // plus the fixed value 2 under the key selet.
                    int position = (int) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("selet", 2);
                    bundle.putInt("code", position);
                    bundle.putStringArrayList("imageuri", (ArrayList) imageUriS);
                    Intent intent = new Intent(getContext(), BmBigImageActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                });
            }

        }
    }

    public void inflateFlag(List<TagsEntity> flagArray) {
        // Rebuilds the tag strip by removing old tags and adding one fixed-height text view per
        // tag. An empty or null list leaves the strip and its visibility untouched.
        if (flagArray != null && flagArray.size() > 0) {
            if (mLinearTag != null) mLinearTag.setVisibility(View.VISIBLE);
            if (mTvAppDetailTagRlt != null) mTvAppDetailTagRlt.removeAllViews();
            for (int i = 0; i < flagArray.size(); i++) {
                TextView tvFlag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);
                // Height is 27dp converted to pixels, while the right margin below is 18 raw
                // pixels, so the gap between tags does not scale with density.
                int itemHeight = UIUtil.dip2px(getContext(), 27);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, itemHeight);
                marginLayoutParams.leftMargin = 0;
                marginLayoutParams.bottomMargin = 0;
                marginLayoutParams.topMargin = 0;
                marginLayoutParams.rightMargin = 18;
                tvFlag.setLayoutParams(marginLayoutParams);
                tvFlag.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0, getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0);
                tvFlag.setText(!TextUtils.isEmpty(flagArray.get(i).getName()) ? flagArray.get(i).getName() : "");
                // Ids run from 1 to n, so three tags get ids 1, 2 and 3.
                tvFlag.setId(i + 1);
                tvFlag.setGravity(Gravity.CENTER);
                // The entity is captured per tag, so each click opens the page for its own tag id
                // and name.
                TagsEntity flagEntity = flagArray.get(i);
                tvFlag.setOnClickListener(view -> {
                    Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
                    intent.putExtra("title", flagEntity.getName());
                    intent.putExtra("manage_dataid", flagEntity.getId());
                    intent.putExtra("pageCode", "tagname");
                    getContext().startActivity(intent);
                });
                if (mTvAppDetailTagRlt != null) mTvAppDetailTagRlt.addView(tvFlag);
            }
        }
    }


    /**
     * Stores the entity and then lays out the travel, KaiFu, announcement, activity rebate, cloud
     * archive and guess-you-like sections. It can be called before the view exists, in which case
     * onViewCreated calls it again with the stored entity. List-based sections clear their
     * container first, so a repeated call replaces their rows.
     */
    public void setPeripheryData(PeripheralInformationEntity mInformationEntity) {
        this.mInformationEntity = mInformationEntity;
        //转移计划
        if (ObjectUtils.isNotEmpty(mInformationEntity.getTransferenceWelfare()) && !BmGlideUtils.checkContext(getActivity())) {
            if (mInformationEntity.getTransferenceWelfare().isOutTransference() && mInformationEntity.getTransferenceWelfare().isInTransference()) {
                if (mRelativeTravelBenefits != null) mRelativeTravelBenefits.setVisibility(View.VISIBLE);
                if (mTvTravelStatus != null && !BmGlideUtils.checkContext(getActivity())) {
                    mTvTravelStatus.setBackground(getResources().getDrawable(R.drawable.travel_red));
                    mTvTravelStatus.setText("立即\n申请");
                    mTvTravelStatus.setOnClickListener(view -> PageJumpUtil.goWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST, BmConstants.TRANSFER_APPLY) + mInformationEntity.getAppId(), 1, ""));
                    if (mRelativeTravelBenefits != null) mRelativeTravelBenefits.setOnClickListener(view -> PageJumpUtil.goWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST, BmConstants.TRANSFER_APPLY) + mInformationEntity.getAppId(), 1, ""));
                }
                if (mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare() != null && mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().size() > 0) {
                    // The out string gets the first plan's income text. The in string gets the end
                    // time plus the end time text, with an empty second argument when that text is
                    // empty.
                    mTvTravelConditionsOut.setText(Html.fromHtml(String.format(getString(R.string.travel_benefits_out),
                            mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getReturnIncomeStr())));
                    if (TextUtils.isEmpty(mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getEndTimeStr())) {
                        mTvTravelConditionsIn.setText(Html.fromHtml(String.format(getString(R.string.travel_benefits_in),
                                mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getEndTime(), "")));
                    } else {
                        mTvTravelConditionsIn.setText(Html.fromHtml(String.format(getString(R.string.travel_benefits_in),
                                mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getEndTime(),
                                mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getEndTimeStr())));
                    }
                    mTvTravelConditionsIn.setTextColor(getResources().getColor(R.color.color_909090));
                    mTvTravelConditionsIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
            } else {
                if (mRelativeTravelBenefits != null) mRelativeTravelBenefits.setVisibility(View.VISIBLE);
                if (mTvTravelStatus != null && !BmGlideUtils.checkContext(getActivity())) {
                    mTvTravelStatus.setBackground(getResources().getDrawable(R.drawable.travel_blue));
                    mTvTravelStatus.setText("查看");
                    mTvTravelStatus.setOnClickListener(view -> PageJumpUtil.goWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST, BmConstants.TRANSFER_APPLY) + mInformationEntity.getAppId(), 1, ""));
                    if (mRelativeTravelBenefits != null) mRelativeTravelBenefits.setOnClickListener(view -> PageJumpUtil.goWebView(getActivity(), BmConstants.getCurrentNetworkUrl(BmConstants.TRANSFER_APPLY_TEST, BmConstants.TRANSFER_APPLY) + mInformationEntity.getAppId(), 1, ""));
                }
                if (mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare() != null && mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().size() > 0) {
                    // In the view state, the rebate rate strings are shown as plain text, with the
                    // in line at 12sp in a darker colour instead of 10sp.
                    mTvTravelConditionsOut.setText(mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getOutRebateRateStr());
                    mTvTravelConditionsIn.setText(mInformationEntity.getTransferenceWelfare().getTransferencePlanWelfare().get(0).getInRebateRateStr());
                    mTvTravelConditionsIn.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvTravelConditionsIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }
        } else {
            if (mRelativeTravelBenefits != null) mRelativeTravelBenefits.setVisibility(View.GONE);
        }
        //开服
        if (mInformationEntity.getDynamicKaifus() != null && mInformationEntity.getDynamicKaifus().size() > 0) {
            addDTKaiFuMsg(mInformationEntity.getDynamicKaifus());
        } else if (ObjectUtils.isNotEmpty(mInformationEntity.getSurroundKaiFuVo())) {
            addKaiFuMsg(mInformationEntity.getSurroundKaiFuVo());
        }
        //公告

        if (mInformationEntity.getAnnouncementVos() != null && mInformationEntity.getAnnouncementVos().size() > 0 && !BmGlideUtils.checkContext(getActivity())) {
            if (mRelativeActivityBulletin != null)
                mRelativeActivityBulletin.setVisibility(View.VISIBLE);
            int allSize = mInformationEntity.getAnnouncementVos().size();
            // With 3 or fewer announcements there is nothing to expand, so the button is hidden.
            // With more, it keeps the visibility the layout gave it.
            if (allSize <= 3) {
                if (mViewAllBulletin != null) mViewAllBulletin.setVisibility(View.GONE);
            }


            if (mLinerActivityBulletin != null) {
                mLinerActivityBulletin.removeAllViews();
                for (int i = 0; i < allSize; i++) {
                    AnnouncementsEntity itemEntity = mInformationEntity.getAnnouncementVos().get(i);
                    // Rows are skipped while checkContext returns true for the context.
                    if (BmGlideUtils.checkContext(getContext())) {
                        continue;
                    }
                    BmDetailsNoticeViewHolder bmDetailsNoticeViewHolder = new BmDetailsNoticeViewHolder(getContext());
                    bmDetailsNoticeViewHolder.setTvNotice(!TextUtils.isEmpty(itemEntity.getTagTypeStr()) ? itemEntity.getTagTypeStr() : "公告");
                    bmDetailsNoticeViewHolder.getTvNoticeTitle().setText(itemEntity.getTitle());
                    bmDetailsNoticeViewHolder.isVisibility(true);
                    mLinerActivityBulletin.addView(bmDetailsNoticeViewHolder);
                    int DEFAULT_ITEM_SLOT = 3;
                    // Rows from index 3 on start hidden until the view-all handler shows them. The
                    // last row also has its divider hidden.
                    if (i > DEFAULT_ITEM_SLOT - 1) {
                        bmDetailsNoticeViewHolder.setVisibility(View.GONE);
                    }
                    if (i == allSize - 1) {
                        bmDetailsNoticeViewHolder.getViewLine().setVisibility(View.GONE);
                    }

                    // The click handler casts the tag back to int, so the announcement id must be
                    // an Integer for the cast to succeed.
                    mLinerActivityBulletin.getChildAt(i).setTag(itemEntity.getId());
                    mLinerActivityBulletin.getChildAt(i).setOnClickListener(v -> {
                        int id = (int) v.getTag();
                        Intent intent = new Intent(activity, BmWebViewActivity.class);
                        // Opens the notice page, whose address is built from the BAMEN_H5_DOMAIN
                        // property plus a fixed path, with the announcement id as an extra.
                        intent.putExtra("url", Provider.getProperty("BAMEN_H5_DOMAIN") + "bamen-h5/help/fanli/notice.html");
                        intent.putExtra("id", id);
                        intent.putExtra("title", "公告详情");
                        startActivity(intent);
                    });
                }
            }
        } else {
            if (mRelativeActivityBulletin != null) mRelativeActivityBulletin.setVisibility(View.GONE);
        }

        //返利活动
        if (mInformationEntity.getActivityRebate() != null) {
            if (mRlAppDetailDoubleRecharge != null)
                mRlAppDetailDoubleRecharge.setVisibility(View.VISIBLE);
            // A null title becomes empty before the time range is appended, so title A with start
            // S and end E shows as A(S-E).
            String title = mInformationEntity.getActivityRebate().getTitle() != null ? mInformationEntity.getActivityRebate().getTitle() : "";
            String strTime = "(" + mInformationEntity.getActivityRebate().getStartingTime() + "-" + mInformationEntity.getActivityRebate().getEndTime() + ")";
            title = title + strTime;
            String info = mInformationEntity.getActivityRebate().getRechargeRebate() != null ? mInformationEntity.getActivityRebate().getRechargeRebate() : "";
            // Newlines become break tags, so Html.fromHtml keeps the line breaks that it would
            // otherwise collapse.
            info = info.replaceAll("\n", "<br>");

            String rebateMultiples = mInformationEntity.getActivityRebate().getRebateMultiples();
            // A value such as 2 is placed between the fixed words. An empty value leaves the label
            // as it was.
            if (!TextUtils.isEmpty(rebateMultiples)) {
                String rebateMultiplesStr = "返利翻" + rebateMultiples + "倍";
                if (mTvDoubleRechargeNum != null) mTvDoubleRechargeNum.setText(rebateMultiplesStr);
            }


            if (mTvDoubleRechargeTitle != null) mTvDoubleRechargeTitle.setText(title);
            if (mRevaluationRebateContent != null) {
                // Replaces the recharge rebate text that initDate put into the same view, then
                // applies the same line rule to the new text.
                mRevaluationRebateContent.setText(Html.fromHtml(info));
                int lineNum = BmTextViewUtils.getTextViewLines(mRevaluationRebateContent, getWindowWidth());
                // Like setCommonText, the button is hidden at 3 lines or fewer.
                if (lineNum <= 3) {
                    if (mViewAllRebate != null) mViewAllRebate.setVisibility(View.GONE);
                } else {
                    mRevaluationRebateContent.setEllipsize(TextUtils.TruncateAt.END);
                    mRevaluationRebateContent.setMaxLines(3);
                    if (mViewAllRebate != null) mViewAllRebate.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mRlAppDetailDoubleRecharge != null)
                mRlAppDetailDoubleRecharge.setVisibility(View.GONE);
        }

        //分享
        setCloudArchiveShare(mInformationEntity.getUserArchiveShareVo());

        //猜你喜欢
        setGuessYouLike(mInformationEntity.getInterestAppList());
    }

    /**
     * A null entity returns without changing the block's visibility. A share flag of 0 hides the
     * block, and any other value fills it and makes it clickable.
     */
    private void setCloudArchiveShare(UserArchiveShareVoEntity cloudArchiveBean) {
        if (cloudArchiveBean == null) {
            return;
        }
        if (cloudArchiveBean.getShareExist() == 0) {
            if (item_cloud_archiving != null) item_cloud_archiving.setVisibility(View.GONE);
        } else {
            if (tv_cloud_archiving_title != null)
                tv_cloud_archiving_title.setText(String.format("玩家存档（%d）", cloudArchiveBean.getShareNum()));
            if (tv_cloud_archiving_content != null)
                tv_cloud_archiving_content.setText(getCloudArchiveText(cloudArchiveBean.getUserName(), cloudArchiveBean.getTitle()));
            if (tv_cloud_archiving_look != null)
                tv_cloud_archiving_look.setOnClickListener(view -> jumpToPageCloudFile());
            if (item_cloud_archiving != null) {
                item_cloud_archiving.setVisibility(View.VISIBLE);
                item_cloud_archiving.setOnClickListener(view -> jumpToPageCloudFile());
            }
        }
    }

    /**
     * 跳转到云存档列表页面
     */
    private void jumpToPageCloudFile() {
        // Ignores the click unless the app entity and its Android package are present, since the
        // extras need the name, id and package name.
        if (appInfo == null || appInfo.getApp() == null || appInfo.getAndroidPackage() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), CloudFileListActivity.class);
        intent.putExtra("tag_app_name", appInfo.getApp().getName());
        intent.putExtra("tag_app_id", appInfo.getApp().getId());
        intent.putExtra("packageName", appInfo.getAndroidPackage().getPackageName());
        startActivity(intent);
    }

    @SuppressLint("DefaultLocale")
    private SpannableString getCloudArchiveText(String userName, String title) {
        String tag = "分享了存档";
        String desc = String.format("【%s】", title);
        // Produces the user name, a space, the fixed tag and the bracketed title. For user name
        // abc, characters 0 to 3 are coloured; a null name prints as null and gets no colour.
        String text = String.format("%s %s%s", userName, tag, desc);

        SpannableString ss = new SpannableString(text);
        if (!TextUtils.isEmpty(userName)) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private void setGuessYouLike(List<InterestAppListEntity> guessYouLikeList) {
        // An empty list, or checkContext returning true, hides the section and skips the rebuild.
        if (ObjectUtils.isEmpty(guessYouLikeList) || BmGlideUtils.checkContext(getContext())) {
            if (mRelativeGuessYouLike != null) mRelativeGuessYouLike.setVisibility(View.GONE);
            return;
        }
        if (mRelativeGuessYouLike != null) mRelativeGuessYouLike.setVisibility(View.VISIBLE);
        if (mLinearGuessYouLike != null) mLinearGuessYouLike.removeAllViews();
        for (int i = 0; i < guessYouLikeList.size(); i++) {
            ConstraintLayout app_ft_hori_dt_info = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.bm_item_category_hori_app_info, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            // Every card gets a 15dp left margin, and only the last also gets 15dp on the right,
            // so the row ends with the same gap it starts with.
            if (i == guessYouLikeList.size() - 1) {
                params.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            }
            app_ft_hori_dt_info.setLayoutParams(params);
            BmRoundCardImageView roundCardImageView = app_ft_hori_dt_info.findViewById(R.id.iv_category_hori_app_icon);
            // Without an app or icon, the card falls back to the default icon. The name is set
            // only when present, so a missing one leaves the layout's text.
            if (!ObjectUtils.isEmpty(guessYouLikeList.get(i).getApp()) && !TextUtils.isEmpty(guessYouLikeList.get(i).getApp().getIcon())) {
                roundCardImageView.setIconImage(guessYouLikeList.get(i).getApp().getIcon());
            } else {
                roundCardImageView.setIconImage(R.drawable.default_icon);
            }
            roundCardImageView.setTagImage(guessYouLikeList.get(i).getAppCornerMarks());
            TextView tvName = app_ft_hori_dt_info.findViewById(R.id.tv_category_hori_app_name);
            if (!ObjectUtils.isEmpty(guessYouLikeList.get(i).getApp()) && !TextUtils.isEmpty(guessYouLikeList.get(i).getApp().getName())) {
                tvName.setText(guessYouLikeList.get(i).getApp().getName());
            }
            if (mLinearGuessYouLike != null) mLinearGuessYouLike.addView(app_ft_hori_dt_info);
            // Cards without an app entity are still shown, but they get no click listener.
            if (ObjectUtils.isEmpty(guessYouLikeList.get(i).getApp())) continue;
            // The id is captured per row, so each click opens its own app.
            int appId = guessYouLikeList.get(i).getApp().getId();
            app_ft_hori_dt_info.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appId));
                // Passes the H5 marker on only when this screen received it, so the flag carries
                // through chained detail screens.
                if ("h5_game_page".equals(mH5GameFlag)) {
                    bundle.putString("h5_game_page", "h5_game_page");
                }
                Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
    }
}
