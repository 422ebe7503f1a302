/*
 * Holds the app's shared constants: intent extra keys, activity request codes, page-route
 * identifiers, status codes, and the web-page and API URLs that depend on the runtime environment.
 * init(env) is the single entry point that fills the URLs. It stores the environment code in this
 * class and in BaseConstants, tells Provider which environment to load, sets logging through
 * logType, picks the video host prefixes, and then builds every page URL from Provider's
 * BAMEN_H5_DOMAIN and API_DOMAIN properties. URL fields without an initializer stay null until
 * init has run, so init must come before any reader of them. getCurrentNetworkUrl relies on the
 * BaseConstants copy that init writes.
 */
package com.pellanix.basecommonlib;

import android.app.Application;
import android.os.Environment;

import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.resource.Provider;

/**
 * 八门神器常量表
 */

public class BmConstants {

    /**
     * Starts at 2, the same value as TEST. init never writes this field, so it does not follow
     * CURRENT_NETWORK.
     */
    public static int ENVIRONMENT_TYPE = 2;//测试环境
    /**
     * Written only by init. It holds 0 before init runs, and 0 matches none of the environment
     * codes 1–5.
     */
    public static int CURRENT_NETWORK;
    /**
     * Mutable global shared by all callers. Nothing in this class assigns it after class load.
     */
    public static String ACCESSTOKEN = "";

    /** 本地公共文件夹 (covers, cut images) on external storage. */
    public static final String LOCAL_FOLDER_PATH = Environment.getExternalStorageDirectory().getPath() + "/bamen";
    /**
     * Set in init from the BAMEN_H5_DOMAIN property. Later paths such as "bamen-h5/" are appended
     * with no separator, so the property value has to end with a slash for the derived URLs to be
     * well formed.
     */
    public static String BMH5_DOMAIN_NAME;
    /**
     * Built from BMBEAN_SHOPPING_URL, so init must assign that field first.
     */
    public static String BMH5_TREASURE_RULE_URL;//夺宝下注规则
    /**
     * Mutable global flag that starts at 1. Nothing in this class changes it.
     */
    public static int FLAG_APP_MOD = 1;                    // 是否是mod包
    public static  String DISCLAIMER_URL ;  //八门免责声明
    public static String  BAMENDOU_URL; //获取八门斗人工客服
    public static String CustomerServiceQQ = "";                     // 客服QQ
    /**
     * Request codes for result-returning post and reply screens, in the 4001–4008 range. Each
     * value in this group is distinct, so a result handler can branch on the code. They are
     * declared out of numeric order, and 4005 is not used here.
     */
    public static final int POST_REPLY_FORUM_REQUEST_CODE = 4001;
    public static final int POST_REPLY_TOPIC_EDIT_REQUEST_CODE = 4003;
    public static final int POST_REPLY_TOPIC_COMMENT_REQUEST_CODE = 4006;
    public static final int POST_REPLY_COMMENT_REPLY_REQUEST_CODE = 4007;
    public static final int POST_REPLY_REPLY_REPLY_REQUEST_CODE = 4008;
    public static final int POST_REPLY_BOARD_DETAIL_REQUEST_CODE = 4004;
    public static final int POST_REPLY_APP_DETAIL_REQUEST_CODE = 4002;
    /**
     * Result code in the 3000 range. It is separate from the 4000-range request codes above.
     */
    public static final int POSTACTIVITYRESULT_CODE = 3003;

    /**
     * Intent extra keys that go with the post/reply request codes. Sender and receiver must use
     * the same key string, or the extra reads back as absent.
     */
    public static final String POST_REPLY_FORUM_ID = "forumId";
    public static final String POST_REPLY_COMMENTS_ID = "b_comment_id";
    public static final String POST_REPLY_REPLY_COMMENTS_ID = "b_reply_comments_id";
    public static final String POST_REPLY_USER_ID = "by_user_id";
    public static final String POST_REPLY_USER_NICK = "by_user_nick";

    public static final String POST_REPLY_FORUM_NAME = "forumName";
    public static final String POST_REPLY_TOPIC = "topic";

    public static final String POST_REPLY_STATE = "state";


    /**
     * None of the URL fields below has an initializer. Each one is assigned in init by appending a
     * fixed path to a domain-derived base.
     */
    public static String BMBEAN_SHOPPING_URL;//八门Bean商城
    public static String CARDINTR_URL;//特权卡介绍
    public static String NEW_CARDINTR_URL;
    public static String VIPINTR_URL;//VIP介绍
    public static String INVITERULE_URL;//邀请规则
    public static String BMDOUJIESHAO_URL;//八门斗介绍
    public static String LIANXIWOMEN_URL;//联系我们链接
    public static  String MIANZE_URL;//免责声明
    public static  String YONGHUXIEYI_URL;//用户协议
    public static String BMDOU_URL;// 八萌豆获取萌豆规则
    public static String NEW_BMDOU_URL;
    public static String BMB_URL;
    public static String NEW_BMB_URL;
    public static  String NO_CODE_GIFT_APPLY_URL ;//无码礼包申请地址
    public static  String NEW_APPLY_GUILD ;//新申请指南
    public static  String NEW_CHANGE_GAME_GUILD ;//新转游指南
    public static  String BMDOU_DETAIL_URL;// 八萌豆明细
    public static String SHARE_SERVICE_URL;// 云存档分享服务条款
    public static String YUNDIANNAO_URL;//云电脑
    public static String MESSAGE_DATEAIL_WEBVIEW_LINK;
    public static String BM_DOU_MALL;
    public static String ETIQUWTTE;
    public static String VOW_ETIQUWTTE;
    public static String CUSTOMER_SERVICE;
    public static String ZK_DISCOUNTGAME;
    public static String CLOUD_PHONE_APPOINTMENT;
    public static String TRANSFER_APPLY_TEST;
    public static String TRANSFER_APPLY;
    public static String PURCHASE_MONTHLY_CARD;
    public static String CARD_EXCHANGE_CENTER;//赠送月卡兑换中心
    public static String DETAILS_OF_ACHIEVEMENTS;//月卡成就详情
    public static String TRANSACTION_DETAILS;//交易文案图片
    public static String GUIDE_REBATES_URL;//返利指南
    public static String VIDEO_PROTOCOL;//短视频用户协议
    public static String TRADING_INSTRUCTIONS;//交易说明
    public static String COPYWRITE;//账号交易文案
    public static String SHARING_AGREEMENT_URL;//分享协议
    /**
     * Display label with an initial value. It is mutable and init does not touch it.
     */
    public static  String STR_APPLY_GUILD = "申请指南";//申请指南 文案

