/*
 * Turns a list of home-page rows into views by mapping each row's type string to an integer view
 * type, which BaseProviderMultiAdapter uses to pick the provider registered for that number. A
 * static table holds the mapping, and any string it lacks falls back to the empty-row type. One
 * map from app id to row position is shared by reference with three of the providers, and
 * updateProgress and showException look up positions there to redraw a single row with the
 * download state as payload. notifyAnotherDataChanged swaps a row's app list for a new batch,
 * converting the entities through Gson, and then redraws that row.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.BannerImgGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.BannerImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriDownloadProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriH5KeywordProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriH5Provider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriInImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriKeywordProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryHoriProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.CategoryVerticalProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.ChoiceProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.DefaultEmptyProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.H5AppInfoProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.H5ExperienceProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.HeadLinesProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.MenuDoubleHoriProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.MenuHoriProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.MenuHoriWithImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.PlayerArchiveProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.ShareProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicMultipleGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicMultipleImgGameProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicMultipleImgProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicSingleBannerProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.SpecialTopicSingleProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TabCategoryProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TitleBgEnlargeProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TitleSimpleProvider;
import com.torvenix.pellanix.mvp.ui.adapter.home.provider.TopSellingProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The list of a home page made of server templates: each row's type code (see HomeMultipleTypeModel)
 * picks the provider that draws it. The rows with download buttons note where each app sits, so a
 * download's progress redraws only that row. pageType tells the page the list belongs to (100
 * recommend, 200 boutique, 300 collection, 400 play online, 500 stand-alone).
 */
public class HomeMultipleItemRvAdapter extends BaseProviderMultiAdapter<HomeMultipleTypeModel> implements LoadMoreModule {

    /**
     * Built once in the static block and only read afterwards, so every adapter instance reads the
     * same table.
     */
    private static final Map<String, Integer> TYPES = new HashMap<>();

