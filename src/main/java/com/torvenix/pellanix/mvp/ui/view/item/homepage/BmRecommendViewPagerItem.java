/*
 * Shows a cycling banner of home-page entries over a background image, and turns banner taps into
 * navigation and analytics. The constructor sizes the frame, attaches one adapter for the whole
 * life of the view, and listens for page changes to swap the background. setConvenientBanner later
 * refills the data list, reattaches that adapter and starts auto-scroll. Clicks arrive from the
 * adapter through OnBannerListener and are logged under the statistics label stored by the last
 * setConvenientBanner call.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.torvenix.pellanix.widget.banner.OnBannerListener;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePageTransformer;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePagerAdapter;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.gamevideo.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class BmRecommendViewPagerItem extends LinearLayout implements OnBannerListener {
    private CycleViewPager banner;
    private FrameLayout frameLayout;
    private ImageView bannerBg;
    /**
     * Refilled in place by setConvenientBanner; this same list object is handed to the adapter at
     * construction.
     */
    private List<BmHomeAppInfoEntity> datas = new ArrayList<>();
    private Context mContext;
    private String statisticsType;
    private CyclePagerAdapter adapter;

    public BmRecommendViewPagerItem(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public BmRecommendViewPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public BmRecommendViewPagerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        LinearLayout.inflate(getContext(), R.layout.bm_item_recommend_viewpager, this);
        banner = (CycleViewPager) findViewById(R.id.banner);
        frameLayout = (FrameLayout) findViewById(R.id.frame_banner);
        bannerBg = (ImageView) findViewById(R.id.banner_bg);
        // Height is 245 dp plus the status bar height, so the context must be an Activity or the
        // cast below throws.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtil.dip2px(mContext, 245.0) + StatusBarCompat.getStateBarHeight((Activity) mContext)
        );
        // The 8 dp bottom margin separates the banner frame from the next home-page item.
        params.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 8.0));
        frameLayout.setLayoutParams(params);
        adapter = new CyclePagerAdapter(getContext(), datas);
        banner.setAdapter(adapter);
        adapter.setListener(this);
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The background changes only while the host is MainActivity showing its home
                // page. The position is reduced modulo the item count, so position 12 with 5 items
                // loads the third image.
                if (getContext() != null) {
                    if (getContext() instanceof MainActivity) {
                        if (((MainActivity) getContext()).isShowHome()) {
                            //在homafragment 显示满足条件显示背景
                            BmImageLoader.displayImage(getContext(),
                                    datas.get(position % datas.size()).getImgUrl(),
                                    bannerBg,
                                    R.drawable.bm_default_icon);

                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * banner item点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        // Without a network a toast is shown and nothing is logged or opened.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(getContext(), getContext().getString(R.string.network_err));
            return;
        }
        if (datas == null || datas.size() == 0) {
            return;
        }
        BmHomeAppInfoEntity homeBanner = datas.get(position);

        // The tap is logged under statisticsType, with the banner name as label, before any
        // navigation.
        TCAgent.onEvent(getContext(), statisticsType, homeBanner.getName());
        if (!TextUtils.isEmpty(homeBanner.getJumpUrl())) {
            // URLs containing bbs.home open nothing here, though the game info below is still
            // recorded. URLs containing http open a web view, and all others go through
            // goWantPage.
            if (!homeBanner.getJumpUrl().contains("bbs.home")) {
                if (homeBanner.getJumpUrl().contains("http")) {
                    PageJumpUtil.goWebView(getContext(), homeBanner.getJumpUrl(), homeBanner.getJumpType(), homeBanner.getName());
                } else {
                    PageJumpUtil.goWantPage(getContext(), homeBanner.getJumpUrl(), homeBanner.getName());
                }
            }
            // Game info is recorded only when the banner has a non-empty jump URL.
            UserBaseDatas.getInstance().gameInfo(getContext(),
                    String.valueOf(homeBanner.getId()),
                    homeBanner.getName(),
                    null,
                    null);

        }
    }

    public void setAutoScroll(boolean isAutoScroll) {
        // The null check tolerates calls made before initViews has assigned the pager.
        if (banner != null) {
            if (isAutoScroll) {
                banner.startAutoScroll(true);
            } else {
                banner.stopAutoScroll();
            }
        }
    }

    public void setConvenientBanner(List<BmHomeAppInfoEntity> valBanner, String statisticsType) {
        // Replaces the contents rather than the list object, then reattaches the adapter so the
        // pager shows the new items; ArrayList.addAll throws if valBanner is null.
        this.datas.clear();
        this.datas.addAll(valBanner);
        banner.setAdapter(this.adapter);
        banner.startAutoScroll(true);
        // A new transformer and a 150 ms accelerating slide are installed on every call.
        banner.setPageTransformer(new CyclePageTransformer(banner));
        banner.setSliderTransformDuration(150, new AccelerateInterpolator());
        this.statisticsType = statisticsType;
    }
}
