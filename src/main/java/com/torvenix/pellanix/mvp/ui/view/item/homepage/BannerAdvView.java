/*
 * Shows a carousel of home-page entities and turns a tap on a page into navigation. setData builds
 * the adapter from the list, routes banner clicks to onBannerClick and styles the indicator.
 * onBannerClick drops data that is not an entity, and openEntity checks the network before jumping
 * to the entity's URL and recording an event with its id and name. Every constructor calls
 * initView, so banner is set before setData can run.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.ui.adapter.BannerAdvAdapter;
import com.torvenix.pellanix.util.JumpHelper;
import com.xytx.alwzs.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerAdvView extends FrameLayout {

    private Banner banner;

    public BannerAdvView(Context context) {
        super(context);
        initView();
    }

    public BannerAdvView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerAdvView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = inflate(getContext(), R.layout.bm_item_banner_adv, this);
        // Because inflate with a root returns that root, v is this view itself, so this gives the
        // whole banner view full width and content height.
        v.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = v.findViewById(R.id.banner_adv);
    }

    public void setData(List<BmHomeAppInfoEntity> bannerAdvItems) {

        // A null or empty list returns before touching the banner, so whatever adapter an earlier
        // call installed keeps showing.
        if (bannerAdvItems == null || bannerAdvItems.size() == 0) {
            return;
        }

        // A new adapter wraps the given list on every call.
        BannerAdvAdapter bannerAdvAdapter = new BannerAdvAdapter(bannerAdvItems);
        banner.setAdapter(bannerAdvAdapter);

        banner.setOnBannerListener((data, position) -> onBannerClick(data, position));

        // Indicator的设置
        RectangleIndicator rectangleIndicator = new RectangleIndicator(getContext());
        banner.setIndicator(rectangleIndicator);
        // Selected dots are 8dp wide against 4dp for the others, all 4dp tall with 2dp gaps, so
        // the current page reads as a longer bar.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(8));
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(4));
        banner.setIndicatorHeight(BannerUtils.dp2px(4));
        banner.setIndicatorSpace(BannerUtils.dp2px(2));
        banner.setIndicatorSelectedColor(0xff0089ff);
        banner.setIndicatorNormalColor(0xffc4c4c4);
        banner.setIndicatorRadius(4);
    }

    /**
     * 处理头图点击事件
     */
    private void onBannerClick(Object data, int position) {
        if (data instanceof BmHomeAppInfoEntity) {
            BmHomeAppInfoEntity bannerAdvItem = (BmHomeAppInfoEntity) data;
            openEntity(getContext(), bannerAdvItem, position);
        }
    }

    private void openEntity(Context context, BmHomeAppInfoEntity entity, int position) {

        // The network check comes first, so with no connection the toast appears even when the
        // entity is null.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(context, context.getString(R.string.network_err));
            return;
        }

        if (entity == null) {
            return;
        }

        // Entities without a jump URL are ignored silently; the event is recorded only after a
        // jump has started, keyed by the entity id and name.
        if (!TextUtils.isEmpty(entity.getJumpUrl())) {
            JumpHelper.jumpTo(getContext(), entity.getJumpUrl(), new String[]{entity.getName()});
            com.datacollect.core.DataCollector.getInstance().onEvent(context, String.valueOf(entity.getId()), entity.getName(), null, null);
        }
    }
}
