/*
 * Header block for an app detail page: a RelativeLayout that inflates one layout in its
 * constructors, caches its child views, and exposes setters that the host calls with fetched app
 * data to fill the icon, name, size, download count, discount, rebate button, heat badge, score
 * and tag rows. Each setter touches only its own views, so their order is mostly free. There are
 * two exceptions. setShareStatus sets the shared flag that setAppComment reads, so it has to run
 * first. isVisible hides the rebate buttons, so it has to run after setApplyReback. The keyword
 * row and the game-tag row share one area, and whichever of inflateKeyWord or inflateGameTag runs
 * last decides which one shows.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TargetStatistics;
import com.torvenix.pellanix.data.eventbus.RebateEvent;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.util.HotUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BmHomepageDetailHeaderView extends RelativeLayout {

    /**
     * Codes for setApplyReback's code argument: 0 shows the apply-for-rebate button, 1 shows the
     * automatic-rebate button, and 2 or any other value hides both.
     */
    public static final int RECHARGE_REBATE = 0;
    public static final int AUTO_REBATE = 1;
    public static final int NO_REBATE = 2;
    /**
     * The Context passed to the constructor, kept for starting pages from click listeners and for
     * reading resources in the setters.
     */
    private Context context;
    private BmRoundCardImageView appIcon;
    private TextView appName;
    private TextView downCount;
    private TextView appSize;
    private TextView myShareGameUpdate;
    private TextView appShareStatus;
    private TextView appDiscount;
    private FlowLineLayout mKeyWord;
    private FlowLineNewLinLayout mFlTags;//游戏tags
    private TextView view_apply_reback, tv_auto_reback;
    private TextView mAppointmentOfficial;
    private TextView appCrackComment;
    private TextView appCrackTextComment;
    private TextView mTvDegreeHeat;
    /**
     * Set to true by setShareStatus when gameStatus and screenshotStatus are both 2 and the
     * signed-in user's id equals targetId. Nothing in this class resets it, and while it is true
     * setAppComment hides both score views.
     */
    private boolean flag;

    /**
     * All three constructors keep the context and then call initViews, so the header works the
     * same whether it is built in code or from XML.
     */
    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public TextView getDownCount() {
        return downCount;
    }

    public ImageView getIconImageView() {
        return appIcon.getIconImageView();
    }

    public TextView getMyShareGameUpdate() {
        return myShareGameUpdate;
    }

    //隐藏折扣
    public void hideAppDiscount() {
        if (null != appDiscount) {
            appDiscount.setVisibility(GONE);
        }

    }

    @SuppressLint("CheckResult")
    private void initViews() {
        // Inflates the header layout into this view itself, so every findViewById below searches
        // that layout. The casts throw at construction if the layout's view types no longer match.
        inflate(getContext(), R.layout.bm_view_homepage_detail_head_title, this);
        appIcon = (BmRoundCardImageView) findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        appName = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        downCount = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        appSize = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        myShareGameUpdate = (TextView) findViewById(R.id.myShare_game_update);
        appShareStatus = (TextView) findViewById(R.id.txt_share_status);
        appDiscount = (TextView) findViewById(R.id.tv_appDetail_discount);
        mKeyWord = (FlowLineLayout) findViewById(R.id.tv_appDetail_appkeyWord_rlt);
        mFlTags = findViewById(R.id.tv_appDetail_tags_rlt);
        view_apply_reback = (TextView) findViewById(R.id.view_apply_reback);
        tv_auto_reback = (TextView) findViewById(R.id.tv_auto_reback);
        appCrackComment = findViewById(R.id.tv_crackgame_mark);
        appCrackTextComment = findViewById(R.id.tv_crackgame_mark_hint);
        mAppointmentOfficial = findViewById(R.id.tv_appointment_official);
        mTvDegreeHeat = findViewById(R.id.tv_degree_heat);//游戏热度

        // Both buttons open in-app web pages through PageJumpUtil with the same extra arguments
        // and differ only in the BmConstants address they pass.
        appDiscount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PageJumpUtil.goWebView(context, BmConstants.ZK_DISCOUNTGAME, 1, "");
            }
        });

        mAppointmentOfficial.setOnClickListener(v -> PageJumpUtil.goWebView(context, BmConstants.CLOUD_PHONE_APPOINTMENT, 1, ""));
    }

    /**
     * Acts only for the single hard-coded package name and only when isCloud is true. It then
     * shows the appointment button on a tinted background and hides both rebate buttons. Any other
     * input leaves every view untouched, so it never undoes an earlier call. setApplyReback can
     * show a rebate button again, so call this afterwards.
     */
    public void isVisible(String packageName, boolean isCloud) {
        if (!TextUtils.isEmpty(packageName)) {
            if (TextUtils.equals("com.pkfun.boxcloud", packageName) && isCloud) {
                mAppointmentOfficial.setBackground(AtImageUtils.setStateBg(context, context.getResources().getColor(R.color.color_FF9800), 2));
                mAppointmentOfficial.setVisibility(View.VISIBLE);
                view_apply_reback.setVisibility(View.GONE);
                tv_auto_reback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 游戏详情评分
     *
     * @param type      类型
     * @param targetId  用户ID
     * @param   statisticsEntity  用户评分数据
     */
    public void setAppComment(int type, long targetId, TargetStatistics statisticsEntity) {

        // The score area is used only when flag is false, type equals AtConstants.COMMON_TWO and
        // targetId is not the signed-in user. In that case a commentCount of 3 shows the
        // few-comments hint, and 5 or more shows the average score. Every other case, including
        // null statistics, hides both score views.
        if (statisticsEntity != null) {


            if (!flag && type == AtConstants.COMMON_TWO && targetId != SystemUserCache.getSystemUserCache().id) {

                if (statisticsEntity.getCommentCount() < 5) {
                    appCrackTextComment.setVisibility(View.VISIBLE);
                    appCrackTextComment.setText("评论较少");
                } else {
                    appCrackComment.setVisibility(View.VISIBLE);
                    appCrackComment.setText(statisticsEntity.getAverageScore());
                }

            } else {
                appCrackComment.setVisibility(View.GONE);
                appCrackTextComment.setVisibility(View.GONE);
            }


        } else {
            appCrackComment.setVisibility(View.GONE);
            appCrackTextComment.setVisibility(View.GONE);
        }
    }


    @SuppressLint("SetTextI18n")
    public void setAppDiscount(String s) {

        // Empty or null input leaves the badge as it was rather than hiding it; hideAppDiscount
        // removes it. The unit character is appended here, so callers pass only the number, e.g.
        // "8.5".
        if (!TextUtils.isEmpty(s)) {
            appDiscount.setVisibility(VISIBLE);
            appDiscount.setText(s + "折");
        }

    }

    /**
     * 设置应用图标
     *
     * @param iconUrl icon的url
     */
    public void setAppIcon(String iconUrl, List<AppCornerMarkEntity> list) {
        // An empty URL keeps the current image. The corner-mark list is still passed on, so the
        // badges update even when no new icon arrives.
        if (!TextUtils.isEmpty(iconUrl)) {
            appIcon.setIconCenterCrop(iconUrl);
        }
        appIcon.setTagImage(list);
    }

    /**
     * 设置应用名称
     *
     * @param name app名称
     */
    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Names longer than 13 characters shrink to 16sp so they fit: a 14-character name gets
            // 16sp, and a 13-character name keeps 18sp. Empty input leaves both the old text and
            // the old size.
            if (name.length() > 13) {
                appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            appName.setText(name);
        }
    }

    /**
     * 设置应用的大小
     *
     * @param s app大小
     */
    public void setAppSize(String s) {
        if (!TextUtils.isEmpty(s)) {
            appSize.setText(s);
        }
    }

    /***
     * 设置应用返利按钮
     *
     * @param code          0 申请返利  1 自动返利
     * @param discountNum   显示返利文字
     */
    public void setApplyReback(int code, String discountNum) {
        // Each branch sets a new click listener, so repeated calls replace the previous one
        // instead of adding another. An auto-rebate tap logs an event and posts a sticky
        // RebateEvent, which a subscriber still receives if it registers later. An apply tap opens
        // RebateActivity directly.
        if (code == AUTO_REBATE) {//自动返利
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.VISIBLE);
            tv_auto_reback.setOnClickListener(v -> {
                //自动返利点击事件
                TCAgent.onEvent(getContext(), "应用详情-自动返利", appName.getText().toString());
                EventBus.getDefault().postSticky(new RebateEvent());
            });
            // The exact text "自0%" counts as no rebate amount: the label is cleared and the
            // empty-state background is used. Any other string, including null, is shown as given.
            if (TextUtils.equals("自0%", discountNum)) {
                tv_auto_reback.setText("");
                tv_auto_reback.setBackgroundResource(R.drawable.ic_auto_rebate_empty);
            } else {
                tv_auto_reback.setText(discountNum);
                tv_auto_reback.setBackgroundResource(R.drawable.ic_auto_rebate);
            }
        } else if (code == RECHARGE_REBATE) {//申请返利
            tv_auto_reback.setVisibility(View.GONE);
            view_apply_reback.setVisibility(View.VISIBLE);
            view_apply_reback.setOnClickListener(v -> {
                //直接跳转申请返利
                context.startActivity(new Intent(getContext(), RebateActivity.class));
                //申请返利点击事件
                TCAgent.onEvent(getContext(), "应用详情-申请返利", appName.getText().toString());
            });
            if (TextUtils.equals("自0%", discountNum)) {
                view_apply_reback.setText("");
                view_apply_reback.setBackgroundResource(R.drawable.apply_reback_empty);
            } else {
                view_apply_reback.setText(discountNum);
                view_apply_reback.setBackgroundResource(R.drawable.apply_reback);
            }
        } else {
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setDegreeHeat(int degreeHeat) {
        // Zero or negative heat hides the badge. A heat of 36 gets the icon and colour that
        // HotUtils picks for 36, with the text "36℃".
        if (degreeHeat > 0) {
            HotUtils.setIconAndColorByHeatValue(context, degreeHeat, mTvDegreeHeat);
            mTvDegreeHeat.setText(degreeHeat + "℃");
            mTvDegreeHeat.setVisibility(VISIBLE);
        } else {
            mTvDegreeHeat.setVisibility(GONE);
        }
    }


    /**
     * 设置app下载量数据
     *
     * @param s            下载量文字
     * @param downCountNum 下载量
     * @param versionName  版本名称
     * @param versionType  版本类型
     */
    @SuppressLint("SetTextI18n")
    public void setDownCount(String s, int downCountNum, String versionName, int versionType) {
        // A count of zero replaces the count with the version. For versionType COMMON_TWO it shows
        // "v" plus versionName (e.g. "v1.2"); otherwise it hides the view. A non-zero count shows
        // s, but an empty s leaves the view as it was.
        if (downCountNum == 0) {
            if (versionType == AtConstants.COMMON_TWO) {
                downCount.setText("v" + versionName);
                downCount.setVisibility(View.VISIBLE);
            } else {
                downCount.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(s)) {
                downCount.setText(s);
                downCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置分享应用的审核状态
     */
    public void setShareStatus(int gameStatus, String shareStatusStr, int screenshotStatus, long targetId, boolean isAll) {
        // gameStatus 2 with screenshotStatus 2 hides the status label and, for the signed-in
        // owner, reveals the update entry and sets flag. screenshotStatus 3 shows the
        // removed-from-shelf label. gameStatus 1, 3 or 4 shows shareStatusStr only when isAll is
        // true. Any other combination changes nothing, so earlier text stays.
        if (gameStatus == 2) {
            if (screenshotStatus == 2) {
                appShareStatus.setVisibility(View.GONE);
                if (SystemUserCache.getSystemUserCache().id == targetId) {
                    flag = true;
                    myShareGameUpdate.setVisibility(View.VISIBLE);
                }

            } else if (screenshotStatus == 3) {
                appShareStatus.setText("已下架");
                appShareStatus.setVisibility(View.VISIBLE);
            }
        } else if (gameStatus == 1 || gameStatus == 3 || gameStatus == 4) {
            if (isAll) {
                appShareStatus.setText(shareStatusStr);
                appShareStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the shared area to the game-tag row and rebuilds it from empty, so repeat calls do
     * not duplicate tags. Tags are added in a fixed order. cloudStorage COMMON_TWO adds both
     * cloud-save tags, so COMMON_TWO together with googleService gives three tags. Lifting the
     * line limit lets every tag wrap into view.
     */
    public void inflateGameTag(boolean isManySmallS, int cloudStorage, boolean googleService, boolean haveOldApp, int accelerator) {
        //创建游戏标签
        mKeyWord.setVisibility(View.GONE);
        mFlTags.setVisibility(View.VISIBLE);
        mFlTags.removeAllViews();
        mFlTags.setNoMaxLines(true);
        if (isManySmallS) {
            mFlTags.addView(createGameTag(getContext(), "支持MOD启动", R.drawable.ic_support_mod_start));
        }
        if (cloudStorage == AtConstants.COMMON_ZERO) {
            mFlTags.addView(createGameTag(getContext(), "云存档：MOD", R.drawable.ic_support_cloud_storage));
        } else if (cloudStorage == AtConstants.COMMON_ONE) {
            mFlTags.addView(createGameTag(getContext(), "云存档：本地", R.drawable.ic_support_cloud_storage));
        } else if (cloudStorage == AtConstants.COMMON_TWO) {
            mFlTags.addView(createGameTag(getContext(), "云存档：MOD", R.drawable.ic_support_cloud_storage));
            mFlTags.addView(createGameTag(getContext(), "云存档：本地", R.drawable.ic_support_cloud_storage));
        }
        if (googleService) {
            mFlTags.addView(createGameTag(getContext(), "需谷歌服务", R.drawable.ic_support_google));
        }
        if (haveOldApp) {
            mFlTags.addView(createGameTag(getContext(), "64位游戏", R.drawable.ic_support_mod_64));
        }
        if (accelerator == AtConstants.COMMON_ONE) {
            mFlTags.addView(createGameTag(getContext(), "需加速器", R.drawable.ic_accelerate_identification));
        }

    }

    /**
     * Keyword counterpart of inflateGameTag: it shows mKeyWord, hides the game tags and rebuilds
     * one styled chip per entry. A null list throws, and an empty list leaves the row visible but
     * empty.
     */
    public void inflateKeyWord(List<AppKeywordsEntity> mKeyWordEntities) {
        //创建关键词标签
        mKeyWord.setVisibility(View.VISIBLE);
        mFlTags.setVisibility(View.GONE);
        mKeyWord.removeAllViews();
        for (int i = 0; i < mKeyWordEntities.size(); i++) {
            TextView read_onval = new TextView(getContext());
            // These margins are raw pixels, unlike the dp-based padding and corner radius below
            // and the dp-converted margins in createGameTag.
            MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = 5;
            layoutParams.topMargin = 5;
            layoutParams.rightMargin = 16;
            read_onval.setLayoutParams(layoutParams);
            // Limits each chip to a single line of at most 7 ems with a trailing ellipsis, so a
            // long keyword cannot widen the row.
            read_onval.setMaxEms(7);
            read_onval.setSingleLine();
            read_onval.setEllipsize(TextUtils.TruncateAt.END);
            read_onval.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
            read_onval.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp6),
                    getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2),
                    getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp6),
                    getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2));
            read_onval.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2));
            gradientDrawable.setColor(Color.parseColor("#14ff4d4d"));
            gradientDrawable.setStroke(getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_0_5), Color.parseColor("#33ff3b30"));
            read_onval.setBackground(gradientDrawable);
            read_onval.setText(mKeyWordEntities.get(i).getWord());
            // Ids follow list order starting at 1, e.g. the third keyword gets id 3.
            read_onval.setId(i + 1);
            mKeyWord.addView(read_onval);

        }
    }

    /*创建游戏标签*/
    private TextView createGameTag(Context context, String title, int ic_support_mod_start) {
        // Builds one game tag: a 4dp top margin and 12dp right margin, 10sp grey single-line text,
        // and the given drawable on the left 1px from the text. The context parameter shadows the
        // field, and every caller passes getContext().
        TextView textView = new TextView(context);
        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = DisplayUtils.dp2px(context, 4);
        layoutParams.rightMargin = DisplayUtils.dp2px(context, 12);
        textView.setLayoutParams(layoutParams);

        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END); //设置尾部省略符
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        textView.setText(title);
        textView.setCompoundDrawablesWithIntrinsicBounds(ic_support_mod_start, 0, 0, 0);
        textView.setCompoundDrawablePadding(1);
        return textView;
    }
}
