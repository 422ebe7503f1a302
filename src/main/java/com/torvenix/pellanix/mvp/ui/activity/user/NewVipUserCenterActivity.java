/*
 * Runs the VIP center screen: a header with the user's avatar, nickname, growth value and progress
 * toward the next VIP level, a four-column grid of VIP privileges, and a list of monthly
 * achievements. initView binds the views and adapters, creates the presenter, registers the
 * load-state overlay and calls requestPrivilege. That method fires two presenter requests, which
 * answer through achievementTaskList and allPrivilege. allPrivilege stores the formatted growth,
 * remaining and recharge strings that upgradeVip later puts into the upgrade dialog. It also
 * creates the privilege info dialog that the grid's item click opens.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.cashflow.AchievementPrivilegeSection;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.VipCenterSection;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;
import com.torvenix.pellanix.mvp.presenter.VipPrivilegePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmAchievementPrivilegeSectionAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.BmNewVipPrivilegeSectionAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.PrivilegedInfoDialog;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RedPointHandle;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view callback target, the click listener for the back, guide, header
 * and become-VIP views, and the child-click listener for the achievement list.
 */
public class NewVipUserCenterActivity extends BamenActivity implements View.OnClickListener, VipPrivilegeContract.View, OnItemChildClickListener {

    /**
     * 整个去掉头的控件
     **/
    ConstraintLayout mHeadContainer;
    ImageView mIvBack;
    TextView mTvGuide;
    NestedScrollView mScrollView;
    RecyclerView mRecycleVipPrivilege,mRecycleAchievementPrivilege;
    Button mBecomeVip;

    /**
     * 类中申明的头布局中的控件
     **/
    ImageView mIvVipLevel, mIvCurrVipLevel, mIvNextVipLevel, mIvHeadIcon;
    TextView mTvUserNick, mTvVipValue, mTvVipValueUpgrade, mTvVipUpgradeExplain;
    ProgressBar mProgressBar;
    /**
     * Current growth value divided by 100 and formatted, for example "123.45". It is set in
     * allPrivilege and shown as the cumulative figure in the upgrade dialog.
     */
    private String userGrowthValue;

    /**
     * Indexed directly by the computed VIP level, so level 0 maps to the first drawable. Callers
     * check indices against its length of ten before reading it.
     */
    int[] vipLevelImg = {
            R.drawable.vip_level0,
            R.drawable.vip_level1,
            R.drawable.vip_level2,
            R.drawable.vip_level3,
            R.drawable.vip_level4,
            R.drawable.vip_level5,
            R.drawable.vip_level6,
            R.drawable.vip_level7,
            R.drawable.vip_level8,
            R.drawable.vip_level9};
    /** 布局id **/
    @Override
    public int layoutId() {
        return R.layout.activity_new_vip_user_center;
    }

    @Override
    public String getClassName() {
        return getString(R.string.vip_center);
    }

    private BmNewVipPrivilegeSectionAdapter mAdapter;
    private BmAchievementPrivilegeSectionAdapter mAchievementAdapter;
    private VipPrivilegeContract.Presenter mPresenter;
    /**
     * growthValue holds the amount still needed to reach the next level, and totalRechargeStr
     * holds the server's recharge text. allPrivilege fills both, and upgradeVip reads them.
     */
    private String growthValue,totalRechargeStr;
    /**
     * Wraps the scroll view so loading, error and timeout states cover the whole content area.
     */
    private LoadService loadService;

    @Override
    public void channelSwitch(List<ChannelBean> entity) {

    }

    @Override
    public void achievementTaskList(LeadingTheWayEntity entity) {
        // Only this callback clears the loading overlay; allPrivilege never touches it. Success is
        // shown first, so an empty result can then swap in the error or timeout state.
        loadService.showSuccess();
        if(ObjectUtils.isEmpty(entity)){
            mRecycleAchievementPrivilege.setVisibility(View.GONE);

            // With an empty result, a connected device shows the generic error page and an offline
            // one shows the timeout page. Both pages reload through the listener set in
            // initLoadService.
            if(BmNetWorkUtils.isNetworkAvailable()){
                loadService.showCallback(ErrorCallback.class);
            }else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }else {
            mRecycleAchievementPrivilege.setVisibility(View.VISIBLE);
            // The become-VIP button shows only for users whose level is zero or below.
            if(entity.getVipLevel() > AtConstants.COMMON_ZERO){
                mBecomeVip.setVisibility(View.GONE);
            }else {
                mBecomeVip.setVisibility(View.VISIBLE);
            }

            // When the list is null or empty the adapter is left untouched, so any earlier rows
            // stay on screen.
            if(entity.getMonthlyAchievement() != null && entity.getMonthlyAchievement().size()>0){
                mAchievementAdapter.setNewInstance(transformData(entity.getMonthlyAchievement()));
            }
        }
    }

