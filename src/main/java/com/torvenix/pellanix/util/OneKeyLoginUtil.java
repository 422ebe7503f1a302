/*
 * Drives the app's login flows from one shared instance. It opens the one-key phone authorization
 * page, handles that page's WeChat, QQ, Weibo, account and verification-code choices, and turns
 * each provider's result into a server login request. Phone tokens go through oneKeyPhoneLogin,
 * and QQ and Weibo profiles go through umAuthListener and then thirdPartyLogin. WeChat goes from a
 * configuration request to a SendAuth request, then the WxRespEvent subscriber, then
 * thirdPartyLogin. A successful server reply stores its token and calls getUserInfo, which caches
 * the profile, posts sticky completion events and, for accounts without a password, generates one.
 * mContext, mProgressDialog, loginType and code are shared across these steps, so
 * openOneKeyActivity must run first to set the activity and register for EventBus.
 */
package com.torvenix.pellanix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.dialog.ShowUserPwDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.xml.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.datacollect.externalopen.UserBaseDatas;
import com.datacollect.utils.DataConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.model.RechargeSuccessModel;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SetAccountPwActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VerificationCodeLoginActivity;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 一键登录工具类
 */
public class OneKeyLoginUtil implements OneKeyClick, UserPermissionView {

    /**
     * The instance is static and holds mContext, an Activity, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static OneKeyLoginUtil mInstance;
    /**
     * Activity from the last openOneKeyActivity call; every toast, dialog, parameter map and
     * started activity uses it, so the other methods assume it is already set.
     */
    private Activity mContext;
    //请求对话框
    private Dialog mProgressDialog;
    //判断登录方式
    private String loginType;
    //判断code是否一致
    private String code;
    //用户Token
    private BmUserToken mUserToken;

