/*
 * Shows the user's card and coupon wallet as three swipeable tabs (usable, used, expired) held in
 * a ViewPager and kept in step with a tab indicator. initView registers with EventBus, builds the
 * three fragments, then calls initActionBar, which sets up the action bar, the pager and the
 * indicator, and then requests the page switches for the current user. The manage callback decides
 * whether the buy-card button shows and what it says, and onclick uses the same discountPlan test
 * to choose where that button leads. Points updates arrive through EventBus and are written to the
 * user cache, and the registration is released in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.mvp.contract.ManageContract;
import com.torvenix.pellanix.mvp.presenter.ManagePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmCanUsedFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmHaveExhaustedFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import org.greenrobot.eventbus.Subscribe;

/**
 * 卡包
 */
public class CouponPackageActivity extends BamenActivity implements ManageContract.View {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.bm_app_card_viewpager)
    ViewPager viewPager;
    @BindView(R.id.txt_buy_card)
    TextView txt_buy_card;
    @BindView(R.id.view_card)
    View view_card;

    /**
     * Tab labels are matched to pages by position, so their order must follow the order the
     * fragments are added in initView: usable, then used, then expired.
     */
    public String[] titles = {"可使用", "已使用", "已过期"};
    private List<Fragment> fragments;

    @Override
    public int layoutId() {
        return R.layout.bm_activity_couponpackage;
    }

    @Override
    public String getClassName() {
        return getString(R.string.card_wrap_title);
    }

    /**
     * Reads the fragments list, so it must run after initView has filled it; called earlier it
     * would throw on the null list.
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.card_wrap_title, "#000000");
        actionBar.setRightTitle(R.string.explain, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });
        actionBar.getRightTitle().setOnClickListener(v -> {
            TCAgent.onEvent(this, "我的-卡券包", "说明");
            Intent intent = new Intent(this, BmWebViewActivity.class);
            // If the newer explanation path is set, it is joined onto the H5 domain to form the
            // URL; otherwise the older full URL is used as it is.
            if (!TextUtils.isEmpty(BmConstants.NEW_CARDINTR_URL)) {
                intent.putExtra("url", BmConstants.BMH5_DOMAIN_NAME + BmConstants.NEW_CARDINTR_URL);
            } else {
                intent.putExtra("url", BmConstants.CARDINTR_URL);
            }
            intent.putExtra("title", "卡券说明");
            startActivity(intent);
        });

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(fragments);
        // With three fragments this sets the limit to 2, which keeps every page alive once
        // created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(mSectionsPagerAdapter);
        initMagicIndicator();

    }

    public void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles rather than from fragments, so the two must have
                // the same length; a null array gives no tabs.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // MODE_EXACTLY together with the 40dp line width makes the underline a fixed width
                // no matter how long each title is.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40.0d));
                indicator.setColors(ContextCompat.getColor(CouponPackageActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[i]);
                titleView.setNormalColor(ContextCompat.getColor(CouponPackageActivity.this, com.torvenix.forum.R.color.gray_808080));
                titleView.setSelectedColor(ContextCompat.getColor(CouponPackageActivity.this, R.color.main_color));
                // Tapping a title moves the pager to the same index, and bind below moves the
                // indicator when the user swipes, so the two stay in sync in both directions.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        ManageContract.Presenter presenter = new ManagePresenter(this);
        fragments = new ArrayList<>();
        BmCanUsedFragment canUsedFragment = new BmCanUsedFragment();
        BmHaveExhaustedFragment exhaustedFragment = new BmHaveExhaustedFragment();
        BmExpiredFragment expiredFragment = new BmExpiredFragment();
        fragments.add(canUsedFragment);
        fragments.add(exhaustedFragment);
        fragments.add(expiredFragment);
        initActionBar();

        // Sends the shared request parameters plus the cached user id, and the presenter uses them
        // to fetch the page switches.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("userId", SystemUserCache.getSystemUserCache().id);
        presenter.manage(params);

    }

    @Override
    public void manage(PageSwitchBean pageSwitchBean) {
        // Users whose discountPlan equals COMMON_ZERO get the buy-card button only when the
        // bmbCard switch equals switch_open, and that choice is also saved to the user cache. All
        // other users always see the button, relabelled to exchange cards, and the cached flag is
        // left as it was.
        if (SystemUserCache.getSystemUserCache().discountPlan == AtConstants.COMMON_ZERO) {
            if (TextUtils.equals(BmConstants.switch_open, pageSwitchBean.getBmbCard())) {
                SystemUserCache.putShowBuyCard(true);
                txt_buy_card.setVisibility(View.VISIBLE);
                view_card.setVisibility(View.VISIBLE);
            } else {
                SystemUserCache.putShowBuyCard(false);
                txt_buy_card.setVisibility(View.GONE);
                view_card.setVisibility(View.GONE);
            }
        } else {
            txt_buy_card.setVisibility(View.VISIBLE);
            view_card.setVisibility(View.VISIBLE);
            txt_buy_card.setText("去兑卡");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.txt_buy_card, R.id.txt_voucher})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txt_buy_card://去买卡
                // Repeats the discountPlan test used in manage, so the action matches the label
                // the button currently shows: a web store for plan zero, and the card exchange
                // page otherwise.
                if (SystemUserCache.getSystemUserCache().discountPlan == AtConstants.COMMON_ZERO) {
                    TCAgent.onEvent(this, "我的-卡券包", "去买卡");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", BmConstants.BMB_URL);
                    bundle.putString("title", "平台币商城");
                    PageJumpUtil.goNewWebView(this, bundle);
                } else {
                    TCAgent.onEvent(this, "我的-卡券包", "去兑卡");
                    PageJumpUtil.jumpToPage(this, BmConstants.CARD_EXCHANGE_CENTER,null);
                }
                break;
            case R.id.txt_voucher://去兑券
                TCAgent.onEvent(this, "我的-卡券包", "去兑券");
                // Only the voucher path checks the network first; when it is offline, break skips
                // the jump after the toast.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    BMToast.show(CouponPackageActivity.this, resources.getString(R.string.network_err));
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", resources.getString(R.string.bamen_mall));
                bundle.putString("url", BmConstants.BMDOU_URL);
                PageJumpUtil.goNewWebView(this,bundle);

                break;
        }
    }

    @Subscribe
    public void setBamenPeas(BamenPeas bamenPeas) {
        // Saves the new points, then reposts the whole user cache object so that other subscribers
        // can refresh from the updated values.
        SystemUserCache.putPoints(bamenPeas.getPoints());
        EventBus.getDefault().post(SystemUserCache.getSystemUserCache());
    }
}
