/*
 * Keeps the signed-in user's profile, device identifiers and a number of feature and dialog flags
 * in key-value preferences through DataPreferencesUtil, each under its own string key.
 * getSystemUserCache reads the profile keys into one shared instance and returns it.
 * putSystemUserCache writes an instance back through the per-field put methods. The other static
 * getters and setters read or write single keys directly and never touch the instance.
 * clearSystemUserCache removes the account-bound keys on sign-out and keeps device identifiers and
 * several app-wide flags, so the store rather than the instance stays the source of truth.
 */
package com.pellanix.basecommonlib.utils;

import android.text.TextUtils;

/**
 * Instances act as a snapshot of stored values. The fields are public and are filled directly by
 * getSystemUserCache. A caller may edit them and pass the instance to putSystemUserCache to
 * persist the edits.
 */
public class SystemUserCache {

    /**
     * Created lazily on the first getSystemUserCache call and reused after that. Every call
     * returns this same object, so a reference held by one caller sees the values refreshed by any
     * later read, and loses any edits it has not yet saved.
     */
    private static SystemUserCache cache;

    //imei
    private static final String KEY_IMEI = "com.huanxing.sbtools.Imei";
    //aaid
    private static final String KEY_AAID = "com.zhangkongapp.joke.pellanix.bamenAaid";
    //包麦的oaid
    private static final String KEY_OAID = "com.zhangkongapp.joke.pellanix.bamenOaid";
    //包麦的vaid
    private static final String KEY_VAID = "com.zhangkongapp.joke.pellanix.bamenVaid";
    //useragent
    private static final String KEY_USER_AGENT = "com.zhangkongapp.joke.pellanix.userAgent";
    //登录状态：true-已登录;false-未登录
    private static final String KEY_LOGIN_STATUS = "com.zhangkongapp.joke.pellanix.loginStatus";
    //token
    private static final String KEY_TOKEN = "com.zhangkongapp.joke.pellanix.token";
    //auth
    private static final String KEY_AUTH = "com.zhangkongapp.joke.pellanix.auth";
    //用户id
    private static final String KEY_ID = "com.zhangkongapp.joke.pellanix.id";
    //用户名
    private static final String KEY_USERNAME = "com.zhangkongapp.joke.pellanix.username";
    //用户密码
    private static final String KEY_PASSWORD = "com.zhangkongapp.joke.pellanix.password";
    //用户手机号
    private static final String KEY_TEL = "com.zhangkongapp.joke.pellanix.tel";
    //邮箱
    private static final String KEY_EMAIL = "com.zhangkongapp.joke.pellanix.email";
    //平台id
    private static final String KEY_PLATFORMID = "com.zhangkongapp.joke.pellanix.platformid";
    //boxchannel
    private static final String KEY_BOXCHANNEL = "com.zhangkongapp.joke.pellanix.boxchannel";
    //updusername
    private static final String KEY_UPDUSERNAME = "com.zhangkongapp.joke.pellanix.updUsername";
    //昵称
    private static final String KEY_NICKNAME = "com.zhangkongapp.joke.pellanix.nickname";
    //性别:0-女/1男
    private static final String KEY_SEX = "com.zhangkongapp.joke.pellanix.sex";
    //生日
    private static final String KEY_BIRTHDAY = "com.zhangkongapp.joke.pellanix.birthday";
    //头像
    private static final String KEY_HEADPORTRAIT = "com.zhangkongapp.joke.pellanix.headPortrait";
    //可用余额
    private static final String KEY_MONEY = "com.zhangkongapp.joke.pellanix.money";
    //可用积分
    private static final String KEY_POINTS = "com.zhangkongapp.joke.pellanix.points";
    //上限
    private static final String KEY_UPLIMIT = "com.zhangkongapp.joke.pellanix.uplimit";
    //用户上传资源免审核数量
    private static final String KEY_USERTASKTIMES = "com.zhangkongapp.joke.pellanix.usertasktimes";
    //体验时间
    private static final String KEY_EXPERIENCETIME = "com.zhangkongapp.joke.pellanix.experiencetime";
    //性别名
    private static final String KEY_SEX_NAME = "com.zhangkongapp.joke.pellanix.sexName";
    //未领取奖励条数
    private static final String KEY_NOTRECEIVEDRECORDNUM = "com.zhangkongapp.joke.pellanix.notReceivedRecordNum";
    //今日是否签到
    private static final String KEY_SIGN_STATUS = "com.zhangkongapp.joke.pellanix.singStatus";
    //判断当前用户管理页是否已加载
    private static final String KEY_MANAGE_STATUS = "com.zhangkongapp.joke.pellanix.manageStatus";
    //判断当前用户设置页是否加载
    private static final String KEY_SLIDING_STATUS = "com.zhangkongapp.joke.pellanix.slidingStatus";
    //软件列表权限开关
    private static final String KEY_INSATLLAPPLIST = "com.zhangkongapp.joke.pellanix.installapplist";
    //新消息回复标志
    private static final String KEY_UNREADREPLY_STATUS = "com.zhangkongapp.joke.pellanix.unReadReplyStatus";
    //消息未读标志,是否显示Red Dot
    private static final String KEY_UNREADREPLY_COUNT = "com.zhangkongapp.joke.pellanix.unReadReplyCount";
    //用户头像URl
    private static final String KEY_HEADURL = "com.zhangkongapp.joke.pellanix.headUrl";
    //用户是否已非首次打开云电脑
    private static final String KEY_CLOUD_COMPUTER = "com.zhangkongapp.joke.pellanix.cloudComputer";
    //用户分享玩过之后还可以分享的次数
    private static final String KEY_USERSHARETIMES = "com.zhangkongapp.joke.pellanix.userShareTimes";
    //包麦月卡的状态
    private static final String KEY_BMCARDSTATUS = "com.zhangkongapp.joke.pellanix.bmcardstatus";
    //签到对应的积分
    private static final String KEY_SIGNPOINTS = "com.zhangkongapp.joke.pellanix.signpoints";
    // 平台充值折扣
    private static final String KEY_CHARGEPROPORTION = "com.zhangkongapp.joke.pellanix.chargeProportion";
    // 代传开关：0-关，1-开
    private static final String KEY_INSTEADOFUPLOAD = "com.zhangkongapp.joke.pellanix.insteadOfUpload";
    // 是否开放账户回收，0：折扣账号展示，1：折扣回收点击跳转回收折扣详情弹层,2：折扣回收点击跳转回收折扣赠送规则页面
    private static final String KEY_ACCOUNTRECYCLE = "com.zhangkongapp.joke.pellanix.accountRecycle";
    // 首次充值的最小值
    private static final String KEY_MINIMUM_SUM = "com.zhangkongapp.joke.pellanix.minimum_sum";
    // 是否已实名认证，0:未认证，1:已认证
    private static final String KEY_REALNAME_AUTHENTICATION = "com.zhangkongapp.joke.pellanix.realNameAuthentication";
    // 微信小程序用户是否登录，0：未登录，1：已登录
    private static final String KEY_WECHATSTATUS = "com.zhangkongapp.joke.pellanix.wechatStatus";
    // qq小程序用户是否登录，0：未登录，1：已登录
    private static final String KEY_QQSTATUS = "com.zhangkongapp.joke.pellanix.qqStatus";
    // sina小程序用户是否登录，0：未登录，1：已登录
    private static final String KEY_SINASTATUS = "com.zhangkongapp.joke.pellanix.sinaStatus";
    // 广告弹窗是否需要关闭，记录
    private static final String KEY_ISSHOWDIALOG = "com.zhangkongapp.joke.pellanix.isShowDialog";
    // 常驻弹窗是否需要关闭，记录
    private static final String KEY_ISSHOWRECURRINGDIALOG = "com.zhangkongapp.joke.pellanix.isShowRecurringDialog";
    // 是否实名/人证核验, 0-未进行/1-已核验
    private static final String KEY_COMMON_REAL_NAME_STATUS = "com.zhangkongapp.joke.pellanix.commonRealNameStatus";
    // 实名核验类型，1-实名制，2-人脸识别
    private static final String KEY_COMMON_REAL_NAME_TYPE = "com.zhangkongapp.joke.pellanix.commonRealNameType";
    // 平台返利，0-折扣/1-返利
    private static final String KEY_DISCOUNTPLAN = "com.zhangkongapp.joke.pellanix.discountPlan";