    public static  String STR_CHANGE_GAME_GUILD = "转游指南";//转游指南 文案

    /**
     * Card types are strings, not ints, so compare them with equals rather than ==.
     */
    public static final String BAMEN_CARD_ONE = "1";//八门免充卡畅玩卡
    public static final String BAMEN_CARD_TWO = "2";//八门免充卡特权卡
    public static final String BAMEN_CARD_FREE = "3";//八门免充卡

    public static final int WELFARE_RETCODE = 3001;//福利回调接口
    public static final String AUDIT_UN_PASS = "AUDIT_UN_PASS";
    /**
     * The string form of the real-name flag, "0" or "1". The int form,
     * COMMON_REAL_NAME_STATUS_TRUE/FALSE, appears further down with the same meanings. Use
     * whichever matches the type of the value being compared.
     */
    public static final String NON_REAL_NAME = "0";//没有实名
    public static final String REAL_NAME = "1";//实名
    public static final String ISIDAUTHENTICATION = "isIdAuthentication";
    public static final int REQUEST_SUCCESS = 1;
    /**
     * Go by value, not by name: two-certificate verification is 2 and three-certificate
     * verification is 1.
     */
    public static final int REAL_TYPE_TWO = 2;//两证实名
    public static final int REAL_TYPE_THREE = 1;//三证实名
    public static final String CARD = "card";// 页面路由属性
    public static final String VOUCHER = "voucher";// 页面路由属性
    //页面路由调转标识(data下的type)
    public static final String EXCLUSIV_FOR_NEW_USERS = "exclusiv_for_new_users";// 新用户专享
    /**
     * Route type names matched as exact strings. Most use dotted lowercase segments, but this one
     * and EXCLUSIV_FOR_NEW_USERS use other spellings, so copy the literal and do not derive it.
     */
    public static final String NEW_USER_WELFARE = "newUser-Welfare";
    public static final String JUMP_TOPIC_PAGE = "post.details";// 帖子详情
    public static final String JUMP_TOPIC_REPLY_DETAILS_PAGE = "post.reply.details";// 帖子回复详情
    public static final String JUMP_COMMENT_PAGE = "app.comments.details";
    public static final String JUMP_ACCOUNT_ORDER_DETAIL = "account.order.detail";
    public static final String AUTHENTICATION_TYPE = "authentication_type";// 是否有码礼包跳转到实名认证
    public static final String  JUMP_INVITATION_PAGE = "invitation.friends";//邀请页面
    public static final String VIDEO_MY_FANS = "video.my.fans";//视频 跳转我的粉丝页面
    public static  final String REBATE_HOME = "rebate.application.list";//返利
    public static  final String JUMP_MESSAGE_SUB_LIST = "message.sub.list";//消息二级列表
    /**
     * Reply is "1" and like is "2". Both are strings carried in the targetId extra of the message
     * sub-list.
     */
    public static  final String TARGET_ID_REPLY_SUB_LIST = "1";//回复
    public static  final String TARGET_ID_LIKE_SUB_LIST = "2";//点赞
    public static  final String EXTRA_TARGET_ID_MSG_SUB_LIST = "targetId";//消息二级列表目标id
    public static  final String EXTRA_TYPE_MSG_SUB_LIST = "type";//消息二级列表类型
    /**
     * Message category codes 1–4. The fourth is the second-level reply/like list, not a separate
     * source of messages.
     */
    public static  final int MSG_TYPE_REPLYANDLIKE = 1;//回复点赞
    public static  final int MSG_TYPE_NOTICE = 2;//通知
    public static  final int MSG_TYPE_SYSTEM = 3;//系统信息
    public static  final int MSG_TYPE_SUB_REPLYANDLIKE = 4;//二级回复点赞列表
    /**
     * Unread is 2 and read is 1, not 0 and 1. A test such as state == 0 never matches either
     * value.
     */
    public static  final int MSG_STATE_UNREAD = 2;//未读消息
    public static  final int MSG_STATE_READ = 1;//已读消息
    /**
     * Chooses how an unread prompt is shown: 1 shows a dot and 2 shows a count.
     */
    public static  final int MSG_PROMPT_TYPE_READ_POINT = 1;//展示红点消息
    public static  final int MSG_PROMPT_TYPE_READ_NUM = 2;//展示数量消息
    /**
     * Both are strings, so compare them with equals.
     */
    public static  final String TYPE_SYS_MSG_SUB_LIST = "2";//系统信息
    public static  final String TYPE_TAB_MSG_SUB_LIST = "1";//我的-设置
    public static  final String MESSAGE_PLATFORM = "platform";//平台消息


    // 消息类型 跳转url类型
    public static  final String MSG_JUMP_TYPE_NOT = "0";//不跳转
    /**
     * Only "0" (no jump) and "2" (open another page) are defined for the jump-type field.
     */
    public static  final String MSG_JUMP_TYPE_PAGE = "2";//跳转其他页面

    public static final String JUMP_COMMON_OHTER_LIST_HTTP = "jump_common_ohter_list_http";
    //共通列表路由常量
    public static final String JUMP_COMMON_LIST_TDCODE = "code";
    /**
     * Extra keys read by the shared list screen. Several are short generic names ("code", "id",
     * "source"), so they can collide with other extras placed in the same Intent.
     */
    public static final String JUMP_COMMON_LIST_TDCODENAME = "tdCodeName";
    public static final String JUMP_COMMON_LIST_ID = "id";
    public static final String JUMP_COMMON_LIST_ARRAY = "listarry";
    public static final String JUMP_COMMON_LIST_DETAID = "manage_dataid";
    public static final String JUMP_COMMON_PLAY_ONLINE = "playOnline";
    public static final String JUMP_COMMON_LIST_TAG_CODE = "tagCode"; // 标签类别

