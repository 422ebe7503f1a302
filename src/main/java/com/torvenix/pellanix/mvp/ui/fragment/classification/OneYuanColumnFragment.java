/*
 * Shows a paged list of VIP gift bags for one column id, with a bottom button and a dialog for
 * upgrading VIP. BasePageLoadFragment drives paging: it calls requestData and receives the rows
 * through loadSuccess. getAppColumnList also rebuilds the header and uses the first entry that has
 * gift bags to set the bottom button through checkVip. A second presenter, started in initView,
 * returns privilege data to allPrivilege, which fills the strings upgradeVip later formats into
 * the dialog. Leaving for payment or recharge sets mNeedRefreshPage so onResume reloads; a
 * purchase event opens the bought page and reloads as well.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.VipGiftBagEntity;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.eventbus.VipGiftBuySuccessEvent;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.contract.OneYuanVipContract;
import com.torvenix.pellanix.mvp.presenter.AppColumnListPresenter;
import com.torvenix.pellanix.mvp.presenter.OneYuanVipPresenter;
import com.torvenix.pellanix.mvp.ui.activity.classification.OneYuanBoughtActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SecurePaymentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.OneYuanColumnAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BasePageLoadFragment;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OneYuanColumnFragment extends BasePageLoadFragment<AppInfoEntity> implements AppColumnListContract.View,
        OneYuanVipContract.View {

    /**
     * Bundle key for the column id; 0 is used when it is absent.
     */
    private static final String DATA_ID = "data_id";

    private int mDataId;
    private AppColumnListContract.Presenter mPresenter;
    private OneYuanVipContract.Presenter mCheckVipPresenter;

    //是否需要刷新页面
    private boolean mNeedRefreshPage;
    //当前VIP是否可购买领取/升级
    private TextView tvBottom;
    /**
     * Filled only by a successful allPrivilege response and read by upgradeVip when it formats the
     * dialog texts.
     */
    private String userGrowthValue;
    private String growthValue;
    private String totalRechargeStr;

    public static OneYuanColumnFragment newInstance(int dataId) {
        OneYuanColumnFragment fragment = new OneYuanColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_ID, dataId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_one_yuan_vip_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void requestData() {
        // Clearing here keeps later resumes from reloading again after this request.
        mNeedRefreshPage = false;
        if (mPresenter == null) {
            // Created on the first request and reused for later pages.
            mPresenter = new AppColumnListPresenter(getContext(), this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("dataId", mDataId);
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(10));
        mPresenter.getAppColumnList(params);
    }

    @Override
    protected BaseQuickAdapter<AppInfoEntity, BaseViewHolder> getAdapter() {
        OneYuanColumnAdapter adapter = new OneYuanColumnAdapter(null);
        adapter.setOrderListener(new OneYuanColumnAdapter.OnGiftBagOrderListener() {
            @Override
            public void OnGiftBagOrder(VipGiftBagEntity bag) {
                if (bag == null) {
                    return;
                }
                // A bag not yet received (status other than 1) with condition 1 opens payment with
                // its price, price text and id. Condition 0 opens the upgrade dialog. Other
                // combinations, such as status 1 with condition 1, do nothing.
                if (bag.getReceiveStatus() != 1 && bag.getCondition() == 1) {
                    //未领取时跳转支付页面
                    Bundle b = new Bundle();
                    b.putLong("amount", bag.getPrice());
                    b.putString("priceStr", bag.getPriceStr());
                    b.putInt("giftBagId", bag.getId());
                    startActivity(new Intent(getContext(), SecurePaymentActivity.class).putExtras(b));
                } else if (bag.getCondition() == 0) {
                    upgradeVip();
                }

            }
        });
        return adapter;
    }

    @Override
    public void getAppColumnList(boolean isRefresh, List<AppInfoEntity> appInfoEntityList) {
        if (mAdapter != null && mRecyclerView != null && !BmGlideUtils.checkContext(getContext())) {
            // The header is removed before it is added, so repeated loads keep exactly one header;
            // this step is skipped when checkContext reports true.
            mAdapter.removeAllHeaderView();
            mAdapter.addHeaderView(addHeadTextView());
        }
        loadSuccess(isRefresh, appInfoEntityList);

        //数据加载完成，根据首个礼包判断VIP条件
        if (isRefresh && ObjectUtils.isNotEmpty(appInfoEntityList)) {
            for (AppInfoEntity entity : appInfoEntityList) {
                if (ObjectUtils.isNotEmpty(entity.getVipGiftBags())) {
                    checkVip(entity.getVipGiftBags().get(0).getCondition(), entity.getVipGiftBags().get(0).getText());
                    return;
                }
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroyView(); both calls must stay paired.
        EventBus.getDefault().register(this);
        tvBottom = view.findViewById(R.id.tv_one_yuan_vip);
        if (getArguments() != null) {
            mDataId = getArguments().getInt(DATA_ID, 0);
        }
        mCheckVipPresenter = new OneYuanVipPresenter(this);
        // The privilege request goes out once per view creation, independent of list paging.
        Map<String, String> params = MD5Util.getNewParameter(getContext(), SystemUserCache.getSystemUserCache());
        mCheckVipPresenter.allPrivilege(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BmLogUtils.iTag("OneYuanColumn", "fragment onResume refresh = " + mNeedRefreshPage);
        if (mNeedRefreshPage) {
            // Reloads through the same path as the first display.
            onFragmentFirstVisible();
        }
    }

    @Override
    public void checkVip(int condition, String btnText) {
        // Condition 0 shows a themed, clickable button; 1 hides it; 2 shows a grey button whose
        // click does nothing. Any other value updates the text only and keeps the previous look.
        tvBottom.setText(btnText);
        if (condition == 0) {
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r22);
        } else if (condition == 1) {
            tvBottom.setVisibility(View.GONE);
        } else if (condition == 2) {
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_dddddd_r22);
        }
        // The listener is replaced on every call and captures this call's condition.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (condition == 0) {
                    upgradeVip();
                }
            }
        });
    }

    private void upgradeVip() {
        UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(getContext());
        SystemUserCache mUserCache = SystemUserCache.getSystemUserCache();
        UpgradeVipDialog upgradeVipDialog = builder.setUserIcon(mUserCache.headUrl)
                .setUserName(mUserCache.nikeName)
                .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, userGrowthValue)))
                .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip_gift), growthValue))
                .setBuyCardListener((dialog1, which) -> {
                    // Set before leaving so that returning to this fragment triggers a reload in
                    // onResume.
                    mNeedRefreshPage = true;
                    //购买月卡
                    PageJumpUtil.jumpToPage(getContext(), BmConstants.PURCHASE_MONTHLY_CARD, null);
                    dialog1.dismiss();
                })
                .setRechargeListener((dialog1, which) -> {
                    mNeedRefreshPage = true;
                    //去充值
                    dialog1.dismiss();
                    startActivity(new Intent(getContext(), BmRechargeActivity.class).putExtra("growthValue",growthValue));
                })
                .setCancelRechargeListener((dialog1, which) -> {
                    dialog1.dismiss();
                })
                .create();
        upgradeVipDialog.show();
    }

    @Subscribe
    public void successfulPurchase(VipGiftBuySuccessEvent info) {
        Intent intent = new Intent(getActivity(), OneYuanBoughtActivity.class);
        if (info != null) {
            intent.putExtra("bmbOrderNo", info.getBmbOrderNo());
        }
        startActivity(intent);
        onFragmentFirstVisible();
    }

    /**
     * 获取当前vip等级
     */
    private int getCurrentVipLevel(int amount, List<VipPricilegeBean.UserVipLevelsEntity> userVipLevelsEntities) {
        // Picks the highest level whose needed amount is at most amount; a null list gives 0. For
        // example, with thresholds 0, 1000 and 5000 for levels 0 to 2 and amount 3000, the result
        // is 1.
        int level = 0;//默认vip0
        if (userVipLevelsEntities != null) {
            for (VipPricilegeBean.UserVipLevelsEntity entity : userVipLevelsEntities) {
                if (amount >= entity.getNeededAmount() && level < entity.getLevel()) {
                    level = entity.getLevel();
                }
            }
        }
        return level;
    }

    @Override
    public void allPrivilege(VipPricilegeBean vipDotEntity) {
        // On an unsuccessful response the display strings keep their earlier values.
        if (vipDotEntity.isRequestSuccess()) {
            int amount = 0;
            DecimalFormat df = new DecimalFormat("#.##");
            if (vipDotEntity.getUserExtend() != null) {
                amount = vipDotEntity.getUserExtend().getVipValue();
                // Amounts are in hundredths: 12345 becomes 123.45, rounded down to two places. The
                // "#.##" pattern drops trailing zeros, so 12300 formats as "123".
                userGrowthValue = df.format(BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN));
                totalRechargeStr = vipDotEntity.getUserExtend().getTotalRechargeStr();
            }
            int currentVipLevel = getCurrentVipLevel(amount, vipDotEntity.getUserVipLevels());
            // The current level is used as a list index, and that entry's needed amount is the
            // next target. When the index is past the end, growthValue is not recomputed. For
            // example, with 5000 needed at that index and amount 3000, growthValue is 50 - 30 =
            // "20".
            if (vipDotEntity.getUserVipLevels() != null && currentVipLevel < vipDotEntity.getUserVipLevels().size()) {
                int neededAmount = vipDotEntity.getUserVipLevels().get(currentVipLevel).getNeededAmount();
                BigDecimal curLevelRechargeAmount = BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                growthValue = df.format(BigDecimal.valueOf(neededAmount).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN).subtract(curLevelRechargeAmount));
            }
        }
    }

    public View addHeadTextView() {
        // Returns null instead of a view when checkContext reports true.
        if (BmGlideUtils.checkContext(getActivity())) {
            return null;
        }
        View rootView = View.inflate(getContext(), R.layout.item_one_yuan_vip_gift_head, null);
        TextView tvContent = rootView.findViewById(R.id.tv_one_yuan_head_content);
        // The tip string is rendered as HTML so its markup shows as styled text.
        tvContent.setText(Html.fromHtml(getString(R.string.one_special_tips)));
        return rootView;
    }

}
