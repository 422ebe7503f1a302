/*
 * Keeps the signed-in user's profile, credentials, counters and flags in key-value storage through
 * AtPreferencesUtil, with one shared AtUserCache instance as an in-memory snapshot.
 * getSystemUserCache reloads every field of that shared instance from storage. putSystemUserCache
 * writes an instance's fields back key by key, and clearSystemUserCache deletes most of the keys.
 * Single-value static put and get methods change or read one stored value without a full snapshot.
 * The buy-card, app-list, cloud and sign-points values live only behind those methods and never
 * enter the snapshot.
 */
package com.melvoto.utils;

/**
 * 用于存储应用里各个用户数据
 */
public class AtUserCache {
    /**
     * 未修改用户名
     */
    public static final int UNUPDATE = 0;
    /**
     * 已修改用户名
     */
    public static final int UPDATED = 1;
    /**
     * 用户性别： 男
     */
    public static final String MALE = "1";
    /**
     * 用户性别 ： 女
     */
    public static final String FEMALE = "0";

    /**
     * The public fields are a plain copy of stored values; changing one has no effect on storage
     * until putSystemUserCache or the matching put method is called.
     */
    public boolean loginStatus;//登录状态
    public String token;//登录返回Token
    public String auth;
    public long id;
    public String userName;
    public String password;
    public String tel;//绑定手机号码
    public String email;//绑定邮箱
    public int platformid;//绑定社交平台

    public String boxchannel;

    /**
     * Meant to hold UNUPDATE or UPDATED, but putUpdUsername stores whatever int it is given
     * without checking the range.
     */
    public int updUsername;//是否修改过用户名  0未修改过 1修改过

    public String nikeName;
    /**
     * Meant to hold MALE or FEMALE. sexName is loaded alongside it, but putSystemUserCache does
     * not write sexName, so that value must be stored through putSexName.
     */
    public String sex;//性别
    public String sexName;//性别name
    public String birthday;//生日
    public String headPortrait;//头像
    public int money;//蛋币
    public int points;//积分数
    public String rechargeBmb;//累计充值了多少

    public int experienceTime;//体验对时

    public int userTaskTimes;

    public int upLimit;//今日剩余上传次数，
    public int notReceivedRecordNum;//未领取记录条数
    public boolean sign;//今日是否签到

    public boolean unReadReply;//我的帖子 有无新回复
    /**
     * The false initializers matter only before the first getSystemUserCache call, which
     * overwrites both flags from storage.
     */
    public boolean managestatus = false;//管理权限
    public boolean slidingstatus = false;//游戏帖子右上角引导

    public String headUrl;//更新头像的url
    /**
     * Has no instance getter; callers read the stored value through the static getUcUrl, and
     * putSystemUserCache never writes it.
     */
    private String ucUrl;//UC侧的支付页面
    /**
     * Loaded by getSystemUserCache and written back by putSystemUserCache, but readable only
     * inside this class.
     */
    private int userShareTimes; //分享提币次数

    /**
     * Created lazily by getSystemUserCache and then shared by all of its callers.
     */
    private static AtUserCache cache;