    /**
     * Extra keys that carry the data ids of the new-game rank and subscription lists.
     */
    public static final String JUMP_NEW_GAME_RANK = "rankDateId";
    public static final String JUMP_NEW_GAME_SUBSCRIPTION = "subscriptionDataId";

    /**
     * Route and page identifiers for topic and VIP pages.
     */
    public static final String SPECIAL_TOPIC = "special-topic";// 专题内容详情
    public static final String JUMP_VIP_PAGE = "vip.privilege";
    public static final String VIP_PRIVILEGE_OPEN = "bm://vip.privilege.open";
    //vip 生日
    public static final String VIP_BIRTHDAY = "birthday";
    //内容发布
    public static final String TERMINAL = "android";
    /**
     * String value "1" means sharing is switched on.
     */
    public static  final String FLAG_SHARESWITCH_START_SHARE  = "1";
    public static final String JUMP_PAGE_REQUEST_CODE = "jump_page_request_code";
    public static final String JUMP_SELECTSELLING = "selectSelling";

    /**
     * Keys that name which feature requested real-name verification, so the result can be routed
     * back to that feature.
     */
    public static final String COMMUNITY_REAL_NAME_TYPE = "community_real_name_type";
    public static final String EXCHANGE_REAL_NAME_TYPE = "exchange_real_name_type";
    public static final String REWARD_REAL_NAME_TYPE = "reward_real_name_type";
    public static final String COMMON_REAL_NAME_TYPE = "common_real_name_type";
    /**
     * Int form of the real-name status: 1 means verified and 0 means not.
     */
    public static final int COMMON_REAL_NAME_STATUS_TRUE = 1;//实名
    public static final int COMMON_REAL_NAME_STATUS_FALSE = 0;//没有实名
    //===========任务key================
    public static  final String MODIFYING_HEAD = "task_custom_user_avatar";//修改头像
    /**
     * Task keys compared with the task identifiers from the server. They must match exactly,
     * including the "task_" prefix where present.
     */
    public static  final String PERFECT_INFORMATION = "task_user_perfecting_personal";//完善资料
    public static  final String SET_NICKNAME = "task_user_setting_nickname";//设置昵称
    public static  final String DAILY_RECHARGE = "task_daily_recharge_enough_amount";//日常充值
    public static final String TASK_DAILY_LOGIN_GAME = "task_daily_login_game";
    public static final String TASK_EXPERIENCE_APP = "task_experience_app";
    public static final String TASK_WATCH_VIDEO = "task_watch_video";
    public static final String TOTAL_RECHARGE = "total_recharge";//累充
    public static final String TOTAL_SIGN = "total_sign";//累计签到
    public static final String VIP_SERVICE = "service";//服务,客服联系
    public static final String TASK_SHARE_APP = "task_share_app";//服务,游戏分享
    public static final String PLAY_REVIEW = "playReview";//云游戏每日登陆play
    public static final String BM_H5_GAME_PAGE = "h5_game_page";//h5游戏页面
    public static final String H5 = "h5";
    /**
     * Play position is "0" for the list and "1" for the detail page. Play type reuses "1" and "2"
     * with other meanings, so compare only within the matching field.
     */
    public static final String VIDEO_PLAY_POSITION_LIST_PAGE = "0";//列表页面
    public static final String VIDEO_PLAY_POSITION_DETAIL_PAGE = "1";//详情页面
    public static final String VIDEO_PLAY_TYPE_SHORT = "1";//短视频
    public static final String VIDEO_PLAY_TYPE_POST = "2";//帖子
    /**
     * Route names for the video home page, the player, and the comment page.
     */
    public static final String VIDEO_HOME_AUDIT = "video.home.audit";//视频首页审核
    public static final String VIDEO_PLAY = "video.play";//视频详情页面
    public static final String VIDEO_PLAY_COMMENT = "video.play.comment";//视频评论页面
    /**
     * Assigned in init from the H5 domain.
     */
    public static String SPRING_FESTIVAL_ACTIVITIES;// 春节活动
    /**
     * Video and image host prefixes, set in the switch in init. PRODUCT and RELEASE get the same
     * pair of hosts, and TEST, JOIN and RAP share one host for both fields. An unknown environment
     * code leaves them null.
     */
    public static String VIDEO_HTTP_ADDER;
    public static String VIDEO_HTTP_ADDER_IMAGE;
    /**
     * Mutable display labels with initial values. init does not change them.
     */
    public static String EARN_BEANS = "赚豆";
    public static String GUIDE_REBATES = "返利指南";
    /**
     * Extra keys for rewarding an app, its publisher, and the uploader's avatar and nickname.
     */
    public static final String REWARD_APP_TARGETID = "targetId";//打赏应用id
    public static final String REWARD_APP_TARGETUSERID = "targetUserId";//应用发布用户
    public static final String REWARD_APP_USER_HEAD_UEL = "headUrl";//应用详情文件上传头像
    public static final String REWARD_APP_USER_NICK = "nikeName";//应用详情文件上传名称
    // 打赏相关常量
    public static final int REWARD_TOPIC_REQUEST_CODE = 3001;//打赏话题
    /**
     * Reward request codes run 3001–3007 in sequence, one for each reward target.
     */
    public static final int REWARD_TOPIC_COMMENT_REQUEST_CODE = 3002;//打赏话题回复
    public static final int REWARD_COMMENT_REQUEST_CODE = 3003;//打赏话题回复
    public static final int REWARD_REPLY_COMMENT_REQUEST_CODE = 3004;//打赏评论回复
    public static final int REWARD_GVVIDEO_REQUEST_CODE =3005;//打赏短视频
    public static final int REWARD_GVVIDEO_SCROLL_REQUEST_CODE =3006;//打赏滚动视频
    public static final int REWARD_APP_SHARE_REQUEST_CODE =3007;//打赏应用分享
    /**
     * Extra keys for reward screens. They carry the target id, reward type, user state and, for
     * videos, the author, clip and list position.
     */
    public static final String REWARD_TOPIC_ID = "b_foreign_id";//话题id
    public static final String REWARD_TOPIC_REWARD_TYPE = "reward_type";
    public static final String REWARD_TOPIC_USER_STATE = "user_state";
    public static final String REWARD_REPLY_COMMENT_OBJECT_KEY = "reply_comment";
    public static final String REWARD_GVVIDEO_USER_ID = "video_user_id";
    public static final String REWARD_GVVIDEO_USER_NICK = "user_nick";
    public static final String REWARD_GVVIDEO_ID = "video_id";
    public static final String REWARD_GVVIDEO_HEAD_URL = "head_url";
    public static final String REWARD_GVVIDEO_HEAD_FRAGME_URL = "head_fragme_url";
    public static final String REWARD_GVVIDEO_POSITION = "position";
    public static final String REWARD_GVVIDEO_SHANG_TYPE = "shangType";

