/*
 * Builds a Retrofit client on the BAMEN_USER_DOMAIN property and wraps one BamenNewLoginService
 * proxy created in the constructor. Most methods forward a caller-built map unchanged. The
 * password, profile, username and phone-binding methods instead assemble their own arguments: a
 * literal 1, a tjId from CheckVersionUtil for the application instance, and usually the token read
 * from SystemUserCache at call time. updateUserInfo and setUsername choose among service methods
 * by an int flag or a cached field. getInstance returns one lazily created shared instance under a
 * class lock; Call results run when executed or enqueued, Flowable results subscribe on io.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.model.userinfo.BmAuthInfo;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 新登录
 */
public class BamenNewLoginModule {
    /**
     * Values for the type argument of updateUserInfo; FLAG_NICKNAME's branch also catches any
     * value not listed here.
     */
    public static final int FLAG_NICKNAME = 1;
    public static final int FLAG_BIRTHDAY = 2;
    public static final int FLAG_SEX = 3;
    public static final int FLAG_AVATAR = 4;
    /**
     * Shared instance, assigned only inside getInstance while holding the class lock.
     */
    private static BamenNewLoginModule INSTANCE;
    private BamenNewLoginService loginService;
    /**
     * Timeouts in seconds, applied to connect, read and write in getOkHttpLoginClient.
     */
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    private Retrofit retrofit;

