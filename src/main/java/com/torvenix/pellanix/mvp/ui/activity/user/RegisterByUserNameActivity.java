/*
 * Registers a new account by username and password, and also offers a one-key register that
 * creates an account on the server and then logs into it. The next-step button checks the username
 * and sends it through the register presenter, whose answer arrives in registerCallBack and ends
 * with an offer to bind a phone. The one-key path runs registerByOneKey, then oneKeyRegister, then
 * doLogin, then newLogin and last getUserInfoByToken, each step triggered by the previous step's
 * presenter callback. The flag field keeps a second one-key attempt from starting while one is
 * running, and requestFail resets it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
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
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.LoginPresenter;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名注册
 */
public class RegisterByUserNameActivity extends BamenActivity implements RegisterByTelContract.View,LoginContract.View, UserPermissionView {

    @BindView(R.id.id_bab_activity_registerByUsername_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_et_activity_registerByUsername_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_tv_activity_registerByUsername_showUsernameErr)
    TextView showUsernameErrTv;
    @BindView(R.id.id_et_activity_registerByUsername_inputPassword)
    TextInputEditText inputPasswordEt;
    @BindView(R.id.id_tv_activity_registerByUsername_showPasswordErr)
    TextView showPasswordErrTv;
    @BindView(R.id.id_tv_activity_registerByUsername_protocols)
    TextView protocolsTv;
    @BindView(R.id.id_tv_activity_oneKeyRegister_register)
    TextView register;
    @BindView(R.id.cb_activity_register_password_toggle)
    CheckBox passwordToggle;
    // set while a one-key register/login is in progress, cleared once user info arrives or the attempt fails
    private boolean flag = false;
    /**
     * Credentials for the login path: doLogin sets them from the trimmed input fields,
     * oneKeyRegister from the server's answer, and getUserInfoByToken stores the password in the
     * caches.
     */
    private String username;
    private String password;
    /**
     * Set by newLogin and read by getUserInfoByToken for the token and its expiry, so that
     * callback depends on newLogin having run earlier in the same flow.
     */
    private BmUserToken mUserToken;
    /**
     * Sends the username registration, and its result comes back through registerCallBack.
     */
    private RegisterByTelContract.Presenter presenter;
    /**
     * Built with this activity as both context and view; it drives one-key register, login,
     * fetching user info by token, the push client id upload and checkUser.
     */
    private LoginContract.Presenter loginPresenter;
    /**
     * Set once an account came from one-key register, so that getUserInfoByToken also posts an
     * OnekeyRegisterEntity with the generated credentials.
     */
    private boolean onekeyRegister = false;
    @Override
    public int layoutId() {
        return R.layout.activity_register_by_username;
    }

    @Override
    public void initView() {
        // init runs first because it creates the presenters that the listeners set up next will
        // call.
        init();
        setListener();
    }

    @Override
    public String getClassName() {
        return getString(R.string.register_by_username);
    }

    @Override
    public void showMsgInfo(String msg) {

    }