    /**
     * Lazily creates the instance on first call and returns the same one afterwards; state set by
     * one step, such as mUserToken or code, is only seen by callbacks on that same instance.
     */
    public static OneKeyLoginUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OneKeyLoginUtil();
        }
        return mInstance;
    }

    /**
     * 调起授权页
     *
     * @param context 上下文
     */
    public void openOneKeyActivity(Activity context) {
        // Registration lets wxLogin(WxRespEvent) receive the WeChat authorization result; the
        // check avoids registering twice when the page is opened again.
        if (!EventBus.getDefault().isRegistered(OneKeyLoginUtil.this)) {
            EventBus.getDefault().register(OneKeyLoginUtil.this);
        }
        showProgressDialog(context);
        this.mContext = context;
        // The theme config is built from the application context with this instance passed in as a
        // OneKeyClick, and it must be set before openLoginAuth so the page uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(BamenApplication.getInstance(), this));
        //加载授权页
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            dismissProgressDialog();
            if (1000 != code) {
                EventBus.getDefault().unregister(OneKeyLoginUtil.this);
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }, (code, result) -> {
            if (code == 1000) {
                try {
                    // Only for code 1000 is result parsed as JSON; its token field goes to the
                    // server, and a parse failure is only printed.
                    JSONObject json = new JSONObject(result);
                    String token = json.optString("token");//登录请求token
                    oneKeyPhoneLogin(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (1011 == code) {
                dismissProgressDialog();
                BmLogUtils.e("VVV", "用户点击授权页返回： _code==" + code + "   _result==" + result);

            } else {
                dismissProgressDialog();
                BmLogUtils.e("VVV", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
            }
            // Runs for every code, so the page and its listeners are torn down once a click result
            // arrives, even while the phone login request is still pending.
            finishAuthActivity();
        });

    }

    @Override
    public void wxLogin() {
        //开启统计
        TCAgent.onEvent(mContext, "登录页", "微信登录");
        // Closing the page also removes all OneKeyLoginManager listeners, so no page callbacks
        // arrive while the WeChat flow runs.
        finishAuthActivity();

        //微信登录
        if (UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
            // This does not log in yet: it asks the server for configuration, and
            // configuration(ConfigurationInformationInfo) then sends the authorization request to
            // the WeChat app.
            Map<String, Object> map = MD5Util.getPublicParams(mContext);
            map.put("packageName", AppVersionUtil.getPackageNameWithSign(mContext));
            configuration(BmConstants.TYPE_WECHAT, map);
        } else {
            Toast.makeText(mContext, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void userLogin() {
        // Unregisters because the flow moves to LoginActivity and this instance no longer waits
        // for a WeChat result.
        finishAuthActivity();
        EventBus.getDefault().unregister(OneKeyLoginUtil.this);
        mContext.startActivity(new Intent(mContext, LoginActivity.class));

    }

    @Override
    public void verificationCodeLogin() {
        finishAuthActivity();
        mContext.startActivity(new Intent(mContext, VerificationCodeLoginActivity.class));

    }

    @Override
    public void wbLogin() {
        //开启统计
        TCAgent.onEvent(mContext, "登录页", "微博登录");
        finishAuthActivity();
        //微博登录
        showProgressDialog(mContext);
        // Weibo and QQ share umAuthListener, which switches on the platform it is given.
        umengLogin(SHARE_MEDIA.SINA, umAuthListener);
    }

    @Override
    public void qqLogin() {
        //开启统计
        TCAgent.onEvent(mContext, "登录页", "QQ登录");
        finishAuthActivity();
        //QQ登录
        showProgressDialog(mContext);
        umengLogin(SHARE_MEDIA.QQ, umAuthListener);
    }

    /**
     * 关闭授权页并移除监听
     */
    private void finishAuthActivity() {
        // removeAllListener detaches the callbacks passed to openLoginAuth, so later page events
        // reach nothing.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    /**
     * Left empty, so messages from the permission presenter are not shown.
     */
    @Override
    public void showMsgInfo(String msg) {

    }

    /**
     * Receives the profile read by getPlatformInfo for QQ or Weibo and turns it into the parameter
     * map for thirdPartyLogin.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dismissProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> userInfo) {
            dismissProgressDialog();
            Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
            Map<String, Object> map;
            // Only QQ and SINA build a login request; any other platform falls through to
            // deleteOauth alone.
            switch (share_media) {
                case QQ:
                case SINA:
                    map = MD5Util.getPublicNewParams(mContext);
                    map.put("autogenerationUsername", true);
                    // A null profile returns here, after the dialog was dismissed and before
                    // deleteOauth, so no request is sent.
                    if (userInfo == null) {
                        return;
                    }
                    // uid is sent as openId; unionId is added only when the profile has a
                    // non-empty unionid.
                    map.put("openId", userInfo.get("uid"));
                    String unionId = userInfo.get("unionid");
                    if (!TextUtils.isEmpty(unionId)) {
                        map.put("unionId", unionId);
                    }
                    map.put("accessToken", userInfo.get("accessToken"));
                    // Expiry is now plus 30 days. 1000*60*60*24 = 86,400,000 fits in an int, and
                    // multiplying by 30L makes the product a long of 2,592,000,000 ms, which would
                    // overflow an int (max 2,147,483,647).
                    map.put("expirationTime", DateUtil.getDateFormatter(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 30L));
                    map.put("nickname", userInfo.get("name"));
                    map.put("avatar", userInfo.get("iconurl"));
                    // The two recognised gender values map to sex "1" and "0"; anything else,
                    // including a missing value, becomes "-1".
                    if ("男".equals(userInfo.get("gender"))) {
                        map.put("sex", String.valueOf(1));
                    } else if ("女".equals(userInfo.get("gender"))) {
                        map.put("sex", String.valueOf(0));
                    } else {
                        map.put("sex", String.valueOf(-1));
                    }

                    showProgressDialog(mContext);

                    // loginType is a shared field that the WeChat path also sets; here it tells
                    // the server whether the profile is from QQ or Weibo.
                    if (share_media == SHARE_MEDIA.QQ) {
                        loginType = BmConstants.TYPE_QQ;
                    } else {
                        loginType = BmConstants.TYPE_WEIBO;
                    }

                    thirdPartyLogin(loginType, map);
                    break;
            }

            // Clears the stored platform authorization once the profile has been read; this runs
            // for every platform except when userInfo was null.
            UMShareAPI.get(mContext)
                    .deleteOauth(mContext, share_media, null);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissProgressDialog();
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            Log.e("data", "" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissProgressDialog();
            Toast.makeText(mContext, "关闭授权", Toast.LENGTH_SHORT).show();
            Log.e("data", "关闭授权");
        }
    };

    //umeng登录
    private void umengLogin(SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        // Reads the platform's user profile and reports the result to the given listener.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, share_media, umAuthListener);
    }

    /**
     * Nulling the field makes the next showProgressDialog build a new dialog for whatever activity
     * is current then.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void showProgressDialog(Activity context) {
        // An existing dialog is reused as is, even if it was built for an earlier activity.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(context, "请稍等~").create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        // For a finishing activity the dialog is not shown, but it stays in the field until the
        // next dismissProgressDialog.
        if (!context.isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 手机号码一键登录
     *
     * @param token 请求token
     */
    private void oneKeyPhoneLogin(String token) {
        // The request runs on the io scheduler and is observed on the main thread, because the
        // subscriber shows toasts and dismisses the dialog.
        Map<String, Object> map = MD5Util.getPublicNewParams(mContext);
        map.put("packageName", AppVersionUtil.getPackageNameWithSign(mContext));
        map.put("thirdPartyToken", token);
        map.put("autogenerationUsername", true);
        BamenNewLoginModule.getInstance().phoneFlash(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(DataObject<BmUserInfo> dataObject) {
                // Success needs a non-null reply, status 1 and non-empty content; any other reply
                // shows the server message when there is one and closes the dialog.
                if (!ObjectUtils.isEmpty(dataObject)) {
                    if (ObjectUtils.isEmpty(dataObject.getContent()) || dataObject.getStatus() != 1) {
                        if (!TextUtils.isEmpty(dataObject.getMsg())) {
                            BMToast.show(mContext, dataObject.getMsg());
                        }
                        dismissProgressDialog();
                    } else {
                        dismissProgressDialog();
                        if (!ObjectUtils.isEmpty(dataObject.getContent().getUserToken())) {
                            //记录Token
                            mUserToken = dataObject.getContent().getUserToken();
                            SystemUserCache.putToken(dataObject.getContent().getUserToken().getToken());
                            // Chained assignment: BmConstants.ACCESSTOKEN takes the token first,
                            // DataConstants.ACCESSTOKEN gets the same value, and the next line
                            // copies it into AtConstants.
                            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN = dataObject.getContent().getUserToken().getToken();
                            AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                        }
                        // Without user details the token is stored but no profile caches or events
                        // are updated.
                        if (!ObjectUtils.isEmpty(dataObject.getContent().getUserDetail())) {
                            getUserInfo(dataObject.getContent().getUserDetail());
                        }
                    }
                } else {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(String thirdType, Map<String, Object> map) {
        // thirdType picks the provider on the server; the reply is handled in the same way as in
        // oneKeyPhoneLogin.
        BamenNewLoginModule.getInstance().thirdPartyLogin(thirdType, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(DataObject<BmUserInfo> dataObject) {
                if (!ObjectUtils.isEmpty(dataObject)) {
                    if (ObjectUtils.isEmpty(dataObject.getContent()) || dataObject.getStatus() != 1) {
                        if (!TextUtils.isEmpty(dataObject.getMsg())) {
                            BMToast.show(mContext, dataObject.getMsg());
                        }
                        dismissProgressDialog();
                    } else {
                        dismissProgressDialog();
                        if (!ObjectUtils.isEmpty(dataObject.getContent().getUserToken())) {
                            //记录Token
                            mUserToken = dataObject.getContent().getUserToken();
                            SystemUserCache.putToken(dataObject.getContent().getUserToken().getToken());
                            DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN = dataObject.getContent().getUserToken().getToken();
                            AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                        }
                        if (!ObjectUtils.isEmpty(dataObject.getContent().getUserDetail())) {
                            getUserInfo(dataObject.getContent().getUserDetail());
                        }
                    }
                } else {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Final step of every login path. It copies the profile into SystemUserCache and AtUserCache,
     * records the account, posts completion events and starts the permission request. It then
     * either restores a saved password or generates a new one.
     */
    public void getUserInfo(BmNewUserInfo content) {
        UserPermissionPresenterImpl userPermissionPresenter = new UserPermissionPresenterImpl(mContext, this);
        // Cleared first so the forum permission map stays null until showUserPermission fills it
        // for this user.
        FindFragment.KEY_FORUM_PERMISSION = null;

        SystemUserCache.putId(content.getUserId());
        SystemUserCache.putUsername(content.getUsername());
        SystemUserCache.putUpdUsername(content.getUsernameStatus());
        // No login path here supplies a password. One is filled in later from saved accounts or by
        // showPasswordDialog.
        SystemUserCache.putPassword("");
        SystemUserCache.putBirthday(content.getBirthday());
        SystemUserCache.putNickname(content.getNickname());
        SystemUserCache.putSex(String.valueOf(content.getSex()));
        SystemUserCache.putTel(content.getPhone());
        SystemUserCache.putLoginStatus(true);
        SystemUserCache.putHeadUrl(content.getAvatar());
        SystemUserCache.putRealNameAuthentication(content.getRealNameAuthentication());
        SystemUserCache.putWeChatStatus(content.getWechatStatus());
        SystemUserCache.putQQStatus(content.getQqStatus());
        SystemUserCache.putSINAStatus(content.getWeiboStatus());
        SystemUserCache.putDiscountPlan(content.getDiscountPlan());
        AtUserCache.putHeadUrl(content.getAvatar());
        AtUserCache.putLoginStatus(true);
        AtUserCache.putTel(content.getPhone());
        // Reads the token back from SystemUserCache, so the login subscribers must call putToken
        // before this method.
        AtUserCache.putToken(SystemUserCache.getSystemUserCache().token);
        AtUserCache.putId(content.getUserId());
        AtUserCache.putUsername(content.getUsername());
        AtUserCache.putNickname(content.getNickname());

        String token = "";
        String expiresAt = "";
        String expiresIn = "";
        // expiresAt is the current time in seconds, so 5,000 ms becomes "5". expiresIn is empty
        // when the token string is empty. The account is first recorded with an empty password.
        if (ObjectUtils.isNotEmpty(mUserToken)) {
            token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
            expiresAt = String.valueOf(System.currentTimeMillis() / 1000);
            expiresIn = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
            AccountUtils.insertOrUpdate(content.getUsername(), "",
                    CheckVersionUtil.getChannel(mContext), CheckVersionUtil.getTjId(mContext),
                    token, expiresAt, expiresIn);
        }

        // 登录完成的通知事件
        EventBus.getDefault().postSticky(new LoginComplete(true));
        // These events are sticky, so subscribers that register after login still receive the
        // latest one.
        EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));
        EventBus.getDefault().postSticky(new RechargeSuccessModel());
        EventBus.getDefault().postSticky(new EditPriceBus(true));
        // The presenter was created with this as its UserPermissionView, so its result comes back
        // through showUserPermission.
        userPermissionPresenter.initialized();
        isUpload();
        // A passwordStatus of 0 goes to showPasswordDialog. Any other value looks up a locally
        // saved password for this username.
        if (content.getPasswordStatus() != 0) {
            BMToast.show(mContext, mContext.getString(R.string.login_success));
            List<SimpleUser> userList = XMLUserUtils.getAllUsers();
            // Each saved user with a matching name gets a second insertOrUpdate that now carries
            // the stored password; an empty list leaves the empty-password record from above.
            if (userList.size() > 0) {
                for (SimpleUser o : userList) {
                    if (TextUtils.equals(o.getUsername(), content.getUsername())) {
                        if (ObjectUtils.isNotEmpty(mUserToken)) {
                            AccountUtils.insertOrUpdate(content.getUsername(), o.getPassword(),
                                    CheckVersionUtil.getChannel(mContext),
                                    CheckVersionUtil.getTjId(mContext),
                                    token, expiresAt, expiresIn);
                        }
                    }
                }
            }
        } else {
            //未设置密码
            showPasswordDialog();
        }
    }

    private void showPasswordDialog() {
        //生成随机密码
        final String pw = CommonUtils.getRandomPassword();
        //生成密码接口
        Map<String, Object> map = MD5Util.getPublicParams(mContext);
        //添加token参数
        map.put("token", ObjectUtils.isNotEmpty(mUserToken) ? mUserToken.getToken() : "");
        map.put("password", pw);
        BamenNewLoginModule.getInstance().setPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onError(Throwable e) {
                BMToast.show(mContext, "密码生成失败，请重试");
            }

            @Override
            public void onNext(DataObject object) {
                if (!ObjectUtils.isEmpty(object)) {
                    if (object.getStatus() == 1) {
                        /*
                         * 将账号密码存储到在线账号数据库
                         */
                        if (ObjectUtils.isNotEmpty(mUserToken)) {
                            String token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
                            String expiresAt = String.valueOf(System.currentTimeMillis() / 1000);
                            String expiresIn = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
                            // Uses the username that getUserInfo already wrote to SystemUserCache,
                            // so this must run after it.
                            AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, pw,
                                    CheckVersionUtil.getChannel(mContext), CheckVersionUtil.getTjId(mContext),
                                    token, expiresAt, expiresIn);
                        }
                        //保存账号到本地
                        XMLUserUtils.saveData(new SimpleUser(SystemUserCache.getSystemUserCache().userName, pw));
                        //提示框
                        if (mContext != null && !mContext.isFinishing()) {
                            mContext.runOnUiThread(() ->
                                    BMDialogUtils.getShowUserPwDialog(mContext,
                                            SystemUserCache.getSystemUserCache().userName,
                                            pw, (dialog, i) -> {
                                        // RIGHT_VIEW opens SetAccountPwActivity with the current
                                        // username and the generated password as the old pair.
                                        // LEFT_VIEW calls saveScreen on the dialog.
                                        if (i == ShowUserPwDialog.RIGHT_VIEW) {
                                            Intent intent = new Intent(mContext, SetAccountPwActivity.class);
                                            intent.putExtra(SetAccountPwActivity.OLDACCOUNT_FLAG,
                                                    SystemUserCache.getSystemUserCache().userName);
                                            intent.putExtra(SetAccountPwActivity.OLDPASSWORD_FLAG, pw);
                                            mContext.startActivity(intent);

                                        } else if (i == ShowUserPwDialog.LEFT_VIEW) {
                                            dialog.saveScreen();
                                        }
                                    }).show()
                            );
                        }
                    } else {
                        //密码生成失败
                        BMToast.show(mContext, "密码生成失败，请重试");
                    }
                }
            }
        });
    }

    /**
     * Uploads base user data only when the current id is not in the stored userId list. With
     * stored ids "7" and "42", id 42 skips the upload; an empty list always uploads. Ids are
     * compared as strings.
     */
    private void isUpload() {
        String id = String.valueOf(SystemUserCache.getSystemUserCache().id);//用户ID
        List<String> userIds = PreferencesUtil.getList("UserList", "ListSize", "userId");
        boolean isHasId = false;
        for (int i = 0; i < userIds.size(); i++) {
            String userId = userIds.get(i);
            if (TextUtils.equals(id, userId)) {
                isHasId = true;
                break;
            }
        }
        if (!isHasId) {
            UserBaseDatas.getInstance().userBaseUpload(mContext);
        }
    }

    @Override
    public void showUserPermission(UserPermissionInfo object) {
        // The map is set only when object is non-null and its state is not "0"; a null object or
        // state "0" leaves KEY_FORUM_PERMISSION as getUserInfo left it, null.
        if (!(object != null && object.state != null && object.state.equals("0"))) {
            // msg is written to JSON and parsed back as Map<String, String>, which turns whatever
            // structure msg has into a string map; enableComplexMapKeySerialization changes how
            // maps with non-string keys are written.
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            if (object != null) {
                FindFragment.KEY_FORUM_PERMISSION = gson.fromJson(gson.toJson(object.msg),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
            }
        }
    }

    /**
     * 请求配置信息
     */
    private void configuration(String thirdType, Map<String, Object> params) {
        // Errors only reach MySubscriber's own onError; this class shows nothing for a failed
        // configuration request.
        BamenNewLoginModule.getInstance().configuration(thirdType, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(DataObject<ConfigurationInformationInfo> object) {
                if (!ObjectUtils.isEmpty(object)) {
                    if (!ObjectUtils.isEmpty(object.getContent())) {
                        configuration(object.getContent());
                    }
                }
            }
        });
    }

    /**
     * 配置信息
     */
    private void configuration(ConfigurationInformationInfo object) {
        if (!ObjectUtils.isEmpty(object)) {
            // The app id comes from the wx_share_appid resource and is registered before sending.
            // scope and state come from the server configuration; the state in the response is
            // later forwarded by wxLogin(WxRespEvent).
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, mContext.getString(R.string.wx_share_appid), true);
            api.registerApp(mContext.getString(R.string.wx_share_appid));
            SendAuth.Req req = new SendAuth.Req();
            req.scope = object.getScope();
            req.state = object.getState();
            api.sendReq(req);
        }
    }

    /**
     * 微信回调相应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxRespEvent event) {
        //授权回调
        if (event.getResp() != null) {
            // A repeated code is ignored. If "A" is stored and another event carries "A", this
            // returns; a different code replaces it and logs in. Because the instance is shared,
            // the stored code persists across logins, and an event without a response does
            // nothing.
            if (!TextUtils.isEmpty(code)) {
                if (TextUtils.equals(code, event.getResp().code)) {
                    return;
                } else {
                    code = event.getResp().code;
                }
            } else {
                code = event.getResp().code;
            }
            Toast.makeText(mContext, event.getResult(), Toast.LENGTH_SHORT).show();
            // loginType is set before thirdPartyLogin. The response's code, state, lang and
            // country are sent together with the public parameters.
            loginType = BmConstants.TYPE_WECHAT;
            showProgressDialog(mContext);
            Map<String, Object> map = MD5Util.getPublicNewParams(mContext);
            map.put("packageName", AppVersionUtil.getPackageNameWithSign(mContext));
            map.put("autogenerationUsername", true);
            map.put("code", event.getResp().code);
            map.put("state", event.getResp().state);
            map.put("lang", event.getResp().lang);
            map.put("country",event.getResp().country);

            thirdPartyLogin(loginType, map);
        }
    }

}
