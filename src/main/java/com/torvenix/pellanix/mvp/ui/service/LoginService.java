/*
 * Signs the user in automatically each time the service is started. reLogin chooses a path from
 * the locally saved account record: password login, token refresh, or one-key registration of a
 * new account when no usable record exists. Requests go through a LoginServicePresenter, and its
 * replies arrive at the view callbacks below. A successful login fills SystemUserCache and
 * AtUserCache through setUserInfo and posts sticky completion events over EventBus. Most failed
 * replies are retried on the Handler after two seconds, with separate counters for login and
 * registration; past the limit, the caches are cleared and a sticky LoginOrRegisterFailEvent is
 * posted.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.xml.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.datacollect.utils.DataConstants;
import com.torvenix.pellanix.data.eventbus.LoginOrRegisterFailEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.mvp.contract.LoginServiceContract;
import com.torvenix.pellanix.mvp.presenter.LoginServicePresenter;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   : 自动登录
 */

public class LoginService extends Service implements LoginServiceContract.View {

    /**
     * Both delays are in milliseconds and are used with handler.postDelayed.
     */
    private static final int LOGIN_DELAY = 2 * 1000;
    private static final int REGISTER_DELAY = 2 * 1000;
    /**
     * Example for login: reLogin tries with the counter at 0, again at 1, and gives up at 2, so
     * there are two attempts. Registration checks its counter before incrementing, so it makes
     * three attempts.
     */
    private static final int MAX_FAILURE_TIMES  = 2;

    private LoginServiceContract.Presenter presenter;
    /**
     * Created while the service is constructed on the main thread, so posted retries run there.
     * onDestroy drops any that are still pending.
     */
    private Handler handler = new Handler();

    private String password;
    private String username;
    /**
     * Token from the latest successful login or refresh. setUserInfo saves the account record only
     * when this is set.
     */
    private BmUserToken mUserToken;
    /**
     * 登录失败的次数
     */
    private int mLoginFailureTimes = 0;

    /**
     * 注册失败的次数
     */
    private int mRegisterFailureTimes = 0;

    /**
     * 自动登录
     */
    private void autoLogin(final String name, final String psw) {
        // With no saved record, or a record missing its token or landing time, token age cannot be
        // checked, so it falls back to password login.
        SimpleUserLocalRecord normalRecord = AccountUtils.query();
        if (normalRecord == null
                || TextUtils.isEmpty(normalRecord.getToken())
                || TextUtils.isEmpty(normalRecord.getLandingTime())) {
            userLogin(name, psw);
            return;
        }
        //如果token过期了，就重新登陆，没有就使用token登陆
        if (((System.currentTimeMillis() / 1000) - Long.parseLong(normalRecord.getLandingTime())) > (Long.parseLong(normalRecord.getExpires()) - (60 * 10)) ) {
            userLogin(name, psw);
        } else {
            String userName = SystemUserCache.getSystemUserCache().userName;
            //如果当前系统缓存的用户名为空，或者与要登录的用户名不一致，就重新登陆，不然就使用token登陆
            if (TextUtils.isEmpty(userName) || !TextUtils.equals(userName, name)){
                userLogin(name, psw);
            } else {
                tokenLogin(normalRecord.getToken());
            }
        }
    }

    /**
     * 通过token获取用户信息
     * @param token token
     */
    private void getUserInfoByToken(String token) {
        // The reply is handled by the getUserInfoByToken overload that takes BmNewUserInfo.
        Map<String, Object> parameter = MD5Util.getPublicNewParams(this);
        parameter.put("token", token);
        presenter.byTokenGetUserInfo(parameter);
    }

    /**
     * 一键注册
     */
    private void onekeyRegister() {
        // Sends only the common parameters. The generated name and password come back in
        // oneKeyRegister.
        Map<String, Object> parameter = MD5Util.getPublicNewParams(getApplicationContext());
        presenter.oneKeyRegister(parameter);
    }

