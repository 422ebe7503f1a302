/*
 * Shows one app's VIP gift bags in a list and runs the buy flow behind a VIP check. initView
 * registers for EventBus, reads appId, wires the adapter, shows a loading placeholder and calls
 * request(). request() asks one presenter for the gift list and the other for privilege data.
 * vipBagList fills the list with a header and footer, or swaps in a no-data or error placeholder.
 * allPrivilege caches the recharge and growth strings that the upgrade dialog prints. A buy tap
 * stores the chosen bag and asks for a VIP check, and checkVip then opens the upgrade dialog,
 * opens payment or shows a toast.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppVipGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.eventbus.VipGiftBuySuccessEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserVipStatusInfo;
import com.torvenix.pellanix.mvp.contract.AppVipGiftContract;
import com.torvenix.pellanix.mvp.contract.VipGiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.AppVipGiftPresenter;
import com.torvenix.pellanix.mvp.presenter.VipGiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.VipGiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SecurePaymentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppVipGiftAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both View contracts, so callbacks from the gift list presenter and the gift detail
 * presenter both land in this one fragment.
 */
public class AppVipGiftFragment extends BaseLazyFragment implements AppVipGiftContract.View,
        OnItemClickListener,
        OnItemChildClickListener, VipGiftDetailContract.View {

    /**
     * Holds -1 when the arguments lack "appId", and stays 0 when there are no arguments at all.
     */
    private int mAppId;
    /**
     * Receive flag from the last list response; it goes to the adapter and is passed on to the
     * detail screen.
     */
    private int mReceive;
    private String totalRechargeStr;//累计充值金额
    //成长值
    private String userGrowthValue;
    //升级vip 还需要的成长值
    private String growthValue;
    /**
     * The bag whose buy button was tapped last; kept because checkVip answers later,
     * asynchronously, and reads it then.
     */
    private GiftBagEntity mGiftBagEntity;
    RecyclerView mRecyclerView;
    private AppVipGiftAdapter mAdapter;
    private AppVipGiftContract.Presenter mPresenter;
    private VipGiftDetailContract.Presenter mGiftDetailPresenter;

    /**
     * Puts appId into the fragment arguments, so the value is restored when the system recreates
     * the fragment.
     */
    public static AppVipGiftFragment getInstance(int appId) {
        AppVipGiftFragment fragment = new AppVipGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_app_vip_gift;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a second initView call from registering twice, since EventBus throws
        // when a subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (getArguments() != null)
            mAppId = getArguments().getInt("appId", -1);
        mRecyclerView = view.findViewById(R.id.gift_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //  1.设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new AppVipGiftAdapter(null);
        // Only the buy button is routed to onItemChildClick; taps anywhere else on a row go to
        // onItemClick.
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_buy);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Both presenters must exist before request() runs, because it calls each of them.
        mPresenter = new AppVipGiftPresenter(this, getContext());
        mGiftDetailPresenter = new VipGiftDetailPresenter(this, getContext());
        // The loading placeholder stays up until vipBagList either fills the list or replaces it
        // with another placeholder.
        showLoadingView();
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (BmGlideUtils.checkContext(getContext())) return;
        Intent intent = new Intent(getContext(), VipGiftDetailActivity.class);
        intent.putExtra("appId", mAppId);
        // Opens the detail screen with the tapped bag's id plus the app id and receive flag from
        // the last list load.
        intent.putExtra("giftBagId", mAdapter.getData().get(position).getId());
        intent.putExtra("receive", mReceive);
        getContext().startActivity(intent);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.item_btn_gift_buy) {
            // Stored before the check, because the check result arrives later in checkVip with no
            // position attached.
            mGiftBagEntity = mAdapter.getData().get(position);
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            mGiftDetailPresenter.checkVip(params);
        }
    }

    public void request() {

        // The gift list call carries appId; the privilege call below uses a separate parameter
        // helper built from the cached user, with no appId.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", mAppId);
        mPresenter.vipBagList(params);
        //VIP特权列表
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        Map<String, String> stringObjectMap = MD5Util.getNewParameter(getContext(), systemUserCache);
        mGiftDetailPresenter.allPrivilege(stringObjectMap);
    }

    public void showLoadingView() {
        if (mRecyclerView == null) return;
        // The parent is passed only for layout params and the view is not attached; the adapter
        // shows it as its empty view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        setEmptyView(view);
    }

    public void showNoDataView() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView == null) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        setEmptyView(view);
    }

    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView == null) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        setEmptyView(view);
        TextView textView = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        // Retry repeats both requests, the same as the first load.
        textView.setOnClickListener(v -> {
            showLoadingView();
            request();
        });
    }

    public void showErrorView() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView == null) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        setEmptyView(view);
        TextView textView = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        // Same retry wiring as the network-error page, with a different layout.
        textView.setOnClickListener(v -> {
            showLoadingView();
            request();
        });
    }

    /**
     * Clearing the data first makes the adapter show the placeholder, since it shows its empty
     * view only when it holds no items.
     */
    private void setEmptyView(View view) {
        if (mAdapter == null) return;
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(view);
    }

    @Subscribe
    public void successfulPurchase(VipGiftBuySuccessEvent event) {
        BmLogUtils.i("支付成功");
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", mAppId);
        mPresenter.vipBagList(params);
    }

    @Override
    public void vipBagDetail(GiftBagEntity giftEntity) {

    }

    @Override
    public void vipBagList(AppVipGiftEntity appVipGiftEntity) {
        if (ObjectUtils.isNotEmpty(appVipGiftEntity)) {
            mReceive = appVipGiftEntity.getReceive();
            mAdapter.setReceive(appVipGiftEntity.getReceive());
            if (appVipGiftEntity.getVipGiftBagVoList() == null) {
                return;
            }
            if (appVipGiftEntity.getVipGiftBagVoList().size() == 0) {
                showNoDataView();
            } else {
                // Old headers and footers are removed first, so reloads after a retry or a
                // purchase do not stack duplicates.
                mAdapter.removeAllHeaderView();
                View headView = addHeadTextView();
                if (headView != null) {
                    mAdapter.addHeaderView(headView);
                }
                mAdapter.setList(appVipGiftEntity.getVipGiftBagVoList());
                mAdapter.removeAllFooterView();
                // The footer text is taken only from the first bag's remark.
                String remark = appVipGiftEntity.getVipGiftBagVoList().get(0).getRemark();
                View view = addTextView(remark);
                if (view != null) {
                    mAdapter.addFooterView(view);
                }
            }
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                showNetWorkError();
            } else {
                showErrorView();
            }
        }
    }

    public View addHeadTextView() {
        // Returns null when the context check fails, and the caller then skips adding the header.
        if (BmGlideUtils.checkContext(getActivity())) return null;
        View view = View.inflate(getContext(), R.layout.app_vip_gift_head, null);
        TextView textView = view.findViewById(R.id.tv_vip_gift_tips);
        // The tip string resource holds markup, which Html.fromHtml renders as styled text.
        textView.setText(Html.fromHtml(getString(R.string.vip_gift_tips)));
        return view;
    }

    public View addTextView(String text) {
        if (BmGlideUtils.checkContext(getActivity())) return null;
        View view = View.inflate(getContext(), R.layout.gift_instructions_text, null);
        TextView textView = view.findViewById(R.id.tv_instructions);
        textView.setText(text);
        return view;
    }

    @Override
    public void allPrivilege(VipPricilegeBean vipPricilegeBean) {
        if (vipPricilegeBean.isRequestSuccess()) {
            int vipValue = 0;
            DecimalFormat df = new DecimalFormat("#.##");
            if (vipPricilegeBean.getUserExtend() != null) {
                vipValue = vipPricilegeBean.getUserExtend().getVipValue();
                // 当前用户成长值
                userGrowthValue = df.format(BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2,
                        BigDecimal.ROUND_DOWN));
                totalRechargeStr = vipPricilegeBean.getUserExtend().getTotalRechargeStr();
            }
            //  当前VIP等级
            int currentVipLevel = getCurrentVipLevel(vipValue, vipPricilegeBean.getUserVipLevels());
            //需要升级所需要的经验值
            if (vipPricilegeBean.getUserVipLevels() != null && currentVipLevel < vipPricilegeBean.getUserVipLevels().size()) {
                int neededAmount = vipPricilegeBean.getUserVipLevels().get(currentVipLevel).getNeededAmount();
                // 当前成长值
                BigDecimal needValueDollar = BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2,
                        BigDecimal.ROUND_DOWN);
                growthValue = df.format(BigDecimal.valueOf(neededAmount).divide(BigDecimal.valueOf(100), 2,
                        BigDecimal.ROUND_DOWN).subtract(needValueDollar));
            }
        }
    }

    /**
     * Returns the highest level whose neededAmount is at most vipValue, whatever the list order,
     * or 0 when the list is null or no level qualifies.
     */
    private int getCurrentVipLevel(int vipValue, List<VipPricilegeBean.UserVipLevelsEntity> userVipLevels) {
        int level = 0;
        if (userVipLevels == null) return level;
        for (VipPricilegeBean.UserVipLevelsEntity userVipLevelsEntity : userVipLevels) {
            if (vipValue >= userVipLevelsEntity.getNeededAmount() && level < userVipLevelsEntity.getLevel()) {
                level = userVipLevelsEntity.getLevel();
            }
        }
        return level;
    }

    @Override
    public void checkVip(BmUserVipStatusInfo tMeVipCheckDto) {
        if (tMeVipCheckDto.getCondition() == AtConstants.COMMON_ZERO) {
            //升级VIP
            upgradeVip();
        } else if (tMeVipCheckDto.getCondition() == AtConstants.COMMON_ONE) {
            // Stops when no bag has been stored yet.
            if (!ObjectUtils.isNotEmpty(mGiftBagEntity)) return;
            Bundle bundle = new Bundle();
            // Payment gets the raw price as a long along with its display string and the bag id.
            bundle.putLong("amount", mGiftBagEntity.getPrice());
            bundle.putString("priceStr", mGiftBagEntity.getPriceStr());
            bundle.putInt("giftBagId", mGiftBagEntity.getId());
            Intent intent = new Intent(getContext(), SecurePaymentActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(tMeVipCheckDto.getText())) return;
            BMToast.show(getContext(), tMeVipCheckDto.getText());
        }
    }

    /**
     * Fills the dialog from the cached user's icon and name and from the strings set by
     * allPrivilege. The recharge button passes growthValue on to the recharge screen, and the card
     * button opens the monthly-card page.
     */
    private void upgradeVip() {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(getContext());
        builder.setUserIcon(systemUserCache.headUrl).
                setUserName(systemUserCache.nikeName).
                setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, userGrowthValue))).
                setUpgradeInstructions(String.format(getString(R.string.upgrade_vip_gift), growthValue))
                .setBuyCardListener((dialog, which) -> {
                    PageJumpUtil.jumpToPage(getContext(), BmConstants.PURCHASE_MONTHLY_CARD, null);
                    dialog.dismiss();
                })
                .setRechargeListener((dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(getContext(), BmRechargeActivity.class)
                            .putExtra("growthValue", growthValue));
                })
                .setCancelRechargeListener(((dialog, which) -> {
                    dialog.dismiss();
                }))
                .create().show();
    }
}