    /**
     * The property is used directly as the base URL, so it must end with "/" for Retrofit to
     * accept it when build runs.
     */
    public BamenNewLoginModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("BAMEN_USER_DOMAIN"))//配置域名
                .client(getOkHttpLoginClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())) // 添加JSON解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())) // 使用RxJava
                .build();
        loginService = retrofit.create(BamenNewLoginService.class);
    }

    /**
     * The lock is taken on every call, so racing first callers still receive the same module.
     */
    public static BamenNewLoginModule getInstance() {
        synchronized (BamenNewLoginModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BamenNewLoginModule();
            }
            return INSTANCE;
        }
    }

    private OkHttpClient getOkHttpLoginClient() {
        // A local logger built once per client; empty messages are skipped before reaching
        // BmLogUtils.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
// 请求或者响应开始
            if (TextUtils.isEmpty(message)) return;
            BmLogUtils.i("发送请求 收到响应: " + message);
        });
        // 只记录请求行和响应状态，不把密码、验证码和token写进日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Interceptors run in the order added: ReqLogInterceptor, the logger, then
        // ReqCheckSignInterceptor. OkHttp retries after connection failures because
        // retryOnConnectionFailure is true.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor( new ReqCheckSignInterceptor() )
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }


    /**
     * 检测用户信息
     *
     * @param params 检测参数
     */
    public Flowable<DataObject<Integer>> checkUser(Map<String, Object> params) {
        return loginService.checkUser(params);
    }

    /**
     * 一键注册
     *
     * @param params
     * @return 一键注册登录
     */
    public Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> params) {
        return loginService.oneKeyRegister(params);
    }

    /**
     * 注册账号
     */
    public Flowable<DataObject> registerName(Map<String, Object> params) {
        return loginService.registerName(params);
    }

    /**
     * 绑定QQ
     *
     * @param params
     */
    public Flowable<DataObject> bindQQ(Map<String, Object> params) {
        return loginService.bindQQ(params);
    }

    /**
     * Mirrors bindQQ with the same map input and raw DataObject result, but calls a separate
     * service method.
     */
    public Flowable<DataObject> bindSINA(Map<String, Object> params) {
        return loginService.bindSINA(params);
    }

    /**
     * 检测手机号
     * @param map 参数
     */
    public Flowable<DataObject> checkPhone(Map<String, Object> map) {
        return loginService.checkPhone(map);
    }

    /**
     * 注册手机号码
     *
     * @param map 参数
     */
    public Flowable<DataObject> registerPhone(Map<String, Object> map) {
        return loginService.registerPhone(map);
    }

    /**
     * 实名认证
     *
     * @param map 参数
     */
    public Flowable<DataObject> realName(Map<String, Object> map) {
        return loginService.realName(map);
    }

    /**
     * 用户名检测
     *
     * @param map 参数
     */
    public Flowable<DataObject> checkUsername(Map<String, Object> map) {
        return loginService.checkUsername(map);
    }

    /**
     * 身份证信息查询
     *
     * @param map
     */
    public Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(Map<String, Object> map) {
        return loginService.getIDCardNumber(map);
    }

    /**
     * 获取用户实名信息
     *
     * @param map 参数
     * @return 用户信息
     */
    public Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(Map<String, Object> map) {
        return loginService.getUserRealNameInfo(map);
    }

    /**
     * 根据用户名或电话查询用户信息
     *
     * @param map 参数
     * @return 用户信息
     */
    public Flowable<DataObject<BmNewUserInfo>> getUserInfoByNameOrTel(Map<String, Object> map) {
        return loginService.getUserInfoByNameOrTel(map);
    }

    /**
     * 根据token获取用户信息
     *
     * @param map 参数
     */
    public Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> map) {
        return loginService.byTokenGetUserInfo(map);
    }

    /**
     * 上报设备信息
     *
     * @param map 参数
     */
    public Flowable<DataObject> collectDeviceInfo(Map<String, Object> map) {
        return loginService.collectDeviceInfo(map);
    }

    /**
     * 获取配置信息
     *
     * @param map 环境变量
     */
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String tag, Map<String, Object> map) {
        // tag travels to the service as its own argument beside the map rather than inside it.
        return loginService.configuration(tag,map);
    }

    /**
     * 短息验证码登录
     *
     * @param map 登录参数
     * @return 用户信息
     */
    public Flowable<DataObject<BmUserInfo>> smsCaptcha(Map<String, Object> map) {
        return loginService.smsCaptcha(map);
    }

    /**
     * 第三方登录
     *
     * @param map 登录参数
     * @return 用户信息
     */
    public Flowable<DataObject<BmUserInfo>> thirdPartyLogin(String type, Map<String, Object> map) {
        // type is passed separately from the map, as with tag in configuration.
        return loginService.thirdPartyLogin(type, map);
    }

    /**
     * 授权登录
     *
     * @param map 登录参数
     */
    public Flowable<DataObject<BmAuthInfo>> authLogin(Map<String, Object> map) {
        return loginService.authLogin(map);
    }

    /**
     * 登录
     *
     * @param map 自定义参数
     * @return 用户信息
     */
    public Flowable<DataObject<BmUserInfo>> login(Map<String, Object> map) {
        return loginService.login(map);
    }

    /**
     * 一键登录
     *
     * @param map
     */
    public Flowable<DataObject<BmUserInfo>> phoneFlash(Map<String, Object> map) {
        return loginService.phoneFlash(map);
    }

    /**
     * 获取默认头像
     *
     * @param map
     * @return 默认头像列表
     */
    public Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(Map<String, Object> map) {
        return loginService.getDefaultAvatars(map);
    }

    /**
     * 推送
     *
     * @param map PUSH id
     */
    public Call<DataObject> sendPushClientId(Map<String, Object> map) {
        // Returns a Call unlike its Flowable neighbours, so nothing is sent until it is executed
        // or enqueued.
        return loginService.sendPushClientId(map);
    }

    /**
     * 根据旧密码修改密码
     *
     * @param oldpassword 密码
     */
    public Call<DataObject> updatePassword(String oldpassword, String newPassword) {
        // Argument order is literal 1, tjId, cached token, old password, new password. The token
        // is read from SystemUserCache on each call, so whatever the cache holds at that moment is
        // sent.
        return loginService.modifyPasswordByOldPassword(1, CheckVersionUtil.getTjId(BamenApplication.getInstance()), SystemUserCache.getSystemUserCache().token, oldpassword, newPassword);
    }

    /**
     * 根据短息验证码修改密码
     *
     * @param phone
     * @param smsCaptcha
     * @param newPassword 新密码
     */
    public Call<DataObject> modifyPasswordBySmsCaptcha(String phone, String smsCaptcha, String newPassword) {
        // The same leading arguments as updatePassword are sent here, followed by the phone number,
        // SMS code and new password.
        return loginService.modifyPasswordBySmsCaptcha(1, CheckVersionUtil.getTjId(BamenApplication.getInstance()), SystemUserCache.getSystemUserCache().token,
                phone, smsCaptcha, newPassword);
    }

    /**
     * 修改用户信息
     *
     * @param type  参数
     * @param value
     */
    public Call<DataObject> updateUserInfo(int type, String value) {
        // Token and tjId are read once before the switch and shared by whichever branch runs.
        String token = SystemUserCache.getSystemUserCache().token;
        String tjId = CheckVersionUtil.getTjId(BamenApplication.getInstance());
        // For example, type 4 sends value to modifyAvatar, 2 to modifyBirthday and 3 to modifySex.
        // Type 1 or any other value, such as 0 or 9, falls through to modifyNickname, so some
        // modify call is always returned.
        switch (type) {
            case FLAG_AVATAR:
                return loginService.modifyAvatar(1, tjId, token, value);
            case FLAG_BIRTHDAY:
                return loginService.modifyBirthday(1, tjId, token, value);
            case FLAG_SEX:
                return loginService.modifySex(1, tjId, token, value);
            case FLAG_NICKNAME:
            default:
                return loginService.modifyNickname(1, tjId, token, value);

        }
    }

    /**
     * 根据手机号以及验证码重置密码
     *
     * @param newPassword 新密码
     */
    public Call<DataObject> resetPasswordByPhoneWithSmsCaptcha(String phone, String imageCaptcha, String newPassword) {
        // No token is sent here, unlike the other password methods; only the literal 1, tjId,
        // phone, captcha and new password are passed.
        return loginService.resetPasswordByPhoneWithSmsCaptcha(1, CheckVersionUtil.getTjId(BamenApplication.getInstance()),
                phone, imageCaptcha, newPassword);
    }

    /**
     * 修改用户名
     *
     * @param newName
     */
    public Call<DataObject> setUsername(String newName) {
        // The cache is read once, so the updUsername check and the token come from the same
        // snapshot object.
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // updUsername equal to 0 routes to setUsername; any other value, including negatives,
        // routes to modifyUsername. Both branches pass identical arguments.
        if (systemUserCache.updUsername == 0) {
            return loginService.setUsername(1, CheckVersionUtil.getTjId(BamenApplication.getInstance()), systemUserCache.token, newName);
        } else {
            return loginService.modifyUsername(1, CheckVersionUtil.getTjId(BamenApplication.getInstance()), systemUserCache.token, newName);
        }
    }

    /**
     * 绑定手机号码
     *
     * @param phone
     * @param smsCaptcha
     */
    public Call<DataObject> bindPhone(String phone, String smsCaptcha) {
        // Starts from the public parameter map and adds three keys. Map.put replaces any existing
        // entry with the same key, and the returned map must allow modification or put fails.
        Map<String, Object> params = MD5Util.getPublicParams(BamenApplication.getInstance());
        params.put("token", SystemUserCache.getSystemUserCache().token);
        params.put("phone", phone);
        params.put("smsCaptcha", smsCaptcha);
        return loginService.bindPhone(params);
    }

    /**
     * 更多绑定
     */
    public Flowable<DataObject> moreBinding(Map<String, Object> map) {
        // The map is forwarded unchanged; the caller must include any token or public parameters
        // itself.
        return loginService.moreBinding(map);
    }

    /**
     * 修改用户名和密码
     *
     * @param map 参数
     */
    public Flowable<DataObject> modifyUsernamePassword(Map<String, Object> map) {
        return loginService.modifyUsernamePassword(map);
    }

    /**
     * Forwards the caller's map unchanged and returns a raw DataObject.
     */
    public Flowable<DataObject> userAuthentication(Map<String, Object> map) {
        return loginService.userAuthentication(map);
    }

    /**
     * 设置用户密码
     *
     * @param map 参数
     */
    public Flowable<DataObject> setPassword(Map<String, Object> map) {
        return loginService.setPassword(map);
    }

    /**
     * 设置随机生成的密码（登录后账号还没有密码时）
     *
     * @param token    登录得到的token
     * @param password 生成的密码
     */
    public Call<DataObject> setRandomPassword(String token, String password) {
        // Same pattern as bindPhone, but the token comes from the argument instead of
        // SystemUserCache, so the caller controls which token is sent.
        Map<String, Object> map = MD5Util.getPublicParams(BamenApplication.getInstance());
        map.put("token", token);
        map.put("password", password);
        return loginService.setRandomPassword(map);
    }


    /**
     * The new BmUserToken is returned to the subscriber only; this wrapper does not write it into
     * SystemUserCache.
     */
    public Flowable<DataObject<BmUserToken>> refreshToken(Map<String, Object> map) {
        return loginService.refreshToken(map);
    }
}
