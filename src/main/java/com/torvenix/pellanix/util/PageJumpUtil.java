package com.torvenix.pellanix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.TakeTreasureDetailActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.model.ApplicationMarketEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmMoreActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.AllTopicsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.PlayerArchiveActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameClassifyActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameFreeActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.H5GameHomePageActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.OfficialStandAloneActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.ThreeLevelClassificationActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.GoodGamePushActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgSubListActivity;
import com.torvenix.pellanix.mvp.ui.activity.newGame.NewGameActivity;
import com.torvenix.pellanix.mvp.ui.activity.openService.OpenServiceActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateGiftCodeActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LeadingTheWayActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyBillActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.NewVipUserCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UserInfoActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.basecommonres.event.PlayingEvent;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity;
import com.torvenix.gamevideo.bean.GameIntentMainBus;
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyFansActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.resource.Provider;
import com.ledong.lib.leto.Leto;
import com.fennonor.home.mvp.ui.activity.ArchiveDetailsActivity;
import com.fennonor.home.mvp.ui.activity.CloudFileListActivity;
import com.fennonor.home.mvp.ui.activity.MyCloudFileShareActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Only static helpers; there are no fields and no instance. Most methods call startActivity on the
 * given Context without FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context; only the
 * private goMarket sets that flag.
 */