    /**
     * Route names for the card/voucher, app reward and points pages.
     */
    public static final String JUMP_CRADVOUCHER_PAGE = "card.voucher";// 页面路由属性
    public static final String JUMP_REWARD_APP = "reward.app";//打赏
    public static final String JUMP_MY_BMDOU_PAGE = "user.points";// 页面路由属性

    /**
     * Jump-type tags that pick which screen an http-based jump opens. They are compared as exact
     * strings.
     */
    public static final String JUMP_HTTP_COMMON = "common"; //通用跳转
    public static final String JUMP_HTTP_H5_GAME = "h5_game"; //h5游戏跳转h5标签
    public static final String JUMP_HTTP_SEARCH_H5_GAME = "search_h5_game"; //h5游戏跳转搜索标签
    public static final String JUMP_HTTP_SEARCH = "search"; //搜索跳转
    public static final String JUMP_HTTP_KAIFU = "kaifu"; //开服表页跳转
    public static final String JUMP_HTTP_SHREAPP = "shareapp"; //分享应用详情页跳转
    //===========参数key==========
    public static final String JUMP_IMAGE_URL = "imageurl";
    /**
     * Extra keys passed to the common list, tab and detail screens.
     */
    public static final String JUMP_COMMON_LIST_KEYWORD = "jump_common_list_keyword";  //关键词搜索
    public static final String JUMP_COMMON_LIST_FILTER = "jump_common_list_filter";   //几级名称搜索
    public static final String JUMP_COMMON_NO_REFRESH = "jump_common_no_refresh";  //不需要刷新
    public static final String JUMP_ISMODE_PAGE = "jump_ismode_page";
    public static final String JUMP_PAGE_TAB = "tab";
    public static final String JUMP_TAB_NAME = "tab_name";
    public static final String JUMP_TITLE = "title";
    public static final String JUMP_TAB_COMMONINSICATOR = "jump_tab_commoninsicator";
    public static final String JUMP_DETAILS_ID = "specialId";
    public static final String JUMP_TAB_PAGECODE = "pageCode";
    public static final String JUMP_COMMON_LIST_SOURCE = "source";
    /**
     * Route name for the new-game publish page.
     */
    public static final String JUMP_NEW_GAME_PUBLISH = "page.new.game.publish";// 新游发布

    /**
     * 简略判断是否使用测试网址
     * @param testURL 测试url
     * @param releaseURL 生产url
     * */
    public static String getCurrentNetworkUrl(String testURL, String releaseURL){
        // Reads BaseConstants.CURRENT_NETWORK, not this class's field. init writes both, so they
        // agree once init has run.
        int currentNetwork = BaseConstants.CURRENT_NETWORK;
        // TEST (2) and JOIN (3) return testURL. Every other value returns releaseURL, including
        // PRODUCT, RELEASE, RAP and the 0 seen before init. For example, RAP (5) gets the release
        // address here even though init gives it the test video hosts.
        return currentNetwork == BmConstants.TEST ||
                currentNetwork == BmConstants.JOIN ?testURL:releaseURL;
    };