    /**
     * The sex key stores these strings. getSystemUserCache copies the stored string into the
     * String field sex unchanged, so callers compare it against these constants rather than
     * against numbers.
     */
    public static final String MALE = "1";
    public static final String FEMALE = "0";
    // 更新数据库成功
    public static final int UPDATED = 2;


    /**
     * This field and the ones below are overwritten from the store on each getSystemUserCache
     * call. Changing a field by itself writes nothing until putSystemUserCache or the matching put
     * method runs.
     */
    public String imei;
    public String aaid;

    public String oaid;
    public String vaid;
    /**
     * Written through putUserAgent, which turns null into an empty string. clearSystemUserCache
     * does not remove it, so it stays across sign-outs, like the four device identifiers above.
     */
    public String userAgent;

    /** 登录状态 */
    public boolean loginStatus;
    public String token;
    public String auth;
    /**
     * The only long field. It is stored with putLong and read with getLong. clearSystemUserCache
     * leaves its key in place, so a reload after sign-out still fills it with the last stored id.
     */
    public long id;
    public String userName;
    /**
     * putSystemUserCache passes this value to putPassword, which deletes the stored key instead of
     * writing it. Whatever is set here is therefore never persisted, and toString prints it only
     * in masked form.
     */
    public String password;
    public String tel;
    public String email;
    /**
     * Stored by putPlatfirmId under the platform id key, and removed on clear.
     */
    public int platformid;
    public String boxchannel;
    public int updUsername;

