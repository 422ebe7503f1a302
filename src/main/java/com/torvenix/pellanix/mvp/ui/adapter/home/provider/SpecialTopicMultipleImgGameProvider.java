/*
 * Binds one home-feed row that shows a horizontally paged strip of topic cards. Each card has a
 * background image, a description and up to four app icons with names. convert makes the card
 * container visible and hands off to showItem. showItem fills the title bar and sizes the scroll
 * view and each card to the screen width minus 28 dp per side. It then fills or hides each preset
 * child card by index and builds a dot indicator tied to the scroll view's current page. Clicks on
 * the title, a card background or an app slot log an analytics event and open a page through
 * PageJumpUtil with a Bundle of extras.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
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
import java.util.Objects;

public class SpecialTopicMultipleImgGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Number of app slots per card. setSubItemGone and setSubItemVisible map only indices 0 to 3
     * to id pairs, so any higher index falls to the default branch, finds no views and is skipped.
     */
    private final int mSubItemCount = 4;

    public SpecialTopicMultipleImgGameProvider() {
    }

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter uses to route models to this provider. It has to differ from
        // the other providers' keys, such as 617 in SpecialTopicMultipleImgProvider.
        return 615;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_multiple_game_img_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // setGone with false makes the container visible. This runs on every bind because the
        // holder may be reused.
        helper.setGone(R.id.ll_special_multiple_game_img_container, false);
        showItem(helper, data);
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel data) {
        initTitle(helper, data);
        // With a null or empty list, only the title is bound. The cards, their visibility and the
        // indicator keep whatever state the reused holder already had.
        if (Objects.nonNull(data.getHomeAppInfoDatas())) {
            if (data.getHomeAppInfoDatas().size() > 0) {
                HorizontalScrollView horizontalScrollView = helper.getViewOrNull(R.id.hsv_special_multiple_game_img_container);
                ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
                if (getContext() instanceof Activity) {
                    // Example: a 1080 px screen at density 3 turns 28 dp into 84 px, so the width
                    // is 1080 - 168 = 912 px. If the context is not an Activity, the inflated
                    // width is kept.
                    layoutParams.width = DisplayUtils.getScreenWidthPixels((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 28.0F) * 2;
                }
                LinearLayout llContainer = helper.getViewOrNull(R.id.ll_special_multiple_game_img_container);
                int entitySize = data.getHomeAppInfoDatas().size();
                // The loop runs over the layout's child cards, not the entities. With 5 children
                // and 3 entities, children 0 to 2 are filled and 3 to 4 go GONE. With 7 entities,
                // only the first 5 appear.
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    // The cast assumes every child of the container is a LinearLayout.
                    LinearLayout child = (LinearLayout) llContainer.getChildAt(i);
                    if (i < entitySize) {
                        if (Objects.nonNull(child)) {
                            child.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = child.getLayoutParams();
                            if (getContext() instanceof Activity) {
                                // Each card gets the same width as the scroll view, so one card
                                // fills one page of the horizontal scroll.
                                params.width = DisplayUtils.getScreenWidthPixels((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 28.0F) * 2;
                            }
                            initItem(getContext(), child, data.getHomeAppInfoDatas().get(i), data.getStatisticsType());
                        }
                    } else {
                        if (Objects.nonNull(child)) {
                            // GONE, not INVISIBLE: the unused slot takes no width, so no blank
                            // pages follow the used ones.
                            child.setVisibility(View.GONE);
                        }
                    }
                }
                // The dot count follows the number of entities, capped at the number of child
                // slots in the layout.
                initMagicIndicator(helper, Math.min(entitySize, llContainer.getChildCount()));
            }
        }
    }

    /**
     * Fills one card: the rounded background image (radius 10) that opens the topic detail, the
     * description, and the four app slots from the sub-list. A null entity leaves the card with
     * its previous content.
     */
    private void initItem(Context context, LinearLayout child, BmHomeAppInfoEntity appInfoEntity, final String statisticsType) {
        if (Objects.nonNull(appInfoEntity)) {
            ImageView ivSpecialSingleBg = child.findViewById(R.id.iv_special_single_bg);
            BmImageLoader.displayRoundImage(context, appInfoEntity.getBackgroundUrl(), ivSpecialSingleBg, 10);
            // The listener captures this entity and statisticsType. It is replaced on each bind,
            // so a reused card opens the topic it currently shows.
            ivSpecialSingleBg.setOnClickListener(v -> {
                BmLogUtils.aTag("SY", statisticsType + "-进入专题详情" + appInfoEntity.getName());
                TCAgent.onEvent(getContext(), statisticsType + "-进入专题详情", appInfoEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("title", appInfoEntity.getName());
                bundle.putInt("manage_dataid", appInfoEntity.getDataId());
                bundle.putString("jump_common_list_filter", appInfoEntity.getFilter());
                bundle.putString("tdCodeName", appInfoEntity.getDescribe());
                bundle.putString("imageurl", appInfoEntity.getBackgroundUrl());
                // The id goes out as a string under "specialId", while dataId goes out as an int
                // under "manage_dataid".
                bundle.putString("specialId", String.valueOf(appInfoEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appInfoEntity.getJumpUrl(), bundle);

                // After the jump, the click is also reported to UserBaseDatas with an empty first
                // string argument.
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(appInfoEntity.getId()), appInfoEntity.getName());

            });

            TextView tvDescribe = child.findViewById(R.id.tv_special_single_desc);
            tvDescribe.setText(appInfoEntity.getDescribe());

            List<BmAppSubInfoEntity> subList = appInfoEntity.getSubList();
            // Example: 2 sub-entries show slots 0 and 1 and hide slots 2 and 3. With 6 entries,
            // only the first 4 are used. A null or empty list hides all four slots.
            if (subList != null && subList.size() > 0) {
                int size = subList.size();
                for (int i = 0; i < mSubItemCount; i++) {
                    if (i < size) {
                        setSubItemVisible(i, subList.get(i).getApp(), subList.get(i).getAppCornerMarks(), child, statisticsType);
                    } else {
                        setSubItemGone(i, child);
                    }
                }
            } else {
                for (int i = 0; i < mSubItemCount; i++) {
                    setSubItemGone(i, child);
                }
            }
        }
    }

    /**
     * Hides the name and icon of slot i. Indices outside 0 to 3 find no views and change nothing.
     */
    private void setSubItemGone(int i, LinearLayout ll) {
        TextView tvAppName = null;
        BmRoundCardImageView ivLogo = null;
        switch (i) {
            case 0:
                tvAppName = ll.findViewById(R.id.tv_special_single_item1);
                ivLogo = ll.findViewById(R.id.iv_special_single_item1);
                break;
            case 1:
                tvAppName = ll.findViewById(R.id.tv_special_single_item2);
                ivLogo = ll.findViewById(R.id.iv_special_single_item2);
                break;
            case 2:
                tvAppName = ll.findViewById(R.id.tv_special_single_item3);
                ivLogo = ll.findViewById(R.id.iv_special_single_item3);
                break;
            case 3:
                tvAppName = ll.findViewById(R.id.tv_special_single_item4);
                ivLogo = ll.findViewById(R.id.iv_special_single_item4);
                break;
            default:
                break;
        }


        // Both views have to be found. If either id is missing from the card, the slot is left as
        // it was.
        if (Objects.nonNull(tvAppName) && Objects.nonNull(ivLogo)) {
            tvAppName.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows slot i and binds its app. It uses the same index-to-id mapping as setSubItemGone.
     */
    private void setSubItemVisible(int i, AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks, LinearLayout ll, final String statisticsType) {
        BmRoundCardImageView ivLogo = null;
        TextView tvAppName = null;
        switch (i) {
            case 0:
                ivLogo = ll.findViewById(R.id.iv_special_single_item1);
                tvAppName = ll.findViewById(R.id.tv_special_single_item1);
                break;
            case 1:
                ivLogo = ll.findViewById(R.id.iv_special_single_item2);
                tvAppName = ll.findViewById(R.id.tv_special_single_item2);
                break;
            case 2:
                ivLogo = ll.findViewById(R.id.iv_special_single_item3);
                tvAppName = ll.findViewById(R.id.tv_special_single_item3);
                break;
            case 3:
                ivLogo = ll.findViewById(R.id.iv_special_single_item4);
                tvAppName = ll.findViewById(R.id.tv_special_single_item4);
                break;
            default:
                break;
        }
        if (Objects.nonNull(ivLogo) && Objects.nonNull(tvAppName)) {
            ivLogo.setVisibility(View.VISIBLE);
            tvAppName.setVisibility(View.VISIBLE);
            initSubAppItem(appEntity, appCornerMarks, ivLogo, tvAppName, statisticsType);
        }
    }

    private void initSubAppItem(AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks, BmRoundCardImageView ivLogo, TextView tvAppName, final String statisticsType) {
        // A null app hides the slot that setSubItemVisible has just made visible.
        if (Objects.nonNull(appEntity)) {
            tvAppName.setText(appEntity.getName());
            ivLogo.setIconImage(appEntity.getIcon());
            // Corner marks are set only when the list is non-empty. Otherwise the icon view keeps
            // whatever tag it had from an earlier bind.
            if (appCornerMarks != null && appCornerMarks.size() > 0) {
                ivLogo.setTagImage(appCornerMarks);
            }
            // The icon and the name share one listener, so both open the same app page with the id
            // under "appId".
            View.OnClickListener onClickListener = v -> {
                BmLogUtils.aTag("SY", statisticsType + "-进入应用详情" + appEntity.getName());
                TCAgent.onEvent(getContext(), statisticsType + "-进入应用详情", appEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(appEntity.getId()), appEntity.getName());
            };
            ivLogo.setOnClickListener(onClickListener);
            tvAppName.setOnClickListener(onClickListener);
        } else {
            tvAppName.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first title entry supplies the text and the "more" click target. The title bar is
     * hidden when the title, its data list, or that list's contents are missing.
     */
    private void initTitle(BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout mTitleLl = helper.getViewOrNull(R.id.ll_home_template_title_container);
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            mTitleLl.setVisibility(View.VISIBLE);
            String leftTitle = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle);
            } else {
                // The empty text is set explicitly so a reused holder does not keep an earlier
                // row's title.
                helper.setText(R.id.tv_home_template_title, "");
            }

            mTitleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump URL, data id and filter are read from data when the user clicks.
                    // leftTitle was captured earlier, at bind time.
                    String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int manageDataId = data.getTitle().getData().get(0).getDataId();
                    String jumpCommonListFilter = data.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", leftTitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", leftTitle);
                    bundle.putInt("manage_dataid", manageDataId);
                    bundle.putString("jump_common_list_filter", jumpCommonListFilter);
                    PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
                }
            });
        } else {
            mTitleLl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new navigator on each bind with one dot per page. The selected dot is drawn 13 wide
     * and the others 6 wide. The selected colour is dark grey and the normal colour is light grey.
     */
    private void initMagicIndicator(BaseViewHolder helper, int size) {
        PageHorizontalScrollView horizontalScrollView = helper.getViewOrNull(R.id.hsv_special_multiple_game_img_container);
        MagicIndicator magicIndicator = helper.getViewOrNull(R.id.magic_indicator);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setViewPagerCount(size);
        scaleCircleNavigator.setLineSelectWidth(13);
        scaleCircleNavigator.setLineHeight(6);
        scaleCircleNavigator.setRadius(3);
        scaleCircleNavigator.setPadding(9);
        scaleCircleNavigator.setLineNormalWidth(6);
        scaleCircleNavigator.setSelectColor(0xff323232);
        scaleCircleNavigator.setNormalColor(0xffc4c4c4);

        // The navigator is attached before onPageSelected, so the starting dot matches the scroll
        // view's current page rather than the first one.
        magicIndicator.setNavigator(scaleCircleNavigator);

        magicIndicator.onPageSelected(horizontalScrollView.getCurrentPage());

        // The scroll view reports paging through ViewPager.OnPageChangeListener. Scroll and
        // selection events are forwarded so the dots follow swipes, while scroll-state changes are
        // ignored.
        horizontalScrollView.setListener(new ViewPager.OnPageChangeListener() {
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