    /**
     * 重新登录
     * （1）登录失败次数达到上限时，清空用户缓存并发送登录失败消息。
     * （2）否则根据本地保存的账号记录重新登录，没有可用记录时一键注册。
     */
    private void reLogin() {
        if (mLoginFailureTimes >= MAX_FAILURE_TIMES) {
            //登录请求失败MAX_FAILURE_TIMES次后不再尝试
            mLoginFailureTimes = 0;
            // Drops any retry still pending, so nothing runs after giving up.
            handler.removeCallbacksAndMessages(null);
            SystemUserCache.clearSystemUserCache();
            AtUserCache.clearSystemUserCache();
            // Sticky, so a subscriber that registers later still receives it. The flag is true for
            // login failure, while oneKeyRegister posts false.
            EventBus.getDefault().postSticky(new LoginOrRegisterFailEvent(true));
        } else {
            SimpleUserLocalRecord normalRecord = AccountUtils.query();
            // Copies the saved credentials into the fields, so later replies such as refreshToken
            // can fall back to password login.
            if (null != normalRecord && !TextUtils.isEmpty(normalRecord.getUsername()) && !TextUtils.isEmpty(normalRecord.getPassword())) {
                username = normalRecord.getUsername();
                password = normalRecord.getPassword();
                autoLogin(username, password);
            } else if (normalRecord != null && !TextUtils.isEmpty(normalRecord.getToken()) && !TextUtils.isEmpty(normalRecord.getUsername()) && TextUtils.isEmpty(normalRecord.getPassword())) {
                tokenLogin(normalRecord.getToken());
            } else {
                onekeyRegister();
            }
        }
    }