    @Override
    public void allPrivilege(VipPricilegeBean entity) {
        // A failed response changes nothing, so the header keeps the zero placeholders written by
        // initHeadView.
        if (entity.isRequestSuccess()) {
            int growthValue = 0;
            DecimalFormat df = new DecimalFormat("#.##");
            if(entity.getUserExtend() != null){
                String string = getResources().getString(R.string.vip_value);
                growthValue = entity.getUserExtend().getVipValue();
                BigDecimal valueBig = BigDecimal.valueOf(growthValue);
                BigDecimal hundred = BigDecimal.valueOf(100);
                // The server value is in hundredths. Dividing by 100 to two places, rounded down,
                // then formatting with "#.##" drops trailing zeros: 12345 becomes "123.45" and
                // 12300 becomes "123".
                BigDecimal content = valueBig.divide(hundred, 2, BigDecimal.ROUND_DOWN);
                NewVipUserCenterActivity.this.userGrowthValue = df.format(content);
                String format = String.format(string, df.format(content));
                mTvVipValue.setText(Html.fromHtml(format));
                totalRechargeStr = entity.getUserExtend().getTotalRechargeStr();
            }
            // totalPay is the current VIP level and not a payment amount. It drives the level
            // icons, the next-level lookup and each privilege's current level.
            int totalPay = getCurrentVipLevel(growthValue, entity.getUserVipLevels());
            // The dialog and the grid sections are created together. Any privilege row that can be
            // clicked therefore already has a dialog to open.
            if (mAdapter != null && entity.getUserVipPrivilegeVo() != null) {
                dialog = new PrivilegedInfoDialog(NewVipUserCenterActivity.this,entity.getUserVipPrivilegeVo());
                List<VipCenterSection> sections = transformData(entity.getUserVipPrivilegeVo(), totalPay);
                mAdapter.setNewInstance(sections);
            }
            if (entity.getUserVipLevels() != null) {
                // A level at or past the list size counts as the top level. The bar is reset to 0
                // and the max-level texts replace the progress texts.
                if (totalPay >= entity.getUserVipLevels().size()) {
                    mProgressBar.setProgress(0);
                    mTvVipValueUpgrade.setText(Html.fromHtml(getResources().getString(R.string.vip_upgrade_max)));
                    mTvVipUpgradeExplain.setText(getResources().getString(R.string.coming_soon));
                } else {
                    // The entry whose index equals the current level is read as the next
                    // threshold. For a list ordered level 1 at index 0, a level 1 user reads index
                    // 1, which is level 2's amount.
                    int maxValue = entity.getUserVipLevels().get(totalPay).getNeededAmount();
                    mProgressBar.setMax(maxValue);
                    // The bar uses raw hundredth units for both max and progress, so no scaling is
                    // needed here.
                    mProgressBar.setProgress(growthValue);
                    String vip_upgrade = getResources().getString(R.string.vip_upgrade);
                    BigDecimal valueBig = BigDecimal.valueOf(growthValue);
                    BigDecimal valueBigMax = BigDecimal.valueOf(maxValue);
                    BigDecimal hundred = BigDecimal.valueOf(100);
                    BigDecimal content = valueBig.divide(hundred, 2, BigDecimal.ROUND_DOWN);/*除以100*/
                    BigDecimal contentMax = valueBigMax.divide(hundred, 2, BigDecimal.ROUND_DOWN);
                    String format = String.format(vip_upgrade, df.format(content), df.format(contentMax));
                    mTvVipValueUpgrade.setText(Html.fromHtml(format));
                    String vip_explain = getResources().getString(R.string.vip_upgrade_explain);
                    // The remaining amount is taken from the already rounded-down values. Growth
                    // 30000 with a next threshold of 50000 gives "300" of "500", "200" remaining,
                    // and the label "V2" for a level 1 user.
                    BigDecimal subtract = contentMax.subtract(content);
                    // this is needed because the local int growthValue shadows the String field of
                    // the same name. The field keeps the remaining amount for upgradeVip.
                    this.growthValue = df.format(subtract);
                    String vip_explain_format = String.format(vip_explain, "V" + (totalPay+1), df.format(subtract));
                    mTvVipUpgradeExplain.setText(Html.fromHtml(vip_explain_format));
                }
                // Levels past the last drawable leave the previous icons in place.
                if (totalPay < vipLevelImg.length) {
                    BmImageLoader.displayImage(this, vipLevelImg[totalPay], mIvVipLevel);
                    BmImageLoader.displayImage(this, vipLevelImg[totalPay], mIvCurrVipLevel);
                }
                // At the last drawable there is no next icon, so the next-level image keeps
                // whatever it showed before.
                if( (totalPay+1) < vipLevelImg.length){
                    BmImageLoader.displayImage(this, vipLevelImg[totalPay + 1], mIvNextVipLevel);
                }
            }
        }
    }

