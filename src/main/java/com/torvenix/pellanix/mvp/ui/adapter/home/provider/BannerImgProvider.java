/*
 * Binds a plain image carousel. convert sets a CyclePagerAdapter over the model's app list on the
 * banner view, starts auto-scroll and attaches a CyclePageTransformer tied to that same pager.
 * Clicks come back through the adapter listener to onBannerClick. After a network check it sends
 * an analytics event for every click, and it opens the entry's jump URL only when one is set.
 * changeBg blurs the current entry's image into a background view on the home page.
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
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePageTransformer;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePagerAdapter;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class BannerImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Holds the adapter from the most recent bind; each convert replaces it, so with several rows
     * of this type it refers only to the last one bound.
     */
    private CyclePagerAdapter mPagerAdapter;

    @Override
    public int getItemViewType() {
        return 110;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_banner_img;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeMultipleTypeModel data) {
        // Relies on bm_item_banner_img containing a CycleViewPager with id banner; the calls below
        // use it without a null check.
        final CycleViewPager banner = (CycleViewPager) baseViewHolder.getViewOrNull(R.id.banner);
        banner.setAdapter(getCycleAdapter(getContext(), data.getHomeAppInfoDatas(), data.getStatisticsType()));
        banner.startAutoScroll(true);
        // A new transformer is created per bind and given this pager instance.
        banner.setPageTransformer(getCycleTransformer(banner));
    }

    private CyclePagerAdapter getCycleAdapter(Context context, List<BmHomeAppInfoEntity> datas, String statisticsType) {
        mPagerAdapter = new CyclePagerAdapter(context, datas);
        mPagerAdapter.setListener(position ->
                onBannerClick(context, datas, position, statisticsType)
        );
        return mPagerAdapter;
    }

    private CyclePageTransformer getCycleTransformer(CycleViewPager banner) {
        return new CyclePageTransformer(banner);
    }

    private void changeBg(Context context, final List<BmHomeAppInfoEntity> datas, final int currentItem, final ImageView ivBackground) {
        // The modulo keeps any pager position in range, e.g. position 5 over 2 entries gives entry
        // 1; a null or empty list skips loading, which also avoids a modulo by zero.
        if (context != null && context instanceof MainActivity && ((MainActivity) context).isShowHome() && datas != null && datas.size() > 0) {
            BmImageLoader.displayBlurImage(context, datas.get(currentItem % datas.size()).getImgUrl(), ivBackground, R.drawable.bm_default_icon);
        }
    }

    private void onBannerClick(Context context, List<BmHomeAppInfoEntity> datas, int position, String statisticsType) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(context, context.getString(R.string.network_err));
            return;
        }
        if (datas == null || datas.size() == 0) {
            return;
        }
        BmHomeAppInfoEntity entity = datas.get(position);
        // The event fires before the jump URL check, so clicks on entries without a URL are still
        // counted; the event name is the statistics type alone.
        TCAgent.onEvent(context, statisticsType, entity.getName());
        if (!TextUtils.isEmpty(entity.getJumpUrl())) {
            Bundle bundle = new Bundle();
            bundle.putInt("jumpType", entity.getJumpType());
            bundle.putString("name", entity.getName());
            bundle.putString("title", entity.getName());
            PageJumpUtil.jumpToPage(getContext(), entity.getJumpUrl(), bundle);
            // Only the id and the name are reported; the last two arguments are passed as null.
            UserBaseDatas.getInstance().gameInfo(context, String.valueOf(entity.getId()), entity.getName(), null, null);
        }

    }

}
