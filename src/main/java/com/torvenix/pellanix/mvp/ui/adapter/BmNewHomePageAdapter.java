/*
 * Adapts a mixed list of home-page template entries and single-app entries into rows of a
 * RecyclerView. getItemViewType turns each item's template code and order style into a numeric
 * view type. onCreateViewHolder builds the matching custom view, and onBindViewHolder casts the
 * row's view back to that class and feeds it the template's data and statistics type. State shared
 * across binds lives in fields: the last carousel view created, the app-id-to-position map, and
 * the first-bind flags. Outside callers can change the carousel's auto-scroll and reset those
 * flags.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChildViewHelper;
import com.pellanix.basecommonlib.utils.ListUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BannerAdvView;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeCategoryItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeChoiceItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeRecommendV;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeSpecialTopicItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeTabCategoryItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeTitleItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHotMenuItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmModuleMenuItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmNewHomePageItemH;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmNewHomeSepcialView;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendADVItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemH;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemV;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendMenuItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendNewH;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendViewPagerItem;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.CategoryTitleNewGameView;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.DefaultEmptyView;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.util.JumpHelper;
import com.torvenix.pellanix.widget.FlowLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows are bound in the overridden onBindViewHolder rather than through convert, so each view
 * type's numeric code must match between getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
public class BmNewHomePageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Used by the category item's init, by click handlers for navigation and analytics, and by the
     * keyword helper.
     */
    private Context context;
    /**
     * Only the carousel view created most recently is kept, so setViewPagerAutoScroll affects that
     * one view alone.
     */
    private BmRecommendViewPagerItem viewPagerItem;
    /**
     * Maps an app id to the adapter position where its single-app row (type 13) was last bound;
     * the map is handed to tab-category rows when they bind.
     */
    private ConcurrentHashMap<Long, Integer> appPositions = new ConcurrentHashMap<>();
    /**
     * Stays true until a tab-category row binds with non-empty data, so only that bind is passed
     * true unless resetBindFlags sets it again.
     */
    private boolean firstTabBind = true;
    /**
     * Forces one init on the next category bind even for a view already in initedCategoryItems; it
     * is cleared after that init.
     */
    private boolean firstCategoryBind = true;
    /**
     * Weak keys let a category view that has been garbage-collected drop out of the set, and add
     * returning true marks a view not yet initialised.
     */
    private final Set<BmHomeCategoryItem> initedCategoryItems = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The list may hold template objects and app entries side by side, which is why the element
     * type is Object.
     */
    public BmNewHomePageAdapter(Context context, @Nullable List<Object> data) {
        super(data);
        this.context = context;
    }

    /**
     * Creates the view for a type code from getItemViewType. Codes 8, 10 and 11 share
     * BmRecommendNewH with different style arguments. Code 13 inflates a layout that bindAppInfo
     * fills by id. Codes not listed here, such as the extra slot at the end of the data, go to the
     * base adapter.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 1: // 推荐菜单
                view = new BmRecommendMenuItem(viewGroup.getContext(), 1);
                break;
            case 14: // 推荐轮播图
                // The reference is kept so auto-scroll can be toggled from outside later.
                viewPagerItem = new BmRecommendViewPagerItem(viewGroup.getContext());
                view = viewPagerItem;
                break;
            case 4: // 推荐广告
                view = new BmRecommendADVItem(viewGroup.getContext());
                break;
            case 5: // 榜单
                view = new BmHomeRankItem(viewGroup.getContext());
                break;
            case 6: // 编辑精选
                view = new BmHomeChoiceItem(viewGroup.getContext());
                break;
            case 7: // tab分类
                view = new BmHomeTabCategoryItem(viewGroup.getContext());
                break;
            case 9: // 分类
                view = new BmHomeCategoryItem(viewGroup.getContext());
                break;
            case 2: // 大标题
                view = new BmHomeTitleItem(viewGroup.getContext());
                break;
            case 3://分享
                view = new BmNewHomePageItemH(viewGroup.getContext());
                break;
            case 8:
                view = new BmRecommendNewH(viewGroup.getContext(), "3");
                break;
            case 10:
                view = new BmRecommendNewH(viewGroup.getContext(), BmRecommendAppItemH.STYLE_ORDER_FIVE);
                break;
            case 11:
                view = new BmRecommendNewH(viewGroup.getContext(), BmRecommendAppItemH.STYLE_DEFAULT);
                break;
            case 12: // 专题
                view = new BmHomeSpecialTopicItem(viewGroup.getContext());
                break;
            case 13://单个应用
                // Inflated with the parent but not attached, so the RecyclerView adds it itself.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_common_list, viewGroup, false);
                break;
            case 15://模块聚合--菜单
                view = new BmModuleMenuItem(viewGroup.getContext());
                break;
            case 16://热门聚合--菜单
                view = new BmHotMenuItem(viewGroup.getContext());
                break;
            case 17:
                view = new BmHomeRecommendV(viewGroup.getContext());
                break;
            case 18://专题
                view = new BmNewHomeSepcialView(viewGroup.getContext());
                break;
            case 19:
                view = new BannerAdvView(viewGroup.getContext());
                break;
            case 20:
                view = new CategoryTitleNewGameView(viewGroup.getContext());
                break;
            case 1000://未匹配的模板显示空视图
                view = new DefaultEmptyView(viewGroup.getContext());
                break;
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
        return new BaseViewHolder(view);

    }

    /**
     * The base bind runs first and then reaches the empty convert. Each case casts the item view
     * to the class created for its type. asTemplates returns null for a non-template item, but the
     * template cases are only reached for items whose type came from a template code.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object bmHomeNewTemplatesObject = getItem(position);
        View view = holder.itemView;

        switch (holder.getItemViewType()) {
            case 4: // 广告图
                BmRecommendADVItem advItem = (BmRecommendADVItem) view;
                // Only the first entry of the list is used, for both the image and the bound data.
                List<BmHomeAppInfoEntity> rankAppInfos = asTemplates(bmHomeNewTemplatesObject).getData();
                if (rankAppInfos != null && rankAppInfos.size() > 0) {
                    advItem.setImgUrl(rankAppInfos.get(0).getImgUrl());
                    advItem.bindData(rankAppInfos.get(0), asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 5:
                BmHomeRankItem rankItem = (BmHomeRankItem) view;
                rankItem.bindData(asTemplates(bmHomeNewTemplatesObject).getData(), asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                break;
            case 6:
                BmHomeChoiceItem choiceitem = (BmHomeChoiceItem) view;
                List<BmHomeAppInfoEntity> choiceApps = asTemplates(bmHomeNewTemplatesObject).getData();
                // An empty or null list hides the choice view instead of leaving stale content
                // from a recycled row.
                if (choiceApps != null && choiceApps.size() > 0) {
                    choiceitem.setShowOrHide(true);
                    bindChoiceItem(choiceitem, choiceApps.get(0), asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                } else {
                    choiceitem.setShowOrHide(false);
                }
                break;
            case 7:
                BmHomeTabCategoryItem categoryItem = (BmHomeTabCategoryItem) view;
                List<BmHomeAppInfoEntity> categoryApps = asTemplates(bmHomeNewTemplatesObject).getData();
                if (categoryApps != null && categoryApps.size() > 0) {
                    // Besides the apps, the view gets the shared id-to-position map, its own
                    // adapter position and whether this is the first tab bind.
                    categoryItem.bindData(categoryApps, appPositions, position, firstTabBind, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                    // Cleared only after a bind with data, so an empty first row does not use up
                    // the first-bind state.
                    firstTabBind = false;
                }
                break;
            case 9:
                List<BmHomeAppInfoEntity> apps = asTemplates(bmHomeNewTemplatesObject).getData();
                BmHomeCategoryItem categoryItemV = (BmHomeCategoryItem) view;
                // init runs on the first bind of each view and again on the first bind after a reset.
                if (initedCategoryItems.add(categoryItemV) || firstCategoryBind) {
                    // Clearing the flag here means a later reset is needed before an already-seen
                    // view is initialised again.
                    categoryItemV.init(context);
                    firstCategoryBind = false;
                }
                // init runs even when the list is empty, but bindData is skipped then.
                if (ListUtils.isNotEmpty(apps)) {
                    categoryItemV.bindData(apps, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 1: // 推荐菜单
                BmRecommendMenuItem menu = (BmRecommendMenuItem) view;
                List<BmHomeAppInfoEntity> menuAppInfos = asTemplates(bmHomeNewTemplatesObject).getData();
                if (menuAppInfos != null && menuAppInfos.size() > 0) {
                    menu.bindData(menuAppInfos, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 14: // 推荐轮播图
                BmRecommendViewPagerItem viewPager = (BmRecommendViewPagerItem) view;
                viewPager.bindData(asTemplates(bmHomeNewTemplatesObject).getData(), asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                break;
            case 2: // 大标题
                BmHomeTitleItem titleItem = (BmHomeTitleItem) view;
                titleItem.bindData(asTemplates(bmHomeNewTemplatesObject).getData(), asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                break;
            case 3://分享
                BmNewHomePageItemH itemH = (BmNewHomePageItemH) view;
                // Share rows are always bound hidden, whatever data they carry.
                itemH.setShowOrHide(false);
                break;
            case 12: // 专题
                BmHomeSpecialTopicItem specialTopicItem = (BmHomeSpecialTopicItem) view;
                List<BmHomeAppInfoEntity> specialApps = asTemplates(bmHomeNewTemplatesObject).getData();
                if (specialApps != null && specialApps.size() > 0) {
                    specialTopicItem.bindData(specialApps, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 11:
            case 10:
            case 8:
                List<BmHomeAppInfoEntity> apps2 = asTemplates(bmHomeNewTemplatesObject).getData();
                BmRecommendNewH recommendNewHOne = (BmRecommendNewH) view;
                if (apps2 != null && apps2.size() > 0) {
                    recommendNewHOne.bindData(apps2, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            // Unmatched template codes show an empty placeholder, and nothing is bound to it.
            case 1000:

                break;
            case 13:
                // The instanceof check guards the cast, although type 13 is only produced for
                // AppInfoEntity items.
                if (bmHomeNewTemplatesObject instanceof AppInfoEntity) {
                    AppInfoEntity appInfo = (AppInfoEntity) bmHomeNewTemplatesObject;
                    if (appInfo.getApp() != null) {
                        // Recording the position before binding keeps the map current even when
                        // the app data is only partly present. An app without a nested app object
                        // is not recorded.
                        appPositions.put((long) appInfo.getApp().getId(), position);
                    }
                    bindAppInfo(holder, appInfo);
                }

                break;
            case 15:
                BmModuleMenuItem moduleMenuItem = ((BmModuleMenuItem) view);
                List<BmHomeAppInfoEntity> moduleApps = asTemplates(bmHomeNewTemplatesObject).getData();
                if (moduleApps != null && moduleApps.size() > 0) {
                    moduleMenuItem.bindData(moduleApps, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 16:
                BmHotMenuItem hotMenuItem = ((BmHotMenuItem) view);
                List<BmHomeAppInfoEntity> hotMenuApps = asTemplates(bmHomeNewTemplatesObject).getData();
                if (hotMenuApps != null && hotMenuApps.size() > 0) {
                    hotMenuItem.bindData(hotMenuApps, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 17:
                List<BmHomeAppInfoEntity> recommends = asTemplates(bmHomeNewTemplatesObject).getData();
                BmHomeRecommendV homeRecommendV = (BmHomeRecommendV) view;
                if (recommends != null && recommends.size() > 0) {
                    homeRecommendV.bindData(recommends, asTemplates(bmHomeNewTemplatesObject).getStatisticsType());
                }
                break;
            case 18:
                BmNewHomeSepcialView sepcialView = (BmNewHomeSepcialView) view;
                List<BmHomeAppInfoEntity> sepcials = asTemplates(bmHomeNewTemplatesObject).getData();
                if (sepcials != null && sepcials.size() > 0) {
                    // Only the first entry is shown, while the banner and title rows get the whole
                    // list.
                    sepcialView.setData(sepcials.get(0));
                }
                break;
            case 19:
                BannerAdvView bannerAdvView = (BannerAdvView) view;
                List<BmHomeAppInfoEntity> banners = asTemplates(bmHomeNewTemplatesObject).getData();
                if (banners != null && banners.size() > 0) {
                    bannerAdvView.setData(banners);
                }
                break;
            case 20:
                CategoryTitleNewGameView titleNewGameView = (CategoryTitleNewGameView) view;
                List<BmHomeAppInfoEntity> titles = asTemplates(bmHomeNewTemplatesObject).getData();
                if (titles != null && titles.size() > 0) {
                    titleNewGameView.setData(titles);
                }
                break;
        }
    }

    /**
     * Does nothing until a carousel row (type 14) has been created.
     */
    public void setViewPagerAutoScroll(boolean autoScroll) {
        if (viewPagerItem != null) {
            viewPagerItem.setAutoScroll(autoScroll);
        }
    }

    /**
     * Turns an item into a view type. The slot at getData().size() is left to the base adapter.
     * Otherwise a template's code picks the type, often refined by its order style: for example
     * code "category" with order style 5 gives 10, a BmRecommendNewH in the order-five style, and
     * code "banner" with order style 31 gives 19 rather than 14. An AppInfoEntity is mapped
     * through the internal code "5" to type 13. Any other code, or an item of neither class, falls
     * to 1000.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getData().size()) {
            return super.getItemViewType(position);
        } else {
            // The empty default sends an item of neither class to the default branch.
            String code = "";
            BmHomeNewTemplates templates = null;
            if (getItem(position) instanceof BmHomeNewTemplates) {
                templates = ((BmHomeNewTemplates) getItem(position));
                code = templates.getCode();
            }
            if (getItem(position) instanceof AppInfoEntity) { //单个应用
                // Here templates stays null, which is why case "5" below never reads it.
                code = "5";
            }
            switch (code) {
                case "banner":
                    return templates.getOrderStyle() == 31 ? 19 : 14;
                case "menu":
                    // Order style 7 picks the module menu, 8 the hot menu, and any other value the
                    // plain recommend menu.
                    if (templates.getOrderStyle() == 7) {
                        return 15;
                    } else if (templates.getOrderStyle() == 8) {
                        return 16;
                    } else {
                        return 1;
                    }
                case "title"://标题
                    return 2;
                case "share":
                    return 3;
                case "adv"://广告
                    return 4;
                case "topSelling"://榜单
                    return 5;
                case "chosen"://编辑精选
                    return 6;
                case "tabCategory"://tab精品导航
                    return 7;
                case "category"://精品导航
                    // Order style 7 here gives 15, the same view as a "menu" template with order
                    // style 7.
                    if (templates.getOrderStyle() == 9) {
                        return 9;
                    } else if (templates.getOrderStyle() == 7) {
                        return 15;
                    } else if (templates.getOrderStyle() == 4) {
                        return 17;
                    } else if (templates.getOrderStyle() == 3) {
                        return 8;
                    } else if (templates.getOrderStyle() == 5) {
                        return 10;
                    } else {
                        return 11;
                    }
                case "specialTopic"://专题
                    return templates.getOrderStyle() == 28 ? 18 : 12;
                case "categoryTitle":
                    return 20;
                case "5":
                    return 13;
                default:
                    return 1000;
            }
        }
    }

    /**
     * Returns null instead of throwing for a non-template item. Callers in onBindViewHolder
     * dereference the result directly, so they rely on the view type having come from a template.
     */
    public BmHomeNewTemplates asTemplates(Object o) {
        if (o instanceof BmHomeNewTemplates) {
            return (BmHomeNewTemplates) o;
        } else {
            return null;
        }
    }

    /**
     * Left empty because every row is bound in onBindViewHolder. The base bind still calls it.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

    /**
     * Fills the editor's-choice card from one app entry. The comment count and score are shown
     * through String.valueOf. The click handler logs the statistics type together with the app
     * name, sends an analytics event, navigates via the entry's jump URL with its id as the
     * argument, and reports the same event to the data collector.
     */
    private void bindChoiceItem(BmHomeChoiceItem itemView, BmHomeAppInfoEntity item, String homeNewTemplate) {
        itemView.setChoiceIcon(item.getIcon());
        itemView.setTagImage(item.getAppCornerMarks());
        itemView.setChoiceName(item.getAppName());
        itemView.setChoiceBanner(item.getImgUrl());
        itemView.setChoiceComment(String.valueOf(item.getCommentCount()));
        itemView.setChoiceDesc(item.getRecommend());
        itemView.setChoiceScore(String.valueOf(item.getTotalScore()));
        itemView.setOnClickListener(v -> {
            String actionName = homeNewTemplate;
            BmLogUtils.printLog("SY", new Object[]{actionName + "-进入应用详情" + item.getName()});
            TCAgent.onEvent(context, actionName + "-进入应用详情", item.getName());
            JumpHelper.jump(context, item.getJumpUrl(), new String[]{String.valueOf(item.getId())});
            com.datacollect.core.DataCollector.getInstance().reportEvent(context, "", homeNewTemplate, String.valueOf(item.getId()), item.getName());
        });
    }

    /**
     * Fills the inflated single-app layout. The download row is always hidden, and the name and
     * icon are set only when a nested app exists. The introduce block starts hidden and is shown
     * only when there are no keywords. In that case it holds the summary or the detail features.
     * The whole card opens the app detail on click.
     */
    private void bindAppInfo(BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) return;
        BmDetailProgressNewButton progressbtn = helper.getView(R.id.id_bpb_item_down);
        LinearLayout linearLayout = helper.getView(R.id.download_layout);
        linearLayout.setVisibility(View.GONE);
        BmRoundCardImageView mRoundImageView = helper.getView(R.id.img_parent_layout);
        if (item.getApp() != null) {
            helper.setText(R.id.app_name, item.getApp().getName()).setVisible(R.id.item_buttom_line, false);
            mRoundImageView.setIconImage(item.getApp().getIcon());
        }
        mRoundImageView.setTagImage(item.getAppCornerMarks());
        if (item.getAppCount() != null) {
            helper.setGone(R.id.id_tv_item_app_download_num, false);
            int downloadNum = item.getAppCount().getDownloadNum();
            // From 10000 up, the count is shown in units of ten thousand with one decimal: 12345
            // becomes 1.2345, formatted "1.2", followed by the unit suffix. Smaller counts are
            // shown as the plain number with their own suffix.
            if (downloadNum >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                helper.setText(R.id.id_tv_item_app_download_num, df.format((downloadNum * 1.0) / 10000) + "万下载");
            } else {
                helper.setText(R.id.id_tv_item_app_download_num, downloadNum + "次下载");
            }
        } else {
            helper.setGone(R.id.id_tv_item_app_download_num, true);
        }
        if (item.getAndroidPackage() != null) {
            helper.setGone(R.id.id_tv_item_app_size, false);
            helper.setText(R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            helper.setGone(R.id.id_tv_item_app_size, true);
        }
        helper.setGone(R.id.introduce_layout, true);
        // At most two tag names are shown. The loop stops when j reaches this value, so tags [A,
        // B, C] give "A · B".
        int length = 2;
        if (ListUtils.isNotEmpty(item.getTags())) {
            helper.setGone(R.id.tagsshow, false);
            for (int j = 0; j < item.getTags().size(); j++) {
                if (j != length) {
                    switch (j) {
                        case 0:
                            helper.setText(R.id.tagsshow, item.getTags().get(j).getName());
                            break;
                        case 1:
                            TextView label = helper.getView(R.id.tagsshow);
                            // Appends to the text set by case 0, so this depends on position 0
                            // having been written in the same pass.
                            helper.setText(R.id.tagsshow, label.getText() + " · " + item.getTags().get(j).getName());
                            break;
                    }
                } else {
                    break;
                }
            }
        } else {
            helper.setGone(R.id.tagsshow, true);
        }
        FlowLayout tg = helper.getView(R.id.flow_keyword);
        // Set only in the no-keyword branch. The empty string covers a missing app detail, so the
        // text view is always overwritten on recycled rows.
        CharSequence spanned = null;
        if (item.getAppKeywords() != null && item.getAppKeywords().size() > 0) {
            tg.setVisibility(View.VISIBLE);
            // Keywords take the flow layout. The introduce block set gone above stays gone in this
            // branch.
            bindKeywords(item.getAppKeywords(), tg);
        } else {
            helper.setGone(R.id.introduce_layout, false);
            // A row without an app takes the detail features, as one without a summary does.
            if (item.getApp() == null || TextUtils.isEmpty(item.getApp().getSummary())) {
                if (item.getAppDetail() == null) {
                    spanned = "";
                } else {
                    spanned = Html.fromHtml(item.getAppDetail().getFeatures());
                }
            } else {
                spanned = Html.fromHtml(item.getApp().getSummary()); //app简单描述
            }
            helper.setText(R.id.id_tv_item_app_content, spanned);
            tg.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, replacing the one from a recycled row, and
        // openFreeAppDetail ignores entries without a nested app.
        helper.getView(R.id.constraint_layout)
                .setOnClickListener(view -> openFreeAppDetail(item, view));
    }


    /**
     * Sends the analytics event, navigates through the app's jump URL with its id, then reports
     * the event. It returns early when the entry has no nested app, because every step reads from
     * it.
     */
    private void openFreeAppDetail(AppInfoEntity item, View view) {
        if (item.getApp() == null) return;
        String actionName = "首页-免费精品";
        TCAgent.onEvent(context, actionName + "-进入详情页", item.getApp().getName());
        JumpHelper.jump(context, item.getApp().getJumpUrl(), new String[]{String.valueOf(item.getApp().getId())});
        com.datacollect.core.DataCollector.getInstance().reportEvent(context, "", actionName, String.valueOf(item.getApp().getId()), item.getApp().getName());
    }

    /**
     * The helper is given the keyword count and the TextView class name, and calls
     * applyKeywordStyle for each position with a flag that picks the styling path.
     */
    private void bindKeywords(List<AppKeywordsEntity> keywords, FlowLayout flowTags) {
        int count = keywords.size();
        ChildViewHelper keywordHelper = new ChildViewHelper();
        // With more than six children present, views from index 5 on are removed before the helper
        // fills the layout.
        if (flowTags.getChildCount() > 6) {
            for (int index = 5; index < flowTags.getChildCount(); index++) {
                flowTags.removeViewAt(index);
            }
        }
        keywordHelper.fillChildren(context, flowTags, count, TextView.class.getName(), (v, position, convert) ->
                applyKeywordStyle(keywords, v, position, convert));
    }

    /**
     * A null view is skipped. When convert is true, styling is left to ActivityUtil.applyKeyword;
     * otherwise the trimmed word is written directly in the keyword's colour.
     */
    private static void applyKeywordStyle(List<AppKeywordsEntity> keywordList, View view, int position, boolean convert) {
        if (view == null) {
            return;
        }
        if (convert) {
            ActivityUtil.applyKeyword(keywordList.get(position), ((TextView) view));
        } else {
            // An empty colour falls back to the fixed default. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            String color = TextUtils.isEmpty(keywordList.get(position).getColor()) ? "#F67B29" : keywordList.get(position).getColor();
            // A null word becomes empty text rather than leaving the recycled view's old text.
            String content = keywordList.get(position).getWord() != null ? keywordList.get(position).getWord().trim() : "";
            ((TextView) view).setText(content);
            ((TextView) view).setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Fills a vertical app item only when the entry has a nested app, so the click handler below
     * can dereference it. Missing counts or package data leave those fields as they were.
     */
    private void bindAppItemV(BmHomeAppInfoEntity item, BmRecommendAppItemV view) {
        if (item.getApp() != null) {
            view.setTagImage(item.getAppCornerMarks());
            view.setAppIcon(item.getApp().getIcon());
            view.setAppName(item.getApp().getName());
            // The HTML summary is reduced to plain text for the keyword-and-tag line. An empty
            // summary passes "".
            view.setKeywordsAndTags(item.getAppKeywords(), item.getTags(), TextUtils.isEmpty(item.getApp().getSummary()) ? "" : Html.fromHtml(item.getApp().getSummary()).toString());
            if (item.getAppCount() != null) {
                int downloadNum = item.getAppCount().getDownloadNum();
                if (downloadNum >= 10000) {
                    // Integer division drops the fraction: 12345 downloads shows as 1 before the
                    // suffix, unlike the one-decimal format in bindAppInfo.
                    view.setDownCount((downloadNum / 10000) + "万下载");
                } else {
                    view.setDownCount(downloadNum + "次下载");
                }
            }
            if (item.getAndroidPackage() != null) {
                view.setAppSize(item.getAndroidPackage().getSizeStr());
            }

            view.getParentLayot().setOnClickListener(v -> {
                openFreeAppDetail(item, v);
            });
        }
    }

    /**
     * No null check here: the only caller attaches it inside a getApp() != null branch. It follows
     * the same event, jump and report order as the AppInfoEntity overload, with a different event
     * suffix.
     */
    private void openFreeAppDetail(BmHomeAppInfoEntity item, View view) {
        String actionName = "首页-免费精品";
        TCAgent.onEvent(context, actionName + "-进入应用详情", item.getApp().getName());
        JumpHelper.jump(context, item.getApp().getJumpUrl(), new String[]{String.valueOf(item.getApp().getId())});
        com.datacollect.core.DataCollector.getInstance().reportEvent(context, "", actionName, String.valueOf(item.getApp().getId()), item.getApp().getName());
    }

    /**
     * Passing true makes the next tab bind and category bind act as first binds again; passing
     * false suppresses both, though a new category view is still initialised on its first bind.
     */
    public void resetBindFlags(boolean reset) {
        // The tab flag is also cleared by the first non-empty tab bind, and the category flag by
        // the next category init, whichever comes first after this call.
        firstTabBind = reset;
        firstCategoryBind = reset;
    }
}