    @Override
    public void initView() {
        // On API 23 and above, the status bar is made transparent so the header draws behind it.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            StatusCompatUtils.setColor(this,Color.TRANSPARENT,Color.TRANSPARENT);
        }
        mHeadContainer = (ConstraintLayout) findViewById(R.id.cl_head_container);
        mIvBack = (ImageView) findViewById(R.id.iv_vip_center_back);
        mTvGuide = (TextView) findViewById(R.id.tv_vip_center_guide);
        mScrollView = (NestedScrollView) findViewById(R.id.nested_view);
        mRecycleVipPrivilege = (RecyclerView) findViewById(R.id.recycle_vip_privilege);
        mRecycleAchievementPrivilege=(RecyclerView) findViewById(R.id.recycle_achievement_privilege);
        mBecomeVip = (Button) findViewById(R.id.button_become_vip);
        mIvBack.setOnClickListener(this);
        mTvGuide.setOnClickListener(this);
        mHeadContainer.setOnClickListener(this);
        mBecomeVip.setOnClickListener(this);

        // Nested scrolling is off because both lists sit inside the NestedScrollView, which does
        // all the scrolling.
        mRecycleVipPrivilege.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleVipPrivilege.setHasFixedSize(false);
        mRecycleVipPrivilege.setNestedScrollingEnabled(false);
        mRecycleAchievementPrivilege.setLayoutManager(new LinearLayoutManager(this));
        mRecycleAchievementPrivilege.setHasFixedSize(false);
        mRecycleAchievementPrivilege.setNestedScrollingEnabled(false);

        // Both adapters start with no data. The presenter callbacks later supply their sections
        // through setNewInstance.
        mAdapter = new BmNewVipPrivilegeSectionAdapter(this, R.layout.item_new_vip_center_section_content, R.layout.item_vip_center_section_head, null);
        mAchievementAdapter = new BmAchievementPrivilegeSectionAdapter(R.layout.item_monthly_achievement, R.layout.item_achievement_privilege_section_head, null);
        // Only these three child views report to onItemChildClick. A child click listener
        // registered in the adapter receives clicks only for ids added here.
        mAchievementAdapter.addChildClickViewIds(R.id.iv_doubt,R.id.iv_leading_the_way,R.id.tv_check_the_details);
        initHeadView();
        mAchievementAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VipCenterSection section = (VipCenterSection) adapter.getData().get(position);
            // Section headers carry no entity and are ignored.
            if (!section.isHeader()) {
                VipPricilegeBean.UserVipPrivilegeVoEntity item = section.getEntity();
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        // This URL opens the in-page privilege dialog instead of navigating.
                        // position - 1 skips the single header at index 0 and gives the
                        // privilege's index in the server list.
                        if ("bm://vip.privilege.open".equals(item.getJumpUrl())) {
                                if (!dialog.isShowing()) {
                                    dialog.showPosition(position - 1);
                                }
                        } else {
                            if(TextUtils.equals("service",item.getCode())){
                                // The customer-service jump first shows a confirm dialog with a
                                // checkbox. Checking it stores "addFriends", so later taps skip
                                // the dialog and jump directly.
                                if(DataPreferencesUtil.getBoolean("addFriends")){
                                    PageJumpUtil.jumpToPage(NewVipUserCenterActivity.this, item.getJumpUrl(),null);
                                }else {
                                    BMDialogUtils.getDialogTwoBtnCheck(NewVipUserCenterActivity.this,  getString(com.torvenix.forum.R.string.warm_prompt),getString(R.string.contact_customer_service_tips),"联系客服",getString(R.string.add_friend_tips),"取消", (dialog, which) -> {
                                        if(dialog.isChecked()){
                                            DataPreferencesUtil.putBoolean("addFriends",true);
                                        }
                                        // Only RIGHT_VIEW goes on to the jump; other buttons just
                                        // close.
                                        if(which == BmCommonDialog.RIGHT_VIEW){
                                            PageJumpUtil.jumpToPage(NewVipUserCenterActivity.this, item.getJumpUrl(),null);
                                        }
                                    }).show();
                                }
                            }else {
                                PageJumpUtil.jumpToPage(NewVipUserCenterActivity.this, item.getJumpUrl(),null);
                            }
                        }
                    }
                    // Reads the same entity as item through its adapter position, to match its
                    // code against the red-point state.
                    String code = mAdapter.getData().get(position).getEntity().getCode();
                    // When the tapped privilege has a red point, it is cleared on the server
                    // through the presenter and locally in the shared handle. The row is then
                    // redrawn to hide the dot.
                    if (BmMyFragment.getRedPointHandle() != null) {
                        if (BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, code)) {
                            mPresenter.redPointCancel(this, item.getCode());
                            BmMyFragment.getRedPointHandle().unShowRedPoint(RedPointHandle.CODE_VIP, code);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
        mRecycleVipPrivilege.setAdapter(mAdapter);
        mRecycleAchievementPrivilege.setAdapter(mAchievementAdapter);
        // The presenter must exist before requestPrivilege, and loadService must exist before any
        // callback arrives. For that reason the next two calls run last.
        mPresenter = new VipPrivilegePresenter(this);

        initLoadService();
        loadService.showCallback(LoadingCallback.class);
        requestPrivilege();
    }