    static {
        // Each value put here needs a provider registered in the constructor under the same view
        // type, because the library finds providers by that number. A new row type therefore needs
        // both an entry here and a provider there.
        TYPES.put(HomeMultipleTypeModel.CHOSEN, HomeMultipleTypeModel.TYPE_CHOSEN);
        TYPES.put(HomeMultipleTypeModel.TITLE_BG_ENLARGE, HomeMultipleTypeModel.TYPE_TITLE_BG_ENLARGE);
        TYPES.put(HomeMultipleTypeModel.TITLE_SIMPLE, HomeMultipleTypeModel.TYPE_TITLE_SIMPLE);
        TYPES.put(HomeMultipleTypeModel.MENU_HORI, HomeMultipleTypeModel.TYPE_MENU_HORI);
        TYPES.put(HomeMultipleTypeModel.MENU_DOUBLE_HORI, HomeMultipleTypeModel.TYPE_MENU_DOUBLE_HORI);
        TYPES.put(HomeMultipleTypeModel.MENU_HORI_WITHIN_IMG, HomeMultipleTypeModel.TYPE_MENU_HORI_WITHIN_IMG);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_HORI_DOWNLOAD, HomeMultipleTypeModel.TYPE_CATEGORY_HORI_DOWNLOAD);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_VERTICAL, HomeMultipleTypeModel.TYPE_CATEGORY_VERTICAL);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_HORI_KEYWORD, HomeMultipleTypeModel.TYPE_CATEGORY_HORI_KEYWORD);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_HORI, HomeMultipleTypeModel.TYPE_CATEGORY_HORI);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_HORI_H5_KEYWORD, HomeMultipleTypeModel.TYPE_CATEGORY_HORI_H5_KEYWORD);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_HORI_H5, HomeMultipleTypeModel.TYPE_CATEGORY_HORI_H5);
        TYPES.put(HomeMultipleTypeModel.SPECIAL_TOPIC_MULTIPLE_IMG, HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG);
        TYPES.put(HomeMultipleTypeModel.SPECIAL_TOPIC_MULTIPLE_IMG_GAME, HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME);
        TYPES.put(HomeMultipleTypeModel.SPECIAL_TOPIC_SINGLE_BANNER, HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE_BANNER);
        TYPES.put(HomeMultipleTypeModel.SPECIAL_TOPIC_MULTIPLE_GAME, HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_GAME);
        TYPES.put(HomeMultipleTypeModel.SPECIAL_TOPIC_SINGLE, HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE);
        TYPES.put(HomeMultipleTypeModel.BANNER_IMG, HomeMultipleTypeModel.TYPE_BANNER_IMG);
        TYPES.put(HomeMultipleTypeModel.BANNER_IMG_GAME, HomeMultipleTypeModel.TYPE_BANNER_IMG_GAME);
        TYPES.put(HomeMultipleTypeModel.HEAD_LINES, HomeMultipleTypeModel.TYPE_HEAD_LINES);
        TYPES.put(HomeMultipleTypeModel.TOP_SELLING, HomeMultipleTypeModel.TYPE_TOP_SELLING);
        TYPES.put(HomeMultipleTypeModel.CATEGORY_IMAGE, HomeMultipleTypeModel.TYPE_CATEGORY_IMAGE);
        TYPES.put(HomeMultipleTypeModel.SHARE, HomeMultipleTypeModel.TYPE_SHARE);
        TYPES.put(HomeMultipleTypeModel.H5_EXPERIENCE, HomeMultipleTypeModel.TYPE_H5_EXPERIENCE);
        TYPES.put(HomeMultipleTypeModel.H5_APP_INFO, HomeMultipleTypeModel.TYPE_H5_APP_INFO);
        TYPES.put(HomeMultipleTypeModel.PLAYER_ARCHIVE, HomeMultipleTypeModel.TYPE_PLAYER_ARCHIVE);
        TYPES.put(HomeMultipleTypeModel.TAB_CATEGORY, HomeMultipleTypeModel.TYPE_TAB_CATEGORY);
    }

    private final int pageType;
    /**
     * Maps app id to adapter position and is handed by reference to the three providers below that
     * receive it. This class only reads it. ConcurrentHashMap allows reads and writes from
     * different threads.
     */
    private final ConcurrentHashMap<Long, Integer> downloadPositionMap = new ConcurrentHashMap<>();
    /**
     * Keyed by row position. This class never writes it and only hands it out. SparseIntArray.get
     * returns 0 for a position that was never stored.
     */
    private final SparseIntArray anotherDataPageMap = new SparseIntArray();

    /**
     * Each provider is registered under its own view type. Registration order does not choose
     * which rows a provider draws; the view type from getItemType does.
     */
    public HomeMultipleItemRvAdapter(int pageType, List<HomeMultipleTypeModel> data) {
        super(data);
        this.pageType = pageType;
        addItemProvider(new ChoiceProvider());
        addItemProvider(new TitleBgEnlargeProvider());
        addItemProvider(new TitleSimpleProvider());
        addItemProvider(new MenuHoriProvider());
        addItemProvider(new MenuDoubleHoriProvider());
        addItemProvider(new MenuHoriWithImgProvider());
        // The same map instance goes to this provider and to the two others given it, so any
        // positions they put in it are the ones updateProgress finds.
        addItemProvider(new CategoryHoriDownloadProvider(downloadPositionMap));
        addItemProvider(new CategoryVerticalProvider(downloadPositionMap));
        addItemProvider(new CategoryHoriKeywordProvider());
        addItemProvider(new CategoryHoriProvider());
        addItemProvider(new CategoryHoriH5KeywordProvider());
        addItemProvider(new CategoryHoriH5Provider());
        addItemProvider(new CategoryHoriInImgProvider());
        addItemProvider(new SpecialTopicMultipleImgProvider());
        addItemProvider(new SpecialTopicMultipleImgGameProvider());
        addItemProvider(new SpecialTopicSingleBannerProvider());
        addItemProvider(new SpecialTopicMultipleGameProvider());
        addItemProvider(new SpecialTopicSingleProvider());
        addItemProvider(new BannerImgProvider());
        addItemProvider(new BannerImgGameProvider());
        addItemProvider(new HeadLinesProvider());
        addItemProvider(new TopSellingProvider());
        addItemProvider(new ShareProvider());
        addItemProvider(new H5ExperienceProvider());
        addItemProvider(new H5AppInfoProvider());
        addItemProvider(new PlayerArchiveProvider());
        addItemProvider(new TabCategoryProvider(downloadPositionMap));
        // This is the target of TYPE_DEFAULT_EMPTY, which getItemType returns for every unmapped
        // type string. Without it, those rows would have no provider.
        addItemProvider(new DefaultEmptyProvider());
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Rows whose type has no provider in this list are drawn as the empty row.
     */
    @Override
    protected int getItemType(List<? extends HomeMultipleTypeModel> data, int position) {
        // HashMap.get accepts null, so a row whose type is null also yields null here instead of
        // throwing. For example, a row typed with a string absent from TYPES gets null and is
        // drawn by the empty provider.
        Integer type = TYPES.get(data.get(position).getType());
        return type == null ? HomeMultipleTypeModel.TYPE_DEFAULT_EMPTY : type;
    }

    /**
     * Redraws the download button of the row that shows this app.
     */
    public void updateProgress(AppInfo appInfo) {
        // getAppid is boxed into a Long key for the lookup. An app that no shown row has
        // registered gives null.
        Integer position = downloadPositionMap.get(appInfo.getAppid());
        // Skips a missing id, a negative value, and a stale position past the current item count,
        // such as 12 stored when the adapter now holds 10 items. The stored value is used as an
        // adapter position as it stands, with no header offset added.
        if (position != null && position >= 0 && position < getItemCount()) {
            // Passing appInfo as the payload hands it to the provider's payload bind for that row,
            // so the row can refresh its button without a full rebind.
            notifyItemChanged(position, appInfo);
        }
    }

    /**
     * Redraws the row of an app whose download failed, so its button shows the failure.
     */
    public void showException(AppInfo appInfo) {
        // A failure takes the same path as progress. The failed state travels inside appInfo for
        // the row's provider to show.
        updateProgress(appInfo);
    }

    /**
     * The page of "another batch" that each row (by its position) has shown last.
     */
    public SparseIntArray getAnotherDataPageMap() {
        // Returns the live array, not a copy, so a caller's writes are what later reads see.
        return anotherDataPageMap;
    }

    /**
     * Puts another batch of apps into the row at position and redraws it.
     */
    public void notifyAnotherDataChanged(int position, DataObject<List<AppInfoEntity>> dataObject) {
        // The position is checked against the data list, which holds no header rows. A null object
        // or null content leaves the row unchanged.
        if (position < 0 || position >= getData().size() || dataObject == null || dataObject.getContent() == null) {
            return;
        }
        // The Gson round trip writes the AppInfoEntity list to JSON and reads it back as
        // BmHomeAppInfoEntity. Fields carry over where the serialized names match. The anonymous
        // TypeToken keeps the element type; without it, Gson would build maps instead of entities.
        Gson gson = new Gson();
        List<BmHomeAppInfoEntity> apps = gson.fromJson(gson.toJson(dataObject.getContent()),
                new TypeToken<List<BmHomeAppInfoEntity>>() {
                }.getType());
        // The new batch replaces the row's app list rather than being appended to it.
        getData().get(position).setHomeAppInfoDatas(apps);
        // Data index plus header count gives the adapter position. With one header, data row 3 is
        // redrawn at adapter position 4.
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
