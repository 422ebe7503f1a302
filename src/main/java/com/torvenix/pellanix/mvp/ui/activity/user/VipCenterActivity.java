/*
 * Shows the signed-in user's VIP value, level and upgrade progress above a two-column grid of
 * privileges, and handles taps on those privileges. initView wires the views, the adapter and the
 * presenter, then calls requestPrivilege. That shows a progress dialog and asks the presenter for
 * all privileges, and the presenter answers through allPrivilege. On success the callback formats
 * the value, works out the level with getCurrentVipLevel, rebuilds the grid through transformDatas
 * and creates the privilege dialog. On failure it shows a network-error or load-failure page with
 * a retry button, and pull-to-refresh and retry both go back through requestPrivilege.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.VipCenterSection;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;
import com.torvenix.pellanix.mvp.presenter.VipPrivilegePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmVipPrivilegeSectionAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.PrivilegedInfoDialog;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RedPointHandle;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipCenterActivity extends BamenActivity implements View.OnClickListener, VipPrivilegeContract.View {
    private VipPrivilegeContract.Presenter mPresenter;
    RefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    ConstraintLayout mHeadContainer;
    ImageView mIvBack;
    TextView mTvGuide;
    ImageView mIvHeadIcon, mIvVipLevel, mIvCurrVipLevel, mIvNextVipLevel;
    TextView mTvUserNick, mTvVipValue, mTvVipValueUpgrade, mTvVipUpgraExplain;
    ProgressBar mProgressBar;
    BmVipPrivilegeSectionAdapter mAdapter;
    PrivilegedInfoDialog dialog;
    /**
     * Level badges indexed by level number, so index 0 is level 0 and the array covers levels 0
     * through 9. Callers check the bounds before indexing.
     */
    int[] vipLevelImgs = {R.drawable.vip_level0, R.drawable.vip_level1, R.drawable.vip_level2, R.drawable.vip_level3, R.drawable.vip_level4,
            R.drawable.vip_level5, R.drawable.vip_level6, R.drawable.vip_level7, R.drawable.vip_level8, R.drawable.vip_level9};

    @Override
    public int layoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public String getClassName() {
        return getString(R.string.vip_center);
    }

    @Override
    public void initView() {
        // Status bar colouring is only applied above API 22.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, 0, 0);
        }
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mHeadContainer = findViewById(R.id.cl_head_container);
        mIvBack = findViewById(R.id.iv_vip_center_back);
        mTvGuide = findViewById(R.id.tv_vip_center_guide);
        mIvBack.setOnClickListener(this);
        mTvGuide.setOnClickListener(this);
        mHeadContainer.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Created with no data; rows arrive later through setNewInstance in allPrivilege.
        mAdapter = new BmVipPrivilegeSectionAdapter(this, R.layout.item_vip_center_section_content, R.layout.item_vip_center_section_head, null);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestPrivilege());
        initHeadView();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows come from transformDatas: position 0 is the single header, and every later row
            // wraps one privilege.
            VipCenterSection vipCenterSection = (VipCenterSection) adapter.getData().get(position);
            if (vipCenterSection.isHeader()) {
                return;
            }
            VipPricilegeBean.UserVipPrivilegeVoEntity privilege = vipCenterSection.getEntity();
            if (privilege == null) {
                return;
            }
            if (!TextUtils.isEmpty(privilege.getJumpUrl())) {
                // This link opens the privilege dialog instead of navigating. The dialog is built
                // from the privilege list without the header row, so position - 1 maps a grid row
                // to its item, e.g. grid row 3 is dialog item 2.
                if ("bm://vip.privilege.open".equals(privilege.getJumpUrl())) {
                    if (!dialog.isShowing()) {
                        dialog.showPosition(position - 1);
                    }
                }  else if (TextUtils.equals("service", privilege.getCode())) {
                    // Service privileges first show a confirmation dialog, unless the user earlier
                    // ticked its check box. Ticking sets the addFriends preference, so later taps
                    // jump straight to the link.
                    if (DataPreferencesUtil.getBoolean("addFriends")) {
                        PageJumpUtil.jumpToPage(VipCenterActivity.this, privilege.getJumpUrl(), null);
                    } else {
                        BMDialogUtils.getDialogTwoBtnCheck(this,
                                getString(com.torvenix.forum.R.string.warm_prompt),
                                getString(R.string.contact_customer_service_tips),
                                "联系客服",
                                getString(R.string.add_friend_tips), "取消", (dialog, which) -> {
                                    // Here dialog is the callback's own dialog, not the field. The
                                    // box is saved whichever button is pressed, but only the right
                                    // button navigates.
                                    if (dialog.isChecked()) {
                                        DataPreferencesUtil.putBoolean("addFriends", true);
                                    }
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        PageJumpUtil.jumpToPage(VipCenterActivity.this, privilege.getJumpUrl(), null);
                                    }
                                }).show();
                    }
                } else {
                    PageJumpUtil.jumpToPage(VipCenterActivity.this, privilege.getJumpUrl(), null);
                }
            }
            //红点
            String code = mAdapter.getData().get(position).getEntity().getCode();
            // The red-point check runs for every privilege row, including rows with no jump link.
            // When the shared handle still marks this code, the server is told, the local mark is
            // dropped, and only this row is redrawn.
            if (BmMyFragment.getRedPointHandle() != null
                    && BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, code)) {
                mPresenter.redPointCancel(VipCenterActivity.this, privilege.getCode());
                BmMyFragment.getRedPointHandle().unShowRedPoint(RedPointHandle.CODE_VIP, code);
                mAdapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Created before the requestPrivilege call below, which calls into it. The refresh
        // listener set earlier only uses it when the user pulls.
        mPresenter = new VipPrivilegePresenter(this);
        requestPrivilege();
    }

    private void initHeadView() {
        mIvHeadIcon = findViewById(com.torvenix.forum.R.id.iv_head_icon);
        mIvVipLevel = findViewById(R.id.iv_user_vip_level);
        mIvCurrVipLevel = findViewById(R.id.iv_user_vip_level_current);
        mIvNextVipLevel = findViewById(R.id.iv_user_vip_level_next);
        mTvUserNick = findViewById(R.id.tv_user_nick);
        mTvVipValue = findViewById(R.id.tv_user_vip_value);
        mTvVipValueUpgrade = findViewById(R.id.tv_user_vip_value_upgrade);
        mTvVipUpgraExplain = findViewById(R.id.tv_vip_value_upgrade_explain);
        mProgressBar = findViewById(R.id.progress_bar);
        // Zero placeholders are shown until allPrivilege fills in the real figures.
        String vipValueStr = String.format(getResources().getString(R.string.vip_value), "0");
        mTvVipValue.setText(Html.fromHtml(vipValueStr));
        String vipValueUpgrade = String.format(getResources().getString(R.string.vip_upgrade), "0", "0");
        mTvVipValueUpgrade.setText(Html.fromHtml(vipValueUpgrade));
        String vipUpgradeExplain = String.format(getResources().getString(R.string.vip_upgrade_explain), "V0", "0");
        mTvVipUpgraExplain.setText(Html.fromHtml(vipUpgradeExplain));
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        // A nickname wins over the user name when set, and an avatar URL wins over the built-in
        // portrait. Signed-out users get the default avatar and no name.
        if (cache.loginStatus) {
            if (TextUtils.isEmpty(cache.nikeName)) {
                mTvUserNick.setText(cache.userName);
            } else {
                mTvUserNick.setText(cache.nikeName);
            }
            if (!TextUtils.isEmpty(cache.headUrl)) {
                BmImageLoader.displayCircleImage(this, cache.headUrl, mIvHeadIcon, R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(VipCenterActivity.this, cache.headPortrait, mIvHeadIcon);
            }
        } else {
            mIvHeadIcon.setImageResource(R.drawable.weidenglu_touxiang);
        }
    }

    private void setEmptyView(View view){
        // The old rows are cleared and the list redrawn before the error page is set, so stale
        // privileges are not left on screen.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    private void requestPrivilege() {
        // The progress dialog is dismissed at the start of allPrivilege, on success and on failure
        // alike.
        showProgressDialog("");
        Map<String, String> baseParams = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(baseParams);
    }

    @Override
    public void allPrivilege(VipPricilegeBean pricilegeBeans) {
        dismissProgressDialog();
        if(pricilegeBeans.isRequestSuccess()){
            mRefreshLayout.finishRefresh(true);
            // Stays 0 when the response has no user extension, so only levels that need no value
            // can count as reached.
            int vipValueInt = 0;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            if (pricilegeBeans.getUserExtend() != null) {
                String vipValueStr = getResources().getString(R.string.vip_value);
                vipValueInt = pricilegeBeans.getUserExtend().getVipValue();
                // The value arrives in hundredths. It is divided by 100 to two places with
                // rounding mode 1, which truncates, and #.## drops trailing zeros, so 12345 shows
                // as 123.45 and 1200 as 12.
                vipValueStr = String.format(vipValueStr, decimalFormat.format(BigDecimal.valueOf(vipValueInt).divide(BigDecimal.valueOf(100), 2, 1)));
                mTvVipValue.setText(Html.fromHtml(vipValueStr));
            }
            int level = getCurrentVipLevel(vipValueInt, pricilegeBeans.getUserVipLevels());
            if (mAdapter != null && pricilegeBeans.getUserVipPrivilegeVo() != null) {
                 // The dialog is rebuilt from each fresh privilege list, so its items line up with
                 // the grid rows that the click handler maps with position - 1.
                 dialog = new PrivilegedInfoDialog(VipCenterActivity.this, pricilegeBeans.getUserVipPrivilegeVo());
                mAdapter.setNewInstance(transformDatas(pricilegeBeans.getUserVipPrivilegeVo(), level));
            }
            if (pricilegeBeans.getUserVipLevels() != null) {
                // The levels list is indexed by the current level, so the entry at that index is
                // treated as the next level up. When level reaches the list size there is no such
                // entry, and the bar empties with a max-level message.
                if (level >= pricilegeBeans.getUserVipLevels().size()) {
                    mProgressBar.setProgress(0);
                    mTvVipValueUpgrade.setText(Html.fromHtml(getResources().getString(R.string.vip_upgrade_max)));
                    mTvVipUpgraExplain.setText(getResources().getString(R.string.coming_soon));
                } else {
                    // Example: value 300 at level 1, with a next threshold of 500, gives a bar of
                    // 300 out of 500 and the text 3 of 5. The explanation then reads V2, needing 2
                    // more.
                    int vipValueNext = pricilegeBeans.getUserVipLevels().get(level).getNeededAmount();
                    mProgressBar.setMax(vipValueNext);
                    mProgressBar.setProgress(vipValueInt);
                    String vipValueUpgrade = getResources().getString(R.string.vip_upgrade);
                    BigDecimal vipValueBigDecimal = BigDecimal.valueOf(vipValueInt).divide(BigDecimal.valueOf(100), 2, 1);
                    BigDecimal vipValueNextBigDecimal = BigDecimal.valueOf(vipValueNext).divide(BigDecimal.valueOf(100), 2, 1);
                    vipValueUpgrade = String.format(vipValueUpgrade, decimalFormat.format(vipValueBigDecimal), decimalFormat.format(vipValueNextBigDecimal));
                    mTvVipValueUpgrade.setText(Html.fromHtml(vipValueUpgrade));
                    String vipUpgradeExplain = getResources().getString(R.string.vip_upgrade_explain);
                    vipUpgradeExplain = String.format(vipUpgradeExplain, "V" + (level + 1),
                            decimalFormat.format(vipValueNextBigDecimal.subtract(vipValueBigDecimal)));
                    mTvVipUpgraExplain.setText(Html.fromHtml(vipUpgradeExplain));
                }
                // Both checks keep the badge lookups inside the ten drawables; at level 9 the
                // next-level badge is skipped.
                if (level < vipLevelImgs.length) {
                    BmImageLoader.displayImage(VipCenterActivity.this, vipLevelImgs[level], mIvVipLevel);
                    BmImageLoader.displayImage(VipCenterActivity.this, vipLevelImgs[level], mIvCurrVipLevel);
                }
                if ((level + 1) < vipLevelImgs.length) {
                    BmImageLoader.displayImage(VipCenterActivity.this, vipLevelImgs[level + 1], mIvNextVipLevel);
                }
            }
        }else{
            // Ends the pull animation as failed.
            mRefreshLayout.finishRefresh(false);
            View emptyView;
            // The network-error page is used when offline, otherwise the generic load-failure
            // page. Both are inflated against the list's parent, so they get its layout params
            // without being attached to it.
            if(!BmNetWorkUtils.isConnected()){
                emptyView =  getLayoutInflater().inflate(
                        R.layout.view_default_page_net_work_error,
                        (ViewGroup) mRecyclerView.getParent(),
                        false);
            }else{
                emptyView = getLayoutInflater().inflate(
                        R.layout.view_default_page_load_failure,
                        (ViewGroup) mRecyclerView.getParent(),
                        false);
            }
            setEmptyView(emptyView);
            // The retry view is looked up on whichever page was inflated, so both layouts must
            // contain this id.
            emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(view -> requestPrivilege());
        }
    }

    @Override
    public void channelSwitch(List<ChannelBean> beans) {

    }

    @Override
    public void achievementTaskList(LeadingTheWayEntity achievementTaskEntity) {

    }

    private int getCurrentVipLevel(int vipValue, List<VipPricilegeBean.UserVipLevelsEntity> entitys) {
        // Returns the highest level whose needed amount the value reaches, whatever the list
        // order, or 0 for a null list or when no level is reached. Example: level 1 at 100 and
        // level 2 at 500 with a value of 300 gives 1.
        int currentVipLevel = 0;
        if (entitys != null) {
            for (VipPricilegeBean.UserVipLevelsEntity entity : entitys) {
                if (vipValue >= entity.getNeededAmount() && currentVipLevel < entity.getLevel()) {
                    currentVipLevel = entity.getLevel();
                }
            }
        }
        return currentVipLevel;
    }

    private void gotoIntroduce() {
        // Logs an analytics event, then opens the VIP introduction page in the web view, passing
        // its URL and title as extras.
        TCAgent.onEvent(this, "我的-vip特权", "VIP介绍");
        Intent intent = new Intent(this, BmWebViewActivity.class);
        intent.putExtra("url", BmConstants.VIPINTR_URL);
        intent.putExtra("title", "VIP介绍");
        startActivity(intent);
    }

    private List<VipCenterSection> transformDatas(List<VipPricilegeBean.UserVipPrivilegeVoEntity> datas, int currentLevel) {
        // Puts one header first and then every privilege in order, which gives the position - 1
        // offset used by the click handler. Each privilege bean is stamped with the current level
        // in place, so the beans in the passed list change too.
        List<VipCenterSection> vipCenterSections = new ArrayList<>();
        vipCenterSections.add(new VipCenterSection(true, "会员特权", false));
        for (VipPricilegeBean.UserVipPrivilegeVoEntity itemData : datas) {
            itemData.setCurrentLevel(currentLevel);
            vipCenterSections.add(new VipCenterSection(itemData));
        }
        return vipCenterSections;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_center_back:
                finish();
                break;
            case R.id.tv_vip_center_guide:
            // Tapping the guide text or anywhere on the header opens the introduction page.
            case R.id.cl_head_container:
                gotoIntroduce();
                break;
            default:
                break;
        }
    }
}