    /**
     * Expects one of PRODUCT, TEST, JOIN, RELEASE or RAP. Calling it again overwrites every
     * derived URL from the properties of the new environment.
     */
    public static void init(int env) {
        // Both copies are written before anything else, so getCurrentNetworkUrl sees the new code
        // even during the rest of this method.
        CURRENT_NETWORK = env;
        BaseConstants.CURRENT_NETWORK = env;
        // Each listed case does three things: it calls Provider.initEnv with the environment name,
        // sets logging, and assigns the two video host prefixes.
        switch (env) {
            case BmConstants.PRODUCT:
                // This must run before the getProperty reads below, so they resolve against the
                // chosen environment.
                Provider.initEnv("PRODUCT");
                // PRODUCT is the only environment that turns logging off. All four others pass
                // true.
                logType(false);
                VIDEO_HTTP_ADDER = "http://dl.video.bamengame.com/";
                VIDEO_HTTP_ADDER_IMAGE = "http://public.video.bamengame.com/";
                break;
            case BmConstants.TEST:
                Provider.initEnv("TEST");
                logType(true);
                VIDEO_HTTP_ADDER = "https://bamen-public-test.oss-cn-shenzhen.aliyuncs.com/";
                VIDEO_HTTP_ADDER_IMAGE = "https://bamen-public-test.oss-cn-shenzhen.aliyuncs.com/";
                break;
            case BmConstants.JOIN:
                Provider.initEnv("JOIN");
                logType(true);
                VIDEO_HTTP_ADDER = "https://bamen-public-test.oss-cn-shenzhen.aliyuncs.com/";
                VIDEO_HTTP_ADDER_IMAGE = "https://bamen-public-test.oss-cn-shenzhen.aliyuncs.com/";
                break;
            // RELEASE keeps logging on but uses the production video hosts, the same pair as
            // PRODUCT.
            case BmConstants.RELEASE:
                Provider.initEnv("RELEASE");
                logType(true);
                VIDEO_HTTP_ADDER = "http://dl.video.bamengame.com/";
                VIDEO_HTTP_ADDER_IMAGE = "http://public.video.bamengame.com/";
                break;
            case BmConstants.RAP:
                Provider.initEnv("RAP");
                logType(true);
                VIDEO_HTTP_ADDER = "https://bamen-public-test.oss-cn-shenzhen.aliyuncs.com/";
                VIDEO_HTTP_ADDER_IMAGE = "https://bamen-public-test.oss-cn-shenzhen.aliyuncs.com/";
                break;
            // An unknown code skips initEnv and logType and leaves the video prefixes as they
            // were, but the URL block below still runs.
            default:
                break;
        }

        // Every page URL below derives from this value or from API_DOMAIN. No null check is done,
        // so a missing property ends up in the strings.
        BMH5_DOMAIN_NAME = Provider.getProperty("BAMEN_H5_DOMAIN");
        // Reads the same property again, so it equals BMH5_DOMAIN_NAME plus "bamen-h5/".
        BMBEAN_SHOPPING_URL = Provider.getProperty("BAMEN_H5_DOMAIN")+"bamen-h5/";
        // Depends on the line above. With a domain of "h/", the result is
        // "h/bamen-h5/snatch-treasure/rule".
        BMH5_TREASURE_RULE_URL = BMBEAN_SHOPPING_URL+"snatch-treasure/rule";
        // These three use BMH5_DOMAIN_NAME plus "bamen-h5/…". That gives the same strings as
        // BMBEAN_SHOPPING_URL plus the remaining path.
        BMB_URL = BMH5_DOMAIN_NAME+"bamen-h5/bmbmall/";
        BMDOU_URL = BMH5_DOMAIN_NAME+"bamen-h5/bmdmall/";
        BMDOU_DETAIL_URL = BMH5_DOMAIN_NAME+"bamen-h5/bmdmall/detail.html";
        CARDINTR_URL = BMBEAN_SHOPPING_URL+"bmdsc/cardintr.html";
        VIPINTR_URL = BMBEAN_SHOPPING_URL+"bmdsc/vipintr.html";
        INVITERULE_URL = BMBEAN_SHOPPING_URL+"bmdsc/inviterule.html";
        BMDOUJIESHAO_URL= BMBEAN_SHOPPING_URL+"help/bamendou.html";
        LIANXIWOMEN_URL = BMBEAN_SHOPPING_URL+"help/lianxi.html";
        MIANZE_URL = BMBEAN_SHOPPING_URL+"help/mianze.html";
        YONGHUXIEYI_URL = BMBEAN_SHOPPING_URL+"help/yonghu.html";
        SHARE_SERVICE_URL = BMBEAN_SHOPPING_URL + "cloud-archive/share-agreement"; // 云存档分享服务条款
        // Assigns the field declared further down. The result is the same string that
        // VIDEO_PROTOCOL gets below, while SHARING_AGREEMENT_URL uses "biu/" instead.
        SHARING_AGREEMENT = BMBEAN_SHOPPING_URL + "xieyi/"; // 分享协议
        NO_CODE_GIFT_APPLY_URL = BMH5_DOMAIN_NAME+"bamen-h5/oem/apply.html" ;//无码礼包申请地址
        NEW_APPLY_GUILD = BMH5_DOMAIN_NAME+"bamen-h5/oem/guide.html" ;//新申请指南
        NEW_CHANGE_GAME_GUILD = BMH5_DOMAIN_NAME+"bamen-h5/transference/guide.html" ;//新转游指南
        YUNDIANNAO_URL = BMH5_DOMAIN_NAME+"yundiannao/" ;//云电脑
        // These two use the API domain, not the H5 domain, and a fixed versioned static path.
        BAMENDOU_URL = Provider.getProperty("API_DOMAIN")+"v3571/api/static/bamendou";
        DISCLAIMER_URL = Provider.getProperty("API_DOMAIN")+ "v3571/api/static/mianze";
        // Ends with "?id=", so callers append the message id directly.
        MESSAGE_DATEAIL_WEBVIEW_LINK = BMH5_DOMAIN_NAME+"bamen/message/message_detail.html?id=";
        // Resolves to the same string as BMDOU_URL: the shopping base is the domain plus
        // "bamen-h5/".
        BM_DOU_MALL =  BMBEAN_SHOPPING_URL+"bmdmall/";
        ETIQUWTTE = BMH5_DOMAIN_NAME + "bamen/video/etiquette/index.html";
        VOW_ETIQUWTTE =BMBEAN_SHOPPING_URL+ "vow/answer/";
        CUSTOMER_SERVICE = BMBEAN_SHOPPING_URL +  "help/lianxi_transaction/index.html";
        ZK_DISCOUNTGAME = BMBEAN_SHOPPING_URL +  "h5-static/discountgame";
        CLOUD_PHONE_APPOINTMENT = BMBEAN_SHOPPING_URL +  "reserves/index.html";
        // Both transfer URLs are the same string ending in "inAppId=". Callers append the app id.
        TRANSFER_APPLY_TEST = BMBEAN_SHOPPING_URL +  "transference/newscheme.html?inAppId=";
        TRANSFER_APPLY = BMBEAN_SHOPPING_URL +  "transference/newscheme.html?inAppId=";
        PURCHASE_MONTHLY_CARD = BMH5_DOMAIN_NAME +"h5/activity/special/weekly/home";
        CARD_EXCHANGE_CENTER = BMBEAN_SHOPPING_URL + "exchange/list";//赠送月卡兑换中心
        DETAILS_OF_ACHIEVEMENTS = BMBEAN_SHOPPING_URL + "achievement/rule";//月卡成就详情
        TRANSACTION_DETAILS = BMH5_DOMAIN_NAME + "transaction/wenan/images/";//交易文案图片
        GUIDE_REBATES_URL = BMBEAN_SHOPPING_URL + "sdk/selfrebate/guide.html";//返利指南
        VIDEO_PROTOCOL = BMBEAN_SHOPPING_URL + "xieyi/";//短视频用户协议
        TRADING_INSTRUCTIONS = BMBEAN_SHOPPING_URL + "help/instructions/index.html";//交易说明
        COPYWRITE = BMBEAN_SHOPPING_URL + "transaction/wenan/account_transaction_text.json";//账号交易文案
        SHARING_AGREEMENT_URL = BMBEAN_SHOPPING_URL + "biu/";//分享协议
        // Festival activity page, built from the H5 domain.
        SPRING_FESTIVAL_ACTIVITIES = BMH5_DOMAIN_NAME + "h5/activity/festival_2021/0203/home";
    }