    // 用户性别  男：1  女：0
    public String sex;
    // 用户生日
    public String birthday;
    // 用户头像
    public String headPortrait;
    // 用户头像URL
    public String headUrl;
    // 用户余额
    public int money;
    // 用户积分
    public int points;
    // 昵称
    public String nikeName;
    // 体验时间
    public int experienceTime;
    // 上限
    public int upLimit;
    // 未领取奖励条数
    public int notReceivedRecordNum;
    // 性别名称
    public String sexName;
    // 用户的免审核资源数目
    public int userTaskTimes;
    // 是否签到
    public boolean sign;
    public boolean unReadReply;
    /**
     * A boolean flag, like unReadReply, stored under its own key with putBoolean and getBoolean.
     */
    public boolean unReadReplyCount;
    /**
     * These false initializers matter only before the first load, because getSystemUserCache
     * overwrites both fields. putSystemUserCache does not write them; use putManageSattus and
     * putSlidingSattus. Only the sliding key is removed by clearSystemUserCache; the manage key
     * has its own clearManagestatus.
     */
    public boolean managestatus =false;
    public boolean slidingstatus =false;

    private String ucUrl;

    /**
     * Private, but the static methods of this class read and write it. Outside code reaches the
     * value only through putUserShareTimes and the store.
     */
    private int userShareTimes;
    /**
     * Kept as a string in both the field and the store. It is not parsed here, and
     * clearSystemUserCache leaves it in place.
     */
    public String chargeProportion;
    public int insteadOfUpload;
    public int accountRecycle;
    public int minimum_sum;
    public int realNameAuthentication;
    public int wechatStatus;
    public int qqStatus;
    public int sinaStatus;
    /**
     * Both dialog flags are loaded and written back with the profile, but clearSystemUserCache
     * does not remove them, so they carry over from one account to the next.
     */
    public boolean isShowDialog;
    public boolean isShowRecurringDialog;

    /**
     * Loaded by getSystemUserCache and removed by clearSystemUserCache, but putSystemUserCache
     * does not write it; putDiscountPlan is the only writer.
     */
    public int discountPlan;

    /** 实名/人证核验状态 0-未核验，1-已核验 */
    public int commonModuleRealNameStatus;
    /** 实名核验类型，0-未核验，1-实名核验， 2-人证核验 */
    public int commonModuleRealNameType;


