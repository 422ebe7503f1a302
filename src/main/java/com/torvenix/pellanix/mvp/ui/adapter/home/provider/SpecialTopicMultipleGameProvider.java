/*
 * Binds one home-feed row of special topics: a horizontally paged strip of topic cards, each card
 * with up to four sub-game slots, plus a dot indicator under it. convert makes the row's
 * containers visible again, then showItem fills the title, sizes the strip and the pages, hands
 * topic i to page i through initItem, and finally builds the indicator for the pages shown.
 * initItem fills a card and routes each sub-game slot through setSubItemVisible or setSubItemGone,
 * which map slot index 0–3 to fixed view IDs; initSubAppItem binds a slot's name, icon, corner
 * marks and click. Every click logs an analytics event and opens a page through PageJumpUtil with
 * a Bundle of extras.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PageHorizontalScrollView;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.ScaleCircleNavigator;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class SpecialTopicMultipleGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * 每页显示的游戏子项
     */
    private final int mSubItemCount = 4;

    @Override
    public int getItemViewType() {
        // The adapter picks this provider for models reporting type 616, so the number must not
        // clash with another provider registered on the same adapter.
        return 616;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view ID used below: the title container, the paged scroll
        // view with its fixed set of page children, and the indicator.
        return R.layout.bm_item_special_multiple_games_title_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel data) {
        // setGone(id, false) makes the view visible; because holders are recycled, this undoes a
        // GONE left by an earlier bind before initTitle decides again.
        holder.setGone(R.id.ll_special_multiple_game_parent, false);
        holder.setGone(R.id.ll_home_template_title_container, false);
        holder.setGone(R.id.hsv_special_multiple_game_container, false);
        showItem(holder, data);
    }

    /**
     * 展示item数据
     *
     * @param helper helper
     * @param item   item
     */
    private void showItem(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel item) {
        //头部数据
        initTitle(helper, item);

        // The strip is sized before the data check, so it gets its width even when there are no
        // topics.
        HorizontalScrollView hsvGameContainer = (HorizontalScrollView) helper.getViewOrNull(R.id.hsv_special_multiple_game_container);
        ViewGroup.LayoutParams hsvLp = hsvGameContainer.getLayoutParams();
        if (getContext() instanceof Activity) {
            // Width is the screen width minus 28dp on each side; for example, a 1080px screen at
            // density 3 gives 1080 − 84 × 2 = 912px. For a non-Activity context the width stays as
            // the layout gave it.
            hsvLp.width = DisplayUtils.getScreenWidthPixels((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 28.0F) * 2;
        }

        /*数据校验*/
        if (item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            // With no topics, the method returns before any page or the indicator is touched.
            return;
        }
        LinearLayout llGameContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_special_multiple_game_container);
        // The loop runs over the layout's child pages, so topics beyond the child count are never
        // shown; with 5 topics and 3 pages, only 3 are shown and the indicator gets 3 dots.
        int visibleItemCount = item.getHomeAppInfoDatas().size();
        for (int i = 0; i < llGameContainer.getChildCount(); i++) {
            // 设置当前游戏item是否显示
            LinearLayout singleItemView = (LinearLayout) llGameContainer.getChildAt(i);
            if (i < visibleItemCount) {
                if (singleItemView != null) {

                    singleItemView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams llSingleItemLp = singleItemView.getLayoutParams();
                    if (getContext() instanceof Activity) {
                        // Each page gets the same width as the strip, so one page fills the
                        // viewport and paging moves one topic at a time.
                        llSingleItemLp.width = DisplayUtils.getScreenWidthPixels((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 28.0F) * 2;
                    }
                    // Page i shows topic i, and all pages share the row's statistics type for
                    // their analytics events.
                    initItem(getContext(), singleItemView, item.getHomeAppInfoDatas().get(i), item.getStatisticsType());
                }
            } else {
                if (singleItemView != null) {
                    // GONE rather than INVISIBLE drops the page's space, so the total scroll width
                    // matches the number of shown topics.
                    singleItemView.setVisibility(View.GONE);
                }
            }
        }

        //设置VPIndicator
        initMagicIndicator(helper, Math.min(visibleItemCount, llGameContainer.getChildCount()));
    }

    /**
     * 初始化顶部title布局
     *
     * @param helper
     * @param data
     */
    private void initTitle(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel data) {
        LinearLayout titleContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);
        // Only the first title entry is used; a missing or empty title list hides the whole
        // header.
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            titleContainer.setVisibility(View.VISIBLE);
            final String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)) {
                helper.setText(R.id.tv_home_template_title, titleStr);
            } else {
                // The text is cleared, not left alone, so a recycled header does not keep an older
                // title.
                helper.setText(R.id.tv_home_template_title, "");
            }
            // A new listener replaces the previous one on every bind, so the header click always
            // follows the model bound last.
            titleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jump URL, data id and filter are read at click time from the captured model.
                    String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataId = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    // 统计：进入列表
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", titleStr);
                    Bundle bundle = new Bundle();
                    //传递标题到更多页面（列表页面）
                    bundle.putString("title", titleStr);
                    // The keys "title", "manage_dataid" and "jump_common_list_filter" match those
                    // put in initItem, so the target list page gets the same extras from either
                    // path.
                    bundle.putInt("manage_dataid", dataId);
                    bundle.putString("jump_common_list_filter", filter);
                    PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
                }
            });
        } else {
            titleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置每个游戏item详情
     *
     * @param context       context
     * @param singleItemView 每个游戏item对应的xml view
     * @param data          每个游戏item的数据
     */
    private void initItem(Context context, LinearLayout singleItemView, final BmHomeAppInfoEntity data, final String statisticsType) {
        // A null topic returns at once, so the page keeps whatever text, listener and slots it
        // showed before.
        if (data == null) {
            return;
        }
        // A card click opens the topic's own page through its jump URL, passing name, data id,
        // filter, description, background image and id as extras.
        singleItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BmLogUtils.aTag("SY", statisticsType + "-进入专题详情" + data.getName());
                TCAgent.onEvent(getContext(), statisticsType + "-进入专题详情", data.getName());
                Bundle bundle = new Bundle();
                bundle.putString("title", data.getName());
                bundle.putInt("manage_dataid", data.getDataId());
                bundle.putString("jump_common_list_filter", data.getFilter());
                bundle.putString("tdCodeName", data.getDescribe());
                bundle.putString("imageurl", data.getBackgroundUrl());
                // The topic id is sent as a String under "specialId".
                bundle.putString("specialId", String.valueOf(data.getId()));
                PageJumpUtil.jumpToPage(getContext(), data.getJumpUrl(), bundle);
                // The same click is also reported through UserBaseDatas with the statistics type,
                // id and name.
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(data.getId()), data.getName());
            }
        });
        TextView tvItemTitle = (TextView) singleItemView.findViewById(R.id.tv_special_single_title);
        tvItemTitle.setText(data.getName());
        TextView tvItemDescribe = (TextView) singleItemView.findViewById(R.id.tv_special_single_desc);
        tvItemDescribe.setText(data.getDescribe());

        // 当前单个游戏item对应的4个子游戏item数据
        List<BmAppSubInfoEntity> appList = data.getSubList();
        // With no sub-games, the four slots are hidden.
        if (appList == null || appList.size() <= 0) {
            // Without sub-games, all four slots are hidden, so a recycled card shows no stale
            // apps.
            for (int i = 0; i < mSubItemCount; i++) {
                setSubItemGone(i, singleItemView);
            }
            return;
        }
        int size = appList.size();
        // 每个单独游戏最多有4个子游戏item, 即mSubItemCount = 4
        for (int i = 0; i < mSubItemCount; i++) {
            // For example, with two sub-games, slots 0 and 1 are shown and slots 2 and 3 are
            // hidden; sub-games past the fourth are ignored.
            if (i < size) {
                setSubItemVisible(i, appList.get(i).getApp(), appList.get(i).getAppCornerMarks(), singleItemView, statisticsType);
            } else {
                setSubItemGone(i, singleItemView);
            }
        }
    }

    /**
     * 设置子游戏item是否显示
     *
     * @param i          子游戏item的index
     * @param app        子游戏的app
     * @param entityList 子游戏的角标
     * @param parentView 父布局view
     */
    private void setSubItemVisible(int i, final AppEntity app, List<AppCornerMarkEntity> entityList,
                                   LinearLayout parentView, String statisticsType) {
        TextView title = null;
        BmRoundCardImageView icon = null;
        // The slot index picks a fixed pair of views from item1 to item4; any index outside 0–3
        // leaves both null, and nothing is changed.
        switch (i) {
            case 0:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item1);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item1);
                break;
            case 1:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item2);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item2);
                break;
            case 2:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item3);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item3);
                break;
            case 3:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item4);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item4);
                break;
        }
        // Both views are made visible before binding, because an earlier bind of this recycled
        // card may have hidden them.
        if (title != null && icon != null) {
            icon.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            initSubAppItem(app, entityList, icon, title, statisticsType);
        }
    }

    /**
     * 隐藏超出展示范围的子项游戏item
     **/
    private void setSubItemGone(int i, LinearLayout parentView) {
        TextView title = null;
        BmRoundCardImageView icon = null;
        // Uses the same index-to-ID mapping as setSubItemVisible, so the two methods must be
        // changed together.
        switch (i) {
            case 0:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item1);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item1);
                break;
            case 1:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item2);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item2);
                break;
            case 2:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item3);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item3);
                break;
            case 3:
                title = (TextView) parentView.findViewById(R.id.tv_special_single_item4);
                icon = (BmRoundCardImageView) parentView.findViewById(R.id.iv_special_single_item4);
                break;
        }
        if (title != null && icon != null) {
            title.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置子游戏的title与图标即点击事件
     *
     * @param app      子游戏的app
     * @param icon     子游戏图标view
     * @param title    子游戏的title
     * @param tagImage 角标
     */
    private void initSubAppItem(final AppEntity app, List<AppCornerMarkEntity> tagImage, BmRoundCardImageView
            icon, TextView title, String statisticsType) {
        // A null app hides the slot, so it keeps no previous name, icon or listener.
        if (app == null) {
            title.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            return;
        }
        title.setText(app.getName());
        // The app's name and icon overwrite whatever the recycled slot showed before.
        icon.setIconImage(app.getIcon());
        // Corner marks are set only when the list has entries.
        if (tagImage != null && tagImage.size() > 0) {
            icon.setTagImage(tagImage);
        }
        // One listener is shared by icon and title, so tapping either logs the same event and
        // opens the same page.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BmLogUtils.aTag("SY", statisticsType + "-进入专题详情" + app.getName());
                TCAgent.onEvent(getContext(), statisticsType + "-进入专题详情", app.getName());
                Bundle bundle = new Bundle();
                // Only the app id, as a String under "appId", is passed to the page reached
                // through the app's jump URL.
                bundle.putString("appId", String.valueOf(app.getId()));
                PageJumpUtil.jumpToPage(getContext(), app.getJumpUrl(), bundle);
                // The tap is also reported through UserBaseDatas with the statistics type, app id
                // and name.
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(app.getId()), app.getName());
            }
        };
        icon.setOnClickListener(listener);
        title.setOnClickListener(listener);
    }

    private void initMagicIndicator(BaseViewHolder helper, int count) {
        // The strip must be a PageHorizontalScrollView here, since its current page and page
        // listener drive the indicator.
        final PageHorizontalScrollView hsvSpecialmultiplegameContainer = (PageHorizontalScrollView) helper.getViewOrNull(R.id.hsv_special_multiple_game_container);


        MagicIndicator magicIndicator = (MagicIndicator) helper.getViewOrNull(R.id.magic_indicator);

        // A new navigator is built on every bind and replaces the old one, so the dot count always
        // matches this bind's page count.
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());

        // Gets one dot per shown page, which is the smaller of the topic count and the page count.
        scaleCircleNavigator.setViewPagerCount(count);
        scaleCircleNavigator.setLineSelectWidth(13);
        scaleCircleNavigator.setLineHeight(6);
        scaleCircleNavigator.setRadius(3);
        scaleCircleNavigator.setPadding(9);
        scaleCircleNavigator.setLineNormalWidth(6);
        // Colours are opaque ARGB values: dark grey for the selected dot and light grey for the
        // others.
        scaleCircleNavigator.setSelectColor(0xFF323232);
        scaleCircleNavigator.setNormalColor(0xFFC4C4C4);
        magicIndicator.setNavigator(scaleCircleNavigator);

        // Syncs the indicator with the page the recycled strip is already on, so the right dot is
        // marked before any scroll happens.
        magicIndicator.onPageSelected(hsvSpecialmultiplegameContainer.getCurrentPage());

        // The strip reports paging through ViewPager's listener interface; scroll offsets and
        // selections are forwarded to the indicator, and scroll-state changes are ignored.
        hsvSpecialmultiplegameContainer.setListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