public class PageJumpUtil {
    /**
     * 跳转WebView的统一处理方法
     *
     * @param context  上下文
     * @param url         跳转的url
     * @param jumpType    跳转类型：1，普通，url拼接公共参数；其他：url以userId_url传递
     * @param webViewTitle：webview的title。
     */
    public static void goWebView(Context context, String url, int jumpType, String webViewTitle) {
        // jumpType 1 puts the URL under "url" after setParameterSplicing, so only the app's own
        // host gets session parameters. Any other value puts the raw URL under "userId_url",
        // together with the cached user id, the user name and the jumpType itself. Example:
        // jumpType 2 yields the extras userId_url, out_id, username and jumpType=2.
        if (1 == jumpType) {
            Intent intent = new Intent(context, BmWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", setParameterSplicing(context, url));
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent1 = new Intent(context, BmWebViewActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("userId_url", url);
            // The id and name are copied into the bundle at the moment of the jump, so the opened
            // page holds the values the user cache had then.
            bundle1.putLong("out_id", SystemUserCache.getSystemUserCache().id);
            bundle1.putString("username", SystemUserCache.getSystemUserCache().userName);
            bundle1.putInt("jumpType", jumpType);
            intent1.putExtras(bundle1);
            context.startActivity(intent1);
        }

    }



    /**
     * Passes the caller's Bundle through as it is; unlike goWebView, no URL splicing happens, so
     * the caller chooses every key, including the one holding the URL.
     */
    public static void goNewWebView(Context context,Bundle bundle){
        Intent intent = new Intent(context, BmWebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 跳转去应用市场
     */
    public static void goMarket(Context context) {

        // The cached "market_list" string is the only source of stores. With nothing cached the
        // method returns silently, without the toast that is shown when no listed store is
        // installed.
        if (ACache.get(context).getAsString("market_list") == null) return;
        //获取应用市场列表
        List<ApplicationMarketEntity> applicationMarketList = new Gson().fromJson(ACache.get(context).getAsString("market_list"), new TypeToken<List<ApplicationMarketEntity>>() {
        }.getType());

        // Gson turns the cached JSON array into entities; an empty list ends the method here, also
        // with no toast.
        if (ObjectUtils.isEmpty(applicationMarketList)) return;

        // The installed packages are fetched once and scanned again for each cached entry; flags 0
        // requests no extra per-package data.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);

        // The cached list's order sets the priority: the first entry whose store package is
        // installed wins, whatever order the system lists packages in. Example: cache [A, B] with
        // both stores installed opens A.
        for (ApplicationMarketEntity applicationMarketEntity : applicationMarketList) {
            for (PackageInfo installedPackagePP : installedPackages) {
                //判断当前手机是否安装了应用商城
                if (TextUtils.equals(applicationMarketEntity.getStorePackageName(), installedPackagePP.packageName)) {
                    //点击后跳转
                    goMarket(applicationMarketEntity.getBamenPackageName(), applicationMarketEntity.getStorePackageName(), context);
                    // Returns right after the first launch attempt. If that attempt failed, it has
                    // already shown its own toast, so the fallback toast below is not shown twice.
                    return;
                }
            }
        }
        // Reached only when no cached store package equals any installed package name.
        BMToast.showSingleToast(context, "您的手机没有安装Android应用市场");
    }

    private static void goMarket(String packageName, String marketPackageName, Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            BMToast.showSingleToast(context, "您的手机没有安装Android应用市场");
        }


    }
    /**
     * Maps a store number from praise to a pair of app package and store package. Numbers 1 to 8
     * use the pinned-store path; 0 or any other value takes the default branch. Cases 1, 4, 5 and
     * 6 open the same app package in different stores, cases 7 and 8 share another one, and cases
     * 2 and 3 each open their own.
     */
    private static void goParticularMarket(Context context, int appshangchangid) {//按应用市场跳转详情页
        switch (appshangchangid) {
            case 1://vivo
                goMarket("com.zhangkongapp.joke.pellanix", "com.bbk.appstore", context);
                break;
            case 2://小米
                goMarket("com.torvenix.pellanix.forum", "com.xiaomi.market", context);
                break;
            case 3://华为
                goMarket("com.torvenix.pellanix.help", "com.huawei.appmarket", context);
                break;
            case 4://360
                goMarket("com.zhangkongapp.joke.pellanix", "com.qihoo.appstore", context);
                break;
            case 5://搜狗
                goMarket("com.zhangkongapp.joke.pellanix", "com.sogou.androidtool", context);
                break;
            case 6://应用宝
                goMarket("com.zhangkongapp.joke.pellanix", "com.tencent.android.qqdownloader", context);
                break;
            case 7://应用汇
                goMarket("cn.mc.sq", "com.yingyonghui.market", context);
                break;
            case 8://百度
                goMarket("cn.mc.sq", "com.baidu.appsearch", context);
                break;
            default://自己应用
                // The default intent is not pinned to a package, so any installed handler of
                // market URIs may answer; it also carries no NEW_TASK flag and so needs an
                // Activity context. If starting it throws, the trace is printed and a fixed web
                // page is opened instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + "com.zhangkongapp.joke.pellanix"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    //小米应用商店网页
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://app.mi.com/detail/163525?ref=search"));
                    context.startActivity(intent);
                }
                break;

        }

    }

    /**
     * 按已安装的应用市场中编号最大的一个跳转
     */
    private static void praise(Context context) {
        // Picks the highest-numbered known store among the installed packages. Each check only
        // raises marketId, so package order does not matter, and names are compared ignoring case.
        // Example: with stores 2 and 6 installed, marketId ends at 6 whichever is seen first; with
        // none installed it stays 0, which takes the default branch.
        PackageManager packageManager = context.getPackageManager();
        int marketId = 0;
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            String packageName = packageInfo.packageName;
            if (packageName.equalsIgnoreCase("com.bbk.appstore") && marketId < 1) {
                marketId = 1;
            }
            if (packageName.equalsIgnoreCase("com.xiaomi.market") && marketId < 2) {
                marketId = 2;
            }
            if (packageName.equalsIgnoreCase("com.huawei.appmarket") && marketId < 3) {
                marketId = 3;
            }
            if (packageName.equalsIgnoreCase("com.qihoo.appstore") && marketId < 4) {
                marketId = 4;
            }
            if (packageName.equalsIgnoreCase("com.sogou.androidtool") && marketId < 5) {
                marketId = 5;
            }
            if (packageName.equalsIgnoreCase("com.tencent.android.qqdownloader") && marketId < 6) {
                marketId = 6;
            }
            if (packageName.equalsIgnoreCase("com.yingyonghui.market") && marketId < 7) {
                marketId = 7;
            }
            if (packageName.equalsIgnoreCase("com.baidu.appsearch") && marketId < 8) {
                marketId = 8;
            }
        }
        // The number is passed on unchanged, so the numbering here must match the cases in
        // goParticularMarket.
        goParticularMarket(context, marketId);
    }

    /**
     * 跳转正在玩
     *
     * @param context
     * @param url
     * @param bmGameId
     * @param extras
     */
    public static void goToPlayingWebView(Context context, String url, long bmGameId, String... extras) {
        // Opens the page the same way as goWebView's jumpType 1 path: the URL is spliced and put
        // under "url".
        Intent intent = new Intent(context, BmWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", setParameterSplicing(context, url));
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The event is posted on the default EventBus after the launch request, carrying bmGameId,
        // so subscribers learn which game was opened.
        EventBus.getDefault().post(new PlayingEvent(bmGameId));
    }


    /**
     * 跳转界面
     *
     * @param context     上下文
     * @param url         跳转的url
     * @param extras      其他参数
     */
    @Deprecated
    public static void goWantPage(Context context, String url, String ... extras){
        if (null==url){
            return;
        }
        if (url.contains("bm://")) {
            String registPage = url.split("[?]")[0].split("//")[1];
            String[] strParams = new String[0];
            if (url.contains("?")) {
                strParams = url.split("[?]")[1].split("&");
            }
            Intent intent = null;
            Bundle bundle = new Bundle();

            // Routing takes two steps. The first switch turns the page key into a number from 0 to
            // 17, or -1 when the key is unknown; the second switch builds the Intent. Adding a
            // page means adding a case to both switches.
            int result = -1;
            switch (registPage) {
                case "shareapp.details":
                    result = 0;
                    break;
                case "app.details":
                    result = 1;
                    break;
                case "h5app.details":
                    result = 2;
                    break;
                case "gm.details":
                    result = 3;
                    break;
                case "page.category":
                    result = 4;
                    break;
                case "page.h5Category":
                    result = 5;
                    break;
                case "page.newGamePublish":
                    result = 6;
                    break;
                case "page.openService":
                    result = 7;
                    break;
                case "page.tab":
                    result = 8;
                    break;
                case "page.multi.tab":
                    result = 9;
                    break;
                case "bbs.forum":
                    result = 10;
                    break;
                case "post.details":
                    result = 11;
                    break;
                case "page.task.home":
                    result = 12;
                    break;
                case "page.special.details":
                    result = 13;
                    break;
                case "page.special.list":
                    result = 14;
                    break;
                case "page.appH5gameHome":
                    result = 15;
                    break;
                case "page.miniGamePage":
                    result = 16;
                    break;
                case "qq.customer.open":
                    result = 17;
                    break;
                default:
                    break;
            }
            switch (result) {
                case 0:
                    //我的分享
                    intent = new Intent(context, BmAppShareDetailActivity.class);
                    break;
                case 1:
                    //应用
                    intent = new Intent(context, BmAppDetailActivity.class);
                    //处理一个额外的参数h5_game_page=h5_game_page
                    if (extras.length > 1 && "h5_game_page".equals(extras[1])) {
                        // The flag is set only when extras[1] is exactly that marker. With fewer
                        // than two extras the detail page gets no flag.
                        bundle.putString("h5_game_page", extras[1]);
                    }
                    break;
                case 2:
                    //H5应用
                    intent = new Intent(context, BmAppDetailActivity.class);
                    bundle.putString("h5_game_page", "h5_game_page");
                    break;
                case 3:
                    //GM详情
                    intent = new Intent(context, BmAppGmDetailActivity.class);
                    break;
                case 4:
                    //分类列表
                    intent = new Intent(context, BmMoreActivity.class);
                    // extras[0] is required as the title. With three or more extras, the second is
                    // parsed to an int list id (default 0) and the third is passed as a filter
                    // field; with one or two extras only the title is set.
                    bundle.putString("title", extras[0]);
                    if (extras.length >= 3) {
                        bundle.putInt("manage_dataid", CommonUtils.getStringToInt(extras[1], 0));//分类列表id
                        bundle.putString("jump_common_list_filter", extras[2]);//二级列表匹配id的字段
                    }
                    break;
                case 5:
                    //H5游戏列表
                    intent = new Intent(context, BmMoreActivity.class);
                    // The H5 list reuses BmMoreActivity with fixed code and list keys. A second
                    // extra, when present, becomes the int list id.
                    bundle.putString("title", extras[0]);
                    bundle.putString("code", "h5Game");
                    bundle.putString("jump_common_ohter_list_http", "h5_game");
                    if (extras.length > 1) {
                        bundle.putInt("manage_dataid", CommonUtils.getStringToInt(extras[1], 0));//分类列表id
                    }
                    break;
                case 6:
                    //新游预约
                    intent = new Intent(context, NewGameActivity.class);
                    if (extras.length > 0) {
                        bundle.putString("title", extras[0]);
                    }
                    break;
                case 7:
                    //开服
                    intent = new Intent(context, OpenServiceActivity.class);
                    break;
                // Both tab pages share one branch, and extras[0] must exist. Only the exact
                // game-category title text opens GameClassifyActivity; any other title opens the
                // generic indicator page.
                case 8:
                case 9:
                    //游戏分类
                    if ("游戏分类".equals(extras[0])) {
                        intent = new Intent(context, GameClassifyActivity.class);
                    } else {
                        intent = new Intent(context, AppCommonIndicatorActivity.class);
                    }
                    bundle.putString("title", extras[0]);
                    break;
                case 10:
                    //版块
                    intent = new Intent(context, BoradDetailActivity.class);
                    // extras[0] must exist, but an empty board name is left out of the bundle
                    // rather than stored.
                    if (!TextUtils.isEmpty(extras[0])) {//extras[0] 版块名称
                        bundle.putString("forumName", extras[0]);
                    }
                    break;
                case 11:
                    //帖子
                    intent = new Intent(context, TopicActivity.class);
                    break;
                case 12:
                    //赚钱豆
                    intent = new Intent(context, EarnBeansCenterActivity.class);
                    break;
                case 13:
                    //专题详情
                    intent = new Intent(context, ThematicDetailsActivity.class);
                    // Special details need all six extras, read by position: list id (int, default
                    // 0), filter field, title, code name, image URL and special id. With fewer
                    // than six, none of them is set. These go straight onto the Intent, so bundle
                    // values merged later by putExtras replace any with the same key.
                    if (extras.length >= 6) {
                        intent.putExtra("manage_dataid", CommonUtils.getStringToInt(extras[0], 0));
                        intent.putExtra("jump_common_list_filter", extras[1]);
                        intent.putExtra("title", extras[2]);
                        intent.putExtra("tdCodeName", extras[3]);
                        intent.putExtra("imageurl", extras[4]);
                        intent.putExtra("specialId", extras[5]);
                    }
                    break;
                case 14:
                    //专题列表
                    intent = new Intent(context, AllTopicsActivity.class);
                    // The title is set only when at least one extra exists.
                    if (extras.length != 0) {
                        intent.putExtra("title", extras[0]);
                    }
                    break;
                case 15:
                    //H5游戏
                    intent = new Intent(context, H5GameHomePageActivity.class);
                    break;
                // The mini-game center is opened through the Leto SDK. intent stays null, so the
                // method returns at the null check and the URL query is never read.
                case 16:
                    //调起小游戏中心
                    Leto.getInstance().startGameCenter(context);
                    break;
                // Only the first query pair is used, and only its value: the key is not checked.
                // An empty value falls back to a fixed number. This case returns at once, so no
                // activity is started here.
                case 17:
                    //调起qq客服
                    if (strParams.length > 0) {
                        String[] data = keyValue(strParams[0]);
                        TecentUtil.addQQFriend(context, !TextUtils.isEmpty(data[1]) ? data[1] : "800000000");
                    }
                    return;
                default:
                    BMToast.show(context, "无此跳转页面");
                    break;
            }
            // Reached with null both for unknown pages, after the toast, and for routes already
            // handled above without an Intent.
            if (intent == null) {
                return;
            }

            if (strParams.length > 0) {
                for (int i = 0; i < strParams.length; i++) {
                    String[] params = keyValue(strParams[i]);
                    if (TextUtils.equals("appId", params[0]) && params[1].equals("null")) {//参数含有appId=null时用extras[0]作为appId
                        if (TextUtils.isEmpty(extras[0]) || !isNumeric(extras[0])) return;
                        bundle.putString(params[0], extras[0]);
                    } else {
                        bundle.putString(params[0], params[1]);
                    }
                }
            }
            // putExtras copies the bundle into the Intent at this point, so any value put into the
            // bundle afterwards would not reach the page.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 消息中心回复/点赞跳转
     *
     * @param context 上下文
     * @param url     跳转的url
     * @param map     可含jump_page_request_code
     */
    @Deprecated
    public static void gotoMsgReplyLikePage(Context context, String url, Map map) {
        // An empty or null URL does nothing. There is no scheme check: the key is cut from
        // whatever comes between "//" and the first "?", so the URL must contain "//" before any
        // "?".
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String registPage = url.split("[?]")[0].split("//")[1];
        Intent intent = null;
        // paramStr is the text between the first and second "?", or null when the URL has no "?".
        String paramStr;
        if (url.contains("?")) {
            paramStr = url.split("[?]")[1];
        } else {
            paramStr = null;
        }
        // Reply and like messages map to comment, post, asset, VIP, coupon, invitation, share,
        // video and new-game pages. Unknown keys show a toast and return at the null check.
        switch (registPage) {
            case "app.comments.details":
                intent = new Intent(context, CommentDetailActivity.class);
                break;
            case "post.details":
                intent = new Intent(context, TopicActivity.class);
                break;
            case "post.reply.details":
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "user.points":
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "vip.privilege":
                // The VIP page depends on the cached user's discountPlan: 0 opens
                // VipCenterActivity, any other value opens NewVipUserCenterActivity. The same rule
                // is repeated in the other tables below.
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    intent = new Intent(context, VipCenterActivity.class);
                } else {
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "card.voucher":
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends":
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "myShare.app.details":
            case "reward.app":
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "video.play":
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            case "video.play.comment":
                intent = new Intent(context, VideoFromCommentActivity.class);
                // pullUpComment is set on the Intent before the query bundle is merged, so a query
                // key of the same name would replace it.
                intent.putExtra("pullUpComment", true);
                break;
            case "video.my.fans":
                intent = new Intent(context, MyFansActivity.class);
                break;
            case "video.home.audit":
                intent = new Intent(context, MyPlayActivity.class);
                intent.putExtra("playReview", "playReview");
                break;
            case "page.new.game.publish":
                intent = new Intent(context, NewGameActivity.class);
                intent.putExtra("title", "新游预约");
                break;
            default:
                BMToast.show(context, "无此跳转页面");
                break;
        }
        if (intent == null) {
            return;
        }
        // Comment details read only appId and bmCommentId from the query and ignore all other
        // pairs. This branch splits paramStr directly, so such URLs need a query.
        if (registPage.equals("app.comments.details")) {
            String[] strParams = paramStr.split("&");
            for (String param : strParams) {
                String[] params = keyValue(param);
                if (TextUtils.equals("appId", params[0])) {
                    intent.putExtra("appId", params[1]);
                } else if (TextUtils.equals("bmCommentId", params[0])) {
                    // commentId is stored as an int. An empty value gives 0; otherwise the text is
                    // parsed with -1 as the fallback argument. Example: "bmCommentId=42" gives 42,
                    // and "bmCommentId=" gives 0.
                    intent.putExtra("commentId", TextUtils.isEmpty(params[1]) ? 0 : CommonUtils.getStringToInt(params[1], -1));
                }
            }
            intent.putExtra("jumpState", true);
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(paramStr)) {
                String[] strParams = paramStr.split("&");
                for (String param : strParams) {
                    String[] params = keyValue(param);
                    // A platform=ios pair stops the jump with a toast before anything is started;
                    // pairs stored before it are discarded along with the bundle.
                    if (TextUtils.equals("platform", params[0]) && TextUtils.equals("ios", params[1])) {
                        BMToast.showToast(context, "抱歉，该内容仅支持在iOS设备查看");
                        return;
                    }
                    bundle.putString(params[0], params[1]);
                }
                // jumpState is added only when a query exists, so a URL without "?" starts the
                // page with an empty bundle.
                bundle.putBoolean("jumpState", true);
            }
            intent.putExtras(bundle);
        }
        // A request code is used only when the map holds a non-null value under
        // jump_page_request_code and the context is an Activity. The value must be an Integer,
        // since it is cast and unboxed. Any other context falls back to a plain start, and no
        // result comes back.
        if (map != null && map.containsKey("jump_page_request_code") && map.get("jump_page_request_code") != null) {
            if (context instanceof Activity) {
                int requestCode = (Integer) map.get("jump_page_request_code");
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 系统消息跳转
     *
     * @param context 上下文
     * @param url     跳转的url
     * @param map     可含jump_page_request_code
     */
    @Deprecated
    public static void gotoMsgSystemPage(Context context, String url, Map map) {
        // Uses the same parsing, platform check and request-code launch as gotoMsgReplyLikePage,
        // with a larger page table for system messages; the differences are noted below.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String registPage = url.split("[?]")[0].split("//")[1];
        Intent intent = null;
        String paramStr;
        if (url.contains("?")) {
            paramStr = url.split("[?]")[1];
        } else {
            paramStr = null;
        }
        switch (registPage) {
            case "app.comments.details":
                intent = new Intent(context, CommentDetailActivity.class);
                break;
            case "post.details":
                intent = new Intent(context, TopicActivity.class);
                break;
            case "post.reply.details":
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "user.points":
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "vip.privilege":
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    intent = new Intent(context, VipCenterActivity.class);
                } else {
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "card.voucher":
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends":
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "myShare.app.details":
            case "reward.app":
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "video.play":
                intent = new Intent(context, VideoFromCommentActivity.class);
                // Unlike the reply/like table, video.play sets an "at" flag here, and
                // video.play.comment sets no extra.
                intent.putExtra("at", true);
                break;
            case "video.play.comment":
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            case "gift.detail":
                intent = new Intent(context, GiftDetailActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("appId", true);
                intent.putExtra("giftBagId", true);
                break;
            case "video.my.fans":
                intent = new Intent(context, MyFansActivity.class);
                break;
            case "video.home.audit":
                intent = new Intent(context, ToBePublishedActivity.class);
                break;
            case "app.details":
                intent = new Intent(context, BmAppDetailActivity.class);
                break;
            case "rebate.application.list":
                intent = new Intent(context, RebateActivity.class);
                intent.putExtra("indicator_index", 1);
                break;
            case "page.new.game.publish":
                intent = new Intent(context, NewGameActivity.class);
                intent.putExtra("title", "新游预约");
                break;
            case "message.sub.list":
                intent = new Intent(context, MsgSubListActivity.class);
                break;
            // This key creates no Intent, so the method returns at the null check without showing
            // a toast.
            case "account.order.detail":
                break;
            default:
                BMToast.show(context, "无此跳转页面");
                break;
        }
        if (intent == null) {
            return;
        }
        // In this table, comment details copy bmCommentId as the raw string under commentId rather
        // than as an int, also pass orderNo, and add no jumpState.
        if (registPage.equals("app.comments.details")) {
            String[] strParams = paramStr.split("&");
            for (int i = 0; i < strParams.length; i++) {
                String[] params = keyValue(strParams[i]);
                if (TextUtils.equals("appId", params[0])) {
                    intent.putExtra("appId", params[1]);
                } else if (TextUtils.equals("bmCommentId", params[0])) {
                    intent.putExtra("commentId", params[1]);
                } else if (TextUtils.equals("orderNo", params[0])) {
                    intent.putExtra("orderNo", params[1]);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(paramStr)) {
                String[] strParams = paramStr.split("&");
                for (int i = 0; i < strParams.length; i++) {
                    String[] params = keyValue(strParams[i]);
                    bundle.putString(params[0], params[1]);
                    // Here each pair is stored before the platform check, but a platform=ios pair
                    // still ends the method with a toast and nothing started.
                    if (TextUtils.equals("platform", params[0]) && TextUtils.equals("ios", params[1])) {
                        BMToast.showToast(context, "抱歉，该内容仅支持在iOS设备查看");
                        return;
                    }
                }
            }
            intent.putExtras(bundle);
        }
        // Same request-code rules as in gotoMsgReplyLikePage: an Integer value and an Activity
        // context are both needed for startActivityForResult.
        if (map != null && map.containsKey("jump_page_request_code") && map.get("jump_page_request_code") != null) {
            if (context instanceof Activity) {
                int requestCode = (Integer) map.get("jump_page_request_code");
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 每日签到/我的===跳转界面统一处理方法
     *
     * @param context     上下文
     * @param url         跳转的url
     * @param extras      其他参数
     */
    @Deprecated
    public static void taskGoPage(Context context, String url, String ... extras) {
        // bm links, matched with contains, open native pages. Any other URL containing "http" goes
        // to goWebView with jumpType 1, and anything else is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.contains("bm://")) {
            String registPage = url.split("[?]")[0].split("//")[1];
            String[] strParams = new String[0];
            if (url.contains("?")){ strParams = url.split("[?]")[1].split("&"); }

            Intent intent = null;
            Bundle bundle = new Bundle();
            switch (registPage) {
                case "page.user.avatar.upload":  //修改头像
                case "page.user.username.modify": //修改昵称
                case "page.user.info":           //个人信息
                    intent = new Intent(context, UserInfoActivity.class);
                    break;
                case "page.user.phone.bind":   //绑定手机号
                    intent = new Intent(context, BindTelActivity.class);
                    break;
                case "page.game.share":        //分享游戏
                    intent = new Intent(context, SharingApplicationActivity.class);
                    break;
                case "page.video.publish":        //发布视频
                    // Publishing a video needs a bound phone number in the cached user. With one,
                    // a non-empty ACache value under "is_exam" followed by the user id picks the
                    // release screen; otherwise the web page opens. Example: user id 9 looks up
                    // "is_exam9". Without a phone, a two-button dialog is shown, and its right
                    // button posts GameIntentMainBus(1). intent stays null in that case, so
                    // nothing else starts.
                    if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        if (!TextUtils.isEmpty(ACache.get(context).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id))) {
                            intent = new Intent(context, VideoReleaseActivity.class);
                        } else {
                            intent = new Intent(context, GVWebViewActivity.class);
                        }
                    } else {
                        BMDialogUtils.getDialogTwoBtn(context,
                                "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定",
                                (dialog, which) -> {
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        EventBus.getDefault().post(new GameIntentMainBus(1));
                                    }
                                }).show();
                    }
                    break;
                case "page.video.home":        //视频首页
                    // The video home is reached only by posting GameIntentMainBus(0) for a
                    // subscriber to handle; intent stays null, so no activity is started here.
                    EventBus.getDefault().post(new GameIntentMainBus(0));
                    break;
                case "page.download.manager":        //下载管理
                    intent = new Intent(context, DownloadManagerActivity.class);
                    break;
                case "page.recharge": //充值
                    intent = new Intent(context, BmRechargeActivity.class);
                    break;
                case "page.user.game":         //tab我的游戏
                    intent = new Intent(context, MyGameActivity.class);
                    break;
                case "page.game.detail":       //游戏详情
                    intent = new Intent(context, BmAppDetailActivity.class);
                    // A second extra, when present, is passed as topSellName.
                    if (extras.length > 1) {
                        bundle.putString("topSellName", extras[1]);
                    }
                    break;
                case "page.user.realName":       //实名认证
                    intent = new Intent(context, RealNameActivity.class);
                    // Adds a fixed module code and the cached real-name type as an int. The query
                    // pairs are put into the same bundle afterwards, so query keys with these
                    // names replace them.
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType());
                    break;
                case "page.multi.tab":       //热销分类
                    intent = new Intent(context, GameClassifyActivity.class);
                    // extras[0] is required and becomes the title.
                    bundle.putString("title", extras[0]);
                    break;
                case "page.invitation":       //邀请好友
                    intent = new Intent(context, InvitingFriendsActivity.class);
                    break;
                case "page.newGamePublish":       //新游预约
                    intent = new Intent(context, NewGameActivity.class);
                    break;
                default:
                    BMToast.show(context, "无此跳转页面");
                    break;

            }
            if (intent == null) {
                return;
            }

            // Same query handling as goWantPage, including the digits-only extras[0] replacement
            // for "appId=null", which drops the jump when that check fails.
            if (strParams.length > 0) {
                for (int i = 0; i < strParams.length; i++) {
                    String param = strParams[i];
                    String[] params = keyValue(param);
                    if (TextUtils.equals("appId", params[0]) && params[1].equals("null")) {
                        if (TextUtils.isEmpty(extras[0]) || !isNumeric(extras[0])) return;
                        bundle.putString(params[0], extras[0]);
                    } else {
                        bundle.putString(params[0], params[1]);
                    }
                }
            }
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (url.contains("http")) {
            // The title is passed empty; goWebView splices parameters only when the URL is on the
            // app's own host.
            goWebView(context, url, 1, "");
        }

    }

    /**
     * 我的fragment跳转方法
     *
     * @param context
     * @param fragment
     * @param url
     * @param playerArgument
     */
    @Deprecated
    public static void myFragmentGoPage(Context context, Fragment fragment,String url, String... playerArgument) {
        // The TCAgent event is sent before anything else, named from playerArgument[0] and
        // labelled with playerArgument[1]. Callers therefore pass at least two arguments, and a
        // non-null url.
        TCAgent.onEvent(context, "我的-" + playerArgument[0], playerArgument[1]);
        if (url.contains("http")) {
            goWebView(context, url, 1, null);
        } else if (url.contains("bm://")) {
            String registPage = url.split("[?]")[0].split("//")[1];
            String[] strParams = new String[0];
            if (url.contains("?")) {
                strParams = url.split("[?]")[1].split("&");
            }
            Intent intent = null;
            Bundle bundle = new Bundle();
            switch (registPage) {
                case "rebate.application.home":  //礼包申请
                    intent = new Intent(context, RebateActivity.class);
                    break;
                case "page.user.gift": //我的礼包
                    intent = new Intent(context, MyGiftActivity.class);
                    break;
                case "page.user.game":          //我的游戏
                    intent = new Intent(context, MyGameActivity.class);
                    break;
                case "page.user.bill":          //我的消费账单
                    intent = new Intent(context, MyBillActivity.class);
                    break;
                case "page.vip.center":        //VIP中心
                    if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                        intent = new Intent(context, VipCenterActivity.class);
                    } else {
                        intent = new Intent(context, NewVipUserCenterActivity.class);
                    }
                    break;
                case "page.user.community":     //社区个人中心
                    intent = new Intent(context, ForumUserActivity.class);
                    break;
                case "page.user.dress.up":      //社区装扮中心
                    intent = new Intent(context, DressUpActivity.class);
                    break;
                case "favorable.comment.encouragement":      //好评激励
                    // The review-encouragement entry runs goMarket directly and leaves intent
                    // null.
                    goMarket(context);
                    break;
                case "page.activity":         //我的活动
                    intent = new Intent(context, ActivityCenter.class);
                    break;
                case "page.category": // 分类列表，如热销
                    intent = new Intent(context, BmMoreActivity.class);
                    // The title is playerArgument[1], the same value used as the event label. This
                    // putExtras copies only what is set so far; the final putExtras below copies
                    // the bundle again, now with the query pairs.
                    bundle.putString("title",playerArgument[1]);
                    intent.putExtras(bundle);
                    break;
                case "page.task.home":
                    intent = new Intent(context, EarnBeansCenterActivity.class);
                    break;
                case "page.invitation":
                    intent = new Intent(context, InvitingFriendsActivity.class);
                    break;
                case "bbs.forum":
                    // Forum and share entries are handed to the fragment only when it is a
                    // BmMyFragment; with any other fragment they do nothing, since intent stays
                    // null.
                    if (fragment instanceof BmMyFragment) {
                        ((BmMyFragment) fragment).feedBack(url);
                    }
                    break;
                case "page.share.bamen":
                    if (fragment instanceof BmMyFragment) {
                        ((BmMyFragment) fragment).share();
                    }
                    break;
                default:
                    BMToast.show(context, "无此跳转页面");
                    break;
            }
            if (intent == null) {
                return;
            }

            // Same as goWantPage's query handling, with playerArgument[0] as the appId
            // replacement, except that manage_dataid is stored as an int (default 0) rather than
            // as a string.
            if (strParams.length > 0) {
                for (int i = 0; i < strParams.length; i++) {
                    String param = strParams[i];
                    String[] params = keyValue(param);
                    if (TextUtils.equals("appId", params[0]) && params[1].equals("null")) {
                        if (TextUtils.isEmpty(playerArgument[0]) || !isNumeric(playerArgument[0]))
                            return;
                        bundle.putString(params[0], playerArgument[0]);
                    } else if (TextUtils.equals("manage_dataid", params[0])) {
                        bundle.putInt(params[0], CommonUtils.getStringToInt(params[1], 0));
                    } else {
                        bundle.putString(params[0], params[1]);
                    }
                }
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * A "key=value" pair as {key, value}; a pair without "=" or with nothing after it has an empty value.
     */
    private static String[] keyValue(String pair) {
        // A limit of -1 keeps trailing empty strings, so "a=" gives ["a", ""], and "a" gives
        // ["a"], which is padded. With more than one "=", as in "a=b=c", all parts are returned;
        // callers read only "b" and "c" is dropped.
        String[] keyValue = pair.split("=", -1);
        return keyValue.length < 2 ? new String[]{keyValue[0], ""} : keyValue;
    }

    /**
     * 判断是否全是数字
     *
     * @param str
     * @return
     */
    private static boolean isNumeric(String str) {
        // The pattern accepts zero digits, so an empty string counts as numeric; callers test for
        // emptiness first. Signs, spaces and decimal points fail, for example "-1" or "1.5". The
        // pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 点击礼包申请，直接跳转到礼包申请webview
     *
     * @param context
     * @param type
     * @param appId   作为url的id参数
     * @param toBeId  作为url的appId参数
     */
    public static void applyRebateWebview(Context context, int type, int appId, int toBeId) {
        // Example: type 2, appId 10 and toBeId 20 give the gift URL followed by
        // "?type=2&id=10&appId=20". Because goWebView is called with jumpType 1, session
        // parameters follow after "&" when that URL is on the app's own host.
        String url = BmConstants.NO_CODE_GIFT_APPLY_URL +"?"+ "type="+type+"&id="+appId+"&appId="+toBeId;
        goWebView(context, url, 1, "礼包申请");
    }


    /**
     * 设置url的参数，只拼接到应用自己的H5页面（isOwnPage），其他地址原样返回
     */
    public static String setParameterSplicing(Context context, String url) {
        // The separator depends on whether a "?" already exists. Example: own "…/a" becomes
        // "…/a?platformId=1&productId=4&statisticsNo=…&terminal=android&AccessToken=…&AccessId=…&userId=…",
        // and own "…/a?x=1" becomes "…/a?x=1&platformId=1&…". URLs on other hosts are returned
        // unchanged.
        if (isOwnPage(url)) {
            StringBuilder sb = new StringBuilder(url);
            if (url.contains("?")) {
                sb.append("&platformId=");
                setParamsSplicing(context, sb);
            } else {
                sb.append("?platformId=");
                setParamsSplicing(context, sb);
            }
            return sb.toString();
        }
        return url;
    }

    /**
     * url的host与BAMEN_H5_DOMAIN（BmConstants.BMH5_DOMAIN_NAME）的host相同（不区分大小写）时为true
     */
    public static boolean isOwnPage(String url) {
        // Returns false for an empty url or an empty configured domain. Only hosts are compared,
        // ignoring case, so scheme, port and path do not matter, and a subdomain of the configured
        // host does not match. A URL without a host, such as a relative path, has a null host and
        // gives false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(BmConstants.BMH5_DOMAIN_NAME)) {
            return false;
        }
        String host = Uri.parse(BmConstants.BMH5_DOMAIN_NAME).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private static void setParamsSplicing(Context context, StringBuilder stringBuilder) {
        // The first value appended completes the "platformId=" text that the caller has just
        // added, so this must run directly after it. AccessToken uses BmConstants.ACCESSTOKEN when
        // that is non-empty, otherwise the cached user token, or an empty string when the token is
        // null.
        stringBuilder.append(1).append("&")
                .append("productId=")
                .append(4).append("&")
                .append("statisticsNo=")
                .append(CheckVersionUtil.getTjId(context)).append("&")
                .append("terminal=")
                .append("android").append("&")
                .append("AccessToken=")
                .append(TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ?
                        (SystemUserCache.getSystemUserCache().token == null ? "" : SystemUserCache.getSystemUserCache().token)
                        : BmConstants.ACCESSTOKEN)
                .append("&")
                .append("AccessId=")
                .append(Provider.getProperty("ACCESS_ID"))
                .append("&")
                .append("userId=")
                .append(SystemUserCache.getSystemUserCache().id);
    }

    public static void selling(Context context, String newPageUrl, String title,
                               String selectSelling) {
        // Only null is rejected; the URL must contain "?", because the text after it is read
        // directly. title and selectSelling are stored first, so query pairs with the same names
        // replace them. Example: "x?title=A&id=3" with title "B" opens with title "A" and id "3".
        if (null == newPageUrl) {
            return;
        }

        //分类或者热销
        String[] strParams = newPageUrl.split("[?]")[1].split("&");
        Intent intent = new Intent(context, AppCommonIndicatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("selectSelling",selectSelling);
        for (int i = 0; i < strParams.length; i++) {
            String param = strParams[i];
            String[] params = keyValue(param);
            bundle.putString(params[0], params[1]);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 1.通过bm://跳转内部页面，其他url跳转webview
     * @param context      上下文
     * @param url          跳转的url
     * @param bundle       携带的跳转参数
     */
    public static void jumpToPage(Context context, String url, Bundle bundle) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("bm://")) {

            // When the caller passes a Bundle, parseJumpParams writes the query into that same
            // object, so the caller sees the added keys afterwards.
            Bundle bundleData = parseJumpParams(url, bundle);


            if (bundleData.containsKey("appId")) {
                if (TextUtils.isEmpty(bundleData.getString("appId"))) {
                    return;
                }
            }

            // A string manage_dataid is replaced by its int value, default 0. If the caller
            // already stored it as an int, getString returns null, the check fails and the int is
            // kept.
            if(bundleData.containsKey("manage_dataid")){
                String orginDataId = bundleData.getString("manage_dataid");
                if (!TextUtils.isEmpty(orginDataId)) {
                    bundleData.putInt("manage_dataid", CommonUtils.getStringToInt(orginDataId, 0));
                }
            }
            // The page key is cut as elsewhere: the text between "//" and the first "?".
            String registPage = url.split("[?]")[0].split("//")[1];
            Intent intent = parseJumpIntent(context, registPage, bundleData);

            // A null Intent means the route was handled without an activity, or the key was
            // unknown and a toast was already shown; nothing more happens.
            if (intent != null) {
                // The bundle is merged after parseJumpIntent, so its keys replace extras that
                // parseJumpIntent put directly on the Intent, such as indicator_index or
                // pullUpComment, when the names match.
                intent.putExtras(bundleData);
                context.startActivity(intent);
            }
        } else {
            //http跳转
            int jumpType = 1;
            // jumpType defaults to 1, the spliced-URL path. The bundle value is read with getInt,
            // so a jumpType stored as a string also falls back to 1. name becomes the title only
            // when it is non-empty.
            String webViewTitle = "";
            if (bundle != null) {
                if (bundle.containsKey("jumpType")) {
                    jumpType = bundle.getInt("jumpType", 1);
                }

                if(bundle.containsKey("name")){
                    if(!TextUtils.isEmpty(bundle.getString("name"))) {
                        webViewTitle = bundle.getString("name");
                    }
                }
            }
            goWebView(context, url, jumpType, webViewTitle);
        }

    }

    /**
     * 获取bundle携带的param参数。
     * @param url    bm://xxxxx携带的字符串。
     * @param bundle   跳转需要带入的bundle参数。
     * @return  Bundle:组装好的参数bundle
     */
    public static Bundle parseJumpParams(String url, Bundle bundle) {
        // With no bundle a new one is made; otherwise the caller's Bundle itself is filled and
        // returned, not a copy.
        if(bundle == null){
            bundle = new Bundle();
        }

        // Only the text between the first and second "?" is read; anything after a later "?" is
        // dropped.
        String[] strParams = new String[0];
        if (url.contains("?")) {
            strParams = url.split("[?]")[1].split("&");
        }

        for (String s : strParams) {
            String[] param = keyValue(s);
            if (TextUtils.equals("appId", param[0]) && TextUtils.equals("null", param[1])) {
                continue;
            }
            bundle.putString(param[0], param[1]);
        }
        return bundle;
    }

    /**
     * 获取跳转的intent
     * @param context  上下文
     * @param registPage bm://xxxxx中间的字符串
     * @param bundle     跳转需要带入的bundle参数。
     * @return  Intent:返回解析跳转的intent。
     */
    public static Intent parseJumpIntent(Context context, String registPage, Bundle bundle) {

        // An empty key returns null with no toast, unlike an unknown key.
        if (TextUtils.isEmpty(registPage)) {
            return null;
        }

        Intent intent = null;
        // Each case does one of three things: creates an Intent for the caller to start, adds keys
        // to the given Bundle for that Intent, or performs the jump itself and returns null. The
        // Bundle is changed in place, so a caller other than jumpToPage gets those keys only if it
        // attaches this same Bundle.
        switch (registPage) {
            case "page.game.share":        //分享游戏
                intent = new Intent(context, SharingApplicationActivity.class);
                break;
            case "page.video.home":        //视频首页
                // Only posts GameIntentMainBus(0); null is returned.
                EventBus.getDefault().post(new GameIntentMainBus(0));
                break;
            case "page.video.publish":        //发布视频
                // Same bound-phone and "is_exam" check as in taskGoPage; the dialog path returns
                // null.
                if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                    if (!TextUtils.isEmpty(ACache.get(context).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id))) {
                        intent = new Intent(context, VideoReleaseActivity.class);
                    } else {
                        intent = new Intent(context, GVWebViewActivity.class);
                    }
                } else {
                    BMDialogUtils.getDialogTwoBtn(context,
                            "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定",
                            (dialog, which) -> {
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    EventBus.getDefault().post(new GameIntentMainBus(1));
                                }
                            }).show();
                }
                break;
            case "page.download.manager":    //下载管理
                intent = new Intent(context, DownloadManagerActivity.class);
                break;
            case "page.recharge":        //充值
                intent = new Intent(context, BmRechargeActivity.class);
                break;
            case "page.user.game":         //tab我的游戏
                intent = new Intent(context, MyGameActivity.class);
                break;
            case "page.user.realName":       //实名认证
                intent = new Intent(context, RealNameActivity.class);
                // These keys are put after the query was parsed, so they replace query values with
                // the same names; in taskGoPage the order is the reverse.
                bundle.putString("moduleCode", "common_real_name_type");
                bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType());
                break;
            case "page.invitation":       //邀请好友
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "page.tab":             //游戏分类列表，如游戏分类
            case "page.multi.tab":       //单机游戏、H5游戏，显示分类筛选条件列表
                // GameClassifyActivity opens only when the bundle's title is exactly the
                // game-category text; a missing title opens the indicator page.
                if (bundle.containsKey("title") && "游戏分类".equals(bundle.getString("title"))) {
                    intent = new Intent(context, GameClassifyActivity.class);
                } else {
                    intent = new Intent(context, AppCommonIndicatorActivity.class);
                }
                break;
            case "page.task.home":
                intent = new Intent(context, EarnBeansCenterActivity.class);
                break;
            case "page.user.info":           //个人信息
            case "page.user.avatar.upload":  //修改头像
            case "page.user.username.modify": //修改昵称
                intent = new Intent(context, UserInfoActivity.class);
                break;
            case "page.activity":         //我的活动
                intent = new Intent(context, ActivityCenter.class);
                break;
            case "page.user.phone.bind":   //绑定手机号
                intent = new Intent(context, BindTelActivity.class);
                break;
            case "page.user.dress.up":      //社区装扮中心
                intent = new Intent(context, DressUpActivity.class);
                break;
            case "page.user.community":     //社区个人中心
                intent = new Intent(context, ForumUserActivity.class);
                break;
            case "page.user.bill":          //我的消费账单
                intent = new Intent(context, MyBillActivity.class);
                break;
            case "page.vip.center":          //VIP中心
                // Same discountPlan rule as in gotoMsgReplyLikePage: 0 opens VipCenterActivity,
                // any other value NewVipUserCenterActivity.
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    intent = new Intent(context, VipCenterActivity.class);
                } else {
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "page.category":            //分类列表，如热销
                intent = new Intent(context, BmMoreActivity.class);
                break;
            case "page.h5Category":         //H5分类列表，如普通H5
                intent = new Intent(context, BmMoreActivity.class);
                // These fixed keys are put after parsing, so they replace any query values under
                // the same names.
                bundle.putString("code", "h5Game");
                bundle.putString("jump_common_ohter_list_http", "h5_game");
                break;
            case "page.special.details": //专题详情
                intent = new Intent(context, ThematicDetailsActivity.class);
                break;
            case "page.special.list":      //专题列表
                intent = new Intent(context, AllTopicsActivity.class);
                break;
            case "page.openService":         //开服表页面
                intent = new Intent(context, OpenServiceActivity.class);
                break;
            case "page.appH5gameHome":         // H5游戏首页
                intent = new Intent(context, H5GameHomePageActivity.class);
                break;
            case "app.details":             //跳转APP详情
            case "page.game.detail":
                intent = new Intent(context, BmAppDetailActivity.class);
                break;
            case "h5app.details":        //跳转H5APP详情
                intent = new Intent(context, BmAppDetailActivity.class);
                bundle.putString("h5_game_page", "h5_game_page");
                break;
            case "gm.details"://GM详情
                intent = new Intent(context, BmAppGmDetailActivity.class);
                break;
            case "shareapp.details":        //我的分享app详情
            case "myShare.app.details":        // 我的分享app详情
            case "reward.app":
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "page.newTab":        // 游戏新分类
                intent = new Intent(context, ThreeLevelClassificationActivity.class);
                break;
            case "rebate.giftCode":        // 我的激活码
                intent = new Intent(context, RebateGiftCodeActivity.class);
                break;
            case "page.newGamePublish":       //新游预约
                intent = new Intent(context, NewGameActivity.class);
                break;
            case "rebate.application.home":  //礼包申请
                intent = new Intent(context, RebateActivity.class);
                break;
            case "rebate.application.list":  //礼包详情—申请记录
                intent = new Intent(context, RebateActivity.class);
                // indicator_index 1 is set on the Intent, so a bundle key of that name merged
                // later by jumpToPage would replace it.
                intent.putExtra("indicator_index", 1);
                break;
            case "bbs.forum": //论坛版块
                intent = new Intent(context, BoradDetailActivity.class);
                break;
            case "post.details": //论坛帖子详情
                intent = new Intent(context, TopicActivity.class);
                break;
            case "vip.privilege"://vip特权
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    intent = new Intent(context, VipCenterActivity.class);
                } else {
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "card.voucher": // 优惠券
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends": // 邀请好友
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "favorable.comment.encouragement": // 好评激励
                // goMarket runs at once, and null is returned, so jumpToPage starts nothing more.
                goMarket(context);
                break;
            case "account.order.detail":           // 账号交易--》订单详情
                intent = new Intent(context, TransactionDetailsActivity.class);
                break;
            case "account.goods.detail":           // 游戏账号详情
                intent = new Intent(context, CommodityDetailsActivity.class);
                // system=true is put after parsing and replaces any query value under that name.
                bundle.putBoolean("system",true);
                break;
            case "video.play"://视频播放
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            case "notice.details": //消息界面--精品推送消息
                intent = new Intent(context, GoodGamePushActivity.class);
                break;
            case "new.user.welfare.page":
                intent = new Intent(context, GameFreeActivity.class);
                break;
            case "video.play.comment"://查看更多评论
                intent = new Intent(context, VideoFromCommentActivity.class);
                intent.putExtra("pullUpComment", true);
                break;
            case "app.comments.details":  //游戏评论详情
                intent = new Intent(context, CommentDetailActivity.class);
                // commentId is derived only when bmCommentId exists, parsed with -1 as the
                // fallback, and the original bmCommentId string stays in the bundle. Example:
                // "bmCommentId=15" adds commentId 15.
                if (bundle.containsKey("bmCommentId")) {
                    bundle.putInt("commentId", CommonUtils.getStringToInt(bundle.getString("bmCommentId"), -1));
                }
                break;
            case "video.my.fans"://我的粉丝
                intent = new Intent(context, MyFansActivity.class);
                break;
            case "video.home.audit"://视频审核
                intent = new Intent(context, ToBePublishedActivity.class);
                break;
            case "page.singleGame"://单机游戏
                intent = new Intent(context, OfficialStandAloneActivity.class);
                break;
            case "page.playerArchiveList"://用户所有游戏存档列表
                intent = new Intent(context, PlayerArchiveActivity.class);
                break;
            case "page.playerArchiveDetails"://游戏存档每条存档详情
                intent = new Intent(context, ArchiveDetailsActivity.class);
                break;
            case "page.gameArchiveList"://游戏的单个存档列表
                intent = new Intent(context, CloudFileListActivity.class);
                break;
            case "gift.detail"://礼包详情
                intent = new Intent(context, GiftDetailActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("appId", true);
                intent.putExtra("giftBagId", true);
                break;
            case "message.sub.list"://消息子列表
                intent = new Intent(context, MsgSubListActivity.class);
                break;
            case "post.reply.details"://帖子评论详情
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "page.new.game.publish":       //新游预约
                intent = new Intent(context, NewGameActivity.class);
                // The title goes on the Intent, so a query "title" merged later by jumpToPage
                // replaces it.
                intent.putExtra("title", "新游预约");
                break;
            case "user.points":      //我的赚钱豆
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "goods.treasure.detail": //夺宝详情
                intent = new Intent(context, TakeTreasureDetailActivity.class);
                break;
            case "page.user.gift"://我的礼包
                intent = new Intent(context, MyGiftActivity.class);
                break;
            case "page.new.vip.center"://vip中心
                intent = new Intent(context, NewVipUserCenterActivity.class);
                break;
            case "achievement.center"://成就中心--用户引导
                intent = new Intent(context, LeadingTheWayActivity.class);
                break;
            case "page.my.share.archive"://我的分享存档
                intent = new Intent(context, MyCloudFileShareActivity.class);
                break;
            case "page.my.bmb"://我的八门币
                intent = new Intent(context, BmAppMybmbActivity.class);
                break;
            // The mini-game center opens through the Leto SDK at once, and null is returned.
            case "page.miniGamePage":
                //调起小游戏中心
                Leto.getInstance().startGameCenter(context);
                break;
            // Acts only when the bundle has the BmConstants.TYPE_QQ key; an empty value falls back
            // to a fixed number. Without the key nothing happens. Null is returned either way.
            case "qq.customer.open":
                //调起qq客服
                if (bundle.containsKey(BmConstants.TYPE_QQ)) {
                    TecentUtil.addQQFriend(context, !TextUtils.isEmpty(bundle.getString(BmConstants.TYPE_QQ))?bundle.getString(BmConstants.TYPE_QQ):"800000000");
                }
                break;
            default:
                // An unknown key shows a toast and returns null, so jumpToPage starts nothing.
                BMToast.show(context, "无此跳转页面");
                break;
        }
        // Callers must handle null, which covers unknown keys, an empty key and every route that
        // performs its own jump.
        return intent;
    }
}