    //=================这里定义日志的打印策略==================
    private static void logType(boolean flag) {
        // The getConfig() setters are chained. The flag drives the master, header and console
        // switches, while file output is forced off whatever the flag is. With flag false, the
        // master switch disables all output.
        BmLogUtils.getConfig()
                .setLogSwitch(flag)// 设置log总开关，包括输出到控制台和文件，默认开
                .setLog2FileSwitch(false)// 打印log时是否存到文件的开关，默认关
                .setLogHeadSwitch(flag)// 设置log头信息开关，默认为开
                .setConsoleSwitch(flag)// 设置log输出到控制台的开关
                .setDir(Environment.getExternalStorageDirectory().getPath() + "/Download")// 设置log文件存储根目录，默认为null
                .setFilePrefix("bamen")// 设置log文件的前缀，默认为"util"
                .setGlobalTag("bamen")// 设置log全局标签，默认为空
                .setBorderSwitch(false)// 设置log边框开关，默认为开
                .setSaveDays(1); // 设置log日志的保留天数，默认为7天
    }
    /**
     * Static Application reference. This class never assigns it, so it is null until other code
     * sets it.
     */
    public static Application APPLICATION;

    public static final String INTENT_SHAREDETAILS ="myShare.app.details";

    /**
     * Android application ids. They are package names, so they must match the installed app
     * exactly.
     */
    public static final String PELLANIX = "pellanix";
    public static final String BAI_DU_MOBILE_ASSISTANT = "com.baidu.appsearch";
    public static final String MARKET_HUAWEI = "com.huawei.appmarket";
    public static final String MARKET_XIAOMI = "com.xiaomi.market";
    public static final String MARKET_MEIZU = "com.flyme.meizu.store";
    public static final String MARKET_SOUGOU = "com.sogou.androidtool";
    public static final String MARKET_VIVO = "com.bbk.appstore";
    public static final String MARKET_KUAN = "com.coolapk.market";
    public static final String MARKET_360 = "com.qihoo.appstore";
    // 自媒体免广告
    public static final String EXPERIENCE = "experience";
    // 免广告清单key
    public static final String POINT = "point";
    // 页面跳转的APP id
    public static final String EXTRA_JUMP_APP_ID = "appId";
    // 页面跳转的名字（保存SharePreference）
    public static final String EXTRA_JUMP_NAME = "name";
    // 页面跳转的类型Type
    public static final String EXTRA_JUMP_TYPE = "jumpType";

    /**
     * Extra and parameter keys used for invitations, module codes, and the app lists passed as a
     * whole.
     */
    public static final String INVITER = "inviter";// 推广
    public static final String MODULECODE = "moduleCode";
    public static final String MYAPP = "myapp";//摇一摇体验传的参数
    public static final String BM_MYAPP = "bmmyapp";//服务器传的参数
    public static final String BASE64_APP_LIST = "base64_app_list";
    public static final String XITONGMOKUAI = "APP_SHARE";

    /**
     * Fixed parameter value 2 sent when opening the share page for a game.
     */
    public static final int SHARE_TYPE = 2;//点击分享游戏跳转h5页面需要参数
    //事件状态标识
    public static final int EVENT_STATUS_SUCCESS = 1;
    /**
     * Success is 1, but the failures are 0, -1 and 2. A network failure is positive, so test for
     * failure with != EVENT_STATUS_SUCCESS and not by sign.
     */
    public static final int EVENT_STATUS_FAILURE = 0;
    public static final int EVENT_STATUS_FAILURE_BECAUSE_EMPTY_RESPONSE = -1;
    public static final int EVENT_STATUS_FAILURE_BECAUSE_NETWORK_ERR = 2;

    /**
     * Environment codes passed to init. getCurrentNetworkUrl treats only 2 and 3 as test.
     */
    public static final int PRODUCT = 1;
    public static final int TEST = 2;
    public static final int JOIN = 3;
    public static final int RELEASE = 4;
    public static final int RAP = 5;

    /**
     * Route name for the app details page.
     */
    public static final String APP_DETAILS = "app.details";//应用详情页

    /**
     * Cache keys for stored home-page data. Changing a key loses access to data stored under the
     * old one.
     */
    public static final String HOME_BOUTIQUE_CACHE = "homeBoutiqueData";//精品
    public static final String HOME_COLLECTION_CACHE = "homeCollectionData";//合集
    public static final String HOMECACHE = "homeOneData";//首页分类
    public static final String MGDX4 = "mgdx4";
    public static final String ACTIVITYCODE = "2018-CSUST";
    public static final String LOWER_CODE = "20401010";

    /**
     * Comment sort orders: 1 for default, 2 for newest and 3 for hottest.
     */
    public static final int COMMENT_DEFAULT = 1;
    public static final int COMMENT_NEWEST = 2;
    public static final int COMMENT_HOTTEST = 3;
    /**
     * Official is "0" and accelerated is "1", both as strings.
     */
    public static final String SHE_QU = "com.torvenix.pellanix.forum";
    public static final String GUANFANG_SIGN = "0";
    public static final String JIASU_SIGN = "1";