    @SuppressLint("CheckResult")
    private void setListener() {


        actionBar.getBackBtn().setOnClickListener(v -> {
            TCAgent.onEvent(this, "用户名注册", "返回");
            finish();
        });

        // Hiding the error label as soon as the text begins to change removes a stale message once
        // the user edits the field.
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s,start,count,after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });

        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });

        // throttleFirst lets the first click through and drops the rest for 3 seconds, so taps at
        // 0 s, 1 s and 2.5 s send one request and a tap at 3.2 s passes again; the flag check
        // below also blocks a request that is still running after that window.
        RxView.clicks(register).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {


            TCAgent.onEvent(this, ChannelUtils.getAppName(this), "一键注册");

            // The network check comes before the flag is set, so a tap while offline leaves the
            // flag false and a later tap can still start the flow.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(this, resources.getString(R.string.network_err));
                return;
            }

            if (!flag) {
                flag = true;
                registerByOneKey();
            }

        });

    }

    /**
     * All four views get their clicks forwarded here by the view binding class, and the case is
     * chosen by the view id.
     */
    @OnClick({R.id.id_btn_activity_registerByUsername_nextStep, R.id.id_tv_activity_registerByUsername_useTel, R.id.id_tv_activity_registerByUsername_protocols,R.id.cb_activity_register_password_toggle })
    public void onClick(View view) {
        String inputUsername;
        String inputPassword;
        Map<String, Object> params;
        switch (view.getId()) {
            case R.id.id_tv_activity_registerByUsername_protocols:
                TCAgent.onEvent(this, "用户名注册",  "用户使用协议");
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", ChannelUtils.getUserAgreement(this));
                intent.putExtra("title", getString(R.string.about_user));
                startActivity(intent);
                break;
            case R.id.id_btn_activity_registerByUsername_nextStep:
                TCAgent.onEvent(this, "用户名注册", "下一步");
                inputUsername = inputUsernameEt.getText().toString();
                inputPassword = inputPasswordEt.getText().toString();

                // Only the username is checked here; the password goes into the request exactly as
                // typed, untrimmed.
                if(!StringUtils.checkUsername(inputUsername)){
                    showUsernameErrTv.setText(R.string.username_rule);
                    showUsernameErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                // The shared request parameters are extended with the credentials, and the
                // progress dialog shown next is closed again in registerCallBack.
                params = MD5Util.getPublicNewParams(this);
                params.put("username",inputUsername);
                params.put("password",inputPassword);
                presenter.registerName(params);
                showProgressDialog(resources.getString(R.string.loading));
                break;
            case R.id.id_tv_activity_registerByUsername_useTel:
                TCAgent.onEvent(this, "用户名注册", "手机号码注册");
                // Finishing this screen means going back from phone registration does not land
                // here again.
                startActivity(new Intent(this, RegisterByTelActivity.class));
                finish();
                break;
            case R.id.cb_activity_register_password_toggle://密码
                // Checked shows the password as plain text and unchecked masks it again.
                if (passwordToggle.isChecked()) {
                    inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }

    private void init() {
        presenter = new RegisterByTelPresenter(this);
        loginPresenter = new LoginPresenter(this, this);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setActionBarBackgroundColor("#ffffff");
        String userAgreement = resources.getString(R.string.user_agreement);
        String appName = ChannelUtils.getAppName(this);
        // Shows the agreement text in grey followed by the app name in blue inside 《》, and a tap
        // on the whole TextView opens the agreement page through onClick.
        protocolsTv.setText(Html.fromHtml("<font color='#909090'>" + userAgreement + "</font><font color='#0089FF'>《" + appName + "用户使用协议》</font>"));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Only events of type 3 are handled; status 1 is success, status 0 shows the server message, 2
     * and -1 show the network error, and any other status does nothing.
     */
    @Override
    public void registerCallBack(DataObjectEvent dataObject) {
        dismissProgressDialog();
        if (dataObject.type == 3) {
            switch (dataObject.status) {
                case 1:
                    // Reads the fields again instead of the class fields, which only the login
                    // path fills.
                    String username = inputUsernameEt.getText().toString();
                    String password = inputPasswordEt.getText().toString();
                    TCAgent.onEvent(this, ChannelUtils.getAppName(this) + "-" + "用户注册成功", username);
                    XMLUserUtils.saveData(new SimpleUser(username, password));
                    // The right button opens BindTelActivity and the middle button just closes
                    // this screen; both post a sticky RegisterEvent, so a subscriber that
                    // registers later still gets the new credentials.
                    BMDialogUtils.getDialogTwoBtn(this, getString(R.string.bind_tel_tips), getString(R.string.next_times), getString(R.string.bind), (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            EventBus.getDefault().postSticky(new RegisterEvent(username, password));
                            startActivity(new Intent(this, BindTelActivity.class));
                            finish();
                        } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                            EventBus.getDefault().postSticky(new RegisterEvent(username, password));
                            finish();
                        }
                    }).show();

                    break;
                case 0:
                    BMToast.show(BamenApplication.getInstance(), dataObject.msg);
                    break;
                case 2:
                case -1:
                    BMToast.show(this, R.string.network_err);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * A token in the answer is copied into every global token constant and the system cache, so
     * later requests from other modules carry it, and then the full profile is fetched. A missing
     * user or token clears the flag and the dialog so one-key can be tried again.
     */
    @Override
    public void newLogin(BmUserInfo userInfo) {
        if (!ObjectUtils.isEmpty(userInfo)) {
            if (!ObjectUtils.isEmpty(userInfo.getUserToken())) {
                mUserToken = userInfo.getUserToken();
                DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN = userInfo.getUserToken().getToken();
                AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                BaseConstants.TOKE = BmConstants.ACCESSTOKEN;
                SystemUserCache.putToken(userInfo.getUserToken().getToken());
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("token", userInfo.getUserToken().getToken());
                // The answer arrives in getUserInfoByToken, which finishes the login.
                loginPresenter.byTokenGetUserInfo(params);
            } else {
                flag = false;
                dismissProgressDialog();
            }
        } else {
            flag = false;
            dismissProgressDialog();
        }

    }

    /**
     * Called only from the dismiss listener of the one-key dialog, which has just written the
     * generated credentials into the fields. It trims both values, stops with an error label if
     * either is empty, and otherwise sends the login request, whose answer comes back in newLogin.
     */
    private void doLogin() {
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));
            return;
        }
        TCAgent.onEvent(this, "登录页", "登录");
        showProgressDialog(getString(R.string.loging_ing));
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        map.put("accountNumber", username);
        map.put("password", password);
        loginPresenter.newLogin(map);
    }

    /**
     * The request carries only the shared parameters, because the server creates the credentials
     * itself and returns them to oneKeyRegister.
     */
    private void registerByOneKey() {
        TCAgent.onEvent(this, "登录页", "一键注册");
        showProgressDialog(getString(R.string.onekey_register_ing));
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        loginPresenter.oneKeyRegister(params);
    }

    /**
     * Shows the generated credentials in a dialog, and login starts only when that dialog is
     * dismissed. An empty answer just clears the flag, since the progress dialog is already
     * closed.
     */
    @Override
    public void oneKeyRegister(OnekeyRegisterEntity onekeyRegisterEntity) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(onekeyRegisterEntity)) {
            password = onekeyRegisterEntity.getPassword();
            username = onekeyRegisterEntity.getUsername();
            onekeyRegister = true;
            Bundle bundle = new Bundle();
            bundle.putString("key_username", username);
            bundle.putString("key_password", password);
            Dialog dialog = new OnekeyRegisterDialog(this, bundle);
            // The values go into the input fields first because doLogin reads them back from
            // there.
            dialog.setOnDismissListener(dialog1 -> {
                inputUsernameEt.setText(username);
                inputPasswordEt.setText(password);
                doLogin();
            });
            dialog.show();
        } else {
            flag = false;
        }
    }

    /**
     * Caches the authentication value as a string, falling back to "0" when the answer is empty.
     */
    @Override
    public void checkUser(DataObject<Integer> dataObject) {
        if (!ObjectUtils.isEmpty(dataObject)) {
            ACache.get(this).put("isAuthentication", String.valueOf(dataObject.getContent()));
        } else {
            ACache.get(this).put("isAuthentication", String.valueOf(0));
        }
    }

    /**
     * Last step of login. It clears the flag, copies the profile into SystemUserCache and
     * AtUserCache, records the account, posts sticky login events, optionally uploads the push id,
     * starts permission and authentication lookups, and closes this screen along with
     * LoginActivity.
     */
    @Override
    public void getUserInfoByToken(BmNewUserInfo bmNewUserInfo) {
        flag = false;
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(bmNewUserInfo)) {
            TCAgent.onEvent(this, ChannelUtils.getAppName(this) + "-" + "用户登录", bmNewUserInfo.getUsername());
            UserPermissionPresenterImpl userPermissionPresenter = new UserPermissionPresenterImpl(this, this);
            // Clearing the stored forum permission here lets showUserPermission fill it in again
            // for the account that just logged in.
            FindFragment.KEY_FORUM_PERMISSION = null;
            BMToast.show(this, getString(R.string.login_success));
            SystemUserCache.putId(bmNewUserInfo.getUserId());
            SystemUserCache.putUsername(bmNewUserInfo.getUsername());
            SystemUserCache.putUpdUsername(bmNewUserInfo.getUsernameStatus());
            SystemUserCache.putPassword(password);
            SystemUserCache.putBirthday(bmNewUserInfo.getBirthday());
            SystemUserCache.putNickname(bmNewUserInfo.getNickname());
            SystemUserCache.putSex(String.valueOf(bmNewUserInfo.getSex()));
            SystemUserCache.putTel(bmNewUserInfo.getPhone());
            SystemUserCache.putWeChatStatus(bmNewUserInfo.getWechatStatus());
            SystemUserCache.putQQStatus(bmNewUserInfo.getQqStatus());
            SystemUserCache.putSINAStatus(bmNewUserInfo.getWeiboStatus());
            SystemUserCache.putRealNameAuthentication(bmNewUserInfo.getRealNameAuthentication());
            SystemUserCache.putHeadUrl(bmNewUserInfo.getAvatar());
            SystemUserCache.putLoginStatus(true);
            SystemUserCache.putDiscountPlan(bmNewUserInfo.getDiscountPlan());
            AtUserCache.putHeadUrl(bmNewUserInfo.getAvatar());
            AtUserCache.putLoginStatus(true);
            AtUserCache.putTel(bmNewUserInfo.getPhone());
            // When the token is empty, both the token and the expiry are stored as empty strings.
            // The timestamp is in whole seconds, so 1234567890123 ms becomes "1234567890".
            String token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
            String date = String.valueOf((System.currentTimeMillis() / 1000));
            String expirationDate = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());
            AccountUtils.insertOrUpdate(bmNewUserInfo.getUsername(), password, CheckVersionUtil.getChannel(this), CheckVersionUtil.getTjId(this), token, date, expirationDate);
            EventBus.getDefault().postSticky(new LoginComplete(true));
            EventBus.getDefault().postSticky(new EditPriceBus(true));
            if (onekeyRegister) {
                EventBus.getDefault().postSticky(new OnekeyRegisterEntity(username, password, ""));
            }
            // The push client id is sent only if one was stored earlier under "pushClientId".
            if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId", ""))) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("token", token);
                if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                    params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
                }
                if (!TextUtils.isEmpty(PreferencesUtil.getString("pushClientId"))) {
                    params.put("getuiClientId", PreferencesUtil.getString("pushClientId"));
                }
                String packageName = AppVersionUtil.getPackageName(this);
                if (!TextUtils.isEmpty(packageName)) {
                    params.put("packageName", packageName);
                }
                loginPresenter.sendPushClientId(params);
            }
            UserBaseDatas.getInstance().userBaseUpload(this);
            userPermissionPresenter.initialized();
            // The token read here is the one newLogin put into SystemUserCache.
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("token",SystemUserCache.getSystemUserCache().token);
                loginPresenter.checkUser(this, params);
            }
            // Saves the credentials to the same XML store that the registration path uses.
            XMLUserUtils.saveData(new SimpleUser(bmNewUserInfo.getUsername(), password));
            finish();
            LoginActivity.instant.finish();
            LoginActivity.instant = null;
        }

    }

    /**
     * A state of "0" leaves the stored permission unchanged. Otherwise msg is turned into JSON and
     * read back as a Map<String, String> for FindFragment. enableComplexMapKeySerialization writes
     * maps whose keys are not strings as arrays of entries instead of using each key's toString.
     */
    @Override
    public void showUserPermission(UserPermissionInfo userPermissionInfo) {
        if (userPermissionInfo != null && userPermissionInfo.state != null && userPermissionInfo.state.equals("0")) {
            return;
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (userPermissionInfo != null) {
            FindFragment.KEY_FORUM_PERMISSION = gson.fromJson(gson.toJson(userPermissionInfo.msg),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        }
    }

    /**
     * Shared failure callback for both presenters. It resets the flag so one-key can be retried,
     * closes the progress dialog and shows the error text if there is any.
     */
    @Override
    public void requestFail(String errorValue) {
        flag = false;
        dismissProgressDialog();
        if (!TextUtils.isEmpty(errorValue)) {
            BMToast.show(this, errorValue);
        }
    }

    @Override
    public void configuration(ConfigurationInformationInfo configurationInformationInfo) {

    }
}
