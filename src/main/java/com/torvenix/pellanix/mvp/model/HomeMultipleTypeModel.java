/*
 * Turns home-page server templates and app lists into a flat list of typed items that a multi-type
 * list can render. Each public static transform method builds items through the private
 * constructor, which fixes the item's type string, and then fills the rest of the item through
 * setters. For templates, formatTemplatesCode resolves the raw code and orderStyle into one of the
 * string constants. The data can then be shuffled, depending on a per-statisticsType timestamp
 * kept in PreferencesUtil. For three list types, a download/install AppInfo is attached to each
 * app entry before the item is built. No method reads the int TYPE_ constants.
 */
package com.torvenix.pellanix.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.fennonor.utils.MODInstalledAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeMultipleTypeModel {

    /**
     * Copied from the template by transformTemplatesDatas. The template's same string is also the
     * preferences key that isSameDate reads and writes.
     */
    private String statisticsType;

    /**
     * Set only by the constructor and has no setter, so an item's type cannot change after a
     * transform method creates it.
     */
    private String type;

    /**
     * Filled only for template items. Items from the other transform methods leave it null.
     */
    private BmHomeTitleInfoEntity title;

    /**
     * appInfo type 相关参数
     */

    private AppInfoEntity appInfoData;

    /**
     * advSelection type 相关参数
     */
    private BmHomeAppInfoEntity homeAppInfoEntity;

    //所有需要展示的节点数据
    private List<BmHomeAppInfoEntity> homeAppInfoDatas;

    /**
     * 统计
     */
    private int dataId;
    /**
     * Set only from templates. Items from the other transform methods keep the default 0.
     */
    private int dataSetId;
    /**
     * The adv, appInfo, h5AppInfo and special-topic transforms hard-code 1. Template items copy
     * the server's value instead.
     */
    private int hasEndModule;

    /**
     * 1100--专区数据专用 型
     */

    public static final int TYPE_CHOSEN = 1000;
    /**
     * The string constants are the values getType returns. Each int pairs with a string of the
     * same meaning and is numbered by group, such as the 500s for titles and the 200s for menus.
     */
    public static final String CHOSEN = "chosen";
    public static final int TYPE_APP_INFO = 1100;
    public static final String APP_INFO = "appInfo";
    /**
     * 500--标题模块类型
     */
    public static final int TYPE_TITLE_BG_ENLARGE = 501;
    public static final int TYPE_TITLE_SIMPLE = 513;
    /**
     * TITLE is the raw server code. TITLE_BG_ENLARGE and TITLE_SIMPLE are the resolved item types
     * that formatTemplatesCode picks between.
     */
    public static final String TITLE = "title";
    public static final String TITLE_BG_ENLARGE = "title1";
    public static final String TITLE_SIMPLE = "title13";

    /**
     * 200--菜单模块类型
     */
    public static final int TYPE_MENU_HORI = 201;
    public static final int TYPE_MENU_DOUBLE_HORI = 202;
    public static final int TYPE_MENU_HORI_WITHIN_IMG = 207;

    public static final String MENU = "menu";
    public static final String MENU_HORI = "menu1";
    public static final String MENU_DOUBLE_HORI = "menu2";
    public static final String MENU_HORI_WITHIN_IMG = "menu7";

    /**
     * 300--类别模块类型
     *
     */

    //应用列表 垂直 带下载按钮
    public static final int TYPE_CATEGORY_VERTICAL = 304;

    //游戏列表 横向 带标签
    public static final int TYPE_CATEGORY_HORI_KEYWORD = 305;
    //应用列表 横向
    public static final int TYPE_CATEGORY_HORI = 306;
    //通宝体验跳转
    public static final int TYPE_CATEGORY_HORI_ROCKER = 312;
    //游戏列表 横向 带标签
    public static final int TYPE_CATEGORY_HORI_H5_KEYWORD = 323;
    //游戏列表 垂直 带标签
    public static final int TYPE_CATEGORY_VERTICAL_H5 = 324;
    //游戏列表 横向 不带标签
    public static final int TYPE_CATEGORY_HORI_H5 = 327;

    public static final String CATEGORY = "category";
    public static final String CATEGORY_VERTICAL = "category4";
    public static final String CATEGORY_HORI_KEYWORD = "category5";
    public static final String CATEGORY_HORI = "category6";
    public static final String CATEGORY_HORI_ROCKER = "category12";


    public static final String CATEGORY_HORI_H5_KEYWORD = "category23";
    public static final String CATEGORY_VERTICAL_H5 = "category24";
    public static final String CATEGORY_HORI_H5 = "category27";

    /*应用列表 横向 可下载*/
    public static final int TYPE_CATEGORY_HORI_DOWNLOAD = 303;
    public static final String CATEGORY_HORI_DOWNLOAD = "category3";

    /**
     * 特殊专题模块
     */
    //双图展示（上下滑动）
    public static final int TYPE_SPECIAL_TOPIC_MULTIPLE_IMG = 617;
    //双图游戏
    public static final int TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 615;
    //图+游戏
    public static final int TYPE_SPECIAL_TOPIC_SINGLE_BANNER = 614;
    //游戏两行四列
    public static final int TYPE_SPECIAL_TOPIC_MULTIPLE_GAME = 616;
    //单张图专题
    public static final int TYPE_SPECIAL_TOPIC_SINGLE = 625;

    public static final String SPECIAL_TOPIC = "specialTopic";
    public static final String SPECIAL_TOPIC_MULTIPLE_IMG = "specialTopic17";
    public static final String SPECIAL_TOPIC_MULTIPLE_IMG_GAME = "specialTopic15";
    public static final String SPECIAL_TOPIC_SINGLE_BANNER = "specialTopic14";
    public static final String SPECIAL_TOPIC_MULTIPLE_GAME = "specialTopic16";

    public static final String SPECIAL_TOPIC_SINGLE = "specialTopic25";

    /**
     * BANNER 相关模块
     */
    //首页轮播图
    public static final int TYPE_BANNER_IMG = 110;
    //首页轮播游戏
    public static final int TYPE_BANNER_IMG_GAME = 111;
    //轮播广告
    public static final int TYPE_BANNER_ADV = 131;
    public static final String BANNER = "banner";
    public static final String BANNER_IMG = "banner10";
    public static final String BANNER_IMG_GAME = "banner11";
    public static final String BANNER_ADV = "banner31";


    /**
     * ADV 相关模块
     */

    //首页Banner下精选游戏
    public static final int TYPE_ADV_IMG = 718;
    //弹出图广告
    public static final int TYPE_ADV_GAME_ABOVE_IMG = 719;
    //弹出图广告 -- 游戏礼包
    public static final int TYPE_ADV_GAME_ABOVE_IMG_H5 = 726;
    //图+公告模块
    public static final int TYPE_ADV_GAME_BELOW_IMG = 720;
    //广告模块尾页
    public static final int TYPE_ADV_END_MOUDLE = 721;
    //广告通用
    public static final String ADV = "adv";
    //首页Banner下精选游戏
    public static final String ADV_IMG = "adv18";
    //弹出图广告
    public static final String ADV_GAME_ABOVE_IMG = "adv19";
    //弹出图广告 -- 游戏礼包
    public static final String ADV_GAME_ABOVE_IMG_H5 = "adv26";
    //针对 图+公告模块  -- Banner下 20 模块
    public static final String ADV_GAME_BELOW_IMG = "adv20";
    //针对弹出广告  下方的模块
    public static final String ADV_END_MOUDLE = "adv21";

    /**
     * 头条
     */
    public static final String HEAD_LINES = "headlines";
    public static final int TYPE_HEAD_LINES = 1800;


    /**
     * 今日精选样式
     */
    public static final int TYPE_TOP_SELLING = 900;
    public static final String TOP_SELLING = "topSelling";


    public static final int TYPE_CATEGORY_IMAGE = 1300;
    public static final String CATEGORY_IMAGE = "categoryImage";

    public static final int TYPE_CATEGORY_TITLE = 1400;
    public static final String CATEGORY_TITLE = "categoryTitle";

    /**
     * 专区幸运翻牌
     */
    public static final int TYPE_ADV_SELECTION = 1500;
    public static final String ADV_SELECTION = "advSelection";

    /**
     * 空数据
     */
    public static final int TYPE_DEFAULT_EMPTY = 1200;

    /**
     * 分享
     */
    public static final int TYPE_SHARE = 800;
    public static final String SHARE = "share";

    /**
     * 通宝体验
     */
    public static final int TYPE_H5_EXPERIENCE = 1600;
    public static final String H5_EXPERIENCE = "h5ExperienceCategory";

    public static final int TYPE_H5_APP_INFO = 1700;
    public static final String H5_APP_INFO = "h5AppInfo";


    /**
     * 玩家存档
     */
    public static final String PLAYER_ARCHIVE = "playerArchive";
    public static final int TYPE_PLAYER_ARCHIVE = 1900;


    public static final String DEFAULT_EMPTY = "defaultEmpty";
    /**
     * 特殊布局样式
     * 新游首测 -- 格式同菜单模块
     */

    //新游首测标题
    public static final String CATEGORY_TITLE_NEW_GAME = "categoryTitle29";
    public static final int TYPE_CATEGORY_TITLE_NEW_GAME = 1429;


    /**
     * 分类管理
     */

    public static final String TAB_CATEGORY = "tabCategory";
    public static final int TYPE_TAB_CATEGORY = 400;


    /**
     * Values repeat across groups, for example 1 for both the title and the menu. This is harmless
     * because each value is compared only inside the switch case of its own code.
     */
    public static final int ORDER_STYLE_TITLE_BG_ENLARGE = 1;   //标题背景放大模块
    public static final int ORDER_STYLE_MENU_HORI = 1;   //菜单横向一行四列（带图）
    public static final int ORDER_STYLE_MENU_DOUBLE_HORI = 2;   //菜单横向一行两列（双图）
    public static final int ORDER_STYLE_CATEGORY_HORI_DOWNLOAD = 3;   //应用列表横向带下载(跟排行榜一样)
    public static final int ORDER_STYLE_CATEGORY_VERTICAL = 4;   //应用列表垂直带下载(跟排行榜一样)
    public static final int ORDER_STYLE_CATEGORY_HORI_KEYWORD = 5;   //游戏列表横向带图带标签
    public static final int ORDER_STYLE_CATEGORY_HORI = 6;   //应用列表横向不带标签
    public static final int ORDER_STYLE_MENU_HORI_WITHIN_IMG = 7;   //菜单横向一行四列（背景）
    public static final int ORDER_STYLE_BANNER_IMG = 10;   //轮播横向（图片）
    public static final int ORDER_STYLE_BANNER_IMG_GAME = 11;   //轮播横向（游戏）
    public static final int ORDER_STYLE_CATEGORY_HORI_ROCKER = 12;   //通宝体验跳转
    public static final int ORDER_STYLE_TITLE_SIMPLE = 13;   //标题简洁模块
    public static final int ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER = 14;   //特殊布局-专区/专题一张banner图，底下游戏滑动（左右滑动）
    public static final int ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME = 15;   //特殊布局-专区/专题双图展示（左右滑动）
    public static final int ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME = 16;   //特殊布局-专区/专题图游展示(两行四列)
    public static final int ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG = 17;   //特殊布局-专区/专题双图展示（上下滑动）
    public static final int ORDER_STYLE_ADV_IMG = 18;   //针对首页Banner下精选游戏
    public static final int ORDER_STYLE_ADV_GAME_ABOVE_IMG = 19;   //弹出图广告
    public static final int ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5 = 26;   //弹出图广告-游戏礼包
    public static final int ORDER_STYLE_ADV_GAME_BELOW_IMG = 20;   //图+公告模块  -- Banner下 20 模块
    public static final int ORDER_STYLE_ADV_END_MOUDLE = 21;   //针对弹出广告  下方的模块
    public static final int ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD = 23;   //网页端配置游戏列表横向带图带标签
    public static final int ORDER_STYLE_CATEGORY_VERTICAL_H5 = 24;   //网页端配置游戏列表垂直带标签
    public static final int ORDER_STYLE_CATEGORY_HORI_H5 = 27;   //网页端配置游戏列表横向不带标签
    public static final int ORDER_STYLE_SPECIAL_TOPIC_SINGLE = 25;   //特殊布局-专区/专题单张图展示
    public static final int ORDER_STYLE_BANNER_ADV = 31;   //特殊布局-广告（显示V信）
    public static final int ORDER_STYLE_CATEGORY_TITLE_NEW_GAME = 29;   //新游抢先-标题


    /**
     * 该方法可以用于过滤接口中不满足需求的类型或其他
     * <p>
     * 第一步 判断 Type 是否需要显示
     * return 显示的 item 类型
     */
    private static String formatTemplatesCode(String typeCode, int orderStyle) {



        // This guard is required because switching on a null String throws NullPointerException.
        // Both null and "" resolve to defaultEmpty.
        if (TextUtils.isEmpty(typeCode)) {
            return DEFAULT_EMPTY;
        }

        String itemType;
        switch (typeCode) {
            case TITLE:
                // Only style 13 yields title13. Any other style, including 1, falls back to
                // title1.
                itemType = orderStyle == ORDER_STYLE_TITLE_SIMPLE ? TITLE_SIMPLE : TITLE_BG_ENLARGE;
                break;
            case MENU:
                // Style 7 gives menu7 and style 2 gives menu2. Any other value, such as 1 or 5,
                // gives menu1.
                if (orderStyle == ORDER_STYLE_MENU_HORI_WITHIN_IMG) {
                    itemType = MENU_HORI_WITHIN_IMG;
                } else if(orderStyle == ORDER_STYLE_MENU_DOUBLE_HORI) {
                    itemType = MENU_DOUBLE_HORI;
                } else {
                    itemType = MENU_HORI;
                }
                break;
            case CATEGORY:
                // Seven styles map to their own category type. For example, style 24 gives
                // category24. Any unlisted style, such as 6 or 99, falls back to category6.
                if (orderStyle == ORDER_STYLE_CATEGORY_HORI_DOWNLOAD) {
                    itemType = CATEGORY_HORI_DOWNLOAD;
                } else if (orderStyle == ORDER_STYLE_CATEGORY_VERTICAL) {
                    itemType = CATEGORY_VERTICAL;
                } else if (orderStyle == ORDER_STYLE_CATEGORY_HORI_KEYWORD) {
                    itemType = CATEGORY_HORI_KEYWORD;
                } else if (orderStyle == ORDER_STYLE_CATEGORY_HORI_ROCKER) {
                    itemType = CATEGORY_HORI_ROCKER;
                } else if (orderStyle == ORDER_STYLE_CATEGORY_HORI_H5_KEYWORD) {
                    itemType = CATEGORY_HORI_H5_KEYWORD;
                } else if (orderStyle == ORDER_STYLE_CATEGORY_HORI_H5) {
                    itemType = CATEGORY_HORI_H5;
                } else if (orderStyle == ORDER_STYLE_CATEGORY_VERTICAL_H5) {
                    itemType = CATEGORY_VERTICAL_H5;
                } else {
                    itemType = CATEGORY_HORI;
                }
                break;
            case BANNER:
                // Style 11 gives banner11 and style 31 gives banner31. Everything else becomes
                // banner10.
                if (orderStyle == ORDER_STYLE_BANNER_IMG_GAME) {
                    itemType = BANNER_IMG_GAME;
                } else if(orderStyle==ORDER_STYLE_BANNER_ADV){
                    itemType=BANNER_ADV;
                }else {
                    itemType = BANNER_IMG;
                }
                break;
            case SPECIAL_TOPIC:
                // Styles 14, 15, 16 and 25 each select their own type. Any other style, including
                // 17, becomes specialTopic17.
                if (orderStyle == ORDER_STYLE_SPECIAL_TOPIC_SINGLE_BANNER) {
                    itemType = SPECIAL_TOPIC_SINGLE_BANNER;
                } else if (orderStyle == ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME) {
                    itemType = SPECIAL_TOPIC_MULTIPLE_IMG_GAME;
                } else if (orderStyle == ORDER_STYLE_SPECIAL_TOPIC_MULTIPLE_GAME) {
                    itemType = SPECIAL_TOPIC_MULTIPLE_GAME;
                } else if (orderStyle == ORDER_STYLE_SPECIAL_TOPIC_SINGLE) {
                    itemType = SPECIAL_TOPIC_SINGLE;
                } else {
                    itemType = SPECIAL_TOPIC_MULTIPLE_IMG;
                }
                break;
            case ADV:
                // Styles 19, 20, 21 and 26 select their own adv type. Any other style, including
                // 18, becomes adv18.
                if (orderStyle == ORDER_STYLE_ADV_GAME_ABOVE_IMG) {
                    itemType = ADV_GAME_ABOVE_IMG;
                } else if (orderStyle == ORDER_STYLE_ADV_GAME_BELOW_IMG) {
                    itemType = ADV_GAME_BELOW_IMG;
                } else if (orderStyle == ORDER_STYLE_ADV_END_MOUDLE) {
                    itemType = ADV_END_MOUDLE;
                } else if (orderStyle == ORDER_STYLE_ADV_GAME_ABOVE_IMG_H5) {
                    itemType = ADV_GAME_ABOVE_IMG_H5;
                } else {
                    itemType = ADV_IMG;
                }
                break;
            // Codes that have a single layout pass through unchanged, whatever orderStyle is.
            case SHARE:
                itemType = SHARE;
                break;
            case TOP_SELLING:
                itemType = TOP_SELLING;
                break;
            case CHOSEN:
                itemType = CHOSEN;
                break;
            case APP_INFO:
                itemType = APP_INFO;
                break;
            case H5_EXPERIENCE:
                itemType = H5_EXPERIENCE;
                break;
            case H5_APP_INFO:
                itemType = H5_APP_INFO;
                break;
            case HEAD_LINES:
                itemType = HEAD_LINES;
                break;
            case PLAYER_ARCHIVE:
                itemType = PLAYER_ARCHIVE;
                break;
            case CATEGORY_IMAGE:
                itemType = CATEGORY_IMAGE;
                break;
            case CATEGORY_TITLE:
                 // Style 29 gives categoryTitle29. Any other style keeps the plain categoryTitle.
                 itemType = orderStyle == ORDER_STYLE_CATEGORY_TITLE_NEW_GAME ? CATEGORY_TITLE_NEW_GAME : CATEGORY_TITLE;
                break;
            case TAB_CATEGORY:
                itemType = TAB_CATEGORY;
                break;
            default:

                // Any code not listed above becomes defaultEmpty, so an unexpected code from the
                // server still yields an item rather than an exception.
                itemType = DEFAULT_EMPTY;

                break;
        }

        //不符合条件的类型转成空类型
        return itemType;
    }


    /**
     * 生成首页tablayout - category   DownloadAppInfo - AppInfo
     */
    private static void generateDownloadAppInfo(Context context, List<BmHomeAppInfoEntity> datas) {

        // A null list leaves nothing to enrich.
        if (datas == null) {
            return;
        }

        for (int i = 0; i < datas.size(); i++) {

            BmHomeAppInfoEntity homeAppInfoEntity = datas.get(i);
            // Null entries are skipped, so the rest of the list is still processed.
            if (homeAppInfoEntity == null) {
                continue;
            }

            List<BmAppSubInfoEntity> subList = homeAppInfoEntity.getSubList();

            if (subList != null) {
                for (int j = 0; j < subList.size(); j++) {

                    BmAppSubInfoEntity subData = subList.get(j);

                    // A sub-entry without an app object or a package name is left without download
                    // info.
                    if (subData == null || subData.getApp() == null || subData.getAndroidPackage() == null) {
                        continue;
                    }

                    // The AppInfo is built from package, name, icon and start mode. It is passed
                    // with the package's installed flag to GetAppListUtils.installUpdate and then
                    // stored on the sub-entry.
                    AppInfo appInfo = BuildAppInfoBiz.initAppInfo(subData.getAndroidPackage(), subData.getApp().getName(), subData.getApp().getIcon(), subData.getApp().getStartMode());
                    GetAppListUtils.installUpdate(
                            context,
                            appInfo,
                            MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
                    subData.setDownloadAppInfo(appInfo);
                }
            }

            // The parent entry is handled after its sub-list and on its own conditions.
            // Sub-entries are still enriched even when the parent itself lacks an app or package.
            if (homeAppInfoEntity == null || homeAppInfoEntity.getApp() == null || homeAppInfoEntity.getAndroidPackage() == null) {
                continue;
            }

            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(homeAppInfoEntity.getAndroidPackage(), homeAppInfoEntity.getApp().getName(), homeAppInfoEntity.getApp().getIcon(), homeAppInfoEntity.getApp().getStartMode());
            GetAppListUtils.installUpdate(
                    context,
                    appInfo,
                    MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
            homeAppInfoEntity.setDownloadAppInfo(appInfo);
        }
    }

    /**
     * 生成首页infinite - category   DownloadAppInfo - AppInfo
     */
    private static void generateInfiniteDownloadAppInfo(Context context, AppInfoEntity data) {

        // This is the single-entity form of generateDownloadAppInfo, used by
        // transformAppInfoDatas. The same fields are required and the same steps follow.
        if (data == null
                || data.getApp() == null
                || data.getAndroidPackage() == null) {
            return;
        }

        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(data.getAndroidPackage(), data.getApp().getName(), data.getApp().getIcon(), data.getApp().getStartMode());
        GetAppListUtils.installUpdate(
                context,
                appInfo,
                MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
        data.setDownloadAppInfo(appInfo);
    }

    private static boolean isSameDate(String statisticsType) {

        // Reads the timestamp stored under this statisticsType key.
        long lastShowTime = PreferencesUtil.getLong(statisticsType);

        long nowTime = System.currentTimeMillis();

        // Example: if the stored time is 09:00 today and it is now 15:00, the method returns true
        // and leaves the store unchanged. If the stored time is from yesterday, it stores now and
        // returns false. The timestamp is therefore rewritten only on the first call of a new
        // date.
        if (DateUtil.isSameDate(lastShowTime, nowTime)) {
            return true;
        } else {
            PreferencesUtil.putLong(statisticsType, nowTime);
            return false;
        }
    }

    /**
     * Private, so items come only from the static transform methods.
     */
    private HomeMultipleTypeModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }


    public BmHomeTitleInfoEntity getTitle() {
        return title;
    }

    public void setTitle(BmHomeTitleInfoEntity title) {
        this.title = title;
    }

    public List<BmHomeAppInfoEntity> getHomeAppInfoDatas() {
        return homeAppInfoDatas;
    }


    public void setHomeAppInfoDatas(List<BmHomeAppInfoEntity> homeAppInfoDatas) {
        this.homeAppInfoDatas = homeAppInfoDatas;
    }

    /**
     * Each entity becomes its own advSelection item that carries that one entity. Null or empty
     * input returns a new empty list, never null.
     */
    public static List<HomeMultipleTypeModel> transformAdvDatas(List<BmHomeAppInfoEntity> datas) {

        List<HomeMultipleTypeModel> destDatas = new ArrayList<>();

        if (ObjectUtils.isEmpty(datas)) {
            return destDatas;
        }


        for (BmHomeAppInfoEntity data : datas) {

            HomeMultipleTypeModel item = new HomeMultipleTypeModel(ADV_SELECTION);
            item.setHomeAppInfoEntity(data);
            item.setHasEndModule(1);
            destDatas.add(item);
        }

        return destDatas;
    }


    /**
     * Download info is generated on each entity before it is stored, so every appInfo item carries
     * its install state.
     */
    public static List<HomeMultipleTypeModel> transformAppInfoDatas(Context context, List<AppInfoEntity> datas) {

        List<HomeMultipleTypeModel> destDatas = new ArrayList<>();

        if (ObjectUtils.isEmpty(datas)) {
            return destDatas;
        }


        for (AppInfoEntity data : datas) {

            HomeMultipleTypeModel item = new HomeMultipleTypeModel(APP_INFO);
            generateInfiniteDownloadAppInfo(context, data);
            item.setAppInfoData(data);
            item.setHasEndModule(1);
            destDatas.add(item);
        }

        return destDatas;
    }


    /**
     * Unlike transformAppInfoDatas, no download info is generated for these entities.
     */
    public static List<HomeMultipleTypeModel> transformH5AppInfoDatas(Context context, List<AppInfoEntity> datas) {

        List<HomeMultipleTypeModel> destDatas = new ArrayList<>();

        if (ObjectUtils.isEmpty(datas)) {
            return destDatas;
        }


        for (AppInfoEntity data : datas) {
            HomeMultipleTypeModel item = new HomeMultipleTypeModel(H5_APP_INFO);
            item.setAppInfoData(data);
            item.setHasEndModule(1);
            destDatas.add(item);
        }

        return destDatas;
    }


    /**
     * 特殊布局 样式
     *
     * 第一步.把每一个样式单独展示出来，不在有之前模块自身的布局
     */

    public static List<HomeMultipleTypeModel> transformSpecialTopicDatas(List<BmHomeNewTemplates> datas) {

        // Flattens all templates into one item per entity, each with a one-element list and the
        // entity's own dataId. Example: templates holding 3 and 2 entries yield 5 specialTopic25
        // items. Templates with null or empty data add nothing.
        List<HomeMultipleTypeModel> destDatas = new ArrayList<>();

        if (ObjectUtils.isEmpty(datas)) {
            return destDatas;
        }

        for (BmHomeNewTemplates data : datas) {

            List<BmHomeAppInfoEntity> dataList = data.getData();
            if (dataList != null && dataList.size() > 0) {

                for (BmHomeAppInfoEntity datum : dataList) {

                    HomeMultipleTypeModel item = new HomeMultipleTypeModel(SPECIAL_TOPIC_SINGLE);
                    List<BmHomeAppInfoEntity> entities = new ArrayList<>();
                    entities.add(datum);
                    item.setHomeAppInfoDatas(entities);
                    item.setDataId(datum.getDataId());
                    item.setHasEndModule(1);
                    destDatas.add(item);
                }
            }


        }

        return destDatas;
    }



    /**
     * Produces one item per template, in input order, whatever its resolved type.
     */
    public static List<HomeMultipleTypeModel> transformTemplatesDatas(Context context, List<BmHomeNewTemplates> datas) {

        List<HomeMultipleTypeModel> destDatas = new ArrayList<>();
        if (ObjectUtils.isEmpty(datas)) {
            return destDatas;
        }

        for (BmHomeNewTemplates data : datas) {

            // Resolves the raw code and style. For example, code "menu" with style 2 gives menu2.
            String typeCode = formatTemplatesCode(data.getCode(), data.getOrderStyle());
            HomeMultipleTypeModel typeModel = new HomeMultipleTypeModel(typeCode);
            //轮播图 游戏列表要乱序
            if (data.getRandSort() == 1 && data.getData() != null && isSameDate(data.getStatisticsType())) {
                Collections.shuffle(data.getData());
            }

            // Only these three resolved types get download info attached to their entries.
            if (CATEGORY_HORI_DOWNLOAD.equals(typeCode) || CATEGORY_VERTICAL.equals(typeCode) || TAB_CATEGORY.equals(typeCode)) {
                generateDownloadAppInfo(context, data.getData());
            }

            // The item stores the template's list reference, so the shuffle above and the download
            // info are both visible through it.
            typeModel.setHomeAppInfoDatas(data.getData());
            typeModel.setStatisticsType(data.getStatisticsType());
            typeModel.setDataId(data.getDataId());
            typeModel.setHasEndModule(data.getHasEndModule());
            typeModel.setDataSetId(data.getDataSetId());
            typeModel.setTitle(data.getTitle());
            destDatas.add(typeModel);
        }

        return destDatas;
    }



    /**
     * Stays 0 for adv, appInfo and h5AppInfo items, which never set it.
     */
    public int getDataId() {
        return dataId;
    }

    public int getDataSetId() {
        return dataSetId;
    }

    public String getStatisticsType() {
        return statisticsType;
    }



    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDataSetId(int dataSetId) {
        this.dataSetId = dataSetId;
    }
    /**
     * The value is 1 for non-template items, or the server's value for template items.
     */
    public int getHasEndModule() {
        return hasEndModule;
    }

    public void setHasEndModule(int hasEndModule) {
        this.hasEndModule = hasEndModule;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }
    /**
     * Set only for advSelection items and null for all other types.
     */
    public BmHomeAppInfoEntity getHomeAppInfoEntity() {
        return homeAppInfoEntity;
    }

    public void setHomeAppInfoEntity(BmHomeAppInfoEntity homeAppInfoEntity) {
        this.homeAppInfoEntity = homeAppInfoEntity;
    }
    /**
     * Set only for appInfo and h5AppInfo items.
     */
    public AppInfoEntity getAppInfoData() {
        return appInfoData;
    }

    public void setAppInfoData(AppInfoEntity appInfoData) {
        this.appInfoData = appInfoData;
    }
}