    /**
     * Creates the shared instance on first use. On every call it then overwrites each loaded field
     * from the store, so the result reflects the latest writes, including those made through the
     * single-key put methods. A missing key yields whatever default DataPreferencesUtil returns
     * for its type.
     */
    public static SystemUserCache getSystemUserCache() {
        if (null == cache) {
            cache = new SystemUserCache();
        }

        // Each line pairs one key with one field and one typed getter. A new profile field needs a
        // line here and, if it must be saved, a matching call in putSystemUserCache.
        cache.imei = DataPreferencesUtil.getString(KEY_IMEI);
        cache.oaid = DataPreferencesUtil.getString(KEY_OAID);
        cache.vaid = DataPreferencesUtil.getString(KEY_VAID);
        cache.aaid = DataPreferencesUtil.getString(KEY_AAID);
        cache.userAgent = DataPreferencesUtil.getString(KEY_USER_AGENT);
        cache.token = DataPreferencesUtil.getString(KEY_TOKEN);
        cache.auth = DataPreferencesUtil.getString(KEY_AUTH);
        // Must stay getLong to match the putLong in putId; every other numeric field uses the int
        // accessors.
        cache.id = DataPreferencesUtil.getLong(KEY_ID);
        cache.userName = DataPreferencesUtil.getString(KEY_USERNAME);
        cache.password = DataPreferencesUtil.getString(KEY_PASSWORD);
        cache.tel = DataPreferencesUtil.getString(KEY_TEL);
        cache.email = DataPreferencesUtil.getString(KEY_EMAIL);
        cache.platformid = DataPreferencesUtil.getInt(KEY_PLATFORMID);
        cache.boxchannel = DataPreferencesUtil.getString(KEY_BOXCHANNEL);
        cache.updUsername = DataPreferencesUtil.getInt(KEY_UPDUSERNAME);
        cache.nikeName = DataPreferencesUtil.getString(KEY_NICKNAME);
        cache.sex = DataPreferencesUtil.getString(KEY_SEX);
        // Loaded here, but putSystemUserCache never writes sexName, so the value comes only from
        // putSexName.
        cache.sexName = DataPreferencesUtil.getString(KEY_SEX_NAME);
        cache.birthday = DataPreferencesUtil.getString(KEY_BIRTHDAY);
        cache.headPortrait = DataPreferencesUtil.getString(KEY_HEADPORTRAIT);
        cache.money = DataPreferencesUtil.getInt(KEY_MONEY);
        cache.points = DataPreferencesUtil.getInt(KEY_POINTS);
        cache.loginStatus = DataPreferencesUtil.getBoolean(KEY_LOGIN_STATUS);
        cache.upLimit = DataPreferencesUtil.getInt(KEY_UPLIMIT);
        cache.userTaskTimes = DataPreferencesUtil.getInt(KEY_USERTASKTIMES);
        cache.experienceTime = DataPreferencesUtil.getInt(KEY_EXPERIENCETIME);
        cache.notReceivedRecordNum = DataPreferencesUtil.getInt(KEY_NOTRECEIVEDRECORDNUM);
        cache.sign = DataPreferencesUtil.getBoolean(KEY_SIGN_STATUS);
        cache.unReadReply = DataPreferencesUtil.getBoolean(KEY_UNREADREPLY_STATUS);
        cache.unReadReplyCount = DataPreferencesUtil.getBoolean(KEY_UNREADREPLY_COUNT);
        cache.managestatus = DataPreferencesUtil.getBoolean(KEY_MANAGE_STATUS);
        cache.slidingstatus = DataPreferencesUtil.getBoolean(KEY_SLIDING_STATUS);
        cache.headUrl = DataPreferencesUtil.getString(KEY_HEADURL);
        cache.userShareTimes = DataPreferencesUtil.getInt(KEY_USERSHARETIMES);
        cache.chargeProportion = DataPreferencesUtil.getString(KEY_CHARGEPROPORTION);
        cache.insteadOfUpload = DataPreferencesUtil.getInt(KEY_INSTEADOFUPLOAD);
        cache.accountRecycle = DataPreferencesUtil.getInt(KEY_ACCOUNTRECYCLE);
        cache.minimum_sum = DataPreferencesUtil.getInt(KEY_MINIMUM_SUM);
        cache.realNameAuthentication = DataPreferencesUtil.getInt(KEY_REALNAME_AUTHENTICATION);
        cache.wechatStatus = DataPreferencesUtil.getInt(KEY_WECHATSTATUS);
        cache.qqStatus = DataPreferencesUtil.getInt(KEY_QQSTATUS);
        cache.sinaStatus = DataPreferencesUtil.getInt(KEY_SINASTATUS);
        cache.isShowDialog = DataPreferencesUtil.getBoolean(KEY_ISSHOWDIALOG);
        cache.isShowRecurringDialog = DataPreferencesUtil.getBoolean(KEY_ISSHOWRECURRINGDIALOG);
        cache.commonModuleRealNameStatus = DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_STATUS);
        cache.commonModuleRealNameType = DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_TYPE);
        cache.discountPlan = DataPreferencesUtil.getInt(KEY_DISCOUNTPLAN);
        // Returns the shared object itself, not a copy, so callers all hold the same instance.
        return cache;
    }



    /**
     * Writes the given instance field by field through the single-key put methods, so their null
     * handling applies. For example, a null oaid is stored as "", while a null token goes to
     * putString unchanged. sexName, managestatus, slidingstatus and discountPlan are loaded but
     * not written here. A null argument throws NullPointerException at the first field read.
     */
    public static void putSystemUserCache(SystemUserCache cache) {
        // The parameter shadows the static field named cache, so these reads use the argument
        // rather than the shared instance; passing a fresh object works the same way.
        putImei(cache.imei);
        putOaid(cache.oaid);
        putVaid(cache.vaid);
        putAaid(cache.aaid);
        putUserAgent(cache.userAgent);
        putLoginStatus(cache.loginStatus);
        putToken(cache.token);
        putAuth(cache.auth);
        putUsername(cache.userName);
        // Removes the password key rather than storing cache.password.
        putPassword(cache.password);
        putId(cache.id);
        putTel(cache.tel);
        putEmail(cache.email);
        // The method name is spelled putPlatfirmId, but it writes the platform id key that the
        // loader reads into platformid.
        putPlatfirmId(cache.platformid);
        putBirthday(cache.birthday);
        putMoney(cache.money);
        putPoints(cache.points);
        putHeadPortrait(cache.headPortrait);
        putSex(cache.sex);
        putNickname(cache.nikeName);
        putUpdUsername(cache.updUsername);
        putBoxChannel(cache.boxchannel);
        putExperienceTime(cache.experienceTime);
        putUserTaskTimes(cache.userTaskTimes);
        putUpLimit(cache.upLimit);
        putNotReceivedRecordNum(cache.notReceivedRecordNum);
        putSignStatus(cache.sign);
        putUnReadReply(cache.unReadReply);
        putUnReadReplyCount(cache.unReadReplyCount);
        putHeadUrl(cache.headUrl);
        putUserShareTimes(cache.userShareTimes);
        putChargeProportion(cache.chargeProportion);
        putAccountRecycle(cache.accountRecycle);
        putInsteadOfUpload(cache.insteadOfUpload);
        putMinimum_sum(cache.minimum_sum);
        putRealNameAuthentication(cache.realNameAuthentication);
        putWeChatStatus(cache.wechatStatus);
        putQQStatus(cache.qqStatus);
        putSINAStatus(cache.sinaStatus);
        putIsShowDialog(cache.isShowDialog);
        putIsShowRecurringDialog(cache.isShowRecurringDialog);
        putCommonRealNameStatus(cache.commonModuleRealNameStatus);
        putCommonRealNameType(cache.commonModuleRealNameType);
    }

    /**
     * Passes the value through as given. putOaid, putVaid, putAaid and putUserAgent instead store
     * null as an empty string.
     */
    public static void putImei(String device) {
        DataPreferencesUtil.putString(KEY_IMEI, device);
    }

    public static void putOaid(String device) {
        // TextUtils.isEmpty is true for both null and "", so putOaid(null) stores "" and
        // putOaid("x1") stores "x1". Readers never see a stored null from this path.
        DataPreferencesUtil.putString(KEY_OAID, TextUtils.isEmpty(device) ? "" : device);
    }

    public static void putVaid(String device) {
        DataPreferencesUtil.putString(KEY_VAID, TextUtils.isEmpty(device) ? "" : device);
    }

    public static void putAaid(String device) {
        DataPreferencesUtil.putString(KEY_AAID, TextUtils.isEmpty(device) ? "" : device);
    }

    /** 软件列表权限开关 */
    public static void putAppListPermission(boolean isOpen) {
        // Not part of the profile: it is neither loaded into the instance nor removed by
        // clearSystemUserCache, so it survives sign-out.
        DataPreferencesUtil.putBoolean(KEY_INSATLLAPPLIST, isOpen);
    }

    /** 软件列表权限开关 */
    public static boolean getAppListPermission() {
        return DataPreferencesUtil.getBoolean(KEY_INSATLLAPPLIST);
    }

    public static void putUserAgent(String device) {
        DataPreferencesUtil.putString(KEY_USER_AGENT, TextUtils.isEmpty(device) ? "" : device);
    }

    public static void putLoginStatus(boolean device) {
        // Holds the login flag that the loader copies into loginStatus. clearSystemUserCache
        // removes this key.
        DataPreferencesUtil.putBoolean(KEY_LOGIN_STATUS, device);
    }

    public static void putToken(String token) {
        DataPreferencesUtil.putString(KEY_TOKEN, token);
    }

    public static void putAuth(String auth) {
        DataPreferencesUtil.putString(KEY_AUTH, auth);
    }

    public static void putId(long id) {
        // Uses putLong so that getSystemUserCache can read it back with getLong.
        DataPreferencesUtil.putLong(KEY_ID, id);
    }

    public static void putUsername(String username) {
        DataPreferencesUtil.putString(KEY_USERNAME, username);
    }

    /**
     * Keeps no password in the profile, since no login reads it from here (they read the record
     * of AccountUtils); this removes one stored here before.
     */
    public static void putPassword(String password) {
        DataPreferencesUtil.removeKey(KEY_PASSWORD);
    }

    public static void putTel(String tel) {
        DataPreferencesUtil.putString(KEY_TEL, tel);
    }

    public static void putEmail(String email) {
        DataPreferencesUtil.putString(KEY_EMAIL, email);
    }

    public static void putPlatfirmId(int platfirmId) {
        DataPreferencesUtil.putInt(KEY_PLATFORMID, platfirmId);
    }

    public static void putBoxChannel(String boxChannel) {
        DataPreferencesUtil.putString(KEY_BOXCHANNEL, boxChannel);
    }

    public static void putUpdUsername(int para) {
        DataPreferencesUtil.putInt(KEY_UPDUSERNAME, para);
    }

    /** 性别  男：1*/
    public static void putSex(String sex) {
        // Expects the string constants MALE or FEMALE, which getSystemUserCache copies into sex
        // unchanged.
        DataPreferencesUtil.putString(KEY_SEX, sex);
    }

    /** 性别名称 */
    public static void putSexName(String sex) {
        // The only writer of the sex name key, because putSystemUserCache skips sexName.
        DataPreferencesUtil.putString(KEY_SEX_NAME, sex);
    }

    public static void putBirthday(String birthday) {
        DataPreferencesUtil.putString(KEY_BIRTHDAY, birthday);
    }

    public static void putHeadPortrait(String headPortrait) {
        DataPreferencesUtil.putString(KEY_HEADPORTRAIT, headPortrait);
    }

    public static void putMoney(int money) {
        DataPreferencesUtil.putInt(KEY_MONEY, money);
    }

    public static void putPoints(int points) {
        DataPreferencesUtil.putInt(KEY_POINTS, points);
    }

    public static void putNickname(String nickname) {
        DataPreferencesUtil.putString(KEY_NICKNAME, nickname);
    }

    public static void putExperienceTime(int experienceTime) {
        DataPreferencesUtil.putInt(KEY_EXPERIENCETIME, experienceTime);
    }

    public static void putUpLimit(int upLimit) {
        DataPreferencesUtil.putInt(KEY_UPLIMIT, upLimit);
    }

    public static void putUserTaskTimes(int userTaskTimes) {
        DataPreferencesUtil.putInt(KEY_USERTASKTIMES, userTaskTimes);
    }

    public static void putNotReceivedRecordNum(int num) {
        DataPreferencesUtil.putInt(KEY_NOTRECEIVEDRECORDNUM, num);
    }

    public static void putSignStatus(boolean signStatus) {
        DataPreferencesUtil.putBoolean(KEY_SIGN_STATUS, signStatus);
    }

    public static void putManageSattus(boolean managestatus) {
        // Stores the manage flag. Only clearManagestatus removes this key; clearSystemUserCache
        // does not.
        DataPreferencesUtil.putBoolean(KEY_MANAGE_STATUS, managestatus);
    }

    public static void putSlidingSattus(boolean managestatus) {
        // The parameter name is reused from putManageSattus, but the value is written to the
        // sliding key.
        DataPreferencesUtil.putBoolean(KEY_SLIDING_STATUS, managestatus);
    }

    public static void putUnReadReply(boolean unReadReply) {
        DataPreferencesUtil.putBoolean(KEY_UNREADREPLY_STATUS, unReadReply);
    }

    public static void putUnReadReplyCount(boolean unReadReplyCount) {
        // Stores a boolean under the reply count key, matching the boolean field unReadReplyCount.
        DataPreferencesUtil.putBoolean(KEY_UNREADREPLY_COUNT, unReadReplyCount);
    }

    public static void putHeadUrl(String headUrl) {
        DataPreferencesUtil.putString(KEY_HEADURL, headUrl);
    }

    public static void setIsNotFirstOpenCloud(boolean isNotFirstOpenCloud){
        // Read back only through getIsNotFirstOpenCloud. The key is not loaded into the instance
        // and is kept on clear.
        DataPreferencesUtil.putBoolean(KEY_CLOUD_COMPUTER, isNotFirstOpenCloud);
    }

    public static void putUserShareTimes(int userShareTimes) {
        // The only outside way to set the private userShareTimes value, which reaches the instance
        // on the next load.
        DataPreferencesUtil.putInt(KEY_USERSHARETIMES, userShareTimes);
    }

    public static void putChargeProportion(String chargeProportion) {
        DataPreferencesUtil.putString(KEY_CHARGEPROPORTION, chargeProportion);
    }

    public static void putInsteadOfUpload(int insteadOfUpload) {
        DataPreferencesUtil.putInt(KEY_INSTEADOFUPLOAD, insteadOfUpload);
    }

    public static void putAccountRecycle(int accountRecycle) {
        DataPreferencesUtil.putInt(KEY_ACCOUNTRECYCLE, accountRecycle);
    }

    public static void putMinimum_sum(int minimumSum) {
        // Together with putChargeProportion, putInsteadOfUpload and putAccountRecycle, these
        // values are kept by clearSystemUserCache.
        DataPreferencesUtil.putInt(KEY_MINIMUM_SUM, minimumSum);
    }

    public static void putRealNameAuthentication(int realNameAuthentication) {
        // This key, the three login status keys and the two common real-name keys are all removed
        // by clearSystemUserCache.
        DataPreferencesUtil.putInt(KEY_REALNAME_AUTHENTICATION, realNameAuthentication);
    }

    public static void putWeChatStatus(int wechatStatus) {
        DataPreferencesUtil.putInt(KEY_WECHATSTATUS, wechatStatus);
    }

    public static void putQQStatus(int qqStatus) {
        DataPreferencesUtil.putInt(KEY_QQSTATUS, qqStatus);
    }

    public static void putSINAStatus(int sinaStatus) {
        DataPreferencesUtil.putInt(KEY_SINASTATUS, sinaStatus);
    }

    public static void putIsShowDialog(boolean isShowDialog) {
        DataPreferencesUtil.putBoolean(KEY_ISSHOWDIALOG,isShowDialog);
    }

    public static void putIsShowRecurringDialog(boolean isShowRecurringDialog) {
        DataPreferencesUtil.putBoolean(KEY_ISSHOWRECURRINGDIALOG,isShowRecurringDialog);
    }

    /** 实名/人证核验状态 0-未核验，1-已核验 */
    public static void putCommonRealNameStatus(int realNameStatus) {
        // Writes the value that getCommonRealNameStatus and the loader read into
        // commonModuleRealNameStatus.
        DataPreferencesUtil.putInt(KEY_COMMON_REAL_NAME_STATUS,realNameStatus);
    }

    /**
     * 实名核验类型，0-未核验，1-实名核验， 2-人证核验
     * @param realNameType
     */
    public static void putCommonRealNameType(int realNameType) {
        DataPreferencesUtil.putInt(KEY_COMMON_REAL_NAME_TYPE,realNameType);
    }

    public static void putDiscountPlan(int discountPlan) {
        // The only writer of this key; putSystemUserCache leaves discountPlan out.
        DataPreferencesUtil.putInt(KEY_DISCOUNTPLAN,discountPlan);
    }

    public static void clearManagestatus() {
        // Removes the manage flag so that the next read returns the store's default for a missing
        // boolean.
        DataPreferencesUtil.removeKey(KEY_MANAGE_STATUS);
    }

    public static void putShowBuyCard(boolean isShowBuyCard){
        // Kept outside the instance and read back through getIsShowBuyCard. clearSystemUserCache
        // leaves it in place.
        DataPreferencesUtil.putBoolean(KEY_BMCARDSTATUS, isShowBuyCard);
    }

    public static void putSignPoints(String signpoints){
        // Stored as a string and read back unchanged by getSignPoints; it is not converted to a
        // number here.
        DataPreferencesUtil.putString(KEY_SIGNPOINTS, signpoints);
    }

    public static String getImei() {
        // Reads the store directly instead of the shared instance, so it returns the current value
        // without creating or refreshing that instance.
        return DataPreferencesUtil.getString(KEY_IMEI);
    }

    public static String getOaid() {
        return DataPreferencesUtil.getString(KEY_OAID);
    }

    public static String getVaid() {
        return DataPreferencesUtil.getString(KEY_VAID);
    }

    public static String getAaid() {
        return DataPreferencesUtil.getString(KEY_AAID);
    }

    public static String getUserAgent() {
        return DataPreferencesUtil.getString(KEY_USER_AGENT);
    }

    /**
     * Like getIsShowBuyCard and getSignPoints, this reads a key that the instance never loads.
     */
    public static boolean getIsNotFirstOpenCloud() {
        return DataPreferencesUtil.getBoolean(KEY_CLOUD_COMPUTER);
    }

    public static boolean getIsShowBuyCard() {
        return DataPreferencesUtil.getBoolean(KEY_BMCARDSTATUS);
    }

    public static String getSignPoints() {
        return DataPreferencesUtil.getString(KEY_SIGNPOINTS);
    }

    /** 获取实名/人证核验状态：0-未核验，1-已核验 */
    public static int getCommonRealNameStatus() {
        // Same key as the loader's commonModuleRealNameStatus, read fresh from the store.
        return DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_STATUS);
    }

    /** 获取实名核验类型：0-未核验，1-实名核验，2-人脸核验 */
    public static int getCommonRealNameType() {
        return DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_TYPE);
    }


    /**
     * Removes the account-bound keys for sign-out. It keeps the device identifiers, userAgent, id,
     * userName, nickname, the manage flag and the app-wide flags. It does not touch the shared
     * instance, whose fields keep their old values until the next getSystemUserCache call.
     */
    public static void clearSystemUserCache() {
        DataPreferencesUtil.removeKey(KEY_TOKEN);
        DataPreferencesUtil.removeKey(KEY_AUTH);
        // Matches putPassword, which also only removes this key.
        DataPreferencesUtil.removeKey(KEY_PASSWORD);
        DataPreferencesUtil.removeKey(KEY_TEL);
        DataPreferencesUtil.removeKey(KEY_EMAIL);
        DataPreferencesUtil.removeKey(KEY_PLATFORMID);
        DataPreferencesUtil.removeKey(KEY_BOXCHANNEL);
        DataPreferencesUtil.removeKey(KEY_UPDUSERNAME);
        DataPreferencesUtil.removeKey(KEY_SEX);
        DataPreferencesUtil.removeKey(KEY_BIRTHDAY);
        DataPreferencesUtil.removeKey(KEY_HEADPORTRAIT);
        DataPreferencesUtil.removeKey(KEY_MONEY);
        DataPreferencesUtil.removeKey(KEY_POINTS);
        DataPreferencesUtil.removeKey(KEY_LOGIN_STATUS);
        DataPreferencesUtil.removeKey(KEY_UPLIMIT);
        DataPreferencesUtil.removeKey(KEY_USERTASKTIMES);
        DataPreferencesUtil.removeKey(KEY_EXPERIENCETIME);
        DataPreferencesUtil.removeKey(KEY_SEX_NAME);
        DataPreferencesUtil.removeKey(KEY_NOTRECEIVEDRECORDNUM);
        DataPreferencesUtil.removeKey(KEY_SIGN_STATUS);
        DataPreferencesUtil.removeKey(KEY_UNREADREPLY_STATUS);
        DataPreferencesUtil.removeKey(KEY_UNREADREPLY_COUNT);
        DataPreferencesUtil.removeKey(KEY_SLIDING_STATUS);
        DataPreferencesUtil.removeKey(KEY_HEADURL);
        DataPreferencesUtil.removeKey(KEY_USERSHARETIMES);
        DataPreferencesUtil.removeKey(KEY_REALNAME_AUTHENTICATION);
        DataPreferencesUtil.removeKey(KEY_WECHATSTATUS);
        DataPreferencesUtil.removeKey(KEY_QQSTATUS);
        DataPreferencesUtil.removeKey(KEY_SINASTATUS);
        DataPreferencesUtil.removeKey(KEY_COMMON_REAL_NAME_STATUS);
        DataPreferencesUtil.removeKey(KEY_COMMON_REAL_NAME_TYPE);
        DataPreferencesUtil.removeKey(KEY_DISCOUNTPLAN);
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null", except the masked fields, which
        // print as empty.
        return "SystemUserCache{" +
                "loginStatus=" + loginStatus +
                ", token='" + mask(token) + '\'' +
                ", auth='" + mask(auth) + '\'' +
                ", id=" + id +
                ", userName='" + userName + '\'' +
                ", password='" + mask(password) + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                ", platformid=" + platformid +
                ", boxchannel='" + boxchannel + '\'' +
                ", updUsername=" + updUsername +
                ", nikeName='" + nikeName + '\'' +
                ", sex=" + sex +
                ", sexName='" + sexName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", money=" + money +
                ", points=" + points +
                ", experienceTime=" + experienceTime +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                ", sign=" + sign +
                '}';
    }

    /**
     * Hides both the content and the length of a value: null or "" gives "", and any other string
     * gives "***". A 40-character token and "a" both print as ***, so only an empty result shows
     * that the value was absent.
     */
    private static String mask(String value) {
        return TextUtils.isEmpty(value) ? "" : "***";
    }
}