    /**
     * Key prefixes that end in "_" and take an id appended after them. The second prefix starts
     * with the first, so a prefix search on FLAG_CLOUD_FILE_SAVE also matches
     * FLAG_CLOUD_FILE_SAVE_ID keys.
     */
    public static final String FLAG_CLOUD_FILE_SAVE = "flag_cloud_file_save_";
    public static final String FLAG_CLOUD_FILE_SAVE_ID = "flag_cloud_file_save_id_";
    /**
     * Cloud-archive flags. The value 2 means "download finished" in TAG_CLOUD_FILE_DOWN_SUCCESS
     * and "player's archive" in TAG_PLAYER_CLOUD_FILE_DOWN, so compare each within its own field.
     */
    public static final int FLAG_SUPPORT_CLOUD_ARCHIVING = 1; // 云存档标志
    public static final int TAG_NO_CLOUD_ARCHIVE_SHARING = 0; // 没有分享分享信息
    public static final int TAG_CLOUD_ARCHIVE_SHARING = 1; // 分享了信息
    public static final String SHARE_ARCHIVEID = "shareArchiveId";
    public static final int TAG_CLOUD_FILE_DOWN_REQUEST = 1; // 云存档文件正在下载
    public static final int TAG_CLOUD_FILE_DOWN_SUCCESS = 2; // 云存档文件完成
    public static final int TAG_PLAYER_CLOUD_FILE_DOWN = 2; // 玩家的云存档文件下载
    public static final int TAG_MY_CLOUD_FILE_DOWN = 1; // 我的的云存档文件下载
    public static final String RENCENT_START_APPPID = "rencent_start_apppid";
    /**
     * Mutable id of the current cloud-file download. It starts at 0.
     */
    public static long DOWN_CLOUD_FILE_ID = 0;
    public static final String APP_MOD = "APP_MOD";



    /**
     * Route name for gift sharing.
     */
    public static final String GIFT_DETAIL = "gift.detail"; // 礼包分享

    /**
     * Share channel names. They are mutable fields, not constants.
     */
    public static String TYPE_WEIBO = "weibo";
    public static String TYPE_WECHAT = "wechat";
    public static String TYPE_QQ = "qq";
    /**
     * Mutable status value 1, which marks a privilege as in use.
     */
    public static  int PRIVILEGED_STATE_USE = 1;//八萌豆特权status 正在使用状态

    public static final String IOS = "ios";
    /**
     * Mutable switch that starts true.
     */
    public static boolean ENABLE_SPRING_ACTIVITY = true;

    /**
     * SharedPreferences keys used for the install-time record and the main-activity flag.
     */
    public static final String FLAG_SP_MOD_APP_INSTALL_TIME = "flag_sp_mod_app_install_time"; //上报游戏使用时长

    public static final String FLAG_SP_SDK_IN_MAIN_ACTIVITY = "sdk_in_main_activity";
    public static final String TYPE_NAME_OR_TEL_TEL = "tel";

    /**
     * Mutable package name, not final.
     */
    public static String GA_PACKAGENAME = "com.zhangkongapp.joke.gameaccelerator";//游戏加速器包名


    /**
     * Android application ids for store and service apps, matched exactly.
     */
    public static final String GOOGLE_SHOP_PACKAGE_NAME = "com.android.vending";//谷歌市场包名
    public static final String GOOGLE_PACKAGE_NAME = "com.google.android.gms";//谷歌包名
    public static final String APPLICATION_SINK = "com.yingyonghui.market";//应用汇包名
    public static final String APPLICATION_TREASURE = "com.tencent.android.qqdownloader";//应用宝包名
    public static final String JOKE = "com.zhangkongapp.joke.pellanix";//八门神器包名
    public static final String MA_JIA_BAO = "com.torvenix.pellanix.help";//马甲宝包名
    public static final String GOOGLE_IGNORE_VERSION = "google_ignore_version";

    public static final String COM_PKFUN_BOXCLOUD = "com.pkfun.boxcloud";

    /**
     * Mutable key string for the payment source.
     */
    public static String PAY_FROM_STATUS = "payformstatus";//支付id
    public final static int PAY_VIVI_STATUS = 1;//vivi手机支付状态
    public static final String BAIDU = "baidu";//百度渠道标记
    public static final String BAI_DU = "cn.mc.sq";

    /**
     * Preference key that records the no-more-reminders choice for creating a shortcut.
     */
    public static final String FLAG_CREAT_SHORTCUT_NO_MORE_REMINDERS = "flag_creat_shortcut_no_more_reminders";

    public static final String MOD_NAME = "mod"; // 小程序mod

    /**
     * Mutable key string, not final.
     */
    public static String PAY_APPID = "pay_appid";


    /**
     * Assigned in init, not here.
     */
    public static String SHARING_AGREEMENT;//分享协议（三级页面）
    /**
     * Force-upgrade flag, as the string "1".
     */
    public static  final String FORCE_UPDATE = "1";// 强制升级

    /**
     * Paging starts at page 1, not 0, with 10 items per page.
     */
    public static final int GOLIST = 2;
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_START_NUM = 1;
    public static final int PRODUCT_ID = 4;


    //服务器广告banner跳转类型
    //0-不处理，1-webview，2-详情列表，3-下载，4-携带用户id的webview
    public static final int BAMEN_BANNER_NOACTION = 0;// 不做处理
    /**
     * Banner jump types 0–4, as listed in the comment above. Type 4 is a webview that also carries
     * the user id.
     */
    public static final int BAMEN_BANNER_WEBVIEW = 1;
    public static final int BAMEN_BANNER_DETAIL_LISTS = 2;
    public static final int BAMEN_BANNER_DOWNLOAD = 3;
    public static final int BAMEN_BANNER_WEBVIEWBYUSERID = 4;//携带用户id的webview


    /**
     * Application review states. The third, rejected (3), is declared further down as
     * SHENHEWEITONGGUO.
     */
    public static final int SHENHEZHONG = 1;//申请游戏审核时间 三种状态 审核中
    public static final int SHENHETONGGUO = 2;//申请游戏审核时间 三种状态 审核通过

