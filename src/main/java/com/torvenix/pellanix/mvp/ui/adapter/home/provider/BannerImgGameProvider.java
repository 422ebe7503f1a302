/*
 * Binds the header carousel card. convert fills a CycleViewPager with a BoutiqueCyclePagerAdapter
 * built from the model's app list, then sets spacing, offscreen limit, auto-scroll and a scale-in
 * page transformer. Page clicks reach onBannerClick through the adapter listener. After a network
 * check, it opens the entry's jump URL with a bundle of its jump type and name, and reports the
 * click to the analytics agent and the user data collector. changeBg loads a blurred image of the
 * current entry into a background view while the host MainActivity reports the home page showing.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.banner.cyclebanner.BoutiqueCyclePagerAdapter;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleScaleInTransformer;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 默认头部轮播卡片
 */
public class BannerImgGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * The multi-type adapter routes models whose item type equals this value to this provider, so
     * it must differ from every other provider's value.
     */
    @Override
    public int getItemViewType() {
        return 111;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_banner_with_game_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeMultipleTypeModel data) {
        // getViewOrNull gives null when the layout lacks vp_banner_view; the cast and the calls
        // below rely on bm_item_banner_with_game_container providing it.
        final CycleViewPager vpBanner = (CycleViewPager) baseViewHolder.getViewOrNull(R.id.vp_banner_view);
        vpBanner.setAdapter(getCycleAdapter(getContext(), data.getHomeAppInfoDatas(), data.getStatisticsType()));
        // The 8 dp margin is converted to pixels for the current screen density, so the gap
        // between pages is the same physical size on every device.
        vpBanner.setPageMargin(DensityUtil.dp2px(8.0f));
        // Keeps two pages on each side of the current one attached, so neighbours are already laid
        // out when the transformer scales them.
        vpBanner.setOffscreenPageLimit(2);
        vpBanner.startAutoScroll(true);
        vpBanner.setPageTransformer(new CycleScaleInTransformer(0.9f));
    }

    private BoutiqueCyclePagerAdapter getCycleAdapter(Context context, List<BmHomeAppInfoEntity> datas, String statisticsType) {
        // A fresh adapter is built on every bind, so the click listener always closes over the
        // current model's list and statistics type.
        final BoutiqueCyclePagerAdapter bannerAdapter = new BoutiqueCyclePagerAdapter(context, datas);
        bannerAdapter.setListener(position ->
                onBannerClick(context, datas, position, statisticsType)
        );
        return bannerAdapter;
    }

    /**
     * The index wraps with modulo, e.g. currentItem 7 over 3 entries picks entry 1, so any pager
     * position maps back into the list; the image loads only while the context is a MainActivity
     * showing home.
     */
    private void changeBg(Context context, final List<BmHomeAppInfoEntity> datas, final int currentItem, final ImageView ivBackground) {
        if (context != null && context instanceof MainActivity && ((MainActivity) context).isShowHome()) {
            BmImageLoader.displayBlurImage(context, datas.get(currentItem % datas.size()).getImgUrl(), ivBackground, R.drawable.bm_default_icon);
        }
    }

    private void onBannerClick(Context context, List<BmHomeAppInfoEntity> datas, int position, String statisticsType) {
        // The network is checked first, so with no connection the user only gets a toast and
        // nothing is opened or logged.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(context, context.getString(R.string.network_err));
            return;
        }
        if (datas == null || datas.size() == 0) {
            return;
        }
        BmHomeAppInfoEntity entity = datas.get(position);
        // Entries without a jump URL are ignored entirely: no page opens and no event is sent.
        if (!TextUtils.isEmpty(entity.getJumpUrl())) {
            Bundle bundle = new Bundle();
            bundle.putInt("jumpType", entity.getJumpType());
            bundle.putString("name", entity.getName());
            bundle.putString("title", entity.getName());
            PageJumpUtil.jumpToPage(getContext(), entity.getJumpUrl(), bundle);
            // The event name joins the model's statistics type with a fixed suffix, so clicks are
            // counted per section with the app name as the label.
            TCAgent.onEvent(context, statisticsType + "-进入应用详情", entity.getName());
            // The id and the name are passed in both the first and the second pair of arguments.
            UserBaseDatas.getInstance().gameInfo(context, String.valueOf(entity.getId()), entity.getName(), String.valueOf(entity.getId()), entity.getName());
        }

    }
}
