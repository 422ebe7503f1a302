/*
 * Drives the login screen: typed or remembered credentials, QQ, Weibo or WeChat sign-in and
 * one-key registration all end in a presenter request whose results come back through the view
 * callbacks. A password login runs doLogin, then presenter.newLogin, then newLogin, which stores
 * the token in the shared caches and asks for the profile by token, then getUserInfoByToken. That
 * last step fills SystemUserCache and AtUserCache, saves the account, posts sticky login events,
 * and either finishes or, when the account has no password yet, creates one in showPasswordDialog.
 * EventBus events for registration, close requests, WeChat responses and logout results re-enter
 * this flow, so the activity registers in init and unregisters in onDestroy. The public static
 * flags and instant are readable by other classes.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.ShowUserPwDialog;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.WxRespEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ModelUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.xml.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.datacollect.externalopen.UserBaseDatas;
import com.datacollect.utils.DataConstants;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.model.RechargeSuccessModel;
import com.torvenix.pellanix.mvp.presenter.LoginPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.dialog.BmUserPop;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.DateUtil;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other modules can open the login screen by path
 * string instead of by class reference.
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends BamenActivity implements UserPermissionView , LoginContract.View {

    /**
     * Forum permission flags; getUserInfoByToken resets all four to false on each successful
     * profile fetch, and nothing in this class sets them to true.
     */
    public static boolean IsDel;
    public static boolean IsForum;
    public static boolean IsAudit;
    public static boolean IsGod;
    /**
     * Created in init; doLogin recreates it if it is null, because doLogin can also be reached
     * from EventBus handlers.
     */
    private LoginContract.Presenter presenter;
    /**
     * Token returned by newLogin; getUserInfoByToken and showPasswordDialog dereference it, so
     * they depend on newLogin having stored it in this instance first.
     */
    private BmUserToken mUserToken;
    /**
     * Set only by the QQ, Weibo and WeChat paths, just before thirdPartyLogin is called with it.
     */
    private String loginType;
    /**
     * Set in init and cleared in onDestroy only while it still points at this instance, so
     * destroying an older screen does not wipe a newer one's reference.
     */
    public static LoginActivity instant;

    /**
     * "登录即同意《用户协议》": the protocol's name opens ProtocolActivity when tapped (the TextView needs a
     * LinkMovementMethod).
     */
    public static CharSequence getProtocolText(android.content.Context context) {
        // Only the bracketed name becomes clickable: with a four-character name, protocol is 6
        // characters and the whole text is 5 + 6 = 11, so the span covers indices 5 to 11 and
        // leaves the five-character prefix plain.
        String protocol = "《" + context.getString(R.string.protocols) + "》";
        android.text.SpannableString text = new android.text.SpannableString("登录即同意" + protocol);
        text.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Uses the caller's Context to open the agreement screen each time the span is
                // tapped.
                context.startActivity(new Intent(context, ProtocolActivity.class));
            }
        }, text.length() - protocol.length(), text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * ButterKnife fills these view fields from the annotated ids; every use in this class happens
     * after super.onCreate has run.
     */
    @BindView(R.id.id_tv_activity_login_goRegister)
    TextView goRegisterTv;
    @BindView(R.id.id_tv_activity_login_showUsernameErr)
    TextView showUsernameErrTv;
    @BindView(R.id.id_tv_activity_login_showPasswordErr)
    TextView showPasswordErrTv;
    @BindView(R.id.id_et_activity_login_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_et_activity_login_inputPassword)
    TextInputEditText inputPasswordEt;
    /**
     * Its checked state decides in onClick whether the password is shown as plain text or masked.
     */
    @BindView(R.id.iv_activity_login_password_toggle)
    CheckBox passwordToggle;
    @BindView(R.id.id_bab_activity_login_actionBar)
    BamenActionBar backActionBar;
    @BindView(R.id.qq_login)
    ImageView mQQLogin;
    @BindView(R.id.sina_login)
    ImageView mSinaLogin;
    @BindView(R.id.weixin_login)
    ImageView mWeChatLogin;
    @BindView(R.id.iv_choose_user)
    ImageButton mChooseUser;

    /**
     * Last submitted account name; getUserInfoByToken uses it when posting the one-key
     * registration event.
     */
    private String username;
    /**
     * Holds the typed password, or "" after a third-party login, or the generated one once
     * showPasswordDialog runs; getUserInfoByToken saves whatever value it holds at that point.
     */
    private String password;
    /**
     * Example: a first response with code "a" is stored and logged in; a repeat event carrying "a"
     * is dropped; a new code "b" starts a fresh login.
     */
    private String code;//微信登陆凭证 判断是否多次调用了微信登陆

    /**
     * Once set it stays true for this instance, so every later successful login also posts an
     * OnekeyRegisterEntity.
     */
    private boolean onekeyRegister = false; //是否进行了一键注册

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getClassName() {
        return getString(R.string.login);
    }

    /**
     * Sticky, so a RegisterEvent posted before this screen registered is still delivered when init
     * registers; the new credentials are logged in at once and the event is then removed so it is
     * not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRegisterComplete(RegisterEvent registerEvent){
        inputUsernameEt.setText(registerEvent.account);
        inputPasswordEt.setText(registerEvent.password);
        onekeyRegister = true;
        doLogin();
        EventBus.getDefault().removeStickyEvent(registerEvent);
    }


    /**
     * After base setup, prefills both fields from the locally stored account record; the record
     * returned by AccountUtils.query is used without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleUserLocalRecord simpleUserLocalRecord = AccountUtils.query();
        inputUsernameEt.setText(simpleUserLocalRecord.getUsername());
        inputPasswordEt.setText(simpleUserLocalRecord.getPassword());
    }

    /**
     * init registers with EventBus and creates the presenter before setListener wires the click
     * handlers that call it.
     */
    @Override
    public void initView() {
        init();  //初始化
        setListener(); //设置监听
    }

    private void init() {
        // Registration delivers any pending sticky RegisterEvent or Close right away; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        presenter = new LoginPresenter(this,this);
        instant = this;
        String haveNotAccount = resources.getString(R.string.have_not_account);
        String registerNow = resources.getString(R.string.register_now);
        // Two colored runs in one TextView: the grey prompt followed by the blue action text.
        goRegisterTv.setText(Html.fromHtml("<font color='#909090'>" + haveNotAccount + "</font>" + "<font color='#0089FF'>"
                + registerNow + "</font>"));
        backActionBar.setBackBtnResource(R.drawable.back_black);
        backActionBar.setActionBarBackgroundColor("#ffffff");
    }

    @SuppressLint("CheckResult")
    private void setListener() {
        // beforeTextChanged fires before every edit, including setText, so an error label
        // disappears as soon as the field content starts to change.
        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                super.beforeTextChanged(charSequence, start, i1, i2);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }});
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                super.beforeTextChanged(charSequence, start, i1, i2);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }});

        // Logs a TalkingData event for the back tap before closing the screen.
        backActionBar.getBackBtn().setOnClickListener(v->{TCAgent.onEvent(this,"登录页","返回");
                finish();});

        //QQ登陆
        RxView.clicks(mQQLogin)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(object -> {
                    // throttleFirst passes the first tap and drops the others for 3 seconds: taps
                    // at 0 s, 1 s, 2.5 s and 3.2 s start sign-in at 0 s and 3.2 s only. The
                    // progress dialog is closed again in umAuthListener.onStart.
                    showProgressDialog("请稍后~",true);
                    TCAgent.onEvent(this,"登录页","QQ登录");
                    umengLogin(SHARE_MEDIA.QQ,umAuthListener);
                });



        //新浪微博登陆
        RxView.clicks(mSinaLogin)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(object -> {
                    showProgressDialog("请稍后~",true);
                    TCAgent.onEvent(this,"登录页","微博登录");
                    umengLogin(SHARE_MEDIA.SINA,umAuthListener);

                });

        //微信登陆
        RxView.clicks(mWeChatLogin)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(object -> {
                    TCAgent.onEvent(this,"登录页","微信登录");
                    // WeChat sign-in first asks the server for configuration; the configuration
                    // callback then sends the authorization request, and the reply arrives later
                    // as a WxRespEvent in wxLogin.
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        Map<String, Object> map = MD5Util.getPublicParams(this);
                        map.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
                        presenter.configuration(BmConstants.TYPE_WECHAT,map);
                    } else {
                        Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }

                });

        // The account picker popup is anchored under the username field; choosing a saved entry
        // fills both fields, and an empty item changes nothing.
        mChooseUser.setOnClickListener(v->{
            BmUserPop bmUserPop = new BmUserPop(LoginActivity.this);
            bmUserPop.initPopupWindow(inputUsernameEt);
            bmUserPop.setOnUserClickListener(item->{
                if(!ObjectUtils.isEmpty(item)){
                    inputUsernameEt.setText(item.getUsername());
                    inputPasswordEt.setText(item.getPassword());
                }
            });

        });


    }

    //友盟授权、登录
    public UMAuthListener umAuthListener = new UMAuthListener() {

        // For QQ and Weibo, turns the returned profile map into third-party login parameters; any
        // other platform only gets the toast. The stored authorization is deleted after the
        // switch, for every platform that reaches it.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            switch (platform){
                case QQ:
                case SINA:
                    Map<String,Object> map = MD5Util.getPublicNewParams(LoginActivity.this);
                    map.put("autogenerationUsername",true);

                    if(data == null) return;
                    // The platform's uid is sent as openId, and unionId is added only when the
                    // platform returned a non-empty one.
                    map.put("openId",data.get("uid"));

                    String unionId = data.get("unionid");
                    if(!TextUtils.isEmpty(unionId)) map.put("unionId",unionId);
                    map.put("accessToken",data.get("accessToken"));
                    // Expiry is set 30 days ahead: 30 * 24 * 3600000 = 2,592,000,000 ms, which
                    // exceeds the int maximum of 2,147,483,647, so the L suffix keeps the product
                    // in long arithmetic.
                    map.put("expirationTime", DateUtil.getDateFormatter(System.currentTimeMillis() + 30*24*3600000L));
                    map.put("nickname",data.get("name"));
                    map.put("avatar",data.get("iconurl"));
                    // Gender text maps to "1" for male and "0" for female; any other value,
                    // including a missing one, becomes "-1".
                    if("男".equals(data.get("gender"))){
                        map.put("sex",String.valueOf(1));
                    }else if("女".equals(data.get("gender"))){
                        map.put("sex",String.valueOf(0));
                    }else{
                        map.put("sex",String.valueOf(-1));
                    }


                    showProgressDialog(getString(R.string.loging_ing));
                    if(platform == SHARE_MEDIA.QQ){
                        loginType = BmConstants.TYPE_QQ;
                    }else{
                        loginType = BmConstants.TYPE_WEIBO;
                    }
                    // Clearing the password makes getUserInfoByToken treat this as a login without
                    // a typed password and look up any stored one by username.
                    password = "";
                    presenter.thirdPartyLogin(loginType,map);
                    break;
                default:
                    break;
            }
            //取消授权
            UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, platform, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Closes the progress dialog and reports the failure; the throwable is only logged.
            dismissProgressDialog();
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            Log.e("data", t.toString() + "");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
            Toast.makeText(LoginActivity.this, "关闭授权", Toast.LENGTH_SHORT).show();
            Log.e("data", "关闭授权");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Dismisses the "please wait" dialog shown on tap, because the platform's own
            // authorization UI takes over from here.
            dismissProgressDialog();
        }

    };

    //友盟登陆
    private void umengLogin(SHARE_MEDIA platform,UMAuthListener umAuthListener) {
        // Authorizes and fetches the user profile in one call; the results reach umAuthListener
        // through the onActivityResult forwarding below.
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this,
                platform, umAuthListener);

    }

    /**
     * Uploads base user data only when the current user id is missing from the stored list.
     * Example: with the list ["12","34"], uid "34" matches and the loop breaks, so nothing is
     * uploaded; uid "56" matches nothing, so the upload runs.
     */
    public void isUpload() {

        String uid = String.valueOf(SystemUserCache.getSystemUserCache().id);
        List<String> list = PreferencesUtil.getList("UserList", "ListSize", "userId");
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.equals(uid, list.get(i))) {
                flag = false;
            } else {
                flag = true;
                break;
            }

        }
        if (!flag) {
            UserBaseDatas.getInstance().userBaseUpload(LoginActivity.this);
        }
    }


    @OnClick({R.id.id_btn_activity_login_login, R.id.id_tv_activity_login_goRegister, R.id.id_tv_activity_login_findPassword
            , R.id.id_tv_activity_login_oneKeyRegister, R.id.iv_activity_login_password_toggle})
    public void onClick(View v) {
        // Login, register, find-password and one-key register each return early with a toast when
        // there is no network; the password toggle works offline.
        switch (v.getId()) {
            case R.id.iv_activity_login_password_toggle:
                // Checked shows the password as plain text; unchecked masks it again.
                if (passwordToggle.isChecked()) {
                    inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputPasswordEt.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_btn_activity_login_login:
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    BMToast.show(this,resources.getString(R.string.network_err));
                    return;
                }
                doLogin();
                break;
            case R.id.id_tv_activity_login_goRegister:
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    BMToast.show(this,resources.getString(R.string.network_err));
                    return;
                }
                goRegister();
                break;
            case R.id.id_tv_activity_login_findPassword:
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    BMToast.show(this,resources.getString(R.string.network_err));
                    return;
                }
                findPassword();
                break;
            case R.id.id_tv_activity_login_oneKeyRegister:
                // This analytics event is logged before the network check, so it is recorded even
                // when the request is not sent.
                TCAgent.onEvent(this, ChannelUtils.getAppName(this),"一键注册");
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    BMToast.show(this,resources.getString(R.string.network_err));
                    return;
                }
                registerByOneKey();
                break;
        }
    }

    /**
     * 一键注册
     */
    private void registerByOneKey() {
        // The oneKeyRegister callback here only closes the dialog; onRegisterComplete is the
        // method that fills in the new credentials and logs in.
        TCAgent.onEvent(this, "登录页", "一键注册");
        showProgressDialog(getString(R.string.onekey_register_ing));
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        presenter.oneKeyRegister(map);
    }

    /**
     * 进行登录
     */
    private void doLogin() {
        // Callers are the login button, onRegisterComplete, login(Close) and onLogoutResult; all
        // of them read the current field contents.
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();
        // Values are trimmed first, so input of only spaces counts as empty; the matching error is
        // shown and no request is sent.
        if(TextUtils.isEmpty(username)){
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;
        }
        if(TextUtils.isEmpty(password)){
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));
            return;
        }
        TCAgent.onEvent(this, "登录页", "登录");
        showProgressDialog(getString(R.string.loging_ing));
        if (presenter == null) {
            presenter = new LoginPresenter(this, this);
        }
        // Credentials are added to the common signed parameter set; the result comes back through
        // newLogin, or through requestFail on error.
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        map.put("accountNumber", username);
        map.put("password", password);

        // 根据用户名密码登录获取token
        presenter.newLogin(map);
    }

    /**
     * 登录成功后保存token并根据token获取用户信息
     */
    @Override
    public void newLogin(BmUserInfo userInfo) {
        // A result that is empty or has no token only closes the dialog and shows no message.
        if (!ObjectUtils.isEmpty(userInfo)) {
            if (!ObjectUtils.isEmpty(userInfo.getUserToken())) {
                mUserToken = userInfo.getUserToken();
                // The token is stored in SystemUserCache and the static ACCESSTOKEN fields before
                // the profile request, so later requests made through those classes can carry it.
                SystemUserCache.putToken(userInfo.getUserToken().getToken());
                DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN = userInfo.getUserToken().getToken();
                AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                Map<String, Object> map = MD5Util.getPublicParams(this);
                map.put("token", userInfo.getUserToken().getToken());
                presenter.byTokenGetUserInfo(map);
            } else {
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
        }
    }

    //微信登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxRespEvent wxRespEvent) {
        // Not sticky, so only responses posted while this screen is registered arrive here; a null
        // response is ignored.
        if (null != wxRespEvent.getResp()) {
            if (!TextUtils.isEmpty(code)) {
                if (TextUtils.equals(code, wxRespEvent.getResp().code)) {
                    return;
                }
            }
            code = wxRespEvent.getResp().code;

            loginType = BmConstants.TYPE_WECHAT;
            password = "";
            showProgressDialog(getString(R.string.loging_ing));
            Map<String,Object> map = MD5Util.getPublicNewParams(LoginActivity.this);
            // The WeChat code, state, lang and country go to the server together with the signed
            // package name, which completes the sign-in on the server side.
            map.put("packageName", AppVersionUtil.getPackageNameWithSign(LoginActivity.this));
            map.put("autogenerationUsername",true);
            map.put("code",wxRespEvent.getResp().code);
            map.put("state",wxRespEvent.getResp().state);
            map.put("lang",wxRespEvent.getResp().lang);
            map.put("country",wxRespEvent.getResp().country);
            presenter.thirdPartyLogin(loginType,map);
        }
    }

    //忘记密码
    private void findPassword() {
        // Logs the tap and opens the find-password screen; no result is expected back.
        TCAgent.onEvent(this, "登录页", "找回密码");
        Intent findPasswordIntent = new Intent(this, InputUserInfoForFindPasswordActivity.class);
        startActivity(findPasswordIntent);
    }

    private void goRegister() {
        // Logs the tap and opens phone registration; no result is expected back.
        TCAgent.onEvent(this, "登录页", "立即注册");
        Intent registerIntent = new Intent(this, RegisterByTelActivity.class);
        startActivity(registerIntent);
    }

    @Override
    public void requestFail(String errMsg) {
        // The dialog is closed even when errMsg is empty, which is then the only effect.
        dismissProgressDialog();
        if(!TextUtils.isEmpty(errMsg)){
            // Two exact server messages (phone number not found, username not found) open a dialog
            // offering registration; only the right button acts, opening RegisterByTelActivity.
            if(TextUtils.equals("此手机号码不存在",errMsg)||TextUtils.equals("用户名不存在",errMsg)) {

                BMDialogUtils.getDialogTwoBtn(LoginActivity.this, "该账号还未注册，请先注册~", "取消", "立即注册", (dialog, which) -> {
                    switch (which) {
                        case BmCommonDialog.RIGHT_VIEW:
                            startActivity(new Intent(this, RegisterByTelActivity.class));
                            break;
                    }
                }).show();
            } else{
                // On EMUI at API 27 or higher, the password field's input type and masking are
                // reset before the toast, so it is masked even if the toggle was checked.
                if (ModelUtils.isEMUI()&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    inputPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                BMToast.showCenter(this,errMsg);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can deliver authorization results from the QQ and Weibo screens
        // to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void oneKeyRegister(OnekeyRegisterEntity oneKeyRegister) {
        // Only closes the progress dialog; the registered account is logged in through
        // onRegisterComplete.
        dismissProgressDialog();
    }

    /**
     * 根据token获取用户信息
     * @param newUserInfo
     */
    @SuppressLint("CheckResult")
    @Override
    public void getUserInfoByToken(BmNewUserInfo newUserInfo) {
        // The dialog closes first, so an empty profile ends the flow silently.
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(newUserInfo)) {
            //上传用户名到统计平台
            TCAgent.onEvent(this, ChannelUtils.getAppName(this)+"-用户登录", newUserInfo.getUsername());
            UserPermissionPresenterImpl userPermissionPresenter = new UserPermissionPresenterImpl(this,this);
            // Forum permission state is cleared here and refilled later by showUserPermission
            // after initialized runs further down.
            FindFragment.KEY_FORUM_PERMISSION = null;
            IsForum = false;
            IsGod = false;
            IsDel = false;
            IsAudit = false;
            BMToast.show(this, getString(R.string.login_success));
            SystemUserCache.putId(newUserInfo.getUserId());
            SystemUserCache.putUsername(newUserInfo.getUsername());
            SystemUserCache.putUpdUsername(newUserInfo.getUsernameStatus());
            // Stores password as held at this moment: typed text, or "" for third-party logins.
            SystemUserCache.putPassword(password);
            SystemUserCache.putBirthday(newUserInfo.getBirthday());
            SystemUserCache.putNickname(newUserInfo.getNickname());
            SystemUserCache.putSex(String.valueOf(newUserInfo.getSex()));
            SystemUserCache.putTel(newUserInfo.getPhone());
            SystemUserCache.putLoginStatus(true);
            SystemUserCache.putHeadUrl(newUserInfo.getAvatar());
            SystemUserCache.putRealNameAuthentication(newUserInfo.getRealNameAuthentication());

            SystemUserCache.putWeChatStatus(newUserInfo.getWechatStatus());//微信登录状态
            SystemUserCache.putQQStatus(newUserInfo.getQqStatus());       //QQ登录状态
            SystemUserCache.putSINAStatus(newUserInfo.getWeiboStatus());  //SINA登录状态
            SystemUserCache.putDiscountPlan(newUserInfo.getDiscountPlan());

            //交易市场
            AtUserCache.putHeadUrl(newUserInfo.getAvatar());
            AtUserCache.putLoginStatus(true);
            AtUserCache.putTel(newUserInfo.getPhone());
            // Copies the token newLogin put in SystemUserCache, so both caches hold the same
            // token.
            AtUserCache.putToken(SystemUserCache.getSystemUserCache().token);
            AtUserCache.putId(newUserInfo.getUserId());
            AtUserCache.putUsername(newUserInfo.getUsername());
            AtUserCache.putNickname(newUserInfo.getNickname());


            // Token and expiry become "" when the token is empty; login time is in whole seconds,
            // so 12,345 ms becomes "12".
            String newInfoToken = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
            String newInfoLoginTime = String.valueOf(System.currentTimeMillis() / 1000);
            String newInfoExpireTime = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());

            AccountUtils.insertOrUpdate(newUserInfo.getUsername(), password, CheckVersionUtil.getChannel(this), CheckVersionUtil.getTjId(this),
                    newInfoToken, newInfoLoginTime, newInfoExpireTime);

            // 通知登录成功
            EventBus.getDefault().postSticky(new LoginComplete(true));
            EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));
            EventBus.getDefault().postSticky(new RechargeSuccessModel());
            EventBus.getDefault().postSticky(new EditPriceBus(true));

            if(onekeyRegister){  //如果是一键注册成功后进行的登录
                EventBus.getDefault().postSticky(new OnekeyRegisterEntity(username, password,""));
            }
            // The push client id is reported only when one is stored; the token, user id and
            // package name are added alongside it.
            if(!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId",""))){

                Map<String, Object> map = MD5Util.getPublicParams(LoginActivity.this);
                map.put("token", newInfoToken);
                if(!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id)))
                {
                    map.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
                }
                if(!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId")))
                {
                    map.put("getuiClientId", PreferencesUtil.getString("pushClientId"));
                }
                String packageName = AppVersionUtil.getPackageName(this);
                if (!TextUtils.isEmpty(packageName)) {
                    map.put("packageName", packageName);
                }

                presenter.sendPushClientId(map);
            }
            // Requests forum permissions; the response arrives in showUserPermission.
            userPermissionPresenter.initialized();

            isUpload();

            // Asks the server about the user's status; checkUser stores the answer in ACache under
            // isAuthentication.
            if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)){
                Map<String, Object> map = MD5Util.getPublicParams(LoginActivity.this);
                map.put("token", SystemUserCache.getSystemUserCache().token);
                presenter.checkUser(LoginActivity.this,map);
            }
            // A non-zero passwordStatus closes the screen. A typed password is saved to the XML
            // user list; with an empty password the account record is rewritten using the password
            // stored in that list for the same username, e.g. a saved ("tom", "x1") pair is
            // rewritten as the record for tom.
            if (newUserInfo.getPasswordStatus() != 0) {//不用设置密码，直接返回
                finish();  //直接finish,不弹出是否要设置密码的对话框
                if (!TextUtils.isEmpty(password)) {
                    XMLUserUtils.saveData(new SimpleUser(newUserInfo.getUsername(), password));
                }else {
                    List<SimpleUser> simplelist=XMLUserUtils.getAllUsers();
                    if(simplelist.size()>0){
                        for (SimpleUser user:simplelist){
                            String  dbUserName=user.getUsername();
                            if(TextUtils.equals(dbUserName,newUserInfo.getUsername())){
                                AccountUtils.insertOrUpdate(newUserInfo.getUsername(), user.getPassword(), CheckVersionUtil.getChannel(this),
                                        CheckVersionUtil.getTjId(this), newInfoToken, newInfoLoginTime, newInfoExpireTime);
                            }
                        }
                    }
                }
            } else {
                // passwordStatus 0 means no password is set yet, so one is generated and shown
                // instead of closing the screen.
                showPasswordDialog();
            }
        }
    }

    /**
     * 生成随机密码并弹出账号密码提示
     */
    private void showPasswordDialog() {
        // The field is replaced before the request finishes, so password holds the generated value
        // even when setting it fails.
        String pw = CommonUtils.getRandomPassword();
        password = pw;
        Map<String, Object> map = MD5Util.getPublicParams(LoginActivity.this);
        map.put("token", mUserToken.getToken());
        map.put("password", pw);
        // Sends the generated password with the current token; only status 1 saves it locally and
        // shows it, while any other status or an error shows a retry toast and the screen stays
        // open.
        BamenNewLoginModule.getInstance().setPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(LoginActivity.this, "密码生成失败，请重试");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {

                                String newInfoToken = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
                                String newInfoLoginTime = String.valueOf(System.currentTimeMillis() / 1000);
                                String newInfoExpireTime = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());

                                // The new password is saved both in the account record and in the
                                // XML user list under the cached username.
                                AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, pw, CheckVersionUtil.getChannel(LoginActivity.this),
                                        CheckVersionUtil.getTjId(LoginActivity.this), newInfoToken, newInfoLoginTime, newInfoExpireTime);
                                XMLUserUtils.saveData(new SimpleUser(SystemUserCache.getSystemUserCache().userName, pw));
                                // Skips the dialog when the activity is already closing, since it
                                // would be attached to a window that is going away.
                                if (!isFinishing()) {
                                    runOnUiThread(() -> {
                                        ShowUserPwDialog dialog = BMDialogUtils.getShowUserPwDialog(LoginActivity.this, SystemUserCache.getSystemUserCache().userName, pw, (dialog1, which) -> {
                                            switch (which) {
                                                // The right button opens SetAccountPwActivity
                                                // prefilled with the current account and generated
                                                // password; the left button calls saveScreen on the
                                                // dialog.
                                                case ShowUserPwDialog.RIGHT_VIEW:
                                                    Intent intent = new Intent(LoginActivity.this, SetAccountPwActivity.class);
                                                    intent.putExtra(SetAccountPwActivity.OLDACCOUNT_FLAG, SystemUserCache.getSystemUserCache().userName);
                                                    intent.putExtra(SetAccountPwActivity.OLDPASSWORD_FLAG, pw);
                                                    startActivity(intent);
                                                    break;
                                                case ShowUserPwDialog.LEFT_VIEW:
                                                    dialog1.saveScreen();
                                                    break;
                                            }
                                            // Either button ends the login screen, after any
                                            // started activity has been launched.
                                            if (!isFinishing()) {
                                                finish();
                                            }
                                        });
                                        dialog.show();
                                    });
                                }
                            } else {
                                BMToast.show(LoginActivity.this, "密码生成失败，请重试");
                            }
                        }
                    }
                });


    }

    /**
     * Sticky with the default thread mode, so it runs on the posting thread; when the flag is true
     * the given credentials are logged in, and the event is removed in every case so it fires
     * once.
     */
    @Subscribe(sticky = true)
    public void  login(Close close){
        if(close.close){
            inputUsernameEt.setText(close.username);
            inputPasswordEt.setText(close.password);

            doLogin();
        }
        EventBus.getDefault().removeStickyEvent(close);

    }


    @Override
    public void checkUser(DataObject<Integer> dataObject) {
        // Stores the returned content as text, or "0" when the response is empty, so
        // isAuthentication always gets a value.
        if(!ObjectUtils.isEmpty(dataObject)){
            ACache.get(this).put("isAuthentication", String.valueOf(dataObject.getContent()));
        }else{
            ACache.get(this).put("isAuthentication", String.valueOf(0));
        }
    }

    @Override
    public void configuration(ConfigurationInformationInfo info) {
        // Builds the WeChat authorization request with scope and state from the server; an empty
        // configuration sends nothing and leaves the screen unchanged.
        if(!ObjectUtils.isEmpty(info)){
            IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true);
            api.registerApp(getString(R.string.wx_share_appid));
            SendAuth.Req req = new SendAuth.Req();
            req.scope = info.getScope();
            req.state = info.getState();
            api.sendReq(req);
        }
    }

    @Override
    public void showMsgInfo(String info) {
        
    }

    @Subscribe
    public void onLogoutResult(DataObjectEvent dataObjectEvent){
        // Only events of type 10 are handled. Status 1 clears both user caches and logs in again
        // with the current field values; status 2 and -1 show the network error; any other status
        // is ignored.
        if(dataObjectEvent.type == 10){
            switch (dataObjectEvent.status){
                case 1:
                    SystemUserCache.clearSystemUserCache();
                    AtUserCache.clearSystemUserCache();

                    doLogin();
                    break;
                case 2:
                case -1:
                    BMToast.show(this, R.string.network_err);
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters so stale events are not delivered to a destroyed screen, and releases the
        // static instant reference.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instant == this) {
            instant = null;
        }
    }

    @Override
    public void showUserPermission(UserPermissionInfo userPermissionInfo) {
        // A state of "0" returns early, which leaves KEY_FORUM_PERMISSION null as
        // getUserInfoByToken reset it; a null info also sets nothing.
        if(userPermissionInfo != null&&(userPermissionInfo.state!=null&&userPermissionInfo.state.equals("0"))){
            return;
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if(userPermissionInfo != null){
            // msg is serialized to JSON and parsed back as Map<String, String>, so values of any
            // shape are converted into a string-keyed map.
            FindFragment.KEY_FORUM_PERMISSION = gson.fromJson(gson.toJson(userPermissionInfo.msg), new TypeToken<Map<String, String>>(){}.getType());
        }

    }
}