    private void initLoadService() {
        // A tap on the error or timeout page shows loading again and repeats both requests.
        loadService = LoadSir.getDefault().register(mScrollView, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            requestPrivilege();
        });
    }

    private void requestPrivilege() {


        // The two requests use different parameter builders: public parameters for achievements,
        // and parameters built from the cached user for the VIP grade data.
        Map<String, Object> achievementMap = MD5Util.getPublicParams(this);
        mPresenter.achievementTaskList(achievementMap);

        Map<String, String> userVipGradeMap = MD5Util.getNewParameter(this,SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(userVipGradeMap);
    }

    /**
     * Created only in allPrivilege when privilege data arrives. The grid's click handler opens it
     * at the tapped privilege.
     */
    PrivilegedInfoDialog dialog;
    @SuppressLint("CutPasteId")
    private void initHeadView() {
        mIvHeadIcon = (ImageView)findViewById(com.torvenix.forum.R.id.iv_head_icon);
        mIvVipLevel = (ImageView)findViewById(R.id.iv_user_vip_level);
        mIvCurrVipLevel = (ImageView)findViewById(R.id.iv_user_vip_level_current);
        mIvNextVipLevel = (ImageView)findViewById(R.id.iv_user_vip_level_next);
        mTvUserNick = (TextView)findViewById(R.id.tv_user_nick);
        mTvVipValue = (TextView)findViewById(R.id.tv_user_vip_value);
        mTvVipValueUpgrade = (TextView)findViewById(R.id.tv_user_vip_value_upgrade);
        mTvVipUpgradeExplain = (TextView)findViewById(R.id.tv_vip_value_upgrade_explain);
        mProgressBar = (ProgressBar)findViewById(R.id.progress_bar);
        // Placeholder texts with zero values fill the three labels until allPrivilege replaces
        // them.
        String vip_value = getResources().getString(R.string.vip_value);
        String format = String.format(vip_value, "0");
        mTvVipValue.setText(Html.fromHtml(format));
        String vip_upgrade = getResources().getString(R.string.vip_upgrade);
        String format1 = String.format(vip_upgrade, "0", "0");
        mTvVipValueUpgrade.setText(Html.fromHtml(format1));
        String vip_explain = getResources().getString(R.string.vip_upgrade_explain);
        String format2 = String.format(vip_explain, "V" + 0, 0+"");
        mTvVipUpgradeExplain.setText(Html.fromHtml(format2));

        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // A logged-in user shows the nickname, or the user name when the nickname is empty. A URL
        // avatar is loaded as a circle with the default image as fallback, otherwise the stored
        // head portrait is used. A logged-out user gets the default image.
        if (systemUserCache.loginStatus) {
            //获取昵称
            if(!TextUtils.isEmpty(systemUserCache.nikeName)){
                mTvUserNick.setText(systemUserCache.nikeName);
            }else {
                mTvUserNick.setText(systemUserCache.userName);
            }
            if(!TextUtils.isEmpty(systemUserCache.headUrl)){
                BmImageLoader.displayCircleImage(this, systemUserCache.headUrl,mIvHeadIcon, R.drawable.weidenglu_touxiang);
            }else {
                BmImageLoader.displayCircleHeadPortrait(this,  systemUserCache.headPortrait,mIvHeadIcon);
            }
        } else {
            mIvHeadIcon.setImageResource(R.drawable.weidenglu_touxiang);
        }
    }

    /**
     * Returns the highest level whose needed amount is at or below growthValue, or 0 for a null
     * list or when no threshold is met. The list order does not matter. With levels 1 at 100 and 2
     * at 500, a growth of 300 gives 1.
     */
    private int getCurrentVipLevel(int growthValue, List<VipPricilegeBean.UserVipLevelsEntity> userVipLevels) {
        int totalPayAfterInit = 0;
        if (userVipLevels != null) {
            for (int i = 0; i < userVipLevels.size(); i++) {
                if (growthValue >= userVipLevels.get(i).getNeededAmount()) {
                    if (totalPayAfterInit < userVipLevels.get(i).getLevel()) {
                        totalPayAfterInit = userVipLevels.get(i).getLevel();
                    }
                }
            }
        }
        return totalPayAfterInit;
    }

    /**
     * VIP介绍与跳转
     */
    private void gotoIntroduce() {
        // Logs an analytics event before opening the VIP introduction page in the in-app web view.
        TCAgent.onEvent(this, "我的-vip特权", "VIP介绍");
        Intent intent = new Intent(this, BmWebViewActivity.class);
        intent.putExtra("url", BmConstants.VIPINTR_URL);
        intent.putExtra("title", "VIP介绍");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vip_center_back:
                finish();
                break;
            // The whole header and the guide text both open the introduction page.
            case R.id.cl_head_container:
            case R.id.tv_vip_center_guide:
                gotoIntroduce();
                break;
            case R.id.button_become_vip:
                upgradeVip();
                break;
            default:
                break;
        }
    }

    private void upgradeVip() {
        UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(this);
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // The dialog shows the cached avatar and nickname. It also shows the recharge total and
        // current growth, plus the remaining amount stored by allPrivilege. Buying a card opens
        // the monthly-card page, and recharging opens the recharge screen with the remaining
        // amount as an extra.
        builder.setUserIcon(systemUserCache.headUrl)
                .setUserName(systemUserCache.nikeName)
                .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge),totalRechargeStr,userGrowthValue)))
                .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip),growthValue))
                .setBuyCardListener((dialog1, which) -> {
                    PageJumpUtil.jumpToPage(NewVipUserCenterActivity.this, BmConstants.PURCHASE_MONTHLY_CARD,null);
                    dialog1.dismiss();
                }).setRechargeListener((dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(NewVipUserCenterActivity.this,BmRechargeActivity.class).putExtra("growthValue",growthValue));
        }).setCancelRechargeListener((dialog, which) -> {
            dialog.dismiss();
        }).create().show();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The three ids handled here match those passed to addChildClickViewIds in initView.
        if (view.getId() == R.id.iv_leading_the_way) {
            startActivity(new Intent(NewVipUserCenterActivity.this,LeadingTheWayActivity.class));
        } else if (view.getId() == R.id.tv_check_the_details) {
            PageJumpUtil.jumpToPage(this, BmConstants.DETAILS_OF_ACHIEVEMENTS,null);
        } else if (view.getId() == R.id.iv_doubt) {
            // The position indexes the adapter's section list, so the entity read here belongs to
            // the row that holds the tapped icon.
            String introduction = mAchievementAdapter.getData().get(position).getEntity().getIntroduction();
            // The OK button dismisses the dialog only when the click reports RIGHT_VIEW.
            BMDialogUtils.getDialogOneBtn(this,getString(com.torvenix.forum.R.string.warm_prompt),introduction,getString(com.torvenix.forum.R.string.well), (dialog, which) -> {
                if(which == BmCommonDialog.RIGHT_VIEW){
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Builds a flat section list with one header row followed by one row per achievement.
     */
    private List<AchievementPrivilegeSection> transformData(List<MonthlyAchievementEntity> originData) {

        List<AchievementPrivilegeSection> returnData = new ArrayList<>();
        returnData.add(new AchievementPrivilegeSection(true, "成就特权", false));
        for (MonthlyAchievementEntity entity : originData) {
            returnData.add(new AchievementPrivilegeSection(entity));

        }

        return returnData;
    }

    private List<VipCenterSection> transformData(List<VipPricilegeBean.UserVipPrivilegeVoEntity> originData, int totalPay) {
        List<VipCenterSection> returnData = new ArrayList<>();
        returnData.add(new VipCenterSection(true, "会员特权", false));
        for (VipPricilegeBean.UserVipPrivilegeVoEntity entity : originData) {
            // Each privilege is stamped with the user's level before it is wrapped, so the adapter
            // can compare it with the privilege's own level. This changes the server objects in
            // place.
            entity.setCurrentLevel(totalPay);
            returnData.add(new VipCenterSection(entity));

        }

        return returnData;
    }

}