    //=======================获取全局信息========================
    public static AtUserCache getSystemUserCache() {
        // The object is created once and reused, so every caller gets the same instance. Each call
        // overwrites all of its fields from storage, discarding any unsaved edits a caller made to
        // the shared instance.
        if (cache == null) cache = new AtUserCache();
        cache.token = AtPreferencesUtil.getString(KEY_TOKEN);
        cache.auth = AtPreferencesUtil.getString(KEY_AUTH);

        cache.id = AtPreferencesUtil.getLong(KEY_ID);

        cache.userName = AtPreferencesUtil.getString(KEY_USERNAME);
        cache.password = AtPreferencesUtil.getString(KEY_PASSWORD);
        cache.tel = AtPreferencesUtil.getString(KEY_TEL);
        cache.email = AtPreferencesUtil.getString(KEY_EMAIL);
        cache.platformid = AtPreferencesUtil.getInt(KEY_PLATFORMID);

        cache.boxchannel = AtPreferencesUtil.getString(KEY_BOXCHANNEL);

        cache.updUsername = AtPreferencesUtil.getInt(KEY_UPDUSERNAME);

        cache.nikeName = AtPreferencesUtil.getString(KEY_NICKNAME);
        cache.sex = AtPreferencesUtil.getString(KEY_SEX);
        cache.sexName = AtPreferencesUtil.getString(KEY_SEX_NAME);
        cache.birthday = AtPreferencesUtil.getString(KEY_BIRTHDAY);
        cache.headPortrait = AtPreferencesUtil.getString(KEY_HEADPORTRAIT);
        cache.money = AtPreferencesUtil.getInt(KEY_MONEY);
        cache.points = AtPreferencesUtil.getInt(KEY_POINTS);
        cache.loginStatus = AtPreferencesUtil.getBoolean(KEY_LOGIN_STATUS);

        cache.upLimit = AtPreferencesUtil.getInt(KEY_UPLIMIT);
        cache.userTaskTimes = AtPreferencesUtil.getInt(KEY_USERTASKTIMES);
        cache.experienceTime = AtPreferencesUtil.getInt(KEY_EXPERIENCETIME);
        cache.notReceivedRecordNum = AtPreferencesUtil.getInt(KEY_NOTRECEIVEDRECORDNUM);

        cache.sign = AtPreferencesUtil.getBoolean(KEY_SIGN_STATUS);
        cache.unReadReply = AtPreferencesUtil.getBoolean(KEY_UNREADREPLY_STATUS);
        cache.managestatus = AtPreferencesUtil.getBoolean(KEY_MANAGE_STATUS);
        cache.slidingstatus = AtPreferencesUtil.getBoolean(KEY_SLIDING_STATUS);


        cache.headUrl = AtPreferencesUtil.getString(KEY_HEADURL);
        cache.userShareTimes = AtPreferencesUtil.getInt(KEY_USERSHARETIMES);
        cache.ucUrl = AtPreferencesUtil.getString(KEY_UCURL);
        // rechargeBmb and ucUrl are loaded here, but putSystemUserCache skips them; only
        // putRechargeBmb and putUcUrl write them.
        cache.rechargeBmb = AtPreferencesUtil.getString(KEY_RECHARGEBMB);

        return cache;
    }

    /**
     * The argument must be non-null, since each field is read from it directly. sexName,
     * slidingstatus, ucUrl and rechargeBmb are not written, so a get-then-put round trip leaves
     * their stored values as they were.
     */
    public static void putSystemUserCache(AtUserCache cache) {
        putLoginStatus(cache.loginStatus);
        putToken(cache.token);
        putAuth(cache.auth);

        putUsername(cache.userName);
        putPassword(cache.password);
        putId(cache.id);
        putTel(cache.tel);
        putEmail(cache.email);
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
        putHeadUrl(cache.headUrl);
        putUserShareTimes(cache.userShareTimes);
    }