    //***************福利直播状态***************
    public static final int WEB_OVERDUE = 1;  //过期
    /**
     * Shares the value 1 with WEB_OVERDUE, so compare each within its own field.
     */
    public static final int WEBVIEW = 1;  //webView

    /**
     * WebView markers: 4 marks a game login page and 3002 is the mall's result code.
     */
    public static final int WEBVIEW_LOGIN_H5 = 4;  //登录游戏H5标识
    public static final int WEBVIEW_RESULT_CODE_MALL = 3002;

    public static final int SHENHEWEITONGGUO = 3;//申请游戏审核时间 三种状态 审核拒绝
    /**
     * Contiguous values 0–7, so they can index an array of eight entries.
     */
    public static final int MULTIPLE_TYPE_ZERO = 0;
    public static final int MULTIPLE_TYPE_ONE = 1;
    public static final int MULTIPLE_TYPE_TWO = 2;
    public static final int MULTIPLE_TYPE_THREE = 3;
    public static final int MULTIPLE_TYPE_FOUR = 4;
    public static final int MULTIPLE_TYPE_FIVE = 5;
    public static final int MULTIPLE_TYPE_SIX = 6;
    public static final int MULTIPLE_TYPE_SEVEN = 7;
    //******下载页面，礼包，激活码信息类型*******
    public static final int TYPE_CAN_RECEIVE  =  1;//可以领取
    /**
     * Claim states 1–3: can claim, cannot claim, already claimed.
     */
    public static final int TYPE_CANT_RECEIVE =  2;//不可领取
    public static final int TYPE_RECEIVED     =  3;//已经领取
    public static final int  REPEAT_CHECK = 21401003; // 游戏不重复
    //      初始化续充充值信息
    public static final String RECHARGE = "recharge";//充值类型-充值
    /**
     * Record types are strings compared with equals.
     */
    public static final String OUT = "expenditure";//充值类型-支出
    public static final String IN = "income";//充值类型-收入
    //异业合作
    public static final String ACCOUNT_TRANSACTION_RETURN_BMD = "account-transaction-return-bmd";


    //分类的类型
    public static final int BIUZHU = 1;//神起
    /**
     * Category type codes, with the first one (1) declared above.
     */
    public static final int YIDAHUI = 4;
    public static  final int   DOWNLOAD_STATUS=1;//下载状态
    public static final int ISBIND=1;

    //上报游戏各种状态
      public static  final int REPORTFLAG_START = 1;
      /**
       * Report flags run 1–8 and then jump to 10. No flag takes 9, so the values are not a
       * contiguous index.
       */
      public static  final int REPORTFLAG_SUCCESSFULLY = 2;
      public static  final int REPORTFLAG_INSTALL = 3;
      public static  final int REPORTFLAG_RETRY = 4;
      public static  final int REPORTFLAG_INSTALL_FAILURE = 5;
      public static  final int REPORTFLAG_INSTALL_MOD = 6;
      public static  final int REPORTFLAG_UNINSTALL = 7;
      public static  final int REPORTFLAG_PLAYING = 8;
      public static  final int REPORTFLAG_BROADCASTINSTALL = 10;

    //上传apk状态
    public static final int UPLOADAPK_STATUS_START = 1;
    /**
     * Upload states: 1 for started, 2 for stopped, 3 for finished.
     */
    public static final int UPLOADAPK_STATUS_STOP = 2;
    public static final int UPLOADAPK_STATUS_UPOVER = 3;

    /**
     * Mutable switch that starts at "1", which means on.
     */
    public static String switch_open = "1";//默认是开

    public static final int TOKENFAIL = 40100;
    /**
     * Report reason code sent as a fixed string.
     */
    public static final String REPORT_REASON = "COMMENT_ACCUSATION";
    public static final int ChannelSwitches = 1;//1 -启动渠道
    public static final int PLATFORM_ID = 1;//平台id


    /**
     * Request code for returning from the settings screen.
     */
    public static final int RC_SETTINGS_SCREEN = 125;


    /**
     * Request codes 5001 and 5002 for the search and game-category screens.
     */
    public static final int VOW_SEARCH_REQUEST_CODE = 5001;
    public static final int VOW_GAME_CLASSIFY_REQUEST_CODE = 5002;

  
    /**
     * Open-server states: 1 means the server is open. 2 and 3 both mean not open yet and differ
     * only in whether a reminder is set.
     */
    public  static final int OPEN_SERVICE_GAME_STATE_OPENED = 1;//游戏已开服
    public  static final int OPEN_SERVICE_GAME_STATE_NOT_REMINDED = 2;//游戏未开服，未设置提醒
    public  static final int OPEN_SERVICE_GAME_STATE_REMINDED = 3;//游戏未开服，已设置提醒

    //***************新游预约状态*****************
    public static final int NEW_GAME_APPOINTMENT_TRUE = 1;
    /**
     * Appointment flag: 1 means booked and 2 means not booked, not 0.
     */
    public static final int NEW_GAME_APPOINTMENT_FALSE = 2;


    public static final String LOST_USER_FEEDBACK = "2020-LostUserFeedback";// 流失用户反馈

    /**
     * Mutable URLs that start empty. This class does not fill them.
     */
    public static String PlayOfOnlineURL="";// 在线玩
    public static String PlayOfMiniGameURL="";// 迷你玩

    /**
     * Mutable flags. The two task flags record whether the birthday and gender task info has been
     * updated.
     */
    public static boolean springFestivalSkin = false;
    public static boolean TASK_BIRTHDAY = false;//生日任务信息是否更新
    public static boolean TASK_SEX = false;//性别任务信息是否更新

    /**
     * Same value as BmColor.MAIN_COLOR. Both copies need changing together.
     */
    public static final String main_color = "#0089FF";

    /**
     * Fields in an interface are implicitly public static final. The values are "#RRGGBB" strings
     * in the form Android's Color.parseColor accepts.
     */
    public interface BmColor{
        String MAIN_COLOR = "#0089FF";
        String COLOR_WHITE="#ffffff";
        String COLOR_BLACK="#000000";
        String COLOR_909090 = "#909090";
    }

}