    /**
     * 设置用户的数据
     */
    private void setUserInfo(BmNewUserInfo info) {
        SystemUserCache.putId(info.getUserId());
        SystemUserCache.putUsername(info.getUsername());
        SystemUserCache.putUpdUsername(info.getUsernameStatus());
        // The password comes from the field set in reLogin or oneKeyRegister, not from the server
        // reply.
        SystemUserCache.putPassword(password);
        SystemUserCache.putBirthday(info.getBirthday());
        SystemUserCache.putNickname(info.getNickname());
        SystemUserCache.putSex(info.getSex() + "");
        SystemUserCache.putTel(info.getPhone());
        SystemUserCache.putWeChatStatus(info.getWechatStatus());
        SystemUserCache.putQQStatus(info.getQqStatus());
        SystemUserCache.putSINAStatus(info.getWeiboStatus());
        SystemUserCache.putRealNameAuthentication(info.getRealNameAuthentication());
        SystemUserCache.putDiscountPlan(info.getDiscountPlan());

        AtUserCache.putTel(info.getPhone());

        SystemUserCache.putHeadUrl(info.getAvatar());
        AtUserCache.putHeadUrl(info.getAvatar());
        SystemUserCache.putLoginStatus(true);
        AtUserCache.putLoginStatus(true);

        // The landing time is the current time in seconds, so autoLogin later measures token age
        // from this login. The expiry stays empty when the token is empty.
        if (ObjectUtils.isNotEmpty(mUserToken)) {
            String token = TextUtils.isEmpty(mUserToken.getToken())?"":mUserToken.getToken();
            String landingTime = String.valueOf(System.currentTimeMillis() / 1000);
            String expires = TextUtils.isEmpty(mUserToken.getToken())?"":String.valueOf(mUserToken.getExpiresIn());
            AccountUtils.insertOrUpdate(info.getUsername(), password,
                    CheckVersionUtil.getChannel(this), CheckVersionUtil.getTjId(this),
                    token, landingTime, expires);
        }

        String eventId = ChannelUtils.getAppName(this) + "-用户登录";
        TCAgent.onEvent(this, eventId, SystemUserCache.getSystemUserCache().userName);

        // Sticky posts let subscribers registered after login still see the completed state.
        EventBus.getDefault().postSticky(new LoginComplete(true));
        EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));

        // 存在个推的id时，手动发送个推的id
        if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId", ""))) {
            // Same parameters as onEventPushService, except the client id here is read from
            // preferences.
            Map<String, Object> commonParamsMap = MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token))
                commonParamsMap.put("token", SystemUserCache.getSystemUserCache().token);
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id)))
                commonParamsMap.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId")))
                commonParamsMap.put("getuiClientId", PreferencesUtil.getString("pushClientId"));
            String ver_name = AppVersionUtil.getPackageName(this);
            if (!TextUtils.isEmpty(ver_name)) {
                commonParamsMap.put("packageName", ver_name);
            }
            presenter.sendPushClientId(commonParamsMap);
        }

        // Reads the token that newLogin or refreshToken stored before this call. The reply is
        // saved by checkUser.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)){
            Map<String, Object> parameter = MD5Util.getPublicParams(this);
            parameter.put("token", SystemUserCache.getSystemUserCache().token);
            presenter.checkUser(parameter);

        }
        XMLUserUtils.saveData(new SimpleUser(info.getUsername(), password));
    }

    /**
     * token登录
     * @param token token
     */
    private void tokenLogin(String token) {
        // The reply goes to refreshToken, which either fetches user info or falls back to password
        // login.
        Map<String, Object> parameter = MD5Util.getPublicNewParams(getApplicationContext());
        parameter.put("token", token);
        presenter.refreshToken(parameter);
    }

    /**
     * 用户登录
     *
     * @param name 用户名
     * @param psw 用户密码
     */
    private void userLogin(final String name, final String psw) {
        Map<String, Object> parameter = MD5Util.getPublicNewParams(getApplicationContext());
        parameter.put("accountNumber", name);
        parameter.put("password", psw);
        // The reply goes to newLogin.
        presenter.newLogin(parameter);
    }

    @Override
    public void checkUser(DataObject<Integer> obj) {
        // Stores the reply's content under isAuthentication, or 0 when the reply is empty.
        if(!ObjectUtils.isEmpty(obj)){
            ACache.get(this).put("isAuthentication",String.valueOf(obj.getContent()));
        }else{
            ACache.get(this).put("isAuthentication", String.valueOf(0));
        }
    }

    @Override
    public void newLogin(BmUserInfo userInfo) {
        // Only an empty reply schedules a counted retry. A non-empty reply lacking a token or
        // detail schedules nothing.
        if (!ObjectUtils.isEmpty(userInfo)) {
            if (ObjectUtils.isNotEmpty(userInfo.getUserToken())) {
                // Only a reply carrying a token resets the login failure count.
                mLoginFailureTimes = 0;
                mUserToken = userInfo.getUserToken();
                // The same token is copied into each module's static holder and into
                // SystemUserCache to keep them in step.
                DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN=userInfo.getUserToken().getToken();
                AtConstants.ACCESSTOKEN=BmConstants.ACCESSTOKEN;
                BaseConstants.TOKE = BmConstants.ACCESSTOKEN;
                SystemUserCache.putToken(userInfo.getUserToken().getToken());

            }
            if (ObjectUtils.isNotEmpty(userInfo.getUserDetail())) {
                setUserInfo(userInfo.getUserDetail());
            }
        } else {
            // 2s后再次请求
            handler.postDelayed(() -> {
                mLoginFailureTimes++;
                reLogin();
            }, LOGIN_DELAY);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the life of the service so that PushInfo events reach onEventPushService.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels pending retries so none call the presenter after the service is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEventPushService(PushInfo pushInfo) {
        // Skipped while the cached user id is -1. This handler uses presenter, which is set only
        // after onStartCommand has run.
        if (SystemUserCache.getSystemUserCache().id != -1) {
            Map<String, Object> commonParamsMap = MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token))
                commonParamsMap.put("token", SystemUserCache.getSystemUserCache().token);
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id)))
                commonParamsMap.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            if (!TextUtils.isEmpty(pushInfo.pushClientId))
                commonParamsMap.put("getuiClientId", pushInfo.pushClientId);
            String ver_name = AppVersionUtil.getPackageName(this);
            if (!TextUtils.isEmpty(ver_name)) {
                commonParamsMap.put("packageName", ver_name);
            }
            presenter.sendPushClientId(commonParamsMap);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        // A new presenter is made on every start command, so each start runs the whole sequence
        // again.
        presenter = new LoginServicePresenter(getApplicationContext(), this);
        presenter.advOpen();
        // The mode switch is requested only on the baidu channel.
        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this))) {
            presenter.getVowSwitch("mod_switch");
        }
        reLogin();
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void oneKeyRegister(OnekeyRegisterEntity registerEntity) {
        if (!ObjectUtils.isEmpty(registerEntity)) {
            password = registerEntity.getPassword();
            username = registerEntity.getUsername();
            // The token fields are saved empty, so the autoLogin below always takes the
            // password-login path.
            AccountUtils.insertOrUpdate(username, password, CheckVersionUtil.getChannel(this),
                    CheckVersionUtil.getTjId(this), "", "", "");
            mRegisterFailureTimes = 0;
            // 记录日志
            String eventId = ChannelUtils.getAppName(this) + "-一键注册";
            TCAgent.onEvent(this, eventId, username);

            autoLogin(username, password);
            // A sticky copy tagged service lets listeners receive the generated credentials.
            EventBus.getDefault().postSticky(new OnekeyRegisterEntity(username, password,"service"));
        } else {
            // Failures with the counter at 0 and 1 each schedule another try after the delay. The
            // third failure gives up and posts false for registration.
            if (mRegisterFailureTimes >= MAX_FAILURE_TIMES) {
                mRegisterFailureTimes = 0;
                handler.removeCallbacksAndMessages(null);
                SystemUserCache.clearSystemUserCache();
                AtUserCache.clearSystemUserCache();
                EventBus.getDefault().postSticky(new LoginOrRegisterFailEvent(false));
            } else {
                if (handler != null) handler.postDelayed(() -> {
                    mRegisterFailureTimes++;
                    onekeyRegister();
                }, REGISTER_DELAY);
            }
        }
    }

    @Override
    public void refreshToken(BmUserToken userToken, int type) {
        // Only type 1 with a non-empty token is accepted; user info is then fetched with that
        // token.
        if (type == 1 && ObjectUtils.isNotEmpty(userToken)) {
            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN=userToken.getToken();
            AtConstants.ACCESSTOKEN=BmConstants.ACCESSTOKEN;
            BaseConstants.TOKE = BmConstants.ACCESSTOKEN;
            SystemUserCache.putToken(userToken.getToken());
            mUserToken = userToken;
            getUserInfoByToken(userToken.getToken());
        } else {
            // With saved credentials, the fallback is an immediate password login that is not
            // counted. Only without them is a delayed, counted reLogin scheduled.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                userLogin(username, password);
            } else {
                // 2s后再次请求
                handler.postDelayed(() -> {
                    mLoginFailureTimes++;
                    reLogin();
                }, LOGIN_DELAY);
            }
        }
    }

    @Override
    public void requestFail(String errorMsg, int type) {
        // Type 1 failures also clear both user caches. Every failure that has a message shows it
        // as a toast.
        if (type == 1){
            SystemUserCache.clearSystemUserCache();
            AtUserCache.clearSystemUserCache();
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            BMToast.show(getApplicationContext(), errorMsg);
        }
    }

    @Override
    public void getUserInfoByToken(BmNewUserInfo userInfo) {
        // Success here fills the caches but, unlike newLogin, leaves mLoginFailureTimes unchanged.
        if (!ObjectUtils.isEmpty(userInfo)) {
            setUserInfo(userInfo);
        } else {
            // 2s后再次请求
            handler.postDelayed(() -> {
                mLoginFailureTimes++;
                reLogin();
            }, LOGIN_DELAY);
        }
    }



}