    @Override
    public String toString() {
        // The password is shown as six asterisks when set and as null when absent. headUrl,
        // userShareTimes, ucUrl, rechargeBmb and the unread, manage and sliding flags are left out
        // of the text.
        return "SystemUserCache{" +
                "loginStatus=" + loginStatus +
                ", token='" + token + '\'' +
                ", auth='" + auth + '\'' +
                ", id=" + id +
                ", userName='" + userName + '\'' +
                ", password='" + (password == null ? null : "******") + '\'' +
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
     * 清除 System 用户相关缓存
     */
    public static void clearSystemUserCache() {
        //用户凭证信息
        AtPreferencesUtil.removeKey(KEY_TOKEN);
        // Only storage is cleared here; the shared instance keeps its old field values until the
        // next getSystemUserCache call reloads them.
        AtPreferencesUtil.removeKey(KEY_AUTH);
        AtPreferencesUtil.removeKey(KEY_ID);

        //用户基本信息
        AtPreferencesUtil.removeKey(KEY_USERNAME);
        AtPreferencesUtil.removeKey(KEY_PASSWORD);
        AtPreferencesUtil.removeKey(KEY_NICKNAME);
        AtPreferencesUtil.removeKey(KEY_MANAGE_STATUS);
        // The ucUrl, sign points, buy card, app list and cloud keys are not removed.
        // getSystemUserCache still returns ucUrl after a clear.
        AtPreferencesUtil.removeKey(KEY_TEL);
        AtPreferencesUtil.removeKey(KEY_EMAIL);
        AtPreferencesUtil.removeKey(KEY_PLATFORMID);
        AtPreferencesUtil.removeKey(KEY_BOXCHANNEL);
        AtPreferencesUtil.removeKey(KEY_UPDUSERNAME);

        AtPreferencesUtil.removeKey(KEY_SEX);
        AtPreferencesUtil.removeKey(KEY_BIRTHDAY);
        AtPreferencesUtil.removeKey(KEY_HEADPORTRAIT);
        AtPreferencesUtil.removeKey(KEY_MONEY);
        AtPreferencesUtil.removeKey(KEY_POINTS);
        AtPreferencesUtil.removeKey(KEY_LOGIN_STATUS);
        AtPreferencesUtil.removeKey(KEY_UPLIMIT);
        AtPreferencesUtil.removeKey(KEY_USERTASKTIMES);
        AtPreferencesUtil.removeKey(KEY_EXPERIENCETIME);
        AtPreferencesUtil.removeKey(KEY_SEX_NAME);
        AtPreferencesUtil.removeKey(KEY_NOTRECEIVEDRECORDNUM);
        AtPreferencesUtil.removeKey(KEY_SIGN_STATUS);
        AtPreferencesUtil.removeKey(KEY_UNREADREPLY_STATUS);
        AtPreferencesUtil.removeKey(KEY_SLIDING_STATUS);
        AtPreferencesUtil.removeKey(KEY_HEADURL);
        AtPreferencesUtil.removeKey(KEY_USERSHARETIMES);
        AtPreferencesUtil.removeKey(KEY_RECHARGEBMB);
    }

    //============Key=========
    //用户凭证信息
    private static final String KEY_TOKEN = "com.zhangkongapp.joke.pellanix.token";
    /**
     * Each key string is the name under which a value is saved on the device. Changing the text of
     * a key makes values already saved under the old text unreachable.
     */
    private static final String KEY_AUTH = "com.zhangkongapp.joke.pellanix.auth";
    private static final String KEY_ID = "com.zhangkongapp.joke.pellanix.id";

    //用户基本信息
    private static final String KEY_USERNAME = "com.zhangkongapp.joke.pellanix.username";
    private static final String KEY_PASSWORD = "com.zhangkongapp.joke.pellanix.password";
    private static final String KEY_TEL = "com.zhangkongapp.joke.pellanix.tel";
    private static final String KEY_EMAIL = "com.zhangkongapp.joke.pellanix.email";
    private static final String KEY_PLATFORMID = "com.zhangkongapp.joke.pellanix.platformid";
    private static final String KEY_BOXCHANNEL = "com.zhangkongapp.joke.pellanix.boxchannel";
    private static final String KEY_UPDUSERNAME = "com.zhangkongapp.joke.pellanix.updUsername";

    private static final String KEY_NICKNAME = "com.zhangkongapp.joke.pellanix.nickname";
    private static final String KEY_SEX = "com.zhangkongapp.joke.pellanix.sex";
    private static final String KEY_SEX_NAME = "com.zhangkongapp.joke.pellanix.sexName";
    private static final String KEY_BIRTHDAY = "com.zhangkongapp.joke.pellanix.birthday";
    private static final String KEY_HEADPORTRAIT = "com.zhangkongapp.joke.pellanix.headPortrait";
    /**
     * Used only by putSignPoints and getSignPoints, outside the snapshot.
     */
    private static final String KEY_SIGNPOINTS = "com.zhangkongapp.joke.pellanix.signpoints";
    private static final String KEY_MONEY = "com.zhangkongapp.joke.pellanix.money";
    private static final String KEY_POINTS = "com.zhangkongapp.joke.pellanix.points";
    private static final String KEY_LOGIN_STATUS = "com.zhangkongapp.joke.pellanix.loginStatus";
    private static final String KEY_SLIDING_STATUS = "com.zhangkongapp.joke.pellanix.slidingStatus";
    /**
     * Backs putShowBuyCard and getIsShowBuyCard only.
     */
    private static final String KEY_BMCARDSTATUS = "com.zhangkongapp.joke.pellanix.bmcardstatus";

    private static final String KEY_UPLIMIT = "com.zhangkongapp.joke.pellanix.uplimit";
    private static final String KEY_USERTASKTIMES = "com.zhangkongapp.joke.pellanix.usertasktimes";
    private static final String KEY_EXPERIENCETIME = "com.zhangkongapp.joke.pellanix.experiencetime";
    private static final String KEY_NOTRECEIVEDRECORDNUM = "com.zhangkongapp.joke.pellanix.notReceivedRecordNum";
    /**
     * The stored key text is spelled differently from the constant name; it must stay exactly as
     * written, or previously saved sign flags are no longer found.
     */
    private static final String KEY_SIGN_STATUS = "com.zhangkongapp.joke.pellanix.singStatus";
    private static final String KEY_UNREADREPLY_STATUS = "com.zhangkongapp.joke.pellanix.unReadReplyStatus";//我的帖子 未阅读有无回复
    private static final String KEY_MANAGE_STATUS = "com.zhangkongapp.joke.pellanix.manageStatus";
    private static final String KEY_HEADURL = "com.zhangkongapp.joke.pellanix.headUrl";
    private static final String KEY_USERSHARETIMES = "com.zhangkongapp.joke.pellanix.userShareTimes";
    /**
     * Backs setIsNotFirstOpenCloud and getIsNotFirstOpenCloud only.
     */
    private static final String KEY_CLOUD_COMPUTER = "com.zhangkongapp.joke.pellanix.cloudComputer";
    private static final String KEY_UCURL = "com.zhangkongapp.joke.pellanix.ucUrl";
    private static final String KEY_RECHARGEBMB = "com.zhangkongapp.joke.pellanix.RechargeBmb";

    /**
     * Backs putAppListPermission and getAppListPermission only.
     */
    private static final String KEY_INSATLLAPPLIST ="com.zhangkongapp.joke.pellanix.installapplist";


    /**
     * Each put method writes one key at once and leaves the shared AtUserCache instance unchanged,
     * so the matching field stays stale until the next getSystemUserCache call.
     */
    public static void putLoginStatus(boolean loginStatus) {
        AtPreferencesUtil.putBoolean(KEY_LOGIN_STATUS, loginStatus);
    }


    //用户基本信息 set
    public static void putAuth(String auth) {
        AtPreferencesUtil.putString(KEY_AUTH, auth);
    }

    public static void putToken(String token) {
        AtPreferencesUtil.putString(KEY_TOKEN, token);
    }

    public static void putId(long id) {
        AtPreferencesUtil.putLong(KEY_ID, id);
    }

    public static void putUsername(String userName) {
        AtPreferencesUtil.putString(KEY_USERNAME, userName);
    }

    public static void putPassword(String password) {
        AtPreferencesUtil.putString(KEY_PASSWORD, password);
    }

    public static void putTel(String tel) {
        AtPreferencesUtil.putString(KEY_TEL, tel);
    }

    public static void putEmail(String email) {
        AtPreferencesUtil.putString(KEY_EMAIL, email);
    }

    /**
     * Stores platformid; putSystemUserCache calls it under this spelling.
     */
    public static void putPlatfirmId(int platformId) {
        AtPreferencesUtil.putInt(KEY_PLATFORMID, platformId);
    }

    public static void putBoxChannel(String boxChannel) {
        AtPreferencesUtil.putString(KEY_BOXCHANNEL, boxChannel);
    }

    public static void putUpdUsername(int updUsername) {
        AtPreferencesUtil.putInt(KEY_UPDUSERNAME, updUsername);
    }

    public static void putNickname(String nickname) {
        AtPreferencesUtil.putString(KEY_NICKNAME, nickname);
    }

    public static void putSex(String sex) {
        AtPreferencesUtil.putString(KEY_SEX, sex);
    }

    /**
     * The only writer of the sexName key that getSystemUserCache reads.
     */
    public static void putSexName(String sexName) {
        AtPreferencesUtil.putString(KEY_SEX_NAME, sexName);
    }

    public static void putBirthday(String birthday) {
        AtPreferencesUtil.putString(KEY_BIRTHDAY, birthday);
    }

    public static void putHeadPortrait(String headPortrait) {
        AtPreferencesUtil.putString(KEY_HEADPORTRAIT, headPortrait);
    }

    /**
     * Stored as a string under its own key, separate from the int points field.
     */
    public static void putSignPoints(String SignPoints){
        AtPreferencesUtil.putString(KEY_SIGNPOINTS,SignPoints);
    }
    public static void putMoney(int money) {
        AtPreferencesUtil.putInt(KEY_MONEY, money);
    }

    public static void putPoints(int points) {
        AtPreferencesUtil.putInt(KEY_POINTS, points);
    }

    /**
     * Paired with getIsShowBuyCard, which reads the same key.
     */
    public static void putShowBuyCard(boolean BmCardStatus) {
        AtPreferencesUtil.putBoolean(KEY_BMCARDSTATUS, BmCardStatus);
    }

    public static void putUpLimit(int upLimit) {
        AtPreferencesUtil.putInt(KEY_UPLIMIT, upLimit);
    }

    public static void putUserTaskTimes(int userTaskTimes) {
        AtPreferencesUtil.putInt(KEY_USERTASKTIMES, userTaskTimes);
    }

    public static void putExperienceTime(int experienceTime) {
        AtPreferencesUtil.putInt(KEY_EXPERIENCETIME, experienceTime);
    }

    public static void putNotReceivedRecordNum(int notReceivedRecordNum) {
        AtPreferencesUtil.putInt(KEY_NOTRECEIVEDRECORDNUM, notReceivedRecordNum);
    }

    public static void putSignStatus(boolean signStatus) {
        AtPreferencesUtil.putBoolean(KEY_SIGN_STATUS, signStatus);
    }

    public static void putUnReadReply(boolean unReadReply) {
        AtPreferencesUtil.putBoolean(KEY_UNREADREPLY_STATUS, unReadReply);
    }

    /**
     * managestatus is stored only through this method, and clearSystemUserCache removes
     * it.
     */
    public static void putManageSattus(boolean manageStatus) {
        AtPreferencesUtil.putBoolean(KEY_MANAGE_STATUS, manageStatus);
    }

    /**
     * The only writer of the sliding flag; putSystemUserCache does not store slidingstatus, though
     * clearSystemUserCache removes it.
     */
    public static void putSlidingSattus(boolean slidingStatus) {
        AtPreferencesUtil.putBoolean(KEY_SLIDING_STATUS, slidingStatus);
    }

    public static void putHeadUrl(String headUrl) {
        AtPreferencesUtil.putString(KEY_HEADURL, headUrl);
    }

    public static void putUserShareTimes(int userShareTimes) {
        AtPreferencesUtil.putInt(KEY_USERSHARETIMES, userShareTimes);
    }

    /**
     * ucUrl survives clearSystemUserCache, so a value stored here stays until it is overwritten.
     */
    public static void putUcUrl(String ucUrl) {
        AtPreferencesUtil.putString(KEY_UCURL, ucUrl);
    }

    /**
     * The only writer of the recharge total; clearSystemUserCache removes it.
     */
    public static void putRechargeBmb(String rechargeBmb) {
        AtPreferencesUtil.putString(KEY_RECHARGEBMB, rechargeBmb);
    }

    public static String getSignPoints(){
       return AtPreferencesUtil.getString(KEY_SIGNPOINTS);
    }
    public static boolean getIsShowBuyCard() {
        return AtPreferencesUtil.getBoolean(KEY_BMCARDSTATUS);
    }

    public static boolean getAppListPermission()  { return  AtPreferencesUtil.getBoolean(KEY_INSATLLAPPLIST);}

    public static void putAppListPermission(boolean isOk){  AtPreferencesUtil.putBoolean(KEY_INSATLLAPPLIST,isOk);}

    /**
     * Named set rather than put, but it writes to storage in the same way as the other put
     * methods.
     */
    public static void setIsNotFirstOpenCloud(boolean isNotFirst) {
        AtPreferencesUtil.putBoolean(KEY_CLOUD_COMPUTER, isNotFirst);
    }

    public static boolean getIsNotFirstOpenCloud() {
        return AtPreferencesUtil.getBoolean(KEY_CLOUD_COMPUTER);
    }

    /**
     * Reads storage directly, so it does not depend on getSystemUserCache having been called.
     */
    public static String getUcUrl() {
        return AtPreferencesUtil.getString(KEY_UCURL);
    }

    public static String getRechargeBmb() {
        return AtPreferencesUtil.getString(KEY_RECHARGEBMB);
    }
}
